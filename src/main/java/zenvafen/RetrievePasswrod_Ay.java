/*
 * Asks the server to send a password-reset email: the user enters an address, it is checked for
 * emptiness and format, and a sendEmail request carrying the logged-in user's id goes out through
 * mProvider. The reply arrives over EventBus under the retrievePassword_fromEmail tag, and
 * getResult either finishes the screen on errCode "0" or shows the server's message. mUserInfo,
 * mProvider and toastMsg come from SubcriberActivity.
 */
package zenvafen;

import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;

import com.ixdarel.android.frame.publisher.HttpMethod;
import com.ixdarel.userdvehiclemerchant.R;
import com.ixdarel.userdvehiclemerchant.subcriber.SubcriberActivity;
import com.ixdarel.userdvehiclemerchant.utils.Format_util;

import java.util.HashMap;

import org.simple.eventbus.EventBus;
import org.simple.eventbus.Subscriber;

//校验邮箱找回密码
public class RetrievePasswrod_Ay extends SubcriberActivity implements View.OnClickListener {
	private ImageButton ivBack;
	private EditText email_et;
	private Button sure_btn;

	@Override
	protected void onNewInit(Bundle savedInstanceState) {
		this.setContentView(R.layout.retrieve_password_ay);
		this.initView();
	}

	private void initView() {
		this.ivBack = (ImageButton) this.findViewById(R.id.iv_back);
		this.email_et = (EditText) this.findViewById(R.id.email_et);
		this.sure_btn = (Button) this.findViewById(R.id.sure_btn);
		this.ivBack.setOnClickListener(this);
		this.sure_btn.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.iv_back:
				this.finish();
				break;
			case R.id.sure_btn:
				// The text is used exactly as typed, so only a truly empty field hits the first
				// check and an address with surrounding spaces goes to Format_util.isEmail
				// unchanged.
				String email = this.email_et.getText().toString();
				if("".equals(email)){
					this.toastMsg("请输入您的邮箱地址！");
				}else if(!Format_util.isEmail(email)){
					this.toastMsg("您的邮箱地址格式不正确！");
				}else{
					this.askRetrievePasswrod(email);
				}


				break;
			default:
				break;
		}
	}



	private void askRetrievePasswrod(String email) {
		HashMap<String, String> params = new HashMap<String, String>();
		params.put("reqCode", "sendEmail");
		params.put("user_id", this.mUserInfo.getUserid());
		params.put("email", email);
		this.mProvider.retrievePasswrod(params);
	}

	@Subscriber(tag = "retrievePassword_fromEmail")
	public void getResult(HttpMethod method) {
		Log.i("===RetrievePwd", "getResult=" + method.data().toJSONString());
		String errCode = method.data().getString("errCode");
		String msg = method.data().getString("message");
		if (errCode != null && errCode.equals("0")) {
			this.toastMsg("请到您的邮箱重置密码！");
			this.finish();
		} else {
			this.toastMsg(msg);
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Stops EventBus from delivering replies to getResult once the screen is destroyed.
		EventBus.getDefault().unregister(this);
	}

}
