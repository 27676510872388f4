/*
 * Shares one lazily created instance holding three address option lists, each nested one level
 * deeper than the last. Callers fill and read the public lists directly.
 */
package com.bravaro.beida.business.bean;

import com.bravaro.beida.network.entity.AddressBean;

import java.util.ArrayList;
import java.util.List;

public class AreaDataManager {

    public static AreaDataManager areaDataManager;

    /**
     * The first call creates the instance and later calls return that same object.
     */
    public static AreaDataManager getInscanse() {
        if (areaDataManager == null) {
            areaDataManager = new AreaDataManager();
        }
        return areaDataManager;
    }

    /**
     * 省
     */
    public List<AddressBean> options1Items = new ArrayList<>();
    /**
     * 市
     */
    public List<List<AddressBean>> options2Items = new ArrayList<>();
    /**
     * 区
     */
    public List<List<List<AddressBean>>> options3Items = new ArrayList<>();

}
