/*
 * Holds one follow-up entry as four private Strings with plain getters and setters, no defaults
 * and no checks. Unlike GuestMessage and ImgCar, it does not implement Serializable, so Java
 * serialization of an instance throws NotSerializableException.
 */
package com.ixdarel.userdvehiclemerchant.guest.guestmodel;

public class Record {
    private String follow;
    private String followpeople;
    private String remark;
    private String car;

    public String getFollow() {
        return follow;
    }

    public void setFollow(String follow) {
        this.follow = follow;
    }

    public String getFollowpeople() {
        return followpeople;
    }

    public void setFollowpeople(String followpeople) {
        this.followpeople = followpeople;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public String getCar() {
        return car;
    }

    public void setCar(String car) {
        this.car = car;
    }
}
