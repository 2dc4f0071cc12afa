/*
 * Offers a blank-string test that treats null and whitespace-only text as empty.
 */
package com.ixdarel.timeselect.Utils;

/**
 * 文本工具
 */
public class TextUtil {

    private TextUtil() {
    }

    /**
     * null、空串或只有空白时为空
     */
    public static boolean isEmpty(String text) {
        return text == null || text.trim().length() == 0;
    }
}
