/*
 * Models a guard state snapshot: an optional nested GuardStatus plus ints for excitation and task
 * switches, a task count and a habit-creation stage. Value equality is defined on the nested
 * status and three of the ints, and hashCode is built from the same four parts so instances can be
 * compared or used as keys; is_create_habit is left out of both. isControl and isExcitation read
 * the nested status to answer whether a given mode is active, returning false when the status is
 * absent.
 */
package com.ellerix.common.data.bean;

import androidx.annotation.Nullable;

public class GuardInfoBean {

    /**
     * Named values 0, 1 and 2 for is_create_habit; setIs_create_habit stores any int without
     * checking it against them.
     */
    public final static int IS_CREATE_HABIT_CREATE = 0;
    public final static int IS_CREATE_HABIT_OPEN = 1;
    public final static int IS_CREATE_HABIT_OPENED = 2;


    /**
     * These fields are package-private, so classes in this package can read and write them
     * directly, bypassing the setters.
     */
    GuardStatus guard_status;
    int is_open_excitation;
    int is_open_task;
    int task_num;
    int is_create_habit;

    @Override
    public boolean equals(@Nullable Object obj) {
        if (obj instanceof GuardInfoBean){
            if (guard_status == null) {
                if (((GuardInfoBean) obj).guard_status != null) {
                    return false;
                }
            }
            else if (!guard_status.equals(((GuardInfoBean) obj).guard_status)) {
                return false;
            }

            return is_open_excitation == ((GuardInfoBean) obj).is_open_excitation
                    && is_open_task == ((GuardInfoBean) obj).is_open_task
                    && task_num == ((GuardInfoBean) obj).task_num;
        }
        return super.equals(obj);
    }

    @Override
    public int hashCode() {
        // Combines the same four parts that equals compares, in the same order, with the usual 31
        // multiplier, and a null status contributes 0. Keep both methods in step when adding a
        // field to equality.
        int result = guard_status == null ? 0 : guard_status.hashCode();
        result = 31 * result + is_open_excitation;
        result = 31 * result + is_open_task;
        result = 31 * result + task_num;
        return result;
    }

    public GuardInfoBean() {
    }

    /**
     * Nested status with its own value equality over all four ints; GuardInfoBean.equals delegates
     * to it.
     */
    public static class GuardStatus {

        /**
         * Constants for status and type. The constructors and setters accept any int, and only
         * isControl and isExcitation compare against these values.
         */
        public final static int STATUS_CLOSE  = 0, STATUS_OPEN = 1;
        public final static int TYPE_NONE = 0, TYPE_CONTROL = 1, TYPE_EXCITATION = 2;

        int status;
        int type;
        int uptime_model1;
        int uptime_model2;

        public GuardStatus() {
        }

        public GuardStatus(int status, int type, int uptime_model1, int uptime_model2) {
            this.status = status;
            this.type = type;
            this.uptime_model1 = uptime_model1;
            this.uptime_model2 = uptime_model2;
        }


        @Override
        public boolean equals(@Nullable Object obj) {
            // Equal only when status, type and both uptime values all match; a non-GuardStatus
            // argument ends in Object.equals and gives false.
            if (obj instanceof GuardStatus){
                return  ((GuardStatus) obj).status == status
                        && ((GuardStatus) obj).type == type
                        && ((GuardStatus) obj).uptime_model1 == uptime_model1
                        && ((GuardStatus) obj).uptime_model2 == uptime_model2;
            }
            return super.equals(obj);
        }

        @Override
        public int hashCode() {
            int result = status;
            result = 31 * result + type;
            result = 31 * result + uptime_model1;
            result = 31 * result + uptime_model2;
            return result;
        }

        public int getStatus() {
            return status;
        }

        public int getType() {
            return type;
        }

        public int getUptime_model1() {
            return uptime_model1;
        }

        public int getUptime_model2() {
            return uptime_model2;
        }

        public void setStatus(int status) {
            this.status = status;
        }

        public void setType(int type) {
            this.type = type;
        }

        public void setUptime_model1(int uptime_model1) {
            this.uptime_model1 = uptime_model1;
        }

        public void setUptime_model2(int uptime_model2) {
            this.uptime_model2 = uptime_model2;
        }
    }


    /**
     * True only when status is STATUS_OPEN and type is TYPE_CONTROL. For example, status 1 with
     * type 2 gives false here and true in isExcitation, and status 0 gives false for both.
     */
    public boolean isControl(){
        return guard_status != null && guard_status.status == GuardStatus.STATUS_OPEN
                && guard_status.type == GuardStatus.TYPE_CONTROL;
    }

    public boolean isExcitation(){
        return guard_status != null && guard_status.status == GuardStatus.STATUS_OPEN
                && guard_status.type == GuardStatus.TYPE_EXCITATION;
    }

    /**
     * Leaves is_create_habit at 0, the value of IS_CREATE_HABIT_CREATE, since that field has no
     * constructor parameter.
     */
    public GuardInfoBean(GuardStatus guard_status, int is_open_excitation, int is_open_task, int task_num) {
        this.guard_status = guard_status;
        this.is_open_excitation = is_open_excitation;
        this.is_open_task = is_open_task;
        this.task_num = task_num;
    }

    public GuardStatus getGuard_status() {
        return guard_status;
    }

    public int getIs_open_excitation() {
        return is_open_excitation;
    }

    public int getIs_open_task() {
        return is_open_task;
    }

    public int getTask_num() {
        return task_num;
    }

    public void setGuard_status(GuardStatus guard_status) {
        this.guard_status = guard_status;
    }

    public void setIs_open_excitation(int is_open_excitation) {
        this.is_open_excitation = is_open_excitation;
    }

    public void setIs_open_task(int is_open_task) {
        this.is_open_task = is_open_task;
    }

    public void setTask_num(int task_num) {
        this.task_num = task_num;
    }

    public void setIs_create_habit(int is_create_habit) {
        this.is_create_habit = is_create_habit;
    }

    public int getIs_create_habit() {
        return is_create_habit;
    }
}
