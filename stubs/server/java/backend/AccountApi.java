/*
 * Answers the login.do and advertising.do requests from the in-memory Store. For the advertising
 * path, handle returns the empty advert reply whatever the reqCode is. Any other reqCode goes
 * through the switch, and a code the switch does not list throws IllegalArgumentException. Each
 * handler checks its parameters in turn and returns the first Reply.fail it reaches. Success
 * replies carry their data under entity. SMS and invitation codes are six-digit strings kept in
 * Store maps and printed to standard output. Registering a boss creates a merchant. Registering a
 * staff member uses up an unused invitation whose phone matches the account.
 */
package backend;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * 启动与登录：查号、短信验证码、登录/注册、设置与找回密码、省市、
 * 邀请员工、入驻市场，以及启动广告（不投放广告）。
 */
public class AccountApi implements Api {

    public static final String LOGIN = "/hg2sc/merchat/login.do";
    public static final String AD = "/app/advertising.do";

    private final Store mStore;

    public AccountApi(Store store) {
        mStore = store;
    }

    @Override
    public void register(BackendServer server) {
        server.on(LOGIN, this, "checkIsPhone", "sendCode", "logindo", "savePassword", "doModifyPass",
                "queryChinaArea", "sendInvitationCode", "queryDeptName", "saveDeptName", "queryApplyName");
        server.on(AD, this, "queryAdvertising");
    }

    @Override
    public JSONObject handle(String path, String reqCode, Map<String, String> p) {
        if (AD.equals(path)) {
            return noAd();
        }
        switch (reqCode) {
            case "checkIsPhone":
                return checkIsPhone(p);
            case "sendCode":
                return sendCode(p);
            case "logindo":
                return login(p);
            case "savePassword":
                return savePassword(p);
            case "doModifyPass":
                return modifyPassword(p);
            case "queryChinaArea":
                return Reply.ok("ok").fluentPut("entity", regions(mStore.reference.getJSONArray("provinces"), "0", "", 1));
            case "sendInvitationCode":
                return sendInvitationCode(p);
            case "queryDeptName":
                return queryMarkets();
            case "saveDeptName":
                return applyMarket(p);
            case "queryApplyName":
                return queryApply(p);
            default:
                throw new IllegalArgumentException(reqCode);
        }
    }

    private static boolean isPhone(String phone) {
        return phone != null && phone.trim().matches("1\\d{10}");
    }

    /** errCode 9 已注册，8 未注册 */
    private JSONObject checkIsPhone(Map<String, String> p) {
        String phone = p.get("phone");
        if (Reply.empty(phone)) {
            return Reply.missing("手机号码");
        }
        if (mStore.userByPhone(phone) != null) {
            return Reply.fail("9", "账号已存在");
        }
        return Reply.fail("8", "账号不存在");
    }

    /** 记下一个六位验证码当作已发送，并打印出来 */
    private JSONObject sendCode(Map<String, String> p) {
        String phone = p.get("phone");
        if (!isPhone(phone)) {
            return Reply.fail("1", "手机号码格式不正确");
        }
        String code = mStore.sixDigits();
        mStore.smsCodes.put(phone.trim(), code);
        System.out.println("短信验证码 " + phone.trim() + " : " + code);
        return Reply.ok("验证码已发送");
    }

    /** queryChinaArea：参考数据的省、市、区逐级平铺成 City 表的行，省的 parentid 为 0 */
    static JSONArray regions(JSONArray list, String parentId, String parentName, int depth) {
        JSONArray rows = new JSONArray();
        for (int i = 0; list != null && i < list.size(); i++) {
            JSONObject r = list.getJSONObject(i);
            rows.add(new JSONObject(true).fluentPut("id", r.getString("code")).fluentPut("name", r.getString("name"))
                    .fluentPut("parentid", parentId).fluentPut("depth", depth).fluentPut("parentname", parentName));
            rows.addAll(regions(r.getJSONArray(depth == 1 ? "cities" : "districts"), r.getString("code"), r.getString("name"), depth + 1));
        }
        return rows;
    }

    /** 核对验证码，通过时返回 null */
    private JSONObject checkVerify(String phone, String verify) {
        String sent = mStore.smsCodes.get(phone.trim());
        if (sent == null) {
            return Reply.fail("1", "请先获取验证码");
        }
        if (verify == null || !sent.equals(verify.trim())) {
            return Reply.fail("1", "验证码错误");
        }
        return null;
    }

    /**
     * logindo：有 type 为注册（1 老板/商户，2 员工凭邀请码），否则有 verify 为验证码登录，
     * 否则为账号密码登录。成功回 entity（用户信息）。
     */
    private JSONObject login(Map<String, String> p) {
        String account = p.get("account");
        if (Reply.empty(account)) {
            return Reply.missing("手机号码");
        }
        account = account.trim();
        String type = p.get("type");
        String verify = p.get("verify");
        Store.User user = mStore.userByPhone(account);

        if ("1".equals(type) || "2".equals(type)) {
            if (user != null) {
                return Reply.fail("1", "该手机号已注册，请直接登录");
            }
            String username = p.get("username");
            if (Reply.empty(username)) {
                return Reply.fail("3", "1".equals(type) ? "请输入商户名称" : "请输入用户名");
            }
            JSONObject bad = checkVerify(account, verify);
            if (bad != null) {
                return bad;
            }
            if ("1".equals(type)) {
                String province = p.get("locationaddress");
                if (Reply.empty(province)) {
                    return Reply.fail("3", "请选择省份");
                }
                Store.Merchant merchant = mStore.addMerchant(username.trim(), province.trim());
                user = mStore.addUser(account, username.trim(), Store.BOSS, merchant);
            } else {
                Store.Invitation inv = mStore.invitations.get(p.get("invitationcode"));
                if (inv == null || inv.used) {
                    return Reply.fail("1", "邀请码无效");
                }
                if (!inv.phone.equals(account)) {
                    return Reply.fail("1", "邀请码与手机号不符");
                }
                inv.used = true;
                user = mStore.addUser(account, username.trim(), Store.STAFF, inv.merchant);
            }
            return Reply.ok("注册成功").fluentPut("entity", user.entity());
        }

        if (user == null) {
            return Reply.fail("8", "账号不存在，请先注册");
        }
        if (verify != null) {
            JSONObject bad = checkVerify(account, verify);
            if (bad != null) {
                return bad;
            }
        } else {
            String password = p.get("password");
            if (Reply.empty(password)) {
                return Reply.fail("3", "请输入密码");
            }
            if (user.password == null) {
                return Reply.fail("1", "该账号尚未设置密码，请使用验证码登录");
            }
            if (!user.password.equals(password)) {
                return Reply.fail("1", "密码错误");
            }
        }
        return Reply.ok("登录成功").fluentPut("entity", user.entity());
    }

    /** savePassword：userid 为用户的 f_id */
    private JSONObject savePassword(Map<String, String> p) {
        Store.User user = mStore.userById(p.get("userid"));
        if (user == null) {
            return Reply.fail("1", "用户不存在");
        }
        String password = p.get("password");
        if (password == null || password.length() < 6 || password.length() > 8) {
            return Reply.fail("1", "密码长度为6-8位");
        }
        user.password = password;
        return Reply.ok("密码设置成功");
    }

    /** doModifyPass：凭短信验证码重设密码 */
    private JSONObject modifyPassword(Map<String, String> p) {
        String phone = p.get("phone");
        if (Reply.empty(phone)) {
            return Reply.missing("手机号码");
        }
        Store.User user = mStore.userByPhone(phone);
        if (user == null) {
            return Reply.fail("8", "账号不存在，请先注册");
        }
        JSONObject bad = checkVerify(phone, p.get("verify"));
        if (bad != null) {
            return bad;
        }
        String password = p.get("password1");
        if (password == null || password.length() < 6 || password.length() > 8) {
            return Reply.fail("1", "密码长度为6-8位");
        }
        if (!password.equals(p.get("password2"))) {
            return Reply.fail("1", "两次输入的密码不一致");
        }
        user.password = password;
        return Reply.ok("修改密码成功");
    }

    /** sendInvitationCode：f_mcid 是发送人的 f_id（也认商户号），phone 为 "a,b," */
    private JSONObject sendInvitationCode(Map<String, String> p) {
        String from = p.get("f_mcid");
        Store.User sender = mStore.userById(from);
        Store.Merchant merchant = sender != null ? sender.merchant : mStore.merchants.get(from);
        if (merchant == null) {
            return Reply.fail("1", "商户不存在");
        }
        List<String> phones = new ArrayList<>();
        String all = p.get("phone") == null ? "" : p.get("phone");
        for (String phone : all.split(",")) {
            phone = phone.trim();
            if (phone.isEmpty()) {
                continue;
            }
            if (!isPhone(phone)) {
                return Reply.fail("1", "手机号码格式不正确：" + phone);
            }
            if (mStore.userByPhone(phone) != null) {
                return Reply.fail("1", phone + "已注册");
            }
            phones.add(phone);
        }
        if (phones.isEmpty()) {
            return Reply.fail("3", "请先添加手机号码");
        }
        for (String phone : phones) {
            Store.Invitation inv = new Store.Invitation();
            do {
                inv.code = mStore.sixDigits();
            } while (mStore.invitations.containsKey(inv.code));
            inv.phone = phone;
            inv.merchant = merchant;
            mStore.invitations.put(inv.code, inv);
            System.out.println("邀请码 " + phone + " : " + inv.code + " " + merchant.name);
        }
        return Reply.ok("邀请码已发送");
    }

    /** queryDeptName：可入驻的市场（不含虚拟市场） */
    private JSONObject queryMarkets() {
        JSONArray list = new JSONArray();
        for (Store.Market m : mStore.markets.values()) {
            if (!m.virtual) {
                JSONObject item = new JSONObject(true);
                item.put("deptid", m.deptid);
                item.put("deptname", m.deptname);
                item.put("province", m.province);
                item.put("address", m.address);
                list.add(item);
            }
        }
        return Reply.ok("ok").fluentPut("entity", list);
    }

    /** saveDeptName：shopId 商户号，marketId 市场 deptid；申请进入审核中 */
    private JSONObject applyMarket(Map<String, String> p) {
        Store.Merchant merchant = mStore.merchants.get(p.get("shopId"));
        if (merchant == null) {
            return Reply.fail("1", "商户不存在");
        }
        Store.Market market = mStore.markets.get(p.get("marketId"));
        if (market == null || market.virtual) {
            return Reply.fail("1", "市场不存在");
        }
        Store.Apply apply = mStore.applies.get(merchant.mcid);
        if (apply != null && "0".equals(apply.state)) {
            return Reply.fail("1", "您的申请正在审核中");
        }
        if (!merchant.market.virtual) {
            return Reply.fail("1", "您已入驻" + merchant.market.deptname);
        }
        apply = new Store.Apply();
        apply.merchant = merchant;
        apply.market = market;
        apply.state = "0";
        mStore.applies.put(merchant.mcid, apply);
        return Reply.ok("申请已提交，请等待审核");
    }

    /** queryApplyName：errCode 1 表示没有申请；有则 entity 带 applyenterstate、deptname */
    private JSONObject queryApply(Map<String, String> p) {
        Store.Apply apply = mStore.applies.get(p.get("shopId"));
        if (apply == null) {
            return Reply.fail("1", "尚未申请入驻市场");
        }
        JSONObject entity = new JSONObject(true);
        entity.put("applyenterstate", apply.state);
        entity.put("deptid", apply.market.deptid);
        entity.put("deptname", apply.market.deptname);
        return Reply.ok("ok").fluentPut("entity", entity);
    }

    /** 启动广告：code 为 0 时 Ad_aty 直接进入主页，即不投放广告 */
    private JSONObject noAd() {
        JSONObject json = new JSONObject(true);
        json.put("code", 0);
        json.put("message", "暂无广告");
        json.put("data", new JSONObject());
        return json;
    }
}
