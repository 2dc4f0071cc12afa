/*
 * Collects request parameters in a LinkedHashMap so they keep insertion order; adding an existing
 * key replaces its value without moving it, and getParams returns the live map.
 */
package com.ixdarel.userdvehiclemerchant.common.getrequest;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Get请求参数，按加入的顺序拼在地址后面
 */
public class RequestParam {

    private final Map<String, String> mParams = new LinkedHashMap<String, String>();

    public void add(String key, String value) {
        mParams.put(key, value);
    }

    public Map<String, String> getParams() {
        return mParams;
    }

    @Override
    public String toString() {
        return mParams.toString();
    }
}
