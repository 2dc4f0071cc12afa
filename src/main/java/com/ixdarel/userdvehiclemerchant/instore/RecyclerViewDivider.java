/*
 * Item decoration that reserves a gap after each item and fills it with a rectangle of the same
 * thickness. The gap is below each item for vertical lists and to its right otherwise.
 * getItemOffsets and onDraw both use mDividerHeight, so the space reserved and the line painted
 * always match.
 */
package com.ixdarel.userdvehiclemerchant.instore;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * 列表分割线：orientation 为 LinearLayoutManager.VERTICAL/HORIZONTAL，默认 1px 灰线
 */
public class RecyclerViewDivider extends RecyclerView.ItemDecoration {

    private final int mOrientation;
    private int mDividerHeight = 1;
    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public RecyclerViewDivider(Context context, int orientation) {
        mOrientation = orientation;
        // Default color for the two-argument constructor; the four-argument one replaces it after
        // this runs.
        mPaint.setColor(0xFFE5E5E5);
        mPaint.setStyle(Paint.Style.FILL);
    }

    /** dividerHeight：线宽（px）；dividerColor：颜色资源 */
    public RecyclerViewDivider(Context context, int orientation, int dividerHeight, int dividerColor) {
        this(context, orientation);
        mDividerHeight = dividerHeight;
        // dividerColor is a color resource id that is resolved here, not an ARGB value.
        mPaint.setColor(ContextCompat.getColor(context, dividerColor));
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        // Any orientation other than VERTICAL is treated as horizontal.
        if (mOrientation == LinearLayoutManager.VERTICAL) {
            outRect.set(0, 0, 0, mDividerHeight);
        } else {
            outRect.set(0, 0, mDividerHeight, 0);
        }
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        // Every attached child gets a line, including the last visible one.
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            RecyclerView.LayoutParams lp = (RecyclerView.LayoutParams) child.getLayoutParams();
            if (mOrientation == LinearLayoutManager.VERTICAL) {
                // The line starts just below the child's bottom margin and spans the parent's
                // width minus its horizontal padding. For example, a bottom of 200 with margin 0
                // and height 1 fills y 200 to 201.
                int top = child.getBottom() + lp.bottomMargin;
                c.drawRect(parent.getPaddingLeft(), top, parent.getWidth() - parent.getPaddingRight(), top + mDividerHeight, mPaint);
            } else {
                // Horizontal case: the line starts after the child's right margin and spans the
                // parent's height minus its vertical padding.
                int left = child.getRight() + lp.rightMargin;
                c.drawRect(left, parent.getPaddingTop(), left + mDividerHeight, parent.getHeight() - parent.getPaddingBottom(), mPaint);
            }
        }
    }
}
