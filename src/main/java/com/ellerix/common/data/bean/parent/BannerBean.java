/*
 * Adds an id and integer image height and width to the fields inherited from JumpBean. The three
 * new fields have plain accessors, and no inherited method is overridden.
 */
package com.ellerix.common.data.bean.parent;

public class BannerBean extends JumpBean{

    private String id;
    private int image_h;
    private int image_w;
    public String getId() {
        return id;
    }

    public int getImage_h() {
        return image_h;
    }


    public int getImage_w() {
        return image_w;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setImage_h(int image_h) {
        this.image_h = image_h;
    }

    public void setImage_w(int image_w) {
        this.image_w = image_w;
    }


}
