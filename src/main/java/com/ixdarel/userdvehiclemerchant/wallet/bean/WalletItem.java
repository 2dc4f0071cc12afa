/*
 * Plain holder. The full constructor sets all three values at once, and the empty one leaves
 * charge at 0 and both strings null.
 */
package com.ixdarel.userdvehiclemerchant.wallet.bean;

/**
 * 业务购买项：购买次数、账户类型（2 车鉴定，3 查博士）、金额
 */
public class WalletItem {

    private int charge;
    private String account_type;
    /**
     * The amount and account type stay as strings, and no parsing or check happens here.
     */
    private String amt;

    public WalletItem() {
    }

    public WalletItem(int charge, String account_type, String amt) {
        this.charge = charge;
        this.account_type = account_type;
        this.amt = amt;
    }

    public int getCharge() {
        return charge;
    }

    public void setCharge(int charge) {
        this.charge = charge;
    }

    public String getAccount_type() {
        return account_type;
    }

    public void setAccount_type(String account_type) {
        this.account_type = account_type;
    }

    public String getAmt() {
        return amt;
    }

    public void setAmt(String amt) {
        this.amt = amt;
    }
}
