/*
 * Sets up an image carousel found under the given view's banner_pic id, loading each item into an
 * ImageView with Glide and showing a default image while loading or on failure. The shorter
 * constructor only fills the banner. The longer one also keeps the image list, display and an
 * anchor view, so that tapping an item opens a full-display preview popup at that item's position.
 * The longer constructor also gives the banner data when the list is empty by adding an entry to
 * the caller's own list.
 */
package com.ixdarel.userdvehiclemerchant.mine.message.messagedetail.messageItem;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.view.Display;
import android.view.View;
import android.widget.ImageView;

import cn.bingoogolapple.bgabanner.BGABanner;

import com.bumptech.glide.Glide;
import com.ixdarel.userdvehiclemerchant.R;
import com.ixdarel.userdvehiclemerchant.vehiclemanager.engine.speedchangingbox.transmission.transfercase.preview.SpinnerPopWindowPreView;
import com.ixdarel.userdvehiclemerchant.vehiclemanager.model.BannerModel;

import java.util.ArrayList;
import java.util.List;

public class BannerInit {

    public static final String TAG = "BannerInit";
    /**
     * 广告栏
     */
    private BGABanner mBanner;
    private List<ImageView> views;
    private Context mContext;
    protected Display mDisplay;
    private ArrayList<String> images;
    private SpinnerPopWindowPreView mSpinnerPopWindowPreView;
    private ImageView mImgBottom;

    /**
     * 初始化广告栏信息
     */

    public BannerInit(View view, List<String> images, Context context) {
        this.mContext = context;
        views = new ArrayList<>();
        views.clear();
        // The given view must contain banner_pic; otherwise findViewById returns null and the next
        // call throws.
        mBanner = (BGABanner) view.findViewById(R.id.banner_pic);
        //广告栏设置内容信息
        mBanner.setAdapter(new BGABanner.Adapter() {
            @Override
            public void fillBannerItem(BGABanner banner, View view, Object model, int position) {
                // The cast assumes every banner item view is an ImageView; the same default image
                // covers both the pending and the failed load.
                Glide.with(context)
                        .load(model)
                        .placeholder(R.mipmap.ic_default)
                        .error(R.mipmap.ic_default)
                        .into((ImageView) view);
            }
        });
        mBanner.setData(images, null);
    }

    /**
     * 初始化广告栏信息，点击图片时弹出预览窗口
     */

    public BannerInit(View view, ArrayList<String> images, Context context, Display mDisplay, ImageView imageView) {
        this.mImgBottom = imageView;
        this.mDisplay = mDisplay;
        // Kept by reference, so the preview shows the same list, including any entry added below.
        this.images = images;
        this.mContext = context;
        views = new ArrayList<>();
        views.clear();
        mBanner = (BGABanner) view.findViewById(R.id.banner_pic);
        //广告栏设置内容信息
        mBanner.setAdapter(new BGABanner.Adapter() {
            @Override
            public void fillBannerItem(BGABanner banner, View view, Object model, int position) {
                Glide.with(context)
                        .load(model)
                        .placeholder(R.mipmap.ic_default)
                        .error(R.mipmap.ic_default)
                        .into((ImageView) view);
            }
        });
        //监听轮播图的点击事件
        mBanner.setDelegate(new BGABanner.Delegate() {
            @Override
            public void onBannerItemClick(BGABanner banner, View view, Object model, int position) {

                initDataVehicleOutputQueue(position);

            }
        });

        //设置轮播图显示内容和显示的提示信息
        BannerModel bannerModel = new BannerModel();

        if (images.size() > 0) {
            mBanner.setData(R.layout.view_image, images, bannerModel.tips);
        } else {
            // An empty list gets one fixed string entry, added to the caller's list rather than a
            // copy.
            images.add("2sc");
            mBanner.setData(R.layout.view_image, images, bannerModel.tips);
        }
        mBanner.setData(images, null);
        mBanner.refreshDrawableState();
    }

    /**
     * Builds a fresh popup on every tap, opening at the tapped index i of the shared image list.
     */
    private void initDataVehicleOutputQueue(int i) {

        mSpinnerPopWindowPreView = new SpinnerPopWindowPreView(mContext, i, images);
        mSpinnerPopWindowPreView.setAnimationStyle(R.style.RightFade);
        showSpinWindowReceiveVehicleType();

    }

    private void showSpinWindowReceiveVehicleType() {

        // Sizes the popup to the full display.
        mSpinnerPopWindowPreView.setWidth(mDisplay.getWidth());
        mSpinnerPopWindowPreView.setHeight(mDisplay.getHeight());
        // A non-null background together with focus lets a touch outside or the back key dismiss
        // the popup.
        mSpinnerPopWindowPreView.setBackgroundDrawable(new BitmapDrawable());
        mSpinnerPopWindowPreView.setFocusable(true);
        // Shown below mImgBottom with no offset.
        mSpinnerPopWindowPreView.showAsDropDown(mImgBottom, 0, 0);

    }
}
