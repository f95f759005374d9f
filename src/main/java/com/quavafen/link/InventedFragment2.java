/*
 * A fragment with four tabs, each a TextView paired with an InventedViewGroup panel, where tapping
 * a tab shows its panel and hides the other three. The tap also puts an underline drawable under
 * that tab only, tints the root background and recolors the text of every tab. onCreateView builds
 * and wires the tree once and caches the root in view. It then fires a click on the first tab so
 * onClick sets the starting state. mCurrentGroup records the panel last shown, and
 * setUserVisibleHint toggles it; the lifecycle overrides forward events to the Sensors Data
 * tracking helper after calling super.
 */
package com.quavafen.link;

import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

public class InventedFragment2 extends Fragment implements View.OnClickListener {
    /**
     * The panel most recently made visible by onClick; it stays null until the first click, which
     * setUserVisibleHint checks for.
     */
    private InventedViewGroup mCurrentGroup;
    private TextView mChengYuSwitch;
    private InventedViewGroup mChengYu;
    private TextView mPinYinSwitch;
    private InventedViewGroup mPinYin;
    private TextView mShuXueSwitch;
    private InventedViewGroup mShuXue;
    private TextView mYingYuSwitch;
    private InventedViewGroup mYingYu;

    private Drawable mChengyuDrawable;
    private Drawable mPinYinDrawable;
    private Drawable mShuXueDrawable;
    private Drawable mYingyuDrawable;
    /**
     * The cached root, kept across onCreateView calls; onClick reaches it as this.view because its
     * own parameter shadows the name.
     */
    private View view;

    public InventedFragment2() {
        super();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    /**
     * Returns a new fragment with no arguments bundle.
     */
    public static InventedFragment2 newInstance(){
        InventedFragment2 fragment = new InventedFragment2();
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflation and wiring run only while no root is cached, so a later call returns the same
        // tree with whatever tab was last selected.
        if(view == null) {
            // attachToRoot is false because the fragment machinery adds the returned view to
            // container itself.
            view = inflater.inflate(R.layout.fragment_layout2, container, false);

            mChengYuSwitch = view.findViewById(R.id.chengyu);
            mChengYuSwitch.setOnClickListener(this);
            mPinYinSwitch = view.findViewById(R.id.pinyin);
            mPinYinSwitch.setOnClickListener(this);
            mShuXueSwitch = view.findViewById(R.id.shuxue);
            mShuXueSwitch.setOnClickListener(this);
            mYingYuSwitch = view.findViewById(R.id.yingyu);
            mYingYuSwitch.setOnClickListener(this);
            // Each panel's start call gets the same background color that onClick paints on the
            // root for that tab, a text label and the hosting activity.
            mChengYu = view.findViewById(R.id.chenyu_layout);
            mChengYu.start("#F2E5BE","成语",getActivity());
            mPinYin = view.findViewById(R.id.pinyin_layout);
            mPinYin.start("#FED8E3","拼音",getActivity());
            mShuXue = view.findViewById(R.id.shuxue_layout);
            mShuXue.start("#BEDCF2","数学",getActivity());
            mYingYu = view.findViewById(R.id.yingyu_layout);
            mYingYu.start("#D7F2BE","英语",getActivity());

            // Each underline drawable gets bounds of dp_8 wide by dp_4 high because
            // setCompoundDrawables uses the drawable's existing bounds rather than its intrinsic
            // size.
            mChengyuDrawable = getResources().getDrawable(R.drawable.chengyu_selected);
            mChengyuDrawable.setBounds(0, 0, (int) getResources().getDimension(R.dimen.dp_8), (int) getResources().getDimension(R.dimen.dp_4));

            mPinYinDrawable = getResources().getDrawable(R.drawable.pinyin_selected);
            mPinYinDrawable.setBounds(0, 0, (int) getResources().getDimension(R.dimen.dp_8), (int) getResources().getDimension(R.dimen.dp_4));

            mShuXueDrawable = getResources().getDrawable(R.drawable.shuxue_selected);
            mShuXueDrawable.setBounds(0, 0, (int) getResources().getDimension(R.dimen.dp_8), (int) getResources().getDimension(R.dimen.dp_4));

            mYingyuDrawable = getResources().getDrawable(R.drawable.yingyu_selected);
            mYingyuDrawable.setBounds(0, 0, (int) getResources().getDimension(R.dimen.dp_8), (int) getResources().getDimension(R.dimen.dp_4));

            // performClick calls onClick synchronously for the first tab, so the starting state
            // comes from the same path as a user tap. This must come after the drawables are
            // loaded, because onClick hands mChengyuDrawable to the tab.
            mChengYuSwitch.performClick();
        }

        return view;

    }

    @Override
    @SensorsDataInstrumented
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Before any tab is clicked nothing is toggled; INVISIBLE hides the panel but keeps its
        // layout space.
        if(mCurrentGroup != null) {
            if(isVisibleToUser){
                mCurrentGroup.setVisibility(View.VISIBLE);
            } else {
                mCurrentGroup.setVisibility(View.INVISIBLE);
            }
        }
        // Tracking is reported after super and after the panel visibility change.
        SensorsDataAutoTrackHelper.trackFragmentSetUserVisibleHint(this, isVisibleToUser);
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View view ) {
        // Each tab case assigns the text color paired with that tab; it is applied to all four
        // tabs after the switch.
        String color = null;
        // Each case shows one panel, gives only its own tab a bottom drawable, paints the root and
        // stores the panel in mCurrentGroup. For example, tapping R.id.pinyin shows mPinYin,
        // underlines mPinYinSwitch, sets the background to #FED8E3 and the tab text to #621A1A.
        switch (view.getId()) {
            case R.id.chengyu:
                mChengYu.setVisibility(View.VISIBLE);
                mPinYin.setVisibility(View.INVISIBLE);
                mShuXue.setVisibility(View.INVISIBLE);
                mYingYu.setVisibility(View.INVISIBLE);

                mChengYuSwitch.setCompoundDrawables(null, null, null, mChengyuDrawable);
                mPinYinSwitch.setCompoundDrawables(null, null, null, null);
                mShuXueSwitch.setCompoundDrawables(null, null, null, null);
                mYingYuSwitch.setCompoundDrawables(null, null, null, null);
                // this.view is the cached root; the parameter view is the tapped tab.
                this.view.setBackgroundColor(Color.parseColor("#F2E5BE"));
                mCurrentGroup = mChengYu;
                color = "#783C08";
                break;
            case R.id.pinyin:
                mChengYu.setVisibility(View.INVISIBLE);
                mPinYin.setVisibility(View.VISIBLE);
                mShuXue.setVisibility(View.INVISIBLE);
                mYingYu.setVisibility(View.INVISIBLE);

                mChengYuSwitch.setCompoundDrawables(null, null, null, null);
                mPinYinSwitch.setCompoundDrawables(null, null, null, mPinYinDrawable);
                mShuXueSwitch.setCompoundDrawables(null, null, null, null);
                mYingYuSwitch.setCompoundDrawables(null, null, null, null);
                this.view.setBackgroundColor(Color.parseColor("#FED8E3"));
                mCurrentGroup = mPinYin;
                color = "#621A1A";

                break;
            case R.id.shuxue:
                mShuXue.setVisibility(View.VISIBLE);
                mChengYu.setVisibility(View.INVISIBLE);
                mPinYin.setVisibility(View.INVISIBLE);
                mYingYu.setVisibility(View.INVISIBLE);

                mChengYuSwitch.setCompoundDrawables(null, null, null, null);
                mPinYinSwitch.setCompoundDrawables(null, null, null, null);
                mShuXueSwitch.setCompoundDrawables(null, null,null, mShuXueDrawable);
                mYingYuSwitch.setCompoundDrawables(null, null, null, null);
                this.view.setBackgroundColor(Color.parseColor("#BEDCF2"));
                mCurrentGroup = mShuXue;
                color = "#245981";
                break;
            case R.id.yingyu:
                mChengYu.setVisibility(View.INVISIBLE);
                mPinYin.setVisibility(View.INVISIBLE);
                mShuXue.setVisibility(View.INVISIBLE);
                mYingYu.setVisibility(View.VISIBLE);

                mChengYuSwitch.setCompoundDrawables(null, null, null, null);
                mPinYinSwitch.setCompoundDrawables(null, null, null, null);
                mShuXueSwitch.setCompoundDrawables(null, null,null, null);
                mYingYuSwitch.setCompoundDrawables(null, null, null, mYingyuDrawable);
                this.view.setBackgroundColor(Color.parseColor("#D7F2BE"));
                mCurrentGroup = mYingYu;
                color = "#3A6116";
                break;
            default:
                break;
        }

        // All four tabs share one text color, chosen by the tab just selected.
        mChengYuSwitch.setTextColor(Color.parseColor(color));
        mPinYinSwitch.setTextColor(Color.parseColor(color));
        mShuXueSwitch.setTextColor(Color.parseColor(color));
        mYingYuSwitch.setTextColor(Color.parseColor(color));
        // The click is tracked only after all selection state has been updated.
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    @Override
    @SensorsDataInstrumented
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Hidden-state changes go to the tracking helper after super has handled them.
        SensorsDataAutoTrackHelper.trackOnHiddenChanged(this, hidden);
    }

    @Override
    @SensorsDataInstrumented
    public void onResume() {
        super.onResume();
        // Resume is reported to the tracking helper once super.onResume has run.
        SensorsDataAutoTrackHelper.trackFragmentResume(this);
    }

    @Override
    @SensorsDataInstrumented
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The created view and saved state are passed to the tracking helper after super.
        SensorsDataAutoTrackHelper.onFragmentViewCreated(this, view, savedInstanceState);
    }
}
