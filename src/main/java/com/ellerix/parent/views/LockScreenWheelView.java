/*
 * Two-wheel hour and minute picker for a lock-screen time. The two-argument constructor inflates
 * the layout, styles both wheels, and then setupWheels fills the hour list with 00 to 08 and the
 * minute list with 00 to 55 in steps of five. A change on either wheel builds an "HH:MM" string
 * from both wheels' current items and passes it to the listener. setTime maps values to list
 * positions by searching the lists, and getHour and getMin parse the selected strings back into
 * numbers.
 */
package com.ellerix.parent.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.ColorRes;

import com.ellerix.parent.R;
import com.ellerix.parent.adapter.ItemListWrapper;

import com.contrarywind.listener.OnItemSelectedListener;

import java.util.ArrayList;
import java.util.List;

public class LockScreenWheelView extends LinearLayout {

    private IWheelView hourWheel;
    private IWheelView minWheel;
    private View rootView;

    private ItemListWrapper hourAdapter;
    private ItemListWrapper minAdapter;

    final List<String> minutes = new ArrayList<>();
    final List<String> hours = new ArrayList<>();

    private TextView hourText;
    private TextView minText;
    OnTimeSelectListener onTimeSelectListener;

    /**
     * Leaves the wheels, text views and lists unset; only the two-argument constructor inflates
     * the layout and fills them.
     */
    public LockScreenWheelView(Context context) {
        super(context);
    }

    /**
     * Linear search that parses each entry and compares it as a number. A value not in the list
     * falls back to index 0, so hour 9 against the list 00 to 08 selects 00.
     */
    private int indexOfHour(int hour) {
        for (int i = 0;i<hours.size();i++) {
            if (Integer.parseInt(hours.get(i)) == hour) {
                return i;
            }
        }
        return 0;
    }

    /**
     * Minutes are stored in steps of five, so only multiples of five match. For example, 7 is not
     * found and falls back to index 0 (00), while 35 is found at index 7.
     */
    private int indexOfMin(int min) {
        for (int i = 0;i<minutes.size();i++) {
            if (Integer.parseInt(minutes.get(i)) == min) {
                return i;
            }
        }
        return 0;
    }

    private void setupWheels() {
        hourWheel.setCyclic(true);
        // Nine entries, 00 to 08; prefixing "0" is enough because every i here is below 10.
        for (int i = 0; i <= 8; i++) {
            hours.add("0" + i);
        }
        hourAdapter = new ItemListWrapper<>(hours);
        hourWheel.setAdapter(hourAdapter);
        hourWheel.setOnItemSelectedListener(i -> onHourSelected(i));
        /* Minutes */
        minWheel.setCyclic(true);
        for (int i = 0; i <= 59; i++) {
            // Keeps only multiples of five, giving 12 entries, so a minute's index is its value
            // divided by five.
            if (i % 5 == 0) {
                if (i < 10) {
                    minutes.add("0" + i);
                } else minutes.add(String.valueOf(i));
            }
        }
        minAdapter = new ItemListWrapper<>(minutes);
        minWheel.setAdapter(minAdapter);
        minWheel.setOnItemSelectedListener(new OnItemSelectedListener() {
            @Override
            public void onItemSelected(int index) {
                if (onTimeSelectListener != null) {
                    // The minute comes from the index just selected, and the hour from the other
                    // wheel's current item.
                    onTimeSelectListener.onTimeSelected(new StringBuilder(hours.get(hourWheel.getCurrentItem()))
                            .append(":")
                            .append(minutes.get(index))
                            .toString());
                }
            }
        });
    }

    /**
     * Hour wheel counterpart of the minute listener: the hour comes from the selected index, and
     * the minute from the minute wheel's current item.
     */
    private void onHourSelected(int hourIndex) {
        if (onTimeSelectListener != null) {
            onTimeSelectListener.onTimeSelected(new StringBuilder(hours.get(hourIndex))
                    .append(":")
                    .append(minutes.get(minWheel.getCurrentItem()))
                    .toString());
        }
    }

    public void setTime(int hour, int min) {
        hourWheel.setCurrentItem(indexOfHour(hour));
        minWheel.setCurrentItem(indexOfMin(min));
    }

    public int getHour() {
        return Integer.parseInt(hours.get(hourWheel.getCurrentItem()));
    }

    public int getMin() {
        return Integer.parseInt(minutes.get(minWheel.getCurrentItem()));
    }

    /**
     * Refills the shared hours list in place with zero-padded 00 to max; it does not assign a new
     * adapter to the hour wheel.
     */
    public void setHourMax(int max) {
        hours.clear();
        for (int i = 0; i <= max; i++) {
            if (i < 10) {
                hours.add("0" + i);
            } else hours.add(String.valueOf(i));
        }
    }

    public void setOnTimeSelect(OnTimeSelectListener onTimeSelectListener) {
        this.onTimeSelectListener = onTimeSelectListener;
    }

    public interface OnTimeSelectListener {
        void onTimeSelected(String timeStr);
    }

    /**
     * Resolves the color resource id to a color and applies it to both labels.
     */
    public void setTextColor(@ColorRes int color) {
        hourText.setTextColor(getContext().getResources().getColor(color));
        minText.setTextColor(getContext().getResources().getColor(color));
    }

    public LockScreenWheelView(Context context, AttributeSet attrs) {
        super(context, attrs);

        rootView = View.inflate(context, R.layout.view_lock_screen_wheel, this);
        hourText = rootView.findViewById(R.id.tv_hour);
        minText = rootView.findViewById(R.id.tv_min);
        hourWheel = rootView.findViewById(R.id.wheelview_hour);
        minWheel = rootView.findViewById(R.id.wheelview_min);

        // getDimension returns pixels, so dividing by density turns the size back into a
        // density-independent number; 28 px at density 2 gives 14.
        float textSize = context.getResources().getDimension(R.dimen.sp_14) / context.getResources().getDisplayMetrics().density;
        hourWheel.setTextSize(textSize);
        minWheel.setTextSize(textSize);

        hourWheel.setItemsVisibleCount(3);
        minWheel.setItemsVisibleCount(3);
        hourWheel.setLineSpacingMultiplier(1.1f);
        minWheel.setLineSpacingMultiplier(1.1f);


        hourWheel.setDividerColor(0);
        minWheel.setDividerColor(0);

        // Must run after the wheels are looked up, because it configures them and fills their
        // lists.
        setupWheels();
    }
}
