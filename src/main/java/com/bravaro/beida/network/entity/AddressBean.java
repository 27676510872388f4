/*
 * One area in a nested tree: AreaSonList holds its child areas, and toString returns only AreaName
 * for display.
 */
package com.bravaro.beida.network.entity;

import androidx.annotation.NonNull;

import java.util.List;

public class AddressBean {

    public String AreaCode;
    public String AreaName;
    public String ParentCode;
    public int Level;
    public List<AddressBean> AreaSonList;

    @Override
    @NonNull
    public String toString() {
        return AreaName;
    }
}
