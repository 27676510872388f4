/*
 * Response model whose body holds one set of device identifiers as strings: MAC address, cid,
 * Android ID and IMEI.
 */
package com.bravaro.beida.network.entity;

public class DeviceEntity extends BaseEntity {

    public DeviceBean body;

    public static class DeviceBean {

        public String mac;
        public String cid;
        /**
         * The field and its accessors use the lowercase form androidid, so getAndroidid and
         * setAndroidid are the names to call; any identifier left unset stays null.
         */
        public String androidid;
        public String imei;

        public String getAndroidid() {
            return androidid;
        }

        public String getCid() {
            return cid;
        }

        public String getImei() {
            return imei;
        }

        public String getMac() {
            return mac;
        }

        public void setAndroidid(String androidid) {
            this.androidid = androidid;
        }

        public void setCid(String cid) {
            this.cid = cid;
        }

        public void setImei(String imei) {
            this.imei = imei;
        }

        public void setMac(String mac) {
            this.mac = mac;
        }
    }
}
