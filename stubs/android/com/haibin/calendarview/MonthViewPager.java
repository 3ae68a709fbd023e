// Stand-in for CalendarView's month pager (com.haibin:calendarview), which Maven Central does not serve: here it only
// keeps whether a swipe on the calendar may be taken by the view's parent. Called members only.
package com.haibin.calendarview;

public class MonthViewPager {
    boolean disallowParentIntercept;

    public void setDisallowParentIntercept(boolean disallowParentIntercept) {
        this.disallowParentIntercept = disallowParentIntercept;
    }
}
