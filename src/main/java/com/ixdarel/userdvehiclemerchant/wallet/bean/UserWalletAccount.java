/*
 * Plain serializable holder for one user's wallet figures, filled either all at once through the
 * six-argument constructor or field by field through the setters. No value is checked or converted
 * on the way in, so whatever is passed is stored and returned as is.
 */
package com.ixdarel.userdvehiclemerchant.wallet.bean;

import java.io.Serializable;

/**
 * 钱的账户模型
 *
 * @cbs   公司补助
 * @ye    余额
 * @cjd   成交单
 * @cbsamt   拉卡拉充值的积分
 * @cjdamt   成交单充值的积分
 */
public class UserWalletAccount implements Serializable {
    private String user_id;
    /**
     * The two counters are ints and the balance is a double, while the two amount fields are kept
     * as text and are never parsed here.
     */
    private int cbs;
    private double ye;
    private int cjd;
    private String cbsamt;
    private String cjdamt;

    public String getUser_id() {
        return user_id;
    }

    public void setUser_id(String user_id) {
        this.user_id = user_id;
    }

    public int getCbs() {
        return cbs;
    }

    public void setCbs(int cbs) {
        this.cbs = cbs;
    }

    public double getYe() {
        return ye;
    }

    public void setYe(double ye) {
        this.ye = ye;
    }

    public int getCjd() {
        return cjd;
    }

    public void setCjd(int cjd) {
        this.cjd = cjd;
    }

    public String getCbsamt() {
        return cbsamt;
    }

    public void setCbsamt(String cbsamt) {
        this.cbsamt = cbsamt;
    }

    public String getCjdamt() {
        return cjdamt;
    }

    public void setCjdamt(String cjdamt) {
        this.cjdamt = cjdamt;
    }

    /**
     * All six values are stored in parameter order, and a null id or amount text is kept as null.
     */
    public UserWalletAccount(String user_id, int cbs, double ye, int cjd, String cbsamt, String cjdamt) {
        this.user_id = user_id;
        this.cbs = cbs;
        this.ye = ye;
        this.cjd = cjd;
        this.cbsamt = cbsamt;
        this.cjdamt = cjdamt;
    }

    /**
     * The no-argument form leaves the numbers at zero and the text fields null, so callers must
     * use the setters afterwards.
     */
    public UserWalletAccount() {
        super();
    }


}
