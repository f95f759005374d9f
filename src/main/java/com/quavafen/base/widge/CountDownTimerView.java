/*
 * Shows a countdown as three separate text fields for hours, minutes and seconds, inflated from
 * one layout into this frame. Callers format each part themselves and pass it through the matching
 * setter.
 */
package com.quavafen.base.widge;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.quavafen.base.R;

public class CountDownTimerView extends FrameLayout {
    private TextView tv_hour;
    private TextView tv_min;
    private TextView tv_sec;

    /**
     * Only this two-argument constructor is defined, so code that builds the view must pass an
     * AttributeSet.
     */
    public CountDownTimerView(Context context, AttributeSet attrs) {
        super(context, attrs);

        View view = inflate(context, R.layout.view_countdowntimer, this);

        tv_hour = (TextView) view.findViewById(R.id.tv_hour);
        tv_min = (TextView) view.findViewById(R.id.tv_min);
        tv_sec = (TextView) view.findViewById(R.id.tv_sec);
    }

    public void setTv_hour(String timeStr) {
        tv_hour.setText(timeStr);
    }

    public void setTv_min(String timeStr) {
        tv_min.setText(timeStr);
    }

    public void setTv_sec(String timeStr) {
        tv_sec.setText(timeStr);
    }
}
