/*
 * Holds one page of App entries together with its page number, page size and a count, through
 * plain accessors and two constructors.
 */
package com.ellerix.common.data.bean.parent;

import com.ellerix.common.data.bean.App;

import java.util.List;

public class UsageDetailsBean {

    int count;
    int page;
    int page_size;
    List<App> list;

    public int getCount() {
        return count;
    }



    public List<App> getList() {
        return list;
    }



    public int getPage() {
        return page;
    }



    public int getPage_size() {
        return page_size;
    }



    public void setCount(int count) {
        this.count = count;
    }



    public void setList(List<App> list) {
        this.list = list;
    }



    public void setPage(int page) {
        this.page = page;
    }



    public void setPage_size(int page_size) {
        this.page_size = page_size;
    }



    /**
     * Arguments run page, page_size, count, list, which differs from the field declaration order,
     * so positional calls must follow this signature.
     */
    public UsageDetailsBean(int page, int page_size, int count, List<App> list) {
        this.page = page;
        this.page_size = page_size;
        this.count = count;
        this.list = list;
    }

    public UsageDetailsBean() {
    }
}
