/*
 * Turns Chinese text into pinyin initials using GB2312 code ranges. getLetter encodes one
 * character as GB2312, joins the two bytes into a code, and finds the CODES range holding it; that
 * range's index picks the lowercase letter in LETTERS. getSelling applies this to each character,
 * keeping ASCII and characters outside the ranges unchanged. A single shared instance is created
 * eagerly.
 */
package com.ixdarel.userdvehiclemerchant.sortlistview;

import java.io.UnsupportedEncodingException;

/**
 * 汉字转拼音：一级汉字在 GB2312 中按拼音排列，由区位码的范围得到每个字的拼音首字母。
 * getSelling 给出每个字的首字母（字母、数字等原样保留），列表只取第一个字母分组。
 */
public class CharacterParser {

    /** 各声母在 GB2312 一级汉字中的起始区位码，最后一个是一级汉字的结束位置 */
    private static final int[] CODES = {
            0xB0A1, 0xB0C5, 0xB2C1, 0xB4EE, 0xB6EA, 0xB7A2, 0xB8C1, 0xB9FE, 0xBBF7,
            0xBFA6, 0xC0AC, 0xC2E8, 0xC4C3, 0xC5B6, 0xC5BE, 0xC6DA, 0xC8BB, 0xC8F6,
            0xCBFA, 0xCDDA, 0xCEF4, 0xD1B9, 0xD4D1, 0xD7FA};
    /**
     * Twenty-three letters against twenty-four CODES entries: letter i covers codes from CODES[i]
     * up to, but not including, CODES[i + 1].
     */
    private static final char[] LETTERS = {
            'a', 'b', 'c', 'd', 'e', 'f', 'g', 'h', 'j', 'k', 'l', 'm', 'n', 'o', 'p', 'q',
            'r', 's', 't', 'w', 'x', 'y', 'z'};

    private static CharacterParser sCharacterParser = new CharacterParser();

    public static CharacterParser getInstance() {
        return sCharacterParser;
    }

    /**
     * 单个汉字的拼音首字母，不是一级汉字时返回 0
     */
    private char getLetter(char ch) {
        byte[] bytes;
        try {
            // If the platform lacks GB2312, every character yields 0.
            bytes = String.valueOf(ch).getBytes("GB2312");
        } catch (UnsupportedEncodingException e) {
            return 0;
        }
        // Fewer than two bytes means the character has no two-byte GB2312 code.
        if (bytes.length < 2) {
            return 0;
        }
        // The bytes are combined as unsigned values: 0xB0 and 0xC5 give 0xB0C5, which lies in
        // [CODES[1], CODES[2]) and returns 'b'.
        int code = ((bytes[0] & 0xff) << 8) | (bytes[1] & 0xff);
        // The loop index never passes LETTERS.length - 1, so CODES[i + 1] stays in range, and
        // codes outside all ranges fall through to 0.
        for (int i = 0; i < LETTERS.length; i++) {
            if (code >= CODES[i] && code < CODES[i + 1]) {
                return LETTERS[i];
            }
        }
        return 0;
    }

    /**
     * 把一段文字转成拼音（每个汉字取首字母）
     */
    public String getSelling(String chs) {
        StringBuilder buffer = new StringBuilder();
        if (chs == null) {
            return buffer.toString();
        }
        for (int i = 0; i < chs.length(); i++) {
            char ch = chs.charAt(i);
            // ASCII letters and digits pass through unchanged and keep their case.
            if (ch < 128) {
                buffer.append(ch);
            } else {
                char letter = getLetter(ch);
                // Characters with no initial are kept as they are, so the output has the same
                // length as the input.
                buffer.append(letter != 0 ? letter : ch);
            }
        }
        return buffer.toString();
    }
}
