/*
 * String helpers that turn server null values into empty strings. A nested transformation method
 * displays lowercase Latin letters as uppercase in a text field without changing the stored text.
 */
package com.ixdarel.userdvehiclemerchant.utils;

import android.text.method.ReplacementTransformationMethod;

/**
 * 字符串小工具
 */
public class String_util {

    /**
     * 服务端的空值（null 或文字 "null"）转成空串，其他原样返回
     */
    public static String strConvert(String str) {
        if (str == null || "null".equals(str)) {
            return "";
        }
        return str;
    }

    /**
     * 同 strConvert，可直接用于 switch
     */
    public static String getStr(String str) {
        return strConvert(str);
    }

    /**
     * 输入框中的小写字母显示为大写（如车架号）
     */
    public static class abcToABC extends ReplacementTransformationMethod {
        /**
         * LOWER and UPPER are matched by index, so each letter displays as the letter at the same
         * position; both arrays must stay the same length.
         */
        private static final char[] LOWER = "abcdefghijklmnopqrstuvwxyz".toCharArray();
        private static final char[] UPPER = "ABCDEFGHIJKLMNOPQRSTUVWXYZ".toCharArray();

        @Override
        protected char[] getOriginal() {
            return LOWER;
        }

        @Override
        protected char[] getReplacement() {
            return UPPER;
        }
    }
}
