/*
 * Lets the user attach one photo to each of 15 fixed vehicle parts shown in a grid, uploads each
 * photo, and records the results for AddCarActivity. The intent extra "parent" picks the mode. In
 * "add" mode, tapping a cell opens the image picker. onActivityResult stores the pick with status
 * 1 and queues an upload through UploadImageProvider. The result arrives on the EventBus tag
 * "UploadYlrCarImgById" in shoosePhotoById, which sets status 3 on success or 2 on failure and
 * writes into AddCarActivity's static arrays. Saving needs the first two parts, re-uploads failed
 * ones and closes the screen once the upload queue is empty. In "detail" mode, the photos come
 * from an "images" map and taps do nothing.
 */
package com.ixdarel.userdvehiclemerchant.vehiclemanager.addcar;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.fastjson.JSONObject;
import com.ixdarel.android.frame.utils.UploadImageProvider;
import com.ixdarel.android.frame.utils.logger.Logger;
import com.ixdarel.userdvehiclemerchant.R;
import com.ixdarel.userdvehiclemerchant.instore.MyGridView;
import com.ixdarel.userdvehiclemerchant.subcriber.SubcriberActivity;
import com.ixdarel.userdvehiclemerchant.user.UserProvider;
import com.ixdarel.userdvehiclemerchant.vehiclemanager.addcar.bean.YlrImgModel;
import com.ixdarel.userdvehiclemerchant.vehiclemanager.engine.vehicledetail.modifydetail.PicassoImageLoader;
import com.lzy.imagepicker.ImagePicker;
import com.lzy.imagepicker.bean.ImageItem;
import com.lzy.imagepicker.ui.ImageGridActivity;
import com.squareup.picasso.Picasso;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.simple.eventbus.EventBus;
import org.simple.eventbus.Subscriber;

public class AddImgYlrActivity extends SubcriberActivity {

    @BindView(R.id.gv_img)
    MyGridView gvImg;

    private ImageAdapter adapter;
    private String parent;

    /**
     * Request code passed to the picker and checked again in onActivityResult.
     */
    private int IMAGE_PICKER_CAR_IMG = 3 ;
    /**
     * Only set in detail mode. It maps a part's key name, such as "front", to its stored image
     * path or URL.
     */
    private HashMap<String, String> images;
    /**
     * One slot per entry of list, at the same index. Slots are only filled in detail mode, where
     * "" marks a part without an image.
     */
    private String[] urls = new String[15];

    private List<YlrImgModel> list;
    /**
     * Index of the grid cell whose picker is open. onActivityResult writes the chosen photo to
     * this index, which works because only one picker can be open at a time.
     */
    private int position = 0;

    @Override
    protected void onNewInit(Bundle savedInstanceState) {
        setContentView(R.layout.activity_addimg_ylr);
        Log.i("===AddImgYlrActivity===", "onNewInit启动");
        //初始化ButterKnife
        ButterKnife.bind(this);
        initView();
    }

    /**
     * Set by the save button. When it is true, the callback that drains the upload queue closes
     * the screen. A failure in that last batch clears it again.
     */
    private boolean isSave= false ;

    private void initView() {
        parent = getIntent().getStringExtra("parent");
        initTitle("车辆照片", true, this);
        // 如果是新增车辆的上传图片（即parent参数为add），则有保存按钮，并且执行保存按钮点击事件
        // 否则说明是在车辆详情的上传或修改图片
        if ("add".equals(parent)) {
            mTitleBar.showSaveText(true);
            mTitleBar.setSaveText("保存", 17f, Color.BLACK);
            mTitleBar.setSaveListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Indexes 0 and 1 are the front and left-front 45° parts, the only photos
                    // required before saving.
                    if (list.get(0).getImageItem() == null) {
                        toastMsg("请添加车辆 正前方 照片！");
                        return;
                    }else if (list.get(1).getImageItem() == null) {
                        toastMsg("请添加车辆 左前45度 照片！");
                        return;
                    }else {
                        isSave= true ;

                        // The first item found with status 2 re-uploads every failed item and ends
                        // the scan. At the last index, an empty upload queue counts as done.
                        for (int p = 0 ;p <list.size() ; p++){
                            if (list.get(p).getStatus() == 2 ) {// 重新再上传失败的图片
                                loadStart("正在上传图片...", 0);
                                saveFailImgsById() ;
                                break;
                            }else if (p == list.size() - 1){
                                // If uploads are still queued, only the spinner is shown. Because
                                // isSave is already true, shoosePhotoById finishes the screen when
                                // the last upload succeeds.
                                if (UploadImageProvider.getInstance().getQueueSize() <=0 ){
                                    toastMsg("图片保存成功!");
                                    // Posts the string "update" under the tag "setImage", the same
                                    // post that shoosePhotoById makes after a save.
                                    EventBus.getDefault().post("update", "setImage");
                                    finish();
                                }else {
                                    loadStart("正在上传图片...", 0);
                                }
                            }
                        }
                    }
                }
            });
        }else {
            // initData looks up every part's key name in this map, so detail mode depends on this
            // extra being present.
            images = (HashMap<String, String>) getIntent().getSerializableExtra("images");
        }

        ImagePicker imagePicker = ImagePicker.getInstance();
        imagePicker.setImageLoader(new PicassoImageLoader());   //设置图片加载器
        imagePicker.setShowCamera(true);  //显示拍照按钮
        // With the limit at 1, onActivityResult only ever reads the first returned item.
        imagePicker.setSelectLimit(1);    //选中数量限制
        imagePicker.setCrop(false);        //不裁剪

        initData();
    }

    private void initData() {
        // 各部位照片，列表下标加1即为上传序号
        list = new ArrayList<>();
        // The order is fixed. The index plus 1 is the upload id, and the same index is used for
        // urls and for AddCarActivity's ylrCarImgList and ylrCarimageUrlList.
        list.add(new YlrImgModel("正前方", null,"front"));
        list.add(new YlrImgModel("左前45度", null,"leftfront"));
        list.add(new YlrImgModel("正侧方", null,"positiveside"));
        list.add(new YlrImgModel("正后方", null,"rear"));
        list.add(new YlrImgModel("右后45度", null,"rightrear"));
        list.add(new YlrImgModel("轮胎", null,"tyre"));
        list.add(new YlrImgModel("尾灯", null,"taillamp"));
        list.add(new YlrImgModel("头灯", null,"headlamp"));
        list.add(new YlrImgModel("发动机舱", null,"engineroom"));
        list.add(new YlrImgModel("中控台", null,"console"));
        list.add(new YlrImgModel("后备箱", null,"trunk"));
        list.add(new YlrImgModel("门板", null,"doorplank"));
        list.add(new YlrImgModel("前座侧照", null,"frontseatside"));
        list.add(new YlrImgModel("仪表盘", null,"dashboard"));
        list.add(new YlrImgModel("后座侧照", null,"reatseat"));


        if ("detail".equals(parent)) {
            for (int i = 0; i < list.size(); i++) {
                // Defaults each slot to "", so the adapter's empty-string test skips parts the map
                // lacks.
                urls[i] = "";
                if (images.containsKey(list.get(i).getKeyName())) {
                    urls[i] = images.get(list.get(i).getKeyName());
                    Log.i("===imgAddr", urls[i] + "=======index=" + i);
                }
            }
        }else {// 回显新增车辆时已选的图片

            // The loop runs over AddCarActivity.ylrCarImgList, and each index also reads list, so
            // that array must hold no more than the 15 parts.
            for (int i=0;i<AddCarActivity.ylrCarImgList.length;i++){
                if (AddCarActivity.ylrCarImgList[i] !=null   ){
                list.get(i).setImageItem(AddCarActivity.ylrCarImgList[i]);
                // Status 3 marks an image carried over from an earlier upload, so the save
                // button's retry scan skips it.
                list.get(i).setStatus(3);
                }
            }
        }
        // The adapter holds this same list object, so status and image changes show up after
        // notifyDataSetChanged.
        adapter = new ImageAdapter(list);
        gvImg.setAdapter(adapter);


    }

    // 显示图片适配器ImageAdapter
    class ImageAdapter extends BaseAdapter {
        /**
         * The same object as the activity's list. getView reads both names for the same data.
         */
        List<YlrImgModel> carList;

        ImageAdapter(List<YlrImgModel> list) {
            carList = list;
        }

        @Override
        public int getCount() {
            return carList.size();
        }

        @Override
        public Object getItem(int i) {
            return carList.get(i);
        }

        @Override
        public long getItemId(int i) {
            return i;
        }

        @Override
        public View getView(final int i, View view, ViewGroup viewGroup) {
            ViewHolder viewHolder;
            // Reuses the holder stored in the view's tag when the grid hands back a recycled cell.
            if (view == null) {
                view = LayoutInflater.from(AddImgYlrActivity.this)
                        .inflate(R.layout.recycler_item, null);
                viewHolder = new ViewHolder();
                viewHolder.img = (ImageView) view.findViewById(R.id.iv_carImg);
                viewHolder.tvPart = (TextView) view.findViewById(R.id.tv_part);
                view.setTag(viewHolder);
            } else {
                viewHolder = (ViewHolder) view.getTag();
            }
            viewHolder.tvPart.setVisibility(View.VISIBLE);
            viewHolder.tvPart.setText(list.get(i).getName());
            if (carList.get(i).getImageItem() != null) {
                // A picked photo is shown from its local file path.
                Picasso.get().load(new File(carList.get(i).getImageItem().path))
                        .fit()
                        .into(viewHolder.img);
            }
            // In detail mode, a stored path that does not start with "http" gets the fixed server
            // prefix; full URLs are loaded as they are.
            if ("detail".equals(parent) && !"".equals(urls[i])) {
                String url = urls[i];
                if (!url.startsWith("http")) {
                    url = "http://service.example:55075/data" + url;
                }
                Picasso
                        .get()
                        .load(url)
                        .fit()
                        .into(viewHolder.img);
            }
            // 添加点击事件
            viewHolder.img.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Only add mode opens the picker. In detail mode the tap is ignored.
                    if ("add".equals(parent)) {
                        position = i;
                        Intent intent = new Intent(AddImgYlrActivity.this, ImageGridActivity.class);
                        startActivityForResult(intent, IMAGE_PICKER_CAR_IMG);
                    }
                }
            });
            return view;
        }

        class ViewHolder {
            ImageView img;
            TextView tvPart ;
        }
    }

    // 从相册选择图片的回调
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only result code 1004 is handled. Other result codes are ignored, and the toast is shown
        // only when that code comes back without data or with another request code.
        if (resultCode == 1004) {
            if (data != null && requestCode == IMAGE_PICKER_CAR_IMG) {
                ArrayList<ImageItem> images = (ArrayList<ImageItem>) data.getSerializableExtra("extra_result_items");
                // 待提交的
                list.get(position).setImageItem(images.get(0));
                list.get(position).setStatus(1);
                // The upload starts as soon as the photo is picked, not when the user saves.
                uploadImgById(images.get(0).path, position);
                adapter.notifyDataSetChanged();
            } else {
                toastMsg("没有数据");
            }
        }
    }


    // 保存失败的图片重新上传
    private void saveFailImgsById() {
        // Re-queues every failed item with its own index, so each result maps back to the same
        // cell.
        for (int i = 0; i < list.size(); i++) {
            if (list.get(i).getStatus() == 2) {// 提交图片流上传
                uploadImgById(list.get(i).getImageItem().path, i);
            }
        }
    }

    private void uploadImgById(String imgPath, int id) {
        // The user's id from mUserInfo becomes part of the upload address, which is reset before
        // every upload.
        UploadImageProvider.getInstance().setHttpUrl("http://upload.example/util/upload/uploadImg.do?ticket="
                + "YOUR_UPLOAD_TICKET" + "&sysid=2sc&dir=2sc&cid=" + mUserInfo.getF_id());// 设置上传地址
        // 图片压缩
        Bitmap bitmap = compressImageFromFile(imgPath);
        // The label is the index plus 1, so index 0 uploads as "1". shoosePhotoById subtracts 1
        // from the returned "id" to recover the index.
        UploadImageProvider.getInstance().uploadImage(bitmap, "UploadYlrCarImgById", "" + (id + 1));

    }

    // 图片压缩
    private Bitmap compressImageFromFile(String srcPath) {
        BitmapFactory.Options newOpts = new BitmapFactory.Options();
        newOpts.inJustDecodeBounds = true;//只读边,不读内容
        // The first pass only fills outWidth and outHeight, so the full image is not yet held in
        // memory.
        BitmapFactory.decodeFile(srcPath, newOpts);

        newOpts.inJustDecodeBounds = false;
        int w = newOpts.outWidth;
        int h = newOpts.outHeight;
        float hh = 1920f;//
        float ww = 1080f;//
        //缩放比。由于是固定比例缩放，只用高或者宽其中一个数据进行计算即可
        int be = 1;//be=1表示不缩放
        // Example: a 4000×3000 landscape photo gives (int)(4000/1080) = 3, and a 3000×4000
        // portrait gives (int)(4000/1920) = 2. The decoder rounds inSampleSize down to a power of
        // two, so both are sampled by 2. A square photo matches neither branch and keeps 1.
        if (w > h && w > ww) {//如果宽度大的话根据宽度固定大小缩放
            be = (int) (newOpts.outWidth / ww);
        } else if (w < h && h > hh) {//如果高度高的话根据高度固定大小缩放
            be = (int) (newOpts.outHeight / hh);
        }
        // The scale factor is kept at 1 or more, so the decode never gets a sample size of 0 or
        // less.
        if (be <= 0)
            be = 1;
        newOpts.inSampleSize = be;//设置采样率
        newOpts.inPreferredConfig = Bitmap.Config.ARGB_8888;//该模式是默认的,可不设
        newOpts.inPurgeable = true;// 同时设置才会有效
        newOpts.inInputShareable = true;//当系统内存不够时候图片自动被回收

        return BitmapFactory.decodeFile(srcPath, newOpts);
    }

    @Subscriber(tag = "UploadYlrCarImgById")
    public void shoosePhotoById(JSONObject json) {
        Log.i("===UploadYlrCarImgById", json.toJSONString());
        // getInteger gives null when there is no "errCode", and concatenation turns that into
        // "null". The result counts as a success only in that case.
        String errCode = json.getInteger("errCode")+"" ;
        String errName= json.getString("errName");
        String s = (String) json.get("id");
        // 序号从1开始
        int id = json.getIntValue("id") - 1;
        if (errCode.equals("null")) {// 添加图片成功
            list.get(id).setStatus(3);
            // 成功添加并修改标识
            String imgUrl = (String)((JSONObject)json.getJSONArray("files").get(0)).get("url");
            Logger.d("shoosePhotoById:" + list.get(id).getKeyName() + "@" + imgUrl);
            // Stores "keyName@url" and the image item at the part's index, so AddCarActivity sees
            // the result and the photo reappears when this screen is opened again.
            AddCarActivity.ylrCarimageUrlList[id] = list.get(id).getKeyName() + "@" + imgUrl;
            AddCarActivity.ylrCarImgList[id]= list.get(id).getImageItem() ;
            Log.i("=====imgUrl", list.get(id).getKeyName() + "@" + imgUrl);
            // Only the callback that finds the queue empty hides the spinner, and it closes the
            // screen if save was pressed.
            if (UploadImageProvider.getInstance().getQueueSize() <= 0) {
                loadFinish();
                if (isSave){
                    toastMsg("图片保存成功！");
                    EventBus.getDefault().post("update", "setImage");
                    finish();
                }
            }
        } else {
            UserProvider mProvider = this.mProvider;
            // Any error code marks the item failed.
            list.get(id).setStatus(2);
            toastMsg(list.get(id).getName() + "照片上传失败，点击“保存”时将再次上传");
            if (UploadImageProvider.getInstance().getQueueSize() <= 0) {
                loadFinish();
                if (isSave){
                    // Clearing the flag stops a later success from closing the screen. The user
                    // must press save again, which retries the failed photos.
                    isSave = false ;
                }
            }
        }
    }



}
