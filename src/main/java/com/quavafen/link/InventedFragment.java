/*
 * Runs a timed matching game: each level's left items, right items and answer strings are loaded
 * from an asset named after the category and placed in a 30-cell grid. The user taps two cells;
 * when some answer string contains both texts, the pair counts as a match, which lights a star and
 * advances the progress bar. A Handler ticks every second and takes a second off a 90-second clock
 * while mIsCal is true, and it shows a fail dialog when time runs out before every pair is
 * matched. Matching all pairs shows a success dialog; the callbacks of both dialogs go through
 * againLevel, which saves the level, resets the score and clock, and reloads the grid. Category
 * buttons swap the themed drawables and reload the level saved for that category.
 */
package com.quavafen.link;

import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.quavafen.base.net.bearhttp.PreferenceUtils;
import com.quavafen.base.utils.AssetsUtils;
import com.quavafen.link.widget.InventedDialog;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class InventedFragment extends Fragment implements View.OnClickListener {

    /**
     * Inflated once and reused. Because of the null check in onCreateView, initParams and the
     * handler setup run only on the first inflation.
     */
    private View view;
    private BaseAdapter mAdapter = null;
    /**
     * Cell view of the first tap of a pending pair, or null when none is selected; its tags carry
     * the cell text and grid position.
     */
    private View mFirstItem;

    /**
     * Parallel lists: left and right items with the same index go in the same grid row; mAnswers
     * holds the strings used to judge a pair.
     */
    private ArrayList<String> mLeftItems = null;
    private ArrayList<String> mRightItems = null;
    private ArrayList<String> mAnswers = null;

    /**
     * Pairs matched in the current level; nextLevel compares this with mLeftItems.size() to detect
     * completion.
     */
    private int mCurrentCount = 0;
    private int mLevelTime = 90;
    private Handler mHander;
    private TextView mTime;
    private TextView mTipView;
    private AlphaAnimation mAlphaAnimation;
    private ImageView mStar1, mStar2, mStar3;
    private ProgressBar mProgressBar;
    /**
     * Gates the countdown: it follows the visibility hint, is cleared while a dialog is showing,
     * and is set again by the dialog callbacks.
     */
    private boolean mIsCal = false;

    private String mBg;
    private String mCategory;

    private int mTimeBg;
    private int mStarBg;
    private int mTipBg;
    private int mItemBg;
    private int mItemSelectedBg;
    private int mProgressBg;
    /**
     * Replaced by the level saved for the category whenever initGridContent runs.
     */
    private int mCurrentLevel = 1;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    /**
     * bg must be a string Color.parseColor accepts, such as "#RRGGBB", or initParams throws
     * IllegalArgumentException; category picks the theme and asset, so it should be one of the
     * four names handled in initGridContent.
     */
    public static InventedFragment newInstance(String bg, String category) {
        InventedFragment frag = new InventedFragment();
        Bundle args = new Bundle();
        args.putString("bg", bg);
        args.putString("category", category);
        frag.setArguments(args);
        return frag;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
            @Nullable Bundle savedInstanceState) {

        if (view == null) {
            view = inflater.inflate(R.layout.fragment_layout, container, false);
            mTime = (TextView) view.findViewById(R.id.time);
            mStar1 = (ImageView) view.findViewById(R.id.star1);
            mStar2 = (ImageView) view.findViewById(R.id.star2);
            mStar3 = (ImageView) view.findViewById(R.id.star3);
            mTipView = (TextView) view.findViewById(R.id.tips);
            mProgressBar = (ProgressBar) view.findViewById(R.id.star_progress);
            view.findViewById(R.id.chengyu).setOnClickListener(this);
            view.findViewById(R.id.pinyin).setOnClickListener(this);
            view.findViewById(R.id.shuxue).setOnClickListener(this);
            view.findViewById(R.id.yingyu).setOnClickListener(this);
            // Runs after the findViewById calls because initGridContent sets drawables on mTime,
            // the stars, mTipView and mProgressBar.
            initParams();
        }
        return view;
    }

    private void initParams() {
        // Without arguments the fragment builds no grid and starts no timer.
        if (getArguments() != null) {
            mBg = getArguments().getString("bg");
            mCategory = getArguments().getString("category");
            view.setBackgroundColor(Color.parseColor(mBg));
            ((TextView) view.findViewById(R.id.title)).setText(mCategory + "连连看");

            initGridContent();

            // The tip shows only while the one-second fade-in runs and is hidden again at its end,
            // so each match flashes it briefly.
            mAlphaAnimation = new AlphaAnimation(0.0f, 1.0f);
            mAlphaAnimation.setDuration(1000);
            mAlphaAnimation.setAnimationListener(new Animation.AnimationListener() {
                @Override
                public void onAnimationStart(Animation animation) {
                    mTipView.setVisibility(View.VISIBLE);
                }

                @Override
                public void onAnimationEnd(Animation animation) {
                    mTipView.setVisibility(View.INVISIBLE);
                }

                @Override
                public void onAnimationRepeat(Animation animation) {

                }
            });

            // Ticks once per second; counts down only while the page is visible
            mHander = new Handler() {

                @Override
                public void handleMessage(Message msg) {
                    super.handleMessage(msg);

                    if (msg.what == 10000 && mIsCal) {
                        mLevelTime = mLevelTime - 1;
                        mTime.setText(mLevelTime + "s");
                        // Failure needs both an expired clock and unmatched pairs; for example, at
                        // 0s with 2 of 3 pairs matched the fail dialog opens, and showFailDialog
                        // clears mIsCal so later ticks stop counting.
                        if (mLevelTime <= 0 && mLeftItems != null && mCurrentCount < mLeftItems.size()) {
                            showFailDialog();
                        }
                    }
                    // The tick reschedules itself unconditionally, so the loop runs until
                    // onDestroy, even while paused.
                    mHander.sendEmptyMessageDelayed(10000, 1000);
                }
            };

            // The first tick comes after 2 seconds and later ticks every second, so the clock
            // first shows 89s about 2 seconds in.
            mHander.sendEmptyMessageDelayed(10000, 2 * 1000);
        }
    }

    @Override
    @SensorsDataInstrumented
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Pages that are not visible to the user do not count down.
        mIsCal = isVisibleToUser;
        SensorsDataAutoTrackHelper.trackFragmentSetUserVisibleHint(this, isVisibleToUser);
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View v) {
        // An id other than the four leaves mCategory as it is, but the grid is still rebuilt and
        // the level restarted.
        switch (v.getId()) {
            case R.id.chengyu:
                mCategory = "成语";
                break;
            case R.id.pinyin:
                mCategory = "拼音";
                break;
            case R.id.shuxue:
                mCategory = "数学";
                break;
            case R.id.yingyu:
                mCategory = "英语";
                break;
        }
        // initGridContent loads the saved level for the new category and rebinds the grid;
        // againLevel then resets the clock, stars and score and saves that same level again.
        initGridContent();
        againLevel(mCurrentLevel);
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    private void initGridContent() {
        // A category outside these four leaves the drawable ids from the last call (0 before any
        // match).
        switch (mCategory) {
            case "成语":
                mTimeBg = R.drawable.time_chengyu_countdown;
                mStarBg = R.drawable.star_chengyu;
                mTipBg = R.drawable.invented_chengyu_tips;
                mItemBg = R.drawable.item_chengyu_bg;
                mItemSelectedBg = R.drawable.item_chengyu_selector;
                mProgressBg = R.drawable.progressbar_chengyu_bg;
                break;
            case "拼音":
                mTimeBg = R.drawable.time_hanzi_countdown;
                mStarBg = R.drawable.star_hanzi;
                mTipBg = R.drawable.invented_hanzi_tips;
                mItemBg = R.drawable.item_hanzi_bg;
                mItemSelectedBg = R.drawable.item_hanzi_selector;
                mProgressBg = R.drawable.progressbar_hanzi_bg;
                break;
            case "数学":
                mTimeBg = R.drawable.time_shuxue_countdown;
                mStarBg = R.drawable.star_shuxue;
                mTipBg = R.drawable.invented_shuxue_tips;
                mItemBg = R.drawable.item_shuxue_bg;
                mItemSelectedBg = R.drawable.item_shuxue_selector;
                mProgressBg = R.drawable.progressbar_shuxue_bg;
                break;
            case "英语":
                mTimeBg = R.drawable.time_yingyu_countdown;
                mStarBg = R.drawable.star_yingyu;
                mTipBg = R.drawable.invented_yingyu_tips;
                mItemBg = R.drawable.item_yingyu_bg;
                mItemSelectedBg = R.drawable.item_yingyu_selector;
                mProgressBg = R.drawable.progressbar_yingyu_bg;
                break;
        }

        mTime.setBackgroundResource(mTimeBg);
        mStar1.setImageResource(mStarBg);
        mStar2.setImageResource(mStarBg);
        mStar3.setImageResource(mStarBg);
        mTipView.setBackgroundResource(mTipBg);
        mProgressBar.setProgressDrawable(getResources().getDrawable(mProgressBg));

        mCurrentLevel = PreferenceUtils.getInventedKey(mCategory);
        // Fills mLeftItems, mRightItems and mAnswers; when no entry has this level, the lists keep
        // their previous contents.
        getCurrentLevelInfo(mCurrentLevel);

        GridView view = (GridView) this.view.findViewById(R.id.grid_content);
        // 6 rows x 5 columns; left items go to column 1, right items to column 3, starting at row 1
        ArrayList<String> items = new ArrayList<>();
        // Index 5*(i+1)+1 places left item 0 at 6 and right item 0 at 8; item 4 lands at 26 and
        // 28, so a level can hold at most five pairs, and mRightItems needs at least as many
        // entries as mLeftItems.
        for (int i = 0; i < 30; i++) {
            items.add(null);
        }
        if (mLeftItems != null && mLeftItems.size() > 0) {
            for (int i = 0; i < mLeftItems.size(); i++) {
                items.set(5 * (i + 1) + 1, mLeftItems.get(i));
                items.set(5 * (i + 1) + 3, mRightItems.get(i));
            }
        }
        // The adapter is created once; later calls only replace its data, while the click listener
        // below is attached again on every call.
        if (mAdapter == null) {
            mAdapter = new BaseListAdapter<String>(items, R.layout.invented_item_view) {

                @Override
                public void convert(ViewHolder holder, final String item) {
                    View v = holder.getConvertView();
                    v.setTag(R.string.inventend_item_1, item);
                    v.setBackgroundResource(mItemBg);
                    holder.setImageResource2(R.id.item_content, mItemSelectedBg);
                    // Selection is reset on every bind because an item view can be reused and
                    // would otherwise keep the highlight of an earlier cell.
                    holder.findViewById(R.id.item_content).setSelected(false);
                    if (item == null) {
                        holder.setVisibility2(R.id.item_content, View.INVISIBLE);
                    } else {
                        holder.setVisibility2(R.id.item_content, View.VISIBLE);
                    }
                    holder.setText2(R.id.item_name, item);
                }
            };
        } else {
            setData(items);
        }
        view.setAdapter(mAdapter);

        view.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Empty cells carry a null text tag, so taps on them do nothing.
                Object obj = view.getTag(R.string.inventend_item_1);
                if (obj == null) {
                    SensorsDataAutoTrackHelper.trackListView(parent, view, position);
                    return;
                }
                // The position is stored on the view so that a later second tap can compare
                // against it and pass it to swapItems.
                view.setTag(R.string.inventend_item_2, position);
                String item = obj.toString();
                if (mFirstItem == null) {
                    mFirstItem = view;
                    if (view != null) {
                        view.findViewById(R.id.item_content).setSelected(true);
                    }
                } else {
                    // Tapping the selected cell again is ignored and it stays selected.
                    if (position == Integer.parseInt(mFirstItem.getTag(R.string.inventend_item_2).toString())) {
                        SensorsDataAutoTrackHelper.trackListView(parent, view, position);
                        return;
                    }
                    for (int i = 0; i < mAnswers.size(); i++) {
                        String answer = mAnswers.get(i);
                        // Order and column do not matter: items "A" and "B" match if any answer
                        // string contains both as substrings.
                        if (answer.contains(item) && answer.contains(mFirstItem.getTag(R.string.inventend_item_1).toString())) {
                            mCurrentCount++;
                            mTipView.clearAnimation();
                            mTipView.startAnimation(mAlphaAnimation);
                            // Each match adds 33, so progress reads 33, 66 and 99 after three
                            // matches.
                            mProgressBar.setProgress(mCurrentCount * 33);
                            // Only the first three matches light a star.
                            switch (mCurrentCount) {
                                case 1:
                                    mStar1.setSelected(true);
                                    break;
                                case 2:
                                    mStar2.setSelected(true);
                                    break;
                                case 3:
                                    mStar3.setSelected(true);
                                    break;
                            }
                            ((BaseListAdapter) mAdapter).swapItems(Integer.parseInt(mFirstItem.getTag(R.string.inventend_item_2).toString()), position);
                            mFirstItem = null;
                            // Returns right away unless this match completes the level.
                            nextLevel();
                            SensorsDataAutoTrackHelper.trackListView(parent, view, position);
                            return;
                        }
                    }
                    // With no matching answer, the selection moves to the second tap, which
                    // becomes the new first item.
                    mFirstItem.findViewById(R.id.item_content).setSelected(false);
                    view.findViewById(R.id.item_content).setSelected(true);
                    mFirstItem = view;
                }
                SensorsDataAutoTrackHelper.trackListView(parent, view, position);
            }
        });
    }

    /**
     * Does nothing before initGridContent has created the adapter.
     */
    public void setData(ArrayList<String> items){
        if(mAdapter != null){
            ((BaseListAdapter)mAdapter).replaceItems(items);
        }
    }

    private void getCurrentLevelInfo(int level) {
        // The asset is expected to hold {"data":[{"Level","Left","Right","Answer"}]}. Level is
        // parsed from its string form, so 3 and "3" are both accepted.
        String json = AssetsUtils.getString(mCategory, getContext());
        try {
            JSONObject jsonObject = new JSONObject(json);
            JSONArray array = (JSONArray) jsonObject.get("data");
            for (int i = 0; i < array.length(); i++) {
                JSONObject levelObject = (JSONObject) array.get(i);
                int mLevel = Integer.parseInt(levelObject.get("Level").toString());
                // The loop does not stop at the first hit, so when two entries share a level the
                // later one wins.
                if (level == mLevel) {
                    JSONArray mLeft = (JSONArray) levelObject.get("Left");
                    JSONArray mRight = (JSONArray) levelObject.get("Right");
                    JSONArray mAnswer = (JSONArray) levelObject.get("Answer");
                    mLeftItems = new ArrayList<>();
                    for (int j = 0; j < mLeft.length(); j++) {
                        mLeftItems.add(mLeft.get(j).toString());
                    }
                    mRightItems = new ArrayList<>();
                    for (int j = 0; j < mRight.length(); j++) {
                        mRightItems.add(mRight.get(j).toString());
                    }
                    mAnswers = new ArrayList<>();
                    for (int j = 0; j < mAnswer.length(); j++) {
                        mAnswers.add(mAnswer.get(j).toString());
                    }
                }
            }

        } catch (JSONException e) {
            // A malformed asset is only logged; the item lists keep whatever they held before.
            e.printStackTrace();
        }
    }

    private void showFailDialog() {
        // The clock stops while the dialog is open; retry replays the same level and next moves
        // one level up, and both restart the clock.
        mIsCal = false;
        InventedDialog dialog = new InventedDialog(getActivity(), false);
        dialog.setListener(new InventedDialog.DialogActionListener() {
            @Override
            public void onRetry() {
                againLevel(mCurrentLevel);
                mIsCal = true;
            }

            @Override
            public void onNextLevel() {
                mCurrentLevel += 1;
                againLevel(mCurrentLevel);
                mIsCal = true;
            }
        });
        dialog.show();
    }

    private void nextLevel() {
        // The level is complete when every left item is matched, for example on the third match of
        // a three-pair level.
        if (mCurrentCount != mLeftItems.size()) {
            return;
        }
        mIsCal = false;
        // Uses the same listener as showFailDialog; only the boolean passed to InventedDialog
        // differs.
        InventedDialog dialog = new InventedDialog(getActivity(), true);
        dialog.setListener(new InventedDialog.DialogActionListener() {
            @Override
            public void onRetry() {
                againLevel(mCurrentLevel);
                mIsCal = true;
            }

            @Override
            public void onNextLevel() {
                mCurrentLevel += 1;
                againLevel(mCurrentLevel);
                mIsCal = true;
            }
        });
        dialog.show();
    }

    private void againLevel(int level) {
        // The level is saved first, so reopening this category resumes at it.
        PreferenceUtils.setInventedKey(mCategory, level);
        mLevelTime = 90;
        mFirstItem = null;
        mCurrentCount = 0;
        mProgressBar.setProgress(0);
        mTime.setText("90s");
        mStar1.setSelected(false);
        mStar2.setSelected(false);
        mStar3.setSelected(false);
        // Reloads the level data; the replaceItems call below needs the adapter that
        // initGridContent creates.
        getCurrentLevelInfo(level);
        ArrayList<String> items = new ArrayList<>();
        for (int i = 0; i < 30; i++) {
            items.add(null);
        }
        if (mLeftItems != null && mLeftItems.size() > 0) {
            for (int i = 0; i < mLeftItems.size(); i++) {
                items.set(5 * (i + 1) + 1, mLeftItems.get(i));
                items.set(5 * (i + 1) + 3, mRightItems.get(i));
            }
        }
        ((BaseListAdapter)mAdapter).replaceItems(items);
    }

    @Override
    @SensorsDataInstrumented
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        SensorsDataAutoTrackHelper.trackOnHiddenChanged(this, hidden);
    }

    @Override
    @SensorsDataInstrumented
    public void onResume() {
        super.onResume();
        SensorsDataAutoTrackHelper.trackFragmentResume(this);
    }

    @Override
    public void onDestroy() {
        // Removes every pending tick; otherwise the self-rescheduling handler would keep running
        // after the fragment is destroyed.
        if (mHander != null) {
            mHander.removeCallbacksAndMessages(null);
        }
        super.onDestroy();
    }

    @Override
    @SensorsDataInstrumented
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        SensorsDataAutoTrackHelper.onFragmentViewCreated(this, view, savedInstanceState);
    }
}
