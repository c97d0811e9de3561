/*
 * Exercises a device's label printing under Robolectric with native graphics. The flow runs from
 * the details screen to the print preview, through the print settings and printer search screens,
 * and on to the bytes that reach a shadow Bluetooth socket; other tests call the printer SDK
 * classes directly and check their error codes. The printing tests share helpers:
 * openPreviewWithBluetoothOn reaches the preview, pairedPrinterNearby and sentTo prepare a bonded
 * imaging-class device whose socket output is captured, and print walks the settings screen and
 * hands its result back to the preview. pages then counts PNG signatures in the captured bytes.
 * The last chosen printer is kept in MySPUtils under "KeyLastPrinterMac", which some tests seed
 * and others check.
 */
package cydaria.gtkj.com.devices;

import static cydaria.gtkj.com.start.StartSupport.app;
import static cydaria.gtkj.com.start.StartSupport.awaitStarted;
import static cydaria.gtkj.com.start.StartSupport.follow;
import static cydaria.gtkj.com.start.StartSupport.launch;
import static cydaria.gtkj.com.start.StartSupport.tap;
import static cydaria.gtkj.com.start.StartSupport.tapRow;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static cydaria.gtkj.com.start.StartSupport.layout;
import static cydaria.gtkj.com.start.StartSupport.type;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothClass;
import android.bluetooth.BluetoothDevice;
import android.content.Context;
import android.content.Intent;
import android.widget.ListView;

import com.melbebex.www.jcapi.util.FirmwareFileParsingUtil;
import com.melbebex.www.jcprintersdk.JCPrintApi;
import com.melbebex.www.jcprintersdk.callback.PrintCallback;
import com.melbebex.www.jcprintersdk.data.DataCheck;
import com.melbebex.www.jcprintersdk.printer.JCPrinter;
import cydaria.gtkj.com.R;
import cydaria.gtkj.com.eqorm2017.DeviceDetailsActivity;
import cydaria.gtkj.com.eqorm2017.DeviceListActivity;
import cydaria.gtkj.com.eqorm2017.PrintConfigurationActivity;
import cydaria.gtkj.com.eqorm2017.PrintConnectActivity;
import cydaria.gtkj.com.eqorm2017.PrintPreviewActivity;
import cydaria.gtkj.com.shareprefenceshelper.MySPUtils;
import cydaria.gtkj.com.start.StartSupport;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.PipedOutputStream;
import java.lang.reflect.Proxy;
import java.util.Arrays;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.TimeUnit;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.util.ReflectionHelpers.ClassParameter;

/** A device's label from its details: template, preview, print settings, the printer. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class PrintTest {
    private StartSupport s;

    @After
    public void tearDown() throws Exception {
        // Runs after every test, so each test, or the helper it calls, must have assigned s.
        s.shutdown();
    }

    @Test
    public void labelIsPreviewedAndAPrinterThatIsNotConnectedIsReported() throws Exception {
        s = StartSupport.start("devices/print");
        DeviceListActivity list = DevicesSupport.openDeviceList(s);
        tapRow(list.findViewById(R.id.recyclerView), "EQ-0101");
        DeviceDetailsActivity details = follow(DeviceDetailsActivity.class);
        // The storage-read permissions are granted before the label screen opens.
        shadowOf(app()).grantPermissions(Manifest.permission.READ_MEDIA_IMAGES, Manifest.permission.READ_EXTERNAL_STORAGE);
        // The action on the right of the details title opens the label preview.
        tap(details, R.id.right_text);
        PrintPreviewActivity preview = follow(PrintPreviewActivity.class);

        // The preview first asks for the template with Type "1", then sends the device's id as a
        // JSON array along with the template's MD5 from the answers.
        assertEquals("1", s.awaitRequest("GetPrintTemplate_N").form.get("Type"));
        Map<String, String> form = s.awaitRequest("PrintDevice_N").form;
        assertEquals("[\"101\"]", form.get("IdS"));
        assertEquals("md5-t7", form.get("Print_MD5"));
        // The preview's first page bitmap exists only after those answers are handled, so printing
        // waits for it.
        s.waitFor("the label's picture", () -> preview.getBitmap(0) != null);

        // the printer chosen last time (PrintConnect keeps it), which is out of reach now
        MySPUtils.put("KeyLastPrinterName", "B21-C4031234");
        // Seeded before tapping print, so the settings and the print job pick up this stored
        // printer.
        MySPUtils.put("KeyLastPrinterMac", "AA:BB:CC:DD:EE:01");
        tap(preview, R.id.bt_print);
        Intent opened = awaitStarted(PrintConfigurationActivity.class);
        PrintConfigurationActivity settings = launch(opened);
        tap(settings, R.id.confirmBtn);
        // Robolectric does not route results, so the settings' code and intent are passed to the
        // preview by hand, with the intent that opened them.
        shadowOf(preview).receiveResult(opened, shadowOf(settings).getResultCode(), shadowOf(settings).getResultIntent());
        // The stored printer cannot be reached, so the only outcome awaited is the toast with key
        // str_994; waitFor polls until it appears.
        s.waitFor("the printer's answer", () -> "str_994".equals(StartSupport.lastToast()));
    }

    @Test
    public void aPrinterFoundNearbyIsChosenAndOneThatDoesNotAnswerIsReported() throws Exception {
        s = StartSupport.start("devices/print");
        s.logInFromStart();
        // Every Bluetooth and location permission is granted before the search screen opens.
        shadowOf(app()).grantPermissions(Manifest.permission.BLUETOOTH_SCAN, Manifest.permission.BLUETOOTH_CONNECT,
                Manifest.permission.BLUETOOTH_ADVERTISE, Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        BluetoothAdapter bluetooth = BluetoothAdapter.getDefaultAdapter();
        // The shadow adapter starts out off; the search depends on it being enabled.
        shadowOf(bluetooth).setEnabled(true);
        // the print settings, as the label preview opens them, and the printer search they open
        PrintConfigurationActivity settings = launch(new Intent(app(), PrintConfigurationActivity.class).putExtra("type", "item"));
        tap(settings, R.id.layout_type);
        PrintConnectActivity connect = follow(PrintConnectActivity.class);
        tap(connect, R.id.layout_device_search);
        // The search button starts discovery on the default adapter.
        assertTrue(bluetooth.isDiscovering());

        // a label printer nearby answers the search
        BluetoothDevice printer = bluetooth.getRemoteDevice("AA:BB:CC:DD:EE:01");
        shadowOf(printer).setName("B21-C4031234");
        shadowOf(printer).setBondState(BluetoothDevice.BOND_BONDED);
        // An ACTION_FOUND broadcast carrying the device is how discovery reports a hit; idle then
        // runs the app's receiver on the main looper.
        app().sendBroadcast(new Intent(BluetoothDevice.ACTION_FOUND).putExtra(BluetoothDevice.EXTRA_DEVICE, printer));
        StartSupport.idle();
        ListView found = connect.findViewById(R.id.list);
        assertEquals(1, found.getAdapter().getCount());
        layout(found);
        // The list is laid out first so that row 0 exists as a child to pass to performItemClick.
        found.performItemClick(found.getChildAt(0), 0, 0);
        // it is chosen, but it does not take the connection
        s.waitFor("the printer's answer", () -> "str_996".equals(StartSupport.lastToast()));
        // A failed connection leaves no stored address, unlike print(), which expects the picked
        // address to be saved.
        assertEquals("", MySPUtils.getString("KeyLastPrinterMac", ""));
    }

    @Test
    public void oneLabelAndThenTwoCopiesGoToThePrinterPicked() throws Exception {
        // The helper starts s itself, so tearDown still finds it.
        PrintPreviewActivity preview = openPreviewWithBluetoothOn();
        // not a JC model: the Dothantech SDK prints it
        BluetoothDevice printer = pairedPrinterNearby("AA:BB:CC:DD:EE:02", "B50-20230001");
        // Capture is set up before any printing, so every byte the app writes is counted.
        ByteArrayOutputStream received = sentTo(printer);

        print(preview, printer, "1");
        // One copy arrives as one PNG, and the success toast str_1036 follows.
        s.waitFor("the label printed", () -> pages(received) == 1 && "str_1036".equals(StartSupport.lastToast()));
        // Clears the first success toast so the next wait cannot pass on it.
        ShadowToast.reset();
        // With no pick, the settings keep the printer saved by the first run; two copies raise the
        // PNG count from 1 to 3.
        print(preview, null, "2");
        s.waitFor("two more labels printed", () -> pages(received) == 3 && "str_1036".equals(StartSupport.lastToast()));
    }

    @Test
    public void aB3PrinterIsSentEachCopy() throws Exception {
        PrintPreviewActivity preview = openPreviewWithBluetoothOn();
        // A name beginning "B3_" takes the path where each copy is sent as its own picture, so two
        // copies give two PNGs.
        BluetoothDevice printer = pairedPrinterNearby("AA:BB:CC:DD:EE:03", "B3_1234");
        ByteArrayOutputStream received = sentTo(printer);
        // With toasts cleared here, a null lastToast afterwards means no toast was shown during
        // the print.
        ShadowToast.reset();

        print(preview, printer, "2");
        s.waitFor("two labels printed", () -> pages(received) == 2);
        // no "print failed"
        assertNull(StartSupport.lastToast());
    }

    @Test
    public void anEmptyFirmwareFileReadsAsNoBytes() throws Exception {
        s = StartSupport.start("devices/print");
        // createTempFile leaves the file empty.
        String empty = File.createTempFile("firmware", ".bin").getPath();
        Context context = app();
        // on its own thread: a read that never ends fails the wait instead of holding the test
        assertArrayEquals(new byte[0], CompletableFuture.supplyAsync(() -> FirmwareFileParsingUtil.FileParsing(context, empty)).get(10, TimeUnit.SECONDS));
    }

    @Test
    public void aLabelWithoutItsPrintSettingsIsReportedToThePrintJob() throws Exception {
        s = StartSupport.start("devices/print");
        // A one-element array lets the lambda record the code from inside the proxy.
        int[] error = {0};
        // printCallback is a static field. The proxy answers every callback with null and records
        // only the first argument of a two-argument onError.
        JCPrintApi.printCallback = (PrintCallback) Proxy.newProxyInstance(PrintCallback.class.getClassLoader(), new Class<?>[]{PrintCallback.class},
                (proxy, method, args) -> {
                    if (method.getName().equals("onError") && args.length == 2) error[0] = (int) args[0];
                    return null;
                });
        // One image name with print settings "{}" that hold no entries.
        new JCPrintApi().commitData(Arrays.asList("label.png"), Arrays.asList("{}"));
        assertEquals(5376, error[0]);
    }

    @Test
    public void aPrinterThatStopsAnsweringDuringAPrintIsReported() throws Exception {
        s = StartSupport.start("devices/print");
        // a pipe that is not connected fails every write, as a lost connection does
        OutputStream broken = new PipedOutputStream();
        // Empty input: every read reaches the end of the stream at once.
        InputStream silent = new ByteArrayInputStream(new byte[0]);
        // while printing, errors may be reported: the lost connection is 5632
        try {
            // Must throw PrinterException rather than return; fail() catches a normal return.
            DataCheck.printCheckData200(broken, silent, 1, true);
            fail("no error reported");
        } catch (JCPrinter.PrinterException e) {
            // The exception carries code 5632, as the comment above states for a lost connection.
            assertEquals(5632, e.errorCode);
        }
        // once paused or cancelled, the same error is not reported
        assertEquals(0, DataCheck.printCheckDataDataResend(broken, silent, 1, false));
    }

    /** From the start, logged in: a device's details, its label preview; Bluetooth on, its permissions given. */
    private PrintPreviewActivity openPreviewWithBluetoothOn() throws Exception {
        // Assigns s for the calling test, so the tests that use this helper do not start the
        // harness themselves.
        s = StartSupport.start("devices/print");
        DeviceListActivity list = DevicesSupport.openDeviceList(s);
        tapRow(list.findViewById(R.id.recyclerView), "EQ-0101");
        DeviceDetailsActivity details = follow(DeviceDetailsActivity.class);
        shadowOf(app()).grantPermissions(Manifest.permission.READ_MEDIA_IMAGES, Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.BLUETOOTH_SCAN, Manifest.permission.BLUETOOTH_CONNECT, Manifest.permission.BLUETOOTH_ADVERTISE,
                Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        // Bluetooth is switched on before the preview opens, ready for a later printer search.
        shadowOf(BluetoothAdapter.getDefaultAdapter()).setEnabled(true);
        tap(details, R.id.right_text);
        PrintPreviewActivity preview = follow(PrintPreviewActivity.class);
        // Returns only after the label picture exists, so callers can print right away.
        s.waitFor("the label's picture", () -> preview.getBitmap(0) != null);
        return preview;
    }

    /** A paired label printer in reach, of the printer class. */
    private static BluetoothDevice pairedPrinterNearby(String address, String name) {
        BluetoothDevice printer = BluetoothAdapter.getDefaultAdapter().getRemoteDevice(address);
        shadowOf(printer).setName(name);
        shadowOf(printer).setBondState(BluetoothDevice.BOND_BONDED);
        // BluetoothClass is built by reflection from the int major class IMAGING, which marks the
        // device as an imaging device.
        shadowOf(printer).setBluetoothClass(ReflectionHelpers.callConstructor(BluetoothClass.class,
                ClassParameter.from(int.class, BluetoothClass.Device.Major.IMAGING)));
        return printer;
    }

    /** What the printer's Bluetooth connection is sent (Robolectric hands out one RFCOMM socket for every device). */
    private static ByteArrayOutputStream sentTo(BluetoothDevice printer) throws Exception {
        ByteArrayOutputStream received = new ByteArrayOutputStream();
        // Because the shadow shares one socket among all devices, the UUID does not matter. Only
        // array writes are overridden, so they go to the buffer rather than to an unconnected
        // pipe.
        shadowOf(printer.createRfcommSocketToServiceRecord(UUID.randomUUID())).setOutputStream(new PipedOutputStream() {
            @Override
            public void write(byte[] b, int off, int len) {
                received.write(b, off, len);
            }
        });
        return received;
    }

    /** Print from the preview: its settings (picking the printer in their printer search, when given), copies, confirm. */
    private static void print(PrintPreviewActivity preview, BluetoothDevice pick, String copies) throws InterruptedException {
        // Pauses first, since a print just before may have tapped within the ignored half second.
        tapAfterAPause(preview, R.id.bt_print);
        Intent opened = awaitStarted(PrintConfigurationActivity.class);
        PrintConfigurationActivity settings = launch(opened);
        // A non-null pick walks the printer search; null keeps the printer the settings already
        // hold.
        if (pick != null) {
            tap(settings, R.id.layout_type);
            PrintConnectActivity connect = follow(PrintConnectActivity.class);
            tapAfterAPause(connect, R.id.layout_device_search);
            // Discovery is reported by broadcast and then run on the main looper, as in the search
            // test above.
            app().sendBroadcast(new Intent(BluetoothDevice.ACTION_FOUND).putExtra(BluetoothDevice.EXTRA_DEVICE, pick));
            StartSupport.idle();
            ListView found = connect.findViewById(R.id.list);
            layout(found);
            found.performItemClick(found.getChildAt(0), 0, 0);
            // After a successful connection, the app stores the picked device's address.
            assertEquals(pick.getAddress(), MySPUtils.getString("KeyLastPrinterMac", ""));
        }
        // The copy count is typed into the settings' number field before confirming.
        type(settings, R.id.ed_print_num, copies);
        tapAfterAPause(settings, R.id.confirmBtn);
        // The settings' result is handed to the preview with the intent that opened them, which
        // starts the print.
        shadowOf(preview).receiveResult(opened, shadowOf(settings).getResultCode(), shadowOf(settings).getResultIntent());
    }

    /** A tap after the half second in which the app ignores a second tap. */
    private static void tapAfterAPause(Activity activity, int id) throws InterruptedException {
        // A real 500 ms sleep, so each call adds half a second to the test.
        Thread.sleep(500);
        tap(activity, id);
    }

    /** The pages (PNG pictures) the printer's connection was sent. */
    private static int pages(ByteArrayOutputStream received) {
        // Counts each 0x89 byte followed by 'P', 'N', 'G', which are the first four bytes of a PNG
        // signature; the bound i + 3 < length keeps every index in range. For example, two images
        // sent back to back give 2.
        byte[] bytes = received.toByteArray();
        int count = 0;
        for (int i = 0; i + 3 < bytes.length; i++) {
            if ((bytes[i] & 0xff) == 0x89 && bytes[i + 1] == 'P' && bytes[i + 2] == 'N' && bytes[i + 3] == 'G') {
                count++;
            }
        }
        return count;
    }
}
