/*
 * Declares the view, model and presenter roles for an activities list, where the presenter drives
 * loading and expands or collapses an entry chosen by its time string.
 */
package com.ellerix.parent.control;

import com.ellerix.common.base.basemvp.MvpCallback;
import com.ellerix.common.base.basemvp.MvpModel;
import com.ellerix.common.base.basemvp.MvpPresenter;
import com.ellerix.common.base.basemvp.MvpView;
import com.ellerix.parent.data.bean.ActivitiesBean;

import java.util.List;

public class ActivitiesContract {
    public interface ActivitiesView extends MvpView {
        void showActivities(List<ActivitiesBean> aList);
        void showEmpty();
        void showError(Throwable t);
    }
    public interface ActivitiesModel extends MvpModel {
        /**
         * Delivers the list through the callback instead of returning LiveData, paged by
         * daysPerPage and filtered by keyword.
         */
        void fetchActivities(String userId, int daysPerPage, String keyword, MvpCallback<List<ActivitiesBean>> callback);
    }
    public interface ActivitiesPresenter extends MvpPresenter {
        void loadActivities();
        void selectActivity(String time, boolean isExpand);
    }
}
