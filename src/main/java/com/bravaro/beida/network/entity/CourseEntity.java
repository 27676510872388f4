/*
 * Response model whose body is a flat list of CourseBean entries.
 */
package com.bravaro.beida.network.entity;

import java.util.List;

public class CourseEntity extends BaseEntity {

    public List<CourseBean> body;

}
