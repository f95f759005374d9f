/*
 * Shows a non-cancelable Taobao authorization dialog whose login button starts the mall service's
 * compat login, with the dialog itself as the MallCallback. ARouter injection in onCreate supplies
 * forceLogin and the IMallService provider. onCreateView wires the views and calls initConfig,
 * which subscribes to the view model's login result and to a bus event that closes the dialog. A
 * successful callback fetches the Taobao user for the view model, and a non-null login result
 * posts login_success, requests the bind-phone or gender dialog, and dismisses. Statistics are
 * sent on view, on a login tap and on each login outcome.
 */
package com.quavafen.account.main.fragment;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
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
import com.quavafen.base.utils.ToastUtils;

import java.util.Objects;

@Route(path = "/account/TaoBaoAuthFragment")
public class TaoBaoAuthDialogFragment extends DialogFragment implements View.OnClickListener, MallCallback {
    LoginViewModel model;
    private boolean needBindPhone;
    private TextView loginBtn;
    @Autowired
    public boolean forceLogin;
    private ImageView closeBtn;
    @Autowired
    IMallService service;
    private ConfigBean configBean;
    private boolean constraintAssociate;

    Observer<CasarLoginResult> loginResultObserver;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must come before onCreateView, which reads forceLogin, and before onClick, which uses
        // service.
        ARouter.getInstance().inject(this);
    }


    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.tao_bao_auth_fragment_layout, container, true);
        loginBtn = v.findViewById(R.id.tv_login);
        closeBtn = v.findViewById(R.id.iv_close);
        // requireNonNull throws if the fragment has no activity when its view is created.
        model = LoginActivity.obtainViewModel(Objects.requireNonNull(getActivity()));
        loginBtn.setOnClickListener(this);
        closeBtn.setOnClickListener(this);
        if (getDialog().getWindow() != null) getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // Back presses and outside touches no longer dismiss the dialog; when forceLogin also
        // hides the close button, only the login flow or the bus event can close it.
        setCancelable(false);
        // initConfig uses model and closeBtn, so it must follow the lookups above; doStaticsView
        // then logs the config-derived flag.
        initConfig();
        doStaticsView();

        return v;
    }

    private void initConfig() {
        configBean = AppConfigInfo.getIntance().getConfig();
        // Without a config or its switch, constraintAssociate stays false.
        if(configBean != null && configBean.getConfig_switch() != null)
        constraintAssociate = configBean.getConfig_switch().isConstraint_associate();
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
                postLoginSuccessMsg();
                // Here the choice depends on needBindPhone alone, with no config switch involved.
                if (needBindPhone) {
                    LiveDataBus.get().with("show_bind_phone_dialog").setValue(null);
                } else {
                    LiveDataBus.get().with("show_gender_dialog").setValue(null);
                }
                dismissAllowingStateLoss();
            }
        };
        // Bound to this fragment's lifecycle, so results stop arriving once the fragment is
        // destroyed.
        model.getLoginResultMutableLiveData().observe(this, loginResultObserver);

        closeBtn.setVisibility(forceLogin ? View.GONE : View.VISIBLE);
        // Any value sent on close_tao_bao_auth_dialog closes this dialog.
        LiveDataBus.get().with("close_tao_bao_auth_dialog").observe(this, new Observer<Object>() {
            @Override
            public void onChanged(@Nullable Object o) {
                dismissAllowingStateLoss();
            }
        });
    }

    private void doStaticsView() {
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
                null,null,null,msg,"0");
        // dismissAllowingStateLoss does not throw if the failure arrives after the fragment's
        // state was saved.
        dismissAllowingStateLoss();
    }

    @Override
    public void onSuccess() {
        // The dialog stays open here and closes when the login observer receives a non-null
        // result.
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
                null,null,null,null,"0");

    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.tv_login) {
            if(service == null) {
                service = (IMallService) ARouter.getInstance().build("/mall/provider/MallService").navigation();
            }
            if (service != null) {
                service.gotoCompatLogin(3, getActivity(), this, false);
            }
            // The click is logged even when no service was found and the login never started.
            StatisticsManager.get().doStatistics("click", "to_register",
                    "register_taobao",
                    forceLogin ? 1.0 : 0.0,
                    constraintAssociate ? "1":"0",
                    null,
                    null,null,null,null,"0");
        } else if (id == R.id.iv_close) {
            dismissAllowingStateLoss();
        }
    }
}
