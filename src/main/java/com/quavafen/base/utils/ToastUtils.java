/*
 * Shows toasts with custom layouts on the UI thread through ThreadUtils.runInUIThread.
 * showLoginToast and showSingleToast share one lazily built text toast, sIns, and differ only in
 * gravity and offsets. showCustomToast keeps a second cached toast, sInsTwo, for the favourites
 * message with an icon. showSignToast builds a fresh toast on each call, using the context from
 * ContextUtil. Cached toasts use the application context of the first caller, so later context
 * arguments are ignored.
 */
package com.quavafen.base.utils;

import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.quavafen.base.R;

public class ToastUtils {

    /**
     * Shared by showLoginToast and showSingleToast; this class never clears it once it is set.
     */
    private static Toast sIns;

    public static void showLoginToast(final Context context, final String text ,final int margin_x, final int margin_y) {
        ThreadUtils.runInUIThread(new Runnable() {
            @Override
            public void run() {
                // sIns is shared with showSingleToast. Gravity and offsets are set on every call,
                // so each method applies its own placement. The context is used only when it is
                // created.
                if (sIns == null) {
                    synchronized (ToastUtils.class) {
                        // The second null check inside the lock stops two callers from each
                        // building a toast.
                        if (sIns == null) {
                            LayoutInflater inflate = LayoutInflater.from(context.getApplicationContext());
                            // Inflated with no parent. If the layout lacks tv_text, the text
                            // update below is skipped.
                            View view = inflate.inflate(R.layout.toast_text_layout,null);
                            sIns = new Toast(context.getApplicationContext());
                            sIns.setDuration(Toast.LENGTH_SHORT);
                            sIns.setView(view);
                            sIns.setGravity(Gravity.LEFT,margin_x,margin_y);
                        }
                    }
                }
                sIns.setGravity(Gravity.LEFT,margin_x,margin_y);
                TextView tvText = (TextView) sIns.getView().findViewById(R.id.tv_text);
                if (tvText != null) {
                    tvText.setText(text);
                }
                sIns.show();
            }
        },false);
    }

    public static void showSingleToast(final Context context,final String text) {
        ThreadUtils.runInUIThread(new Runnable() {
            @Override
            public void run() {
                // sIns may have been created by showLoginToast, so the centred gravity is set
                // again on every call.
                if (sIns == null) {
                    synchronized (ToastUtils.class) {
                        if (sIns == null) {
                            LayoutInflater inflate = LayoutInflater.from(context.getApplicationContext());
                            View view = inflate.inflate(R.layout.toast_text_layout,null);
                            sIns = new Toast(context.getApplicationContext());
                            sIns.setDuration(Toast.LENGTH_SHORT);
                            sIns.setView(view);
                            sIns.setGravity(Gravity.CENTER,0,0);
                        }
                    }
                }
                TextView tvText = (TextView) sIns.getView().findViewById(R.id.tv_text);
                if (tvText != null) {
                    tvText.setText(text);
                }
                sIns.setGravity(Gravity.CENTER,0,0);
                sIns.show();
            }
            },false);
    }

    /**
     * Style codes for showCustomToast. Only ADD_CART_SUCCESS is tested, so any other value, such
     * as 5, is treated as removal.
     */
    public static  final int ADD_CART_SUCCESS = 0;
    public static  final int REMOVE_CART_SUCCESS = 1;
    /**
     * Kept as a separate cache because showCustomToast uses toast_layout with an icon, not the
     * text-only layout held in sIns.
     */
    private static Toast sInsTwo;


    /**
     * 收藏夹收藏提示
     * @param style  0代表添加成功，1代表移除
     */
    public static void showCustomToast(final Context context,final int style) {

        ThreadUtils.runInUIThread(new Runnable() {
            @Override
            public void run() {

            if (sInsTwo == null) {
                synchronized (ToastUtils.class) {
                    if (sInsTwo == null) {
                        LayoutInflater inflater = LayoutInflater.from(context.getApplicationContext());
                        Toast toast = new Toast(context.getApplicationContext());
                        toast.setGravity(Gravity.CENTER, 0, 0);
                        toast.setDuration(Toast.LENGTH_SHORT);
                        toast.setView(inflater.inflate(R.layout.toast_layout, null));
                        sInsTwo = toast;
                    }

                }
            }
            // Neither view is null-checked, so toast_layout must define both tv_text and iv_cart.
            TextView tvText = (TextView) sInsTwo.getView().findViewById(R.id.tv_text);
            ImageView ivCart = (ImageView) sInsTwo.getView().findViewById(R.id.iv_cart);
            // Style 0 shows the cart icon with the added message. Style 1, or any other value,
            // hides the icon and sets the removal message.
            if(style == ADD_CART_SUCCESS) {
                    ivCart.setVisibility(View.VISIBLE);
                    tvText.setText("收藏成功");
            }else{
                    ivCart.setVisibility(View.GONE);
                    tvText.setText("取消添加收藏夹");
            }

            sInsTwo.show();
        }

       },false);

    }

    public static void showSignToast(final String desc, final String jinDou) {

        ThreadUtils.runInUIThread(new Runnable() {
            @Override
            public void run() {

            // This method takes no context parameter; the context comes from ContextUtil on each
            // call.
            Context context = ContextUtil.get().getContext();

            // A new toast and view are built on every call, unlike the cached toasts above.
            Toast signToast = new Toast(context);
            LayoutInflater inflater = LayoutInflater.from(context);

            signToast.setGravity(Gravity.CENTER, 0, 0);
            signToast.setDuration(Toast.LENGTH_SHORT);
            signToast.setView(inflater.inflate(R.layout.toast_sign_layout, null));

            TextView signTextDesc = (TextView) signToast.getView().findViewById(R.id.sign_toast_title);
            TextView signTextContent = (TextView) signToast.getView().findViewById(R.id.sign_toast_number);

            if (signTextDesc != null ) {
                // An empty desc leaves the title as the layout defines it.
                if(!TextUtils.isEmpty(desc)) {
                    signTextDesc.setVisibility(View.VISIBLE);
                    signTextDesc.setText(desc);
                }
            }

            if (signTextContent != null) {
                if (!TextUtils.isEmpty(jinDou)) {
                    // For jinDou "20" the number reads "+20"; an empty value keeps the layout's
                    // own text.
                    signTextContent.setText("+".concat(jinDou));
                }
            }

            signToast.show();
        }

        },false);

    }
}
