/*
 * Holds the habit-centre data as plain beans. The top-level object groups the focus card, the
 * custom card and a list of suggestions. Every class only stores and returns values, with no
 * checks and no defaults beyond Java's own. Field names keep underscores, such as status_name and
 * is_open, and so do their getters and setters. Renaming a field means renaming its accessors in
 * the same way.
 */
package com.ellerix.parent.encourage.data;

import java.util.List;

/**
 * The habit centre of one child device: the focus (absorbed) habit card, the custom habits card
 * and the recommended habits still to take up.
 */
public class HabitCenterBean {

    /**
     * This stays null until it is set; nothing here supplies a default card.
     */
    private AbsorbedData absorbedData;
    private CustomData customData;
    /**
     * This is null, not empty, when it was never set, so code that loops over it must check for
     * null first.
     */
    private List<AwaitListBean> awaitList;

    public AbsorbedData getAbsorbedData() {
        return absorbedData;
    }

    public void setAbsorbedData(AbsorbedData absorbedData) {
        this.absorbedData = absorbedData;
    }

    public CustomData getCustomData() {
        return customData;
    }

    public void setCustomData(CustomData customData) {
        this.customData = customData;
    }

    public List<AwaitListBean> getAwaitList() {
        return awaitList;
    }

    public void setAwaitList(List<AwaitListBean> awaitList) {
        this.awaitList = awaitList;
    }

    /**
     * is_open 1 is on; 0 is off and offers a preview.
     */
    public static class AbsorbedData {

        /**
         * Only the focus card carries an id; CustomData has none.
         */
        private String id;
        private String title;
        private String content;
        private String status_name;
        /**
         * An unset int reads 0, the off value, so a card whose flag was never filled counts as
         * off.
         */
        private int is_open;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public String getStatus_name() {
            return status_name;
        }

        public void setStatus_name(String status_name) {
            this.status_name = status_name;
        }

        public int getIs_open() {
            return is_open;
        }

        public void setIs_open(int is_open) {
            this.is_open = is_open;
        }
    }

    /**
     * is_open 1 or 2 means custom habits exist, 1 that they are on.
     */
    public static class CustomData {

        private String title;
        private String content;
        private String status_name;
        /**
         * Left unset, this is 0, which is neither 1 nor 2, so it reads as no custom habits
         * existing.
         */
        private int is_open;

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public String getStatus_name() {
            return status_name;
        }

        public void setStatus_name(String status_name) {
            this.status_name = status_name;
        }

        public int getIs_open() {
            return is_open;
        }

        public void setIs_open(int is_open) {
            this.is_open = is_open;
        }
    }

    public static class AwaitListBean {

        /**
         * Unlike the other fields of this class, id has a getter but no setter, so code outside
         * the class can read it but not assign it.
         */
        private String id;
        private String url;
        private String name;
        private String describe;

        public String getId() {
            return id;
        }

        public String getUrl() {
            return url;
        }

        public void setUrl(String url) {
            this.url = url;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getDescribe() {
            return describe;
        }

        public void setDescribe(String describe) {
            this.describe = describe;
        }
    }
}
