/*
 * Static helpers that build or start view animations. The create methods return view-animation
 * AnimationSets for fades, scales and slides, which the caller must start. The play, animateHeight
 * and shake methods start property or view animations immediately. makeSceneTransitionBundle turns
 * an optional shared view into activity transition options. Three interpolators are shared as
 * static fields by the animators.
 */
package ui.animation;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.IntEvaluator;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.BounceInterpolator;
import android.view.animation.OvershootInterpolator;
import android.view.animation.ScaleAnimation;
import android.view.animation.TranslateAnimation;
import android.widget.TextView;

import androidx.core.app.ActivityOptionsCompat;
import androidx.core.util.Pair;

import java.util.ArrayList;
import java.util.List;

/**
 * <p>动画工具</p>
 */

public class AnimationUtils {

    /**
     * Constructing this class always throws, so use only its static members.
     */
    public AnimationUtils() {
        throw new UnsupportedOperationException("为什么要new我");
    }

    /**
     * Fades from 0 to full opacity over 100 ms while scaling from 80% to 100% about the view's
     * centre over 150 ms. The bounce interpolator is set on the whole set.
     */
    public static AnimationSet createFadeScaleIn(Context context) {
        AnimationSet set = new AnimationSet(context, null);
        AlphaAnimation alpha = new AlphaAnimation(0f, 1f);
        ScaleAnimation scale = new ScaleAnimation(0.8f, 1f, 0.8f, 1f
                , Animation.RELATIVE_TO_SELF, .5f, Animation.RELATIVE_TO_SELF, .5f);
        alpha.setDuration(100);
        scale.setDuration(150);
        set.addAnimation(alpha);
        set.addAnimation(scale);
        set.setInterpolator(new BounceInterpolator());
        return set;
    }

    /**
     * The set contains only the scale, from 50% to 100% about the centre over 3000 ms with a
     * bounce. fillAfter keeps the full-size end state once it finishes.
     */
    public static AnimationSet createZoomIn(Context context) {
        AnimationSet set = new AnimationSet(context, null);

        AlphaAnimation alpha = new AlphaAnimation(0f, 1f);
        ScaleAnimation scale = new ScaleAnimation(0.5f, 1f, 0.5f, 1f
                , Animation.RELATIVE_TO_SELF, .5f, Animation.RELATIVE_TO_SELF, .5f);
        scale.setDuration(3000);
        scale.setFillAfter(true);
        scale.setFillBefore(false);
        scale.setInterpolator(new BounceInterpolator());
        set.addAnimation(scale);
        return set;
    }

    private static BounceInterpolator bounceInterpolator = new BounceInterpolator();
    private static AccelerateInterpolator accelerateInterpolator = new AccelerateInterpolator();
    /**
     * A tension of 4 overshoots further than the default of 2 before settling.
     */
    private static OvershootInterpolator overshootInterpolator = new OvershootInterpolator(4);

    /**
     * Mirror of createFadeScaleIn: fades out over 100 ms while shrinking to 80% over 150 ms, with
     * an overshoot interpolator on the set.
     */
    public static AnimationSet createFadeScaleOut(Context context) {
        AnimationSet set = new AnimationSet(context, null);
        AlphaAnimation alpha = new AlphaAnimation(1f, 0f);
        ScaleAnimation scale = new ScaleAnimation(1f, 0.8f, 1f, 0.8f
                , Animation.RELATIVE_TO_SELF, .5f, Animation.RELATIVE_TO_SELF, .5f);
        alpha.setDuration(100);
        scale.setDuration(150);
        set.addAnimation(alpha);
        set.addAnimation(scale);
        set.setInterpolator(new OvershootInterpolator());
        return set;
    }

    /**
     * Moves the view up from one full own height below its place to its resting position, over 250
     * ms.
     */
    public static AnimationSet createSlideUpIn(Context context) {
        AnimationSet set = new AnimationSet(context, null);
        TranslateAnimation translate = new TranslateAnimation(
                Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, 0,
                Animation.RELATIVE_TO_SELF, 1, Animation.RELATIVE_TO_SELF, 0);
        translate.setDuration(250);
        set.addAnimation(translate);
        return set;
    }

    /**
     * Moves the view from its place down by one own height, over 250 ms.
     */
    public static AnimationSet createSlideDownIn(Context context){
        AnimationSet set = new AnimationSet(context, null);
        TranslateAnimation translate = new TranslateAnimation(
                Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, 0,
                Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, 1);
        translate.setDuration(250);
        set.addAnimation(translate);
        return set;
    }

    /**
     * 缩放旋转文字动画
     */
    public static void playTextRotateScale(TextView view, AnimatorListenerAdapter listener) {
        AnimatorSet set = new AnimatorSet();
        // 250 ms is used as the duration of each phase, so the whole effect lasts about 500 ms.
        float scaleCount = 250;

        ObjectAnimator rotate = ObjectAnimator.ofFloat(view, "rotation", 0, 360);
        rotate.setDuration((long) scaleCount);
        rotate.setInterpolator(accelerateInterpolator);

        ObjectAnimator scaleX = ObjectAnimator.ofFloat(view, "scaleX", new float[]{0.2f, 1.0f});
        scaleX.setDuration((long) scaleCount);
        scaleX.setInterpolator(overshootInterpolator);

        ObjectAnimator scaleY = ObjectAnimator.ofFloat(view, "scaleY", new float[]{0.2f, 1.0f});
        scaleY.setDuration((long) scaleCount);
        scaleY.setInterpolator(overshootInterpolator);

        // The listener is attached to scaleY only, so its end callback fires when the scale phase
        // finishes.
        scaleY.addListener(listener);

        // Both scales start together once the 360° accelerating spin ends, growing from 20% to
        // full size with overshoot.
        set.play(scaleX).with(scaleY).after(rotate);
        set.start();
    }

    /**
     * 根据共享元素标签获取Bundle
     */
    public static Bundle makeSceneTransitionBundle(Activity activity,
                                                   View shareView,
                                                   String sharedStr) {
        List<Pair<View, String>> pairs = new ArrayList<>();
        // With no view, the pair array is empty and the bundle describes a transition with no
        // shared elements.
        if (shareView != null) {
            pairs.add(Pair.create(shareView, sharedStr));
        }
        ActivityOptionsCompat compat = ActivityOptionsCompat
                .makeSceneTransitionAnimation(activity,
                        pairs.toArray(new Pair[pairs.size()]));
        return compat.toBundle();
    }

    /**
     * 动画改变view的高度
     *
     * @param view     动画的View
     * @param endValue 最终高度值
     * @param duration 动画执行时间
     * @param listener 动画监听
     */
    public static void animateHeight(final View view, final int endValue, long duration, Animator.AnimatorListener listener) {
        // The start height is read once, so changes to it during the animation are ignored.
        final int stateValue = view.getHeight();
        ValueAnimator animator = ValueAnimator.ofInt(1, 100);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator valueAnimator) {

                // Animated values 1 to 100 become ratios 0.01 to 1. For example, a start height of
                // 200, an end of 400 and a value of 50 give a ratio of 0.5 and a height of 300.
                // The first frame is already 1% along, at 202.
                float ratio = ((int) valueAnimator.getAnimatedValue()) / 100f;
                IntEvaluator evaluator = new IntEvaluator();
                view.getLayoutParams().height = evaluator.evaluate(ratio, stateValue, endValue);
                view.requestLayout();
            }
        });
        // The listener is optional and is skipped when null.
        if (listener != null) {
            animator.addListener(listener);
        }

        animator.setDuration(duration)
                .start();
    }


    /**
     * 抖动动画
     *
     * @param view 要添加动画的view
     */
    public static void shake(View view) {
        // Shifts the view 5 px left and back. A repeat count of 3 in reverse mode gives 4 runs of
        // 100 ms (0→-5, -5→0, 0→-5, -5→0), ending at rest after 400 ms.
        TranslateAnimation translate = new TranslateAnimation(Animation.ABSOLUTE,
                0.0f, Animation.ABSOLUTE, -5.0f, Animation.ABSOLUTE,
                0.0f, Animation.ABSOLUTE, 0.0f);
        translate.setInterpolator(new OvershootInterpolator());
        translate.setDuration(100);
        translate.setRepeatCount(3);
        translate.setRepeatMode(Animation.REVERSE);
        view.startAnimation(translate);
    }
}
