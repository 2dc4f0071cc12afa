/*
 * Sets up a screen with a large preview image, a horizontal strip of thumbnails, a row of category
 * buttons, a car picture whose brightness can be toggled, and a QR code image. Setup runs in a
 * fixed order: template JSON is read from assets, initlist creates empty lists, flmetu sorts the
 * parsed templates into three category lists, and initbtn fills the button labels and three
 * thumbnail sets from drawables. A category button swaps the thumbnail set inside the one
 * SmallpicAdapter and previews that set's first image. A thumbnail click previews its bitmap.
 */
package com.ixdarel.userdvehiclemerchant.vehiclemanager.engine.Metu;

import android.content.Context;
import android.content.res.AssetManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.ToggleButton;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.fastjson.JSON;
import com.ixdarel.userdvehiclemerchant.R;
import com.ixdarel.userdvehiclemerchant.subcriber.SubcriberActivity;
import com.ixdarel.userdvehiclemerchant.vehiclemanager.engine.Metu.adapter.MetuSelectBtnAdapter;
import com.ixdarel.userdvehiclemerchant.vehiclemanager.engine.Metu.adapter.SmallpicAdapter;
import com.ixdarel.userdvehiclemerchant.vehiclemanager.engine.Metu.bean.MetuTempleItem;
import com.ixdarel.userdvehiclemerchant.vehiclemanager.engine.Metu.bean.MtSelectItem;
import com.ixdarel.userdvehiclemerchant.vehiclemanager.engine.Metu.bean.SmallMtpic;
import com.ixdarel.userdvehiclemerchant.vehiclemanager.engine.Metu.enhance.PhotoEnhance;
import com.ixdarel.userdvehiclemerchant.vehiclemanager.engine.vehicledetail.ModelDetail;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ShowMetu extends SubcriberActivity implements View.OnClickListener {

    @BindView(R.id.metu_cancle)
    TextView metuCancle;
    @BindView(R.id.metu_select_pic)
    ImageView metuSelectPic;
    @BindView(R.id.metu_tog)
    ToggleButton metuTog;
    @BindView(R.id.metu_save)
    TextView metuSave;
    @BindView(R.id.metu_showpic)
    ImageView metuShowpic;
    @BindView(R.id.metu_car_pic)
    ImageView metuCarPic;
    @BindView(R.id.metu_edit)
    EditText metuEdit;
    @BindView(R.id.metu_recy)
    RecyclerView metuRecy;
    @BindView(R.id.metu_more)
    TextView metuMore;
    @BindView(R.id.metu_select_btn)
    RecyclerView metuSelectBtn;
    @BindView(R.id.ercode_pic)
    ImageView codepic;
    @BindView(R.id.layout_bot)
    LinearLayout layoutBot;
    /**
     * Button labels in display order; an item's index is the position that the button click
     * listener receives.
     */
    private List<MtSelectItem> list_str;
    private MetuSelectBtnAdapter btnAdapter;
    /**
     * Thumbnail sets shown for buttons 1, 2 and 3, filled from drawables by initbtn.
     */
    private List<SmallMtpic> list_smallpic_1;
    private List<SmallMtpic> list_smallpic_2;
    private List<SmallMtpic> list_smallpic_3;
    private SmallpicAdapter smallpicAdapter;
    private List<MetuTempleItem> list;
    private MetuTempleItem templeItem;
    /**
     * Filled by flmetu from the JSON templates, one list per temptype label.
     */
    private List<MetuTempleItem.DatasBean> list_recom;
    private List<MetuTempleItem.DatasBean> list_model;
    private List<MetuTempleItem.DatasBean> list_sale;
    /**
     * The car picture as decoded. It is kept in its own field so that unchecking the toggle can
     * show it again.
     */
    private Bitmap smallbitmap=null;
    private Bitmap car_Bitmp;
    private Bitmap changels=null;
    private PhotoEnhance pe;
    private int type=0;
    private String imgUrl;
    private ModelDetail modelDetail;


    @Override
    protected void onNewInit(Bundle savedInstanceState) {
        setContentView(R.layout.activity_show_metu);
        imgUrl = getIntent().getStringExtra("imgUrl");
        modelDetail = (ModelDetail) getIntent().getSerializableExtra("modelDetail");
        ButterKnife.bind(this);

        // The template list is loaded before initView, because flmetu reads it there.
        list = readJsonFromAssrets(this,"metu.json");
        initView();
    }

    private void initView() {
        addClickListener(metuCancle);
        addClickListener(metuSelectPic);
        addClickListener(metuSave);

        // Order matters here. initlist must run before flmetu and initbtn, which add to its lists.
        // initbtn must run before the next line, which reads element 0 of list_smallpic_1.
        initlist();
        flmetu();
        initbtn();

        metuShowpic.setImageBitmap(list_smallpic_1.get(0).getBitmap());
        metuRecy.setLayoutManager(new LinearLayoutManager(this,LinearLayoutManager.HORIZONTAL,false));
        // The second argument goes along with the set: 0, 1 or 2 for list_smallpic_1, _2 and _3,
        // matching the update calls below.
        smallpicAdapter = new SmallpicAdapter(this,list_smallpic_1,0);

        metuRecy.setAdapter(smallpicAdapter);
        metuSelectBtn.setLayoutManager(new LinearLayoutManager(this,LinearLayoutManager.HORIZONTAL,false));
        btnAdapter = new MetuSelectBtnAdapter(ShowMetu.this, list_str);
        metuSelectBtn.setAdapter(btnAdapter);
        btnAdapter.setConentClick(new MetuSelectBtnAdapter.onConentClick() {
            @Override
            public void click(int position) {
                // position indexes list_str. Position 0, the first label, has no case, so nothing
                // changes. Positions 1 to 3 map to list_smallpic_1 to _3. For example, tapping the
                // third button (position 2) loads list_smallpic_2 with index 1 and previews its
                // first bitmap.
                switch (position){
                    case 1:
                        smallpicAdapter.update(list_smallpic_1,0);
                        metuShowpic.setImageBitmap(list_smallpic_1.get(0).getBitmap());
                        break;
                    case 2:
                        smallpicAdapter.update(list_smallpic_2,1);
                        metuShowpic.setImageBitmap(list_smallpic_2.get(0).getBitmap());
                        break;
                    case 3:
                        smallpicAdapter.update(list_smallpic_3,2);
                        metuShowpic.setImageBitmap(list_smallpic_3.get(0).getBitmap());
                        break;
                }
            }
        });
        smallpicAdapter.setBitmapclick(new SmallpicAdapter.onBitmapclick() {
            @Override
            public void send(Bitmap bitmap) {
                metuShowpic.setImageBitmap(bitmap);
            }
        });

        // A 500 by 500 QR code; if encoding fails the helper returns null.
        Bitmap bitmap = getErcodePic("http://qrcode.example/article/details/51501350", 500, 500);
        codepic.setImageBitmap(bitmap);
        smallbitmap = BitmapFactory.decodeResource(getResources(), R.drawable.cs_1);
        metuCarPic.setImageBitmap(smallbitmap);;
        // pe is built over smallbitmap once; each toggle-on reuses it.
        pe = new PhotoEnhance(smallbitmap);

        metuTog.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
                // Each check recomputes changels with brightness 200 and type 1. An uncheck only
                // swaps back to smallbitmap and leaves type at 1.
                if (isChecked) {
                    pe.setBrightness(200);
                    type=1;
                    changels = pe.handleImage(type);
                    metuCarPic.setImageBitmap(changels);
                } else {
                    metuCarPic.setImageBitmap(smallbitmap);
                }
            }
        });








    }
    /**
     * Copies each template's datas into list_recom, list_model or list_sale according to its
     * temptype. A template with any other temptype is skipped. The target lists must already
     * exist, which initlist ensures.
     */
    private void flmetu() {
        if (list!=null && list.size()>0){
            for (int i = 0; i <list.size() ; i++) {
                String temptype = list.get(i).getTemptype();
                // The constant comes first in equals, so a template with a null temptype falls
                // through instead of throwing. These labels are the same strings as the last three
                // entries in list_str.
                if ("推荐".equals(temptype)){
                    List<MetuTempleItem.DatasBean> datas = list.get(i).getDatas();
                    for (int j = 0; j <datas.size() ; j++) {
                        // Each bean is rebuilt from its url, carpoi and datapoi, so the category
                        // lists hold new objects rather than the parsed ones.
                        MetuTempleItem.DatasBean bean = new MetuTempleItem.DatasBean(list.get(i).getDatas().get(j).getUrl(), list.get(i).getDatas().get(j).getCarpoi(), list.get(i).getDatas().get(j).getDatapoi());
                        list_recom.add(bean);
                    }
                }else if ("车模".equals(list.get(i).getTemptype())){
                    List<MetuTempleItem.DatasBean> datas = list.get(i).getDatas();
                    for (int j = 0; j <datas.size() ; j++) {
                        MetuTempleItem.DatasBean bean = new MetuTempleItem.DatasBean(list.get(i).getDatas().get(j).getUrl(), list.get(i).getDatas().get(j).getCarpoi(), list.get(i).getDatas().get(j).getDatapoi());
                        list_model.add(bean);
                    }
                }else if ("促销".equals(list.get(i).getTemptype())){
                    List<MetuTempleItem.DatasBean> datas = list.get(i).getDatas();
                    for (int j = 0; j <datas.size() ; j++) {
                        MetuTempleItem.DatasBean bean = new MetuTempleItem.DatasBean(list.get(i).getDatas().get(j).getUrl(), list.get(i).getDatas().get(j).getCarpoi(), list.get(i).getDatas().get(j).getDatapoi());
                        list_sale.add(bean);
                    }
                }
            }
        }
    }
    /**
     * Creates every list that initbtn and flmetu fill; it must run before either of them.
     */
    private void initlist() {
        list_str = new ArrayList<>();
        list_smallpic_1 = new ArrayList<>();
        list_smallpic_2 = new ArrayList<>();
        list_smallpic_3 = new ArrayList<>();

        list_recom = new ArrayList<>();
        list_model = new ArrayList<>();
        list_sale = new ArrayList<>();
    }
    /**
     * Only the second label and the first thumbnail of each set are built with true. These are the
     * entries that initView shows first: position 1 and list_smallpic_1's first image.
     */
    private void initbtn() {
         list_str.add(new MtSelectItem("自定义"));
         list_str.add(new MtSelectItem("推荐",true));
         list_str.add(new MtSelectItem("车模"));
         list_str.add(new MtSelectItem("促销"));

        list_smallpic_1.add(new SmallMtpic(BitmapFactory.decodeResource(getResources(), R.drawable.metu_rec_1),true));
        list_smallpic_1.add(new SmallMtpic(BitmapFactory.decodeResource(getResources(), R.drawable.metu_rec_2)));
        list_smallpic_1.add(new SmallMtpic(BitmapFactory.decodeResource(getResources(), R.drawable.metu_rec_3)));
        list_smallpic_1.add(new SmallMtpic(BitmapFactory.decodeResource(getResources(), R.drawable.metu_rec_4)));


        list_smallpic_2.add(new SmallMtpic(BitmapFactory.decodeResource(getResources(), R.drawable.metu_model_1),true));
        list_smallpic_2.add(new SmallMtpic(BitmapFactory.decodeResource(getResources(), R.drawable.metu_model_2)));
        list_smallpic_2.add(new SmallMtpic(BitmapFactory.decodeResource(getResources(), R.drawable.metu_model_3)));
        list_smallpic_2.add(new SmallMtpic(BitmapFactory.decodeResource(getResources(), R.drawable.metu_model_4)));


        list_smallpic_3.add(new SmallMtpic(BitmapFactory.decodeResource(getResources(), R.drawable.metu_sale_1),true));
        list_smallpic_3.add(new SmallMtpic(BitmapFactory.decodeResource(getResources(), R.drawable.metu_sale_2)));
        list_smallpic_3.add(new SmallMtpic(BitmapFactory.decodeResource(getResources(), R.drawable.metu_sale_3)));
        list_smallpic_3.add(new SmallMtpic(BitmapFactory.decodeResource(getResources(), R.drawable.metu_sale_4)));
    }

    /**
     * Encodes content as a QR matrix and paints it pixel by pixel into a bitmap. The call site
     * passes height before width, while encode takes width before height; the two match here
     * because both are 500.
     */
    private Bitmap getErcodePic(String content, int height, int width) {
        QRCodeWriter writer = new QRCodeWriter();
        Bitmap bitmap = null;

        // The UTF-8 hint makes non-ASCII content encode as UTF-8 bytes in the code.
        Map<EncodeHintType, String> hints = new HashMap<EncodeHintType, String>();
        hints.put(EncodeHintType.CHARACTER_SET, "utf-8");

        try {
            BitMatrix matrix = writer.encode(content, BarcodeFormat.QR_CODE,
                    width, height, hints);
            // Pixels are stored row by row, width per row. With width 500, module (x=3, y=2) lands
            // at index 2*500+3 = 1003.
            int[] pixels = new int[width * height];

            for (int y = 0; y < height; y++) {
                for (int x = 0; x < width; x++) {
                    if (matrix.get(x, y)) {
                        // A set module becomes 0, which shows as black once the RGB_565 bitmap
                        // drops alpha; an unset module becomes opaque white.
                        pixels[y * width + x] = 0;
                    } else {
                        pixels[y * width + x] = 0xffffffff;
                    }
                }
            }
            // The stride equals width because the rows were packed with no padding.
            bitmap = Bitmap.createBitmap(pixels, 0, width, width, height,
                    Bitmap.Config.RGB_565);

        } catch (WriterException e) {
            // On an encoding failure bitmap stays null, and null is what the caller receives.
            e.printStackTrace();
        }

        return bitmap;
    }

    @Override
    public void onClick(View view) {
        // Both the cancel and select-picture views close the activity; save only shows a toast.
        switch (view.getId()){
            case R.id.metu_cancle:
                finish();
                break;
            case R.id.metu_select_pic:
                finish();
                break;
            case R.id.metu_save:
                toastMsg("保存成功======");
                break;
        }
    }

    /**
     * Reads the asset line by line and joins the lines with no separator, which JSON tolerates
     * because line breaks are only whitespace there. If reading fails partway, whatever was read
     * so far is still passed to parejson. The reader is closed in finally whether or not reading
     * failed.
     */
    public List<MetuTempleItem> readJsonFromAssrets(Context context, String filename) {
        StringBuilder sb = new StringBuilder();
        AssetManager am = context.getAssets();
        BufferedReader br = null;
        try {
            br = new BufferedReader(new InputStreamReader(
                    am.open(filename)));
            String next = "";
            while (null != (next = br.readLine())) {
                sb.append(next);
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (br != null) {
                try {
                    br.close();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
        return parejson(sb.toString());
    }

    /**
     * Never returns null: an empty list stands in when fastjson yields null or an empty array, so
     * callers can iterate right away.
     */
    public List<MetuTempleItem> parejson(String json) {
        List<MetuTempleItem> lists = JSON.parseArray(json, MetuTempleItem.class);
        if (lists!=null && lists.size()>0){
            return lists;
        }else {
            return new ArrayList<>();
        }
    }


}
