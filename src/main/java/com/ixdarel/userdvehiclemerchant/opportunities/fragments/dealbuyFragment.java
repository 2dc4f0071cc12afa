/*
 * Hosts a two-tab pager: the first tab holds deal_sale_w_fragment, the second
 * deal_sale_y_fragment, and both get s_d 0 in their arguments. onNewInit inflates the layout once
 * and reuses it; initView then attaches a new fp_adapter on the child fragment manager, links the
 * tabs to the pager and selects the first tab. The page fragments are cached in the outer fields
 * assign_y and assign_n, so each is created at most once per dealbuyFragment.
 */
package com.ixdarel.userdvehiclemerchant.opportunities.fragments;

import android.graphics.Color;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.ixdarel.userdvehiclemerchant.R;
import com.ixdarel.userdvehiclemerchant.subcriber.SubcriberFragment;

public class dealbuyFragment extends SubcriberFragment {
    private TabLayout tab;
    private ViewPager pager;
    private View inflate;
    private Fragment assign_y;
    private Fragment assign_n;

    @Override
    protected View onNewInit(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The inflated view is kept across calls, but the pager lookup and adapter setup run on
        // every call.
        if (inflate == null){
            inflate = inflater.inflate(R.layout.layout_buy_sj, container, false);
        }
        pager = (ViewPager)inflate.findViewById(R.id.fp_vpp);
        initView();
        return inflate;
    }
    private void initView() {
        tab = (TabLayout)inflate.findViewById(R.id.sliding_tabs);
        pager.setOffscreenPageLimit(0);
        // The child fragment manager nests the page fragments under this fragment's own lifecycle.
        pager.setAdapter(new fp_adapter(getChildFragmentManager()));
        tab.setupWithViewPager(pager);
        tab.setSelectedTabIndicatorColor(Color.parseColor("#f96630"));
        tab.getTabAt(0).select();
    }

    public class fp_adapter extends FragmentPagerAdapter{
        private static final int count = 2;
        public fp_adapter(FragmentManager fm) {
            super(fm);
        }
        @Override
        public Fragment getItem(int position) {
            // A fresh Bundle is built on each call but used only when the page fragment is first
            // created. fr stays null for positions other than 0 and 1, which a count of 2 never
            // requests.
            Fragment fr = null;
            Bundle bundle = new Bundle();
            switch (position){
                case 0:
                    if (assign_y == null){
                        bundle.putInt("s_d",0);
                        assign_y = new deal_sale_w_fragment();
                        assign_y.setArguments(bundle);
                    }
                    fr =assign_y;
                    break;
                case 1:
                    if (assign_n == null){
                        bundle.putInt("s_d",0);
                        assign_n = new deal_sale_y_fragment();
                        assign_n.setArguments(bundle);
                    }
                    fr = assign_n;
                    break;
            }
            return fr;
        }

        @Override
        public int getCount() {
            return count;
        }
        @Override
        public CharSequence getPageTitle(int position) {
            // Tab titles are pending for position 0 and handled for position 1.
            CharSequence ch = null;
            switch (position){
                case 0:
                    ch= "待处理";
                    break;
                case 1:
                    ch = "已处理";
                    break;
                default:
                    ch = super.getPageTitle(position);
            }
            return ch;
        }
    }
}
