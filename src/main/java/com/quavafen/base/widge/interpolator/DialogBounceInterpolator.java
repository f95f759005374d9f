/*
 * Bounce easing made of four parabolic segments, 8t² each, that settle at 1. Input is scaled by
 * 1.1226 first. For example, input 1.0 becomes 1.1226, which is in the last segment:
 * 8·(1.1226−1.0435)² + 0.95 ≈ 1.0.
 */
package com.quavafen.base.widge.interpolator;

import android.view.animation.Interpolator;

public class DialogBounceInterpolator implements Interpolator {

    @Override
    public float getInterpolation(float input) {
        input *= 1.1226f;
        if (input < 0.3535f) return bounce(input);
        else if (input < 0.7408f) {
            return bounce(input - 0.54719f) + 0.7f;
        } else if (input < 0.9644f) {
            return bounce(input - 0.8526f) + 0.9f;
        } else {
            return bounce(input - 1.0435f) + 0.95f;
        }

    }

    private static float bounce(float t) {
        return t * t * 8.0f;
    }

}
