/*
 * Holds one vehicle's auction detail as a mutable bean: vehicle and document attributes, prices,
 * bid counters and status, lock and timing strings, a bid history list and three nested inspection
 * groups. Every method is a one-line getter or setter that stores or returns its value unchanged.
 * Nothing is parsed, validated or derived from another field, and setters may run in any order.
 * Only authority_flag (false) and lockMes (empty string) have initializers; other object fields
 * start null and numeric ones at zero. The static nested CountckBean, CountnsBean and CountjgBean
 * each carry their own normalSum and are attached whole through countck, countns and countjg.
 */
package com.ixdarel.userdvehiclemerchant.intimeauction.showdetail;

import com.ixdarel.userdvehiclemerchant.intimeauction.showdetail.applypromission.NorPromissioinItems;

import java.util.List;

/**
 * description:拍卖详情
 */

public class AuctionModel {


    /**
     * 保密标志位
     */
    private String reserve_flag;

    /**
     * environmental_standards has no doc comment. Like the other descriptive String fields it
     * accepts any text, including null or empty, because its setter only assigns and the class
     * itself reads it back only through getEnvironmental_standards.
     */
    private String environmental_standards;

    /**
     * 车辆年检日期
     */
    private String yearly_inspection_date;

    /**
     * 车辆估价
     */
    private String vehicle_price;

    /**
     * 过户要求
     */
    private String transfer_requirement;

    /**
     * 车身颜色
     */
    private String color;

    /**
     *交强险到期时间
     */
    private String compulsory_insurance_date;

    /**
     * 商业险到期时间
     */
    private String commercial_insurance_date;

    /**
     * 购置税证
     */
    private String purchase_tax_license;

    /**
     * 用途
     */
    private String purpose;

    /**
     * 原厂质保日期
     */
    private String rance_date;

    /**
     * 钥匙数量
     */
    private String key_amount;

    /**
     * 车辆性质
     */
    private String car_nature;

    /**
     * 驱动方式
     */
    private String drive_model;

    /**
     * Kept as a String, so any arithmetic on it needs parsing first. setCommerical_insurance_money
     * stores non-numeric text without complaint, and the accessor names keep the field's spelling
     * exactly, so a search must use that spelling.
     */
    private String commerical_insurance_money;

    /**
     * 违章标记
     */
    private String peccancy_mark;

    /**
     * 原产国
     */
    private String car_country;

    /**
     * 车船使用税完税证
     */
    private String vehicle_tax;

    /**
     * 维修记录
     */
    private String maintenance_record;

    /**
     * 引擎型号
     */
    private String engine_model;

    /**
     * 车型名称
     */
    private String common_name;

    /**
     * 燃料类型
     */
    private String fuel_type;

    /**
     * 备注
     */
    private String remark;

    /**
     * 车身图片
     */
    private String imgUrl;

    /**
     * These four Strings have no doc comments and no checks. city and province are stored
     * separately, and nothing in the class combines them or verifies that one belongs to the
     * other.
     */
    private String driving_license;
    private String registration;
    private String city;
    private String province;


    /**
     * 是否是车管
     */
    private Boolean  authority_flag = false;
    /**
     * Unlike authority_flag this Boolean has no initializer, so getReport_flag returns null until
     * setReport_flag runs. Using that result directly in an if or a boolean assignment unboxes
     * null and throws NullPointerException. Boolean.TRUE.equals(getReport_flag()) gives false for
     * null instead of throwing, and true only when true was stored.
     */
    private Boolean  Report_flag;

    /**
     * The three inspection groups are held by reference and stay null until their setters run, so
     * readers must null-check before calling into them. The getters return the very instance that
     * was set, so edits made through a returned bean show up in this model too, and in any other
     * model that was handed the same instance.
     */
    private CountckBean countck;
    private CountnsBean countns;
    private CountjgBean countjg;

    /**
     * business_name's accessors sit far below. Java resolves instance fields regardless of where
     * they are declared, so the scattered layout of fields and accessors in this class has no
     * effect on behaviour.
     */
    private String business_name;

    /**
     * Separate from start_time, which is declared further down. Each has its own accessors, and
     * writing one leaves the other unchanged, so a reader must know which of the two was filled.
     */
    private String startTime;
    /**
     * 展厅id
     */
    private String business_id;

    /**
     * 中标市场id
     */
    private String successMarket;

    /**
     * An int, so it reads 0 on a fresh instance. Nothing in the class increments it; it changes
     * only through setRefreshCount.
     */
    private int refreshCount;

    /**
     * 锁车车辆的信息
     */
    private String lockMes = "";

    /**
     * 锁车的结束时间
     */
    private String resultSeconds;

    /**
     * 出价记录
     */
    private List<NorPromissioinItems.ListBean> list;

    /**
     * 当前的出价人
     */
    private String maxName;

    /**
     * 表显里程
     */
    private double mileage;

    /**
     * 车子的变速类型（手动自动）
     */
    private String transmission;

    /**
     * 车子的排量
     */
    private String displacement;

    /**
     * 车牌号
     */
    private String plate_number;


    public int getRefreshCount() {
        return refreshCount;
    }

    public void setRefreshCount(int refreshCount) {
        this.refreshCount = refreshCount;
    }

    public String getSuccessMarket() {
        return successMarket;
    }

    /**
     * Stores the id as given; it is not checked against market_id, marketpos or market_name.
     */
    public void setSuccessMarket(String successMarket) {
        this.successMarket = successMarket;
    }

    public void setReport_flag(Boolean report_flag) {
        // Java names are case-sensitive, so report_flag is the parameter and Report_flag the
        // field. The unqualified assignment therefore writes the field even without this.
        Report_flag = report_flag;
    }

    /**
     * Returns the empty string rather than null until setLockMes runs, because of the field
     * initializer. A later setLockMes(null) removes that guarantee, since the setter assigns
     * without checking.
     */
    public String getLockMes() {
        return lockMes;
    }

    public void setLockMes(String lockMes) {
        this.lockMes = lockMes;
    }

    /**
     * resultSeconds and seconds are two different fields, both plain Strings. Here neither is
     * parsed, compared or kept in step with the other.
     */
    public String getResultSeconds() {
        return resultSeconds;
    }

    public void setResultSeconds(String resultSeconds) {
        this.resultSeconds = resultSeconds;
    }

    /**
     * Returns the stored list itself, not a copy, so a caller that adds or removes records through
     * it changes what every other holder of this model sees. It is null until setList is called,
     * so iterating the result needs a null check first.
     */
    public List<NorPromissioinItems.ListBean> getList() {
        return list;
    }

    /**
     * Keeps the caller's list reference. Its element type is NorPromissioinItems.ListBean from the
     * applypromission package, a different class from the nested AuctionModel.ListBean further
     * down, so instances of the nested one cannot be stored here.
     */
    public void setList(List<NorPromissioinItems.ListBean> list) {
        this.list = list;
    }

    /**
     * maxName is stored independently of list. The class does not look through the bid records to
     * find it, so the two can disagree until a caller sets both.
     */
    public String getMaxName() {
        return maxName;
    }

    public void setMaxName(String maxName) {
        this.maxName = maxName;
    }

    public String getBusiness_id() {
        return business_id;
    }

    public void setBusiness_id(String business_id) {
        this.business_id = business_id;
    }

    public String getStartTime() {
        return startTime;
    }

    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }

    /**
     * A String here. ListBean keeps its own displacement field, and neither is copied to the
     * other.
     */
    public String getDisplacement() {
        return displacement;
    }

    /**
     * Several fields carry plate comments: plate_number, vehicleNumber, vehicleN and vehicleNum.
     * Each has its own accessors, and none falls back to another when null. Writing one leaves the
     * rest as they were, so code that reads plate_number sees null even if only vehicleNum was
     * filled.
     */
    public String getPlate_number() {
        return plate_number;
    }

    public void setDisplacement(String displacement) {
        this.displacement = displacement;
    }

    public void setPlate_number(String plate_number) {
        this.plate_number = plate_number;
    }

    /**
     * is_group is declared just below. Method bodies may use instance fields declared anywhere in
     * the class, so a setter placed above its field compiles and behaves the same.
     */
    public void setIs_group(String is_group) {
        this.is_group = is_group;
    }

    /**
     * 是否是集团
     */
    private String is_group;

    /**
     * reserve_flag is a String, not a Boolean like authority_flag, so whatever text arrives is
     * kept verbatim. Any flag test has to compare strings with equals rather than ==.
     */
    public void setReserve_flag(String reserve_flag) {
        this.reserve_flag = reserve_flag;
    }

    public void setEnvironmental_standards(String environmental_standards) {
        this.environmental_standards = environmental_standards;
    }

    public void setDriving_license(String driving_license) {
        this.driving_license = driving_license;
    }

    /**
     * factory_time is declared among the vehicle fields much further down and has no initializer,
     * so getFactory_time returns null until this setter has run.
     */
    public void setFactory_time(String factory_time) {
        this.factory_time = factory_time;
    }

    public void setRegistration(String registration) {
        this.registration = registration;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public void setYearly_inspection_date(String yearly_inspection_date) {
        this.yearly_inspection_date = yearly_inspection_date;
    }

    public void setVehicle_price(String vehicle_price) {
        this.vehicle_price = vehicle_price;
    }

    public void setTransfer_requirement(String transfer_requirement) {
        this.transfer_requirement = transfer_requirement;
    }

    /**
     * The insurance dates are raw Strings. No format is enforced, and the bean does no ordering or
     * comparison against the current date, so a malformed date passes through untouched.
     */
    public String getCommercial_insurance_date() {
        return commercial_insurance_date;
    }

    public void setCommercial_insurance_date(String commercial_insurance_date) {
        this.commercial_insurance_date = commercial_insurance_date;
    }

    public void setColor(String color) {
        this.color = color;
    }

    public void setCompulsory_insurance_date(String compulsory_insurance_date) {
        this.compulsory_insurance_date = compulsory_insurance_date;
    }

    public void setPurchase_tax_license(String purchase_tax_license) {
        this.purchase_tax_license = purchase_tax_license;
    }

    public void setPurpose(String purpose) {
        this.purpose = purpose;
    }

    public void setRance_date(String rance_date) {
        this.rance_date = rance_date;
    }

    /**
     * key_amount is a String, so this setter accepts any text, numeric or not. A later
     * Integer.parseInt of a value such as "two" would throw NumberFormatException, while "2" would
     * give 2.
     */
    public void setKey_amount(String key_amount) {
        this.key_amount = key_amount;
    }

    public void setCar_nature(String car_nature) {
        this.car_nature = car_nature;
    }

    public void setDrive_model(String drive_model) {
        this.drive_model = drive_model;
    }

    public void setCommerical_insurance_money(String commerical_insurance_money) {
        this.commerical_insurance_money = commerical_insurance_money;
    }

    public void setPeccancy_mark(String peccancy_mark) {
        this.peccancy_mark = peccancy_mark;
    }

    public void setCar_country(String car_country) {
        this.car_country = car_country;
    }

    public void setVehicle_tax(String vehicle_tax) {
        this.vehicle_tax = vehicle_tax;
    }

    public void setMaintenance_record(String maintenance_record) {
        this.maintenance_record = maintenance_record;
    }

    public void setEngine_model(String engine_model) {
        this.engine_model = engine_model;
    }

    public void setCommon_name(String common_name) {
        this.common_name = common_name;
    }

    public void setFuel_type(String fuel_type) {
        this.fuel_type = fuel_type;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    /**
     * imgUrl and img_urls both carry body-image comments but are separate fields. setImgUrl does
     * not touch img_urls, and setImg_urls does not touch imgUrl.
     */
    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
    }

    public String getIs_group() {
        return is_group;
    }

    public String getReserve_flag() {
        return reserve_flag;
    }

    public String getEnvironmental_standards() {
        return environmental_standards;
    }

    public String getDriving_license() {
        return driving_license;
    }

    public String getFactory_time() {
        return factory_time;
    }

    public String getRegistration() {
        return registration;
    }

    public String getCity() {
        return city;
    }

    public String getProvince() {
        return province;
    }

    public void setProvince(String province) {
        this.province = province;
    }

    public String getYearly_inspection_date() {
        return yearly_inspection_date;
    }

    public String getVehicle_price() {
        return vehicle_price;
    }

    public String getTransfer_requirement() {
        return transfer_requirement;
    }

    public String getColor() {
        return color;
    }

    public String getCompulsory_insurance_date() {
        return compulsory_insurance_date;
    }

    public String getPurchase_tax_license() {
        return purchase_tax_license;
    }

    public String getPurpose() {
        return purpose;
    }

    public String getRance_date() {
        return rance_date;
    }

    public String getKey_amount() {
        return key_amount;
    }

    public String getCar_nature() {
        return car_nature;
    }

    public String getDrive_model() {
        return drive_model;
    }

    public String getCommerical_insurance_money() {
        return commerical_insurance_money;
    }

    public String getPeccancy_mark() {
        return peccancy_mark;
    }

    public String getCar_country() {
        return car_country;
    }

    public String getVehicle_tax() {
        return vehicle_tax;
    }

    public String getMaintenance_record() {
        return maintenance_record;
    }

    public String getEngine_model() {
        return engine_model;
    }

    public String getCommon_name() {
        return common_name;
    }

    public String getFuel_type() {
        return fuel_type;
    }

    public String getRemark() {
        return remark;
    }

    public Boolean getReport_flag() {
        return Report_flag;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public CountckBean getCountck() {
        return countck;
    }

    /**
     * Replaces the whole group at once. AuctionModel has no per-item setters, so changing a single
     * item goes through the nested bean's own setters on the instance that getCountck returns.
     */
    public void setCountck(CountckBean countck) {
        this.countck = countck;
    }

    public CountnsBean getCountns() {
        return countns;
    }

    /**
     * Passing null detaches the group, after which getCountns returns null.
     */
    public void setCountns(CountnsBean countns) {
        this.countns = countns;
    }

    public CountjgBean getCountjg() {
        return countjg;
    }

    /**
     * Stores the reference, so a bean shared between two models is changed for both by edits
     * through either one.
     */
    public void setCountjg(CountjgBean countjg) {
        this.countjg = countjg;
    }

    /**
     * A fresh instance returns false because of the initializer. setAuthority_flag(null) is still
     * accepted, after which unboxing this result into a boolean throws NullPointerException.
     */
    public Boolean getAuthority_flag() {
        return authority_flag;
    }

    public void setAuthority_flag(Boolean authority_flag) {
        this.authority_flag = authority_flag;
    }

    /**
     * The outer currentTime is a String, while ListBean.currentTime is a long. Moving a value
     * between them needs Long.parseLong in one direction and String.valueOf in the other.
     */
    public String getCurrentTime() {
        return currentTime;
    }

    public void setCurrentTime(String currentTime) {
        this.currentTime = currentTime;
    }

    public String getSeconds() {
        return seconds;
    }

    public void setSeconds(String seconds) {
        this.seconds = seconds;
    }

    public String getIntervalTime() {
        return intervalTime;
    }

    public void setIntervalTime(String intervalTime) {
        this.intervalTime = intervalTime;
    }
    // 结束时间
    private String seconds;
    /**
     * seconds, intervalTime and currentTime are plain Strings. The class does no arithmetic among
     * them or with resultSeconds, so any interval or countdown built from them is computed outside
     * this class after parsing.
     */
    private String intervalTime;
    private String currentTime;

    public int getMarketpos() {
        return marketpos;
    }

    public void setMarketpos(int marketpos) {
        this.marketpos = marketpos;
    }

    /**
     * Starts at 0 and is stored as given. Nothing bounds it, so a negative value is accepted and
     * no range check happens here.
     */
    private int marketpos;

    /**
     * 车管：贷款按揭
     */
    private String otherpas;

    public String getImg_urls() {
        return img_urls;
    }

    public void setImg_urls(String img_urls) {
        this.img_urls = img_urls;
    }

    /**
     * img_urls	车身图片
     */
    private String img_urls;

    public String getApplybrand() {
        return applybrand;
    }

    public void setApplybrand(String applybrand) {
        this.applybrand = applybrand;
    }

    public String getApplymileage() {
        return applymileage;
    }

    public void setApplymileage(String applymileage) {
        this.applymileage = applymileage;
    }

    public String getApplydate() {
        return applydate;
    }

    public void setApplydate(String applydate) {
        this.applydate = applydate;
    }

    public String getApplyspeedbox() {
        return applyspeedbox;
    }

    public void setApplyspeedbox(String applyspeedbox) {
        this.applyspeedbox = applyspeedbox;
    }

    public String getApplybeginprice() {
        return applybeginprice;
    }

    public void setApplybeginprice(String applybeginprice) {
        this.applybeginprice = applybeginprice;
    }

    public String getApplybegintime() {
        return applybegintime;
    }

    public void setApplybegintime(String applybegintime) {
        this.applybegintime = applybegintime;
    }

    public String getApplyasecondmarkets() {
        return applyasecondmarkets;
    }

    public void setApplyasecondmarkets(String applyasecondmarkets) {
        this.applyasecondmarkets = applyasecondmarkets;
    }

    public String getApplyaddress() {
        return applyaddress;
    }

    public void setApplyaddress(String applyaddress) {
        this.applyaddress = applyaddress;
    }

    public String getApplyaucting() {
        return applyaucting;
    }

    public void setApplyaucting(String applyaucting) {
        this.applyaucting = applyaucting;
    }

    public String getApplywaitauction() {
        return applywaitauction;
    }

    public void setApplywaitauction(String applywaitauction) {
        this.applywaitauction = applywaitauction;
    }

    public String getApplydeal() {
        return applydeal;
    }

    public void setApplydeal(String applydeal) {
        this.applydeal = applydeal;
    }

    public String getApplyshowing() {
        return applyshowing;
    }

    public void setApplyshowing(String applyshowing) {
        this.applyshowing = applyshowing;
    }

    /**
     * Twelve apply* fields, all Strings with plain accessors above. None is derived from the
     * vehicle fields such as brand, mileage or start_price, so the two sets can disagree.
     * applymileage in particular is text, while mileage is a double, so reading one never yields
     * the other's value.
     */
    private String applybrand;
    private String applymileage;
    private String applydate;
    private String applyspeedbox;
    private String applybeginprice;
    private String applybegintime;
    private String applyasecondmarkets;
    private String applyaddress;
    private String applyaucting;
    private String applywaitauction;
    //拍卖成交
    private String applydeal;
    private String applyshowing;






    /**
     * 车牌号
     */
    private String vehicleNumber;

    /**
     * 车牌
     */
    private String vehicleN;

    /**
     * 车牌所在地
     */
    private String vehicleLocal;

    /**
     * Separate from transfer_requirement near the top. Both are Strings with their own accessors,
     * and neither mirrors the other when set.
     */
    private String transferRequest;

    /**
     * 使用性质
     */
    private String vehicleUse;

    /**
     * 车辆类型
     */
    private String vehicleType;

    /**
     * vehicleOrigin and car_country are independent Strings; the bean keeps both without
     * reconciling them.
     */
    private String vehicleOrigin;
    /**
     * Its accessors appear near the top. With no initializer it defaults to null, and its position
     * here has no effect on initialization.
     */
    private String factory_time;

    public String getVehicleNumber() {
        return vehicleNumber;
    }

    public void setVehicleNumber(String vehicleNumber) {
        this.vehicleNumber = vehicleNumber;
    }

    public String getVehicleN() {
        return vehicleN;
    }

    public void setVehicleN(String vehicleN) {
        this.vehicleN = vehicleN;
    }

    public String getVehicleLocal() {
        return vehicleLocal;
    }

    public void setVehicleLocal(String vehicleLocal) {
        this.vehicleLocal = vehicleLocal;
    }

    public String getTransferRequest() {
        return transferRequest;
    }

    public void setTransferRequest(String transferRequest) {
        this.transferRequest = transferRequest;
    }

    public String getVehicleUse() {
        return vehicleUse;
    }

    public void setVehicleUse(String vehicleUse) {
        this.vehicleUse = vehicleUse;
    }

    /**
     * vehicleType and car_type are separate fields whose comments both describe the vehicle type.
     * The class never copies one into the other.
     */
    public String getVehicleType() {
        return vehicleType;
    }

    public void setVehicleType(String vehicleType) {
        this.vehicleType = vehicleType;
    }

    public String getVehicleOrigin() {
        return vehicleOrigin;
    }

    public void setVehicleOrigin(String vehicleOrigin) {
        this.vehicleOrigin = vehicleOrigin;
    }

    public String getBrandtype() {
        return brandtype;
    }

    public void setBrandtype(String brandtype) {
        this.brandtype = brandtype;
    }

    /**
     * Separate from brand; nothing in the class derives one from the other.
     */
    private String brandtype;



    /**
     * outprice, outpricenotes, outpricewin and outpricedate are four loose Strings with plain
     * accessors. Nothing groups or validates them together, so keeping them consistent is up to
     * whoever sets them.
     */
    private String outprice;



    public String getOutpricenotes() {
        return outpricenotes;
    }

    public void setOutpricenotes(String outpricenotes) {
        this.outpricenotes = outpricenotes;
    }

    private String outpricenotes;

    public String getBusiness_name() {
        return business_name;
    }

    public void setBusiness_name(String business_name) {
        this.business_name = business_name;
    }

    public String getOutpricewin() {
        return outpricewin;
    }

    public void setOutpricewin(String outpricewin) {
        this.outpricewin = outpricewin;
    }

    private String outpricewin;

    public String getOutprice() {
        return outprice;
    }

    public void setOutprice(String outprice) {
        this.outprice = outprice;
    }

    public String getOutpricedate() {
        return outpricedate;
    }

    public void setOutpricedate(String outpricedate) {
        this.outpricedate = outpricedate;
    }

    private String outpricedate;




    /**
     * 车况检测评分
     */
    private String totalConditionNum;
    /**
     * 车身检测评分
     */
    private String totalConstructNum;
    /**
     * 车内功能评分
     */
    private String totalRoomNum;

    /**
     * 加价幅度
     */
    private String markup_price;

    /**
     * 一口价
     */
    private String one_price;

    /**
     * 起拍价
     */
    private String start_price;

    /**
     * 撮合佣金
     */
    private String commission;

    /**
     * The three totals are stored Strings. They are not computed from the normalSum values of
     * countck, countjg or countns, so updating an inspection group leaves these totals as they
     * were, and a caller that changes one must set the other itself.
     */
    public String getTotalConditionNum() {
        return totalConditionNum;
    }

    public void setTotalConditionNum(String totalConditionNum) {
        this.totalConditionNum = totalConditionNum;
    }

    public String getTotalConstructNum() {
        return totalConstructNum;
    }

    public void setTotalConstructNum(String totalConstructNum) {
        this.totalConstructNum = totalConstructNum;
    }

    public String getTotalRoomNum() {
        return totalRoomNum;
    }

    public void setTotalRoomNum(String totalRoomNum) {
        this.totalRoomNum = totalRoomNum;
    }

    public String getMarkup_price() {
        return markup_price;
    }

    public void setMarkup_price(String markup_price) {
        this.markup_price = markup_price;
    }

    /**
     * The outer start_price is a String, while ListBean.start_price is an int. Copying "12000"
     * across needs Integer.parseInt to give 12000, and that call throws NumberFormatException on
     * text such as "12,000". String.valueOf goes the other way.
     */
    public String getStart_price() {
        return start_price;
    }

    public void setStart_price(String start_price) {
        this.start_price = start_price;
    }

    public String getCommission() {
        return commission;
    }

    public void setCommission(String commission) {
        this.commission = commission;
    }

    /**
     * myPrice and currentPrice are both Strings, so comparing them with compareTo is
     * lexicographic: "900" sorts after "1000" because '9' is greater than '1'. Numeric comparison
     * needs parsing first, and both fields may be null on a fresh instance.
     */
    public String getMyPrice() {
        return myPrice;
    }

    public void setMyPrice(String myPrice) {
        this.myPrice = myPrice;
    }

    /**
     * 我的报价
     */
    private String myPrice;

    /**
     * 当前报价
     */
    private String currentPrice;

    /**
     * 查看权限
     */
    private String showstatus;

    public String getCurrentPrice() {
        return currentPrice;
    }

    public void setCurrentPrice(String currentPrice) {
        this.currentPrice = currentPrice;
    }

    /**
     * showstatus is free text; the class defines and checks no set of allowed values.
     */
    public String getShowstatus() {
        return showstatus;
    }

    public void setShowstatus(String showstatus) {
        this.showstatus = showstatus;
    }

    public String getMarket_name() {
        return market_name;
    }

    public void setMarket_name(String market_name) {
        this.market_name = market_name;
    }

    /**
     * logintime and logInTime differ only by case and are different fields. getLogintime and
     * getLogInTime read different storage, so setting one leaves the other null.
     */
    public String getLogintime() {
        return logintime;
    }

    public void setLogintime(String logintime) {
        this.logintime = logintime;
    }

    /**
     * 市场名称
     */
    private String market_name;

    /**
     * 登陆时间
     */
    private String logintime;




    /**
     * 车牌号
     */
    private String vehicleNum;

    public String getVehicleNum() {
        return vehicleNum;
    }

    public void setVehicleNum(String vehicleNum) {
        this.vehicleNum = vehicleNum;
    }

    public String getVehicleCategory() {
        return vehicleCategory;
    }

    public void setVehicleCategory(String vehicleCategory) {
        this.vehicleCategory = vehicleCategory;
    }

    /**
     * 车牌类型
     */
    private String vehicleCategory;

    /**
     * 登陆时间
     */
    private String logInTime;

    public String getLogInTime() {
        return logInTime;
    }

    public void setLogInTime(String logInTime) {
        this.logInTime = logInTime;
    }




    /**
     * start_time and auction_date are Strings kept apart from startTime. None is derived from
     * another, and no format is checked.
     */
    private String start_time;
    private String auction_date;

    /**
     * 出价次数
     */
    private String bit_times;

    /**
     * auction_price is a String stored apart from currentPrice, outprice and myPrice. No method
     * chooses among them or keeps them in step.
     */
    private String auction_price;

    public String getStart_time() {
        return start_time;
    }

    public void setStart_time(String start_time) {
        this.start_time = start_time;
    }

    public String getAuction_date() {
        return auction_date;
    }

    public void setAuction_date(String auction_date) {
        this.auction_date = auction_date;
    }

    /**
     * bit_times is a String, while bid_times further down is an int with its own accessors. They
     * are two separate values, and setting one never changes the other.
     */
    public String getBit_times() {
        return bit_times;
    }

    /**
     * Stores any text. A bit_times of "3" and a bid_times of 5 can coexist, because no method
     * reconciles the two.
     */
    public void setBit_times(String bit_times) {
        this.bit_times = bit_times;
    }

    public String getAuction_price() {
        return auction_price;
    }

    public void setAuction_price(String auction_price) {
        this.auction_price = auction_price;
    }

    public String getOne_price() {
        return one_price;
    }

    public void setOne_price(String one_price) {
        this.one_price = one_price;
    }

    public String getOtherpas() {
        return otherpas;
    }

    public void setOtherpas(String otherpas) {
        this.otherpas = otherpas;
    }

    /**
     * 竞价时间
     */
    private String auction_time;
    /**
     * 出价次数
     */
    private int bid_times;
    /**
     * 换价次数
     */
    private int exchange_times;
    /**
     * 车辆类型
     */
    private String car_type;
    /**
     * 上牌日期
     */
    private String registration_date;
    /**
     * 竞价ID
     */
    private String car_id;
    /**
     * 车辆品牌
     */
    private String brand;
    /**
     * 车辆序列
     */
    private String car_set;
    /**
     * 1.竞拍中
     * 2.竞拍结束
     * 3.结算中
     * 4.已撮合
     * 5.已流拍
     */
    private int status;
    /**
     * 市场id
     */
    private String market_id;

    /**
     * 归属
     */
    private String car_attribution;

    /**
     * market_id is independent of successMarket and of ListBean.market_id; no method compares or
     * copies between them.
     */
    public String getMarket_id() {
        return market_id;
    }
    public void setMarket_id(String market_id) {
        this.market_id = market_id;
    }
    public String getCar_attribution() {
        return car_attribution;
    }
    public void setCar_attribution(String car_attribution) {
        this.car_attribution = car_attribution;
    }
    /**
     * An int that reads 0 on a fresh instance. setList does not update it, so it and the size of
     * the bid list can differ unless a caller keeps them in step.
     */
    public int getBid_times() {
        return bid_times;
    }
    /**
     * Negative values are accepted; no lower bound is enforced.
     */
    public void setBid_times(int bid_times) {
        this.bid_times = bid_times;
    }
    /**
     * Also an int starting at 0 with no bound enforced; only setExchange_times changes it.
     */
    public int getExchange_times() {
        return exchange_times;
    }
    public void setExchange_times(int exchange_times) {
        this.exchange_times = exchange_times;
    }
    public String getCar_type() {
        return car_type;
    }
    public void setCar_type(String car_type) {
        this.car_type = car_type;
    }
    /**
     * registration_date and registration are distinct fields with distinct accessors; writing one
     * leaves the other as it was.
     */
    public String getRegistration_date() {
        return registration_date;
    }
    public void setRegistration_date(String registration_date) {
        this.registration_date = registration_date;
    }
    public String getCar_set() {
        return car_set;
    }
    public void setCar_set(String car_set) {
        this.car_set = car_set;
    }
    public String getAuction_time() {
        return auction_time;
    }
    public void setAuction_time(String auction_time) {
        this.auction_time = auction_time;
    }
    public String getBrand() {
        return brand;
    }
    public void setBrand(String brand) {
        this.brand = brand;
    }
    /**
     * car_id here and ListBean.car_id are separate fields. Matching a summary row to this model
     * means comparing the two Strings with equals, not ==.
     */
    public String getCar_id() {
        return car_id;
    }
    public void setCar_id(String car_id) {
        this.car_id = car_id;
    }
    /**
     * Returns 0 on a fresh instance, which is none of the codes listed at the field, so code
     * switching on it needs a default branch for that case.
     */
    public int getStatus() {
        return status;
    }
    /**
     * Accepts any int; nothing limits it to the listed codes.
     */
    public void setStatus(int status) {
        this.status = status;
    }

    /**
     * A double that reads 0.0 until set; neither applymileage nor ListBean.mileage feeds into it.
     */
    public double getMileage() {
        return mileage;
    }

    public void setMileage(double mileage) {
        this.mileage = mileage;
    }

    /**
     * transmission here is a String stored apart from CountckBean.transmission and
     * ListBean.transmission; setting one leaves the others alone.
     */
    public String getTransmission() {
        return transmission;
    }

    public void setTransmission(String transmission) {
        this.transmission = transmission;
    }




    /**
     * One inspection group: normalSum plus thirteen part fields, all Strings, attached to the
     * model through setCountjg. Being a static nested class it needs no enclosing AuctionModel, so
     * it can be built with new AuctionModel.CountjgBean() before any model exists.
     */
    public static class CountjgBean {
        /**
         * Stored as given. No method counts the part fields to produce it, so it can disagree with
         * them.
         */
        private String normalSum;
        private String frame;
        private String bumper;
        private String front_wing;
        private String beam_heads;
        private String dash_panel;
        private String water_box;
        private String floor;
        private String door;
        private String crutch;
        private String roof;
        private String footwall;
        private String baffle;
        private String queenside;

        public String getNormalSum() {
            return normalSum;
        }

        /**
         * Accepts any String, so a count such as "12" is kept as text and never checked against
         * the thirteen parts.
         */
        public void setNormalSum(String normalSum) {
            this.normalSum = normalSum;
        }

        public String getFrame() {
            return frame;
        }

        public void setFrame(String frame) {
            this.frame = frame;
        }

        public String getBumper() {
            return bumper;
        }

        public void setBumper(String bumper) {
            this.bumper = bumper;
        }

        public String getFront_wing() {
            return front_wing;
        }

        public void setFront_wing(String front_wing) {
            this.front_wing = front_wing;
        }

        public String getBeam_heads() {
            return beam_heads;
        }

        public void setBeam_heads(String beam_heads) {
            this.beam_heads = beam_heads;
        }

        public String getDash_panel() {
            return dash_panel;
        }

        public void setDash_panel(String dash_panel) {
            this.dash_panel = dash_panel;
        }

        public String getWater_box() {
            return water_box;
        }

        public void setWater_box(String water_box) {
            this.water_box = water_box;
        }

        public String getFloor() {
            return floor;
        }

        public void setFloor(String floor) {
            this.floor = floor;
        }

        public String getDoor() {
            return door;
        }

        public void setDoor(String door) {
            this.door = door;
        }

        public String getCrutch() {
            return crutch;
        }

        public void setCrutch(String crutch) {
            this.crutch = crutch;
        }

        public String getRoof() {
            return roof;
        }

        public void setRoof(String roof) {
            this.roof = roof;
        }

        public String getFootwall() {
            return footwall;
        }

        public void setFootwall(String footwall) {
            this.footwall = footwall;
        }

        public String getBaffle() {
            return baffle;
        }

        public void setBaffle(String baffle) {
            this.baffle = baffle;
        }

        public String getQueenside() {
            return queenside;
        }

        public void setQueenside(String queenside) {
            this.queenside = queenside;
        }
    }

    /**
     * One inspection group of Strings: normalSum, twenty-eight item fields and twenty-eight
     * *_remark fields declared in the same order, attached through setCountns. Like the other
     * nested beans it has no logic beyond accessors.
     */
    public static class CountnsBean {
        private String normalSum;
        private String subwoofer;
        private String horn;
        private String chair;
        private String chair_adjust;
        private String chair_recall;
        private String chair_heating;
        private String rearview_mirror;
        private String meter;
        private String control_lock;
        private String abs;
        private String power_assisted_steering;
        private String power_window;
        private String turbo;
        private String air_conditioning;
        private String gasbag;
        private String monitor;
        private String skylight;
        private String doors_windows;
        private String antenna;
        private String wiper;
        private String car_refrigerator;
        private String gps;
        private String cruise_control;
        private String headlight_cleaning;
        private String reverse_sensor;
        private String reversing_image;
        private String spare_tire;
        private String neatness;
        /**
         * Remark fields start here and follow the item order above. Two of their names differ from
         * their items' names: power_steering_remark sits at the position of
         * power_assisted_steering, and everse_sensor_remark sits at the position of
         * reverse_sensor. A search by item name therefore misses them.
         */
        private String subwoofer_remark;
        private String horn_remark;
        private String chair_remark;
        private String chair_adjust_remark;
        private String chair_recall_remark;
        private String chair_heating_remark;
        private String rearview_mirror_remark;
        private String meter_remark;
        private String control_lock_remark;
        private String abs_remark;
        private String power_steering_remark;
        private String power_window_remark;
        private String turbo_remark;
        private String air_conditioning_remark;
        private String gasbag_remark;
        private String monitor_remark;
        private String skylight_remark;
        private String doors_windows_remark;
        private String antenna_remark;
        private String wiper_remark;
        private String car_refrigerator_remark;
        private String gps_remark;
        private String cruise_control_remark;
        private String headlight_cleaning_remark;
        private String everse_sensor_remark;
        private String reversing_image_remark;
        private String spare_tire_remark;
        private String neatness_remark;

        /**
         * Returned as stored; the items and remarks below never feed into it.
         */
        public String getNormalSum() {
            return normalSum;
        }

        public void setNormalSum(String normalSum) {
            this.normalSum = normalSum;
        }

        public String getSubwoofer() {
            return subwoofer;
        }

        public void setSubwoofer(String subwoofer) {
            this.subwoofer = subwoofer;
        }

        public String getHorn() {
            return horn;
        }

        public void setHorn(String horn) {
            this.horn = horn;
        }

        public String getChair() {
            return chair;
        }

        public void setChair(String chair) {
            this.chair = chair;
        }

        public String getChair_adjust() {
            return chair_adjust;
        }

        public void setChair_adjust(String chair_adjust) {
            this.chair_adjust = chair_adjust;
        }

        public String getChair_recall() {
            return chair_recall;
        }

        public void setChair_recall(String chair_recall) {
            this.chair_recall = chair_recall;
        }

        public String getChair_heating() {
            return chair_heating;
        }

        public void setChair_heating(String chair_heating) {
            this.chair_heating = chair_heating;
        }

        public String getRearview_mirror() {
            return rearview_mirror;
        }

        public void setRearview_mirror(String rearview_mirror) {
            this.rearview_mirror = rearview_mirror;
        }

        public String getMeter() {
            return meter;
        }

        public void setMeter(String meter) {
            this.meter = meter;
        }

        public String getControl_lock() {
            return control_lock;
        }

        public void setControl_lock(String control_lock) {
            this.control_lock = control_lock;
        }

        public String getAbs() {
            return abs;
        }

        public void setAbs(String abs) {
            this.abs = abs;
        }

        public String getPower_assisted_steering() {
            return power_assisted_steering;
        }

        public void setPower_assisted_steering(String power_assisted_steering) {
            this.power_assisted_steering = power_assisted_steering;
        }

        public String getPower_window() {
            return power_window;
        }

        public void setPower_window(String power_window) {
            this.power_window = power_window;
        }

        public String getTurbo() {
            return turbo;
        }

        public void setTurbo(String turbo) {
            this.turbo = turbo;
        }

        public String getAir_conditioning() {
            return air_conditioning;
        }

        public void setAir_conditioning(String air_conditioning) {
            this.air_conditioning = air_conditioning;
        }

        public String getGasbag() {
            return gasbag;
        }

        public void setGasbag(String gasbag) {
            this.gasbag = gasbag;
        }

        public String getMonitor() {
            return monitor;
        }

        public void setMonitor(String monitor) {
            this.monitor = monitor;
        }

        public String getSkylight() {
            return skylight;
        }

        public void setSkylight(String skylight) {
            this.skylight = skylight;
        }

        public String getDoors_windows() {
            return doors_windows;
        }

        public void setDoors_windows(String doors_windows) {
            this.doors_windows = doors_windows;
        }

        public String getAntenna() {
            return antenna;
        }

        public void setAntenna(String antenna) {
            this.antenna = antenna;
        }

        public String getWiper() {
            return wiper;
        }

        public void setWiper(String wiper) {
            this.wiper = wiper;
        }

        public String getCar_refrigerator() {
            return car_refrigerator;
        }

        public void setCar_refrigerator(String car_refrigerator) {
            this.car_refrigerator = car_refrigerator;
        }

        public String getGps() {
            return gps;
        }

        public void setGps(String gps) {
            this.gps = gps;
        }

        public String getCruise_control() {
            return cruise_control;
        }

        public void setCruise_control(String cruise_control) {
            this.cruise_control = cruise_control;
        }

        public String getHeadlight_cleaning() {
            return headlight_cleaning;
        }

        public void setHeadlight_cleaning(String headlight_cleaning) {
            this.headlight_cleaning = headlight_cleaning;
        }

        public String getReverse_sensor() {
            return reverse_sensor;
        }

        public void setReverse_sensor(String reverse_sensor) {
            this.reverse_sensor = reverse_sensor;
        }

        public String getReversing_image() {
            return reversing_image;
        }

        public void setReversing_image(String reversing_image) {
            this.reversing_image = reversing_image;
        }

        public String getSpare_tire() {
            return spare_tire;
        }

        public void setSpare_tire(String spare_tire) {
            this.spare_tire = spare_tire;
        }

        public String getNeatness() {
            return neatness;
        }

        public void setNeatness(String neatness) {
            this.neatness = neatness;
        }

        public String getSubwoofer_remark() {
            return subwoofer_remark;
        }

        public void setSubwoofer_remark(String subwoofer_remark) {
            this.subwoofer_remark = subwoofer_remark;
        }

        public String getHorn_remark() {
            return horn_remark;
        }

        public void setHorn_remark(String horn_remark) {
            this.horn_remark = horn_remark;
        }

        public String getChair_remark() {
            return chair_remark;
        }

        public void setChair_remark(String chair_remark) {
            this.chair_remark = chair_remark;
        }

        public String getChair_adjust_remark() {
            return chair_adjust_remark;
        }

        public void setChair_adjust_remark(String chair_adjust_remark) {
            this.chair_adjust_remark = chair_adjust_remark;
        }

        public String getChair_recall_remark() {
            return chair_recall_remark;
        }

        public void setChair_recall_remark(String chair_recall_remark) {
            this.chair_recall_remark = chair_recall_remark;
        }

        public String getChair_heating_remark() {
            return chair_heating_remark;
        }

        public void setChair_heating_remark(String chair_heating_remark) {
            this.chair_heating_remark = chair_heating_remark;
        }

        public String getRearview_mirror_remark() {
            return rearview_mirror_remark;
        }

        public void setRearview_mirror_remark(String rearview_mirror_remark) {
            this.rearview_mirror_remark = rearview_mirror_remark;
        }

        public String getMeter_remark() {
            return meter_remark;
        }

        public void setMeter_remark(String meter_remark) {
            this.meter_remark = meter_remark;
        }

        public String getControl_lock_remark() {
            return control_lock_remark;
        }

        public void setControl_lock_remark(String control_lock_remark) {
            this.control_lock_remark = control_lock_remark;
        }

        public String getAbs_remark() {
            return abs_remark;
        }

        public void setAbs_remark(String abs_remark) {
            this.abs_remark = abs_remark;
        }

        /**
         * The accessor name follows the remark field, so there is no
         * getPower_assisted_steering_remark.
         */
        public String getPower_steering_remark() {
            return power_steering_remark;
        }

        public void setPower_steering_remark(String power_steering_remark) {
            this.power_steering_remark = power_steering_remark;
        }

        public String getPower_window_remark() {
            return power_window_remark;
        }

        public void setPower_window_remark(String power_window_remark) {
            this.power_window_remark = power_window_remark;
        }

        public String getTurbo_remark() {
            return turbo_remark;
        }

        public void setTurbo_remark(String turbo_remark) {
            this.turbo_remark = turbo_remark;
        }

        public String getAir_conditioning_remark() {
            return air_conditioning_remark;
        }

        public void setAir_conditioning_remark(String air_conditioning_remark) {
            this.air_conditioning_remark = air_conditioning_remark;
        }

        public String getGasbag_remark() {
            return gasbag_remark;
        }

        public void setGasbag_remark(String gasbag_remark) {
            this.gasbag_remark = gasbag_remark;
        }

        public String getMonitor_remark() {
            return monitor_remark;
        }

        public void setMonitor_remark(String monitor_remark) {
            this.monitor_remark = monitor_remark;
        }

        public String getSkylight_remark() {
            return skylight_remark;
        }

        public void setSkylight_remark(String skylight_remark) {
            this.skylight_remark = skylight_remark;
        }

        public String getDoors_windows_remark() {
            return doors_windows_remark;
        }

        public void setDoors_windows_remark(String doors_windows_remark) {
            this.doors_windows_remark = doors_windows_remark;
        }

        public String getAntenna_remark() {
            return antenna_remark;
        }

        public void setAntenna_remark(String antenna_remark) {
            this.antenna_remark = antenna_remark;
        }

        public String getWiper_remark() {
            return wiper_remark;
        }

        public void setWiper_remark(String wiper_remark) {
            this.wiper_remark = wiper_remark;
        }

        public String getCar_refrigerator_remark() {
            return car_refrigerator_remark;
        }

        public void setCar_refrigerator_remark(String car_refrigerator_remark) {
            this.car_refrigerator_remark = car_refrigerator_remark;
        }

        public String getGps_remark() {
            return gps_remark;
        }

        public void setGps_remark(String gps_remark) {
            this.gps_remark = gps_remark;
        }

        public String getCruise_control_remark() {
            return cruise_control_remark;
        }

        public void setCruise_control_remark(String cruise_control_remark) {
            this.cruise_control_remark = cruise_control_remark;
        }

        public String getHeadlight_cleaning_remark() {
            return headlight_cleaning_remark;
        }

        public void setHeadlight_cleaning_remark(String headlight_cleaning_remark) {
            this.headlight_cleaning_remark = headlight_cleaning_remark;
        }

        /**
         * Named after its field as spelled; the class has no getReverse_sensor_remark.
         */
        public String getEverse_sensor_remark() {
            return everse_sensor_remark;
        }

        public void setEverse_sensor_remark(String everse_sensor_remark) {
            this.everse_sensor_remark = everse_sensor_remark;
        }

        public String getReversing_image_remark() {
            return reversing_image_remark;
        }

        public void setReversing_image_remark(String reversing_image_remark) {
            this.reversing_image_remark = reversing_image_remark;
        }

        public String getSpare_tire_remark() {
            return spare_tire_remark;
        }

        public void setSpare_tire_remark(String spare_tire_remark) {
            this.spare_tire_remark = spare_tire_remark;
        }

        public String getNeatness_remark() {
            return neatness_remark;
        }

        public void setNeatness_remark(String neatness_remark) {
            this.neatness_remark = neatness_remark;
        }
    }

    /**
     * A summary row with numeric types where the outer class mostly uses text: start_price and
     * status are int, currentTime is long and mileage is double. It is a different type from
     * NorPromissioinItems.ListBean held by AuctionModel.list, so the two are not interchangeable
     * even though they share a simple name.
     */
    public static class ListBean {
        private String market_id;
        private int start_price;
        private String market_name;
        /**
         * A long defaulting to 0L, so it can hold values beyond int range. Filling it from the
         * outer String currentTime needs Long.parseLong.
         */
        private long currentTime;
        private String car_name;
        private String start_time;
        /**
         * Separate from the outer registration_date and registration fields; copying between them
         * is a plain String assignment.
         */
        private String registration_date;
        private String transmission;
        private String img_url;
        private String displacement;
        private String car_id;
        /**
         * Defaults to 0 with no range check here; it is separate from the outer status field.
         */
        private int status;
        private double mileage;

        public String getMarket_id() {
            return market_id;
        }

        public void setMarket_id(String market_id) {
            this.market_id = market_id;
        }

        public int getStart_price() {
            return start_price;
        }

        public void setStart_price(int start_price) {
            this.start_price = start_price;
        }

        public String getMarket_name() {
            return market_name;
        }

        public void setMarket_name(String market_name) {
            this.market_name = market_name;
        }

        public long getCurrentTime() {
            return currentTime;
        }

        public void setCurrentTime(long currentTime) {
            this.currentTime = currentTime;
        }

        public String getCar_name() {
            return car_name;
        }

        public void setCar_name(String car_name) {
            this.car_name = car_name;
        }

        public String getStart_time() {
            return start_time;
        }

        public void setStart_time(String start_time) {
            this.start_time = start_time;
        }

        public String getRegistration_date() {
            return registration_date;
        }

        public void setRegistration_date(String registration_date) {
            this.registration_date = registration_date;
        }

        public String getTransmission() {
            return transmission;
        }

        public void setTransmission(String transmission) {
            this.transmission = transmission;
        }

        public String getImg_url() {
            return img_url;
        }

        public void setImg_url(String img_url) {
            this.img_url = img_url;
        }

        public String getDisplacement() {
            return displacement;
        }

        public void setDisplacement(String displacement) {
            this.displacement = displacement;
        }

        public String getCar_id() {
            return car_id;
        }

        public void setCar_id(String car_id) {
            this.car_id = car_id;
        }

        public int getStatus() {
            return status;
        }

        public void setStatus(int status) {
            this.status = status;
        }

        public double getMileage() {
            return mileage;
        }

        public void setMileage(double mileage) {
            this.mileage = mileage;
        }
    }

    /**
     * One inspection group: normalSum plus eleven String item fields, attached through setCountck.
     * Its transmission field is independent of AuctionModel.transmission and
     * ListBean.transmission.
     */
    public static class CountckBean {
        /**
         * Held as given; nothing sums or counts the eleven item fields into it.
         */
        private String normalSum;
        private String noise;
        private String watertight;
        private String oil_leak;
        private String overhaul;
        private String idling;
        private String transmission;
        private String braking;
        private String turn;
        private String shock_absorption;
        private String variator;
        private String exhaust_color;

        public String getNormalSum() {
            return normalSum;
        }

        public void setNormalSum(String normalSum) {
            this.normalSum = normalSum;
        }

        public String getNoise() {
            return noise;
        }

        public void setNoise(String noise) {
            this.noise = noise;
        }

        public String getWatertight() {
            return watertight;
        }

        public void setWatertight(String watertight) {
            this.watertight = watertight;
        }

        public String getOil_leak() {
            return oil_leak;
        }

        public void setOil_leak(String oil_leak) {
            this.oil_leak = oil_leak;
        }

        public String getOverhaul() {
            return overhaul;
        }

        public void setOverhaul(String overhaul) {
            this.overhaul = overhaul;
        }

        public String getIdling() {
            return idling;
        }

        public void setIdling(String idling) {
            this.idling = idling;
        }

        public String getTransmission() {
            return transmission;
        }

        public void setTransmission(String transmission) {
            this.transmission = transmission;
        }

        public String getBraking() {
            return braking;
        }

        public void setBraking(String braking) {
            this.braking = braking;
        }

        public String getTurn() {
            return turn;
        }

        public void setTurn(String turn) {
            this.turn = turn;
        }

        public String getShock_absorption() {
            return shock_absorption;
        }

        public void setShock_absorption(String shock_absorption) {
            this.shock_absorption = shock_absorption;
        }

        public String getVariator() {
            return variator;
        }

        public void setVariator(String variator) {
            this.variator = variator;
        }

        /**
         * The last item of the group. The bean has no map or list of items, so a new item needs a
         * new field with its own getter and setter, and any normalSum change stays with whoever
         * sets it.
         */
        public String getExhaust_color() {
            return exhaust_color;
        }

        public void setExhaust_color(String exhaust_color) {
            this.exhaust_color = exhaust_color;
        }
    }
}
