/*
 * Builds a vehicle detail screen from fixed content. The list's header holds an image banner fed
 * three fixed image entries, and below it are ten rows from default Record objects. The row
 * callback draws nothing, so each row shows the project-cost item layout as inflated. The header
 * is added and the banner set up before initData fills the adapter and the adapter is attached.
 */
package com.ixdarel.userdvehiclemerchant.mine.message.messagedetail.messageItem;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ListView;

import com.ixdarel.android.frame.utils.ListAdapter;
import com.ixdarel.userdvehiclemerchant.R;
import com.ixdarel.userdvehiclemerchant.guest.guestmodel.Record;
import com.ixdarel.userdvehiclemerchant.subcriber.SubcriberActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * 待整修车详情页面
 */
public class HostCarDetailActivity extends SubcriberActivity {

    private List<String> images;
    private View mHeardView;
    private ListView mHostCarList;
    private ListAdapter<Record> mHostCarAdapter;

    @Override
    protected void onNewInit(Bundle savedInstanceState) {
        setContentView(R.layout.activity_messge_item_detail);
        initView();
    }

    private void initView() {
        images = new ArrayList<>();
        images.add("http://pic250.quanjing.com/imageclk007/ic01705079.jpg");
        images.add("http://img4.imgtn.bdimg.com/it/u=2847186418,795570114&fm=21&gp=0.jpg");
        images.add("http://img5.imgtn.bdimg.com/it/u=2412258937,12914578&fm=21&gp=0.jpg");
        mHostCarList = (ListView) findViewById(R.id.lv_follow_info);

        mHeardView = LayoutInflater.from(this).inflate(R.layout.view_host_car_detail_header, null, true);
        mHostCarList.addHeaderView(mHeardView);
        // BannerInit takes the header that holds the banner, the image list and this activity.
        new BannerInit(mHeardView, images, this);
        mHostCarAdapter = new ListAdapter<Record>(this, R.layout.list_item_project_cost) {
            @Override
            protected void onPaint(View view, final Record item, int position) {
            }
        };
        initData();
        mHostCarList.setAdapter(mHostCarAdapter);
        mHostCarAdapter.notifyDataSetChanged();
    }

    private void initData() {
        // Ten default records become the rows; they are added before setAdapter, so the first
        // layout already shows all ten.
        for (int i = 0; i < 10; i++) {
            Record Test = new Record();
            mHostCarAdapter.add(Test);
        }
    }
}
