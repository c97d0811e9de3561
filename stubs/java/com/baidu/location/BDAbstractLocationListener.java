// Stand-in for the Baidu location SDK (not served): the phone's position is a device; the client reads it from
// Android's LocationManager and reports it to its listeners.
package com.baidu.location;

public abstract class BDAbstractLocationListener {
    public abstract void onReceiveLocation(BDLocation location);
}
