/*
 * Wraps a list of HabitListBean summaries. Each summary holds a title, an icon, a background
 * image, a frequency code and name, a rule string, a type, a week string and an open flag.
 * IS_OPEN_FALSE and IS_OPEN_TRUE name 0 and 1 for is_open. Each item also carries a transient
 * isChecked flag that Java serialization skips.
 */
package com.ellerix.common.data.bean.parent;

import java.util.List;

public class HabitBeanList {
     /**
      * list starts null, and getList returns the stored reference, so a caller testing for no
      * items must handle both null and an empty list.
      */
     List<HabitListBean> list;

    public List<HabitListBean> getList() {
        return list;
    }

    public void setList(List<HabitListBean> list) {
        this.list = list;
    }

    public static class HabitListBean{

        public static final int IS_OPEN_FALSE = 0;
        public static final int IS_OPEN_TRUE = 1;

         String background_img;
         int frequency;
         String frequencyName;
         String id;
         /**
          * is_open is an int, not a boolean, and nothing restricts it to the two IS_OPEN_ values.
          */
         int is_open;
         String ruleStr;
         String title;
         int type;
         String icon;
         String week;
        /**
         * isChecked defaults to false and changes only through setChecked, so after
         * deserialization every item comes back unchecked.
         */
        transient boolean isChecked;

        public String getBackground_img() {
            return background_img;
        }

        public int getFrequency() {
            return frequency;
        }

        public String getFrequencyName() {
            return frequencyName;
        }

        public String getId() {
            return id;
        }

        public int getIs_open() {
            return is_open;
        }

        public String getRuleStr() {
            return ruleStr;
        }

        public String getTitle() {
            return title;
        }

        public int getType() {
            return type;
        }

        public String getIcon() {
            return icon;
        }

        public void setBackground_img(String background_img) {
            this.background_img = background_img;
        }

        public void setFrequency(int frequency) {
            this.frequency = frequency;
        }

        public void setFrequencyName(String frequencyName) {
            this.frequencyName = frequencyName;
        }

        public void setId(String id) {
            this.id = id;
        }

        public void setIs_open(int is_open) {
            this.is_open = is_open;
        }

        public void setRuleStr(String ruleStr) {
            this.ruleStr = ruleStr;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public void setType(int type) {
            this.type = type;
        }

        public void setIcon(String icon) {
            this.icon = icon;
        }

        public String getWeek() {
            return week;
        }

        public void setWeek(String week) {
            this.week = week;
        }

        public boolean isChecked() {
            return isChecked;
        }

        public void setChecked(boolean checked) {
            isChecked = checked;
        }
    }
}
