/*
 * Fills a RecyclerView with either vehicle rows (type 1003, from auctionVehicleInfos) or auction
 * company rows (type 1004, from vehicleMarketList). getItemCount and getItemViewType pick one list
 * for the whole adapter: the vehicle list whenever it is non-empty, and the company list
 * otherwise. statusType, set through refreshView, switches the vehicle rows between sold and
 * unsold labels, seal image and price styling. Taps are reported through ItemClickListener with a
 * code in place of a view type: the row's own type for whole-row taps, 1005 for the apply button
 * and 1010 for the phone icon.
 */
package com.ixdarel.userdvehiclemerchant.mine.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.ixdarel.userdvehiclemerchant.R;
import com.ixdarel.userdvehiclemerchant.mine.bean.CompanyInfo;
import com.ixdarel.userdvehiclemerchant.mine.bean.CompetingCarInfo;
import com.squareup.picasso.MemoryPolicy;
import com.squareup.picasso.Picasso;

import java.util.List;

/**
 * 文件 名称：推荐车源适配器
 * 块：车商模块
 */
public class AuctionVehicleListAdapter extends RecyclerView.Adapter<AuctionVehicleListAdapter.ViewHolder> implements View.OnClickListener {
    /**
     * Any value other than 0 or 1 matches no case in onBindViewHolder, so a recycled vehicle row
     * keeps the label, seal and colour it last showed.
     */
    private int statusType = 0; // 0 代表成交，1 代表流拍
    private Context mContext;
    /**
     * Must be set through setOnClickListener before the first tap, because every click handler
     * calls it directly.
     */
    ItemClickListener itemClickListener;
    List<CompetingCarInfo> auctionVehicleInfos;
    /**
     * Read only when auctionVehicleInfos is empty, which is the only case in which rows use type
     * 1004.
     */
    private List<CompanyInfo> vehicleMarketList;
    /**
     * The type last passed to onCreateViewHolder. Binding uses the holder's own type instead.
     */
    private int mViewType;

    public AuctionVehicleListAdapter(List<CompetingCarInfo> auctionVehicleInfos, Context mContext,List<CompanyInfo> vehicleMarketList) {
        this.auctionVehicleInfos = auctionVehicleInfos;
        this.mContext = mContext;
        this.vehicleMarketList=vehicleMarketList;
    }

    /**
     * Changes only the status and rebinds all rows. Both lists stay as they are.
     */
    public void refreshView(int statusType) {
        this.statusType = statusType;
        notifyDataSetChanged();
    }

    /**
     * Both lists are kept by reference. They must be non-null because getItemCount always calls
     * size on the vehicle list, and on the company list when the vehicle list is empty.
     */
    public void refereshData(List<CompetingCarInfo> auctionVehicleInfos, List<CompanyInfo> vehicleMarketList) {
        this.auctionVehicleInfos = auctionVehicleInfos;
        this.vehicleMarketList = vehicleMarketList;
        notifyDataSetChanged();
    }

    @Override
    public void onClick(View view) {

    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        this.mViewType = viewType;
        View v;
        ViewHolder holder;
        /**
         * 根据不同的viewtype加载不同的条目根部局
         */
        if (viewType == 1003) {
            v = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_car, parent, false);
            holder = new ViewHolder(v, viewType);
        } else {
            v = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_part_company, parent, false);
            holder = new ViewHolder(v, viewType);
        }
        return holder;
    }


    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        // The holder's own type is used because it matches the set of fields its constructor
        // filled in.
        final int viewType = holder.getItemViewType();
        /**
         * 条目点击监听
         */
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The position is captured at bind time. The third argument is the row type, 1003
                // or 1004.
                itemClickListener.onItemClick(view, position, viewType);
            }
        });
        /**
         * 根据不同的viewtype设置条目的数据
         * viewtype=1003 为车辆条目
         */
        if (viewType == 1003) {
            // Status 0 shows the sold label and seal with a red price. Status 1 shows the unsold
            // label and seal with a grey price.
            switch (statusType) {
                case 0:
                    holder.markTumoverTime.setText("成交时间：");
                    holder.icSeal.setBackgroundResource(R.mipmap.ic_tumovered);
                    holder.price.setTextColor(Color.RED);
                    break;
                case 1:
                    holder.markTumoverTime.setText("流拍时间：");
                    holder.icSeal.setBackgroundResource(R.mipmap.ic_pass_in);
                    holder.price.setTextColor(Color.parseColor("#999999"));
                    break;
            }
            // With no image URL, a fixed string is loaded instead, and ic_add_error covers both
            // loading and failure. Both branches resize to 260x240, skip the memory cache for
            // reads and writes, and decode as RGB_565, which uses two bytes per pixel instead of
            // ARGB_8888's four.
            if (auctionVehicleInfos.get(position).getImg_url() == null) {
                Picasso.get()
                        .load("2sc")
                        .resize(260, 240)
                        .placeholder(R.mipmap.ic_add_error)
                        .memoryPolicy(MemoryPolicy.NO_CACHE, MemoryPolicy.NO_STORE)
                        .config(Bitmap.Config.RGB_565)
                        .error(R.mipmap.ic_add_error)
                        .into(holder.vehiclePhoto);
            } else {
                Picasso.get()
                        .load(auctionVehicleInfos.get(position).getImg_url())
                        .resize(260, 240)
                        .placeholder(R.mipmap.ic_add_error)
                        .memoryPolicy(MemoryPolicy.NO_CACHE, MemoryPolicy.NO_STORE)
                        .config(Bitmap.Config.RGB_565)
                        .error(R.mipmap.ic_add_error)
                        .into(holder.vehiclePhoto);
            }
            // Appending "" turns the date value into a string for setText.
            holder.tumoverTime.setText(auctionVehicleInfos.get(position).getAuction_date() + "");
            // For example, 12.5 becomes "12.5万". When statusType is 1, the next lines overwrite
            // this with "无" whatever the price is.
            holder.price.setText(piceShow(auctionVehicleInfos.get(position).getAuction_price()));
            if (statusType == 1) {
                holder.price.setText("无");
            }
            // Builds mileage + "万公里" / registration + "上牌" / transmission. For example, a mileage
            // of 3.2 starts the text with "3.2万公里/".
            holder.parameter.setText(auctionVehicleInfos.get(position).getMileage() + "万公里" + "/" + auctionVehicleInfos.get(position).getRegistration_date() + "上牌" + "/" + auctionVehicleInfos.get(position).getTransmission());
            holder.marketName.setText(auctionVehicleInfos.get(position).getMarket_name());
            holder.banner.setText(auctionVehicleInfos.get(position).getCar_name());
            holder.bidNumber.setText(auctionVehicleInfos.get(position).getTimes() + "");
        } else {
            /**
             * 其他viewtype 为拍卖公司条目
             */
            holder.mCompanyName.setText(vehicleMarketList.get(position).getMarket_name());
            holder.mWhileCount.setText(vehicleMarketList.get(position).getWhileCount() + "");
            holder.mWaitCount.setText(vehicleMarketList.get(position).getWaitCount() + "");
            holder.mClinchCount.setText(vehicleMarketList.get(position).getClinchCount() + "");
            holder.mShowCount.setText(vehicleMarketList.get(position).getShowCount() + "");
            // The state is compared as a trimmed string. "2" (rejected) offers a fresh
            // application, "0" shows that the application is being processed, and any other value
            // offers the first application.
            switch (vehicleMarketList.get(position).getState().toString().trim()) {
                case "2":
                    holder.mInitiateApply.setText("申请被拒，重新申请");
                    break;
                case "0":
                    holder.mInitiateApply.setText("申请处理中");
                    break;
                default:
                    holder.mInitiateApply.setText("发起申请");
                    break;
            }
            // Reports 1005 rather than the row type, so the listener can tell a button tap from a
            // whole-row tap (1004). This replaces the empty listener set in the constructor.
            holder.mInitiateApply.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    itemClickListener.onItemClick(view, position, 1005);
                }
            });
            holder.ivTel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Phone icon taps report the code 1010.
                    itemClickListener.onItemClick(view, position, 1010);
                }
            });
        }

    }

    /**
     * A positive price gets the 万 suffix from float-to-string conversion, so 8.5f gives "8.5万" and
     * 10f gives "10.0万". Zero or a negative value gives "无".
     */
    private String piceShow(float pice) {
        if (pice > 0) {
            return pice + "万";
        } else {
            return "无";
        }
    }

    @Override
    public int getItemCount() {
        // For example, with 0 vehicles and 4 companies there are 4 rows, all of type 1004. With 3
        // vehicles there are 3 rows, and the company list is ignored.
        return auctionVehicleInfos.size() != 0 ? auctionVehicleInfos.size() : vehicleMarketList.size();
    }


    public void setOnClickListener(ItemClickListener listener) {
        this.itemClickListener = listener;
    }

    @Override
    public int getItemViewType(int position) {
        // Every row gets the same type, and the position is not read.
        return auctionVehicleInfos.size() != 0 ? 1003 : 1004;
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {

        private int viewType = 0;
        ImageView vehiclePhoto;
        TextView banner;
        TextView bidNumber;
        TextView price;
        TextView tumoverTime;
        TextView markTumoverTime;
        TextView marketName;
        ImageView icSeal;
        TextView parameter;

        protected TextView mCompanyName;
        protected TextView mWhileCount;
        protected TextView mWaitCount;
        protected TextView mClinchCount;
        protected TextView mShowCount;
        protected Button mInitiateApply;
        protected ImageView ivTel;

        /**
         * Only the field group matching viewType is filled in. The other group stays null, so
         * binding must branch on the same type.
         */
        public ViewHolder(View v, int viewType) {
            super(v);
            this.viewType = viewType;
            if (viewType == 1003) {
                vehiclePhoto = (ImageView) v.findViewById(R.id.riv_competeing_car);
                banner = (TextView) v.findViewById(R.id.tv_car_banner_type);
                bidNumber = (TextView) v.findViewById(R.id.tv_bid_number);
                marketName = (TextView) v.findViewById(R.id.tv_market_name);
                parameter = (TextView) v.findViewById(R.id.tv_car_parameter);
                price = (TextView) v.findViewById(R.id.tv_tumover_price);
                tumoverTime = (TextView) v.findViewById(R.id.tv_tumover_time);
                markTumoverTime = (TextView) v.findViewById(R.id.tv_mark_tumover_time);
                icSeal = (ImageView) v.findViewById(R.id.iv_ic_seal);
            } else {
                mCompanyName = (TextView) itemView.findViewById(R.id.tv_auction_company_name);
                mWhileCount = (TextView) itemView.findViewById(R.id.tv_while_count);
                mWaitCount = (TextView) itemView.findViewById(R.id.tv_wait_count);
                mClinchCount = (TextView) itemView.findViewById(R.id.tv_clinch_count);
                mShowCount = (TextView) itemView.findViewById(R.id.tv_show_count);
                mInitiateApply = (Button) itemView.findViewById(R.id.btn_begin_apply);
                ivTel = (ImageView) itemView.findViewById(R.id.iv_tel);
                // The button is made visible, and its empty listener is replaced on every bind.
                mInitiateApply.setVisibility(View.VISIBLE);
                mInitiateApply.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                    }
                });
            }
        }
    }

    /**
     * viewtype carries a code rather than a real view type: 1003 or 1004 for whole-row taps, 1005
     * for the apply button, and 1010 for the phone icon.
     */
    public interface ItemClickListener {
        void onItemClick(View view, int position, int viewtype);
    }
}
