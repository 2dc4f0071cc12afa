/*
 * Carries one vehicle photo upload as plain string fields: thirteen image fields, twelve matching
 * label fields ending in _name, plus f_org_id and create_time. Every field has a getter and a
 * setter that store or return the reference unchanged. There is no validation, conversion or
 * default, so unset fields read back as null. Callers fill the object field by field, and nothing
 * ties an image to its label.
 */
package com.ixdarel.userdvehiclemerchant.instore;

/**
 * 车辆图片上传用的数据类
 */
public class UploadPhotoInfo {

    /**
     * tyre : base64
     * engineroom : base64
     * headlamp : base64
     * taillamp : base64
     * front : base64
     * rear : base64
     * console : base64
     * reatseat : base64
     * trunk : base64
     * plate : base64
     * doorplank : base64
     * leftfront : base64
     * rightrear : base64
     * tyre_name : 轮胎照
     * engineroom_name : 发动机仓照
     * headlamp_name : 车前部照
     * taillamp_name : 车后部照
     * front_name : 副驾驶位照
     * rear_name : 驾驶位照
     * console_name : 中控台照
     * reatseat_name : 后排照
     * trunk_name : 后备箱照
     * doorplank_name : 车门照
     * leftfront_name : 左前方照
     * rightrear_name : 右后方照
     */
    private String f_org_id;
    /**
     * Each image field, from tyre to rightrear, holds one photo's encoded data as a string. The
     * class never checks or decodes it, so empty, null or very large strings are kept as given.
     */
    private String tyre;
    private String engineroom;
    private String headlamp;
    private String taillamp;
    private String front;
    private String rear;
    private String console;
    private String reatseat;
    private String trunk;
    /**
     * plate is the only image field with no _name counterpart, so any label for it has to travel
     * outside this class.
     */
    private String plate;
    /**
     * Kept as free text; no format is parsed or enforced here.
     */
    private String create_time;
    private String doorplank;
    private String leftfront;
    private String rightrear;
    /**
     * Labels pair with images by a shared stem, e.g. tyre_name with tyre. The two are set
     * separately, so setting a new tyre image leaves tyre_name as it was.
     */
    private String tyre_name;
    private String engineroom_name;
    private String headlamp_name;
    private String taillamp_name;
    private String front_name;
    private String rear_name;
    private String console_name;
    private String reatseat_name;
    private String trunk_name;
    private String doorplank_name;
    private String leftfront_name;
    private String rightrear_name;

    /**
     * Returns null until setHeadlamp runs; every getter here returns the stored reference
     * directly.
     */
    public String getHeadlamp() {
        return headlamp;
    }

    /**
     * No copy or check: passing null clears the stored value, and a later getHeadlamp returns
     * exactly this string.
     */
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

    /**
     * Replacing the tyre image here does not touch tyre_name, so callers that change a photo and
     * its label must call both setters.
     */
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
     * Returns the plate image string, or null if setPlate was never called; there is no plate
     * label getter to pair with it.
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

    public String getCreate_time() {
        return create_time;
    }

    /**
     * Accepts any string, including null or empty; ordering or comparing times is left to callers.
     */
    public void setCreate_time(String create_time) {
        this.create_time = create_time;
    }

    public String getReatseat_name() {
        return reatseat_name;
    }

    /**
     * Like every setter here, it overwrites without merging, so the most recent call wins.
     */
    public void setReatseat_name(String reatseat_name) {
        this.reatseat_name = reatseat_name;
    }
}
