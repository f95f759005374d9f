/*
 * A LinearLayout tab that looks for a child TextView with id content when it is constructed;
 * setSelected only defers to LinearLayout.
 */
package com.quavafen.base.widge;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.quavafen.base.R;

public class TabLinearLayout extends LinearLayout {

    private ImageView mSelectedImg;
    private TextView mText;

    public TabLinearLayout(Context context) {
        super(context);
        initView();
    }

    public TabLinearLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();

    }

    public TabLinearLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initView();
    }

    private void initView() {

        mText = findViewById(R.id.content);

    }

    @Override
    public void setSelected(boolean selected) {
        // ViewGroup's implementation also passes the selected state to the children.
        super.setSelected(selected);
    }
}
