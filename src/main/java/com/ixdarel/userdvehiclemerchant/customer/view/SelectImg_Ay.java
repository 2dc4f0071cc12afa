/*
 * Shows a grid of car photos for the user to pick one from. The caller passes a list of image URLs
 * and a serialized ModelDetail as extras. initData downloads every URL as a 260×240 bitmap in a
 * background AsyncTask and hands the bitmaps to the grid adapter only when all of them succeed.
 * Tapping a cell opens MeiTu_Ay with the URL at the same index and the same ModelDetail. initView
 * must run before initData, because onPostExecute writes to the adapter that initView creates.
 */
package com.ixdarel.userdvehiclemerchant.customer.view;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.ixdarel.userdvehiclemerchant.R;
import com.ixdarel.userdvehiclemerchant.customer.bean.DuoTuFenXiang_Model;
import com.ixdarel.userdvehiclemerchant.meiTu.MeiTu_Ay;
import com.ixdarel.userdvehiclemerchant.subcriber.SubcriberActivity;
import com.ixdarel.userdvehiclemerchant.vehiclemanager.engine.vehicledetail.ModelDetail;

import java.util.ArrayList;

/**
 * 顾客微店-多图分享-生成图片
 */

public class SelectImg_Ay extends SubcriberActivity {

    private GridView carImg_gv;

    /**
     * Filled from the background thread, then given to the adapter by reference on success, so the
     * adapter and the activity share one list.
     */
    private ArrayList<Bitmap> itemData_List = new ArrayList<>();

    private ArrayList<String> imagesUrls;

    private SeletImg_GAdapter seletImg_GAdapter;

    private ModelDetail modelDetail;

    @Override
    protected void onNewInit(Bundle savedInstanceState) {
        setContentView(R.layout.selectimg_ay);
        // The intent must carry extras with "imageUrls"; a missing list leaves imagesUrls null,
        // and the download loop then fails on size().
        imagesUrls = getIntent().getExtras().getStringArrayList("imageUrls");
        modelDetail = (ModelDetail) getIntent().getExtras().getSerializable("modelDetail");
        initTitle("选择车辆图片", true, this);
        initView();
        initData();
    }

    private void initView() {
        carImg_gv = (GridView) findViewById(R.id.carImg_gv);
        seletImg_GAdapter = new SeletImg_GAdapter(SelectImg_Ay.this);
        carImg_gv.setAdapter(seletImg_GAdapter);
    }

    private void initData() {
        loadStart("正在加载图片...", 0);
        new AsyncTask<Void, Void, Boolean>() {
            // Holds the text of the last exception only; any earlier failure is overwritten.
            String info = "";

            @Override
            protected Boolean doInBackground(Void... voids) {
                boolean isSuccess = true;
                for (int i = 0; i < imagesUrls.size(); i++) {
                    DuoTuFenXiang_Model duoTuFenXiang_model = new DuoTuFenXiang_Model();
                    try {
                        // Glide's get() blocks until the image is fetched and decoded, which is
                        // why this runs in doInBackground; a failure is caught for that URL alone
                        // and the loop goes on with the next one.
                        Bitmap bitmap = Glide.with(SelectImg_Ay.this)
                                .load(imagesUrls.get(i))
                                .asBitmap()
                                .into(260, 240)
                                .get();
                        itemData_List.add(bitmap);
                    } catch (Exception e) {
                        e.printStackTrace();
                        info = e.toString();
                        isSuccess = false;
                    }

                }
                return isSuccess;
            }

            @Override
            protected void onPostExecute(Boolean isSuccess) {
                loadFinish();
                // One failed download is enough to skip the grid entirely, so the grid is either
                // full or empty, and cell positions always line up with imagesUrls.
                if (isSuccess) {
                    seletImg_GAdapter.setData(itemData_List);
                } else {
                    toastMsg("获取图片失败！\n" + info);
                }
            }
        }.execute();
    }

    class SeletImg_GAdapter extends BaseAdapter {
        private Context mContext;
        private ArrayList<Bitmap> itemData = new ArrayList<>();

        public SeletImg_GAdapter(Context context) {
            this.mContext = context;
        }

        public SeletImg_GAdapter(Context context, ArrayList<Bitmap> itemData) {
            this.mContext = context;
            this.itemData = itemData;
        }

        /**
         * Stores the given list itself rather than a copy, and asks the GridView to redraw.
         */
        public void setData(ArrayList<Bitmap> imagesData_List) {
            this.itemData = imagesData_List;
            notifyDataSetChanged();
        }

        @Override
        public int getCount() {
            return itemData.size();
        }

        @Override
        public Object getItem(int position) {
            return itemData.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            ViewHolder holder;
            // Recycled cells reuse the ViewHolder kept in the tag, so findViewById runs once per
            // inflated cell.
            if (convertView == null) {
                holder = new ViewHolder();
                convertView = LayoutInflater.from(mContext).inflate(R.layout.select_img_grid_item, null);
                holder.car_iv = (ImageView) convertView.findViewById(R.id.car_iv);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }
            holder.car_iv.setImageBitmap(itemData.get(position));
            // The listener is replaced on every bind, so a recycled cell opens the URL for its
            // current position and not the one it first showed.
            convertView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(SelectImg_Ay.this, MeiTu_Ay.class);
                    intent.putExtra("imgUrl", imagesUrls.get(position));
                    intent.putExtra("modelDetail", modelDetail);
                    startActivity(intent);
                }
            });
            return convertView;
        }

        class ViewHolder {
            ImageView car_iv;
        }
    }
}
