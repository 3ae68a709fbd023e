/*
 * Holds a size number and a list of visited-site entries. Each entry has a date string, an int
 * duration, an icon and a website, all reached through plain accessors.
 */
package com.ellerix.common.data.bean.parent;

import java.util.List;

public class WebHistoryBean {


    /**
     * size is stored apart from webActivity and is not kept equal to its length.
     */
    private int size;
    private List<WebActivityBean> webActivity;

    public int getSize() {
        return size;
    }

    public List<WebActivityBean> getWebActivity() {
        return webActivity;
    }

    public void setSize(int size) {
        this.size = size;
    }

    public void setWebActivity(List<WebActivityBean> webActivity) {
        this.webActivity = webActivity;
    }

    /**
     * Static nested, so entries can be created without an outer WebHistoryBean.
     */
    public static class WebActivityBean {

        private String date;
        private int duration;
        private String icon;
        private String website;

        public String getDate() {
            return date;
        }

        public int getDuration() {
            return duration;
        }

        public String getIcon() {
            return icon;
        }

        public String getWebsite() {
            return website;
        }

        public void setDate(String date) {
            this.date = date;
        }

        public void setDuration(int duration) {
            this.duration = duration;
        }

        public void setIcon(String icon) {
            this.icon = icon;
        }

        public void setWebsite(String website) {
            this.website = website;
        }
    }
}
