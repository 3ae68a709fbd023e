/*
 * Holds encouragement settings: two on/off ints, an open time string and a list of monthly task
 * groups. Reading the list through getTask_list first copies each month's date, date_str and week
 * onto every task of that month, so tasks carry their month's values without being set one by one.
 */
package com.ellerix.common.data.bean;

import java.util.List;

public class EncourageBean {
    private List<MonthTaskBean> task_list;

    /**
     * 0关闭1开启
     */
    private int isOpen;

    /**
     * 0关闭1开启
     */
    private int is_open_task;

    private String open_time;


    public int getIsOpen() {
        return isOpen;
    }

    public int getIs_open_task() {
        return is_open_task;
    }

    public String getOpen_time() {
        return open_time;
    }

    /**
     * 返回 task_list 前将每个月份的 date、date_str、week 写入其下的各个任务
     */
    public List<MonthTaskBean> getTask_list() {
        // A null task_list is returned as null, not as an empty list.
        if(task_list == null){
            return null;
        }

        // Runs on every call and writes the same values again, so repeated reads give the same
        // result but each pass touches every task.
        for (MonthTaskBean monthTaskBean : task_list) {
            try {
                // If a month or its list is null, the exception ends that month's loop and the
                // next month is processed; tasks filled before the failure keep their new values.
                List<MonthTaskBean.TaskBean> taskList = monthTaskBean.getList();
                for (MonthTaskBean.TaskBean taskBean : taskList) {
                    taskBean.setDateCN(monthTaskBean.getDate());
                    taskBean.setDate_str(monthTaskBean.getDate_str());
                    taskBean.setWeek(monthTaskBean.getWeek());
                }
            }catch (NullPointerException | IndexOutOfBoundsException e){
                //不处理空指针
                // 任务有list为null的情况
            }
        }
        return task_list;
    }

    public void setIsOpen(int isOpen) {
        this.isOpen = isOpen;
    }

    public void setIs_open_task(int is_open_task) {
        this.is_open_task = is_open_task;
    }

    public void setOpen_time(String open_time) {
        this.open_time = open_time;
    }

    public void setTask_list(List<MonthTaskBean> task_list) {
        this.task_list = task_list;
    }
}
