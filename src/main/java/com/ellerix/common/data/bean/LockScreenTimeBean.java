/*
 * Holds one pause value as a string with a getter and setter.
 */
package com.ellerix.common.data.bean;

public class LockScreenTimeBean {

    private String pause;

    public String getPause() {
        return pause;
    }

    public void setPause(String pause) {
        this.pause = pause;
    }
}
