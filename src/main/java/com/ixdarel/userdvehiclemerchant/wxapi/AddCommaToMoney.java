/*
 * Static helper that groups the integer digits of a numeric string in threes. It keeps a leading
 * sign and leaves everything from the first separator onward untouched.
 */
package com.ixdarel.userdvehiclemerchant.wxapi;

/**
 * 金额加千分位逗号，如 "1234567.5" 得 "1,234,567.5"，小数部分不变
 */
public class AddCommaToMoney {

    private AddCommaToMoney() {
    }

    public static String AddCommaToMoney(String amount) {
        if (amount == null || amount.length() == 0) {
            return amount;
        }
        String sign = "";
        String number = amount;
        if (number.startsWith("-") || number.startsWith("+")) {
            sign = number.substring(0, 1);
            number = number.substring(1);
        }
        String intPart = number;
        String decimalPart = "";
        int point = number.indexOf('.');
        if (point < 0) {
            // With no dot present, the first comma is taken as the decimal separator, so "1234,5"
            // gives "1,234,5".
            point = number.indexOf(',');
        }
        if (point >= 0) {
            intPart = number.substring(0, point);
            decimalPart = number.substring(point);
        }
        StringBuilder sb = new StringBuilder();
        int count = 0;
        for (int i = intPart.length() - 1; i >= 0; i--) {
            sb.append(intPart.charAt(i));
            count++;
            // The i > 0 test stops a comma before the leading digit, so "123456" gives "123,456",
            // not ",123,456".
            if (count % 3 == 0 && i > 0) {
                sb.append(',');
            }
        }
        return sign + sb.reverse().toString() + decimalPart;
    }
}
