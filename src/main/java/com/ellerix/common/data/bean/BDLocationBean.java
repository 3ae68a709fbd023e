package com.ellerix.common.data.bean;

/**
 * The reply of the map service's reverse geocoding (MapApi.transferAddress). No caller reads a
 * field of it yet.
 */
public class BDLocationBean {

    public BDLocationBean() {
    }
}
