/*
 * A screen where the user picks a preparation item, either by tapping one of seven fixed titles or
 * by typing a name, and sends the choice back over the EventBus. onNewInit reads two intent
 * extras, registers for events and builds the list. Titles posted by SelReadyItemAdapter arrive in
 * obtainItem, and typed text arrives through the input's watcher; each of these overwrites
 * itemname, so the last change wins. On confirm, the two extras and itemname are packed into a
 * SelItems, posted under TAG_ITEM_READY_RESULT, and the screen finishes.
 */
package com.ixdarel.userdvehiclemerchant.vehiclemanager.engine.vehicledetail.edit;

import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ixdarel.userdvehiclemerchant.R;
import com.ixdarel.userdvehiclemerchant.subcriber.SubcriberActivity;
import com.ixdarel.userdvehiclemerchant.vehiclemanager.engine.vehicledetail.ModelDetail;
import com.ixdarel.userdvehiclemerchant.vehiclemanager.engine.vehicledetail.edit.model.SelItems;
import com.ixdarel.userdvehiclemerchant.widget.FullyGridLayoutManager;
import com.ixdarel.userdvehiclemerchant.widget.SpacesItemDecoration;

import java.util.ArrayList;
import java.util.List;

import org.simple.eventbus.EventBus;
import org.simple.eventbus.Subscriber;

public class SelectReadyItemActivity extends SubcriberActivity {

    /**
     * The adapter posts row titles to this screen under TAG_ITEM_READY, and the final choice is
     * posted under TAG_ITEM_READY_RESULT.
     */
    public static final String TAG_ITEM_READY = "SelectReadyItemActivity";
    public static final String TAG_ITEM_READY_RESULT = "SelectReadyItemActivity_Result";


    private List<String> mSelReaT = new ArrayList<>();
    private List<ModelDetail> mSelReadyDatasList = new ArrayList<>();
    private ModelDetail mSelReaC = new ModelDetail();


    private SelReadyItemAdapter<ModelDetail> modelDetailSelReadyItemAdapter;
    private RecyclerView mRcBasicVd;
    private FullyGridLayoutManager mBasicDetailLM;

    private RelativeLayout mRlAddSaleInfo;
    private LinearLayout mLl_sel_ready_item_input;
    private EditText edt_output_search_text_vehicle_manage;
    private TextView tv_search_output_vehicle_manage;


    /**
     * posReady is the title that starts out selected, and "请选择" makes the adapter select the first
     * row. itemname keeps the "未选择" sentinel until text is typed or a title is received.
     */
    private String posReady = "请选择";
    private int posReadyItemPos = -1;
    private SelItems selitems = new SelItems();
    private String itemname = "未选择";

    @Override
    protected void onNewInit(Bundle savedInstanceState) {
        setContentView(R.layout.activity_vehicle_detail);
        initTitle("选择整备项", true, this);
        // The launching intent must carry extras; getExtras() returns null without them. Both
        // values are passed back unchanged in the SelItems result.
        posReady = getIntent().getExtras().getString("整备项小位置");
        posReadyItemPos = getIntent().getExtras().getInt("整备项大位置");
        // Registration lets obtainItem receive titles from the adapter, and it is paired with
        // unregister in onDestroy.
        EventBus.getDefault().register(this);
        initReadySel();
    }


    private void initReadySel() {

        mRlAddSaleInfo = ((RelativeLayout) findViewById(R.id.rl_add_sale_info));
        mLl_sel_ready_item_input = ((LinearLayout) findViewById(R.id.ll_sel_ready_item_input));
        edt_output_search_text_vehicle_manage = ((EditText) findViewById(R.id.edt_output_search_text_vehicle_manage_sel));
        tv_search_output_vehicle_manage = ((TextView) findViewById(R.id.tv_search_output_vehicle_manage));
        edt_output_search_text_vehicle_manage.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void afterTextChanged(Editable editable) {
                itemname = editable.toString();
            }
        });
        tv_search_output_vehicle_manage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // "未选择" means nothing was typed or tapped. Clearing the input sets itemname to "",
                // which is rejected the same way.
                if (itemname.equals("未选择") || itemname.isEmpty()) {
                    toastMsg("请修改选择整备项目");
                } else {
                    selitems.setPos(posReady);
                    selitems.setName(itemname);
                    selitems.setSelpos(posReadyItemPos);
                    EventBus.getDefault().post(selitems, TAG_ITEM_READY_RESULT);
                    finish();
                }
            }
        });
        mRlAddSaleInfo.setVisibility(View.GONE);
        mLl_sel_ready_item_input.setVisibility(View.VISIBLE);


        // Clearing first keeps a repeated initialisation from duplicating rows.
        if (!mSelReaT.isEmpty()) {
            mSelReaT.clear();
        }

        // These titles appear in this order at positions 1–7, below the header.
        mSelReaT.add("喷漆");
        mSelReaT.add("真皮");
        mSelReaT.add("玻璃");
        mSelReaT.add("清洗内饰");
        mSelReaT.add("打蜡抛光");
        mSelReaT.add("发动机清洗");
        mSelReaT.add("钣喷维修");

        if (!mSelReadyDatasList.isEmpty()) {
            mSelReadyDatasList.clear();
        }
        mSelReaC.setSprary("有");
        mSelReaC.setDermis("无");
        mSelReaC.setGlass("有");
        mSelReaC.setClean_interior("有");
        mSelReaC.setThrow_light("有");
        mSelReaC.setEngine_cleaning("有");
        mSelReaC.setSpray_repair("有");
        // This single ModelDetail is handed to the adapter as dataList.
        mSelReadyDatasList.add(mSelReaC);

        mRcBasicVd = (RecyclerView) findViewById(R.id.rc_basic_vd);
        modelDetailSelReadyItemAdapter = new SelReadyItemAdapter<>(this);
        // A one-column grid where every item spans one column, laid out vertically, so it behaves
        // like a list.
        mBasicDetailLM = new FullyGridLayoutManager(this, 1);
        mBasicDetailLM.setOrientation(LinearLayoutManager.VERTICAL);
        mBasicDetailLM.setSmoothScrollbarEnabled(true);
        mBasicDetailLM.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                return 1;
            }
        });
        mRcBasicVd.setItemViewCacheSize(1);
        mRcBasicVd.setHasFixedSize(true);
        mRcBasicVd.setLayoutManager(mBasicDetailLM);
        mRcBasicVd.setAdapter(modelDetailSelReadyItemAdapter);
        mRcBasicVd.addItemDecoration(new SpacesItemDecoration(3));
        mRcBasicVd.setFocusable(false);
        // The header is added before refresh so that position 0 is the header and the titles start
        // at 1, which matches the adapter's p = position - 1.
        modelDetailSelReadyItemAdapter.addHeaderView(modelDetailSelReadyItemAdapter.getLayout(R.layout.head_vehicle_detail));
        modelDetailSelReadyItemAdapter.refresh(mSelReaT, mSelReadyDatasList, "请选择整备项目", posReady);
    }

    @Override
    protected void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    /**
     * Receives the auto-selected or tapped title from the adapter, so confirming without typing
     * sends that title.
     */
    @Subscriber(tag = TAG_ITEM_READY)
    private void obtainItem(String msg) {
        itemname = msg;
    }

}
