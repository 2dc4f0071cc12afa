/*
 * Shows a three-column grid of the images whose URLs arrive in the launching intent's "Images"
 * extra. Each URL is handed to Glide with a SimpleTarget whose callback appends the loaded
 * drawable to list and refreshes the adapter. MetuSelectPicAdapter is built over that same list
 * object, so the grid fills in as loads complete. Items appear in completion order rather than URL
 * order.
 */
package com.ixdarel.userdvehiclemerchant.vehiclemanager.engine.Metu;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.drawable.GlideDrawable;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;
import com.ixdarel.userdvehiclemerchant.R;
import com.ixdarel.userdvehiclemerchant.subcriber.SubcriberActivity;
import com.ixdarel.userdvehiclemerchant.vehiclemanager.engine.Metu.adapter.MetuSelectPicAdapter;
import com.ixdarel.userdvehiclemerchant.vehiclemanager.engine.Metu.bean.MetuSelectPicItem;

import java.util.ArrayList;
import java.util.List;

public class MetuSelectPic extends SubcriberActivity {


    @BindView(R.id.selcet_metu_pic)
    RecyclerView selcetMetuPic;
    private List<MetuSelectPicItem> list;
    private MetuSelectPicAdapter adapter;
    private Drawable drawable = null;
    private ArrayList<String> imagesUrls;



    @Override
    protected void onNewInit(Bundle savedInstanceState) {
        setContentView(R.layout.activity_metu_select_pic);
        initTitle("选择车辆图片",true,this);
        ButterKnife.bind(this);
        Bundle extras = getIntent().getExtras();

        // The list must exist before initView runs, because both the Glide callbacks and the
        // adapter use this one instance.
        list = new ArrayList<>();
        // getExtras() is read without a null check, so the launching intent must carry extras. A
        // missing "Images" key leaves imagesUrls null, the loop is skipped and the grid stays
        // empty.
        imagesUrls = extras.getStringArrayList("Images");
        initView();
    }

    private void initView() {
        loadStart();
        if (imagesUrls!=null){
            for (int i = 0; i <imagesUrls.size() ; i++) {
                // Glide.with(this) ties each request to this activity's lifecycle. A request whose
                // result arrives after the activity is gone does not reach the callback.
                Glide.with(this)
                        .load(imagesUrls.get(i))
                        .placeholder(R.mipmap.ic_launcher)
                        .into(new SimpleTarget<GlideDrawable>() {

                            @Override
                            public void onResourceReady(GlideDrawable resource, GlideAnimation<? super GlideDrawable> glideAnimation) {
                                // Glide delivers onResourceReady on the main thread, so the list
                                // and the adapter are only touched from the UI thread.
                                list.add(new MetuSelectPicItem(resource));
                                // images arrive asynchronously, after the adapter is attached
                                if (adapter != null) {
                                    adapter.notifyDataSetChanged();
                                }
                            }
                        });
            }
        }
        // This runs as soon as the requests are queued, not when the images arrive.
        loadFinish();
        selcetMetuPic.setLayoutManager(new GridLayoutManager(this,3));
        // An item added before the adapter exists is still shown, because the adapter reads the
        // shared list when it is attached.
        adapter = new MetuSelectPicAdapter(this,list);
        selcetMetuPic.setAdapter(adapter);
    }





}
