/*
 * Builds a simple bar chart out of list rows, with each CoordData entry drawn as a ProgressBar bar
 * and its description shown underneath. The constructor fixes a shared maximum and the list.
 * bindCustomViewHolder picks the entry at the row position and passes it to the holder, which
 * sizes both views through ChartUtil before setting the bar and the label. Every row uses view
 * type 0 and the item_chart layout.
 */
package com.ixdarel.userdvehiclemerchant.data_total.chartweight;

import android.content.Context;
import android.support.annotation.LayoutRes;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.ixdarel.userdvehiclemerchant.R;

import java.util.List;

public class DividerAdapter extends BaseAdapter<CoordData,DividerAdapter.DividerHolder> {

    private int mMaxAmt;
    private List<CoordData> mMaintenanceInfos;
    public DividerAdapter(Context context,int maxAmt,List<CoordData> maintenanceInfos) {
        super(context);
        mMaxAmt=maxAmt;
        mMaintenanceInfos=maintenanceInfos;
    }

    @Override
    public int getCustomViewType(int position) {
        return 0;
    }

    @Override
    public DividerHolder createCustomViewHolder(ViewGroup parent, int customViewType) {
        return new DividerHolder(parent,R.layout.item_chart);
    }

    @Override
    public void bindCustomViewHolder(DividerHolder holder, int position) {
        // The position indexes mMaintenanceInfos directly, so a position past the end of that list
        // throws IndexOutOfBoundsException.
        holder.bindData(mMaintenanceInfos.get(position));
    }

    class DividerHolder extends BaseHolder{
        ProgressBar columnChartView=(ProgressBar) getView(R.id.ver_view);
        TextView xDials=(TextView) getView(R.id.tv_ver_view);
        TextView dividerTv;
        TextView mMoneys;

        public DividerHolder(ViewGroup parent, @LayoutRes int resId) {
            super(parent, resId);
        }

        public void bindData(CoordData coord) {
            columnChartView=(ProgressBar) getView(R.id.ver_view);
            xDials=(TextView) getView(R.id.tv_ver_view);
            new ChartUtil(context).mLayoutParams_Btn(xDials);
            // The bar's maximum is mMaxAmt plus 5, so an entry equal to the maximum never fills
            // the bar: with mMaxAmt 100, a value of 100 shows as 100/105.
            columnChartView.setMax(mMaxAmt+5);
            columnChartView.setProgress(coord.getValue());
            new ChartUtil(context).mLayoutParams_View(columnChartView);
            xDials.setText(coord.getDesc());
        }
    }
}
