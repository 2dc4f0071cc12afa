/*
 * Listens to layout changes of the activity's content child. While the soft keyboard covers a
 * large part of the screen, it sets that child's height to the visible window height, and
 * otherwise it restores MATCH_PARENT. assistActivity is the only way in, and the instance stays
 * alive through the layout listener that refers to it.
 */
package com.ixdarel.userdvehiclemerchant.widget;

import android.app.Activity;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;

/**
 * 全屏页面里软键盘弹出时 adjustResize 不起作用：按可见区域的高度调整内容的高度
 */
public class AndroidBug5497Workaround {

    private View mChildOfContent;
    private int mUsableHeightPrevious;
    private FrameLayout.LayoutParams mFrameLayoutParams;

    public static void assistActivity(Activity activity) {
        new AndroidBug5497Workaround(activity);
    }

    private AndroidBug5497Workaround(Activity activity) {
        FrameLayout content = (FrameLayout) activity.findViewById(android.R.id.content);
        mChildOfContent = content.getChildAt(0);
        // With no content view set yet there is nothing to resize, so no listener is added.
        if (mChildOfContent == null) {
            return;
        }
        mChildOfContent.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                possiblyResizeChildOfContent();
            }
        });
        mFrameLayoutParams = (FrameLayout.LayoutParams) mChildOfContent.getLayoutParams();
    }

    private void possiblyResizeChildOfContent() {
        Rect r = new Rect();
        mChildOfContent.getWindowVisibleDisplayFrame(r);
        int usableHeightNow = r.bottom - r.top;
        // Skips layouts where the visible height has not changed, so requestLayout does not repeat
        // endlessly.
        if (usableHeightNow != mUsableHeightPrevious && usableHeightNow > 0) {
            int usableHeightSansKeyboard = mChildOfContent.getRootView().getHeight();
            int heightDifference = usableHeightSansKeyboard - usableHeightNow;
            // More than a quarter of the root height hidden counts as the keyboard being open. A
            // root of 1920 and a visible height of 1100 give a difference of 820, which is above
            // 480, so the height becomes 1100.
            if (heightDifference > usableHeightSansKeyboard / 4) {
                // 键盘弹出
                mFrameLayoutParams.height = usableHeightSansKeyboard - heightDifference;
            } else {
                mFrameLayoutParams.height = FrameLayout.LayoutParams.MATCH_PARENT;
            }
            mChildOfContent.requestLayout();
            mUsableHeightPrevious = usableHeightNow;
        }
    }
}
