/*
 * Holds five counters and flags for pending tasks and rewards, and compares instances by value.
 * equals and hashCode both use all five ints, so two beans with the same numbers are
 * interchangeable as map keys or in change checks. A bean can be built empty and filled by
 * setters, or filled at once through the five-argument constructor.
 */
package com.ellerix.common.data.bean.parent;

import java.util.Objects;

/**
 * Being final, the class can have no subclass that would break the symmetry of the instanceof test
 * in equals.
 */
public final class TaskPendingNumberBean {




    int task_to_do_num;
    int rewards_redeemed_num;
    int rewards_exchange_num;
    int show_add_habit;
    int need_newcomer_guide;

    public int getNeed_newcomer_guide() {
        return need_newcomer_guide;
    }



    public int getRewards_exchange_num() {
        return rewards_exchange_num;
    }



    public int getRewards_redeemed_num() {
        return rewards_redeemed_num;
    }



    public int getShow_add_habit() {
        return show_add_habit;
    }



    public int getTask_to_do_num() {
        return task_to_do_num;
    }



    /**
     * The parameter name differs from the field, but the value is still stored into
     * need_newcomer_guide.
     */
    public void setNeed_newcomer_guide(int show_guide) {
        this.need_newcomer_guide = show_guide;
    }



    public void setRewards_exchange_num(int rewards_exchange_num) {
        this.rewards_exchange_num = rewards_exchange_num;
    }



    public void setRewards_redeemed_num(int rewards_redeemed_num) {
        this.rewards_redeemed_num = rewards_redeemed_num;
    }



    public void setShow_add_habit(int show_add_habit) {
        this.show_add_habit = show_add_habit;
    }



    public void setTask_to_do_num(int task_to_do_num) {
        this.task_to_do_num = task_to_do_num;
    }

    /**
     * Compares field by field; for example, (2,0,1,0,0) equals another (2,0,1,0,0) but not
     * (2,0,1,0,1). Because the fields are mutable, changing one after putting the bean in a
     * hash-based set changes its hash, and the set can then no longer find it.
     */
    @Override
    public boolean equals(Object obj) {
        if (this == obj) return true;
        if (!(obj instanceof TaskPendingNumberBean)) return false;
        TaskPendingNumberBean that = (TaskPendingNumberBean) obj;
        return task_to_do_num == that.task_to_do_num &&
                rewards_redeemed_num == that.rewards_redeemed_num &&
                rewards_exchange_num == that.rewards_exchange_num &&
                show_add_habit == that.show_add_habit &&
                need_newcomer_guide == that.need_newcomer_guide;
    }

    @Override
    public int hashCode() {
        // Reads the same five values as equals, through the getters, so equal beans always get
        // equal hashes. Objects.hash boxes them into a new array on each call.
        return Objects.hash(getTask_to_do_num(), getRewards_redeemed_num(), getRewards_exchange_num(), getShow_add_habit(), getNeed_newcomer_guide());
    }

    /**
     * Argument order matches the field declarations, not the order of the getters.
     */
    public TaskPendingNumberBean(int task_to_do_num, int rewards_redeemed_num, int rewards_exchange_num, int show_add_habit, int need_newcomer_guide) {
        this.task_to_do_num = task_to_do_num;
        this.rewards_redeemed_num = rewards_redeemed_num;
        this.rewards_exchange_num = rewards_exchange_num;
        this.show_add_habit = show_add_habit;
        this.need_newcomer_guide = need_newcomer_guide;
    }

    public TaskPendingNumberBean() {
    }
}
