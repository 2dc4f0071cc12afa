/*
 * Collects shared constants in one class that declares no methods and holds no mutable state:
 * request labels as Strings, and a block of int view and status codes. Many labels come in pairs,
 * a spaced phrase and a camel-case value in a matching _KEY field. Each field is static final and
 * set from a literal, so Java treats it as a compile-time constant and copies the value into
 * classes that read it; changing a value needs those classes recompiled. Several fields hold equal
 * values, so equals cannot tell them apart and two of them cannot be case labels in one switch.
 */
package com.ixdarel.userdvehiclemerchant.common;

/**
 * 公用变量
 */
public class Comonment {
    /**
     * The four AUCTION_RIGHT_MANAGER values differ only in their three-digit suffix, so each is
     * distinct.
     */
    public static final String AUCTION_RIGHT_MANAGER_001 = "auction right manager 001";
    public static final String AUCTION_RIGHT_MANAGER_002 = "auction right manager 002";
    public static final String AUCTION_RIGHT_MANAGER_003 = "auction right manager 003";
    public static final String AUCTION_RIGHT_MANAGER_004 = "auction right manager 004";
    /** 微信支付 **/
    public static final String VEHICLE_WE_CHAT = "wechat pay";
    /**
     * The name and the value both end in an underscore, and the value has no spaces, unlike its
     * neighbours.
     */
    public static final String AUCTION_PRICE_ = "auction_price_";
    /** 支付宝支付 **/
    public static final String VEHICLE_ALI_PAY = "ali pay";
    /**
     * BUY_NOW_MARKETS and GET_USER_MARKETS differ only in their first words, and both use the
     * spaced style.
     */
    public static final String BUY_NOW_MARKETS = "buy now markets";
    public static final String GET_USER_MARKETS = "get user markets";
    /** 吸底框（日志记录） **/
    public static final String INVENTORYWARNINGINFOSAVE = "inventorywarning_info_save";
    /** 清空预案条件 **/
    public static final String FILTER_CONDITION = "filter_condition";
    /** 查询库存预警 **/
    public static final String QUERY_INVENTORY = "query Inventory Warning";
    /**
     * The _KEY value is the camel-case form of QUERY_INVENTORY's spaced label, "query Inventory
     * Warning" becoming "queryInventoryWarning"; later pairs follow the same scheme.
     */
    public static final String QUERY_INVENTORY_KEY = "queryInventoryWarning";
    /** 查询区域列表 **/
    public static final String QUERYCHINAAREA = "queryChinaArea";
    /** 查询城市列表 **/
    public static final String CITY_LSIT = "city list";
    /** 查询当前时间 **/
    public static final String CURRENTDATE = "current date";
    /** 查询点检间隔时间 **/
    public static final String QUERYINTERVALTIME = "query_interval_time";
    /** 微信支付 **/
    public static final String DRWXPAY = "dr_wx_pay";
    /** 客户总公司 **/
    public static final String TENANTS_NEW_ADD = "tenants new add";
    /** 库存预警查看详情 **/
    public static final String INVENTORYWARNING = "inventorywarning";
    /**
     * 项目更新
     */
    public static final String PULL = "pull";
    /**
     * 品牌
     */
    public static final String BRAND_INQUIRE = "brand inquire";
    /**
     * Differs from BRAND_INQUIRE only by the leading word of its value, so the two labels stay
     * distinct.
     */
    public static final String LIJIE_BRAND_INQUIRE = "lijie brand inquire";
    /**
     * 查询未读消息
     */
    public static final String QUERY_MESSAGE_NO_READ = "query_message_no_read";
    /**
     * Camel-case partner of QUERY_MESSAGE_NO_READ, whose own value uses underscores rather than
     * spaces.
     */
    public static final String QUERY_MESSAGE_NO_READ_KEY = "queryMessageNoRead";
    /**
     * 更新消息
     */
    public static final String UPDATE_MESSAGE = "update Message";
    /**
     * Camel-case partner of UPDATE_MESSAGE's spaced value "update Message".
     */
    public static final String UPDATE_MESSAGE_KEY = "updateMessage";
    /**
     * 品牌key
     */
    public static final String BRAND_INQUIRE_KEY = "JX_ZCPP";

    /**
     * A third brand label, distinct in value from BRAND_INQUIRE and from LIJIE_BRAND_INQUIRE.
     */
    public static final String BRAND_INQUIRE_CUST = "brand inquire cust";

    /**
     * 检查品牌是否支持
     */
    public static final String CHECK_BRAND_ISSUPPORT = "check BrandIs Support";

    /**
     * 车系
     */
    public static final String SERIES_INQUIRE = "series inquire";
    /**
     * Like BRAND_INQUIRE_KEY, this key is an upper-case code with a JX_ prefix, not a camel-case
     * copy of its label.
     */
    public static final String SERIES_INQUIRE_KEY = "JX_CX";
    /**
     * 类型
     */
    public static final String TYPE_INQUIRE = "type inquire";
    /**
     * Same JX_ prefix scheme as SERIES_INQUIRE_KEY; the three JX_ codes are all distinct.
     */
    public static final String TYPE_INQUIRE_KEY = "JX_CXJK";
    /**
     * 品牌
     */
    public static final String VEHICLE_BRAND = "vehicle brand";
    /**
     * 车系
     */
    public static final String VEHICLE_CARSET = "vehicle carset";
    /**
     * 车型
     */
    public static final String VEHICLE_MODEL = "vehicle model";
    /**
     * 评估师
     */
    public static final String VEHICLE_ASSESS = "vehicle type";
    /**
     * 类别
     */
    public static final String VEHICLE_GORY = "vehicle category";
    /**
     * 车辆类型
     */
    public static final String VEHICLE_TYPE = "vehicle type";
    /**
     * 交车标签
     */
    public static final String TAG_FP_TAG = "pic_tag";
    /**
     * A second tag value beside TAG_FP_TAG; the two values share no text.
     */
    public static final String TAG_FP_TAG_S = "tag_w";
    /**
     * 入库车辆详情
     */
    public static final String IN_STORE_VEHICLE_DETAILS = "in store vehicle details";
    /**
     * 入库车辆修改
     */
    public static final String IN_STORE_VEHICLE_MODIFY = "in store vehicle modify";
    /**
     * 入库车辆出库
     */
    public static final String IN_STORE_VEHICLE_OUT_STORE = "in store vehicle out store";
    /**
     * 删除畅售车
     */
    public static final String IN_STORE_VEHICLE_DETELE = "in store vehicle detele";
    /**
     * 车辆标签
     */
    public static final String VEHICLE_MANAGER_TAG = "vehicle_manager_tag";
    /**
     * 申请竞价权限
     */
    public static final String APLY_AUCTION_PROMISSION = "apply_auction_promission";
    /**
     * Not to be confused with the int APPLY_AUCTION_RIGHT (1005) further down: the names differ by
     * one letter and the types differ.
     */
    public static final String APLY_AUCTION_RIGHT = "apply_auction_right";
    /**
     * 入库
     */
    public static final String IN_STORE = "in store";
    /**
     * Extends IN_STORE's value "in store" with " list", so the two compare unequal.
     */
    public static final String IN_STORE_LIST = "in store list";
    /**
     * 开始入库（开始点检）
     */
    public static final String START_AUCTION_APPLY = "start auction apply";
    /**
     * 开始入库（开始点检）
     */
    public static final String START_AUCTION_APPLY_JOINED = "start auction apply join";
    /**
     * 查询配件人员列表
     */
    public static final String PART_POWER_MANAGER = "part power manager";
    /**
     * 查询拍卖基础参数
     */
    public static final String AUCTIONBASICARGUMENT = "auction_basic_argument";

    /**
     * 分店申请竞价权限
     */
    public static final String APLY_AUCTION_PROMISSION_HOME_PAGE = "apply_auction_promission_home_page";
    /**
     * AUCTION_DETAIL and GET_WAIT_COUNT_DOWN use underscores, while AUCTION_VEHICLE_LIST and
     * ADD_SEND_ORDER use spaces.
     */
    public static final String AUCTION_DETAIL = "auction_detail";
    public static final String AUCTION_VEHICLE_LIST = "auction vehicle list";
    public static final String GET_WAIT_COUNT_DOWN = "get_wait_count_down";
    public static final String ADD_SEND_ORDER = "add send order";
    /**
     * Camel-case key for ADD_SEND_ORDER; it differs from UPDATE_SECORD_KEY only in the leading
     * verb.
     */
    public static final String ADD_SEND_ORDER_KEY = "addSendOrderInfoSecord";
    /**
     * 申请竞价权限处理
     */
    public static final String AUCTION_PROMISSION = "auction_promission";
    /**
     * 点检车辆列表
     */
    public static final String ADD_INFO = "add info";
    /**
     * 提交售价
     */
    public static final String SAVE_DEAL_SJ = "deal_sj";
    /**
     * 提交收购售价
     */
    public static final String SAVE_BUY_DEAL_SJ = "deal_buy_w_sj";
    /**
     * 保存车辆信息
     */
    public static final String SAVE_CAR_INFO = "saveCarInfo";
    /**
     * A separate value from SAVE_CAR_INFO; the two use different casing and word order.
     */
    public static final String CAR_INFO = "car_info";
    /**
     * 更新点检车辆
     */
    public static final String UPDATE_SECORD = "update_secord";
    /**
     * Holds the same value as UPDATE_SAO_KEY, so those two keys are interchangeable by value.
     */
    public static final String UPDATE_SECORD_KEY = "updateSendOrderInfoSecord";

    /**
     * 录入车辆信息->大客户购车提交只查看接口
     */
    public static final String LOOK_SALED_ORDERS = "look_saled_orders";

    /**
     * 查询大客户点检记录
     */
    public static final String QUERY_DGJ_FPSJP = "get_sj_dgj";
    /**
     * 查询保存非拍售价
     */
    public static final String QUERY_SAVE_FPSJP = "get_sj_dgj";
    /**
     * 查询保存非拍售价
     */
    public static final String QUERY_SJ_SALE_D_LISTS = "get_sj_dgjs";
    /**
     * 查询集团CRM 大客户
     */
    public static final String CUST_VEHICLE_LIST_SALEING = "cust_vehicle_list_saleing";
    /**
     * 查询点检记录
     */
    public static final String SEND_READY_LIST = "send_ready_list";
    /**
     * 查询点检记录
     */
    public static final String ADD_SALED_INFOS = "add_saled_infos";
    /**
     * 查看检测报告
     */
    public static final String LOOK_TEST_REPORTS = "look_test_reports";
    /**
     * BUY_REPORT is camel-case, while BUY_REPORT_AGAIN is spaced, so the second is not the first
     * plus a suffix.
     */
    public static final String BUY_REPORT = "buyReport";
    public static final String BUY_REPORT_AGAIN = "buy report again";
    /**
     * 贴签支付详情(查询费用列表)
     */
    public static final String TAG_BACK_MONEY_VEHICLE_IDENTIFY = "tag back money vehicle identify";
    /**
     * 贴签支付详情(查询叉车费)
     */
    public static final String TAG_BACK_MONEY_CHA = "tag back money cha";
    /**
     * Both tag labels use the spaced style, like the two TAG_BACK_MONEY labels above them.
     */
    public static final String TAG_DELETE_ORDERS = "tag delete orders";
    public static final String TAG_SALED_VEHICLE = "tag saled vehicle";
    /**
     * 点检车辆jsz（大客户用）
     */
    public static final String QUERY_FP_JSZ = "jsz";
    /**
     * 库存预警列表
     */
    public static final String WARN_LISTS = "library_warn_lists";
    /**
     * 库存预警
     */
    public static final String STOCK_WARN_KEY = "queryCarInDate";
    /**
     * Holds the same value as QUERY_CAR_INDATE, and STOCK_WARN_KEY matches QUERY_CAR_INDATE_KEY,
     * so each pair is equal by value.
     */
    public static final String STOCK_WARN = "query Car InDate";
    /**
     * 查询所有未读消息
     */
    public static final String MESSAGE_LIST_UNREAD = "message list unread";
    /**
     * 查询所有消息
     */
    public static final String MESSAGE_LIST_ALL = "message list all";
    /**
     * MESSAGE_IS_READ and MY_COMPETING_CAR are spaced labels; the constants after them switch to
     * underscores.
     */
    public static final String MESSAGE_IS_READ = "message is read";
    public static final String MY_COMPETING_CAR = "my competing car";
    public static final String AUCTION_PROMISSION_MANAGER_NOR = "auction_promission_manager_nor";
    public static final String ASSESS_MANS_NAMES = "assess_mans_names";
    public static final String READY_MANS_NAMES = "ready_mans_names";
    /**
     * Both values keep mixed case inside the underscored words, so string comparison must match
     * the case exactly.
     */
    public static final String SYNCPLATFROM_BINDINGACCOUNTS = "syncPlatFrom_bindingAccounts";
    public static final String QUERY_SYNCPLATFROMCAR_LIST = "query_syncPlatFromCar_list";
    /**
     * 更新联盟竞价
     */
    public static final String UPDATE_SHANGXIAJIA = "update Alliance";
    /**
     * 更新联盟
     */
    public static final String UPDATE_ALLIANCE = "update Alliance";
    /**
     * 合作联盟
     */
    public static final String QUERY_SYNCCAR_LIST = "query_syncCar_list";
    /**
     * QUERY_MESSAGE and QUERY_MESSAGE_NO_READ above both use underscores, but their values differ.
     */
    public static final String QUERY_MESSAGE = "query_messages";
    public static final String QUERY_MESSAGE_KEY = "queryMessages";
    public static final String QUERY_CLIENT_DATE = "query Client Date";
    public static final String QUERY_CLIENT_DATE_KEY = "queryClientDate";
    /**
     * QUERY_CAR_INDATE and QUERY_CAR_OUTDATE differ only by In and Out in both the label and the
     * key.
     */
    public static final String QUERY_CAR_INDATE = "query Car InDate";
    public static final String QUERY_CAR_INDATE_KEY = "queryCarInDate";
    public static final String QUERY_CAR_OUTDATE = "query Car OutDate";
    public static final String QUERY_CAR_OUTDATE_KEY = "queryCarOutDate";
    public static final String GET_READY_VEHICLE_DETAIL = "get_ready_vehicle_detail";
    /**
     * LOGIN and the two constants after it are single-purpose labels with no _KEY partner.
     */
    public static final String LOGIN = "login";
    public static final String RETRIEVE_PASSWORD_FROMEMAIL = "retrievePassword_fromEmail";
    public static final String AFTER_TODAY = "after today";
    /**
     * 查询销售记录详情
     */
    public static final String GET_SENDORDERINFO_SECORD = "get SendOrderInfo Secord";
    /**
     * CUSTOMER_DETAIL is named apart from GET_SENDORDERINFO_SECORD, but its value is that label
     * with " ById" inserted.
     */
    public static final String CUSTOMER_DETAIL = "get SendOrderInfo ById Secord";
    public static final String GET_SENDORDERINFO_SECORD_KEY = "getSendOrderInfoSecord";
    public static final String CUSTOMER_DETAIL_KEY = "getSendOrderInfoByIdSecord";
    /**
     * 修改销售记录详情
     */
    public static final String UPDATE_SAO = "update sao";
    /**
     * Equal to UPDATE_SECORD_KEY, so UPDATE_SAO and UPDATE_SECORD carry different labels but one
     * key value.
     */
    public static final String UPDATE_SAO_KEY = "updateSendOrderInfoSecord";
    /**
     * 通过状态查询车辆信息
     */
    public static final String QUERY_CAR_INFO_BYSTATUS = "queryCarInfoByStatus";
    /**
     * 订单中心
     */
    public static final String ORDER_CENTRE = "order centre";

    /**
     * Spaced label with no matching _KEY field.
     */
    public static final String TODAY_SALES = "today sales";
    public static final String GET_SENDORDERINFO_SECORD_ALL = "get SendOrderInfo Secord all";
    /**
     * Equal to GET_SENDORDERINFO_SECORD_KEY, although the labels of the two pairs differ by the
     * trailing " all".
     */
    public static final String GET_SENDORDERINFO_SECORD_ALL_KEY = "getSendOrderInfoSecord";
    /**
     * VEHICLE_INDENTIFY and DETAIL_VEHICLE_INDENTIFY differ only by the leading "detail", so each
     * compares unequal to the other.
     */
    public static final String VEHICLE_INDENTIFY = "vehicle identify";
    public static final String DETAIL_VEHICLE_INDENTIFY = "detail vehicle identify";
    public static final String CARID_ENTIFYAPP = "carid identify app";
    /**
     * Go by the value, not the name: the label reads "save sendorder" and its key is
     * "saveSendOrderSecord".
     */
    public static final String UPDATE_CAR_DATA = "save sendorder";
    public static final String UPDATE_CAR_DATA_KEY = "saveSendOrderSecord";
    /**
     * "get_sj" is a prefix of "get_sj_dgj" but a different string from it.
     */
    public static final String QUERY_SJ_NUM = "get_sj";
    public static final String CHECK_PASSWORD = "checkPassword";
    /**
     * Camel-case partner of CUSTOMER_NUM, in the same pattern as the pairs above.
     */
    public static final String CUSTOMER_NUM = "get SendOrderCount By Status";
    public static final String CUSTOMER_NUM_KEY = "getSendOrderCountByStatus";
    /**
     * QUERY_SJ_SALE_D_LIST, QUERY_SJ_NUM_DGJ and QUERY_DAJ_LISTS all hold "get_sj_dgj", the same
     * value as QUERY_DGJ_FPSJP and QUERY_SAVE_FPSJP.
     */
    public static final String QUERY_SJ_SALE_D_LIST = "get_sj_dgj";
    public static final String QUERY_SJ_NUM_DGJ = "get_sj_dgj";
    public static final String QUERY_DAJ_LISTS = "get_sj_dgj";
    public static final String QUERY_CJ_CAR = "get_car";
    /**
     * GUESTLIST through DETAIL are short, general values, so a value such as "detail" or "follow"
     * is easy to match by accident.
     */
    public static final String GUESTLIST = "guestlist";
    public static final String FOLLOWIFO = "followinfo";
    public static final String ADD_FOLLOW = "add follow";
    public static final String ADD_FOLLOW_KEY = "saveFollowRecord";
    public static final String FOLLOW_COUNT = "follow count";
    public static final String FOLLOW = "follow";
    public static final String DETAIL = "detail";
    /**
     * USER_PURSE_STATE and USER_ACCOUNT_INFO share only the "user_" prefix.
     */
    public static final String USER_PURSE_STATE = "user_purse_state";
    public static final String USER_ACCOUNT_INFO = "user_account_info";
    public static final String DATA_CHART = "data chart";
    /**
     * Same field name as HttpComment.UPDATE_MESSAGE_BY_TYPE but a different value, so the class
     * qualifier decides which string a caller gets.
     */
    public static final String UPDATE_MESSAGE_BY_TYPE = "updateMessageByType";
    /**
     * Not equal to SAVE_OUTPUTINFO below, whose value is "save outputinfo".
     */
    public static final String SAVE_OUT_PUT_INFO = "saveVehicleSales";
    public static final String READY_LIST = "ready list";
    public static final String VEHICLE_LIST_SALEING = "vehicle_list_saleing";
    public static final String VEHICLE_GET_MARKET_LIST = "vehicle_get_market_list";
    /**
     * Go by the values: the name says SALEING but the value says saled, and SALED_VEHICLE_DETAIL
     * holds the saleing string.
     */
    public static final String SALEING_VEHICLE_DETAIL = "saled_vehicle_detail";
    public static final String SALED_VEHICLE_DETAIL = "saleing_vehicle_detail";
    public static final String MODIFI = "modifi";
    /**
     * OUT_STORE's value "outstore car" mirrors INSTORECAR's "instore car", and both differ from
     * OUTSTORECAR.
     */
    public static final String OUT_STORE = "outstore car";
    public static final String FILTER_DICTIONARY = "filter dictionary";
    public static final String BACKTASK = "backtask";
    public static final String CURRENTTAG = "current tag";
    public static final String BUYRECORDSASSESS = "but_record_assess";
    public static final String CBS_PRICE_LIST = "cbs_price_list";
    /**
     * The field name starts in lower case, so references must spell it exactly as declared.
     */
    public static final String query_YLR_CAR_LIST = "queryYlrCarList";


    /**
     * READYPULLINFO and READYPULLINFO_TYPE are camel-case or lower-case words with no spaced
     * partner.
     */
    public static final String READYPULLINFO = "dictionaryForCombox";
    public static final String READYPULLINFO_TYPE = "maintenancestate";
    public static final String DROP_DOWN_DATA = "drop down data";
    /** 点检列表数据 **/
    public static final String READY_LIST_REQCODE = "queryVehicleMainInfo";
    /**
     * Each REQCODE value here is camel-case, unlike the spaced labels earlier in the class.
     */
    public static final String READY_LIST_DETAIL_REQCODE = "queryVehicleMainDetail";
    /** 出库列表数据 **/
    public static final String OUT_LIST_REQCODE = "queryOutVehicle";
    /**
     * OUT_LIST_DETAIL_REQCODE extends OUT_LIST_REQCODE's value with "Detail", while
     * OUT_LIST_CHECK_REQCODE has unrelated text.
     */
    public static final String OUT_LIST_DETAIL_REQCODE = "queryOutVehicleDetail";
    public static final String OUT_LIST_CHECK_REQCODE = "queryVehicleSales";
    /** 点检--编辑 **/
    public static final String READY_EDITING_DETAIL_REQCODE = "queryOutVehicleMainInfo";
    /**
     * The trailing underscore in the name separates it from READY_EDITING_DETAIL_REQCODE; the
     * values differ only by In and Out.
     */
    public static final String READY_EDITING_DETAIL_REQCODE_ = "queryInVehicleMainInfo";
    /**
     * READY_EDITING_DETAIL_SAVE is camel-case, while READY_INFO_SAVE starts with an upper-case
     * letter and uses underscores.
     */
    public static final String READY_EDITING_DETAIL_SAVE = "saveVehicleMainInfo";
    public static final String READY_INFO_SAVE = "Ready_info_save";
    public static final String INSTORECAR = "instore car";
    /**
     * A digit string, held as a String so its leading zeros stay; compare it as text, not as a
     * number.
     */
    public static final String OUTSTORECAR = "00000065";

    /**
     * Spaced value, unequal to SAVE_OUT_PUT_INFO's "saveVehicleSales".
     */
    public static final String SAVE_OUTPUTINFO = "save outputinfo";





    /**
     * The int codes take every value from 1001 to 1010 exactly once, but they are not declared in
     * numeric order; 1003 comes first.
     */
    public static final int JOINED = 1003;//申请过
    public static final int ITEM_VIEW =1001 ;//点检状态
    public static final int ITEM_VIEW_WIDGET = 1002;//报价状态
    /**
     * JOINED (1003) and NO_JOINED (1004) equal HttpComment.REQUEST_CAMERA and REQUEST_STORAGE in
     * value, so code that checks only the number cannot tell those codes apart.
     */
    public static final int NO_JOINED = 1004;//未申请
    public static final int APPLY_AUCTION_RIGHT = 1005;//申请竞价权限
    public static final int AUCTING = 1006;//竞价中
    public static final int WAIT_AUCTION = 1007;//待竞价
    public static final int AUCTION_SUCCESS = 1008;//竞价成功
    /**
     * DISPLAY and MARKET_TEL carry the same trailing comment but hold different values, 1009 and
     * 1010.
     */
    public static final int DISPLAY = 1009;//集客管理 查看
    public static final int MARKET_TEL = 1010;//集客管理 查看
}
