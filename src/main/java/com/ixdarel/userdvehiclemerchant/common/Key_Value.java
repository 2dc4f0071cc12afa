/*
 * Holds a display key fixed at construction, a changeable value, and an optional id that stays
 * null until setId is called; toString prints all three for logging.
 */
package com.ixdarel.userdvehiclemerchant.common;

/**
 * 一行"名称 - 值"（值可为空），可带所选项的 id
 */
public class Key_Value {

    private String key;
    private String value;
    private String id;

    public Key_Value(String key, String value) {
        this.key = key;
        this.value = value;
    }

    public String getKey() {
        return key;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    @Override
    public String toString() {
        return "Key_Value{key=" + key + ", value=" + value + ", id=" + id + "}";
    }
}
