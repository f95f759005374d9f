/*
 * A bottom navigation bar built on TabLayout that places a custom icon-and-title view into each
 * tab that already exists. setTabItems must run after those tabs are created: it tags each tab
 * with its item, shows the first tab in the selected look and the others in the normal look, then
 * registers a selection listener. On every selection, resetTabs paints all tabs normal and
 * applySelectedTab highlights the chosen one and records selectedId. getCurrentTabPosition maps
 * selectedId back to an index. Icons loaded through Glide are cached per item id in two maps,
 * which are cleared on detach.
 */
package com.quavafen.link.widget;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.request.target.SimpleTarget;

import com.bumptech.glide.request.transition.Transition;

import com.bumptech.glide.Glide;
import com.google.android.material.tabs.TabLayout;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.quavafen.base.statistics.StatisticsUitls;
import com.quavafen.base.utils.ViewUtil;
import com.quavafen.link.R;
import com.quavafen.link.main.adapter.MainSectionsPagerAdapter;
import com.quavafen.link.main.bean.MainTab;
import com.quavafen.link.main.bean.MainTab4Caesar;

import java.util.HashMap;
import java.util.List;

/**
 * 【首页】底部导航栏
 *
 * Tabs容器View
 *
 */
public class MainTabView extends TabLayout {

    /**
     * Kept so that getCurrentTabPosition can map selectedId back to a position; set to null when
     * the view is detached.
     */
    private List<MainTab4Caesar.ItemsBean> tabItems;
    /**
     * Both icon maps are keyed by item id, not by tab position. They only receive drawables from
     * non-GIF loads.
     */
    private HashMap<Integer, Drawable> normalIcons;      // 每个Tab的未选中状态下的图片
    private HashMap<Integer, Drawable> selectedIcons;    // 每个Tab的选中状态下的高亮图片
    private MainSectionsPagerAdapter fragmentAdapter;
    private int normalColor;                 // 未选中文字颜色
    private int selectedColor;               // 选中高亮文字颜色
    /**
     * Shown as a badge on the tab whose item id is 3 when the tabs are reset. It is set back to
     * zero when that tab is selected.
     */
    private int messageCount = 0;            // 消息数量
    /**
     * Reset to -1 by setTabItems; updateBadge returns early while the value is negative.
     */
    private int messageTabIndex = -1;
    /**
     * Holds the item id of the selected tab, not its index. It is first set while tab 0 is bound.
     */
    private int selectedId;

    public MainTabView(Context context) {
        super(context);
        initColors(context);
    }

    public MainTabView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initColors(context);
    }

    public MainTabView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initColors(context);
    }

    /**
     * The colors are read once here. The icon maps are also created here, so every constructor
     * leaves them non-null before setTabItems or detach use them.
     */
    private void initColors(Context context) {
        normalColor = getResources().getColor(R.color.main_tab_color_normal);
        selectedColor = getResources().getColor(R.color.main_default_black_color);
        normalIcons = new HashMap<>();
        selectedIcons = new HashMap<>();
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
    }

    public void setTabItems(List<MainTab4Caesar.ItemsBean> items) {
        tabItems = items;
        messageTabIndex = -1;
        // The loop runs over the items, but only tabs that getTabAt returns get bound. Items
        // beyond the tab count get no view.
        for (int i = 0; i < items.size(); i++) {
            final MainTab4Caesar.ItemsBean tabItemObj = items.get(i);
            final Tab tabAt = getTabAt(i);
            if (tabAt != null) {
                // Each tab view is pushed to the bottom of the strip with a 4 dp bottom margin,
                // full width and wrap-content height.
                if (tabAt.view instanceof LinearLayout) {
                    LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) tabAt.view.getLayoutParams();
                    layoutParams.setMargins(0, 0, 0, ViewUtil.dp2px(4));
                    layoutParams.gravity = Gravity.BOTTOM;
                    layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
                    layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
                }
                // The tag is set before the custom view, so bindTab, resetTabs and
                // applySelectedTab can all read the item back from the tab.
                tabAt.setTag(tabItemObj);
                tabAt.setCustomView(R.layout.view_main_tab);
                View root = tabAt.getCustomView();
                if (root != null) {
                    bindTab(i, tabItemObj, root);
                }
            }
        }

        // Each call of setTabItems adds one more listener.
        addOnTabSelectedListener(new OnTabSelectedListener() {

            @Override
            @SensorsDataInstrumented
            public void onTabSelected(Tab tab) {
                // The order matters: the reset first paints every tab, including the new one, in
                // the normal look, and only then is the chosen tab repainted as selected.
                resetTabs();
                applySelectedTab(tab);

                if (tab.getTag() instanceof MainTab) {
                    MainTab mainTab = (MainTab) tab.getTag();
                    StatisticsUitls.tongJiClick("click_app_tab", "tab",
                            tab.getPosition(), mainTab.getTitle(), "");
                }
                SensorsDataAutoTrackHelper.trackTabLayoutSelected(this, tab);
            }

            @Override
            public void onTabUnselected(Tab arg0) {

            }

            @Override
            public void onTabReselected(Tab arg0) {

            }
        });
    }

    /**
     * Both touch methods return false, so the bar never intercepts or consumes touch events itself
     * and cannot be scrolled by dragging. Taps are left to the child tab views.
     */
    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        return false;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        return false;
    }

    /**
     * Index 0 is treated as the initially selected tab: it sets the activity title, selectedId,
     * the selected icon and the selected color. Every other index gets the normal icon and color.
     * If the icon view or the title view is missing, nothing is bound.
     */
    private void bindTab(int index, MainTab4Caesar.ItemsBean item, View view) {
        ImageView iconView = (ImageView) view.findViewById(R.id.tab_icon);
        TextView textView = (TextView) view.findViewById(R.id.tab_name);
        if (item != null && iconView != null && textView != null) {
            Context context = getContext();
            int id = item.getId();
            if (index == 0) {
                if (context instanceof Activity) {
                    ((Activity) context).setTitle(item.getTitle());
                }
                selectedId = item.getId();
                loadIcon(context, iconView, item.getAfImg(), selectedIcons, id);
                textView.setTextColor(selectedColor);
            }
            if (index != 0) {
                loadIcon(context, iconView, item.getBfImg(), normalIcons, id);
                textView.setTextColor(normalColor);
            }
            textView.setText(item.getTitle());
        }
    }

    /**
     * Repaints every tab with its normal icon and color, reusing cached drawables and loading any
     * that are not yet cached. The message tab (item id 3) shows its count badge when messageCount
     * is above zero. At zero, the badge's visibility is left as it was.
     */
    private void resetTabs() {
        for (int i = 0; i < this.getTabCount(); i++) {
            Tab tabAt = this.getTabAt(i);
            if (tabAt != null) {
                View container = tabAt.getCustomView();
                if (container != null) {
                    // The cast expects the tag that setTabItems set. Tabs with no item, or with no
                    // icon view, are skipped.
                    MainTab4Caesar.ItemsBean item = (MainTab4Caesar.ItemsBean) tabAt.getTag();
                    ImageView iconView = (ImageView) container.findViewById(R.id.tab_icon);
                    if (item == null || iconView == null)
                        continue;
                    int id = item.getId();
                    iconView.setVisibility(View.VISIBLE);
                    if (normalIcons.containsKey(id)) {
                        iconView.setImageDrawable(normalIcons.get(id));
                    } else {
                        loadIcon(iconView.getContext(), iconView, item.getBfImg(), normalIcons, id);
                    }
                    TextView textView = (TextView) container.findViewById(R.id.tab_name);
                    textView.setTextColor(normalColor);
                    if (id == 3) {//消息
                        if (messageCount > 0) {
                            ((TextView) container.findViewById(R.id.tv_message))
                                    .setText(String.valueOf(messageCount));
                            container.findViewById(R.id.tv_message).setVisibility(View.VISIBLE);
                        }
                    }
                }
            }

        }
    }

    /**
     * Sets the activity title and selectedId, then the selected icon (from the cache or by loading
     * it) and the selected text color. Selecting the message tab hides its badge and resets
     * messageCount to zero.
     */
    private void applySelectedTab(Tab tab) {
        MainTab4Caesar.ItemsBean item = (MainTab4Caesar.ItemsBean) tab.getTag();
        if (item == null) {
            return;
        }

        if (getContext() instanceof Activity) {
            ((Activity) getContext()).setTitle(item.getTitle());
        }
        selectedId = item.getId();
        View containerView = tab.getCustomView();
        if (containerView == null) {
            return;
        }
        ImageView iconView = (ImageView) containerView.findViewById(R.id.tab_icon);
        if (iconView == null) {
            return;
        }

        int id = item.getId();

        if (selectedIcons.containsKey(id)) {
            iconView.setImageDrawable(selectedIcons.get(id));
        } else {
            loadIcon(iconView.getContext(), iconView, item.getAfImg(), selectedIcons, id);
        }
        TextView textView = (TextView) containerView.findViewById(R.id.tab_name);
        textView.setTextColor(selectedColor);
        if (id == 3) {//消息
            // INVISIBLE hides the badge but keeps its space in the layout, so the tab content does
            // not shift.
            containerView.findViewById(R.id.tv_message).setVisibility(View.INVISIBLE);
            messageCount = 0;
        }
    }

    /**
     * Drops the cached drawables and the references to the adapter and the item list when the view
     * leaves its window.
     */
    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        normalIcons.clear();
        selectedIcons.clear();
        fragmentAdapter = null;
        tabItems = null;
    }

    /**
     * A null or empty url leaves the view unchanged. GIF urls are loaded straight into the
     * ImageView, so Glide can animate them, and they are never cached. Other urls go through a
     * target that stores the drawable under id in the given map and then shows it. For example, a
     * url ending in ".GIF" is lower-cased first and so takes the GIF path.
     */
    private void loadIcon(Context context, ImageView iconView, String url, HashMap cache, final int id) {
        if (url == null || TextUtils.isEmpty(url)) {
            return;
        }

        if (url.toLowerCase().endsWith(".gif")) {
            Glide.with(context).load(url).into(iconView);
        } else {
            final ImageView imageView = iconView;
            Glide.with(context).load(url).into(new SimpleTarget<Drawable>() {
                @Override
                public void onResourceReady(@NonNull Drawable drawable, @Nullable Transition<? super Drawable> transition) {
                    cache.put(id, drawable);
                    if (imageView != null) {
                        imageView.setImageDrawable(drawable);
                    }
                }
            });
        }
    }

    public void setFragmentAdapter(MainSectionsPagerAdapter adapter) {
        fragmentAdapter = adapter;
    }

    /**
     * A linear search of tabItems for selectedId that returns the first matching index, or 0 when
     * nothing matches. For example, ids [1, 3, 5] with selectedId 5 give 2.
     */
    public int getCurrentTabPosition() {
        for (int i = 0; i < tabItems.size(); i++) {
            if (tabItems.get(i).getId() == selectedId) {
                return i;
            }
        }
        return 0;
    }

    /**
     * Writes messageCount into the badge of the tab at messageTabIndex and makes it visible. It
     * does nothing while the index is negative or when the tab or its custom view is absent.
     */
    private void updateBadge() {
        if (messageTabIndex < 0) {
            return;
        }

        Tab tab = getTabAt(messageTabIndex);
        if (tab == null) {
            return;
        }

        View container = tab.getCustomView();
        if (container == null) {
            return;
        }

        ((TextView) container.findViewById(R.id.tv_message)).setText(String.valueOf(messageCount));
        container.findViewById(R.id.tv_message).setVisibility(View.VISIBLE);
    }
}
