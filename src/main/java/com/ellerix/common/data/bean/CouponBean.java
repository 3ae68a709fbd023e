package com.ellerix.common.data.bean;

/**
 * A checked coupon code: the plan it belongs to (product_id, product_name) and the plan's price
 * with the coupon applied.
 */
public class CouponBean {

    private int product_id;
    private String product_name;
    private String product_price;

    public int getProduct_id() {
        return product_id;
    }

    public void setProduct_id(int product_id) {
        this.product_id = product_id;
    }

    public String getProduct_name() {
        return product_name;
    }

    public void setProduct_name(String product_name) {
        this.product_name = product_name;
    }

    public String getProduct_price() {
        return product_price;
    }

    public void setProduct_price(String product_price) {
        this.product_price = product_price;
    }
}
