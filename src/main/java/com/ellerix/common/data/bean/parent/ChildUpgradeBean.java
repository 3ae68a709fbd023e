/*
 * Public-field holder for a version string, a reminder string and an int flag.
 */
package com.ellerix.common.data.bean.parent;

public class ChildUpgradeBean {

    public String child_version;
    public String update_reminder;
    public int is_need_to_remind;
}
