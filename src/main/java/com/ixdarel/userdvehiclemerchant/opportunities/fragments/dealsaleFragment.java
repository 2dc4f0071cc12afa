/*
 * Hosts a two-tab pager with deal_sale_w_fragment on the first tab and deal_sale_y_fragment on the
 * second, both given s_d 1. onNewInit inflates the layout once and reuses it; initView then sets a
 * new fp_adapter on the child fragment manager, links the tabs and selects tab 0. The adapter
 * keeps the page fragments in the outer fields assign_y and assign_n, so each is built at most
 * once per dealsaleFragment.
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

public class dealsaleFragment extends SubcriberFragment {
    private TabLayout tab;
    private ViewPager pager;
    private View inflate;
    private Fragment assign_y;
    private Fragment assign_n;

    @Override
    protected View onNewInit(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (inflate == null){
            inflate = inflater.inflate(R.layout.layout_buy_sj, container, false);
        }
        pager = (ViewPager)inflate.findViewById(R.id.fp_vpp);
        initView();
        return inflate;
    }
    /**
     * Runs on every onNewInit, so each call replaces the pager's adapter while the cached page
     * fragments are reused.
     */
    private void initView() {
        tab = (TabLayout)inflate.findViewById(R.id.sliding_tabs);
        pager.setOffscreenPageLimit(0);
        pager.setAdapter(new fp_adapter(getChildFragmentManager()));
        tab.setupWithViewPager(pager);
        tab.setSelectedTabIndicatorColor(Color.parseColor("#f96630"));
        tab.getTabAt(0).select();
    }

    public class fp_adapter extends FragmentPagerAdapter{
        private static final int count = 2;
        /**
         * One Bundle per adapter is given to both page fragments; both store the same s_d value 1,
         * so they receive identical arguments.
         */
        Bundle bundle = new Bundle();
        public fp_adapter(FragmentManager fm) {
            super(fm);
        }
        @Override
        public Fragment getItem(int position) {
            Fragment fr = null;
            switch (position){
                case 0:
                    // The fragment is created and given its arguments only on the first request
                    // for position 0; later calls return the cached one.
                    if (assign_y == null) {
                        bundle.putInt("s_d",1);
                        assign_y = new deal_sale_w_fragment();
                        assign_y.setArguments(bundle);
                    }
                    fr = assign_y;
                    break;
                case 1:
                    if (assign_n == null){
                        bundle.putInt("s_d",1);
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
            CharSequence ch = null;
            switch (position){
                case 0:
                    // Tab titles are pending for position 0 and handled for position 1.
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
        /**
         * These overrides only delegate. FragmentPagerAdapter.instantiateItem looks up an attached
         * fragment by its item id and calls getItem only when none exists, and destroyItem
         * detaches rather than removes the fragment.
         */
        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            return super.instantiateItem(container, position);
        }
        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            super.destroyItem(container, position, object);
        }

        @Override
        public long getItemId(int position) {
            return super.getItemId(position);
        }
    }
}
