/*
 * Carries one chosen filter value between screens as plain strings plus a boxed flag. In
 * RcColorsAdapter the id holds the code looked up for a label, name holds the label, a non-null
 * isFrom marks a restored cached choice, and mCacheStatus is true for a cache restore and false
 * for a tap.
 */
package com.ixdarel.userdvehiclemerchant.vehiclemanager.engine.filter;

/**
 *         Explain:从子界面通过Event返回后使用的实体类,更新筛选条件进行缓存
 */
public class FilterKeyValue {

    private String name;
    private String id;
    private String isFrom;
    private String newName;
    private Boolean mCacheStatus = false;

    public Boolean getmCacheStatus() {
        return mCacheStatus;
    }

    public void setmCacheStatus(Boolean mCacheStatus) {
        this.mCacheStatus = mCacheStatus;
    }

    public String getNewName() {
        return newName;
    }

    public void setNewName(String newName) {
        this.newName = newName;
    }

    public String getIsFrom() {
        return isFrom;
    }

    public void setIsFrom(String isFrom) {
        this.isFrom = isFrom;
    }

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
}
