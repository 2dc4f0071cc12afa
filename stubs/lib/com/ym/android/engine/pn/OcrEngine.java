/*
 * Stand-in for the licence-plate OCR SDK (com.ym.android.*), which no registry serves. Written
 * from this project's callers (com/ym/android/plate/ACamera, ARecognize), not from the
 * library's source.
 */
package com.ym.android.engine.pn;

import android.content.Context;

import com.ym.android.vo.Plate;

/**
 * Plate recognition. The SDK's native engine is a device-level library that is not here, so this
 * stand-in recognises nothing: every picture gives a failed result (status 3).
 */
public class OcrEngine {

    /**
     * Status ARecognize treats as "recognition failed".
     */
    private static final int STATUS_FAILED = 3;

    public Plate recognize(Context context, byte[] jpegData) {
        Plate plate = new Plate();
        plate.setRecogStatus(STATUS_FAILED);
        return plate;
    }
}
