package com.ellerix.common.data.bean;

/**
 * Holds a parent name, a child name, a title and an integral amount. It is not Parcelable or
 * Serializable.
 */
public class ExchangeMsgBean {
    private String parent_name;
    private String child_name;
    private String title;
    private int integral;

    public String getChild_name() {
        return child_name;
    }

    public int getIntegral() {
        return integral;
    }

    public String getParent_name() {
        return parent_name;
    }

    public String getTitle() {
        return title;
    }

    public void setChild_name(String child_name) {
        this.child_name = child_name;
    }

    public void setIntegral(int integral) {
        this.integral = integral;
    }

    public void setParent_name(String parent_name) {
        this.parent_name = parent_name;
    }

    public void setTitle(String title) {
        this.title = title;
    }


}
