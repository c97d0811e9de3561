/*
 * Holds one Bluetooth printer found by a scan: its name, MAC address, device object and signal
 * strength. Equality and hashing use only the printer name, so entries with the same name count as
 * duplicates even when their MAC addresses differ.
 */
package com.melbebex.www.jcprintersdk.bean;

import android.bluetooth.BluetoothDevice;

import java.util.Objects;

/**
 * 搜索到的可用的蓝牙打印机设备
 */
public class BluetoothPrinter {
    /**
     * 打印机名称
     */
    public String printerName;
    /**
     * MAC地址
     */
    public String macAddress;
    /**
     * 蓝牙设备对象
     */
    public BluetoothDevice device;

    public int rssi;

    public BluetoothPrinter(String printerName, String macAddress, int rssi) {
        this.printerName = printerName;
        this.macAddress = macAddress;
        this.rssi = rssi;
    }

    public BluetoothPrinter() {
    }

    @Override
    public boolean equals(Object obj) {
        // The cast assumes the argument is a BluetoothPrinter, and only printerName is compared;
        // macAddress, rssi and device are ignored.
        return Objects.equals(this.printerName, ((BluetoothPrinter) obj).printerName);
    }

    @Override
    public int hashCode() {
        return Objects.hashCode(printerName);
    }
}
