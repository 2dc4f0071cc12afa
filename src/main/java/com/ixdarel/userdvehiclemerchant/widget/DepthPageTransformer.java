/*
 * Carousel page transformer: a page at or left of centre is drawn untouched, while the page on the
 * right is held in place, faded and shrunk.
 */
package com.ixdarel.userdvehiclemerchant.widget;

import android.support.v4.view.ViewPager;
import android.view.View;

/**
 * 轮播翻页效果：离开的页淡出缩小
 */
public class DepthPageTransformer implements ViewPager.PageTransformer {
    private static final float MIN_SCALE = 0.75f;

    @Override
    public void transformPage(View page, float position) {
        int width = page.getWidth();
        // Pages more than one width away are off screen, so they are only hidden.
        if (position < -1 || position > 1) {
            page.setAlpha(0);
        } else if (position <= 0) {
            page.setAlpha(1);
            page.setTranslationX(0);
            page.setScaleX(1);
            page.setScaleY(1);
        } else {
            page.setAlpha(1 - position);
            page.setTranslationX(width * -position);
            // Scale runs from 1 at position 0 down to MIN_SCALE at 1. For example, 0.5 gives 0.75
            // + 0.25 * 0.5 = 0.875.
            float scale = MIN_SCALE + (1 - MIN_SCALE) * (1 - Math.abs(position));
            page.setScaleX(scale);
            page.setScaleY(scale);
        }
    }
}
