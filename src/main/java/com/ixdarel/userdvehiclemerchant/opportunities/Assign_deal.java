/*
 * Shows one of two deal fragments in one container, chosen by a two-button group in the title bar,
 * and registers the instance on the default EventBus at start. onNewInit sets the layout, binds
 * the container, configures the title bar and loads the first tab. Check changes from the group go
 * through chekckFragment, which builds a new fragment each time and swaps it into the container
 * with a committed replace transaction.
 */
package com.ixdarel.userdvehiclemerchant.opportunities;

import android.os.Bundle;
import android.support.annotation.IdRes;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RadioGroup;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ixdarel.userdvehiclemerchant.R;
import com.ixdarel.userdvehiclemerchant.opportunities.fragments.dealbuyFragment;
import com.ixdarel.userdvehiclemerchant.opportunities.fragments.dealsaleFragment;
import com.ixdarel.userdvehiclemerchant.subcriber.SubcriberActivity;

import org.simple.eventbus.EventBus;

public class Assign_deal extends SubcriberActivity {
    private FragmentManager manager;
    @BindView(R.id.sj_conttainer)
    FrameLayout sjConttainer;
    private Fragment sale_fragment, buy_fragment;

    @Override
    protected void onNewInit(Bundle savedInstanceState) {
        EventBus.getDefault().register(this);
        setContentView(R.layout.activity_assign_deal);
        // Bound after setContentView so that sjConttainer is found in this layout.
        ButterKnife.bind(this);
        initTitle("", true,this);
        mTitleBar.setHeadLayout(View.GONE);
        mTitleBar.setShareVisibility(View.GONE);
        mTitleBar.setGroupVisible(View.VISIBLE);
        mTitleBar.setgrouptext("卖车商机", "买车商机");
        initView();
        // The first tab's fragment is loaded directly at start.
        chekckFragment(R.id.sel_sj_btn_1);
        initView();
    }

    private void initView() {
        mTitleBar.addGroupLisetenter(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, @IdRes int checkedId) {
                switch (checkedId){
                    case R.id.sel_sj_btn_1:
                        chekckFragment(R.id.sel_sj_btn_1);
                        break;
                    case R.id.sel_sj_btn_2:
                        chekckFragment(R.id.sel_sj_btn_2);
                        break;
                }
            }
        });
    }

    /**
     * Unlike Assign_bussines, this sends no broadcast; the choice only changes which fragment
     * fills the container.
     */
    private void chekckFragment(int id) {
        manager = getSupportFragmentManager();
        transaction = manager.beginTransaction();
        if (id == R.id.sel_sj_btn_1) {
            sale_fragment = new dealsaleFragment();
            transaction.replace(sjConttainer.getId(), sale_fragment);
        } else if (id == R.id.sel_sj_btn_2) {
            buy_fragment = new dealbuyFragment();
            transaction.replace(sjConttainer.getId(), buy_fragment);

        }
        // With an id other than the two buttons, the transaction is committed empty and the
        // container keeps its fragment.
        transaction.commit();
    }

    /**
     * Holds the most recently started transaction; each switch overwrites it before use.
     */
    private FragmentTransaction transaction;
}
