/*
 * Holds a sale campaign record on top of the fields it inherits from JumpBean, with a plain getter
 * and setter for each of its own fields. Its clone() does not copy the current object: it builds a
 * new instance filled with one fixed buy-one-get-one-free campaign and carries over only id.
 */
package com.ellerix.common.data.bean.parent;

public class SaleActiveBean  extends JumpBean{



    private String gif;
    private String id;
    private String priority;
    private String product_id;
    private String rule;
    private String start_time;
    private String status;
    private String target;
    /**
     * type is the only numeric field of this class; status, priority, target and the two times are
     * all kept as text.
     */
    private int type;
    private String end_time;

    public String getEnd_time() {
        return end_time;
    }



    public String getGif() {
        return gif;
    }



    public String getId() {
        return id;
    }



    public String getPriority() {
        return priority;
    }



    public String getProduct_id() {
        return product_id;
    }



    public String getRule() {
        return rule;
    }



    public String getStart_time() {
        return start_time;
    }



    public String getStatus() {
        return status;
    }



    public String getTarget() {
        return target;
    }



    public int getType() {
        return type;
    }



    public void setEnd_time(String end_time) {
        this.end_time = end_time;
    }



    public void setGif(String gif) {
        this.gif = gif;
    }



    public void setId(String id) {
        this.id = id;
    }



    public void setPriority(String priority) {
        this.priority = priority;
    }



    public void setProduct_id(String product_id) {
        this.product_id = product_id;
    }



    public void setRule(String rule) {
        this.rule = rule;
    }



    public void setStart_time(String start_time) {
        this.start_time = start_time;
    }



    public void setStatus(String status) {
        this.status = status;
    }



    public void setTarget(String target) {
        this.target = target;
    }



    public void setType(int type) {
        this.type = type;
    }

    /**
     * Builds the result with new instead of super.clone(), so no CloneNotSupportedException can
     * occur and nothing but id is taken from this object. title, content, image, link, app_page_id
     * and add_time belong to JumpBean and are written directly here.
     */
    @Override
    public SaleActiveBean clone() {
        SaleActiveBean saleActiveBean = new SaleActiveBean();
        saleActiveBean.id = id;
        saleActiveBean.title = "买一送一";
        saleActiveBean.content = "限时买一送一";
        saleActiveBean.image= "http://cdn.example/upload/admin/20210121/702f2bf034bd56a27b5e551104c12ffe.png";
        saleActiveBean.target = "1";
        saleActiveBean.type = 4;
        saleActiveBean.status = "1";
        saleActiveBean.priority = "1";
        saleActiveBean.gif = "http://cdn.example//upload/admin/20210121/470d58a053cc0a06fc3620dd0f3278c7.gif";
        saleActiveBean.link = "http://shop.example/buy-get";
        saleActiveBean.app_page_id = 0;
        // add_time and end_time hold the same number, and start_time is 172800 below it; the two
        // times are stored as strings while add_time is numeric.
        saleActiveBean.add_time = 1611312775;
        saleActiveBean.start_time ="1611139975";
        saleActiveBean.end_time ="1611312775";

        return saleActiveBean;
    }
}
