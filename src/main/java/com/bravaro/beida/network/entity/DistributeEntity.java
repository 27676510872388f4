/*
 * Declares its own code and message instead of extending BaseEntity, along with a success flag and
 * data holding Im fields and a serviceId.
 */
package com.bravaro.beida.network.entity;

public class DistributeEntity {

    public boolean success;
    public DataInfo data;

    public static class DataInfo {

        public String ImName;
        public String ImToken;
        public String ImAccid;
        public String serviceId;
    }

    public int code;
    public String message;

}
