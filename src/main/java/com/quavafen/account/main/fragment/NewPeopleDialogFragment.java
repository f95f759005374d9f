/*
 * Shows a non-cancelable new-user login dialog, reached by its ARouter path, whose login button
 * starts the mall service's compat login with this fragment as the MallCallback. onCreate injects
 * forceLogin from the arguments. onCreateView wires the views and calls initConfig, which reads
 * the config flags, loads optional background images and subscribes to the view model's login
 * result and to a bus event that closes the dialog. A successful callback fetches the Taobao user
 * and hands it to the view model. A non-null login result then posts login_success, requests the
 * bind-phone or gender dialog, and dismisses.
 */
package com.quavafen.account.main.fragment;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.lifecycle.Observer;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.quavafen.account.R;
import com.quavafen.account.main.LoginActivity;
import com.quavafen.account.main.LoginViewModel;
import com.quavafen.base.bean.AppConfigInfo;
import com.quavafen.base.bean.CasarLoginResult;
import com.quavafen.base.bean.ConfigBean;
import com.quavafen.base.bean.TaobaoUser;
import com.quavafen.base.bus.LiveDataBus;
import com.quavafen.base.callback.IGetTaobaoInfoListener;
import com.quavafen.base.callback.MallCallback;
import com.quavafen.base.provider.IMallService;
import com.quavafen.base.statistics.StatisticsManager;
import com.bumptech.glide.Glide;
import com.quavafen.base.utils.NativeJumpUtil;
import com.quavafen.base.utils.ToastUtils;

import java.util.Objects;

@Route(path = "/account/NewPeopleAuthFragment")
public class NewPeopleDialogFragment extends DialogFragment implements View.OnClickListener, MallCallback {
    /**
     * Obtained from the host activity in onCreateView; both the login-result observer and the
     * Taobao user handoff go through it.
     */
    LoginViewModel model;
    /**
     * Read by the login observer together with isNeedServeBindPhone to pick the follow-up dialog,
     * and reported in the view event.
     */
    private boolean needBindPhone;
    /**
     * Copied from the config switch in initConfig; stays false when the config or its switch is
     * missing.
     */
    private boolean isNeedServeBindPhone;
    private ImageView loginBtn;
    private ImageView loginBg;
    /**
     * Filled by ARouter.inject from the "forceLogin" argument. When true, the close button is
     * hidden, so within this class the dialog then closes only through a login result, a failure
     * or the close bus event.
     */
    @Autowired
    public boolean forceLogin;
    private TextView closeBtn;
    /**
     * Resolved by path on the first login tap and reused on later taps.
     */
    IMallService service;
    private ConfigBean configBean;
    /**
     * Defaults to false, is set from config, and is sent as "1" or "0" with every statistics event
     * this class logs.
     */
    private boolean constraintAssociate;

    Observer<CasarLoginResult> loginResultObserver;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Has to run before onCreateView reads forceLogin, because this call is what fills that
        // field.
        ARouter.getInstance().inject(this);
    }


    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        // Runs after onCreateView, when the dialog's window exists, so the window animation style
        // can be applied.
        super.onActivityCreated(savedInstanceState);
        initWindow();
    }

    private void initWindow() {
        getDialog().getWindow().setWindowAnimations(R.style.dialogGuildAnim);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.tao_bao_new_fragment_layout, container, true);
        loginBg = v.findViewById(R.id.new_people_bg_iv);
        loginBtn = v.findViewById(R.id.tv_login);
        closeBtn = v.findViewById(R.id.iv_close);
        TextView userAgreen = v.findViewById(R.id.new_people_user_agreen);
        TextView userPriva = v.findViewById(R.id.new_private_agreen);
        userAgreen.setOnClickListener(this);
        userPriva.setOnClickListener(this);
        // requireNonNull throws if the fragment has no activity at this point, so the dialog must
        // be attached when its view is created.
        model = LoginActivity.obtainViewModel(Objects.requireNonNull(getActivity()));
        loginBtn.setOnClickListener(this);
        closeBtn.setOnClickListener(this);
        // Replaces the default dialog window background with a transparent one.
        if (getDialog().getWindow() != null) getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // Back presses and outside touches no longer dismiss; dismissal goes through the close
        // button, the login callbacks or the bus event.
        setCancelable(false);
        // initConfig uses model and closeBtn, so it has to follow the lookups above.
        initConfig();
        // Runs after initConfig so that the logged constraintAssociate reflects the config.
        doStaticsView();
        return v;
    }

    private void initConfig() {
        configBean = AppConfigInfo.getIntance().getConfig();
        if(configBean != null && configBean.getConfig_switch() != null) {
            constraintAssociate = configBean.getConfig_switch().isConstraint_associate();
            isNeedServeBindPhone = configBean.getConfig_switch().isNewPeopleNeedBind();
        }
        // Called for each new login result while the fragment is at least started.
        loginResultObserver = new Observer<CasarLoginResult>() {
            @Override
            public void onChanged(@Nullable CasarLoginResult casarLoginResult) {
                handleLoginSuccess(casarLoginResult);
            }
            public void handleLoginSuccess(@Nullable CasarLoginResult casarLoginResult) {
                if (casarLoginResult == null) {
                    return;
                }
                if (casarLoginResult == null) {
                    return;
                }
                // postValue hands login_success to the main thread asynchronously, while the
                // dialog request below uses setValue and dispatches immediately on the current
                // main-thread call.
                postLoginSuccessMsg();
                // The bind-phone dialog is requested only when both the local flag and the config
                // flag are true; every other combination requests the gender dialog.
                if (needBindPhone && isNeedServeBindPhone) {
                    LiveDataBus.get().with("show_bind_phone_dialog").setValue(null);
                } else {
                    LiveDataBus.get().with("show_gender_dialog").setValue(null);
                }
                dismissAllowingStateLoss();
            }
        };
        // Bound to this fragment's lifecycle, so the observer stops receiving results once the
        // fragment is destroyed.
        model.getLoginResultMutableLiveData().observe(this, loginResultObserver);
        closeBtn.setVisibility(forceLogin ? View.GONE : View.VISIBLE);
        // Any value sent on close_tao_bao_auth_dialog closes this dialog, whatever the value is.
        LiveDataBus.get().with("close_tao_bao_auth_dialog").observe(this, new Observer<Object>() {
            @Override
            public void onChanged(@Nullable Object o) {
                dismissAllowingStateLoss();
            }
        });
        // Each image is replaced only when its URL is non-empty; otherwise the drawable from the
        // layout stays.
        if(configBean != null && configBean.getUrls() != null) {
             String newPeopleBg = configBean.getUrls().getNewPeopleBg();
             String newPeopleBtnBg = configBean.getUrls().getNewPeopleBtnBg();
            if (!TextUtils.isEmpty(newPeopleBg)) {
                Glide.with(NewPeopleDialogFragment.this)
                        .load(newPeopleBg)
                        .into(loginBg);
            }
            if (!TextUtils.isEmpty(newPeopleBtnBg)) {
                Glide.with(NewPeopleDialogFragment.this)
                        .load(newPeopleBtnBg)
                        .into(loginBtn);
            }
        }
    }

    private void doStaticsView() {

        // forceLogin is sent as 1.0 or 0.0 and the flags as "1" or "0".
        StatisticsManager.get().doStatistics("view", null,
                "register_taobao",
                forceLogin ? 1.0 : 0.0,
                needBindPhone ? "1":"0",
                constraintAssociate ? "1":"0",
                null,null,null,null,"0");
    }

    private void postLoginSuccessMsg() {
        LiveDataBus.get().with("login_success").postValue(null);
    }

    @Override
    public void onFailure(int code, String msg) {
        ToastUtils.showSingleToast(getContext(), "哎呀～淘宝授权失败");
        StatisticsManager.get().doStatistics(
                "view",
                "0",
                "register_results",
                forceLogin ? 1.0 : 0.0,
                constraintAssociate ? "1":"0",
                "0",
                null,null,null,msg,"0"
        );
        // dismissAllowingStateLoss does not throw if the callback arrives after the fragment's
        // state was saved.
        dismissAllowingStateLoss();
    }

    @Override
    public void onSuccess() {
        // The dialog stays open here; it closes once the login observer sees a non-null result. If
        // model is null, the user is not handed on.
        ARouter.getInstance().navigation(IMallService.class).getUser(new IGetTaobaoInfoListener() {
            @Override
            public void onSuccess(TaobaoUser taobaoUser) {
                if(model!=null){
                    model.taobaoLoginWay(taobaoUser);
                }
            }
        });
        StatisticsManager.get().doStatistics(
                "view",
                "0",
                "register_results",
                forceLogin ? 1.0 : 0.0,
                constraintAssociate ? "1":"0",
                "1",
                null,null,null,null,"0"
        );
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        // Passing this as the MallCallback routes the outcome back to onSuccess or onFailure.
        if (id == R.id.tv_login) {
            if(service == null) {
                // If navigation returns null, the tap does nothing and the next tap tries the
                // lookup again.
                service = (IMallService) ARouter.getInstance().build("/mall/provider/MallService").navigation();
            }
            if (service != null) {
                service.gotoCompatLogin(3, getActivity(), this, false);
            }
        } else if (id == R.id.iv_close) {
            dismissAllowingStateLoss();
        } else if(id == R.id.new_people_user_agreen) {
            NativeJumpUtil.jumpProtocalPage();
            // Only the user-agreement link is logged; the privacy link just navigates.
            StatisticsManager.get().doStatistics("click", "agreement",
                    "register_taobao",
                    forceLogin ? 1.0 : 0.0,
                    constraintAssociate ? "1":"0",
                    null,
                    null,null,null,null,"1");
        } else if (id == R.id.new_private_agreen) {
            NativeJumpUtil.jumpPrivatePage();
        }
    }
}
