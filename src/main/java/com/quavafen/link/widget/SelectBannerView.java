/*
 * Horizontal banner that pages one item at a time through a RecyclerView with a snap helper and a
 * custom layout manager, with a row of dot indicators drawn over its bottom centre. Auto-play is a
 * Handler tick that increments currentIndex and smooth-scrolls to it. Scroll and touch listeners
 * pause the tick while anything moves and restart it once scrolling goes idle. Because the
 * auto-scroll itself reports movement, each interval is counted from when the previous scroll
 * settled. Nothing plays until setData has run, and currentIndex modulo the real item count picks
 * the highlighted dot.
 */
package com.quavafen.link.widget;

import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.LayerDrawable;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.PagerSnapHelper;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SnapHelper;

import com.quavafen.base.base.adapter.MultiTypeAsyncAdapter;
import com.quavafen.link.R;

import app.logging.Logger;

import java.util.ArrayList;
import java.util.List;

/**
 * 滑动加入指示器
 */

public class SelectBannerView extends FrameLayout {

    /**
     * 当前位置
     */
    protected int currentIndex;
    protected RecyclerView indicatorView;
    protected RecyclerView bannerRecyclerView;
    protected Drawable selectedIndicator;
    protected Drawable unselectedIndicator;
    /**
     * Applied on all four sides of each dot, so two neighbouring dots sit two margins apart (3 dp
     * + 3 dp = 6 dp).
     */
    protected int indicatorMargin;
    protected IndicatorAdapter indicatorAdapter;
    protected MultiTypeAsyncAdapter bannerAdapter;

    /**
     * 轮播数据的真实size
     */
    protected int itemCount = 0;

    /**
     * Its getCurrentPosition is compared with currentIndex by each tick and copied into
     * currentIndex on every scroll state change.
     */
    public BannerLayoutManager layoutManager;
    /**
     * default is 1000
     */
    private int playMessageWhat = 1000;
    /**
     * True while a tick is treated as scheduled; setPlaying only sends or removes a message when
     * this flag flips.
     */
    private boolean playing = false;
    private boolean autoPlaying = true;
    private List<MultiTypeAsyncAdapter.IItem> items = new ArrayList<>();
    private boolean showIndicator;
    private float moveSpeed;
    private int autoPlayDuration;
    private float centerScale;

    private int itemSpace;
    /**
     * False until setData finishes; setPlaying ignores every request while it is false, so touches
     * and scrolls before any data cannot start ticks.
     */
    private boolean dataLoaded;

    protected Handler playHandler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            // A tick advances only if the last scroll landed where currentIndex points; otherwise
            // the message is dropped and this callback queues no next tick.
            if (msg.what == playMessageWhat && currentIndex == layoutManager.getCurrentPosition()) {

                // currentIndex is only incremented, never wrapped here; updateIndicator maps it
                // back onto a dot with a modulo.
                currentIndex++;
                bannerRecyclerView.smoothScrollToPosition(currentIndex);
                // The scroll just started reports dx != 0 to onScrolled, which pauses and removes
                // this message; the idle state then queues a fresh tick.
                playHandler.sendEmptyMessageDelayed(playMessageWhat, autoPlayDuration);
                updateIndicator();
            }
            // Returning false lets the Handler's own handleMessage run as well.
            return false;
        }
    });

    public SelectBannerView(@NonNull Context context) {
        this(context, null);
    }

    public SelectBannerView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initAttributes(context, attrs);
    }

    protected void initAttributes(Context context, AttributeSet attrs) {
        // Each default below applies when the attribute is absent; the interval is in
        // milliseconds, so 2500 gives a 2.5 s gap.
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.selectBannerView);
        //选中颜色
        int selectedIndicatorColor = typedArray.getColor(5, 0xffff0000);
        //未选中颜色
        int unselectedIndicatorColor = typedArray.getColor(7, 0xffffffff);
        //是否显示指示器
        showIndicator = typedArray.getBoolean(6, true);
        //  轮播间隔时间
        autoPlayDuration = typedArray.getInt(2, 2500);
        //是否开启自动轮播
        autoPlaying = typedArray.getBoolean(0, true);
        //控制缩放比例
        centerScale = typedArray.getFloat(1, 1.0f);
        //控制滑动速度
        moveSpeed = typedArray.getFloat(4, 1.0f);
        itemSpace = typedArray.getInt(3, 0);
        // The TypedArray must not be read after recycle, so every attribute is fetched above
        // first.
        typedArray.recycle();

        // Default dots are 5 dp filled ovals. The radius uses integer division, so a 15 px size
        // gives a radius of 7.
        if (selectedIndicator == null) {
            GradientDrawable gradientDrawable = new GradientDrawable();
            gradientDrawable.setShape(GradientDrawable.OVAL);
            gradientDrawable.setColor(selectedIndicatorColor);
            gradientDrawable.setSize(dpToPx(5), dpToPx(5));
            gradientDrawable.setCornerRadius(dpToPx(5) / 2);
            selectedIndicator = new LayerDrawable(new Drawable[]{gradientDrawable});
        }


        if (unselectedIndicator == null) {
            GradientDrawable gradientDrawable = new GradientDrawable();
            gradientDrawable.setShape(GradientDrawable.OVAL);
            gradientDrawable.setColor(unselectedIndicatorColor);
            gradientDrawable.setSize(dpToPx(5), dpToPx(5));
            gradientDrawable.setCornerRadius(dpToPx(5) / 2);
            unselectedIndicator = new LayerDrawable(new Drawable[]{gradientDrawable});
        }


        indicatorMargin = dpToPx(3);
        int bottomMargin = dpToPx(6);

        //设置轮播
        bannerRecyclerView = new RecyclerView(context);
        bannerRecyclerView.setOverScrollMode(OVER_SCROLL_ALWAYS);
        // The snap helper settles every drag or fling on a single item, so the banner always rests
        // on one page.
        SnapHelper snapHelper = new PagerSnapHelper();
        snapHelper.attachToRecyclerView(bannerRecyclerView);

        //线性水平布局管理器
        layoutManager = new BannerLayoutManager(context, LinearLayoutManager.HORIZONTAL, false);
        layoutManager.setCenterScale(centerScale);
        layoutManager.setMoveSpeed(moveSpeed);
        layoutManager.setItemSpace(itemSpace);

        bannerRecyclerView.setLayoutManager(layoutManager);
        bannerRecyclerView.setNestedScrollingEnabled(false);
        bannerRecyclerView.setItemViewCacheSize(1);
        bannerRecyclerView.setFocusableInTouchMode(true);
        // When DiffUtil uses these callbacks, sameContents returns false, so every matched item is
        // reported as changed. With no animator, those updates skip the default change animation.
        bannerRecyclerView.setItemAnimator(null);
        bannerRecyclerView.requestFocus();

        bannerAdapter = new MultiTypeAsyncAdapter(new DiffUtil.ItemCallback() {
            @Override
            public boolean areItemsTheSame(Object o, Object t1) {
                return sameItem((MultiTypeAsyncAdapter.IItem) o, (MultiTypeAsyncAdapter.IItem) t1);
            }

            @Override
            public boolean areContentsTheSame(Object o, Object t1) {
                return sameContents((MultiTypeAsyncAdapter.IItem) o, (MultiTypeAsyncAdapter.IItem) t1);
            }

            public boolean sameItem(MultiTypeAsyncAdapter.IItem oldItem, MultiTypeAsyncAdapter.IItem newItem) {
                // Identity relies on IItem.equals; without an override, only the same instance
                // counts as the same item.
                return oldItem.equals(newItem);
            }

            public boolean sameContents(MultiTypeAsyncAdapter.IItem oldItem, MultiTypeAsyncAdapter.IItem newItem) {
                return false;
            }

        });
        bannerRecyclerView.setAdapter(bannerAdapter);

        bannerRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {

                // Programmatic smooth scrolls from the auto-play tick also pass here, not only
                // user drags.
                if (dx != 0 && itemCount > 1) {
                    //滑动时停止自动轮播计时
                    setPlaying(false);
                }
            }

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {


                if (itemCount > 1) {
                    // Runs on each state change (dragging, settling, idle), so currentIndex
                    // follows the layout manager after user swipes as well as auto-scrolls.
                    int position = layoutManager.getCurrentPosition();
                    Logger.logArgs("banner", new Object[]{"onScrollStateChanged"});
                    if (currentIndex != position) {
                        currentIndex = position;

                    }
                    //当播放停止时需要重新开启播放 (如 触发滑动并停止，触摸屏幕再松开时)
                    if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                        // setPlaying ignores repeats, so this and the touch-up restart together
                        // still queue only one tick.
                        setPlaying(true);
                    }

                    updateIndicator();
                }
            }
        });

        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // The banner is added first, so the indicator added later draws on top of it.
        this.addView(bannerRecyclerView, params);

        //设置指示器
        indicatorView = new RecyclerView(context);
        LinearLayoutManager lm = new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false);
        indicatorView.setLayoutManager(lm);
        indicatorAdapter = new IndicatorAdapter();
        indicatorView.setAdapter(indicatorAdapter);

        FrameLayout.LayoutParams indicatorParams = new FrameLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        indicatorParams.gravity = Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL;
        // Keeps the dots 6 dp above the banner's bottom edge.
        indicatorParams.setMargins(0, 0, 0, bottomMargin);
        addView(indicatorView, indicatorParams);
    }

    /**
     * 是否开启自动轮播
     *
     * @param autoPlaying
     */
    public void setAutoPlaying(boolean autoPlaying) {
        if (!autoPlaying) {
            setPlaying(false);
        }
        this.autoPlaying = autoPlaying;
        // When enabling, this starts ticking at once if data is already loaded; when disabling, it
        // does nothing because autoPlaying is now false.
        setPlaying(this.autoPlaying);
    }

    public boolean isPlaying() {
        return playing;
    }

    /**
     * 是否显示指示器
     *
     * @param isShow
     */
    public void setShowIndicator(boolean isShow) {
        this.showIndicator = isShow;
        // setData later sets this visibility again from the item count alone, while
        // updateIndicator stops refreshing dots whenever this flag is false.
        indicatorView.setVisibility(isShow ? VISIBLE : GONE);
    }

    /**
     * 滑动速度的系数  默认为1
     *
     * @param moveSpeedValue
     */
    public void setMoveSpeed(float moveSpeedValue) {
        this.moveSpeed = moveSpeedValue;
        // The layout manager applies the factor; the field only mirrors it.
        layoutManager.setMoveSpeed(moveSpeedValue);
    }

    /**
     * 设置轮播间隔的时间
     *
     * @param autoPlayDuration
     */
    public void setAutoPlayDuration(int autoPlayDuration) {
        // A tick already queued keeps its old delay; only ticks scheduled afterwards use the new
        // value.
        this.autoPlayDuration = autoPlayDuration;
    }

    protected synchronized void setPlaying(boolean playing) {

        // While autoPlaying is false, a pending tick is not removed either, so setAutoPlaying(false)
        // stops playing before it turns autoPlaying off.
        if (autoPlaying && dataLoaded) {
            // A message is queued only on a transition, so two setPlaying(true) calls in a row
            // queue one tick.
            if (!this.playing && playing) {
                playHandler.sendEmptyMessageDelayed(playMessageWhat, autoPlayDuration);
                this.playing = true;
            } else if (this.playing && !playing) {
                playHandler.removeMessages(playMessageWhat);
                this.playing = false;
            }
        }
    }


    /**
     * 设置数据
     *
     * @param mData
     */
    public void setData(@NonNull List<MultiTypeAsyncAdapter.IItem> mData) {
        // The flag stays false while the data is replaced, so playback requests made meanwhile are
        // ignored.
        dataLoaded = false;
        if (mData == null) {
            return;
        }
        if (items.size() > 0) {
            items.clear();
        }
        if (mData.size() > 0) {
            items.addAll(mData);
            bannerAdapter.setData(items);
        }

        if (mData != null && !mData.isEmpty()) {
            //真实数据size
            itemCount = mData.size();
        }

        // With zero or one item, no dots are shown and, below, auto-play is not started.
        if (mData != null && mData.size() > 1) {
            indicatorView.setVisibility(VISIBLE);
        } else {
            indicatorView.setVisibility(GONE);
        }
        dataLoaded = true;
        if (itemCount > 1) {
            // If a tick is already active, this call changes nothing.
            setPlaying(true);
        }
    }


    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {

        // This runs before children get the event: a press pauses auto-play and lifting or
        // cancelling resumes it. Other actions, such as moves, fall through unchanged.
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                if (itemCount > 1) {
                    //按下时 停止轮播 防止与滑动冲突
                    setPlaying(false);
                }
                break;
            case MotionEvent.ACTION_CANCEL:
            case MotionEvent.ACTION_UP:
                if (itemCount > 1) {
                    setPlaying(true);
                }
                break;
        }
        // The event is still dispatched normally, so the banner keeps receiving drags.
        return super.dispatchTouchEvent(ev);
    }


    synchronized protected void updateIndicator() {
        if (showIndicator && itemCount > 1) {
            // With itemCount 3 and currentIndex 7, 7 % 3 = 1 highlights the second dot.
            indicatorAdapter.setPosition(currentIndex % itemCount);
            // Rebinds every dot, since both the old and the new selected dot must redraw.
            indicatorAdapter.notifyDataSetChanged();
        }
    }


    /**
     * dp 转 px
     */
    protected int dpToPx(int dp) {
        // Uses the system display metrics and truncates the result: at density 2.75, 5 dp gives
        // 13.75, which becomes 13 px.
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, Resources.getSystem().getDisplayMetrics());
    }


    protected class IndicatorAdapter extends RecyclerView.Adapter {

        /**
         * Index of the highlighted dot, always in the range 0 to itemCount - 1 when set through
         * updateIndicator.
         */
        int currentPosition = 0;

        public void setPosition(int position) {
            currentPosition = position;
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            ImageView imageView = new ImageView(getContext());
            RecyclerView.LayoutParams layoutParams = new RecyclerView.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
            layoutParams.setMargins(indicatorMargin, indicatorMargin, indicatorMargin, indicatorMargin);
            imageView.setLayoutParams(layoutParams);
            // ViewHolder is abstract, so an empty anonymous subclass wraps the ImageView.
            return new RecyclerView.ViewHolder(imageView) {
            };
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            ImageView imageView = (ImageView) holder.itemView;
            imageView.setImageDrawable(currentPosition == position ? selectedIndicator : unselectedIndicator);
        }

        @Override
        public int getItemCount() {
            // One dot per real item, read from the enclosing view's itemCount.
            return itemCount;
        }
    }

}
