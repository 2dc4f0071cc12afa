/*
 * Holds one vehicle status message, with every field kept as a String and filled through setters.
 * MsgAdapter in type 1 reads source, statusname, maintenancestat and carname to build the status
 * text, skipping any that are null, parses createtime as epoch milliseconds, and checks isread to
 * choose the icon.
 */
package com.ixdarel.userdvehiclemerchant.data_message.bean;

public class CarMsgInfo {

    /**
     * MsgAdapter shows the unread icon only for the exact value "0"; null or any other text counts
     * as read.
     */
    private String isread;
    private String messid;
    private String carname;
    private String plate_number;
    private String status;
    private String dvid;
    private String statusname;
    private String source;
    private String maintenancestat;
    /**
     * Must hold epoch milliseconds as decimal digits, because MsgAdapter passes it to
     * Long.valueOf, which throws on null or non-numeric text.
     */
    private String createtime;
    private String typerelateid;

    /**
     * Lists every field except isread, each value in single quotes; a null field prints as null
     * inside the quotes.
     */
    @Override
    public String toString() {
        return "CarMsgInfo{" +
                "messid='" + messid + '\'' +
                ", carname='" + carname + '\'' +
                ", plate_number='" + plate_number + '\'' +
                ", status='" + status + '\'' +
                ", dvid='" + dvid + '\'' +
                ", statusname='" + statusname + '\'' +
                ", source='" + source + '\'' +
                ", maintenancestat='" + maintenancestat + '\'' +
                ", createtime='" + createtime + '\'' +
                ", typerelateid='" + typerelateid + '\'' +
                '}';
    }

    public String getIsread() {
        return isread;
    }

    public void setIsread(String isread) {
        this.isread = isread;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getDvid() {
        return dvid;
    }

    public void setDvid(String dvid) {
        this.dvid = dvid;
    }

    public String getMessid() {
        return messid;
    }

    public void setMessid(String messid) {
        this.messid = messid;
    }

    public String getCarname() {
        return carname;
    }

    public void setCarname(String carname) {
        this.carname = carname;
    }

    public String getPlate_number() {
        return plate_number;
    }

    public void setPlate_number(String plate_number) {
        this.plate_number = plate_number;
    }

    public String getStatusname() {
        return statusname;
    }

    public void setStatusname(String statusname) {
        this.statusname = statusname;
    }

    public String getSource() {
        return source;
    }

    public void setSource(String source) {
        this.source = source;
    }

    public String getMaintenancestat() {
        return maintenancestat;
    }

    public void setMaintenancestat(String maintenancestat) {
        this.maintenancestat = maintenancestat;
    }

    public String getCreatetime() {
        return createtime;
    }

    public void setCreatetime(String createtime) {
        this.createtime = createtime;
    }

    public String getTyperelateid() {
        return typerelateid;
    }

    public void setTyperelateid(String typerelateid) {
        this.typerelateid = typerelateid;
    }
}
