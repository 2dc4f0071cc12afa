/*
 * Builds a shareable promotional picture for one vehicle. The activity reads an image URL and a
 * vehicle detail object from its intent, loads theme and template descriptions from a bundled JSON
 * asset, and fetches template bitmaps, the car photo and the logo on a background task. Picking a
 * theme refills the template list. Picking a template lays the car photo, the logo and the detail
 * text over the template background, at positions scaled from template image coordinates to the
 * on-screen layout. Saving captures the layout as a PNG and opens a share chooser; when the
 * chooser returns, the share is recorded through the provider with the same share id and URL that
 * the QR code encodes.
 */
package com.ixdarel.userdvehiclemerchant.meiTu;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.widget.AbsoluteLayout;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ToggleButton;

import com.alibaba.fastjson.JSON;
import com.ixdarel.userdvehiclemerchant.R;
import com.ixdarel.userdvehiclemerchant.meiTu.adapter.MoBan_Adapter;
import com.ixdarel.userdvehiclemerchant.meiTu.adapter.ZhuTi_Adapter;
import com.ixdarel.userdvehiclemerchant.meiTu.bean.MoBanZhuTi_model;
import com.ixdarel.userdvehiclemerchant.subcriber.SubcriberActivity;
import com.ixdarel.userdvehiclemerchant.utils.File_util;
import com.ixdarel.userdvehiclemerchant.utils.Image_Util;
import com.ixdarel.userdvehiclemerchant.utils.JavaBean_util;
import com.ixdarel.userdvehiclemerchant.vehiclemanager.engine.Metu.enhance.PhotoEnhance;
import com.ixdarel.userdvehiclemerchant.vehiclemanager.engine.vehicledetail.ModelDetail;

import java.io.File;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MeiTu_Ay extends SubcriberActivity implements View.OnClickListener {

	/**
	 * Created once in initView from the current time and embedded in carUrl, so the QR code and
	 * the saved share record refer to the same share.
	 */
	private String shareId;
	private String carUrl;

	private List<MoBanZhuTi_model> moBanZhuTi_models;
	/* ----------控件变量----------*/
	private RelativeLayout meiTu_RLayout;
	private ImageView moban_iv;
	private ImageView ercode_iv;
	private TextView cancel_tv;
	private TextView save_tv;
	private ToggleButton mingAn_tbnt;
	private ImageView selectImg_iv;
	private RecyclerView zhuTi_RV;
	private RecyclerView moBan_RV;
	private ZhuTi_Adapter zhuTi_Adapter;
	private MoBan_Adapter moBan_Adapter;
	private EditText metu_edit;
	private AbsoluteLayout body_ALayout;
	private ImageView carImg_iv;
	private TextView gengDuo_tv;

	/* ----------实例变量----------*/
	private Bitmap car_Bitmp;
	private String imgUrl;
	private ModelDetail modelDetail;
	private Map<String, String> modelDetailMap;
	/**
	 * carImg holds the photo as downloaded, and carImg1 holds the brightened copy shown while the
	 * toggle is on.
	 */
	private Bitmap carImg;
	private Bitmap carImg1;
	private Bitmap logoImg;
	/**
	 * mobanImg_W/H are half the template bitmap's pixel size, and moban_W/H are the body layout's
	 * measured size; their ratio converts template coordinates to layout pixels.
	 */
	private int mobanImg_W;
	private int mobanImg_H;
	private int moban_W;
	private int moban_H;

	@Override
	protected void onNewInit(Bundle savedInstanceState) {
		setContentView(R.layout.meitu_ay);
		getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
		imgUrl = this.getIntent().getStringExtra("imgUrl");
		modelDetail = (ModelDetail) this.getIntent().getSerializableExtra("modelDetail");
		imgUrl = this.getIntent().getStringExtra("imgUrl");
		modelDetail = (ModelDetail) this.getIntent().getSerializableExtra("modelDetail");
		// initView must run first, because it creates the adapters and shareId that initData uses.
		initView();
		initData();

	}

	private void initView() {
		cancel_tv = (TextView) findViewById(R.id.cancel_tv);
		cancel_tv.setOnClickListener(this);
		selectImg_iv = (ImageView) findViewById(R.id.selectImg_iv);
		selectImg_iv.setOnClickListener(this);
		save_tv = (TextView) findViewById(R.id.save_tv);
		save_tv.setOnClickListener(this);
		mingAn_tbnt = (ToggleButton) findViewById(R.id.mingAn_tbnt);
		meiTu_RLayout = (RelativeLayout) findViewById(R.id.meiTu_RLayout);
		body_ALayout = (AbsoluteLayout) findViewById(R.id.body_ALayout);
		moban_iv = (ImageView) findViewById(R.id.moban_iv);
		ercode_iv = (ImageView) findViewById(R.id.ercode_iv);
		gengDuo_tv = (TextView) findViewById(R.id.gengDuo_tv);
		gengDuo_tv.setOnClickListener(this);
		metu_edit = (EditText) findViewById(R.id.metu_edit);

		mingAn_tbnt.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
			@Override public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
				// The toggle does nothing until a template has been chosen, which creates
				// carImg_iv, and the car photo has loaded.
				if (carImg_iv == null || carImg == null) {
					return;
				}
				// Each time the toggle turns on, a new copy is built from the untouched carImg, so
				// repeated toggling never compounds the brightness change; turning it off shows
				// carImg again.
				if (isChecked) {
					PhotoEnhance pe = new PhotoEnhance(carImg);
					pe.setBrightness(200);
					carImg1 = pe.handleImage(1);

					carImg_iv.setImageBitmap(carImg1);
				} else {
					carImg_iv.setImageBitmap(carImg);
				}
			}
		});

		shareId = System.currentTimeMillis() + "";

		/*----------设置数据----------*/
		/*适配器主题数据*/
		zhuTi_RV = (RecyclerView) findViewById(R.id.zhuTi_RV);
		zhuTi_RV.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
		zhuTi_Adapter = new ZhuTi_Adapter(this);
		zhuTi_RV.setAdapter(zhuTi_Adapter);

		/*适配器模板数据*/
		moBan_RV = (RecyclerView) findViewById(R.id.moban_RV);
		moBan_RV.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
		moBan_Adapter = new MoBan_Adapter(this);
		moBan_RV.setAdapter(moBan_Adapter);

	}

	private void initData() {
		modelDetailMap = JavaBean_util.javaBeantoMap(modelDetail);
		carUrl = "http://shop.example/weishop/getCarDetail.action?f_org_id=" + mUserInfo.getF_org_id() + "&f_mcid=" +
				mUserInfo.getUserid() + "&f_dvid=" + modelDetail.getF_dvid() + "&share_id=" +
				shareId + "&shareLog=1";
		Log.i("test1", "carUrl=" + carUrl);
		ercode_iv.setImageBitmap(Image_Util.createQRImage(carUrl, 400, 400));
		/*解析从Assets目录获取到的json文件，生成bean对象*/
		String json = File_util.readJsonFromAssrets(MeiTu_Ay.this, "metu1.json");
		// The asset must hold at least one theme, because the first one is marked selected here
		// and its templates are shown once loading ends.
		moBanZhuTi_models = JSON.parseArray(json, MoBanZhuTi_model.class);
		moBanZhuTi_models.get(0).setSelected(true);
		zhuTi_Adapter.setData(moBanZhuTi_models);

		loadStart("正在加载模板...", 0);
		// For every template, two asset bitmaps are loaded: one from its url and one from the url
		// with "show" replaced by "use" (for example "a/show1.png" becomes "a/use1.png"). The
		// second one is what setMoban uses as the background.
		new AsyncTask<Void, Void, Boolean>() {

			String info = "";

			@Override protected Boolean doInBackground(Void... params) {
				boolean isSuccess = true;
				try {
					for (int i = 0; i < moBanZhuTi_models.size(); i++) {
						List<MoBanZhuTi_model.Moban_model> datas = moBanZhuTi_models.get(i).getDatas();
						for (int j = 0; j < datas.size(); j++) {
							MoBanZhuTi_model.Moban_model moban_model = datas.get(j);
							String url = moban_model.getUrl();
							Bitmap bmp = File_util.getImageFromAssetsFile(MeiTu_Ay.this, url);
							moban_model.setMoban_Bitmap(bmp);
							bmp = File_util.getImageFromAssetsFile(MeiTu_Ay.this, url.replace("show", "use"));
							moban_model.setMobanShow_Bitmap(bmp);
						}
					}
				/*车辆图片*/
					carImg = Image_Util.returnBitmap(imgUrl);
					logoImg = Image_Util.returnBitmap(modelDetail.getLogo());
					Log.i("test1", "logoUrl=" + modelDetail.getLogo());
				} catch (Exception e) {
					e.printStackTrace();
					isSuccess = false;
					info = e.toString();
				}
				return isSuccess;
			}

			@Override protected void onPostExecute(Boolean isSuccess) {
				loadFinish();
				if (isSuccess) {
					// Only the first theme's templates are shown at start, which matches the
					// selection made in initData.
					moBan_Adapter.setData(moBanZhuTi_models.get(0).getDatas());
				} else {
					toastMsg("获取模板失败！\n" + info);
				}
			}
		}.execute();


	}

	@Override public void onClick(View v) {
		switch (v.getId()) {
			case R.id.cancel_tv:
				finish();
				break;
			// Picking an image currently only shows a toast and closes the activity.
			case R.id.selectImg_iv:
				toastMsg("选择图片");
				finish();
				break;
			case R.id.save_tv:
				Log.i("test1", "body_ALayout_w=" + body_ALayout.getWidth() + "--body_ALayout_h=" + body_ALayout.getHeight());
				saveMeiTu();
				break;
			case R.id.gengDuo_tv:
				toastMsg("正在开发，敬请期待！");
				break;
			default:
				break;
		}
	}

	/**
	 * 保存分享分享记录
	 **/
	private void saveFenxiangJuLu() {
		// The record reuses shareId and carUrl from setup, so it matches the URL encoded in the QR
		// code.
		HashMap<String, String> map = new HashMap<String, String>();
		map.put("share_id", shareId);
		map.put("reqCode", "saveShareLog");
		map.put("mc_id", mUserInfo.getUserid());
		map.put("share_user", mUserInfo.getF_id());
		map.put("dvidArray", modelDetail.getF_dvid());
		map.put("share_url", carUrl);
		map.put("share_way", "4");

		map.put("title", modelDetail.getF_carname());
		mProvider.saveFenxiangJuLu(map);
	}

	/**
	 * 点击选择主题适配器item的回调
	 **/
	public void setZhuTi(int position) {
		// Called by the theme adapter; position indexes moBanZhuTi_models and swaps the template
		// list to that theme's entries.
		moBan_Adapter.setData(moBanZhuTi_models.get(position).getDatas());

	}

	/**
	 * 点击选择模版适配器item的回调
	 **/
	public void setMoban(MoBanZhuTi_model.Moban_model model) {
		/* -------------绘制测试----------*/
		//--------------底部绘制--------------
		Bitmap bitmap = model.getMobanShow_Bitmap();
		// The template's JSON coordinates are treated as half the background bitmap's pixel size.
		// For example, a bitmap 1080 pixels wide gives 540 here.
		mobanImg_W = bitmap.getWidth() / 2;
		mobanImg_H = bitmap.getHeight() / 2;

		body_ALayout.removeAllViews();
		body_ALayout.setBackground(new BitmapDrawable(bitmap));

		//----------------车----------------
		moban_W = body_ALayout.getWidth();
		moban_H = body_ALayout.getHeight();
		// Multiplying before dividing keeps integer precision. For example, with x 100, a layout
		// 720 wide and mobanImg_W 540, the result is 100*720/540 = 133. Width and height get 2
		// extra pixels.
		int x = model.getCarpoi().getX() * moban_W / mobanImg_W;
		int y = model.getCarpoi().getY() * moban_H / mobanImg_H;
		int w = model.getCarpoi().getW() * moban_W / mobanImg_W + 2;
		int h = model.getCarpoi().getH() * moban_H / mobanImg_H + 2;
		AbsoluteLayout.LayoutParams carLP = new AbsoluteLayout.LayoutParams(w, h, x, y);
		Log.i("test2", "w=" + w + "h=" + h + "x=" + x + "y=" + y);
		// A new view replaces the one the toggle updates. It always starts with the unbrightened
		// carImg, whatever the toggle's state.
		carImg_iv = new ImageView(this);
		carImg_iv.setImageBitmap(carImg);
		carImg_iv.setScaleType(ImageView.ScaleType.FIT_XY);
		body_ALayout.addView(carImg_iv, carLP);

		//----------------后面的数据------------------
		for (int i = 0; i < model.getDatapoi().size(); i++) {
			MoBanZhuTi_model.Tag_model tag_model = model.getDatapoi().get(i);
			// The "logo" tag draws logoImg as a background. Every other tag is a key into
			// modelDetailMap, whose value becomes the text.
			if ("logo".equals(tag_model.getTag())) {
				TextView logo_tv = new TextView(this);
				logo_tv.setBackground(new BitmapDrawable(logoImg));
				logo_tv.setWidth(tag_model.getW() * moban_W / mobanImg_W);
				logo_tv.setHeight(tag_model.getH() * moban_H / mobanImg_H);
				x = tag_model.getX() * moban_W / mobanImg_W;
				y = tag_model.getY() * moban_H / mobanImg_H;
				w = tag_model.getW() * moban_W / mobanImg_W;
				h = tag_model.getH() * moban_H / mobanImg_H;
				AbsoluteLayout.LayoutParams logoLP = new AbsoluteLayout.LayoutParams(w, h, x, y);
				Log.i("test3", "w=" + w + "h=" + h + "x=" + x + "y=" + y);
				body_ALayout.addView(logo_tv, logoLP);
			} else {
				TextView tag_tv = new TextView(this);
				tag_tv.setSingleLine(true);
				tag_tv.setEllipsize(TextUtils.TruncateAt.valueOf("END"));
				tag_tv.setWidth(tag_model.getW() * moban_W / mobanImg_W);
				tag_tv.setHeight(tag_model.getH() * moban_H / mobanImg_H);
				// The JSON size is cut to two thirds with integer division, so 30 becomes 20 and
				// 25 becomes 16.
				tag_tv.setTextSize(tag_model.getSize() * 2 / 3);
				tag_tv.setTextColor(Color.parseColor(tag_model.getColor()));
				Log.i("test3", "文本=" + modelDetailMap.get(tag_model.getTag()));
				// Only the price field gets the unit suffix appended.
				if ("f_price".equals(tag_model.getTag())) {
					tag_tv.setText((modelDetailMap.get(tag_model.getTag()) + "万元"));
				} else {
					tag_tv.setText((modelDetailMap.get(tag_model.getTag())));
				}
				x = tag_model.getX() * moban_W / mobanImg_W;
				y = tag_model.getY() * moban_H / mobanImg_H;
				w = tag_model.getW() * moban_W / mobanImg_W;
				h = tag_model.getH() * moban_H / mobanImg_H;

				AbsoluteLayout.LayoutParams tagLP = new AbsoluteLayout.LayoutParams(w, h, x, y);
				Log.i("test3", "w=" + w + "h=" + h + "x=" + x + "y=" + y);
				body_ALayout.addView(tag_tv, tagLP);
			}
		}
	}

	/**
	 * 保存美图
	 **/
	private void saveMeiTu() {

		// The whole meiTu_RLayout is captured as it is drawn now, so the view positions placed by
		// setMoban appear in the saved PNG.
		meiTu_RLayout.setDrawingCacheEnabled(true);
		meiTu_RLayout.buildDrawingCache();
		Bitmap bmp = meiTu_RLayout.getDrawingCache();
		File meTuoFile = File_util.savePicture(bmp, "meiTu", System.currentTimeMillis() + ".png");

		if (meTuoFile != null) {
			toastMsg("保存美图成功！");
			Intent shareIntent = new Intent();
			shareIntent.setAction(Intent.ACTION_SEND);
			shareIntent.putExtra(Intent.EXTRA_STREAM, Uri.fromFile(meTuoFile));
			shareIntent.setType("image/*");
			// Request code 1 brings control back to onActivityResult after the chooser closes.
			startActivityForResult(Intent.createChooser(shareIntent, "分享到"), 1);
		} else {
			toastMsg("保存美图失败！");
		}
		// The cache is released after each save, so the next save renders the layout's current
		// state again.
		meiTu_RLayout.destroyDrawingCache();
	}

	@Override protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		Log.i("test1", "requestCode=" + requestCode + "--resultCode=" + resultCode);
		// The share record is saved for every result that returns, whatever the request or result
		// code, including a cancelled chooser.
		saveFenxiangJuLu();
		super.onActivityResult(requestCode, resultCode, data);
	}
}
