// Stand-in for the pre-loader library (com.billy.android.preloader): the work that a pre-load runs.
package com.billy.android.preloader.interfaces;

public interface DataLoader<DATA> {
    /**
     * Runs on a background thread; its result is handed to the listeners.
     */
    DATA loadData();
}
