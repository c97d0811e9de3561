/*
 * Lets the user choose a Bluetooth printer type, switch the system Bluetooth radio, scan for
 * nearby printers, pair with one and open a printer connection. The chosen printer is saved in
 * preferences under KeyLastPrinterMac, KeyLastPrinterName and KeyLastPrinterType. init runs once
 * at creation: it fills the labels from the saved printBlueType, registers bluetoothStateReceiver
 * so the switch follows the real radio state, and attaches the switch and list handlers. A search
 * runs checkPermission, then startDiscovery, then startScanBluth, and receiver fills the list as
 * devices are found. itemPosition and tvItemState carry the tapped row from the list click to the
 * later bond-state broadcast, and onDestroy unregisters whichever receivers were registered.
 */
package cydaria.gtkj.com.eqorm2017;

import android.Manifest;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothClass;
import android.bluetooth.BluetoothDevice;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.StringUtils;
import com.blankj.utilcode.util.ThreadUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.hjq.permissions.OnPermissionCallback;
import com.hjq.permissions.Permission;
import com.hjq.permissions.XXPermissions;
import com.qmuiteam.qmui.widget.dialog.QMUIDialog;
import com.qmuiteam.qmui.widget.dialog.QMUITipDialog;

import cydaria.gtkj.com.R;
import cydaria.gtkj.com.adapter.BlueListAdapter;
import cydaria.gtkj.com.application.BaseActivity;
import cydaria.gtkj.com.callback.MyXXPermissionInterceptor;
import cydaria.gtkj.com.shareprefenceshelper.MySPUtils;
import cydaria.gtkj.com.utils.ClickUtil;
import cydaria.gtkj.com.utils.ClsUtils;
import cydaria.gtkj.com.utils.PrintUtil;
import cydaria.gtkj.com.utils.PrinterCapabilityManager;

import java.util.ArrayList;
import java.util.List;

public class PrintConnectActivity extends BaseActivity {
    /**
     * ACCESS_LOCATION is matched in onRequestPermissionsResult. The other two codes go to
     * startActivityForResult and are matched in onActivityResult, so returning from the enable
     * dialog or the settings page resyncs the switch.
     */
    private static final int ACCESS_LOCATION = 1001;
    private static final int REQUEST_ENABLE_BLUETOOTH = 1002;
    private static final int REQUEST_BLUETOOTH_SETTINGS = 1003;
    /**
     * These values are stored under the printBlueType preference, where -1 means no type has been
     * chosen. PRINT_BLUE_B3 (0) pairs with items[0] and PRINT_BLUE_B11 (1) with items[1].
     */
    public static int PRINT_BLUE_B11 = 1;//精臣B11、B50型号打印机
    public static int PRINT_BLUE_B3 = 0;//精臣B3型号打印机
    public static int PRINT_TYPE_BLUE = 1;//蓝牙
    public static int PRINT_TYPE_PC = 0;//电脑

    @BindView(R.id.layout_way)
    LinearLayout layoutWay;
    @BindView(R.id.tv_way)
    TextView tvWay;
    @BindView(R.id.tv_status)
    TextView tvStatus;
    @BindView(R.id.layout_pc)
    LinearLayout layoutPc;

    @BindView(R.id.layout_device_search)
    LinearLayout layoutDeviceSearch;
    @BindView(R.id.progressBar)
    ProgressBar progressBar;
    @BindView(R.id.ck_blue)
    CheckBox ckBlue;
    @BindView(R.id.list)
    ListView list;
    @BindView(R.id.layout_blue)
    LinearLayout layoutBlue;
    @BindView(R.id.tv_device_connected)
    TextView tvDeviceConnected;

    @BindView(R.id.confirmBtn)
    Button confirmBtn;
    @BindView(R.id.defaultBtn)
    Button defaultBtn;
    @BindView(R.id.urlEdit1)
    EditText urlEdit1;

    //菜单对话框使用的样式资源
    private int mCurrentDialogStyle = com.qmuiteam.qmui.R.style.QMUI_Dialog;

    /**
     * The order must match the PRINT_BLUE_* values, because init and the type menu both index this
     * array by the stored type or by the tapped menu index.
     */
    final String items[] = {"蓝牙打印机—精臣B3", "蓝牙打印机—精臣B11、B50"};
    private BlueListAdapter blueListAdapter;
    private BluetoothAdapter blueadapter;
    /**
     * Index of the last tapped list row, or -1 when none. It is reset on each new scan, so a bond
     * broadcast arriving after a rescan cannot update a row from the old list.
     */
    private int itemPosition = -1;
    /**
     * State label of the row being paired. It is set only for unbonded devices and read by
     * receiver when pairing completes.
     */
    private TextView tvItemState;


    /**
     * Only one loading dialog is kept at a time. showStateAlertDialog replaces it and
     * clearAlertDialog dismisses it and sets it to null.
     */
    QMUITipDialog stateAlertDialog = null;
    /**
     * Set once startDiscovery has registered receiver, so onDestroy only unregisters a receiver
     * that was actually registered. Unregistering one that never was throws
     * IllegalArgumentException.
     */
    private boolean isRegister = false;
    private boolean isBluetoothStateReceiverRegistered = false;

    /**
     * Mirrors the system radio state onto ckBlue. Only the final STATE_ON and STATE_OFF values
     * change the box. TURNING_ON, TURNING_OFF and the ERROR default are ignored, so the box does
     * not flicker mid-transition.
     */
    private final BroadcastReceiver bluetoothStateReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (!BluetoothAdapter.ACTION_STATE_CHANGED.equals(intent.getAction())) {
                return;
            }
            int state = intent.getIntExtra(BluetoothAdapter.EXTRA_STATE, BluetoothAdapter.ERROR);
            if (state == BluetoothAdapter.STATE_ON || state == BluetoothAdapter.STATE_OFF) {
                ckBlue.setChecked(state == BluetoothAdapter.STATE_ON);
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_print_connect);
        // Binding has to follow setContentView so the @BindView fields resolve before init reads
        // them.
        ButterKnife.bind(this);
        init();
    }

    private void init() {
        setBaseTitle(getString(R.string.str_1455));
        // 获取本地蓝牙适配器，即蓝牙设备。
        blueadapter = BluetoothAdapter.getDefaultAdapter();
        // Without an adapter the device has no Bluetooth. init returns early, so no receiver, list
        // handler or location request is set up, and blueadapter stays null. onViewClicked checks
        // for that null before a search.
        if (blueadapter == null) {
            ckBlue.setEnabled(false);
            ToastUtils.showShort(R.string.str_1461);
            return;
        }

        // Registering before the first sync means a state change between the two calls still
        // reaches the switch.
        registerBluetoothStateReceiver();
        syncBluetoothSwitch();

        // -1 means no type has been picked yet, so the generic label is shown and only a
        // still-live connection is restored.
        int printBlueType = MySPUtils.getInt("printBlueType", -1);
        if (printBlueType == -1) {
            tvWay.setText(getString(R.string.str_395));
            //恢复上次蓝牙连接的目标
            String lastPrinterName = MySPUtils.getString("KeyLastPrinterName", "");
            // The saved name is shown as connected only when the radio is on, the name is
            // non-empty and passes isJcSdkSupported, and PrintUtil.isConnection() returns 0.
            if (ckBlue.isChecked() && !TextUtils.isEmpty(lastPrinterName)
                    && PrinterCapabilityManager.isJcSdkSupported(lastPrinterName)
                    && PrintUtil.isConnection() == 0) {
                tvDeviceConnected.setText(lastPrinterName);
                tvStatus.setVisibility(View.VISIBLE);
            }
        } else if (printBlueType == PRINT_BLUE_B3) {
            tvWay.setText(items[0]);
            layoutPc.setVisibility(View.VISIBLE);
            layoutBlue.setVisibility(View.GONE);
            tvDeviceConnected.setText(MySPUtils.getString("KeyLastPrinterName", ""));
        } else {
            tvWay.setText(items[1]);
            layoutPc.setVisibility(View.GONE);
            layoutBlue.setVisibility(View.VISIBLE);
            tvDeviceConnected.setText(MySPUtils.getString("KeyLastPrinterName", ""));
        }

        // These run after every branch above, so the Bluetooth layout ends up shown and the PC
        // layout hidden whatever type was saved.
        layoutPc.setVisibility(View.GONE);
        layoutBlue.setVisibility(View.VISIBLE);


        ckBlue.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The click has already toggled the box, so its new value is the requested state.
                // It is captured here for the asynchronous callback. On any refusal,
                // syncBluetoothSwitch puts the box back to the real radio state.
                final boolean shouldEnable = ckBlue.isChecked();
                XXPermissions.with(PrintConnectActivity.this)
                        .permission(Permission.Group.BLUETOOTH)
                        .interceptor(new MyXXPermissionInterceptor(StringUtils.getString(R.string.permission_title4), StringUtils.getString(R.string.permission_msg4)))
                        .request(new OnPermissionCallback() {
                            @Override
                            public void onGranted(List<String> permissions, boolean all) {
                                // all is false on a partial grant. The switch is reverted and the
                                // settings prompt is offered instead of changing the radio.
                                if (all) {
                                    changeBluetoothState(shouldEnable);
                                } else {
                                    syncBluetoothSwitch();
                                    gotoPermissionSetting(permissions);
                                }
                            }

                            @Override
                            public void onDenied(List<String> permissions, boolean never) {
                                syncBluetoothSwitch();
                                if (never) {
                                    gotoPermissionSetting(permissions);
                                } else {
                                    Toast.makeText(getApplicationContext(), getString(R.string.str_1456), Toast.LENGTH_SHORT).show();
                                }
                            }
                        });
            }
        });
        list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Remembered so the bond-state broadcast can find this device again once pairing
                // finishes.
                itemPosition = position;
                // Discovery is stopped before connecting or pairing, since an ongoing scan
                // competes with these for the radio.
                if (blueadapter.isDiscovering()) {
                    blueadapter.cancelDiscovery();
                }
                final BluetoothDevice blueDevice = blueListAdapter.getDataList().get(position);
                // A bonded device that passes isJcSdkSupported gets a real connection through
                // PrintUtil.openPrinter. Any other bonded device is only saved as the selected
                // printer, without being opened.
                if (blueDevice.getBondState() == BluetoothDevice.BOND_BONDED) {
                    //现阶段使用精臣SDK的设备连接。
                    if (PrinterCapabilityManager.isJcSdkSupported(blueDevice.getName())) {
                        showStateAlertDialog(getString(R.string.str_1457));
                        // executeBySingle runs doInBackground on a single-thread pool and delivers
                        // onSuccess on the main thread, which is why views and toasts are touched
                        // there.
                        ThreadUtils.executeBySingle(new ThreadUtils.SimpleTask<Integer>() {
                            @Override
                            public Integer doInBackground() {
                                try {
                                    // Any exception is mapped to -1, so it shows the same message
                                    // as an explicit -1 result.
                                    return PrintUtil.openPrinter(blueDevice.getAddress());
                                } catch (Exception e) {
                                    LogUtils.e(e);
                                    return -1;
                                }
                            }

                            @Override
                            public void onSuccess(Integer result) {
                                String toastStr;
                                clearAlertDialog();
                                // 0 saves the device and shows the disconnect control. -2 has its
                                // own message. -1 and any other code share the failure text, and
                                // only the unknown codes are logged, for example 3 logs the code
                                // and shows the failure text.
                                switch (result) {
                                    case 0:
                                        setDeviceValue(blueDevice);
                                        tvStatus.setVisibility(View.VISIBLE);
                                        toastStr = getString(R.string.str_1458);
                                        break;
                                    case -1:
                                        toastStr = getString(R.string.str_996);
                                        break;
                                    case -2:
                                        toastStr = getString(R.string.str_1459);
                                        break;
                                    default:
                                        toastStr = getString(R.string.str_996);
                                        LogUtils.e("打印机连接失败，错误码：" + result);
                                        break;
                                }
                                ToastUtils.showShort(toastStr);
                            }
                        });
                        // This return keeps the plain setDeviceValue below for bonded devices that
                        // fail isJcSdkSupported.
                        return;
                    }
                    setDeviceValue(blueDevice);
                } else {
                    // For an unbonded device, the row's state label is kept for receiver to
                    // update. The loading dialog is cleared when the system sends its pairing
                    // request.
                    tvItemState = view.findViewById(R.id.tv_state);
                    showStateAlertDialog(getString(R.string.str_1460));
                    bondedBlue(blueDevice);
                }
            }
        });

        // The strict check skips API 23 itself. PERMISSION_GRANTED is 0 and PERMISSION_DENIED is
        // -1, so the sum equals GRANTED only when both are granted. One denial gives -1 and both
        // give -2.
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.M) {//判断版本权限
            if (checkSelfPermission(Manifest.permission.ACCESS_FINE_LOCATION) + checkSelfPermission(
                    Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {//判断是否已经赋予权限
                // The answer arrives in onRequestPermissionsResult, which finishes the activity if
                // any of these is denied.
                requestPermissions(new String[]{
                        Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION}, ACCESS_LOCATION);//申请权限
            }
        }
    }

    /**
     * The system adapter is the source of truth. isEnabled can throw SecurityException when the
     * runtime Bluetooth permission is missing, and the box then shows off.
     */
    private void syncBluetoothSwitch() {
        if (blueadapter == null) {
            ckBlue.setChecked(false);
            return;
        }
        try {
            ckBlue.setChecked(blueadapter.isEnabled());
        } catch (SecurityException e) {
            ckBlue.setChecked(false);
            LogUtils.e(e);
        }
    }

    private void changeBluetoothState(boolean enable) {
        try {
            // When the radio already matches the request, only the box is resynced. This covers a
            // click whose toggle disagreed with a state that changed meanwhile.
            if (blueadapter.isEnabled() == enable) {
                syncBluetoothSwitch();
                return;
            }
            if (blueadapter.isDiscovering()) {
                blueadapter.cancelDiscovery();
            }
            if (enable) {
                requestEnableBluetooth();
            } else {
                // Android 13 及以上不直接关闭蓝牙，改为打开系统蓝牙设置；关闭失败时同样打开设置。
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                    openBluetoothSettings();
                } else if (!blueadapter.disable()) {
                    openBluetoothSettings();
                }
            }
        } catch (SecurityException e) {
            LogUtils.e(e);
            syncBluetoothSwitch();
            openBluetoothSettings();
        }
    }

    /**
     * The system enable dialog returns to onActivityResult with REQUEST_ENABLE_BLUETOOTH. If it
     * cannot be launched, the Bluetooth settings page is used instead.
     */
    private void requestEnableBluetooth() {
        try {
            Intent intent = new Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE);
            startActivityForResult(intent, REQUEST_ENABLE_BLUETOOTH);
        } catch (Exception e) {
            LogUtils.e(e);
            openBluetoothSettings();
        }
    }

    /**
     * If no Bluetooth settings screen can be started, the general settings page opens without a
     * request code. Only the resync in onResume then covers the return.
     */
    private void openBluetoothSettings() {
        try {
            startActivityForResult(new Intent(Settings.ACTION_BLUETOOTH_SETTINGS), REQUEST_BLUETOOTH_SETTINGS);
        } catch (Exception e) {
            LogUtils.e(e);
            startActivity(new Intent(Settings.ACTION_SETTINGS));
        }
    }

    private void registerBluetoothStateReceiver() {
        // The flag makes repeated calls harmless and is cleared in onDestroy after unregistering.
        if (isBluetoothStateReceiverRegistered) {
            return;
        }
        IntentFilter filter = new IntentFilter(BluetoothAdapter.ACTION_STATE_CHANGED);
        // On API 33 and above the receiver is registered through the overload that takes an export
        // flag.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            registerReceiver(bluetoothStateReceiver, filter, Context.RECEIVER_EXPORTED);
        } else {
            registerReceiver(bluetoothStateReceiver, filter);
        }
        isBluetoothStateReceiverRegistered = true;
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The radio can change while the activity is paused, for example on a settings page opened
        // without a result, so the box is resynced on every return.
        syncBluetoothSwitch();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        //系统弹窗或设置页返回后以系统蓝牙状态为准。
        if (requestCode == REQUEST_ENABLE_BLUETOOTH || requestCode == REQUEST_BLUETOOTH_SETTINGS) {
            syncBluetoothSwitch();
        }
    }

    /**
     * A null device is ignored. An empty name is saved as an empty string, while the label shows
     * the fallback string instead. The address is saved as the MAC and the type is always "SPP".
     */
    private void setDeviceValue(BluetoothDevice blueDevice) {
        if (blueDevice != null) {
            String deviceName = blueDevice.getName();
            if (TextUtils.isEmpty(deviceName)) {
                deviceName = "";
            }
            tvDeviceConnected.setText(TextUtils.isEmpty(deviceName) ? StringUtils.getString(R.string.str_766) : deviceName);
            MySPUtils.put("KeyLastPrinterMac", blueDevice.getAddress());
            MySPUtils.put("KeyLastPrinterName", deviceName);
            MySPUtils.put("KeyLastPrinterType", "SPP");
        }
    }

    private void showStateAlertDialog(String title) {
        // The old dialog is dismissed before the field is overwritten, so it is not left on screen
        // once its reference is gone.
        if (stateAlertDialog != null && stateAlertDialog.isShowing()) {
            stateAlertDialog.dismiss();
        }
        stateAlertDialog = new QMUITipDialog.Builder(this)
                .setIconType(QMUITipDialog.Builder.ICON_TYPE_LOADING)
                .setTipWord(title)
                .create();
        stateAlertDialog.show();
    }

    private void clearAlertDialog() {
        if (stateAlertDialog != null && stateAlertDialog.isShowing()) {
            stateAlertDialog.dismiss();
        }
        // Nulling the field lets later isShowing checks skip a dialog that is already gone.
        stateAlertDialog = null;
    }

    @OnClick({R.id.layout_device_search, R.id.layout_way, R.id.tv_status})
    public void onViewClicked(View view) {
        // One fast-click guard covers all three views.
        if (ClickUtil.isFastClick()) {
            return;
        }
        switch (view.getId()) {
            case R.id.layout_device_search:
                // A search needs an adapter and the radio switched on. Otherwise only the toast is
                // shown.
                if (blueadapter == null || blueadapter.isEnabled() == false) {
                    ToastUtils.showShort(StringUtils.getString(R.string.str_1461));
                    return;
                }
                checkPermission();
                break;
            case R.id.layout_way:
                new QMUIDialog.MenuDialogBuilder(this)
                        .addItems(items, new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                                tvWay.setText(items[which]);
                                // Picking a type different from the saved one clears the saved
                                // printer, while reselecting the same type keeps it. For example,
                                // with 0 saved, tapping index 1 gives 0 != PRINT_BLUE_B11, so
                                // clearPrintData runs and then 1 is stored.
                                if (which == 0) {
                                    if (MySPUtils.getInt("printBlueType", -1) != PRINT_BLUE_B3) {
                                        clearPrintData();
                                    }
                                    MySPUtils.put("printBlueType", PRINT_BLUE_B3);
                                } else {
                                    if (MySPUtils.getInt("printBlueType", -1) != PRINT_BLUE_B11) {
                                        clearPrintData();
                                    }
                                    MySPUtils.put("printBlueType", PRINT_BLUE_B11);
                                }
                            }
                        })
                        .create(mCurrentDialogStyle).show();
                break;
            case R.id.tv_status:
                //断开连接
                PrintUtil.close();
                clearPrintData();
                break;
        }
    }

    private void checkPermission() {
        XXPermissions.with(this)
                .permission(Permission.Group.BLUETOOTH)
                .interceptor(new MyXXPermissionInterceptor(StringUtils.getString(R.string.permission_title4), StringUtils.getString(R.string.permission_msg4)))
                .request(new OnPermissionCallback() {
                    @Override
                    public void onGranted(List<String> permissions, boolean all) {
                        if (all) {
                            // A visible progress bar means a scan is already running, so the tap
                            // is ignored. Otherwise the old row tracking is dropped because
                            // startDiscovery replaces the list.
                            if (!progressBar.isShown()) {
                                itemPosition = -1;
                                tvItemState = null;
                                startDiscovery();
                            }
                        } else {
                            gotoPermissionSetting(permissions);
                        }
                    }

                    @Override
                    public void onDenied(List<String> permissions, boolean never) {
                        // never is true when the user blocked the prompt permanently, so only the
                        // settings page can grant it. Otherwise tipsPermissionDialog offers a
                        // retry.
                        if (never) {
                            gotoPermissionSetting(permissions);
                        } else {
                            tipsPermissionDialog();
                        }
                    }
                });
    }

    private void gotoPermissionSetting(List<String> permissions) {
        new AlertDialog.Builder(this)
                .setCancelable(false)
                .setTitle(getString(R.string.permission_dialog_title, StringUtils.getString(R.string.permission_title4)))
                .setMessage(getString(R.string.permission_dialog_tips, getString(R.string.app_name), StringUtils.getString(R.string.permission_title4)))
                .setNegativeButton(R.string.permission_dialog_cancel, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                })
                .setPositiveButton(R.string.permission_dialog_ok, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // The denied permissions are passed so the settings page opens for exactly
                        // those.
                        XXPermissions.startPermissionActivity(PrintConnectActivity.this, permissions);
                    }
                })
                .show();
    }

    /**
     * Retrying calls checkPermission again, so the prompt repeats until the permission is granted
     * or the user cancels, which finishes the activity.
     */
    private void tipsPermissionDialog() {
        new AlertDialog.Builder(this)
                .setCancelable(false)
                .setTitle(getString(R.string.register_dialog_title))
                .setMessage(StringUtils.getString(R.string.str_1462))
                .setNegativeButton(getString(R.string.com_cancel), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        finish();
                    }
                })
                .setPositiveButton(getString(R.string.str_650), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        checkPermission();
                    }
                })
                .show();
    }

    /**
     * The three keys are set to empty strings, and the label and disconnect control are reset to
     * the not-connected state.
     */
    private void clearPrintData() {
        tvDeviceConnected.setText(getString(R.string.str_392));
        tvStatus.setVisibility(View.GONE);
        MySPUtils.put("KeyLastPrinterMac", "");
        MySPUtils.put("KeyLastPrinterName", "");
        MySPUtils.put("KeyLastPrinterType", "");
    }

    public boolean createBond(BluetoothDevice btDevice) throws Exception {
        // The pairing outcome arrives later as ACTION_BOND_STATE_CHANGED in receiver. bondedBlue
        // only reacts to an exception thrown here.
        return ClsUtils.createBond(btDevice.getClass(), btDevice);
    }

    private void startDiscovery() {
        isRegister = true;
        // Each scan starts from a fresh empty adapter, so earlier results are dropped and
        // itemPosition indexes only the new list.
        ArrayList<BluetoothDevice> deviceArrayList = new ArrayList<>();
        blueListAdapter = new BlueListAdapter(PrintConnectActivity.this, deviceArrayList);
        list.setAdapter(blueListAdapter);
        IntentFilter intent = new IntentFilter();
        intent.addAction(BluetoothDevice.ACTION_FOUND);
        intent.addAction(BluetoothDevice.ACTION_BOND_STATE_CHANGED); //状态改变的广播
        intent.addAction(BluetoothAdapter.ACTION_DISCOVERY_FINISHED);  //待到蓝牙搜索结束的广播。
        intent.addAction(BluetoothDevice.ACTION_ACL_CONNECTED);  //待到蓝牙连接成功的广播。
        intent.addAction(BluetoothDevice.ACTION_ACL_DISCONNECTED);  //待到蓝牙连接断开的广播。
        intent.addAction(BluetoothDevice.ACTION_PAIRING_REQUEST);//接收配对请求的广播
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            //Android 13 及以上注册接收器时指定导出标志。
            registerReceiver(receiver, intent, Context.RECEIVER_EXPORTED);
        } else {
            registerReceiver(receiver, intent);
        }
        startScanBluth();
    }

    /**
     * Stopping the scan hides the progress bar at once, since pairing runs while no discovery is
     * active.
     */
    private void bondedBlue(BluetoothDevice device) {//配对新设备
        // 配对前先停止扫描
        if (blueadapter.isDiscovering()) {
            blueadapter.cancelDiscovery();
            progressBar.setVisibility(View.GONE);
        }
        try {
            createBond(device);// 执行配对
        } catch (Exception e) {
            e.printStackTrace();
            ToastUtils.showShort(StringUtils.getString(R.string.str_1463));
        }
    }

    /**
     * Handles scan results, the end of discovery, bond-state changes and pairing requests. The ACL
     * connected and disconnected actions it is registered for reach no branch.
     */
    private final BroadcastReceiver receiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            // A device is added once, checked with contains through BluetoothDevice equality, and
            // only when its major class is IMAGING or its name passes isJcSdkSupported. A null
            // name is still passed to that check.
            if (BluetoothDevice.ACTION_FOUND.equals(action)) {  //发现设备的广播
                BluetoothDevice device = intent.getParcelableExtra(BluetoothDevice.EXTRA_DEVICE); //从intent中获取设备
                final String deviceName = device == null ? null : device.getName();
                final boolean isPrinter = device != null && device.getBluetoothClass() != null
                        && device.getBluetoothClass().getMajorDeviceClass() == BluetoothClass.Device.Major.IMAGING;
                if (device != null && !blueListAdapter.getDataList().contains(device)
                        && (isPrinter || PrinterCapabilityManager.isJcSdkSupported(deviceName))) {
                    blueListAdapter.addData(device);
                }
            } else if (BluetoothAdapter.ACTION_DISCOVERY_FINISHED.equals(action)) {//搜索结束广播
                progressBar.setVisibility(View.GONE);
            } else if (BluetoothDevice.ACTION_BOND_STATE_CHANGED.equals(action)) {//状态改变的广播
                int state = intent.getIntExtra(BluetoothDevice.EXTRA_BOND_STATE, -1);
                //断开状态 BluetoothDevice.BOND_NONE; 配对中状态 BluetoothDevice.BOND_BONDING; 配对状态 BluetoothDevice.BOND_BONDED;
                LogUtils.d("测试:配对状态改变: " + state);
                // Only BOND_BONDED for a tapped row still inside the current list counts. With
                // itemPosition 2 and a list of size 2 it is skipped, and BOND_BONDING and
                // BOND_NONE are only logged. The device comes from the list, not from the intent.
                if (state == BluetoothDevice.BOND_BONDED && itemPosition >= 0 && tvItemState != null
                        && blueListAdapter != null && itemPosition < blueListAdapter.getDataList().size()) {
                    BluetoothDevice device = blueListAdapter.getDataList().get(itemPosition);
                    tvItemState.setText(StringUtils.getString(R.string.str_767));
                    tvItemState.setTextColor(getResources().getColor(R.color.blue));
                    setDeviceValue(device);
                    ToastUtils.showShort(StringUtils.getString(R.string.str_1465));
                }
            } else if (BluetoothDevice.ACTION_PAIRING_REQUEST.equals(action)) {//接收配对请求的广播
                // The system pairing prompt is about to appear, so the loading dialog would
                // otherwise sit over it.
                clearAlertDialog();
            }
        }
    };

    private void startScanBluth() {
        // Cancelling first lets a running scan restart from the beginning. The progress bar stays
        // visible until DISCOVERY_FINISHED arrives or bondedBlue hides it.
        if (blueadapter.isDiscovering()) {
            blueadapter.cancelDiscovery();
        }
        blueadapter.startDiscovery();
        progressBar.setVisibility(View.VISIBLE);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Each receiver is unregistered only if it was registered, since unregistering an
        // unregistered receiver throws.
        if (isRegister && receiver != null) {
            unregisterReceiver(receiver);
        }
        if (isBluetoothStateReceiverRegistered) {
            unregisterReceiver(bluetoothStateReceiver);
            isBluetoothStateReceiverRegistered = false;
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Only ACCESS_LOCATION is handled here, and any denial closes the activity.
        switch (requestCode) {
            case ACCESS_LOCATION:
                if (!hasAllPermissionsGranted(grantResults)) {
                    finish();
                }
                break;
            default:
                break;
        }
    }

    /**
     * An empty array, which Android delivers when the request is interrupted, returns true, so the
     * activity stays open.
     */
    private boolean hasAllPermissionsGranted(@NonNull int[] grantResults) {
        for (int grantResult : grantResults) {
            if (grantResult == PackageManager.PERMISSION_DENIED) {
                return false;
            }
        }
        return true;
    }
}
