/*
 * Shows a fixed list of ready-made views as pages: instantiateItem adds the view at that position
 * to the container and returns the view itself as the page key, isViewFromObject compares by
 * identity, and destroyItem removes the view again.
 */
package com.ixdarel.userdvehiclemerchant.customer.adapter;

import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

import java.util.List;

/**
 * 工作台的翻页适配器：每页是一个已经填好的 View
 */
public class ViewPagerAdapter extends PagerAdapter {

    private List<View> mViews;

    public ViewPagerAdapter(List<View> views) {
        this.mViews = views;
    }

    @Override
    public int getCount() {
        return mViews.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        container.addView(mViews.get(position));
        return mViews.get(position);
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView(mViews.get(position));
    }
}
