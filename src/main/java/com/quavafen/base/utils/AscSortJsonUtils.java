/*
 * Turns a JSON object into text whose top-level keys come in sorted order, so equal content gives
 * equal text whatever the input order. The two sortJson overloads emit key=value pairs joined by
 * &, one for Gson's JsonObject and one for fastjson's JSONObject, while sortJsonToJsonString
 * rebuilds a flat JSON object whose values are all quoted strings. Each method copies the keys and
 * sorts them with Collections.sort, which compares UTF-16 code units, so uppercase letters sort
 * before lowercase. Each then skips empty keys and looks every value up again by key.
 */
package com.quavafen.base.utils;

import android.text.TextUtils;

import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.serializer.SerializerFeature;
import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * 升序排序Json
 */

public class AscSortJsonUtils {

    /**
     * 按key升序排序，拼接成 key=value&key=value 形式
     * @param json 要排序的json
     * @return 拼接结果，json为空时返回null
     */
    public static String sortJson(JsonObject json) {
        // Only null input returns null; an empty object gets past this check and yields an empty
        // string, unlike the fastjson overload.
        if(json ==null || json.isJsonNull()){
            return null;
        }
        // 获取json的entrySet集合，每一个键值对就是一个Entry（Map.Entry<String,JsonElement>）
        Set<Map.Entry<String, JsonElement>> entries = json.entrySet();
        //遍历json对象
        List<String> listKey = new ArrayList<>();
        for (Map.Entry<String, JsonElement> entry : entries) {
            listKey.add(entry.getKey());//添加key
        }
        Collections.sort(listKey);//排序 默认从小到大排序
        //做数据访问，按照排完序后的key，按顺序取value
        StringBuilder builder = new StringBuilder();
        for(int i = 0;i< listKey.size();i++){
            //根据key取value访问
            if(TextUtils.isEmpty(listKey.get(i)))continue;
            String value = null;
            JsonElement element = json.get(listKey.get(i));
            // Both branches serialize with Gson, so string values keep their quotes and numbers do
            // not: {"b":1,"a":"x"} gives a="x"&b=1. Gson's default HTML escaping also turns
            // characters such as = and & inside values into unicode escapes.
            if(element.isJsonArray()){
                value = new Gson().toJson(element.getAsJsonArray());
            }else {
                value = new Gson().toJson(element);
            }

            if(i == listKey.size()-1){
                builder.append(listKey.get(i)).append("=").append(value);
            }else{
                builder.append(listKey.get(i)).append("=").append(value).append("&");
            }
        }
        return builder.toString();
    }

    /**
     * 按key升序排序，拼接成json字符串，value均以字符串形式输出
     * @param json 要排序的json
     * @return 拼接结果，json为空时返回null
     */
    public static String sortJsonToJsonString(JsonObject json) {
        if(json ==null || json.isJsonNull()){
            return null;
        }
        // 获取json的entrySet集合，每一个键值对就是一个Entry（Map.Entry<String,JsonElement>）
        Set<Map.Entry<String, JsonElement>> entries = json.entrySet();
        //遍历json对象
        List<String> listKey = new ArrayList<>();
        for (Map.Entry<String, JsonElement> entry : entries) {
            listKey.add(entry.getKey());//添加key
        }
        Collections.sort(listKey);//排序 默认从小到大排序
        //做数据访问，按照排完序后的key，按顺序取value
        StringBuilder builder = new StringBuilder();
        builder.append("{");
        for(int i = 0;i< listKey.size();i++){
            //根据key取value访问
            if(TextUtils.isEmpty(listKey.get(i)))continue;
            // getAsString throws for nested objects or arrays and for JSON null; quotes and
            // backslashes are escaped. {"b":1,"a":"x"} gives {"a":"x","b":"1"}.
            if(i == listKey.size()-1){
                builder.append("\"").append(escapeJson(listKey.get(i))).append("\"").append(":").append("\"").append(escapeJson(json.get(listKey.get(i)).getAsString())).append("\"");
            }else{
                builder.append("\"").append(escapeJson(listKey.get(i))).append("\"").append(":").append("\"").append(escapeJson(json.get(listKey.get(i)).getAsString())).append("\"").append(",");
            }
        }
        builder.append("}");
        return builder.toString();
    }

    /**
     * 按key升序排序，拼接成 key=value&key=value 形式
     * @param json 要排序的json
     * @return 拼接结果，json为空时返回null
     */
    public static String sortJson(JSONObject json) {
        // Here an empty object also returns null.
        if(json ==null || json.isEmpty()){
            return null;
        }
        // 获取json的entrySet集合，每一个键值对就是一个Entry（Map.Entry<String,Object>）
        Set<Map.Entry<String, Object>> entries = json.entrySet();
        //遍历json对象
        List<String> listKey = new ArrayList<>();
        for (Map.Entry<String, Object> entry : entries) {
            listKey.add(entry.getKey());//添加key
        }
        Collections.sort(listKey);//排序 默认从小到大排序
        //做数据访问，按照排完序后的key，按顺序取value

        StringBuffer result = new StringBuffer("");

        for(int i = 0;i< listKey.size();i++){
            //根据key取value访问
            if(TextUtils.isEmpty(listKey.get(i)))continue;

            // fastjson renders each value as JSON text, so a string value x appears quoted. The
            // features ask for null map entries to be written and for null strings and lists to be
            // written as empty ones.
            String str_json = JSONObject.toJSONString(json.get(listKey.get(i)), SerializerFeature.SortField,
                    SerializerFeature.WriteMapNullValue,
                    SerializerFeature.WriteNullStringAsEmpty,
                    SerializerFeature.WriteNullListAsEmpty);

            if(i == listKey.size()-1){

                result.append(listKey.get(i)).append("=").append(str_json);
            }else {
                result.append(listKey.get(i)).append("=").append(str_json).append("&");
            }
        }
        return result.toString();
    }

    /**
     * Backslashes are doubled before quotes are escaped, since the reverse order would double the
     * backslash just added for a quote; the input a"b becomes a\"b.
     */
    private static String escapeJson(String s) {
        return s.replace("\\", "\\\\").replace("\"", "\\\"");
    }
}
