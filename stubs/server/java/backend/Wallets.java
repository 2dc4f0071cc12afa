/*
 * Holds wallets, bills and report orders in memory for WalletApi. wallet creates an account on
 * first use, while openWallet returns only opened accounts. Prices and supported brands are read
 * from Store.reference on every call. Order ids come from an incrementing counter and bill ids
 * from Store.nextId. Balances and quotas start at zero, and only deposit and addQuota add to them.
 */
package backend;

import com.alibaba.fastjson.JSONObject;

import java.math.BigDecimal;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * 钱包与付费报告的数据（WalletApi）：每个用户（f_id）一个钱包账户（是否开通、支付密码、邮箱、余额、
 * 查博士/车鉴定次数）、账单、报告订单及其状态、发出的找回密码邮件。
 * 余额和次数都从 0 开始；app 的请求里没有任何一步能加钱或加次数（充值只走未接入的支付渠道），
 * 只有测试自己调用 deposit / addQuota 才会放进钱或次数。报告由外部的查博士、车鉴定服务出具，
 * 这里没有：它们对订单的答复由测试用 vendorReply 给出。
 */
public class Wallets {

    /** account_type：查博士 3，车鉴定 2 */
    public static final String CBS = "3";
    public static final String CJD = "2";

    private final Store mStore;

    /** f_id -> 钱包 */
    public final Map<String, Wallet> wallets = new LinkedHashMap<>();
    /** f_cid -> 报告订单 */
    public final Map<String, Order> orders = new LinkedHashMap<>();
    /** 账单，按发生先后 */
    public final List<Bill> bills = new ArrayList<>();
    /** 发出的找回支付密码邮件（收件地址），按先后 */
    public final List<String> sentMails = new ArrayList<>();

    private long mOrderSeq = 548072235768700000L;

    public static class Wallet {
        public String userId;
        /** 验证码已核对，可以设置支付密码 */
        public boolean phoneVerified;
        public String password;
        public String email;
        /** 开通：验证手机、设置密码、绑定邮箱之后 */
        public boolean open;
        public BigDecimal balance = BigDecimal.ZERO.setScale(2);
        public int cbs;
        public int cjd;

        public int quota(String accountType) {
            return CBS.equals(accountType) ? cbs : cjd;
        }

        void addQuota(String accountType, int n) {
            if (CBS.equals(accountType)) {
                cbs += n;
            } else {
                cjd += n;
            }
        }
    }

    public static class Bill {
        public String chargeId;
        public String userId;
        /** 金额（元，带小数点）或次数（整数） */
        public String charge;
        /** 1 微信，2 支付宝，3 钱包 */
        public String payType;
        /** 1 充值，2 购买（支付），3 分配 */
        public String busiType;
        /** 4 充值成功，5 购买成功，8 分配成功 … 见 WalletBillAdapter */
        public String chargeState;
        public String date;
        public String desc;

        public JSONObject json() {
            JSONObject j = new JSONObject(true);
            j.put("charge_id", chargeId);
            j.put("user_id", userId);
            j.put("charge", charge);
            j.put("pay_type", payType);
            j.put("busi_type", busiType);
            j.put("charge_state", chargeState);
            j.put("charge_date", date);
            j.put("busi_desc", desc);
            return j;
        }
    }

    public static class Order {
        public String cid;
        public String uid;
        public String vin;
        /** CBS 或 CJD */
        public String accountType;
        /** 0 待付款，2 等待报告，7 / 1008–1010 待补录，4 / 4001 已出报告，8 / 4002 已取消，400017 行驶证照片错误，5 退款成功，6 退款失败 */
        public String status = "0";
        public BigDecimal payamt;
        /** 查博士套餐：1 维保（完备），2 出险（查询）；未付款时为空 */
        public String reportType = "";
        /** 已付款方式：quota 次数，balance 余额；未付款为 null */
        public String paidBy;
        public String reportUrl = "";
        public String createTime;
        public String engine;
        public String plate;

        public boolean cbs() {
            return CBS.equals(accountType);
        }

        public JSONObject json() {
            JSONObject j = new JSONObject(true);
            j.put("f_cid", cid);
            j.put("f_vin", vin);
            j.put("f_payamt", payamt.toPlainString());
            j.put("f_status", status);
            // 列表按 f_flag 区分：查博士 "1"，车鉴定不带
            if (cbs()) {
                j.put("f_flag", "1");
            }
            j.put("f_createtime", createTime);
            j.put("f_reporturl", reportUrl);
            j.put("report_type", reportType);
            return j;
        }
    }

    public Wallets(Store store) {
        mStore = store;
    }

    public Wallet wallet(String userId) {
        Wallet w = wallets.get(userId);
        if (w == null) {
            w = new Wallet();
            w.userId = userId;
            wallets.put(userId, w);
        }
        return w;
    }

    /** 已开通的钱包，没有时为 null */
    public Wallet openWallet(String userId) {
        Wallet w = userId == null ? null : wallets.get(userId);
        return w != null && w.open ? w : null;
    }

    /** 测试用：往用户钱包存入余额（app 里没有能成功的充值） */
    public void deposit(String userId, String amount) {
        Wallet w = wallet(userId);
        w.balance = w.balance.add(new BigDecimal(amount)).setScale(2);
    }

    /** 测试用：直接给用户钱包加报告次数 */
    public void addQuota(String userId, String accountType, int n) {
        wallet(userId).addQuota(accountType, n);
    }

    /** 测试用：外部报告服务对订单的答复，例如 "4" 出报告、"7" 要求补录、"400017" 行驶证照片错误 */
    public void vendorReply(String cid, String status) {
        // In this stub the caller sets the report service's answer directly. Statuses 4 and 4001
        // also get a generated report URL built from the service name and the cid.
        Order o = orders.get(cid);
        o.status = status;
        if ("4".equals(status) || "4001".equals(status)) {
            o.reportUrl = "https://report.example/" + (o.cbs() ? "chabs" : "carIdentify") + "/" + cid + ".html";
        }
    }

    /** 单价：cbsamt、cjdamt、price_1（查博士维保）、price_2（查博士出险），见 reference.json 的 reportServices */
    public BigDecimal price(String key) {
        return new BigDecimal(mStore.reference.getJSONObject("reportServices").getJSONObject("prices").getString(key));
    }

    /** 按车架号前三位（WMI）查是否支持的品牌，不支持时为 null */
    public String supportedBrand(String vin) {
        JSONObject wmi = mStore.reference.getJSONObject("reportServices").getJSONObject("supportedWmi");
        return vin == null || vin.length() < 3 ? null : wmi.getString(vin.substring(0, 3).toUpperCase());
    }

    /** 用户对该车的未付款订单，没有时新开一张（checkBrandIsSupport；测试也可用它预置订单） */
    public Order pendingOrder(String uid, String vin, String accountType) {
        for (Order o : orders.values()) {
            if (o.uid.equals(uid) && o.vin.equals(vin) && o.accountType.equals(accountType) && "0".equals(o.status)) {
                return o;
            }
        }
        Order o = new Order();
        o.cid = String.valueOf(++mOrderSeq);
        o.uid = uid;
        o.vin = vin;
        o.accountType = accountType;
        o.payamt = CBS.equals(accountType) ? price("price_1") : price("cjdamt");
        o.createTime = now();
        orders.put(o.cid, o);
        return o;
    }

    Bill addBill(String userId, String charge, String payType, String busiType, String chargeState, String desc) {
        Bill b = new Bill();
        b.chargeId = mStore.nextId();
        b.userId = userId;
        b.charge = charge;
        b.payType = payType;
        b.busiType = busiType;
        b.chargeState = chargeState;
        b.date = now();
        b.desc = desc;
        bills.add(b);
        return b;
    }

    static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
    }

    static String serviceName(String accountType) {
        return CBS.equals(accountType) ? "查博士" : "车鉴定";
    }
}
