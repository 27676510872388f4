/*
 * Reply model whose body is one UserBean, the signed-in account: id, token, phone, status flags
 * and profile fields, all read through getters.
 */
package com.bravaro.beida.network.entity;

public class UserEntity extends BaseEntity {

    public UserBean body;

    public UserBean getBody() {
        return body;
    }

    /**
     * The signed-in user. It is also kept in preferences as Gson JSON (USER_INFO), so the field
     * names are the stored keys.
     */
    public static class UserBean {

        /**
         * Because stored JSON is matched to these names, renaming or removing a field makes a
         * previously stored user read back with that field at its default, 0 or null.
         */
        public int id;
        public String token;
        public String telephone;
        /**
         * 0 on the login that created the user, 1 afterwards.
         */
        public int isOldUser;
        public int isApprove;
        public int versionStatus;
        public String avatar;
        public String userName;
        public String regiAddre;

        public int getId() {
            return id;
        }

        public String getToken() {
            return token;
        }

        public String getTelephone() {
            return telephone;
        }

        public int getIsOldUser() {
            return isOldUser;
        }

        public int getIsApprove() {
            return isApprove;
        }

        public int getVersionStatus() {
            return versionStatus;
        }

        public String getAvatar() {
            return avatar;
        }

        public String getUserName() {
            return userName;
        }

        public String getRegiAddre() {
            return regiAddre;
        }

        /**
         * Only avatar, userName and regiAddre have setters; every other field keeps the value it
         * was parsed with.
         */
        public void setAvatar(String avatar) {
            this.avatar = avatar;
        }

        public void setUserName(String userName) {
            this.userName = userName;
        }

        public void setRegiAddre(String regiAddre) {
            this.regiAddre = regiAddre;
        }
    }
}
