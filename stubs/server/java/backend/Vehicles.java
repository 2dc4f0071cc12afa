/*
 * Keeps an in-memory vehicle inventory keyed by ids from Store.nextId, plus per-organisation
 * stock-warning settings that warning creates on first lookup. add copies the given fields into a
 * new Car, while ofOrg and merchantByOrg scan linearly by orgId. yearsSince tries three date
 * patterns in turn and returns -1 when none of them parses.
 */
package backend;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * 车辆区域的数据：商户的库存车辆（含预录入车辆）和各商户的库存预警设置。
 * 录入车辆的请求（saveShopCar / saveAdvanceCar）用 add 放进来；测试也可以直接 add。
 * 车辆的录入字段按请求参数原样存在 fields 里（f_carbrandid、f_brand、f_carsetid、f_carset、f_cartype、
 * f_plate_number、f_identify_number、f_registerdate、f_mileage、f_price、f_gear_mode、f_color、f_vehicletype、
 * imageArray …），状态另存在字段里。
 */
public class Vehicles {

    /** 状态：在售 */
    public static final String ON_SALE = "0";
    /** 状态：已售 */
    public static final String SOLD = "1";

    public static class Car {
        public String dvid;
        public Store.Merchant merchant;
        /** 0 在售，1 已售 */
        public String status = ON_SALE;
        /** 预录入车辆（还未正式入库） */
        public boolean advance;
        /** 上架 */
        public boolean added;
        /** 加入车辆联盟 */
        public boolean alliance;
        /** 入库时间（毫秒） */
        public long createTime = System.currentTimeMillis();
        /** 售出时间（毫秒），未售为 0 */
        public long dealTime;
        public String dealPrice;
        /** 整备状态：1 未整备，2 整备中，3 整备完成 */
        public String maintenanceStat = "1";
        /** 录入字段，按请求参数原样 */
        public final Map<String, String> fields = new LinkedHashMap<>();

        public String get(String key) {
            String v = fields.get(key);
            return v == null ? "" : v;
        }

        /** 库龄：入库到今天的天数 */
        public int stockDays() {
            return (int) ((System.currentTimeMillis() - createTime) / (24L * 3600 * 1000));
        }

        public String carName() {
            String name = (get("f_brand") + " " + get("f_cartype")).trim();
            return name.isEmpty() ? get("f_carset") : name;
        }

        /** 售出（测试或销售区域调用） */
        public void sell(String price, long time) {
            status = SOLD;
            dealPrice = price;
            dealTime = time;
        }
    }

    /** 库存预警设置 */
    public static class Warning {
        public String waid;
        /** 0 关闭，1 开启 */
        public String ison = "0";
        /** 天数，未设置为 "" */
        public String days = "";
    }

    private final Store mStore;
    /** f_dvid -> 车辆，按录入顺序 */
    public final Map<String, Car> cars = new LinkedHashMap<>();
    /** f_org_id -> 库存预警设置 */
    public final Map<String, Warning> warnings = new LinkedHashMap<>();

    public Vehicles(Store store) {
        mStore = store;
    }

    /** 录入一辆车：fields 为录入字段 */
    public Car add(Store.Merchant merchant, Map<String, String> fields) {
        Car car = new Car();
        car.dvid = mStore.nextId();
        car.merchant = merchant;
        car.fields.putAll(fields);
        cars.put(car.dvid, car);
        return car;
    }

    /** 某商户（按 f_org_id）的车辆 */
    public List<Car> ofOrg(String orgId) {
        List<Car> list = new ArrayList<>();
        for (Car car : cars.values()) {
            if (car.merchant != null && car.merchant.orgId.equals(orgId)) {
                list.add(car);
            }
        }
        return list;
    }

    public Warning warning(String orgId) {
        Warning w = warnings.get(orgId);
        if (w == null) {
            w = new Warning();
            w.waid = mStore.nextId();
            warnings.put(orgId, w);
        }
        return w;
    }

    public Store.Merchant merchantByOrg(String orgId) {
        for (Store.Merchant m : mStore.merchants.values()) {
            if (m.orgId.equals(orgId)) {
                return m;
            }
        }
        return null;
    }

    /** 注册日期到今天的整年数；没有或认不出时为 -1 */
    public static int yearsSince(String date) {
        if (date == null || date.trim().isEmpty()) {
            return -1;
        }
        String[] patterns = {"yyyy-MM-dd", "yyyy-MM", "yyyy"};
        for (String pattern : patterns) {
            try {
                Date d = new SimpleDateFormat(pattern).parse(date.trim());
                Calendar from = Calendar.getInstance();
                from.setTime(d);
                Calendar now = Calendar.getInstance();
                int years = now.get(Calendar.YEAR) - from.get(Calendar.YEAR);
                if (now.get(Calendar.DAY_OF_YEAR) < from.get(Calendar.DAY_OF_YEAR)) {
                    years--;
                }
                return years;
            } catch (ParseException e) {
                // 试下一种格式
            }
        }
        return -1;
    }
}
