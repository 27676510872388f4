package com.bravaro.beida.network.entity;

/**
 * A reply that carries only code and message.
 */
public class StringEntity extends BaseEntity {

}
