/*
 * Holds app restriction rules sorted into three lists of entries, plus an int flag, and carries
 * them across Android Parcels. Each of the three entry types pairs a list of ApplicationData with
 * one RuleInfo and a nullable restriction id, and all three write and read their fields in the
 * same layout. Writing the outer object writes each list in turn, and each element writes its own
 * id flag, app list and rule, so every Parcel constructor must read values in exactly the order
 * they were written. Each type exposes a public CREATOR that Parcel uses to rebuild instances,
 * including the elements of typed lists.
 */
package com.ellerix.common.data.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class AppLimitsList  implements Parcelable {
    private List<AlwaysUnavailableData> alwaysUnavailableData;
    private List<PartTimeAvailableData> partTimeAvailableData;
    private List<PartTimeUnavailableData> partTimeUnavailableData;

    /**
     * Entry type whose fields, accessors and Parcel layout match PartTimeAvailableData and
     * PartTimeUnavailableData exactly; a layout change in writeToParcel here must be matched in
     * this class's own Parcel constructor.
     */
    public static class AlwaysUnavailableData implements Parcelable{
        private List<ApplicationData> applicationData;
        private RuleInfo ruleInfo;
        /**
         * Boxed so it can be null; the Parcel layout marks null with a leading flag byte, since
         * Parcel has no null int.
         */
        private Integer app_restriction_id;

        public List<ApplicationData> getApplicationData() {
            return applicationData;
        }

        public RuleInfo getRuleInfo() {
            return ruleInfo;
        }

        public Integer getApp_restriction_id() {
            return app_restriction_id;
        }

        public void setApplicationData(List<ApplicationData> applicationData) {
            this.applicationData = applicationData;
        }

        public void setRuleInfo(RuleInfo ruleInfo) {
            this.ruleInfo = ruleInfo;
        }

        public void setApp_restriction_id(Integer app_restriction_id) {
            this.app_restriction_id = app_restriction_id;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // A flag byte comes first: 0 means null and no int follows, 1 means an int follows.
            // For id 42 the Parcel gets byte 1 then int 42; for null it gets only byte 0.
            if (this.app_restriction_id == null) {
                dest.writeByte((byte) 0);
            } else {
                dest.writeByte((byte) 1);
                dest.writeInt(this.app_restriction_id);
            }
            // The app list goes before the rule, and the Parcel constructor reads them in this
            // same order; swapping the two lines on one side only would misread every value after
            // them.
            dest.writeTypedList(this.applicationData);
            dest.writeParcelable(this.ruleInfo, flags);
        }

        public AlwaysUnavailableData() {
        }

        /**
         * Reads back what writeToParcel wrote: flag byte, optional int, typed list, then the
         * RuleInfo.
         */
        protected AlwaysUnavailableData(Parcel in) {
            // Any nonzero flag is read as present, though writeToParcel only writes 0 or 1.
            if (in.readByte() == 0) {
                this.app_restriction_id = null;
            } else {
                this.app_restriction_id = in.readInt();
            }
            // Each element is rebuilt through ApplicationData.CREATOR; a list that was null when
            // written comes back null, not empty.
            this.applicationData = in.createTypedArrayList(ApplicationData.CREATOR);
            // readParcelable needs RuleInfo's class loader to find the type; a null rule written
            // by writeParcelable reads back as null.
            this.ruleInfo = in.readParcelable(RuleInfo.class.getClassLoader());
        }

        /**
         * Parcel looks up this public static field to build the type, both directly and inside
         * createTypedArrayList of the outer object.
         */
        public static final Creator<AlwaysUnavailableData> CREATOR = new Creator<AlwaysUnavailableData>() {
            @Override
            public AlwaysUnavailableData createFromParcel(Parcel source) {
                return new AlwaysUnavailableData(source);
            }

            @Override
            public AlwaysUnavailableData[] newArray(int size) {
                return new AlwaysUnavailableData[size];
            }
        };
    }

    /**
     * Same fields, accessors and Parcel layout as AlwaysUnavailableData; only the type differs,
     * which keeps the three lists of AppLimitsList apart.
     */
    public static class PartTimeAvailableData implements Parcelable{
        private List<ApplicationData> applicationData;
        private RuleInfo ruleInfo;
        private Integer app_restriction_id;

        public List<ApplicationData> getApplicationData() {
            return applicationData;
        }

        public RuleInfo getRuleInfo() {
            return ruleInfo;
        }

        public Integer getApp_restriction_id() {
            return app_restriction_id;
        }

        public void setApplicationData(List<ApplicationData> applicationData) {
            this.applicationData = applicationData;
        }

        public void setRuleInfo(RuleInfo ruleInfo) {
            this.ruleInfo = ruleInfo;
        }

        public void setApp_restriction_id(Integer app_restriction_id) {
            this.app_restriction_id = app_restriction_id;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // Same null flag scheme as the other entry types: byte 0 alone for null, byte 1
            // followed by the int otherwise.
            if (this.app_restriction_id == null) {
                dest.writeByte((byte) 0);
            } else {
                dest.writeByte((byte) 1);
                dest.writeInt(this.app_restriction_id);
            }
            dest.writeTypedList(this.applicationData);
            dest.writeParcelable(this.ruleInfo, flags);
        }

        public PartTimeAvailableData() {
        }

        /**
         * Must read flag, optional id, app list and rule in the order writeToParcel writes them.
         */
        protected PartTimeAvailableData(Parcel in) {
            if (in.readByte() == 0) {
                this.app_restriction_id = null;
            } else {
                this.app_restriction_id = in.readInt();
            }
            this.applicationData = in.createTypedArrayList(ApplicationData.CREATOR);
            this.ruleInfo = in.readParcelable(RuleInfo.class.getClassLoader());
        }

        public static final Creator<PartTimeAvailableData> CREATOR = new Creator<PartTimeAvailableData>() {
            @Override
            public PartTimeAvailableData createFromParcel(Parcel source) {
                return new PartTimeAvailableData(source);
            }

            @Override
            public PartTimeAvailableData[] newArray(int size) {
                return new PartTimeAvailableData[size];
            }
        };
    }

    /**
     * Third entry type with the same fields and Parcel layout as the other two.
     */
    public static class PartTimeUnavailableData implements Parcelable {
        private List<ApplicationData> applicationData;
        private RuleInfo ruleInfo;
        private Integer app_restriction_id;

        public List<ApplicationData> getApplicationData() {
            return applicationData;
        }

        public RuleInfo getRuleInfo() {
            return ruleInfo;
        }

        public Integer getApp_restriction_id() {
            return app_restriction_id;
        }

        public void setApplicationData(List<ApplicationData> applicationData) {
            this.applicationData = applicationData;
        }

        public void setRuleInfo(RuleInfo ruleInfo) {
            this.ruleInfo = ruleInfo;
        }

        public void setApp_restriction_id(Integer app_restriction_id) {
            this.app_restriction_id = app_restriction_id;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            if (this.app_restriction_id == null) {
                dest.writeByte((byte) 0);
            } else {
                dest.writeByte((byte) 1);
                dest.writeInt(this.app_restriction_id);
            }
            dest.writeTypedList(this.applicationData);
            dest.writeParcelable(this.ruleInfo, flags);
        }

        public PartTimeUnavailableData() {
        }

        /**
         * Mirrors writeToParcel of this class field by field; a read out of order shifts every
         * later value.
         */
        protected PartTimeUnavailableData(Parcel in) {
            if (in.readByte() == 0) {
                this.app_restriction_id = null;
            } else {
                this.app_restriction_id = in.readInt();
            }
            this.applicationData = in.createTypedArrayList(ApplicationData.CREATOR);
            this.ruleInfo = in.readParcelable(RuleInfo.class.getClassLoader());
        }

        public static final Creator<PartTimeUnavailableData> CREATOR = new Creator<PartTimeUnavailableData>() {
            @Override
            public PartTimeUnavailableData createFromParcel(Parcel source) {
                return new PartTimeUnavailableData(source);
            }

            @Override
            public PartTimeUnavailableData[] newArray(int size) {
                return new PartTimeUnavailableData[size];
            }
        };
    }

    /**
     * Written last by writeToParcel and read last by the Parcel constructor; stays 0 when never
     * set.
     */
    private int is_can_add;

    public List<AlwaysUnavailableData> getAlwaysUnavailableData() {
        return alwaysUnavailableData;
    }

    public int getIs_can_add() {
        return is_can_add;
    }

    public List<PartTimeAvailableData> getPartTimeAvailableData() {
        return partTimeAvailableData;
    }

    public List<PartTimeUnavailableData> getPartTimeUnavailableData() {
        return partTimeUnavailableData;
    }

    public void setAlwaysUnavailableData(List<AlwaysUnavailableData> alwaysUnavailableData) {
        this.alwaysUnavailableData = alwaysUnavailableData;
    }

    public void setIs_can_add(int is_can_add) {
        this.is_can_add = is_can_add;
    }

    public void setPartTimeAvailableData(List<PartTimeAvailableData> partTimeAvailableData) {
        this.partTimeAvailableData = partTimeAvailableData;
    }

    public void setPartTimeUnavailableData(List<PartTimeUnavailableData> partTimeUnavailableData) {
        this.partTimeUnavailableData = partTimeUnavailableData;
    }

    public AppLimitsList() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The three lists are written in this fixed order with is_can_add last; the Parcel
        // constructor reads them back in the same order, so a new field has to be added at the
        // same position on both sides.
        dest.writeTypedList(this.alwaysUnavailableData);
        dest.writeTypedList(this.partTimeAvailableData);
        dest.writeTypedList(this.partTimeUnavailableData);
        dest.writeInt(this.is_can_add);
    }

    protected AppLimitsList(Parcel in) {
        // Each list is rebuilt through the matching nested CREATOR; a list that was null when
        // written comes back null.
        this.alwaysUnavailableData = in.createTypedArrayList(AlwaysUnavailableData.CREATOR);
        this.partTimeAvailableData = in.createTypedArrayList(PartTimeAvailableData.CREATOR);
        this.partTimeUnavailableData = in.createTypedArrayList(PartTimeUnavailableData.CREATOR);
        this.is_can_add = in.readInt();
    }

    public static final Creator<AppLimitsList> CREATOR = new Creator<AppLimitsList>() {
        @Override
        public AppLimitsList createFromParcel(Parcel source) {
            return new AppLimitsList(source);
        }

        @Override
        public AppLimitsList[] newArray(int size) {
            return new AppLimitsList[size];
        }
    };

    /**
     * One schedule rule held as three strings and a status int, written and read in the order
     * week, start_period, end_period, status.
     */
    public static class RuleInfo implements Parcelable {
        private String week;
        private String start_period;
        private String end_period;
        /**
         * Starts at 1 for the no-arg constructor, so a rule built empty and only partly filled
         * still carries status 1; the other two constructors overwrite it.
         */
        private int status = 1;

        public String getEnd_period() {
            return end_period;
        }

        public String getStart_period() {
            return start_period;
        }

        public int getStatus() {
            return status;
        }

        public String getWeek() {
            return week;
        }

        public void setEnd_period(String end_period) {
            this.end_period = end_period;
        }

        public void setStart_period(String start_period) {
            this.start_period = start_period;
        }

        public void setStatus(int status) {
            this.status = status;
        }

        public void setWeek(String week) {
            this.week = week;
        }

        /**
         * Prints all four fields; unset strings appear as null inside the quotes, e.g.
         * week='null'.
         */
        @Override
        public String toString() {
            return "RuleInfo{" +
                    "week='" + week + '\'' +
                    ", start_period='" + start_period + '\'' +
                    ", end_period='" + end_period + '\'' +
                    ", status=" + status +
                    '}';
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(this.week);
            dest.writeString(this.start_period);
            dest.writeString(this.end_period);
            dest.writeInt(this.status);
        }

        public RuleInfo() {
        }

        /**
         * Sets every field, including status, which replaces the default of 1.
         */
        public RuleInfo(String week, String start_period, String end_period, int status) {
            this.week = week;
            this.start_period = start_period;
            this.end_period = end_period;
            this.status = status;
        }

        protected RuleInfo(Parcel in) {
            this.week = in.readString();
            this.start_period = in.readString();
            this.end_period = in.readString();
            this.status = in.readInt();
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

    /**
     * One app inside a rule: a nullable id and name, package and icon strings. Parcel layout is
     * the id flag byte, an optional id int, then the three strings in that order.
     */
    public static class ApplicationData implements Parcelable {
        private Integer id;
        private String app_name;
        private String package_name;
        private String m_icon;

        public String getApp_name() {
            return app_name;
        }

        public Integer getId() {
            return id;
        }

        public String getM_icon() {
            return m_icon;
        }

        public String getPackage_name() {
            return package_name;
        }

        public void setApp_name(String app_name) {
            this.app_name = app_name;
        }

        public void setId(Integer id) {
            this.id = id;
        }

        public void setM_icon(String m_icon) {
            this.m_icon = m_icon;
        }

        public void setPackage_name(String package_name) {
            this.package_name = package_name;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // Same flag scheme as the entry types: byte 0 alone for a null id, byte 1 followed by
            // the int otherwise.
            if (this.id == null) {
                dest.writeByte((byte) 0);
            } else {
                dest.writeByte((byte) 1);
                dest.writeInt(this.id);
            }
            dest.writeString(this.app_name);
            dest.writeString(this.package_name);
            dest.writeString(this.m_icon);
        }

        public ApplicationData() {
        }

        /**
         * Reads the flag, optional id and the three strings in the same order writeToParcel writes
         * them.
         */
        protected ApplicationData(Parcel in) {
            if (in.readByte() == 0) {
                this.id = null;
            } else {
                this.id = in.readInt();
            }
            this.app_name = in.readString();
            this.package_name = in.readString();
            this.m_icon = in.readString();
        }

        public static final Creator<ApplicationData> CREATOR = new Creator<ApplicationData>() {
            @Override
            public ApplicationData createFromParcel(Parcel source) {
                return new ApplicationData(source);
            }

            @Override
            public ApplicationData[] newArray(int size) {
                return new ApplicationData[size];
            }
        };
    }
}
