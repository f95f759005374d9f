/*
 * A single shared manager holds the splash state between two steps. attach stores the splash ad,
 * the view to float and a decor view. Later, showClickEye reparents that view into a float
 * container and animates its size and position toward the bottom-right corner, reporting progress
 * and the end through a callback. dismiss clears the stored references, and the caller removes the
 * floating view.
 */
package clickeye;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.bytedance.sdk.openadsdk.TTSplashAd;

/**
 * Click-eye ("点睛") style of a Pangle splash: when the splash ends, its view shrinks from the
 * splash container into a small floating view in the bottom-right corner of the window.
 */
public class ClickEyeManager {

    /** The floating view's size as a share of the window, and the animation's length. */
    private static final float FLOAT_SCALE = 0.3f;
    private static final long ANIMATION_MS = 300;

    /**
     * Created lazily under the class lock in getInstance, so the caller of attach and the caller
     * of showClickEye work on the same fields.
     */
    private static ClickEyeManager instance;

    private TTSplashAd splashAd;
    private View clickEyeView;
    private View decorView;
    private boolean supportSplashClickEye;
    /**
     * Set true when the view is moved and false only by dismiss. The end of the animation does not
     * reset it.
     */
    private boolean showing;

    public interface ClickEyeCallback {
        void onAnimationFinish();

        void onAnimationProgress(int percent);
    }

    public static synchronized ClickEyeManager getInstance() {
        if (instance == null) {
            instance = new ClickEyeManager();
        }
        return instance;
    }

    /**
     * Must run before showClickEye, which returns null while clickEyeView is null.
     */
    public void attach(TTSplashAd ad, View clickEyeView, View decorView) {
        this.splashAd = ad;
        this.clickEyeView = clickEyeView;
        this.decorView = decorView;
    }

    public boolean isShowing() {
        return showing;
    }

    /**
     * Only stored and read back through isSupportSplashClickEye. No other method here checks it.
     */
    public void setSupportSplashClickEye(boolean support) {
        this.supportSplashClickEye = support;
    }

    public boolean isSupportSplashClickEye() {
        return supportSplashClickEye;
    }

    /** Drops the attached splash; the floating view itself is removed by the caller. */
    public void dismiss() {
        showing = false;
        splashAd = null;
        clickEyeView = null;
        decorView = null;
    }

    /**
     * Moves the attached splash view from {@code from} into {@code floatParent}, shrinking it into the
     * bottom-right corner of {@code window}; returns the floating view, or null when nothing is
     * attached.
     */
    public View showClickEye(View from, ViewGroup window, ViewGroup floatParent, final ClickEyeCallback callback) {
        if (clickEyeView == null || from == null || window == null || floatParent == null) {
            return null;
        }
        final View view = clickEyeView;
        // The floor of 1 keeps sizes positive for views not yet laid out. A 1080x1920 window gives
        // an end size of 324x576.
        final int startWidth = Math.max(from.getWidth(), 1);
        final int startHeight = Math.max(from.getHeight(), 1);
        final int endWidth = Math.max((int) (window.getWidth() * FLOAT_SCALE), 1);
        final int endHeight = Math.max((int) (window.getHeight() * FLOAT_SCALE), 1);
        // A view can have only one parent, and addView would throw if it were still attached
        // elsewhere.
        if (view.getParent() instanceof ViewGroup) {
            ((ViewGroup) view.getParent()).removeView(view);
        }
        final FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(startWidth, startHeight);
        // The view starts at the source view's size, at floatParent's origin, because x and y are
        // 0 at progress 0.
        floatParent.addView(view, lp);
        showing = true;

        ValueAnimator animator = ValueAnimator.ofFloat(0f, 1f);
        animator.setDuration(ANIMATION_MS);
        animator.addUpdateListener(a -> {
            float f = (float) a.getAnimatedValue();
            // Sizes step from start to end with the animated fraction, which follows the
            // animator's default easing rather than time.
            int w = (int) (startWidth + (endWidth - startWidth) * f);
            int h = (int) (startHeight + (endHeight - startHeight) * f);
            view.setLayoutParams(new FrameLayout.LayoutParams(w, h));
            // Scaling the free space by f puts the right and bottom edges on the window's width
            // and height at f = 1. From 1080 wide to 324, x is 189 at f = 0.5 and 756 at the end.
            view.setX((window.getWidth() - w) * f);
            view.setY((window.getHeight() - h) * f);
            if (callback != null) {
                // Progress is truncated to a whole percent from 0 to 100.
                callback.onAnimationProgress((int) (f * 100));
            }
        });
        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                if (callback != null) {
                    callback.onAnimationFinish();
                }
            }
        });
        animator.start();
        // Returns the view at once. The animation and its callbacks continue on later frames.
        return view;
    }
}
