/*
 * Pairs an int display flag with a type string; both fields have plain accessors and no checks.
 */
package com.ellerix.common.data.bean.parent;

public class MessageRedDot {

    private int display;
    private String type;

    public int getDisplay() {
        return display;
    }

    public String getType() {
        return type;
    }

    public void setDisplay(int display) {
        this.display = display;
    }

    public void setType(String type) {
        this.type = type;
    }
}
