/*
 * Turns a list of YlrCarModel rows into RecyclerView items. setData swaps in the caller's whole
 * list and redraws. onCreateViewHolder inflates one item layout, and MyViewHolder looks up its
 * views once; onBindViewHolder then fills text, visibility and the image for each position.
 * Tapping a row opens YlrCarInfo_Ay with the bound model attached.
 */
package com.ixdarel.userdvehiclemerchant.vehiclemanager.addcar;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ixdarel.userdvehiclemerchant.R;
import com.ixdarel.userdvehiclemerchant.utils.Format_util;
import com.ixdarel.userdvehiclemerchant.vehiclemanager.addcar.bean.YlrCarModel;
import com.ixdarel.userdvehiclemerchant.widget.RecyclerImageView;
import com.squareup.picasso.MemoryPolicy;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;

public class YlrCarList_Adapter extends RecyclerView.Adapter<YlrCarList_Adapter.MyViewHolder> {

    private Context context;
    /**
     * Starts empty so getItemCount returns 0 until setData is called.
     */
    private ArrayList<YlrCarModel> datas = new ArrayList<>();

    public YlrCarList_Adapter(Context context) {
        this.context = context;
    }

    public void setData(ArrayList<YlrCarModel> datas) {
        // Keeps the caller's list reference itself, so later clears or appends on that list change
        // what is shown; calling setData again is what redraws the view.
        this.datas = datas;
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return datas.size();
    }

    @Override
    public YlrCarList_Adapter.MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.ylrcar_list_item, parent, false);
        return new YlrCarList_Adapter.MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(YlrCarList_Adapter.MyViewHolder holder, int position) {

        //bean
        final YlrCarModel model;
        // Final so the click listener below captures the model bound at this position.
        model = datas.get(position);
        //车型
        holder.carType_tv.setText(model.getF_carname());

        //公里数
        holder.km_tv.setText(model.getF_mileage() + "万公里");

        //车辆状态
        holder.status_tv.setText(model.getF_status());

        //入库方式
        holder.rkfs_tv.setText(model.getF_source());

        //入库时间
        holder.ruKuShijian_tv.setText(model.getF_createtime());

        //在库时间
        holder.zaiKuShiJian_tv.setText(model.getStockDays());

        //上牌时间，有值就显示，无值就隐藏
        if (model.getF_registerdate() != null && !"".equals(model.getF_registerdate())) {
            // Set to VISIBLE explicitly because a recycled view may still be GONE from an earlier
            // row.
            holder.spsj_tv.setVisibility(View.VISIBLE);
            // The stored register date is parsed as a long, formatted by Format_util, and shown as
            // "/" + date + "上牌".
            holder.spsj_tv.setText("/" + Format_util.getDateToYMDString(Long.valueOf(model.getF_registerdate()))+"上牌");
        } else {
            holder.spsj_tv.setVisibility(View.GONE);
        }

        //获取图片
        if (model.getImg_url() != null&&!model.getImg_url().equals("")) {
            // Loads at 260x240 in RGB_565 (2 bytes per pixel), bypassing Picasso's memory cache
            // for both reads and writes; the same icon serves as placeholder and error image.
            Picasso.get().load(model.getImg_url()).resize(260,240).placeholder(R.mipmap.ic_add_error)
                    .memoryPolicy(MemoryPolicy.NO_CACHE, MemoryPolicy.NO_STORE)
                    .config(Bitmap.Config.RGB_565)
                    .error(R.mipmap.ic_add_error).into(holder.carImg_riv);
        } else {
            // A fixed path is still loaded when there is no URL, so Picasso replaces any image
            // left over in a recycled view, ending on the error icon if the load fails.
            Picasso.get().load("2sc").resize(260,240).placeholder(R.mipmap.ic_add_error)
                    .memoryPolicy(MemoryPolicy.NO_CACHE, MemoryPolicy.NO_STORE)
                    .config(Bitmap.Config.RGB_565)
                    .error(R.mipmap.ic_add_error).into(holder.carImg_riv);
        }

        //条目点击事件
        holder.body_LLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //进入详细信息
                Intent intent = new Intent(context, YlrCarInfo_Ay.class);
                intent.putExtra("YlrCarModel",model);
                context.startActivity(intent);
            }
        });
    }

    /**
     * Caches the item's child views so binding does no view lookups.
     */
    class MyViewHolder extends RecyclerView.ViewHolder {

        //获取控件
        private  LinearLayout body_LLayout;
        private RecyclerImageView carImg_riv;
        private TextView carType_tv;
        private TextView km_tv;
        private TextView spsj_tv;
        private TextView status_tv;
        private TextView rkfs_tv;
        private TextView ruKuShijian_tv;
        private TextView zaiKuShiJian_tv;

        public MyViewHolder(View itemView) {
            super(itemView);

            body_LLayout = (LinearLayout) itemView.findViewById(R.id.body_LLayout);
            carImg_riv = (RecyclerImageView) itemView.findViewById(R.id.carImg_riv);
            carType_tv = (TextView) itemView.findViewById(R.id.carType_tv);
            km_tv = (TextView) itemView.findViewById(R.id.km_tv);
            spsj_tv = (TextView) itemView.findViewById(R.id.spsj_tv);
            status_tv = (TextView) itemView.findViewById(R.id.status_tv);
            rkfs_tv = (TextView) itemView.findViewById(R.id.rkfs_tv);
            ruKuShijian_tv = (TextView) itemView.findViewById(R.id.ruKuShijian_tv);
            zaiKuShiJian_tv = (TextView) itemView.findViewById(R.id.zaiKuShiJian_tv);

        }
    }

}
