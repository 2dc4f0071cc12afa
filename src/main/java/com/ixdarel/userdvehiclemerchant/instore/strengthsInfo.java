/*
 * Records a vehicle's equipment features as 24 independent String fields, one per feature such as
 * ABS, cruise control or fog lamps, each with exactly one getter and one setter. Values are stored
 * and returned unchanged with no check of their content, so any string, including null, is
 * accepted. It sits in the instore package rather than instore.bean beside the other beans, and
 * unlike VehicleDeatilsInfo it is not Serializable.
 */
package com.ixdarel.userdvehiclemerchant.instore;

public class strengthsInfo {

    /**
     * Each feature is a String rather than a boolean, so presence or absence is whatever text the
     * caller stores, and the field reads null until set.
     */
    private String db_inducedwiper;//雨刷器
    private String db_stablectrl;//稳定控制
    private String db_towingctrl;//牵引力控制系统
    /**
     * Like every field here it is independent: setting one feature never changes another.
     */
    private String db_cdsupport;//CD支持
    private String db_engine_secure;//发动机防盗
    private String db_foglamp;//前雾灯
    private String db_abs;//防抱死
    private String db_elecdormer;//电动天窗
    private String db_aluminumalloy_wheel;//铝合金轮辋
    private String db_carphone;//车载电话
    private String db_rearwiper;//后雨刷
    private String db_rearmirror4elec;//后视镜电动调节
    private String db_speedcruise;//定速巡航
    private String db_facadesuite;//外观包围
    private String db_seatadjust;//座椅高低
    private String db_brakeassist;//刹车辅助
    private String db_lampadjust;//大灯高度调节
    private String db_multsteeringwheel;//多功能方向盘
    private String db_carpc;//车载电脑
    private String db_skinsteeringwheel;//真皮方向盘
    private String db_insulatglass;//隔音玻璃
    private String db_prevent_clamphand;//预防夹手
    private String db_tyremonitor;//胎压监测
    /**
     * Covers EBD/CBC-type systems under a single field, so they share one stored value.
     */
    private String db_brakeallotted;//动力分配系统-EBD/CBC等

    /**
     * Accessors follow a different order from the fields, so finding a pair means searching by
     * name rather than position.
     */
    public String getDb_inducedwiper() {
        return db_inducedwiper;
    }

    public void setDb_inducedwiper(String db_inducedwiper) {
        this.db_inducedwiper = db_inducedwiper;
    }

    public String getDb_stablectrl() {
        return db_stablectrl;
    }

    public void setDb_stablectrl(String db_stablectrl) {
        this.db_stablectrl = db_stablectrl;
    }

    /**
     * The getter and setter for db_prevent_clamphand appear early here though its field is
     * declared near the end.
     */
    public String getDb_prevent_clamphand() {
        return db_prevent_clamphand;
    }

    public void setDb_prevent_clamphand(String db_prevent_clamphand) {
        this.db_prevent_clamphand = db_prevent_clamphand;
    }

    public String getDb_towingctrl() {
        return db_towingctrl;
    }

    public void setDb_towingctrl(String db_towingctrl) {
        this.db_towingctrl = db_towingctrl;
    }

    public String getDb_cdsupport() {
        return db_cdsupport;
    }

    public void setDb_cdsupport(String db_cdsupport) {
        this.db_cdsupport = db_cdsupport;
    }

    public String getDb_engine_secure() {
        return db_engine_secure;
    }

    public void setDb_engine_secure(String db_engine_secure) {
        this.db_engine_secure = db_engine_secure;
    }

    public String getDb_insulatglass() {
        return db_insulatglass;
    }

    public void setDb_insulatglass(String db_insulatglass) {
        this.db_insulatglass = db_insulatglass;
    }

    public String getDb_brakeassist() {
        return db_brakeassist;
    }

    public void setDb_brakeassist(String db_brakeassist) {
        this.db_brakeassist = db_brakeassist;
    }

    public String getDb_foglamp() {
        return db_foglamp;
    }

    public void setDb_foglamp(String db_foglamp) {
        this.db_foglamp = db_foglamp;
    }

    public String getDb_seatadjust() {
        return db_seatadjust;
    }

    public void setDb_seatadjust(String db_seatadjust) {
        this.db_seatadjust = db_seatadjust;
    }


    /**
     * Same for db_brakeallotted, declared last among the fields.
     */
    public String getDb_brakeallotted() {
        return db_brakeallotted;
    }

    public void setDb_brakeallotted(String db_brakeallotted) {
        this.db_brakeallotted = db_brakeallotted;
    }

    public String getDb_lampadjust() {
        return db_lampadjust;
    }

    public void setDb_lampadjust(String db_lampadjust) {
        this.db_lampadjust = db_lampadjust;
    }


    /**
     * Returns the stored string as is, null when unset, with no default supplied.
     */
    public String getDb_abs() {
        return db_abs;
    }

    public void setDb_abs(String db_abs) {
        this.db_abs = db_abs;
    }

    public String getDb_tyremonitor() {
        return db_tyremonitor;
    }

    public void setDb_tyremonitor(String db_tyremonitor) {
        this.db_tyremonitor = db_tyremonitor;
    }

    public String getDb_elecdormer() {
        return db_elecdormer;
    }

    public void setDb_elecdormer(String db_elecdormer) {
        this.db_elecdormer = db_elecdormer;
    }

    public String getDb_multsteeringwheel() {
        return db_multsteeringwheel;
    }

    public void setDb_multsteeringwheel(String db_multsteeringwheel) {
        this.db_multsteeringwheel = db_multsteeringwheel;
    }

    public String getDb_carpc() {
        return db_carpc;
    }

    public void setDb_carpc(String db_carpc) {
        this.db_carpc = db_carpc;
    }


    public String getDb_aluminumalloy_wheel() {
        return db_aluminumalloy_wheel;
    }

    public void setDb_aluminumalloy_wheel(String db_aluminumalloy_wheel) {
        this.db_aluminumalloy_wheel = db_aluminumalloy_wheel;
    }

    public String getDb_skinsteeringwheel() {
        return db_skinsteeringwheel;
    }

    public void setDb_skinsteeringwheel(String db_skinsteeringwheel) {
        this.db_skinsteeringwheel = db_skinsteeringwheel;
    }

    public String getDb_carphone() {
        return db_carphone;
    }

    public void setDb_carphone(String db_carphone) {
        this.db_carphone = db_carphone;
    }


    /**
     * Rear wiper is its own field, separate from db_inducedwiper, so the two can be set
     * differently.
     */
    public String getDb_rearwiper() {
        return db_rearwiper;
    }

    public void setDb_rearwiper(String db_rearwiper) {
        this.db_rearwiper = db_rearwiper;
    }

    public String getDb_rearmirror4elec() {
        return db_rearmirror4elec;
    }

    public void setDb_rearmirror4elec(String db_rearmirror4elec) {
        this.db_rearmirror4elec = db_rearmirror4elec;
    }

    public String getDb_speedcruise() {
        return db_speedcruise;
    }

    public void setDb_speedcruise(String db_speedcruise) {
        this.db_speedcruise = db_speedcruise;
    }

    public String getDb_facadesuite() {
        return db_facadesuite;
    }

    /**
     * Last accessor pair; a new feature needs its own field plus getter and setter, as nothing
     * here is generic or map-based.
     */
    public void setDb_facadesuite(String db_facadesuite) {
        this.db_facadesuite = db_facadesuite;
    }
}
