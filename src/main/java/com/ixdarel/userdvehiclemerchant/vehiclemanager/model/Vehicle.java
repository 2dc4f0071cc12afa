package com.ixdarel.userdvehiclemerchant.vehiclemanager.model;

/**
 * 品牌、车系、车型字典中的一项（品牌、车系用 id/name，车型用 vehicleid/vehiclename）
 */
public class Vehicle {

    private String id;
    private String name;
    private String vehicleid;
    private String vehiclename;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getVehicleid() {
        return vehicleid;
    }

    public void setVehicleid(String vehicleid) {
        this.vehicleid = vehicleid;
    }

    public String getVehiclename() {
        return vehiclename;
    }

    public void setVehiclename(String vehiclename) {
        this.vehiclename = vehiclename;
    }
}
