/*
 * Shows five bundled logo bitmaps in a horizontal RecyclerView and forwards taps on them.
 * MorePicAdapter marks the tapped item checked and calls back with its index. For every index
 * except 0, the fragment then posts that item's Bitmap on the default EventBus under the tag
 * pic_tag. The first item is created already checked.
 */
package com.ixdarel.userdvehiclemerchant.vehiclemanager.engine.takephotos;

import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.ixdarel.userdvehiclemerchant.R;
import com.ixdarel.userdvehiclemerchant.subcriber.SubcriberFragment;
import com.ixdarel.userdvehiclemerchant.vehiclemanager.engine.takephotos.adapter.MorePicAdapter;

import java.util.ArrayList;
import java.util.List;

import org.simple.eventbus.EventBus;

public class MorePicFrag extends SubcriberFragment {
    private View inflate;
    private RecyclerView recy;
    private List<MorePicItem> list;
    private MorePicAdapter adapter;

    @Override
    protected View onNewInit(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        inflate = layoutInflater.inflate(R.layout.layout_morepic_recybg,viewGroup,false);

        RecyclerView recy = (RecyclerView) inflate.findViewById(R.id.more_pic_recy);

        // The field must be set before initView runs, because initView configures recy through it.
        this.recy = recy;

        initView();
        return inflate;
    }

    private void initView() {
        list = new ArrayList<>();

        // Item 0 starts checked, and tapping it posts nothing because of the index check in the
        // callback.
        MorePicItem item0 = new MorePicItem(true, BitmapFactory.decodeResource(getResources(),R.drawable.logo_1));

        MorePicItem item1 = new MorePicItem(BitmapFactory.decodeResource(getResources(),R.drawable.logo_2));

        MorePicItem item2 = new MorePicItem(BitmapFactory.decodeResource(getResources(),R.drawable.logo_3));
        MorePicItem item3 = new MorePicItem(BitmapFactory.decodeResource(getResources(),R.drawable.logo_4));
        MorePicItem item4 = new MorePicItem(BitmapFactory.decodeResource(getResources(),R.drawable.logo_5));
        list.add(item0);
        list.add(item1);
        list.add(item2);
        list.add(item3);
        list.add(item4);

        // The adapter holds this same list object, so the check flags it changes are visible here,
        // and list.get(i) in the callback returns the tapped item.
        adapter = new MorePicAdapter(getActivity(), list);
        recy.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false));

        recy.setAdapter(adapter);

        adapter.setContentclick(new MorePicAdapter.onContentclick() {
            @Override
            public void getloction(int i) {

                if (i != 0){
                    // Subscribers registered for pic_tag receive the Bitmap itself. For example,
                    // tapping the third image (index 2) posts the bitmap decoded from logo_3.
                    EventBus.getDefault().post(list.get(i).getBitmap(),"pic_tag");
                }
            }
        });
    }
}
