/*
 * Screen that runs plate OCR on the picture bytes passed in the "plateData" extra. onCreate starts
 * a worker thread executing run, which calls OcrEngine.recognize off the UI thread. It then posts
 * the recognition status to mOcrHandler, and the handler either shows the plate text or shows a
 * message and finishes with result code 0x68.
 */
package com.ym.android.plate;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.ixdarel.userdvehiclemerchant.R;
import com.ym.android.base.BaseActivity;
import com.ym.android.engine.pn.OcrEngine;
import com.ym.android.vo.Plate;

/**
 * 识别车牌activity
 */


public class ARecognize extends BaseActivity implements Runnable {

    private TextView mRecoResult;
    /**
     * Replaced by the worker thread with the engine's result before the status message is sent, so
     * the handler reads the recognized plate.
     */
    private Plate plate = new Plate();

    private Handler mOcrHandler = new Handler() {
        public void handleMessage(Message msg) {

            // Status codes 3, 7, 8, 9 and -2 show a message and then finish, 0 finishes silently,
            // and 1 keeps the screen open with the result shown. Any other status is ignored,
            // leaving the screen open with no text.
            switch (msg.what) {
                case 0:
                    // 返回结果
                    ARecognize.this.setResult( 0x68);
                    ARecognize.this.finish();
                    break;
                case 1:
                    // 成功，显示结果
                    mRecoResult.setVisibility(View.VISIBLE);
                    mRecoResult.setText(plate.toString());
                    break;
                case 3:
                    // 失败，返回
                    Toast.makeText(ARecognize.this, R.string.edit_confirm,
                            Toast.LENGTH_SHORT).show();
                    ARecognize.this.setResult( 0x68);
                    ARecognize.this.finish();
                    break;
                case 7:
                    // 引擎过期
                    Toast.makeText(ARecognize.this.getBaseContext(), "引擎过期", Toast.LENGTH_LONG).show();
                    ARecognize.this.setResult( 0x68);
                    ARecognize.this.finish();
                    break;
                case 8:
                    // 授权失败
                    Toast.makeText(ARecognize.this.getBaseContext(), "授权失败", Toast.LENGTH_LONG).show();
                    ARecognize.this.setResult( 0x68);
                    ARecognize.this.finish();
                    break;
                case 9:
                    // 引擎初始化失败
                    Toast.makeText(ARecognize.this.getBaseContext(), "引擎初始化失败", Toast.LENGTH_LONG).show();
                    ARecognize.this.setResult( 0x68);
                    ARecognize.this.finish();
                    break;
                case -2:
                    // 内存溢出，无法读取图片，返回
                    Toast.makeText(ARecognize.this, R.string.edit_confirm,
                            Toast.LENGTH_SHORT).show();
                    ARecognize.this.setResult( 0x68);
                    ARecognize.this.finish();
                    break;

            }

        }

    };


    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

        setContentView(R.mipmap.add_vehicle_detail);

        mRecoResult = (TextView) findViewById(com.xyz.step.R.string.abc_searchview_description_query);

        /**
         * 单开一个线程，用于识别
         */

        Thread recog = new Thread(ARecognize.this);
        // Recognition runs on this thread so the UI thread is not blocked. Results reach the UI
        // only through mOcrHandler.
        recog.start();
    }


    public void run() {
        OcrEngine mOCREngine = new OcrEngine();
        try {
            // The extra is absent when the caller sent only image names, and then recognize
            // receives null.
            plate = mOCREngine.recognize(this, getIntent().getByteArrayExtra("plateData"));
            // A status of 1 means success. Every other status is forwarded unchanged as the
            // message code for the handler's switch.
            if (plate.getRecogStatus() == 1) {
                // 成功
                mOcrHandler.sendEmptyMessage(1);
            } else {
                // 失败
                mOcrHandler.sendEmptyMessage(plate.getRecogStatus());
            }
        } catch (OutOfMemoryError e) {
            // An out-of-memory error while decoding or recognizing is reported as -2 instead of
            // crashing the worker thread.
            mOcrHandler.sendEmptyMessage(-2);
        }

    }

}
