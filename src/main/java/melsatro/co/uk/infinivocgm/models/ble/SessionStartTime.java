/*
 * Holds a session start date and time, read field by field from a packet through data.c either in
 * the constructor or in onDataReceived, and turns it into a Date. getAsDate reads two stored
 * preferences to decide whether to move the year back and whether to shift the month for Calendar.
 * It then builds the Date in one of three ways, chosen by the range the timeZone value falls in.
 */
package melsatro.co.uk.infinivocgm.models.ble;

import melsatro.co.uk.infinivocgm.util.MyApplication;

import android.bluetooth.BluetoothDevice;

import app.export.excel.PrefsHelper;

import java.util.Calendar;
import java.util.Date;
import java.util.TimeZone;

import k.a.a.a.w0.a;

public class SessionStartTime extends a {

    private int year;
    private int month;
    private int day;
    private int hours;
    private int minutes;
    private int seconds;
    /**
     * Raw value whose range selects the conversion in getAsDate: up to 30 or exactly 236, 31 to
     * 66, or above 66.
     */
    private int timeZone;
    /**
     * Taken from the same read as timeZone, so it is true only when that value is 1.
     */
    private boolean isDst;

    public SessionStartTime() {
    }

    /**
     * Fills the fields without calling the superclass, for a packet handled outside the receive
     * callback.
     */
    public SessionStartTime(k.a.a.a.v0.a data) {
        year = data.c(0x12, 0x0);
        month = data.c(0x11, 0x2);
        day = data.c(0x11, 0x3);
        hours = data.c(0x11, 0x4);
        minutes = data.c(0x11, 0x5);
        seconds = data.c(0x11, 0x6);
        timeZone = data.c(0x11, 0x7);
        isDst = data.c(0x11, 0x7) == 1;
    }

    public int getDay() {
        return day;
    }

    public int getHours() {
        return hours;
    }

    public int getMinutes() {
        return minutes;
    }

    public int getMonth() {
        return month;
    }

    public int getSeconds() {
        return seconds;
    }

    public int getTimeZone() {
        return timeZone;
    }

    public int getYear() {
        return year;
    }

    public boolean isDst() {
        return isDst;
    }

    @Override
    public void onDataReceived(BluetoothDevice device, k.a.a.a.v0.a data) {
        super.onDataReceived(device, data);

        // Same reads as the constructor; keep the two in step if the field layout changes.
        year = data.c(0x12, 0x0);
        month = data.c(0x11, 0x2);
        day = data.c(0x11, 0x3);
        hours = data.c(0x11, 0x4);
        minutes = data.c(0x11, 0x5);
        seconds = data.c(0x11, 0x6);
        timeZone = data.c(0x11, 0x7);
        isDst = data.c(0x11, 0x7) == 1;
    }

    @Override
    public String toString() {
        return new StringBuilder("SessionStartTime{year=").append(year).append(", month=").append(month).append(", day=").append(day).append(", hours=").append(hours).append(", minutes=").append(minutes).append(", seconds=").append(seconds).append(", timeZone=").append(timeZone).append(", isDst=").append(isDst).append('}').toString();
    }


    /**
     * Both preference reads go through MyApplication.instance, so the application must already be
     * created; the missing-key defaults are "" and 0.
     */
    public Date getAsDate() {
        String softwareno = PrefsHelper.getString2(MyApplication.instance, "transmitter_software", "");
        // Local copy, so the December 31 adjustment below never changes the stored field.
        int year = this.year;

        // Only when the flag is 1 and the stored software number is exactly 1.1.0 is a December 31
        // start moved back one year, for example 2021 becomes 2020.
        if (PrefsHelper.getInt2(MyApplication.instance, "i3_device_yes", 0) == 1) {
            if (softwareno != null && !softwareno.equals("") && !softwareno.equals("-")) {
                if (softwareno.equals("1.1.0")) {
                    if (this.month == 12 && this.day == 31) {
                        year--;
                    }
                }
            }
        }

        // whether the reported month is one-based and must be shifted for Calendar
        boolean minusOne;
        // Flag 2 forces the shift; otherwise it applies only when a software number is stored and
        // it is not 1.0.9.
        boolean isIp2Device = PrefsHelper.getInt2(MyApplication.instance, "i3_device_yes", 0) == 2;

        if (isIp2Device) {
            minusOne = true;
        } else {
            if (softwareno != null && !softwareno.equals("") && !softwareno.equals("-")) {
                if (softwareno.equals("1.0.9")) {
                    minusOne = false;
                } else {
                    minusOne = true;
                }
            } else {
                minusOne = false;
            }
        }

        Date returnDate = null;

        // In this range the fields are read as wall-clock time in the device's default zone, with
        // no offset applied.
        if (timeZone == 236 || timeZone <= 30) {
            Calendar edm_cal_gmt = Calendar.getInstance();
            // clear() wipes the current time taken by getInstance, so unset fields such as
            // milliseconds are zero rather than left over.
            edm_cal_gmt.clear();
            edm_cal_gmt.set(Calendar.YEAR, year);
            // Calendar months start at 0, so month 5 with minusOne true sets 4, which is May; with
            // minusOne false, 5 would mean June.
            edm_cal_gmt.set(Calendar.MONTH, minusOne ? month - 1 : month);
            edm_cal_gmt.set(Calendar.DAY_OF_MONTH, day);
            edm_cal_gmt.set(Calendar.HOUR_OF_DAY, hours);
            edm_cal_gmt.set(Calendar.MINUTE, minutes);
            edm_cal_gmt.set(Calendar.SECOND, seconds);
            returnDate =  edm_cal_gmt.getTime();
        } else if ( timeZone <= 66 ) {
            //CST  = GMT+0800
            Calendar edm_cal = Calendar.getInstance(TimeZone.getTimeZone("Asia/Shanghai"));
            edm_cal.clear();
            edm_cal.set(Calendar.YEAR, year);
            edm_cal.set(Calendar.MONTH, minusOne ? month - 1 : month);
            edm_cal.set(Calendar.DAY_OF_MONTH, day);
            edm_cal.set(Calendar.HOUR_OF_DAY, hours);
            edm_cal.set(Calendar.MINUTE, minutes);
            edm_cal.set(Calendar.SECOND, seconds);
            // Fixing ZONE_OFFSET at 8 hours in milliseconds makes the fields read as GMT+8, so
            // getTime below is local time minus 8 hours.
            edm_cal.set(Calendar.ZONE_OFFSET, 28800000);
            // Adds 8 - (timeZone - 50) hours, so the fields end up read at an offset of timeZone -
            // 50 hours east: 58 gives GMT+8 and no shift, 50 gives GMT+0, 45 gives GMT-5.
            long scheduledTime = edm_cal.getTime().getTime() + (long) ((8 - (timeZone - 50)) * 3600000);
            returnDate = new Date(scheduledTime);
        } else {
            //CST  = GMT+0800
            Calendar edm_cal = Calendar.getInstance(TimeZone.getTimeZone("Asia/Shanghai"));
            edm_cal.clear();
            edm_cal.set(Calendar.YEAR, year);
            edm_cal.set(Calendar.MONTH, minusOne ? month - 1 : month);
            edm_cal.set(Calendar.DAY_OF_MONTH, day);
            edm_cal.set(Calendar.HOUR_OF_DAY, hours);
            edm_cal.set(Calendar.MINUTE, minutes);
            edm_cal.set(Calendar.SECOND, seconds);
            edm_cal.set(Calendar.ZONE_OFFSET, 28800000);
            // Same scheme in quarter hours: the offset is (timeZone - 150) / 4 hours, done in
            // double so 15-minute steps survive; 182 gives GMT+8 with no shift, 151 gives
            // GMT+0:15, 150 gives GMT+0.
            long scheduledTime = edm_cal.getTime().getTime() + (long) ((8 -  ((double)(timeZone - 150)/4) )* 3600000);
            returnDate = new Date(scheduledTime);

        }
        // Each of the three branches assigns it, so it is not null here.
        return returnDate;
    }


}
