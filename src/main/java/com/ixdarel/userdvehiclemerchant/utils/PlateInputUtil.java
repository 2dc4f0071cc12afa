/*
 * Validates licence plate and VIN strings with regular expressions after trimming and upper-casing
 * them; null yields false.
 */
package com.ixdarel.userdvehiclemerchant.utils;

/**
 * 车牌号、车架号（VIN）的格式校验
 */
public class PlateInputUtil {

    /** 车牌：省份简称 + 字母 + 5 或 6 位字母数字（新能源 6 位） */
    public static boolean isCar(String plateNumber) {
        if (plateNumber == null) {
            return false;
        }
        // The plate must be 7 or 8 characters: a province character, a letter, 4 or 5 letters or
        // digits, then a final letter, digit or special-use character.
        return plateNumber.trim().toUpperCase().matches(
                "[京津沪渝冀豫云辽黑湘皖鲁新苏浙赣鄂桂甘晋蒙陕吉闽贵粤青藏川宁琼使领][A-Z][A-Z0-9]{4,5}[A-Z0-9挂学警港澳]");
    }

    /** VIN：17 位字母数字，不含 I、O、Q */
    public static boolean isVIN(String vin) {
        if (vin == null) {
            return false;
        }
        return vin.trim().toUpperCase().matches("[A-HJ-NPR-Z0-9]{17}");
    }
}
