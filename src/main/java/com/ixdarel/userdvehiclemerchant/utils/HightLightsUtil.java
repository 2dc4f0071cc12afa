package com.ixdarel.userdvehiclemerchant.utils;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.List;

/**
 * 车辆亮点：按字段声明的顺序读出 strengthsInfo 各配置项的值（"on" 表示有这项配置）
 */
public class HightLightsUtil {

    public static List<String> readClassAttr(Object obj) throws IllegalAccessException {
        List<String> values = new ArrayList<String>();
        if (obj == null) {
            return values;
        }
        for (Field field : obj.getClass().getDeclaredFields()) {
            if (Modifier.isStatic(field.getModifiers())) {
                continue;
            }
            field.setAccessible(true);
            Object value = field.get(obj);
            values.add(value == null ? null : String.valueOf(value));
        }
        return values;
    }
}
