/*
 * Server answer whose DataInfo carries ImName, ImToken, ImAccid and serviceId, read directly as
 * fields because there are no getters.
 */
package com.bravaro.beida.network.entity;

/**
 * Answer of the IM host, which puts its payload in data rather than body.
 */
public class IdentityEntity extends BaseEntity {

    public DataInfo data;

    public static class DataInfo {

        public String ImName;
        public String ImToken;
        public String ImAccid;
        public String serviceId;
    }
}
