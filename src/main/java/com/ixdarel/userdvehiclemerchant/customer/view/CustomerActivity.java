/*
 * Shows a customer-management screen with seven status rows, each showing a count and opening a
 * filtered customer list when tapped. Each time the screen resumes it asks the shared provider for
 * per-status counts, using the logged-in user's org id and user id. The response comes back on the
 * event bus to the tagged subscriber method, which fills the seven counters. Row taps reach the
 * onClick override, which maps the row to a status code and passes it to CustSizerActivity. The
 * title bar's add button opens CustomerMsgActivity with the tag "add cust".
 */
package com.ixdarel.userdvehiclemerchant.customer.view;

import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ixdarel.android.frame.publisher.HttpMethod;
import com.ixdarel.android.frame.utils.ActivitySkipUtil;
import com.ixdarel.android.frame.widget.CircleImageView;
import com.ixdarel.userdvehiclemerchant.R;
import com.ixdarel.userdvehiclemerchant.subcriber.SubcriberActivity;
import com.ixdarel.userdvehiclemerchant.widget.TitleBar;

import java.util.HashMap;
import java.util.Map;

import org.simple.eventbus.Subscriber;

public class CustomerActivity extends SubcriberActivity{
    public static final String TAG = "CustomerActivity";
    RelativeLayout rlAll, rlNoFollow, rlOnFollow, rlBespeak, rlDeal, rlDefeat, rlFail;
    TextView tvCusAll, tvNoFollow, tvOnFollow, tvBespeak, tvDeal, tvDefeat, tvFail;
    CircleImageView civTitleHead;
    private TitleBar mTitleBar;
    /**
     * Status code of the last tapped row; it is set in onClick just before it is put into the
     * bundle for CustSizerActivity.
     */
    private String f_orderstatu;

    @Override
    protected void onNewInit(Bundle savedInstanceState) {
        // The layout must be set before initView, because every findViewById there looks the views
        // up in it.
        setContentView(R.layout.activity_customer);
        initView();
    }

    private void initView() {
        initTitle("客户管理", true, this);
        mTitleBar = new TitleBar(this);
        // The title bar's add button is the only path to CustomerMsgActivity; the "add cust" tag
        // in its bundle is what that screen receives.
        mTitleBar.showNextButton(true);
        mTitleBar.setNextImage(R.mipmap.ic_jia);
        mTitleBar.showAddView(true);
        mTitleBar.setWhiteAddListener((View v) -> {
            Bundle bundle = new Bundle();
            bundle.putString("tag", "add cust");
            ActivitySkipUtil.skipActivity(this, CustomerMsgActivity.class, bundle);
        });
        civTitleHead = (CircleImageView) findViewById(R.id.civ_title_head);
        rlAll = (RelativeLayout) findViewById(R.id.rl_all);
        rlNoFollow = (RelativeLayout) findViewById(R.id.rl_no_follow);
        rlOnFollow = (RelativeLayout) findViewById(R.id.rl_on_follow);
        rlBespeak = (RelativeLayout) findViewById(R.id.rl_bespeak);
        rlDeal = (RelativeLayout) findViewById(R.id.rl_deal);
        rlDefeat = (RelativeLayout) findViewById(R.id.rl_defeat);
        rlFail = (RelativeLayout) findViewById(R.id.rl_fail);
        tvCusAll = (TextView) findViewById(R.id.tv_cus_all);
        tvNoFollow = (TextView) findViewById(R.id.tv_no_follow);
        tvOnFollow = (TextView) findViewById(R.id.tv_on_follow);
        tvBespeak = (TextView) findViewById(R.id.tv_bespeak);
        tvDeal = (TextView) findViewById(R.id.tv_deal);
        tvDefeat = (TextView) findViewById(R.id.tv_defeat);
        tvFail = (TextView) findViewById(R.id.tv_fail);
        // Registering the rows through addClickListener routes their taps to the onClick override
        // below, not to a listener per row.
        addClickListener(rlAll);
        addClickListener(rlNoFollow);
        addClickListener(rlOnFollow);
        addClickListener(rlBespeak);
        addClickListener(rlDeal);
        addClickListener(rlDefeat);
        addClickListener(rlFail);
    }

    @Override
    protected void onClick(View view) {
        super.onClick(view);
        Bundle bundle = new Bundle();
        // Maps each row to a status string: "6" for all, then "0" to "5" in row order from not
        // followed to failed. For example, tapping rl_deal sends "3".
        switch (view.getId()) {
            case R.id.rl_all:
                f_orderstatu = "6";
                break;
            case R.id.rl_no_follow:
                f_orderstatu = "0";
                break;
            case R.id.rl_on_follow:
                f_orderstatu = "1";
                break;
            case R.id.rl_bespeak:
                f_orderstatu = "2";
                break;
            case R.id.rl_deal:
                f_orderstatu = "3";
                break;
            case R.id.rl_defeat:
                f_orderstatu = "4";
                break;
            case R.id.rl_fail:
                f_orderstatu = "5";
                break;
        }
        // Both extras are sent on every row tap; the fixed tag "adll" goes along with the status
        // for the filter screen to read.
        bundle.putString("f_orderstatu", f_orderstatu);
        bundle.putString("tag", "adll");
        ActivitySkipUtil.skipActivity(this, CustSizerActivity.class, bundle);
    }
    /**
     * Shows the loading indicator and posts the count request; the answer arrives later in the
     * overload below, which hides the indicator again.
     */
    private void CustomerNum(){
        loadStart();
        Map<String, String> map = new HashMap<>();
        map.put("reqCode", "getSendOrderCountByStatus");
        map.put("f_org_id", mProvider.getUserInfo().getF_org_id());
        map.put("f_mcid", mProvider.getUserInfo().getUserid());
        mProvider.CustomerNum(map);
    }
    /**
     * The event bus delivers the response here by matching this tag string to the one the response
     * is posted with, so the two must stay identical.
     */
    @Subscriber(tag = "get SendOrderCount By Status")
    private void CustomerNum(HttpMethod method){
        loadFinish();
        String errCode = method.data().getString("errCode");
        String message = method.data().getString("message");
        String totalNum = method.data().getString("totalNum");
        String tofollowNum = method.data().getString("tofollowNum");
        String followingNum = method.data().getString("followingNum");
        String bookedNum = method.data().getString("bookedNum");
        String dealNum = method.data().getString("dealNum");
        String defeatedNum = method.data().getString("defeatedNum");
        String expiredNum = method.data().getString("expiredNum");
        // Counters change only when errCode is "0"; for any other code the labels keep their
        // previous text. A totalNum of "12" shows as "共12个".
        if ("0".equals(errCode)) {
            tvCusAll.setText("共" + totalNum +"个");
            tvNoFollow.setText("共" + tofollowNum +"个");
            tvOnFollow.setText("共" + followingNum +"个");
            tvBespeak.setText("共" + bookedNum +"个");
            tvDeal.setText("共" + dealNum +"个");
            tvDefeat.setText("共" + defeatedNum +"个");
            tvFail.setText("共" + expiredNum +"个");

        }else if (errCode.equals("4369")) {
        }
    }
    @Override
    protected void onResume() {
        // Requesting the counts here instead of in onNewInit refreshes them whenever the user
        // comes back from the filter or add screens.
        super.onResume();
        CustomerNum();
    }
}
