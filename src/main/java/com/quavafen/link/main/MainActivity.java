/*
 * Runs the app's main screen: a bottom tab bar over a ViewPager of page fragments, both built from
 * tab data that the MainViewHolder view model delivers through one shared observer. onCreate hides
 * the window and binds the layout, then posts the setup so tab loading, the pager listener and
 * push setup run after the decor view is attached. Tab clicks, incoming intents and page changes
 * all lead to the pager's current item, and mCurrentItem then decides which tab's sort value
 * PopManager uses for pop-ups. LiveDataBus channels and EventBus web messages drive web pop-up
 * fragments, forced tab refreshes, logout and message dispatch.
 */
package com.quavafen.link.main;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProviders;

import com.bumptech.glide.request.target.Target;

import com.alibaba.android.arouter.launcher.ARouter;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.load.resource.gif.GifDrawable;
import com.bumptech.glide.request.RequestListener;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.quavafen.account.AccountManager;
import com.quavafen.base.base.BaseActivity;
import com.quavafen.base.bean.Action;
import com.quavafen.base.bean.AppConfigInfo;
import com.quavafen.base.bean.BadgeBean;
import com.quavafen.base.bean.PopInfo;
import com.quavafen.base.broadcast.GeneralReceiver;
import com.quavafen.base.bus.LiveDataBus;
import com.quavafen.base.manager.PopManager;
import com.quavafen.base.net.NetWorkManager;
import com.quavafen.base.net.bearhttp.HttpSubPath;
import com.quavafen.base.net.bearhttp.Statistics;
import com.quavafen.base.provider.IMainService;
import com.quavafen.base.sensors.SensorsAnalyticsUtil;
import com.quavafen.base.utils.ActivityStackManager;
import com.quavafen.base.utils.ContextUtil;
import com.quavafen.base.utils.FileUtil;
import com.quavafen.base.utils.GsonUtil;
import com.quavafen.base.utils.NativeJumpUtil;
import com.quavafen.base.utils.StatusBarUtil;
import com.quavafen.base.utils.ThreadUtils;
import com.quavafen.base.widge.NoDataView;
import com.quavafen.base.widge.TabFrameLayout;
import com.quavafen.link.R;
import com.quavafen.link.SplashActivity;
import com.quavafen.link.ViewModelFactory;
import com.quavafen.link.application.NewApplication;
import com.quavafen.link.databinding.ActivityMainBinding;
import com.quavafen.link.main.adapter.MainSectionsPagerAdapter;
import com.quavafen.link.main.badge.BadgeManager;
import com.quavafen.link.main.bean.MainTab4Caesar;
import com.quavafen.link.main.bean.MainTabBeanList;
import com.quavafen.link.main.viewholder.MainViewHolder;
import com.quavafen.push.PushSdkInitializer;
import com.quavafen.web.TranslucentWebFragment;
import com.quavafen.web.ActivityEntranceListener;
import com.quavafen.web.JsCallFormatter;
import com.obraren.sceneadsdk.adcore.core.SceneAdSdk;
import com.obraren.sceneadsdk.base.common.ad.SceneAdPath;
import com.obraren.sceneadsdk.statistics.support.FragmentUpdateListener;
import com.obraren.sceneadsdk.statistics.support.IScenePageOnChangeListener;

import app.api.CaesarApi;
import app.broadcast.MessageBroadcaster;
import app.logout.LogoutHelper;
import common.pair.KeyValue;
import common.pair.KeyValueResult;
import app.rxschedulers.RxSchedulers;

import io.reactivex.disposables.Disposable;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import okhttp3.ResponseBody;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Registers itself on EventBus in onCreate and unregisters in onDestroy, so the subscriber method
 * at the end receives events only between those two calls.
 */
public class MainActivity extends BaseActivity {

    /**
     * Position of the last clicked tab whose action carried a mustLogin flag; isJumpTab records
     * whether that flag was true.
     */
    private int mIndex = 0;
    /**
     * Time of the last back press that homeBack accepted; presses within 1500 ms of it are
     * ignored.
     */
    private long exitTime = 0;
    private boolean isJumpTab = false;
    private int getPopupCount = 0;
    /**
     * Pager position last reported by onPageSelected. It picks the tab that is re-clicked after a
     * reload and the tab whose sort value keys pop-ups.
     */
    private int mCurrentItem = 0;

    /**
     * Set in onPause and cleared in onResume; while true, pop-ups and web pop-up fragments are not
     * shown.
     */
    private boolean isPause;
    private boolean isDestroy;
    private boolean isFirstIn;
    private boolean forceLogin;
    private boolean mExiting = false;
    private int mCurrentIndex;
    private int loginStyle;

    /**
     * Page fragments from the latest tab data, the same list handed to the adapter; getFragment
     * reads from it.
     */
    private ArrayList<Fragment> mFragmentList;
    private MainViewHolder mMainViewHolder;
    /**
     * Translucent web fragment shown in pop_content for a POP_FRAGEMENT action. While it is
     * non-null, new web pop-ups are ignored and back presses are offered to it first.
     */
    private TranslucentWebFragment mWebFragment;
    /**
     * Single tab-data observer shared by the first load, the retry button and forced refreshes;
     * initObserver must create it before any begin() call observes with it.
     */
    private Observer<MainTabBeanList> observer;
    private MainSectionsPagerAdapter mAdapter;
    /**
     * Tab descriptions kept parallel to mFragmentList and to the tab bar's children, so index i in
     * each refers to the same tab.
     */
    private List<MainTab4Caesar.ItemsBean> mainTabs;
    private Fragment currentFragment;
    private ActivityMainBinding mBinding;
    private GeneralReceiver generalReceiver;
    /**
     * Intent that arrived before tabs were loaded; showTabs replays it through goSelectTab and
     * then clears it.
     */
    private Intent mNewIntent;
    /**
     * Pending entrance path taken from an intent's activityEntrance extra. It is passed once to
     * the target page and to the pager listener's source path, then cleared.
     */
    private String mJumpActivityEntrance = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Checked before the layout is built, so the splash screen can be launched on top of this
        // activity right away.
        showSplashActivity();
        // A failure in the base onCreate is only logged, so the setup below still runs.
        try {
            super.onCreate(savedInstanceState);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // The window starts fully transparent and is made opaque by the runnable posted below
        // after 1000 ms, which hides the screen while the first tabs are built.
        getWindow().getDecorView().setAlpha(0);
        mBinding = DataBindingUtil.setContentView(this, R.layout.activity_main);
        StatusBarUtil.setTranslate(this, false);
        mBinding.noDataLayout.setStyle(2);
        // ViewModelProviders returns the same view model for this activity across configuration
        // changes.
        mMainViewHolder = obtainViewModel(this);
        mBinding.setViewmodel(mMainViewHolder);
        // Must run after the binding and the view model exist, because the posted work uses both.
        loadData();
        // Paired with the unregister in onDestroy.
        EventBus.getDefault().register(this);
        setStatistics("page_view", "\u4e3bActivity", "init");
        ThreadUtils.runInUIThreadDelay(new Runnable() {
            @Override
            public void run() {
                getWindow().getDecorView().setAlpha(1);
            }
        },1000);
    }

    /**
     * Creates the tab observer at once, then posts the remaining setup to the decor view so it
     * runs after the view is attached. loadingTabData depends on the observer already being set.
     */
    private void loadData() {
        initObserver();
        getWindow().getDecorView().post(new Runnable() {
            @Override
            public void run() {
                initNoDataListener();
                // false means a non-forced load; the retry button and the refresh channel pass
                // true.
                loadingTabData(false);
                initViewPager();
                initConfig();
            }
        });

    }

    /**
     * Each call observes the LiveData returned by begin with the same observer. The observation is
     * tied to this activity's lifecycle, so delivery stops once the activity is destroyed.
     */
    private void loadingTabData(boolean isForceLoading) {
        mMainViewHolder.begin(isForceLoading).observe(this, observer);
    }

    /**
     * Builds the tab observer and subscribes to the LiveDataBus channels. Every subscription is
     * bound to this activity's lifecycle.
     */
    private void initObserver() {
        observer = new Observer<MainTabBeanList>() {
            @Override
            public void onChanged(@Nullable MainTabBeanList mainTabBeanList) {
                showTabs(mainTabBeanList);
            }
            public void showTabs(@Nullable MainTabBeanList list) {
                FileUtil.mkDir(FileUtil.SDCARD_PATH);
                try{
                    // A null or empty fragment list or tab list counts as a failure. The view
                    // model shows its error state and a failure event is reported, and the method
                    // returns before resetTab, so the existing tabs stay in place.
                    if (list == null || list.getPageFragment() == null || list.getTabData() == null || list.getPageFragment().size() == 0 || list.getTabData().size() == 0) {
                        mMainViewHolder.onLoadingError();
                        //tabs加载失败
                        try {
                            JSONObject map = new JSONObject();
                            map.put("page_name", "\u4e3bActivity");
                            map.put("ck_module", "tab\u52a0\u8f7d\u5931\u8d25");
                            Statistics.getInstance().submitQuick("page_view", map);
                        } catch (JSONException e) {
                        }
                        return;
                    }
                    // The old adapter is destroyed and the pager cleared before a new adapter is
                    // created, so pages from earlier data do not remain.
                    resetTab();
                    mAdapter = new MainSectionsPagerAdapter(getSupportFragmentManager());
                    mFragmentList = list.getPageFragment();
                    mAdapter.setFragments(mFragmentList);
                    mBinding.viewPager.setAdapter(mAdapter);
                    if (mFragmentList != null) {
                        // The offscreen limit equals the page count. For example, 5 tabs keep all
                        // 5 page fragments alive, so switching tabs never recreates a page.
                        mBinding.viewPager.setOffscreenPageLimit(mFragmentList.size());
                    }
                    // Assigned before updateTab, which builds one tab view per entry here.
                    mainTabs = list.getTabData();
                    updateTab();
                    // Badges built from the new tab list are merged into the shared main-tab badge
                    // state, which onPageSelected reads back.
                    BadgeManager.getInstance().mergeBadges(BadgeManager.BadgeType.MAIN_TAB, BadgeManager.getInstance().buildBadges(mainTabs));
                    // Re-clicks the tab at mCurrentItem (0 on the first load), so the full click
                    // path runs: the pager switches, the selection updates and the click statistic
                    // is sent.
                    mBinding.tabs.getChildAt(mCurrentItem).performClick();
                    // Sets the current fragment to the first page, whatever mCurrentItem is.
                    initCurrentFragment();
                    mAdapter.notifyDataSetChanged();
                    // Replays an intent that arrived before any tabs existed; goSelectTab returns
                    // at once when it is null.
                    goSelectTab(mNewIntent);
                    mNewIntent = null;
                    //tabs加载成功
                    try {
                        JSONObject map = new JSONObject();
                        map.put("page_name", "\u4e3bActivity");
                        map.put("ck_module", "tab\u52a0\u8f7d\u6210\u529f");
                        Statistics.getInstance().submitQuick("page_view", map);
                    } catch (JSONException e) {
                    }
                }catch (Exception e){
                    e.printStackTrace();
                }
            }
        };
        // The ad SDK's user identity follows the auth channels: it is set to the posted value on
        // success and reset to an empty string on failure.
        LiveDataBus.get().with("sdhWxAuthSuccess").observe(this, new Observer<Object>() {
            @Override
            public void onChanged(@Nullable Object s) {
                SceneAdSdk.updateUserIdentify(s.toString());
            }
        });
        LiveDataBus.get().with("sdhWxAuthFail").observe(this, new Observer<Object>() {
            @Override
            public void onChanged(@Nullable Object s) {
                SceneAdSdk.updateUserIdentify("");
            }
        });
        // A refresh forces a tab reload on the UI thread. When a token exists, it also requests
        // membership status so the analytics vip_type property can be updated.
        LiveDataBus.get().with("whale_refresh_tab").observe(this, new Observer<Object>() {
            @Override
            public void onChanged(@Nullable Object o) {
                ThreadUtils.runInUIThread(new Runnable() {
                    @Override
                    public void run() {
                        loadingTabData(true);
                        //更新用户VIP类型
                        AccountManager accountManager = AccountManager.getInstance();
                        if (accountManager.getToken() != null) {
                            // The request is subscribed on the io scheduler with no observeOn, so
                            // onNext runs on a background thread. That is enough here because it
                            // only parses the body and updates analytics.
                            NetWorkManager.getInstance().getRetrofit().create(CaesarApi.class).isMember(accountManager.getToken()).subscribeOn(RxSchedulers.io()).subscribe(new io.reactivex.Observer() {
                                @Override
                                public void onSubscribe(Disposable d) {
                                }

                                @Override
                                public void onNext(Object o) {
                                    updateVipType((ResponseBody) o);
                                }

                                public void updateVipType(ResponseBody responseBody) {
                                    if (responseBody != null) {
                                        try {
                                            // OkHttp lets a response body be read only once, so
                                            // the whole JSON text is read into one string here.
                                            String json = responseBody.string().trim();
                                            JSONObject jsonObject = new JSONObject(json);
                                            JSONObject result = jsonObject.optJSONObject("result");
                                            // vip_type is updated only when result.status is 1 and
                                            // a data object exists. For example,
                                            // {"result":{"status":1},"data":{"memberType":"M"}}
                                            // sets vip_type to "M". A missing memberType gives an
                                            // empty string from optString.
                                            if (result != null && result.optInt("status") == 1) {
                                                JSONObject data = jsonObject.optJSONObject("data");
                                                if (data != null) {
                                                    String memberType = data.optString("memberType");
                                                    JSONObject propMap = new JSONObject();
                                                    propMap.put("vip_type", memberType);
                                                    //神策上报用户VIP类型
                                                    SensorsAnalyticsUtil.updateData(propMap);
                                                }
                                            }
                                        } catch (IOException e) {
                                            e.printStackTrace();
                                        } catch (JSONException e) {
                                            e.printStackTrace();
                                        }
                                    }
                                }

                                // Network errors are dropped, so vip_type keeps its previous
                                // value.
                                @Override
                                public void onError(Throwable e) {
                                }

                                @Override
                                public void onComplete() {
                                }
                            });
                        }
                    }
                });
            }
        });
        // Logs the time and asks PopManager for the current tab's pop-up, subject to the checks in
        // showPop.
        LiveDataBus.get().with("pop_show").observe(this, new Observer<Object>() {
            @Override
            public void onChanged(@Nullable Object o) {
                Log.d("PopTrace","POP_SHOW :"+System.currentTimeMillis());
                showPop();
            }
        });
        // Closing removes the web pop-up fragment, clears mWebFragment, closes PopManager's
        // current pop if one is showing, and then asks for the next pop-up for the current tab.
        LiveDataBus.get().with("pop_close").observe(this, new Observer<Object>() {
            @Override
            public void onChanged(@Nullable Object o) {
                FragmentManager childFragmentManager = getSupportFragmentManager();
                if (childFragmentManager != null) {
                    FragmentTransaction ft = childFragmentManager.beginTransaction();
                    if (ft != null) {
                        ft.remove(mWebFragment);
                        ft.commit();
                    }
                }
                // Clearing this lets the next POP_FRAGEMENT action create a new web fragment.
                mWebFragment = null;
                if (PopManager.getInstance().isShowPop()) {
                    PopManager.getInstance().closePop();
                }
                showPop();
            }
        });
        // Ignored while paused. Only one web pop-up can exist at a time: an action that arrives
        // while mWebFragment is set is dropped until pop_close clears it.
        LiveDataBus.get().with("POP_FRAGEMENT").observe(this, new Observer<Object>() {
            @Override
            public void onChanged(@Nullable Object o) {
                if(isPause){
                    return;
                }
                Action action = (Action) o;
                if (mWebFragment == null) {
                    // The action's launch params are serialized to JSON for the fragment.
                    mWebFragment = TranslucentWebFragment.newInstance(GsonUtil.toJson(action.getLaunchParams()), 2);
                    FragmentManager childFragmentManager = getSupportFragmentManager();
                    if (childFragmentManager != null) {
                        FragmentTransaction ft = childFragmentManager.beginTransaction();
                        // replace swaps out anything already in pop_content, so only this fragment
                        // is shown there.
                        ft.replace(R.id.pop_content, mWebFragment);
                        ft.commit();
                    }
                    // Marked visible at once so the fragment behaves as the visible page.
                    mWebFragment.setUserVisibleHint(true);
                }
            }
        });
        LiveDataBus.get().with("whale_logout_app").observe(this, new Observer<Object>() {
            @Override
            public void onChanged(@Nullable Object o) {
                LogoutHelper.logout(MainActivity.this);
            }
        });
    }

    /**
     * One listener shared by every tab view; updateTab rebuilds it on each call.
     */
    View.OnClickListener tabOnClickListener;

    /**
     * Removes all tab views, then adds one view per mainTabs entry in order. As a result a tab
     * view's child index equals its index in mainTabs and its pager position.
     */
    private void updateTab() {
        tabOnClickListener = new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                ViewParent parent = v.getParent();
                if (parent != null) {
                    // The click position is taken from the view's index in the tab bar, which
                    // depends on the order kept by updateTab.
                    int position = ((ViewGroup) parent).indexOfChild(v);
                    MainTab4Caesar.ItemsBean.ActionBean action = mainTabs.get(position).getAction();
                    // A non-native action is also sent to the main service's web-view skip. The
                    // pager below still switches unless jumpToOther is true.
                    if (!action.getLaunchType().equals("NATIVE")) {
                        ((IMainService) ARouter.getInstance().build("/main/provider/MainService").navigation()).comSkipwithWebview(ContextUtil.get().getContext(), GsonUtil.toJson(action), null);
                    } else {
                        if (mainTabs != null && action != null && action.getMustLogin() != null) {
                            action.getMustLogin().booleanValue();
                        }
                    }
                    // The position is recorded only when the action states mustLogin; isJumpTab
                    // copies the flag's value.
                    if (action != null && action.getMustLogin() != null) {
                        if (action.getMustLogin()) {
                            mIndex = position;
                            isJumpTab = true;
                        } else {
                            mIndex = position;
                            isJumpTab = false;
                        }
                    }

                    // The pager moves only for positions inside the adapter's count, but the click
                    // statistic below is still sent.
                    if (position >= 0 && position < mBinding.viewPager.getAdapter().getCount()) {
                        // A jumpToOther that is null or false lets the pager switch; only an
                        // explicit true keeps the current page.
                        if ((action.getJumpToOther() != null && !action.getJumpToOther()) || action.getJumpToOther() == null) {
                            Fragment fragment = mAdapter.getFragments().get(position);
                            // A pending entrance is handed to a target page that accepts it, then
                            // cleared, so later clicks carry none.
                            if (fragment != null && fragment instanceof ActivityEntranceListener && mJumpActivityEntrance != null) {
                                ((ActivityEntranceListener) fragment).updateActivityEntrance(new SceneAdPath(mJumpActivityEntrance));
                                mJumpActivityEntrance = null;
                            }
                            // Switches without smooth scrolling; a change of page reaches
                            // onPageSelected, which updates the selection and badges.
                            mBinding.viewPager.setCurrentItem(position, false);
                        }
                    }
                    MainTab4Caesar.ItemsBean item = mainTabs.get(position);
                    setTabClickStatistic(item);
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        };
        mBinding.tabs.removeAllViews();
        if (mainTabs != null) {
            for (int i = 0; i < mainTabs.size(); i++) {
                // Each new tab is marked selected when its index equals the pager's current item
                // at build time.
                addTab(mBinding.tabs, mainTabs.get(i), mBinding.viewPager.getCurrentItem() == i, tabOnClickListener);
            }
            // Relayout and redraw after the batch of added views.
            mBinding.tabs.requestLayout();
            mBinding.tabs.postInvalidate();
        }
    }

    /**
     * A null ckModule leaves the ck_module field out. A JSON error drops the event without any
     * report.
     */
    private void setStatistics(String key, String pageName, String ckModule) {
        try {
            JSONObject map = new JSONObject();
            map.put("page_name", pageName);
            if (ckModule != null) {
                map.put("ck_module", ckModule);
            }
            Statistics.getInstance().submitQuick(key, map);
        } catch (JSONException e) {
        }

    }

    /**
     * Builds the entry_click event for a tab. The title comes from launchParams when present,
     * otherwise from param, and entry_source falls back to the group when it is null.
     */
    private void setTabClickStatistic(MainTab4Caesar.ItemsBean itemsBeans) {
        String pageName = itemsBeans.getTitle();
        String entrySubtitle = itemsBeans.getSubtitle();
        MainTab4Caesar.ItemsBean.ActionBean.LaunchParamsBean paramsBean = itemsBeans.getAction().getParam();
        MainTab4Caesar.ItemsBean.ActionBean.LaunchParamsBean paramsBean1 = itemsBeans.getAction().getLaunchParams();
        // launchParams takes precedence: if it is null, param is used; if both exist, launchParams
        // wins.
        paramsBean = paramsBean1 == null ? paramsBean : paramsBean1;
        String entryName = paramsBean.getTitle();
        String pageEnter = itemsBeans.getGroup();
        String entrySource = itemsBeans.getEntry_source() == null ? pageEnter : itemsBeans.getEntry_source();
        // The sort value is sent as text, for example 3 becomes "3".
        String entryIndex = String.valueOf(itemsBeans.getSort());
        String entryLaunchType = itemsBeans.getAction().getLaunchType();
        String entryLaunchKey = paramsBean.getHtmlUrl();
        JSONObject propMap = new JSONObject();
        try {
            propMap.put("page_name", pageName);
            propMap.put("page_enter", pageEnter);
            propMap.put("entry_subtitle", entrySubtitle);
            propMap.put("entry_source", entrySource);
            propMap.put("entry_style", "icon");
            propMap.put("entry_name", entryName);
            propMap.put("entry_index", entryIndex);
            propMap.put("entry_launch_type", entryLaunchType);
            propMap.put("entry_launch_key", entryLaunchKey);
            Statistics.getInstance().submit("entry_click", propMap);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Always the first page, not the page at mCurrentItem.
     */
    private void initCurrentFragment() {
        if (mAdapter != null && mAdapter.getFragments() != null)
            currentFragment = mAdapter.getFragments().get(0);
    }

    private void initConfig() {
        try {
            // A push setup failure is only logged, so the main screen still opens.
            PushSdkInitializer.init(this);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Retry forces a reload and observes it with the same shared observer, so a success rebuilds
     * the tabs through showTabs.
     */
    private void initNoDataListener() {
        mBinding.noDataLayout.setmListener(new NoDataView.OnRetryListener() {
            @Override
            public void onReload() {
                mMainViewHolder.begin(true).observe(MainActivity.this, observer);
            }
        });
    }

    /**
     * The pager listener also supplies the ad path: getSourcePath uses the pending entrance when
     * there is one, and resetAdPath clears it together with the base state.
     */
    private void initViewPager() {
        mBinding.viewPager.setOnPageChangeListener(new IScenePageOnChangeListener(0) {
            @Override
            public FragmentUpdateListener getFragmentUpdateListener(int position) {
                // Returns the selected page only if it implements FragmentUpdateListener;
                // otherwise it returns null.
                if (mAdapter != null && mAdapter.getFragments() != null) {
                    Fragment pageSelectedFragment = mAdapter.getFragments().get(position);
                    if (pageSelectedFragment != null && pageSelectedFragment instanceof FragmentUpdateListener) {
                        return ((FragmentUpdateListener) pageSelectedFragment);
                    }
                }
                return null;
            }

            @Override
            public SceneAdPath getSourcePath() {
                if (mJumpActivityEntrance != null) {
                    return new SceneAdPath(mJumpActivityEntrance);
                }
                return new SceneAdPath();
            }

            @Override
            public void resetAdPath() {
                super.resetAdPath();
                mJumpActivityEntrance = null;
            }

            @Override
            public void onPageSelected(int position) {
                // The base listener runs first, then local state is updated.
                super.onPageSelected(position);
                mCurrentItem = position;
                // Marks exactly one tab view as selected. Its badge is refreshed from BadgeManager
                // using the BadgeBean that updateBadgeView stored in the view's tag.
                for (int i = 0; i < mBinding.tabs.getChildCount(); i++) {
                    View child = mBinding.tabs.getChildAt(i);
                    child.setSelected(position == i);
                    if (position == i) {//选中状态更新上一次保存的状态
                        updateBadgeView((ViewGroup) child, BadgeManager.getInstance().updateBadge(BadgeManager.BadgeType.MAIN_TAB, (BadgeBean) child.getTag()));
                    }
                }
                // A page change can bring up the new tab's pop-up.
                showPop();
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    /**
     * Clears the current adapter's pages and the pager's views; it is safe on the first load
     * because mAdapter is then null.
     */
    private void resetTab() {
        if (mAdapter != null) {
            mAdapter.destroy();
            mAdapter.notifyDataSetChanged();
        }

        if (mBinding.viewPager != null) {
            // Removes the child views without requesting a new layout pass.
            mBinding.viewPager.removeAllViewsInLayout();
        }
    }

    /**
     * Returns null when there is no fragment list or the list is empty.
     */
    private Fragment getFragment(int position) {
        if (mFragmentList != null && mFragmentList.size() > 0) {
            return mFragmentList.get(position);
        } else {
            return null;
        }
    }


    /**
     * If tabs are not loaded yet, the intent is kept for showTabs to replay. A non-empty tabName
     * extra selects a tab by name; otherwise an extraId extra selects one by id.
     */
    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        mNewIntent = mainTabs == null ? intent : null;
        if (!TextUtils.isEmpty(intent.getStringExtra("tabName"))) {
            goSelectTab(intent);
        } else {
            goSelectTab4Bear(intent);
        }
    }

    /**
     * The tab name is mapped to an index by the view model, and -1 means no match. When the tab
     * view exists it is clicked, so the full click path runs; otherwise the pager is moved
     * directly.
     */
    private void goSelectTab(Intent intent) {
        if (intent != null) {
            String tabName = intent.getStringExtra("tabName");
            if (tabName == null || TextUtils.isEmpty(tabName)) {
                return;
            }
            // Stored only when it is non-empty, so an intent without it leaves an earlier pending
            // entrance in place.
            String activityEntrance = intent.getStringExtra("activityEntrance");
            if (!TextUtils.isEmpty(activityEntrance)) {
                mJumpActivityEntrance = activityEntrance;
            }

            int index = mMainViewHolder.indexTab(mainTabs, tabName);
            ThreadUtils.runInUIThread(new Runnable() {
                @Override
                public void run() {
                    if (index != -1) {
                        View view = mBinding.tabs.getChildAt(index);
                        if (view != null) {
                            view.performClick();
                        } else {
                            mBinding.viewPager.setCurrentItem(index);
                        }
                    }
                }
            });
        }
    }

    /**
     * Acts only when an extraId extra exists. Id 0 selects the first tab at once; other ids are
     * mapped by the view model and applied after 1000 ms.
     */
    private void goSelectTab4Bear(Intent intent) {
        if (intent != null && intent.hasExtra("extraId")) {
            int id = intent.getIntExtra("extraId", mCurrentItem);
            if (id == 0) {
                View view = mBinding.tabs.getChildAt(0);
                if (view != null) {
                    view.performClick();
                } else {
                    mBinding.viewPager.setCurrentItem(0);
                }
            } else {
                int index = mMainViewHolder.indexTab4Bear(mainTabs, id);
                ThreadUtils.runInUIThreadDelay(new Runnable() {
                    @Override
                    public void run() {
                        if (index != -1) {
                            View view = mBinding.tabs.getChildAt(index);
                            if (view != null) {
                                view.performClick();
                            } else {
                                mBinding.viewPager.setCurrentItem(index);
                            }
                        }
                    }
                }, 1000);
            }
        }
    }

    /**
     * The splash check repeats only after a real pause, that is, on a return from the background.
     * isPause is cleared before super.onResume.
     */
    @Override
    protected void onResume() {
        if(isPause){
            isPause = false;
            showSplashActivity();
        }
        super.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        isPause = true;
    }

    /**
     * Starts the splash screen when the cover flag is set and more than 30 s (30 * 1000 ms) have
     * passed since NewApplication.STOP_TIME, or when the stack has no top activity. For example,
     * if the flag is set and STOP_TIME was 40 000 ms ago, the splash starts. Returns whether it
     * started.
     */
    private boolean showSplashActivity() {
        Activity topActivity = ActivityStackManager.getInstance().getTopActivity();
        boolean overTime = System.currentTimeMillis() - NewApplication.STOP_TIME > 30 * 1000;
        if (NewApplication.ACTIVITY_COVER_FLAG && overTime) {
            startActivity(new Intent(getApplication(), SplashActivity.class));
            return true;
        } else if (topActivity == null) {
            startActivity(new Intent(getApplication(), SplashActivity.class));
            return true;
        }
        return false;
    }

    /**
     * Looked up through getFragment by mCurrentIndex, so it returns null before tabs load.
     */
    public Fragment getCurrentFragment() {
        return getFragment(mCurrentIndex);
    }

    /**
     * Resets the guide flag, clears Glide's memory cache, unregisters the receiver if one is
     * registered, unregisters from EventBus to match onCreate and closes any pop-up, all before
     * the base teardown.
     */
    @Override
    protected void onDestroy() {
        AppConfigInfo.getIntance().setHasShowGuideDone(false);
        Glide.get(getApplicationContext()).clearMemory();
        if (generalReceiver != null) {
            unregisterReceiver(generalReceiver);
            generalReceiver = null;
        }
        EventBus.getDefault().unregister(this);
        PopManager.getInstance().closePop();
        super.onDestroy();
    }

    /**
     * Static, so any caller that passes this activity gets the same view model instance.
     */
    @NonNull
    public static MainViewHolder obtainViewModel(FragmentActivity activity) {
        // Use a Factory to inject dependencies into the ViewHolder
        ViewModelFactory factory = ViewModelFactory.getInstance(activity.getApplication());
        return ViewModelProviders.of(activity, factory).get(MainViewHolder.class);
    }

    /**
     * A web pop-up that reports it can go back is closed through the pop_close channel. Otherwise
     * homeBack runs. super is never called, so the back key does not finish this activity.
     */
    @Override
    public void onBackPressed() {
        if (mWebFragment != null) {
            if (mWebFragment.isCanBackPressed()) {
                LiveDataBus.get().with("pop_close").postValue(null);
                return;
            }
        }
        homeBack();
    }

    /**
     * Debounced: a press within 1500 ms of the last accepted one is ignored. For example, presses
     * at 0 and 1000 ms open the page once, while presses at 0 and 1600 ms open it twice.
     */
    private void homeBack() {
        if (System.currentTimeMillis() - exitTime < 1500) {
            return;
        }
        exitTime = System.currentTimeMillis();
        NativeJumpUtil.jumpTransactPage(HttpSubPath.WebHtmlURl.WEB_REDPACKET_URL);
    }

    /**
     * Shows a pop-up only when this activity is on top, tabs exist, mCurrentItem is a valid index
     * and the activity is not paused. The key is the current tab's sort value as text, so sort 3
     * gives "3".
     */
    private void showPop() {
        if (ActivityStackManager.getInstance().getTopActivity() == this) {
            if (mainTabs != null && mainTabs.size() > 0 && mainTabs.size() > mCurrentItem) {
                if(isPause){
                    return;
                }
                PopManager.getInstance().showPop(String.valueOf(mainTabs.get(mCurrentItem).getSort()));
            }
        }
    }

    /**
     * Same checks as showPop, except for the top-activity check.
     */
    private void showPopOnResume() {
        if (mainTabs != null && mainTabs.size() > 0 && mainTabs.size() > mCurrentItem) {
            if(isPause){
                return;
            }
            PopManager.getInstance().showPop(String.valueOf(mainTabs.get(mCurrentItem).getSort()));
        }
    }

    /**
     * Inflates one tab view, sets its before and after colors and styles, loads both icons with
     * Glide and applies the tab's badge before adding it to the bar.
     */
    private void addTab(LinearLayout container, MainTab4Caesar.ItemsBean itemsBean, boolean isSelected, View.OnClickListener listener) {
        TabFrameLayout tabFrameLayout = (TabFrameLayout) getLayoutInflater().inflate(R.layout.item_main_big_icon_tab_notitle, null);

        ImageView icon = tabFrameLayout.findViewById(R.id.icon);
        ImageView iconAf = tabFrameLayout.findViewById(R.id.icon_af);
        TextView title = tabFrameLayout.findViewById(R.id.title);

        tabFrameLayout.initView(icon, iconAf, title);
        tabFrameLayout.setIconInfo(itemsBean.getBfColor(), itemsBean.getAfColor(), itemsBean.getBfStyle(), itemsBean.getAfStyle());

        title.setText(itemsBean.getTitle());

        Glide.with(this).load(itemsBean.getBfImg()).into(icon);
        Glide.with(this).load(itemsBean.getAfImg()).into(iconAf);

        updateBadgeView(tabFrameLayout, itemsBean.getBadge());

        tabFrameLayout.setOnClickListener(listener);
        tabFrameLayout.setSelected(isSelected);
        // Width 0 with weight 1 makes every tab share the bar's width equally.
        container.addView(tabFrameLayout, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, 1));
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Stores the badge in the view's tag so onPageSelected can pass it back to BadgeManager when
     * this tab is selected.
     */
    private void updateBadgeView(ViewGroup child, BadgeBean badge) {
        View redPoint = child.findViewById(R.id.red_point);
        TextView redPointNumber = child.findViewById(R.id.red_point_number);
        ImageView subscriptImg = child.findViewById(R.id.subscript_img);

        //存储起来,等到选中的时候恢复
        child.setTag(badge);
        updateBadge(redPoint, redPointNumber, subscriptImg, badge);

        child.requestLayout();
    }

    /**
     * Status 1 shows a plain dot, 2 shows the text as a number and 3 loads the text as an image
     * source. Any other status, including a null badge (status 0), hides all three views.
     * INVISIBLE keeps their space in the layout.
     */
    public void updateBadge(View indicator, TextView indicatorNumber, ImageView indicatorImg, BadgeBean badge) {
        int status = 0;
        String text = null;
        if (badge != null) {
            status = badge.getStatus();
            text = badge.getText();
        }
        switch (status) {
            case 1:
                indicator.setVisibility(View.VISIBLE);
                indicatorImg.setVisibility(View.INVISIBLE);
                indicatorNumber.setVisibility(View.INVISIBLE);
                break;
            case 2:
                indicatorImg.setVisibility(View.INVISIBLE);
                indicator.setVisibility(View.INVISIBLE);
                indicatorNumber.setVisibility(View.VISIBLE);
                indicatorNumber.setText(text);
                break;
            case 3:
                indicatorImg.setVisibility(View.VISIBLE);
                indicator.setVisibility(View.INVISIBLE);

                indicatorNumber.setVisibility(View.INVISIBLE);

                // Both callbacks return false, so Glide still places the result into the view
                // itself.
                Glide.with(this).load(text).listener(new RequestListener<Drawable>() {
                    @Override
                    public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                        return false;
                    }

                    @Override
                    public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                        // A loop count of -1 makes an animated GIF badge repeat forever.
                        if (resource instanceof GifDrawable) {
                            ((GifDrawable) resource).setLoopCount(-1);
                        }
                        return false;
                    }
                }).into(indicatorImg);

                break;
            default:
                indicator.setVisibility(View.INVISIBLE);
                indicatorNumber.setVisibility(View.INVISIBLE);
                indicatorImg.setVisibility(View.INVISIBLE);
                break;
        }
    }

    /**
     * Runs on the main thread and handles only results whose what is 0. showPopInfoList feeds
     * PopManager, jumpWhale opens the value through the main service's web-view skip, and any
     * other non-blank key is dispatched by its hash.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getObrarenWebMessage(KeyValueResult keyValueResult) {
        if(keyValueResult.getWhat() != 0){
            return;
        }
        KeyValue keyValue = keyValueResult.getData();
        String key = keyValue.getKey();
        String value = keyValue.getValue();
        if (key != null) {
            if(key.equals("showPopInfoList")){
                // A null or blank value is ignored.
                if (value != null && !TextUtils.isEmpty(value.trim())) {
                    try {
                        JSONArray array = new JSONArray(value);
                        List<PopInfo> popInfos = new ArrayList<>();
                        int length = array.length();
                        for (int i = 0; i < length; i++) {
                            // Each array element must be a JSON object. A missing id becomes 0 and
                            // a missing code becomes an empty string.
                            JSONObject jsonObject = (JSONObject) array.get(i);
                            int id = jsonObject.optInt("id");
                            String code = jsonObject.optString("code");
                            Action action = GsonUtil.fromJson(jsonObject.optString("action"),Action.class);
                            PopInfo popInfo = new PopInfo();
                            popInfo.setId(id);
                            popInfo.setCode(code);
                            popInfo.setAction(action);
                            popInfos.add(popInfo);
                        }
                        // The whole batch is added only after every element parses, so a
                        // JSONException drops all of them.
                        PopManager.getInstance().addPopInfos(popInfos);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    return;
                }
                return;
            } else if (key.equals("jumpWhale")) {
                ThreadUtils.runInUIThread(new Runnable() {
                    @Override
                    public void run() {
                        ((IMainService) ARouter.getInstance().build("/main/provider/MainService").navigation()).comSkipwithWebview(MainActivity.this, value, null);
                    }
                });
                return;
            } else if (key == null || TextUtils.isEmpty(key.trim())) {
                return;
            } else {
                final Message message = new Message();
                // Listeners registered through MessageBroadcaster receive the message under the
                // hash of the key, with the raw value as its payload.
                message.what = JsCallFormatter.hashOf(key);
                message.obj = value;
                MessageBroadcaster.getInstance().dispatch(message.what, message);
            }
        }
    }

}
