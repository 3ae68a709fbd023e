/*
 * Hour and minute picker whose lists can be narrowed to a range. The lists hold zero-padded
 * strings, and wheel indices are positions in them, so after a list is narrowed an index no longer
 * equals its value; getHour and getMin parse the selected text to get the value. setupWheels fills
 * 00 to 23 and 00 to 59 with listeners that report "HH:MM". setMaxTime and setMinTime rebuild the
 * hour list, install a new hour listener that narrows the minutes when the boundary hour is
 * picked, and call updateMinuteRange to re-index the minutes. setTime puts both lists back to
 * their full ranges.
 */
package com.ellerix.parent.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import com.ellerix.common.CommonBaseApplication;
import com.ellerix.parent.R;
import com.ellerix.parent.adapter.ItemListWrapper;

import com.contrarywind.listener.OnItemSelectedListener;

import java.util.ArrayList;
import java.util.List;

public class ScreenTimeWheelView extends LinearLayout {

    private IWheelView hourWheel;
    private IWheelView minWheel;
    private View rootView;

    private ItemListWrapper hourAdapter;
    private ItemListWrapper minAdapter;

    final List<String> minutes = new ArrayList<>();
    final List<String> hours = new ArrayList<>();

    OnTimeSelectListener onTimeSelectListener;

    /**
     * Leaves the wheels and lists unset; only the two-argument constructor inflates the layout and
     * fills them.
     */
    public ScreenTimeWheelView(Context context) {
        super(context);
    }

    private void setupWheels() {
        hourWheel.setCyclic(true);
        // 24 entries, so an hour's index equals its value until setMinTime shifts the list.
        for (int i = 0; i <= 23; i++) {
            if (i < 10) {
                hours.add("0" + i);
            } else hours.add(String.valueOf(i));
        }

        hourAdapter = new ItemListWrapper<>(hours);
        hourWheel.setAdapter(hourAdapter);
        hourWheel.setOnItemSelectedListener(new OnItemSelectedListener() {

            @Override
            public void onItemSelected(int index) {
                // The listener is optional here, unlike in the hour listeners installed by
                // setMaxTime and setMinTime.
                if (onTimeSelectListener == null) return;
                onTimeSelectListener.onTimeSelected(new StringBuilder(hours.get(index))
                        .append(":")
                        .append(minutes.get(minWheel.getCurrentItem()))
                        .toString());
            }
        });
        /* Minutes */
        minWheel.setCyclic(true);
        for (int i = 0; i <= 59; i++) {
            if (i < 10) {
                minutes.add("0" + i);
            } else minutes.add(String.valueOf(i));
        }
        minAdapter = new ItemListWrapper<>(minutes);
        minWheel.setAdapter(minAdapter);
        minWheel.setOnItemSelectedListener(new OnItemSelectedListener() {
            @Override
            public void onItemSelected(int index) {
                if (onTimeSelectListener == null) return;
                onTimeSelectListener.onTimeSelected(new StringBuilder(hours.get(hourWheel.getCurrentItem()))
                        .append(":")
                        .append(minutes.get(index))
                        .toString());
            }
        });
    }

    /**
     * Rebuilds the minute list as start to end while keeping the selected minute value where
     * possible. For example, with 45 selected and the range 0 to 30, the wheel lands on 30.
     */
    private void updateMinuteRange(int start, int end) {
        //skip if the full range is already loaded
        if (minutes.size() == 60 && start == 0 && end == 59) return;
        // The value is read before clearing, because the same index means a different minute once
        // the list is rebuilt.
        int min = Integer.parseInt(minutes.get(minWheel.getCurrentItem()));
        minutes.clear();
        for (int i = start; i <= end; i++) {
            if (i < 10) {
                minutes.add("0" + i);
            } else minutes.add(String.valueOf(i));
        }
        // A new adapter is built over the refilled list and set on the wheel each time.
        minAdapter = new ItemListWrapper<>(minutes);
        minWheel.setAdapter(minAdapter);
        // items are indexed from start, clamp to the first or last one
        if (min < start) {
            minWheel.setCurrentItem(0);
        } else if (min > end) {
            minWheel.setCurrentItem(end - start);
        } else {
            minWheel.setCurrentItem(min - start);
        }
    }

    public boolean isScrolling() {
        return hourWheel.isScrolling() || minWheel.isScrolling();
    }

    /**
     * For a cap of 17:40 with hour 17 selected, the minutes narrow to 00 to 40 and the hours to 00
     * to 17. Any other hour gets the full minute list.
     */
    public void setMaxTime(int maxHour, int maxMin) {
        int currHour = Integer.parseInt(hours.get(hourWheel.getCurrentItem()));
        if (currHour == maxHour) {
            updateMinuteRange(0, maxMin);
        } else {
            updateMinuteRange(0, 59);
        }

        hours.clear();
        for (int i = 0; i <= maxHour; i++) {

            if (i < 10) {
                hours.add("0" + i);
            } else hours.add(String.valueOf(i));
        }
        hourAdapter = new ItemListWrapper<>(hours);
        hourWheel.setAdapter(hourAdapter);
        // Replaces the setupWheels listener. It narrows the minutes before reporting, so the
        // reported minute comes from the narrowed list. It calls onTimeSelectListener without a
        // null check, so that listener must be set first.
        hourWheel.setOnItemSelectedListener(new OnItemSelectedListener() {
            @Override
            public void onItemSelected(int index) {
                if (Integer.parseInt(hours.get(index)) == maxHour) {
                    updateMinuteRange(0, maxMin);
                } else {
                    updateMinuteRange(0, 59);
                }
                onTimeSelectListener.onTimeSelected(new StringBuilder(hours.get(index))
                        .append(":")
                        .append(minutes.get(minWheel.getCurrentItem()))
                        .toString());
            }
        });
        // The hour list starts at 00, so the hour value doubles as its index.
        hourWheel.setCurrentItem(currHour);
        // A selected hour beyond the cap moves to the cap itself; with 20 selected and a cap of
        // 17:40, the wheel ends on 17:40. The minute is set first so that updateMinuteRange keeps
        // it.
        if (currHour > maxHour) {
            hourWheel.setCurrentItem(maxHour);
            minWheel.setCurrentItem(maxMin);
            updateMinuteRange(0, maxMin);
        } else {
            hourWheel.setCurrentItem(currHour);
        }
    }

    /**
     * Unlike setMaxTime, a selected hour other than minHour leaves the minute list as it was.
     */
    public void setMinTime(int minHour, int minMin) {
        int currHour = Integer.parseInt(hours.get(hourWheel.getCurrentItem()));
        if (currHour == minHour) {
            updateMinuteRange(minMin, 59);
        }

        hours.clear();
        for (int i = minHour; i <= 23; i++) {
            if (i < 10) {
                hours.add("0" + i);
            } else hours.add(String.valueOf(i));
        }
        hourAdapter = new ItemListWrapper<>(hours);
        hourWheel.setAdapter(hourAdapter);
        // Picking minHour limits the minutes to minMin and later; any other hour restores 00 to
        // 59. It reports without a null check, so the listener must be set first.
        hourWheel.setOnItemSelectedListener(new OnItemSelectedListener() {
            @Override
            public void onItemSelected(int index) {

                if (Integer.parseInt(hours.get(index)) == minHour) {
                    updateMinuteRange(minMin, 59);
                } else {
                    updateMinuteRange(0, 59);
                }
                onTimeSelectListener.onTimeSelected(new StringBuilder(hours.get(index))
                        .append(":")
                        .append(minutes.get(minWheel.getCurrentItem()))
                        .toString());
            }
        });
        // The list now starts at minHour, so the index is the offset: with minHour 8 and hour 10
        // it is 2. An hour before the limit moves to minHour, and the minutes narrow to minMin onwards.
        if (currHour < minHour) {
            hourWheel.setCurrentItem(0);
            updateMinuteRange(minMin, 59);
        } else {
            hourWheel.setCurrentItem(currHour - minHour);
        }
    }

    /**
     * Label text is read from the application instance's string resources.
     */
    public void setLabels() {
        hourWheel.setLabel(CommonBaseApplication.sInstance.getString(R.string.hours));
        minWheel.setLabel(CommonBaseApplication.sInstance.getString(R.string.min));
    }

    /**
     * Hour and minute are used directly as indices. The minute list is restored to 00 through 59
     * first; the hour matches its value only while the hour list starts at 00. Afterwards the hour
     * list is restored to 00 through 23.
     */
    public void setTime(int hour, int min) {
        hourWheel.setCurrentItem(hour);
        hours.clear();
        for (int i = 0; i <= 23; i++) {
            if (i < 10) {
                hours.add("0" + i);
            } else hours.add(String.valueOf(i));
        }
        updateMinuteRange(0, 59);
        minWheel.setCurrentItem(min);
    }

    /** The hour under the selection line. */
    public int getHour() {
        return Integer.parseInt(hours.get(hourWheel.getCurrentItem()));
    }

    /** The minute under the selection line (the list may start above 0 after setMinTime). */
    public int getMin() {
        return Integer.parseInt(minutes.get(minWheel.getCurrentItem()));
    }

    public void setOnTimeSelect(OnTimeSelectListener onTimeSelectListener) {
        this.onTimeSelectListener = onTimeSelectListener;
    }

    public interface OnTimeSelectListener {
        void onTimeSelected(String timeStr);
    }

    /**
     * Looks up both wheels, then fills them; setupWheels depends on the lookups having finished.
     */
    public ScreenTimeWheelView(Context context, AttributeSet attrs) {
        super(context, attrs);

        rootView = View.inflate(context, R.layout.view_screen_time_wheel, this);
        hourWheel = rootView.findViewById(R.id.wheelview_hour);
        minWheel = rootView.findViewById(R.id.wheelview_min);

        setupWheels();
    }
}
