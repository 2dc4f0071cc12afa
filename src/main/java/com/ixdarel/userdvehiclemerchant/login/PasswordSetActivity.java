/*
 * Lets a user either set a password after logging in or reset a forgotten one, depending on the
 * boolean "isforget" intent extra read in initView. Each server action is split in two: a request
 * method fills a map and calls mProvider, and a same-named @Subscriber method receives the
 * HttpMethod result by tag, hides the loading indicator and branches on errCode. In reset mode the
 * flow runs checkIsPhone, then sendCode plus a 60-second countdown on tvGetVerify, then
 * changePassword. In set mode it runs savePassword, after which the user is registered with JPush
 * and sent to MainActivity. afterTextChanged shows or hides the clear buttons of the three text
 * fields.
 */
package com.ixdarel.userdvehiclemerchant.login;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import cn.jpush.android.api.JPushInterface;
import cn.jpush.android.api.TagAliasCallback;

import com.ixdarel.android.frame.publisher.HttpMethod;
import com.ixdarel.android.frame.publisher.SharedPublisher;
import com.ixdarel.android.frame.utils.ActivitySkipUtil;
import com.ixdarel.android.frame.utils.ActivityStackManager;
import com.ixdarel.userdvehiclemerchant.MainActivity;
import com.ixdarel.userdvehiclemerchant.R;
import com.ixdarel.userdvehiclemerchant.UserdVehicleMerchantApplication;
import com.ixdarel.userdvehiclemerchant.subcriber.SubcriberActivity;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;
import java.util.Timer;
import java.util.TimerTask;

import org.simple.eventbus.Subscriber;

public class PasswordSetActivity extends SubcriberActivity implements TextWatcher {
	@BindView(R.id.rl_tel)
	RelativeLayout rlTel;
	@BindView(R.id.et_tel)
	EditText etTel;
	@BindView(R.id.rl_code)
	RelativeLayout rlCode;
	@BindView(R.id.et_code)
	EditText etCode;
	@BindView(R.id.tv_getVerify)
	TextView tvGetVerify;
	@BindView(R.id.btn_set_pass)
	Button btnSetPass;
	@BindView(R.id.et_first_password)
	EditText etFirstPassword;
	@BindView(R.id.et_last_password)
	EditText etLastPassword;
	@BindView(R.id.iv_delete_tel)
	ImageView ivDelTel;
	@BindView(R.id.iv_delete_last_pass)
	ImageView ivDeleteLast;
	@BindView(R.id.iv_delete_first_pass)
	ImageView ivDeleteFirst;
	Unbinder unbinder;
	private SharedPublisher mPublisher;
	/**
	 * Result code from the JPush alias callback that counts as success; a match only leads to a
	 * console print.
	 */
	private int PUSH_SUCCESS = 0;
	/**
	 * True in reset mode; it decides which rows are shown and whether the submit button requires a
	 * phone and a code.
	 */
	private boolean isForget = false;
	/**
	 * Seconds left in the verification-code countdown; set back to 60 whenever the countdown ends
	 * or is stopped by a submit.
	 */
	private int recLen = 60;
	/**
	 * Replaced with a new Timer before each countdown, because a cancelled java.util.Timer cannot
	 * schedule tasks again.
	 */
	Timer timer = new Timer();
	MyTimerTask task;

	@Override
	protected void onNewInit(Bundle savedInstanceState) {
		setContentView(R.layout.activity_password_set);
		initView();
	}

	private void initView() {
		unbinder = ButterKnife.bind(this);
		mPublisher = SharedPublisher.getInstance();
		// Falls back to set mode when the extra is missing.
		isForget = getIntent().getBooleanExtra("isforget", false);
		if (isForget) {
			initLoginTitle("找回密码", true, this);
			mLoginTitleBar.showSaveText(false);
			rlTel.setVisibility(View.VISIBLE);
			rlCode.setVisibility(View.VISIBLE);
			// Prefills the phone stored in the application, which the change_password handler
			// updates after a successful reset.
			etTel.setText(UserdVehicleMerchantApplication.getApplication().getPhone());
		} else {
			initLoginTitle("设置密码", true, this);
			mLoginTitleBar.showSaveText(true);
			mLoginTitleBar.setSaveText("跳过");
			mLoginTitleBar.setSaveTextColor(-1);
			// Skipping logs in without a password: it registers JPush, opens MainActivity and
			// finishes the activity stack, but only when the user id is not null; otherwise the
			// tap does nothing.
			mLoginTitleBar.setSaveListener(new View.OnClickListener() {
				@Override
				public void onClick(View view) {
					String alias = mProvider.getUserInfo().getUserid();
					Set<String> tags = new HashSet<String>();
					if (alias != null) {
						setJpushAliasAndTags(alias, tags);
						ActivitySkipUtil.skipActivity(PasswordSetActivity.this,
								MainActivity.class);
						ActivityStackManager.create().finishAllActivity();
						toastMsg("登录成功");
					}
				}
			});
		}
		addClickListener(R.id.tv_getVerify);
		addClickListener(btnSetPass);
		addClickListener(R.id.iv_delete_first_pass);
		addClickListener(R.id.iv_delete_last_pass);
		addClickListener(R.id.iv_delete_tel);
		// One watcher serves all three fields, so afterTextChanged re-reads every field rather
		// than only the one that changed.
		etTel.addTextChangedListener(this);
		etFirstPassword.addTextChangedListener(this);
		etLastPassword.addTextChangedListener(this);
	}

	@Override
	protected void onClick(View view) {
		super.onClick(view);
		switch (view.getId()) {
			case R.id.tv_getVerify:
				// A blank or spaces-only phone stops here; otherwise the code is only sent after
				// the server check started by checkIsPhone succeeds.
				if ("".equals(etTel.getText().toString().trim())) {
					toastMsg("请输入手机号码");
				}else {
					checkIsPhone(etTel.getText().toString().trim());
				}
				break;
			case R.id.iv_delete_tel:
				etTel.setText("");
				break;
			case R.id.iv_delete_first_pass:
				etFirstPassword.setText("");
				break;
			case R.id.iv_delete_last_pass:
				etLastPassword.setText("");
				break;
			case R.id.btn_set_pass:
				// Phone and code are required only in reset mode, the only mode in which their
				// rows are made visible.
				if (isForget) {
					if ("".equals(etTel.getText().toString().trim())) {
						toastMsg("请输入手机号码");
						break;
					} else if ("".equals(etCode.getText().toString().trim())) {
						toastMsg("请输入验证码");
						break;
					}
				}
				String firstPass = etFirstPassword.getText().toString().trim();
				String lastPass = etLastPassword.getText().toString().trim();
				if ("".equals(firstPass) || "".equals(lastPass)) {
					toastMsg("请输入新密码");
				} else if (firstPass.length() < 6 || firstPass.length() > 8) {
					toastMsg("密码长度为6-8位");
				} else if (!firstPass.equals(lastPass)) {
					toastMsg("两次输入的密码不一致");
				} else {
					if (isForget) {
						// Stops any running countdown and restores the code button before
						// submitting, so a new code can be requested if the reset fails.
						timer.cancel();
						tvGetVerify.setBackgroundResource(R.drawable.shape_verify_code_tv);
						tvGetVerify.setEnabled(true);
						tvGetVerify.setText("获取验证码");
						recLen = 60;
						changePassword(etTel.getText().toString().trim(), etFirstPassword.getText()
								.toString().trim(), etLastPassword.getText().toString().trim(), etCode
								.getText().toString().trim());
					} else {
						savePassword(firstPass);
					}
				}
				break;
			default:
				break;
		}
	}
	/*
	* 判断手机号是否存在
	* 存在的话获取验证码*/
	private void  checkIsPhone(String phone){
		// Shows a loading indicator, then asks the server whether the phone is registered; the
		// answer arrives in the check_is_phone_regist subscriber below.
		loadStart("查询中...",5);
		Map<String, String> map = new HashMap<>();
		map.put("reqCode", "checkIsPhone");
		map.put("phone", phone);
		mProvider.checkIsPhoneRegist(map);
	}

	/**
	 * errCode "9" calls sendCode with the phone read back from the request parameters and starts
	 * the countdown. "8" shows an account-not-found toast, 4353 and 4369 each show their own fixed
	 * toast, and any other code falls back to the server message.
	 */
	@Subscriber(tag = "check_is_phone_regist")
	private void checkIsPhone(HttpMethod method) {
		loadFinish();
		String errCode = method.data().getString("errCode");
		String message = method.data().getString("message");

		if (errCode != null && Integer.valueOf(errCode) == 4353) {
			toastMsg("网络异常，请检查您的网络设置");
		} else if (errCode != null && Integer.valueOf(errCode) == 4369) {
			toastMsg("服务器异常");
		} else if (errCode != null && "9".equals(errCode)) {
			sendCode((String) (method.getParam().get("phone")));
			tvGetVerify.setBackgroundResource(R.drawable.shape_verify_code_tv_nor);
			tvGetVerify.setEnabled(false);
			// The old timer is cancelled and replaced so that only one task ticks; with delay 0
			// and period 1000 ms, the first tick shows 59 at once.
			task = new MyTimerTask();
			timer.cancel();
			timer = new Timer();
			timer.schedule(task,0,1000);
		} else if (errCode != null && "8".equals(errCode)) {
			toastMsg("账号不存在，请先注册");
		} else if (message != null) {
			toastMsg(message);
		}
	}
	/*
	* 获取验证码*/
	private void  sendCode(String phone){
		loadStart();
		Map<String, String> map = new HashMap<>();
		map.put("reqCode", "sendCode");
		map.put("phone", phone);
		map.put("usertype", "001");
		mProvider.findPwdCode(map);
	}
	/**
	 * Result of sendCode. errCode "0" needs no action because the countdown is already running;
	 * other codes lead to a toast.
	 */
	@Subscriber(tag = "PasswordSetActivity_send_code")
	private void  sendCode(HttpMethod method ){
		loadFinish();
		String errCode = method.data().getString("errCode");
		String message = method.data().getString("message");
		if (errCode != null && Integer.valueOf(errCode) == 4353) {

			toastMsg("网络异常，请检查您的网络设置");
		} else if (errCode != null && Integer.valueOf(errCode) == 4369) {
			toastMsg("服务器异常");
		} else if (errCode != null && "0".equals(errCode)) {

		}else if (message != null) {
			toastMsg(message);
		}
	}

	/**
	 * Sends both password entries and the code for the phone; the submit handler has already
	 * checked that they match and are 6 to 8 characters long.
	 */
	private void changePassword(String phone, String password1, String password2, String verify) {
		loadStart();
		Map<String, String> map = new HashMap<>();
		map.put("phone", phone);
		map.put("password1", password1);
		map.put("password2", password2);
		map.put("verify", verify);
		map.put("usertype", "001");
		mProvider.changePassword(map);
	}
	/**
	 * On errCode "0" the phone is saved to the application for the next reset and the screen
	 * closes; every result is also logged as JSON.
	 */
	@Subscriber(tag = "change_password")
	private void changePassword(HttpMethod method ){
		Log.i("===PasswordSetAct","changePassword="+method.data().toJSONString());
		loadFinish();
		String errCode = method.data().getString("errCode");
		String message = method.data().getString("message");
		if (errCode != null && Integer.valueOf(errCode) == 4353) {
			toastMsg("网络异常，请检查您的网络设置");
		} else if (errCode != null && Integer.valueOf(errCode) == 4369) {
			toastMsg("服务器异常");
		} else if (errCode != null && "0".equals(errCode)) {
			UserdVehicleMerchantApplication.getApplication().setPhone(etTel.getText().toString().trim());
			finish();
			toastMsg("修改密码成功");
		}else if (message != null) {
			toastMsg(message);
		}
	}


	/**
	 * Saves the password for the current user's F_id; this is used only in set mode.
	 */
	private void savePassword(String password) {
		loadStart();
		Map<String, String> map = new HashMap<>();
		map.put("reqCode", "savePassword");
		map.put("userid", mProvider.getUserInfo().getF_id());
		map.put("password", password);
		mProvider.savePassword(map);
	}

	/**
	 * On success it follows the same JPush-and-MainActivity path as the skip action, again only
	 * when the user id is not null.
	 */
	@Subscriber(tag = "save_password")
	private void savePassword(HttpMethod method) {
		loadFinish();
		String errCode = method.data().getString("errCode");
		String message = method.data().getString("message");
		if (errCode != null && Integer.valueOf(errCode) == 4353) {
			toastMsg("网络异常，请检查您的网络设置");
		} else if (errCode != null && Integer.valueOf(errCode) == 4369) {
			toastMsg("服务器异常");
		} else if (errCode != null && "0".equals(errCode)) {
			toastMsg("密码设置成功");
			String alias = mProvider.getUserInfo().getUserid();
			Set<String> tags = new HashSet<String>();
			if (alias != null) {
				setJpushAliasAndTags(alias, tags);
				ActivitySkipUtil.skipActivity(PasswordSetActivity.this, MainActivity.class);
				ActivityStackManager.create().finishAllActivity();
				toastMsg("登录成功");
			}
		} else if (message != null) {
			toastMsg(message);
		}
	}

	/**
	 * Key of a stored boolean in SharedPublisher that setJpushAliasAndTags reads.
	 */
	public static final String JPUSH_IS_CLOSE = "jpushIsClose";

	/**
	 * Registers the alias and tags with JPush, then checks the JPUSH_IS_CLOSE flag. When it is
	 * true, the alias is set again as an empty string with the same tags; when it is false, push
	 * is resumed if it has been stopped.
	 */
	private void setJpushAliasAndTags(String alias, Set<String> mTags) {
		JPushInterface.setAliasAndTags(this, alias, mTags, new TagAliasCallback() {

			@Override
			public void gotResult(int code, String alias, Set<String> tags) {
				if (code == PUSH_SUCCESS) {
					System.out.println("推送设置成功");
				}
			}
		});
		if (mPublisher.getBoolean(JPUSH_IS_CLOSE)) {
			JPushInterface.setAliasAndTags(this, "", mTags, new TagAliasCallback() {

				@Override
				public void gotResult(int i, String s, Set<String> set) {

				}
			});
		} else {
			if (JPushInterface.isPushStopped(this)) {
				JPushInterface.resumePush(this);
			}

		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// stop the countdown before the views are released
		timer.cancel();
		// Releases the bound views through the Unbinder saved in initView; calling it a second
		// time would throw, because the binding clears its target.
		unbinder.unbind();
	}

	@Override
	public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

	}

	@Override
	public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

	}

	/**
	 * Each clear button is shown only while its field has non-blank text, so a field holding only
	 * spaces keeps its button hidden.
	 */
	@Override
	public void afterTextChanged(Editable editable) {
		String firstPass = etFirstPassword.getText().toString().trim();
		String lastPass = etLastPassword.getText().toString().trim();
		String tel = etTel.getText().toString().trim();
		if (tel.length() > 0) {
			ivDelTel.setVisibility(View.VISIBLE);
		} else {
			ivDelTel.setVisibility(View.GONE);
		}
		if (firstPass.length() > 0) {
			ivDeleteFirst.setVisibility(View.VISIBLE);
		} else {
			ivDeleteFirst.setVisibility(View.GONE);
		}
		if (lastPass.length() > 0) {
			ivDeleteLast.setVisibility(View.VISIBLE);
		} else {
			ivDeleteLast.setVisibility(View.GONE);
		}
	}
	/**
	 * Counts down once per second; each tick is posted to the UI thread, so recLen and tvGetVerify
	 * change only there.
	 */
	class MyTimerTask extends TimerTask{
		@Override
		public void run() {
			PasswordSetActivity.this.runOnUiThread(new Runnable() {
				@Override
				public void run() {
						recLen--;
						tvGetVerify.setText(recLen+"秒后重新获取");
						// After 60 ticks recLen reaches 0, so the timer is cancelled, the button
						// is restored and recLen goes back to 60 for the next request.
						if(recLen == 0){
							timer.cancel();
							tvGetVerify.setBackgroundResource(R.drawable.shape_verify_code_tv);
							tvGetVerify.setEnabled(true);
							tvGetVerify.setText("获取验证码");
							recLen = 60;

						}
				}
			});
		}
	}

}
