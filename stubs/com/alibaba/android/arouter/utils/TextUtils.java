// Stand-in for ARouter's com.alibaba.android.arouter.utils.TextUtils: the string check the
// project's code borrows from it.
package com.alibaba.android.arouter.utils;

public class TextUtils {
    public static boolean isEmpty(CharSequence cs) {
        return cs == null || cs.length() == 0;
    }
}
