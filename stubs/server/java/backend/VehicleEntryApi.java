package backend;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * 车辆录入区域：新增车辆（saveShopCar）、预录入（saveAdvanceCar）、
 * 照片上传（uploadImg.do，multipart）、按车架号查车型（queryCarInfoByVin，数据在 reference.json 的 vins）、
 * 销售记录（saveVehicleSales / queryVehicleSales）、预定（saveCarReserve）、
 * 整备（maintenanace.do 的详情与保存）、整备技师（queryEquipmentInfoApp）。
 * 录入的车辆放进 Store.vehicles（VehicleApi 的列表、详情读它），其余数据在 Store.entries。
 */
public class VehicleEntryApi implements Api {

    public static final String UPLOAD = "/util/upload/uploadImg.do";
    public static final String VIN = "/ixdarel2scplat/hg2sc/devicess.do";
    /** 上传的照片由服务原样发回：GET PHOTOS + 照片名 */
    public static final String PHOTOS = "/photos/";


    private final Store mStore;
    private final Vehicles mVehicles;
    private final VehicleEntries mEntries;
    private String mServerUrl = "";

    public VehicleEntryApi(Store store) {
        mStore = store;
        mVehicles = store.vehicles;
        mEntries = store.entries;
    }

    @Override
    public void register(BackendServer server) {
        mServerUrl = server.url();
        server.on(VehicleApi.CARIN, this, "saveShopCar", "saveAdvanceCar", "saveCarReserve");
        server.on(VehicleApi.CAROUT, this, "saveVehicleSales", "queryVehicleSales");
        server.on(VehicleApi.MAINTAIN, this, "queryVehicleMainDetailSecord", "saveVehicleMainInfoSecord",
                "queryInVehicleMainInfo", "queryOutVehicleMainInfo", "saveVehicleMainInfo");
        server.on(VehicleApi.HTVEHICLE, this, "queryEquipmentInfoApp");
        server.on(VIN, this, "queryCarInfoByVin");
        server.on(UPLOAD, this, "*");
    }

    @Override
    public JSONObject handle(String path, String reqCode, Map<String, String> p) {
        if (UPLOAD.equals(path)) {
            return upload(p);
        }
        if ("queryCarInfoByVin".equals(reqCode)) {
            return carByVin(p.get("vin"));
        }
        String orgId = p.get("f_org_id");
        if (Reply.empty(orgId)) {
            return Reply.missing("f_org_id");
        }
        switch (reqCode) {
            case "saveShopCar":
                return saveCar(orgId, p, false);
            case "saveAdvanceCar":
                return saveCar(orgId, p, true);
            case "saveCarReserve":
                return saveReserve(orgId, p);
            case "saveVehicleSales":
                return saveSale(orgId, p);
            case "queryVehicleSales":
                return querySale(orgId, p.get("f_dvid"));
            case "queryVehicleMainDetailSecord":
                return maintenanceDetail(orgId, p.get("f_dvid"));
            case "queryInVehicleMainInfo":
            case "queryOutVehicleMainInfo":
                return maintenanceInfo(orgId, p.get("f_dvid"));
            case "saveVehicleMainInfoSecord":
            case "saveVehicleMainInfo":
                return saveMaintenance(orgId, p);
            case "queryEquipmentInfoApp":
                return technicians(orgId);
            default:
                throw new IllegalArgumentException(reqCode);
        }
    }

    // ---- 新增、预录入 ----

    private static final String[][] REQUIRED = {{"f_brand", "品牌"}, {"f_carset", "车系"}, {"f_cartype", "车型"},
            {"f_identify_number", "车架号"}, {"f_useproperty", "使用性质"}, {"f_vehicletype", "车辆类型"},
            {"f_color", "车辆颜色"}, {"f_gear_mode", "变速方式"}, {"f_mileage", "行驶里程"}, {"f_price", "预售价"}};

    private JSONObject saveCar(String orgId, Map<String, String> p, boolean advance) {
        Store.Merchant merchant = mVehicles.merchantByOrg(orgId);
        if (merchant == null) {
            return Reply.fail("1", "商户不存在");
        }
        for (String[] r : REQUIRED) {
            if (Reply.empty(p.get(r[0]))) {
                return Reply.fail("3", r[1] + "不能为空");
            }
        }
        if (!p.get("f_identify_number").trim().toUpperCase().matches("[A-HJ-NPR-Z0-9]{17}")) {
            return Reply.fail("1", "车架号格式不正确");
        }
        if (advance && Reply.empty(p.get("host_addr"))) {
            return Reply.fail("1", "缺少关键信息，请联系管理员");
        }
        if (!advance && (Reply.empty(p.get("imageArray")) || Reply.empty(p.get("f_drivinglicense")))) {
            return Reply.fail("1", "请上传车辆照片和行驶证照片");
        }
        for (Vehicles.Car car : mVehicles.ofOrg(orgId)) {
            if (car.get("f_identify_number").equalsIgnoreCase(p.get("f_identify_number").trim())
                    && !Vehicles.SOLD.equals(car.status)) {
                return Reply.fail("1", "该车架号的车辆已在库");
            }
        }
        Map<String, String> fields = new LinkedHashMap<>(p);
        fields.remove("reqCode");
        fields.put("f_identify_number", p.get("f_identify_number").trim().toUpperCase());
        Vehicles.Car car = mVehicles.add(merchant, fields);
        car.advance = advance;
        return Reply.ok("保存成功").fluentPut("f_dvid", car.dvid);
    }

    // ---- 照片 ----

    /** multipart 里的 file：存下字节，答复照片的地址（files[0].url） */
    private JSONObject upload(Map<String, String> p) {
        String body = p.get(BackendServer.MULTIPART);
        if (body == null) {
            return Reply.fail("1", "没有上传文件");
        }
        int head = body.indexOf("filename=\"");
        int headEnd = body.indexOf("\r\n\r\n", head);
        if (head < 0 || headEnd < 0) {
            return Reply.fail("1", "没有上传文件");
        }
        String fileName = body.substring(head + 10, body.indexOf('"', head + 10));
        String boundary = body.substring(0, body.indexOf("\r\n"));
        int end = body.indexOf("\r\n" + boundary, headEnd);
        byte[] bytes = body.substring(headEnd + 4, end < 0 ? body.length() : end).getBytes(StandardCharsets.ISO_8859_1);
        if (bytes.length == 0) {
            return Reply.fail("1", "上传的文件为空");
        }
        VehicleEntries.Photo photo = new VehicleEntries.Photo();
        photo.name = mStore.nextId() + suffix(fileName);
        photo.fileName = fileName;
        photo.contentType = "image/jpeg";
        photo.bytes = bytes;
        mEntries.photos.put(photo.name, photo);

        JSONObject file = new JSONObject(true);
        file.put("name", fileName);
        file.put("size", bytes.length);
        file.put("url", mServerUrl + PHOTOS + photo.name);
        JSONArray files = new JSONArray();
        files.add(file);
        // 成功的应答没有 errCode（PictrueSelActivity、AddImgYlrActivity 以此判断成功）
        JSONObject r = new JSONObject(true);
        r.put("files", files);
        return r;
    }

    private static String suffix(String fileName) {
        int dot = fileName.lastIndexOf('.');
        return dot < 0 ? ".jpg" : fileName.substring(dot);
    }

    // ---- 车架号查车型 ----

    private JSONObject carByVin(String vin) {
        JSONObject r = new JSONObject(true);
        JSONObject vins = mStore.reference.getJSONObject("vins");
        JSONObject info = vin == null || vins == null ? null : vins.getJSONObject(vin.trim().toUpperCase());
        if (info == null) {
            r.put("status", "0");
            r.put("error_msg", "未查询到该车架号的车辆信息");
            return r;
        }
        JSONArray list = new JSONArray();
        list.add(info);
        r.put("status", "1");
        r.put("modelInfo", list);
        return r;
    }

    // ---- 销售 ----

    private Vehicles.Car own(String orgId, String dvid) {
        Vehicles.Car car = dvid == null ? null : mVehicles.cars.get(dvid);
        if (car == null || car.merchant == null || !car.merchant.orgId.equals(orgId) || car.advance) {
            return null;
        }
        return car;
    }

    private JSONObject saveSale(String orgId, Map<String, String> p) {
        Vehicles.Car car = own(orgId, p.get("f_dvid"));
        if (car == null) {
            return Reply.fail("1", "车辆不存在");
        }
        String price = p.get("f_dealprice");
        if (Reply.empty(price) || !price.trim().matches("\\d+(\\.\\d{1,2})?")) {
            return Reply.fail("1", "成交价格式不正确");
        }
        Map<String, String> sale = mEntries.sales.get(car.dvid);
        if (sale == null) {
            sale = new LinkedHashMap<>();
            sale.put("f_vsid", mStore.nextId());
            mEntries.sales.put(car.dvid, sale);
        }
        for (Map.Entry<String, String> e : p.entrySet()) {
            if (!"reqCode".equals(e.getKey()) && !"f_vsid".equals(e.getKey())) {
                sale.put(e.getKey(), e.getValue());
            }
        }
        if (Reply.empty(sale.get("f_dealdate"))) {
            sale.put("f_dealdate", new SimpleDateFormat("yyyy-MM-dd").format(new Date()));
        }
        if (Vehicles.SOLD.equals(car.status)) {
            car.dealPrice = price.trim();
        } else {
            car.sell(price.trim(), System.currentTimeMillis());
        }
        return Reply.ok("保存成功");
    }

    /** 销售记录：ModelDetail / EditingOutInfo 的平铺字段，外加 mainlist（车辆） */
    private JSONObject querySale(String orgId, String dvid) {
        Vehicles.Car car = own(orgId, dvid);
        if (car == null) {
            return Reply.fail("1", "车辆不存在");
        }
        // 在库的车还没有销售记录：答车辆本身，销售各项为空
        Map<String, String> sale = mEntries.sales.getOrDefault(car.dvid, new LinkedHashMap<String, String>());
        JSONObject r = Reply.ok("查询成功");
        String[] keys = {"f_vsid", "f_dealprice", "f_dealdate", "f_transfercost", "f_othercost", "f_commission",
                "f_desc", "f_customername", "f_phone", "f_idcard", "f_customeraddress", "f_customertype",
                "f_saletype", "f_saleman", "f_deposit", "f_paymethod", "f_insurance", "f_payer", "f_bank",
                "f_cardno", "f_otheraccount", "f_source", "location_d"};
        for (String key : keys) {
            r.put(key, sale.get(key) == null ? "" : sale.get(key));
        }
        r.put("location_p", regionName(sale.get("location_p")));
        r.put("location_c", regionName(sale.get("location_c")));
        r.put("location_a", regionName(sale.get("location_a")));
        r.put("f_dvid", car.dvid);
        r.put("f_brand", car.get("f_brand"));
        r.put("f_carset", car.get("f_carset"));
        r.put("f_cartype", car.get("f_cartype"));
        r.put("f_carname", car.carName());
        r.put("f_price", car.get("f_price"));
        r.put("img_url", car.get("imageArray"));
        r.put("f_status", car.status);
        JSONObject main = new JSONObject(true);
        main.put("f_dvid", car.dvid);
        main.put("f_carname", car.carName());
        main.put("f_plate_number", car.get("f_plate_number"));
        main.put("f_registerdate", car.get("f_registerdate"));
        main.put("img_url", car.get("imageArray"));
        r.put("mainlist", main);
        return r;
    }

    /** 省、市、区的代码换成名称（参考数据里的行政区划）；认不出的原样 */
    private String regionName(String code) {
        if (Reply.empty(code)) {
            return "";
        }
        JSONArray regions = AccountApi.regions(mStore.reference.getJSONArray("provinces"), "0", "", 1);
        for (int i = 0; i < regions.size(); i++) {
            if (code.equals(regions.getJSONObject(i).getString("id"))) {
                return regions.getJSONObject(i).getString("name");
            }
        }
        return code;
    }

    // ---- 预定 ----

    private JSONObject saveReserve(String orgId, Map<String, String> p) {
        Vehicles.Car car = own(orgId, p.get("f_dvid"));
        JSONObject r = new JSONObject(true);
        // ReserveActivity 把 errCode 当整数读
        if (car == null || Vehicles.SOLD.equals(car.status)) {
            r.put("errCode", 1);
            r.put("message", "车辆不存在或已售出");
            return r;
        }
        if (Reply.empty(p.get("f_clientId")) || Reply.empty(p.get("f_reservePrice")) || Reply.empty(p.get("f_earnest"))) {
            r.put("errCode", 3);
            r.put("message", "请填写预定客户、预定价格和定金");
            return r;
        }
        Map<String, String> reserve = new LinkedHashMap<>(p);
        reserve.remove("reqCode");
        mEntries.reserves.put(car.dvid, reserve);
        r.put("errCode", 0);
        r.put("message", "预定成功");
        return r;
    }

    // ---- 整备 ----

    private VehicleEntries.Maintenance maintenance(Vehicles.Car car) {
        VehicleEntries.Maintenance m = mEntries.maintenances.get(car.dvid);
        if (m == null) {
            m = new VehicleEntries.Maintenance();
            m.vmid = mStore.nextId();
            mEntries.maintenances.put(car.dvid, m);
        }
        return m;
    }

    private JSONObject maintenanceEntity(Vehicles.Car car) {
        VehicleEntries.Maintenance m = maintenance(car);
        JSONObject e = new JSONObject(true);
        e.put("f_dvid", car.dvid);
        e.put("f_vmid", m.vmid);
        e.put("f_org_id", car.merchant.orgId);
        e.put("f_mcid", car.merchant.mcid);
        e.put("f_carname", car.carName());
        e.put("f_brand", car.get("f_brand"));
        e.put("f_carset", car.get("f_carset"));
        e.put("f_cartype", car.get("f_cartype"));
        e.put("f_plate_number", car.get("f_plate_number"));
        e.put("f_registerdate", car.get("f_registerdate"));
        e.put("f_mileage", toInt(car.get("f_mileage")));
        e.put("f_statusName", Vehicles.SOLD.equals(car.status) ? "已售" : "在售");
        e.put("stockDays", car.stockDays());
        e.put("img_url", car.get("imageArray"));
        e.put("f_maintenancestat", car.maintenanceStat);
        m.putNames(e, mStore);
        e.put("f_servicestatus", m.servicestatus);
        e.put("f_startdate", m.startdate);
        e.put("f_enddate", m.enddate);
        e.put("f_editor", m.editor);
        e.put("f_eqid", m.editorId);
        e.put("f_desc", m.desc);
        e.put("info_desc", m.desc);
        JSONArray list = new JSONArray();
        for (int i = 0; i < m.items.size(); i++) {
            JSONObject item = m.items.getJSONObject(i).clone();
            item.put("f_dvid", car.dvid);
            item.put("detail_desc", item.getString("f_desc"));
            list.add(item);
        }
        e.put("list", list);
        int all = m.allcost();
        e.put("allcost", all);
        e.put("fee", String.valueOf(all));
        return e;
    }

    private JSONObject maintenanceDetail(String orgId, String dvid) {
        Vehicles.Car car = own(orgId, dvid);
        if (car == null) {
            return Reply.fail("1", "车辆不存在");
        }
        JSONArray entity = new JSONArray();
        entity.add(maintenanceEntity(car));
        return Reply.ok("查询成功").fluentPut("entity", entity);
    }

    private JSONObject maintenanceInfo(String orgId, String dvid) {
        return maintenanceDetail(orgId, dvid);
    }

    private JSONObject saveMaintenance(String orgId, Map<String, String> p) {
        Vehicles.Car car = own(orgId, p.get("f_dvid"));
        if (car == null) {
            return Reply.fail("1", "车辆不存在");
        }
        String stat = p.get("f_maintenancestat");
        if (stat != null && !stat.matches("[123]")) {
            return Reply.fail("1", "整备状态不正确");
        }
        JSONArray items;
        try {
            items = Reply.empty(p.get("items")) ? new JSONArray() : JSON.parseArray(p.get("items"));
        } catch (RuntimeException e) {
            return Reply.fail("1", "整备项目格式不正确");
        }
        VehicleEntries.Maintenance m = maintenance(car);
        // 删除
        String del = p.get("del_vmdid");
        if (!Reply.empty(del)) {
            for (String vmdid : del.split(";")) {
                for (int i = m.items.size() - 1; i >= 0; i--) {
                    if (vmdid.trim().equals(m.items.getJSONObject(i).getString("f_vmdid"))) {
                        m.items.remove(i);
                    }
                }
            }
        }
        // 修改已有的项，新增没有 f_vmdid 的项
        for (int i = 0; i < items.size(); i++) {
            JSONObject in = items.getJSONObject(i);
            JSONObject item = null;
            String vmdid = in.getString("f_vmdid");
            for (int j = 0; !Reply.empty(vmdid) && j < m.items.size(); j++) {
                if (vmdid.equals(m.items.getJSONObject(j).getString("f_vmdid"))) {
                    item = m.items.getJSONObject(j);
                }
            }
            if (item == null) {
                item = new JSONObject(true);
                item.put("f_vmdid", mStore.nextId());
                m.items.add(item);
            }
            item.put("f_item", in.getString("f_item"));
            item.put("f_cost", in.getString("f_cost"));
            item.put("f_desc", in.getString("f_desc") != null ? in.getString("f_desc") : in.getString("detail_desc"));
        }
        if (stat != null) {
            car.maintenanceStat = stat;
        }
        if (p.get("f_servicestatus") != null) {
            m.servicestatus = p.get("f_servicestatus");
        }
        if (p.get("f_startdate") != null) {
            m.startdate = p.get("f_startdate");
        }
        if (p.get("f_enddate") != null) {
            m.enddate = p.get("f_enddate");
        }
        if (p.get("f_mainteneditorid") != null) {
            m.editorId = p.get("f_mainteneditorid");
        }
        if (p.get("f_editor") != null) {
            m.editor = p.get("f_editor");
        }
        if (p.get("f_desc") != null) {
            m.desc = p.get("f_desc");
        }
        return Reply.ok("保存成功");
    }

    /** 整备技师：本商户的员工 */
    private JSONObject technicians(String orgId) {
        JSONArray list = new JSONArray();
        for (Store.User u : mStore.users.values()) {
            if (u.merchant != null && u.merchant.orgId.equals(orgId)) {
                JSONObject item = new JSONObject(true);
                item.put("f_eqid", u.f_id);
                item.put("f_eqname", u.username);
                item.put("f_eqtel", u.phone);
                list.add(item);
            }
        }
        return Reply.ok("查询成功").fluentPut("entity", list).fluentPut("flag", "0");
    }

    private static int toInt(String s) {
        try {
            return (int) Double.parseDouble(s.trim());
        } catch (RuntimeException e) {
            return 0;
        }
    }
}
