/*
 * Response model for app-wide settings: body groups many named entries, and each entry is a
 * ConfigBean holding a value string plus type, name, icon URL, remark and a check flag. All three
 * nested levels implement Serializable, so a whole config can be stored or passed as one object;
 * any field added to these classes must also be Serializable, or serializing fails with
 * NotSerializableException. A setting is reached through its field, e.g.
 * body.getServePhoneOne().getDictionaryValue(), and any entry left unset stays null, so each step
 * of such a chain needs a null check.
 */
package com.bravaro.beida.network.entity;

import java.io.Serializable;

/**
 * BaseEntity does not implement Serializable, so Java serialization does not write code and
 * message; after deserializing they are reset by BaseEntity's no-arg constructor to 0 and null.
 */
public class ConfigEntity extends BaseEntity implements Serializable {

    public ConfigListBean body;

    /**
     * Each setting is its own ConfigBean field; names mix capitalization (WebUrl beside
     * serviceEntrance), and the accessors follow each field's own spelling.
     */
    public static class ConfigListBean implements Serializable {

        /**
         * This check is a whole entry and differs from the boolean isCheck inside each ConfigBean,
         * even though both have a setCheck method.
         */
        public ConfigBean check;

        public ConfigBean WebUrl;//网址
        public ConfigBean WebCompany;//公司
        public ConfigBean WeChatCode;//微信
        public ConfigBean QrCode;//二维码
        public ConfigBean ComplainPhone;//投诉电话
        public ConfigBean ServePhoneOne; //服务热线1
        public ConfigBean ServePhoneTwo;//服务热线2

        public ConfigBean serviceEntrance;//服务后台入口
        public ConfigBean complaintEntrance;//投诉后台入口
        public ConfigBean markedWords;//标记文字
        /**
         * amount is a ConfigBean like the rest, so its data arrives as strings; any numeric use
         * means parsing them.
         */
        public ConfigBean amount;
        public ConfigBean distribution;//分发流程：分发方式
        /**
         * Like every entry here, this setting is held as ConfigBean strings; nothing in this class
         * turns it into a boolean.
         */
        public ConfigBean showUpgrade;//显示升级按钮：是否显示升级按钮
        public ConfigBean vipBtnWords;//vip按钮文字
        /**
         * vipMarkedWords through commonBtnWords form pairs of a marked-words entry and a
         * button-words entry; each is an independent ConfigBean that can be null on its own.
         */
        public ConfigBean vipMarkedWords;
        public ConfigBean toolsMarkedWords;
        public ConfigBean toolsBtnWords;
        public ConfigBean commonMarkedWords;
        public ConfigBean commonBtnWords;
        public ConfigBean privatePolicyUrl;//隐私地址
        public ConfigBean userProtocolUrl;//协议地址
        public ConfigBean simulateShop;//模拟商家接口
        public ConfigBean imUrl;//IM客服webURL
        /**
         * checkEmulator is an entry like any other; whatever flag it carries is text for the
         * reader to interpret.
         */
        public ConfigBean checkEmulator;
        /**
         * This imageUrl is an entire ConfigBean entry, distinct from the iconUrl string inside
         * each ConfigBean.
         */
        public ConfigBean imageUrl;
        public ConfigBean homePopupCancelText; //首页弹框,取消按钮
        public ConfigBean homePopupOkText;//首页弹框,确定按钮
        public ConfigBean homePopupPicture; //首页弹框,图片
        public ConfigBean homeTop; //首页置顶文字
        public ConfigBean toolTop; //工具页置顶文字

        /**
         * The accessors below only read or assign their field, so a setter replaces the whole
         * entry rather than merging into the old one.
         */
        public ConfigBean getSimulateShop() {
            return simulateShop;
        }

        public void setAmount(ConfigBean amount) {
            this.amount = amount;
        }

        public void setCheck(ConfigBean check) {
            this.check = check;
        }

        public void setCheckEmulator(ConfigBean checkEmulator) {
            this.checkEmulator = checkEmulator;
        }

        public void setCommonBtnWords(ConfigBean commonBtnWords) {
            this.commonBtnWords = commonBtnWords;
        }

        public void setCommonMarkedWords(ConfigBean commonMarkedWords) {
            this.commonMarkedWords = commonMarkedWords;
        }

        public void setComplaintEntrance(ConfigBean complaintEntrance) {
            this.complaintEntrance = complaintEntrance;
        }

        public void setDistribution(ConfigBean distribution) {
            this.distribution = distribution;
        }

        public void setHomePopupCancelText(ConfigBean homePopupCancelText) {
            this.homePopupCancelText = homePopupCancelText;
        }

        public void setHomePopupOkText(ConfigBean homePopupOkText) {
            this.homePopupOkText = homePopupOkText;
        }

        public void setHomePopupPicture(ConfigBean homePopupPicture) {
            this.homePopupPicture = homePopupPicture;
        }

        public void setHomeTop(ConfigBean homeTop) {
            this.homeTop = homeTop;
        }

        public void setImUrl(ConfigBean imUrl) {
            this.imUrl = imUrl;
        }

        public void setImageUrl(ConfigBean imageUrl) {
            this.imageUrl = imageUrl;
        }

        public void setMarkedWords(ConfigBean markedWords) {
            this.markedWords = markedWords;
        }

        public void setPrivatePolicyUrl(ConfigBean privatePolicyUrl) {
            this.privatePolicyUrl = privatePolicyUrl;
        }

        public void setServiceEntrance(ConfigBean serviceEntrance) {
            this.serviceEntrance = serviceEntrance;
        }

        public void setShowUpgrade(ConfigBean showUpgrade) {
            this.showUpgrade = showUpgrade;
        }


        public void setSimulateShop(ConfigBean simulateShop) {
            this.simulateShop = simulateShop;
        }

        public void setToolTop(ConfigBean toolTop) {
            this.toolTop = toolTop;
        }

        public void setToolsBtnWords(ConfigBean toolsBtnWords) {
            this.toolsBtnWords = toolsBtnWords;
        }

        public void setToolsMarkedWords(ConfigBean toolsMarkedWords) {
            this.toolsMarkedWords = toolsMarkedWords;
        }

        public void setUserProtocolUrl(ConfigBean userProtocolUrl) {
            this.userProtocolUrl = userProtocolUrl;
        }

        public void setVipBtnWords(ConfigBean vipBtnWords) {
            this.vipBtnWords = vipBtnWords;
        }

        public void setVipMarkedWords(ConfigBean vipMarkedWords) {
            this.vipMarkedWords = vipMarkedWords;
        }

        public ConfigBean getAmount() {
            return amount;
        }

        public ConfigBean getCheck() {
            return check;
        }

        public ConfigBean getCheckEmulator() {
            return checkEmulator;
        }

        public ConfigBean getCommonBtnWords() {
            return commonBtnWords;
        }

        public ConfigBean getCommonMarkedWords() {
            return commonMarkedWords;
        }

        public ConfigBean getComplaintEntrance() {
            return complaintEntrance;
        }

        public ConfigBean getDistribution() {
            return distribution;
        }

        public ConfigBean getHomePopupCancelText() {
            return homePopupCancelText;
        }

        public ConfigBean getHomePopupOkText() {
            return homePopupOkText;
        }

        public ConfigBean getHomePopupPicture() {
            return homePopupPicture;
        }

        public ConfigBean getHomeTop() {
            return homeTop;
        }

        public ConfigBean getImUrl() {
            return imUrl;
        }

        public ConfigBean getImageUrl() {
            return imageUrl;
        }

        public ConfigBean getMarkedWords() {
            return markedWords;
        }

        public ConfigBean getPrivatePolicyUrl() {
            return privatePolicyUrl;
        }

        public ConfigBean getServiceEntrance() {
            return serviceEntrance;
        }

        public ConfigBean getShowUpgrade() {
            return showUpgrade;
        }

        public ConfigBean getToolTop() {
            return toolTop;
        }

        public ConfigBean getToolsBtnWords() {
            return toolsBtnWords;
        }

        public ConfigBean getToolsMarkedWords() {
            return toolsMarkedWords;
        }

        public ConfigBean getUserProtocolUrl() {
            return userProtocolUrl;
        }

        public ConfigBean getVipBtnWords() {
            return vipBtnWords;
        }

        public ConfigBean getVipMarkedWords() {
            return vipMarkedWords;
        }

        /**
         * These setters assign without this., which works because the lowercase parameter names do
         * not shadow the capitalized fields.
         */
        public void setWebUrl(ConfigBean webUrl) {
            WebUrl = webUrl;
        }

        public void setWebCompany(ConfigBean webCompany) {
            WebCompany = webCompany;
        }

        public void setWeChatCode(ConfigBean weChatCode) {
            WeChatCode = weChatCode;
        }

        public void setQrCode(ConfigBean qrCode) {
            QrCode = qrCode;
        }

        public void setComplainPhone(ConfigBean complainPhone) {
            ComplainPhone = complainPhone;
        }

        public void setServePhoneOne(ConfigBean servePhoneOne) {
            ServePhoneOne = servePhoneOne;
        }

        public void setServePhoneTwo(ConfigBean servePhoneTwo) {
            ServePhoneTwo = servePhoneTwo;
        }

        public ConfigBean getWeChatCode() {
            return WeChatCode;
        }

        public ConfigBean getWebCompany() {
            return WebCompany;
        }

        public ConfigBean getWebUrl() {
            return WebUrl;
        }

        public ConfigBean getQrCode() {
            return QrCode;
        }

        public ConfigBean getComplainPhone() {
            return ComplainPhone;
        }

        public ConfigBean getServePhoneOne() {
            return ServePhoneOne;
        }

        public ConfigBean getServePhoneTwo() {
            return ServePhoneTwo;
        }

        /**
         * One setting entry; every field is a String except isCheck, and all stay null or false
         * until set.
         */
        public static class ConfigBean implements Serializable {
            /**
             * All setting data sits in these strings; a number or flag stored here has to be
             * parsed by whoever reads it.
             */
            public String dictionaryValue;
            public String dictionaryType;
            public String dictionaryName;
            public String iconUrl;
            public String remark;
            /**
             * isCheck uses the accessors isCheck() and setCheck(), not getIsCheck; it stays false
             * until setCheck is called.
             */
            public boolean isCheck;

            public String getDictionaryName() {
                return dictionaryName;
            }

            public String getDictionaryType() {
                return dictionaryType;
            }

            public String getDictionaryValue() {
                return dictionaryValue;
            }

            public String getIconUrl() {
                return iconUrl;
            }

            public String getRemark() {
                return remark;
            }

            public void setCheck(boolean check) {
                isCheck = check;
            }

            public boolean isCheck() {
                return isCheck;
            }

            public void setDictionaryName(String dictionaryName) {
                this.dictionaryName = dictionaryName;
            }

            public void setDictionaryType(String dictionaryType) {
                this.dictionaryType = dictionaryType;
            }

            public void setDictionaryValue(String dictionaryValue) {
                this.dictionaryValue = dictionaryValue;
            }

            public void setIconUrl(String iconUrl) {
                this.iconUrl = iconUrl;
            }

            public void setRemark(String remark) {
                this.remark = remark;
            }
        }
    }
}
