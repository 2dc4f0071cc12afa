/*
 * Shows a list of strings passed in the launching intent and reports the user's pick back through
 * the EventBus. The intent extras supply the list, a title and a tag. initView reads them after
 * binding the views, and the inner adapter renders the list field. Tapping a row posts that row's
 * index under the caller's tag and closes the activity, so the caller must subscribe with the same
 * tag and map the index back onto its own list.
 */
package com.ixdarel.userdvehiclemerchant.vehiclemanager.select;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.ixdarel.userdvehiclemerchant.R;
import com.ixdarel.userdvehiclemerchant.subcriber.SubcriberActivity;

import java.util.ArrayList;
import java.util.List;

import org.simple.eventbus.EventBus;

public class SelectActivity extends SubcriberActivity {
    /**
     * Holds the ButterKnife binding made in initView; onDestroy releases it, so initView must have
     * run before the activity is destroyed.
     */
    Unbinder mBinder;
    @BindView(R.id.listview)
    ListView listview;
    private MyBaseAdapter adapter;
    private List<String> list = new ArrayList<>();
    private String title,tag;

    @Override
    protected void onNewInit(Bundle savedInstanceState) {
        setContentView(R.layout.activity_select);
        initView();
    }

    private void initView() {
        mBinder= ButterKnife.bind(this);
        // Replaces the empty default list. The extras must carry "list", "title" and "tag",
        // because getExtras is dereferenced with no null check.
        list = getIntent().getExtras().getStringArrayList("list");
        title = getIntent().getExtras().getString("title");
        tag=getIntent().getExtras().getString("tag");
        initTitle(title, true, this);
        adapter = new MyBaseAdapter();
        listview.setAdapter(adapter);
        listview.setDividerHeight(0);
        listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Posts the position as an Integer rather than the row text, so tapping the third
                // row sends 2.
                EventBus.getDefault().post(position, tag);
                finish();
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        mBinder.unbind();
    }

    class MyBaseAdapter extends BaseAdapter {
        @Override
        public int getCount() {
            return list.size();
        }

        @Override
        public Object getItem(int position) {
            return list.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // Inflates a new row on every call and fills its single TextView with the string at
            // that position.
            convertView = LayoutInflater.from(SelectActivity.this).inflate(R.layout.item_select, null);
            TextView tv = (TextView) convertView.findViewById(R.id.tv);
            tv.setText(list.get(position));
            return convertView;
        }
    }
}
