/*
 * Shows a drop-down popup listing car brands, depts or types, depending on type 0, 1 or any other
 * value. The constructor shows the popup under the anchor view, then fills the list. Each chosen
 * model becomes a SortModel with a pinyin first letter or "#", and the list is sorted with
 * PinyinComparator. Touching a side-bar letter scrolls to that group. A click looks up the
 * matching info object by id, posts it on EventBus under "getBrand", "getDept" or "getType", and
 * dismisses the popup.
 */
package com.ixdarel.userdvehiclemerchant.vehiclemanager.addcar;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.ixdarel.userdvehiclemerchant.R;
import com.ixdarel.userdvehiclemerchant.customer.bean.CarBrandInfo;
import com.ixdarel.userdvehiclemerchant.customer.bean.CarDeptInfo;
import com.ixdarel.userdvehiclemerchant.customer.bean.CarTypeInfo;
import com.ixdarel.userdvehiclemerchant.sortlistview.CharacterParser;
import com.ixdarel.userdvehiclemerchant.sortlistview.PinyinComparator;
import com.ixdarel.userdvehiclemerchant.sortlistview.SideBar;
import com.ixdarel.userdvehiclemerchant.sortlistview.SortAdapter;
import com.ixdarel.userdvehiclemerchant.sortlistview.SortModel;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.simple.eventbus.EventBus;

public class SelPopup {

    private CharacterParser characterParser;
    private SortAdapter mSortAdapter;
    private TextView tvTitle;
    private TextView tvType;
    private PinyinComparator pinyinComparator;
    private SideBar mBar;
    private List<CarBrandInfo> brandModelList = new ArrayList<>();
    private List<CarDeptInfo> deptModelList = new ArrayList<>();
    private List<CarTypeInfo> typeModelList = new ArrayList<>();
    private LinearLayout mLayout;
    private LinearLayout mTopLayout;
    private ListView mListview;
    private Context mContext;
    /**
     * Sorted list behind the adapter; click positions index into it, so it must remain the list
     * passed to SortAdapter.
     */
    private List<SortModel> SourceDateList = new ArrayList<>();
    private PopupWindow mPopupWindow;
    private View view2;
    /**
     * 0 selects the brand list, 1 the dept list, and any other value the type list; filledData and
     * the click handler both branch on it.
     */
    private int type = 0;

    /**
     * The unchecked casts only fail when elements are read, so modelList must hold the class that
     * matches type. The two unused lists stay empty.
     */
    public SelPopup(Context context, List<?> modelList, int type, View view2){
            this.mContext = context;
        this.type = type;
        if(type == 0){
            this.brandModelList = (List<CarBrandInfo>) modelList;
        }else if(type == 1){
            this.deptModelList = (List<CarDeptInfo>) modelList;
        }else {
            this.typeModelList = (List<CarTypeInfo>) modelList;
        }
        this.view2 = view2;
        // showPop must run first, because initDate and filledData use the views and popup it
        // creates.
        showPop();
        initDate(type);
    }

    private void showPop() {
        View view = LayoutInflater.from(mContext).inflate(R.layout.sel_pop_brand, null);
        tvTitle= (TextView) view.findViewById(R.id.tv_title);
        tvType= (TextView) view.findViewById(R.id.tv_type);
        mLayout = (LinearLayout) view.findViewById(R.id.layout);
        mListview = (ListView) view.findViewById(R.id.list_car);
        mTopLayout = (LinearLayout) view.findViewById(R.id.linear_top);
        //这里需要定义为0，不然列表之间会有分隔线
        mListview.setDividerHeight(0);
        //初始化字母列表
        mBar = (SideBar) view.findViewById(R.id.sidebar_car);
        mPopupWindow = new PopupWindow(view, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT,true);
        // A non-null background lets the outside-touch setting dismiss the popup.
        mPopupWindow.setBackgroundDrawable(new BitmapDrawable());
        // 设置外部可点击
        mPopupWindow.setOutsideTouchable(true);
        mPopupWindow.setFocusable(true);
        // 设置动画
        mPopupWindow.setAnimationStyle(R.style.RightFade);
        // Shown below the anchor, shifted 190 pixels right.
        mPopupWindow.showAsDropDown(view2,190,0);
        // The content width is the anchor width minus the same 190 offset; a 1080-pixel anchor
        // gives 890. The anchor must already be laid out, or getWidth returns 0.
        int width = view2.getWidth();
        ViewGroup.LayoutParams layoutParams = mLayout.getLayoutParams();
        layoutParams.width=width-190;
        mLayout.setLayoutParams(layoutParams);
    }

    private void initDate(final int type) {
        //实例化汉字转拼音类
        characterParser = CharacterParser.getInstance();
        pinyinComparator = new PinyinComparator();
        // Every branch ends in filledData, which branches again on the field type (the same value
        // as this parameter).
        if(type == 0){
            String[] mdate = new String[brandModelList.size()];
            for(int i = 0; i < brandModelList.size(); i++){
                mdate[i] = brandModelList.get(i).getName();
            }
            SourceDateList = filledData();
        }else if(type == 1){
            String[] mdate = new String[deptModelList.size()];
            for(int i = 0; i < deptModelList.size(); i++){
                mdate[i] = deptModelList.get(i).getName();
            }
            SourceDateList = filledData();
        }else{
            String[] mdate = new String[typeModelList.size()];
            for(int i = 0; i < typeModelList.size(); i++){
                mdate[i] = typeModelList.get(i).getName();
            }
            SourceDateList = filledData();
        }
        // 根据a-z进行排序源数据
        Collections.sort(SourceDateList, pinyinComparator);
        mSortAdapter = new SortAdapter(mContext,SourceDateList);
        mListview.setAdapter(mSortAdapter);
        //设置右侧触摸监听
        mBar.setOnTouchingLetterChangedListener(new SideBar.OnTouchingLetterChangedListener() {
            @Override
            public void onTouchingLetterChanged(String s) {
                //该字母首次出现的位置
                int position = mSortAdapter.getPositionForSection(s.charAt(0));
                // -1 means no item starts with that letter, so the list stays where it is.
                if(position != -1){
                    mListview.setSelection(position);
                }
            }
        });

        mListview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if(type == 0){
                    // The position refers to the sorted list, so the original model is found by
                    // its stored id, not by index.
                    EventBus.getDefault().post(getBrandInfo(SourceDateList.get(position).getBrandId()), "getBrand");
                }else if(type == 1){
                    EventBus.getDefault().post(getDeptInfo(SourceDateList.get(position).getBrandId()), "getDept");
                }else{
                    EventBus.getDefault().post(getTypeInfo(SourceDateList.get(position).getBrandId()), "getType");
                }
                mPopupWindow.dismiss();
            }
        });
    }

    /**
     * Linear search on getId; it returns null when nothing matches, and the click handler posts
     * that null unchanged.
     */
    private CarBrandInfo getBrandInfo(String brandId){
        CarBrandInfo brandModel;
        for(int i =0; i < brandModelList.size(); i++){
            if(brandId.equals(brandModelList.get(i).getId())){
                brandModel = brandModelList.get(i);
                return  brandModel;
            }
        }
        return null;
    }

    private CarDeptInfo getDeptInfo(String brandId){
        CarDeptInfo deptModel;
        for(int i =0; i < deptModelList.size(); i++){
            if(brandId.equals(deptModelList.get(i).getId())){
                deptModel = deptModelList.get(i);
                return  deptModel;
            }
        }
        return null;
    }

    private CarTypeInfo getTypeInfo(String brandId){
        CarTypeInfo typeModel;
        for(int i =0; i < typeModelList.size(); i++){
            if(brandId.equals(typeModelList.get(i).getId())){
                typeModel = typeModelList.get(i);
                return  typeModel;
            }
        }
        return null;
    }

    /**
     * Also sets the popup title texts for the chosen kind before building the list.
     */
    private List<SortModel> filledData() {
        List<SortModel> mSortList = new ArrayList<>();
        if(type == 0){
            tvTitle.setText("选择品牌");
            tvType.setText("全部品牌");
            for(int i=0; i < brandModelList.size(); i++){
                SortModel mSortModel = new SortModel();
                mSortModel.setName(brandModelList.get(i).getName());
                // Brand and dept entries store getTid as the id, while the type branch below
                // stores getId.
                mSortModel.setBrandId(brandModelList.get(i).getTid());
                //汉字转换成拼音
                String pinyin = characterParser.getSelling(brandModelList.get(i).getName());
                // Takes the first pinyin character in upper case; a name starting with "b" in
                // pinyin gets "B", and anything not A–Z falls into "#". An empty pinyin string
                // makes substring throw.
                String sortString = pinyin.substring(0,1).toUpperCase();
                // 正则表达式，判断首字母是否是英文字母
                if(sortString.matches("[A-Z]")){
                    mSortModel.setSortLetters(sortString.toUpperCase());
                }else{
                    mSortModel.setSortLetters("#");
                }
                mSortList.add(mSortModel);
            }
        }else if(type == 1){
            tvTitle.setText("选择车系");
            tvType.setText("全部车系");
            for(int i=0; i < deptModelList.size(); i++){
                SortModel mSortModel = new SortModel();
                mSortModel.setName(deptModelList.get(i).getName());
                mSortModel.setBrandId(deptModelList.get(i).getTid());
                //汉字转换成拼音
                String pinyin = characterParser.getSelling(deptModelList.get(i).getName());
                String sortString = pinyin.substring(0,1).toUpperCase();
                // 正则表达式，判断首字母是否是英文字母
                if(sortString.matches("[A-Z]")){
                    mSortModel.setSortLetters(sortString.toUpperCase());
                }else{
                    mSortModel.setSortLetters("#");
                }
                mSortList.add(mSortModel);
            }
        }else{
            tvTitle.setText("选择车型");
            tvType.setText("全部车型");
            for(int i=0; i < typeModelList.size(); i++){
                SortModel mSortModel = new SortModel();
                mSortModel.setName(typeModelList.get(i).getName());
                mSortModel.setBrandId(typeModelList.get(i).getId());
                //汉字转换成拼音
                String pinyin = characterParser.getSelling(typeModelList.get(i).getName());
                String sortString = pinyin.substring(0,1).toUpperCase();
                // 正则表达式，判断首字母是否是英文字母
                if(sortString.matches("[A-Z]")){
                    mSortModel.setSortLetters(sortString.toUpperCase());
                }else{
                    mSortModel.setSortLetters("#");
                }
                mSortList.add(mSortModel);
            }
        }
        return mSortList;
    }

    public int getheight(){
        // Returns 0 until the header has been laid out.
        return mTopLayout.getHeight();
    }

    public void setDismissListener(PopupWindow.OnDismissListener onDismissListener){
        // The popup is already showing when this is called, so the listener covers only dismissals
        // after that.
        mPopupWindow.setOnDismissListener(onDismissListener);
    }
}
