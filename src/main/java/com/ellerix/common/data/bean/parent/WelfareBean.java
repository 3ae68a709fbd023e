/*
 * Holds one welfare item: title, content, a code, an alert image and display flags, read and
 * written through plain accessors that do no checking.
 */
package com.ellerix.common.data.bean.parent;

public class WelfareBean {

    /**
     * add_time and update_time are strings while get_time is an int, so any time arithmetic across
     * them needs a conversion first.
     */
    String add_time;
    String alert_img;
    String content;
    int get_time;
    String id;
    /**
     * is_show and show_alert_img are ints rather than booleans. Nothing here limits them to 0 or
     * 1, so callers must decide how other values count.
     */
    int is_show;
    int show_alert_img;
    String title;
    String update_time;
    String welfare_code;

    public String getAdd_time() {
        return add_time;
    }



    public String getAlert_img() {
        return alert_img;
    }



    public String getContent() {
        return content;
    }



    public int getGet_time() {
        return get_time;
    }



    public String getId() {
        return id;
    }



    public int getIs_show() {
        return is_show;
    }



    public int getShow_alert_img() {
        return show_alert_img;
    }



    public String getTitle() {
        return title;
    }



    public String getUpdate_time() {
        return update_time;
    }



    public String getWelfare_code() {
        return welfare_code;
    }



    public void setAdd_time(String add_time) {
        this.add_time = add_time;
    }



    public void setAlert_img(String alert_img) {
        this.alert_img = alert_img;
    }



    public void setContent(String content) {
        this.content = content;
    }



    public void setGet_time(int get_time) {
        this.get_time = get_time;
    }



    public void setId(String id) {
        this.id = id;
    }



    public void setIs_show(int is_show) {
        this.is_show = is_show;
    }



    public void setShow_alert_img(int show_alert_img) {
        this.show_alert_img = show_alert_img;
    }



    public void setTitle(String title) {
        this.title = title;
    }



    public void setUpdate_time(String update_time) {
        this.update_time = update_time;
    }



    public void setWelfare_code(String welfare_code) {
        this.welfare_code = welfare_code;
    }
}
