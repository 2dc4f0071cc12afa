/*
 * Stand-in for the licence-plate OCR SDK (com.ym.android.*), which no registry serves. Written
 * from this project's callers (com/ym/android/plate/ACamera, ARecognize), not from the
 * library's source.
 */
package com.ym.android.base;

import android.app.Activity;

/**
 * Base of the SDK's screens; they use only what Activity has.
 */
public class BaseActivity extends Activity {
}
