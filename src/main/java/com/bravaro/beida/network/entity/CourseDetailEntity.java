/*
 * Response model whose body lists course detail entries, each linked to a course type by
 * courseTypeId and carrying title text, thumbnail data, inner content, a video link, a release
 * time and status codes. The accessors only read or write the public fields, so any value missing
 * from a response stays null for strings and zero for numbers.
 */
package com.bravaro.beida.network.entity;

import java.util.List;

public class CourseDetailEntity extends BaseEntity {

    public List<CourseDetailBean> body;

    public static class CourseDetailBean {

        public int id;
        public int courseTypeId;
        public String describe;
        /**
         * releaseTime is a String, unlike the long createDate in AppEntity, so any date handling
         * has to parse it first.
         */
        public String releaseTime;
        public int sortId;
        /**
         * innerContent is kept as a single String with no length limit or format check.
         */
        public String innerContent;
        public int status;
        /**
         * thumb and thumbContent are separate strings; setting one leaves the other untouched.
         */
        public String thumb;
        public String title;
        public String subTitle;
        public String thumbContent;
        /**
         * The field, its getter and its setter all use the spelling vedioUrl; renaming the field
         * also changes the accessor names callers rely on.
         */
        public String vedioUrl;
        /**
         * versionStatus and verStaName are set separately, and nothing keeps the code and its text
         * in step.
         */
        public int versionStatus;
        public String verStaName;

        public int getCourseTypeId() {
            return courseTypeId;
        }

        public String getDescribe() {
            return describe;
        }

        public int getId() {
            return id;
        }

        public String getInnerContent() {
            return innerContent;
        }

        public String getReleaseTime() {
            return releaseTime;
        }

        public int getSortId() {
            return sortId;
        }

        public int getStatus() {
            return status;
        }

        public String getSubTitle() {
            return subTitle;
        }

        public String getThumb() {
            return thumb;
        }

        public String getThumbContent() {
            return thumbContent;
        }

        public String getTitle() {
            return title;
        }

        public String getVedioUrl() {
            return vedioUrl;
        }

        public String getVerStaName() {
            return verStaName;
        }

        public int getVersionStatus() {
            return versionStatus;
        }

        public void setCourseTypeId(int courseTypeId) {
            this.courseTypeId = courseTypeId;
        }

        public void setDescribe(String describe) {
            this.describe = describe;
        }

        public void setId(int id) {
            this.id = id;
        }

        public void setInnerContent(String innerContent) {
            this.innerContent = innerContent;
        }

        public void setReleaseTime(String releaseTime) {
            this.releaseTime = releaseTime;
        }

        public void setSortId(int sortId) {
            this.sortId = sortId;
        }

        public void setStatus(int status) {
            this.status = status;
        }

        public void setSubTitle(String subTitle) {
            this.subTitle = subTitle;
        }

        public void setThumb(String thumb) {
            this.thumb = thumb;
        }

        public void setThumbContent(String thumbContent) {
            this.thumbContent = thumbContent;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public void setVedioUrl(String vedioUrl) {
            this.vedioUrl = vedioUrl;
        }

        public void setVerStaName(String verStaName) {
            this.verStaName = verStaName;
        }

        public void setVersionStatus(int versionStatus) {
            this.versionStatus = versionStatus;
        }
    }
}
