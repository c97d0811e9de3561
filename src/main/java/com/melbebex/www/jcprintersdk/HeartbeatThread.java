/*
 * Runs a background watchdog that exchanges a heartbeat with the printer every two seconds. When
 * the link drops or stays silent, it reports OnDisconnect through the GlobalCallback.
 * startHeartbeat picks a loop from protocolLevel and printerType. heartbeatLoop sends a packet and
 * also parses notification frames found in the reply. listenSocketConnection only checks that the
 * reply holds data. Both loops run while running is true, pause when the shared
 * HeartbeatController is disabled, and count consecutive empty replies in missedHeartbeats.
 */
package com.melbebex.www.jcprintersdk;

import com.melbebex.www.jcprintersdk.bean.OnDisconnect;
import com.melbebex.www.jcprintersdk.callback.GlobalCallback;
import com.melbebex.www.jcprintersdk.data.DataCheck;
import com.melbebex.www.jcprintersdk.data.DataSend;
import com.melbebex.www.jcprintersdk.printer.JCPrinter;

import java.util.Arrays;

public class HeartbeatThread extends Thread {
    public PrinterConnection connection;
    public byte[] heartbeatPacket;
    /**
     * Starts false and the constructor leaves it so. setRunning(true) must be called before
     * start(), or either loop exits on its first check and nothing is sent.
     */
    public boolean running;
    public GlobalCallback globalCallback; // 用于SDK回调
    /**
     * Tested against 5 before this pass's miss is added. The sixth empty reply in a row, about
     * twelve seconds at two-second sleeps, therefore triggers the disconnect.
     */
    public int missedHeartbeats = 0; // 未收到心跳的次数
    public int printerType;
    public int protocolLevel;
    /**
     * Passed unchanged to both DataCheck notification parsers; setOffset replaces the default of
     * 4.
     */
    public int offset = 4;

    public HeartbeatThread(PrinterConnection connection, GlobalCallback globalCallback, int printerType, int protocolLevel) {
        this.globalCallback = globalCallback;
        this.connection = connection;
        this.printerType = printerType;
        this.protocolLevel = protocolLevel;
    }

    public void setRunning(boolean running) {
        this.running = running;
    }

    @Override
    public void run() {
        if (connection.isConnected()) {
            startHeartbeat(globalCallback);
        }
    }

    public final void startHeartbeat(GlobalCallback globalCallback) {
        try {
            // Level 3 and above always uses the current packet whatever the printerType. Below
            // that, the listed types are only polled for data, and every other type uses the
            // legacy packet.
            if (protocolLevel >= 3) {
                heartbeatPacket = ProtocolCodes.HEARTBEAT_PACKET;
                heartbeatLoop(globalCallback);
            } else {
                // 网络连接的机型只监听连接状态
                if (printerType == 256 || printerType == 260 || printerType == 262
                        || printerType == 257 || printerType == 258) {
                    listenSocketConnection();
                } else {
                    heartbeatPacket = ProtocolCodes.LEGACY_HEARTBEAT_PACKET;
                    heartbeatLoop(globalCallback);
                }
            }
            running = true;

        } catch (InterruptedException e) {
            running = false;
            Logger2.logEvent("HeartbeatThread", "sendHeartBeat", "回调onDisConnect");
            globalCallback.sdkCallback(new OnDisconnect());
        } catch (Exception e) {
            Logger2.logEvent("HeartbeatThread", "createHeartBeatSocket:", "exception:" + e.getMessage());
        }
    }

    public final void listenSocketConnection() throws InterruptedException {
        while (running) {
            // While heartbeats are paused the link is not checked and the miss count restarts from
            // zero, so a pause never counts toward the threshold.
            if (!HeartbeatController.getInstance().isEnabled()) {
                missedHeartbeats = 0;
                Thread.sleep(2000);
                continue;
            }

            if (!connection.isConnected()) {
                running = false;
                Logger2.logEvent("HeartbeatThread", "sendHeartBeat", "回调onDisConnect");
                globalCallback.sdkCallback(new OnDisconnect());
                break;
            }
            try {
                byte[] heartDatas = DataSend.getHeartConnect(connection.getOutputStream(), connection.getInputStream());
                boolean noData = true;
                for (byte heartData : heartDatas) {
                    if (heartData != 0x00) {
                        missedHeartbeats = 0;
                        noData = false;
                        break;
                    }
                }
                // With five misses already counted, an empty reply disconnects here. A reply with
                // data has just reset the count to 0, so it passes.
                if (missedHeartbeats == 5) {
                    running = false;
                    Logger2.debug("l0", "listenSocketConnection", "onDisConnect for no response");
                    connection.disconnect();
                    globalCallback.sdkCallback(new OnDisconnect());
                    return;
                }
                if (noData) {
                    missedHeartbeats++;
                }
            } catch (JCPrinter.PrinterException e) {
                if (globalCallback != null) {
                    running = false;
                    Logger2.debug("l0", "listenSocketConnection", "onDisConnect for exception");
                    globalCallback.sdkCallback(new OnDisconnect());
                    return;
                }
            }
            Thread.sleep(2000);
        }
    }

    public final void heartbeatLoop(GlobalCallback globalCallback) throws InterruptedException {
        while (running) {
            if (HeartbeatController.getInstance().isEnabled()) {
                if (!connection.isConnected()) {
                    running = false;
                    Logger2.logEvent("HeartbeatThread", "sendHeartBeat", "回调onDisConnect");
                    globalCallback.sdkCallback(new OnDisconnect());
                    break;
                }
                boolean flag = false;
                // data is the all-zero reference. Arrays.equals also compares lengths, so only a
                // 40-byte all-zero reply counts as nothing received.
                byte[] data = new byte[40];
                byte[] recData = new byte[40];
                byte[] buffer = DataSend.repeatRequestAndTimeoutProcessingForHeart(connection.getOutputStream(), connection.getInputStream(), recData, heartbeatPacket);
                int length = buffer.length;
                byte[] looperArray = buffer;// 循环时取值比较
                // 全零表示没有收到数据
                if (Arrays.equals(buffer, data)) {
                    length = 0;
                }
                // Scans every offset for a frame shaped like the heartbeat packet: two header
                // bytes at i and i+1, a command byte at i+2, payload length n at i+3, and trailer
                // bytes at i+n+5 and i+n+6. Example: at i=0 with n=4 the trailer sits at bytes 9
                // and 10, so the buffer needs at least 11 bytes. An overrunning length stops the
                // scan instead of skipping ahead.
                for (int i = 0; i < length; i++) {
                    if (i + 3 >= length) {
                        break;
                    }
                    // The length byte is read unsigned, so values of 0x80 or more stay positive
                    // and are caught by the bounds check below.
                    int aLength = buffer[i + 3] & 0xFF;
                    if (i + aLength + 6 >= length) {
                        break;
                    }
                    // 判断帧头和帧尾是否和心跳包一致
                    if (heartbeatPacket[0] == buffer[i] && heartbeatPacket[1] == buffer[i + 1]
                            && heartbeatPacket[heartbeatPacket.length - 1] == buffer[i + aLength + 6]
                            && heartbeatPacket[heartbeatPacket.length - 2] == buffer[i + aLength + 5]) {
                        missedHeartbeats = 0;// 心跳包收到，阈值恢复
                        // 判断是否是通知类信息
                        if (buffer[i + 2] == (byte) 0xDD) {
                            // Only this parser gets the frame start i and the printer type; the
                            // 0xD9 parser gets the whole buffer and the offset.
                            DataCheck.parsePrinterAdvancedData(printerType, i, buffer, offset, globalCallback);
                        } else if (buffer[i + 2] == (byte) 0xC4) {
                            // 此指令不做处理
                        } else if (buffer[i + 2] == (byte) 0xD9) {
                            // 解析打印机数据
                            DataCheck.parsePrinterAdvancedDataV4(buffer, offset, globalCallback);
                        }
                        flag = true;
                    }
                }
                // No frame matched. A reply with any non-zero byte resets the count and waits two
                // extra seconds, but the increment below still runs. Such replies leave the count
                // at 1 and never reach the threshold on their own.
                if (!flag) {
                    if (!Arrays.equals(buffer, data)) {
                        for (byte datum : looperArray) {
                            if (datum != 0) {
                                missedHeartbeats = 0;// 心跳包收到，阈值恢复
                                Thread.sleep(2000);
                                break;
                            }
                        }
                    }
                    // The loop does not break here; with running cleared, it ends after the
                    // closing sleep.
                    if (missedHeartbeats == 5) {
                        running = false;
                        Logger2.logEvent("HeartbeatThread", "sendHeartBeat", "SDK-功能测试-心跳断开");
                        connection.disconnect();
                        globalCallback.sdkCallback(new OnDisconnect());
                    }
                    missedHeartbeats++;
                }
            } else {
                missedHeartbeats = 0;// 心跳暂停，计数清零
            }
            Thread.sleep(2000);
        }
    }
    public void setOffset(int offset) {
        this.offset = offset;
    }
}
