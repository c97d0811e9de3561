/*
 * Loads the server-rendered label image for one record and prints it through one of three printer
 * SDKs. onCreate reads the record type and id, then asks for image permissions. Once they are
 * granted, getTemplateOkHttp picks a template, and getImageUrlOkHttp fetches the image URL.
 * LoadImgAsyncTask downloads the image into bitmapList, and setImage shows it in the pager. The
 * print button opens PrintConfigurationActivity, and onActivityResult uses the saved printer name
 * to pick the zpBluetoothPrinter, JCPrintApi or LPAPI path. Those paths share the template
 * geometry fields, bitmapList, isFaultLoad and the single stateAlertDialog.
 */
package cydaria.gtkj.com.eqorm2017;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.StringUtils;
import com.blankj.utilcode.util.ThreadUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.dothantech.lpapi.LPAPI;
import com.dothantech.printer.IDzPrinter;
import com.melbebex.www.jcprintersdk.JCPrintApi;
import com.melbebex.www.jcprintersdk.callback.PrintCallback;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.hjq.permissions.OnPermissionCallback;
import com.hjq.permissions.XXPermissions;
import com.lxj.xpopup.core.BasePopupView;
import com.qmuiteam.qmui.widget.dialog.QMUIDialog;
import com.qmuiteam.qmui.widget.dialog.QMUIDialogAction;
import com.qmuiteam.qmui.widget.dialog.QMUITipDialog;

import cydaria.gtkj.com.R;
import cydaria.gtkj.com.adapter.PrintBlueImagePageAdapter;
import cydaria.gtkj.com.application.BaseActivity;
import cydaria.gtkj.com.application.MyApplication;
import cydaria.gtkj.com.bean.Result;
import cydaria.gtkj.com.bean.TemplateInfo;
import cydaria.gtkj.com.callback.MyXXPermissionInterceptor;
import cydaria.gtkj.com.callback.PrintImageCallBack;
import cydaria.gtkj.com.dialog.DialogShowUtil;
import cydaria.gtkj.com.shareprefenceshelper.MySPUtils;
import cydaria.gtkj.com.utils.ClickUtil;
import cydaria.gtkj.com.utils.ImageUtils;
import cydaria.gtkj.com.utils.MathUtils;
import cydaria.gtkj.com.utils.MyTextUtils;
import cydaria.gtkj.com.utils.PermissionHelper;
import cydaria.gtkj.com.utils.PrintUtil;
import cydaria.gtkj.com.utils.PrinterCapability;
import cydaria.gtkj.com.utils.PrinterCapabilityManager;
import cydaria.gtkj.com.view.PhotoViewPager;
import cydaria.gtkj.com.webservice.OkhttpManager;

import java.io.IOException;
import java.io.InputStream;
import java.lang.reflect.Type;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.regex.Pattern;

import okhttp3.Request;

import org.json.JSONException;
import org.json.JSONObject;

import zpSDK.zpSDK.zpBluetoothPrinter;

/**
 * 打印预览
 */
public class PrintPreviewActivity extends BaseActivity implements PrintImageCallBack {

    /**
     * Intent extra keys: callers put an int record type under TYPE and a single id string under
     * ID_STRING.
     */
    public final static String TYPE = "TYPE";
    public final static String ID_STRING = "ID_String";

    /**
     * Codes 1 to 5 each fetch templates from GetPrintTemplate with the same number as the Type
     * parameter, and each has its own print endpoint in getImageUrlOkHttp.
     */
    public final static int TYPE_DEVICE = 1;
    public final static int TYPE_PART = 2;
    public final static int TYPE_OUT = 3;
    public final static int TYPE_IN = 4;
    public final static int TYPE_ACCESS = 5;

    /**
     * The _N codes use GetPrintTemplate_N and send Print_MD5 instead of TemplateId when requesting
     * the image; the code given to the template request is 1 or 2.
     */
    public final static int TYPE_DEVICE_N = 12;

    public final static int TYPE_PART_N = 21;


    /**
     * Views are bound by ButterKnife.bind in onCreate, so they are null before that call.
     */
    @BindView(R.id.bt_print)
    Button btPrint;
    @BindView(R.id.myViewPager1)
    PhotoViewPager myViewPager1;
    @BindView(R.id.tv_position)
    TextView tvPosition;

    private PrintBlueImagePageAdapter printAdapter;//打印预览适配器
    private int type;
    private String[] idList;
    /**
     * A value of -1 means "not set"; getPrintParam only adds these to the LPAPI Bundle when they
     * are 0 or more.
     */
    private int printQuality = -1;
    private int printDensity = -1;
    private int printSpeed = -1;
    private int gapType = -1;
    /**
     * Page geometry comes from the chosen template through MathUtils.getInt and is passed
     * unchanged to all three print paths.
     */
    private int widthPage = 0;//页面宽度
    private int heightPage = 0;//页面高度
    private int rotPage = 0;//页面旋转角度

    /**
     * Runs LoadImgAsyncTask downloads through executeOnExecutor instead of the default serial
     * AsyncTask executor.
     */
    private ExecutorService cacheThreadPool = Executors.newCachedThreadPool();//线程池
    /**
     * The one loading dialog in use; showStateAlertDialog replaces it and clearAlertDialog
     * dismisses it and sets it to null.
     */
    QMUITipDialog stateAlertDialog = null;
    /**
     * One slot per page; a null slot means that page has not finished loading, which isOverLoadImg
     * uses to decide when the pager can be built.
     */
    private List<Bitmap> bitmapList = new ArrayList<>();//保存图片的集合
    /**
     * True while no download has failed; a failed download sets it false, and the print button
     * then offers a reload instead of opening the print configuration.
     */
    private boolean isFaultLoad = true;//是否有加载失败的图片

    //蓝牙打印
    private IDzPrinter.PrinterAddress mPrinterAddress = null;
    private LPAPI api;
    //通过异步线程转换为对UI设置
    private final Handler mHandler = new Handler();
    /**
     * Sent to the configuration screen and used by saveAlige: "item" selects the Tm alignment
     * keys, any other value the DJ keys.
     */
    private String printType = "item";
    private String templateId = "";//模板id
    /**
     * Sent as Print_MD5 instead of TemplateId for the _N record types.
     */
    private String printMD5 = "";//打印码
    private String printName = "";//b3 连接的打印机名称
    /**
     * Copies for the JCPrintApi path; used in the label info JSON, in the total print quantity and
     * in the completion check in onProgress.
     */
    private int copiesTotal = 1;//b3打印份数

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_print_preview);
        ButterKnife.bind(this);
        setBaseTitle(getString(R.string.str_982));
        // A missing extra gives 0, which falls to the default branches: the template request sends
        // Type=0, and the image request posts to the bare base URL.
        type = getIntent().getIntExtra(TYPE, 0);
        // The single id is wrapped in an array so Gson serializes it as a JSON array for the IdS
        // parameter.
        idList = new String[]{getIntent().getStringExtra(ID_STRING)};
        //检测 照相 读写的权限是否开启
        doOpenPermission();
    }

    /**
     * 检测照相权限是否开启
     */
    private void doOpenPermission() {
        // The interceptor receives the permission title and message strings; nothing is loaded
        // until the user responds.
        XXPermissions.with(this)
                .permission(PermissionHelper.getPermissionImage())//请求多个权限
                .interceptor(new MyXXPermissionInterceptor(StringUtils.getString(R.string.permission_title2), StringUtils.getString(R.string.permission_msg23)))
                .request(new OnPermissionCallback() {
                    @Override
                    public void onGranted(List<String> permissions, boolean all) {
                        // Loading starts only when every requested permission is granted; a
                        // partial grant leaves the screen empty.
                        if (all) {
                            //获取模板
                            getTemplateOkHttp();
                        }
                    }

                    @Override
                    public void onDenied(List<String> permissions, boolean never) {
                        // When the user chose never to be asked again, a dialog about managing
                        // permissions is shown; otherwise only a short toast appears.
                        if (never) {//权限被拒绝不再询问
                            DialogShowUtil.showPermissionManagerDialog(PrintPreviewActivity.this, StringUtils.getString(R.string.str_983));
                        } else {
                            Toast.makeText(getApplicationContext(), StringUtils.getString(R.string.str_984), Toast.LENGTH_SHORT).show();
                        }
                    }
                });
    }

    @OnClick({R.id.bt_print})
    public void onViewClicked(View view) {
        // Repeated taps within ClickUtil's fast-click window are ignored, so the configuration
        // screen is not opened twice.
        if (ClickUtil.isFastClick()) return;
        Intent intent = new Intent();
        switch (view.getId()) {
            case R.id.bt_print:
                //打印配置
                if (isFaultLoad) {
                    intent.putExtra("type", printType);
                    intent.setClass(this, PrintConfigurationActivity.class);
                    startActivityForResult(intent, 1);
                } else {
                    // A download failed, so the user can cancel or re-run getImageUrlOkHttp with
                    // the template already chosen.
                    new QMUIDialog.MessageDialogBuilder(this)
                            .setMessage(StringUtils.getString(R.string.str_985))
                            .addAction(getString(R.string.com_cancel), new QMUIDialogAction.ActionListener() {
                                @Override
                                public void onClick(QMUIDialog dialog, int index) {
                                    dialog.dismiss();
                                }
                            })
                            .addAction(0, StringUtils.getString(R.string.str_986), QMUIDialogAction.ACTION_PROP_NEGATIVE,
                                    new QMUIDialogAction.ActionListener() {
                                        @Override
                                        public void onClick(QMUIDialog dialog, int index) {
                                            dialog.dismiss();
                                            getImageUrlOkHttp();
                                        }
                                    }).create(R.style.QMUI_Dialog).show();
                }
                break;
        }
    }


    //获取模板
    private void getTemplateOkHttp() {
        // Maps the record type to a template endpoint and Type value; for example TYPE_PART_N (21)
        // posts to GetPrintTemplate_N with Type=2, and an unknown type posts its raw value.
        int integer = 0;
        String path = "";
        switch (type) {
            case TYPE_DEVICE:
                path = MyApplication.URL + "GetPrintTemplate";
                integer = 1;
                break;
            case TYPE_PART:
                path = MyApplication.URL + "GetPrintTemplate";
                integer = 2;
                break;
            case TYPE_OUT:
                path = MyApplication.URL + "GetPrintTemplate";
                integer = 3;
                break;
            case TYPE_IN:
                path = MyApplication.URL + "GetPrintTemplate";
                integer = 4;
                break;
            case TYPE_ACCESS:
                path = MyApplication.URL + "GetPrintTemplate";
                integer = 5;
                break;

            case TYPE_DEVICE_N:
                path = MyApplication.URL + "GetPrintTemplate_N";
                integer = 1;
                break;

            case TYPE_PART_N:
                path = MyApplication.URL + "GetPrintTemplate_N";
                integer = 2;
                break;

            default:
                path = MyApplication.URL + "GetPrintTemplate";
                integer = type;
                break;
        }
        //显示加载框
        isShowLoading(true);
        // Posts Type as a form parameter and parses the reply as Result<List<TemplateInfo>>; on a
        // network failure it only hides the loader and shows a toast.
        OkhttpManager.postAsyn(path, new OkhttpManager.StringCallback() {
            @Override
            public void onFailure(Request request, IOException e) {
                isShowLoading(false);
                ToastUtils.showShort(R.string.okhttp_fail);
            }

            @Override
            public void onResponse(String response) {
                try {
                    isShowLoading(false);
                    Type type = new TypeToken<Result<List<TemplateInfo>>>() {
                    }.getType();
                    Result<List<TemplateInfo>> result = new Gson().fromJson(response, type);
                    if (result.isStatus()) {
                        List<TemplateInfo> list = result.getResData();
                        // A null list and an empty list show different messages; exactly one
                        // template is used without asking, and several open a menu of their names.
                        if (list == null) {
                            ToastUtils.showShort(getString(R.string.str_988));
                        } else if (list.size() == 0) {
                            ToastUtils.showShort(getString(R.string.str_989));
                        } else if (list.size() == 1) {
                            // Template id, size, angle and MD5 are stored before getImageUrlOkHttp
                            // runs, because the image request and all later printing read these
                            // fields.
                            templateId = list.get(0).getID();
                            widthPage = MathUtils.getInt(list.get(0).getWidth());
                            heightPage = MathUtils.getInt(list.get(0).getHeight());
                            rotPage = MathUtils.getInt(list.get(0).getAngle());
                            printMD5 = list.get(0).getPrint_MD5();
                            getImageUrlOkHttp();
                        } else {
                            String[] str = new String[list.size()];
                            for (int j = 0; j < list.size(); j++) {
                                str[j] = list.get(j).getMName();
                            }
                            // The menu cannot be dismissed by touching outside it, so the user
                            // must pick a template before any image is requested.
                            new QMUIDialog.MenuDialogBuilder(PrintPreviewActivity.this)
                                    .setCanceledOnTouchOutside(false)
                                    .addItems(str, (dialog, index) -> {
                                        //点击之后
                                        templateId = list.get(index).getID();
                                        widthPage = MathUtils.getInt(list.get(index).getWidth());
                                        heightPage = MathUtils.getInt(list.get(index).getHeight());
                                        rotPage = MathUtils.getInt(list.get(index).getAngle());
                                        printMD5 = list.get(index).getPrint_MD5();
                                        getImageUrlOkHttp();
                                        dialog.dismiss();
                                    })
                                    .show();
                        }
                    } else {
                        ToastUtils.showShort(result.getErrorMsg());
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    ToastUtils.showShort(R.string.data_exception);
                }
            }
        }, new OkhttpManager.Param("Type", integer + ""));
    }

    //获取图片地址
    private void getImageUrlOkHttp() {
        // The bare base URL stays in use when the type matches no case below.
        String path = MyApplication.URL;
        Gson gson = new Gson();
        // For example, an id of abc becomes the JSON array ["abc"] in the IdS parameter.
        String json = gson.toJson(idList);
        OkhttpManager.Param param1 = new OkhttpManager.Param("IdS", json);
        OkhttpManager.Param param2 = new OkhttpManager.Param("TemplateId", templateId);
        // The loading dialog stays up until the response arrives; it is cleared in both callbacks
        // before the image download starts.
        showStateAlertDialog(getString(R.string.str_1227));

        switch (type) {
            case TYPE_DEVICE:
                path = MyApplication.URL + "PrintDevice";
                break;
            case TYPE_PART:
                path = MyApplication.URL + "PrintPart";
                break;
            case TYPE_OUT:
                path = MyApplication.URL + "PrintOut";
                break;
            case TYPE_IN:
                path = MyApplication.URL + "PrintIn";
                break;
            case TYPE_ACCESS:
                // PrintAccess reuses the first parameter under the key Id with the raw first id
                // instead of the JSON array.
                param1.setKey("Id");
                param1.setValue(idList[0]);
                path = MyApplication.URL + "PrintAccess";
                break;

            case TYPE_DEVICE_N:
                path = MyApplication.URL + "PrintDevice_N";
                // For the _N endpoints, the second parameter is renamed from TemplateId to
                // Print_MD5.
                param2.setKey("Print_MD5");
                param2.setValue(printMD5);
                break;

            case TYPE_PART_N:
                path = MyApplication.URL + "PrintPart_N";
                param2.setKey("Print_MD5");
                param2.setValue(printMD5);
                break;
        }
        OkhttpManager.postAsyn(path, new OkhttpManager.StringCallback() {
            @Override
            public void onFailure(Request request, IOException e) {
                clearAlertDialog();
                ToastUtils.showShort(R.string.okhttp_fail);

            }

            @Override
            public void onResponse(String response) {
                // The response is handled on the UI thread because it touches the dialog, the list
                // and the download task.
                ThreadUtils.runOnUiThread(() -> {
                    try {
                        clearAlertDialog();
                        JSONObject object = new JSONObject(response);
                        boolean status = object.getBoolean("Status");
                        if (status) {
                            // ResData is treated as one image URL, so the list is reset to a
                            // single null slot and the failure flag is cleared before the
                            // download; this also lets a retry start fresh.
                            String imageUrl = object.getString("ResData");
                            bitmapList.clear();
                            isFaultLoad = true;
                            bitmapList.add(null);
                            LoadImgAsyncTask asyncTask = new LoadImgAsyncTask();
                            // Slot index "0" goes in as a string because the task's parameters are
                            // Strings; the task parses it back.
                            asyncTask.executeOnExecutor(cacheThreadPool, String.valueOf(0), imageUrl);
                        } else {
                            Toast.makeText(PrintPreviewActivity.this, MyTextUtils.getValue(object.getString("Msg"), getString(R.string.str_991)), Toast.LENGTH_SHORT).show();
                        }
                    } catch (JSONException e) {
                        clearAlertDialog();
                        Toast.makeText(PrintPreviewActivity.this, getString(R.string.str_992), Toast.LENGTH_SHORT).show();
                    }
                });
            }
        }, param1, param2);

    }

    /**
     * Page images for PrintImageCallBack; null is returned both for positions beyond the list and
     * for slots not yet loaded.
     */
    @Override
    public Bitmap getBitmap(int position) {
        if (position < bitmapList.size()) {
            return bitmapList.get(position);
        }
        return null;
    }

    /**
     * Downloads one page image on the thread pool; strings[0] is the slot index and strings[1] the
     * URL.
     */
    class LoadImgAsyncTask extends AsyncTask<String, Void, Bitmap> {
        private int mPosition = -1;

        @Override
        protected Bitmap doInBackground(String... strings) {
            mPosition = Integer.parseInt(strings[0]);
            Bitmap bitmap = null;
            try {
                // Uri.encode leaves the listed characters (slashes, colon, query separators and %)
                // unescaped so the URL structure survives, while spaces and non-ASCII characters
                // are percent-encoded.
                String encode = Uri.encode(strings[1], "-![.:/,%?&=]");
                InputStream is = new URL(encode).openStream();
                // decodeStream returns null for data it cannot decode, so a bad image is treated
                // the same as a network error.
                bitmap = BitmapFactory.decodeStream(is);
                is.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
            return bitmap;
        }

        @Override
        protected void onPostExecute(Bitmap bitmap) {
            super.onPostExecute(bitmap);
            if (bitmap != null) {
                bitmapList.set(mPosition, bitmap);
                setImage();
            } else {
                // The empty slot stays null, so the pager is not built and the print button offers
                // a reload.
                isFaultLoad = false;
            }
        }
    }


    /**
     * Builds the pager only when no load has failed and every slot holds a bitmap; for one page
     * the counter reads "1/1".
     */
    private void setImage() {
        if (!isFaultLoad) {
            clearAlertDialog();
            return;
        }
        if (isOverLoadImg(bitmapList)) {
            clearAlertDialog();
            int num = bitmapList.size();
            printAdapter = new PrintBlueImagePageAdapter(getSupportFragmentManager(), bitmapList);
            myViewPager1.setAdapter(printAdapter);
            // The offscreen limit equals the page count, so every page fragment stays alive while
            // swiping.
            myViewPager1.setOffscreenPageLimit(num);
            tvPosition.setText("1" + "/" + num);
            myViewPager1.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                @Override
                public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

                }

                @Override
                public void onPageSelected(int position) {
                    // The position is 0-based, so the first page shows as 1 in the counter.
                    tvPosition.setText(String.valueOf((position + 1)) + "/" + num);
                }

                @Override
                public void onPageScrollStateChanged(int state) {

                }
            });
        }
    }

    /**
     * 检测是否所有图片都加载好了
     */
    private boolean isOverLoadImg(List<Bitmap> list) {
        // A null list counts as not loaded; an empty list counts as loaded because no slot is
        // null.
        if (list != null) {
            for (Bitmap bmp : list) {
                if (bmp == null) {
                    return false;
                }
            }
            return true;
        }
        return false;
    }


    /**
     * 加载数据框
     *
     * @param title
     */
    private void showStateAlertDialog(String title) {
        // Dismisses any dialog still showing first, so at most one loading dialog is on screen.
        if (stateAlertDialog != null && stateAlertDialog.isShowing()) {
            stateAlertDialog.dismiss();
        }
        stateAlertDialog = new QMUITipDialog.Builder(this)
                .setIconType(QMUITipDialog.Builder.ICON_TYPE_LOADING)
                .setTipWord(title).create();
        stateAlertDialog.setCanceledOnTouchOutside(false);
        stateAlertDialog.show();
    }


    /**
     * 清空加载框
     */
    private void clearAlertDialog() {
        if (stateAlertDialog != null && stateAlertDialog.isShowing()) {
            stateAlertDialog.dismiss();
        }
        // Set to null even when the dialog was not showing, so later checks see no dialog.
        stateAlertDialog = null;
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Copies default to 1 and the x and y alignment offsets default to 0 when the
        // configuration screen omits them.
        if (requestCode == 1 && resultCode == 1 && data != null) {
            int printNum = data.getIntExtra("copies", 1);//份数
            double x = data.getDoubleExtra("x", 0);//水平对齐
            double y = data.getDoubleExtra("y", 0);//垂直对齐
            // The alignment is saved before printing, so it is kept even if connecting or printing
            // fails.
            saveAlige(printType, x, y);//保存对齐信息
            // The last printer's MAC address, name and address type are read from preferences,
            // each defaulting to an empty string.
            String bindMac = MySPUtils.getString("KeyLastPrinterMac", "");
            String bindName = MySPUtils.getString("KeyLastPrinterName", "");
            String bindType = MySPUtils.getString("KeyLastPrinterType", "");
            // Printer names that do not match the B3 pattern go to JCPrintApi if supported, or
            // else to LPAPI; matching names use zpBluetoothPrinter.
            if (bindName != null && !isSupported(bindName)) {//判断是否 b3s打印机
                if (PrinterCapabilityManager.isJcSdkSupported(bindName)) {//判断是否使用jcPrintSDK的打印机
                    //先判断是否连接了打印机
                    if (!TextUtils.isEmpty(bindMac)) {
                        // An open connection prints at once; otherwise the printer is opened on a
                        // single background thread behind a non-dismissable popup.
                        if (PrintUtil.isConnectedTo(bindMac)) {//已连接
                            printName = bindName;
                            copiesTotal = printNum;
                            printBitmap_B3S(widthPage, heightPage, rotPage, (float) x, (float) y);

                        } else {//未链接
                            //先弹窗，再链接
                            BasePopupView popupView = DialogShowUtil.showLoadingDialog(this, getString(R.string.str_993), false);
                            ThreadUtils.executeBySingle(new ThreadUtils.SimpleTask<Boolean>() {
                                @Override
                                public Boolean doInBackground() throws Throwable {
                                    // An open result of 0 counts as a successful connection.
                                    int result = PrintUtil.openPrinter(bindMac);
                                    return result == 0;
                                }

                                @Override
                                public void onSuccess(Boolean result) {
                                    popupView.dismiss();
                                    if (result) {
                                        printName = bindName;
                                        copiesTotal =printNum;
                                        printBitmap_B3S(widthPage, heightPage, rotPage, (float) x, (float) y);
                                    } else {
                                        ToastUtils.showShort(getString(R.string.str_994));
                                    }
                                }
                            });

                        }
                    } else {
                        // No saved MAC address, so nothing is opened and a toast asks for a
                        // printer.
                        ToastUtils.showShort(getString(R.string.str_995));
                    }

                } else {
                    IDzPrinter.AddressType addressType = null;
                    if (TextUtils.isEmpty(bindType)) {
                        addressType = null;
                    } else {
                        // The saved type must be an IDzPrinter.AddressType constant name;
                        // Enum.valueOf throws IllegalArgumentException for any other non-empty
                        // string.
                        addressType = Enum.valueOf(IDzPrinter.AddressType.class, bindType);
                    }

                    if (bindMac != null && bindName != null && addressType != null) {
                        mPrinterAddress = new IDzPrinter.PrinterAddress(bindName, bindMac, addressType);
                    } else {
                        mPrinterAddress = null;
                    }
                    // A new LPAPI instance is created for each print, wired to mCallback for
                    // connection and progress events.
                    api = LPAPI.Factory.createInstance(mCallback);
                    // If no address could be built or the printer does not open, the method ends
                    // with no message.
                    if (mPrinterAddress != null && api.openPrinterByAddress(mPrinterAddress)) {
                        for (int i = 0; i < printNum; i++) {
                            for (int j = 0; j < bitmapList.size(); j++) {
                                Bitmap bitmap = bitmapList.get(j);
                                // getPrintParam(1, 0) adds no copies or direction, only density,
                                // speed and gap type when set. A successful commit shows the
                                // printing dialog and leaves the inner loop for that copy; a
                                // failed one shows the failure and moves to the next page.
                                if (printBitmap(bitmap, getPrintParam(1, 0), widthPage, heightPage, rotPage, x, y)) {
                                    onPrintStart();
                                    break;
                                } else {
                                    onPrintFailed();
                                }
                            }
                        }
                    }
                }

            } else {
                //b3s打印
                zpBluetoothPrinter mLabelPrinter = new zpBluetoothPrinter(this);
                // A state of 3 skips openPrinterSync; otherwise a synchronous open to the saved
                // MAC address must succeed before drawing.
                int state = mLabelPrinter.getPrintersState();
                if (state == 3 || mLabelPrinter.openPrinterSync(bindMac)) {
                    for (int i = 0; i < printNum; i++) {
                        for (int j = 0; j < bitmapList.size(); j++) {
                            Bitmap bitmap = bitmapList.get(j);
                            // The first page that fails to draw ends all remaining pages and
                            // copies.
                            if (!printLabel(mLabelPrinter, bitmap, widthPage, heightPage, rotPage, x, y)) {
                                Toast.makeText(this, getString(R.string.str_997), Toast.LENGTH_SHORT).show();
                                return;
                            }
                        }
                    }
                } else {
                    Toast.makeText(this, getString(R.string.str_994), Toast.LENGTH_SHORT).show();
                }
            }
        }
    }

    //保存对齐距离
    private void saveAlige(String type, double x, double y) {
        // Values are stored as decimal strings under different key pairs for "item" and for any
        // other print type.
        if (type.equals("item")) {
            MySPUtils.put("PrintTmHorizontal", String.valueOf(x));
            MySPUtils.put("PrintTmVertical", String.valueOf(y));
        } else {
            MySPUtils.put("PrintDJHorizontal", String.valueOf(x));
            MySPUtils.put("PrintDJVertical", String.valueOf(y));
        }
    }

    //b3s打印
    private boolean printLabel(zpBluetoothPrinter printer, Bitmap bmp, double widthPage, double heightPage, int angel, double x, double y) {
        // Offsets and page size go through MM_2_01MM, and each offset gets 10 more units; for
        // example x = 1.5 gives 12 + 10 = 22.
        return printer.drawBitmap(bmp, MM_2_01MM(x) + 10, MM_2_01MM(y) + 10, MM_2_01MM(widthPage), MM_2_01MM(heightPage), angel, getPageType());
    }

    //是否支持b3
    public boolean isSupported(String name) {
        if (name != null) {
            // The name must be "B3_" followed by exactly four digits and an optional L: "B3_1234L"
            // matches, while "B3_123" and "B3S_1234" do not.
            Pattern pattern = Pattern.compile("^B3" + "_\\d{4}[L]?" + "$");
            if (pattern.matcher(name).matches()) {
                return true;
            } else {
                return false;
            }
        } else {
            return false;
        }
    }

    private int MM_2_01MM(double mm) {
        // Multiplies by 8 and truncates toward zero; for example 2.9 gives 23 and 0 gives 0.
        return (int) (mm * 8);
    }


    private int getPageType_B3S() {
        // Reads the same PrintPage preference as getPageType (default str_255) but maps the
        // str_1034 choice to 3 and all others to 1, the value given to the JCPrintApi job.
        String printPage = MySPUtils.getString("PrintPage", getString(R.string.str_255));
        if (printPage.equals(getString(R.string.str_1034))) {
            return 3;
        } else {
            return 1;
        }
    }


    //打印
    private boolean printBitmap(Bitmap bitmap, Bundle param, double widthPage, double heightPage, int angel, double x, double y) {
        // Starts an LPAPI job of the page size, sets the item rotation, draws the bitmap at the
        // offset scaled to the full page, and returns whether the commit succeeded.
        api.startJob(widthPage, heightPage, 0);
        api.setItemOrientation(angel);//旋转角度
        api.drawBitmap(bitmap, x, y, widthPage, heightPage);

        return api.commitJobWithParam(param);
    }

    private boolean printBitmap(Bitmap bitmap, Bundle param) {
        // Sends the bitmap with LPAPI's own printBitmap and no page setup or rotation.
        return api.printBitmap(bitmap, param);
    }

    private void onPrinterConnecting(IDzPrinter.PrinterAddress mPrinterAddress, boolean isShowDialog) {
        String mTitle = mPrinterAddress.shownName;
        // The shown name is used when present, otherwise the MAC address; the dialog appears only
        // when isShowDialog is true.
        String str = "正在连接[" + (TextUtils.isEmpty(mTitle) ? mPrinterAddress.macAddress : mTitle) + "]";
        String printStr = str + "打印机";
        if (isShowDialog) {
            showStateAlertDialog(printStr);
        }
    }

    private void onPrinterConnected(IDzPrinter.PrinterAddress mPrinterAddress) {
        clearAlertDialog();
        // Keeps the address reported by the SDK so later work uses the printer that actually
        // connected.
        this.mPrinterAddress = mPrinterAddress;
    }

    private boolean isPrinterConnected() {
        IDzPrinter.PrinterState ps = api.getPrinterState();
        // A null state, Disconnected and Connecting all give the same toast and count as not
        // connected.
        if (ps == null || ps.equals(IDzPrinter.PrinterState.Disconnected)) {
            ToastUtils.showShort(getString(R.string.str_1000));
            return false;
        } else if (ps.equals(IDzPrinter.PrinterState.Connecting)) {
            ToastUtils.showShort(getString(R.string.str_1000));
            return false;
        } else {
            return true;
        }
    }

    private void onPrinterDisconnected() {
        clearAlertDialog();
        Toast.makeText(this, getString(R.string.str_994), Toast.LENGTH_LONG).show();
    }

    private void onPrintStart() {
        showStateAlertDialog(getString(R.string.str_1011));
    }

    private void onPrintSuccess() {
        clearAlertDialog();
        Toast.makeText(this, getString(R.string.str_1036), Toast.LENGTH_LONG).show();
    }

    private void onPrintFailed() {
        clearAlertDialog();
        Toast.makeText(this, getString(R.string.str_997), Toast.LENGTH_LONG).show();
    }


    public int getRotPage() {
        return rotPage;
    }

    public void setRotPage(int rotPage) {
        this.rotPage = rotPage;
    }

    //获取打印的页面信息
    private int getPageType() {
        String printPage = MySPUtils.getString("PrintPage", getString(R.string.str_255));
        if (printPage.equals(getString(R.string.str_1034))) {
            return 0;
        } else {
            return 1;
        }
    }

    //打印回调
    private boolean isCancel = false;
    private boolean isError = false;

    /**
     * A 90 or 270 rotation swaps the page sides; for example a 50 x 30 template at 90 degrees
     * becomes a 30 x 50 page.
     */
    private void printBitmap_B3S(float width, float height, int rotation, float x, float y) {
        JCPrintApi mApi = PrintUtil.getInstance();
        PrinterCapability capability = PrinterCapabilityManager.getCapability(printName);
        float pageWidth;
        float pageHeight;
        if (rotation == 90 || rotation == 270) {
            // 交换宽度和高度
            pageWidth = height;
            pageHeight = width;
        } else {
            pageWidth = width;
            pageHeight = height;
        }
        isError = false;
        isCancel = false;
        List<String> label = new ArrayList<>();
        List<String> labelInfo = new ArrayList<>();
        // Posted through mHandler so the printing dialog is shown from the main thread.
        mHandler.post(() -> onPrintStart());

        // Builds one shared image-processing JSON from the rotation, copies, offsets, page size
        // and the printer's print multiple, with a zero margin and an empty epc; every page uses
        // this same string.
        String labelInfoStr = "{\"printerImageProcessingInfo\":" +
                "{\"orientation\":" + rotation +
                ",\"margin\":[0,0,0,0]" +
                ",\"printQuantity\":" + copiesTotal +
                ",\"horizontalOffset\":" + x +
                ",\"verticalOffset\":" + y +
                ",\"width\":" + pageWidth +
                ",\"height\":" + pageHeight +
                ",\"printMultiple\":" + ("\"" + capability.getPrintMultiple() + "\"") +
                ",\"epc\":" + "\"" + "\"" + "}}";
        // 构造出label 数据
        for (Bitmap bitmap : bitmapList) {
            // Each bitmap gets an empty label canvas, is drawn as Base64 at the offset over the
            // full page, and is stored as label JSON decoded from UTF-8 bytes.
            mApi.drawEmptyLabel(pageWidth, pageHeight, rotation, "");
            mApi.drawLabelImage(ImageUtils.bitmapToBase64(bitmap), x, y, pageWidth, pageHeight, 0, 1, 127);
            label.add(new String(mApi.generateLabelJson(), StandardCharsets.UTF_8));
            labelInfo.add(labelInfoStr);
        }
        // 更新打印总张数
        mApi.setTotalPrintQuantity(bitmapList.size() * copiesTotal);

        // 开始打印
        int endMode = capability.getPrintMode();
        int density = PrinterCapabilityManager.getDensity(printName);
        // 已提交的页数
        AtomicInteger CommittedPage = new AtomicInteger(0);

        mApi.startPrintJob(density, getPageType_B3S(), endMode, new PrintCallback() {
            @Override
            public void onProgress(int printPageIndex, int printQuantityIndex, HashMap<String, Object> hashMap) {
                LogUtils.d("pageIndex:" + printPageIndex + ",quantityIndex" + printQuantityIndex);
                // The job ends only when both indexes reach their totals; for example 2 pages and
                // 3 copies end at page 2, copy 3. The endPrintJob result is then posted to the UI
                // thread.
                if (printPageIndex == bitmapList.size() && printQuantityIndex == copiesTotal) {
                    boolean result = mApi.endPrintJob();
                    Log.d("print", "结束打印" + (result ? "成功" : "失败"));
                    mHandler.post(() -> {
                        if (result) {
                            onPrintSuccess();

                        } else {
                            onPrintFailed();
                        }
                    });
                }
            }

            @Override
            public void onError(int errCode, int count) {
                // Marks the job as failed so no more pages are committed, then clears the dialog
                // and shows the message for this error code.
                isError = true;
                String errorMsg = getPrintErrorMessage(errCode);
                mHandler.post(() -> {
                    clearAlertDialog();
                });

                mHandler.post(() -> ToastUtils.showShort(errorMsg));
            }

            @Override
            public void onCancelJob(boolean b) {
                // Marks the job as cancelled so onBufferFree commits nothing more, and clears the
                // dialog.
                isCancel = true;
                mHandler.post(() -> {
                    clearAlertDialog();
                });
            }

            @Override
            public void onBufferFree(int pageIndex, int printQuantityIndex) {
                // Commits the next slice of label entries; for example with 3 labels, start 0 and
                // quantity index 2, entries 0 to 1 are sent, and the next call sends entry 2
                // because end is capped at the label count.
                if (isError || isCancel) return;
                int start = CommittedPage.get();
                if (pageIndex <= bitmapList.size()) {
                    int end = Math.min(printQuantityIndex + start, label.size());
                    if (start < label.size() && CommittedPage.compareAndSet(start, end)) {
                        mApi.commitData(label.subList(start, end), labelInfo.subList(start, end));
                    }
                }
            }

            // This and the following callbacks are required by PrintCallback and do nothing here.
            @Override
            public void onError(int errCode) {

            }

            @Override
            public void onResume(boolean b) {

            }

            @Override
            public void onPause(boolean b) {

            }

            @Override
            public void onPausing() {

            }
        });


    }

    private String getPrintErrorMessage(int errorCode) {
        int[] errorCodeStr = {R.string.str_1003, R.string.str_1004, R.string.str_1005, R.string.str_1006, R.string.str_1007, R.string.str_1008, R.string.str_1009,
                R.string.str_1010, R.string.str_1011, R.string.str_1012, R.string.str_1013, R.string.str_1014, R.string.str_1015, R.string.str_1016, R.string.str_1017,
                R.string.str_1018, R.string.str_1019, R.string.str_1020, R.string.str_1021, R.string.str_1022, R.string.str_1023, R.string.str_1024, R.string.str_1025,
                R.string.str_1026, R.string.str_1027, R.string.str_1028, R.string.str_1029, R.string.str_1030, R.string.str_1031, R.string.str_1032, R.string.str_1033};
        // Codes 1 to 31 index the array from zero, so code 5 maps to str_1007; any other code is
        // formatted into print_error_with_code.
        if (errorCode >= 1 && errorCode <= 31) {
            return getString(errorCodeStr[errorCode - 1]);
        } else {
            return getString(R.string.print_error_with_code, errorCode);
        }
    }


    /**
     * Only explicitly set values go into the Bundle, so count 1 and direction 0 add no keys and
     * leave the SDK's own defaults in place.
     */
    private Bundle getPrintParam(int count, int direction) {
        Bundle params = new Bundle();
        if (printDensity >= 0) {
            params.putInt("PRINT_DENSITY", printDensity);
        }
        if (printSpeed >= 0) {
            params.putInt("PRINT_SPEED", printSpeed);
        }
        if (gapType >= 0) {
            params.putInt("GAP_TYPE", gapType);
        }
        if (direction != 0) {
            // 打印方向
            params.putInt("PRINT_DIRECTION", direction);
        }
        if (count > 1) {
            // 打印份数
            params.putInt("PRINT_COPIES", count);
        }
        return params;
    }

    /**
     * Receives LPAPI events and posts all UI work to mHandler. Connected and Connected2 record the
     * address, and Disconnected shows a toast; other states are ignored.
     */
    private final LPAPI.Callback mCallback = new LPAPI.Callback() {
        @Override
        public void onStateChange(final IDzPrinter.PrinterAddress printer, IDzPrinter.PrinterState state) {
            switch (state) {
                case Connected:
                case Connected2:
                    mHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            onPrinterConnected(printer);
                        }
                    });
                    break;
                case Disconnected:
                    mHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            onPrinterDisconnected();
                        }
                    });
                    break;
                default:
                    break;
            }
        }

        @Override
        public void onProgressInfo(IDzPrinter.ProgressInfo progressInfo, Object extra) {
        }

        @Override
        public void onPrinterDiscovery(IDzPrinter.PrinterAddress printer, IDzPrinter.PrinterInfo info) {
        }

        @Override
        public void onPrintProgress(IDzPrinter.PrinterAddress printer, Object addInfo, IDzPrinter.PrintProgress progress, Object data) {
            // Only the final Success and Failed states close the dialog and show a result toast;
            // other progress states are ignored.
            switch (progress) {
                case Success:
                    mHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            onPrintSuccess();
                        }
                    });
                    break;
                case Failed:
                    mHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            onPrintFailed();
                        }
                    });
                    break;
                default:
                    break;
            }
        }
    };

}
