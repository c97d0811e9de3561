// Stand-in for the JC (精臣) label printer SDK's printer state callback (not in the tree): the
// connection and status events JCPrintApi forwards.
package com.melbebex.www.jcprintersdk.callback;

public interface Callback {
    void onConnectSuccess(String address, int type);

    void onDisConnect();

    void onElectricityChange(int powerLevel);

    void onCoverStatus(int coverStatus);

    void onPaperStatus(int paperStatus);

    void onRfidReadStatus(int rfidReadStatus);

    void onRibbonRfidReadStatus(int ribbonRfidReadStatus);

    void onRibbonStatus(int ribbonStatus);

    void onFirmErrors();
}
