/*
 * Opens a Bluetooth RFCOMM link to a printer by its address and exposes the link's input and
 * output streams. The constructor resolves the remote device, and connectSocket creates an
 * insecure socket on the serial-port UUID, connects, and keeps the streams only on success. socket
 * and device are static, so every instance shares them and each new instance replaces the device.
 * closeSocketOnly closes the streams and socket but keeps the references, while closeSocket also
 * sets all three to null.
 */
package com.melbebex.www.jcprintersdk;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothSocket;

import java.io.InputStream;
import java.io.OutputStream;
import java.util.UUID;

public class BluetoothConnection extends PrinterConnection{
    public OutputStream outputStream;
    public InputStream inputStream;
    /**
     * Static and shared by all instances. closeSocket clears it through the class name.
     */
    public static BluetoothSocket socket;

    public static BluetoothDevice device;

    /**
     * Overwrites the static device shared by all instances.
     */
    public BluetoothConnection(String address) {//通过蓝牙地址获取到 BluetoothDevice   供后面的连接使用
        BluetoothLogger.log("BluetoothDeviceAttribut", "createSocket", "开始连接mac：   传入的mac：" + address);
        device = BluetoothAdapter.getDefaultAdapter().getRemoteDevice(address);

    }
    //SPP串口服务的UUID
    public static UUID getSppUuid() {
        return UUID.fromString("00001101-0000-1000-8000-00805F9B34FB");
    }


    /*判断蓝牙是否链接*/
    @Override
    public boolean isConnected() {
        // Also needs both streams, which connectSocket sets only after socket.connect has returned
        // and isConnected is true.
        return socket != null && socket.isConnected() && outputStream != null && inputStream != null;
    }


    @Override
    public OutputStream getOutputStream() {
        return this.outputStream;
    }

    @Override
    public InputStream getInputStream() {
        return this.inputStream;
    }

    /**
     * Blocks for the 200 ms pause plus the time BluetoothSocket.connect takes, which waits until
     * the link is made or fails. It returns true only when both streams were obtained.
     */
    public boolean connectSocket() {
        boolean isSuccess = false;
        long startTime = System.currentTimeMillis();
        try {
            BluetoothLogger.log("BluetoothDeviceAttribut", "createSocket", "开始连接mac：" + device.getName() + "   mac：" + device.getAddress() + "   线程Id：" + Thread.currentThread().getId() + "开始连接时间戳：" + startTime);

            //创建蓝牙Socket
            socket = device.createInsecureRfcommSocketToServiceRecord(getSppUuid());
            Thread.sleep(200);//创建后等待200ms再连接
            socket.connect();
            if (socket.isConnected()) {
                //连接成功，获取蓝牙传输通道中的输入输出流
                BluetoothLogger.log("BluetoothDeviceAttribut", "createSocket", "连接成功耗时" + (System.currentTimeMillis() - startTime));
                outputStream = socket.getOutputStream();
                inputStream = socket.getInputStream();
            } else {
                // This path returns before the timing log, with streams from any earlier
                // connection left as they were.
                return false;
            }

        } catch (Exception e) {
            // On failure the socket is closed and cleared, and the streams are cleared too.
            outputStream = null;
            inputStream = null;
            try {
                BluetoothLogger.log("BluetoothDeviceAttribut", "createSocket", "连接失败" + e.getMessage());
                socket.close();
                socket = null;
            } catch (Exception ex) {
            }
        }
        // The result depends on the streams, which are only kept after a successful connection.
        if (outputStream != null && inputStream != null) {
            isSuccess = true;
        }

        long endTime = System.currentTimeMillis();
        BluetoothLogger.log("BluetoothDeviceAttribut", "createSocket", "连接成功总耗时：" + (endTime - startTime) + "   结果isSuccess：" + isSuccess);

        return isSuccess;
    }


    //关闭输入输出流和socket，但不清空引用
    @Override
    public void closeSocketOnly() {
        try {
            BluetoothLogger.log("BluetoothDeviceAttribut", "onlyCloseSocket", "断开连接");
            if (outputStream != null) {
                outputStream.close();
            }
            if (inputStream != null) {
                inputStream.close();
            }
            if (socket != null) {
                socket.close();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    @Override
    public void closeSocket() {
        try {
            BluetoothLogger.log("BluetoothDeviceAttribut","closeSocket","断开连接");

            //先关闭输入输出流，再关闭socket
            if (this.outputStream != null) {
                this.outputStream.close();
            }

            if (this.inputStream != null) {
                this.inputStream.close();
            }

            if (socket != null) {
                socket.close();
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            this.outputStream = null;
            this.inputStream = null;

            BluetoothConnection.socket = null;
        }

    }
}
