/*
 * Extends JumpBean with an id, an is_see flag and an animation flag. It overrides three JumpBean
 * methods: newBean returns a copy of this item, while appToFront and forceSwitchDevice always
 * return false.
 */
package com.ellerix.common.data.bean.parent;

public class NewsBean  extends JumpBean{

    private String id;
    private int is_see;
    private boolean isAnimation;
    public NewsBean() {
    }

    public String getId() {
        return id;
    }

    public int getIs_see() {
        return is_see;
    }

    public boolean isAnimation() {
        return isAnimation;
    }

    public void setAnimation(boolean animation) {
        isAnimation = animation;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setIs_see(int is_see) {
        this.is_see = is_see;
    }
    /**
     * Passes bean to JumpBean's constructor first, then copies the three fields declared here;
     * newBean builds its copy through this constructor.
     */
    public NewsBean(NewsBean bean) {
        super(bean);
        this.id = bean.id;
        this.is_see = bean.is_see;
        this.isAnimation = bean.isAnimation;
    }

    @Override
    public NewsBean newBean() {
        return new NewsBean(this);
    }

    @Override
    public boolean appToFront() {
        return false;
    }

    @Override
    public boolean forceSwitchDevice() {
        return false;
    }

}
