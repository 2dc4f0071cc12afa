/*
 * Static helpers that turn date strings into other date strings or numbers. Most parse a
 * yyyy-MM-dd string with the shared date_format, move it with Calendar and format it back. getDays
 * and getTimeDifference first pass their inputs through getFormatDate to get yyyy/MM/dd, and
 * getType buckets the getDays result. All four formats are shared static instances that use the
 * default locale and time zone.
 */
package com.ixdarel.userdvehiclemerchant.utils;

import com.ixdarel.android.frame.utils.DateUtils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

public class MyDateUtils extends DateUtils {
    /***
     * 定义格式
     */
    public static SimpleDateFormat date_format_mmss = new SimpleDateFormat("mm:ss");
    public static SimpleDateFormat date_format_yMd = new SimpleDateFormat("yyyy/MM/dd");
    public static SimpleDateFormat format_ymdhm = new SimpleDateFormat("yyyy-MM-dd HH:mm");
    public static SimpleDateFormat date_format = new SimpleDateFormat("yyyy-MM-dd");


    /**
     * 毫秒转换 mm:ss
     *
     * @param time
     * @return
     */
    public static String getHHmmssDate(long time) {
        // Formats a millisecond value as minutes and seconds; hours are dropped, so 125000 and
        // 3725000 both give 02:05 when the default zone's offset is a whole number of hours.
        Date date = new Date(time);
        return date_format_mmss.format(date);
    }

    /**
     * 解析时间
     */
    public static String getFormatDate(String time) {
        // Rewrites yyyy-MM-dd as yyyy/MM/dd: the fields are joined unpadded, then parsed and
        // formatted with date_format_yMd to pad them, so month 3 and day 7 become 03 and 07.
        Date date = null;
        Calendar c = null;
        try {
            date = date_format.parse(time);
            c = Calendar.getInstance();
            c.setTime(date);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        String calendarTime = c.get(Calendar.YEAR) + "/" + (c.get(Calendar.MONTH) + 1) + "/" + c.get(Calendar.DAY_OF_MONTH);
        try {
            Date time_format = date_format_yMd.parse(calendarTime);
            return date_format_yMd.format(time_format);
        } catch (ParseException e) {
            e.printStackTrace();
        }

        // Returned only when the rebuilt string fails to parse.
        return "";
    }


    public static String getCurrentYMD() {
        Date date = new Date();
        return date_format.format(date);
    }


    public static String getLateTime() {
        Date date = null;
        // Formatting and then reparsing drops the seconds, so 09:41:55 becomes 09:41 before two
        // hours are added, giving 11:41; 23:30 rolls over to 01:30 of the next day.
        String crrentTime = format_ymdhm.format(new Date());
        try {
            Calendar c = null;
            date = format_ymdhm.parse(crrentTime);
            c = Calendar.getInstance();
            c.setTime(date);
            c.add(Calendar.HOUR_OF_DAY, 2);
            date = c.getTime();

        } catch (ParseException e) {
            e.printStackTrace();
        }

        return format_ymdhm.format(date);
    }

    /**
     * 获取一周之前的日期
     */
    public static String getWeekYMD(String time) {
        Date date = null;
        try {
            Calendar c = null;
            date = date_format.parse(time);
            c = Calendar.getInstance();
            c.setTime(date);
            // Seven days earlier, crossing month and year edges through Calendar.
            c.add(Calendar.DATE, -7);
            date = c.getTime();

        } catch (ParseException e) {
            e.printStackTrace();
        }

        return date_format.format(date);
    }

    /**
     * 获取前一天的日期
     */
    public static String getPreYMD(String time) {
        Date date = null;
        try {
            Calendar c = null;
            date = date_format.parse(time);
            c = Calendar.getInstance();
            c.setTime(date);
            c.add(Calendar.DATE, -1);
            date = c.getTime();

        } catch (ParseException e) {
            e.printStackTrace();
        }
        return date_format.format(date);
    }

    /**
     * 获取后一天的日期
     */
    public static String getAfteYMD(String time) {
        Date date = null;
        try {
            Calendar c = null;
            date = date_format.parse(time);
            c = Calendar.getInstance();
            c.setTime(date);
            // One day later; the last day of a month moves to the first day of the next.
            c.add(Calendar.DATE, 1);
            date = c.getTime();

        } catch (ParseException e) {
            e.printStackTrace();
        }
        return date_format.format(date);
    }

    /*
    给一个时间 与今天作比较
    晚于今天返回2，等于今天返回1，早于今天返回0，解析失败返回-1
     */

    public static int compareWithToday(String time) {
        Date dta = new Date();
        int result = -1;
        // Today is formatted and reparsed to get its midnight, so only the calendar day of time is
        // compared: 2 means later, 1 the same day, 0 earlier, and -1 remains if either parse
        // fails.
        String todat = date_format.format((dta));

        try {
            dta = date_format.parse(todat);
            Date dtb = date_format.parse(time);
            if (dtb.getTime() > dta.getTime()) {
                result = 2;
            } else if (dtb.getTime() < dta.getTime())
                result = 0;
            else{
                result = 1;
            }

        } catch (ParseException e) {
            e.printStackTrace();
        }

        return result;
    }

    public static int getDays(String data1, String data2) {
        Date date1 = null;
        Date date2 = null;
        try {
            date1 = date_format_yMd.parse(getFormatDate(data1));
            date2 = date_format_yMd.parse(getFormatDate(data2));
            Calendar can1 = Calendar.getInstance();
            can1.setTime(date1);

            Calendar can2 = Calendar.getInstance();
            can2.setTime(date2);
            int year1 = can1.get(Calendar.YEAR);
            int year2 = can2.get(Calendar.YEAR);
            int day = 0;
            Calendar can = null;
            // The earlier date's day of year is subtracted from the later date's, then each year
            // between them adds the length of the earlier date's current year. Example: day 360 of
            // a 365-day year to day 5 of the next year gives 5 - 360 = -355, and one loop pass
            // adds 365, giving 10. Argument order does not matter, and equal dates give 0.
            if (can1.before(can2)) {
                day -= can1.get(Calendar.DAY_OF_YEAR);
                day = day + can2.get(Calendar.DAY_OF_YEAR);
                can = can1;
            } else {
                day = day - can2.get(Calendar.DAY_OF_YEAR);
                day = day + can1.get(Calendar.DAY_OF_YEAR);
                can = can2;
            }
            for (int i = 0; i < Math.abs(year2 - year1); i++) {
                day += can.getActualMaximum(Calendar.DAY_OF_YEAR);
                can.add(Calendar.YEAR, 1);
            }
            return day;
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return 0;
    }


    public static String getType(String data1, String data2) {
        int days = getDays(data1, data2);
        // Buckets the day count: up to 7 gives "1", 8 to 31 gives "2", 32 to 366 gives "3", and
        // more gives "4"; 10 days gives "2".
        String type = "1";
        if (days > 7) {
            type = "2";
            if (days > 31) {
                type = "3";
                if(days > 366){
                    type = "4";
                }
            }

        }
        return type;
    }


        /*
     比较两个日期
     1 前一个日期大
     -1 前一个日期小
     0 相等或解析失败
    */

    public static int getTimeDifference(String data1, String data2) {
        // Stays 0 when the dates are equal or when any exception is thrown while parsing; 1 means
        // data1 is later, and -1 means it is earlier.
        int i = 0;
        try {
            Date dt1 = date_format_yMd.parse(getFormatDate(data1));
            Date dt2 = date_format_yMd.parse(getFormatDate(data2));
            if (dt1.getTime() > dt2.getTime()) {
                System.out.println("dt1 在dt2前");
                i = 1;
            } else if (dt1.getTime() < dt2.getTime()) {
                System.out.println("dt1在dt2后");
                i = -1;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return i;
    }
    /*
 时间戳转年月日时间
   */
    public static String timeStapmToTime(String timeStamp) {

        // The string holds epoch milliseconds; Long.parseLong throws NumberFormatException on
        // non-numeric input, and nothing here catches it. The result uses the default time zone.
        long time = Long.parseLong(timeStamp);
        String sd = format_ymdhm.format(new Date(time));

        return sd;
    }

    public static String timeStapmToTimeIgnoreMin(String timeStamp) {

        // Same as timeStapmToTime, but it formats only the year, month and day.
        long time = Long.parseLong(timeStamp);
        String sd = date_format.format(new Date(time));

        return sd;
    }


}
