/*
 * Builds two full-width text buttons in code and shows only one at a time; switchMode toggles
 * their visibility, starting in phone mode. Clicks go to the single ButtonListener and are dropped
 * while none is set. setSubmitEnabled controls only the phone button, which starts disabled;
 * nothing here ever disables the verify button.
 */
package com.quavafen.account.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.quavafen.account.R;

/**
 * The bind-phone button row: in phone mode "get code" (enabled by the caller once the number is
 * complete), in code mode "send again".
 */
public class LoginButtonLayout extends FrameLayout {
    private final TextView mPhoneButton;
    private final TextView mVerifyButton;
    /**
     * May be null; both click handlers check it before calling.
     */
    private ButtonListener mListener;

    public LoginButtonLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        mPhoneButton = button(context, R.string.login_get_code_account);
        mVerifyButton = button(context, R.string.login_send_again_account);
        // Disabled from the start, so no code request can go out before setSubmitEnabled(true).
        mPhoneButton.setEnabled(false);
        mPhoneButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mListener != null) {
                    mListener.onPhoneClick();
                }
            }
        });
        mVerifyButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mListener != null) {
                    mListener.onVerifyClick();
                }
            }
        });
        // Phone mode first, so the send-again button starts GONE.
        switchMode(true);
    }

    /**
     * Adds the button to this layout as a side effect. Both buttons fill the width at the fixed
     * height and overlap in the frame, which is why only one may be visible.
     */
    private TextView button(Context context, int text) {
        TextView button = new TextView(context);
        button.setText(text);
        button.setGravity(Gravity.CENTER);
        button.setTextColor(getResources().getColorStateList(R.color.login_button_text_account));
        button.setBackgroundResource(R.drawable.bg_login_button_account);
        addView(button, new LayoutParams(LayoutParams.MATCH_PARENT, getResources().getDimensionPixelSize(R.dimen.login_button_height_account)));
        return button;
    }

    /**
     * Affects only the phone button; the send-again button keeps its own enabled state.
     */
    public void setSubmitEnabled(boolean enabled) {
        mPhoneButton.setEnabled(enabled);
    }

    /** true: the phone step's "get code"; false: the code step's "send again". */
    public void switchMode(boolean phoneMode) {
        // GONE rather than INVISIBLE, so the hidden button also takes no layout space.
        mPhoneButton.setVisibility(phoneMode ? VISIBLE : GONE);
        mVerifyButton.setVisibility(phoneMode ? GONE : VISIBLE);
    }

    public void setListener(ButtonListener listener) {
        mListener = listener;
    }

    public interface ButtonListener {
        void onPhoneClick();

        void onVerifyClick();
    }
}
