/*
 * Mutable holder of three strings with plain getters and setters and no checks; each field stays
 * null until its setter runs, and setters store null as given.
 */
package com.ixdarel.userdvehiclemerchant.customer.bean;

/**
 * 车系：车型库里的一项（id、名称、上级 id）
 */
public class CarDeptInfo {
    private String id;
    private String name;
    private String tid;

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

    public String getTid() {
        return tid;
    }

    public void setTid(String tid) {
        this.tid = tid;
    }
}
