package backend;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.parser.Feature;

import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Random;

/**
 * 后台替身的内存数据。参考数据（品牌车系车型、颜色、省市、市场）读自 backend/reference.json，
 * 其余都是请求存进来的。测试可以直接读写这里的字段，或用 addMerchant / addUser 预置数据。
 */
public class Store {

    /** usertype：老板 "2"（MineFragment 按 "2" 判断），员工 "1" */
    public static final String BOSS = "2";
    public static final String STAFF = "1";

    /** 参考数据原文：brands / colours / provinces / markets */
    public final JSONObject reference;

    /** 市场，deptid -> 市场 */
    public final Map<String, Market> markets = new LinkedHashMap<>();
    /** 商户，f_mcid（即登录实体里的 userid）-> 商户 */
    public final Map<String, Merchant> merchants = new LinkedHashMap<>();
    /** 用户，手机号 -> 用户 */
    public final Map<String, User> users = new LinkedHashMap<>();
    /** 每个手机号最后一次发出的短信验证码 */
    public final Map<String, String> smsCodes = new HashMap<>();
    /** 邀请码 -> 邀请 */
    public final Map<String, Invitation> invitations = new LinkedHashMap<>();
    /** 入驻市场申请，f_mcid -> 申请 */
    public final Map<String, Apply> applies = new LinkedHashMap<>();
    /** 客户、跟进、商机（CustomerApi） */
    public final Customers customers = new Customers(this);
    /** 车辆与库存预警（VehicleApi） */
    public final Vehicles vehicles = new Vehicles(this);
    /** 上传的照片、销售记录、预定、整备（VehicleEntryApi） */
    public final VehicleEntries entries = new VehicleEntries();
    /** 分享记录、同步平台绑定与同步结果（ToolsApi） */
    public final Tools tools = new Tools();
    /** 即时拍：拍品、出价、参拍权申请与参拍权（AuctionApi） */
    public final Auctions auctions = new Auctions(this);

    /** 钱包账户、账单与付费报告订单（WalletApi） */
    public final Wallets wallets = new Wallets(this);

    /** 消息（MessageApi） */
    public final Messages messages = new Messages(this);

    private int seq = 100;
    private final Random random = new Random();

    public static class Market {
        public String deptid;
        public String deptname;
        public String province;
        public String address;
        /** 虚拟市场：新注册的商户先落在这里 */
        public boolean virtual;
    }

    public static class Merchant {
        public String mcid;
        public String orgId;
        public String name;
        public String province;
        public String areaCode;
        public String address;
        public Market market;
    }

    public static class User {
        public String f_id;
        public String phone;
        public String username;
        public String usertype;
        /** 按原样保存，未设置时为 null */
        public String password;
        public Merchant merchant;

        /** 登录接口回的 entity，即 UserInfo 保存的内容 */
        public JSONObject entity() {
            JSONObject e = new JSONObject(true);
            e.put("success", true);
            e.put("f_id", f_id);
            e.put("userid", merchant.mcid);
            e.put("f_mcid", merchant.mcid);
            e.put("f_org_id", merchant.orgId);
            e.put("username", username);
            e.put("mcname", merchant.name);
            e.put("corporation", merchant.name);
            e.put("mctel", phone);
            e.put("usertype", usertype);
            e.put("deptid", merchant.market.deptid);
            e.put("deptname", merchant.market.deptname);
            e.put("position", merchant.address);
            e.put("host_addr", merchant.address);
            e.put("area_code", merchant.areaCode);
            e.put("f_logoimg", "");
            e.put("cjdamt", "0");
            e.put("cbsamt", "0");
            return e;
        }
    }

    public static class Invitation {
        public String code;
        public String phone;
        public Merchant merchant;
        public boolean used;
    }

    public static class Apply {
        public Merchant merchant;
        public Market market;
        /** applyenterstate：0 审核中，1 通过，2 拒绝 */
        public String state;
    }

    public Store() {
        reference = readReference();
        JSONArray list = reference.getJSONArray("markets");
        for (int i = 0; i < list.size(); i++) {
            JSONObject m = list.getJSONObject(i);
            Market market = new Market();
            market.deptid = m.getString("deptid");
            market.deptname = m.getString("deptname");
            market.province = m.getString("province");
            market.address = m.getString("address");
            market.virtual = m.getBooleanValue("virtual");
            markets.put(market.deptid, market);
        }
    }

    private static JSONObject readReference() {
        InputStream in = Store.class.getResourceAsStream("/backend/reference.json");
        if (in == null) {
            throw new IllegalStateException("backend/reference.json 不在类路径上");
        }
        try {
            String text = new String(in.readAllBytes(), StandardCharsets.UTF_8);
            in.close();
            return JSON.parseObject(text, Feature.OrderedField);
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    public String nextId() {
        return String.valueOf(++seq);
    }

    /** 六位数字，短信验证码和邀请码都用它 */
    public String sixDigits() {
        return String.format("%06d", random.nextInt(1000000));
    }

    /** 新商户，落在虚拟市场，地址为所在省份 */
    public Merchant addMerchant(String name, String province) {
        Merchant m = new Merchant();
        m.mcid = String.format("%08d", ++seq);
        m.orgId = String.format("%03d", seq);
        m.name = name;
        m.province = province;
        JSONObject p = province(province);
        m.areaCode = p == null ? "" : p.getString("code");
        m.address = province;
        m.market = virtualMarket();
        merchants.put(m.mcid, m);
        return m;
    }

    public User addUser(String phone, String username, String usertype, Merchant merchant) {
        User u = new User();
        u.f_id = nextId();
        u.phone = phone;
        u.username = username;
        u.usertype = usertype;
        u.merchant = merchant;
        users.put(phone, u);
        return u;
    }

    public User userByPhone(String phone) {
        return phone == null ? null : users.get(phone.trim());
    }

    public User userById(String fId) {
        for (User u : users.values()) {
            if (u.f_id.equals(fId)) {
                return u;
            }
        }
        return null;
    }

    public Market virtualMarket() {
        for (Market m : markets.values()) {
            if (m.virtual) {
                return m;
            }
        }
        throw new IllegalStateException("reference.json 缺少虚拟市场");
    }

    /** 按名称找省份，如 "山东省"（也认 "山东"） */
    public JSONObject province(String name) {
        if (name == null) {
            return null;
        }
        JSONArray list = reference.getJSONArray("provinces");
        for (int i = 0; i < list.size(); i++) {
            JSONObject p = list.getJSONObject(i);
            if (p.getString("name").equals(name) || p.getString("name").startsWith(name)) {
                return p;
            }
        }
        return null;
    }

    /** 审核入驻申请（后台人员的操作，app 里没有，测试可调用）：通过时商户迁入该市场 */
    public void decideApply(String mcid, boolean pass) {
        Apply a = applies.get(mcid);
        if (a == null) {
            return;
        }
        a.state = pass ? "1" : "2";
        if (pass) {
            a.merchant.market = a.market;
            a.merchant.address = a.market.address;
        }
    }
}
