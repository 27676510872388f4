/*
 * Status code and message fields that every response model extending it inherits.
 */
package com.bravaro.beida.network.entity;

public class BaseEntity {

    public int code;
    public String message;
}
