/*
 * A text view that runs a verification-code countdown. refreshTime starts a worker thread, or
 * reuses a live one, that posts one message about every second to a Handler on the main looper.
 * For each tick the Handler shows the remaining seconds and lowers mVerifyTime. When the count
 * reaches zero, the worker stops looping and posts a final message that restores the request
 * label, sets the timeout flag and calls the ITimeListener. resetState and cleanUp end the loop by
 * clearing mRfreshVerifyTime, and cleanUp also drops the Handler and the listener.
 */
package com.quavafen.base.widge;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

public class NewVerifyCodeTv extends AppCompatTextView {

    /**
     * Countdown length in ticks of about one second each; the Handler shows "60s" down to "1s",
     * and the next tick finds zero and triggers the reset message.
     */
    private static final int REFRESHTIME = 60;
    private static final int MSG_RFRESH_TIME = 1;
    private static final int MSG_RFRESH_BUTTON = 2;

    /**
     * Loop flag for the worker thread; it is written on the main thread and read on the worker,
     * hence volatile.
     */
    private volatile boolean mRfreshVerifyTime;
    /**
     * Decremented on the main thread by the Handler and checked on the worker before each post.
     */
    private volatile int mVerifyTime = REFRESHTIME;
    private Thread mThread;
    //是否超时
    private boolean mIsTimeOut = false;
    private  ITimeListener mTimeListener;

    public NewVerifyCodeTv(Context context) {
        super(context);
    }

    public NewVerifyCodeTv(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    private Handler mHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            switch(msg.what) {
                case MSG_RFRESH_TIME:
                    // The post-decrement shows the current value and then lowers it, so the
                    // worker's next check sees the reduced count; after "1s" is shown the value is
                    // 0.
                    setText((mVerifyTime--) + "s");
                    setTextColor(Color.parseColor("#BBBBBB"));
                    break;
                case MSG_RFRESH_BUTTON:
                    mIsTimeOut = true;
                    setText("获取验证码");
                    setTextColor(Color.parseColor("#EC513D"));
                    // Restores the full count so the next run starts from the top.
                    mVerifyTime = REFRESHTIME;

                    if(mTimeListener != null) {
                        mTimeListener.onTimeout();
                    }
                    break;
                default:
                    break;
            }
        }
    };

    public void refreshTime() {
        mRfreshVerifyTime = true;
        mIsTimeOut = false;
        mVerifyTime = REFRESHTIME;
        // When a worker is still alive, this only resets the flag and the count, and the running
        // loop continues with the new values; no second thread is started.
        if (mThread == null || !mThread.isAlive()) {
            mThread = new Thread(mTimeRunnable);
            mThread.start();
        }
    }

    private Runnable mTimeRunnable = new Runnable() {
        @Override
        public void run() {
            // Each pass sends exactly one message and then sleeps 1000 ms, which sets the tick
            // rate.
            while(mRfreshVerifyTime) {
                if (mVerifyTime > 0) {
                    // mHandler is null after cleanUp, and then ticks reach nothing.
                    if (mHandler != null) {
                        mHandler.sendEmptyMessage(MSG_RFRESH_TIME);
                    }
                }else{
                    // Clearing the flag before posting ends the loop after this sleep, so the
                    // reset message is posted once per run.
                    mRfreshVerifyTime = false;
                    if (mHandler != null) {
                        mHandler.sendEmptyMessage(MSG_RFRESH_BUTTON);
                    }
                }
                try {
                    Thread.sleep(1000);
                } catch (InterruptedException e) {
                    // An interrupt only logs; the loop keeps running while the flag is set.
                    e.printStackTrace();
                }
            }
        }
    };

    /** get/set begin **/
    public boolean isTimeOut() {
        return mIsTimeOut;
    }

    public void setIsTimeOut(boolean isTimeOut) {
        mIsTimeOut = isTimeOut;
    }

    public ITimeListener getTimeListener() {
        return mTimeListener;
    }

    public void setTimeListener(ITimeListener timeListener) {
        mTimeListener = timeListener;
    }
    /** get/set end **/

    //重置状态
    public void resetState(String content){
        // The worker exits at its next flag check; unlike the timeout path, the listener is not
        // called.
        mRfreshVerifyTime = false;
        mVerifyTime = REFRESHTIME;
        setTextColor(Color.parseColor("#EC513D"));
        setText(content);
        mIsTimeOut = false;
    }

    //清理状态和引用关系，避免内存泄露。
    public void cleanUp() {
        mRfreshVerifyTime = false;

        mTimeListener = null;
        // Call this when the view is done; afterwards no tick or timeout reaches the view or a
        // listener.
        mHandler = null;
    }

    /**
     * Called from the Handler on the main thread when the countdown reaches zero.
     */
    public interface  ITimeListener{
        void onTimeout();
    }
}
