/*
 * Answers the auction query and manage paths from the Auctions state shared through Store. That
 * state holds the cars, the bids, the applies keyed by merchant id and market deptid, the locked
 * merchants, and the market phones copied from the reference data in the constructor. car() builds
 * each car's JSON, working out the remaining seconds from the current time and taking the top
 * price from the first bid in bidsOf. List replies give five items per page, and pageCount is the
 * count divided by five, rounded up. bid() checks the lock, the market right, the status and end
 * time, the parsed price, the start price and the current top price, in that order, and records a
 * bid only when all of them pass.
 */
package backend;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Map;

/**
 * 即时拍：拍卖大厅、拍品详情、出价、参拍权申请与管理、竞得和参与的竞拍。
 * appAuction/auctionQuery.do 与 aution/auctionManage.do 两个 path。
 * 出价只在商户持有该市场参拍权、车在拍、价格不低于起拍价且高于上一口出价时接受；
 * 申请在市场操作员批准（Auctions.decide）前一直是待处理。
 */
public class AuctionApi implements Api {

    public static final String QUERY = "/hg2sc/appAuction/auctionQuery.do";
    public static final String MANAGE = "/hg2sc/aution/auctionManage.do";
    private static final int PAGE = 5;
    static final String LOCKED = "您已被锁定！";

    private final Store mStore;
    private final Auctions mAuctions;

    public AuctionApi(Store store) {
        mStore = store;
        mAuctions = store.auctions;
        JSONObject tels = store.reference.getJSONObject("auctionMarketTels");
        if (tels != null) {
            for (String id : tels.keySet()) {
                mAuctions.marketTels.put(id, tels.getString(id));
            }
        }
    }

    @Override
    public void register(BackendServer server) {
        server.on(QUERY, this, "queryAllMarket", "queryCarInfoByStatus", "queryAuthorityById", "queryCarInfoByCarid",
                "queryCarBaseInfoByCarId", "queryCarDetailsByCarId", "queryAuctionRecordByCarId", "queryIntervalTime",
                "getWaitCountDown", "insertAuctionRecord");
        server.on(MANAGE, this, "insertApply", "authorityManager", "waitAuctionCarList", "querySuccessCarList",
                "queryAuctionList");
    }

    @Override
    public JSONObject handle(String path, String reqCode, Map<String, String> p) {
        switch (reqCode) {
            case "queryAllMarket":
                return markets();
            case "queryCarInfoByStatus":
                return carsByStatus(p);
            case "queryAuthorityById":
                return authority(p);
            case "queryCarInfoByCarid":
            case "queryCarBaseInfoByCarId":
                return carInfo(p);
            case "queryCarDetailsByCarId":
                return report(p);
            case "queryAuctionRecordByCarId":
                return records(p);
            case "queryIntervalTime":
                return intervalTime(p, "entity");
            case "getWaitCountDown":
                return intervalTime(p, "data");
            case "insertAuctionRecord":
                return bid(p);
            case "insertApply":
                return apply(p);
            case "authorityManager":
                return rights(p);
            case "waitAuctionCarList":
                return waitingCars();
            case "querySuccessCarList":
                return wonCars(p);
            case "queryAuctionList":
                return joinedCars(p);
            default:
                throw new IllegalArgumentException(reqCode);
        }
    }

    private static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
    }

    private static String time(long millis) {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm").format(new Date(millis));
    }

    /** 万元，去掉多余的 0：12.0 -> "12"，12.35 -> "12.35" */
    static String price(double p) {
        String s = String.valueOf(Math.round(p * 10000) / 10000.0);
        return s.endsWith(".0") ? s.substring(0, s.length() - 2) : s;
    }

    private static int pageNo(Map<String, String> p) {
        try {
            return Math.max(1, Integer.parseInt(p.get("pageNo")));
        } catch (NumberFormatException e) {
            return 1;
        }
    }

    private static <T> List<T> page(List<T> all, int pageNo, int size) {
        int from = Math.min(all.size(), (pageNo - 1) * size);
        return all.subList(from, Math.min(all.size(), from + size));
    }

    private JSONObject markets() {
        JSONArray list = new JSONArray();
        for (Store.Market m : mAuctions.markets()) {
            list.add(market(m));
        }
        return Reply.ok("成功").fluentPut("entity", list);
    }

    private JSONObject market(Store.Market m) {
        JSONObject o = new JSONObject(true);
        o.put("market_id", m.deptid);
        o.put("market_name", m.deptname);
        o.put("market_tel", mAuctions.marketTels.containsKey(m.deptid) ? mAuctions.marketTels.get(m.deptid) : "");
        return o;
    }

    /** 一辆拍品在列表和详情里的样子；剩余秒数按当前时间算 */
    private JSONObject car(Auctions.Car c) {
        long now = System.currentTimeMillis();
        List<Auctions.Bid> bids = mAuctions.bidsOf(c);
        JSONObject o = new JSONObject(true);
        o.put("car_id", c.carId);
        o.put("market_id", c.market.deptid);
        o.put("market_name", c.market.deptname);
        o.put("brand", c.brand);
        o.put("car_set", c.carSet);
        o.put("car_type", c.carType);
        o.put("car_name", c.brand + " " + c.carSet + " " + c.carType);
        o.put("mileage", c.mileage);
        o.put("registration_date", c.registrationDate);
        o.put("transmission", c.transmission);
        o.put("plate_number", c.plateNumber);
        o.put("status", c.status);
        o.put("start_price", price(c.startPrice));
        o.put("one_price", c.onePrice > 0 ? price(c.onePrice) : "0");
        o.put("markup_price", String.valueOf(c.markupPrice));
        o.put("commission", c.commission);
        o.put("start_time", time(c.startMillis));
        o.put("end_time", time(c.endMillis));
        o.put("startTime", c.status == Auctions.WAIT ? String.valueOf(c.startMillis) : "非待拍车辆,无开拍时间");
        o.put("currentTime", String.valueOf(now));
        o.put("intervalTime", String.valueOf(Math.max(0, (c.endMillis - now) / 1000)));
        o.put("resultSeconds", c.status == Auctions.AUCTION ? String.valueOf(Math.max(0, (c.endMillis - now) / 1000)) : "无");
        o.put("bid_times", bids.size());
        o.put("auction_price", bids.isEmpty() ? null : price(bids.get(0).price));
        // 成交、流拍的车在结束时收拍
        String closed = c.status == Auctions.SOLD || c.status == Auctions.NO_SALE ? time(c.endMillis) : null;
        o.put("auction_time", closed);
        o.put("auction_date", closed);
        o.put("img_urls", c.imgUrls);
        o.put("img_url", c.imgUrls);
        o.put("remark", c.remark);
        o.put("Report_flag", c.report != null);
        o.putAll(c.extra);
        return o;
    }

    private Auctions.Car carOf(Map<String, String> p) {
        return mAuctions.cars.get(p.get("car_id"));
    }

    /** 某市场某状态的拍品，每页 5 条 */
    private JSONObject carsByStatus(Map<String, String> p) {
        String marketId = p.get("market_id");
        String status = p.get("status");
        List<Auctions.Car> all = new ArrayList<>();
        for (Auctions.Car c : mAuctions.cars.values()) {
            if (c.market.deptid.equals(marketId) && String.valueOf(c.status).equals(status)) {
                all.add(c);
            }
        }
        JSONArray list = new JSONArray();
        for (Auctions.Car c : page(all, pageNo(p), PAGE)) {
            list.add(car(c));
        }
        JSONObject entity = new JSONObject(true);
        entity.put("pageCount", (all.size() + PAGE - 1) / PAGE);
        entity.put("list", list);
        return Reply.ok("成功").fluentPut("entity", entity);
    }

    /** 参拍权：锁定的商户回 "您已被锁定！"，市场不存在回 ",数据异常，结果集不为一条！" */
    private JSONObject authority(Map<String, String> p) {
        Store.Merchant m = mAuctions.merchant(p.get("business_id"));
        if (m == null) {
            return Reply.fail("3", "商户不存在");
        }
        if (mAuctions.locked.contains(m.mcid)) {
            return Reply.fail("1", LOCKED);
        }
        Store.Market market = mStore.markets.get(p.get("market_id"));
        if (market == null || market.virtual) {
            return Reply.fail("3", ",数据异常，结果集不为一条！");
        }
        JSONObject entity = market(market);
        entity.put("authority_flag", mAuctions.hasRight(m, market.deptid));
        return Reply.ok("成功").fluentPut("entity", entity);
    }

    private JSONObject carInfo(Map<String, String> p) {
        Auctions.Car c = carOf(p);
        if (c == null) {
            return Reply.fail("4", "没有该拍品");
        }
        return Reply.ok("成功").fluentPut("entity", car(c));
    }

    /** 检测报告 */
    private JSONObject report(Map<String, String> p) {
        Auctions.Car c = carOf(p);
        if (c == null || c.report == null) {
            return Reply.fail("4", "当前车辆暂无检测报告");
        }
        JSONObject entity = car(c);
        entity.putAll(c.report);
        return Reply.ok("成功").fluentPut("entity", entity);
    }

    /** 出价记录，最高价在前；maxName 为最高出价的商户 */
    private JSONObject records(Map<String, String> p) {
        Auctions.Car c = carOf(p);
        if (c == null) {
            return Reply.fail("4", "没有该拍品");
        }
        JSONArray list = new JSONArray();
        for (Auctions.Bid b : mAuctions.bidsOf(c)) {
            JSONObject o = new JSONObject(true);
            o.put("car_id", c.carId);
            o.put("business_id", b.merchant.mcid);
            o.put("business_name", b.businessName);
            o.put("auction_price", price(b.price));
            o.put("auction_date", b.date);
            list.add(o);
        }
        JSONObject reply = Reply.ok("成功").fluentPut("entity", list);
        reply.put("maxName", list.isEmpty() ? "" : list.getJSONObject(0).getString("business_name"));
        return reply;
    }

    /** 在拍的剩余秒数（queryIntervalTime 放在 entity，getWaitCountDown 放在 data） */
    private JSONObject intervalTime(Map<String, String> p, String key) {
        Auctions.Car c = carOf(p);
        if (c == null) {
            return Reply.fail("4", "没有该拍品");
        }
        return Reply.ok("成功").fluentPut(key, car(c));
    }

    private JSONObject bid(Map<String, String> p) {
        Auctions.Car c = carOf(p);
        Store.Merchant m = mAuctions.merchant(p.get("business_id"));
        if (c == null || m == null) {
            return Reply.fail("1", "参数错误");
        }
        if (mAuctions.locked.contains(m.mcid)) {
            return Reply.fail("1", LOCKED);
        }
        if (!mAuctions.hasRight(m, c.market.deptid)) {
            return Reply.fail("1", "您没有该市场的参拍权");
        }
        if (c.status != Auctions.AUCTION || System.currentTimeMillis() > c.endMillis) {
            return Reply.fail("1", "该车辆不在竞拍中");
        }
        double price;
        try {
            price = Double.parseDouble(p.get("auction_price"));
        } catch (RuntimeException e) {
            return Reply.fail("1", "出价金额有误");
        }
        if (price < c.startPrice) {
            return Reply.fail("1", "出价不能低于起拍价");
        }
        List<Auctions.Bid> bids = mAuctions.bidsOf(c);
        if (!bids.isEmpty() && price <= bids.get(0).price) {
            return Reply.fail("1", "出价须高于当前最高价");
        }
        Auctions.Bid b = new Auctions.Bid();
        b.car = c;
        b.merchant = m;
        b.businessName = Reply.empty(p.get("business_name")) ? m.name : p.get("business_name");
        b.price = price;
        b.date = now();
        mAuctions.bids.add(b);
        return Reply.ok("出价成功");
    }

    private JSONObject apply(Map<String, String> p) {
        Store.Merchant m = mAuctions.merchant(p.get("business_id"));
        if (m == null) {
            return Reply.missing("商户");
        }
        Store.Market market = mStore.markets.get(p.get("market_id"));
        if (market == null || market.virtual) {
            return Reply.missing("市场");
        }
        if (mAuctions.locked.contains(m.mcid)) {
            return Reply.fail("2", LOCKED);
        }
        Auctions.Apply a = mAuctions.apply(m, market.deptid);
        if (a != null && "0".equals(a.state)) {
            return Reply.fail("1", "您已提交申请，无需重新申请");
        }
        if (a != null && "1".equals(a.state)) {
            return Reply.fail("1", "您已获得了参拍权，无需重新申请");
        }
        a = new Auctions.Apply();
        a.merchant = m;
        a.market = market;
        a.businessName = p.get("business_name");
        a.phone = p.get("business_phone");
        mAuctions.applies.put(m.mcid + " " + market.deptid, a);
        return Reply.ok("成功");
    }

    /** 一个市场及本商户的申请状态和各状态车辆数 */
    private JSONObject company(Store.Market market, Store.Merchant m) {
        JSONObject o = market(market);
        Auctions.Apply a = mAuctions.apply(m, market.deptid);
        o.put("state", a == null ? "" : a.state);
        int[] counts = new int[5];
        for (Auctions.Car c : mAuctions.cars.values()) {
            if (c.market == market && c.status >= 0 && c.status < 5) {
                counts[c.status]++;
            }
        }
        o.put("showCount", counts[Auctions.SHOW]);
        o.put("waitCount", counts[Auctions.WAIT]);
        o.put("whileCount", counts[Auctions.AUCTION]);
        o.put("clinchCount", counts[Auctions.SOLD]);
        return o;
    }

    /** 参拍权管理：市场按"已有参拍权在前"排好后分页，每页分成 haved / nohave */
    private JSONObject rights(Map<String, String> p) {
        Store.Merchant m = mAuctions.merchant(p.get("business_id"));
        if (m == null) {
            return Reply.missing("商户");
        }
        int size = PAGE;
        try {
            size = Integer.parseInt(p.get("pageSize"));
        } catch (NumberFormatException ignored) {
        }
        List<Store.Market> sorted = new ArrayList<>();
        for (Store.Market market : mAuctions.markets()) {
            if (mAuctions.hasRight(m, market.deptid)) {
                sorted.add(market);
            }
        }
        for (Store.Market market : mAuctions.markets()) {
            if (!mAuctions.hasRight(m, market.deptid)) {
                sorted.add(market);
            }
        }
        JSONArray haved = new JSONArray();
        JSONArray nohave = new JSONArray();
        for (Store.Market market : page(sorted, pageNo(p), size)) {
            (mAuctions.hasRight(m, market.deptid) ? haved : nohave).add(company(market, m));
        }
        JSONObject entity = new JSONObject(true);
        entity.put("haved", haved);
        entity.put("nohave", nohave);
        return Reply.ok("成功").fluentPut("entity", entity);
    }

    /** 各市场待拍的车；开拍时间只答 start_time（列表的 bean 会把 startTime 也读进它） */
    private JSONObject waitingCars() {
        JSONArray list = new JSONArray();
        for (Auctions.Car c : mAuctions.cars.values()) {
            if (c.status == Auctions.WAIT) {
                list.add(car(c).fluentRemove("startTime"));
            }
        }
        return Reply.ok("成功").fluentPut("entity", new JSONObject().fluentPut("list", list));
    }

    /** 本商户以最高价成交的车 */
    private JSONObject wonCars(Map<String, String> p) {
        Store.Merchant m = mAuctions.merchant(p.get("business_id"));
        if (m == null) {
            return Reply.missing("商户");
        }
        List<Auctions.Car> all = new ArrayList<>();
        for (Auctions.Car c : mAuctions.cars.values()) {
            List<Auctions.Bid> bids = mAuctions.bidsOf(c);
            if (c.status == Auctions.SOLD && !bids.isEmpty() && bids.get(0).merchant == m) {
                all.add(c);
            }
        }
        return carPage(all, p, m);
    }

    /** 本商户出过价的车，按市场和状态 */
    private JSONObject joinedCars(Map<String, String> p) {
        Store.Merchant m = mAuctions.merchant(p.get("business_id"));
        if (m == null) {
            return Reply.missing("商户");
        }
        List<Auctions.Car> all = new ArrayList<>();
        for (Auctions.Car c : mAuctions.cars.values()) {
            boolean joined = false;
            for (Auctions.Bid b : mAuctions.bidsOf(c)) {
                joined |= b.merchant == m;
            }
            if (joined && (Reply.empty(p.get("market_id")) || c.market.deptid.equals(p.get("market_id")))
                    && (Reply.empty(p.get("status")) || String.valueOf(c.status).equals(joinedStatus(p.get("status"))))) {
                all.add(c);
            }
        }
        return carPage(all, p, m);
    }

    /** 我参与的竞拍按 "4" 成交、"7" 流拍 查询 */
    private static String joinedStatus(String status) {
        return "7".equals(status) ? String.valueOf(Auctions.NO_SALE) : status;
    }

    /** 竞拍车辆一页；times 为本商户对该车的出价次数 */
    private JSONObject carPage(List<Auctions.Car> all, Map<String, String> p, Store.Merchant m) {
        JSONArray list = new JSONArray();
        for (Auctions.Car c : page(all, pageNo(p), PAGE)) {
            JSONObject o = car(c);
            int times = 0;
            for (Auctions.Bid b : mAuctions.bidsOf(c)) {
                if (b.merchant == m) {
                    times++;
                }
            }
            o.put("times", times);
            list.add(o);
        }
        JSONObject entity = new JSONObject(true);
        entity.put("total", all.size());
        entity.put("pageCount", (all.size() + PAGE - 1) / PAGE);
        entity.put("list", list);
        return Reply.ok("成功").fluentPut("entity", entity);
    }
}
