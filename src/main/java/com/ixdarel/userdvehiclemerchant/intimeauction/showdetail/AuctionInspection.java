/*
 * Holds one inspection result as three nested groups of plain values and does nothing beyond
 * storing and returning them. The outer object keeps one reference to each of CountckBean,
 * CountnsBean and CountjgBean. Each reference is null until its setter is called, and nothing
 * creates the groups on construction. Each group carries two int tallies, normalSum and
 * abnormalSum, next to a set of String item fields, and every field in all three groups has
 * exactly one getter and one setter. No method reads one field to set another, so calls can come
 * in any order and the tallies never follow from the String items.
 */
package com.ixdarel.userdvehiclemerchant.intimeauction.showdetail;

/**
 * Function：竞价详情检测类
 */

public class AuctionInspection {


    /**
     * Reference to the CountckBean group. It stays null after construction until setCountck runs,
     * so getCountck can return null and callers reading nested values must check first.
     */
    private CountckBean countck;

    /**
     * Follows the same rule as countck: it is null until setCountns is called and is never filled
     * in by this class.
     */
    private CountnsBean countns;

    /**
     * Null until setCountjg is called. The three group fields are independent, so any of them may
     * be set while the others stay null.
     */
    private CountjgBean countjg;

    /**
     * Returns the held object itself, so changes made through the returned CountckBean show up in
     * this AuctionInspection as well. The same holds for the other two getters.
     */
    public CountckBean getCountck() {
        return countck;
    }

    /**
     * Stores the given reference as is, null included, and replaces any earlier group. No copy is
     * taken, so afterwards the caller and this object share one CountckBean.
     */
    public void setCountck(CountckBean countck) {
        this.countck = countck;
    }

    public CountnsBean getCountns() {
        return countns;
    }

    public void setCountns(CountnsBean countns) {
        this.countns = countns;
    }

    public CountjgBean getCountjg() {
        return countjg;
    }

    /**
     * Like the other two setters, it touches only its own field, so setting countjg never creates
     * or clears countck or countns.
     */
    public void setCountjg(CountjgBean countjg) {
        this.countjg = countjg;
    }

    /**
     * Static nested class, so an instance can be built without an outer AuctionInspection. Every
     * item is a String, so no value set, format or range is enforced here.
     */
    public static class CountckBean {
        /**
         * Tally stored as an int, so it reads 0 until setNormalSum runs. It is not counted from
         * the String items below: setting noise and braking, for example, leaves it at 0.
         */
        private int normalSum;
        private String overhaul;
        private String noise;
        private String oil_leak;
        private String exhaust_color;
        private String braking;
        /**
         * Kept separately from normalSum. Nothing checks that the two tallies add up to the number
         * of String items (eleven in this class), or that either tally is non-negative.
         */
        private int abnormalSum;
        /**
         * 减震器
         */
        private String shock_absorption;
        private String turn;
        /**
         * 防水密封
         */
        private String watertight;

        /**
         * 怠速时节气门开度%
         */
        private String idling;

        /**
         * 变速器换挡情况
         */
        private String transmission;


        /**
         * 变速器
         */
        private String variator;

        /**
         * Accessor names copy the field names exactly, underscores included, so shock_absorption
         * gives getShock_absorption. Renaming a field means renaming both of its accessors to keep
         * the names aligned.
         */
        public String getShock_absorption() {
            return shock_absorption;
        }

        public void setShock_absorption(String shock_absorption) {
            this.shock_absorption = shock_absorption;
        }

        public String getTurn() {
            return turn;
        }

        public void setTurn(String turn) {
            this.turn = turn;
        }

        public String getWatertight() {
            return watertight;
        }

        public void setWatertight(String watertight) {
            this.watertight = watertight;
        }

        /**
         * Returns the raw String as set. Idling is not parsed as a number here, so the value comes
         * back in whatever form the setter received, with or without a percent sign.
         */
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

        /**
         * Items such as overhaul hold free text. The class puts no limit on length or allowed
         * values, and it stores an empty String as given, distinct from null.
         */
        public String getOverhaul() {
            return overhaul;
        }

        public void setOverhaul(String overhaul) {
            this.overhaul = overhaul;
        }

        public String getNoise() {
            return noise;
        }

        public void setNoise(String noise) {
            this.noise = noise;
        }

        public String getOil_leak() {
            return oil_leak;
        }

        public void setOil_leak(String oil_leak) {
            this.oil_leak = oil_leak;
        }

        public String getExhaust_color() {
            return exhaust_color;
        }

        public void setExhaust_color(String exhaust_color) {
            this.exhaust_color = exhaust_color;
        }

        public String getBraking() {
            return braking;
        }

        public void setBraking(String braking) {
            this.braking = braking;
        }

        public int getAbnormalSum() {
            return abnormalSum;
        }

        /**
         * Accepts any int, negative values included, and does not touch normalSum or any item
         * field.
         */
        public void setAbnormalSum(int abnormalSum) {
            this.abnormalSum = abnormalSum;
        }

        public String getVariator() {
            return variator;
        }

        public void setVariator(String variator) {
            this.variator = variator;
        }

        /**
         * Returns 0 for a bean whose setter was never called, which cannot be told apart from a
         * tally that was set to 0.
         */
        public int getNormalSum() {
            return normalSum;
        }

        public void setNormalSum(int normalSum) {
            this.normalSum = normalSum;
        }
    }

    /**
     * Second group, holding 28 item fields and the two int tallies; 26 of the items have a
     * same-named field ending in _remark. Each item and each remark is a separate String, so
     * setting an item leaves its remark null, and a remark can be set with no item. Nothing in the
     * class joins them.
     */
    public static class CountnsBean {
        /**
         * Defaults to 0 and is never derived from the 56 String fields. Setting all 28 items still
         * leaves it at 0 unless setNormalSum is called.
         */
        private int normalSum;
        /**
         * Independent of normalSum. The class does not require normalSum plus abnormalSum to equal
         * 28 or any other count.
         */
        private int abnormalSum;
        private String monitor_remark;
        private String car_refrigerator_remark;
        private String chair_heating;
        private String control_lock;
        private String turbo_remark;
        private String cruise_control;
        private String neatness;
        private String meter;
        private String spare_tire_remark;
        private String gps_remark;
        /**
         * Not named as its item plus _remark, because the item field is power_assisted_steering.
         * Pairing these two must therefore be written out by hand rather than built from the item
         * name.
         */
        private String power_steering_remark;
        private String abs;
        private String antenna;
        private String reversing_image_remark;
        private String skylight;
        private String reverse_sensor;
        private String rearview_mirror;
        private String horn;
        private String cruise_control_remark;
        private String subwoofer;
        private String chair;
        private String headlight_cleaning_remark;
        private String abs_remark;
        private String chair_heating_remark;
        private String gasbag_remark;
        private String skylight_remark;
        private String doors_windows_remark;
        private String chair_recall;
        private String wiper;
        private String meter_remark;
        private String air_conditioning_remark;
        private String antenna_remark;
        private String gps;
        private String power_assisted_steering;
        private String spare_tire;
        private String neatness_remark;
        private String reversing_image;
        private String horn_remark;
        private String car_refrigerator;
        private String rearview_mirror_remark;
        private String chair_adjust_remark;
        /**
         * The accessors use this spelling as it stands: getEverse_sensor_remark and
         * setEverse_sensor_remark. The item field reverse_sensor has no field named
         * reverse_sensor_remark, so these two are matched only by code that reads both.
         */
        private String everse_sensor_remark;
        private String headlight_cleaning;
        private String chair_remark;
        private String power_window_remark;
        private String chair_recall_remark;
        private String turbo;
        private String subwoofer_remark;
        private String doors_windows;
        private String wiper_remark;
        private String air_conditioning;
        private String monitor;
        private String gasbag;
        private String control_lock_remark;
        private String power_window;
        private String chair_adjust;

        /**
         * Each getter in this group returns the stored String unchanged, or null if the setter was
         * never called, with no trimming or default text.
         */
        public String getAntenna() {
            return antenna;
        }

        public void setAntenna(String antenna) {
            this.antenna = antenna;
        }

        public String getAbs_remark() {
            return abs_remark;
        }

        public void setAbs_remark(String abs_remark) {
            this.abs_remark = abs_remark;
        }

        public String getTurbo() {
            return turbo;
        }

        public void setTurbo(String turbo) {
            this.turbo = turbo;
        }

        public String getTurbo_remark() {
            return turbo_remark;
        }

        public void setTurbo_remark(String turbo_remark) {
            this.turbo_remark = turbo_remark;
        }

        public String getHorn_remark() {
            return horn_remark;
        }

        public void setHorn_remark(String horn_remark) {
            this.horn_remark = horn_remark;
        }

        public String getGasbag_remark() {
            return gasbag_remark;
        }

        public void setGasbag_remark(String gasbag_remark) {
            this.gasbag_remark = gasbag_remark;
        }

        public String getCruise_control() {
            return cruise_control;
        }

        public void setCruise_control(String cruise_control) {
            this.cruise_control = cruise_control;
        }

        public String getCruise_control_remark() {
            return cruise_control_remark;
        }

        public void setCruise_control_remark(String cruise_control_remark) {
            this.cruise_control_remark = cruise_control_remark;
        }

        public String getDoors_windows() {
            return doors_windows;
        }

        public void setDoors_windows(String doors_windows) {
            this.doors_windows = doors_windows;
        }

        public String getPower_assisted_steering() {
            return power_assisted_steering;
        }

        public void setPower_assisted_steering(String power_assisted_steering) {
            this.power_assisted_steering = power_assisted_steering;
        }

        public String getReversing_image_remark() {
            return reversing_image_remark;
        }

        public void setReversing_image_remark(String reversing_image_remark) {
            this.reversing_image_remark = reversing_image_remark;
        }

        public String getChair_adjust_remark() {
            return chair_adjust_remark;
        }

        public void setChair_adjust_remark(String chair_adjust_remark) {
            this.chair_adjust_remark = chair_adjust_remark;
        }

        public String getChair_heating_remark() {
            return chair_heating_remark;
        }

        public void setChair_heating_remark(String chair_heating_remark) {
            this.chair_heating_remark = chair_heating_remark;
        }

        public String getMeter() {
            return meter;
        }

        public void setMeter(String meter) {
            this.meter = meter;
        }

        public String getCar_refrigerator() {
            return car_refrigerator;
        }

        public void setCar_refrigerator(String car_refrigerator) {
            this.car_refrigerator = car_refrigerator;
        }

        public String getReversing_image() {
            return reversing_image;
        }

        public void setReversing_image(String reversing_image) {
            this.reversing_image = reversing_image;
        }

        public String getGps() {
            return gps;
        }

        public void setGps(String gps) {
            this.gps = gps;
        }

        public String getAir_conditioning_remark() {
            return air_conditioning_remark;
        }

        public void setAir_conditioning_remark(String air_conditioning_remark) {
            this.air_conditioning_remark = air_conditioning_remark;
        }

        public String getPower_window() {
            return power_window;
        }

        public void setPower_window(String power_window) {
            this.power_window = power_window;
        }

        public String getAntenna_remark() {
            return antenna_remark;
        }

        public void setAntenna_remark(String antenna_remark) {
            this.antenna_remark = antenna_remark;
        }

        public String getRearview_mirror_remark() {
            return rearview_mirror_remark;
        }

        public void setRearview_mirror_remark(String rearview_mirror_remark) {
            this.rearview_mirror_remark = rearview_mirror_remark;
        }

        public String getHorn() {
            return horn;
        }

        public void setHorn(String horn) {
            this.horn = horn;
        }

        public String getNeatness() {
            return neatness;
        }

        public void setNeatness(String neatness) {
            this.neatness = neatness;
        }

        public String getNeatness_remark() {
            return neatness_remark;
        }

        public void setNeatness_remark(String neatness_remark) {
            this.neatness_remark = neatness_remark;
        }

        public String getWiper() {
            return wiper;
        }

        public void setWiper(String wiper) {
            this.wiper = wiper;
        }

        public String getChair_recall() {
            return chair_recall;
        }

        public void setChair_recall(String chair_recall) {
            this.chair_recall = chair_recall;
        }

        public String getWiper_remark() {
            return wiper_remark;
        }

        public void setWiper_remark(String wiper_remark) {
            this.wiper_remark = wiper_remark;
        }

        public String getChair_adjust() {
            return chair_adjust;
        }

        public void setChair_adjust(String chair_adjust) {
            this.chair_adjust = chair_adjust;
        }

        public String getChair_remark() {
            return chair_remark;
        }

        public void setChair_remark(String chair_remark) {
            this.chair_remark = chair_remark;
        }

        /**
         * Returns the stored tally, which is 0 until setAbnormalSum runs. It does not count
         * non-null or non-empty items.
         */
        public int getAbnormalSum() {
            return abnormalSum;
        }

        public void setAbnormalSum(int abnormalSum) {
            this.abnormalSum = abnormalSum;
        }

        public String getSpare_tire_remark() {
            return spare_tire_remark;
        }

        public void setSpare_tire_remark(String spare_tire_remark) {
            this.spare_tire_remark = spare_tire_remark;
        }

        public String getGasbag() {
            return gasbag;
        }

        public void setGasbag(String gasbag) {
            this.gasbag = gasbag;
        }

        public String getSpare_tire() {
            return spare_tire;
        }

        public void setSpare_tire(String spare_tire) {
            this.spare_tire = spare_tire;
        }

        public String getControl_lock_remark() {
            return control_lock_remark;
        }

        public void setControl_lock_remark(String control_lock_remark) {
            this.control_lock_remark = control_lock_remark;
        }

        public String getAir_conditioning() {
            return air_conditioning;
        }

        public void setAir_conditioning(String air_conditioning) {
            this.air_conditioning = air_conditioning;
        }

        public String getEverse_sensor_remark() {
            return everse_sensor_remark;
        }

        public void setEverse_sensor_remark(String everse_sensor_remark) {
            this.everse_sensor_remark = everse_sensor_remark;
        }

        public String getDoors_windows_remark() {
            return doors_windows_remark;
        }

        public void setDoors_windows_remark(String doors_windows_remark) {
            this.doors_windows_remark = doors_windows_remark;
        }

        public String getMonitor_remark() {
            return monitor_remark;
        }

        public void setMonitor_remark(String monitor_remark) {
            this.monitor_remark = monitor_remark;
        }

        public String getSubwoofer_remark() {
            return subwoofer_remark;
        }

        public void setSubwoofer_remark(String subwoofer_remark) {
            this.subwoofer_remark = subwoofer_remark;
        }

        public String getMeter_remark() {
            return meter_remark;
        }

        public void setMeter_remark(String meter_remark) {
            this.meter_remark = meter_remark;
        }

        public String getHeadlight_cleaning_remark() {
            return headlight_cleaning_remark;
        }

        public void setHeadlight_cleaning_remark(String headlight_cleaning_remark) {
            this.headlight_cleaning_remark = headlight_cleaning_remark;
        }

        public String getHeadlight_cleaning() {
            return headlight_cleaning;
        }

        public void setHeadlight_cleaning(String headlight_cleaning) {
            this.headlight_cleaning = headlight_cleaning;
        }

        public String getChair_recall_remark() {
            return chair_recall_remark;
        }

        public void setChair_recall_remark(String chair_recall_remark) {
            this.chair_recall_remark = chair_recall_remark;
        }

        public String getChair() {
            return chair;
        }

        public void setChair(String chair) {
            this.chair = chair;
        }

        public String getSkylight_remark() {
            return skylight_remark;
        }

        public void setSkylight_remark(String skylight_remark) {
            this.skylight_remark = skylight_remark;
        }

        public String getMonitor() {
            return monitor;
        }

        public void setMonitor(String monitor) {
            this.monitor = monitor;
        }

        /**
         * Reading an item tells nothing about its remark. getSkylight and getSkylight_remark read
         * two separate fields, and either may be null while the other is not.
         */
        public String getSkylight() {
            return skylight;
        }

        public void setSkylight(String skylight) {
            this.skylight = skylight;
        }

        public String getPower_window_remark() {
            return power_window_remark;
        }

        public void setPower_window_remark(String power_window_remark) {
            this.power_window_remark = power_window_remark;
        }

        public String getGps_remark() {
            return gps_remark;
        }

        public void setGps_remark(String gps_remark) {
            this.gps_remark = gps_remark;
        }

        public String getRearview_mirror() {
            return rearview_mirror;
        }

        public void setRearview_mirror(String rearview_mirror) {
            this.rearview_mirror = rearview_mirror;
        }

        public String getChair_heating() {
            return chair_heating;
        }

        public void setChair_heating(String chair_heating) {
            this.chair_heating = chair_heating;
        }

        public String getCar_refrigerator_remark() {
            return car_refrigerator_remark;
        }

        public void setCar_refrigerator_remark(String car_refrigerator_remark) {
            this.car_refrigerator_remark = car_refrigerator_remark;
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

        public String getSubwoofer() {
            return subwoofer;
        }

        public void setSubwoofer(String subwoofer) {
            this.subwoofer = subwoofer;
        }

        public String getReverse_sensor() {
            return reverse_sensor;
        }

        public void setReverse_sensor(String reverse_sensor) {
            this.reverse_sensor = reverse_sensor;
        }

        public String getPower_steering_remark() {
            return power_steering_remark;
        }

        public void setPower_steering_remark(String power_steering_remark) {
            this.power_steering_remark = power_steering_remark;
        }

        /**
         * Uses the same default as the other groups: 0 until set, and independent of every String
         * field in this bean.
         */
        public int getNormalSum() {
            return normalSum;
        }

        public void setNormalSum(int normalSum) {
            this.normalSum = normalSum;
        }
    }

    /**
     * Third group, holding 13 String item fields and the two int tallies under the same rules as
     * the other groups. Each field is read and written only through its own getter and setter.
     */
    public static class CountjgBean {
        private String door;
        private String roof;
        private String water_box;
        private String queenside;
        private String front_wing;
        private String dash_panel;
        private String footwall;
        private String beam_heads;
        private String baffle;
        private String floor;
        /**
         * Declared among the item fields, but its position has no effect; it stays 0 until
         * setAbnormalSum is called.
         */
        private int abnormalSum;
        private String crutch;
        private String bumper;
        private String frame;
        /**
         * Like abnormalSum, an int that defaults to 0 and is not recomputed when an item field
         * changes. With all 13 items set it still reads 0 unless set directly.
         */
        private int normalSum;

        public String getDoor() {
            return door;
        }

        public void setDoor(String door) {
            this.door = door;
        }

        public String getRoof() {
            return roof;
        }

        public void setRoof(String roof) {
            this.roof = roof;
        }

        public String getWater_box() {
            return water_box;
        }

        public void setWater_box(String water_box) {
            this.water_box = water_box;
        }

        public String getQueenside() {
            return queenside;
        }

        public void setQueenside(String queenside) {
            this.queenside = queenside;
        }

        public String getFront_wing() {
            return front_wing;
        }

        public void setFront_wing(String front_wing) {
            this.front_wing = front_wing;
        }

        public String getDash_panel() {
            return dash_panel;
        }

        public void setDash_panel(String dash_panel) {
            this.dash_panel = dash_panel;
        }

        public String getFootwall() {
            return footwall;
        }

        public void setFootwall(String footwall) {
            this.footwall = footwall;
        }

        public String getBeam_heads() {
            return beam_heads;
        }

        public void setBeam_heads(String beam_heads) {
            this.beam_heads = beam_heads;
        }

        public String getBaffle() {
            return baffle;
        }

        public void setBaffle(String baffle) {
            this.baffle = baffle;
        }

        public String getFloor() {
            return floor;
        }

        public void setFloor(String floor) {
            this.floor = floor;
        }

        /**
         * Returns the stored tally as is. Two separate CountjgBean objects keep separate tallies,
         * since the fields are instance fields and only the nested class itself is static.
         */
        public int getAbnormalSum() {
            return abnormalSum;
        }

        public void setAbnormalSum(int abnormalSum) {
            this.abnormalSum = abnormalSum;
        }

        public String getBumper() {
            return bumper;
        }

        public void setBumper(String bumper) {
            this.bumper = bumper;
        }

        public String getCrutch() {
            return crutch;
        }

        public void setCrutch(String crutch) {
            this.crutch = crutch;
        }

        public int getNormalSum() {
            return normalSum;
        }

        /**
         * Overwrites the previous tally, and there is no increment method. A caller adding one
         * must read with getNormalSum, add, and set the sum back: reading 3, for example, then
         * writing 4.
         */
        public void setNormalSum(int normalSum) {
            this.normalSum = normalSum;
        }

        public String getFrame() {
            return frame;
        }

        /**
         * Stores the reference as given, null included, and completes the last of the 15 accessor
         * pairs in this group. No field here is final, so every value can be replaced at any time.
         */
        public void setFrame(String frame) {
            this.frame = frame;
        }
    }
}
