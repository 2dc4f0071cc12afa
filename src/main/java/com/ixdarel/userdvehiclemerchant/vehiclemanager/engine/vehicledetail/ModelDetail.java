/*
 * Holds one vehicle's detail record as a Serializable bean. It carries stock and pricing values,
 * inspection report links and statuses, and sale, reservation and customer data. Nested holders
 * cover a reservation (Ydxx_model), a list of matched entries (PiPeiKeHu_model) and a summary row
 * (MainlistBean). Values go in through setters and come out through getters, and getOther is the
 * one method that combines two fields. Most setters turn null into an empty string, so a field
 * that was set returns "" rather than null, while a field never set stays null. A few getters
 * reshape the stored text on the way out: two use textTo, which yields "--" for null or empty, and
 * several pass through String_util.strConvert.
 */
package com.ixdarel.userdvehiclemerchant.vehiclemanager.engine.vehicledetail;

import android.util.Log;

import com.ixdarel.userdvehiclemerchant.utils.String_util;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * Implementing Serializable lets the whole record go through Java serialization, and that includes
 * the nested beans and the ArrayList it references. That only works because each nested class here
 * also implements Serializable.
 */
public class ModelDetail implements Serializable {
    /**
     * Stored raw with no null replacement in its setter; getF_newprice reports null or empty as
     * "--" through textTo.
     */
    private String f_newprice;
    private String f_signvalue;
    private String logo;
    private String f_dvid;
    private String chabsReporturl;
    private String chejiandingReporturl;
    private String isAppraisalChabs;//查博士报告是否存在
    private String isAppraisalChejianding;
    private String chabsStatus;
    private String chejiandingStatus;
    private String f_transfercount;
    private String f_alliance;//是否联盟车
    private String f_mcname;
    private String f_mctel;
    private String f_companyprincipal;//公司负责人
    private String f_cptel;//负责人号码
    private String position;
    private String f_valname;//车估师
    private String f_org_id;
    private String f_othercost;
    private String f_deposit;
    private String f_emission;
    private String f_desc;
    private String img_url;
    /**
     * A primitive, so it reads 0 until set; it is separate from the stockDays kept inside
     * MainlistBean.
     */
    private int stockDays;
    private String f_added;
    private String sendOrderCount;
    private String f_carname;//品牌车型
    private String f_status;
    private String f_iostatus;
    /**
     * Null until setMainlist runs. After that it is never null, because a null argument is
     * replaced with a fresh empty MainlistBean.
     */
    private MainlistBean mainlist;

    /**
     * Set through setReserveData, which also writes a log line. There is no null replacement, so
     * readers must check for null before using it.
     */
    private Ydxx_model reserveData;//订金
    /**
     * Held by reference: the setter keeps the list it is given and the getter hands back that same
     * list, so a change made through one holder is seen by all.
     */
    private ArrayList<PiPeiKeHu_model> sendOrderList;

    /**
     * Joins the raw registration and mileage fields with fixed text, bypassing the strConvert
     * getters. For example, a registration value R and a mileage of "3.2" give "R上牌|3.2万公里". If
     * either field was never set, Java string concatenation writes the word null in its place.
     */
    public String getOther()
    {
        return f_registerdate + "上牌" + "|" + f_mileage + "万公里";
    }


    public ArrayList<PiPeiKeHu_model> getSendOrderList() {
        return sendOrderList;
    }

    public void setSendOrderList(ArrayList<PiPeiKeHu_model> sendOrderList) {
        this.sendOrderList = sendOrderList;
    }

    public Ydxx_model getReserveData() {
        return reserveData;
    }

    public void setReserveData(Ydxx_model reserveData) {
        // Logs at info level with tag test2 on every call, before storing; a null argument is
        // stored as given.
        Log.i("test2","setReserveData");
        this.reserveData = reserveData;
    }

    /**
     * Reservation holder nested in the record. Its fields start null, with f_earnest at 0, and
     * apart from the buyer phone each setter stores what it gets, null included.
     */
    public static class  Ydxx_model implements  Serializable
    {
        private String f_buyclientphone;//客户号码
        private String f_clientsource;
        private String f_reservestaff;
        private String f_reservetimestart;
        private String f_reservetimeend;
        private String f_reserveprice;
        private int f_earnest;
        private String f_totalpayment;
        private String f_sellType;

        public String getF_reservestaff() {
            return f_reservestaff;
        }

        public void setF_reservestaff(String f_reservestaff) {
            this.f_reservestaff = f_reservestaff;
        }

        public String getF_buyclientphone() {
            return f_buyclientphone;
        }

        // null or empty values keep the previous number
        public void setF_buyclientphone(String f_buyclientphone) {
            // The assignment happens only when both checks pass. The field stays null until the
            // first non-empty number arrives, and later null or empty calls cannot clear it.
            if(f_buyclientphone!=null)
                if(!"".equals(f_buyclientphone))
                    this.f_buyclientphone = f_buyclientphone;
        }

        public String getF_clientsource() {
            return f_clientsource;
        }

        public void setF_clientsource(String f_clientsource) {
            this.f_clientsource = f_clientsource;
        }

        public String getF_reservetimestart() {
            return f_reservetimestart;
        }

        public void setF_reservetimestart(String f_reservetimestart) {
            this.f_reservetimestart = f_reservetimestart;
        }

        public String getF_reservetimeend() {
            return f_reservetimeend;
        }

        public void setF_reservetimeend(String f_reservetimeend) {
            this.f_reservetimeend = f_reservetimeend;
        }

        public String getF_reserveprice() {
            return f_reserveprice;
        }

        public void setF_reserveprice(String f_reserveprice) {
            this.f_reserveprice = f_reserveprice;
        }

        public int getF_earnest() {
            return f_earnest;
        }

        public void setF_earnest(int f_earnest) {
            this.f_earnest = f_earnest;
        }

        public String getF_totalpayment() {
            return f_totalpayment;
        }

        public void setF_totalpayment(String f_totalpayment) {
            this.f_totalpayment = f_totalpayment;
        }

        public String getF_sellType() {
            return f_sellType;
        }

        public void setF_sellType(String f_sellType) {
            this.f_sellType = f_sellType;
        }
    }


    /**
     * Holds a single f_seid. Instances travel inside sendOrderList, so this class must stay
     * Serializable for the outer record to serialize.
     */
    public static class  PiPeiKeHu_model implements  Serializable
    {
        private String f_seid;

        public String getF_seid() {
            return f_seid;
        }

        public void setF_seid(String f_seid) {
            this.f_seid = f_seid;
        }
    }

    /**
     * Returns "--" in place of null or an empty string. For example, a stored "" shows as "--",
     * while "12.5" passes through unchanged.
     */
    public String getF_newprice() {
        return textTo(f_newprice);
    }

    public void setF_newprice(String f_newprice) {
        this.f_newprice = f_newprice;
    }

    /**
     * Same "--" substitution through textTo as getF_newprice.
     */
    public String getF_signvalue() {
        return textTo(f_signvalue);
    }

    public void setF_signvalue(String f_signvalue) {
        this.f_signvalue = f_signvalue;
    }


    public String getLogo() {
        return logo;
    }

    public void setLogo(String logo) {
        this.logo = logo;
    }

    public String getF_dvid() {
        return f_dvid;
    }

    public void setF_dvid(String f_dvid) {
        this.f_dvid = f_dvid;
    }


    public String getChabsReporturl() {
        return chabsReporturl;
    }

    public void setChabsReporturl(String chabsReporturl) {
        this.chabsReporturl = chabsReporturl;
    }

    public String getChejiandingReporturl() {
        return chejiandingReporturl;
    }

    public void setChejiandingReporturl(String chejiandingReporturl) {
        this.chejiandingReporturl = chejiandingReporturl;
    }

    public String getIsAppraisalChabs() {
        return isAppraisalChabs;
    }

    public void setIsAppraisalChabs(String isAppraisalChabs) {
        this.isAppraisalChabs = isAppraisalChabs;
    }

    public String getIsAppraisalChejianding() {
        return isAppraisalChejianding;
    }

    public void setIsAppraisalChejianding(String isAppraisalChejianding) {
        this.isAppraisalChejianding = isAppraisalChejianding;
    }

    public String getChabsStatus() {
        return chabsStatus;
    }

    public void setChabsStatus(String chabsStatus) {
        this.chabsStatus = chabsStatus;
    }

    public String getChejiandingStatus() {
        return chejiandingStatus;
    }

    public void setChejiandingStatus(String chejiandingStatus) {
        this.chejiandingStatus = chejiandingStatus;
    }

    /**
     * Hands the stored value to String_util.strConvert on every read, while the setter stores its
     * argument unchanged, null included.
     */
    public String getF_transfercount() {
        return String_util.strConvert(f_transfercount);
    }

    public void setF_transfercount(String f_transfercount) {
        this.f_transfercount = f_transfercount;
    }

    public String getF_alliance() {
        return f_alliance;
    }

    public void setF_alliance(String f_alliance) {
        this.f_alliance = f_alliance;
    }

    public String getF_mcname() {
        return f_mcname;
    }

    public void setF_mcname(String f_mcname) {
        this.f_mcname = f_mcname;
    }

    public String getF_mctel() {
        return f_mctel;
    }

    public void setF_mctel(String f_mctel) {
        this.f_mctel = f_mctel;
    }

    public String getF_companyprincipal() {
        return f_companyprincipal;
    }

    public void setF_companyprincipal(String f_companyprincipal) {
        this.f_companyprincipal = f_companyprincipal;
    }

    public String getF_cptel() {
        return f_cptel;
    }

    public void setF_cptel(String f_cptel) {
        this.f_cptel = f_cptel;
    }

    public String getPosition() {
        return position;
    }

    public void setPosition(String position) {
        this.position = position;
    }


    public String getF_valname() {
        return f_valname;
    }

    public void setF_valname(String f_valname) {
        // Like most setters from here on, this one swaps null for "", so the getter never returns
        // null once the setter has run.
        this.f_valname = f_valname == null ? "" : f_valname;
    }


    public String getF_org_id() {
        return f_org_id;
    }

    public void setF_org_id(String f_org_id) {
        this.f_org_id = f_org_id == null ? "" : f_org_id;
    }


    public String getF_othercost() {
        return f_othercost;
    }

    public void setF_othercost(String f_othercost) {
        this.f_othercost = f_othercost == null ? "" : f_othercost;
    }


    public String getF_deposit() {
        return f_deposit;
    }

    public void setF_deposit(String f_deposit) {
        this.f_deposit = f_deposit == null ? "" : f_deposit;
    }



    /**
     * Read through String_util.strConvert, but the setter keeps null as given, so that helper
     * receives null when no non-null value was set.
     */
    public String getF_emission() {
        return String_util.strConvert(f_emission);
    }

    public void setF_emission(String f_emission) {
        this.f_emission = f_emission;
    }


    public String getF_desc() {
        return f_desc;
    }

    public void setF_desc(String f_desc) {
        this.f_desc = f_desc == null ? "" : f_desc;
    }


    public String getImg_url() {
        return img_url;
    }

    public void setImg_url(String img_url) {
        this.img_url = img_url == null ? "" : img_url;
    }


    public int getStockDays() {
        return stockDays;
    }

    public void setStockDays(int stockDays) {
        // The conditional yields the argument in both branches, so the value is stored exactly as
        // passed, zero and negatives included.
        this.stockDays = stockDays == 0 ? 0 : stockDays;
    }


    public String getF_added() {
        return f_added;
    }

    public void setF_added(String f_added) {
        this.f_added = f_added;
    }


    public String getSendOrderCount() {
        return sendOrderCount;
    }

    public void setSendOrderCount(String sendOrderCount) {
        this.sendOrderCount = sendOrderCount;
    }


    public String getF_carname() {
        return f_carname;
    }

    public void setF_carname(String f_carname) {
        this.f_carname = f_carname == null ? "" : f_carname;
    }


    public String getF_status() {
        return f_status;
    }

    public void setF_status(String f_status) {
        this.f_status = f_status == null ? "" : f_status;
    }


    public String getF_iostatus() {
        return f_iostatus;
    }

    public void setF_iostatus(String f_iostatus) {
        this.f_iostatus = f_iostatus == null ? "" : f_iostatus;
    }


    public MainlistBean getMainlist() {
        return mainlist;
    }

    public void setMainlist(MainlistBean mainlist) {
        // Because a new empty MainlistBean replaces null, getMainlist can be chained without a
        // null check once this has run. The replacement has all its fields null or zero.
        this.mainlist = mainlist == null ? new MainlistBean() : mainlist;
    }

    private  String f_brand;//品牌

    public String getF_brand() {
        return f_brand;
    }

    public void setF_brand(String f_brand) {
        this.f_brand = f_brand == null ? "" : f_brand;
    }

    private  String  sprary;//补漆

    public String getSprary() {
        return sprary;
    }

    public void setSprary(String sprary) {
        this.sprary = sprary == null ? "" : sprary;
    }

    private  String dermis;//内饰

    public String getDermis() {
        return dermis;
    }

    public void setDermis(String dermis) {
        this.dermis = dermis == null ? "" : dermis;
    }

    private  String  glass;

    public String getGlass() {
        return glass;
    }

    public void setGlass(String glass) {
        this.glass = glass == null ? "" : glass;
    }

    private  String clean_interior;//车内清洗

    public String getClean_interior() {
        return clean_interior;
    }

    public void setClean_interior(String clean_interior) {
        this.clean_interior = clean_interior == null ? "" : clean_interior;
    }

    private  String throw_light;

    public String getThrow_light() {
        return throw_light;
    }

    public void setThrow_light(String throw_light) {
        this.throw_light = throw_light == null ? "" : throw_light;
    }


    /**
     * The field name starts with a capital letter and the parameter is lower-case, so the bare
     * assignment targets the field without this.
     */
    private  String   Engine_cleaning;//引擎舱清洗
    public String getEngine_cleaning() {
        return Engine_cleaning;
    }

    public void setEngine_cleaning(String engine_cleaning) {
        Engine_cleaning = engine_cleaning == null ? "" : engine_cleaning;
    }

    private  String spray_repair;//喷漆钣金
    public String getSpray_repair() {
        return spray_repair;
    }

    public void setSpray_repair(String spray_repair) {
        this.spray_repair = spray_repair == null ? "" : spray_repair;
    }



    private  String f_mortgage;//按揭地区

    public String getF_mortgage() {
        return f_mortgage;
    }

    public void setF_mortgage(String f_mortgage) {
        this.f_mortgage = f_mortgage == null ? "" : f_mortgage;
    }

    private  String f_cominsurance;
    private  String f_highinsurance;

    public String getF_cominsurance() {
        return f_cominsurance;
    }

    public void setF_cominsurance(String f_cominsurance) {
        this.f_cominsurance = f_cominsurance == null ? "" : f_cominsurance ;
    }

    public String getF_highinsurance() {
        return f_highinsurance;
    }

    public void setF_highinsurance(String f_highinsurance) {
        this.f_highinsurance = f_highinsurance == null ? "" : f_highinsurance;
    }

    private String goodsadd;//赠送配饰

    public String getGoodsadd() {
        return goodsadd;
    }

    public void setGoodsadd(String goodsadd) {
        this.goodsadd = goodsadd  == null ? "" : goodsadd;
    }

    private String f_warranty;//质保

    public String getF_warranty() {
        return f_warranty;
    }

    public void setF_warranty(String f_warranty) {
        this.f_warranty = f_warranty == null ? "" : f_warranty;
    }

    private String f_else;

    public String getF_else() {
        return f_else;
    }

    public void setF_else(String f_else) {
        this.f_else = f_else == null ? "" : f_else;
    }


    private  String  f_dealprice;//成交价格 f_dealprice

    public String getF_dealprice() {
        return f_dealprice;
    }

    public void setF_dealprice(String f_dealprice) {
        this.f_dealprice = f_dealprice == null ? "" : f_dealprice;
    }


    private String   f_price;//预订金额  f_price

    public String getF_price() {
        return f_price;
    }

    public void setF_price(String f_price) {
        this.f_price = f_price == null ? "" : f_price;
    }


    private  String  f_paymethod;

    public String getF_paymethod() {
        return f_paymethod;
    }

    public void setF_paymethod(String f_paymethod) {
        this.f_paymethod = f_paymethod == null ? "" : f_paymethod;
    }



    private  String   f_insurance;//是否保险 f_insurance

    public String getF_insurance() {
        return f_insurance;
    }

    public void setF_insurance(String f_insurance) {
        this.f_insurance = f_insurance == null ? "" : f_insurance;
    }



    private String  f_transfercost;//过户费用 f_transfercost

    public String getF_transfercost() {
        return f_transfercost;
    }

    public void setF_transfercost(String f_transfercost) {
        this.f_transfercost = f_transfercost == null ? "" : f_transfercost;
    }

    //交易类型 f_saletype
    private  String f_saletype;

    public String getF_saletype() {
        return f_saletype;
    }

    public void setF_saletype(String f_saletype) {
        this.f_saletype = f_saletype == null ? "" : f_saletype;
    }

    //销售人员
    private  String  f_saleman;

    public String getF_saleman() {
        return f_saleman;
    }

    public void setF_saleman(String f_saleman) {
        this.f_saleman = f_saleman == null ? "" : f_saleman;
    }

    private String f_dealdate;//f_dealdate 成交日期

    public String getF_dealdate() {
        return f_dealdate;
    }

    public void setF_dealdate(String f_dealdate) {
        this.f_dealdate = f_dealdate == null ? "" : f_dealdate;
    }


    private  String  otherfee;//其他费用
    public String getOtherfee() {
        return otherfee;
    }

    public void setOtherfee(String otherfee) {
        this.otherfee = otherfee == null ? "" : otherfee;
    }

    private  String f_customertype;//客户类型
    public String getF_customertype() {
        return f_customertype;
    }

    private String f_phone;//客户手机号

    public String getF_phone() {
        return f_phone;
    }

    public void setF_phone(String f_phone) {
        this.f_phone = f_phone == null ? "" : f_phone;
    }

    /**
     * Pairs with getF_customertype above; the f_phone field and its accessors sit between the two.
     */
    public void setF_customertype(String f_customertype) {
        this.f_customertype = f_customertype == null ? "" : f_customertype;
    }

    private  String f_customername;//客户姓名

    public String getF_customername() {
        return f_customername;
    }

    public void setF_customername(String f_customername) {
        this.f_customername = f_customername == null ? "" : f_customername;
    }

    private String f_source;

    public String getF_source() {
        return f_source;
    }

    public void setF_source(String f_source) {
        this.f_source = f_source == null ? "" : f_source;
    }

    private String f_idcard;//身份证或营业执照

    public String getF_idcard() {
        return f_idcard;
    }

    public void setF_idcard(String f_idcard) {
        this.f_idcard = f_idcard == null ? "" : f_idcard;
    }

    private String f_customeraddress;//地址

    public String getF_customeraddress() {
        return f_customeraddress;
    }

    public void setF_customeraddress(String f_customeraddress) {
        this.f_customeraddress = f_customeraddress == null ? "" : f_customeraddress;
    }


    private  String f_payer;//f_payer 支付人
    public String getF_payer() {
        return f_payer;
    }

    public void setF_payer(String f_payer) {
        this.f_payer = f_payer == null ? "" : f_payer;
    }


    private  String f_bank;//开户行

    public String getF_bank() {
        return f_bank;
    }

    public void setF_bank(String f_bank) {
        this.f_bank = f_bank == null ? "" : f_bank;
    }

    private String customerotherfee;//客户其他费用

    public String getCustomerotherfee() {
        return customerotherfee;
    }

    public void setCustomerotherfee(String customerotherfee) {
        this.customerotherfee = customerotherfee == null ? "" : customerotherfee;
    }


    private String f_cardno;

    public String getF_cardno() {
        return f_cardno;
    }

    public void setF_cardno(String f_cardno) {
        this.f_cardno = f_cardno == null ? "" : f_cardno;
    }


    private  String f_otheraccount;

    public String getF_otheraccount() {
        return f_otheraccount;
    }

    public void setF_otheraccount(String f_otheraccount) {
        this.f_otheraccount = f_otheraccount == null ? "" : f_otheraccount;
    }


    private  String readymoney;

    public String getReadymoney() {
        return readymoney;
    }

    public void setReadymoney(String readymoney) {
        this.readymoney = readymoney == null ? "" : readymoney;
    }


    private  String Readystatus;

    public String getReadystatus() {
        return Readystatus;
    }

    /**
     * As with Engine_cleaning, the parameter differs from the field only in case, so the
     * assignment without this reaches the field.
     */
    public void setReadystatus(String readystatus) {
        Readystatus = readystatus == null ? "" : readystatus;
    }


    private  String starttime;

    public String getStarttime() {
        return starttime;
    }

    public void setStarttime(String starttime) {
        this.starttime = starttime == null ? "" : starttime;
    }

    private  String   endtime;

    public String getEndtime() {
        return endtime;
    }

    public void setEndtime(String endtime) {
        this.endtime = endtime == null ? "" : endtime;
    }

    private  String readyproduce;

    public String getReadyproduce() {
        return readyproduce;
    }

    public void setReadyproduce(String readyproduce) {
        this.readyproduce = readyproduce == null ? "" : readyproduce;
    }


    private String  preSalePrice;

    public String getPreSalePrice() {
        return preSalePrice;
    }

    public void setPreSalePrice(String preSalePrice) {
        this.preSalePrice = preSalePrice == null ? "" : preSalePrice;
    }

    private String f_registerdate;//注册日期

    /**
     * Goes through String_util.strConvert, but getOther bypasses this getter and uses the stored
     * text as it is.
     */
    public String getF_registerdate() {
        return String_util.strConvert(f_registerdate);
    }

    public void setF_registerdate(String f_registerdate) {
        this.f_registerdate = f_registerdate == null ? "" : f_registerdate;
    }

    private String f_plate_number;//车牌号

    public String getF_plate_number() {
        return f_plate_number;
    }

    public void setF_plate_number(String f_plate_number) {
        this.f_plate_number = f_plate_number == null ? "" : f_plate_number;
    }

    private String f_useproperty;//使用性质

    public String getF_useproperty() {
        return f_useproperty;
    }

    public void setF_useproperty(String f_useproperty) {
        this.f_useproperty = f_useproperty == null ? "" : f_useproperty;
    }

    private String f_inspectiondate;//校验时间

    public String getF_inspectiondate() {
        return f_inspectiondate;
    }

    public void setF_inspectiondate(String f_inspectiondate) {
        this.f_inspectiondate = f_inspectiondate == null ? "" : f_inspectiondate;
    }

    private  String f_identify_number;//识别码

    public String getF_identify_number() {
        return f_identify_number;
    }

    public void setF_identify_number(String f_identify_number) {
        this.f_identify_number = f_identify_number == null ? "" : f_identify_number;
    }


    private  String f_productiondate;//生产日期

    public String getF_productiondate() {
        return f_productiondate;
    }

    public void setF_productiondate(String f_productiondate) {
        this.f_productiondate = f_productiondate == null ? "" : f_productiondate;
    }

    private String f_mileage;//里程

    /**
     * Converted on read through String_util.strConvert. getOther reads the raw field instead, and
     * MainlistBean keeps a separate int mileage.
     */
    public String getF_mileage() {
        return String_util.strConvert(f_mileage);
    }

    public void setF_mileage(String f_mileage) {
        this.f_mileage = f_mileage == null ? "" : f_mileage;
    }


    private  String f_env_standards;//环保标准

    public String getF_env_standards() {
        return String_util.strConvert(f_env_standards);
    }

    public void setF_env_standards(String f_env_standards) {
        this.f_env_standards = f_env_standards == null ? "" : f_env_standards;
    }

    private String f_gear_mode;

    /**
     * Converted through String_util.strConvert here, while MainlistBean.getF_gear_mode returns its
     * own field raw. The two fields are independent.
     */
    public String getF_gear_mode() {
        return String_util.strConvert(f_gear_mode);
    }

    public void setF_gear_mode(String f_gear_mode) {
        this.f_gear_mode = f_gear_mode == null ? "" : f_gear_mode;
    }

    private String f_color;//颜色

    public String getF_color() {
        return f_color;
    }

    public void setF_color(String f_color) {
        this.f_color = f_color == null ? "" : f_color;
    }

    private String f_vehicletype;//车辆类型

    public String getF_vehicletype() {
        return f_vehicletype;
    }

    public void setF_vehicletype(String f_vehicletype) {
        this.f_vehicletype = f_vehicletype == null ? "" : f_vehicletype;
    }


    /**
     * Summary row nested in the record, with its own copies of several outer fields such as car
     * name, status, register date, plate, colour and gear mode. These copies are stored apart from
     * the outer ones, so setting one never changes the other. Its getters return values as stored,
     * with no "--" or strConvert step.
     */
    public static class MainlistBean implements Serializable {

        /**
         * A long taken as given; nothing in this class turns it into a date or checks its range.
         */
        private long f_createtime;
        /**
         * Unlike the outer String f_mileage, this is an int, so it reads 0 when unset and holds no
         * fractional part.
         */
        private int f_mileage;//表显里程
        private String f_carname;//车型
        private String f_eqname;//车系
        private String f_dvid;
        private String f_status;


        private String f_registerdate;//注册日期

        private  String f_statusName;//状态名称

        public String getF_statusName() {
            return f_statusName;
        }

        public void setF_statusName(String f_statusName) {
            this.f_statusName = f_statusName == null ? "" : f_statusName;
        }



        private String f_enddate;//结束时间


        public String getF_enddate() {
            return f_enddate;
        }

        public void setF_enddate(String f_enddate) {
            this.f_enddate = f_enddate == null ? "" : f_enddate;
        }


        private String f_maintenancestat;

        public String getF_maintenancestat() {
            return f_maintenancestat;
        }

        public void setF_maintenancestat(String f_maintenancestat) {
            this.f_maintenancestat = f_maintenancestat == null ? "" : f_maintenancestat;
        }

        private  String f_gear_mode;

        public String getF_gear_mode() {
            return f_gear_mode;
        }

        public void setF_gear_mode(String f_gear_mode) {
            this.f_gear_mode = f_gear_mode == null ? "" : f_gear_mode;
        }


        private String f_vmid;

        public String getF_vmid() {
            return f_vmid;
        }

        public void setF_vmid(String f_vmid) {
            this.f_vmid = f_vmid == null ? "" : f_vmid;
        }


        /**
         * The getter comes before the f_startdate declaration below, which Java allows for fields.
         */
        public String getF_startdate() {
            return f_startdate;
        }

        public void setF_startdate(String f_startdate) {
            this.f_startdate = f_startdate == null ? "" : f_startdate;
        }

        private  String f_startdate;


        public String getF_valname() {
            return f_valname;
        }

        public void setF_valname(String f_valname) {
            this.f_valname = f_valname == null ? "" : f_valname;
        }

        private  String f_valname;

        /**
         * Kept as one String; the setter stores "" for null, and nothing in this class splits or
         * parses it.
         */
        private String detailsList;


        private String  img_url;

        public String getImg_url() {
            return img_url;
        }

        public void setImg_url(String img_url) {
            this.img_url = img_url == null ? "" : img_url;
        }

        private String  f_color;//颜色

        public String getF_color() {
            return f_color;
        }

        public void setF_color(String f_color) {
            this.f_color = f_color == null ? "" : f_color;
        }

        private  String  f_servicestatusName;

        public String getF_servicestatusName() {
            return f_servicestatusName;
        }

        public void setF_servicestatusName(String f_servicestatusName) {
            this.f_servicestatusName = f_servicestatusName == null ? "" : f_servicestatusName;
        }

        private  String f_env_standards;


        public String getF_env_standards() {
            return f_env_standards;
        }

        public void setF_env_standards(String f_env_standards) {
            this.f_env_standards = f_env_standards == null ? "" : f_env_standards;
        }

        private  int stockDays;

        public int getStockDays() {
            return stockDays;
        }

        public void setStockDays(int stockDays) {
            // Stored as passed, as in the outer setStockDays, because both branches of the
            // conditional give the argument.
            this.stockDays = stockDays == 0 ? 0 : stockDays;
        }

        public String getF_registerdate() {
            return f_registerdate;
        }

        public void setF_registerdate(String f_registerdate) {
            this.f_registerdate = f_registerdate == null ? "" : f_registerdate;
        }


        private String f_plate_number; //车牌号


        public String getF_plate_number() {
            return f_plate_number;
        }

        public void setF_plate_number(String f_plate_number) {
            this.f_plate_number = f_plate_number == null ? "" : f_plate_number;
        }

        public String getF_status() {
            return f_status;
        }

        public void setF_status(String f_status) {
            this.f_status = f_status == null ? "" : f_status;
        }

        public String getF_dvid() {
            return f_dvid;
        }

        public void setF_dvid(String f_dvid) {
            this.f_dvid = f_dvid == null ? "" : f_dvid;
        }

        public String getF_eqname() {
            return f_eqname;
        }

        public void setF_eqname(String f_eqname) {
            this.f_eqname = f_eqname == null ? "" : f_eqname;
        }

        public String getF_carname() {
            return f_carname;
        }

        public void setF_carname(String f_carname) {
            this.f_carname = f_carname == null ? "" : f_carname;
        }

        public int getF_mileage() {
            return f_mileage;
        }

        public void setF_mileage(int f_mileage) {
            // Both branches return the argument, so any int, negative or zero, is stored
            // unchanged.
            this.f_mileage = f_mileage == 0 ? 0 : f_mileage;
        }

        public String getDetailsList() {
            return detailsList;
        }

        public void setDetailsList(String detailsList) {
            this.detailsList = detailsList == null ? "" : detailsList;
        }

        public long getF_createtime() {
            return f_createtime;
        }

        public void setF_createtime(long f_createtime) {
            // Stored unchanged for every input, since both branches of the conditional give the
            // argument.
            this.f_createtime = f_createtime == 0 ? 0 : f_createtime;
        }
    }

    /**
     * Shared by getF_newprice and getF_signvalue. Only null and the exact empty string become
     * "--", so a string of spaces is returned unchanged.
     */
    private String textTo(String text) {
        return (text == null || "".equals(text)) ? "--" : text;
    }
}
