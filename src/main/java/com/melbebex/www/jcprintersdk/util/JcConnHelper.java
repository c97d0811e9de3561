/*
 * Opens a Bluetooth or Wi-Fi socket and turns it into a ready Printer. After the socket connects,
 * checkPrinterConnect runs a handshake whose reply selects a protocol number or a failure type,
 * queries the printer ID, and reads hardware info for protocol 2 and above. It then picks
 * AutoPrinter for protocol 4 and above, or OldPrinter otherwise, and calls its conn. Any failure
 * after the socket opens closes it and yields null. The globalCallback passed in is shared with
 * the created printer and also receives a firmware-error event.
 */
package com.melbebex.www.jcprintersdk.util;

import android.os.SystemClock;

import com.melbebex.www.jcprintersdk.ProtocolCodes;
import com.melbebex.www.jcprintersdk.SdkLogger;
import com.melbebex.www.jcprintersdk.WifiDeviceConnection;
import com.melbebex.www.jcprintersdk.BluetoothConnection;
import com.melbebex.www.jcprintersdk.PrinterConnection;
import com.melbebex.www.jcprintersdk.bean.BluetoothPrinter;
import com.melbebex.www.jcprintersdk.bean.GetResultBean;
import com.melbebex.www.jcprintersdk.bean.HardWareInfoBean;
import com.melbebex.www.jcprintersdk.bean.OnFirmError;
import com.melbebex.www.jcprintersdk.callback.GlobalCallback;
import com.melbebex.www.jcprintersdk.controller.AutoPrinter;
import com.melbebex.www.jcprintersdk.controller.OldPrinter;
import com.melbebex.www.jcprintersdk.controller.Printer;
import com.melbebex.www.jcprintersdk.data.DataCheck;
import com.melbebex.www.jcprintersdk.data.DataSend;

public class JcConnHelper {
    public static final String TAG="JcConnHelper";
    public GlobalCallback globalCallback;

    public JcConnHelper(GlobalCallback globalCallback) {
        this.globalCallback = globalCallback;
    }

    public Printer jcConnBluetooth(BluetoothPrinter bluetoothPrinter) {
        BluetoothConnection btConn = new BluetoothConnection(bluetoothPrinter.macAddress);
        try{
            if(btConn.connectSocket()){
                // Waits one second after the Bluetooth socket opens before starting the handshake.
                SystemClock.sleep(1000);
                Printer printer=checkPrinterConnect(btConn);
                if(printer==null){
                    // A failed check closes the socket. If connectSocket itself returns false,
                    // null is returned without calling closeSocket.
                    btConn.closeSocket();
                }
                return printer;
            }
        } catch (Exception e) {
            btConn.closeSocket();
            SdkLogger.error(TAG,"jcConnBluetooth",e.getMessage());
        }
        return null;
    }

    public Printer jcConnWifi(String ip, int port) {
        WifiDeviceConnection wifiConn = new WifiDeviceConnection(ip, port);
        try{
            if(wifiConn.connectSocket()){
                Printer printer=checkPrinterConnect(wifiConn);
                if(printer==null){
                    wifiConn.closeSocket();
                }
                return printer;
            }
        }catch(Exception e){
            wifiConn.closeSocket();
            SdkLogger.error(TAG,"jcConnWifi",e.getMessage());
        }
        return null;
    }

    private Printer checkPrinterConnect(PrinterConnection conn){
        // support[0] is always 1; support[1] is filled from hardware info for protocol 2 and
        // above, and the rest stay 0.
        int[] support = new int[8];
        support[0] = 0x01;
        support[1] = 0;
        support[2] = 0;
        support[3] = 0;
        support[4] = 0;
        support[5] = 0;
        support[6] = 0;
        support[7] = 0;

        int protocol=0;
        int type=0;
        HardWareInfoBean wifiHardWareInfo=null;

        byte[] connectData = DataSend.getConnectProtocol(conn.getOutputStream(), conn.getInputStream());
        // The reply is checked against the known responses in order and the first match decides;
        // an unmatched reply sets type -1.
        if(DataCheck.isContainData(connectData, ProtocolCodes.CONNECT_RESPONSE_PROTOCOL_0)){
            // protocol 0: nothing to change
        } else if(DataCheck.isContainData(connectData, ProtocolCodes.CONNECT_RESPONSE_PROTOCOL_1)) {
            protocol = 1;
        }else if(DataCheck.isContainData(connectData, ProtocolCodes.CONNECT_RESPONSE_PROTOCOL_2)) {
        	protocol = 2;
        }else if(DataCheck.isContainData(connectData, ProtocolCodes.CONNECT_RESPONSE_FIRMWARE_ERROR)) {
            type = -4;
        }else if(DataCheck.isContainData(connectData, ProtocolCodes.CONNECT_RESPONSE_REJECTED)) {
            type = -3;
        }else{
            type=-1;
        }

        // Only a plain protocol reply (type 0) or the firmware-error reply (type -4) continues; a
        // rejection (-3) or an unknown reply (-1) returns null.
        if(type!=0 && type!=-4){
            return null;
        }

        int printerId=getPrinterId(conn);
        if(printerId==-1){
            return null;
        }

        if(protocol>=2){
            byte[] hardWareData=DataSend.getPrinterStatusData(conn.getOutputStream(), conn.getInputStream());
            wifiHardWareInfo = HardWareInfoBean.resloveHardWareInfo(hardWareData,conn);
            if(wifiHardWareInfo==null){
                return null;
            }
            support[1]=wifiHardWareInfo.color;
            // A positive protocol from hardware info overrides the handshake value, which can move
            // the printer to AutoPrinter at 4 or above.
            if(wifiHardWareInfo.protocol>0){
                protocol=wifiHardWareInfo.protocol;
            }
        }
        Printer printer = null;
        if (protocol >= 4) {
            AutoPrinter autoPrinter = new AutoPrinter(protocol,globalCallback);
            printer = autoPrinter;
            autoPrinter.setsPrinterType(printerId,support);
        } else {
            OldPrinter oldPrinter = new OldPrinter(protocol,globalCallback);
            printer = oldPrinter;
            oldPrinter.setsPrinterType(printerId,support,conn);
        }
        // conn receives the hardware info, which is null when the protocol stayed below 2.
        if(!printer.conn(conn,wifiHardWareInfo)){
            return null;
        }

        // The firmware-error callback fires only after the printer connected successfully, and the
        // printer is still returned.
        if(type==-4){
            globalCallback.sdkCallback(new OnFirmError());
        }

        return printer;
    }



    private int getPrinterId(PrinterConnection conn){
        GetResultBean getResultBean = DataSend.printerTypeGetterInstructionSend(conn.getOutputStream(),
                conn.getInputStream(), ProtocolCodes.PRINTER_TYPE_INSTRUCTION);
        // A non-zero send state or a reply without the expected head gives -1, which aborts the
        // connection.
        if (getResultBean.state != 0) {
            return -1;
        }
        byte[] res = DataCheck.parseContainHeadData(getResultBean.data, ProtocolCodes.PRINTER_TYPE_INSTRUCTION);
        if (res == null) {
            return -1;
        }
        return DataCheck.checkPrinterType(res);
    }

}
