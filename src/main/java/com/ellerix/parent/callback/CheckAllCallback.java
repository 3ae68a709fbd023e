package com.ellerix.parent.callback;

import com.ellerix.common.data.bean.WebsiteExceptionBean;

import java.util.List;

/**
 * Checks or unchecks every row of the website exceptions list.
 */
public interface CheckAllCallback {
    void checkAll(List<WebsiteExceptionBean> list);

    void uncheckAll(List<WebsiteExceptionBean> list);
}
