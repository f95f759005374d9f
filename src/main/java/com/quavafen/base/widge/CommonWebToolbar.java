/*
 * Builds the toolbar for web pages from one inflated layout: a back arrow, a close button, a
 * title, a menu text and a right-side menu container, with the title left-aligned by default.
 * Callers place it under the status bar with the immerse or normal modes, set colors through
 * setTitleStyle or setBearCompactTitleStyle, and add one right button by string or numeric type.
 * As the page scrolls, alphaToolbar maps the offset to the opacity of the inner container and the
 * white background and swaps the back-arrow drawable. At offset 0 it restores the title color
 * using titleColor, then startColor, then a dark default. The title's left margin depends on
 * whether the close button is visible, so setTitleLeft must run again after that visibility
 * changes.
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
import com.quavafen.base.utils.ContextUtil;
import com.quavafen.base.utils.DrawUtil;
import com.quavafen.base.utils.PxUtils;
import com.quavafen.base.utils.StatusBarUtil;
import com.quavafen.base.utils.ViewUtil;

import app.logging.Logger;

public class CommonWebToolbar extends RelativeLayout {

    public final static int TAB_WEB_STYLE = 0;
    public final static int ACTIVITY_WEB_STYLE = 1;
    private boolean isTabStyle;
    private LinearLayout mMenuContainer;
    private View view;
    private boolean gradient;
    /**
     * titleColor is set only by setBearCompactTitleStyle and takes priority over startColor when
     * alphaToolbar resets at offset 0.
     */
    private String startColor, endColor, titleColor;
    /**
     * Remembers the last showTitle value so alphaToolbar can show the title again at offset 0.
     */
    private boolean isShowTitle;
    private ImageView rightImageView;
    private TextView rightTextView;
    /**
     * Inner container whose alpha alphaToolbar animates; the toolbar's own alpha is left
     * untouched.
     */
    private RelativeLayout container;
    public ImageView backButton;
    private ImageView closeButton;
    private TextView menuText;
    private TextView title;
    private View underView;

    public CommonWebToolbar(Context context) {
        super(context);
        init();
    }

    public CommonWebToolbar(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public CommonWebToolbar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        // Inflating with this as the parent attaches the layout and returns the toolbar itself, so
        // the lookups below search the new children.
        view = LayoutInflater.from(getContext()).inflate(R.layout.web_common_tool_bar_layout, this);
        container = (RelativeLayout) view.findViewById(R.id.rl_container);
        backButton = (ImageView) view.findViewById(R.id.iv_back);
        closeButton = (ImageView) view.findViewById(R.id.iv_finish);
        menuText = (TextView) view.findViewById(R.id.menu_text);
        title = (TextView) view.findViewById(R.id.title);
        underView = view.findViewById(R.id.title_bar_under_line);
        mMenuContainer = view.findViewById(R.id.action_bar_menu_container);
        // Runs after closeButton is found, because setTitleLeft reads its visibility to pick the
        // title margin.
        setTitleLeft();
    }

    public void openImmersePaddingMode() {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
            return;
        }
        setPadding(0, StatusBarUtil.getStatusBarHeightFit(getResources()), 0, 0);
    }

    public void openImmerseTransparentPaddingMode() {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
            return;
        }
        setBackgroundColor(Color.argb(0, Color.red(Color.WHITE), Color.green(Color.WHITE),
                Color.blue(Color.WHITE)));
        // Unlike the padding-only mode, this also makes the background fully transparent white;
        // the view's alpha is not changed.
        setPadding(0, StatusBarUtil.getStatusBarHeightFit(getResources()), 0, 0);
    }

    /**
     * 为状态栏留出内边距，并把 view 的上边距设为状态栏加标题栏的高度
     */
    public void openNormalMode(View view) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
            return;
        }
        setPadding(0, StatusBarUtil.getStatusBarHeightFit(getResources()), 0, 0);
        int top = StatusBarUtil.getStatusBarHeightFit(getResources())
                + getResources().getDimensionPixelOffset(R.dimen.dimen_48);
        // Only RelativeLayout and LinearLayout params are updated; under any other parent, or with
        // no params at all, the view keeps its margins.
        if (view.getLayoutParams() instanceof RelativeLayout.LayoutParams) {
            RelativeLayout.LayoutParams params = (LayoutParams) view.getLayoutParams();
            params.setMargins(0, top, 0, 0);
            view.setLayoutParams(params);
        } else if (view.getLayoutParams() instanceof LinearLayout.LayoutParams) {
            LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) view.getLayoutParams();
            params.setMargins(0, top, 0, 0);
            view.setLayoutParams(params);
        }
    }

    /**
     * off is a scroll offset on a 0 to 1000 scale; alpha simplifies to off / 1000, so off 300
     * gives 0.3.
     */
    public void alphaToolbar(int off, Activity activity) {
        float alpha = 1.0f - ((1000 - off) / (1000 * 1.0f));
        // Past 1000 the toolbar counts as fully opaque: plain back arrow, setTranslate with false,
        // and the end color in gradient mode. Any lower offset draws the arrow inside a circle so
        // it stays visible over page content.
        if (alpha > 1f) {
            StatusBarUtil.setTranslate(activity, false);
            if (gradient) {
                tintView(endColor);
            }
            backButton.setBackgroundResource(R.drawable.ic_back_black);
            alpha = 1f;
        } else {
            backButton.setBackgroundResource(R.drawable.ic_back_black_circle);
        }
        Logger.log("alpha:" + alpha);
        // Zero or negative offsets clamp to 0 and call setTranslate with true; at off 0 the block
        // below may call it again.
        if (alpha <= 0f) {
            StatusBarUtil.setTranslate(activity, true);
            alpha = 0f;
        }
        // The background alpha scales to 0..255 and the inner container fades with it; off 500
        // gives container alpha 0.5 and background alpha 127.
        setBackgroundColor(Color.argb((int) (255 * alpha), Color.red(Color.WHITE),
                Color.green(Color.WHITE), Color.blue(Color.WHITE)));
        container.setAlpha(alpha);
        // For offsets up to 100, gradient mode keeps the container fully opaque on a transparent
        // background, tinted with the start color.
        if (gradient && alpha <= 0.1f) {
            container.setAlpha(1.0f);
            setBackgroundColor(0);
            tintView(startColor);
        }
        // At the very top the container returns to full opacity and the title color resets,
        // checked in order: titleColor, then startColor, then #222222. In that last case
        // setTranslate is called with false right after the earlier call with true, so the later
        // call is the one that holds.
        if (off == 0) {
            container.setAlpha(1);
            if (isShowTitle) {
                title.setVisibility(VISIBLE);
            }
            if (titleColor != null) {
                tintView(titleColor);
            } else {
                if (startColor != null) {
                    tintView(startColor);
                } else {
                    StatusBarUtil.setTranslate(activity, false);
                    tintView("#222222");
                }
            }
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
     * Only the title and rightTextView are recolored here; the back arrow and any images keep
     * their look. Color.parseColor throws IllegalArgumentException on a string it cannot parse.
     */
    private void tintView(String color) {
        if (color == null || TextUtils.isEmpty(color)) {
            return;
        }
        title.setTextColor(Color.parseColor(color));
        if (rightTextView != null) {
            rightTextView.setTextColor(Color.parseColor(color));
        }
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
    }

    /**
     * Ends with setTitleLeft so the title margin follows the new close-button state; this also
     * moves a centered title back to the left.
     */
    public void setCloseEnable(boolean visible) {
        if (visible) {
            closeButton.setVisibility(View.VISIBLE);
        } else {
            closeButton.setVisibility(View.GONE);
        }
        setTitleLeft();
    }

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
        params.addRule(CENTER_VERTICAL, TRUE);
        // The title starts to the right of the back button, or of back plus close: 50 dp when only
        // back is visible, 100 dp when close is visible too.
        if (closeButton.getVisibility() == VISIBLE) {
            params.leftMargin = ViewUtil.dp2px(100);
        } else {
            params.leftMargin = ViewUtil.dp2px(50);
        }
        title.setLayoutParams(params);
    }

    public void setTitleStyle(String startColor, String endColor, String name, String align,
                              boolean gradient) {
        // align must not be null, since a switch on a null String throws NullPointerException;
        // values other than "left" and "center" keep the current position. Alignment runs before
        // the name is set, and a null or empty name keeps the old text.
        this.gradient = gradient;
        this.startColor = startColor;
        this.endColor = endColor;
        // Gradient mode starts with the container fully visible.
        if (gradient) {
            container.setAlpha(1);
        }
        tintView(startColor);
        switch (align) {
            case "left":
                setTitleLeft();
                break;
            case "center":
                setTitleCenter();
            default:
                break;
        }
        if (name != null && !name.isEmpty()) {
            setTitle(name);
        }
    }

    public void setBearCompactTitleStyle(String titleColor, String startColor, String endColor) {
        // Stores the colors for alphaToolbar without tinting now and without changing gradient;
        // the title is centered at once.
        this.titleColor = titleColor;
        this.startColor = startColor;
        this.endColor = endColor;
        setTitleCenter();
    }

    /**
     * 添加右边
     *
     * @param resType  type
     * @param resValue 背景图或文字
     */
    public void addRightButton(String resType, String resValue, String resColor,
                               View.OnClickListener listener) {
        // resType must not be null; only "text" and "image" add a button.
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

    public void addBearCompactRightButton(int type, String resValue, String resColor,
                                          View.OnClickListener listener) {
        // Numeric form of addRightButton: 2 adds text, 1 adds an image, and any other value adds
        // nothing and leaves the current button.
        switch (type) {
            case 2:
                handleTextStyle(resValue, resColor, listener);
                break;
            case 1:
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
        // A new TextView is made on each call; it is not stored in rightTextView, so tintView does
        // not recolor it.
        TextView tv = new TextView(getContext());
        // These params are replaced by the ones passed to addView below.
        LayoutParams layoutParam = new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        tv.setLayoutParams(layoutParam);
        tv.setText(resValue);
        // A null or empty resColor falls back to the main_default_black_color resource, read as a
        // string and then parsed.
        if (!TextUtils.isEmpty(resColor)) {
            tv.setTextColor(Color.parseColor(resColor));
        } else {
            tv.setTextColor(Color.parseColor(getResources().getString(R.color.main_default_black_color)));
        }
        mMenuContainer.removeAllViews();
        // Unlike the image button, the listener sits on the text itself, and only a non-null one
        // is set.
        if (listener != null) {
            tv.setOnClickListener(listener);
        }
        LinearLayout.LayoutParams params =
                new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,
                        ViewGroup.LayoutParams.MATCH_PARENT);
        params.gravity = Gravity.CENTER;
        // The 5 dp gap before the text is converted with the context from ContextUtil rather than
        // the toolbar's own.
        params.leftMargin = PxUtils.dip2px(ContextUtil.get().getContext(), 5f);
        mMenuContainer.addView(tv, params);
    }

    private void handleImageStyle(String resValue, String hexColor, View.OnClickListener listener) {
        if (mMenuContainer == null) {
            return;
        }
        // The previous button goes away at once; the new one appears only when Glide delivers the
        // drawable, and if loading fails the container stays empty.
        mMenuContainer.removeAllViews();
        RelativeLayout frameLayout = new RelativeLayout(getContext());
        RelativeLayout.LayoutParams param = new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        // The wrapper is a 44 dp square tap area, and the icon is drawn at 24 dp in its center.
        param.height = PxUtils.dip2px(getContext(), 44);
        param.width = PxUtils.dip2px(getContext(), 44);
        param.addRule(CENTER_HORIZONTAL);
        param.addRule(END_OF);
        // A local view, separate from the rightImageView field, which this method leaves
        // unchanged.
        ImageView rightImageView = new ImageView(getContext());
        Glide.with(getContext()).asDrawable().load(resValue).into(new SimpleTarget<Drawable>() {
            @Override
            public void onResourceReady(@NonNull Drawable resource, @Nullable Transition<? super Drawable> transition) {
                rightImageView.setImageDrawable(resource);
                // The listener goes on the 44 dp wrapper, so the whole square responds to taps.
                if (listener != null) {
                    frameLayout.setOnClickListener(listener);
                }
                RelativeLayout.LayoutParams params = new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT);
                params.height = PxUtils.dip2px(CommonWebToolbar.this.getContext(), 24);
                params.width = PxUtils.dip2px(CommonWebToolbar.this.getContext(), 24);
                params.addRule(CENTER_IN_PARENT);
                frameLayout.addView(rightImageView, params);
                mMenuContainer.addView(frameLayout, param);
            }
        });
    }

    public void setBackButtonOnClickListener(View.OnClickListener listener) {
        if (backButton != null) {
            backButton.setOnClickListener(listener);
        }
    }

    public void setCloseButtonListener(View.OnClickListener l) {
        if (closeButton != null) {
            closeButton.setOnClickListener(l);
        }
    }

    public void setTitle(String name) {
        if (title != null) {
            this.title.setText(name);
        }
    }

    public void showTitle(boolean show) {
        // Stored so alphaToolbar can show the title again at offset 0; GONE also removes the
        // title's space from the layout.
        this.isShowTitle = show;
        title.setVisibility(show ? VISIBLE : GONE);
    }

    public ImageView getBackButton() {
        return backButton;
    }

    /**
     * Replaces only this class's reference, which alphaToolbar and destroy use; the arrow in the
     * inflated layout is not moved.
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
