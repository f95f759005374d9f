/*
 * Extends the native ad render contract with a countdown text view and a seconds setter.
 */
package ad.render;

import android.widget.TextView;

public interface CountdownNativeAdRender extends NativeAdRender{

    /**
     * 获取倒计时文字
     */
    TextView getCountdownText();

    /**
     * 设置倒计时
     */
    void setCountdown(int second);
}
