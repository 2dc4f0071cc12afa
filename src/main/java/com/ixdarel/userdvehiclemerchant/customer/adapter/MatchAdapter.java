/*
 * Shows one row per car-series string, with two counts beside each one taken from the ourMarketNum
 * and uniconNum arrays at the same position. Tapping either count calls the matching listener with
 * the row position. Both listeners are optional and can be set at any time, because they are
 * looked up when the click happens.
 */
package com.ixdarel.userdvehiclemerchant.customer.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.ixdarel.userdvehiclemerchant.R;

import java.util.List;

public class MatchAdapter extends BaseAdapter {
    private Context mContext;
    private List<String> list;
    /**
     * Must have at least as many entries as list, since getView indexes it by the same position;
     * uniconNum has the same rule.
     */
    private int[] ourMarketNum;
    private int[] uniconNum;
    /**
     * May stay null, in which case taps on the count are ignored.
     */
    public OurMaketClickListener mMaketClicker;
    public UniconClickListener mUniconClicker;

    public MatchAdapter(Context context, List<String> list, int[] ourMarketNum, int[] uniconNum) {
        this.mContext = context;
        this.list = list;
        this.ourMarketNum = ourMarketNum;
        this.uniconNum = uniconNum;
    }

    public void setOurMaketClickListener(OurMaketClickListener signInClickListener) {
        this.mMaketClicker = signInClickListener;
    }

    public void setUniconClickListener(UniconClickListener signInClickListener) {
        this.mUniconClicker = signInClickListener;
    }

    @Override
    public int getCount() {
        // A null list gives an empty adapter instead of a NullPointerException; getItem and
        // getView are only called when this is above 0.
        return list == null?0:list.size();
    }

    @Override
    public Object getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_car_match, null);
            holder.tvCarSet = (TextView) convertView.findViewById(R.id.tv_car_set);
            holder.tvOurmarket = (TextView) convertView.findViewById(R.id.tv_ourmarket);
            holder.tvUnion = (TextView) convertView.findViewById(R.id.tv_union);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        // The empty-string concatenation turns a null entry into "null" instead of throwing.
        holder.tvCarSet.setText("" + list.get(position));
        holder.tvOurmarket.setText("" + ourMarketNum[position]);
        holder.tvUnion.setText("" + uniconNum[position]);
        holder.tvOurmarket.setTextColor(mContext.getResources().getColor(R.color.main_color));
        holder.tvUnion.setTextColor(mContext.getResources().getColor(R.color.main_color));
        // A new listener is attached on every bind, so a recycled row reports its current
        // position, not the one it was first created for.
        holder.tvOurmarket.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mMaketClicker != null) {
                    mMaketClicker.onClick(position);
                }
            }
        });

        holder.tvUnion.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mUniconClicker != null) {
                    mUniconClicker.onClick(position);
                }
            }
        });

        return convertView;
    }

    public class ViewHolder {
        TextView tvCarSet, tvOurmarket, tvUnion;
    }


    /**
     * Receives the position of the row whose own-market count was tapped; UniconClickListener does
     * the same for the union count.
     */
    public interface OurMaketClickListener {
        void onClick(int position);
    }

    public interface UniconClickListener {
        void onClick(int position);
    }
}
