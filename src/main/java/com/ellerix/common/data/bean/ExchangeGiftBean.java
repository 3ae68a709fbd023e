/*
 * Carries one exchangeable gift entry and lets Android pass it between components as a Parcelable.
 * Two factories build entries: one marked with isAdd 1 and otherwise empty, and one filled with
 * fixed sample values and isAdd 0. writeToParcel and the Parcel constructor must list the nine
 * fields in the same order and with the same types, because Parcel data carries no field names.
 * CREATOR is what the framework calls to rebuild instances.
 */
package com.ellerix.common.data.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class ExchangeGiftBean implements Parcelable {
    private String     id;
    private String     title;
    /**
     * Set to 0 or 1 by the two factories; the class itself never branches on it.
     */
    private int        isAdd;
    private int        integral;
    private int        max_unlock_time;
    private int        sys_exchange_id;

    /**
     * The only long field: it is written with writeLong and must be read with readLong, or every
     * later field is misaligned.
     */
    private long       exchange_time;

    private  int duration;

    private int ex_duration;

    /**
     * Only isAdd is set, so id and title stay null and every other number stays 0; writeString
     * accepts null, so such an item still survives parcelling.
     */
    public static ExchangeGiftBean newAddItem(){
        ExchangeGiftBean exchangeGiftBean = new ExchangeGiftBean();
        exchangeGiftBean.setIsAdd(1);
        return exchangeGiftBean;
    }


    /**
     * Fixed sample values: empty id, integral 100, exchange_time 0 and isAdd 0. max_unlock_time,
     * sys_exchange_id, duration and ex_duration stay 0.
     */
    public static ExchangeGiftBean newItem(){
        ExchangeGiftBean exchangeGiftBean = new ExchangeGiftBean();
        exchangeGiftBean.setId("");
        exchangeGiftBean.setTitle("测试");
        exchangeGiftBean.setIntegral(100);
        exchangeGiftBean.setExchange_time(0);
        exchangeGiftBean.setIsAdd(0);
        return exchangeGiftBean;
    }



    public int getDuration() {
        return duration;
    }

    public int getEx_duration() {
        return ex_duration;
    }

    public long getExchange_time() {
        return exchange_time;
    }

    public String getId() {
        return id;
    }

    public int getIntegral() {
        return integral;
    }

    public int getIsAdd() {
        return isAdd;
    }

    public int getMax_unlock_time() {
        return max_unlock_time;
    }

    public int getSys_exchange_id() {
        return sys_exchange_id;
    }

    public String getTitle() {
        return title;
    }

    public void setDuration(int duration) {
        this.duration = duration;
    }

    public void setEx_duration(int ex_duration) {
        this.ex_duration = ex_duration;
    }

    public void setExchange_time(long exchange_time) {
        this.exchange_time = exchange_time;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setIntegral(int integral) {
        this.integral = integral;
    }

    public void setIsAdd(int isAdd) {
        this.isAdd = isAdd;
    }

    public void setMax_unlock_time(int max_unlock_time) {
        this.max_unlock_time = max_unlock_time;
    }

    public void setSys_exchange_id(int sys_exchange_id) {
        this.sys_exchange_id = sys_exchange_id;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public ExchangeGiftBean() {
    }

    @Override
    public int describeContents() {
        // 0 means no file descriptors are among the contents.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.id);
        dest.writeString(this.title);
        dest.writeInt(this.integral);
        dest.writeLong(this.exchange_time);
        dest.writeInt(this.isAdd);
        dest.writeInt(this.sys_exchange_id);
        dest.writeInt(this.max_unlock_time);
        dest.writeInt(this.duration);
        dest.writeInt(this.ex_duration);
    }

    /**
     * Reads back exactly what writeToParcel wrote, in the same sequence; a mismatch silently
     * assigns values to the wrong fields instead of failing.
     */
    protected ExchangeGiftBean(Parcel in) {
        this.id = in.readString();
        this.title = in.readString();
        this.integral = in.readInt();
        this.exchange_time = in.readLong();
        this.isAdd = in.readInt();
        this.sys_exchange_id = in.readInt();
        this.max_unlock_time = in.readInt();
        this.duration = in.readInt();
        this.ex_duration = in.readInt();
    }

    /**
     * Required by the Parcelable contract; newArray only allocates, leaving every slot null.
     */
    public static final Creator<ExchangeGiftBean> CREATOR = new Creator<ExchangeGiftBean>() {
        @Override
        public ExchangeGiftBean createFromParcel(Parcel source) {
            return new ExchangeGiftBean(source);
        }

        @Override
        public ExchangeGiftBean[] newArray(int size) {
            return new ExchangeGiftBean[size];
        }
    };
}
