/*
 * Records the last heartbeat values seen for the printer's temperature, cover, busy state, power,
 * paper, RFID, ribbon, lighting error and head voltage. The fields are volatile, so a write from
 * one thread is visible to readers on others.
 */
package com.melbebex.www.jcprintersdk.bean;

/**
 * 纪录心跳状态
 */
public class HeartStatus {
    public volatile int lastTemp;
    public volatile int lastClosingState;//仓盖状态
    public volatile int lastFreeOrBusy;//空闲状态
    public volatile int lastPowerLevel;
    public volatile int lastPaperState;//是否有纸
    public volatile int lastRfidReadState;
    public volatile int lastRibbonRfidReadState;
    public volatile int lastRibbonState;

    public volatile int lastLightingErrorCode; //点灯报错码
    public volatile int lastVoltageState;//用来记录打印头电压状态
    /**
     * Every field starts at -1, which marks "nothing recorded yet" before the first heartbeat is
     * stored.
     */
    public HeartStatus() {
        this.lastClosingState = -1;
        this.lastFreeOrBusy = -1;
        this.lastPowerLevel = -1;
        this.lastPaperState = -1;
        this.lastRfidReadState = -1;
        this.lastRibbonRfidReadState = -1;
        this.lastRibbonState = -1;
        this.lastTemp=-1;
        this.lastLightingErrorCode=-1;
        this.lastVoltageState=-1;
    }
}
