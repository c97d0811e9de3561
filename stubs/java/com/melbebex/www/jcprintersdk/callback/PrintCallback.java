// Stand-in for the JC (精臣) label printer SDK's print job callback (not in the tree): the events a
// print job reports, as JCPrintApi delivers them and the app overrides them.
package com.melbebex.www.jcprintersdk.callback;

import java.util.HashMap;

public interface PrintCallback {
    void onProgress(int pageIndex, int quantityIndex, HashMap<String, Object> customData);

    void onError(int errorCode);

    void onError(int errorCode, int printState);

    void onCancelJob(boolean isSuccess);

    void onBufferFree(int pageIndex, int bufferSize);

    void onPause(boolean isSuccess);

    void onResume(boolean isSuccess);

    void onPausing();
}
