/*
 * A login dialog built in onCreateDialog from an inflated layout, with four views sharing one
 * click handler that branches on view id. Tapping the login row calls the registered listener and
 * then dismisses. The agreement and privacy links open pages through NativeJumpUtil. The close
 * icon dismisses. Every click, matched or not, is then reported to the Sensors Analytics tracker,
 * and the lifecycle overrides report hide, resume, view creation and visibility hints the same
 * way.
 */
package com.quavafen.base.widge.dialog;

import android.app.Dialog;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.quavafen.base.R;
import com.quavafen.base.utils.NativeJumpUtil;

public class WechatLoginDialog extends DialogFragment implements View.OnClickListener {
    /**
     * If this is unset, tapping the login row neither calls back nor dismisses, so the dialog
     * stays open.
     */
    private ClickLoginListener listener;

    private ImageView iv_close;
    private TextView tv_user_agree;
    private TextView tv_user_privacy;
    private LinearLayout ll_wechat_login;

    @Override
    public @NonNull
    Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        // Without a host activity there is no inflater or context to build from.
        if (getActivity() == null){
            return null;
        }
        // Inflated with a null root because setContentView below supplies the parent, so the XML
        // root's own layout params are not applied here.
        View view = getActivity().getLayoutInflater().inflate(R.layout.dialog_fragment_wechatlogin, null);
        ll_wechat_login = view.findViewById(R.id.ll_wechat_login);
        tv_user_agree = view.findViewById(R.id.tv_user_agree);
        tv_user_privacy = view.findViewById(R.id.tv_user_privacy);
        iv_close = view.findViewById(R.id.iv_close);
        ll_wechat_login.setOnClickListener(this);
        tv_user_agree.setOnClickListener(this);
        tv_user_privacy.setOnClickListener(this);
        iv_close.setOnClickListener(this);

        // The dialog is themed by the style resource, and its window animations are set separately
        // just below.
        Dialog dialog = new Dialog(getActivity(), R.style.MyDialogStyle);
        Window window = dialog.getWindow();
        // getWindow may return null, so the animation is set only when a window exists.
        if (null != window) {
            window.setWindowAnimations(R.style.NoticeDialogStyle);
        }
        // Taps outside the dialog do not close it; it closes through the close icon, a successful
        // login tap, or the back key.
        dialog.setCanceledOnTouchOutside(false);
        dialog.setContentView(view);
        return dialog;
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View view) {
        int viewId = view.getId();
        if (viewId == R.id.ll_wechat_login) {
            if (listener != null) {
                listener.onSuccess();
                // Allowing state loss keeps the dismiss from throwing if the host has already
                // saved its state.
                dismissAllowingStateLoss();
            }
        } else if (viewId == R.id.tv_user_agree) {
            NativeJumpUtil.jumpProtocalPage();
        } else if (viewId == R.id.tv_user_privacy) {
            NativeJumpUtil.jumpPrivatePage();
        } else if (viewId == R.id.iv_close) {
            dismissAllowingStateLoss();
        }
        // Runs after whichever branch matched, and also for ids that match no branch.
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    public interface ClickLoginListener {
        void onSuccess();
    }

    /**
     * Kept only in a field, so a copy of this fragment that the system recreates starts with no
     * listener until this is called again.
     */
    public void setClickLoginListener(ClickLoginListener listener) {
        this.listener = listener;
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
    @SensorsDataInstrumented
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Reports the same view and saved state the superclass just received.
        SensorsDataAutoTrackHelper.onFragmentViewCreated(this, view, savedInstanceState);
    }

    @Override
    @SensorsDataInstrumented
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        SensorsDataAutoTrackHelper.trackFragmentSetUserVisibleHint(this, isVisibleToUser);
    }

}
