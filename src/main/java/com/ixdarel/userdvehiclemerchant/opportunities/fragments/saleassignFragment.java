/*
 * Hosts a two-tab pager with assign_sale_y_fragment on the first tab and assign_sale_n_fragment on
 * the second, both given s_d 1, titled unassigned and assigned. onNewInit registers this fragment
 * for sticky EventBus delivery, inflates the layout once and then rebuilds the pager adapter on
 * every call. Page fragments are cached in assign_y and assign_n, so each is created at most once
 * per instance, and onDestroy unregisters from EventBus.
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

public class saleassignFragment extends SubcriberFragment{
	private TabLayout tab;
	private ViewPager pager;
	private View inflate;
	private Fragment assign_y;
	private Fragment assign_n;
	@Override
	protected View onNewInit(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		// Sticky registration also delivers the latest sticky events posted before registering,
		// not just later ones.
		EventBus.getDefault().registerSticky(this);
		if (inflate == null){
			inflate = inflater.inflate(R.layout.layout_buy_sj, container, false);
		}
		pager = (ViewPager)inflate.findViewById(R.id.fp_vpp);
		initView();
		return inflate;
	}
	private void initView() {
		tab = (TabLayout)inflate.findViewById(R.id.sliding_tabs);
		// The pager and tabs are reconfigured on every onNewInit, even when the inflated view is
		// reused.
		pager.setOffscreenPageLimit(0);
		pager.setAdapter(new fp_adapter(getChildFragmentManager()));
		tab.setupWithViewPager(pager);
		tab.setSelectedTabIndicatorColor(Color.parseColor("#f96630"));
		tab.getTabAt(0).select();
	}
	@Override
	public void onDestroy() {
		super.onDestroy();
		EventBus.getDefault().unregister(this);
	}

	public class fp_adapter extends FragmentPagerAdapter {
		private static final int count = 2;
		/**
		 * Shared by both page fragments; each stores the same s_d value 1 before it is set as
		 * arguments.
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
					// Creation happens only on the first request for a position, so a fragment
					// already made keeps its original arguments.
					if (assign_y == null) {
						bundle.putInt("s_d",1);
						assign_y = new assign_sale_y_fragment();
						assign_y.setArguments(bundle);

					}
					fr = assign_y;
					break;
				case 1:
					if (assign_n == null){
						bundle.putInt("s_d",1);
						assign_n = new assign_sale_n_fragment();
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
					// Tab titles are unassigned for position 0 and assigned for position 1.
					ch= "未分配";
					break;
				case 1:
					ch = "已分配";
					break;
				default:
					ch = super.getPageTitle(position);
			}
			return ch;
		}

		/**
		 * Delegates unchanged, so the base adapter's lookup by item id decides whether getItem is
		 * called.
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
