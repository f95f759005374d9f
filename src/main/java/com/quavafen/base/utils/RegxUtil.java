/*
 * Static regex and string helpers for filtering text, checking for digits and reading one query
 * parameter.
 */
package com.quavafen.base.utils;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class RegxUtil {

    public static String matchText(String str){
        // Keeps only ASCII letters, digits, ideographs U+4E00 to U+9FA5, the brackets U+3010 and
        // U+3011, and '|'.
        Pattern pattern = Pattern.compile("[^a-zA-Z0-9\u4e00-\u9fa5\\u3010|\u3011]");
        Matcher matcher = pattern.matcher(str);
        return matcher.replaceAll("").trim();
    }

    /**
     * 判断是不是一个数字
     * @param str
     * @return
     */
    public static boolean matchNumber(String str) {
        // The star allows zero digits, so an empty string returns true, while a sign or decimal
        // point returns false.
        Pattern pattern = Pattern.compile("[0-9]*");
        Matcher isNum = pattern.matcher(str);
        return isNum.matches();
    }

    /**
     *
     *  匹配url参数
     * @param uri
     * @param matchKey
     * @return
     */
    public static String matchUrlParams(String uri, String matchKey){
        if(uri != null && uri.length() > 0) {
            int index = uri.indexOf("?");
            if(index >= 0) {
                index++;
                uri = uri.substring(index);
            }
            String[] params = uri.split("&");

            matchKey = matchKey + "=";
            for(String item : params) {
                // The key must start the item: for "a?x=1&id=7" and key "id", the item "id=7"
                // yields "7", and the first match wins.
                if(item.indexOf(matchKey) == 0){
                    return item.substring(matchKey.length());
                }
            }
        }
        return null;
    }


}
