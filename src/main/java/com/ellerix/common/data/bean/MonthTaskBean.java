/*
 * Describes one day of tasks: the outer bean carries that day's date strings and week plus a list
 * of TaskBean entries. Each TaskBean is a mutable record with six status constants and one derived
 * value, the group header, which getGroupHead parses from dateCN and week on its first call and
 * then caches in a volatile field. After that first call, later changes to dateCN or week no
 * longer affect the header.
 */
package com.ellerix.common.data.bean;

import java.util.List;

public class MonthTaskBean
{
    private String date_str;
    private String week;
    /**
     * 日期
     */
    private String date;
    /**
     * 任务列表
     */
    private List<TaskBean> list ;

    public String getDate()
    {
        return date;
    }

    public String getDate_str()
    {
        return date_str;
    }

    /**
     * Returns the stored list object itself, or null if setList was never called.
     */
    public List<TaskBean> getList()
    {
        return list;
    }

    public String getWeek()
    {
        return week;
    }

    public void setDate( String date)
    {
        this.date = date;
    }

    public void setDate_str( String date_str)
    {
        this.date_str = date_str;
    }

    public void setList( List<TaskBean> list)
    {
        this.list = list;
    }

    public void setWeek( String week)
    {
        this.week = week;
    }

    @Override
    public String toString()
    {
        // Leaves out week, so two beans that differ only in week print alike.
        return "MonthTaskBean{" +
               "date='" + date + '\'' +
               ", date_str='" + date_str + '\'' +
               ", list=" + list +
               '}';
    }

    /**
     * The outer bean's date, date_str and week are not copied into tasks; each TaskBean keeps its
     * own fields of those names, set separately.
     */
    public static class TaskBean
    {
        /**
         * 未完成
         */
        public static final int STATUS_NOT_START = 0;
        /**
         * 进行中
         */
        public static final int STATUS_PROGRESS = 1;
        /**
         * 待确认
         */
        public static final int STATUS_TBCONFIRM = 2;
        /**
         * 失败
         */
        public static final int STATUS_FAILED = 3;
        /**
         * 成功
         */
        public static final int STATUS_SUCCEED = 4;
        /**
         * 结束
         */
        public static final int STATUS_TBFINISH = 5;


        /**
         * Plain int with no range check, so setStatus accepts values outside the six STATUS_
         * constants above.
         */
        private int status;
        private int need_to_clock_in;
        private String clock_in_time_date;
        private String mode_id;
        private String title;
        private String start_time;
        private String end_time;
        private String integral;
        private String icon;
        private String background_img;
        private String id;
        private String habit_task_id;
        private String clock_in_time;
        private String introduction;
        private int progress;

        private String date;
        /**
         * Only these date-related fields and groupHead are volatile, so a write to them is visible
         * to other threads that read them; the other fields carry no such guarantee.
         */
        private volatile String date_str;
        private volatile String week;
        private volatile String dateCN;
        private int way_type;
        /**
         * Cache for getGroupHead, where null means not yet computed; there is no setter, so once
         * filled it stays for the life of the object.
         */
        private volatile String groupHead;
        private int duration;
        private int is_push_remind_child_clock_in;

        public String getBackground_img()
        {
            return background_img;
        }

        public String getClock_in_time()
        {
            return clock_in_time;
        }

        public String getClock_in_time_date()
        {
            return clock_in_time_date;
        }

        public String getDate()
        {
            return date;
        }

        public String getDateCN()
        {
            return dateCN;
        }

        public String getDate_str()
        {
            return date_str;
        }

        public int getDuration()
        {
            return duration;
        }

        public String getEnd_time()
        {
            return end_time;
        }

        /**
         * 由 dateCN 生成 "M月d日 星期" 形式的分组标题，解析失败时为空串
         */
        public String getGroupHead()
        {
            // Reads the volatile cache once into a local so the null check and the return use the
            // same value.
            String groupHead = this.groupHead;
            if(groupHead == null)
            {
                try
                {
                    // dateCN is split on hyphens: the month lies between the first and second
                    // hyphen and the day follows the second. For x-03-07, index is 2 and
                    // secondIndex is 5, giving month 03 and day 07; parseInt drops the zeros, so
                    // the result is 3月7日 followed by a space and week. A null week appends the
                    // text null.
                    int index = dateCN.indexOf("-") + 1;
                    // With no second hyphen indexOf returns -1, so secondIndex becomes 0 and the
                    // substring below throws; the same happens when dateCN has no hyphen at all.
                    int secondIndex = dateCN.indexOf("-", index) + 1;
                    String month = dateCN.substring(index, secondIndex - 1);
                    String day = dateCN.substring(secondIndex);
                    groupHead = Integer.parseInt(month) + "月" + Integer.parseInt(day) + "日" + " " + week;
                }
                catch(Exception e)
                {
                    // Any failure, including a null dateCN, a missing hyphen or a non-numeric
                    // month or day, ends here and yields the empty string.
                    e.printStackTrace();
                    groupHead = "";
                }
            }
            // The empty string from a failed parse is cached too; because it is not null, later
            // calls return it without retrying, even after setDateCN or setWeek. Two threads
            // calling at once may each parse and write, and the last write wins.
            this.groupHead = groupHead;
            return groupHead;
        }

        public String getHabit_task_id()
        {
            return habit_task_id;
        }

        public String getIcon()
        {
            return icon;
        }

        public int getIs_push_remind_child_clock_in()
        {
            return is_push_remind_child_clock_in;
        }

        public String getId()
        {
            return id;
        }

        public String getIntegral()
        {
            return integral;
        }

        public String getIntroduction()
        {
            return introduction;
        }

        public String getMode_id()
        {
            return mode_id;
        }

        public int getNeed_to_clock_in()
        {
            return need_to_clock_in;
        }

        public int getProgress()
        {
            return progress;
        }

        public String getStart_time()
        {
            return start_time;
        }

        public int getStatus()
        {
            return status;
        }

        public String getTitle()
        {
            return title;
        }

        public int getWay_type()
        {
            return way_type;
        }

        public String getWeek()
        {
            return week;
        }

        public void setBackground_img( String background_img)
        {
            this.background_img = background_img;
        }

        public void setClock_in_time( String clock_in_time)
        {
            this.clock_in_time = clock_in_time;
        }

        public void setClock_in_time_date( String clock_in_time_date)
        {
            this.clock_in_time_date = clock_in_time_date;
        }

        public void setDate( String date)
        {
            this.date = date;
        }

        public void setDateCN( String dateCN)
        {
            this.dateCN = dateCN;
        }

        public void setDate_str( String date_str)
        {
            this.date_str = date_str;
        }

        public void setDuration( int duration)
        {
            this.duration = duration;
        }

        public void setEnd_time( String end_time)
        {
            this.end_time = end_time;
        }

        public void setHabit_task_id( String habit_task_id)
        {
            this.habit_task_id = habit_task_id;
        }

        public void setIcon( String icon)
        {
            this.icon = icon;
        }

        public void setId( String id)
        {
            this.id = id;
        }

        public void setIntegral( String integral)
        {
            this.integral = integral;
        }

        public void setIntroduction( String introduction)
        {
            this.introduction = introduction;
        }

        public void setIs_push_remind_child_clock_in( int is_push_remind_child_clock_in)
        {
            this.is_push_remind_child_clock_in = is_push_remind_child_clock_in;
        }

        public void setMode_id( String mode_id)
        {
            this.mode_id = mode_id;
        }

        public void setNeed_to_clock_in( int need_to_clock_in)
        {
            this.need_to_clock_in = need_to_clock_in;
        }

        public void setProgress( int progress)
        {
            this.progress = progress;
        }

        public void setStart_time( String start_time)
        {
            this.start_time = start_time;
        }

        public void setStatus( int status)
        {
            this.status = status;
        }

        public void setTitle( String title)
        {
            this.title = title;
        }

        public void setWay_type( int way_type)
        {
            this.way_type = way_type;
        }

        public void setWeek( String week)
        {
            this.week = week;
        }
    }
}
