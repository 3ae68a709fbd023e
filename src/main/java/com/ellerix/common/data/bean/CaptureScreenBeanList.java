package com.ellerix.common.data.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

/**
 * A page of the child device's screenshots (DeviceKotlinApi.loadScreenShotList2).
 */
public class CaptureScreenBeanList {

    public CaptureScreenBeanList() {
    }

    private List<Image> list;

    public List<Image> getList() {
        return list;
    }

    public void setList(List<Image> list) {
        this.list = list;
    }

    /**
     * One screenshot: add_time is epoch milliseconds and url the picture. Parcelable, so
     * CaptureNewActivity can take it as an intent extra.
     */
    public static class Image implements Parcelable {

        private String id;
        private long add_time;
        private String url;

        /** The screenshot's id, which deleteScreenshot takes; not parcelled, the viewer needs none. */
        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public long getAdd_time() {
            return add_time;
        }

        public void setAdd_time(long add_time) {
            this.add_time = add_time;
        }

        public String getUrl() {
            return url;
        }

        public void setUrl(String url) {
            this.url = url;
        }

        public Image() {
        }

        protected Image(Parcel in) {
            this.add_time = in.readLong();
            this.url = in.readString();
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeLong(this.add_time);
            dest.writeString(this.url);
        }

        @Override
        public int describeContents() {
            return 0;
        }

        public static final Creator<Image> CREATOR = new Creator<Image>() {
            @Override
            public Image createFromParcel(Parcel source) {
                return new Image(source);
            }

            @Override
            public Image[] newArray(int size) {
                return new Image[size];
            }
        };
    }
}
