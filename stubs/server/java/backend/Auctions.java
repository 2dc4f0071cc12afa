package backend;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * 即时拍的数据（AuctionApi）：拍卖市场沿用 Store.markets（虚拟市场除外），
 * 拍品及其状态和时间、出价、参拍权申请、参拍权、被锁定的商户。
 * 申请一直是待处理，直到市场的操作员批准（decide，测试可调用）。
 */
public class Auctions {

    /** 拍品状态：0 展示，1 待拍，2 在拍，3 流拍，4 成交 */
    public static final int SHOW = 0, WAIT = 1, AUCTION = 2, NO_SALE = 3, SOLD = 4;

    public static class Car {
        public String carId;
        public Store.Market market;
        public String brand;
        public String carSet;
        public String carType;
        /** 万公里 */
        public double mileage;
        /** yyyy-MM-dd */
        public String registrationDate;
        /** 0 手自一体，1 自动挡，2 手动挡 */
        public String transmission = "1";
        public String plateNumber;
        /** 万元 */
        public double startPrice;
        /** 一口价，万元；0 为无 */
        public double onePrice;
        /** 加价幅度，元 */
        public int markupPrice = 1000;
        public String commission = "500";
        public int status;
        /** 开拍、结束时间（毫秒） */
        public long startMillis;
        public long endMillis;
        public String imgUrls;
        public String remark = "";
        /** 其他车辆参数（颜色、排量、环保标准…），按原样放进拍品 JSON */
        public final Map<String, Object> extra = new LinkedHashMap<>();
        /** 检测报告（countck 车况、countjg 结构、countns 内饰，各含 normalSum 等项）；null 为没有报告 */
        public com.alibaba.fastjson.JSONObject report;
    }

    public static class Bid {
        public Car car;
        public Store.Merchant merchant;
        public String businessName;
        /** 万元 */
        public double price;
        public String date;
    }

    public static class Apply {
        public Store.Merchant merchant;
        public Store.Market market;
        public String businessName;
        public String phone;
        /** 0 待处理，1 通过，2 拒绝 */
        public String state = "0";
    }

    /** 市场电话，deptid -> 电话（reference.json 的 auctionMarketTels） */
    public final Map<String, String> marketTels = new LinkedHashMap<>();
    public final Map<String, Car> cars = new LinkedHashMap<>();
    /** 出价，先后顺序 */
    public final List<Bid> bids = new ArrayList<>();
    /** "mcid deptid" -> 申请 */
    public final Map<String, Apply> applies = new LinkedHashMap<>();
    /** 被锁定的商户 mcid */
    public final Set<String> locked = new HashSet<>();

    private final Store mStore;
    private int mSeq = 5000;

    Auctions(Store store) {
        mStore = store;
    }

    /** 参与拍卖的市场（虚拟市场除外） */
    public List<Store.Market> markets() {
        List<Store.Market> list = new ArrayList<>();
        for (Store.Market m : mStore.markets.values()) {
            if (!m.virtual) {
                list.add(m);
            }
        }
        return list;
    }

    /** 新拍品；开拍在 startInSeconds 秒后，结束在 endInSeconds 秒后 */
    public Car addCar(String marketId, String brand, String carSet, String carType, int status,
                      double startPrice, long startInSeconds, long endInSeconds) {
        Car c = new Car();
        c.carId = String.valueOf(++mSeq);
        c.market = mStore.markets.get(marketId);
        c.brand = brand;
        c.carSet = carSet;
        c.carType = carType;
        c.mileage = 3.5;
        c.registrationDate = "2016-05-12";
        c.plateNumber = "鲁A" + mSeq;
        c.status = status;
        c.startPrice = startPrice;
        long now = System.currentTimeMillis();
        c.startMillis = now + startInSeconds * 1000;
        c.endMillis = now + endInSeconds * 1000;
        // 基本参数的代码（颜色 5 黑色、国别/性质/用途/环保标准 1），测试可改
        c.extra.put("color", "5");
        c.extra.put("car_country", "1");
        c.extra.put("car_nature", "1");
        c.extra.put("purpose", "1");
        c.extra.put("environmental_standards", "1");
        cars.put(c.carId, c);
        return c;
    }

    /** 商户：business_id 有的页面传 userid（f_mcid），有的传 f_org_id */
    public Store.Merchant merchant(String businessId) {
        if (businessId == null) {
            return null;
        }
        Store.Merchant m = mStore.merchants.get(businessId);
        if (m != null) {
            return m;
        }
        for (Store.Merchant x : mStore.merchants.values()) {
            if (businessId.equals(x.orgId)) {
                return x;
            }
        }
        return null;
    }

    public Apply apply(Store.Merchant merchant, String marketId) {
        return applies.get(merchant.mcid + " " + marketId);
    }

    public boolean hasRight(Store.Merchant merchant, String marketId) {
        Apply a = merchant == null ? null : apply(merchant, marketId);
        return a != null && "1".equals(a.state);
    }

    /** 市场操作员处理申请（app 里没有，测试可调用）；没有申请时按已批准记下 */
    public void decide(String mcid, String marketId, boolean grant) {
        Apply a = applies.get(mcid + " " + marketId);
        if (a == null) {
            a = new Apply();
            a.merchant = mStore.merchants.get(mcid);
            a.market = mStore.markets.get(marketId);
            applies.put(mcid + " " + marketId, a);
        }
        a.state = grant ? "1" : "2";
    }

    /** 该车的出价，最高的在前 */
    public List<Bid> bidsOf(Car car) {
        List<Bid> list = new ArrayList<>();
        for (int i = bids.size() - 1; i >= 0; i--) {
            if (bids.get(i).car == car) {
                list.add(bids.get(i));
            }
        }
        return list;
    }
}
