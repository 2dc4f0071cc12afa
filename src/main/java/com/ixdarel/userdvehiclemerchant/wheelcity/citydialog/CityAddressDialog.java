/*
 * Builds a dialog holding three linked number pickers for province, city and district, filled from
 * the local City table. Call builder() before setView, the button setters or show, because they
 * use the views it inflates; dialogm() makes the picker view that is normally passed to setView.
 * Changing the province reloads the cities and then the districts, and changing the city reloads
 * the districts. Each list field matches its picker's names index for index, so a picker value
 * indexes straight into its list. Confirming posts the three current choices on the event bus and
 * dismisses the dialog.
 */
package com.ixdarel.userdvehiclemerchant.wheelcity.citydialog;

import android.app.Activity;
import android.app.Dialog;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.NumberPicker;

import com.ixdarel.userdvehiclemerchant.R;
import com.ixdarel.userdvehiclemerchant.database.City;
import com.ixdarel.userdvehiclemerchant.database.SqlLiteDao;

import java.util.ArrayList;
import java.util.List;

import org.simple.eventbus.EventBus;

/**
 * 省、市、区三级滚轮选择框，数据取自本地 City 表（SqlLiteDao.find(上级 id)）。
 * 点"保存"时把 [省, 市, 区] 发到 TAG；没有下级或区滚轮被隐藏时该级是名称为"未选择"的 City。
 */
public class CityAddressDialog {
    public static final String TAG = "com.ixdarel.userdvehiclemerchant.citydialog.CityAddressDialog";
    private static final String NOT_SELECTED = "未选择";

    private Activity mActivity;
    private Dialog mDialog;
    private Display mDisplay;
    private LinearLayout mLlBg;
    private FrameLayout mFlContent;
    private Button mBtnNeg;
    private Button mBtnPos;

    private SqlLiteDao mSqlDao;
    private NumberPicker mNpProvince;
    private NumberPicker mNpCity;
    private NumberPicker mNpCcity;
    private List<City> mProvinces = new ArrayList<City>();
    private List<City> mCities = new ArrayList<City>();
    private List<City> mCcities = new ArrayList<City>();
    /**
     * Kept apart from the picker so it can be set before dialogm creates the pickers, and so
     * postSelected knows whether to report the district.
     */
    private int mCcityVisible = View.VISIBLE;

    public CityAddressDialog(Activity activity) {
        this.mActivity = activity;
        WindowManager windowManager = (WindowManager) activity.getSystemService(Activity.WINDOW_SERVICE);
        mDisplay = windowManager.getDefaultDisplay();
        // Takes the shared DAO for this activity; no query runs until dialogm.
        mSqlDao = SqlLiteDao.getInstance(activity);
    }

    /**
     * 生成三级滚轮视图
     */
    public View dialogm() {
        View view = LayoutInflater.from(mActivity).inflate(R.layout.view_city_wheel, null);
        mNpProvince = (NumberPicker) view.findViewById(R.id.np_city_province);
        mNpCity = (NumberPicker) view.findViewById(R.id.np_city_city);
        mNpCcity = (NumberPicker) view.findViewById(R.id.np_city_ccity);
        // Blocks focus on each picker's inner text field, so the soft keyboard does not open and
        // values change only by scrolling.
        mNpProvince.setDescendantFocusability(NumberPicker.FOCUS_BLOCK_DESCENDANTS);
        mNpCity.setDescendantFocusability(NumberPicker.FOCUS_BLOCK_DESCENDANTS);
        mNpCcity.setDescendantFocusability(NumberPicker.FOCUS_BLOCK_DESCENDANTS);
        // Applies any visibility set earlier through setCcityVisible, since mNpCcity did not exist
        // at that point.
        mNpCcity.setVisibility(mCcityVisible);

        // Provinces are the children of parent id "0". Loading them first lets updateCities read
        // the province picker at index 0 and cascade down to the districts.
        mProvinces = findChildren("0");
        fillPicker(mNpProvince, mProvinces);
        updateCities();
        mNpProvince.setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {
            @Override
            public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                updateCities();
            }
        });
        mNpCity.setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {
            @Override
            public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                updateCcities();
            }
        });
        return view;
    }

    /**
     * 区（县）滚轮的显示状态
     */
    public void setCcityVisible(int visible) {
        mCcityVisible = visible;
        // Before dialogm runs there is no picker yet, so the stored value is applied when the
        // picker is created.
        if (mNpCcity != null) {
            mNpCcity.setVisibility(visible);
        }
    }

    public CityAddressDialog builder() {
        View view = LayoutInflater.from(mActivity).inflate(R.layout.dialog_city_address, null);
        mLlBg = (LinearLayout) view.findViewById(R.id.ll_city_dialog_bg);
        mFlContent = (FrameLayout) view.findViewById(R.id.fl_city_dialog_content);
        mBtnNeg = (Button) view.findViewById(R.id.btn_city_dialog_neg);
        mBtnPos = (Button) view.findViewById(R.id.btn_city_dialog_pos);
        mDialog = new Dialog(mActivity, R.style.dialog_entry);
        mDialog.setContentView(view);
        // The dialog body takes 85% of the screen width, e.g. 918 px on a 1080 px display, and its
        // height comes from its content.
        mLlBg.setLayoutParams(new FrameLayout.LayoutParams((int) (mDisplay.getWidth() * 0.85),
                LinearLayout.LayoutParams.WRAP_CONTENT));
        // 默认两个按钮都只关闭
        mBtnNeg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mDialog.dismiss();
            }
        });
        mBtnPos.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Posts before dismissing, so the choices are read while the pickers still hold
                // them.
                postSelected();
                mDialog.dismiss();
            }
        });
        return this;
    }

    public CityAddressDialog setView(View view) {
        // A null view leaves the current content unchanged.
        if (view != null) {
            mFlContent.removeAllViews();
            mFlContent.addView(view);
        }
        return this;
    }

    public CityAddressDialog setNegativeButton(String text, final View.OnClickListener listener) {
        mBtnNeg.setText(text);
        mBtnNeg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onClick(v);
                }
                mDialog.dismiss();
            }
        });
        return this;
    }

    public CityAddressDialog setPositiveButton(String text, final View.OnClickListener listener) {
        mBtnPos.setText(text);
        mBtnPos.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The order is: post the selection, then run the caller's listener, then dismiss.
                postSelected();
                if (listener != null) {
                    listener.onClick(v);
                }
                mDialog.dismiss();
            }
        });
        return this;
    }

    public void show() {
        mDialog.show();
    }

    /**
     * 发出选中的省、市、区
     */
    private void postSelected() {
        List<City> selected = new ArrayList<City>();
        selected.add(selectedOf(mNpProvince, mProvinces));
        selected.add(selectedOf(mNpCity, mCities));
        // When the district picker is hidden, its loaded list is ignored and a placeholder fills
        // the third slot, so the posted list always has three entries.
        if (mCcityVisible == View.VISIBLE) {
            selected.add(selectedOf(mNpCcity, mCcities));
        } else {
            selected.add(notSelected());
        }
        EventBus.getDefault().post(selected, TAG);
    }

    private City selectedOf(NumberPicker picker, List<City> list) {
        // Covers a picker that is not built yet and an empty list. An empty list's picker shows
        // only the placeholder row at index 0, which has no City behind it.
        if (picker == null || list.isEmpty()) {
            return notSelected();
        }
        return list.get(picker.getValue());
    }

    private City notSelected() {
        // A new City with only its name set here.
        City city = new City();
        city.setName(NOT_SELECTED);
        return city;
    }

    private List<City> findChildren(String parentId) {
        List<City> list = mSqlDao.find(parentId);
        // A null result from the DAO becomes an empty list, so callers can test isEmpty without a
        // null check.
        return list == null ? new ArrayList<City>() : list;
    }

    private void updateCities() {
        // With no provinces, the city list is emptied instead of indexing into an empty list.
        if (mProvinces.isEmpty()) {
            mCities = new ArrayList<City>();
        } else {
            // The picker value is an index into mProvinces because fillPicker writes names in list
            // order; e.g. value 2 loads the children of the third province.
            mCities = findChildren(String.valueOf(mProvinces.get(mNpProvince.getValue()).getId()));
        }
        fillPicker(mNpCity, mCities);
        // The city picker was just refilled and set to 0, so the districts must follow.
        updateCcities();
    }

    private void updateCcities() {
        if (mCities.isEmpty()) {
            mCcities = new ArrayList<City>();
        } else {
            mCcities = findChildren(String.valueOf(mCities.get(mNpCity.getValue()).getId()));
        }
        fillPicker(mNpCcity, mCcities);
    }

    /**
     * 把名称填进滚轮，没有数据时只显示"未选择"
     */
    private void fillPicker(NumberPicker picker, List<City> list) {
        String[] names;
        if (list.isEmpty()) {
            names = new String[]{NOT_SELECTED};
        } else {
            names = new String[list.size()];
            for (int i = 0; i < list.size(); i++) {
                names[i] = list.get(i).getName();
            }
        }
        // Clearing the old names before changing the range keeps the picker from pairing, say, 20
        // old names with a range of 0..0, or the reverse, while the range moves.
        picker.setDisplayedValues(null);
        picker.setMinValue(0);
        picker.setMaxValue(names.length - 1);
        picker.setDisplayedValues(names);
        // Returns to the first row so the value is always a valid index into the new list.
        picker.setValue(0);
        // Without wrapping, scrolling stops at the first and last entries.
        picker.setWrapSelectorWheel(false);
    }
}
