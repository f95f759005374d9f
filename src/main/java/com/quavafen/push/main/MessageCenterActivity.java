/*
 * Shows the stored push messages in a list and routes taps on them to other screens. onCreate
 * registers with EventBus, binds the layout to a MessageCenterViewModel and sets this activity as
 * the view model's item listener, then builds the views and observes the view model's LiveData.
 * Each non-empty list it posts replaces mList and goes to the adapter. A tap parses the item's
 * response parameters as JSON, checks login and WeChat authorization, and then navigates through
 * ARouter. A long press opens a delete dialog that drops the item from the list and deletes it
 * from the database on a pool thread.
 */
package com.quavafen.push.main;

import android.graphics.Color;
import android.graphics.Rect;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.igexin.sdk.PushManager;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.quavafen.base.base.BaseActivity;
import com.quavafen.base.base.adapter.MultiTypeAsyncAdapter;
import com.quavafen.base.bean.Action;
import com.quavafen.base.bus.LiveDataBus;
import com.quavafen.base.callback.MallCallback;
import com.quavafen.base.provider.IMallService;
import com.quavafen.base.utils.ARouterUtils;
import com.quavafen.base.utils.GsonUtil;
import com.quavafen.base.utils.WxAuthLoginHelper;
import com.quavafen.push.R;
import com.quavafen.push.bean.MessageListItem;
import com.quavafen.push.database.AccountDatabaseManager;
import com.quavafen.push.databinding.ActivityMessageCenterBinding;

import app.push.ItemClickListener;
import app.logging.Logger;
import events.MessageEvent;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONObject;

@Route(path = "/push/MessageCenterActivity")
public class MessageCenterActivity extends BaseActivity implements ItemClickListener {

    private ActivityMessageCenterBinding mViewBinding;
    private MessageCenterViewModel mViewModel;
    private MultiTypeAsyncAdapter mAdapter;
    /**
     * Vertical spacing in pixels, read once in onInitView and used by the item decoration.
     */
    private int mRvPadding;
    /**
     * Backing list for the adapter: it is cleared and refilled on each load and loses items on
     * delete, and the decoration compares positions against its size.
     */
    private List<MultiTypeAsyncAdapter.IItem> mList = new ArrayList<>();
    /**
     * Created on the first long press and reused after that, with a new click listener set each
     * time.
     */
    private MessageDeleteDialog deleteDialog;
    /**
     * Taken from the account service in onCreate and then kept in step by the login_success and
     * logout_success bus events; onClickItem reads it for items that need login.
     */
    private boolean isLogin;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EventBus.getDefault().register(this);
        mViewBinding = DataBindingUtil.setContentView(this, R.layout.activity_message_center);
        mViewModel = new MessageCenterViewModel(getApplication(), null);
        mViewBinding.setItem(mViewModel);
        // Must be set before onInitData starts loading, because the view model passes this
        // listener into every MessageListItem it builds.
        mViewModel.listener = this;
        isLogin = ARouterUtils.newAccountService().isNewHavedLogin();
        onInitView();
        onInitData();
        //打印个推clientId
        Logger.log("getui", PushManager.getInstance().getClientid(getApplicationContext()));
        LiveDataBus.get().with("login_success").observe(this, new Observer<Object>() {
            @Override
            public void onChanged(@Nullable Object object) {
                isLogin = true;
            }
        });
        LiveDataBus.get().with("logout_success").observe(this, new Observer<Object>() {
            @Override
            public void onChanged(@Nullable Object object) {
                isLogin = false;
            }
        });
    }

    @Override
    protected void onInitView() {
        mViewBinding.toolbar.setTitle("通知消息");
        mViewBinding.toolbar.setBackgroundColor(Color.WHITE);
        mViewBinding.toolbar.setTitleCenter();
        mViewBinding.toolbar.setBackButtonOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                finish();
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
        mRvPadding = (int) getResources().getDimension(R.dimen.dimen_18dp);
        //没有数据页面
        setupNoDataView(mViewBinding.sdhEmptyView, 3, null);
        //Loading状态
        showLoading();
        // Both diff checks return false, so the diff treats every old item as removed and every
        // new one as inserted, and all rows are rebound on each setData.
        mAdapter = new MultiTypeAsyncAdapter(new DiffUtil.ItemCallback() {
            @Override
            public boolean areItemsTheSame(@NonNull Object oldItem, @NonNull Object newItem) {
                return isSameItemInstance((MultiTypeAsyncAdapter.IItem) oldItem, (MultiTypeAsyncAdapter.IItem) newItem);
            }

            @Override
            public boolean areContentsTheSame(@NonNull Object oldItem, @NonNull  Object newItem) {
                return isSameItemContent((MultiTypeAsyncAdapter.IItem) oldItem, (MultiTypeAsyncAdapter.IItem) newItem);
            }

            public boolean isSameItemInstance(MultiTypeAsyncAdapter.IItem oldItem, MultiTypeAsyncAdapter.IItem newItem) {
                return false;
            }

            public boolean isSameItemContent(MultiTypeAsyncAdapter.IItem oldItem, MultiTypeAsyncAdapter.IItem newItem) {
                return false;
            }

        });
        mViewBinding.sdhMessageRv.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        mViewBinding.sdhMessageRv.setAdapter(mAdapter);
        // With no item animator, the inserts and removals from the diff appear at once.
        mViewBinding.sdhMessageRv.setItemAnimator(null);
        mViewBinding.sdhMessageRv.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                super.getItemOffsets(outRect, view, parent, state);
                // Every row gets mRvPadding above it, and the row at the last index of mList also
                // gets it below. With three items, positions 0 and 1 get top spacing only, and
                // position 2 gets both.
                if (parent.getChildAdapterPosition(view) == mList.size() - 1) {
                    outRect.top = mRvPadding;
                    outRect.bottom = mRvPadding;
                } else {
                    outRect.top = mRvPadding;
                }
            }
        });
    }

    @Override
    protected void onInitData() {
        mViewModel.getMessageLiveData().observe(this, new Observer() {
            @Override
            public void onChanged(@Nullable Object list) {
                renderMessages((List<MultiTypeAsyncAdapter.IItem>) list);
            }

            public void renderMessages(@Nullable List<MultiTypeAsyncAdapter.IItem> list) {
                // obtainMessageItem sets an empty list before the loaded one arrives, so a reload
                // can briefly show the empty view. On an empty list mList and the adapter keep
                // their old contents.
                if (list.isEmpty()) { // 无数据
                    showEmpty();
                    mViewBinding.sdhEmptyView.getErrorTip().setText("啊哦，消息是空的哦～");
                } else {
                    onLoadingComplete();
                    if (!mList.isEmpty()) {
                        mList.clear();
                    }
                    mList.addAll(list);
                    mAdapter.setData(mList);
                }
            }
        });
        // obtainMessageItem uses the LiveData field without creating it, so the getMessageLiveData
        // call above has to run first.
        mViewModel.obtainMessageItem();
    }

    @Override
    public void onClickItem(MultiTypeAsyncAdapter.IItem item) {
        // Items that are not MessageListItem are ignored. Any exception from parsing or navigating
        // is caught and shows toastNoFun, as for response parameters that are not a JSON object.
        if (item instanceof MessageListItem) {
            String responseParams = ((MessageListItem) item).getResponseParams();
            try {
                JSONObject jsonObject = new JSONObject(responseParams);
                // optBoolean gives false when must_login is missing, so such items skip the login
                // check and navigate directly.
                if (jsonObject.optBoolean("must_login")) {
                    if (isLogin) {
                        comSkip(responseParams, jsonObject);
                    } else {
                        ((IMallService) ARouter.getInstance()
                                .build("/mall/provider/MallService").navigation())
                                .gotoCompatLogin(2, this, new MallCallback() {
                                    @Override
                                    public void onSuccess() {
                                    }

                                    @Override
                                    public void onFailure(int code, String errorMessage) {
                                    }
                                }, true);
                    }
                } else {
                    comSkip(responseParams, jsonObject);
                }
            } catch (Exception e) {
                e.printStackTrace();
                toastNoFun();
            }
        }
    }

    private void comSkip(String responseParams, JSONObject jsonObject) {
        // Task 5 is submitted on every call, even when WeChat authorization starts instead of
        // navigation.
        ARouterUtils.newAdverService().submitTask(5);
        boolean must_wxauth = jsonObject.optBoolean("must_wechat_auth");
        //需要微信授权
        String unionId = ARouterUtils.newAccountService().getUnionid();
        // Authorization is needed only when must_wechat_auth is true and no union id is stored. In
        // that case WeChat login starts and nothing is navigated to.
        if (must_wxauth && TextUtils.isEmpty(unionId)) {
            new WxAuthLoginHelper().gotoWeiXin();
        } else {
            if (!TextUtils.isEmpty(responseParams)) {
                // The same JSON is parsed again into an Action. A launch containing go_to_tab
                // opens the main activity on the tab named by the second launch field. Any other
                // launch is used as the route itself, with the raw JSON passed as the action
                // extra.
                Action action = GsonUtil.fromJson(responseParams, Action.class);
                if (action.getLaunch().contains("go_to_tab")) {
                    String secondLaunch = action.getSecondLaunch();
                    ARouter.getInstance().build(Uri.parse("/main/MainActivity")).withString("tabName", secondLaunch).navigation();
                } else {
                    ARouter.getInstance().build(Uri.parse(action.getLaunch())).withString("action", responseParams).navigation();
                }
            } else {
                toastNoFun();
            }
        }
    }

    @Override
    public boolean onLongClickItem(MultiTypeAsyncAdapter.IItem selected) {
        if (deleteDialog == null) {
            deleteDialog = new MessageDeleteDialog();
        }
        // A new listener is set on each long press so that it captures the item just selected. The
        // dialog hands it to its delete button when it builds its view.
        deleteDialog.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                if (selected instanceof MessageListItem) {
                    final long messageId = ((MessageListItem) selected).getMessageId();
                    // The row leaves the list at once, and the delete by message id runs later on
                    // AsyncTask's pool, so the main thread does not wait on the database.
                    mList.remove(selected);
                    mAdapter.setData(mList);
                    deleteDialog.dismiss();
                    AsyncTask.THREAD_POOL_EXECUTOR.execute(new Runnable() {
                        @Override
                        public void run() {
                            AccountDatabaseManager.getInstance(getApplicationContext())
                                    .getMessageInfoDao().deleteById(messageId);
                        }
                    });
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
        deleteDialog.show(getSupportFragmentManager(), "messageDelete");
        return true;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void handlePushEvent(MessageEvent event) {
        if (event == null) {
            return;
        }
        if (event.getWhat() == 4) {//接收到消息刷新通知列表
            if (mViewModel != null) {
                mViewModel.obtainMessageItem();
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregistering and releasing the database share one try block, so an exception from
        // unregister skips the release.
        try {
            EventBus.getDefault().unregister(this);
            AccountDatabaseManager.getInstance(getApplicationContext()).release();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
