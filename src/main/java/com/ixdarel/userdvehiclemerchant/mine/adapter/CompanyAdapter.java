/*
 * Feeds a ListView one row per CompetingCarInfo, showing the market name, the bid price with a 万
 * suffix and the bid date. Rows are recycled through a ViewHolder kept in each view's tag. The
 * adapter holds the caller's list object, so the caller calls notifyDataSetChanged after changing
 * it.
 */
package com.ixdarel.userdvehiclemerchant.mine.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.ixdarel.userdvehiclemerchant.R;
import com.ixdarel.userdvehiclemerchant.mine.bean.CompetingCarInfo;

import java.util.List;

/**
 * 竞拍详情：每行一个市场的出价（市场、出价、时间）
 */
public class CompanyAdapter extends BaseAdapter {
    private Context mContext;
    private List<CompetingCarInfo> mList;

    public CompanyAdapter(Context context, List<CompetingCarInfo> list) {
        this.mContext = context;
        this.mList = list;
    }

    @Override
    public int getCount() {
        // A null list shows no rows; getItem and getView index the list without this check and are
        // reached only for positions below this count.
        return mList == null ? 0 : mList.size();
    }

    @Override
    public Object getItem(int position) {
        return mList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // A new row inflates the layout and looks up its three TextViews once; recycled rows reuse
        // the holder from the tag.
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_company_bid, parent, false);
            holder = new ViewHolder();
            holder.mMarketName = (TextView) convertView.findViewById(R.id.tv_company_market);
            holder.mPrice = (TextView) convertView.findViewById(R.id.tv_company_price);
            holder.mDate = (TextView) convertView.findViewById(R.id.tv_company_date);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        CompetingCarInfo info = mList.get(position);
        // A missing market name shows 暂无, and a missing date shows an empty string instead of
        // "null".
        holder.mMarketName.setText(info.getMarket_name() == null ? "暂无" : info.getMarket_name());
        // auction_price is a float, so 12.5 prints as "12.5万" and a whole 12 prints as "12.0万".
        holder.mPrice.setText(info.getAuction_price() + "万");
        holder.mDate.setText(info.getAuction_date() == null ? "" : info.getAuction_date());
        return convertView;
    }

    static class ViewHolder {
        TextView mMarketName;
        TextView mPrice;
        TextView mDate;
    }
}
