/*
 * Loads the tab exportation through CaesarApi on an io scheduler, handles the answer on the main
 * thread and turns each item into a page fragment. Native launches become ARouter routes or
 * reflectively built classes with the query as string arguments; other launches become the web
 * fragment unless they only jump elsewhere. begin, the loading flag and the request handle keep at
 * most one request alive, and a null LiveData value stands for failure. loadingError is cleared at
 * each load start and set only through onLoadingError.
 */
package com.quavafen.link.main.viewholder;

import android.app.Application;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.databinding.ObservableBoolean;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.launcher.ARouter;
import com.quavafen.base.consts.IConst;
import com.quavafen.base.net.CustomResponse2;
import com.quavafen.base.net.NetWorkManager;
import com.quavafen.base.utils.GsonUtil;
import com.quavafen.link.main.bean.MainTab4Caesar;
import com.quavafen.link.main.bean.MainTabBeanList;

import app.api.CaesarApi;
import app.logging.Logger;
import app.rxschedulers.RxSchedulers;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;

/**
 * View model of the main screen (bound as "viewmodel" in activity_main): loads the tab exportation
 * from the backend and delivers one page fragment per tab. A failed load is shown through
 * {@link #loadingError}, which the layout binds to the no-data view.
 */
public class MainViewHolder extends AndroidViewModel {
    /** Argument names of the web tab page (the fragment at "/web/webFragmentPage"). */
    private static final String WEB_PAGE = "/web/webFragmentPage";
    /**
     * Argument key under which the whole LaunchParamsBean is passed as JSON.
     */
    private static final String WEB_PARAM = "param";
    private static final String WEB_FROM_PRODUCT = "from_product";
    /**
     * Sent as "from_product" with every web tab page.
     */
    private static final int FROM_PRODUCT_SDH = 2;

    /**
     * Bound by activity_main to the no-data view; each load clears it, and only onLoadingError
     * sets it.
     */
    public final ObservableBoolean loadingError = new ObservableBoolean(false);

    /**
     * Null before the first answer and after any failure; an answer with items always yields a
     * non-null list, even when empty.
     */
    private final MutableLiveData<MainTabBeanList> tabs = new MutableLiveData<>();
    /**
     * True from load until onNext or onError; a disposed request runs neither, so the flag stays
     * true until the next load.
     */
    private boolean loading;
    /**
     * Handle of the latest request, set in onSubscribe; it is disposed on reload and in onCleared.
     */
    private Disposable request;

    public MainViewHolder(@NonNull Application application) {
        super(application);
    }

    /**
     * Loads the tabs unless they are loaded or loading already (force loads again). The same
     * LiveData is returned each time; it receives null when the load fails.
     */
    public LiveData<MainTabBeanList> begin(boolean force) {
        // The first begin(false) finds loading false and no value, so it loads; a second call
        // while that request runs only returns tabs. After a failure the value is null again, so
        // begin(false) retries; after success it returns the held value. begin(true) always
        // restarts, cancelling the running request.
        if (force || (!loading && tabs.getValue() == null)) {
            load();
        }
        return tabs;
    }

    public void onLoadingError() {
        loadingError.set(true);
    }

    /** Index of the tab titled tabName, or -1. */
    public int indexTab(List<MainTab4Caesar.ItemsBean> items, String tabName) {
        // The first match wins, so with duplicate titles the later tabs are never found; a null
        // list or name gives -1.
        if (items != null && tabName != null) {
            for (int i = 0; i < items.size(); i++) {
                if (tabName.equals(items.get(i).getTitle())) {
                    return i;
                }
            }
        }
        return -1;
    }

    /** Index of the tab with the given id, or -1. */
    public int indexTab4Bear(List<MainTab4Caesar.ItemsBean> items, int id) {
        if (items != null) {
            for (int i = 0; i < items.size(); i++) {
                // Items without an id compare as 0, so indexTab4Bear(items, 0) finds the first of
                // them.
                if (items.get(i).getId() == id) {
                    return i;
                }
            }
        }
        return -1;
    }

    private void load() {
        if (request != null) {
            // Disposing keeps a slow earlier answer from replacing the list of the newer request.
            request.dispose();
        }
        loading = true;
        // Hides the no-data view through the binding while the new request runs.
        loadingError.set(false);
        // The request runs on the io scheduler and its answer on the main thread, which setValue
        // on MutableLiveData requires.
        NetWorkManager.getInstance().getRetrofit().create(CaesarApi.class).getTabConfig()
                .subscribeOn(RxSchedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<CustomResponse2<MainTab4Caesar>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        // Called during subscribe, before any answer, so this load's own request
                        // is the one stored.
                        request = d;
                    }

                    @Override
                    public void onNext(CustomResponse2<MainTab4Caesar> response) {
                        loading = false;
                        // A response that does not report success counts the same as missing data.
                        MainTab4Caesar data = response.isSuccess() ? response.getData() : null;
                        // Null data or null items set null; otherwise every item gets a page.
                        tabs.setValue(data == null || data.getItems() == null ? null : pagesOf(data.getItems()));
                    }

                    @Override
                    public void onError(Throwable e) {
                        loading = false;
                        Logger.e("main", "tab config: " + e);
                        // Observers see null, as for an unsuccessful answer; loadingError is not
                        // changed here.
                        tabs.setValue(null);
                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }

    private MainTabBeanList pagesOf(List<MainTab4Caesar.ItemsBean> items) {
        ArrayList<Fragment> pages = new ArrayList<>();
        for (MainTab4Caesar.ItemsBean item : items) {
            Fragment page = null;
            MainTab4Caesar.ItemsBean.ActionBean action = item.getAction();
            if (action != null) {
                // The constant comes first, so a null launchType counts as not native and goes to
                // the web branch.
                if (IConst.LAUNCH_TYPE.LAUNCHTYPE_NATIVE.equals(action.getLaunchType())) {
                    page = nativePage(action.getLaunch());
                } else if (!Boolean.TRUE.equals(action.getJumpToOther())) {
                    page = webPage(action);
                }
            }
            // A tab whose page can't be had (or that only opens elsewhere) keeps an empty page, so
            // pages and tabs stay index for index.
            pages.add(page != null ? page : new Fragment());
        }
        return new MainTabBeanList(pages, items);
    }

    private Fragment webPage(MainTab4Caesar.ItemsBean.ActionBean action) {
        MainTab4Caesar.ItemsBean.ActionBean.LaunchParamsBean params =
                action.getLaunchParams() != null ? action.getLaunchParams() : action.getParam();
        if (params == null || TextUtils.isEmpty(params.getHtmlUrl())) {
            return null;
        }
        // The whole params object is passed as JSON. Without a context, navigation returns the
        // route's target instance instead of starting anything; anything that is not a Fragment,
        // null included, gives null.
        Object page = ARouter.getInstance().build(WEB_PAGE)
                .withString(WEB_PARAM, GsonUtil.toJson(params))
                .withInt(WEB_FROM_PRODUCT, FROM_PRODUCT_SDH)
                .navigation();
        return page instanceof Fragment ? (Fragment) page : null;
    }

    /** launch: "/group/path?k=v" (an ARouter fragment route) or "a.b.SomeFragment?k=v". */
    private Fragment nativePage(String launch) {
        if (TextUtils.isEmpty(launch)) {
            return null;
        }
        // Example: "/shop/home?id=7&tab=a" gives args id "7" and tab "a" and target "/shop/home";
        // "a.b.SomeFragment?k=v" gives k "v" and target "a.b.SomeFragment".
        Uri uri = Uri.parse(launch);
        Bundle args = new Bundle();
        for (String key : uri.getQueryParameterNames()) {
            // Every value goes in as a string, so the page must parse numbers itself.
            args.putString(key, uri.getQueryParameter(key));
        }
        // Cuts at the first '?'; the query has already gone into args.
        String target = launch.contains("?") ? launch.substring(0, launch.indexOf('?')) : launch;
        try {
            if (target.startsWith("/")) {
                Postcard postcard = ARouter.getInstance().build(target);
                // The arguments travel in the postcard extras, which ARouter gives the fragment as
                // its arguments.
                postcard.getExtras().putAll(args);
                Object page = postcard.navigation();
                return page instanceof Fragment ? (Fragment) page : null;
            }
            // Needs a public no-argument constructor; an unknown class, or one that is not a
            // Fragment and fails the cast, ends in the catch.
            Fragment page = (Fragment) Class.forName(target).getConstructor().newInstance();
            page.setArguments(args);
            return page;
        } catch (Exception e) {
            // Any failure gives null, so the tab keeps an empty placeholder page.
            Logger.e("main", "no page " + launch + ": " + e);
            return null;
        }
    }

    @Override
    protected void onCleared() {
        if (request != null) {
            // Stops the request so no answer reaches tabs after the view model is gone.
            request.dispose();
        }
    }
}
