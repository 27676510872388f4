/*
 * One course type entry with an icon URL, id, sort position and a type code, content and name; the
 * accessors only read or write these public fields.
 */
package com.bravaro.beida.network.entity;

public class CourseBean {

    public String iconUrl;
    public int id;
    /**
     * sortId is kept as given; no list is sorted by it in this class.
     */
    public int sortId;
    /**
     * typeCode, typeContent and typeName are independent strings; nothing ties a code to its name
     * or content.
     */
    public String typeCode;
    public String typeContent;
    public String typeName;

    public String getIconUrl() {
        return iconUrl;
    }

    public int getId() {
        return id;
    }

    public int getSortId() {
        return sortId;
    }

    public String getTypeCode() {
        return typeCode;
    }

    public String getTypeContent() {
        return typeContent;
    }

    public String getTypeName() {
        return typeName;
    }

    public void setIconUrl(String iconUrl) {
        this.iconUrl = iconUrl;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setSortId(int sortId) {
        this.sortId = sortId;
    }

    public void setTypeCode(String typeCode) {
        this.typeCode = typeCode;
    }

    public void setTypeContent(String typeContent) {
        this.typeContent = typeContent;
    }

    public void setTypeName(String typeName) {
        this.typeName = typeName;
    }
}
