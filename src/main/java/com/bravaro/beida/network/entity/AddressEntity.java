/*
 * Response wrapper whose Body carries the top-level list of area trees.
 */
package com.bravaro.beida.network.entity;

import java.util.List;

public class AddressEntity extends BaseEntity {

    public List<AddressBean> Body;

}
