package com.ixdarel.userdvehiclemerchant.utils;

import android.util.Log;

public class MyLog {

    /**
     * 详细记录信息，开发用
     *
     * @param tag
     * @param str
     */
    public static void i(String tag, String str) {
        // Every call logs at info level with no filtering or tag changes.
        Log.i(tag, str);
    }

}
