package com.ellerix.common.data.bean;

import java.util.ArrayList;

/**
 * The app categories of the guard rules: the reply is a plain JSON array, so the bean is the list
 * itself. Each entry's id and name open the category's app blocker editor.
 */
public class AppTypeBean extends ArrayList<AppTypeBean.AppType> {

    public AppTypeBean() {
    }

    public static class AppType {

        private int id;
        private String name;

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }
    }
}
