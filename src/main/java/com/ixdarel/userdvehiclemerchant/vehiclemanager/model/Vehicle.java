/*
 * Dictionary entry for a brand, series or model, with all four fields kept as strings and plain
 * accessors; withId does a linear search of a list by id.
 */
package com.ixdarel.userdvehiclemerchant.vehiclemanager.model;

import java.util.List;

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

    /**
     * 列表中 id 为 id 的第一项（选择列表按拼音排序后，用排序项的 brandId 找回原来的品牌）；没有则为 null
     */
    public static Vehicle withId(List<Vehicle> list, String id) {
        for (Vehicle v : list) {
            // String.valueOf on both sides makes null ids comparable, so a null id matches an item
            // whose id is null, and the first match wins. An empty list returns null.
            if (String.valueOf(v.getId()).equals(String.valueOf(id))) {
                return v;
            }
        }
        return null;
    }
}
