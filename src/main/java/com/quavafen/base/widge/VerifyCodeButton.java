/*
 * A button that runs a resend countdown. refreshTime disables it and starts a worker thread that
 * posts one message per second to a handler on the main looper. The handler updates the label and
 * lowers the shared count. When the count reaches zero, the worker posts a final message that
 * re-enables the button, restores the resend text and notifies the listener. resetState and
 * cleanUp stop the loop by clearing the shared volatile flag.
 */
package com.quavafen.base.widge;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatButton;

import com.quavafen.base.R;

public class VerifyCodeButton extends AppCompatButton {

    /**
     * Countdown length in one-second ticks.
     */
    private static final int REFRESHTIME = 60;
    private static final int MSG_RFRESH_TIME = 1;
    private static final int MSG_RFRESH_BUTTON = 2;
    /**
     * Volatile because the worker thread reads it while the main thread lowers it.
     */
    private volatile int mVerifyTime = REFRESHTIME;
    private volatile boolean mRfreshVerifyTime;
    private Thread mThread;

    private ITimeListener mTimeListener;
    private boolean mIsTimeOut = false;
    /**
     * Bound to the main looper, so setText and setEnabled run on the UI thread even though the
     * messages come from the worker.
     */
    private Handler mHandler = new Handler(Looper.getMainLooper()){

        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case MSG_RFRESH_TIME:
                    // Shows the current value and then lowers it. Starting from 60, the first tick
                    // shows 60 and leaves 59, so the label counts 60 down to 1 before the timeout
                    // message.
                    setText(String.format(getContext().getString(R.string.account_resend_verify_code_time), mVerifyTime--));
                    break;
                case MSG_RFRESH_BUTTON:
                    mIsTimeOut = true;
                    setEnabled(true);
                    setText(R.string.account_resend_verify_code);
                    mVerifyTime = REFRESHTIME;
                    if (mTimeListener != null) {
                        mTimeListener.onTimeout();
                    }
                    break;
            }
        }
        
    };

    private Runnable mTimeRunnable = new Runnable() {
        
        @Override
        public void run() {
            // The flag is checked once per loop, so a stop from resetState or cleanUp takes effect
            // after the current one-second sleep at most.
            while (mRfreshVerifyTime) {
                if(mVerifyTime > 0) {
                    // cleanUp sets the handler to null, so a loop still sleeping must not post to
                    // it.
                    if(mHandler != null) {
                        mHandler.sendEmptyMessage(MSG_RFRESH_TIME);
                    }
                } else {
                    // The flag is cleared before posting, so each countdown sends only one timeout
                    // message.
                    mRfreshVerifyTime = false;
                    if(mHandler != null) {
                        mHandler.sendEmptyMessage(MSG_RFRESH_BUTTON);
                    }
                }
                try {
                    Thread.sleep(1000);
                } catch (InterruptedException e) {
                    // An interrupt only logs the trace; the loop goes on while the flag stays set.
                    e.printStackTrace();
                }
                
            }
            
        }
    };

    public VerifyCodeButton(Context context, AttributeSet attrs) {
        super(context, attrs);

    }

    public VerifyCodeButton(Context context) {
        super(context);
    }

    public void refreshTime() {
        setEnabled(false);
        mRfreshVerifyTime = true;
        mIsTimeOut = false;
        mVerifyTime = REFRESHTIME;
        // If a thread is still alive, for example one sleeping just after resetState, it is
        // reused. The flag is set again and the count is restored, so the old loop carries on with
        // the new countdown instead of a second thread starting.
        if (mThread == null || !mThread.isAlive()) {
            mThread = new Thread(mTimeRunnable);
            mThread.start();
        }
    }

    public boolean isTimeOut() {
        return mIsTimeOut;
    }

    public void setIsTimeOut(boolean isTimeOut) {
        this.mIsTimeOut = isTimeOut;
    }

    public ITimeListener getTimeListener() {
        return mTimeListener;
    }

    public void setTimeListener(ITimeListener timeListener) {
        this.mTimeListener = timeListener;
    }

    public void resetState(String text) {
        mRfreshVerifyTime = false;
        mVerifyTime = REFRESHTIME;
        setEnabled(true);
        setText(text);
        mIsTimeOut = false;
    }

    /**
     * Also drops the listener and the handler; the button should not be restarted after this,
     * since no ticks can reach the UI.
     */
    public void cleanUp(){
        mRfreshVerifyTime = false;
        mTimeListener = null;
        mHandler = null;
    }

    public interface ITimeListener {
        void onTimeout();
    }

}
