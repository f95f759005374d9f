/*
 * Builds a toolbar row from one inflated layout that holds a back arrow, a title, a menu text and
 * a right-side menu container, and lets callers restyle it at runtime. Callers place it under the
 * status bar with one of the immerse methods, set colors and alignment with setTitleStyle, and add
 * a single right button with addRightButton. While the page scrolls, alphaToolbar turns a scroll
 * offset into an opacity. In gradient mode it also swaps the tint between the stored start and end
 * colors through tintView. destroy drops the back-button listener and the back and title
 * references, after which the null-guarded setters do nothing.
 */
package com.quavafen.base.widge;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.request.target.SimpleTarget;

import com.bumptech.glide.request.transition.Transition;

import com.bumptech.glide.Glide;
import com.quavafen.base.R;
import com.quavafen.base.utils.DrawUtil;
import com.quavafen.base.utils.StatusBarUtil;
import com.quavafen.base.utils.TintUtils;

import app.logging.Logger;

public class CommonNorToolbar extends RelativeLayout {

    public final static int TAB_WEB_STYLE = 0;
    public final static int ACTIVITY_WEB_STYLE = 1;
    private boolean isTabStyle;
    private LinearLayout mMenuContainer;
    private View view;
    /**
     * When true, alphaToolbar tints with startColor near the transparent end and with endColor
     * once fully opaque; only setTitleStyle sets it.
     */
    private boolean gradient;
    /**
     * Color strings in a form Color.parseColor accepts, such as "#RRGGBB"; tintView skips null or
     * empty ones.
     */
    private String startColor, endColor;
    /**
     * Kept so tintView can recolor the right button after it is added; each field stays null until
     * a right button of that kind is added.
     */
    private ImageView rightImageView;
    private TextView rightTextView;
    private RelativeLayout container;
    private ImageView backButton;
    private TextView menuText;
    private TextView title;
    private View underView;

    public CommonNorToolbar(Context context) {
        super(context);
        init();
    }

    public CommonNorToolbar(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public CommonNorToolbar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        // Inflating with this as the parent attaches the layout to the toolbar and returns the
        // toolbar itself, so the lookups below search the new children. Every constructor calls
        // init, so the child fields are set before any public method runs.
        view = LayoutInflater.from(getContext()).inflate(R.layout.web_common_nor_bar_layout, this);
        container = (RelativeLayout) view.findViewById(R.id.rl_container);
        backButton = (ImageView) view.findViewById(R.id.iv_back);
        menuText = (TextView) view.findViewById(R.id.menu_text);
        title = (TextView) view.findViewById(R.id.title);
        underView = view.findViewById(R.id.title_bar_under_line);
        mMenuContainer = view.findViewById(R.id.action_bar_menu_container);
    }

    public void openImmersePaddingMode() {
        // Below Lollipop the layout is left as is; from Lollipop on, the top padding equals the
        // status bar height so the content sits below it.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
            return;
        }
        setPadding(0, StatusBarUtil.getStatusBarHeightFit(getResources()), 0, 0);
    }

    public void openImmerseTransparentPaddingMode() {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
            return;
        }
        // A fully transparent white background plus alpha 0 hides the whole toolbar until
        // alphaToolbar raises its alpha.
        setBackgroundColor(Color.argb(0, Color.red(Color.WHITE), Color.green(Color.WHITE),
                Color.blue(Color.WHITE)));
        setAlpha(0);
        setPadding(0, StatusBarUtil.getStatusBarHeightFit(getResources()), 0, 0);
    }

    public void openNormalMode(View view) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
            return;
        }
        setPadding(0, StatusBarUtil.getStatusBarHeightFit(getResources()), 0, 0);
        // Offset for the page view is the status bar height plus dimen_48; with a 63 px status bar
        // and 144 px for dimen_48, the view gets a top margin of 207 px.
        int top = StatusBarUtil.getStatusBarHeightFit(getResources())
                + getResources().getDimensionPixelOffset(R.dimen.dimen_48);
        // The cast requires view to sit in a RelativeLayout; its left, right and bottom margins
        // are reset to 0.
        RelativeLayout.LayoutParams params = (LayoutParams) view.getLayoutParams();
        params.setMargins(0, top, 0, 0);
        view.setLayoutParams(params);
    }

    /**
     * percent works as a scroll offset on a 0 to 1000 scale: the expression below simplifies to
     * percent / 1000, so 500 gives 0.5 and 1200 gives 1.2, which is then clamped to 1.
     */
    public void alphaToolbar(int percent, Activity activity) {
        float alpha = 1.0f - ((1000 - percent) / (1000 * 1.0f));
        // Only offsets above 1000 land here: StatusBarUtil.setTranslate gets false and, in
        // gradient mode, the end color is applied.
        if (alpha > 1f) {
            StatusBarUtil.setTranslate(activity, false);
            if (gradient) {
                tintView(endColor);
            }
            alpha = 1f;
        }
        Logger.log(alpha);
        // Zero or negative offsets clamp to 0 and call setTranslate with true.
        if (alpha <= 0f) {
            StatusBarUtil.setTranslate(activity, true);
            alpha = 0f;
        }
        // White background whose alpha is scaled to 0..255, so 0.5 gives 127 after the int cast;
        // the whole view fades by the same amount.
        setBackgroundColor(Color.argb((int) (255 * alpha), Color.red(Color.WHITE),
                Color.green(Color.WHITE), Color.blue(Color.WHITE)));
        setAlpha(alpha);
        // In gradient mode, offsets up to 100 (alpha 0.1) show the toolbar fully opaque over a
        // transparent background, tinted with the start color, instead of nearly invisible.
        if (gradient && alpha <= 0.1f) {
            setAlpha(1.0f);
            setBackgroundColor(0);
            tintView(startColor);
        }
    }

    private void initPadding() {
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.LOLLIPOP) {
            LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) getLayoutParams();
            LinearLayout.LayoutParams titleparams = (LinearLayout.LayoutParams) getLayoutParams();
            int topMargin = StatusBarUtil.getStatusBarHeightFit(getResources())
                    + DrawUtil.dip2px(12);
            params.setMargins(0, topMargin, DrawUtil.dip2px(96), 0);
            titleparams.setMargins(0, topMargin, 0, 0);
        }
    }

    /**
     * Color.parseColor throws IllegalArgumentException on a string it cannot parse, so the colors
     * stored by setTitleStyle must be valid. The back arrow and title are always tinted; the right
     * image and text are tinted only once they exist.
     */
    private void tintView(String color) {
        if (color == null || TextUtils.isEmpty(color)) {
            return;
        }
        TintUtils.tintImageView(backButton, Color.parseColor(color));
        title.setTextColor(Color.parseColor(color));
        if (rightImageView != null) {
            TintUtils.tintImageView(rightImageView, Color.parseColor(color));
        }
        if (rightTextView != null) {
            rightTextView.setTextColor(Color.parseColor(color));
        }
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
    }

    /**
     * New params replace any margins and rules from the layout file and center the title; the back
     * arrow is hidden for the tab style.
     */
    public void setTabWebStyle() {
        isTabStyle = true;
        RelativeLayout.LayoutParams params =
                new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT);
        params.addRule(CENTER_IN_PARENT);
        title.setLayoutParams(params);
        backButton.setVisibility(GONE);
    }

    public void setTitleCenter() {
        RelativeLayout.LayoutParams params =
                new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT);
        params.addRule(CENTER_IN_PARENT);
        title.setLayoutParams(params);
    }

    public void setTitleLeft() {
        RelativeLayout.LayoutParams params =
                new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT);
        // Only vertical centering is set, so the title sits at the left edge with no margin.
        params.addRule(CENTER_VERTICAL, TRUE);
        title.setLayoutParams(params);
    }

    public void setTitleStyle(String startColor, String endColor, String name, String align,
                              boolean gradient) {
        // Colors are stored before tinting so later alphaToolbar calls reuse them. align must not
        // be null, since a switch on a null String throws NullPointerException; values other than
        // "left" and "center" leave the title where it is. A null or empty name keeps the current
        // title text.
        this.gradient = gradient;
        this.startColor = startColor;
        this.endColor = endColor;
        // Gradient mode starts fully visible, which undoes the alpha 0 set by
        // openImmerseTransparentPaddingMode.
        if (gradient) {
            setAlpha(1);
        }
        tintView(startColor);
        if (name != null && !name.isEmpty()) {
            setTitle(name);
        }
        switch (align) {
            case "left":
                setTitleLeft();
                break;
            case "center":
                setTitleCenter();
            default:
                break;
        }
    }

    /**
     * 添加右边
     *
     * @param resType  type
     * @param resValue 背景图或文字
     */
    public void addRightButton(String resType, String resValue, String resColor,
                               View.OnClickListener listener) {
        // resType must not be null; "text" and "image" are handled and anything else is ignored.
        switch (resType) {
            case "text":
                handleTextStyle(resValue, resColor, listener);
                break;
            case "image":
                handleImageStyle(resValue, resColor, listener);
                break;
            default:
                break;
        }
    }

    private void handleTextStyle(String resValue, String resColor,
                                 View.OnClickListener listener) {
        if (mMenuContainer == null) {
            return;
        }
        // Inflated with no parent, so the params below set its size; the field is kept so tintView
        // can recolor it.
        rightTextView =
                (TextView) LayoutInflater.from(getContext()).inflate(R.layout.common_web_tool_bar_text_layout, null);
        rightTextView.setText(resValue);
        rightTextView.setTextColor(Color.parseColor(resColor));
        // Only one right button is shown at a time, so earlier text or image views are removed
        // first.
        mMenuContainer.removeAllViews();
        // The listener goes on the whole container, so a tap anywhere in it counts, not only on
        // the text.
        mMenuContainer.setOnClickListener(listener);
        LinearLayout.LayoutParams params =
                new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,
                        ViewGroup.LayoutParams.MATCH_PARENT);
        params.gravity = Gravity.CENTER;
        mMenuContainer.addView(rightTextView, params);
    }

    private void handleImageStyle(String resValue, String hexColor, View.OnClickListener listener) {
        if (mMenuContainer == null) {
            return;
        }
        // The old button disappears at once, but the new image is added only when Glide delivers
        // the drawable; if loading fails, the container stays empty and gets no listener.
        mMenuContainer.removeAllViews();
        rightImageView =
                (ImageView) LayoutInflater.from(getContext()).inflate(R.layout.common_web_tool_bar_img_layout, null);
        // Glide.with(getContext()) ties the request to the context's lifecycle, and
        // onResourceReady runs on the main thread, where view changes are allowed.
        Glide.with(getContext()).asDrawable().load(resValue).into(new SimpleTarget<Drawable>() {
            @Override
            public void onResourceReady(@NonNull Drawable resource, @Nullable Transition<? super Drawable> transition) {
                rightImageView.setImageDrawable(resource);
                mMenuContainer.setOnClickListener(listener);
                LinearLayout.LayoutParams params =
                        new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,
                                ViewGroup.LayoutParams.MATCH_PARENT);
                params.gravity = Gravity.CENTER;
                mMenuContainer.addView(rightImageView, params);
            }
        });
    }

    /**
     * Guarded because destroy sets backButton to null.
     */
    public void setBackButtonOnClickListener(View.OnClickListener listener) {
        if (backButton != null) {
            backButton.setOnClickListener(listener);
        }
    }

    public void setTitle(String name) {
        if (title != null) {
            this.title.setText(name);
        }
    }

    public void showTitle(boolean show) {
        title.setVisibility(show ? VISIBLE : GONE);
    }

    public ImageView getBackButton() {
        return backButton;
    }

    /**
     * Only replaces the reference this class uses, for example in tintView and destroy; the arrow
     * in the inflated layout stays in place.
     */
    public void setBackButton(ImageView backButton) {
        this.backButton = backButton;
    }

    public TextView getTitle() {
        return title;
    }

    public void setTitle(TextView title) {
        this.title = title;
    }

    public TextView getMenu() {
        return menuText;
    }

    public LinearLayout getMenuContainer() {
        return mMenuContainer;
    }


    /**
     * After this, setTitle and setBackButtonOnClickListener do nothing because of their null
     * checks.
     */
    public void destroy() {
        if (backButton != null) {
            backButton.setOnClickListener(null);
            backButton = null;
        }
        title = null;
    }
}
