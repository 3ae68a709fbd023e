/*
 * Plain mutable record of nine category strings distinguished only by their suffix, plus integer
 * status, degree and id fields. Every field has a matching getter and setter that read or write it
 * directly, with no validation, no derived values and no shared state, so the object holds exactly
 * what was last set.
 */
package com.ellerix.common.data.bean;

public class WebBlockerBean {

    /**
     * The nine category_* strings start null until their setters run, and each getter returns
     * whatever was last set, including null, so display code must handle a missing entry for any
     * suffix.
     */
    private String category_cn;
    private String category_du;
    private String category_en;
    private String category_fr;
    private String category_ge;
    private String category_it;
    private String category_po;
    private String category_sp;
    /**
     * As an int, category_status reads 0 until set, so an unset status cannot be told apart from
     * an explicit 0.
     */
    private int category_status;
    private String category_tw;
    /**
     * degree and id also default to 0, and no range is enforced, so negative or out-of-range
     * values pass through the setters unchanged.
     */
    private int degree;
    private int id;


    public String getCategory_cn() {
        return category_cn;
    }


    public String getCategory_du() {
        return category_du;
    }

    public String getCategory_en() {
        return category_en;
    }

    public String getCategory_fr() {
        return category_fr;
    }

    public String getCategory_ge() {
        return category_ge;
    }

    public String getCategory_it() {
        return category_it;
    }

    public String getCategory_po() {
        return category_po;
    }

    public String getCategory_sp() {
        return category_sp;
    }

    public int getCategory_status() {
        return category_status;
    }

    public String getCategory_tw() {
        return category_tw;
    }

    public int getDegree() {
        return degree;
    }

    public int getId() {
        return id;
    }

    public void setCategory_cn(String category_cn) {
        this.category_cn = category_cn;
    }

    public void setCategory_du(String category_du) {
        this.category_du = category_du;
    }

    public void setCategory_en(String category_en) {
        this.category_en = category_en;
    }

    public void setCategory_fr(String category_fr) {
        this.category_fr = category_fr;
    }

    public void setCategory_ge(String category_ge) {
        this.category_ge = category_ge;
    }

    public void setCategory_it(String category_it) {
        this.category_it = category_it;
    }

    public void setCategory_po(String category_po) {
        this.category_po = category_po;
    }

    public void setCategory_sp(String category_sp) {
        this.category_sp = category_sp;
    }

    public void setCategory_status(int category_status) {
        this.category_status = category_status;
    }

    public void setCategory_tw(String category_tw) {
        this.category_tw = category_tw;
    }

    public void setDegree(int degree) {
        this.degree = degree;
    }

    public void setId(int id) {
        this.id = id;
    }
}
