// Stand-in for GDT's NativeADEventListener: exposure and clicks of a bound self-render ad.
package com.qq.e.ads.nativ;

public interface NativeADEventListener {
    void onADExposed();

    void onADClicked();
}
