/*
 * Shows a grid of car photos that the user can mark, overlay with a tag or logo bitmap, and share
 * together with a QR code for the car's web page. onNewInit reads the launching screen from the
 * intent, and initData either downloads the given image URLs directly through askCarImages or
 * first requests car details, which come back in obtainSaleingList and then call askCarImages. The
 * share button opens a text dialog. Its click copies the text and runs shareImages, which
 * watermarks the marked bitmaps, writes them as PNG files and starts a multi-image share chooser.
 * The chooser's result then triggers saveFenXiangJuLu, and onDestroy deletes the written files;
 * itemData_List, carUrl, shareId and iconType are the state these steps share.
 */
package com.ixdarel.userdvehiclemerchant.customer.view;

import android.content.ClipboardManager;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.StrictMode;
import android.support.annotation.IdRes;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.GridView;
import android.widget.RadioGroup;

import com.alibaba.fastjson.JSONObject;
import com.bumptech.glide.Glide;
import com.ixdarel.android.frame.publisher.HttpMethod;
import com.ixdarel.timeselect.Utils.TextUtil;
import com.ixdarel.userdvehiclemerchant.R;
import com.ixdarel.userdvehiclemerchant.customer.adapter.DuoTuFenXiang_GAdapter;
import com.ixdarel.userdvehiclemerchant.customer.adapter.Tag_Adapter;
import com.ixdarel.userdvehiclemerchant.customer.bean.DuoTuFenXiang_Model;
import com.ixdarel.userdvehiclemerchant.customer.bean.Tag_Model;
import com.ixdarel.userdvehiclemerchant.dialog.ShareInfo_Dailog;
import com.ixdarel.userdvehiclemerchant.subcriber.SubcriberActivity;
import com.ixdarel.userdvehiclemerchant.utils.File_util;
import com.ixdarel.userdvehiclemerchant.utils.Image_Util;
import com.ixdarel.userdvehiclemerchant.vehiclemanager.engine.vehicledetail.ModelDetail;
import com.ixdarel.userdvehiclemerchant.vehiclemanager.model.ShareCarModel;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.simple.eventbus.Subscriber;

public class DuoTuFenXiang_Ay extends SubcriberActivity implements Tag_Adapter.OnItemClickImp {

    /**
     * Every downloaded image item followed by one QR-code item. It is filled on a background
     * thread in askCarImages and read by setTitle and shareImages.
     */
    private ArrayList<DuoTuFenXiang_Model> itemData_List = new ArrayList<>();
    private GridView carImg_gv;
    private RecyclerView tag_RV;
    private Tag_Adapter tag_Adapter;
    private DuoTuFenXiang_GAdapter duoTuFenXiang_GAdapter;
    private List<Tag_Model> tagListData = new ArrayList<>();
    private List<Tag_Model> logoListData = new ArrayList<>();
    private RadioGroup bottomMenu_rg;
    /**
     * Either "tag" or "logo". It chooses which list the horizontal strip shows and which overlay
     * getSelectedTag sets. It starts as "tag" to match the list initData shows first.
     */
    private String iconType = "tag";
    private ShareInfo_Dailog shareInfo_Dailog;
    /**
     * Folder where shareImages writes the PNG files. onDestroy deletes its contents.
     */
    private String appImageDir = File_util.getCarImgFolderPath();
    /**
     * File Uris collected during one share attempt. They are cleared after every attempt, whether
     * it succeeded or failed.
     */
    private ArrayList<Uri> shareImageUrlList = new ArrayList<>();
    /**
     * URLs to download. They come from the intent extra, from the first URL of each selected car,
     * or from the fetched car detail, depending on the launching screen.
     */
    private ArrayList<String> imagesUrls;
    /**
     * Name of the launching screen. Only "VehicleDetailActivity" and "SelectCar_Ay" drive any
     * loading; any other value leaves the car fields null.
     */
    private String parent;
    private ModelDetail modelDetail;
    private String carUrl;
    /**
     * Stays 0 until the runnable posted in initView runs after the grid's first layout.
     */
    public int gridView_h;
    /**
     * Millisecond timestamp as text, set once in initView. It goes into carUrl and into the share
     * log so that both refer to the same share.
     */
    private String shareId;
    ArrayList<ShareCarModel> shareCarModels;

    /**
     * Order matters: initView creates the adapters that initData fills, so it must run before
     * initData.
     */
    @Override
    protected void onNewInit(Bundle savedInstanceState) {
        setContentView(R.layout.duotufenxiang_ay);
        // Both StrictMode policies use only penaltyLog, so violations are written to the log and
        // do not stop the app.
        StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder()
                .detectDiskReads()
                .detectDiskWrites()
                .detectNetwork()
                .penaltyLog()
                .build();
        StrictMode.setThreadPolicy(policy);
        StrictMode.VmPolicy vmpolicy = new StrictMode.VmPolicy.Builder()
                .detectLeakedSqlLiteObjects()
                .detectLeakedClosableObjects()
                .penaltyLog()
                .build();
        StrictMode.setVmPolicy(vmpolicy);
        // The value of parent selects which extras are read. VehicleDetailActivity supplies an
        // image URL list plus a ModelDetail; SelectCar_Ay supplies a list of ShareCarModel.
        parent = getIntent().getExtras().getString("parent");

        if ("VehicleDetailActivity".equals(parent)) {

            imagesUrls = getIntent().getExtras().getStringArrayList("imageUrls");
            modelDetail = (ModelDetail) getIntent().getExtras().getSerializable("modelDetail");

        } else if ("SelectCar_Ay".equals(parent)) {

            shareCarModels = (ArrayList<ShareCarModel>) getIntent().getExtras().getSerializable("shareCarModels");
        }
        initTitleBar();
        initView();
        initData();
    }

    private void initTitleBar() {
        // The title bar's save text acts as the share button.
        initTitle("选择车辆图片", true, this);
        mTitleBar.showSaveText(true);
        mTitleBar.setSaveText("分享", 17, 0xff3091f2);
        mTitleBar.setSaveListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Checks the adapter's item count, not how many items are marked selected.
                if (duoTuFenXiang_GAdapter.getCount() < 1) {
                    toastMsg("请选中至少一张图片");
                } else {

                    // The share text is rebuilt on every click from the current modelDetail and
                    // carUrl.
                    shareInfo_Dailog.setInfo(getShareTextContext(modelDetail));
                    shareInfo_Dailog.show();
                }

            }
        });

    }

    private void initView() {

        //车辆图片View
        carImg_gv = (GridView) findViewById(R.id.carImg_gv);
        // The grid's height is 0 before layout, so the read is posted to run after the layout
        // pass.
        carImg_gv.post(
                new Runnable() {
                    @Override
                    public void run() {
                        gridView_h = carImg_gv.getHeight();
                        Log.i("test1", "gridView_h=" + gridView_h);
                    }
                }
        );
        duoTuFenXiang_GAdapter = new DuoTuFenXiang_GAdapter(this);
        carImg_gv.setAdapter(duoTuFenXiang_GAdapter);

        tag_RV = (RecyclerView) findViewById(R.id.tag_RV);
        tag_RV.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        tag_Adapter = new Tag_Adapter(this);
        tag_Adapter.setOnItemClick(this);
        tag_RV.setAdapter(tag_Adapter);

        shareId = System.currentTimeMillis() + "";

        bottomMenu_rg = (RadioGroup) findViewById(R.id.bottomMenu_rg);
        bottomMenu_rg.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, @IdRes int checkedId) {

                // Switching tabs swaps the strip's data. Overlays already chosen on the grid
                // adapter are kept, and add_rb only shows a toast without changing iconType.
                switch (checkedId) {
                    case R.id.tag_rb:
                        tag_Adapter.setListData(tagListData);
                        iconType = "tag";
                        break;
                    case R.id.logo_rb:
                        tag_Adapter.setListData(logoListData);
                        iconType = "logo";
                        break;
                    case R.id.add_rb:
                        toastMsg("添加图片");
                        break;
                    default:
                        break;
                }

            }

        });
        shareInfo_Dailog = new ShareInfo_Dailog(this);
        // The dialog's click copies its text to the clipboard, hides the dialog, and only then
        // starts writing and sharing the images.
        shareInfo_Dailog.setOnClick(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        //剪贴板管理器
                        ClipboardManager clip = (ClipboardManager) getSystemService(CLIPBOARD_SERVICE);
                        clip.setText(shareInfo_Dailog.getInfo());
                        shareInfo_Dailog.hide();
                        toastMsg("已成功复制到剪切板！");
                        shareImages();
                    }
                }
        );

    }

    private void initData() {
        // The loading indicator is closed by loadFinish in askCarImages, in obtainSaleingList or
        // in the logo task, whichever finishes.
        loadStart("正在加载图片...", 0);

        if ("VehicleDetailActivity".equals(parent)) {

            // Single-car detail link built from org id, user id, dvid and shareId. The same string
            // becomes the QR code's content.
            carUrl = "http://carshop.example/weishop/getCarDetail.action?f_org_id=" + mUserInfo.getF_org_id() +
                    "&f_mcid=" + mUserInfo.getUserid() + "&f_dvid=" + modelDetail.getF_dvid() +
                    "&shareLog=1" + "&share_id=" + shareId + "&shareLog=1";
            Log.i("gg", carUrl);
            askCarImages();

        } else if ("SelectCar_Ay".equals(parent)) {

            // For several cars the link points to a list page with comma-joined dvids, and each
            // car contributes only the first URL of its comma-separated img_url. For example,
            // dvids 11 and 12 give "...&dvidarray=11,12" followed by the share parameters.
            if (shareCarModels.size() > 1) {

                carUrl = "http://carshop.example/topicPicture/shareCarList.action?f_org_id=" + mUserInfo.getF_org_id()
                        + "&f_mcid=" + mUserInfo.getUserid() + "&dvidarray=";
                imagesUrls = new ArrayList<>();
                for (int i = 0; i < shareCarModels.size(); i++) {
                    ShareCarModel model = shareCarModels.get(i);
                    imagesUrls.add(model.getImg_url().split(",")[0]);
                    carUrl += model.getF_dvid() + ",";
                }
                // The loop adds a comma after every dvid, so with two or more cars the trailing
                // comma is always removed and the suffix appended.
                if (carUrl.endsWith(",")) {
                    carUrl = carUrl.substring(0, carUrl.length() - 1);
                    carUrl = carUrl + "&shareLog=1" + "&share_id=" + shareId + "&shareLog=1";
                }
                askCarImages();

            } else if (shareCarModels.size() == 1) {
                // With one car no image list exists yet, so askCarInfo fetches the detail and
                // obtainSaleingList continues from there. With an empty list neither branch runs
                // and no images are requested.
                ShareCarModel model = shareCarModels.get(0);
                carUrl = "http://carshop.example/weishop/getCarDetail.action?f_org_id=" + mUserInfo.getF_org_id() +
                        "&f_mcid=" + mUserInfo.getUserid() + "&f_dvid=" + model.getF_dvid() +
                        "&shareLog=1" + "&share_id=" + shareId + "&shareLog=1";
                askCarInfo(model.getF_dvid());
            }

        }


        //初始化标签数据
        Tag_Model tag_model = new Tag_Model();
        // Index 0 of the tag list is the no01 drawable, which getSelectedTag treats as "no
        // overlay". Indices 1 to 5 are the tag images.
        tag_model.setImage(BitmapFactory.decodeResource(getResources(), R.drawable.no01));
        tagListData.add(tag_model);
        Tag_Model tag_model1 = new Tag_Model();
        tag_model1.setImage(BitmapFactory.decodeResource(getResources(), R.mipmap.dtfx_tjtj_tag));
        tagListData.add(tag_model1);
        Tag_Model tag_model2 = new Tag_Model();
        tag_model2.setImage(BitmapFactory.decodeResource(getResources(), R.mipmap.dtfx_tjc_tag));
        tagListData.add(tag_model2);
        Tag_Model tag_model3 = new Tag_Model();
        tag_model3.setImage(BitmapFactory.decodeResource(getResources(), R.mipmap.dtfx_xcdd_tag));
        tagListData.add(tag_model3);
        Tag_Model tag_model4 = new Tag_Model();
        tag_model4.setImage(BitmapFactory.decodeResource(getResources(), R.mipmap.dtfx_yushou_tag));
        tagListData.add(tag_model4);
        Tag_Model tag_model5 = new Tag_Model();
        tag_model5.setImage(BitmapFactory.decodeResource(getResources(), R.mipmap.dtfx_yishou_tag));
        tagListData.add(tag_model5);
        tag_Adapter.setListData(tagListData);


        //初始化logo数据
        Tag_Model tag_model6 = new Tag_Model();
        // The logo list uses the same index-0 entry. The user's logo is appended at index 1 only
        // if its download succeeds.
        tag_model6.setImage(BitmapFactory.decodeResource(getResources(), R.drawable.no01));
        logoListData.add(tag_model6);
        if (!TextUtil.isEmpty(mUserInfo.getF_logoimg())) {
            Log.i("test1", "mUserInfo.getF_logoimg()=" + mUserInfo.getF_logoimg());

            //获取网络图片
            new AsyncTask<Void, Void, Boolean>() {
                String info = "";
                final Tag_Model tag_model = new Tag_Model();

                @Override
                protected Boolean doInBackground(Void... params) {
                    Bitmap bmp;
                    try {
                        URL pictureUrl = new URL(mUserInfo.getF_logoimg());
                        InputStream in = pictureUrl.openStream();
                        try {
                            bmp = BitmapFactory.decodeStream(in);
                        } finally {
                            in.close();
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        info = e.toString();
                        return false;
                    }
                    tag_model.setImage(bmp);
                    return true;
                }

                @Override
                protected void onPostExecute(Boolean isSuccess) {
                    loadFinish();
                    if (!isSuccess) {
                        toastMsg("获取LOGO图标失败！\n" + info);
                    } else {
                        logoListData.add(tag_model);
                        // The strip is refreshed only when the logo tab is active. Otherwise the
                        // added logo shows the next time that tab is chosen, because the same list
                        // object is passed again.
                        if ("logo".equals(iconType)) {
                            tag_Adapter.setListData(logoListData);
                        }
                    }
                }
            }.execute();
        }
    }


    /**
     * Counts the selected flags in itemData_List, including the QR item, which is always selected.
     * For example, 10 images give indices 0–7 selected plus the QR item, so 9 is shown.
     */
    public void setTitle() {
        int selected_num = 0;
        for (int i = 0, size = itemData_List.size(); i < size; i++) {
            DuoTuFenXiang_Model duoTuFenXiang_model = itemData_List.get(i);
            if (duoTuFenXiang_model.isSeleted()) {
                selected_num++;
            }
        }
        if (selected_num < 1) {
            mTitleBar.setTitle("选择车辆图片");
        } else {
            mTitleBar.setTitle("已选择" + selected_num);
        }

    }

    @Override
    public void getSelectedTag(int position) {

        // position indexes whichever list iconType says is shown, and 0 clears that overlay. The
        // overlay is only stored on the adapter here; shareImages applies it when it writes the
        // files.
        if ("tag".equals(iconType)) {
            if (position > 0) {
                Bitmap bitmap = tagListData.get(position).getImage();
                duoTuFenXiang_GAdapter.setTag_Bitmap(bitmap);
            } else {
                duoTuFenXiang_GAdapter.setTag_Bitmap(null);
            }

        } else if ("logo".equals(iconType)) {
            if (position > 0) {
                Bitmap bitmap = logoListData.get(position).getImage();
                duoTuFenXiang_GAdapter.setLogo_Bitmap(bitmap);
            } else {
                duoTuFenXiang_GAdapter.setLogo_Bitmap(null);
            }
        }
        duoTuFenXiang_GAdapter.notifyDataSetChanged();
    }


    /**
     * 请求车的相关图片
     */
    private void askCarImages() {

        // Glide's get() blocks until the bitmap is ready, so every download runs in
        // doInBackground.
        new AsyncTask<Void, Void, Boolean>() {

            String info = "";

            @Override
            protected Boolean doInBackground(Void... params) {

                boolean isSuccess = true;
                // Each URL is decoded at 260x240. A failing URL is skipped and sets isSuccess to
                // false, and the remaining URLs are still loaded.
                for (int i = 0; i < imagesUrls.size(); i++) {
                    DuoTuFenXiang_Model duoTuFenXiang_model = new DuoTuFenXiang_Model();
                    try {
                        Bitmap bitmap = Glide.with(DuoTuFenXiang_Ay.this).load(imagesUrls.get(i)).asBitmap().into(260, 240).get();
                        duoTuFenXiang_model.setImage(bitmap);
                        // i counts URLs, not successful downloads, so only indices 0–7 are
                        // preselected. With 12 URLs, items 0–7 start selected and 8–11 do not,
                        // even if one of the first eight failed.
                        if (i < 8) {
                            duoTuFenXiang_model.setSeleted(true);
                        }
                        itemData_List.add(duoTuFenXiang_model);

                    } catch (Exception e) {
                        e.printStackTrace();
                        info = e.toString();
                        isSuccess = false;
                    }
                }

                // The QR item is always appended last, even after failures. It encodes carUrl at
                // 640x460, starts selected, and is flagged so shareImages leaves it without
                // watermarks.
                DuoTuFenXiang_Model duoTuFenXiang_model = new DuoTuFenXiang_Model();
                duoTuFenXiang_model.setImage(Image_Util.createQRImage(carUrl, 640, 460));
                duoTuFenXiang_model.setSeleted(true);
                duoTuFenXiang_model.setQR_Code(true);
                itemData_List.add(duoTuFenXiang_model);
                return isSuccess;
            }

            @Override
            protected void onPostExecute(Boolean isSuccess) {
                loadFinish();
                // After any failure the grid is not filled at all, although itemData_List still
                // holds the images that did load.
                if (isSuccess) {
                    duoTuFenXiang_GAdapter.setData(itemData_List);
                    setTitle();
                } else {
                    toastMsg("获取图片失败！\n" + info);
                }
            }
        }.execute();
    }


    /**
     * 请求车的详情
     */
    private void askCarInfo(String f_dvid) {
        // obtainSaleingList, subscribed on the saleing_vehicle_detail tag, continues the flow when
        // the reply event arrives.
        Map<String, String> map = new HashMap<>();
        map.put("reqCode", "queryInVechicleDetailSecord");
        map.put("f_org_id", mUserInfo.getF_org_id());
        map.put("f_mcid", mUserInfo.getUserid());
        map.put("f_dvid", f_dvid);
        mProvider.sendSaleingVehicleDetail(this, map);
    }

    @Subscriber(tag = "saleing_vehicle_detail")
    private void obtainSaleingList(HttpMethod method) {
        loadFinish();
        String errCode = method.data().getString("errCode");
        // On errCode "0" the entity is parsed into ModelDetail with fastjson, replacing
        // modelDetail for the share text. Only URLs ending in .jpg, .png or .jpeg are kept; for
        // example, "a.jpg,b.mp4,c.png" gives a.jpg and c.png.
        if (errCode.equals("0")) {

            JSONObject jsonArray = method.data().getJSONObject("entity");

            modelDetail = JSONObject.parseObject(jsonArray.toString(), ModelDetail.class);
            imagesUrls = new ArrayList<>();
            String[] strs = modelDetail.getImg_url().split(",");
            for (int i = 0; i < strs.length; i++) {
                if (strs[i].endsWith(".jpg") || strs[i].endsWith(".png") || strs[i].endsWith(".jpeg")) {
                    imagesUrls.add(strs[i]);
                }
            }
            askCarImages();


        } else if (errCode.equals("4369")) {
            toastMsg("请检查网络连接是否正常");
        } else {
            toastMsg("请检查网络连接是否正常");
        }
    }

    //分享图片
    private void shareImages() {
        // Each selected item that has a bitmap gets the tag at the top left and the logo at the
        // bottom right, both at offset 5,5, except the QR item. It is then written as a PNG file
        // named by the current milliseconds.
        loadStart("正在处理图片.....", 0);
        new AsyncTask<Void, Void, Boolean>() {
            String info = "";

            @Override
            protected Boolean doInBackground(Void... params) {
                boolean isSuccess = true;
                for (int i = 0; i < itemData_List.size(); i++) {
                    DuoTuFenXiang_Model mo = itemData_List.get(i);
                    if (mo.isSeleted() && mo.getImage() != null) {
                        Bitmap image = itemData_List.get(i).getImage();
                        if (duoTuFenXiang_GAdapter.getTag_Bitmap() != null && !mo.isQR_Code()) {
                            image = Image_Util.createWaterMaskLeftTop(DuoTuFenXiang_Ay.this, image, duoTuFenXiang_GAdapter.getTag_Bitmap(), 5, 5);
                        }
                        if (duoTuFenXiang_GAdapter.getLogo_Bitmap() != null && !mo.isQR_Code()) {
                            image = Image_Util.createWaterMaskRightBottom(DuoTuFenXiang_Ay.this, image, duoTuFenXiang_GAdapter.getLogo_Bitmap(), 5, 5);
                        }
                        File file = new File(appImageDir + "/" + System.currentTimeMillis() + ".png");
                        FileOutputStream fos = null;
                        try {
                            fos = new FileOutputStream(file);
                            // PNG is lossless, so Bitmap.compress ignores the quality value 60 for
                            // this format.
                            image.compress(Bitmap.CompressFormat.PNG, 60, fos);
                            fos.flush();
                            // A Uri is added only after its file was written. A failed write sets
                            // isSuccess to false, but the loop goes on with the remaining items.
                            shareImageUrlList.add(Uri.fromFile(file.getAbsoluteFile()));
                        } catch (IOException e) {
                            e.printStackTrace();
                            info = e.toString();
                            isSuccess = false;
                        } finally {
                            if (fos != null) {
                                try {
                                    fos.close();
                                } catch (IOException e) {
                                    e.printStackTrace();
                                }
                            }
                        }
                    }
                }

                return isSuccess;
            }


            @Override
            protected void onPostExecute(Boolean isSuccess) {
                loadFinish();
                // The chooser is started with request code 1, and its return triggers the share
                // log in onActivityResult. The list is then cleared so the next share starts
                // empty.
                if (isSuccess) {
                    Intent shareIntent = new Intent();
                    shareIntent.setAction(Intent.ACTION_SEND_MULTIPLE);
                    shareIntent.putParcelableArrayListExtra(Intent.EXTRA_STREAM, shareImageUrlList);
                    shareIntent.setType("image/*");
                    shareIntent.putExtra("Kdescription", getShareTextContext(modelDetail));
                    startActivityForResult(Intent.createChooser(shareIntent, "分享到"), 1);
                    shareImageUrlList.clear();
                } else {
                    shareImageUrlList.clear();
                    toastMsg("分享图片失败！\n" + info);
                }
            }

        }.execute();

    }

    /**
     * With several selected cars the text holds the dealer name, the list link and the phone.
     * Otherwise it lists model, registration date, mileage, price, link, phone and name, all taken
     * from modelDetail.
     */
    private String getShareTextContext(ModelDetail modelDetail) {
        String mShareText;
        if ("SelectCar_Ay".equals(parent) && shareCarModels.size() > 1) {

            mShareText = "【车行名称】 " + indentifyEmptyText(mUserInfo.getUsername()) + "\n"

                    + "【车辆详情】 " + carUrl + "\n"

                    + "【联系方式】 " + indentifyEmptyText(mUserInfo.getMctel()) + "\n";

        } else {

            mShareText = "【车辆型号】" + " " + indentifyEmptyText(modelDetail.getF_carname()) + "\n"

                    + "【上牌时间】" + " " + indentifyEmptyText(modelDetail.getF_registerdate()) + "\n"

                    + "【表显里程】" + " " + indentifyEmptyText(modelDetail.getF_mileage(), "万公里") + "\n"

                    + "【车辆价格】" + " " + indentifyEmptyText(modelDetail.getF_price(), "万元") + "\n"

                    + "【车辆详情】" + " " + carUrl + "\n"

                    + "【联系方式】" + " " + indentifyEmptyText(mUserInfo.getMctel()) + "\n" + "【车行名称】" + " "
                    + indentifyEmptyText(mUserInfo.getUsername());

        }
        return mShareText;
    }

    /**
     * 保存分享记录
     */
    private void saveFenXiangJuLu() {

        // share_way is "5" for a single car, whether it came from the detail screen or was the
        // only selected car, and "2" for several cars. Any other case returns without sending a
        // log.
        HashMap map = new HashMap<>();

        if ("VehicleDetailActivity".equals(parent)) {

            map.put("share_way", "5");
            map.put("dvidArray", modelDetail.getF_dvid());
            map.put("title", modelDetail.getF_carname());
            map.put("share_url", carUrl);

        } else if ("SelectCar_Ay".equals(parent) && shareCarModels.size() == 1) {
            map.put("share_way", "5");
            map.put("dvidArray", shareCarModels.get(0).getF_dvid());
            map.put("title", shareCarModels.get(0).getF_carname());
            map.put("share_url", carUrl);

        } else if ("SelectCar_Ay".equals(parent) && shareCarModels.size() > 1) {
            map.put("share_way", "2");
            // dvids are joined with commas and the trailing comma is dropped. For example, 11 and
            // 12 give "11,12".
            String ids = "";
            for (ShareCarModel model : shareCarModels) {
                ids += model.getF_dvid() + ",";
            }
            if (ids.endsWith(",")) {
                ids = ids.substring(0, ids.length() - 1);
            }
            map.put("dvidArray", ids);
            map.put("title", mUserInfo.getUsername());

            // For several cars share_url is rebuilt from these ids with shareId, so it matches
            // carUrl's list link.
            String share_url = "http://carshop.example/topicPicture/shareCarList.action?f_org_id=" + mUserInfo.getF_org_id()
                    + "&f_mcid=" + mUserInfo.getUserid() + "&dvidarray=" + ids;
            map.put("share_url", share_url + "&share_id=" + shareId + "&shareLog=1");

        } else {
            return;
        }

        // The common keys are added last, so every log that is sent carries the user, the sharer
        // and the same shareId as the link.
        map.put("reqCode", "saveShareLog");
        map.put("mc_id", mUserInfo.getUserid());
        map.put("share_user", mUserInfo.getF_id());
        map.put("share_id", shareId);

        mProvider.saveFenxiangJuLu(map);

    }

    /**
     * The share log is saved on every return to this screen, whatever the requestCode or
     * resultCode.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {

        Log.i("test1", "requestCode=" + requestCode + "--resultCode=" + resultCode);

        saveFenXiangJuLu();

        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void onDestroy() {
        // After super.onDestroy, deletes every file in appImageDir, including the shared PNGs, and
        // then dismisses the share dialog.
        super.onDestroy();
        //清理缓存图片
        File_util.delAllFile(appImageDir);
        shareInfo_Dailog.dismiss();
    }
}
