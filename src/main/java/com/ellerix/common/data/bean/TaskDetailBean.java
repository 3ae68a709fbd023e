/*
 * Holds a task's text, icon, open flag, model id and rewards, plus a list of TaskDetailItem
 * entries, each giving a duration and an open window. The only logic is getDurationString, which
 * turns an item's millisecond duration into a Chinese hours-and-minutes label.
 */
package com.ellerix.common.data.bean;

import java.util.List;

public class TaskDetailBean {

    private String content;
    private String icon;
    private String id;
    private String introduction;
    /**
     * is_open and the reward values are primitive ints, reading 0 when never set.
     */
    private int is_open;
    private int modelid;
    private int reward_integral;
    private int reward_time;
    private String title;
    /**
     * Null until setList is called; the getter returns the stored list itself.
     */
    private List<TaskDetailItem> list;

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getIcon() {
        return icon;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getIntroduction() {
        return introduction;
    }

    public void setIntroduction(String introduction) {
        this.introduction = introduction;
    }

    public int getIs_open() {
        return is_open;
    }

    public void setIs_open(int is_open) {
        this.is_open = is_open;
    }

    public int getModelid() {
        return modelid;
    }

    public void setModelid(int modelid) {
        this.modelid = modelid;
    }

    public int getReward_integral() {
        return reward_integral;
    }

    public void setReward_integral(int reward_integral) {
        this.reward_integral = reward_integral;
    }

    public int getReward_time() {
        return reward_time;
    }

    public void setReward_time(int reward_time) {
        this.reward_time = reward_time;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public List<TaskDetailItem> getList() {
        return list;
    }

    public void setList(List<TaskDetailItem> list) {
        this.list = list;
    }

    public static class TaskDetailItem {
        /**
         * Treated as milliseconds by getDurationString, which divides by 3,600,000 for hours and
         * 60,000 for minutes.
         */
        private long duration;
        private String id;
        private String open_task_time_end;
        private String open_task_time_start;

        public long getDuration() {
            return duration;
        }

        public void setDuration(long duration) {
            this.duration = duration;
        }

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getOpen_task_time_end() {
            return open_task_time_end;
        }

        public void setOpen_task_time_end(String open_task_time_end) {
            this.open_task_time_end = open_task_time_end;
        }

        public String getOpen_task_time_start() {
            return open_task_time_start;
        }

        public void setOpen_task_time_start(String open_task_time_start) {
            this.open_task_time_start = open_task_time_start;
        }

        public String getDurationString() {
            // One hour or more takes the hours branch; for 5,400,000 ms, hour is 1 and the
            // remainder 1,800,000 gives min 30, so the label is 1小时30分.
            if (duration >= 1000 * 60 * 60) {
                long hour = duration / (1000 * 60 * 60);
                long min = duration % (1000 * 60 * 60) / (1000 * 60);
                // Whole hours drop the minutes part: 7,200,000 ms gives min 0 and the label 2小时.
                if (min != 0) {
                    return String.format("%d小时%d分", hour, min);
                }
                return String.format("%d小时", hour);

            } else {
                // Under an hour, seconds are truncated: 90,000 ms shows 1分钟, anything from 0 up to
                // 59,999 shows 0分钟, and a negative duration such as -90,000 gives -1分钟.
                return String.format("%d分钟", duration / (1000 * 60));
            }
        }
    }
}
