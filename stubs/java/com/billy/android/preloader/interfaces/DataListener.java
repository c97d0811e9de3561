// Stand-in for the pre-loader library (com.billy.android.preloader): receives a pre-load's result.
package com.billy.android.preloader.interfaces;

public interface DataListener<DATA> {
    /**
     * Called on the main thread once the loader has finished.
     */
    void onDataArrived(DATA data);
}
