/*
 * Runs a Taobao authorization login screen and handles its result. Tapping the login text asks the
 * mall service to start the compatible login, with this activity as the callback. onSuccess then
 * fetches the Taobao user and hands it to the LoginViewModel. The view model's login-result
 * LiveData drives the observer built in onCreate. That observer broadcasts login_success, then
 * either routes to the phone-binding login screen or signals the gender dialog, and finishes the
 * activity. Each view, click, close and result is also reported to StatisticsManager, tagged with
 * forceLogin and the forced-association flag.
 */
package com.quavafen.account.main;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.Observer;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.quavafen.account.R;
import com.quavafen.account.databinding.ActivityTaoBaoAuthLoginBinding;
import com.quavafen.base.base.BaseActivity;
import com.quavafen.base.bean.AppConfigInfo;
import com.quavafen.base.bean.CasarLoginResult;
import com.quavafen.base.bean.ConfigBean;
import com.quavafen.base.bean.TaobaoUser;
import com.quavafen.base.bus.LiveDataBus;
import com.quavafen.base.callback.IGetTaobaoInfoListener;
import com.quavafen.base.callback.MallCallback;
import com.quavafen.base.provider.IMallService;
import com.quavafen.base.statistics.StatisticsManager;
import com.quavafen.base.utils.NativeJumpUtil;
import com.quavafen.base.utils.StatusBarUtil;
import com.quavafen.base.utils.ThreadUtils;
import com.quavafen.base.utils.ToastUtils;

@Route(path = "/account/TaoBaoLoginActivity")
public class TaoBaoAuthLoginActivity extends BaseActivity implements MallCallback {

    ActivityTaoBaoAuthLoginBinding binding;

    /**
     * Chooses, after a non-null login result, between routing to phone binding and signalling the
     * gender dialog. It is also reported in the view statistics.
     */
    private boolean needBindPhone;

    LoginViewModel model;
    Observer<CasarLoginResult> loginResultObserver;

    private ConfigBean configBean;

    @Autowired
    IMallService service;

    /**
     * Read from the app config's switch block in onCreate. It stays false when the config or its
     * switch block is absent, and it is forwarded as forceLoginPhone to the phone-binding screen.
     */
    private boolean constraintAssociate;//强制关联

    /**
     * Filled by inject from the intent extra of the same name. When true, back presses are logged
     * but ignored.
     */
    @Autowired
    boolean forceLogin;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Injection must come before anything reads service or forceLogin, because the click
        // handler and every statistics call use them.
        ARouter.getInstance().inject(this);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_tao_bao_auth_login);
        // This view model supplies the login-result LiveData observed at the end of onCreate, and
        // it receives the Taobao user in onSuccess.
        model = LoginActivity.obtainViewModel(this);

        StatusBarUtil.setTranslate(this, false);
        configBean = AppConfigInfo.getIntance().getConfig();
        if (configBean != null && configBean.getConfig_switch() != null) {
            constraintAssociate = configBean.getConfig_switch().isConstraint_associate();
        }
        binding.tvLogin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (service != null) {
                    // This activity is passed both as context and as the MallCallback, so the
                    // outcome comes back through onSuccess or onFailure below.
                    service.gotoCompatLogin(3, TaoBaoAuthLoginActivity.this, TaoBaoAuthLoginActivity.this, false);
                }
                // forceLogin is sent as 1.0 or 0.0 in the numeric slot, while the association flag
                // is sent as the string "1" or "0".
                StatisticsManager.get().doStatistics("click", "to_register",
                        "register_taobao", forceLogin ? 1.0 : 0.0, constraintAssociate ? "1" : "0",
                        null, null, null, null, null, "1");
            }
        });

        binding.tvGoProtocol.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NativeJumpUtil.jumpProtocalPage();
            }
        });

        loginResultObserver = new Observer<CasarLoginResult>() {
            @Override
            public void onChanged(@Nullable CasarLoginResult casarLoginResult) {
                handleLoginResult(casarLoginResult);
            }

            public void handleLoginResult(@Nullable CasarLoginResult casarLoginResult) {
                if(casarLoginResult  == null){
                    return;
                }

                if(casarLoginResult  == null){
                    return;
                }

                // Sent for every non-null result, before either branch below runs.
                postLoginSuccessMsg();

                if (needBindPhone) {
                    // The phone-binding route carries constraintAssociate as forceLoginPhone, the
                    // current forceLogin, and entryType register_bindphone.
                    ThreadUtils.runInUIThread(new Runnable() {
                        @Override
                        public void run() {
                            ARouter.getInstance()
                                    .build("/account/LoginActivity")
                                    .withBoolean("forceLoginPhone", constraintAssociate)
                                    .withBoolean("forceLogin", forceLogin)
                                    .withString("entryType", "register_bindphone")
                                    .withTransition(R.anim.enter_anim, R.anim.exit_anim)
                                    .navigation();
                        }
                    });
                } else {
                    // setValue delivers synchronously and needs the main thread. LiveData observer
                    // callbacks already run there.
                    LiveDataBus.get().with("show_gender_dialog").setValue(null);
                }
                // Reached on both branches once a non-null result arrives.
                finish();
            }
        };

        doStaticsView();

        // This activity is the lifecycle owner, so results arrive only while it is at least
        // started, and the observer is dropped on destroy.
        model.getLoginResultMutableLiveData().observe(this, loginResultObserver);
    }

    private void doStaticsView() {
        StatisticsManager.get().doStatistics("view", null,
                "register_taobao", forceLogin ? 1.0 : 0.0,
                needBindPhone ? "1" : "0",
                constraintAssociate ? "1" : "0", null, null, null, null, "1");
    }

    @Override
    public void onSuccess() {
        // A provider lookup is made here instead of using the injected service field. Only
        // getUser's success path is handled, and the user is forwarded only if model is set.
        ARouter.getInstance().navigation(IMallService.class).getUser(new IGetTaobaoInfoListener() {
            @Override
            public void onSuccess(TaobaoUser user) {
                if (model != null) {
                    model.taobaoLoginWay(user);
                }
            }
        });
        // Logs a register_results view with "1" as the outcome. onFailure logs the same event with
        // "0" and the error message.
        StatisticsManager.get().doStatistics("view", "0",
                "register_results", forceLogin ? 1.0 : 0.0,
                constraintAssociate ? "1" : "0",
                "1", null, null, null, null, "1");
    }

    @Override
    public void onBackPressed() {
        StatisticsManager.get().doStatistics("click", "to_close",
                "register_taobao", forceLogin ? 1.0 : 0.0, constraintAssociate ? "1" : "0",
                null, null, null, null, null, "1");
        // With forceLogin true, the close is logged but the press is swallowed, so the screen
        // stays open.
        if (forceLogin) {
            return;
        }
        super.onBackPressed();
        // The gender-dialog signal goes out only after a real close, never when the press is
        // swallowed.
        LiveDataBus.get().with("show_gender_dialog").setValue(null);
    }

    private void postLoginSuccessMsg() {
        LiveDataBus.get().with("login_success").postValue(null);
    }

    @Override
    public void onFailure(int code, String msg) {
        // The toast is the same for every code. msg only goes into the statistics event.
        ToastUtils.showSingleToast(getApplicationContext(), "哎呀～淘宝授权失败");
        StatisticsManager.get().doStatistics("view", "0",
                "register_results", forceLogin ? 1.0 : 0.0, constraintAssociate ? "1" : "0",
                "0", null, null, null, msg, "1");
    }

}
