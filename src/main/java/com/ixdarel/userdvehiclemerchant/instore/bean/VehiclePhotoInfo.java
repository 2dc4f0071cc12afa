/*
 * Holds the photo set for one vehicle as string fields, one group per body area, plus the company
 * id and a creation time. Twelve areas have two fields each, a plain one and a matching one ending
 * in _name, stored independently with no link kept between them; plate alone has no _name partner.
 * Each of the 27 fields has exactly one getter and one setter, listed in a different order from
 * the fields.
 */
package com.ixdarel.userdvehiclemerchant.instore.bean;

public class VehiclePhotoInfo {
    /**
     * Paired with headlamp_name further down; setting one leaves the other unchanged.
     */
    private String headlamp; //头灯
    /**
     * Stored as a String, matching the type of f_org_id in InStoreVehicleListInfo and
     * VehicleDeatilsInfo.
     */
    private String f_org_id; //公司代码
    private String tyre; //轮胎
    /**
     * The _name fields from here to reatseat_name mirror the plain fields declared further down,
     * and the two lists are not in the same order.
     */
    private String front_name; //前脸
    private String rightrear_name; //右后车身
    private String leftfront_name; //左前车身
    private String doorplank_name; //门板
    private String rear_name; //车尾
    /**
     * tyre_name through console_name carry no inline comment; each matches the plain field with
     * the same stem.
     */
    private String tyre_name;
    private String headlamp_name;
    private String taillamp_name;
    private String engineroom_name;
    private String console_name;
    private String console;
    /**
     * trunk and trunk_name share the same comment, yet the code treats them as two separate
     * strings.
     */
    private String trunk;  //后备箱
    private String trunk_name; //后备箱
    private String reatseat_name; //后排座椅
    /**
     * rightrear, like doorplank and console, has no inline comment; its partner is rightrear_name.
     */
    private String rightrear;
    private String reatseat; //后排座椅
    private String leftfront; //左前车身
    private String doorplank;
    private String rear; //车尾
    /**
     * The only area with no _name partner, so any code walking area pairs must handle it apart.
     */
    private String plate; //车牌
    private String engineroom;  //引擎盖
    private String taillamp; //尾灯
    /**
     * A String here, while f_createtime in the other vehicle beans is a long, so moving a time
     * between them needs parsing or formatting.
     */
    private String create_time; //创建时间
    private String front; //前脸

    public String getHeadlamp() {
        return headlamp;
    }

    public void setHeadlamp(String headlamp) {
        this.headlamp = headlamp;
    }

    public String getF_org_id() {
        return f_org_id;
    }

    public void setF_org_id(String f_org_id) {
        this.f_org_id = f_org_id;
    }

    public String getDoorplank() {
        return doorplank;
    }

    public void setDoorplank(String doorplank) {
        this.doorplank = doorplank;
    }

    public String getTyre() {
        return tyre;
    }

    public void setTyre(String tyre) {
        this.tyre = tyre;
    }

    public String getLeftfront() {
        return leftfront;
    }

    public void setLeftfront(String leftfront) {
        this.leftfront = leftfront;
    }

    public String getFront_name() {
        return front_name;
    }

    public void setFront_name(String front_name) {
        this.front_name = front_name;
    }

    public String getRightrear_name() {
        return rightrear_name;
    }

    public void setRightrear_name(String rightrear_name) {
        this.rightrear_name = rightrear_name;
    }

    public String getLeftfront_name() {
        return leftfront_name;
    }

    public void setLeftfront_name(String leftfront_name) {
        this.leftfront_name = leftfront_name;
    }

    public String getDoorplank_name() {
        return doorplank_name;
    }

    public void setDoorplank_name(String doorplank_name) {
        this.doorplank_name = doorplank_name;
    }

    public String getRear_name() {
        return rear_name;
    }

    public void setRear_name(String rear_name) {
        this.rear_name = rear_name;
    }

    public String getTyre_name() {
        return tyre_name;
    }

    public void setTyre_name(String tyre_name) {
        this.tyre_name = tyre_name;
    }

    public String getHeadlamp_name() {
        return headlamp_name;
    }

    public void setHeadlamp_name(String headlamp_name) {
        this.headlamp_name = headlamp_name;
    }

    public String getEngineroom() {
        return engineroom;
    }

    public void setEngineroom(String engineroom) {
        this.engineroom = engineroom;
    }

    public String getTrunk_name() {
        return trunk_name;
    }

    public void setTrunk_name(String trunk_name) {
        this.trunk_name = trunk_name;
    }

    public String getRightrear() {
        return rightrear;
    }

    public void setRightrear(String rightrear) {
        this.rightrear = rightrear;
    }

    /**
     * There is no getPlate_name, because no plate_name field exists.
     */
    public String getPlate() {
        return plate;
    }

    public void setPlate(String plate) {
        this.plate = plate;
    }

    public String getRear() {
        return rear;
    }

    public void setRear(String rear) {
        this.rear = rear;
    }

    public String getConsole_name() {
        return console_name;
    }

    public void setConsole_name(String console_name) {
        this.console_name = console_name;
    }

    public String getEngineroom_name() {
        return engineroom_name;
    }

    public void setEngineroom_name(String engineroom_name) {
        this.engineroom_name = engineroom_name;
    }

    public String getFront() {
        return front;
    }

    public void setFront(String front) {
        this.front = front;
    }

    public String getReatseat() {
        return reatseat;
    }

    public void setReatseat(String reatseat) {
        this.reatseat = reatseat;
    }

    public String getTaillamp_name() {
        return taillamp_name;
    }

    public void setTaillamp_name(String taillamp_name) {
        this.taillamp_name = taillamp_name;
    }

    public String getConsole() {
        return console;
    }

    public void setConsole(String console) {
        this.console = console;
    }

    public String getTrunk() {
        return trunk;
    }

    public void setTrunk(String trunk) {
        this.trunk = trunk;
    }

    public String getTaillamp() {
        return taillamp;
    }

    public void setTaillamp(String taillamp) {
        this.taillamp = taillamp;
    }

    /**
     * Returned as stored, with no date parsing.
     */
    public String getCreate_time() {
        return create_time;
    }

    public void setCreate_time(String create_time) {
        this.create_time = create_time;
    }

    public String getReatseat_name() {
        return reatseat_name;
    }

    public void setReatseat_name(String reatseat_name) {
        this.reatseat_name = reatseat_name;
    }
}
