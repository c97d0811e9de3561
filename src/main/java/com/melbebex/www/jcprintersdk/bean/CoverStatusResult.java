/*
 * Carries the printer's cover state along with the BaseResult fields. A coverStatus of -1 means no
 * state was given.
 */
package com.melbebex.www.jcprintersdk.bean;

public class CoverStatusResult extends BaseResult {

    /**
     * 打印机机仓盖状态
     */
    public int coverStatus = -1;

    public CoverStatusResult() {
    }

    public CoverStatusResult(int coverStatus) {
        this.coverStatus = coverStatus;
    }
}
