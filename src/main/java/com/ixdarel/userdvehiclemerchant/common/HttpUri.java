/*
 * Collects the server endpoints the merchant app calls as public static final strings that other
 * classes read directly; nothing here builds or sends a request. The addresses span several hosts
 * and ports. Many constants hold the identical string for one script (carin.do, carout.do,
 * client.do and others), so the string alone does not say which operation runs, while some already
 * carry a reqCode query. Strings ending in "?" expect parameters appended straight after.
 * URL_UPDATE is the only value built from the inherited HTTP_SERVER_UNIFIED prefix; every other
 * one is a full literal, so moving a host means editing each literal that names it.
 */
package com.ixdarel.userdvehiclemerchant.common;

import com.ixdarel.android.frame.common.BaseHttpUri;

/**
 * Declares no methods or instance state; its one use of the superclass is URL_UPDATE reading the
 * inherited HTTP_SERVER_UNIFIED field.
 */
public class HttpUri extends BaseHttpUri {

    /**
     * 版本更新
     */
    public static final String URL_UPDATE = HTTP_SERVER_UNIFIED + "/version/app";

    /**
     * 登录 （修改后）
     */
    public static final String NEW_LOGIN_URL = "http://api.dealer-platform.example/hg2sc/merchat/login.do?reqCode=logindo";
    /**
     * 登录
     */
    public static final String LOGIN_URL = "http://api.dealer-platform.example/hg2sc/merchat/login.do?reqCode=login";
    /**
     * 短信验证码
     */
    public static final String SEND_CODE = "http://api.dealer-platform.example/hg2sc/merchat/login.do?";
    /**
     * Holds the same value as SEND_CODE and CHECK_IS_PHONE, ending in "?" with no request code.
     * Because each is its own literal, editing one leaves the others pointing at the old address.
     */
    public static final String SEND_INVITATIONCODE = "http://api.dealer-platform.example/hg2sc/merchat/login.do?";
    /**
     * 验证手机号是否注册过
     */
    public static final String CHECK_IS_PHONE = "http://api.dealer-platform.example/hg2sc/merchat/login.do?";

    /**
     * 保存密码
     */
    public static final String SAVE_PASSWORD = "http://api.dealer-platform.example/hg2sc/merchat/login.do?";
    /**
     * 城市列表
     */
    public static final String CITY_LIST_URL = "http://api.dealer-platform.example/hg2sc/merchat/login.do?reqCode=queryChinaArea";
    /**
     * 保存城市名称
     */
    public static final String SAVE_DEPT_NAME = "http://api.dealer-platform.example/hg2sc/merchat/login.do?";
    /**
     * 根据部门查询商户名
     */
    public static final String QUERY_DEPT_NAME = "http://api.dealer-platform.example/hg2sc/merchat/login.do?";

    /**
     * 根据用户从应用表中查商户名
     */
    public static final String QUERY_APPLY_NAME = "http://api.dealer-platform.example/hg2sc/merchat/login.do?";

    /**
     * 图片头
     */
    public static final String BITMAP_URLHEAD = "http://img.dealer-platform.example:55075/data";

    /**
     * 入库中的车辆
     */
    public static final String VEHICLE_MANAGER = "http://api.dealer-platform.example/hg2sc/merchat/carin.do";

    /**
     * 商包中车辆
     */
    public static final String VEHICLE_LIST = "http://api.dealer-platform.example/hg2sc/merchat/carin.do";

    /**
     * 保存车辆信息
     */
    public static final String SAVE_CAR = "http://api.dealer-platform.example/hg2sc/merchat/carin.do";

    /**
     * 新增车辆
     */
    public static final String ADD_INFO_URL = "http://api.dealer-platform.example/hg2sc/merchat/client.do";
    /**
     * 查询消息是否阅读
     */
    public static final String MESSAGE_IS_READ_URL = "http://api.dealer-platform.example/hg2sc/merchat/login.do?reqCode=queryMessageIsRead";
    /**
     * 查询消息
     */
    public static final String MESSAGE_LIST_URL = "http://api.dealer-platform.example/hg2sc/merchat/login.do?reqCode=queryMessageList";
    /**
     * 查询所有类型
     */
    public static final String ALL_MESSAGE = "http://api.dealer-platform.example/hg2sc/merchat/login.do?";
    /**
     * 根据类型改变消息状态
     */
    public static final String UPDATE_MESSAGE_BY_TYPE = "http://api.dealer-platform.example/hg2sc/merchat/login.do?";
    /**
     * 改变消息状态
     */
    public static final String UPDATE_MESSAGE = "http://api.dealer-platform.example/hg2sc/merchat/login.do?";

    /**
     * 修改所有车辆
     */
    public static final String SYNCCARPLATFROM_ALL = "http://api.dealer-platform.example/hg2sc/merchat/carin.do";

    /**
     * 入库数据
     */
    public static final String IN_STORE_URL = "http://api.dealer-platform.example/hg2sc/merchat/carin.do";
    /**
     * Identical to IN_STORE_URL just above and to the other carin.do constants. The string carries
     * no query, so the request code has to come from the caller.
     */
    public static final String INSTORE_URL = "http://api.dealer-platform.example/hg2sc/merchat/carin.do";
    /**
     * 接送预约表
     */
    public static final String READY_LIST_URL = "http://api.dealer-platform.example/hg2sc/merchat/maintenanace.do";
    /**
     * 接送预约表
     */
    public static final String READY_LIST_URLll = "http://192.168.30.8:8081/ixdarel2scplat/hg2sc/merchat/maintenanace.do";
    /**
     * 预约单预约
     */
    public static final String SEND_READY_LIST = "http://api.dealer-platform.example/hg2sc/merchat/maintenanace.do";
    /**
     * 接送人员
     */
    public static final String SEND_READY_MANS = "http://api.dealer-platform.example/hg2sc/htvehicle.do";

    /**
     * 车辆服务预约
     */
    public static final String RESERVE_ORDER_VEHICLES = "http://api.dealer-platform.example/hg2sc/merchat/carin.do?reqCode=saveCarReserve";

    /**
     * 库存预警
     */
    public static final String STOCK_WARN = "http://api.dealer-platform.example/hg2sc/merchat/carin.do";

    /**
     * 查询预警
     */
    public static final String QUERY_STOCK_WARN = "http://api.dealer-platform.example/hg2sc/merchat/carin.do";

    /**
     * 销售在库中的车辆
     */
    public static final String OUT_STORE_URL = "http://api.dealer-platform.example/hg2sc/merchat/carout.do";
    /**
     * 保存销售车辆
     */
    public static final String ADD_SALED_INFO = "http://api.dealer-platform.example/hg2sc/merchat/carout.do";

    /**
     * 入库车辆中的已出库车辆
     */
    public static final String SALED_VEHICLE_DETAIL = "http://api.dealer-platform.example/hg2sc/merchat/carin.do";

    /**
     * 销售车辆中已出库车辆(详情)
     */
    public static final String SALEING_VEHICLE_DETAIL = "http://api.dealer-platform.example/hg2sc/merchat/carout.do";

    /**
     * 刷新出库车辆
     */
    public static final String OUT_STORE_NUM_URL = "http://api.dealer-platform.example/hg2sc/merchat/carout.do";

    /**
     * 拉取服务详细信息
     */
    public static final String PULL_URL = "http://api.dealer-platform.example/hg2sc/merchat/login.do";

    /**
     * 商情中心添加到客户
     */
    public static final String ADD_FOLLOW = "http://api.dealer-platform.example/hg2sc/merchat/client.do";
    /**
     * 通过车架号获取该车信息
     */
    public static final String QUERY_CAR_INFO_BY_VIN = "http://203.0.113.15/ixdarel2scplat/hg2sc/devicess.do?reqCode=queryCarInfoByVin";

    /**
     * This constant and MORE_CARSHARE_CAR lie outside the hg2sc path that most constants here use,
     * under .action paths on the same host.
     */
    public static final String SHARE_CAR = "http://api.dealer-platform.example/weishop/getCarDetail.action";

    /**
     * Uses a different path from SHARE_CAR on the same host, so each of the two must be edited
     * separately if that host or tree moves.
     */
    public static final String MORE_CARSHARE_CAR = "http://api.dealer-platform.example/topicPicture/shareCarList.action";

    /**
     * 上牌接口
     */
    public static final String LICENSE_PLATE = "http://api.dealer-platform.example/hg2sc/tool.do?reqCode=initPlateapp";

    /**
     * Sits directly under hg2sc rather than the merchat sub-path, with no request code in the
     * string, like the recharge and consume endpoints below.
     */
    public static final String MYWALLETVERIFY = "http://api.dealer-platform.example/hg2sc/account.do";

    /**
     * Targets a different script from MYWALLETVERIFY under the same hg2sc root, so the two
     * constants share no common value.
     */
    public static final String MYWALLETVERIFYSEND = "http://api.dealer-platform.example/hg2sc/encrypted.do";

    /**
     * 支付查询流水接口--微信支付
     */
    public static final String MYWALLETWEIXINPAY = "http://api.dealer-platform.example/hg2sc/recharge.do";

    /**
     * 支付查询流水接口--支付宝支付
     */
    public static final String WALLET_ALI_PAY = "http://api.dealer-platform.example/hg2sc/recharge.do";

    /**
     * 支付查询流水接口--微信支付
     */
    public static final String WALLET_WECHAT_PAY = "http://api.dealer-platform.example/hg2sc/recharge.do";

    /**
     * Another endpoint directly under hg2sc whose string carries no request code, so the caller
     * must supply one.
     */
    public static final String SEPEMPLOYEEINFOLIST = "http://api.dealer-platform.example/hg2sc/consume.do";
    /**
     * 修改合格证，行驶证和二手车发票
     */
    public static final String UPDATE_SECORD = "http://api.dealer-platform.example/hg2sc/merchat/client.do";

    /**
     * 区域经理查看未去商户权限
     */
    public static final String PART_POWER_MANAGER = "http://auction.dealer-platform.example/hg2sc/aution/auctionService.do?reqCode=authorityManager";

    /**
     * 区域经理查看未去商户权限
     */
    public static final String AUCTION_PROMISSION_MANAGER_NOR = "http://auction.dealer-platform.example/hg2sc/aution/auctionService.do?reqCode=waitAuctionCarList";

    /**
     * 我的拍卖车辆
     */
    public static final String AUCTION_VEHICLE_LIST = "http://auction.dealer-platform.example/hg2sc/aution/auctionService.do?reqCode=queryAuctionList";

    /**
     * 我的竞拍车辆
     */
    public static final String MY_COMPETING_CAR = "http://auction.dealer-platform.example/hg2sc/aution/auctionService.do?reqCode=querySuccessCarList";

    /**
     * 申请拍卖权限
     */
    public static final String APPLY_AUCTION_PROMISSION = "http://auction.dealer-platform.example/hg2sc/aution/auctionService.do?reqCode=insertApply";

    /**
     * Like LICENSE_PLATE, it targets tool.do with its request code already fixed in the query
     * string, so nothing needs to be appended to pick the operation.
     */
    public static final String LIMIT_MOVE = "http://api.dealer-platform.example/hg2sc/tool.do?reqCode=initRestrictedMoveapp";

    /**
     * 添加客户
     */
    public static final String ADD_SEND_ORDER = "http://api.dealer-platform.example/hg2sc/merchat/client.do";
    /**
     * 筛选条件
     */
    public static final String FILTER_DICTIONARY = "http://api.dealer-platform.example//hg2sc/merchat/carout.do?reqCode=getFilterData";

    /**
     * 查询数据
     */
    public static final String query_num = "http://api.dealer-platform.example/hg2sc/businesschance.do";
    /**
     * 查询数量
     */
    public static final String QUERY_NUM_DGJ = "http://api.dealer-platform.example/hg2sc/merchat/client.do";

    /**
     * 查询数量
     */
    public static final String QUERY_NUM_SALE_LIST = "http://api.dealer-platform.example/hg2sc/businesschance.do";
    /**
     * 资金流水接口
     */
    public static final String QUERY__FP_JSZ = "http://api.dealer-platform.example/hg2sc/businesschance.do";
    /**
     * 修改放入库成扫码
     */
    public static final String UPDATE_SAO = "http://api.dealer-platform.example/hg2sc/merchat/client.do";
    /**
     * 详情
     */
    public static final String DETAIL_URL = "http://api.dealer-platform.example/hg2sc/merchat/client.do";
    /**
     * 今日联系 新增客户
     */
    public static final String TODAY_CUSTOMER = "http://api.dealer-platform.example/hg2sc/merchat/client.do";

    /**
     * Shares client.do with TODAY_CUSTOMER and many other customer constants; the string alone
     * does not tell these requests apart.
     */
    public static final String TODAY_LIST_CUSTOMER = "http://api.dealer-platform.example/hg2sc/merchat/client.do";

    /**
     * 今日出库
     */
    public static final String TODAY_SALES = "http://api.dealer-platform.example/hg2sc/merchat/carout.do";
    /**
     * 今日入库
     */
    public static final String TODAY_IN_STORE_URL = "http://api.dealer-platform.example/hg2sc/merchat/carin.do";
    /**
     * 客户数量
     */
    public static final String CUSTOMER_NUM = "http://api.dealer-platform.example/hg2sc/merchat/client.do";

    /**
     * 查询客户
     */
    public static final String CUSTOMER_NUM_KEY = "http://api.dealer-platform.example/hg2sc/merchat/client.do";

    /**
     * One more client.do value; no other field is derived from it, so changing it affects only the
     * callers of this constant.
     */
    public static final String UPDATE_CAR_DATA = "http://api.dealer-platform.example/hg2sc/merchat/client.do";

    /**
     * 车辆评估
     */
    public static final String VEHICLE_ASSESS = "https://www.che300.com/hgcsj";

    /**
     * 车辆查询
     */
    public static final String VEHICLE_ASSESS_BRAND = "http://api.dealer-platform.example/hg2sc/aution/auctionService.do?reqCode= ";

    /**
     * 动态密码支付
     */
    public static final String ALI_PAY = "http://api.dealer-platform.example/hg2sc/merchat/chabsAppAli.do";

    /**
     * 动态密码支付
     */
    public static final String WECHAT_PAY = "http://api.dealer-platform.example/hg2sc/merchat/chabsAppWX.do";

    /**
     * 车辆鉴定支付
     */
    public static final String ALI_PAY_IDENTIFY = "http://api.dealer-platform.example/hg2sc/merchat/carIdentifyAppAli.do";


    /**
     * 车辆鉴定支付
     */
    public static final String WECHAT_PAY_IDENTIFY = "http://api.dealer-platform.example/hg2sc/merchat/carIdentifyAppWX.do";

    /**
     * 车龙查询鉴定支付
     */
    public static final String VEHICLE_ALI_PAY = "http://api.dealer-platform.example/hg2sc/merchat/carIdentifyAppAli.do";

    /**
     * 车龙查询鉴定支付
     */
    public static final String VEHICLE_WE_PAY = "http://api.dealer-platform.example/hg2sc/merchat/carIdentifyAppWX.do";

    /**
     * Names the plain identification script; the Ali and WX payment constants above use separate
     * scripts with those suffixes, and none of them is built from this one.
     */
    public static final String VEHICLE_INDENTIFY = "http://api.dealer-platform.example/hg2sc/merchat/carIdentifyApp.do";

    /**
     * 获取商户信息
     */
    public static final String GET_MERCHANT_INFO = "http://api.dealer-platform.example/hg2sc/merchat/merchantInfoApp.do?reqCode=getMerchantInfo";
    /**
     * 查询车辆鉴定与动态密码的费用
     */
    public static final String CBSPRICELIST = "http://api.dealer-platform.example/chabs.do";

    /**
     * Holds exactly the same string as ORDER_CENTRE below, and neither carries a request code.
     */
    public static final String CHABS_APP = "http://api.dealer-platform.example/hg2sc/merchat/chabsApp.do";

    /**
     * 订单中心
     */
    public static final String ORDER_CENTRE = "http://api.dealer-platform.example/hg2sc/merchat/chabsApp.do";

    /**
     * 修改密码url
     */
    public static final String CHANGE_PASSWORD_URL = "http://api.dealer-platform.example/hg2sc/merchat/login.do?reqCode=doModifyPass";
    /**
     * 首页广告
     */
    public static final String GET_AD = "http://api.dealer-platform.example/hg2sc/advertising.do";
    /**
     * 车辆品牌  车300
     */
    public static final String HTTP_VEHICLE_BRAND_URL = "http://203.0.113.11:55063/dataplatform-web/service/car/queryCar300Brand.do";
    /**
     * 车辆车系 车300
     */
    public static final String HTTP_VEHICLE_CARSET_URL = "http://203.0.113.11:55063/dataplatform-web/service/car/queryCar300Carset.do";
    /**
     * 车型 车300
     */
    public static final String VEHICLE_MODEL_URL = "http://203.0.113.11:55063/dataplatform-web/service/car/queryCar300Car.do";
    /**
     * 图表数据
     */
    public static final String DATA_CHART_URL = "http://api.dealer-platform.example/hg2sc/merchat/report.do?reqCode=getReportData";


    /**
     * Same client.do script as DETAIL_URL and the other customer constants, kept as a separate
     * literal with no request code.
     */
    public static final String CUSTOMER_DETAIL = "http://api.dealer-platform.example/hg2sc/merchat/client.do";
    /**
     * 全国拍卖车辆权限
     */
    public static final String MARKETS_BUY_NOW = "http://auction.dealer-platform.example/hg2sc/appAuction/marketService.do?reqCode=queryAllMarket";
    /**
     * 全国拍卖车辆列表
     */
    public static final String MARKETS_BUY_NOW_LIST = "http://auction.dealer-platform.example/hg2sc/appAuction/marketService.do";


    /**
     * 线上的服务器
     */
    public static final String HTTP_BASE_URL = "http://api.dealer-platform.example/";

    /**
     * Root of the auction host, ending in a slash like HTTP_BASE_URL, so a relative path joined to
     * it must not begin with another slash.
     */
    public static final String HTTP_BASE_IDENTIFY_URL_Indentify = "http://auction.dealer-platform.example/";
}
