package com.ixdarel.userdvehiclemerchant.data_total.chartweight;

import android.support.v7.widget.RecyclerView;

/**
 * 柱状列表的分隔线（不画线）
 */
public class DividerDecoration extends RecyclerView.ItemDecoration {
}
