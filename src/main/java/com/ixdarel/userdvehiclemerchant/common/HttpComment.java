package com.ixdarel.userdvehiclemerchant.common;

/**
 * 网路请求公用cod
 */
public class HttpComment {
    /**
     * 忘记密码发送验证码
     */
    public static final String SEND_INVITATIONCODE = "send_invitation_code";
    /**
     * 通过手机获取验证码
     */
    public static final String HAVE_USE_VERIFY = "have_use_verify";
    /**
     * 发送验证码VerifyCodeActivity
     */
    public static final String VerifyCodeActivity_SEND_CODE = "VerifyCodeActivity_send_code";
    /**
     * 发送验证码BossVerifyLoginActivity
     */
    public static final String BossVerifyLoginActivity_SEND_CODE = "BossVerifyLoginActivity_send_code";
    /**
     * 不开启验证码老板登陆
     */
    public static final String NO_USE_BOSS_VERIFY = "no_use_boss_verfy";
    /**
     * 发送验证码StaffVerifyLoginActivity
     */
    public static final String StaffVerifyLoginActivity_SEND_CODE = "StaffVerifyLoginActivity_send_code";
    /**
     * 不开启验证码员工登陆
     */
    public static final String NO_USE_STAFF_VERIFY = "no_use_staff_verfy";
    /**
     * 发送验证码PasswordSetActivity
     */
    public static final String PasswordSetActivity_SEND_CODE = "PasswordSetActivity_send_code";

    /**
     * 检测手机号是否注册
     */
    public static final String CHECK_IS_PHONE_REGIST = "check_is_phone_regist";

    /**
     * 检测手机号是否登录
     */
    public static final String CHECK_IS_PHONE_LOGIN = "check_is_phone_login";
    /**
     * 获取经销商名称
     */
    public static final String QUERY_DEPT_NAME = "query_Dept_Name";
    /**
     * 保存经销商名称
     */
    public static final String SAVE_DEPT_NAME = "save_Dept_Name";
    /**
     * 设置密码
     */
    public static final String SAVE_PASSWORD = "save_password";
    /**
     * 通过手机号查询经销商名称
     */
    public static final String QUERY_APPLY_NAME = "query_apply_name";
    /**
     * 车辆预定收车未读消息更新
     */
    public static final String UPDATE_MESSAGE_BY_TYPE = "update_message_by_type";
    /**
     * 通过用户名修改密码
     */
    public static final String CHANGE_PASSWORD = "change_password";
    /**
     * 预约下单
     */
    public static final String RESERVE_ORDER_VEHICLES = "reserve_order_vehicles";

    /**
     * 权限相关
     */
    // 相机权限
    public static final int REQUEST_CAMERA = 1003;
    // 存储升级权限
    public static final int REQUEST_STORAGE = 1004;


}
