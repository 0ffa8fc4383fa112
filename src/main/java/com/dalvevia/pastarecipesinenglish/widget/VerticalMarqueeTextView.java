package com.dalvevia.pastarecipesinenglish.widget;

import android.content.Context;
import android.text.Layout;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * A TextView that scrolls its text upward by itself, one pixel a step on the main thread. When the
 * text has scrolled out at the top it comes back in from the bottom.
 */
public class VerticalMarqueeTextView extends TextView {

    private int duration = 40;
    private boolean paused = true;

    private final Runnable step = new Runnable() {
        @Override
        public void run() {
            Layout layout = getLayout();
            if (layout != null && getScrollY() >= layout.getHeight()) {
                scrollTo(0, -getHeight());
            } else {
                scrollBy(0, 1);
            }
            postDelayed(this, duration);
        }
    };

    public VerticalMarqueeTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * (Re)starts the scrolling from where the text stands.
     */
    public void startMarquee() {
        pauseMarquee();
        resumeMarquee();
    }

    public void pauseMarquee() {
        paused = true;
        removeCallbacks(step);
    }

    public void resumeMarquee() {
        paused = false;
        removeCallbacks(step);
        postDelayed(step, duration);
    }

    public boolean isPaused() {
        return paused;
    }

    public int getDuration() {
        return duration;
    }

    /**
     * Sets the delay of one step in milliseconds: smaller is faster.
     */
    public void setDuration(int duration) {
        this.duration = duration;
    }

    @Override
    protected void onDetachedFromWindow() {
        removeCallbacks(step);
        super.onDetachedFromWindow();
    }
}
