/*
 * Wraps one numeric, single-line EditText whose length limit and hint change with the mode. Every
 * finished edit goes to the listener as onPhoneTextChanged or onCodeTextChanged, chosen by
 * mCodeMode. Switching mode does not clear the text, so a caller that needs an empty field must
 * also call clearInput. The widget starts in phone mode.
 */
package com.quavafen.account.widget;

import android.content.Context;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.widget.EditText;
import android.widget.FrameLayout;

import com.quavafen.account.R;

/**
 * The bind-phone input: an 11-digit phone number, or in code mode the 4-digit SMS code. Each edit
 * goes to the listener method of the current mode.
 */
public class LoginEditTextLayout extends FrameLayout {
    private static final int PHONE_LENGTH = 11;
    private static final int CODE_LENGTH = 4;

    private final EditText mInput;
    private InputListener mListener;
    /**
     * Read at each edit to pick the listener method; false means phone mode.
     */
    private boolean mCodeMode;

    public LoginEditTextLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        mInput = new EditText(context);
        mInput.setInputType(InputType.TYPE_CLASS_NUMBER);
        mInput.setSingleLine(true);
        addView(mInput, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        mInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            // Fires after every change, including those made by clearInput and resetCodeInput, so
            // the listener also sees the emptied text.
            @Override
            public void afterTextChanged(Editable s) {
                // Edits made before setListener are not reported.
                if (mListener == null) {
                    return;
                }
                if (mCodeMode) {
                    mListener.onCodeTextChanged(s.toString());
                } else {
                    mListener.onPhoneTextChanged(s.toString());
                }
            }
        });
        setPhoneMode();
    }

    public void setListener(InputListener listener) {
        mListener = listener;
    }

    /**
     * Works in either mode, and the emptied text is reported to the listener method of the current
     * mode.
     */
    public void clearInput() {
        mInput.setText("");
    }

    /** Empties the code field and puts the cursor back in it for the new code. */
    public void resetCodeInput() {
        // Does nothing in phone mode, so a typed number survives a stray call.
        if (mCodeMode) {
            mInput.setText("");
            mInput.requestFocus();
        }
    }

    public void setPhoneMode() {
        mCodeMode = false;
        // setFilters replaces the whole filter array, so the phone limit of 11 takes the place of
        // the code limit of 4, and the reverse in setCodeMode.
        mInput.setFilters(new InputFilter[]{new InputFilter.LengthFilter(PHONE_LENGTH)});
        mInput.setHint(R.string.login_phone_hint_account);
    }

    public void setCodeMode() {
        // Set first, so any edit from here on is reported as code text.
        mCodeMode = true;
        mInput.setFilters(new InputFilter[]{new InputFilter.LengthFilter(CODE_LENGTH)});
        mInput.setHint(R.string.login_code_hint_account);
    }

    public interface InputListener {
        void onPhoneTextChanged(String text);

        void onCodeTextChanged(String text);
    }
}
