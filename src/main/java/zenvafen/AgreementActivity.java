/*
 * Shows the recognition service agreement in a WebView loaded from bundled assets, under a gray
 * title bar whose vehicle icon finishes the activity.
 */
package zenvafen;

import android.os.Bundle;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;

import com.ixdarel.userdvehiclemerchant.R;
import com.ixdarel.userdvehiclemerchant.subcriber.SubcriberActivity;

/**
 * 识别服务协议
 *
 */
public class AgreementActivity extends SubcriberActivity {
	private WebView mWebView;
	
	@Override
	protected void onNewInit(Bundle savedInstanceState) {
		setContentView(R.layout.activity_agreement);
		initTitle("服务协议", false, this);
		mTitleBar.setLayoutBackground(getResources().getColor(R.color.gray_e6e6e6));
		mTitleBar.setTitleColor(getResources().getColor(R.color.black_000000));
		mTitleBar.showVeichleImg();
		mTitleBar.setVehicleListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});
		
		mWebView = (WebView) findViewById(R.id.webview);		
		// The static TAG on ZenvaFenActivity picks the page: 0 loads the chabs variant, and any
		// other value loads the general agreement.
		if (ZenvaFenActivity.TAG == 0) {
			mWebView.loadUrl("file:///android_asset/service_agreement_chabs.html");
		} else {
			mWebView.loadUrl("file:///android_asset/service_agreement.html");
		}
		mWebView.getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);// 解决自适应屏幕
	}

}
