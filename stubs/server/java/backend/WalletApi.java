/*
 * Answers wallet, quota, bill and report-order requests by dispatching on reqCode in handle,
 * reading and changing the Wallets held by Store. Opening a wallet takes calls in order: sendCode
 * stores a six-digit code, checkCode marks the phone verified, savePassword sets a six-digit
 * password, and bindEmail sets open, which the openWallet-gated calls need. A report order is
 * created by checkBrandIsSupport and paid by consumeBytimes or consumeByZj, which moves it from 0
 * to 2. After that, only Wallets.vendorReply, cancel, refund and supplement change its status.
 * Every path in PAY replies unpaid whatever its parameters.
 */
package backend;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

/**
 * 钱包、付费报告与订单，数据在 Store.wallets（Wallets）。
 * 钱包服务（OKClient 的 GET）：/wallet/account.do、/app/account.do、/service/account.do 的 accountIsOpen，
 * /app/account.do 的账单 queryZdList、queryZdDetail，/service/encrypted.do 的开户与密码，/service/consume.do 的
 * 购买次数、分配次数；主后台：/hg2sc/account.do、encrypted.do、consume.do（报告用次数或余额支付），/chabs.do 价格，
 * merchat/chabsApp.do、carIdentifyApp.do 的品牌检查、订单、取消、退款、补录。
 * Kotlin 钱包（mywallet）也发到 /hg2sc/：account.do 的 queryAccountInfo（答复同 accountIsOpen）与账单，
 * encrypted.do 的开户与密码，consume.do 的 getBgTimes、getXs，recharge.do 下单（答复未支付）。
 * 同一路径在不同主机上（如 wallet.example 与 api.example 的 /app/account.do）由这里的同一个处理答复。
 * 微信、支付宝下单（pay.example 与主后台的 *WX.do、*Ali.do、/app/recharge.do）：计费没有重建，一律答复未支付。
 */
public class WalletApi implements Api {

    public static final String WALLET_ACCOUNT = "/wallet/account.do";
    public static final String APP_ACCOUNT = "/app/account.do";
    public static final String SERVICE_ACCOUNT = "/service/account.do";
    public static final String SERVICE_ENCRYPTED = "/service/encrypted.do";
    public static final String SERVICE_CONSUME = "/service/consume.do";
    public static final String ACCOUNT = "/hg2sc/account.do";
    public static final String ENCRYPTED = "/hg2sc/encrypted.do";
    public static final String CONSUME = "/hg2sc/consume.do";
    public static final String CHABS_PRICE = "/chabs.do";
    public static final String CHABS = "/hg2sc/merchat/chabsApp.do";
    public static final String CAR_IDENTIFY = "/hg2sc/merchat/carIdentifyApp.do";
    /** 第三方支付下单，全部答复未支付 */
    private static final String[] PAY = {"/app/merchat/chabsAppWX.do", "/app/merchat/chabsAppAli.do",
            "/app/merchat/carIdentifyAppWX.do", "/app/merchat/carIdentifyAppAli.do", "/app/recharge.do",
            "/hg2sc/merchat/chabsAppWX.do", "/hg2sc/merchat/chabsAppAli.do",
            "/hg2sc/merchat/carIdentifyAppWX.do", "/hg2sc/merchat/carIdentifyAppAli.do", "/hg2sc/recharge.do"};

    private final Store mStore;
    private final Wallets mWallets;

    public WalletApi(Store store) {
        mStore = store;
        mWallets = store.wallets;
    }

    @Override
    public void register(BackendServer server) {
        server.on(WALLET_ACCOUNT, this, "accountIsOpen");
        server.on(APP_ACCOUNT, this, "accountIsOpen", "queryZdList", "queryZdDetail");
        server.on(SERVICE_ACCOUNT, this, "accountIsOpen");
        server.on(ACCOUNT, this, "accountIsOpen", "queryAccountInfo", "queryZdList", "queryZdDetail");
        server.on(SERVICE_ENCRYPTED, this, "sendCode", "checkCode", "savePassword", "bindEmail", "checkPassword", "sendEmail");
        server.on(ENCRYPTED, this, "sendCode", "savePassword", "bindEmail", "checkPassword", "sendEmail");
        server.on(SERVICE_CONSUME, this, "getBgTimes", "getXs", "fpTimes");
        server.on(CONSUME, this, "consumeBytimes", "consumeByZj", "getBgTimes", "getXs");
        server.on(CHABS_PRICE, this, "getPrice");
        server.on(CHABS, this, "checkBrandIsSupport", "queryOrdersByUid", "cancleOrder", "refundAmt", "getBuyReportAgain");
        server.on(CAR_IDENTIFY, this, "checkBrandIsSupport", "refundAmt", "getReport");
        for (String path : PAY) {
            server.on(path, this, "*");
        }
    }

    @Override
    public JSONObject handle(String path, String reqCode, Map<String, String> p) {
        for (String pay : PAY) {
            if (pay.equals(path)) {
                return Reply.fail("1", "未支付").fluentPut("status", false);
            }
        }
        switch (reqCode) {
            case "accountIsOpen":
            case "queryAccountInfo":
                return accountIsOpen(p);
            case "queryZdList":
                return bills(p);
            case "queryZdDetail":
                return bill(p);
            case "sendCode":
                return sendCode(p);
            case "checkCode":
                return checkCode(p);
            case "savePassword":
                return savePassword(p);
            case "bindEmail":
                return bindEmail(p);
            case "checkPassword":
                return checkPassword(p);
            case "sendEmail":
                return sendEmail(p);
            case "getBgTimes":
                return buyQuota(p);
            case "getXs":
                return staff(p);
            case "fpTimes":
                return shareQuota(p);
            case "consumeBytimes":
            case "consumeByZj":
                return payReport(reqCode, p);
            case "getPrice":
                return Reply.ok("查询成功").fluentPut("code", "0")
                        .fluentPut("price_1", mWallets.price("price_1").toPlainString())
                        .fluentPut("price_2", mWallets.price("price_2").toPlainString());
            case "checkBrandIsSupport":
                return checkBrand(CHABS.equals(path), p);
            case "queryOrdersByUid":
                return orders(p);
            case "cancleOrder":
                return cancel(p);
            case "refundAmt":
                return refund(p);
            case "getBuyReportAgain":
            case "getReport":
                return supplement(p);
            default:
                throw new IllegalArgumentException(reqCode);
        }
    }

    // ---- 钱包账户 ----

    /** errCode 0 已开通（entity 为余额、次数和单价），1 未开通 */
    private JSONObject accountIsOpen(Map<String, String> p) {
        Wallets.Wallet w = mWallets.openWallet(p.get("user_id"));
        if (w == null) {
            return Reply.fail("1", "资金帐户未开通");
        }
        JSONObject e = new JSONObject(true);
        e.put("user_id", w.userId);
        e.put("ye", w.balance);
        e.put("cbs", w.cbs);
        e.put("cjd", w.cjd);
        e.put("cbsamt", mWallets.price("cbsamt").toPlainString());
        e.put("cjdamt", mWallets.price("cjdamt").toPlainString());
        return Reply.ok("查询成功").fluentPut("entity", e);
    }

    private JSONObject sendCode(Map<String, String> p) {
        Store.User user = mStore.userById(p.get("user_id"));
        String phone = p.get("phone");
        if (user == null) {
            return Reply.fail("1", "用户不存在");
        }
        if (phone == null || !phone.trim().equals(user.phone)) {
            return Reply.fail("1", "手机号码与账号不符");
        }
        String code = mStore.sixDigits();
        mStore.smsCodes.put(user.phone, code);
        // In this stub the verification code is only stored and printed to standard output, and no
        // text message is sent.
        System.out.println("短信验证码（钱包） " + user.phone + " : " + code);
        return Reply.ok("验证码已发送");
    }

    private JSONObject checkCode(Map<String, String> p) {
        Store.User user = mStore.userById(p.get("user_id"));
        if (user == null) {
            return Reply.fail("1", "用户不存在");
        }
        String sent = mStore.smsCodes.get(user.phone);
        String verify = p.get("verify");
        if (sent == null || verify == null || !sent.equals(verify.trim())) {
            return Reply.fail("1", "验证码错误");
        }
        mStore.smsCodes.remove(user.phone);
        mWallets.wallet(user.f_id).phoneVerified = true;
        return Reply.ok("验证通过");
    }

    private JSONObject savePassword(Map<String, String> p) {
        Wallets.Wallet w = mWallets.wallets.get(p.get("user_id"));
        if (w == null || !w.phoneVerified) {
            return Reply.fail("1", "请先验证手机号码");
        }
        String password = p.get("password");
        if (password == null || !password.matches("\\d{6}")) {
            return Reply.fail("1", "支付密码为6位数字");
        }
        w.password = password;
        return Reply.ok("支付密码设置成功");
    }

    /** 绑定邮箱是开户的最后一步：之后钱包开通 */
    private JSONObject bindEmail(Map<String, String> p) {
        Wallets.Wallet w = mWallets.wallets.get(p.get("user_id"));
        if (w == null || w.password == null) {
            return Reply.fail("1", "请先设置支付密码");
        }
        String email = p.get("email");
        if (Reply.empty(email) || !email.contains("@")) {
            return Reply.fail("1", "邮箱格式不正确");
        }
        w.email = email.trim();
        w.open = true;
        return Reply.ok("绑定成功");
    }

    private JSONObject checkPassword(Map<String, String> p) {
        Wallets.Wallet w = mWallets.openWallet(p.get("user_id"));
        if (w == null) {
            return Reply.fail("1", "资金帐户未开通");
        }
        if (w.password == null || !w.password.equals(p.get("password"))) {
            return Reply.fail("1", "支付密码错误");
        }
        return Reply.ok("验证成功");
    }

    /**
     * 找回支付密码：把重置邮件发到绑定的邮箱（记下收件地址）。user_id 为用户 f_id，
     * 或商户号（主后台的找回页发的是 userid）时取该商户里绑定了这个邮箱的用户。
     */
    private JSONObject sendEmail(Map<String, String> p) {
        String email = p.get("email");
        if (Reply.empty(email)) {
            return Reply.missing("邮箱");
        }
        email = email.trim();
        String userId = p.get("user_id");
        Wallets.Wallet w = mWallets.openWallet(userId);
        if (w == null) {
            for (Store.User u : mStore.users.values()) {
                Wallets.Wallet uw = mWallets.openWallet(u.f_id);
                if (u.merchant.mcid.equals(userId) && uw != null && email.equalsIgnoreCase(uw.email)) {
                    w = uw;
                }
            }
        }
        if (w == null) {
            return Reply.fail("1", "资金帐户未开通");
        }
        if (!email.equalsIgnoreCase(w.email)) {
            return Reply.fail("1", "邮箱与绑定的邮箱不一致");
        }
        mWallets.sentMails.add(w.email);
        // In this stub the reset mail is only recorded in sentMails and printed, and no mail is
        // sent.
        System.out.println("找回支付密码邮件 -> " + w.email);
        return Reply.ok("邮件已发送");
    }

    // ---- 次数：购买与分配 ----

    /** 用余额买报告次数：金额按单价计算；余额不足 errCode 1 */
    private JSONObject buyQuota(Map<String, String> p) {
        Wallets.Wallet w = mWallets.openWallet(p.get("user_id"));
        if (w == null) {
            return Reply.fail("2", "资金帐户未开通");
        }
        String type = p.get("account_type");
        int count = intOf(p.get("charge"));
        if (count < 1 || (!Wallets.CBS.equals(type) && !Wallets.CJD.equals(type))) {
            return Reply.fail("3", "购买次数或业务类型错误");
        }
        BigDecimal amount = mWallets.price(Wallets.CBS.equals(type) ? "cbsamt" : "cjdamt")
                .multiply(BigDecimal.valueOf(count)).setScale(2);
        if (w.balance.compareTo(amount) < 0) {
            return Reply.fail("1", "您的账号余额不足，需要充值");
        }
        w.balance = w.balance.subtract(amount);
        w.addQuota(type, count);
        mWallets.addBill(w.userId, amount.toPlainString(), "3", "2", "5",
                "购买" + Wallets.serviceName(type) + count + "次");
        return Reply.ok("购买成功");
    }

    /** 同商户的员工及其已有的该类次数 */
    private JSONObject staff(Map<String, String> p) {
        Store.User user = mStore.userById(p.get("user_id"));
        if (user == null) {
            return Reply.fail("1", "用户不存在");
        }
        String type = p.get("account_type");
        JSONArray list = new JSONArray();
        for (Store.User u : mStore.users.values()) {
            if (u.merchant == user.merchant && Store.STAFF.equals(u.usertype)) {
                Wallets.Wallet sw = mWallets.wallets.get(u.f_id);
                JSONObject s = new JSONObject(true);
                s.put("user_id", u.f_id);
                s.put("username", u.username);
                s.put("havedBg", String.valueOf(sw == null ? 0 : sw.quota(type)));
                list.add(s);
            }
        }
        return Reply.ok("查询成功").fluentPut("entity", list);
    }

    /** 把自己的次数分给同商户的员工 */
    private JSONObject shareQuota(Map<String, String> p) {
        Wallets.Wallet w = mWallets.openWallet(p.get("user_id"));
        if (w == null) {
            return Reply.fail("2", "资金帐户未开通");
        }
        Store.User user = mStore.userById(p.get("user_id"));
        Store.User staff = mStore.userById(p.get("xsuser_id"));
        if (staff == null || staff.merchant != user.merchant || !Store.STAFF.equals(staff.usertype)) {
            return Reply.fail("3", "分配人员不存在");
        }
        String type = p.get("account_type");
        int count = intOf(p.get("charge"));
        if (count < 1 || (!Wallets.CBS.equals(type) && !Wallets.CJD.equals(type))) {
            return Reply.fail("3", "分配次数或业务类型错误");
        }
        if (w.quota(type) < count) {
            return Reply.fail("1", "可分配次数不足");
        }
        w.addQuota(type, -count);
        mWallets.wallet(staff.f_id).addQuota(type, count);
        mWallets.addBill(w.userId, String.valueOf(count), "3", "3", "8",
                Wallets.serviceName(type) + "分配给" + staff.username);
        return Reply.ok("分配成功");
    }

    // ---- 账单 ----

    /** 筛选：charge_state、busi_type、charge_date（"年-月"），新的在前 */
    private JSONObject bills(Map<String, String> p) {
        String userId = p.get("user_id");
        String state = p.get("charge_state");
        String busi = p.get("busi_type");
        String month = p.get("charge_date");
        List<JSONObject> list = new ArrayList<>();
        for (Wallets.Bill b : mWallets.bills) {
            if (!b.userId.equals(userId)
                    || (!Reply.empty(state) && !state.equals(b.chargeState))
                    || (!Reply.empty(busi) && !busi.equals(b.busiType))
                    || (!Reply.empty(month) && !sameMonth(b.date, month))) {
                continue;
            }
            list.add(b.json());
        }
        Collections.reverse(list);
        return Reply.ok("查询成功").fluentPut("entity", list);
    }

    private static boolean sameMonth(String date, String yearMonth) {
        String[] ym = yearMonth.split("-");
        return ym.length == 2 && intOf(date.substring(0, 4)) == intOf(ym[0]) && intOf(date.substring(5, 7)) == intOf(ym[1]);
    }

    private JSONObject bill(Map<String, String> p) {
        for (Wallets.Bill b : mWallets.bills) {
            if (b.chargeId.equals(p.get("charge_id"))) {
                return Reply.ok("查询成功").fluentPut("entity", b.json());
            }
        }
        return Reply.fail("1", "账单不存在");
    }

    // ---- 报告订单 ----

    /**
     * 查博士（chabsApp.do）回 code 1106 表示支持，车鉴定（carIdentifyApp.do）回 status "true"；
     * 支持时开一张待付款订单（同一车的未付款订单沿用），data 为 f_uid、f_vin、f_cid。
     */
    private JSONObject checkBrand(boolean chabs, Map<String, String> p) {
        String vin = p.get("f_vin") == null ? "" : p.get("f_vin").trim().toUpperCase();
        String uid = p.get("f_uid");
        String fail = null;
        if (mStore.userById(uid) == null) {
            fail = "用户不存在";
        } else if (!vin.matches("[A-Z0-9]{17}")) {
            fail = "车架号格式不正确";
        } else if (mWallets.supportedBrand(vin) == null) {
            fail = "该车品牌暂不支持查询";
        }
        JSONObject r = new JSONObject(true);
        if (fail != null) {
            r.put("code", "1105");
            r.put("message", fail);
            r.put("status", "false");
            r.put("msg", fail);
            return r;
        }
        Wallets.Order o = mWallets.pendingOrder(uid, vin, chabs ? Wallets.CBS : Wallets.CJD);
        JSONObject data = new JSONObject(true);
        data.put("f_uid", uid);
        data.put("f_vin", vin);
        data.put("f_cid", o.cid);
        String ok = mWallets.supportedBrand(vin) + "品牌支持查询";
        r.put("code", "1106");
        r.put("message", ok);
        r.put("status", "true");
        r.put("msg", ok);
        r.put("data", data);
        return r;
    }

    /**
     * 用次数（consumeBytimes）或余额（consumeByZj）支付待付款订单。金额按服务端价格：
     * 车鉴定 cjdamt，查博士按 report_type（1 price_1，2 price_2）。成功后订单等待外部报告（状态 2）。
     */
    private JSONObject payReport(String reqCode, Map<String, String> p) {
        Wallets.Wallet w = mWallets.openWallet(p.get("user_id"));
        if (w == null) {
            return Reply.fail("2", "资金帐户未开通");
        }
        Wallets.Order o = mWallets.orders.get(p.get("f_cid"));
        if (o == null || !o.uid.equals(w.userId)) {
            return Reply.fail("3", "订单不存在");
        }
        if (!"0".equals(o.status)) {
            return Reply.fail("3", "该订单不是待付款订单").fluentPut("f_status", o.status);
        }
        if ("consumeBytimes".equals(reqCode)) {
            if (w.quota(o.accountType) < 1) {
                return Reply.fail("1", Wallets.serviceName(o.accountType) + "剩余次数不足");
            }
            w.addQuota(o.accountType, -1);
            o.paidBy = "quota";
            mWallets.addBill(w.userId, "1", "3", "2", "5", Wallets.serviceName(o.accountType) + "报告 " + o.vin);
        } else {
            BigDecimal amount;
            if (o.cbs()) {
                String reportType = p.get("report_type");
                if (!"1".equals(reportType) && !"2".equals(reportType)) {
                    return Reply.fail("3", "请选择价格套餐");
                }
                o.reportType = reportType;
                amount = mWallets.price("price_" + reportType);
            } else {
                amount = mWallets.price("cjdamt");
            }
            amount = amount.setScale(2);
            if (w.balance.compareTo(amount) < 0) {
                return Reply.fail("1", "余额不足请充值");
            }
            w.balance = w.balance.subtract(amount);
            o.payamt = amount;
            o.paidBy = "balance";
            mWallets.addBill(w.userId, amount.toPlainString(), "3", "2", "5",
                    Wallets.serviceName(o.accountType) + "报告 " + o.vin);
        }
        o.status = "2";
        return Reply.ok("支付成功").fluentPut("f_status", o.status);
    }

    /** f_status：11 全部，12 进行中，13 已完成，14 退款，15 报告列表；orderFlag：0 查博士，1 车鉴定，空为全部 */
    private JSONObject orders(Map<String, String> p) {
        String uid = p.get("f_uid");
        String filter = p.get("f_status");
        String flag = p.get("orderFlag");
        List<JSONObject> all = new ArrayList<>();
        for (Wallets.Order o : mWallets.orders.values()) {
            if (!o.uid.equals(uid)
                    || ("0".equals(flag) && !o.cbs())
                    || ("1".equals(flag) && o.cbs())
                    || !inTab(filter, o.status)) {
                continue;
            }
            all.add(o.json());
        }
        Collections.reverse(all);
        int size = Math.max(1, intOf(p.get("pageSize")));
        int page = Math.max(1, intOf(p.get("pageNo")));
        JSONArray root = new JSONArray();
        for (int i = (page - 1) * size; i < all.size() && i < page * size; i++) {
            root.add(all.get(i));
        }
        JSONObject r = Reply.ok("查询成功");
        r.put("TOTALCOUNT", all.size());
        r.put("pageSize", (all.size() + size - 1) / size);
        r.put("ROOT", root);
        return r;
    }

    private static boolean inTab(String tab, String status) {
        if ("12".equals(tab)) {
            return status.matches("0|1|2|7|1008|1009|1010|400017");
        } else if ("13".equals(tab)) {
            return status.matches("4|4001|4002|8");
        } else if ("14".equals(tab)) {
            return status.matches("3|5|6");
        } else if ("15".equals(tab)) {
            return status.matches("4|4001");
        }
        return true;
    }

    /** 只能取消待付款订单：查博士变 8，车鉴定变 4002 */
    private JSONObject cancel(Map<String, String> p) {
        Wallets.Order o = mWallets.orders.get(p.get("f_cid"));
        JSONObject r = new JSONObject(true);
        if (o == null || !"0".equals(o.status)) {
            r.put("success", false);
            r.put("msg", o == null ? "订单不存在" : "只能取消待付款的订单");
            return r;
        }
        o.status = o.cbs() ? "8" : "4002";
        r.put("success", true);
        r.put("msg", "订单已取消");
        return r;
    }

    /** 报告出不来的订单（3、400017、退款失败 6）退回原支付方式：次数加回或余额退回；之后状态 5 */
    private JSONObject refund(Map<String, String> p) {
        Wallets.Order o = mWallets.orders.get(p.get("f_cid"));
        JSONObject r = new JSONObject(true);
        if (o == null || o.paidBy == null || !o.status.matches("3|6|400017")) {
            r.put("status", false);
            r.put("msg", o == null ? "订单不存在" : "该订单不能退款");
            return r;
        }
        Wallets.Wallet w = mWallets.wallet(o.uid);
        if ("quota".equals(o.paidBy)) {
            w.addQuota(o.accountType, 1);
        } else {
            w.balance = w.balance.add(o.payamt);
        }
        o.status = "5";
        r.put("status", true);
        r.put("msg", "退款成功");
        return r;
    }

    /** 补录发动机号（及车牌）：待补录（7、1008–1010）的订单交回报告服务，状态回到 2 */
    private JSONObject supplement(Map<String, String> p) {
        Wallets.Order o = mWallets.orders.get(p.get("f_cid"));
        JSONObject r = new JSONObject(true);
        if (o == null) {
            return r.fluentPut("errCode", "3").fluentPut("msg", "订单不存在");
        }
        if (!o.status.matches("7|1008|1009|1010")) {
            return r.fluentPut("errCode", "3").fluentPut("msg", "该订单无需补录信息");
        }
        if (Reply.empty(p.get("f_engine"))) {
            return r.fluentPut("errCode", "3").fluentPut("msg", "请输入发动机号");
        }
        o.engine = p.get("f_engine").trim();
        o.plate = p.get("f_licensePlate");
        o.status = "2";
        return r.fluentPut("errCode", "0").fluentPut("msg", "购买报告成功");
    }

    private static int intOf(String s) {
        try {
            return Integer.parseInt(s.trim());
        } catch (RuntimeException e) {
            return 0;
        }
    }
}
