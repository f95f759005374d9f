/*
 * Binds a phone number through a two-step dialog. The user types an 11-digit number and requests a
 * code, and the change that leaves four code characters submits the association. Requests go
 * through the LoginViewModel obtained from the host activity via LoginActivity's helper. Its
 * verify-code and association LiveData feed the observers set up in initObserver, which show
 * toasts, report statistics and dismiss on success. clickType picks the title and the param5 tag
 * sent with result statistics. Dismissal broadcasts close and binding-state events on LiveDataBus
 * and may request the gender dialog.
 */
package com.quavafen.account.main.fragment;

import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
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
import com.quavafen.account.widget.LoginButtonLayout;
import com.quavafen.account.widget.LoginEditTextLayout;
import com.quavafen.base.bean.AppConfigInfo;
import com.quavafen.base.bean.ConfigBean;
import com.quavafen.base.bean.LoginResult;
import com.quavafen.base.bus.LiveDataBus;
import com.quavafen.base.data.Task;
import com.quavafen.base.provider.IMallService;
import com.quavafen.base.statistics.StatisticsManager;
import com.quavafen.base.utils.ARouterUtils;
import com.quavafen.base.utils.AppUtils;
import com.quavafen.base.utils.ToastUtils;

import app.logging.Logger;

import java.util.Objects;

@Route(path = "/account/BindingPhoneFragment")
public class BindPhoneDialogFragment extends DialogFragment implements View.OnClickListener {

    LoginViewModel mViewModel;
    private LoginButtonLayout loginButtonLayout;
    private LoginEditTextLayout editTextLayout;

    private TextView numberText;
    private TextView titleText;
    private TextView hintText;

    private TextView loginBtn;
    private ImageView closeBtn;

    private String phoneCode;
    private String phoneNumber;

    private Observer<String> getVerifyCodeObserver;
    private Observer<String> associalNumberObserver;

    /**
     * Sent as the verify type with every code request. Nothing in this class changes it.
     */
    private int verifyType = 2;

    private ConfigBean configBean;

    @Autowired
    IMallService service;

    @Autowired
    public boolean forceLoginPhone;

    Observer<LoginResult> loginResultObserver;

    private boolean constraintAssociate;//强制关联

    @Autowired
    public boolean forceLogin;
    @Autowired
    public boolean showGender = true;
    @Autowired
    public String entryType;
    @Autowired
    public int clickType;
    /**
     * Set in onCreateView from clickType: 1 gives "2", 2 gives "4", and any other value gives "3".
     * It is attached only to the register_bindphone_results events.
     */
    private String param5;
    /**
     * Set by the association observer to true on a non-null result. It is published as
     * bind_phone_state on dismiss when clickType is 1.
     */
    private boolean hasBindingSuccess;
    private boolean needBindPhone;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Injection runs here, so the route fields are filled before onCreateView reads
        // forceLoginPhone and clickType.
        ARouter.getInstance().inject(this);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.binding_phone_login_layout, container);

        loginButtonLayout = root.findViewById(R.id.login_btn);
        editTextLayout = root.findViewById(R.id.et_input);
        numberText = root.findViewById(R.id.tv_number);
        titleText = root.findViewById(R.id.tv_title);
        hintText = root.findViewById(R.id.tv_hint);
        closeBtn = root.findViewById(R.id.iv_close);

        editTextLayout.setListener(new LoginEditTextLayout.InputListener() {

            @Override
            public void onPhoneTextChanged(String text) {
                if (text == null) {
                    return;
                }
                phoneNumber = text;
                // Enabled only at exactly 11 characters. Any other length, 10 or 12 alike,
                // disables the button.
                loginButtonLayout.setSubmitEnabled(text.length() == 11 ? true : false);
            }

            @Override
            public void onCodeTextChanged(String text) {
                if (text == null) {
                    return;
                }
                phoneCode = text;
                // Every change that leaves exactly 4 characters submits. Deleting one digit and
                // retyping it submits again.
                if (text.length() == 4) {
                    login();
                }
            }
        });

        loginButtonLayout.setListener(new LoginButtonLayout.ButtonListener() {

            @Override
            public void onPhoneClick() {
                // Switches to code entry before sending, using the phoneNumber captured by the
                // last phone text change.
                showVerifyCodeStyle();
                getVerifyCode();
            }

            @Override
            public void onVerifyClick() {
                // Clears the current code input before requesting a new code, so old digits cannot
                // complete a 4-character submit.
                editTextLayout.clearInput();
                editTextLayout.resetCodeInput();
                getVerifyCode();
            }
        });
        // requireNonNull throws if the fragment has no host activity.
        mViewModel = LoginActivity.obtainViewModel(Objects.requireNonNull(getActivity()));

        closeBtn.setOnClickListener(this);

        // requestFeature must be called before the dialog's content is set, which has not happened
        // yet at this point.
        if (getDialog().getWindow() != null) {
            getDialog().getWindow().requestFeature(Window.FEATURE_NO_TITLE);
            getDialog().getWindow().setBackgroundDrawableResource(R.drawable.bg_fill_round_rect_two);
        }

        // Back presses and outside taps cannot dismiss the dialog. Only the close button or a
        // successful association call dismissAllowingStateLoss here.
        setCancelable(false);

        // When phone binding is forced, the close button is hidden and a successful association is
        // the only dismiss path in this class.
        closeBtn.setVisibility(forceLoginPhone ? View.GONE : View.VISIBLE);

        doStaticsView();
        initObserver();

        // For example, clickType 1 shows the withdrawal-verification title, hides the hint and
        // tags results "2". clickType 0 shows the bind title with the hint and tags "3".
        if (clickType == 1) {
            titleText.setText("验证手机号提现");
            hintText.setVisibility(View.GONE);
            param5 = "2";
        } else {
            titleText.setText("绑定手机号");
            hintText.setVisibility(View.VISIBLE);
            if (clickType == 2) {
                param5 = "4";
            } else {
                param5 = "3";
            }
        }
        return root;
    }

    private void initObserver() {
        associalNumberObserver = new Observer<String>() {
            @Override
            public void onChanged(@Nullable String s) {
                handleAssociateResult(s);
            }

            public void handleAssociateResult(@Nullable String result) {
                Logger.log(result);
                // A null value means the association failed. The failure path logs the view
                // model's errorMsg and returns, leaving the dialog open.
                hasBindingSuccess = result != null;
                if (result == null) {
                    StatisticsManager.get().doStatistics("view", "0",
                            entryType, forceLogin ? 1.0 : 0.0,
                            forceLoginPhone ? "1" : "0", null, null, null,
                            null, mViewModel.errorMsg, "0");
                    StatisticsManager.get().doStatistics("view", "0",
                            "register_bindphone_results", forceLogin ? 1.0 : 0.0,
                            forceLoginPhone ? "1" : "0", null, null, null,
                            null, mViewModel.errorMsg,"0", param5);

                    return;
                }
                ToastUtils.showSingleToast(getContext(), "手机关联成功");
                // Task 2 is submitted only on a successful association.
                ARouterUtils.newAdverService().submitTask(2);
                StatisticsManager.get().doStatistics("view", "1",
                        entryType, forceLogin ? 1.0 : 0.0,
                        forceLoginPhone ? "1" : "0", null, null,
                        null, null, null, "0");
                StatisticsManager.get().doStatistics("view", "1",
                        "register_bindphone_results", forceLogin ? 1.0 : 0.0,
                        forceLoginPhone ? "1" : "0", null, null, null,
                        null, null,"0", param5);
                postLoginSuccessMsg();

                // Allows the dismiss even after instance state has been saved.
                dismissAllowingStateLoss();
            }
        };

        getVerifyCodeObserver = new Observer<String>() {
            @Override
            public void onChanged(@Nullable String s) {
                handleVerifyCodeResult(s);
            }

            public void handleVerifyCodeResult(@Nullable String result) {
                if (result == null || result.isEmpty()) {
                    ToastUtils.showSingleToast(getContext(), "验证码发送失败");
                } else {
                    ToastUtils.showSingleToast(getContext(), "验证码发送成功");
                }
            }
        };

        mViewModel.getGetVerifyCodeLiveData().removeObserver(getVerifyCodeObserver);
        // The fragment is the owner, so delivery stops once it is destroyed.
        mViewModel.getGetVerifyCodeLiveData().observe(this, getVerifyCodeObserver);

        mViewModel.getAssocialNumberLiveData().removeObserver(associalNumberObserver);
        mViewModel.getAssocialNumberLiveData().observe(this, associalNumberObserver);
    }

    private void getVerifyCode() {
        Task task = new Task();
        task.setLoadingType("get_verify");
        task.setUsername(phoneNumber);
        task.setVerifyType(verifyType);
        // The response comes back through getVerifyCodeObserver, which toasts success for a
        // non-empty string and failure otherwise.
        mViewModel.begin(task);
        StatisticsManager.get().doStatistics("click", "get_code",
                entryType, forceLogin ? 1.0 : 0.0, forceLoginPhone ? "1" : "0", null, null,
                null, null, null, "0");
    }

    private void login() {
        Task task = new Task();
        task.setLoadingType("associate_phone");
        task.setUsername(phoneNumber);
        task.setCode(phoneCode);
        // The outcome arrives through associalNumberObserver. No statistics are logged when the
        // request is submitted.
        mViewModel.associate(task);
    }

    /**
     * Logs a register_taobao view whose last argument is "0", where TaoBaoAuthLoginActivity sends
     * "1".
     */
    private void doStaticsView() {
        StatisticsManager.get().doStatistics("view", null,
                "register_taobao", forceLogin ? 1.0 : 0.0,
                needBindPhone ? "1" : "0",
                constraintAssociate ? "1" : "0", null, null, null,
                null, "0");
    }

    private void postCloseAuthDialog() {
        LiveDataBus.get().with("close_tao_bao_auth_dialog").postValue(null);
    }

    private void postLoginSuccessMsg() {
        LiveDataBus.get().with("login_success").postValue(null);
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        // The close event, and for clickType 1 the binding state, go out before super.onDismiss.
        // The binding state is false unless an association succeeded.
        postCloseAuthDialog();
        if (clickType == 1) {
            postBindingStateMsg();
        }
        super.onDismiss(dialog);
        // The gender dialog is requested only on first launch, and only when showGender is true,
        // which is its default.
        if (AppConfigInfo.getIntance().isFirstLaunch() && showGender) {
            LiveDataBus.get().with("show_gender_dialog").setValue(null);
        }

        // The shared view model's onDestroy runs on every dismiss, including after the close
        // button.
        if (mViewModel != null) {
            mViewModel.onDestroy();
        }
    }

    private void showPhoneNumberStyle() {
        numberText.setVisibility(View.GONE);
        hintText.setVisibility(View.GONE);
        titleText.setText("绑定手机号");
        editTextLayout.setPhoneMode();
        loginButtonLayout.switchMode(true);
    }

    private void showVerifyCodeStyle() {
        numberText.setVisibility(View.VISIBLE);
        hintText.setVisibility(View.GONE);
        numberText.setText(phoneNumber);
        titleText.setText("填写验证码");
        editTextLayout.setCodeMode();
        editTextLayout.clearInput();
        loginButtonLayout.switchMode(false);
    }

    private void postBindingStateMsg() {
        LiveDataBus.get().with("bind_phone_state").setValue(hasBindingSuccess);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.tv_login) {

        } else if (id == R.id.iv_close) {
            // Closing counts as a failed verification. For clickType 1 the bind-show date is also
            // recorded via AppUtils.
            ToastUtils.showSingleToast(getContext(), "手机验证失败！");
            dismissAllowingStateLoss();

            if (clickType == 1) {
                AppUtils.setBindShowDate();
            }
        }
    }
}
