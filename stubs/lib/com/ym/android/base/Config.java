/*
 * Stand-in for the licence-plate OCR SDK (com.ym.android.*), which no registry serves. Written
 * from this project's callers (com/ym/android/plate/ACamera, ARecognize), not from the
 * library's source.
 */
package com.ym.android.base;

import android.content.Context;

/**
 * The SDK's saved settings.
 */
public class Config {

    private static final String PREFS = "ym_config";
    private static final String KEY_FLASH_MODE = "flash_mode";

    private Config() {
    }

    /**
     * The saved camera flash mode, or null when none was saved (the camera's default is used).
     */
    public static String getFlashMode(Context context) {
        return context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).getString(KEY_FLASH_MODE, null);
    }
}
