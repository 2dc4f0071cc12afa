/*
 * Keeps the signed-in merchant's stored profile and sends every backend request the app makes. Two
 * static helpers, a key-value store and an HTTP sender, are set once through initalize and used by
 * all the instance methods, so that call must come first. Profile data is kept as JSON text under
 * fixed keys; each getter re-reads and parses it with fastjson, and falls back to a new empty
 * object when nothing is stored. Each request method wraps an endpoint and the caller's map in an
 * HttpMethod and passes it to the sender with a tag string, ignoring any return value. Status
 * codes and messages that callers compare against are kept as constants.
 */
package com.ixdarel.userdvehiclemerchant.user;

import android.content.Context;
import android.util.Log;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.ixdarel.android.frame.publisher.HttpMethod;
import com.ixdarel.android.frame.publisher.HttpPublisher;
import com.ixdarel.android.frame.publisher.SharedPublisher;
import com.ixdarel.userdvehiclemerchant.guest.guestmodel.GuestMessage;
import com.ixdarel.userdvehiclemerchant.utils.MyLog;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;

/**
 * 应用提供器
 */

public class UserProvider {

    /**
     * Static, so one store is shared by every UserProvider instance; it stays null until initalize
     * runs, and any profile method called before that throws NullPointerException.
     */
    private static SharedPublisher mSharedPublisher;
    /**
     * Static sender shared by every request method and by any instance. It stays null until
     * initalize runs. sendSaleingVehicleDetail re-initializes this same object.
     */
    private static HttpPublisher mHttpPublisher;

    /**
     * Must run before getInstance's result is used. Calling it again replaces both helpers for all
     * later calls, because the fields are static rather than per instance.
     */
    public static void initalize(SharedPublisher sharedPublisher, HttpPublisher httpPublisher) {
        mSharedPublisher = sharedPublisher;
        mHttpPublisher = httpPublisher;
    }

    /**
     * Holds null rather than a code string. Calling equals on this constant throws
     * NullPointerException, so a comparison must call equals on the other value or use ==.
     */
    public static final String POSTED_FAIL_BACKGROUND = null;
    /**
     * 成功返回
     */
    public static final String POSTED_SUCCESS = "0";
    /**
     * 成功返回
     */
    public static final int POSTED_SUCCESS_int = 0;
    /**
     * 成功返回
     */
    public static final String POSTED_SUCCESS_MSG = "ok";
    /**
     * 成功但返回空字符串，数据为空
     */
    public static final String POSTED_SUCCESS_EMPTY = "无可用资料";
    /**
     * 成功返回code
     */
    public static final String POSTED_SUCCESS_ERRCODE = "0";
    /**
     * 未开通相关业务错误码
     */
    public static final String POSTED_NOT_OPEN = "-3";
    /**
     * 解析返回节点与实际节点不匹
     */
    public static final String POSTED_CHECK = "4369";
    /**
     * 网络连接不顺畅
     */
    public static final String POSTED_NET_CHECK = "4353";
    /**
     * 响应失败
     */
    public static final String POSTED_FAIL = "0X1101";
    /**
     * 响应失败timed out
     */
    public static final String POSTED_FAIL_STRING = "请检查网络连接是否正常";
    /**
     * 响应失败
     */
    public static final String POSTED_FAIL_BACKGROUND_STRING = "后台异常，测试人员联系后台";
    /**
     * 参数错误
     */
    public static final String PARAM_FAULT = "参数错误";
    /**
     * 错误返回
     */
    public static final String POSTED_ERROR_BACK = "1";
    /**
     * 参数错误
     */
    public static final String POSTED_PARAM_FAIL = "3";
    /**
     * 未知错误
     */
    public static final String POSTED_UNKNOW = "-1";
    /**
     * 未知错误
     */
    public static final String POSTED_UNKNOW_STRING = "未知错误";
    /**
     * 商户被锁定
     */
    public static final String LOCK_MSE = "该商户被锁定，请联系管理员";
    /**
     * 保存用户信息的key
     */
    public static final String USER_INFO = "Customer info";
    /**
     * 保存用户信息的key
     */
    public static final String USER_INFO_PREVIEW = "Customer info preview";
    /**
     * 保存用户类型的key,0个人，1企业
     */
    public static final String USER_TYPE = "Customer type";
    /**
     * 保存车商信息
     */
    public static final String GUEST_MSG = "guest message";
    /**
     * 保存销售趋势时间
     */
    public static final String SALE_TREND_TIME = "sale trend time";

    /**
     * Set by setGuestMsg and overwritten on every getGuestMsg call, so it is only a copy of the
     * last value read or written. The store remains the source of truth.
     */
    private GuestMessage guestmsg;
    /**
     * Overwritten on every getUser or getUserInfo call with a freshly parsed object. Changes made
     * to a returned UserInfo are not saved unless saveUserInfo is called.
     */
    private UserInfo mUser;

    /**
     * Lazily created singleton. It is filled on the first getInstance call and never cleared here.
     */
    private static UserProvider mProvider;

    /**
     * Creates the instance on first use without any locking, so the first call is expected to come
     * from one thread. Later calls return the same object. It does not check that initalize has
     * run.
     */
    public static UserProvider getInstance() {
        // Only the first call sees null. Every later call skips construction and returns the
        // cached object.
        if (mProvider == null) {
            mProvider = new UserProvider();
        }
        return mProvider;
    }

    /**
     * 设置保存车商信息
     */
    public void setGuestMsg(GuestMessage message) {
        // The in-memory copy is set before the write, so it matches the argument even if the store
        // write that follows throws.
        guestmsg = message;
        // Serializes the whole object to JSON text with fastjson; getGuestMsg later parses this
        // exact text back into a GuestMessage, so field names must round-trip.
        mSharedPublisher.put(GUEST_MSG, JSON.toJSONString(message));
    }

    public GuestMessage getGuestMsg() {
        // Reads from the store on every call instead of trusting the guestmsg field, so a value
        // written elsewhere under GUEST_MSG is picked up.
        String info = mSharedPublisher.getString(GUEST_MSG);
        // A missing key (null) and an empty string are treated alike. Both lead to a fresh
        // GuestMessage instead of a parse of empty text.
        if (info != null && !info.isEmpty()) {
            guestmsg = JSON.parseObject(info, GuestMessage.class);
        } else {
            // Callers get an empty object rather than null when nothing is saved, so they can read
            // fields without a null check on the result.
            guestmsg = new GuestMessage();
        }
        return guestmsg;
    }

    /**
     * 得到用户信息
     */
    public UserInfo getUserInfo() {
        // Same logic as getUser: the store is re-read and the JSON re-parsed on every call, so
        // there is no caching.
        String user_info = mSharedPublisher.getString(USER_INFO);
        // Null and empty are both treated as "no user". This is how logout, which stores an empty
        // string, is read back.
        if (user_info != null && !user_info.isEmpty()) {
            mUser = JSON.parseObject(user_info, UserInfo.class);
        } else {
            // Returns a blank UserInfo instead of null. What isLogin then reports depends on the
            // default values of that object's fields.
            mUser = new UserInfo();
        }
        return mUser;
    }

    /**
     * 退出登录
     */
    public void logout() {
        // Stores an empty string rather than removing the key. getUser and getUserInfo treat empty
        // the same as absent, so the next read returns a new UserInfo. GUEST_MSG and the other
        // keys are left untouched.
        mSharedPublisher.put(USER_INFO, "");
    }

    /**
     * 判断是否为空
     */
    public boolean isLogin() {
        // Calls getUser three times, so the store is read and parsed three times. Logged in means
        // userid, username and f_org_id are all non-null; an empty string still passes this check.
        if (getUser().getUserid() != null
                && getUser().getUsername() != null
                && getUser().getF_org_id() != null) {
            // Reached only when all three fields are non-null. For example, userid "7", username
            // "a" and f_org_id "1" give true, while a null f_org_id gives false.
            return true;
        }
        return false;
    }

    /**
     * 得到用户信息（当前如果是未登录则为游客）
     */
    public UserInfo getUser() {
        {
            // The extra brace block around this body has no effect on scope or flow. The logic
            // matches getUserInfo exactly.
            String user_info = mSharedPublisher.getString(USER_INFO);
            if (user_info != null && !user_info.isEmpty()) {
                mUser = JSON.parseObject(user_info, UserInfo.class);
            } else {
                mUser = new UserInfo();
            }
            return mUser;
        }
    }

    /**
     * 保存用户信息（当前是已登录）
     */

    public void saveUserInfo(JSONObject json) {
        // A null argument is ignored, so the previous user data stays stored. There is no way to
        // clear the user through this method; logout does that.
        if (json != null) {
            // Stores fastjson's text form of the response object. getUser parses it back as
            // UserInfo, so only keys that match UserInfo fields survive the round trip.
            mSharedPublisher.put(USER_INFO, json.toJSONString());
        }
    }

    /**
     * 登陆
     */
    public void login(Map<String, String> params) {
        // Logs only the parameter names (the key set), so the values passed to the login request
        // are not written to the log.
        Log.i("=====login=====", "url=http://merchant-api.example/hg2sc/merchat/login.do?reqCode=logindo");
        Log.d("=====login=====", "map=" + params.keySet());
        // The operation is fixed in the URL's query string. haveUseLogin, registerHaveUseLogin,
        // noUseStaffLogin and noUseBossLogin use the same endpoint but different tags.
        HttpMethod method = new HttpMethod(
                "http://merchant-api.example/hg2sc/merchat/login.do?reqCode=logindo", params);
        // Fire-and-forget: nothing is returned or awaited here. The "login" tag is the only thing
        // that separates this send from the other login variants.
        mHttpPublisher.sendRequest(method, "login");
    }


    /**
     * 查询车商车辆数据
     */
    public void brandInquire(Map<String, String> params) {
        // Sends to the brand query endpoint. brandInquireCust and lijiebrandInquire post to the
        // same endpoint and differ only in their tag. params.toString on the following lines
        // throws NullPointerException when params is null.
        HttpMethod method = new HttpMethod("http://203.0.113.11:55063/dataplatform-web/service/car/queryCar300Brand.do", params);
        Log.i("url", "URL=http://merchant-api.example/hg2sc/merchat/carin.do");
        Log.i("url", "参数=" + params.toString());
        mHttpPublisher.sendRequest(method, "brand inquire");
    }

    /**
     * 查询车商车辆品牌
     */
    public void brandInquireCust(Map<String, String> params) {
        // Same request as brandInquire, but tagged "brand inquire cust", so each result can be
        // told apart by its tag.
        HttpMethod method = new HttpMethod("http://203.0.113.11:55063/dataplatform-web/service/car/queryCar300Brand.do", params);
        mHttpPublisher.sendRequest(method, "brand inquire cust");
    }

    /**
     * 查询车商车辆数据
     */
    public void lijiebrandInquire(Map<String, String> params) {
        // Third sender to the same brand endpoint. It differs from the other two only by its tag
        // string.
        HttpMethod method = new HttpMethod("http://203.0.113.11:55063/dataplatform-web/service/car/queryCar300Brand.do", params);
        mHttpPublisher.sendRequest(method, "lijie brand inquire");
    }

    /**
     * 查询车商车系
     */
    public void carSeriesInquire(Map<String, String> params) {
        // Sends the series lookup. Everything beyond the endpoint, such as which brand is meant,
        // must come from the caller's params.
        HttpMethod method = new HttpMethod("http://203.0.113.11:55063/dataplatform-web/service/car/queryCar300Carset.do", params);
        mHttpPublisher.sendRequest(method, "series inquire");
    }

    /**
     * 查询车商车型
     */
    public void carTypeInquire(Map<String, String> params) {
        // Same endpoint as requestCarModelData but with the tag "vehicle category"; the two
        // requests are distinguishable only by tag.
        HttpMethod method = new HttpMethod("http://203.0.113.11:55063/dataplatform-web/service/car/queryCar300Car.do", params);
        mHttpPublisher.sendRequest(method, "vehicle category");
    }

    /**
     * 请求短信发送
     */
    public void pull(Map<String, String> params) {
        // The URL has no query string, so the operation sent to this shared login endpoint comes
        // entirely from the caller's params.
        HttpMethod method = new HttpMethod("http://merchant-api.example/hg2sc/merchat/login.do", params);
        mHttpPublisher.sendRequest(method, "pull");
    }

    /**
     * 获取今日报价
     */
    public void follow(Map<String, String> params) {
        // Identical endpoint to pull, with a different tag. Only params and the tag separate the
        // two requests.
        HttpMethod method = new HttpMethod("http://merchant-api.example/hg2sc/merchat/login.do", params);
        mHttpPublisher.sendRequest(method, "follow");
    }

    /**
     * 车辆入库，入库
     */
    public void instore(Map<String, String> params) {
        // Posts a car record to the same endpoint as inStoreVehicle, sendVehicleList and several
        // other vehicle methods, with the fixed tag "instore car".
        HttpMethod method = new HttpMethod("http://merchant-api.example/hg2sc/merchat/carin.do", params);
        mHttpPublisher.sendRequest(method, "instore car");
    }

    /**
     * 入库,有些接口登陆多，需要加类似 VIES_MANAGE_TAG的标记
     *
     * @param params
     */
    public void inStoreVehicle(Map<String, Object> params, String comonment) {
        // Accepts Object values and a caller-chosen tag, so one endpoint can serve several screens
        // that each wait for their own tag.
        HttpMethod method = new HttpMethod("http://merchant-api.example/hg2sc/merchat/carin.do", params);
        mHttpPublisher.sendRequest(method, comonment);
    }


    /**
     * 新增客户信息
     */
    public void addInfo(Map<String, String> params) {
        // The tag is the literal text "Comonment.ADD_INFO", not the value of any constant; code
        // matching on it must use this exact string.
        HttpMethod method = new HttpMethod("http://merchant-api.example/hg2sc/merchat/client.do", params);
        // Fire-and-forget send; a null params map reaches HttpMethod unchanged, because this
        // method does no logging or checks first.
        mHttpPublisher.sendRequest(method, "Comonment.ADD_INFO");
    }

    /**
     * 客资跟进中 - 商谈中 客户详细信息
     */
    public void detail(Map<String, String> params) {
        // The client endpoint is shared by about twenty methods here; the "detail" tag and the
        // caller's params are what make this request distinct.
        HttpMethod method = new HttpMethod("http://merchant-api.example/hg2sc/merchat/client.do", params);
        mHttpPublisher.sendRequest(method, "detail");
    }

    /**
     * 客资跟进中 - 商谈中 客户跟进情况查询
     */
    public void followCount(Map<String, String> params) {
        // Same client endpoint as detail, tagged "follow count".
        HttpMethod method = new HttpMethod("http://merchant-api.example/hg2sc/merchat/client.do", params);
        mHttpPublisher.sendRequest(method, "follow count");
    }

    /**
     * 下拉数据查询
     */
    public void dropDownData(Map<String, Object> params) {
        // Takes a map with Object values, unlike pull and follow, which send to the same endpoint
        // with String-valued maps.
        HttpMethod method = new HttpMethod("http://merchant-api.example/hg2sc/merchat/login.do", params);
        mHttpPublisher.sendRequest(method, "drop down data");
    }

    /**
     * 车辆出库，出库
     */
    public void outStoreVehicle(Map<String, String> params) {
        // Carout endpoint, shared with the sale-detail, saved-sale and today-out methods; only the
        // tag differs between them.
        HttpMethod method = new HttpMethod("http://merchant-api.example/hg2sc/merchat/carout.do", params);
        mHttpPublisher.sendRequest(method, "outstore car");
    }

    /**
     * 查询备车列表
     */
    public void ReadyVehicle(Map<String, String> params) {
        // Maintenance endpoint, also used by sendReadyLists and getReadyVehicleDetail under
        // different tags.
        HttpMethod method = new HttpMethod("http://merchant-api.example/hg2sc/merchat/maintenanace.do", params);
        mHttpPublisher.sendRequest(method, "ready list");
    }

    /**
     * 出库车辆详情查询
     */
    public void outVehicleDetail(Map<String, String> params) {
        // The tag "queryOutVehicleDetail" separates this carout request from OutVehicleDetailCheck
        // and outVehicleInfoCheck.
        HttpMethod method = new HttpMethod("http://merchant-api.example/hg2sc/merchat/carout.do", params);
        mHttpPublisher.sendRequest(method, "queryOutVehicleDetail");
    }


    /**
     * 备车详情查询
     */
    public void readyVehicleDetail(Map<String, String> params) {
        // Same maintenance endpoint as ReadyVehicle; the tag "queryVehicleMainDetail" identifies
        // the detail query.
        HttpMethod method = new HttpMethod("http://merchant-api.example/hg2sc/merchat/maintenanace.do", params);
        mHttpPublisher.sendRequest(method, "queryVehicleMainDetail");
    }

    /**
     * 查询车辆销售车辆详情
     */
    public void OutVehicleDetailCheck(Map<String, String> params) {
        // Uses the same tag, "queryVehicleSales", as outVehicleInfoCheck with the same endpoint,
        // so the tag alone does not show which of the two sent the request.
        HttpMethod method = new HttpMethod("http://merchant-api.example/hg2sc/merchat/carout.do", params);
        mHttpPublisher.sendRequest(method, "queryVehicleSales");
    }

    /**
     * 销售车辆信息查询
     */
    public void outVehicleInfoCheck(Map<String, String> params) {
        // Identical in endpoint and tag to OutVehicleDetailCheck; only the params the caller
        // builds can differ.
        HttpMethod method = new HttpMethod("http://merchant-api.example/hg2sc/merchat/carout.do", params);
        mHttpPublisher.sendRequest(method, "queryVehicleSales");
    }

    /**
     * 销售车辆备车信息查询
     */
    public void outVehicleReadyingInfoCheck(Map<String, String> params) {
        // Read from the maintenance endpoint. The matching save is outVehicleReadyingInfoSave,
        // which uses the same endpoint with the tag "saveVehicleMainInfo".
        HttpMethod method = new HttpMethod("http://merchant-api.example/hg2sc/merchat/maintenanace.do", params);
        mHttpPublisher.sendRequest(method, "queryOutVehicleMainInfo");
    }

    /**
     * 销售车辆备车信息保存
     */
    public void outVehicleReadyingInfoSave(Map<String, String> params) {
        // Save counterpart of outVehicleReadyingInfoCheck. Whether a read or a write happens is
        // set by the params, since the URL is the same.
        HttpMethod method = new HttpMethod("http://merchant-api.example/hg2sc/merchat/maintenanace.do", params);
        mHttpPublisher.sendRequest(method, "saveVehicleMainInfo");
    }

    /**
     * 修改商谈中状态
     */
    public void modification(Map<String, String> params) {
        // Client endpoint with the tag "modifi"; the new status value must be carried in params.
        HttpMethod method = new HttpMethod("http://merchant-api.example/hg2sc/merchat/client.do", params);
        mHttpPublisher.sendRequest(method, "modifi");
    }

    /**
     * 查询跟进信息
     */
    public void followinfo(Map<String, String> params) {
        // Client endpoint tagged "followinfo"; compare followCount, which uses the same URL.
        HttpMethod method = new HttpMethod("http://merchant-api.example/hg2sc/merchat/client.do", params);
        mHttpPublisher.sendRequest(method, "followinfo");

    }

    /**
     * 查询客户列表
     */
    public void guestList(Map<String, String> params) {
        // Client endpoint tagged "guestlist". Paging or filters, if any, must come through params.
        HttpMethod method = new HttpMethod("http://merchant-api.example/hg2sc/merchat/client.do", params);
        mHttpPublisher.sendRequest(method, "guestlist");
    }

    /**
     * 保存销售成交车辆信息表
     */
    public void saveOutput(Map<String, String> params) {
        // Carout endpoint, tagged "save outputinfo". sendSaledInfos writes to the same URL with a
        // different tag.
        HttpMethod method = new HttpMethod("http://merchant-api.example/hg2sc/merchat/carout.do", params);
        mHttpPublisher.sendRequest(method, "save outputinfo");
    }

    /**
     * 城市列表查询
     */
    public void cityList() {
        // Passes a new empty HashMap rather than null, so HttpMethod always receives a map. The
        // operation is fixed in the URL's query string.
        HttpMethod method = new HttpMethod("http://merchant-api.example/hg2sc/merchat/login.do?reqCode=queryChinaArea", new HashMap<String, String>());
        mHttpPublisher.sendRequest(method, "city list");
    }

    /**
     * 查询消息推送列表 flag 是否为红点更新的类型 不是为普通列表更新
     */
    public void messageList(Map<String, String> params, String flag) {
        // The caller's flag is used directly as the tag, so a red-dot refresh and a normal list
        // refresh can be told apart by whoever sends them.
        HttpMethod method = new HttpMethod("http://merchant-api.example/hg2sc/merchat/login.do?reqCode=queryMessageList", params);
        mHttpPublisher.sendRequest(method, flag);
    }

    /**
     * 数据状态查询
     */
    public void datarequest(Map<String, String> params, String comonment) {
        // Report data request with a caller-supplied tag, so several report screens can share this
        // one method.
        HttpMethod method = new HttpMethod("http://merchant-api.example/hg2sc/merchat/report.do?reqCode=getReportData", params);
        mHttpPublisher.sendRequest(method, comonment);
    }


    /**
     * 根据品牌查询车型
     */
    public void requestCarModelData(Map<String, String> params) {
        // Same endpoint as carTypeInquire. This one is tagged "vehicle model".
        HttpMethod method = new HttpMethod("http://203.0.113.11:55063/dataplatform-web/service/car/queryCar300Car.do", params);
        mHttpPublisher.sendRequest(method, "vehicle model");
    }

    /**
     * 根据消息推送消息ID 更新消息列表为已读
     */
    public void MessageIsRead(Map<String, String> params, String flag) {
        // The caller's flag becomes the tag, as in messageList.
        HttpMethod method = new HttpMethod("http://merchant-api.example/hg2sc/merchat/login.do?reqCode=queryMessageIsRead", params);
        mHttpPublisher.sendRequest(method, flag);
    }

    /**
     * 立即竞价查询相关的MARKET
     */
    public void buyNowMarkets(Map<String, String> params) {
        // buyNowMarkets, getUserMarket and getVehicleMarketList send the same URL and differ only
        // in tag.
        HttpMethod method = new HttpMethod("http://auction-api.example/hg2sc/appAuction/auctionQuery.do?reqCode=queryAllMarket", params);
        mHttpPublisher.sendRequest(method, "buy now markets");
    }

    public void getUserMarket(Map<String, String> params) {
        // Same market-list URL as buyNowMarkets, tagged "get user markets".
        HttpMethod method = new HttpMethod("http://auction-api.example/hg2sc/appAuction/auctionQuery.do?reqCode=queryAllMarket", params);
        mHttpPublisher.sendRequest(method, "get user markets");
    }

    /**
     * 查询立即竞价列表
     */
    public void buyNowMarketsList(Map<String, String> params) {
        // The auction query endpoint without a query string is shared by about a dozen methods;
        // the operation comes from params.
        HttpMethod method = new HttpMethod("http://auction-api.example/hg2sc/appAuction/auctionQuery.do", params);
        mHttpPublisher.sendRequest(method, "queryCarInfoByStatus");
    }

    /**
     * 入库车辆列表，入库
     */
    public void sendVehicleManager(Map<String, String> params) {
        // The three log lines run after the HttpMethod is built; a null params throws
        // NullPointerException at params.toString before the request is sent.
        HttpMethod method = new HttpMethod("http://merchant-api.example/hg2sc/merchat/carin.do", params);
        Log.i("===sendVehicleManager", method.getUrl());
        Log.i("===sendVehicleManager", params.toString());
        mHttpPublisher.sendRequest(method, "vehicle_manager_tag");
    }

    /**
     * 获取车辆的竞价市场列表
     */
    public void getVehicleMarketList(Map<String, String> params) {
        // Third method using the market-list URL, tagged "vehicle_get_market_list".
        HttpMethod method = new HttpMethod("http://auction-api.example/hg2sc/appAuction/auctionQuery.do?reqCode=queryAllMarket", params);
        mHttpPublisher.sendRequest(method, "vehicle_get_market_list");
    }

    /**
     * 查询车商在售车辆列表
     */
    public void sendVehicleList(Map<String, String> params) {
        // Logging runs before the HttpMethod is built, so null params fail here before any request
        // object exists.
        Log.i("===sendVehicleList", "URL=http://merchant-api.example/hg2sc/merchat/carin.do");
        Log.i("===sendVehicleList", "参数=" + params.toString());
        HttpMethod method = new HttpMethod("http://merchant-api.example/hg2sc/merchat/carin.do", params);
        mHttpPublisher.sendRequest(method, "vehicle_list_saleing");
    }

    /**
     * 购买报告
     */
    public void buyReport(Map<String, String> params) {
        // Consume endpoint. The URL is read back from method.getUrl for the log line.
        HttpMethod method = new HttpMethod("http://merchant-api.example/hg2sc/consume.do", params);
        Log.i("===buyReport", "URL=" + method.getUrl());
        Log.i("===buyReport", "参数=" + params.toString());
        mHttpPublisher.sendRequest(method, "buyReport");
    }

    /**
     * 验证导入密码
     */
    public void checkPassword(Map<String, String> params) {
        // Logs method.getUrl and only the key set of params, so the password values are not
        // logged.
        HttpMethod method = new HttpMethod("http://merchant-api.example/hg2sc/encrypted.do", params);
        Log.i("url", "URL=" + method.getUrl());
        Log.i("url", "参数=" + params.keySet());
        mHttpPublisher.sendRequest(method, "checkPassword");
    }


    /**
     * 找回密码
     */
    public void retrievePasswrod(Map<String, String> params) {
        // Uses the same endpoint as checkPassword. Its tag, "retrievePassword_fromEmail", differs
        // from the method name's spelling.
        HttpMethod method = new HttpMethod("http://merchant-api.example/hg2sc/encrypted.do", params);
        Log.i("===retrievePasswrod", "URL=" + method.getUrl());
        Log.i("===retrievePasswrod", "参数=" + params.toString());
        mHttpPublisher.sendRequest(method, "retrievePassword_fromEmail");
    }

    /**
     * 查询车商车辆数据
     */
    public void queryYlrVehicleList(Map<String, String> params) {
        // Logs before building the request, like sendVehicleList, then sends to the carin endpoint
        // tagged "queryYlrCarList".
        Log.i("url", "URL=http://merchant-api.example/hg2sc/merchat/carin.do");
        Log.i("url", "参数=" + params.toString());
        HttpMethod method = new HttpMethod("http://merchant-api.example/hg2sc/merchat/carin.do", params);
        mHttpPublisher.sendRequest(method, "queryYlrCarList");
    }

    /**
     * 查询用户搜索在售车辆列表
     */
    public void cust_sendVehicleList(Map<String, String> params) {
        // Differs from sendVehicleList only in its tag and log text, so the tag decides which list
        // a result belongs to.
        HttpMethod method = new HttpMethod("http://merchant-api.example/hg2sc/merchat/carin.do", params);
        Log.i("net", "URL=" + method.getUrl());
        Log.i("net", "参数=" + params.toString());
        mHttpPublisher.sendRequest(method, "cust_vehicle_list_saleing");
    }

    /**
     * 车商已售车辆详情，可支持批量查询
     */
    public void sendSaledVehicleDetail(Map<String, String> params) {
        // Carout endpoint tagged "saled_vehicle_detail"; the matching in-sale detail is
        // sendSaleingVehicleDetail.
        HttpMethod method = new HttpMethod("http://merchant-api.example/hg2sc/merchat/carout.do", params);
        mHttpPublisher.sendRequest(method, "saled_vehicle_detail");
    }


    /**
     * 车商在售车辆详情,可支持批量查询
     */
    public void sendSaleingVehicleDetail(Context context, Map<String, String> params) {
        // Unlike every other request method, this one needs a Context, because it re-initializes
        // the shared sender before sending.
        HttpMethod method = new HttpMethod("http://merchant-api.example/hg2sc/merchat/carin.do", params);
        Log.i("===net", "URL=" + method.getUrl());
        Log.i("===net", "参数=" + params.toString());
        // A new client is built on every call, with connect, read and write timeouts of 60000 ms,
        // that is 60 seconds each.
        OkHttpClient mOkHttpClient = new OkHttpClient.Builder()
                .connectTimeout(60000, TimeUnit.MILLISECONDS)
                .readTimeout(60000, TimeUnit.MILLISECONDS)
                .writeTimeout(60000, TimeUnit.MILLISECONDS)
                .build();
        // Because mHttpPublisher is one static object, this re-initialization is done on the same
        // sender every other method here sends through. It must come before the send for the new
        // client to be in place.
        mHttpPublisher.initialize(context, mOkHttpClient);
        mHttpPublisher.sendRequest(method, "saleing_vehicle_detail");
    }

    /**
     * 获取用户钱包的使用状况
     */
    public void queryUserPurseState(Map<String, String> params) {
        // Account endpoint shared with queryUserAccountInfo. The two differ by tag:
        // "user_purse_state" against "user_account_info".
        HttpMethod method = new HttpMethod("http://merchant-api.example/hg2sc/account.do", params);
        Log.i("net", "URL=" + method.getUrl());
        Log.i("net", "参数=" + params.toString());
        mHttpPublisher.sendRequest(method, "user_purse_state");
    }

    /**
     * 获取CBS订单分类列表及价格
     */
    public void queryCBSprice(Map<String, String> params) {
        // This endpoint sits directly under the host, not under the hg2sc path most other calls
        // use.
        HttpMethod method = new HttpMethod("http://merchant-api.example/chabs.do", params);
        mHttpPublisher.sendRequest(method, "cbs_price_list");
    }


    /**
     * 查询用户的账户余额，缴费记录，消费记录
     */
    public void queryUserAccountInfo(Map<String, String> params) {
        // Same account endpoint as queryUserPurseState; logging runs after the HttpMethod is
        // built.
        HttpMethod method = new HttpMethod("http://merchant-api.example/hg2sc/account.do", params);
        Log.i("net", "URL=" + method.getUrl());
        Log.i("net", "参数=" + params.toString());
        mHttpPublisher.sendRequest(method, "user_account_info");
    }

    /**
     * 笔录销售信息
     */
    public void sendSaledInfos(Map<String, String> parmas) {
        // Writes sale records. The parameter name is spelled parmas; the log lines repeat the URL
        // as a fixed string rather than reading it from method.
        HttpMethod method = new HttpMethod("http://merchant-api.example/hg2sc/merchat/carout.do", parmas);
        Log.i("===sendSaledInfos", "url=http://merchant-api.example/hg2sc/merchat/carout.do");
        Log.i("===sendSaledInfos", "map=" + parmas.toString());
        mHttpPublisher.sendRequest(method, "add_saled_infos");
    }


    /**
     * 查询已售车辆列表（潜在客户）
     *
     * @param parmas
     */
    public void lookSaledOrders(Map<String, String> parmas) {
        // Carout endpoint, read-only in intent, tagged "look_saled_orders".
        HttpMethod method = new HttpMethod("http://merchant-api.example/hg2sc/merchat/carout.do", parmas);
        mHttpPublisher.sendRequest(method, "look_saled_orders");
    }

    /**
     * 查询备车车辆列表
     *
     * @param parmas
     */
    public void sendReadyLists(Map<String, String> parmas) {
        // Maintenance endpoint; logs the URL and params after construction.
        HttpMethod method = new HttpMethod("http://merchant-api.example/hg2sc/merchat/maintenanace.do", parmas);
        Log.i("===sendReadyLists", "URL:" + method.getUrl());
        Log.i("===sendReadyLists", "参数:" + parmas.toString());
        mHttpPublisher.sendRequest(method, "send_ready_list");
    }

    /**
     * 今日出库
     */
    public void TodayOutLibray(Map<String, String> params) {
        // Tagged "query Car OutDate"; TodayInLibray is its carin counterpart.
        HttpMethod method = new HttpMethod("http://merchant-api.example/hg2sc/merchat/carout.do", params);
        mHttpPublisher.sendRequest(method, "query Car OutDate");
    }


    /**
     * 今日入库
     */
    public void TodayInLibray(Map<String, String> params) {
        // Shares the tag "query Car InDate" with StockWarn, which also uses the carin endpoint, so
        // the tag does not tell the two apart.
        HttpMethod method = new HttpMethod("http://merchant-api.example/hg2sc/merchat/carin.do", params);
        mHttpPublisher.sendRequest(method, "query Car InDate");
    }

    /**
     * 今日跟进客户
     */
    public void TodayCustomer(Map<String, String> params) {
        // Client endpoint tagged "query Client Date".
        HttpMethod method = new HttpMethod("http://merchant-api.example/hg2sc/merchat/client.do", params);
        mHttpPublisher.sendRequest(method, "query Client Date");
    }


    /**
     * 客户跟进列表 —— Secord  销售机会 (客户详情集合)
     */
    public void TodayListCustomer(Map<String, String> params) {
        // Tagged "get SendOrderInfo Secord". TodayAllCustomer adds " all" to the same text, so
        // matching on a prefix alone would catch both tags.
        HttpMethod method = new HttpMethod("http://merchant-api.example/hg2sc/merchat/client.do", params);
        Log.i("test1", "URL:" + method.getUrl());
        Log.i("test1", "参数:" + params.toString());
        mHttpPublisher.sendRequest(method, "get SendOrderInfo Secord");

    }


    /**
     * 查询所有销售机会 —— Secord  销售机会 (客户详情集合)
     */
    public void TodayAllCustomer(Map<String, String> params) {
        // Same endpoint as TodayListCustomer; only the " all" suffix in the tag differs.
        HttpMethod method = new HttpMethod("http://merchant-api.example/hg2sc/merchat/client.do", params);
        mHttpPublisher.sendRequest(method, "get SendOrderInfo Secord all");

    }


    /**
     * 按状态查询销售机会数量
     */
    public void CustomerNum(Map<String, String> params) {
        // Counts by status. Which statuses are counted comes from params.
        HttpMethod method = new HttpMethod("http://merchant-api.example/hg2sc/merchat/client.do", params);
        mHttpPublisher.sendRequest(method, "get SendOrderCount By Status");

    }

    /**
     * 查询客户的详细信息
     */
    public void GetCustMsg(Map<String, String> params) {
        // Tagged "get SendOrderInfo ById Secord", a third variant of the sales-opportunity tags.
        HttpMethod method = new HttpMethod("http://merchant-api.example/hg2sc/merchat/client.do", params);
        mHttpPublisher.sendRequest(method, "get SendOrderInfo ById Secord");

    }


    /**
     * 库存預警列表查询
     */
    public void StockWarn(Map<String, String> params) {
        // Same endpoint and tag as TodayInLibray.
        HttpMethod method = new HttpMethod("http://merchant-api.example/hg2sc/merchat/carin.do", params);
        mHttpPublisher.sendRequest(method, "query Car InDate");
    }


    /**
     * 新增销售信息
     */
    public void addSendOrder(Map<String, String> params) {
        // Client endpoint tagged "add send order".
        HttpMethod method = new HttpMethod("http://merchant-api.example/hg2sc/merchat/client.do", params);
        mHttpPublisher.sendRequest(method, "add send order");

    }


    //拍卖管理权限
    public void partPowerManager(Map<String, String> params, String comonment) {
        // Operation fixed by the query string; the tag is supplied by the caller, and MyLog is
        // used instead of Log.
        HttpMethod method = new HttpMethod("http://auction-api.example/hg2sc/aution/auctionManage.do?reqCode=authorityManager", params);
        MyLog.i("===partPowerManager", "url=" + method.getUrl());
        MyLog.i("===partPowerManager", "参数=" + params.toString());

        // Sent with the caller's tag, so each permission screen can pick out its own result.
        mHttpPublisher.sendRequest(method, comonment);
    }

    /**
     * 查询已抢拍的车辆
     *
     * @param params
     */

    public void myCompetingCar(Map<String, String> params) {
        // Logs with MyLog before sending; the tag is fixed as "my competing car".
        HttpMethod method = new HttpMethod("http://auction-api.example/hg2sc/aution/auctionManage.do?reqCode=querySuccessCarList", params);
        MyLog.i("===myCompetingCar", "url=" + method.getUrl());
        MyLog.i("===myCompetingCar", "参数=" + params.toString());
        mHttpPublisher.sendRequest(method, "my competing car");
    }


    //拍卖车辆当前竞价列表 和 拍卖车辆竞价历史
    public void auctionVehicleList(Map<String, String> params) {
        // One method serves both the current bid list and the bid history; which one is returned
        // must come from params.
        HttpMethod method = new HttpMethod("http://auction-api.example/hg2sc/aution/auctionManage.do?reqCode=queryAuctionList", params);
        mHttpPublisher.sendRequest(method, "auction vehicle list");
    }


    /**
     * Carout endpoint tagged "filter_condition". filterDictionary fixes its operation in the URL
     * instead.
     */
    public void sendFilterLists(Map<String, String> params) {
        HttpMethod method = new HttpMethod("http://merchant-api.example/hg2sc/merchat/carout.do", params);
        mHttpPublisher.sendRequest(method, "filter_condition");
    }

    /**
     * 查询车辆信息，根据车架号获取车辆的基本信息
     */
    public void queryCarInfo(Map<String, String> params) {
        // Sends to a different host from the merchant and auction calls; the VIN lookup is fixed
        // in the query string.
        HttpMethod method = new HttpMethod("http://203.0.113.15/ixdarel2scplat/hg2sc/devicess.do?reqCode=queryCarInfoByVin", params);
        MyLog.i("===queryCarInfo", "url=" + method.getUrl());
        MyLog.i("===queryCarInfo", "参数=" + params.toString());

        mHttpPublisher.sendRequest(method, "car_info");
    }

    /**
     * Auction query endpoint tagged "auction_detail".
     */
    public void auctionDetail(Map<String, String> params) {
        HttpMethod method = new HttpMethod("http://auction-api.example/hg2sc/appAuction/auctionQuery.do", params);
        mHttpPublisher.sendRequest(method, "auction_detail");
    }

    /**
     * 微信支付报告
     */
    public void WxDrPay(Map<String, String> params) {
        // Payment endpoint for reports; getWechat uses a separate identify-payment endpoint.
        HttpMethod method = new HttpMethod("http://merchant-api.example/hg2sc/merchat/chabsAppWX.do", params);
        mHttpPublisher.sendRequest(method, "dr_wx_pay");

    }


    /**
     * 购买记录查询
     */
    public void buyRecordsAssess(Map<String, String> params) {
        // Auction query endpoint tagged "but_record_assess", spelled as shown.
        HttpMethod method = new HttpMethod("http://auction-api.example/hg2sc/appAuction/auctionQuery.do", params);
        mHttpPublisher.sendRequest(method, "but_record_assess");
    }

    /**
     * 查询该商户设置的间隔时间
     */
    public void queryIntervalTime(Map<String, String> params) {
        // Auction query endpoint; the merchant is identified through params.
        HttpMethod method = new HttpMethod("http://auction-api.example/hg2sc/appAuction/auctionQuery.do", params);
        mHttpPublisher.sendRequest(method, "query_interval_time");
    }

    /**
     * 请求等待需求的倒计时
     */
    public void getWaitCountDown(Map<String, String> params) {
        // Same auction endpoint, tagged "get_wait_count_down".
        HttpMethod method = new HttpMethod("http://auction-api.example/hg2sc/appAuction/auctionQuery.do", params);
        mHttpPublisher.sendRequest(method, "get_wait_count_down");

    }

    /**
     * 请求查询车辆备车详情
     */
    public void getReadyVehicleDetail(Map<String, String> params) {
        // Maintenance endpoint. This logs with the tag text "===readyVehicleDetail", which differs
        // from the method name.
        HttpMethod method = new HttpMethod("http://merchant-api.example/hg2sc/merchat/maintenanace.do", params);
        Log.i("===readyVehicleDetail", "URL:" + method.getUrl());
        Log.i("===readyVehicleDetail", "参数:" + params.toString());
        mHttpPublisher.sendRequest(method, "get_ready_vehicle_detail");
    }

    /**
     * 查询所有维护人名字
     */
    public void getReadyMans(Map<String, String> params) {
        // Both getReadyMans and getAsseessMans post to the same endpoint; their tags separate
        // maintainer names from assessor names.
        HttpMethod method = new HttpMethod("http://merchant-api.example/hg2sc/htvehicle.do", params);
        mHttpPublisher.sendRequest(method, "ready_mans_names");

    }

    /**
     * 查询所有估价人名字
     */

    public void getAsseessMans(Map<String, String> params) {
        // Same endpoint as getReadyMans, tagged "assess_mans_names".
        HttpMethod method = new HttpMethod("http://merchant-api.example/hg2sc/htvehicle.do", params);
        mHttpPublisher.sendRequest(method, "assess_mans_names");
    }

    /**
     * 保存客户名字和电话号码
     */

    public void saveName(Map<String, String> params) {
        // Client endpoint tagged "update_secord".
        HttpMethod method = new HttpMethod("http://merchant-api.example/hg2sc/merchat/client.do", params);
        mHttpPublisher.sendRequest(method, "update_secord");
    }


    /**
     * 添加 销售机会 （sendOrderInfor）
     * 针对报价阶段 扫一扫 查询客户车辆进行关联
     */

    public void saveSao(Map<String, String> params) {
        // Links a scanned vehicle to a sales opportunity; the tag is "update sao".
        HttpMethod method = new HttpMethod("http://merchant-api.example/hg2sc/merchat/client.do", params);
        mHttpPublisher.sendRequest(method, "update sao");
    }


    /**
     * 保存销售机会
     */

    public void saveCarData(Map<String, String> params) {
        // Logs params before sending; params.toString throws NullPointerException when params is
        // null.
        HttpMethod method = new HttpMethod("http://merchant-api.example/hg2sc/merchat/client.do", params);
        Log.i("===saveCarData", params.toString());
        mHttpPublisher.sendRequest(method, "save sendorder");
    }

    /**
     * 跟进人，跟进时间，跟进内容
     */

    public void saveFollowData(Map<String, String> params) {
        // Logs before building the request, then posts to the client endpoint tagged "add follow".
        Log.i("===saveFollowData", "map=" + params.toString());
        HttpMethod method = new HttpMethod("http://merchant-api.example/hg2sc/merchat/client.do", params);
        mHttpPublisher.sendRequest(method, "add follow");
    }


    /**
     * 查询新消息
     */
    public void queryMessage(Map<String, String> params) {
        // The URL ends in "?" with no operation, so the request's meaning comes from params;
        // tagged "query_message_no_read".
        HttpMethod method = new HttpMethod("http://merchant-api.example/hg2sc/merchat/login.do?", params);
        mHttpPublisher.sendRequest(method, "query_message_no_read");
    }


    /**
     * Same URL as queryMessage but tagged "query_messages", with logging after construction.
     */
    public void queryMessageList(Map<String, String> params) {
        HttpMethod method = new HttpMethod("http://merchant-api.example/hg2sc/merchat/login.do?", params);
        Log.i("===queryMessageList", "URL:" + method.getUrl());
        Log.i("===queryMessageList", "参数:" + params.toString());
        mHttpPublisher.sendRequest(method, "query_messages");
    }

    /**
     * 库存預警列表查询——（在售车辆）
     */

    public void sendWarnLists(Map<String, String> params) {
        // Same endpoint and log label as inventoryWarning, but a different tag,
        // "library_warn_lists".
        HttpMethod method = new HttpMethod("http://merchant-api.example/hg2sc/merchat/carin.do", params);
        Log.i("gg", "URL:" + method.getUrl());
        Log.i("gg", "参数:" + params.toString());
        mHttpPublisher.sendRequest(method, "library_warn_lists");
    }


    /**
     * 备车信息保存
     */

    public void sendReadyEditInfos(Map<String, String> params) {
        // Maintenance endpoint tagged "Ready_info_save".
        HttpMethod method = new HttpMethod("http://merchant-api.example/hg2sc/merchat/maintenanace.do", params);
        mHttpPublisher.sendRequest(method, "Ready_info_save");
    }


    /**
     * 查询车商拍卖权限
     */

    public void sendAuctionPromission(Map<String, String> params) {
        // Auction query endpoint; logs URL and params under "===permission".
        HttpMethod method = new HttpMethod("http://auction-api.example/hg2sc/appAuction/auctionQuery.do", params);
        Log.i("===permission", "URL:" + method.getUrl());
        Log.i("===permission", "参数:" + params.toString());
        mHttpPublisher.sendRequest(method, "auction_promission");
    }


    /**
     * 查看检测报告
     */

    public void sendLookTestReports(Map<String, String> params) {
        // Auction query endpoint tagged "look_test_reports".
        HttpMethod method = new HttpMethod("http://auction-api.example/hg2sc/appAuction/auctionQuery.do", params);
        mHttpPublisher.sendRequest(method, "look_test_reports");
    }

    /**
     * 车辆估值
     */

    public void vehicleAssess(Map<String, String> params) {
        // Sends to an external host, not the merchant or auction servers; the tag is "vehicle
        // type".
        HttpMethod method = new HttpMethod("https://www.che300.com/hgcsj", params);
        mHttpPublisher.sendRequest(method, "vehicle type");
    }


    /**
     * 筛选字典表
     */

    public void filterDictionary(Map<String, String> params) {
        // Operation fixed in the query string; tagged "filter dictionary".
        HttpMethod method = new HttpMethod("http://merchant-api.example//hg2sc/merchat/carout.do?reqCode=getFilterData", params);
        mHttpPublisher.sendRequest(method, "filter dictionary");
    }

    /**
     * 竞拍出价
     */

    public void sendAuctionPrice(Map<String, String> params) {
        // Tag "auction_price_" ends with an underscore; code matching on it must use the exact
        // text.
        HttpMethod method = new HttpMethod("http://auction-api.example/hg2sc/appAuction/auctionQuery.do", params);
        mHttpPublisher.sendRequest(method, "auction_price_");
    }


    /**
     * 参拍经销商查询
     */

    public void sendAuctionPromissionJoinNot(Map<String, String> params) {
        // Operation fixed by the query string; tagged "auction_promission_manager_nor".
        HttpMethod method = new HttpMethod("http://auction-api.example/hg2sc/aution/auctionManage.do?reqCode=waitAuctionCarList", params);
        mHttpPublisher.sendRequest(method, "auction_promission_manager_nor");
    }

    /**
     * 整车、事故车、竞拍使用美车无忧申请
     */

    public void applyAuctionPromission(Map<String, String> params) {
        // Fixed tag "apply_auction_promission". The overload below takes the tag from the caller.
        HttpMethod method = new HttpMethod("http://auction-api.example/hg2sc/aution/auctionManage.do?reqCode=insertApply", params);
        mHttpPublisher.sendRequest(method, "apply_auction_promission");
    }

    /**
     * 整车、事故车、竞拍使用美车无忧申请
     */

    public void applyAuctionPromission(Map<String, String> params, String comonment) {
        // Overload sending the same insertApply URL with a caller-chosen tag.
        HttpMethod method = new HttpMethod("http://auction-api.example/hg2sc/aution/auctionManage.do?reqCode=insertApply", params);
        mHttpPublisher.sendRequest(method, comonment);
    }


    /**
     * 申请权限（竞拍使用美车无忧）
     */

    public void applyAuctionRight(Map<String, String> params) {
        // Third sender to the insertApply URL, tagged "apply_auction_right".
        HttpMethod method = new HttpMethod("http://auction-api.example/hg2sc/aution/auctionManage.do?reqCode=insertApply", params);
        mHttpPublisher.sendRequest(method, "apply_auction_right");
    }


    /**
     * 库存預警列表查询——（在售车辆）
     */

    public void inventoryWarning(Map<String, String> params) {
        // Same endpoint and logs as sendWarnLists, tagged "inventorywarning".
        HttpMethod method = new HttpMethod("http://merchant-api.example/hg2sc/merchat/carin.do", params);
        Log.i("gg", "URL:" + method.getUrl());
        Log.i("gg", "参数:" + params.toString());
        mHttpPublisher.sendRequest(method, "inventorywarning");
    }

    /**
     * 库存预警车辆信息保存
     */
    public void inventoryWarningInfoSave(Map<String, String> params) {
        // Save counterpart of inventoryWarning on the same endpoint.
        HttpMethod method = new HttpMethod("http://merchant-api.example/hg2sc/merchat/carin.do", params);
        mHttpPublisher.sendRequest(method, "inventorywarning_info_save");
    }


    /**
     * 查询整车拍卖 相关基本设置
     */

    public void auctionBasicArgument(Map<String, String> params) {
        // Auction query endpoint tagged "auction_basic_argument".
        HttpMethod method = new HttpMethod("http://auction-api.example/hg2sc/appAuction/auctionQuery.do", params);
        mHttpPublisher.sendRequest(method, "auction_basic_argument");
    }

    /**
     * 查询今日销售车辆
     */
    public void todaySaleList(Map<String, String> params) {
        // Carout endpoint; logs URL and params under "gg".
        HttpMethod method = new HttpMethod("http://merchant-api.example/hg2sc/merchat/carout.do", params);
        Log.i("gg", "URL:" + method.getUrl());
        Log.i("gg", "参数:" + params.toString());
        mHttpPublisher.sendRequest(method, "today sales");
    }

    /**
     * 车辆勘测鉴定申请
     */
    public void vehicleSurveyIdentify(Map<String, String> params) {
        // Identify endpoint, shared with Detail_vehicleSurveyIdentify, sendCarIdentyfy and
        // backMoneysForZenvaFen under different tags.
        HttpMethod method = new HttpMethod("http://merchant-api.example/hg2sc/merchat/carIdentifyApp.do", params);
        mHttpPublisher.sendRequest(method, "vehicle identify");
    }

    /**
     * 车辆勘测鉴定详情接口
     */
    public void Detail_vehicleSurveyIdentify(Map<String, String> params) {
        // Same endpoint as vehicleSurveyIdentify, tagged "detail vehicle identify".
        HttpMethod method = new HttpMethod("http://merchant-api.example/hg2sc/merchat/carIdentifyApp.do", params);
        mHttpPublisher.sendRequest(method, "detail vehicle identify");
    }

    /**
     * 订单中心
     */
    public void centreOrders(Map<String, String> params) {
        // The order endpoint here is also used by sendBuyReportAgain, deleteOrders,
        // backMoneysForCha and checkBrandIsSupport.
        HttpMethod method = new HttpMethod("http://merchant-api.example/hg2sc/merchat/chabsApp.do", params);
        Log.i("===centreOrders", "参数:" + params.toString());
        mHttpPublisher.sendRequest(method, "order centre");

    }

    /**
     * 获取阿里支付接口数据
     */
    public void getAlipayInfo(Map<String, String> params) {

        // Payment data endpoint tagged "ali pay".
        HttpMethod method = new HttpMethod("http://merchant-api.example/hg2sc/merchat/carIdentifyAppAli.do", params);
        mHttpPublisher.sendRequest(method, "ali pay");

    }

    /**
     * 获取微信支付接口数据
     */
    public void getWechat(Map<String, String> params) {
        // Payment data endpoint tagged "wechat pay".
        HttpMethod method = new HttpMethod("http://merchant-api.example/hg2sc/merchat/carIdentifyAppWX.do", params);
        mHttpPublisher.sendRequest(method, "wechat pay");
    }

    /**
     * 再次购买报告
     */
    public void sendBuyReportAgain(Map<String, String> params) {
        // Order endpoint tagged "buy report again".
        HttpMethod method = new HttpMethod("http://merchant-api.example/hg2sc/merchat/chabsApp.do", params);
        mHttpPublisher.sendRequest(method, "buy report again");
    }

    /**
     * 购买勘测鉴定 和 再次购买勘测鉴定
     */
    public void sendCarIdentyfy(Map<String, String> params) {
        // Identify endpoint; one tag covers both first and repeat purchases.
        HttpMethod method = new HttpMethod("http://merchant-api.example/hg2sc/merchat/carIdentifyApp.do", params);
        mHttpPublisher.sendRequest(method, "carid identify app");

    }

    /**
     * 删除订单
     */
    public void deleteOrders(Map<String, String> params) {
        // Order endpoint tagged "tag delete orders".
        HttpMethod method = new HttpMethod("http://merchant-api.example/hg2sc/merchat/chabsApp.do", params);
        mHttpPublisher.sendRequest(method, "tag delete orders");
    }

    /**
     * 车勘退钱
     */
    public void backMoneysForCha(Map<String, String> params) {
        // Order endpoint tagged "tag back money cha".
        HttpMethod method = new HttpMethod("http://merchant-api.example/hg2sc/merchat/chabsApp.do", params);
        mHttpPublisher.sendRequest(method, "tag back money cha");
    }


    /**
     * 勘测鉴定退钱
     */
    public void backMoneysForZenvaFen(Map<String, String> params) {
        // Identify endpoint tagged "tag back money vehicle identify".
        HttpMethod method = new HttpMethod("http://merchant-api.example/hg2sc/merchat/carIdentifyApp.do", params);
        mHttpPublisher.sendRequest(method, "tag back money vehicle identify");
    }


    /**
     * 销售车辆标记
     */
    public void saledVehicleTag(Map<String, String> params) {
        // Carout endpoint tagged "tag saled vehicle".
        HttpMethod method = new HttpMethod("http://merchant-api.example/hg2sc/merchat/carout.do", params);
        mHttpPublisher.sendRequest(method, "tag saled vehicle");
    }


    /**
     * 更新消息为已读
     */
    public void updateMessage(Map<String, String> params) {
        // Bare login URL ending in "?"; tagged "update Message".
        HttpMethod method = new HttpMethod("http://merchant-api.example/hg2sc/merchat/login.do?", params);
        mHttpPublisher.sendRequest(method, "update Message");
    }


    /**
     * 安卓预警列表
     */
    public void queryInventoryWarning(Map<String, String> params) {
        // Carin endpoint tagged "query Inventory Warning".
        HttpMethod method = new HttpMethod("http://merchant-api.example/hg2sc/merchat/carin.do", params);
        mHttpPublisher.sendRequest(method, "query Inventory Warning");
    }

    /**
     * 查询车辆是否支持这个品牌
     */
    public void checkBrandIsSupport(Map<String, String> params) {
        // Order endpoint; logs under "test1" before sending.
        HttpMethod method = new HttpMethod("http://merchant-api.example/hg2sc/merchat/chabsApp.do", params);
        Log.i("test1", "URL:" + method.getUrl());
        Log.i("test1", "参数:" + params.toString());
        mHttpPublisher.sendRequest(method, "check BrandIs Support");
    }

    /**
     * 联盟车辆
     */
    public void updateAlliance(Map<String, String> params) {
        // Tagged "update Alliance", the same tag updateShangXiaJia sends.
        HttpMethod method = new HttpMethod("http://merchant-api.example/hg2sc/merchat/carin.do", params);
        mHttpPublisher.sendRequest(method, "update Alliance");
    }

    /**
     * 车辆的上下架
     */
    public void updateShangXiaJia(Map<String, String> params) {
        // Logs params before building the request; the tag matches updateAlliance's, so the tag
        // does not separate the two.
        Log.i("test3", "map=" + params.toString());
        HttpMethod method = new HttpMethod("http://merchant-api.example/hg2sc/merchat/carin.do", params);
        mHttpPublisher.sendRequest(method, "update Alliance");
    }

    /**
     * 进入首页加载所需数据
     */
    public void query_sjg_num(Map<String, String> params) {
        // Business-opportunity endpoint tagged "get_sj".
        HttpMethod method = new HttpMethod("http://merchant-api.example/hg2sc/businesschance.do", params);
        mHttpPublisher.sendRequest(method, "get_sj");
    }

    /**
     * 查询所有待跟进的商机
     */
    public void query_sj_num_dgj(Map<String, String> params) {
        // The tag "get_sj_dgj" is shared by four other methods, across two different endpoints.
        HttpMethod method = new HttpMethod("http://merchant-api.example/hg2sc/merchat/client.do", params);
        mHttpPublisher.sendRequest(method, "get_sj_dgj");
    }

    //查询全部商机
    public void query_sale_d_list(Map<String, Object> params) {
        // Takes Object values and reuses the "get_sj_dgj" tag.
        HttpMethod method = new HttpMethod("http://merchant-api.example/hg2sc/businesschance.do", params);
        mHttpPublisher.sendRequest(method, "get_sj_dgj");
    }

    /**
     * 查询已经处理
     */
    public void query_sale_d_lists(Map<String, Object> params) {
        // Same endpoint as query_sale_d_list, tagged "get_sj_dgjs" with a trailing s.
        HttpMethod method = new HttpMethod("http://merchant-api.example/hg2sc/businesschance.do", params);
        mHttpPublisher.sendRequest(method, "get_sj_dgjs");
    }

    /**
     * Business-opportunity endpoint tagged "jsz".
     */
    public void query_jsz_list(Map<String, String> params) {
        HttpMethod method = new HttpMethod("http://merchant-api.example/hg2sc/businesschance.do", params);
        mHttpPublisher.sendRequest(method, "jsz");
    }

    /**
     * Requires a HashMap, not any Map, and reuses the "get_sj_dgj" tag on the client endpoint.
     */
    public void query_today_dgj_list(HashMap<String, Object> params) {
        HttpMethod method = new HttpMethod("http://merchant-api.example/hg2sc/merchat/client.do", params);
        mHttpPublisher.sendRequest(method, "get_sj_dgj");
    }

    /**
     * 跟进人
     */
    public void SaveFpperson(Map<String, String> params) {
        // Business-opportunity endpoint, again tagged "get_sj_dgj".
        HttpMethod method = new HttpMethod("http://merchant-api.example/hg2sc/businesschance.do", params);
        mHttpPublisher.sendRequest(method, "get_sj_dgj");
    }


    /**
     * 跟进，将投诉电话中的客户 点击变为有效车主
     */
    public void DealSjPerson(Map<String, String> params) {
        // Business-opportunity endpoint tagged "deal_sj".
        HttpMethod method = new HttpMethod("http://merchant-api.example/hg2sc/businesschance.do", params);
        mHttpPublisher.sendRequest(method, "deal_sj");
    }


    /**
     * 将待投诉商机 确定无效或者有效车主
     */
    public void DealbuySjPerson(Map<String, String> params) {
        // Business-opportunity endpoint tagged "deal_buy_w_sj".
        HttpMethod method = new HttpMethod("http://merchant-api.example/hg2sc/businesschance.do", params);
        mHttpPublisher.sendRequest(method, "deal_buy_w_sj");
    }


    /**
     * Client endpoint tagged "get_car".
     */
    public void get_cjCar(Map<String, String> params) {
        HttpMethod method = new HttpMethod("http://merchant-api.example/hg2sc/merchat/client.do", params);
        mHttpPublisher.sendRequest(method, "get_car");
    }

    /**
     * 校验手机号是否已经登录，忘记密码的验证码接口也使用的这个
     */
    public void checkIsPhoneLogin(Map<String, String> params) {
        // Bare login URL; the forgot-password code flow also calls this, so the tag
        // "check_is_phone_login" covers both uses.
        HttpMethod method = new HttpMethod("http://merchant-api.example/hg2sc/merchat/login.do?", params);
        mHttpPublisher.sendRequest(method, "check_is_phone_login");
    }

    /**
     * 校验手机号是否注册
     */
    public void checkIsPhoneRegist(Map<String, String> params) {
        // Bare login URL tagged "check_is_phone_regist".
        HttpMethod method = new HttpMethod("http://merchant-api.example/hg2sc/merchat/login.do?", params);
        mHttpPublisher.sendRequest(method, "check_is_phone_regist");
    }

    /**
     * 请求验证码
     */
    public void sendCode(Map<String, String> params) {
        // sendCode, noUsesStaffendCode and noUseBosssendCode send the same URL and differ only by
        // tag, which names the screen that asked.
        Log.d("园丁掌车客", "http://merchant-api.example/hg2sc/merchat/login.do?");
        HttpMethod method = new HttpMethod("http://merchant-api.example/hg2sc/merchat/login.do?", params);
        mHttpPublisher.sendRequest(method, "VerifyCodeActivity_send_code");
    }

    /**
     * 请求验证码
     *
     * @param params
     */

    public void noUsesStaffendCode(Map<String, String> params) {
        // Same URL as sendCode, tagged for the staff verify screen.
        Log.d("园丁掌车客", "http://merchant-api.example/hg2sc/merchat/login.do?");
        HttpMethod method = new HttpMethod("http://merchant-api.example/hg2sc/merchat/login.do?", params);
        mHttpPublisher.sendRequest(method, "StaffVerifyLoginActivity_send_code");
    }

    /**
     * 请求验证码
     *
     * @param params
     */

    public void noUseBosssendCode(Map<String, String> params) {
        // Same URL as sendCode, tagged for the boss verify screen.
        Log.d("园丁掌车客", "http://merchant-api.example/hg2sc/merchat/login.do?");
        HttpMethod method = new HttpMethod("http://merchant-api.example/hg2sc/merchat/login.do?", params);
        mHttpPublisher.sendRequest(method, "BossVerifyLoginActivity_send_code");
    }

    /**
     * 找回密码选择老板或员工 请求接口和 获取验证码接口
     */
    public void findPwdCode(Map<String, String> params) {
        // Bare login URL tagged "PasswordSetActivity_send_code".
        HttpMethod method = new HttpMethod("http://merchant-api.example/hg2sc/merchat/login.do?", params);
        mHttpPublisher.sendRequest(method, "PasswordSetActivity_send_code");
    }

    /**
     * 修改密码
     *
     * @param params
     */
    public void changePassword(Map<String, String> params) {
        // Logs only the parameter names, so the password values are not written out.
        Log.i("===changePassword", "map=" + params.keySet());
        HttpMethod method = new HttpMethod("http://merchant-api.example/hg2sc/merchat/login.do?reqCode=doModifyPass", params);
        mHttpPublisher.sendRequest(method, "change_password");
    }

    /**
     * 提交校验注册码，老用户登录
     */
    public void haveUseLogin(Map<String, String> params) {
        // Same login URL as login, tagged "have_use_verify".
        HttpMethod method = new HttpMethod("http://merchant-api.example/hg2sc/merchat/login.do?reqCode=logindo", params);
        mHttpPublisher.sendRequest(method, "have_use_verify");
    }

    /**
     * 注册页的老用户登录，回复只到注册页
     */
    public void registerHaveUseLogin(Map<String, String> params) {
        // Same login URL, tagged "register_have_use_verify".
        HttpMethod method = new HttpMethod("http://merchant-api.example/hg2sc/merchat/login.do?reqCode=logindo", params);
        mHttpPublisher.sendRequest(method, "register_have_use_verify");
    }

    /**
     * 非老用户登录，员工验证密码
     *
     * @param params
     */
    public void noUseStaffLogin(Map<String, String> params) {
        // Logs only the key set before building the request.
        Log.i("===noUseStaffLogin", "map=" + params.keySet());
        HttpMethod method = new HttpMethod("http://merchant-api.example/hg2sc/merchat/login.do?reqCode=logindo", params);
        mHttpPublisher.sendRequest(method, "no_use_staff_verfy");
    }

    /**
     * 非老用户登录，老板验证密码
     *
     * @param params
     */
    public void noUseBossLogin(Map<String, String> params) {
        // Same login URL, tagged "no_use_boss_verfy".
        Log.d("园丁掌车客", "http://merchant-api.example/hg2sc/merchat/login.do?reqCode=logindo");
        HttpMethod method = new HttpMethod("http://merchant-api.example/hg2sc/merchat/login.do?reqCode=logindo", params);
        mHttpPublisher.sendRequest(method, "no_use_boss_verfy");
    }


    /**
     * 保存密码
     *
     * @param params
     */
    public void savePassword(Map<String, String> params) {
        // Bare login URL tagged "save_password".
        Log.d("园丁掌车客", "http://merchant-api.example/hg2sc/merchat/login.do?");
        HttpMethod method = new HttpMethod("http://merchant-api.example/hg2sc/merchat/login.do?", params);
        mHttpPublisher.sendRequest(method, "save_password");
    }


    /**
     * 获取邀请码
     */
    public void sendInvitationCode(Map<String, String> params) {
        // Logs params after construction, then sends tagged "send_invitation_code".
        HttpMethod method = new HttpMethod("http://merchant-api.example/hg2sc/merchat/login.do?", params);
        Log.i("===sendInvitationCode", "参数=" + params.toString());
        mHttpPublisher.sendRequest(method, "send_invitation_code");
    }

    /**
     * 查询商户部门――>用于注册商户时候使用
     */
    public void queryDeptName(Map<String, String> params) {
        // Bare login URL tagged "query_Dept_Name"; saveDeptName uses the same URL.
        HttpMethod method = new HttpMethod("http://merchant-api.example/hg2sc/merchat/login.do?", params);
        mHttpPublisher.sendRequest(method, "query_Dept_Name");
    }

    /**
     * 车辆分享记录
     */
    public void saveFenxiangJuLu(Map<String, String> params) {
        // Carin endpoint; the log repeats the URL as a fixed string.
        HttpMethod method = new HttpMethod("http://merchant-api.example/hg2sc/merchat/carin.do", params);
        Log.i("url", "URL=http://merchant-api.example/hg2sc/merchat/carin.do");
        Log.i("url", "参数=" + params.toString());
        mHttpPublisher.sendRequest(method, "saveFenxiangJuLu");
    }

    /**
     * 我的头像――省市区
     */
    public void saveDeptName(Map<String, String> params) {
        // Bare login URL tagged "save_Dept_Name".
        HttpMethod method = new HttpMethod("http://merchant-api.example/hg2sc/merchat/login.do?", params);
        mHttpPublisher.sendRequest(method, "save_Dept_Name");
    }

    /**
     * 清空消息中心的消息
     */

    public void clearAllMsg(Map<String, Object> params) {
        // Takes Object values; tagged "update_message_by_type".
        HttpMethod method = new HttpMethod("http://merchant-api.example/hg2sc/merchat/login.do?", params);
        mHttpPublisher.sendRequest(method, "update_message_by_type");
    }

    /**
     * 根据编码查询车辆方案
     */
    public void queryApplyName(Map<String, String> params) {
        // Bare login URL tagged "query_apply_name".
        HttpMethod method = new HttpMethod("http://merchant-api.example/hg2sc/merchat/login.do?", params);
        mHttpPublisher.sendRequest(method, "query_apply_name");
    }


    /**
     * 查询导入车辆列表
     */
    public void querySyncPlatfromCar(Map<String, String> params) {
        // Carin endpoint tagged "query_syncPlatFromCar_list"; querySyncCar uses a different tag on
        // the same URL.
        HttpMethod method = new HttpMethod("http://merchant-api.example/hg2sc/merchat/carin.do", params);
        mHttpPublisher.sendRequest(method, "query_syncPlatFromCar_list");
    }

    /**
     * 车辆导入确定按钮
     */
    public void syncPlatfromBindingAccounts(Map<String, String> params) {
        // Carin endpoint tagged "syncPlatFrom_bindingAccounts".
        HttpMethod method = new HttpMethod("http://merchant-api.example/hg2sc/merchat/carin.do", params);
        mHttpPublisher.sendRequest(method, "syncPlatFrom_bindingAccounts");
    }

    /**
     * 查询导入车辆列表
     */
    public void querySyncCar(Map<String, String> params) {
        // Carin endpoint tagged "query_syncCar_list".
        HttpMethod method = new HttpMethod("http://merchant-api.example/hg2sc/merchat/carin.do", params);
        mHttpPublisher.sendRequest(method, "query_syncCar_list");
    }

    /**
     * 保存预约车辆信息(参数和入库车辆保存一样)
     */
    public void reserveOrderVehicles(Map<String, String> params) {
        // Fixes the save operation in the query string; logs params after construction.
        HttpMethod method = new HttpMethod("http://merchant-api.example/hg2sc/merchat/carin.do?reqCode=saveCarReserve", params);
        Log.i("===reserveOrderVehicles", "map=" + params.toString());
        mHttpPublisher.sendRequest(method, "reserve_order_vehicles");
    }

    /**
     * Carin endpoint; logs the URL read from method, then the params.
     */
    public void saveCarInfo(Map<String, String> parmas) {
        HttpMethod method = new HttpMethod("http://merchant-api.example/hg2sc/merchat/carin.do", parmas);
        Log.i("====saveCarInfo=url", method.getUrl());
        Log.i("====saveCarInfo=map", parmas.toString());
        mHttpPublisher.sendRequest(method, "saveCarInfo");
    }
}
