/*
 * Holds a pause flag and a list of screen-time periods, each with its window, weekday choice,
 * enable flag and mode flag. The int flags are compared against the constants declared beside
 * them, and each period also keeps a selection flag that lives only in memory.
 */
package com.ellerix.common.data.bean;

import java.util.List;

public class ScreenTimeBean {
    private int puse;
    private List<ScreenTimeListBean> screenList;
    /**
     * Static, so the transient modifier has no effect on it; puse defaults to 0, which matches
     * neither PUSE_TRUE nor PUSE_FALSE.
     */
    public transient final static int PUSE_TRUE = 1;
    public transient final static int PUSE_FALSE = 2;

    public int getPuse() {
        return puse;
    }

    public void setPuse(int puse) {
        this.puse = puse;
    }

    public List<ScreenTimeListBean> getScreenList() {
        return screenList;
    }

    public void setScreenList(List<ScreenTimeListBean> screenList) {
        this.screenList = screenList;
    }

    public static class ScreenTimeListBean {
        public transient final static int IS_MODE = 1;
        /**
         * enable likewise defaults to 0, outside both ENABLE_TRUE and ENABLE_FALSE, so checking a
         * single constant cannot tell an unset value from the opposite state.
         */
        public transient final static int ENABLE_TRUE = 1;
        public transient final static int ENABLE_FALSE = 2;

        private String id;
        private int enable;
        private String end_time;
        private int is_mode;
        private String start_time;
        /**
         * Weekdays are held twice, as stringWeeks and as the weeks list, and no code here keeps
         * the two in step.
         */
        private String stringWeeks;
        private List<String> weeks;
        /**
         * A transient instance field, skipped by Java serialization and by serializers that honour
         * the modifier, so it comes back false after such a round trip.
         */
        private transient boolean isSelected;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public int getEnable() {
            return enable;
        }

        public void setEnable(int enable) {
            this.enable = enable;
        }

        public String getEnd_time() {
            return end_time;
        }

        public void setEnd_time(String end_time) {
            this.end_time = end_time;
        }

        public int getIs_mode() {
            return is_mode;
        }

        public void setIs_mode(int is_mode) {
            this.is_mode = is_mode;
        }

        public String getStart_time() {
            return start_time;
        }

        public void setStart_time(String start_time) {
            this.start_time = start_time;
        }

        public String getStringWeeks() {
            return stringWeeks;
        }

        public void setStringWeeks(String stringWeeks) {
            this.stringWeeks = stringWeeks;
        }

        public List<String> getWeeks() {
            return weeks;
        }

        public void setWeeks(List<String> weeks) {
            this.weeks = weeks;
        }

        public boolean isSelected() {
            return isSelected;
        }

        public void setSelected(boolean selected) {
            isSelected = selected;
        }
    }
}
