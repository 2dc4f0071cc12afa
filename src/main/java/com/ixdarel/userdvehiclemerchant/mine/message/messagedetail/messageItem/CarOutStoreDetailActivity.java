/*
 * Builds a vehicle detail screen from fixed content: a list whose header carries an image banner
 * and a "车辆信息" label, above ten rows. The banner gets three fixed image entries. The rows come
 * from default Record objects whose painting callback leaves each row as inflated. initView builds
 * the header and adapter, and then initData fills the adapter before it is attached to the list.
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

import java.util.ArrayList;
import java.util.List;

/**
 * 出库车辆详情页面
 */
public class CarOutStoreDetailActivity extends SubcriberActivity {

    private ListView mCarOutStoreList;
    private View mHeardView;
    private List<String> images;
    private ListAdapter<Record> mCarOutStoreAdapter;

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
        mCarOutStoreList = (ListView) findViewById(R.id.lv_follow_info);
        // The header is inflated without a parent and added to the list before the adapter is set.
        mHeardView = LayoutInflater.from(this).inflate(R.layout.view_car_outstore_detail_header, null, true);
        findViewById(mHeardView, R.id.tv_base_info, TextView.class).setText("车辆信息");
        new BannerInit(mHeardView, images, this);
        mCarOutStoreList.addHeaderView(mHeardView);
        mCarOutStoreAdapter = new ListAdapter<Record>(this, R.layout.list_item_customer_info) {
            @Override
            protected void onPaint(View view, final Record item, int position) {

            }
        };
        initData();
        mCarOutStoreList.setAdapter(mCarOutStoreAdapter);
        mCarOutStoreAdapter.notifyDataSetChanged();
    }

    private void initData() {
        // Ten default records act as the rows; they go into the adapter before it is attached, and
        // the later notify call refreshes the list.
        for (int i = 0; i < 10; i++) {
            Record Test = new Record();
            mCarOutStoreAdapter.add(Test);
        }
    }
}
