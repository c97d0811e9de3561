// Stand-in for the Dothantech (德佟) label printer device SDK: the printer's types that the app and the
// JC SDK sources use.
package com.dothantech.printer;

public interface IDzPrinter {

    enum AddressType {
        SPP
    }

    enum PrinterState {
        Disconnected,
        Connecting,
        Connected,
        Connected2
    }

    enum PrintProgress {
        Success,
        Failed
    }

    enum PrintFailReason {
        Cancelled
    }

    enum ProgressInfo {
    }

    class PrinterAddress {
        public final String shownName;
        public final String macAddress;
        public final AddressType addressType;

        public PrinterAddress(String shownName, String macAddress, AddressType addressType) {
            this.shownName = shownName;
            this.macAddress = macAddress;
            this.addressType = addressType;
        }

        public PrinterAddress(String macAddress, AddressType addressType) {
            this(null, macAddress, addressType);
        }

        @Override
        public String toString() {
            return shownName == null ? macAddress : shownName + "(" + macAddress + ")";
        }
    }

    class PrinterInfo {
        public int deviceDPI;
        public String deviceAddress;
        public String deviceName;
        public String deviceVersion;
        public String softwareVersion;
    }
}
