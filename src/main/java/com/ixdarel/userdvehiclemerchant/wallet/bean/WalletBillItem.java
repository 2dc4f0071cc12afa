/*
 * Carries one wallet bill line as a set of strings, one per bill attribute. Values are set either
 * through the eleven-argument constructor or through the setters, and are read back unchanged.
 * Codes such as direction, business type and state stay in their raw text form, so any mapping to
 * labels or checks on them happens in the code that reads the item.
 */
package com.ixdarel.userdvehiclemerchant.wallet.bean;

public class WalletBillItem {
    /**
     * Since this is a string, a value of " 1" or null does not equal "1" and so counts as
     * incoming.
     */
    private String charge;//	方向 [1 出账，其他入账]
    private String account_id;//	帐户
    private String pay_type;//	支付方式
    /**
     * The type stays a two-character code such as "07", so readers should compare it as text with
     * the leading zero kept.
     */
    private String busi_type;//	业务类型 01  成交单收入   02  商城收入   03  系统补贴   04 拉卡拉收人  05 系统补偿    06  拉卡拉出款    07 提现
    /**
     * Dates and times are kept as the text they arrive in and are never parsed or validated here.
     */
    private String charge_date;//	交易时间
    private String charge_id;//	流水
    private String charge_state;//	状态[成功/ 失败 ]
    private String user_id;//	用户
    private String busi_desc;
    private String state_time;
    private String order_id;//	交易单号

    public WalletBillItem() {
        super();
    }

    /**
     * Every parameter is a String, so passing two values in swapped order still compiles.
     * Arguments must follow the field order exactly: charge, account, pay type, business type,
     * date, id, state, user, description, state time, order.
     */
    public WalletBillItem(String charge, String account_id, String pay_type, String busi_type, String charge_date, String charge_id, String charge_state, String user_id, String busi_desc, String state_time, String order_id) {
        this.charge = charge;
        this.account_id = account_id;
        this.pay_type = pay_type;
        this.busi_type = busi_type;
        this.charge_date = charge_date;
        this.charge_id = charge_id;
        this.charge_state = charge_state;
        this.user_id = user_id;
        this.busi_desc = busi_desc;
        this.state_time = state_time;
        this.order_id = order_id;
    }

    public String getCharge() {
        return charge;
    }

    public void setCharge(String charge) {
        this.charge = charge;
    }

    public String getAccount_id() {
        return account_id;
    }

    public void setAccount_id(String account_id) {
        this.account_id = account_id;
    }

    public String getPay_type() {
        return pay_type;
    }

    public void setPay_type(String pay_type) {
        this.pay_type = pay_type;
    }

    public String getBusi_type() {
        return busi_type;
    }

    public void setBusi_type(String busi_type) {
        this.busi_type = busi_type;
    }

    public String getCharge_date() {
        return charge_date;
    }

    public void setCharge_date(String charge_date) {
        this.charge_date = charge_date;
    }

    public String getCharge_id() {
        return charge_id;
    }

    public void setCharge_id(String charge_id) {
        this.charge_id = charge_id;
    }

    public String getCharge_state() {
        return charge_state;
    }

    public void setCharge_state(String charge_state) {
        this.charge_state = charge_state;
    }

    public String getUser_id() {
        return user_id;
    }

    public void setUser_id(String user_id) {
        this.user_id = user_id;
    }

    public String getBusi_desc() {
        return busi_desc;
    }

    public void setBusi_desc(String busi_desc) {
        this.busi_desc = busi_desc;
    }

    public String getState_time() {
        return state_time;
    }

    public void setState_time(String state_time) {
        this.state_time = state_time;
    }

    public String getOrder_id() {
        return order_id;
    }

    public void setOrder_id(String order_id) {
        this.order_id = order_id;
    }
}
