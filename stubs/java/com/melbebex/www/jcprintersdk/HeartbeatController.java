// Stand-in for the JC (精臣) label printer SDK: a part of it that is not in the tree. It only
// carries what the SDK sources call; no printer device is reachable here.
package com.melbebex.www.jcprintersdk;

public class HeartbeatController {
    public static final HeartbeatController INSTANCE = new HeartbeatController();
    public static HeartbeatController getInstance() {
        return INSTANCE;
    }
    public boolean isEnabled() {
        return false;
    }
    public void setHeartbeatEnabled(boolean a0) {
    }
    public void setEnabled(boolean a0) {
    }
}
