/*
 * Static helpers that format epoch milliseconds as a year-month-day string and check an email
 * address against a regular expression. The private constructor prevents instances.
 */
package com.ixdarel.userdvehiclemerchant.utils;

import android.text.TextUtils;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.regex.Pattern;

/**
 * 格式工具
 */
public class Format_util {

    /**
     * Both sides of the @ must start and end with a letter or digit, so each side has at least two
     * characters. The domain must end in a dot and at least two letters.
     */
    private static final String EMAIL_PATTERN =
            "^[a-zA-Z0-9][\\w\\.-]*[a-zA-Z0-9]@[a-zA-Z0-9][\\w\\.-]*[a-zA-Z0-9]\\.[a-zA-Z][a-zA-Z\\.]*[a-zA-Z]$";

    private Format_util() {
    }

    /**
     * 毫秒时间转成 yyyy-MM-dd
     */
    public static String getDateToYMDString(long millis) {
        // A new formatter is made on each call because SimpleDateFormat is not thread-safe. The
        // default time zone decides which day the millis fall on.
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA);
        return format.format(new Date(millis));
    }

    /**
     * 邮箱格式是否正确
     */
    public static boolean isEmail(String email) {
        if (TextUtils.isEmpty(email)) {
            return false;
        }
        return Pattern.matches(EMAIL_PATTERN, email);
    }
}
