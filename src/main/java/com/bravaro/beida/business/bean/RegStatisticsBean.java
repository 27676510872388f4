/*
 * Gathers device and network identifiers when constructed, to describe one event for a user. The
 * Android ID and MAC address are stored only as lowercase hashes. The IP comes from preferences,
 * falling back to the current address. desc lists every field on its own line.
 */
package com.bravaro.beida.business.bean;

import com.blankj.utilcode.util.NetworkUtils;

import app.support.PrefsHelper;

import app.support.DeviceUtils;
import lib.util.HashUtils;

import java.util.Calendar;

public class RegStatisticsBean {

    public int userId;
    public String imei;
    public String androidid;
    public String mac;
    public String ip;
    public String timestamp;
    public String event_type;
    public String manufacturer;
    public String model;
    public String androidVersion;//安卓版本号

    public RegStatisticsBean(String imei, int userId, String event_type){
        this.userId = userId;
        this.manufacturer = DeviceUtils.getManufacturer();
        this.model = DeviceUtils.getModel();
        this.androidVersion = DeviceUtils.getSdkVersionName();
        this.androidid = HashUtils.hash(DeviceUtils.getAndroidId()).toLowerCase();
        this.imei = imei;
        // Colons are stripped and letters uppercased before hashing, so "aa:bb" and "AA:BB" both
        // hash the input "AABB".
        this.mac = HashUtils.hash(DeviceUtils.getMacAddress().replace(":", "").toUpperCase()).toLowerCase();
        // The stored USER_IP wins when present. The fallback address is computed on every call,
        // even when unused.
        this.ip = PrefsHelper.getString2("USER_IP", NetworkUtils.getIPAddress(true));
        this.timestamp = getTimestamp();
        this.event_type = event_type;
    }

    //当前毫秒数除以1000是秒
    public String getTimestamp(){
        // Integer division drops milliseconds, so 12345 ms becomes "12".
        long currentTime= Calendar.getInstance().getTimeInMillis()/1000;
        return String.valueOf(currentTime);
    }

    /**
     * The field order here differs from the declaration order. userId comes first with no leading
     * newline.
     */
    public String desc(){
        String desc = "userId = "+userId;
        desc +="\nimei = " + imei;
        desc +="\nandroidid = " + androidid;
        desc +="\nmac = " + mac;
        desc +="\nip = " + ip;
        desc +="\ntimestamp = " + timestamp;
        desc +="\nevent_type = " + event_type;
        desc +="\nmanufacturer = " + manufacturer;
        desc +="\nmodel = " + model;
        desc +="\nandroidVersion = " + androidVersion;
        return desc;
    }
}
