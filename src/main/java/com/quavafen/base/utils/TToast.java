/*
 * Routes toasts through one static Toast. The two-argument show runs only when
 * TestUtil.isDebugMode is true, and reset drops the cached instance.
 */
package com.quavafen.base.utils;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.Log;
import android.widget.Toast;

/**
 * 项目可以使用Toast的地方一律使用TToast，方便统一控制
 *
 */
public final class TToast {

    private static Toast sToast;

    public static void show(Context context, String msg){
        if(TestUtil.isDebugMode()){
            show(context, msg, Toast.LENGTH_SHORT);
        }
    }

    public static void show(Context context, String msg, int duration){
        Toast toast = getToast(context);
        if(toast!=null){
            toast.setDuration(duration);
            // String.valueOf turns a null msg into the text "null".
            toast.setText(String.valueOf(msg));
            toast.show();
        }else {
            Log.i("TToast",  "toast msg: "+msg);
        }
    }

    /**
     * 获得全局的toast
     * @param context
     * @return
     */
    @SuppressLint("ShowToast")
    private static Toast getToast(Context context){
        // A null context reuses the last toast. After reset, or before any toast has been made,
        // that toast is null and the message is only logged.
        if(context==null){
            return sToast;
        }
        sToast=Toast.makeText(context.getApplicationContext(),"",Toast.LENGTH_SHORT);
        return  sToast;
    }

    //将引用置位null
    public static void reset(){
        sToast=null;
    }

}
