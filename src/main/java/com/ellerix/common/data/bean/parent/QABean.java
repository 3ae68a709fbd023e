/*
 * Holds one item made of f_title, f_content and an int f_order, plus an isExpend flag that starts
 * false. Nothing in this class sorts by f_order or changes isExpend on its own.
 */
package com.ellerix.common.data.bean.parent;

public class QABean {

    private String f_content;
    private int f_order;
    private String f_title;

    private boolean isExpend = false;

    public String getF_content() {
        return f_content;
    }

    public int getF_order() {
        return f_order;
    }

    public String getF_title() {
        return f_title;
    }

    public boolean getIsExpend() {
        return isExpend;
    }

    public void setF_content(String f_content) {
        this.f_content = f_content;
    }

    public void setF_order(int f_order) {
        this.f_order = f_order;
    }

    public void setF_title(String f_title) {
        this.f_title = f_title;
    }

    public void setIsExpend(boolean isExpend) {
        this.isExpend = isExpend;
    }
}
