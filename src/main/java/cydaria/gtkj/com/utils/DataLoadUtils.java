/*
 * Static helpers for paged list screens and a few app-wide tasks. The paging methods take the page
 * just requested and the items fetched for it. They update a BaseQuickAdapter's data and load-more
 * state, and return the page number to request next. The empty-view methods swap in a loading or
 * error layout. The remaining methods parse server JSON into Result wrappers, fill an
 * AddPeopleMultiple with comma-joined names and IDs while syncing the choose flags of a source
 * list, read fields from push payloads, post a read receipt, and run the version check, which
 * turns an XML-wrapped JSON reply into an update dialog. The class keeps no fields of its own.
 */
package cydaria.gtkj.com.utils;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.allenliu.versionchecklib.core.http.HttpParams;
import com.allenliu.versionchecklib.core.http.HttpRequestMethod;
import com.allenliu.versionchecklib.v2.AllenVersionChecker;
import com.allenliu.versionchecklib.v2.builder.DownloadBuilder;
import com.allenliu.versionchecklib.v2.builder.NotificationBuilder;
import com.allenliu.versionchecklib.v2.builder.UIData;
import com.allenliu.versionchecklib.v2.callback.RequestVersionListener;
import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.AppUtils;
import com.blankj.utilcode.util.EncryptUtils;
import com.blankj.utilcode.util.GsonUtils;
import com.blankj.utilcode.util.StringUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import cydaria.gtkj.com.R;
import cydaria.gtkj.com.application.MyApplication;
import cydaria.gtkj.com.bean.AddPeopleMultiple;
import cydaria.gtkj.com.bean.ComChooseInfo;
import cydaria.gtkj.com.bean.ComChooseTreeInfo;
import cydaria.gtkj.com.bean.Result;
import cydaria.gtkj.com.bean.UpDateInfo;
import cydaria.gtkj.com.callback.FailCallback;
import cydaria.gtkj.com.dialog.BaseDialog;
import cydaria.gtkj.com.event.MessageEvent;
import cydaria.gtkj.com.shareprefenceshelper.MySharedImport;
import cydaria.gtkj.com.webservice.OkhttpManager;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.lang.reflect.Modifier;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;

import okhttp3.Request;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;
import org.w3c.dom.Document;

/**
 * Description: 设置、判断工具类
 */
public class DataLoadUtils {

    /**
     * 加载数据
     *
     * @param page 页码
     * @param pageSize 每页数量
     * @param baseQuickAdapter 适配器
     * @param list 数据
     */
    public static <L, A extends BaseQuickAdapter<L, BaseViewHolder>> int handleSuccessData(int page, int pageSize,
                                                                                           A baseQuickAdapter,
                                                                                           List<L> list) {
        // A null list is treated as an empty page, so the adapter calls below never receive null.
        if (null == list) {
            list = new ArrayList<>();
        }
        // Page 1 replaces the adapter's data with this list; later pages append to it.
        if (page == 1) {
            baseQuickAdapter.setNewData(list);
            // On the first page, a result of at least pageSize items ends load-more and shows the
            // end toast, while a shorter result advances the page and enables load-more; with
            // pageSize 20, 20 items return 1 and 5 items return 2.
            if (list.size() >= pageSize) {
                baseQuickAdapter.loadMoreEnd();
                // In this branch size >= pageSize, so this check only skips the toast when
                // pageSize is 0 or less and the list is empty.
                if (list.size() > 0) {
                    ToastUtils.showShort(R.string.list_load_end);
                }
            } else {
                page++;
                baseQuickAdapter.loadMoreComplete();
                //开启上拉加载功能
                baseQuickAdapter.setEnableLoadMore(true);
            }
        } else {
            baseQuickAdapter.addData(list);
            // Compares the adapter's total item count, not this page's size, with pageSize: with
            // pageSize 20, 15 items shown plus 5 appended gives 20, so loading stops and the page
            // is not advanced.
            if (baseQuickAdapter.getData().size() >= pageSize) {
                // 加载结束并隐藏上拉加载
                baseQuickAdapter.loadMoreEnd();
                // 关闭上拉加载功能
                baseQuickAdapter.setEnableLoadMore(false);
                ToastUtils.showShort(R.string.list_load_end);
            } else {
                page++;
                baseQuickAdapter.loadMoreComplete();
            }
        }
        // The result is the page to request next; callers must keep it, since incrementing the
        // parameter has no effect outside this method.
        return page;
    }

    /**
     * 加载数据
     *
     * @param page 页码
     * @param pageSize 每页数量
     * @param baseQuickAdapter 适配器
     * @param list 数据
     */
    public static <L, A extends BaseQuickAdapter<L, BaseViewHolder>> int handleSuccessDataWithPageCount(int page,
                                                                                                        int pageSize,
                                                                                                        A baseQuickAdapter,
                                                                                                        List<L> list) {
        // A null list is treated as an empty page here too.
        if (null == list) {
            list = new ArrayList<>();
        }
        if (page == 1) {
            baseQuickAdapter.setNewData(list);
            // A short first page (for example 8 items with pageSize 20) means there is no more
            // data, so load-more ends and 1 is returned; a full page returns 2 and enables
            // load-more. No toast is shown when page 1 is empty.
            if (list.size() < pageSize) {
                baseQuickAdapter.loadMoreEnd();
                if (list.size() > 0) {
                    ToastUtils.showShort(R.string.list_load_end);
                }
            } else {
                page++;
                baseQuickAdapter.loadMoreComplete();
                //开启上拉加载功能
                baseQuickAdapter.setEnableLoadMore(true);
            }
        } else {
            // An empty later page disables load-more without calling addData or loadMoreEnd, and
            // the page number is returned unchanged.
            if (list.size() == 0) {
                // 关闭上拉加载功能
                baseQuickAdapter.setEnableLoadMore(false);
                ToastUtils.showShort(R.string.list_load_end);
            } else {
                baseQuickAdapter.addData(list);
                // Only the size of the newly fetched page decides here: a full page advances the
                // page, a partial one ends paging.
                if (list.size() < pageSize) {
                    // 加载结束并隐藏上拉加载
                    baseQuickAdapter.loadMoreEnd();
                    // 关闭上拉加载功能
                    baseQuickAdapter.setEnableLoadMore(false);
                    ToastUtils.showShort(R.string.list_load_end);
                } else {
                    page++;
                    baseQuickAdapter.loadMoreComplete();
                }
            }
        }
        return page;
    }

    /**
     * 加载数据失败
     *
     * @param page 页码
     * @param baseQuickAdapter 适配器
     */
    public static <A extends BaseQuickAdapter> void handleFailedData(int page, A baseQuickAdapter) {
        // Only load-more requests (page > 1) report failure to the adapter; a failed first load
        // leaves the adapter as it is.
        if (page > 1) {
            baseQuickAdapter.loadMoreFail();
        }
    }

    public static void setLoadingView(BaseQuickAdapter baseQuickAdapter, RecyclerView recyclerView) {
        // The progress layout is inflated against the RecyclerView but not attached (false), so it
        // gets the RecyclerView's layout params while the adapter places it as the empty view.
        baseQuickAdapter.setEmptyView(LayoutInflater.from(recyclerView.getContext()).inflate(R.layout.layout_process_view, recyclerView, false));
    }

    public static void setFailView(BaseQuickAdapter baseQuickAdapter, RecyclerView recyclerView,
                                   FailCallback failCallback) {
        View emptyView = LayoutInflater.from(recyclerView.getContext()).inflate(R.layout.layout_error_view, recyclerView, false);
        // The whole error view is the click target; with a null callback the click does nothing.
        emptyView.setOnClickListener(v -> {
            if (null != failCallback) {
                failCallback.onFailClick(v);
            }
        });
        baseQuickAdapter.setEmptyView(emptyView);
    }

    public static void setErrorView(BaseQuickAdapter baseQuickAdapter, RecyclerView recyclerView, String msg) {
        View emptyView = LayoutInflater.from(recyclerView.getContext()).inflate(R.layout.layout_error_view, recyclerView, false);
        // Hides the error image so only the message shows; unlike setFailView, this view gets no
        // click handler.
        emptyView.findViewById(R.id.iv_error_img).setVisibility(View.GONE);
        TextView tv = emptyView.findViewById(R.id.tv_error_tips);
        tv.setText(msg);
        baseQuickAdapter.setEmptyView(emptyView);
    }

    /**
     * 功能描述: gson解析
     *
     * @param json json
     * @param objectType 类名
     */
    public static <T> Result<T> fromJsonObject(String json, Class<T> objectType) {
        // Builds the parameterized type Result<objectType> so that Gson deserializes the generic
        // payload as objectType.
        return GsonUtils.fromJson(json, GsonUtils.getType(Result.class, objectType));
    }

    /**
     * 功能描述: gson解析
     *
     * @param json json
     * @param listType 类名
     */
    public static <T> Result<List<T>> fromJsonList(String json, Class<T> listType) {
        // Uses the nested type Result<List<listType>>, for responses whose payload is a JSON
        // array.
        return GsonUtils.fromJson(json, GsonUtils.getType(Result.class, GsonUtils.getListType(listType)));
    }

    /**
     * 功能描述: 解析排除protected属性
     */
    public static String getGsonNoProtected(Object ob) {
        // Nulls are written as JSON null rather than dropped, and all protected fields are left
        // out; excludeFieldsWithModifiers replaces Gson's default exclusion of transient and
        // static fields, so those fields are serialized.
        Gson gson = new GsonBuilder()
                .serializeNulls()
                .excludeFieldsWithModifiers(Modifier.PROTECTED)
                .create();
        //开始生成JSON数据
        return gson.toJson(ob);
    }

    /**
     * 功能描述: 部门、职务显示到TextView上
     *
     * @param textView 设置位置
     * @param flag 标识
     * @param deptName 部门
     * @param postName 职务
     */
    public static void doingPlace(TextView textView, ImageView flag, String deptName, String postName) {
        // When both values are empty, the flag icon is hidden and the text is cleared; otherwise
        // the icon shows and the text is whichever value is present, or "dept  (post)" with two
        // spaces when both are.
        if (TextUtils.isEmpty(deptName) && TextUtils.isEmpty(postName)) {
            flag.setVisibility(View.GONE);
            textView.setText("");
        } else {
            flag.setVisibility(View.VISIBLE);
            if (TextUtils.isEmpty(deptName)) {
                textView.setText(postName);
            } else {
                if (TextUtils.isEmpty(postName)) {
                    textView.setText(deptName);
                } else {
                    textView.setText(String.format("%s  (%s)", deptName, postName));
                }
            }
        }
    }

    /**
     * 功能描述: 公共页面选择列表结果处理
     *
     * @param addPeopleMultiple 当前选择对象
     * @param mCheckData 已选中数据
     * @param mData 原始数据列表
     */
    public static void resultDoing(AddPeopleMultiple addPeopleMultiple, List<ComChooseInfo> mCheckData,
                                   List<ComChooseInfo> mData) {
        // A null checked list deselects every item in mData and sets both content and extra to
        // empty strings.
        if (null == mCheckData) {
            mCheckData = new ArrayList<>();
        }
        // Names and IDs are joined in mCheckData order, so A(3) and B(7) give content "A,B" and
        // extra "3,7"; the trailing comma is removed after the loop.
        StringBuilder name = new StringBuilder();
        StringBuilder id = new StringBuilder();
        for (ComChooseInfo info : mCheckData) {
            name.append(info.getName() + ",");
            id.append(info.getID() + ",");
        }
        if (name.length() > 0) {
            name.deleteCharAt(name.length() - 1);
        }
        if (id.length() > 0) {
            id.deleteCharAt(id.length() - 1);
        }

        //还原数据状态
        for (ComChooseInfo baseInfo : mData) {
            baseInfo.setChoose(false);
            for (ComChooseInfo checkBean : mCheckData) {
                if (baseInfo.getID() == checkBean.getID()) {
                    baseInfo.setChoose(true);
                    break;
                }
            }
        }

        // Content receives the display names and extra the IDs, in the same order.
        addPeopleMultiple.setContent(name.toString());
        addPeopleMultiple.setExtra(id.toString());
    }

    /**
     * 功能描述: 公共页面选择列表结果处理
     *
     * @param addPeopleMultiple 当前选择对象
     * @param mCheckData 已选中数据
     * @param mData 原始数据列表
     */
    public static void resultTreeDoing(AddPeopleMultiple addPeopleMultiple, List<ComChooseTreeInfo> mCheckData,
                                       List<ComChooseTreeInfo> mData) {
        // Same steps as resultDoing, applied to ComChooseTreeInfo items.
        if (null == mCheckData) {
            mCheckData = new ArrayList<>();
        }
        StringBuilder name = new StringBuilder();
        StringBuilder id = new StringBuilder();
        for (ComChooseTreeInfo info : mCheckData) {
            name.append(info.getName() + ",");
            id.append(info.getID() + ",");
        }
        if (name.length() > 0) {
            name.deleteCharAt(name.length() - 1);
        }
        if (id.length() > 0) {
            id.deleteCharAt(id.length() - 1);
        }

        //还原数据状态
        for (ComChooseTreeInfo baseInfo : mData) {
            baseInfo.setChoose(false);
            for (ComChooseTreeInfo checkBean : mCheckData) {
                if (baseInfo.getID() == checkBean.getID()) {
                    baseInfo.setChoose(true);
                    break;
                }
            }
        }

        addPeopleMultiple.setContent(name.toString());
        addPeopleMultiple.setExtra(id.toString());
    }

    /**
     * 功能描述: 根据已选ID初始化选择状态
     */
    public static void initDoing(AddPeopleMultiple addPeopleMultiple, String list, List<ComChooseInfo> mData) {
        // Extra is set to the raw input even when it is empty or null, while content is only
        // written when IDs are given.
        addPeopleMultiple.setExtra(list);
        if (!TextUtils.isEmpty(list)) {
            // Splits on an ASCII or a full-width comma, so "3,7" and "3，7" both give ["3","7"];
            // parts are not trimmed, so "3, 7" does not match ID 7.
            List<String> fromArray = Arrays.asList(list.split(",|，"));
            StringBuilder s = new StringBuilder();
            // Only sets choose to true: unlisted items keep whatever flag they had, and names
            // follow mData order, not input order.
            for (ComChooseInfo bean : mData) {
                if (fromArray.contains(bean.getID() + "")) {
                    bean.setChoose(true);
                    s.append(bean.getName() + ",");
                }
            }
            if (s.length() > 0) {
                s.deleteCharAt(s.length() - 1);
            }
            // If no ID matches, content becomes the empty string.
            addPeopleMultiple.setContent(s.toString());
        }
    }

    /**
     * 功能描述: 根据已选ID初始化选择状态
     */
    public static void initTreeDoing(AddPeopleMultiple addPeopleMultiple, String list, List<ComChooseTreeInfo> mData) {
        // Mirrors initDoing for ComChooseTreeInfo items, including the ASCII and full-width comma
        // split.
        addPeopleMultiple.setExtra(list);
        if (!TextUtils.isEmpty(list)) {
            List<String> fromArray = Arrays.asList(list.split(",|，"));
            StringBuilder s = new StringBuilder();
            for (ComChooseTreeInfo bean : mData) {
                if (fromArray.contains(bean.getID() + "")) {
                    bean.setChoose(true);
                    s.append(bean.getName() + ",");
                }
            }
            if (s.length() > 0) {
                s.deleteCharAt(s.length() - 1);
            }
            addPeopleMultiple.setContent(s.toString());
        }
    }

    /**
     * 功能描述: AES加密手机号
     */
    public static String getPhone(String phone) {
        // Encrypts the UTF-8 bytes of the phone string with AES in ECB mode with PKCS7 padding,
        // using a fixed key string and no IV, and returns the ciphertext as hex; equal inputs
        // always give equal output.
        return EncryptUtils.encryptAES2HexString(MyTextUtils
                .getValue(phone).getBytes(StandardCharsets.UTF_8),
                "AES_KEY_16_BYTES".getBytes(StandardCharsets.UTF_8),
                "AES/ECB/PKCS7Padding", null);
    }

    /**
     * 功能描述: 是否推送激活
     */
    public static boolean isThirdPush(Intent intent) {
        // A push launch is recognized only by a "key_message" extra; a null intent or one without
        // extras gives false.
        return intent != null && intent.getExtras() != null && intent.getExtras().containsKey("key_message");
    }

    /**
     * 功能描述: 获取push推送参数
     */
    public static String getAliParameter(String parameter, String key) {
        // The payload's "parameter" member holds a JSON string that is parsed a second time before
        // key is read; a missing member, a missing key or any JSON error gives "".
        try {
            JSONObject jsonObject = new JSONObject(parameter);
            if (!jsonObject.isNull("parameter")) {
                JSONObject json = new JSONObject(jsonObject.getString("parameter"));
                if (!json.isNull(key)) {
                    return json.getString(key);
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return "";
    }

    /**
     * 功能描述: 获取push推送参数
     */
    public static String getAliCustom(String parameter, String key) {
        try {
            JSONObject jsonObject = new JSONObject(parameter);
            // Same two-level lookup as getAliParameter, but under "custom_content".
            if (!jsonObject.isNull("custom_content")) {
                JSONObject json = new JSONObject(jsonObject.getString("custom_content"));
                if (!json.isNull(key)) {
                    return json.getString(key);
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return "";
    }

    /**
     * 功能描述: push消息已读
     */
    public static void postReadOkHttp(String customContent) {
        // An unparsable payload yields an empty MessageId, and the request is still posted with
        // it.
        String id = getAliCustom(customContent, "MessageId");
        // Both callbacks are empty, so a failed read receipt is neither retried nor reported; the
        // request carries the message ID and the current user's ID.
        OkhttpManager.postAsyn(MyApplication.URL + "ReadMessage",
                new OkhttpManager.StringCallback() {
                    @Override
                    public void onFailure(Request request, IOException e) {
                    }

                    @Override
                    public void onResponse(String response) {
                    }
                },
                new OkhttpManager.Param("MessageIDs", id),
                new OkhttpManager.Param("Userid", MySharedImport.getID() + ""));
    }

    public static void apkUpDate(Context context, boolean isToast) {
        HttpParams httpParams = new HttpParams();
        // A failure while filling the parameters is only logged, and the request still goes out
        // with whatever was added.
        try {
            httpParams.put("version", AppUtils.getAppVersionCode() + "");
            httpParams.put("Apktype", "EQ003");
            httpParams.put("Packname", AppUtils.getAppPackageName());
        } catch (Exception e) {
            e.printStackTrace();
        }
        // The request is configured here and started by executeMission at the end of the method,
        // so the dialog, path and notification options set in between apply to it.
        DownloadBuilder builder = AllenVersionChecker
                .getInstance()
                .requestVersion()
                .setRequestMethod(HttpRequestMethod.POST)
                .setRequestParams(httpParams)
                .setRequestUrl("https://download.example/CheckUpdate.asmx/ApkUpdate_1_0")
                .request(new RequestVersionListener() {
                    @Override
                    public UIData onRequestVersionSuccess(DownloadBuilder downloadBuilder, String result) {
                        try {
                            DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
                            // 禁止DOCTYPE及实体展开，防止外部实体注入
                            try {
                                factory.setFeature("http://apache.org/xml/features/disallow-doctype-decl", true);
                            } catch (ParserConfigurationException ignored) {
                            }
                            factory.setExpandEntityReferences(false);
                            DocumentBuilder domParser = factory.newDocumentBuilder();
                            // The service replies with XML, and the text content of its first
                            // child node is the JSON object parsed next.
                            Document doc = domParser.parse(new ByteArrayInputStream(result.getBytes()));
                            String json = doc.getFirstChild().getTextContent();
                            JSONObject jsonObject = new JSONObject(json);
                            // Only Status "1" builds UIData; any other status returns null, so no
                            // update dialog appears, and a manual check (isToast) reports the app
                            // as up to date.
                            if ("1".equals(jsonObject.getString("Status"))) {
                                UpDateInfo.DataBean data = new Gson().fromJson(json, UpDateInfo.class).getData();
                                if (!TextUtils.isEmpty(data.getVersioncode())) {
                                    downloadBuilder.setNewestVersionCode(MathUtils.getInt(data.getVersioncode()));
                                }
                                String content = StringUtils.getString(R.string.main_new_version);
                                if (!TextUtils.isEmpty(data.getVersionName())) {
                                    // Strips every V or v and then cuts at the first underscore,
                                    // so "V2.1.0_beta" appends "2.1.0" to the new-version text,
                                    // which is posted as an "upData_code" event.
                                    String versionCode = MyTextUtils.getValue(data.getVersionName());
                                    //替换大小写v
                                    versionCode = versionCode.replace("V", "").replace("v", "");
                                    int end = versionCode.indexOf("_");
                                    content += versionCode.substring(0, end == -1 ? versionCode.length() : end);
                                }
                                EventBus.getDefault().post(new MessageEvent("upData_code", content));
                                //强制更新时显示下载进度对话框
                                if ("1".equals(data.getForceUpdate())) {
                                    downloadBuilder.setShowDownloadingDialog(true);
                                    downloadBuilder.setForceUpdateListener(() -> {
                                        //强制更新，关闭所有activity
                                        ActivityUtils.finishAllActivities();
                                    });
                                }
                                UIData uiData = UIData.create()
                                        .setDownloadUrl("https://" + data.getApkUrl())
                                        .setTitle(StringUtils.getString(R.string.setting_update))
                                        .setContent(data.getUpdateTxt());
                                // Unlike the event text, this label keeps its V prefix and is only
                                // cut at the first underscore: "V2.1.0_beta" gives "V2.1.0".
                                String versionCode = "";
                                if (!TextUtils.isEmpty(data.getVersionName())) {
                                    String versionName = data.getVersionName();
                                    versionCode += versionName.substring(0, !versionName.contains("_")
                                            ? versionName.length()
                                            : versionName.indexOf("_"));
                                }
                                // These bundle entries are how the custom dialog below receives
                                // the version label and the forced-update flag.
                                uiData.getVersionBundle().putString("updateVersion", versionCode);
                                uiData.getVersionBundle().putBoolean("isForceUpdate", "1".equals(data.getForceUpdate()));
                                return uiData;
                            } else {
                                if (isToast) {
                                    ToastUtils.showShort(StringUtils.getString(R.string.setting_already_new));
                                }
                            }
                        } catch (Exception e) {
                            // Any XML, JSON or parsing failure is only logged and ends in null,
                            // with no toast even on a manual check.
                            e.printStackTrace();
                        }
                        return null;
                    }

                    @Override
                    public void onRequestVersionFailure(String message) {
                        // A failed request is toasted only on a manual check.
                        if (isToast) {
                            ToastUtils.showLong(StringUtils.getString(R.string.setting_get_version_fail));
                        }
                    }
                });
        //自定义dialog
        builder.setCustomVersionDialogListener((context1, versionBundle) -> {
            // Builds the dialog from the returned UIData: its content becomes the message and
            // "updateVersion" the version label.
            BaseDialog baseDialog = new BaseDialog(context1, R.style.TransparentDialog, R.layout.layout_dialog_update);
            TextView textView = baseDialog.findViewById(R.id.tv_msg);
            textView.setText(versionBundle.getContent());

            TextView tvVersion = baseDialog.findViewById(R.id.tv_version);
            tvVersion.setText(versionBundle.getVersionBundle().getString("updateVersion"));

            // A forced update can't be dismissed by cancelling, and its cancel button is hidden.
            if (versionBundle.getVersionBundle().getBoolean("isForceUpdate")) {
                baseDialog.setCancelable(false);
                baseDialog.findViewById(R.id.tv_cancel).setVisibility(View.GONE);
            }
            return baseDialog;
        });
        //下载保存路径
        builder.setDownloadAPKPath(PathUtils.ApkPath);
        // Turns on the downloading dialog for every update, not only forced ones.
        builder.setShowDownloadingDialog(true);
        //按通知权限决定是否显示通知栏
        builder.setShowNotification(PermissionHelper.isNotificationOpen(context));
        //设置常规通知栏(自定义)
        builder.setNotificationBuilder(NotificationBuilder.create()
                .setRingtone(true)
                .setIcon(R.mipmap.app_logo)
                .setContentTitle(StringUtils.getString(R.string.app_name))
                .setContentText(StringUtils.getString(R.string.setting_download_in)));
        // Starts the version request; every option above has to be set before this call.
        builder.executeMission(context);
    }

}
