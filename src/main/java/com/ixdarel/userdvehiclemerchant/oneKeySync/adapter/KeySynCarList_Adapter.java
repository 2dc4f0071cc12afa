/*
 * Binds a list of synced car records into RecyclerView rows, showing the car name, registration
 * date, mileage, sync status text and sync time, plus a thumbnail loaded with Picasso. The adapter
 * keeps the list reference it is given. refreshData swaps that reference and cleanData empties the
 * list in place, and each then calls notifyDataSetChanged so the RecyclerView asks getItemCount
 * again and rebinds. During binding, tagToString turns the status code into display text.
 */
package com.ixdarel.userdvehiclemerchant.oneKeySync.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.ixdarel.userdvehiclemerchant.R;
import com.ixdarel.userdvehiclemerchant.oneKeySync.bean.SyncCarModel;
import com.ixdarel.userdvehiclemerchant.widget.RecyclerImageView;
import com.squareup.picasso.MemoryPolicy;
import com.squareup.picasso.Picasso;

import java.util.List;

public class KeySynCarList_Adapter extends RecyclerView.Adapter<KeySynCarList_Adapter.Item> {

    private Context context;
    /**
     * Held by reference and never copied, so it is the caller's own list. getItemCount
     * dereferences it, so it must not be null.
     */
    private List<SyncCarModel> listData;

    public KeySynCarList_Adapter(Context context, List<SyncCarModel> listData) {
        this.context = context;
        this.listData = listData;
    }

    /**
     * The new list replaces the old reference. notifyDataSetChanged then makes the RecyclerView
     * rebind every visible row from the new list.
     */
    public void refreshData(List<SyncCarModel> listData) {
        this.listData = listData;
        notifyDataSetChanged();
    }

    /**
     * Clears the shared list object itself, so the caller's list becomes empty too.
     */
    public void cleanData() {
        listData.clear();
        notifyDataSetChanged();
    }

    @Override
    public Item onCreateViewHolder(ViewGroup parent, int viewType) {
        // Passing the parent with attachToRoot false gives the row the RecyclerView's layout
        // params without attaching it; the RecyclerView attaches the row itself.
        View view = LayoutInflater.from(context).inflate(R.layout.keysyncar_list_item, parent, false);
        return new Item(view);
    }

    @Override
    public void onBindViewHolder(Item holder, int position) {
        SyncCarModel syncCarMoel = listData.get(position);
        holder.brandmodel_tv.setText(syncCarMoel.getF_carname());
        holder.spsj_tv.setText(syncCarMoel.getF_registerdate());
        // The mileage gets its unit suffix only when it is non-null and non-empty, so "3.5"
        // becomes "3.5万公里/". The else branch clears the text so that a recycled holder does not
        // keep an earlier row's mileage.
        if (syncCarMoel.getF_mileage() != null && !"".equals(syncCarMoel.getF_mileage())) {
            holder.km_tv.setText(syncCarMoel.getF_mileage() + "万公里/");
        } else {
            holder.km_tv.setText("");
        }
        
        // A status of "0" or "1" becomes text. Any other value, including null, leaves the status
        // blank.
        holder.tbzt_tv.setText(tagToString(syncCarMoel.getF_issuccess()));
        // getCreatetime drops the first five characters of the stored time, which removes the year
        // prefix.
        holder.tbsj_tv.setText(syncCarMoel.getCreatetime());

        // Only the first image is used. It is resized to 260x240, skips the memory cache for both
        // read and write, and uses RGB_565, which takes 2 bytes per pixel instead of 4 for
        // ARGB_8888.
        if (null != syncCarMoel.getImg_url() && syncCarMoel.getImg_url().size() >= 1) {
            Picasso.get()
                    .load(syncCarMoel.getImg_url().get(0).getImgpath())
                    .resize(260, 240)
                    .placeholder(R.mipmap.ic_add_error) //加载过程的view
                    .memoryPolicy(MemoryPolicy.NO_CACHE, MemoryPolicy.NO_STORE)
                    .config(Bitmap.Config.RGB_565)
                    .error(R.mipmap.ic_add_error)//失败显示的view,报404或者其他错误代码
                    .into(holder.car_img_iv);
        } else {
            // With no images, a request with the same options is still issued. Picasso therefore
            // shows the placeholder, then the error drawable, and a recycled row does not keep the
            // previous car's picture.
            Picasso.get()
                    .load("2sc")
                    .resize(260, 240)
                    .placeholder(R.mipmap.ic_add_error) //加载过程的view
                    .memoryPolicy(MemoryPolicy.NO_CACHE, MemoryPolicy.NO_STORE)
                    .config(Bitmap.Config.RGB_565)
                    .error(R.mipmap.ic_add_error)//失败显示的view,报404或者其他错误代码
                    .into(holder.car_img_iv);
        }

        holder.item_lLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });

        // Each bind attaches a fresh listener, which replaces the one from the holder's previous
        // position. Tapping the status text shows a long toast.
        holder.tbzt_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Toast.makeText(context, "同步状态", Toast.LENGTH_LONG).show();
            }
        });
    }

    @Override
    public int getItemCount() {
        // The RecyclerView binds positions 0 to this count minus one.
        return listData.size();
    }

    /**
     * Looks up each row view once per inflated layout, so onBindViewHolder only sets values.
     */
    class Item extends RecyclerView.ViewHolder {

        private LinearLayout item_lLayout;//整个条目
        private RecyclerImageView car_img_iv;//车子图片
        private TextView brandmodel_tv;//品牌型号
        private TextView spsj_tv;//出厂时间
        private TextView km_tv;//行驶公里
        private TextView tbzt_tv;//同步状态
        private TextView tbsj_tv;//同步时间

        public Item(View itemView) {
            super(itemView);
            item_lLayout = (LinearLayout) itemView.findViewById(R.id.item_lLayout);
            car_img_iv = (RecyclerImageView) itemView.findViewById(R.id.car_img_iv);
            brandmodel_tv = (TextView) itemView.findViewById(R.id.brandmodel_tv);//品牌型号
            spsj_tv = (TextView) itemView.findViewById(R.id.spsj_tv);
            km_tv = (TextView) itemView.findViewById(R.id.km_tv);
            tbzt_tv = (TextView) itemView.findViewById(R.id.tbzt_tv);
            tbzt_tv = (TextView) itemView.findViewById(R.id.tbzt_tv);
            tbsj_tv = (TextView) itemView.findViewById(R.id.tbsj_tv);
        }

    }

    /**
     * Uses "0".equals(tag) form, so a null tag returns an empty string instead of throwing. "0"
     * maps to the success text and "1" to the failure text.
     */
    public String tagToString(String tag) {
        if ("0".equals(tag)) {
            return "同步成功";
        } else if ("1".equals(tag)) {
            return "同步失败";
        } else {
            return "";
        }
    }

}
