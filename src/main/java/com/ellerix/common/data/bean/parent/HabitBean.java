/*
 * Describes one habit entry. It holds title, content, icon, background image and introduction
 * strings, reward amounts, an open flag, a frequency code with its display name, and three lists
 * of TimeBean windows named school, holiday and custom. The FREQUENCY_ constants name the four
 * frequency codes, and TimeBean's MODE_ constants name the three slot modes. The names pair each
 * list with a frequency and a mode_id, but nothing here enforces that pairing. The class is final,
 * and all fields are reached through plain getters and setters.
 */
package com.ellerix.common.data.bean.parent;

import java.util.List;

public final class HabitBean {
    /**
     * The codes run from 1 to 4, but setFrequency has no check, so any int is accepted.
     */
    public static final int FREQUENCY_CUSTOM = 4;
    public static final int FREQUENCY_HOLIDAY = 3;
    public static final int FREQUENCY_SCHOOL = 2;
    public static final int FREQUENCY_SCHOOL_HOLIDAY = 1;

    String background_img;
    String content;
    /**
     * customList, holidayList and schoolList start null, not empty, so callers must null-check
     * before iterating. The setters store the given list reference, so later changes to that list
     * show through the getters.
     */
    List<TimeBean> customList;
    int frequency;
    String frequencyName;
    List<TimeBean> holidayList;
    String icon;
    String id;
    String introduction;
    int is_open;
    int pid;
    /**
     * reward_integral and reward_time are plain ints with no range check, so negative values pass
     * through.
     */
    int reward_integral;
    int reward_time;
    List<TimeBean> schoolList;
    String title;
    int type;
    /**
     * week is a single string whose format is not parsed here.
     */
    String week;

    public String getBackground_img() {
        return background_img;
    }

    public String getContent() {
        return content;
    }

    public List<TimeBean> getCustomList() {
        return customList;
    }

    public int getFrequency() {
        return frequency;
    }

    public String getFrequencyName() {
        return frequencyName;
    }

    public List<TimeBean> getHolidayList() {
        return holidayList;
    }

    public String getIcon() {
        return icon;
    }

    public String getId() {
        return id;
    }

    public String getIntroduction() {
        return introduction;
    }

    public int getIs_open() {
        return is_open;
    }

    public int getPid() {
        return pid;
    }

    public int getReward_integral() {
        return reward_integral;
    }

    public int getReward_time() {
        return reward_time;
    }

    public List<TimeBean> getSchoolList() {
        return schoolList;
    }

    public String getTitle() {
        return title;
    }

    public int getType() {
        return type;
    }

    public String getWeek() {
        return week;
    }

    public void setBackground_img(String background_img) {
        this.background_img = background_img;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setCustomList(List<TimeBean> customList) {
        this.customList = customList;
    }

    public void setFrequency(int frequency) {
        this.frequency = frequency;
    }

    public void setFrequencyName(String frequencyName) {
        this.frequencyName = frequencyName;
    }

    public void setHolidayList(List<TimeBean> holidayList) {
        this.holidayList = holidayList;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setIntroduction(String introduction) {
        this.introduction = introduction;
    }

    public void setIs_open(int is_open) {
        this.is_open = is_open;
    }

    public void setPid(int pid) {
        this.pid = pid;
    }

    public void setReward_integral(int reward_integral) {
        this.reward_integral = reward_integral;
    }

    public void setReward_time(int reward_time) {
        this.reward_time = reward_time;
    }

    public void setSchoolList(List<TimeBean> schoolList) {
        this.schoolList = schoolList;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setWeek(String week) {
        this.week = week;
    }

    /**
     * Holds one start and end pair as strings, with mode_id taking the MODE_ values. The
     * two-argument constructor sets only the times, leaving id null and mode_id 0. A mode_id of 0
     * matches none of MODE_SCHOOL, MODE_HOLIDAY or MODE_CUSTOM until setMode_id is called.
     */
    public static class TimeBean {
        public static final int MODE_SCHOOL = 1;
        public static final int MODE_HOLIDAY = 2;
        public static final int MODE_CUSTOM = 3;

        String id;
        int mode_id;
        String start_time;
        String end_time;

        public String getEnd_time() {
            return end_time;
        }

        public String getId() {
            return id;
        }

        public int getMode_id() {
            return mode_id;
        }

        public String getStart_time() {
            return start_time;
        }

        public void setEnd_time(String end_time) {
            this.end_time = end_time;
        }

        public void setId(String id) {
            this.id = id;
        }

        public void setMode_id(int mode_id) {
            this.mode_id = mode_id;
        }

        public void setStart_time(String start_time) {
            this.start_time = start_time;
        }

        public TimeBean(String startTime, String endTime) {
            this.start_time = startTime;
            this.end_time = endTime;
        }

        public TimeBean() {
        }
    }

    public HabitBean() {
    }
}
