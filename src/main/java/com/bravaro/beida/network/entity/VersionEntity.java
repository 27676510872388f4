/*
 * Reply model for the update check: body is one VersionBean describing the offered build by its
 * version code and name and the address to download it from.
 */
package com.bravaro.beida.network.entity;

public class VersionEntity extends BaseEntity {

    public VersionBean body;

    public VersionBean getBody() {
        return body;
    }

    public static class VersionBean {

        public int versionCode;
        public String versionName;
        public String downloadUrl;
        /**
         * 1 starts the download without asking.
         */
        public int updateInstall;

        public int getVersionCode() {
            return versionCode;
        }

        public String getVersionName() {
            return versionName;
        }

        public String getDownloadUrl() {
            return downloadUrl;
        }

        public int getUpdateInstall() {
            return updateInstall;
        }
    }
}
