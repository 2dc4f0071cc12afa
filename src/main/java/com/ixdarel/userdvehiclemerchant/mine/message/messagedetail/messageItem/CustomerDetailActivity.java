/*
 * Shows a customer detail screen: a list with a customer base-info header above ten rows built
 * from default Record objects. Each row's painting callback looks up the follow, people, car and
 * remark text views but sets none of them, so rows show the layout as inflated. initView attaches
 * the header, creates the adapter, lets initData add the records, and then sets the adapter on the
 * list.
 */
package com.ixdarel.userdvehiclemerchant.mine.message.messagedetail.messageItem;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.ixdarel.android.frame.utils.ListAdapter;
import com.ixdarel.userdvehiclemerchant.R;
import com.ixdarel.userdvehiclemerchant.guest.guestmodel.Record;
import com.ixdarel.userdvehiclemerchant.subcriber.SubcriberActivity;

import java.util.List;

/**
 * 客户详情Acttivity
 */
public class CustomerDetailActivity extends SubcriberActivity {

    private List<String> images;
    private View mHeardView;
    private ListAdapter<Record> mFollowAdapter;
    private ListView mFollowList;

    @Override
    protected void onNewInit(Bundle savedInstanceState) {
        setContentView(R.layout.activity_messge_item_detail);
        initView();
    }

    private void initView() {
        mFollowList = (ListView) findViewById(R.id.lv_follow_info);
        mHeardView = LayoutInflater.from(this).inflate(R.layout.view_cutomer_base_info, null, true);
        // The header is added before the adapter is set, so it appears above the ten rows.
        mFollowList.addHeaderView(mHeardView);
        mFollowAdapter = new ListAdapter<Record>(this, R.layout.list_item_guestdetail) {
            @Override
            protected void onPaint(View view, final Record item, int position) {
                TextView mFollow = (TextView) view.findViewById(R.id.tv_follow);
                TextView mPeople = (TextView) view.findViewById(R.id.tv_people);
                TextView mCarType = (TextView) view.findViewById(R.id.tv_car);
                TextView mRemark = (TextView) view.findViewById(R.id.tv_remark);
            }
        };
        initData();
        mFollowList.setAdapter(mFollowAdapter);
        mFollowAdapter.notifyDataSetChanged();
    }

    private void initData() {
        // Adds ten empty records as the list's rows; the count alone decides how many rows appear.
        for (int i = 0; i < 10; i++) {
            Record Test = new Record();
            mFollowAdapter.add(Test);
        }


    }
}
