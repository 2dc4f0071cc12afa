/*
 * Stand-in for the licence-plate OCR SDK (com.ym.android.*), which no registry serves. Written
 * from this project's callers (com/ym/android/plate/ACamera, ARecognize), not from the
 * library's source.
 */
package com.ym.android.vo;

/**
 * A plate recognition result. Status 1 means recognised; any other value is a failure code.
 */
public class Plate {

    private int mRecogStatus;
    private String mNumber = "";

    public int getRecogStatus() {
        return mRecogStatus;
    }

    public void setRecogStatus(int recogStatus) {
        mRecogStatus = recogStatus;
    }

    /**
     * The plate number, shown as the result.
     */
    @Override
    public String toString() {
        return mNumber;
    }
}
