/*
 * Wobble interpolator: a sine wave over the given number of cycles, with an amplitude that shrinks
 * linearly so the output is 0 at both ends.
 */
package com.quavafen.base.widge.interpolator;

import android.content.Context;
import android.util.AttributeSet;
import android.view.animation.CycleInterpolator;

public class MyCycleInterpolator extends CycleInterpolator {
    private float cycles;

    public MyCycleInterpolator(float cycles) {
        super(cycles);
        this.cycles = cycles;
    }

    public MyCycleInterpolator(Context context, AttributeSet attrs) {
        super(context, attrs);
    }


    /**
     * Example: with cycles 2 and input 0.125, sin(2·2·π·0.125) = 1, scaled by 0.875 gives 0.875.
     */
    @Override
    public float getInterpolation(float input) {
        // Sine cycle whose amplitude decays linearly to zero
        return (1.0f - input) * (float) (Math.sin(2.0f * cycles * Math.PI * input));
    }
}
