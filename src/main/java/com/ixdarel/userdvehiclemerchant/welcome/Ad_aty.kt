/*
 * Shows a full-screen advert splash for three seconds, then opens MainActivity. On start it
 * requests the advert from the server and starts a TimeCount countdown whose label can be tapped
 * to skip. A zero response code or a failed request ends the countdown at once; otherwise the
 * returned image is loaded. Any getMsg extra received is passed on to MainActivity.
 */
package com.ixdarel.userdvehiclemerchant.welcome

import android.content.Intent
import android.os.Bundle
import android.os.CountDownTimer
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.alibaba.fastjson.JSONObject
import com.ixdarel.userdvehiclemerchant.MainActivity
import com.ixdarel.userdvehiclemerchant.R
import com.ixdarel.userdvehiclemerchant.common.getrequest.OKClient
import com.ixdarel.userdvehiclemerchant.common.getrequest.OKRequestCallback
import com.ixdarel.userdvehiclemerchant.common.getrequest.RequestParam
import com.ixdarel.userdvehiclemerchant.subcriber.SubcriberActivity
import com.ixdarel.userdvehiclemerchant.utils.StatuBarUtils
import com.squareup.picasso.Picasso
import okhttp3.OkHttpClient

class Ad_aty : SubcriberActivity() {

    private var time: TextView? = null
    private var time_js: TimeCount? = null
    private var img: ImageView? = null
    private var mMyWallet = OKClient(OkHttpClient())
    private var msg: String? = null
    override fun onNewInit(savedInstanceState: Bundle?) {
        //设置全屏
        StatuBarUtils.setFullScreen(this)
        setContentView(R.layout.activity_ad_aty)
        initView()

    }

    private fun initView() {
        getdata()
        // Kept so TimeCount.onFinish can forward it; it is null when the launching intent had no
        // getMsg extra.
        msg = intent.getStringExtra("getMsg")
        time = findViewById(R.id.time)
        time_js = TimeCount(3000, 1000)//构造CountDownTimer对象
        time_js?.start()
        time?.setOnClickListener {
            // Calling onFinish directly skips the wait, and onFinish cancels the timer so it does
            // not fire again.
            time_js?.onFinish()
        }
    }

    //网络请求
    private fun getdata() {
        val requestParam =
            RequestParam()
        requestParam.add("reqCode", "queryAdvertising")
        mMyWallet.get("http://ads.example/app/advertising.do", requestParam, object : OKRequestCallback {
            override fun onSuccess(data: String?) {
                val jsonObject: JSONObject = JSONObject.parse(data) as JSONObject
                // On code 0 the splash ends immediately without loading an image.
                if (jsonObject.getIntValue("code") == 0) {
                    time_js?.onFinish()
                } else {
                    val data = jsonObject.getJSONObject("data")
                    val imgUrl = data.getString("adver_img")
                    // An empty image address leaves the image view untouched while the countdown
                    // keeps running.
                    if ("" != imgUrl) {
                        img = findViewById<View>(R.id.img) as ImageView
                        Picasso.get().load(imgUrl).into(img)
                    }
                }
            }

            override fun onFailure(httpCode: Int) {
                toastMsg("请检查网络连接")
                time_js?.onFinish()
            }
        })
    }

    //    定时器
    inner class TimeCount(millisInFuture: Long, countDownInterval: Long) :
        CountDownTimer(millisInFuture, countDownInterval) {

        override fun onFinish() {
            // onFinish can be reached from the tap, the server callbacks and the timer, so a call
            // after finish() returns without opening MainActivity again.
            if (isFinishing) return
            val intent = Intent(this@Ad_aty, MainActivity::class.java)
            if (msg != null) {
                intent.putExtra("getMsg", msg)
            }
            startActivity(intent)
            this.cancel()
            finish()
        }

        override fun onTick(millisUntilFinished: Long) {
            // Integer division drops the remainder, so 2400 ms left shows as 2.
            time?.text = (millisUntilFinished / 1000).toString() + "秒 跳过"
        }
    }
}
