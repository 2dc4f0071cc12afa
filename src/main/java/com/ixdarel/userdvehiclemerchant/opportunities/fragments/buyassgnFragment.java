/*
 * Shows two tabs over a ViewPager, each holding one child fragment that lists sales opportunities.
 * onNewInit registers for sticky EventBus events, inflates the layout once and calls initView,
 * which connects the TabLayout to the pager through fp_adapter. The adapter builds each child
 * fragment on first request, gives it the argument "s_d" = 0, and keeps it in the outer fields so
 * that later requests get the same instance.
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

import org.simple.eventbus.EventBus;

public class buyassgnFragment extends SubcriberFragment {
    private View inflate;
    private TabLayout tab;

    private ViewPager pager;
    /**
     * Cached child fragments owned by the outer class; the adapter fills them lazily and reuses
     * them on every later getItem call for the same position.
     */
    private Fragment assign_y;
    private Fragment assign_n;

    @Override
    protected View onNewInit(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        //注册在粘性事件成功订阅
        EventBus.getDefault().registerSticky(this);
        // The root view is inflated only once and kept, so if the fragment's view is built again,
        // the same view tree is returned.
        if (inflate == null) {
            inflate = inflater.inflate(R.layout.layout_buy_sj, container, false);
        }
        pager = (ViewPager) inflate.findViewById(R.id.fp_vpp);
        initView();
        return inflate;
    }

    private void initView() {
        tab = (TabLayout) inflate.findViewById(R.id.sliding_tabs);
        // ViewPager raises limits below 1 to its default of 1, so the neighbouring page is still
        // kept alive.
        pager.setOffscreenPageLimit(0);
        pager.setAdapter(new fp_adapter(getChildFragmentManager()));
        tab.setupWithViewPager(pager);
        tab.setSelectedTabIndicatorColor(Color.parseColor("#f96630"));
        // Tab 0 is selected explicitly so the first page is current and highlighted when the view
        // opens.
        tab.getTabAt(0).select();

    }


    public class fp_adapter extends FragmentPagerAdapter {
        private final static int count = 2;//tabLayout 显示几个菜单
        public fp_adapter(FragmentManager fm) {
            super(fm);
        }

        /**
         * Position 0 maps to assign_sale_y_fragment and position 1 to assign_sale_n_fragment, both
         * created with "s_d" = 0; any other position returns null, which getCount's fixed value of
         * 2 keeps from being asked for.
         */
        @Override
        public Fragment getItem(int position) {
            Bundle bundle = new Bundle();
            Fragment fragment = null;
            switch (position) {
                case 0:
                    if (assign_y == null) {
                        bundle.putInt("s_d",0);
                        assign_y= new assign_sale_y_fragment();
                        assign_y.setArguments(bundle);
                    }
                    fragment = assign_y;
                    break;
                case 1:
                    if (assign_n == null) {
                        bundle.putInt("s_d",0);
                        assign_n = new assign_sale_n_fragment();
                        assign_n.setArguments(bundle);
                    }
                    fragment = assign_n;
                    break;
            }
            return fragment;
        }

        @Override
        public int getCount() {
            return count;
        }

        /**
         * Positions 0 and 1 get fixed titles; any other position falls back to the superclass
         * title.
         */
        @Override
        public CharSequence getPageTitle(int position) {
            CharSequence title = null;
            switch (position) {
                case 0:
                    title = "未分配";
                    break;
                case 1:
                    title = "已分配";
                    break;
                default:
                    title = super.getPageTitle(position);
                    break;
            }
            return title;
        }
    }

}
