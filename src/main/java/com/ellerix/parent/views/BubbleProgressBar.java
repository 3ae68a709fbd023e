/*
 * Wraps the platform SeekBar so that one listener gets progress in the project's three-call form.
 * setOnProgressChangedListener installs a SeekBar change listener that passes on each change, and
 * when the finger lifts it reads the current progress and reports finished, then settled, in that
 * order. The float argument is the int progress widened, so both carry the same number.
 */
package com.ellerix.parent.views;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.SeekBar;

/**
 * A bar of whole points from min to max, split into sectionCount steps. The listener hears every
 * change while dragging, then, once the finger lifts, that the change finished and settled.
 */
public class BubbleProgressBar extends SeekBar {

    public interface OnProgressChangedListener {
        void onProgressChanged(BubbleProgressBar bar, int progress, float progressFloat, boolean fromUser);

        void onProgressFinished(BubbleProgressBar bar, int progress, float progressFloat, boolean fromUser);

        void onProgressSettled(BubbleProgressBar bar, int progress, float progressFloat);
    }

    /**
     * Stored and returned as given; the SeekBar's own progress handling never reads it.
     */
    private int sectionCount;

    public BubbleProgressBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public int getSectionCount() {
        return sectionCount;
    }

    public void setSectionCount(int sectionCount) {
        this.sectionCount = sectionCount;
    }

    public void setOnProgressChangedListener(OnProgressChangedListener listener) {
        // A SeekBar holds a single change listener, so calling this again replaces the one
        // installed before.
        setOnSeekBarChangeListener(new OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                listener.onProgressChanged(BubbleProgressBar.this, progress, progress, fromUser);
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                int progress = getProgress();
                listener.onProgressFinished(BubbleProgressBar.this, progress, progress, true);
                listener.onProgressSettled(BubbleProgressBar.this, progress, progress);
            }
        });
    }
}
