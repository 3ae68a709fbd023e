/*
 * Carries a capture rule and passes it through an Android Parcel. The rule is a RuleInfo with a
 * status, start and end period strings and an interval, paired with a list of integer interval
 * choices. Both classes define value equality with matching hash codes and offer copy
 * constructors, so a caller can copy a rule, edit the copy and compare it with the source to
 * detect changes. Parcel writing and reading follow the same field order in each class.
 */
package com.ellerix.common.data.bean.parent;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

public class AutoCaptureRuleBean implements Parcelable {
    /**
     * These constants name 0 and 1 for RuleInfo.status; nothing here rejects other values.
     */
    public static final int STATUS_CLOSE = 0;
    public static final int STATUS_OPEN = 1;

    RuleInfo rule_info;

    public AutoCaptureRuleBean() {
    }

    /**
     * The list starts empty so the copy and Parcel constructors can add into it.
     * setInterval_time_data replaces the list outright and can also set it to null.
     */
    List<Integer> interval_time_data = new ArrayList<>();

    public List<Integer> getInterval_time_data() {
        return interval_time_data;
    }

    public RuleInfo getRule_info() {
        return rule_info;
    }

    public void setInterval_time_data(List<Integer> interval_time_data) {
        this.interval_time_data = interval_time_data;
    }

    public void setRule_info(RuleInfo rule_info) {
        this.rule_info = rule_info;
    }

    public static class RuleInfo implements Parcelable {
        int status;
        String start_period;
        String end_period;
        int interval;

        public RuleInfo() {
        }

        @Override
        public boolean equals(Object obj) {
            if (this == obj)
                return true;
            if (obj == null || getClass() != obj.getClass())
                return false;
            RuleInfo that = (RuleInfo) obj;
            // Exact-class match, then field by field. start_period and end_period are compared with
            // Objects.equals, so either may be null.
            return status == that.status && interval == that.interval && Objects.equals(start_period, that.start_period) && Objects.equals(end_period, that.end_period);
        }

        public String getEnd_period() {
            return end_period;
        }

        public int getInterval() {
            return interval;
        }

        public String getStart_period() {
            return start_period;
        }

        public int getStatus() {
            return status;
        }

        @Override
        public int hashCode() {
            // Hashes the same four fields that equals compares, so equal RuleInfo objects share a
            // hash code.
            return Objects.hash(status, start_period, end_period, interval);
        }

        public void setEnd_period(String end_period) {
            this.end_period = end_period;
        }

        public void setInterval(int interval) {
            this.interval = interval;
        }

        public void setStart_period(String start_period) {
            this.start_period = start_period;
        }

        public void setStatus(int status) {
            this.status = status;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // The field order here must match the Parcel constructor: int, string, string, int.
            // Reordering either side makes the reader assign values to the wrong fields.
            dest.writeInt(this.status);
            dest.writeString(this.start_period);
            dest.writeString(this.end_period);
            dest.writeInt(this.interval);
        }

        @Override
        public int describeContents() {
            return 0;
        }

        /**
         * Copies field by field. Strings are immutable, so the copy shares nothing that can
         * change. A null argument throws NullPointerException on the first field access.
         */
        public RuleInfo(RuleInfo ruleInfo) {
            this.status = ruleInfo.status;
            this.start_period = ruleInfo.start_period;
            this.end_period = ruleInfo.end_period;
            this.interval = ruleInfo.interval;
        }

        protected RuleInfo(Parcel in) {
            this.status = in.readInt();
            this.start_period = in.readString();
            this.end_period = in.readString();
            this.interval = in.readInt();
        }

        public static final Creator<RuleInfo> CREATOR = new Creator<RuleInfo>() {
            @Override
            public RuleInfo createFromParcel(Parcel source) {
                return new RuleInfo(source);
            }

            @Override
            public RuleInfo[] newArray(int size) {
                return new RuleInfo[size];
            }
        };
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        // Uses instanceof rather than the exact-class check in RuleInfo.equals, so an instance of
        // a subclass can compare equal to this bean.
        if (obj == null || !(obj instanceof AutoCaptureRuleBean)) {
            return false;
        }
        AutoCaptureRuleBean that = (AutoCaptureRuleBean) obj;
        // Objects.equals accepts null on either side. The list comparison goes element by element
        // in order, so [5, 10] and [10, 5] are not equal.
        return Objects.equals(getRule_info(), that.getRule_info()) && Objects.equals(getInterval_time_data(), that.getInterval_time_data());
    }

    @Override
    public int hashCode() {
        return Objects.hash(rule_info, interval_time_data);
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Writes the rule as a nested Parcelable and the list with writeList; the Parcel
        // constructor reads them back in this same order.
        dest.writeParcelable(this.rule_info, flags);
        dest.writeList(this.interval_time_data);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public AutoCaptureRuleBean(AutoCaptureRuleBean bean) {
        // Copies the RuleInfo and adds the integers to this bean's own fresh list, so editing the
        // copy leaves the source untouched. A null rule_info or a null list in the source throws
        // NullPointerException here.
        this.rule_info = new RuleInfo(bean.rule_info);
        this.interval_time_data.addAll(bean.interval_time_data);
    }

    protected AutoCaptureRuleBean(Parcel in) {
        // readParcelable needs RuleInfo's class loader to find its CREATOR, and readList fills the
        // list already created by the field initialiser.
        this.rule_info = in.readParcelable(RuleInfo.class.getClassLoader());
        in.readList(this.interval_time_data, Integer.class.getClassLoader());
    }

    public static final Creator<AutoCaptureRuleBean> CREATOR = new Creator<AutoCaptureRuleBean>() {
        @Override
        public AutoCaptureRuleBean createFromParcel(Parcel source) {
            return new AutoCaptureRuleBean(source);
        }

        @Override
        public AutoCaptureRuleBean[] newArray(int size) {
            return new AutoCaptureRuleBean[size];
        }
    };

}
