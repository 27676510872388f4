/*
 * Reply to an upload: body is one UploadBean telling whether the upload succeeded and giving the
 * new avatar's location as a suffix.
 */
package com.bravaro.beida.network.entity;

public class UploadEntity extends BaseEntity {

    public UploadBean body;

    public UploadBean getBody() {
        return body;
    }

    /**
     * avatarUrlSuffix is relative to the resource base URL.
     */
    public static class UploadBean {

        public boolean uploadResult;
        public String avatarUrlSuffix;

        public boolean isUploadResult() {
            return uploadResult;
        }

        public String getAvatarUrlSuffix() {
            return avatarUrlSuffix;
        }
    }
}
