/*
 * Holds push-notification settings as a list of items, each with a numeric type, a display name
 * and an int is_open flag, exposed through plain getters and setters with no validation.
 */
package com.ellerix.parent.data.bean;

import java.util.List;

public class PushSettingBean {


    /**
     * Stays null until setList is called; getList returns the same list instance, not a copy.
     */
    List<PushSettingItem> list;

    public List<PushSettingItem> getList() {
        return list;
    }

    public void setList(List<PushSettingItem> list) {
        this.list = list;
    }

    public static class PushSettingItem {
        int type;

        String name;
        int is_open;

        public int getIs_open() {
            return is_open;
        }

        public String getName() {
            return name;
        }

        public int getType() {
            return type;
        }

        public void setIs_open(int is_open) {
            this.is_open = is_open;
        }

        public void setName(String name) {
            this.name = name;
        }

        public void setType(int type) {
            this.type = type;
        }

        @Override
        public String toString() {
            return "PushSettingBean{" +
                    "type=" + type +
                    ", name='" + name + '\'' +
                    ", is_open=" + is_open +
                    '}';
        }
    }

}
