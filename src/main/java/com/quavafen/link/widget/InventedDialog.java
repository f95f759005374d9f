/*
 * Full-screen result dialog for a level attempt. The success flag given at construction picks the
 * background, the tip text, the state of the three stars and the label of the second button. The
 * same flag later decides which listener callback that button fires. The back key is swallowed, so
 * the dialog closes only through its two buttons.
 */
package com.quavafen.link.widget;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.quavafen.base.base.BaseDialog;
import com.quavafen.link.R;

public class InventedDialog extends BaseDialog implements View.OnClickListener {

    /**
     * Fixed once at construction and read twice: once when the views are built and again on each
     * click.
     */
    private boolean success;

    private Button againButton;
    private Button backButton;

    private View contentView;
    private TextView tipsView;

    /**
     * Optional and may stay null; in that case both buttons only dismiss the dialog.
     */
    private DialogActionListener listener;

    public InventedDialog(Context context, boolean success) {
        super(context);
        this.success = success;
    }

    public InventedDialog(Context context, int themeResId, boolean success) {
        super(context, themeResId);
        this.success = success;
    }

    public void setListener(DialogActionListener listener) {
        this.listener = listener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.invented_dialog);
        initViews();
        // The window size is set after the content is in place, stretching the dialog over the
        // whole screen in both directions.
        getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
    }

    private void initViews() {
        contentView = findViewById(R.id.dialog_content);
        backButton = findViewById(R.id.back);
        againButton = findViewById(R.id.again);
        tipsView = findViewById(R.id.dialog_tips);
        backButton.setOnClickListener(this);
        againButton.setOnClickListener(this);

        // Both branches set all three stars explicitly, so their selected state depends only on
        // the flag and not on defaults in the layout.
        if (success) {
            contentView.setBackgroundResource(R.drawable.invented_success_bg);
            tipsView.setText("\u592a\u68d2\u4e86\uff0c\u4f60\u6253\u8d25\u4e8699.9%\u7684\u540c\u9f84\u4eba");
            findViewById(R.id.star1).setSelected(true);
            findViewById(R.id.star2).setSelected(true);
            findViewById(R.id.star3).setSelected(true);
            againButton.setText("\u4e0b\u4e00\u5173");
        } else {
            contentView.setBackgroundResource(R.drawable.invented_failed_bg);
            tipsView.setText("\u4e0d\u8981\u6c14\u9981\uff0c\u518d\u6765\u4e00\u6b21\u5427");
            findViewById(R.id.star1).setSelected(false);
            findViewById(R.id.star2).setSelected(false);
            findViewById(R.id.star3).setSelected(false);
            againButton.setText("\u518d\u6765\u4e00\u6b21");
        }
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.back) {
            dismiss();
        } else if (id == R.id.again) {
            // The second button means next level after a success and retry after a failure. The
            // listener is notified before the dialog is dismissed.
            if (success) {
                if (listener != null) {
                    listener.onNextLevel();
                }
            } else {
                if (listener != null) {
                    listener.onRetry();
                }
            }
            dismiss();
        }
        // Every click is reported to the analytics helper, including clicks whose id matches
        // neither branch.
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    /**
     * This empty override swallows the back key, so it neither cancels nor dismisses the dialog.
     */
    @Override
    public void onBackPressed() {
    }

    public interface DialogActionListener {
        void onRetry();

        void onNextLevel();
    }
}
