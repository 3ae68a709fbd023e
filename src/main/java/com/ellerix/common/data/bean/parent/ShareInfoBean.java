/*
 * Holds one sharing record: title and content text, several link and image strings, a share code,
 * and numeric time fields, each reached through a plain getter and setter that does no checking.
 * The fields are package-private, so code in the same package can also read or write them without
 * the accessors.
 */
package com.ellerix.common.data.bean.parent;

public class ShareInfoBean {

    /**
     * The time fields here are long, unlike the String times in other beans of this package, so
     * code that compares or formats them must not mix the two types.
     */
    long add_time;
    String background_url;
    String content;
    String encrypt_share_link;
    /**
     * get_time and max_get_time are separate numbers; nothing here keeps get_time at or below
     * max_get_time.
     */
    long get_time;
    int id;
    long max_get_time;
    String share_code;
    String share_image_url;
    /**
     * share_link, encrypt_share_link and unique_share_url are three independent strings; setting
     * one does not update the others.
     */
    String share_link;
    String title;
    String unique_share_url;
    long update_time;

    public long getAdd_time() {
        return add_time;
    }



    public String getBackground_url() {
        return background_url;
    }



    public String getContent() {
        return content;
    }



    public String getEncrypt_share_link() {
        return encrypt_share_link;
    }



    public long getGet_time() {
        return get_time;
    }



    public int getId() {
        return id;
    }



    public long getMax_get_time() {
        return max_get_time;
    }



    public String getShare_code() {
        return share_code;
    }



    public String getShare_image_url() {
        return share_image_url;
    }



    public String getShare_link() {
        return share_link;
    }



    public String getTitle() {
        return title;
    }



    public String getUnique_share_url() {
        return unique_share_url;
    }



    public long getUpdate_time() {
        return update_time;
    }



    public void setAdd_time(long add_time) {
        this.add_time = add_time;
    }



    public void setBackground_url(String background_url) {
        this.background_url = background_url;
    }



    public void setContent(String content) {
        this.content = content;
    }



    public void setEncrypt_share_link(String encrypt_share_link) {
        this.encrypt_share_link = encrypt_share_link;
    }



    public void setGet_time(long get_time) {
        this.get_time = get_time;
    }



    public void setId(int id) {
        this.id = id;
    }



    public void setMax_get_time(long max_get_time) {
        this.max_get_time = max_get_time;
    }



    public void setShare_code(String share_code) {
        this.share_code = share_code;
    }



    public void setShare_image_url(String share_image_url) {
        this.share_image_url = share_image_url;
    }



    public void setShare_link(String share_link) {
        this.share_link = share_link;
    }



    public void setTitle(String title) {
        this.title = title;
    }



    public void setUnique_share_url(String unique_share_url) {
        this.unique_share_url = unique_share_url;
    }



    public void setUpdate_time(long update_time) {
        this.update_time = update_time;
    }
}
