package com.ellerix.parent.callback;

import com.ellerix.common.data.bean.AppBlockerBean;

import java.util.List;

/** A list of blocker categories that can pick all its rows, drop them all, or take new rows. */
public interface AppBlockSelectable {
    void selectAll(List<AppBlockerBean.CategoryBean> list);

    void deselectAll(List<AppBlockerBean.CategoryBean> list);

    void setListData(List<AppBlockerBean.CategoryBean> listData);
}
