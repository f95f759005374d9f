// Stand-in for the Baidu location SDK's com.baidu.location.LocationClientOption (not served). The
// project sets it through the SDK's shrunk setter names, kept here: a(LocationMode) mode, a(int)
// scan span, a(boolean) need address, and the flags c/d/e/i/j; the stand-in client reads the mode
// and the address flag.
package com.baidu.location;

public class LocationClientOption {
    public enum LocationMode {
        Hight_Accuracy, Battery_Saving, Device_Sensors
    }

    LocationMode mode = LocationMode.Hight_Accuracy;
    int scanSpan;
    boolean needAddress;
    private final boolean[] flags = new boolean[5];

    public void a(LocationMode mode) {
        this.mode = mode;
    }

    public void a(int scanSpan) {
        this.scanSpan = scanSpan;
    }

    public void a(boolean needAddress) {
        this.needAddress = needAddress;
    }

    public void c(boolean flag) {
        flags[0] = flag;
    }

    public void d(boolean flag) {
        flags[1] = flag;
    }

    public void e(boolean flag) {
        flags[2] = flag;
    }

    public void i(boolean flag) {
        flags[3] = flag;
    }

    public void j(boolean flag) {
        flags[4] = flag;
    }
}
