/*
 * Checks a Chinese resident ID number in a fixed order: length, digits, last character, birth
 * date, province code, and, for 18-character numbers only, the weighted check digit. It returns
 * the message for the first check that fails, or an empty string when every check passes.
 */
package com.ixdarel.userdvehiclemerchant.utils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * 身份证号校验：正确时返回 ""，否则返回错误说明
 */
public class IDCardValidate {

    /** 省级行政区代码（身份证前两位） */
    private static final String[] AREA_CODES = {"11", "12", "13", "14", "15", "21", "22", "23",
            "31", "32", "33", "34", "35", "36", "37", "41", "42", "43", "44", "45", "46", "50",
            "51", "52", "53", "54", "61", "62", "63", "64", "65", "71", "81", "82", "91"};
    /** 前 17 位的加权因子 */
    private static final int[] WEIGHTS = {7, 9, 10, 5, 8, 4, 2, 1, 6, 3, 7, 9, 10, 5, 8, 4, 2};
    /** 加权和除以 11 的余数对应的校验码 */
    private static final char[] CHECK_CODES = {'1', '0', 'X', '9', '8', '7', '6', '5', '4', '3', '2'};

    public static String IDCardValidate(String idCard) {
        if (idCard == null) {
            return "身份证号码不能为空";
        }
        // Trimming and upper-casing let surrounding spaces and a lowercase x as the 18th character
        // pass the later checks.
        String id = idCard.trim().toUpperCase();
        if (id.length() != 15 && id.length() != 18) {
            return "身份证号码长度应该为15位或18位";
        }
        // For 18 characters only the first 17 must be digits; a 15-character number must be all
        // digits.
        String body = id.length() == 18 ? id.substring(0, 17) : id;
        if (!body.matches("[0-9]+")) {
            return "身份证15位号码都应为数字；18位号码除最后一位外，都应为数字";
        }
        if (id.length() == 18 && !id.substring(17).matches("[0-9X]")) {
            return "身份证最后一位应为数字或X";
        }
        // 出生日期
        String birthday = id.length() == 18 ? id.substring(6, 14) : "19" + id.substring(6, 12);
        // The birthday is characters 7 to 14 of an 18-character number. For a 15-character number
        // it is characters 7 to 12 with "19" prefixed, so 800101 becomes 19800101.
        SimpleDateFormat format = new SimpleDateFormat("yyyyMMdd");
        // Non-lenient parsing rejects dates such as 19990230 instead of rolling them over into
        // March.
        format.setLenient(false);
        try {
            Date date = format.parse(birthday);
            if (date.getTime() > System.currentTimeMillis()
                    || Integer.parseInt(birthday.substring(0, 4)) < 1900) {
                return "身份证生日不在有效范围";
            }
        } catch (ParseException e) {
            return "身份证生日无效";
        }
        // 地区码
        String area = id.substring(0, 2);
        boolean areaValid = false;
        for (String code : AREA_CODES) {
            if (code.equals(area)) {
                areaValid = true;
                break;
            }
        }
        if (!areaValid) {
            return "身份证地区编码错误";
        }
        // 校验码
        if (id.length() == 18) {
            int sum = 0;
            for (int i = 0; i < 17; i++) {
                // Each of the first 17 digits is multiplied by its weight and summed. The sum
                // modulo 11 indexes CHECK_CODES, so remainder 0 requires '1' and remainder 2
                // requires 'X'.
                sum += (id.charAt(i) - '0') * WEIGHTS[i];
            }
            if (CHECK_CODES[sum % 11] != id.charAt(17)) {
                return "身份证无效，不是合法的身份证号码";
            }
        }
        return "";
    }
}
