/*
 * Response model for a list of applications: status comes from BaseEntity, body wraps list, and
 * each list item holds one application's name, logo, memo, URL and status values. The getters and
 * setters only pass the public fields through, so any value absent from a response stays null for
 * strings and zero for numbers.
 */
package com.bravaro.beida.network.entity;

import java.util.List;

public class AppEntity extends BaseEntity {

    public AppEntityBody body;

    public AppEntityBody getBody() {
        return body;
    }

    public void setBody(AppEntityBody body) {
        this.body = body;
    }

    /**
     * Holds the list of application entries; list stays null until something sets it.
     */
    public static class AppEntityBody {
        public List<AppEntityBodyList> list;

        public List<AppEntityBodyList> getList() {
            return list;
        }

        public void setList(List<AppEntityBodyList> list) {
            this.list = list;
        }

        /**
         * One application entry; the accessors add no logic, so reading a field directly or
         * through its getter gives the same value.
         */
        public static class AppEntityBodyList {

            public int id;
            public int createId;
            /**
             * createDate is a long while the ids beside it are ints, so it can hold values past
             * the int range.
             */
            public long createDate;
            /**
             * isDel is an int rather than a boolean, and this class assigns no meaning to its
             * values.
             */
            public int isDel;
            public String applicationName;
            public String applicationLogo;
            public String memo;
            public String url;
            /**
             * versionStatus holds a numeric code and verStaName a text beside it; they are set
             * separately and nothing here keeps them in step.
             */
            public int versionStatus;
            public int status;
            public String verStaName;

            public String getApplicationLogo() {
                return applicationLogo;
            }

            public String getApplicationName() {
                return applicationName;
            }

            public long getCreateDate() {
                return createDate;
            }

            public int getCreateId() {
                return createId;
            }

            public int getId() {
                return id;
            }

            public int getIsDel() {
                return isDel;
            }

            public String getMemo() {
                return memo;
            }

            public int getStatus() {
                return status;
            }

            public String getUrl() {
                return url;
            }

            public String getVerStaName() {
                return verStaName;
            }

            public int getVersionStatus() {
                return versionStatus;
            }

            public void setApplicationLogo(String applicationLogo) {
                this.applicationLogo = applicationLogo;
            }

            public void setApplicationName(String applicationName) {
                this.applicationName = applicationName;
            }

            public void setCreateDate(long createDate) {
                this.createDate = createDate;
            }

            public void setCreateId(int createId) {
                this.createId = createId;
            }

            public void setId(int id) {
                this.id = id;
            }

            public void setIsDel(int isDel) {
                this.isDel = isDel;
            }

            public void setMemo(String memo) {
                this.memo = memo;
            }

            public void setStatus(int status) {
                this.status = status;
            }

            public void setUrl(String url) {
                this.url = url;
            }

            public void setVerStaName(String verStaName) {
                this.verStaName = verStaName;
            }

            public void setVersionStatus(int versionStatus) {
                this.versionStatus = versionStatus;
            }
        }
    }
}
