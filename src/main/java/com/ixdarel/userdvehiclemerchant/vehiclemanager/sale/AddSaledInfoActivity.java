/*
 * Screen for recording the sale of one vehicle. It shows a vehicle header, a sale-info list and a
 * customer-info list; the list adapters post their edited values back over EventBus, and the
 * screen validates and submits them. The vehicle arrives as a sticky event from the sale dialog:
 * it fills the header and supplies the vehicle id sent with the request. Save checks the deal
 * price and field lengths, sendSave checks the formats and builds the request, and
 * obtainAddSaledInfo handles the server reply. Back and the title back button both ask for
 * confirmation when either input map holds a non-empty value.
 */
package com.ixdarel.userdvehiclemerchant.vehiclemanager.sale;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.bingoogolapple.bgabanner.BGABanner;

import com.ixdarel.android.frame.publisher.HttpMethod;
import com.ixdarel.userdvehiclemerchant.R;
import com.ixdarel.userdvehiclemerchant.subcriber.SubcriberActivity;
import com.ixdarel.userdvehiclemerchant.vehiclemanager.engine.vehicledetail.ModelDetail;
import com.ixdarel.userdvehiclemerchant.vehiclemanager.engine.vehicledetail.RcReadyInfoAdapter;
import com.ixdarel.userdvehiclemerchant.widget.AndroidBug5497Workaround;
import com.ixdarel.userdvehiclemerchant.widget.FullyGridLayoutManager;
import com.ixdarel.userdvehiclemerchant.widget.RecyclerImageView;
import com.ixdarel.userdvehiclemerchant.widget.RegexUtil;
import com.ixdarel.userdvehiclemerchant.widget.SpacesItemDecoration;
import com.ixdarel.userdvehiclemerchant.widget.UC_CancelConformDialog;
import com.lzy.imagepicker.bean.ImageItem;
import com.squareup.picasso.MemoryPolicy;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.simple.eventbus.EventBus;
import org.simple.eventbus.Subscriber;

public class AddSaledInfoActivity extends SubcriberActivity {
	private RecyclerView mRcReadyEdit;
	private RecyclerView mRcBasicVd;
	private RecyclerView mRcReadyVd;
	private RecyclerView mRcHandVd;
	private TextView mTextViewTitle;
	private TextView mTvHeadVd;
	private TextView mTextViewMil;
	private TextView mTextViewNum;
	private TextView mTextViewYear;
	private TextView mTextViewCashOutput;
	private TextView mTextViewDate;
	private TextView mTvFromMarketRoom;
	private TextView mTvOpenTimeAuction;
	private LinearLayout mLl_backup;
	private View VHorizontal;
	private TextView mTextViewSerparateLine;
	private LinearLayout mLlThreeAdd;
	private TextView mTvBuyCustomer;
	private TextView mTvSalesman;
	private TextView mTvAssesser;
	TextView mNextTv;
	private FullyGridLayoutManager mProcedureLM;
	private RecyclerImageView mImageViewIcon;
	private ImageView mImageReadyOutput;
	private EditText mEdtRemark;
	private FullyGridLayoutManager mBasicDetailLM;
	private FullyGridLayoutManager mReadyLM;
	private BGABanner mBGABanner;
	private TextView tvPath;
	private AddSaleInfoAdapter<ModelDetail> modelDetailAddSaleInfoAdapter;
	private CustomerInfoAdapter<ModelDetail> modelDetailCustomerInfoAdapter;
	private RcReadyInfoAdapter<ModelDetail> modelReadyInfoAdapter;

	private List<String> mBasicDetailT = new ArrayList<>();
	private List<String> mProcedureT = new ArrayList<>();
	private List<String> mReadyT = new ArrayList<>();
	private List<ModelDetail> mBasicDatasList = new ArrayList<>();
	private List<ModelDetail> mProcedureDatasList = new ArrayList<>();
	private List<ModelDetail> mReadyDatasList = new ArrayList<>();
	/**
	 * One row model reused by initSale, initCustomer and initReady. Each of them sets its own
	 * placeholder fields on this same object and adds it to its list, so all three lists hold the
	 * same instance.
	 */
	private ModelDetail mModelDetail = new ModelDetail();
	private List<String> mReadyAdds = new ArrayList<>();

	/**
	 * Index in mList where images returned from the picker start replacing or appending entries.
	 */
	private int mTagPos;
	private int count=0;
	/**
	 * Stays null until the sale adapter posts its values. Keys are the row titles from initSale,
	 * such as the deal price title. obtainBasicDetailDatas can also replace it.
	 */
	private HashMap<String, String> mMapSaleInfo;
	/**
	 * Stays null until the customer adapter posts its values. Keys are the row titles from
	 * initCustomer. Every reader checks it for null.
	 */
	private HashMap<String, String> mMapCustomerInfo;
	/**
	 * "0" or "1" once a source is chosen in obtainReadyStatus. While it is empty, sendSave leaves
	 * f_source out of the request.
	 */
	private String f_source="";
	private List<String> imageUrls = new ArrayList<>();
	/**
	 * Banner image paths. After each picker result the last entry is the "add" marker.
	 */
	private List<String> mList = new ArrayList<>();
	/**
	 * Stays null until the date picker returns. While it is null, no f_dealdate is sent.
	 */
	private String f_startdate;
	/**
	 * The vehicle delivered by the sale dialog, not the placeholder mModelDetail. sendSave reads
	 * its id, so a save needs this event to have arrived.
	 */
	private ModelDetail modelDetail;

	/**
	 * Setup order matters. initBanner(null) binds the header views that initBanner(modelDetail)
	 * later writes into. initSale and initCustomer create the two adapters that initEdit switches
	 * to edit mode.
	 */
	@Override
	protected void onNewInit(Bundle savedInstanceState) {
		setContentView(R.layout.activity_vehicle_detail);
		AndroidBug5497Workaround.assistActivity(this);
		title();
		EventBus.getDefault().register(this);
		EventBus.getDefault().registerSticky(this);
		initBanner(null);
		initSale();
		initCustomer();
		initEdit();

	}
	private void title() {
		TextView titlebar_title_name = (TextView) findViewById(R.id.titlebar_title_name);

		ImageButton ll_title_back = (ImageButton) findViewById(R.id.ll_title_back);

		findViewById(R.id.wd_right_next).setVisibility(View.GONE);
		View status_top_view=findViewById(R.id.status_top_view);
		// The status-bar spacer view is shown only on API 19 and later.
		if (Build.VERSION.SDK_INT>18){
			status_top_view.setVisibility(View.VISIBLE);
		}else {
			status_top_view.setVisibility(View.GONE);
		}
		titlebar_title_name.setText("添加已售信息");
		mNextTv = (TextView) findViewById(R.id.titlebar_next_button);
		mNextTv.setVisibility(View.VISIBLE);
		mNextTv.setText("保存");
		mNextTv.setTextColor(Color.parseColor("#333333"));
		mNextTv.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (count==0) {
					// A null sale map means the sale adapter has posted nothing yet, so the
					// required fields are reported as missing.
					if (mMapSaleInfo == null) {
						toastMsg("请输入销售信息必填项");
					}else if (mMapSaleInfo.get("成交价（万）")!=null && !"".equals(mMapSaleInfo.get("成交价（万）"))){
					     boolean numberPointTwo = checkNumberPointTwo(mMapSaleInfo.get("成交价（万）"));
					  if (!numberPointTwo){
						toastMsg("输入成交价（万）格式有误，只保留2位小数点");
					     }else {
						     // Reaching this line implies mMapSaleInfo is non-null, which
						     // getInputeInfo relies on.
						     boolean b = pdIinputeIsRight();
						     if (b){
							     sendSave();
						     }
					     }
					} else {
						toastMsg("请输入成交价");
					}
				}
			}
		});
		ll_title_back.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Set when any value in either map is non-null and non-empty. Placeholder-only
				// forms therefore close without a prompt.
				boolean isnoSave=false;
				if (mMapSaleInfo!=null)
				for (String key : mMapSaleInfo.keySet()) {
					if (mMapSaleInfo.get(key )!=null && !"".equals(mMapSaleInfo.get(key)))
						isnoSave=true;
				}
				if (mMapCustomerInfo!=null)
				for (String key : mMapCustomerInfo.keySet()) {
					if (mMapCustomerInfo.get(key )!=null && !"".equals(mMapCustomerInfo.get(key)))
						isnoSave=true;
				}
				// Confirm dismisses the dialog and finishes the activity. Cancel only dismisses
				// it, and the form stays as it was.
				if (isnoSave){
					UC_CancelConformDialog mUCDialog = new UC_CancelConformDialog(AddSaledInfoActivity.this, false);
					mUCDialog.setTitle("提示");
					mUCDialog.setContent("您有未保存的信息，确认退出？");
					mUCDialog.setContentSize(15);
					mUCDialog.setConfirmButtonClickListener("确认", new View.OnClickListener() {
						@Override
						public void onClick(View view) {
							mUCDialog.dismiss();
							finish();
						}
					});
					mUCDialog.setCancleButtonClickListener("取消", new View.OnClickListener() {
						@Override
						public void onClick(View v) {
							mUCDialog.dismiss();
						}
					});
					mUCDialog.show();
				}else {
					finish();
				}

			}
		});
		mRcReadyEdit = (RecyclerView) findViewById(R.id.rc_ready_edting);
		mRcReadyEdit.setVisibility(View.GONE);
	}

	/**
	 * All eight checks are assigned before they are combined. Every over-limit field therefore
	 * shows its own toast rather than stopping at the first failure. Limits run from 10 characters
	 * for the salesperson to 200 for the address and payer.
	 */
	private boolean pdIinputeIsRight() {
		boolean fkfs=getInputeInfo("付款方式",60);
		boolean bxgs=getInputeInfo("保险公司",100);
		boolean xslx=getInputeInfo("销售类型",60);
		boolean xsgw=getInputeInfo("销售顾问",10);
		boolean khlx=getCustomerInputeInfo("客户类型",60);
		boolean xm=getCustomerInputeInfo("姓名",20);
		boolean dz=getCustomerInputeInfo("地址",200);
		boolean fkr=getCustomerInputeInfo("付款人",200);
		if (fkfs && bxgs && xslx && xsgw && khlx && xm && dz && fkr){
			return true;
		}
		return false;
	}

	/**
	 * Precondition: mMapSaleInfo is non-null. A null or empty value passes. Example: an
	 * 11-character salesperson value with num 10 gives 11 > 10, so a toast is shown and false is
	 * returned.
	 */
	public boolean getInputeInfo(String name,int num) {
		boolean isRight = true;
		if (mMapSaleInfo.get(name)!=null && !mMapSaleInfo.get(name).equals("") && mMapSaleInfo.get(name).length() > num) {
			toastMsg("您输入的"+name+"的字数超过"+num+",请重新输入");
			isRight = false;
		}
		return isRight;
	}

	/**
	 * Unlike the sale check, this passes when the customer map is null or the field is absent,
	 * because all customer fields are optional.
	 */
	private boolean getCustomerInputeInfo(String name,int num) {
		if (mMapCustomerInfo!=null && mMapCustomerInfo.get(name)!=null && mMapCustomerInfo.get(name).length() > num) {
			toastMsg("您输入的"+name+"的字数超过"+num+",请重新输入");
			return false;
		}
		return true;
	}

	/**
	 * Consumes the hardware back key, returning true, and applies the same unsaved-input check as
	 * the title back button. Other keys fall through to the default handling.
	 */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			boolean isnoSave=false;
			if (mMapSaleInfo!=null)
				for (String key : mMapSaleInfo.keySet()) {
					if (mMapSaleInfo.get(key )!=null && !"".equals(mMapSaleInfo.get(key)))
						isnoSave=true;
				}
			if (mMapCustomerInfo!=null)
				for (String key : mMapCustomerInfo.keySet()) {
					if (mMapCustomerInfo.get(key )!=null && !"".equals(mMapCustomerInfo.get(key)))
						isnoSave=true;
				}
			if (isnoSave){
				UC_CancelConformDialog mUCDialog = new UC_CancelConformDialog(AddSaledInfoActivity.this, false);
				mUCDialog.setTitle("提示");
				mUCDialog.setContent("您有未保存的信息，确认退出？");
				mUCDialog.setContentSize(15);
				mUCDialog.setConfirmButtonClickListener("确认", new View.OnClickListener() {
					@Override
					public void onClick(View view) {
						mUCDialog.dismiss();
						finish();
					}
				});
				mUCDialog.setCancleButtonClickListener("取消", new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						mUCDialog.dismiss();
					}
				});
				mUCDialog.show();
			}else {
				finish();
			}
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}

	/**
	 * The customer adapter posts the chosen source label. The two known labels map to "0" and "1".
	 * Any other string leaves f_source unchanged.
	 */
	@Subscriber(tag = "com.ixdarel.userdvehiclemerchant.vehiclemanager.sale.CustomerInfoAdapter")
	private void obtainReadyStatus(String status) {
		if (status.equals("商户自增")){
			f_source="0";
		}else if (status.equals("客服推送")){
			f_source="1";
		}
	}
	/**
	 * The event is sticky. Removing it after receipt stops a later sticky registration from
	 * delivering the same vehicle again.
	 */
	@Subscriber(tag = "com.ixdarel.userdvehiclemerchant.dialog.AddSaledDialog")
	private void obtainVehicleSaleing(ModelDetail modelDetail) {
		this.modelDetail=modelDetail;
		EventBus.getDefault().removeStickyEvent(ModelDetail.class,"com.ixdarel.userdvehiclemerchant.dialog.AddSaledDialog");
		initBanner(modelDetail);
	}

	/**
	 * Needs both adapters to exist, so it must run after initSale and initCustomer.
	 */
	private void initEdit() {
		//编辑
		modelDetailAddSaleInfoAdapter.refreshEdit(true);
		modelDetailCustomerInfoAdapter.refreshEdit(true);
	}
	/**
	 * Builds the request map and sends it only when every format check passes. Each failing check
	 * shows a toast and ends the method without sending. Sale fields are added with type 0 and
	 * customer fields with type 1 through checkOtherParms, which skips empty values.
	 */
	private void sendSave() {
		Map<String, String> map = new HashMap<>();
		map.put("reqCode", "saveVehicleSales");
		// Without an organisation id in the user info, a fixed default id is sent.
		if (mUserInfo.getF_org_id() != null) {
			map.put("f_org_id", mUserInfo.getF_org_id());
		} else {
			map.put("f_org_id", "001");
		}
		// Throws if no vehicle event has arrived, because modelDetail is still null.
		map.put("f_dvid", modelDetail.getMainlist().getF_dvid());
		map.put("loginusername", mUserInfo.getUsername());
		map.put("f_dealprice", mMapSaleInfo.get("成交价（万）"));
		// Name, source, payer, bank, card number and deal date are added only when the customer
		// adapter has posted a map. The deal date therefore also depends on that map.
		if (mMapCustomerInfo!=null){
			if (mMapCustomerInfo.get("姓名") != null) {
				map.put("f_customername", indentifyEmptyTextPoint(mMapCustomerInfo.get("姓名")));
			}
			if (!f_source.equals("")){
				map.put("f_source", indentifyEmptyTextPoint(f_source));
			}
			if (mMapCustomerInfo.get("付款人") != null) {
				map.put("f_payer", indentifyEmptyTextPoint(mMapCustomerInfo.get("付款人")));
			}
			if (mMapCustomerInfo.get("开户行") != null) {
				map.put("f_bank", indentifyEmptyTextPoint(mMapCustomerInfo.get("开户行")));
			}
			if (mMapCustomerInfo.get("银行卡号") != null) {
				map.put("f_cardno", indentifyEmptyTextPoint(mMapCustomerInfo.get("银行卡号")));
			}
			if (f_startdate != null) {
				map.put("f_dealdate", indentifyEmptyTextPoint(f_startdate));
			}
		}

		// A deposit that fails the two-decimal check returns at once. Otherwise the deposit,
		// payment method and insurance company are copied the same way in both branches.
		if (mMapSaleInfo.get("定金（万）")!=null && !mMapSaleInfo.get("定金（万）").equals("")){
		  boolean numberPointTwo = checkNumberPointTwo(mMapSaleInfo.get("定金（万）"));
		  if (!numberPointTwo){
			toastMsg("输入定金（万）格式有误，只保留2位小数点");
			return;
		 }else {
			 checkOtherParms("定金（万）",map, "f_deposit",0);
		     checkOtherParms("付款方式",map, "f_paymethod",0);
		     checkOtherParms("保险公司",map, "f_insurance",0);
		}}else {
			checkOtherParms("定金（万）",map, "f_deposit",0);
			checkOtherParms("付款方式",map, "f_paymethod",0);
			checkOtherParms("保险公司",map, "f_insurance",0);
		}
		 // The transfer cost gets the same two-decimal check. On failure only the toast runs, and
		 // nothing is sent.
		 if (mMapSaleInfo.get("过户费用（元）")!=null && !mMapSaleInfo.get("过户费用（元）").equals("")){
		 boolean numberPointTwo = checkNumberPointTwo(mMapSaleInfo.get("过户费用（元）"));
		  if (!numberPointTwo){
			 toastMsg("输入过户费用（元）格式有误，只保留2位小数点");
		 }else {
			 checkOtherParms("过户费用（元）",map, "f_transfercost",0);
			 checkOtherParms("销售类型",map, "f_saletype",0);
			 checkOtherParms("销售顾问",map, "f_saleman",0);
				checkOtherParms("客户类型",map, "f_customertype",1);
				// String.matches tests the whole string, so a phone number must be exactly 11
				// digits starting with 1. An empty phone passes and is simply not sent.
				if (mMapCustomerInfo!=null && mMapCustomerInfo.get("手机号码") != null && !mMapCustomerInfo.get("手机号码").equals("")
						&& !mMapCustomerInfo.get("手机号码").matches("1[0-9]{10}")) {
					toastMsg("手机号码格式不正确，请重新输入");
				}else {
					checkOtherParms("手机号码",map, "f_phone",1);
					// A non-empty ID number must pass RegexUtil.isRealIDCard. An empty one passes
					// and is not sent.
					if (mMapCustomerInfo!=null &&mMapCustomerInfo.get("身份证号") != null && !mMapCustomerInfo.get("身份证号").equals("")
						&& !RegexUtil.isRealIDCard(mMapCustomerInfo.get("身份证号"))) {
					toastMsg("身份证号格式不正确，请重新输入");
				}else {
					checkOtherParms("身份证号",map, "f_idcard",1);
					checkOtherParms("地址",map, "f_customeraddress",1);

					 if (mMapSaleInfo.get("其他费用（元）")!=null && !mMapSaleInfo.get("其他费用（元）").equals("")){
					   boolean numberPointTwo1 = checkNumberPointTwo(mMapSaleInfo.get("其他费用（元）"));
					if (!numberPointTwo1){
						toastMsg("输入其他费用（元）格式有误，只保留2位小数点");
					}else {
						checkOtherParms("其他费用（元）",map, "f_othercost",1);
						checkOtherParms("其他账户",map, "f_otheraccount",1);
						// After sending, Save is disabled and greyed until obtainAddSaledInfo
						// re-enables it. This stops a second tap from sending the sale twice.
						mProvider.sendSaledInfos( map);
						mNextTv.setEnabled(false);
						mNextTv.setTextColor(getResources().getColor(R.color.gray_text));
						loadStart();
					}
				   }else {
						checkOtherParms("其他费用（元）",map, "f_othercost",1);
						checkOtherParms("其他账户",map, "f_otheraccount",1);
						mProvider.sendSaledInfos( map);
						mNextTv.setEnabled(false);
						mNextTv.setTextColor(getResources().getColor(R.color.gray_text));
						loadStart();
					 }

			 }
		 }
		}
		}else {
			 // The same chain as above for an empty transfer cost, so that optional field does not
			 // block the save.
			 checkOtherParms("过户费用（元）",map, "f_transfercost",0);
			 checkOtherParms("销售类型",map, "f_saletype",0);
			 checkOtherParms("销售顾问",map, "f_saleman",0);
			 checkOtherParms("客户类型",map, "f_customertype",1);
			 if (mMapCustomerInfo!=null && mMapCustomerInfo.get("手机号码") != null && !mMapCustomerInfo.get("手机号码").equals("")
					 && !mMapCustomerInfo.get("手机号码").matches("1[0-9]{10}")) {
			toastMsg("手机号码格式不正确，请重新输入");
		}else {
				 checkOtherParms("手机号码",map, "f_phone",1);
				 if (mMapCustomerInfo!=null &&mMapCustomerInfo.get("身份证号") != null && !mMapCustomerInfo.get("身份证号").equals("")
						 && !RegexUtil.isRealIDCard(mMapCustomerInfo.get("身份证号"))) {
					 toastMsg("身份证号格式不正确，请重新输入");
				 }else {
					 checkOtherParms("身份证号",map, "f_idcard",1);
					 checkOtherParms("地址",map, "f_customeraddress",1);
					 if (mMapSaleInfo.get("其他费用（元）")!=null && !mMapSaleInfo.get("其他费用（元）").equals("")){
						 boolean numberPointTwo1 = checkNumberPointTwo(mMapSaleInfo.get("其他费用（元）"));
						 if (!numberPointTwo1){
							 toastMsg("输入其他费用（元）格式有误，只保留2位小数点");
						 }else {
							 checkOtherParms("其他费用（元）",map, "f_othercost",1);
							 checkOtherParms("其他账户",map, "f_otheraccount",1);
							 mProvider.sendSaledInfos( map);
							 mNextTv.setEnabled(false);
							 mNextTv.setTextColor(getResources().getColor(R.color.gray_text));
							 loadStart();
						 }
					 }else {
						 checkOtherParms("其他费用（元）",map, "f_othercost",1);
						 checkOtherParms("其他账户",map, "f_otheraccount",1);
						 mProvider.sendSaledInfos( map);
						 mNextTv.setEnabled(false);
						 mNextTv.setTextColor(getResources().getColor(R.color.gray_text));
						 loadStart();
					 }

				 }
			 }
		 }

	}
	// type 0 reads from the sale info, type 1 from the customer info; empty values are skipped
	private void checkOtherParms(String content, Map map, String send,int type) {
		// Any type other than 0 or 1 adds nothing to the map.
		if (type==0){
			if (mMapSaleInfo.get(content) != null && !mMapSaleInfo.get(content).equals("")) {
					map.put(send, mMapSaleInfo.get(content));
				}
		}else if(type==1){
			if (mMapCustomerInfo!=null &&mMapCustomerInfo.get(content) != null && !mMapCustomerInfo.get(content).equals("")) {
				map.put(send, mMapCustomerInfo.get(content));
			}
		}
	}

	/**
	 * Reply to sendSaledInfos. It always ends the loading state and re-enables Save first, so a
	 * failed save can be retried. An errCode of "0" means success; other values only show a toast
	 * and keep the form.
	 */
	@Subscriber(tag = "add_saled_infos")
	private void obtainAddSaledInfo(HttpMethod method) {
		Log.i("===AddSaledInfoAct", "obtainAddSaledInfo=" + method.data().toJSONString());
		loadFinish();
		mNextTv.setEnabled(true);
		mNextTv.setTextColor(getResources().getColor(R.color.black_text));
		String code = method.data().getString("message");
		String error = method.data().getString("errCode");
		String pageNo =(String)method.getParam().get("pageNo");
		String queryParams =(String)method.getParam().get("queryParams");
		String sort =(String)method.getParam().get("sort");
		String f_status =(String)method.getParam().get("f_status");
		if (error != null && "4369".equals(error)) {
			toastMsg("网络错误!");
		} else {
			if ("0".equals(error)) {
				toastMsg("保存成功");
				EventBus.getDefault().register(this);
				// Tells subscribers on the "saveSuccess" tag that a sale was stored before this
				// screen closes.
				EventBus.getDefault().post("good","saveSuccess");
				finish();
			} else if ("4369".equals(error)) {
				toastMsg("请检查网络连接是否正常");
			} else {
				toastMsg("请检查网络连接是否正常");
			}
		}

	}

	/**
	 * Shows the remark section with the editor disabled, so the text can be read but not edited.
	 */
	private void initRemark() {
		mTvHeadVd = findViewById(R.id.tv_head_vehicle_detail, TextView.class);
		mEdtRemark = (EditText) findViewById(R.id.edt_remark_vd);

		mTvHeadVd.setText("备注");
		mEdtRemark.setEnabled(false);
	}

	/**
	 * Fills the preparation list with fixed titles, one fixed sample row on the shared
	 * mModelDetail and a fixed list of item labels. It then wires the list with a one-column grid
	 * and a header view.
	 */
	private void initReady() {
		if (!mReadyT.isEmpty()) {
			mReadyT.clear();
		}
		mReadyT.add("整备状态");
		mReadyT.add("开始时间");
		mReadyT.add("结束时间");
		mReadyT.add("整备项目");
		mReadyT.add("整备金额");

		if (!mReadyDatasList.isEmpty()) {
			mReadyDatasList.clear();
		}
		mModelDetail.setReadystatus("整备中");
		mModelDetail.setStarttime("2017-5-1");
		mModelDetail.setEndtime("2017-5-8");
		mModelDetail.setReadyproduce("修改");
		mModelDetail.setReadymoney("5000元");
		mReadyDatasList.add(mModelDetail);

		if (!mReadyAdds.isEmpty()) {
			mReadyAdds.clear();
		}
		mReadyAdds.add("轮胎");
		mReadyAdds.add("油漆");
		mReadyAdds.add("钣金");
		mReadyAdds.add("前大灯");
		mReadyAdds.add("清洁");

		mRcReadyVd = (RecyclerView) findViewById(R.id.rc_ready_vd);
		modelReadyInfoAdapter = new RcReadyInfoAdapter<>(this);
		mReadyLM = new FullyGridLayoutManager(this, 1);
		mReadyLM.setOrientation(GridLayoutManager.VERTICAL);
		mReadyLM.setSmoothScrollbarEnabled(true);

		mRcReadyVd.setItemViewCacheSize(0);
		mRcReadyVd.setHasFixedSize(true);
		mRcReadyVd.setLayoutManager(mReadyLM);
		mRcReadyVd.setAdapter(modelReadyInfoAdapter);
		mRcReadyVd.addItemDecoration(new SpacesItemDecoration(1));
		mRcReadyVd.setFocusable(false);
		modelReadyInfoAdapter.addHeaderView(modelReadyInfoAdapter.getLayout(R.layout.head_vehicle_detail));
		modelReadyInfoAdapter.refresh(mReadyT, mReadyDatasList, "整备信息", mReadyAdds);
	}


	/**
	 * Seven customer titles are paired with one row whose fields all show the optional
	 * placeholder. The adapter gets a header, and its edits come back through the
	 * "CustomerInfoAdapter" tag.
	 */
	private void initCustomer() {
		if (!mProcedureT.isEmpty()) {
			mProcedureT.clear();
		}
		mProcedureT.add("客户类型");
		mProcedureT.add("手机号码");
		mProcedureT.add("姓名");
		mProcedureT.add("来源");
		mProcedureT.add("身份证号");
		mProcedureT.add("地址");
		mProcedureT.add("付款人");

		if (!mProcedureDatasList.isEmpty()) {
			mProcedureDatasList.clear();
		}
		mModelDetail.setF_customertype("选填");
		mModelDetail.setF_phone("选填");
		mModelDetail.setF_customername("选填");
		mModelDetail.setF_source("选填");
		mModelDetail.setF_idcard("选填");
		mModelDetail.setF_customeraddress("选填");
		mModelDetail.setF_payer("选填");

		mProcedureDatasList.add(mModelDetail);

		mRcHandVd = (RecyclerView) findViewById(R.id.rc_hand_vd);
		modelDetailCustomerInfoAdapter = new CustomerInfoAdapter<>(this);
		mProcedureLM = new FullyGridLayoutManager(this, 1);
		mProcedureLM.setOrientation(GridLayoutManager.VERTICAL);

		mProcedureLM.setSmoothScrollbarEnabled(true);

		mRcHandVd.setItemViewCacheSize(0);
		mRcHandVd.setHasFixedSize(true);
		mRcHandVd.setLayoutManager(mProcedureLM);
		mRcHandVd.setAdapter(modelDetailCustomerInfoAdapter);
		mRcHandVd.addItemDecoration(new SpacesItemDecoration(2));
		mRcHandVd.setFocusable(false);
		modelDetailCustomerInfoAdapter.addHeaderView(modelDetailCustomerInfoAdapter.getLayout(R.layout.head_vehicle_detail));
		modelDetailCustomerInfoAdapter.refresh(mProcedureT, mProcedureDatasList, "客户信息");
	}


	/**
	 * Eight sale titles are paired with one row. Only the deal price is marked required, matching
	 * the only mandatory check in the Save handler. Edits come back through the
	 * "AddSaleInfoAdapter" tag.
	 */
	private void initSale() {
		if (!mBasicDetailT.isEmpty()) {
			mBasicDetailT.clear();
		}
		mBasicDetailT.add("成交价（万）");
		mBasicDetailT.add("定金（万）");
		mBasicDetailT.add("付款方式");
		mBasicDetailT.add("保险公司");
		mBasicDetailT.add("过户费用（元）");
		mBasicDetailT.add("销售类型");
		mBasicDetailT.add("销售顾问");
		mBasicDetailT.add("成交日期");

		if (!mBasicDatasList.isEmpty()) {
			mBasicDatasList.clear();
		}
		mModelDetail.setF_dealprice("必填");
		mModelDetail.setF_price("选填");
		mModelDetail.setF_paymethod("选填");
		mModelDetail.setF_insurance("选填");
		mModelDetail.setF_transfercost("选填");
		mModelDetail.setF_saletype("选填");
		mModelDetail.setF_saleman("选填");
		mModelDetail.setF_dealdate("选填");

		mBasicDatasList.add(mModelDetail);

		mRcBasicVd = (RecyclerView) findViewById(R.id.rc_basic_vd);
		modelDetailAddSaleInfoAdapter = new AddSaleInfoAdapter<>(this);
		mBasicDetailLM = new FullyGridLayoutManager(this, 1);
		mBasicDetailLM.setOrientation(GridLayoutManager.VERTICAL);
		mBasicDetailLM.setSmoothScrollbarEnabled(true);
		// With a one-span grid, a span size of 1 gives every item a full row.
		mBasicDetailLM.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
			@Override
			public int getSpanSize(int position) {
				return 1;
			}
		});

		mRcBasicVd.setItemViewCacheSize(1);
		mRcBasicVd.setHasFixedSize(true);
		mRcBasicVd.setLayoutManager(mBasicDetailLM);
		mRcBasicVd.setAdapter(modelDetailAddSaleInfoAdapter);
		mRcBasicVd.addItemDecoration(new SpacesItemDecoration(2));
		mRcBasicVd.setFocusable(false);
		modelDetailAddSaleInfoAdapter.addHeaderView(modelDetailAddSaleInfoAdapter.getLayout(R.layout.head_vehicle_detail));
		modelDetailAddSaleInfoAdapter.refresh(mBasicDetailT, mBasicDatasList, "销售信息");
	}

	/**
	 * With null, it binds the header views, sets which ones are visible and sizes the icon from
	 * the display. For example, 1080 by 1920 gives 359 by 284 pixels (1080 × 0.333 and 1920 ×
	 * 0.148, truncated). With a vehicle, it fills those already bound views, so the null call must
	 * come first.
	 */
	private void initBanner(ModelDetail modelDetail) {
		if (modelDetail==null){

			mTvFromMarketRoom = (TextView) findViewById(R.id.tv_from_market_room);
			mTvOpenTimeAuction = (TextView) findViewById(R.id.tv_open_time_auction);
			mImageViewIcon = (RecyclerImageView) findViewById(R.id.img_show_item_vehicle_manage);
			mImageReadyOutput = (ImageView) findViewById(R.id.img_edit_ready_output_vehicle_manage);
			mTextViewTitle = (TextView) findViewById(R.id.tv_show_output_item_content_vehicle_manage);
			mTextViewMil = (TextView) findViewById(R.id.tv_show_output_item_mil_vehicle_manage);
			mTextViewNum = (TextView) findViewById(R.id.tv_show_output_item_number_vehicle_manage);
			mTextViewYear = (TextView) findViewById(R.id.tv_show_output_item_year_vehicle_manage);
			mTextViewCashOutput = (TextView) findViewById(R.id.tv_show_output_item_cash_output_vehicle_manage);
			mTextViewDate = (TextView) findViewById(R.id.tv_show_output_item_date_vehicle_manage);
			mTextViewSerparateLine = (TextView) findViewById(R.id.tv_show_output_item_serparate_vehicle_manage);
			mLlThreeAdd = (LinearLayout) findViewById(R.id.ll_three_add);
			mTvBuyCustomer = (TextView) findViewById(R.id.tv_buy_customer);
			mTvSalesman = (TextView) findViewById(R.id.tv_salesman);
			mTvAssesser = (TextView) findViewById(R.id.tv_assesser);
			VHorizontal = findViewById(R.id.v_horizontal);

			mTextViewTitle.setVisibility(View.VISIBLE);
			mTextViewNum.setVisibility(View.VISIBLE);
			mTextViewSerparateLine.setVisibility(View.VISIBLE);
			mLlThreeAdd.setVisibility(View.VISIBLE);
			mTextViewCashOutput.setVisibility(View.GONE);
			mTextViewDate.setVisibility(View.GONE);
			mTvFromMarketRoom.setVisibility(View.GONE);
			VHorizontal.setVisibility(View.GONE);
			mTvOpenTimeAuction.setVisibility(View.GONE);
			//设置显示图片的布局大小
			mImageViewIcon.setLayoutParams(new LinearLayout.LayoutParams((int) (mDisplay.getWidth() * 0.333), (int) (mDisplay.getHeight() * 0.148)));

		}else {

			// Mileage and registration values get unit and status suffixes through
			// indentifyEmptyText. The buyer is fixed text, and the salesperson is the logged-in
			// user.
			mTextViewTitle.setText(indentifyEmptyText(modelDetail.getF_carname()));
			mTextViewMil.setText(indentifyEmptyText(modelDetail.getF_mileage(), "万公里"));
			mTextViewNum.setText(indentifyEmptyText(modelDetail.getF_registerdate(), "上牌"));
			mTextViewYear.setText(indentifyEmptyText(modelDetail.getF_gear_mode()));
			mTvBuyCustomer.setText("买家：暂无");
			mTvSalesman.setText("销售员："+mUserInfo.getUsername());
			mTvAssesser.setText("评估师："+indentifyEmptyText(modelDetail.getMainlist().getF_valname()));

			// img_url may hold several comma-separated URLs, and only the first is loaded. The
			// image is resized to 260 by 240 in RGB_565, bypassing Picasso's memory cache, and
			// falls back to the error drawable on failure.
			if (modelDetail.getImg_url() != null && !modelDetail.getImg_url().equals("")) {
				Picasso.get().load(obtainImgUrl(modelDetail.getImg_url()).get(0)).resize(260, 240).placeholder(R.mipmap.ic_add_error)
						.memoryPolicy(MemoryPolicy.NO_CACHE,MemoryPolicy.NO_STORE)
						.config(Bitmap.Config.RGB_565).error(R.mipmap.ic_add_error).into(mImageViewIcon);
			} else {
				// Without an image URL, a fixed path is loaded, so the placeholder and error
				// drawables decide what is shown.
				Picasso.get().load("2sc").resize(260, 240).placeholder(R.mipmap.ic_add_error)
						.memoryPolicy(MemoryPolicy.NO_CACHE,MemoryPolicy.NO_STORE)
						.config(Bitmap.Config.RGB_565).error(R.mipmap.ic_add_error).into(mImageViewIcon);
			}

		}
	}

	/**
	 * Request code under which onActivityResult reads the chosen start date.
	 */
	private static final int IMAGE_PICKER = 1;

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		switch (requestCode) {
			// A null result keeps the previous f_startdate, but the adapter is refreshed in either
			// case.
			case IMAGE_PICKER: {
				if (data!=null){
					f_startdate = data.getStringExtra("start");
				}
				modelDetailAddSaleInfoAdapter.refreshStartTime(f_startdate);
			}
			break;
			// Merges picked images into mList from mTagPos onward. For example, with ["a","add"],
			// mTagPos 1 and one image p: no append is needed, index 1 is replaced by p, p is not
			// the marker, and then "add" is appended, giving ["a","p","add"].
			case 1004: {
				ArrayList<ImageItem> images = (ArrayList<ImageItem>) data.getSerializableExtra("extra_result_items");

				for (int i = 0; i < images.size(); i++) {
					if (mList.size() <= mTagPos + i) {
						mList.add(images.get(i).path);
					}
					if (!mList.get(mTagPos + i).isEmpty()) {
						mList.set(mTagPos + i, images.get(i).path);
					}
					if (mList.get(mList.size() - 1).equals("add")) {
						mList.remove(mList.size() - 1);
					}
				}
				// Re-appends the marker removed in the loop, so exactly one "add" entry ends the
				// list.
				mList.add("add");
				mBGABanner.setData(R.layout.view_image, mList, null);
				mBGABanner.setCurrentItem(mTagPos);
			}
			break;
		}
	}

	@Override
	protected void onDestroy() {
		// Matches the registrations in onNewInit, and the one the customer adapter makes for itself.
		EventBus.getDefault().unregister(this);
		EventBus.getDefault().unregister(modelDetailCustomerInfoAdapter);
		super.onDestroy();
	}

	/**
	 * Receives the sale adapter's full value map, keyed by row title, after each edit.
	 */
	@Subscriber(tag = "AddSaleInfoAdapter")
	private void obtainAddSaleInfoDatas(HashMap map) {
		mMapSaleInfo = map;
	}

	/**
	 * Receives the customer adapter's value map. This is what makes the customer map non-null for
	 * sendSave and the length checks.
	 */
	@Subscriber(tag = "CustomerInfoAdapter")
	private void obtainProcedureDatas(HashMap map) {
		mMapCustomerInfo = map;
	}

	/**
	 * Splits on commas into the shared imageUrls list, which is cleared first. The returned list
	 * is that field, so the next call overwrites it. Example: "u1,u2" gives [u1, u2].
	 */
	private List<String> obtainImgUrl(String img_url) {
		if (!imageUrls.isEmpty()) {
			imageUrls.clear();
		}
		String[] strs = img_url.split(",");
		int len = strs.length;
		for (int i = 0; i < len; i++) {
			imageUrls.add(strs[i].toString());
		}
		return imageUrls;
	}

	/**
	 * Drops each vehicle field whose value equals the one on mModelDetail, leaving only changed
	 * entries. For example, a colour equal to getF_color() is removed. The result then replaces
	 * the sale map.
	 */
	@Subscriber(tag = "BasicDetailAdapter")
	private void obtainBasicDetailDatas(HashMap map) {
		if (map.get("车辆品牌")!=null && map.get("车辆品牌").equals(mModelDetail.getF_brand())) {
			map.remove("车辆品牌");
		}
		if (map.get("车架号") !=null && map.get("车架号").equals(mModelDetail.getF_identify_number())) {
			map.remove("车架号");
		}
		if (map.get("出厂日期")!=null && map.get("出厂日期").equals(mModelDetail.getF_productiondate())) {
			map.remove("出厂日期");
		}
		if (map.get("表显里程")!=null && map.get("表显里程").equals(mModelDetail.getF_mileage())) {
			map.remove("表显里程");
		}
		if (map.get("排放标准")!=null && map.get("排放标准").equals(mModelDetail.getF_env_standards())) {
			map.remove("排放标准");
		}
		if (map.get("变速箱")!=null && map.get("变速箱").equals(mModelDetail.getF_gear_mode())) {
			map.remove("变速箱");
		}
		if (map.get("车体颜色")!=null && map.get("车体颜色").equals(mModelDetail.getF_color())) {
			map.remove("车体颜色");
		}
		if (map.get("车辆类型")!=null && map.get("车辆类型").equals(mModelDetail.getF_vehicletype())) {
			map.remove("车辆类型");
		}
		mMapSaleInfo = (HashMap<String, String>) map;
	}
}
