/*
 * Exposes native actions to JavaScript running in a WebView page; every public method carries
 * @JavascriptInterface, so the page calls it by name. Most calls post work to the UI thread and
 * start another activity from the single held activity. Results from the chooser-style screens
 * come back to that activity's onActivityResult, not to this class. GetUserInfo is the only method
 * that returns data to the page, and it does so synchronously. toDeviceDetail runs a network
 * lookup before navigating, and addImage asks for permissions before showing the picker.
 */
package cydaria.gtkj.com.webservice;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.webkit.JavascriptInterface;
import android.widget.Toast;

import com.blankj.utilcode.util.FileUtils;
import com.blankj.utilcode.util.StringUtils;
import com.blankj.utilcode.util.ThreadUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.hjq.permissions.OnPermissionCallback;
import com.hjq.permissions.XXPermissions;
import com.lxj.xpopup.core.BasePopupView;

import cydaria.gtkj.com.R;
import cydaria.gtkj.com.application.BaseActivity;
import cydaria.gtkj.com.application.MyApplication;
import cydaria.gtkj.com.bean.EQEQ01;
import cydaria.gtkj.com.bean.H5UserInfo;
import cydaria.gtkj.com.bean.Result;
import cydaria.gtkj.com.callback.MyXXPermissionInterceptor;
import cydaria.gtkj.com.dialog.DialogShowUtil;
import cydaria.gtkj.com.dialog.SelectPhotoDialog;
import cydaria.gtkj.com.eqorm2017.DepartChooseActivity;
import cydaria.gtkj.com.eqorm2017.DeviceDetailsActivity;
import cydaria.gtkj.com.eqorm2017.DeviceListActivity;
import cydaria.gtkj.com.eqorm2017.InspectRecordActivity;
import cydaria.gtkj.com.eqorm2017.KeepFastFormActivity;
import cydaria.gtkj.com.eqorm2017.KeepWorkOrderActivity;
import cydaria.gtkj.com.eqorm2017.LookPhotoActivity;
import cydaria.gtkj.com.eqorm2017.QRCodeActivity;
import cydaria.gtkj.com.shareprefenceshelper.MySPUtils;
import cydaria.gtkj.com.shareprefenceshelper.MySharedImport;
import cydaria.gtkj.com.utils.ClickUtil;
import cydaria.gtkj.com.utils.MathUtils;
import cydaria.gtkj.com.utils.MediaFileUtils;
import cydaria.gtkj.com.utils.PermissionHelper;

import java.io.IOException;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import okhttp3.Request;

/***
 * h5页面js交互类
 */

public class JsInterface {

    /**
     * The host screen that every navigation, dialog, toast and finish call goes through; it is
     * fixed at construction and never replaced.
     */
    private Activity activity;

    public JsInterface(Activity activity) {
        this.activity = activity;
    }

    /* 手动输入代码或者扫描二维码之后，对该代码下的报修设备选择 */
    @JavascriptInterface
    public void chooseDevice(){
        // Bridge methods are invoked on a WebView background thread, so anything touching
        // activities or views is posted to the main thread here.
        ThreadUtils.runOnUiThread(() -> {//别忘了在主线程中调用，不然是无效的不会起作用
            Intent intent = new Intent(activity, DeviceListActivity.class);
            intent.putExtra("Repair", true);
            // chooseDevice, clickCode and choiceDep all use request code 1. The receiving activity
            // therefore cannot tell them apart by request code alone and must inspect the returned
            // data.
            activity.startActivityForResult(intent, 1);
        });
    }

    /* 点击扫描二维码 */
    @JavascriptInterface
    public void clickCode(){
        ThreadUtils.runOnUiThread(() -> {
            Intent intent = new Intent(activity, QRCodeActivity.class);
            activity.startActivityForResult(intent, 1);
        });
    }

    /* 添加图片 */
    @JavascriptInterface
    public void addImage(int maxCount) {
        // The permission request and the picker dialog both need the main thread. The count is
        // passed through unchanged as the picker's limit.
        ThreadUtils.runOnUiThread(() -> doOpenCamera(maxCount));
    }

    /* 浏览图片，点击已经上传的图片，需要浏览图片 */
    @JavascriptInterface
    public void lookImage(String image) {
        ThreadUtils.runOnUiThread(() -> {
            //查看图片时：需要判断是否是图片
            if (MediaFileUtils.isImageFile(image)) {
                // The viewer takes a list of URLs, so the single path is wrapped in a one-element
                // list.
                ArrayList<String> imageList = new ArrayList<>();
                imageList.add(image);
                Intent intent = new Intent(activity, LookPhotoActivity.class);
                intent.putStringArrayListExtra("PhotoUrls", imageList);
                activity.startActivity(intent);
            } else {
                //作为文件打开
                ClickUtil.openFile(activity, image, FileUtils.getFileName(image));
            }
        });
    }

    /* 获取用户信息 */
    @JavascriptInterface
    public String GetUserInfo() {
        // This runs directly on the bridge thread and the returned string goes straight back to
        // the calling script. Any exception yields an empty string rather than partial JSON.
        try {
            H5UserInfo userInfo = new H5UserInfo();
            userInfo.setCompanyName(MySharedImport.getCompanyName());
            userInfo.setUserName(MySharedImport.getUserName());
            // The stored password is copied into the JSON alongside the other stored login fields.
            userInfo.setPassword(MySharedImport.getPassWord());
            userInfo.setName(MySharedImport.getName());
            userInfo.setId(MySharedImport.getID());
            userInfo.setUrl(MyApplication.URL);
            userInfo.setSecretWay(MySPUtils.getBoolean("ywb_Login_Is_WeChat")); //是否是微信登录
            userInfo.setAcceptLanguage(OkhttpManager.getHeaderLanguage());
            userInfo.setDataType(MySharedImport.getNumType());
            // Rights are stored as a JSON string array, for example ["a","b"], which becomes the
            // list [a, b]. When nothing is stored, rights is left unset on the bean.
            String rights = MySharedImport.getRights(); //Sharedpreferences 权限字符串
            if (!TextUtils.isEmpty(rights)) {
                // Arrays.asList returns a fixed-size list backed by the parsed array, so the bean
                // cannot grow it.
                List<String> rightsList = Arrays.asList(new Gson().fromJson(rights, String[].class));
                userInfo.setRights(rightsList);
            }
            return new Gson().toJson(userInfo);
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }

    }

    /* 手动选择部门 */
    @JavascriptInterface
    public void choiceDep() {
        ThreadUtils.runOnUiThread(() -> {
            Intent intent = new Intent(activity, DepartChooseActivity.class);
            intent.putExtra("TITLE", StringUtils.getString(R.string.com_title_bmxz));
            activity.startActivityForResult(intent, 1);
        });
    }

    /* 设置标题栏名称 */
    @JavascriptInterface
    public void setTitle(String title){
        // This requires the host to be a BaseActivity; any other activity makes the cast fail when
        // the posted task runs.
        ThreadUtils.runOnUiThread(() -> ((BaseActivity) activity).setBaseTitle(title));
    }

    /* 跳转巡检任务详情 */
    @JavascriptInterface
    public void jumpPollingDetails(int detailId){
        ThreadUtils.runOnUiThread(() -> {
            Intent intent = new Intent(activity, InspectRecordActivity.class);
            // The id is sent as a string extra, so 42 becomes "42".
            intent.putExtra("DetailId", detailId + "");
            activity.startActivity(intent);
        });
    }

    /* 扫码跳转设备信息表 */
    @JavascriptInterface
    public void toDeviceDetail(String deviceCode) {
        ThreadUtils.runOnUiThread(() -> {
            getDeviceInfoOkHttp(deviceCode);
        });
    }

    /* 跳转保养任务详情 */
    @JavascriptInterface
    public void toMainTainDetail(String planId) {
        ThreadUtils.runOnUiThread(() -> {
            Intent intent = new Intent(activity, KeepWorkOrderActivity.class);
            // Unlike jumpPollingDetails, the id is sent as an int extra, converted from the page's
            // string.
            intent.putExtra("PlanId", MathUtils.getInt(planId));
            activity.startActivity(intent);
        });
    }

    /* 快包 */
    @JavascriptInterface
    public void maintainQuick(String detailId) {
        ThreadUtils.runOnUiThread(() -> {
            // The quick-maintenance form is started with no extras.
            Intent intent = new Intent(activity, KeepFastFormActivity.class);
            activity.startActivity(intent);
        });
    }

    /* 关闭h5页面 */
    @JavascriptInterface
    public void finishPage(){
        ThreadUtils.runOnUiThread(() -> {
            //关闭当前页面：有时候本地js需要关闭自己打开的页面
            activity.finish();
        });
    }

    /* 通过扫码查询设备 */
    private void getDeviceInfoOkHttp(String code) {
        // The loading dialog is shown before the request, and both callbacks dismiss it so it
        // cannot stay on screen.
        final BasePopupView mProgressDialog = DialogShowUtil.showLoadingDialog(activity, StringUtils.getString(R.string.com_msg_loading));
        // The scanned code is posted as parameter EQEQ0103 to the GetDeviceByCode endpoint under
        // the base URL.
        OkhttpManager.postAsyn(MyApplication.URL + "GetDeviceByCode", new OkhttpManager.StringCallback() {
            @Override
            public void onFailure(Request request, IOException e) {
                mProgressDialog.dismiss();
                ToastUtils.showShort(R.string.okhttp_fail);
            }

            @Override
            public void onResponse(String json) {
                try {
                    // Dismissing first keeps the dialog from lingering when the parsing below
                    // throws.
                    mProgressDialog.dismiss();
                    // The TypeToken keeps the generic Result<EQEQ01> type, which a plain class
                    // literal would lose.
                    Type type = new TypeToken<Result<EQEQ01>>() {}.getType();
                    Result<EQEQ01> result = new Gson().fromJson(json, type);
                    // There are three outcomes: status true with a device opens the details
                    // screen, status true without a device shows a not-found tip, and status false
                    // shows the server's message.
                    if (result.isStatus()) {
                        EQEQ01 deviceInfo = result.getResData();
                        if (deviceInfo != null) {
                            //跳转到设备检索 DeviceDetailsActivity
                            Intent intent = new Intent(activity, DeviceDetailsActivity.class);
                            // The whole device bean travels in the intent, so the details screen
                            // needs no second request.
                            intent.putExtra("DeviceInfo", deviceInfo);
                            activity.startActivity(intent);
                        } else {
                            ToastUtils.showShort(StringUtils.getString(R.string.add_trouble_tips_8));
                        }
                    } else {
                        ToastUtils.showShort(result.getErrorMsg());
                    }
                } catch (Exception e) {
                    // This also covers an empty body, for which Gson returns null and isStatus
                    // throws.
                    e.printStackTrace();
                    ToastUtils.showShort(R.string.data_exception);
                }
            }
        }, new OkhttpManager.Param("EQEQ0103", code));
    }

    /* 点击添加相册或者摄像头(动态权限管理) */
    private void doOpenCamera(int myMaxCount) {
        // Camera and audio permissions are requested together with the image-access permissions
        // chosen by PermissionHelper. The interceptor supplies the title and message shown around
        // the request.
        XXPermissions.with(activity)
                .permission(PermissionHelper.getPermissionWithImage("android.permission.CAMERA", "android.permission.RECORD_AUDIO"))
                .interceptor(new MyXXPermissionInterceptor(
                        StringUtils.getString(R.string.permission_title8),
                        StringUtils.getString(R.string.permission_msg8)))
                .request(new OnPermissionCallback() {
                    @Override
                    public void onGranted(List<String> permissions, boolean all) {
                        // The picker opens only when every requested permission is granted; a
                        // partial grant does nothing.
                        if (all) {
                            //弹出拍照和选择图片和拍摄视频弹窗
                            final SelectPhotoDialog myPop = new SelectPhotoDialog(activity, activity, myMaxCount, 1);
                            // Video capture is allowed in addition to photos and gallery picks.
                            myPop.setCanVideo(true);
                            myPop.show();
                        }
                    }

                    @Override
                    public void onDenied(List<String> permissions, boolean never) {
                        String showPermissionText = PermissionHelper.getPermissionText(permissions);
                        // never means the permission was permanently denied and cannot be asked
                        // for again, so the user is sent toward the system settings dialog instead
                        // of seeing a toast.
                        if (never) {
                            //提示用户跳转到授权界面
                            DialogShowUtil.showPermissionManagerDialog(activity, showPermissionText);
                        } else {
                            Toast.makeText(activity.getApplicationContext(),
                                    StringUtils.getString(R.string.permission_get_fail, showPermissionText), Toast.LENGTH_SHORT).show();
                        }
                    }
                });
    }
}
