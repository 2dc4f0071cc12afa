/*
 * Shows a four-page swipe guide. The last page carries a button that stores 1 under IS_FIRST_USE
 * through SharedPublisher, opens the login screen and closes the guide. All page views are
 * inflated once in initView and kept in mViews, and the adapter attaches and detaches those same
 * instances rather than creating new ones.
 */
package com.ixdarel.userdvehiclemerchant.welcome;

import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import com.ixdarel.android.frame.publisher.SharedPublisher;
import com.ixdarel.android.frame.utils.ActivitySkipUtil;
import com.ixdarel.userdvehiclemerchant.R;
import com.ixdarel.userdvehiclemerchant.login.LoginActivity;
import com.ixdarel.userdvehiclemerchant.subcriber.SubcriberActivity;

import java.util.ArrayList;
import java.util.List;

public class GuidActivity extends SubcriberActivity {
    private ViewPager mViewPager;
    private List<View> mViews;
    private SharedPublisher mSharePublisher;
    /**
     * Key for the first-use flag: WelcomeActivity opens this guide when the stored value is 0, and
     * both activities write 1 under it.
     */
    public static String IS_FIRST_USE = "is first use";
    private View mGuidFour;

    @Override
    protected void onNewInit(Bundle savedInstanceState) {
        setContentView(R.layout.activity_guide);

        initView();
    }

    private void initView() {
        mSharePublisher = SharedPublisher.getInstance();
        mViewPager = findViewById(R.id.vp_contain, ViewPager.class);
        mViews = new ArrayList<View>();

        LayoutInflater inflater = getLayoutInflater();
        // The fourth page is inflated on its own so its button can be wired before the page joins
        // the list; it is added last, so it is the final page.
        mGuidFour = inflater.inflate(R.layout.view_guid_four, null);
        Button into = (Button) mGuidFour.findViewById(R.id.btn_into_login);
        into.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Writes 1 before leaving so later launches route past the guide; finish then
                // drops the guide from the back stack.
                mSharePublisher.put(IS_FIRST_USE, 1);
                ActivitySkipUtil.skipActivity(GuidActivity.this, LoginActivity.class);
                finish();
            }
        });
        mViews.add(inflater.inflate(R.layout.view_guid_one, null));
        mViews.add(inflater.inflate(R.layout.view_guid_two, null));
        mViews.add(inflater.inflate(R.layout.view_guid_three, null));
        mViews.add(mGuidFour);

        // instantiateItem attaches the prebuilt view at that position and returns the same view as
        // the page key, so isViewFromObject can compare by identity; destroyItem only detaches it,
        // and it stays in mViews for when the user swipes back.
        PagerAdapter pagerAdapter = new PagerAdapter() {
            @Override
            public int getCount() {
                return mViews.size();
            }

            @Override
            public boolean isViewFromObject(View view, Object o) {
                return view == o;
            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                container.removeView(mViews.get(position));
            }

            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                container.addView(mViews.get(position));
                return mViews.get(position);
            }
        };
        mViewPager.setAdapter(pagerAdapter);
    }
}
