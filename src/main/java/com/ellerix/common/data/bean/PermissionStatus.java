package com.ellerix.common.data.bean;

/**
 * One permission of the child device: open is 0 for not set, 1 for set and 2 for unknown.
 */
public class PermissionStatus {

    private String name;
    private int open;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getOpen() {
        return open;
    }

    public void setOpen(int open) {
        this.open = open;
    }
}
