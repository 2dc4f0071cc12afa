/*
 * Hosts one of two fragments in a single container and switches between them from a two-button
 * group in the title bar. onNewInit sets the layout, binds views, shows the group, installs the
 * check listener and then loads the first tab. Each later check change calls chekckFragment with
 * the button id. chekckFragment creates a fresh fragment on every switch, sends a broadcast with
 * action "send" whose "gg" extra differs per tab, and replaces the container's contents in one
 * committed transaction.
 */
package com.ixdarel.userdvehiclemerchant.opportunities;

import android.content.Intent;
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
import com.ixdarel.userdvehiclemerchant.opportunities.fragments.buyassgnFragment;
import com.ixdarel.userdvehiclemerchant.opportunities.fragments.saleassignFragment;
import com.ixdarel.userdvehiclemerchant.subcriber.SubcriberActivity;

public class Assign_bussines extends SubcriberActivity {
    private FragmentManager manager;
    @BindView(R.id.sj_conttainer)
    FrameLayout sjConttainer;
    private FragmentTransaction transaction;
    private Fragment sale_fragment, buy_fragment;

    @Override
    protected void onNewInit(Bundle savedInstanceState) {
        setContentView(R.layout.activity_assign_bussines);
        // Binding must come after setContentView, because the container is looked up in the layout
        // just set; chekckFragment later reads its id.
        ButterKnife.bind(this);
        initTitle("", true,this);
        mTitleBar.setHeadLayout(View.GONE);
        mTitleBar.setShareVisibility(View.GONE);
        mTitleBar.setGroupVisible(View.VISIBLE);
        mTitleBar.setgrouptext("卖车商机", "买车商机");
        initView();
        // Loads the first tab directly instead of waiting for a check change event.
        chekckFragment(R.id.sel_sj_btn_1);
    }

    private void initView() {
        mTitleBar.addGroupLisetenter(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, @IdRes int checkedId) {
                // Ids other than the two buttons match no case and leave the container unchanged.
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

    private void chekckFragment(int id) {
        manager = getSupportFragmentManager();
        transaction = manager.beginTransaction();
        Intent intent = new Intent("send");
        if (id == R.id.sel_sj_btn_1) {
            sale_fragment = new saleassignFragment();
            intent.putExtra("gg","111111");
            sendBroadcast(intent);
            // replace removes whatever fragment the container held and adds the new instance, so
            // only one tab's fragment is attached at a time.
            transaction.replace(sjConttainer.getId(), sale_fragment);
        } else if (id == R.id.sel_sj_btn_2) {
            buy_fragment = new buyassgnFragment();
            intent.putExtra("gg","222222");
            sendBroadcast(intent);
            transaction.replace(sjConttainer.getId(), buy_fragment);

        }
        // With an id that matches neither branch, an empty transaction is committed and nothing is
        // replaced.
        transaction.commit();
    }
}
