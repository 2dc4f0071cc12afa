/*
 * Lets the merchant pick a province. onNewInit binds the views, wires the list, letter bar, search
 * box and buttons, then requests the city list. The "city list" EventBus reply keeps only
 * top-level rows, turning them into sorted SortModel entries and search suggestions. The chosen
 * name is written to the static BossVerifyLoginActivity.address before finish(), so no result
 * intent is involved. mProvinces is shared by the adapter and the item-click handler, so list
 * positions index it directly.
 */
package com.ixdarel.userdvehiclemerchant.login;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.ixdarel.android.frame.publisher.HttpMethod;
import com.ixdarel.userdvehiclemerchant.R;
import com.ixdarel.userdvehiclemerchant.sortlistview.CharacterParser;
import com.ixdarel.userdvehiclemerchant.sortlistview.PinyinComparator;
import com.ixdarel.userdvehiclemerchant.sortlistview.SideBar;
import com.ixdarel.userdvehiclemerchant.sortlistview.SortAdapter;
import com.ixdarel.userdvehiclemerchant.sortlistview.SortModel;
import com.ixdarel.userdvehiclemerchant.subcriber.SubcriberActivity;
import com.ixdarel.userdvehiclemerchant.widget.CitySideBar;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.simple.eventbus.Subscriber;

/**
 * 选择省份（商户注册用）：省份列表按拼音首字母排列，右侧字母条跳转，上方可输入搜索。
 * 选中的省份写进 BossVerifyLoginActivity.address，返回后由它的 onResume 显示。
 */
public class CheckCityActivity extends SubcriberActivity {

    @BindView(R.id.ProvinceList)
    ListView mProvinceList;
    @BindView(R.id.sidebar_car)
    CitySideBar mBar;
    @BindView(R.id.tv_priven)
    TextView tvPriven;
    @BindView(R.id.tv_loc)
    TextView tvLoc;
    @BindView(R.id.auto_share)
    AutoCompleteTextView etShareCity;
    @BindView(R.id.iv_delete_phone)
    ImageView ivDelete;
    Unbinder unbinder;

    /**
     * Backs mAdapter; the reply handler clears, refills and sorts this same object in place, so
     * the adapter never needs a new list.
     */
    private List<SortModel> mProvinces = new ArrayList<SortModel>();
    private SortAdapter mAdapter;
    private CharacterParser mCharacterParser;
    private PinyinComparator mPinyinComparator;

    @Override
    protected void onNewInit(Bundle savedInstanceState) {
        setContentView(R.layout.activity_check_city);
        // Binding must come before initView, which touches the bound views; the unbinder is
        // released in onDestroy.
        unbinder = ButterKnife.bind(this);
        initLoginTitle("选择省份", true, this);
        initView();
        // initView must run first, because the reply handler uses mCharacterParser, mAdapter and
        // etShareCity, all set up there.
        getCityList();
    }

    private void initView() {
        mCharacterParser = CharacterParser.getInstance();
        mPinyinComparator = new PinyinComparator();
        // 定位到的省份（未定位时为 "未知省份"）
        tvLoc.setText(BossVerifyLoginActivity.address);
        mAdapter = new SortAdapter(this, mProvinces);
        mProvinceList.setAdapter(mAdapter);
        mProvinceList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                checkProvince(mProvinces.get(position).getName());
            }
        });
        // 按住字母时在 tv_priven 上放大显示，并跳到该字母的第一个省份
        mBar.setTextView(tvPriven);
        mBar.setOnTouchingLetterChangedListener(new SideBar.OnTouchingLetterChangedListener() {
            @Override
            public void onTouchingLetterChanged(String s) {
                // Takes the letter's first char; -1 means no province sorts under it, so the list
                // is left where it is.
                int position = mAdapter.getPositionForSection(s.charAt(0));
                if (position != -1) {
                    mProvinceList.setSelection(position);
                }
            }
        });
        // Suggestions appear after a single typed character.
        etShareCity.setThreshold(1);
        etShareCity.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The dropdown adapter set in the reply handler holds plain name strings, hence
                // the String cast.
                checkProvince((String) parent.getItemAtPosition(position));
            }
        });
        etShareCity.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // The clear icon shows only while the box has text.
                if (s.length() > 0) {
                    ivDelete.setVisibility(View.VISIBLE);
                } else {
                    ivDelete.setVisibility(View.GONE);
                }
            }
        });
        addClickListener(ivDelete);
        addClickListener(tvLoc);
    }

    @Override
    protected void onClick(View view) {
        super.onClick(view);
        switch (view.getId()) {
            case R.id.iv_delete_phone:
                etShareCity.setText("");
                break;
            case R.id.tv_loc:
                // 用定位到的省份；没有定位到时留在本页
                if (!"未知省份".equals(BossVerifyLoginActivity.address)) {
                    // Finishing without writing leaves address unchanged, so the caller keeps
                    // showing the located province.
                    finish();
                }
                break;
            default:
                break;
        }
    }

    /**
     * 选中省份，回到商户注册
     */
    private void checkProvince(String name) {
        // Null or empty names are ignored, and the page stays open.
        if (name == null || "".equals(name)) {
            return;
        }
        // The static field is the only channel back to the caller; nothing is passed through
        // setResult.
        BossVerifyLoginActivity.address = name;
        finish();
    }

    /**
     * 查询省份列表
     */
    private void getCityList() {
        // Paired with loadFinish, which the reply handler calls first, for every outcome including
        // errors.
        loadStart();
        mProvider.cityList();
    }

    /**
     * 省份列表：entity 为各级区划（City 表的行），parentid 为 0 的是省份，name 为省份名称
     */
    @Subscriber(tag = "city list")
    private void getCityList(HttpMethod method) {
        // Runs before any branch, so the loading state ends whatever errCode arrives.
        loadFinish();
        String errCode = method.data().getString("errCode");
        String message = method.data().getString("message");
        // 4353 and 4369 get fixed toasts and "0" is success. Any other code shows the server's
        // message if there is one, otherwise nothing.
        if (errCode != null && "4353".equals(errCode)) {
            toastMsg("网络异常，请检查您的网络设置");
        } else if (errCode != null && "4369".equals(errCode)) {
            toastMsg("服务器异常");
        } else if (errCode != null && "0".equals(errCode)) {
            JSONArray entity = method.data().getJSONArray("entity");
            // Cleared before the refill, so a repeated reply replaces the list rather than
            // appending to it.
            mProvinces.clear();
            List<String> names = new ArrayList<String>();
            if (entity != null) {
                for (int i = 0; i < entity.size(); i++) {
                    JSONObject item = entity.getJSONObject(i);
                    String name = item.getString("name");
                    // Only rows whose parentid is exactly the string "0" and that have a non-empty
                    // name are kept; any other parentid skips the row.
                    if (name == null || "".equals(name) || !"0".equals(item.getString("parentid"))) {
                        continue;
                    }
                    SortModel model = new SortModel();
                    model.setName(name);
                    // 拼音首字母不是英文字母的归到 "#"
                    String sortString = mCharacterParser.getSelling(name).substring(0, 1).toUpperCase();
                    if (sortString.matches("[A-Z]")) {
                        model.setSortLetters(sortString);
                    } else {
                        model.setSortLetters("#");
                    }
                    mProvinces.add(model);
                    names.add(name);
                }
            }
            // Sorting happens after the loop, so names, and with it the suggestion dropdown, keeps
            // the server's order while the list view is sorted.
            Collections.sort(mProvinces, mPinyinComparator);
            mAdapter.notifyDataSetChanged();
            // A fresh ArrayAdapter on each reply replaces the previous suggestions.
            etShareCity.setAdapter(new ArrayAdapter<String>(this,
                    android.R.layout.simple_dropdown_item_1line, names));
        } else if (message != null) {
            toastMsg(message);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the bindings after super.onDestroy; the bound views must not be touched
        // afterwards.
        unbinder.unbind();
    }
}
