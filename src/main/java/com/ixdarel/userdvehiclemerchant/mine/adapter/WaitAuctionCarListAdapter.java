/*
 * Shows cars waiting for auction, one WaitAuctionCarBean per row, in the shared car row layout.
 * The holder sets the fixed time and price labels and hides the seal and bid-count views once.
 * onBindViewHolder loads the photo through Picasso and fills the start time, the formatted start
 * price, a mileage, registration and transmission line, the market and the car name. Row taps go
 * to ItemClickListener with the position, and refereshData swaps the list and redraws all rows.
 */
package com.ixdarel.userdvehiclemerchant.mine.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ixdarel.userdvehiclemerchant.R;
import com.ixdarel.userdvehiclemerchant.mine.bean.WaitAuctionCarBean;
import com.squareup.picasso.MemoryPolicy;
import com.squareup.picasso.Picasso;

import java.util.List;

public class WaitAuctionCarListAdapter extends RecyclerView.Adapter<WaitAuctionCarListAdapter.ViewHolder> {
    private Context mContext;
    /**
     * Must be non-null while attached, since getItemCount reads its size directly.
     */
    List<WaitAuctionCarBean> auctionVehicleInfos;

    ItemClickListener listener;

    /**
     * The listener is read when a row is tapped, so it must be set before any tap reaches a row.
     */
    public void setOnClickListener(ItemClickListener listener) {
        this.listener = listener;
    }

    public WaitAuctionCarListAdapter(List<WaitAuctionCarBean> auctionVehicleInfos, Context mContext) {
        this.auctionVehicleInfos = auctionVehicleInfos;
        this.mContext = mContext;
    }

    public void refereshData(List<WaitAuctionCarBean> auctionVehicleInfos) {
        this.auctionVehicleInfos = auctionVehicleInfos;
        notifyDataSetChanged();

    }

    @Override
    public WaitAuctionCarListAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        View view = LayoutInflater.from(mContext).inflate(R.layout.item_car, parent, false);
        return new WaitAuctionCarListAdapter.ViewHolder(view);

    }

    @Override
    public void onBindViewHolder(WaitAuctionCarListAdapter.ViewHolder holder, final int position) {

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                listener.onItemClick(v, position);
            }
        });
        // A missing image URL falls back to a fixed string, and in both branches the same drawable
        // serves as placeholder while loading and as the error image.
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
            // Images are resized to 260 by 240 pixels, neither read from nor stored in Picasso's
            // memory cache, and decoded as RGB_565, which takes two bytes per pixel instead of
            // four.
            Picasso.get()
                    .load(auctionVehicleInfos.get(position).getImg_url())
                    .resize(260, 240)
                    .placeholder(R.mipmap.ic_add_error)
                    .memoryPolicy(MemoryPolicy.NO_CACHE, MemoryPolicy.NO_STORE)
                    .config(Bitmap.Config.RGB_565)
                    .error(R.mipmap.ic_add_error)
                    .into(holder.vehiclePhoto);
        }
        holder.tumoverTime.setText(auctionVehicleInfos.get(position).getStart_time() + "");
        holder.price.setText(piceShow(auctionVehicleInfos.get(position).getStart_price()));
        // Joins mileage, registration and transmission with slashes: a mileage of 3.5 gives
        // "3.5万公里/", then the registration value with "上牌/", then the transmission.
        holder.parameter.setText(auctionVehicleInfos.get(position).getMileage() + "万公里" + "/" + auctionVehicleInfos.get(position).getRegistration_date() + "上牌" + "/" + auctionVehicleInfos.get(position).getTransmission());
        holder.marketName.setText(auctionVehicleInfos.get(position).getMarket_name());
        holder.banner.setText(auctionVehicleInfos.get(position).getCar_name());

    }

    /**
     * Positive prices get the 万 unit appended, so 12.5 gives "12.5万" and 3 gives "3.0万" because a
     * double prints with a decimal; zero or negative prices show "无".
     */
    private String piceShow(double pice) {
        if (pice > 0) {
            return pice + "万";
        }

        return "无";
    }


    @Override
    public int getItemCount() {
        return auctionVehicleInfos.size();
    }


    class ViewHolder extends RecyclerView.ViewHolder {

        ImageView vehiclePhoto;
        TextView banner;
        TextView bidNumber;
        TextView marketName;
        TextView parameter;
        TextView price;
        TextView tumoverTime;
        LinearLayout llBidTimes;
        TextView markTumoverTime;
        TextView markTumoverPrice;


        ImageView icSeal;


        public ViewHolder(View v) {
            super(v);


            //车辆图片
            vehiclePhoto = (ImageView) v.findViewById(R.id.riv_competeing_car);
            //品牌
            banner = (TextView) v.findViewById(R.id.tv_car_banner_type);
            //第几轮报价中标出价次数
            bidNumber = (TextView) v.findViewById(R.id.tv_bid_number);
            //交易市场
            marketName = (TextView) v.findViewById(R.id.tv_market_name);
            //车辆参数
            parameter = (TextView) v.findViewById(R.id.tv_car_parameter);
            //起拍价
            price = (TextView) v.findViewById(R.id.tv_tumover_price);
            //开拍时间
            tumoverTime = (TextView) v.findViewById(R.id.tv_tumover_time);


            //“报价中标”标识
            llBidTimes = (LinearLayout) v.findViewById(R.id.ll_bid_times);
            markTumoverTime = (TextView) v.findViewById(R.id.tv_mark_tumover_time);
            markTumoverPrice = (TextView) v.findViewById(R.id.tv_mark_tumover_price);
            // Labels are set once here because every row in this list shows a start price and a
            // start time.
            markTumoverPrice.setText("起拍价：");
            markTumoverTime.setText("开拍时间：");


            icSeal = (ImageView) v.findViewById(R.id.iv_ic_seal);
            // The seal and bid-count views are hidden here, and onBindViewHolder never shows them
            // again.
            icSeal.setVisibility(View.GONE);

            llBidTimes.setVisibility(View.GONE);
        }
    }

    /**
     * 条目点击监听
     */
    public interface ItemClickListener {

        /**
         * item 点击事件
         *
         * @param v        item view
         * @param position 条目在列表中的位置
         */
        void onItemClick(View v, int position);
    }

}
