/*
 * Shows one report page in a WebView under a custom title bar, and lets the user share the page's
 * link to a WeChat chat or timeline or copy it. The page URL is kept in mUrl, and the loader, the
 * retry layout, the share popup and the copy action all read it. Back, from either the title bar
 * or the hardware key, steps through the WebView history before it closes the activity.
 */
package com.ixdarel.userdvehiclemerchant.ordercentre;

import android.annotation.SuppressLint;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.ShapeDrawable;
import android.graphics.drawable.shapes.OvalShape;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.ixdarel.android.frame.share.ShareInfo;
import com.ixdarel.android.frame.utils.CToast;
import com.ixdarel.userdvehiclemerchant.R;
import com.ixdarel.userdvehiclemerchant.subcriber.SubcriberActivity;
import com.ixdarel.userdvehiclemerchant.widget.TitleBar;
import com.squareup.picasso.MemoryPolicy;
import com.squareup.picasso.Picasso;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.util.List;

public class LookReportsActivity extends SubcriberActivity{
	private WebView mWebView;
	private RelativeLayout mNullLayout;
	private String mType = null;
	private String mTitle = null;
	private String mUrl = "";
	private Handler mHandler = new Handler();
	private ShareInfo mShareInfo;
	private String content;
	private String title;
	private String obtainUrl;
	private String obtainId;
	private TitleBar mTitleBar;
	private PopupWindow pop_window;
	private IWXAPI wxApi;
	@Override
	protected void onNewInit(Bundle savedInstanceState) {
		setContentView(R.layout.activity_look_reports);
		// The API object is created and registered once here, and shareToWeiXin sends every
		// request through it.
		wxApi = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID");
		wxApi.registerApp("YOUR_WECHAT_APP_ID");
		// The title bar must exist before InItView, which sets its title, and InItView must set
		// mWebView and mUrl before initWebView starts loading.
		inItTitleBar();
		InItView();
		initWebView();
		initType();
	}
	
	/**
	 * Starts this activity only for a non-empty URL: a null or empty URL shows a toast and
	 * returns, and a null or empty title is replaced by the app name. The values go into the
	 * extras url, title and type.
	 */
	public static void showWebView(Context context, String url, String title, String type) {
		if(url == null || url.isEmpty()) {
			CToast.toastMessage("网络地址错误!", Toast.LENGTH_SHORT);
			return;
		}
		Intent intent = new Intent();
		intent.setClass(context, LookReportsActivity.class);
		if(title == null || title.isEmpty()) {
			intent.putExtra("title", context.getResources().getString(R.string.app_name));
		}else {
			intent.putExtra("title", title);
		}
		intent.putExtra("url",url);
		intent.putExtra("type",type);
		context.startActivity(intent);
	}
	
	/**
	 * Builds the title bar with a fixed heading, which InItView may replace, and wires up its back
	 * and share buttons.
	 */
	private void inItTitleBar() {
		mTitleBar = new TitleBar(this);
		mTitleBar.setTitle("咨询详情");
		mTitleBar.setHeadLayout(8);
		mTitleBar.setUserName("");
		mTitleBar.setLineBackVisibale(View.VISIBLE);
		mTitleBar.setAddVisibility(8);
		mTitleBar.setBackButtonListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				// Back goes one step back in the page history while there is one, and closes the
				// activity only from the first page.
				if(mWebView.canGoBack()) {
					mWebView.goBack();
				}else {
					finish();
				}
			}
		});
		mTitleBar.setShareVisibility(View.VISIBLE);
		mTitleBar.setShareListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Shares the URL and heading stored by InItView, not a page reached later through
				// in-page navigation, because links followed in the WebView do not update mUrl.
				showWeiXinShare_Pop(mUrl, mTitle);
			}
		});
	}
	
	
	
	/**
	 * Builds and shows a bottom popup with three actions: send to a WeChat chat, post to the
	 * timeline, or copy the link. The edit box starts with the title, and whatever text the user
	 * leaves in it becomes the share description.
	 */
	private void showWeiXinShare_Pop(final String shareUrl, final String title){
		View view = LayoutInflater.from(this).inflate(R.layout.share_weixin_ppw, null);
		//获取好友圈分享得头像
		final ImageView icon_iv = (ImageView) view.findViewById(R.id.icon_iv);
		// Loads the app icon at 200 by 200 pixels in RGB_565, skipping Picasso's memory cache for
		// both reading and storing.
		Picasso.get().load(R.drawable.ic_login_icon).resize(200, 200)
		 .placeholder(R.mipmap.ic_add_error)
		 .memoryPolicy(MemoryPolicy.NO_CACHE, MemoryPolicy.NO_STORE)
		 .config(Bitmap.Config.RGB_565)
		 .error(R.mipmap.ic_add_error)
		 .into(icon_iv);
		final EditText msg_et = (EditText) view.findViewById(R.id.msg_et);
		msg_et.setText(title);//将好友圈分享得内容进行赋值
		//“复制链接”按钮
		TextView tvCopy = (TextView) view.findViewById(R.id.shouCang_tv);
		tvCopy.setText("复制链接");//收藏按钮的文字显示为 “复制链接”
		Drawable drawableTop = getResources().getDrawable(R.mipmap.copy_url);
		tvCopy.setCompoundDrawablesWithIntrinsicBounds(null, drawableTop, null, null);
		tvCopy.setCompoundDrawablePadding(5);
		OnClickListener onClick = new OnClickListener() {

			@Override
			public void onClick(View v) {
				// Without WeChat installed, every button only shows a toast and the popup stays
				// open; otherwise the popup is dismissed after any button.
				if(!isWeixinAvilible(LookReportsActivity.this)){
					toastMsg("请先安装微信");
				}else{
					switch (v.getId()) {
						case R.id.fsdpy_tv:
							// The scene constant picks the destination: WXSceneSession sends to a
							// chat and WXSceneTimeline posts to the timeline.
							shareToWeiXin(SendMessageToWX.Req.WXSceneSession, shareUrl, title, msg_et.getText().toString());
							break;
						case R.id.fxdpyq_tv:
							shareToWeiXin(SendMessageToWX.Req.WXSceneTimeline, shareUrl, title, msg_et.getText().toString());
							break;
						case R.id.shouCang_tv://复制链接
							// 得到剪贴板管理器
							ClipboardManager clip = (ClipboardManager) getSystemService(CLIPBOARD_SERVICE);
							// Copies mUrl rather than the shareUrl parameter; the share button
							// passes mUrl, so both hold the same value.
							clip.setText(mUrl);//将当前链接复制到剪贴板
							toastMsg("已成功复制到剪切板！");
							break;
						default:
							break;
					}
					pop_window.dismiss();
				}
			}
		};

		TextView fsdpy_tv = (TextView) view.findViewById(R.id.fsdpy_tv);
		fsdpy_tv.setOnClickListener(onClick);
		TextView fxdpyq_tv = (TextView) view.findViewById(R.id.fxdpyq_tv);
		fxdpyq_tv.setOnClickListener(onClick);
		TextView shouCang_tv = (TextView) view.findViewById(R.id.shouCang_tv);
		shouCang_tv.setOnClickListener(onClick);

		// Each tap on share builds a new popup and stores it in pop_window, which is the one the
		// click listener dismisses.
		pop_window = new PopupWindow(this);
		pop_window.setContentView(view);
		pop_window.setOutsideTouchable(true);
		pop_window.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
		pop_window.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
		// Focusable with INPUT_METHOD_NEEDED lets the edit box take the soft keyboard, and
		// ADJUST_RESIZE keeps the popup above the keyboard.
		pop_window.setFocusable(true);
		pop_window.setInputMethodMode(PopupWindow.INPUT_METHOD_NEEDED);
		pop_window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);

		ShapeDrawable bgdrawable=new ShapeDrawable(new OvalShape());
		bgdrawable.getPaint().setColor(getResources().getColor(android.R.color.transparent));
		// Colour 0 is fully transparent, so only the inflated layout shows.
		pop_window.setBackgroundDrawable(new ColorDrawable(0));
		pop_window.setAnimationStyle(R.style.TopFade);
		// Anchored to the decor view at Gravity.BOTTOM with zero offsets, so the full-width popup
		// sits on the bottom edge of the screen.
		pop_window.showAtLocation(getWindow().getDecorView(), Gravity.BOTTOM, 0, 0);

	}

	/**
	 * 微信分享
	 */
	public void shareToWeiXin(int type,String shareUrl, String title, String description) {
		// The progress shown here is cleared at the end of this method, right after sendReq
		// returns.
		loadStart("请稍等...", 0);
		WXWebpageObject webpage = new WXWebpageObject();
		webpage.webpageUrl = shareUrl;
		WXMediaMessage msg = new WXMediaMessage(webpage);
		msg.title = title;
		msg.description = description;
		try {
			// The icon is scaled to a 150 by 150 thumbnail and the full-size bitmap is recycled at
			// once; if decoding or scaling throws, the message is sent without a thumbnail.
			Bitmap bmp = BitmapFactory.decodeResource(getResources(),R.drawable.ic_login_icon);
			Bitmap thumbBmp = Bitmap.createScaledBitmap(bmp, 150, 150, true);
			bmp.recycle();
			msg.setThumbImage(thumbBmp);
		} catch (Exception e) {
			e.printStackTrace();
		}
		SendMessageToWX.Req req = new SendMessageToWX.Req();
		// The current time in milliseconds, as a string, serves as the request's transaction
		// value.
		req.transaction = String.valueOf(System.currentTimeMillis());
		req.message = msg;
		req.scene = type;
		wxApi.sendReq(req);
		loadFinish();
	}
	/**
	 * 判断微信是否安装
	 * @param context 上下文
	 */
	public static boolean isWeixinAvilible(Context context) {
		final PackageManager packageManager = context.getPackageManager();// 获取packagemanager
		// Scans the installed packages and returns true at the first one named com.tencent.mm; a
		// null or empty list gives false.
		List<PackageInfo> pinfo = packageManager.getInstalledPackages(0);// 获取所有已安装程序的包信息
		if (pinfo != null) {
			for (int i = 0; i < pinfo.size(); i++) {
				String pn = pinfo.get(i).packageName;
				if (pn.equals("com.tencent.mm")) {
					return true;
				}
			}
		}
		return false;
	}
	
	@Override
	public boolean onTouchEvent(MotionEvent event) {
		return super.onTouchEvent(event);
	}
	
	private void InItView(){
		// The page URL and the heading come from the extras obtainUrl and titlename.
		obtainUrl = getIntent().getExtras().getString("obtainUrl");
		title = getIntent().getExtras().getString("titlename");
		mWebView = (WebView) findViewById(R.id.web_content);
		mNullLayout = (RelativeLayout) findViewById(R.id.layout_null);
		Intent data=getIntent();

			// The heading is the title plus the suffix 报告, so titlename ABC gives ABC报告; a missing
			// extra gives the text null before the suffix.
			mTitle = title+"报告";
			mUrl = obtainUrl;
		
		if (mTitle != null && !TextUtils.isEmpty(mTitle)) {
			mTitleBar.setTitle(mTitle);
		}
		
		// A null or empty URL shows a toast and finishes the activity.
		if (mUrl == null || TextUtils.isEmpty(mUrl)) {
			toastMsg("啊哦,页面出了点小问题,请重试!");
			finish();
		}
		
		// The empty-state layout works as a retry button: a tap reloads mUrl and swaps the WebView
		// back in, undoing what onReceivedError did.
		mNullLayout.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				loadStart("正在加载数据，请稍候...", 10);
				mWebView.loadUrl(mUrl);
				mWebView.setVisibility(View.VISIBLE);
				mNullLayout.setVisibility(View.GONE);
			}
		});
		
		// The share data uses the raw titlename, not the heading with its suffix, and uses
		// obtainUrl as the link.
		Bitmap bmp = BitmapFactory.decodeResource(getResources(), R.drawable.ic_add);
		mShareInfo = new ShareInfo();
		mShareInfo.setText(""+content);
		mShareInfo.setTitle(""+title);
		mShareInfo.setImageBitmap(bmp);
		mShareInfo.setUrl(obtainUrl);
	}

	@Override
	public void backgroundAlpha(float bgAlpha)
	{
		// Alpha applies to the whole activity window, so 0.5 draws it at half opacity and 1.0
		// restores it.
		WindowManager.LayoutParams lp = getWindow().getAttributes();
		lp.alpha = bgAlpha;  //0.0-1.0
		getWindow().setAttributes(lp);
	}


	@SuppressLint({ "SetJavaScriptEnabled", "NewApi" })
	@SuppressWarnings("deprecation")
	private void initWebView() {
		WebSettings webSettings = mWebView.getSettings();
		webSettings.setJavaScriptEnabled(true);
		webSettings.setSupportZoom(true);
		// Wide viewport together with overview mode zooms a wide page out to the screen width, and
		// SINGLE_COLUMN fits text to that width.
		webSettings.setUseWideViewPort(true);
		webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
		webSettings.setLoadWithOverviewMode(true);
		webSettings.setCacheMode(WebSettings.LOAD_DEFAULT);
        // Removes the searchBoxJavaBridge_ interface, so pages cannot call it through JavaScript.
        mWebView.removeJavascriptInterface("searchBoxJavaBridge_");
		mWebView.setWebViewClient(new StewartWebViewClient());
		mWebView.setHorizontalScrollBarEnabled(false);
		mWebView.setVerticalScrollBarEnabled(false);
		// Loads the mUrl set by InItView; the progress shown here ends in onPageFinished or
		// onReceivedError.
		loadStart("正在加载数据，请稍候...", 10);
		mWebView.loadUrl(mUrl);
	}

	/**
	 * Keeps navigation inside this WebView, and switches between the page and the empty-state
	 * layout when a load fails.
	 */
	private class StewartWebViewClient extends WebViewClient {
		@Override
		public boolean shouldOverrideUrlLoading(WebView view, String url) {
			// Loading the link in the same view and returning true keeps each clicked link in this
			// WebView instead of handing it to another app.
			view.loadUrl(url);
            System.out.println("shouldOverrideUrlLoading url:" + url);
			return true;
		}
		
		@Override
		public void onPageFinished(WebView view, String url) {
			loadFinish();
            System.out.println("onPageFinished");
		}
		
		@Override
		public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
            System.out.println("onReceivedError errorCode:" + errorCode + "  description:" + description);
			// Hides the WebView and shows the retry layout; a tap on that layout loads mUrl again.
			mWebView.setVisibility(View.GONE);
			mNullLayout.setVisibility(View.VISIBLE);
			loadFinish();
		}
	}

	private void initType() {
		if(mType != null && !mType.isEmpty()) {

		}
	}

	@Override
	protected void onDestroy() {
		if(mWebView != null) {
			mWebView.destroy();
		}
        super.onDestroy();
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Only the key-down of Back is consumed. It behaves like the title bar's back button, and
		// returning true stops the default finish.
		if ((keyCode == KeyEvent.KEYCODE_BACK) && event.getAction() == KeyEvent.ACTION_DOWN) {
			if(mWebView.canGoBack()) {
				mWebView.goBack();
			}else {
				finish();
			}
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}
}
