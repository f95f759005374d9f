// Stand-in for the Baidu location SDK's listener base class (shrunk name b_2 in the project's
// calls; not served): receives each location the client delivers.
package com.baidu.location;

public abstract class BDAbstractLocationListener {
    public abstract void onReceiveLocation(BDLocation location);
}
