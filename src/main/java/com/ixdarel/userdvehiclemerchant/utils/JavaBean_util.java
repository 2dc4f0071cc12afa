/*
 * Turns an object into a map from field name to string value by reflection. It walks from the
 * object's class up through each superclass and stops before Object. Null field values become
 * empty strings, and a null bean yields an empty map.
 */
package com.ixdarel.userdvehiclemerchant.utils;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.HashMap;
import java.util.Map;

/**
 * 把 JavaBean 的字段按 字段名 -> 字符串值 放进 Map（美图模板按字段名取车辆信息）
 */
public class JavaBean_util {

    public static Map<String, String> javaBeantoMap(Object bean) {
        Map<String, String> map = new HashMap<>();
        if (bean == null) {
            return map;
        }
        for (Class<?> c = bean.getClass(); c != null && c != Object.class; c = c.getSuperclass()) {
            for (Field field : c.getDeclaredFields()) {
                // Static fields are skipped. Subclasses are visited first, so a subclass field
                // hides a superclass field with the same name.
                if (Modifier.isStatic(field.getModifiers()) || map.containsKey(field.getName())) {
                    continue;
                }
                try {
                    field.setAccessible(true);
                    Object value = field.get(bean);
                    map.put(field.getName(), value == null ? "" : String.valueOf(value));
                } catch (IllegalAccessException e) {
                    e.printStackTrace();
                }
            }
        }
        return map;
    }
}
