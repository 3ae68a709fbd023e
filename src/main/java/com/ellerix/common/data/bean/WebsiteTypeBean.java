/*
 * A list type whose elements are WebsiteTypeBeanItem records. Extending ArrayList gives the bean
 * every list operation, so callers add, iterate and index items directly, and the class adds no
 * fields or methods of its own.
 */
package com.ellerix.common.data.bean;

import java.util.ArrayList;

public class WebsiteTypeBean extends ArrayList<WebsiteTypeBean.WebsiteTypeBeanItem> {

    /**
     * Each item holds an id, a name, an introduction and two integer flags, blocker_status and
     * is_edit. All fields are package-private with plain accessors; ints default to 0 and strings
     * to null.
     */
    public static class WebsiteTypeBeanItem {
        int blocker_status;
        int id;
        String introduction;
        int is_edit;
        String name;

        public int getBlocker_status() {
            return blocker_status;
        }

        public int getId() {
            return id;
        }

        public String getIntroduction() {
            return introduction;
        }

        public int getIs_edit() {
            return is_edit;
        }

        public String getName() {
            return name;
        }

        public void setBlocker_status(int blocker_status) {
            this.blocker_status = blocker_status;
        }

        public void setId(int id) {
            this.id = id;
        }

        public void setIntroduction(String introduction) {
            this.introduction = introduction;
        }

        public void setIs_edit(int is_edit) {
            this.is_edit = is_edit;
        }

        public void setName(String name) {
            this.name = name;
        }
    }
}
