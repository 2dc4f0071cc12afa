/*
 * Static input checks. An ID card number passes only when IDCardValidate returns an empty string;
 * any other message fails it.
 */
package com.ixdarel.userdvehiclemerchant.widget;

import com.ixdarel.userdvehiclemerchant.utils.IDCardValidate;

/**
 * 输入格式校验
 */
public class RegexUtil {

    /** 身份证号：15 或 18 位，地区码、出生日期和校验位都对 */
    public static boolean isRealIDCard(String idCard) {
        return "".equals(IDCardValidate.IDCardValidate(idCard));
    }
}
