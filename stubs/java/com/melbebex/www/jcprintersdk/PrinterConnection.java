// Stand-in for the JC (精臣) label printer SDK: a part of it that is not in the tree. It only
// carries what the SDK sources call; no printer device is reachable here.
package com.melbebex.www.jcprintersdk;

import java.io.InputStream;
import java.io.OutputStream;

public class PrinterConnection {
    public boolean isConnected() {
        return false;
    }
    public OutputStream getOutputStream() {
        return null;
    }
    public InputStream getInputStream() {
        return null;
    }
    public void closeSocketOnly() {
    }
    public void closeSocket() {
    }
    public boolean isValid() {
        return false;
    }
    public void close() {
    }
    public void disconnect() {
    }
}
