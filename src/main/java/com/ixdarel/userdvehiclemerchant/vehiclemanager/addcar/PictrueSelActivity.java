/*
 * Hosts two photo pages, car photos and licence photos, in a ViewPager, and uploads the chosen
 * images when the user taps save. The radio buttons, indicator bars and page position are kept in
 * step. Each page switch resets the shared ImagePicker singleton's selection limit from the static
 * image lists in AddCarActivity. Saving starts one upload per item with status 1 or 2 and counts
 * it in saveImgSum. Each result arrives as an EventBus event in shoosePhoto, which marks the item
 * as status 3 and stores its URL back into AddCarActivity. When the number of successes matches
 * saveImgSum, it posts "setImage" and closes the screen.
 */
package com.ixdarel.userdvehiclemerchant.vehiclemanager.addcar;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.RadioButton;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.ixdarel.android.frame.utils.UploadImageProvider;
import com.ixdarel.userdvehiclemerchant.R;
import com.ixdarel.userdvehiclemerchant.subcriber.SubcriberActivity;
import com.ixdarel.userdvehiclemerchant.vehiclemanager.addcar.bean.YlrImgModel;
import com.ixdarel.userdvehiclemerchant.vehiclemanager.engine.vehicledetail.modifydetail.PicassoImageLoader;
import com.ixdarel.userdvehiclemerchant.vehiclemanager.fragment.CarImgFragment;
import com.ixdarel.userdvehiclemerchant.vehiclemanager.fragment.LicenseImgFragment;
import com.lzy.imagepicker.ImagePicker;

import java.util.ArrayList;
import java.util.List;

import org.simple.eventbus.EventBus;
import org.simple.eventbus.Subscriber;

/**
 * 车辆图片管理界面
 */
public class PictrueSelActivity extends SubcriberActivity implements ViewPager.OnPageChangeListener{

    @BindView(R.id.view_carImg)
     View viewCarImg;
    @BindView(R.id.view_license)
     View viewLicense;
    @BindView(R.id.rb_carImg)
     RadioButton rbCarImg;
    @BindView(R.id.rb_licenseImg)
     RadioButton rbLicenseImg;
    @BindView(R.id.viewpager)
    ViewPager mViewPager;
    @BindView(R.id.ll_title_back)
    View mLinearBack;
    /**
     * Number of uploads started by the current save; shoosePhoto compares it with uploadImgSum to
     * detect completion, and displayImage decrements it when no path was given.
     */
    private int saveImgSum;
    /**
     * Index 0 is the car page and index 1 the licence page; this order must match the radio
     * buttons, the "tag" extra and the position checks in onPageSelected.
     */
    List<Fragment> fragments = new ArrayList<Fragment>();
    Unbinder mBinder;
    /**
     * Count of successful upload callbacks in the current save; any error callback leaves it short
     * of saveImgSum, so the screen stays open.
     */
    int uploadImgSum;

    @Override
    protected void onNewInit(Bundle savedInstanceState) {
        // The content view must be set before initView, because ButterKnife.bind searches the
        // window for the bound views.
        setContentView(R.layout.activity_pictrue_sel);
        initView();
    }

    private void initView(){
        mBinder = ButterKnife.bind(this);
        initTitle("照片管理", true, this);
        mTitleBar.showSaveText(true);
        mTitleBar.setSaveText("保存", 17, 0xff000000);
        mTitleBar.setSaveListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Both counters are reset before every save, so successes counted by an earlier,
                // partly failed attempt cannot make the completion check in shoosePhoto match too
                // early.
                uploadImgSum = 0;
                saveImgSum = 0;
                saveImg();
            }
        });
        mLinearBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
            }
        });

        addClickListener(R.id.rb_carImg);
        addClickListener(R.id.rb_licenseImg);
        // The fragments are added before the adapter is created, because getCount and getItem read
        // this list.
        initFragment();
        FragmentPagerAdapter mFragmentPagerAdapter = new FragmentPagerAdapter(getSupportFragmentManager()){
            @Override
            public Fragment getItem(int position) {
                return fragments.get(position);
            }

            @Override
            public int getCount() {
                return fragments.size();
            }
        };
        mViewPager.setAdapter(mFragmentPagerAdapter);
        mViewPager.setOnPageChangeListener(this);
        // With only two pages, a limit of 2 keeps both fragments alive, so switching tabs never
        // recreates them.
        mViewPager.setOffscreenPageLimit(2);
        // The "tag" extra must be present and numeric ("0" or "1"), or this line throws; it
        // selects the starting page.
        String tag = getIntent().getExtras().getString("tag");
        mViewPager.setCurrentItem(Integer.valueOf(tag));
        //相册选照片配置(初始化)
        if("0".equals(tag)){
            // The car page limit is 12 minus the entries already in the list; for example, 5
            // entries allow 7 more picks.
            initAlbum(12-AddCarActivity.carimageList.size());
        }else if("1".equals(tag)){
            initAlbum(1);
        }
    }
    private void initFragment(){
        fragments.add(new CarImgFragment());
        fragments.add(new LicenseImgFragment());
    }

    @Override
    protected void onClick(View view) {
        super.onClick(view);
        // Changing the page here fires onPageSelected, which updates the picker limit and the
        // indicator bars.
        switch (view.getId()){
            case R.id.rb_carImg:
                mViewPager.setCurrentItem(0);
                break;
            case R.id.rb_licenseImg:
                mViewPager.setCurrentItem(1);
                break;
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
           return super.onKeyDown(keyCode, event);
       }
    /**
     * 根据当前页面设置选中按钮和指示条颜色
     */
    private void controlMsgSer(int msg) {
        // Positions other than 0 and 1 change nothing.
        if (msg==0) {
            rbCarImg.setChecked(true);
            viewCarImg.setBackgroundColor(getResources().getColor(R.color.main_color));
            viewLicense.setBackgroundColor(getResources().getColor(R.color.gray_F4F4F4));
        } else if (msg==1) {
            rbLicenseImg.setChecked(true);
            viewCarImg.setBackgroundColor(getResources().getColor(R.color.gray_F4F4F4));
            viewLicense.setBackgroundColor(getResources().getColor(R.color.main_color));
        }
    }
    /**
     * 初始相册化选照片配置
     */
    private void initAlbum(int seltNum) {
        // ImagePicker is a process-wide singleton, so these settings apply to the next picker
        // opened from either fragment; they are reapplied on every page change.
        ImagePicker imagePicker = ImagePicker.getInstance();
        imagePicker.setImageLoader(new PicassoImageLoader());   //设置图片加载器
        imagePicker.setShowCamera(true);  //显示拍照按钮
        imagePicker.setSelectLimit(seltNum);    //选中数量限制
        imagePicker.setCrop(false);        //不进行裁剪
    }
    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unbinding nulls the view fields through PictrueSelActivity_ViewBinding; a second call
        // would throw IllegalStateException.
        mBinder.unbind();
    }

    @Override
    public void onPageScrolled(int i, float v, int i1) {

    }

    @Override
    public void onPageSelected(int position) {
        if(position == 0){
            // The limit is recomputed from the current list sizes; for example, one licence entry
            // gives a limit of 2 - 1 = 1.
            initAlbum(12-AddCarActivity.carimageList.size());
        }else if(position == 1){
            initAlbum(2-AddCarActivity.licenseimageList.size());
        }
        controlMsgSer(position);
    }

    @Override
    public void onPageScrollStateChanged(int i) {

    }

    /**
     * 保存图片
     */
    private void saveImg(){
        // Both lists need an element 0, or get(0) throws; if either first entry has no image,
        // nothing is uploaded.
        if(AddCarActivity.carimageList.get(0).getImageItem() == null || AddCarActivity.licenseimageList.get(0).getImageItem() == null){
            toastMsg("您有车辆照片或者行驶证照片未上传！");
        }else{
            loadStart("正在上传图片。。。", 0);
            for(int i = 0 ; i < AddCarActivity.carimageList.size(); i++){
                if(AddCarActivity.carimageList.get(i).getImageItem() != null){
                    // Only items with status 1 or 2 are uploaded. Successful items become status
                    // 3, so a later save skips photos that already uploaded.
                    if(AddCarActivity.carimageList.get(i).getStatus() == 1  || AddCarActivity.carimageList.get(i).getStatus() == 2 ){
                        saveImgSum++;
                        Log.i("===carImgPath", "item.path="+AddCarActivity.carimageList.get(i).getImageItem().path);
                        // The tag carries the list index, so the callback can find the entry
                        // again; for example, the third entry becomes "carImg_2".
                        displayImage(AddCarActivity.carimageList.get(i).getImageItem().path, "carImg_"+i);
                    }
                }
            }

            for(YlrImgModel item : AddCarActivity.licenseimageList){
                if(item.getImageItem() != null){
                    if(item.getStatus() == 1 || item.getStatus() == 2){
                        saveImgSum++;
                        Log.i("===licenseImgPath", "item.path="+item.getImageItem().path);
                        // Every licence upload uses the same tag, so its callback always updates
                        // entry 0 and overwrites licenseimgUrl.
                        displayImage(item.getImageItem().path, "licenseImg");
                    }
                }
            }
            // When nothing needed uploading, the dialog closes and the screen finishes without
            // posting "setImage".
            if(saveImgSum == 0){
                loadFinish();
                finish();
            }
        }
    }

    private void displayImage(String imagePath, String imgType) {
        if (imagePath != null) {
            // The upload endpoint is set before each upload and includes the current user's id.
            UploadImageProvider.getInstance().setHttpUrl("http://upload.example/util/upload/uploadImg.do?ticket=YOUR_UPLOAD_TICKET&sysid=2sc&dir=2sc&cid="+mUserInfo.getF_id());
            // The result is posted under "ChoosePhotoFromAlbum", and shoosePhoto reads imgType
            // back from the result's "id" field.
            UploadImageProvider.getInstance().uploadImage(imagePath,"ChoosePhotoFromAlbum",imgType);
        } else {
            // This undoes the increment the caller made for this item, so the completion count
            // still matches.
            saveImgSum--;
            Toast.makeText(this, "failed to get image", Toast.LENGTH_SHORT).show();
        }
    }

    @Subscriber(tag = "ChoosePhotoFromAlbum")
    public void shoosePhoto(JSONObject jsonObject) {
        Log.i("===addImg",jsonObject.toJSONString());
        // getInteger returns null when there is no errCode, and concatenation turns that into
        // "null". So success means the key is absent; even an errCode of 0 is handled as an error.
        String errCode = "" + jsonObject.getInteger("errCode");
        String errName = jsonObject.getString("errName");
        if (errCode.equals("null")) {
            uploadImgSum++;
            JSONArray mArray = jsonObject.getJSONArray("files");
            // Only the first entry of "files" is used.
            JSONObject item = (JSONObject) mArray.get(0);
            String imgUrl = (String) item.get("url");
            Log.i("===addImgUrl","imgUrl="+imgUrl);
            String imgType = (String) jsonObject.get("id");
            if(imgType.contains("carImg")){
                // For example, "carImg_4" has "_" at index 6, so substring(7) gives "4" and entry
                // 4 is updated.
                String index = imgType.substring(imgType.indexOf("_")+1, imgType.length());
                AddCarActivity.carimageList.get(Integer.valueOf(index)).setStatus(3);
                // URLs are appended in the order callbacks arrive, not in list index order.
                AddCarActivity.carimgUrlList.add(imgUrl);
            }else if("licenseImg".equals(imgType)){
                AddCarActivity.licenseimageList.get(0).setStatus(3);
                AddCarActivity.licenseimgUrl = imgUrl;
            }
            // For example, 3 car uploads plus 1 licence upload finish after the 4th success; after
            // any failure the counts never meet until the next save resets them.
            if(saveImgSum == uploadImgSum){
                EventBus.getDefault().post("update", "setImage");
                loadFinish();
                toastMsg("图片保存成功!");
                finish();
            }
        }else{
            // Any error code, 4369 (network) included, ends the loading dialog and asks for a
            // retry.
            loadFinish();
            toastMsg("部分照片上传失败，请稍候重试");
        }
    }
}
