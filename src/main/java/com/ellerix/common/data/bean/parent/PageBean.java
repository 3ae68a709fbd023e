package com.ellerix.common.data.bean.parent;

import java.util.List;

/**
 * One page of a paged list: list holds the page's items, count the total over all pages.
 */
public class PageBean<T> {

    private List<T> list;
    private int count;

    public List<T> getList() {
        return list;
    }

    public void setList(List<T> list) {
        this.list = list;
    }

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }
}
