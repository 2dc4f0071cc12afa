package com.ixdarel.userdvehiclemerchant.utils;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.List;

/**
 * 车辆亮点：按字段名的字母序读出 strengthsInfo 各配置项的值（"on" 表示有这项配置）
 */
public class HightLightsUtil {

    public static List<String> readClassAttr(Object obj) throws IllegalAccessException {
        List<String> values = new ArrayList<String>();
        if (obj == null) {
            return values;
        }
        for (Field field : sortedFields(obj.getClass())) {
            if (Modifier.isStatic(field.getModifiers())) {
                continue;
            }
            field.setAccessible(true);
            Object value = field.get(obj);
            values.add(value == null ? null : String.valueOf(value));
        }
        return values;
    }

    /**
     * getDeclaredFields has no fixed order (the JVM gives declaration order, Android sorts by name),
     * so the fields are sorted by name, the order of R.array.in_store_details_Strengths_info.
     */
    public static Field[] sortedFields(Class<?> type) {
        Field[] fields = type.getDeclaredFields();
        Arrays.sort(fields, new Comparator<Field>() {
            @Override
            public int compare(Field a, Field b) {
                return a.getName().compareTo(b.getName());
            }
        });
        return fields;
    }
}
