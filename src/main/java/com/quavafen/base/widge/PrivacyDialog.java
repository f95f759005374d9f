/*
 * A full-screen privacy consent dialog with two panels. The first panel asks for agreement.
 * Declining it swaps in the second panel, which offers to exit the app or to go back to the first.
 * Agreeing stores the consent in PreferenceUtils, notifies the OnAgreeListener and dismisses the
 * dialog; the back key is ignored, so only the buttons close it. The protocol and privacy texts
 * open their pages through NativeJumpUtil.
 */
package com.quavafen.base.widge;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.TextView;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.quavafen.base.R;
import com.quavafen.base.base.BaseDialog;
import com.quavafen.base.consts.AppInfoConst;
import com.quavafen.base.utils.ActivityStackManager;
import com.quavafen.base.utils.NativeJumpUtil;
import com.quavafen.base.utils.PreferenceUtils;

public class PrivacyDialog extends BaseDialog implements View.OnClickListener {

    private Button mFirstCancel;
    private Button mFirstSure;
    private Button mSecondCancel;
    private Button mSecondSure;
    /**
     * Panel containers; onClick shows one and hides the other.
     */
    private ViewGroup mFirstSureView;
    private ViewGroup mSecondSureView;

    private TextView mProtocalText;
    private TextView mPrivacyText;

    private TextView mContent1;
    private OnAgreeListener mListener;


    public PrivacyDialog(Context context) {
        super(context);
    }

    public PrivacyDialog(Context context, int theme) {
        super(context, theme);
    }

    public void setAgreeListener(OnAgreeListener listener) {
        this.mListener = listener;
    }

    /**
     * The empty body swallows back presses, so the user must choose a button.
     */
    @Override
    public void onBackPressed() {
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_privacy);
        initView();
        // Called after setContentView so the window fills the screen.
        getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);
    }

    private void initView() {
        mFirstSureView = findViewById(R.id.first_content);
        mSecondSureView = findViewById(R.id.second_content);

        // Each button is looked up inside its own panel.
        mFirstCancel = mFirstSureView.findViewById(R.id.first_cancel);
        mFirstSure = mFirstSureView.findViewById(R.id.first_sure);
        mSecondCancel = mSecondSureView.findViewById(R.id.second_cancel);
        mSecondSure = mSecondSureView.findViewById(R.id.second_sure);

        mProtocalText = findViewById(R.id.dialog_user_protocol);
        mPrivacyText = findViewById(R.id.dialog_user_privacy);
        mContent1 = findViewById(R.id.user_newguide_content_1);

        mFirstCancel.setOnClickListener(this);
        mFirstSure.setOnClickListener(this);
        mSecondCancel.setOnClickListener(this);
        mSecondSure.setOnClickListener(this);
        mProtocalText.setOnClickListener(this);
        mPrivacyText.setOnClickListener(this);

        // The product name fills the format placeholder in the resource string; if the string has
        // no placeholder, the extra argument is ignored.
        mContent1.setText(String.format(getContext().getResources().getString(R.string.user_newguide_content_1), AppInfoConst.PRODUCT_NAME));
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View v) {
        int id = v.getId();
        // Declining keeps the dialog open and calls onUnAgree; this can happen several times if
        // the user goes back and declines again.
        if (id == R.id.first_cancel) { // 第一个弹框点击不同意
            mSecondSureView.setVisibility(View.VISIBLE);
            mFirstSureView.setVisibility(View.GONE);

            if (mListener != null) {
                mListener.onUnAgree();
            }
        } else if (id == R.id.second_cancel) { // 第二个弹框点击退出应用
            // Finishes every activity through the stack manager; consent is not stored.
            ActivityStackManager.getInstance().finishAllActivity();
        } else if (id == R.id.first_sure) { // 第一个弹框点击同意
            // Consent is written before the listener runs, so the listener can already read it
            // from preferences.
            PreferenceUtils.setAgreePrivacy(getContext(), true);
            if (mListener != null) {
                mListener.onAgree();
            }
            dismiss();
        } else if (id == R.id.second_sure) { // 第二个弹框点击确认，回到第一个弹框
            mFirstSureView.setVisibility(View.VISIBLE);
            mSecondSureView.setVisibility(View.GONE);
        } else if (id == R.id.dialog_user_protocol) { // 用户协议
            NativeJumpUtil.jumpProtocalPage();
        } else if (id == R.id.dialog_user_privacy) { // 隐私协议
            NativeJumpUtil.jumpPrivatePage();
        }
        // Every click is reported, including ids that match no branch.
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    /**
     * onAgree runs once before dismiss; onUnAgree runs on each decline in the first panel.
     */
    public interface OnAgreeListener {
        public void onAgree();

        public void onUnAgree();
    }
}
