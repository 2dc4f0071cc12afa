/*
 * Countdown variant that adds nothing to CountDownTimerView; its three constructors pass straight
 * through, so the timing, display and listener behaviour are all inherited.
 */
package com.ixdarel.userdvehiclemerchant.widget;

import android.content.Context;
import android.util.AttributeSet;

/**
 * 倒计时（一口价区用），与 CountDownTimerView 相同
 */
public class CountDownTimerViewNor extends CountDownTimerView {

    public CountDownTimerViewNor(Context context) {
        super(context);
    }

    public CountDownTimerViewNor(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CountDownTimerViewNor(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
