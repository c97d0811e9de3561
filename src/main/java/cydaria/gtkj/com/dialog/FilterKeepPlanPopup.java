/*
 * Shows a side drawer that collects filters for a maintenance-plan query. The drawer has four
 * tappable rows: using department, team, device category and maintenance level. Tapping a row
 * opens a chooser activity, either at once or after loading the choices from the server, and the
 * result is written back into that row's Form1Multiple before the row is refreshed. Clear resets
 * every row, Cancel closes the drawer, and OK passes the popup to the caller's listener, which can
 * then call getFilterMap to turn the rows into request parameters. Rows are found by their label
 * text, so each label must be unique within the list.
 */
package cydaria.gtkj.com.dialog;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.blankj.utilcode.util.StringUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.lxj.xpopup.core.BasePopupView;

import cydaria.gtkj.com.R;
import cydaria.gtkj.com.adapter.DrawerFilterAdapter;
import cydaria.gtkj.com.application.MyApplication;
import cydaria.gtkj.com.bean.ComChooseInfo;
import cydaria.gtkj.com.bean.EQPS05;
import cydaria.gtkj.com.bean.EQPS07;
import cydaria.gtkj.com.bean.Form1Multiple;
import cydaria.gtkj.com.bean.IdInfo;
import cydaria.gtkj.com.bean.Result;
import cydaria.gtkj.com.callback.XPopupOnClickListener;
import cydaria.gtkj.com.eqorm2017.CommonChooseActivity;
import cydaria.gtkj.com.eqorm2017.DepartChooseActivity;
import cydaria.gtkj.com.eqorm2017.DeviceChooseActivity;
import cydaria.gtkj.com.utils.ActionResult;
import cydaria.gtkj.com.utils.MyTextUtils;
import cydaria.gtkj.com.view.MyLinearLayoutManager;
import cydaria.gtkj.com.webservice.OkhttpManager;

import java.io.IOException;
import java.io.Serializable;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Request;

/**
 * 保养计划查询，筛选弹出对话框
 */
public class FilterKeepPlanPopup extends BaseDrawerPopupView {

    /**
     * Cast to AppCompatActivity when starting choosers and to Activity for the loading dialog, so
     * the popup must be built with an activity context or those casts fail.
     */
    private Context mContext;
    private DrawerFilterAdapter adapter;
    private XPopupOnClickListener onClickListener;

    /**
     * Filled in by getFilterMap. It is replaced by any non-null map the caller passes, so the
     * popup and the caller may then share the same instance.
     */
    private Map<String, String> map = new HashMap<>();
    /**
     * Used in onCreate as the top margin of the drawer content.
     */
    private int topMarginHeight;

    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;

    /**
     * Only stores its arguments here, because the views and adapter do not exist until onCreate
     * runs.
     */
    public FilterKeepPlanPopup(Context context, int topMarginHeight, XPopupOnClickListener onClickListener) {
        super(context);
        mContext = context;
        this.onClickListener = onClickListener;
        this.topMarginHeight = topMarginHeight;
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.layout_dialog_filter;
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        ButterKnife.bind(this);
        // The cast assumes the content view's layout params are MarginLayoutParams, and it pushes
        // the drawer content down by topMarginHeight.
        ViewGroup.MarginLayoutParams params1 = (ViewGroup.MarginLayoutParams) getPopupContentView().getLayoutParams();
        params1.topMargin = topMarginHeight;
        getPopupContentView().setLayoutParams(params1);

        // When a shadow background is enabled, the shadow animation is attached to the content
        // view.
        if (popupInfo.hasShadowBg) shadowBgAnimator.targetView = getPopupContentView();

        // Row order fixes adapter positions: department 0, team 1, device category 2, maintenance
        // level 3, then a "line" entry of type 11 that no click branch handles.
        List<Form1Multiple> list = new ArrayList<>();
        list.add(new Form1Multiple(5, StringUtils.getString(R.string.f_sybm), ""));
        list.add(new Form1Multiple(5, StringUtils.getString(R.string.f_banzu), ""));
        list.add(new Form1Multiple(5, StringUtils.getString(R.string.f_sblb), ""));
        list.add(new Form1Multiple(5, StringUtils.getString(R.string.str_741), ""));
        list.add(new Form1Multiple(11, "line", ""));
        recyclerView.setLayoutManager(new MyLinearLayoutManager(mContext));
        adapter = new DrawerFilterAdapter(list);
        recyclerView.setAdapter(adapter);

        // Dispatches on the row's label, compared against the same string resources used to build
        // the rows. A tap on any other row, such as the "line" entry, does nothing.
        adapter.setOnItemClickListener((adapter, view, position) -> {
            Form1Multiple form1 = (Form1Multiple) adapter.getData().get(position);
            if (form1.getName().equals(StringUtils.getString(R.string.f_sybm))) {//使用部门选择
                Intent intent = new Intent(mContext, DepartChooseActivity.class);
                intent.putExtra("TITLE", mContext.getString(R.string.com_title_bmxz));
                // The tapped position is used as the request code, but the callback looks up the
                // row again by name. If the result has no intent, for example when the user backs
                // out, the row is left as it was. An intent without Depart_Info resets the row to
                // id 0 and empty text.
                ActionResult.getInstance().startForResult((AppCompatActivity) mContext, intent, position, new ActionResult.Callback() {
                    @Override
                    public void onActivityResult(int requestCode, int resultCode, Intent data) {
                        if (data == null) return;
                        EQPS05 info = (EQPS05) data.getSerializableExtra("Depart_Info");
                        int pos = getPositionByName(StringUtils.getString(R.string.f_sybm));
                        // Id 0 stands for no department. getFilterMap turns it into an empty value
                        // and drops the key.
                        FilterKeepPlanPopup.this.adapter.getData().get(pos).setId(info == null ? 0 : info.getEQPS0501());
                        FilterKeepPlanPopup.this.adapter.getData().get(pos).setContent(info == null ? "" : MyTextUtils.getValue(info.getEQPS0502()));
                        FilterKeepPlanPopup.this.adapter.getData().get(pos).setContent2(info == null ? "" : MyTextUtils.getValue(info.getEQPS0506()));
                        FilterKeepPlanPopup.this.adapter.notifyItemChanged(pos, "");
                    }
                });
            } else if (form1.getName().equals(StringUtils.getString(R.string.f_banzu))) {//班组选择
                // Team choices come from the server, so the chooser opens only after
                // getGroupOkHttp receives them.
                getGroupOkHttp();
            } else if (form1.getName().equals(StringUtils.getString(R.string.f_sblb))) {//设备类别选择
                Intent intent = new Intent(mContext, DeviceChooseActivity.class);
                ActionResult.getInstance().startForResult((AppCompatActivity) mContext, intent, position, new ActionResult.Callback() {
                    @Override
                    public void onActivityResult(int requestCode, int resultCode, Intent data) {
                        if (data == null) return;
                        EQPS07 info = (EQPS07) data.getSerializableExtra("Device_Info");
                        int pos = getPositionByName(StringUtils.getString(R.string.f_sblb));
                        FilterKeepPlanPopup.this.adapter.getData().get(pos).setId(info == null ? 0 : info.getEQPS0701());
                        FilterKeepPlanPopup.this.adapter.getData().get(pos).setContent(info == null ? "" : MyTextUtils.getValue(info.getEQPS0702()));
                        FilterKeepPlanPopup.this.adapter.getData().get(pos).setContent2(info == null ? "" : MyTextUtils.getValue(info.getEQPS0706()));
                        FilterKeepPlanPopup.this.adapter.notifyItemChanged(pos, "");
                    }
                });
            } else if (form1.getName().equals(StringUtils.getString(R.string.str_741))) {//保养级别选择
                // Maintenance level choices are also loaded from the server before any chooser
                // opens.
                getClassOkHttp();
            }
        });
    }

    @OnClick({R.id.btn_clear, R.id.btn_cancel, R.id.btn_ok})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_clear://清空
                // Every row is reset, including the "line" entry. The stored map is not touched
                // here; stale keys disappear only on the next getFilterMap call, when the empty
                // values remove them.
                for (Form1Multiple data : adapter.getData()) {
                    data.setContent("");
                    data.setContent2("");
                    data.setId(0);
                    data.setSingleChoose(null);
                }
                adapter.notifyDataSetChanged();
                break;
            case R.id.btn_cancel://取消
                dismiss();
                break;
            case R.id.btn_ok://确定
                // OK does not close the drawer itself; the listener receives this popup and
                // decides what happens next.
                if (onClickListener != null) onClickListener.onClick(this, v);
                break;
        }
    }

    /**
     * If a map is passed in, it replaces the stored one, so filters are merged into the caller's
     * existing parameters. Passing null reuses the previous map, which starts empty. Returns the
     * stored map, which holds the updated filters.
     */
    public Map<String, String> getFilterMap(Map<String, String> map) {
        if (map != null) this.map = map;
        // Department and device category are sent as ids, team and maintenance level as the
        // displayed text. For example, department id 12 becomes EQUP03_EQPS0501 = "12", while id 0
        // removes the key.
        Form1Multiple data1 = adapter.getData().get(getPositionByName(StringUtils.getString(R.string.f_sybm)));
        setMapValue("EQUP03_EQPS0501", data1.getId() == 0 ? "" : data1.getId() + "");//使用部门id
        setMapValue("EQUP0319", getValueByName(StringUtils.getString(R.string.f_banzu)));//班组名称
        Form1Multiple data2 = adapter.getData().get(getPositionByName(StringUtils.getString(R.string.f_sblb)));
        setMapValue("EQUP03_EQPS0701", data2.getId() == 0 ? "" : data2.getId() + "");//设备类别id
        setMapValue("EQUP0309", getValueByName(StringUtils.getString(R.string.str_741)));//保养级别
        return this.map;
    }

    /**
     * An empty or null value removes the key instead of storing "", so a cleared filter also drops
     * a value left over from an earlier call.
     */
    private void setMapValue(String key, String value) {
        if (TextUtils.isEmpty(value)) {
            map.remove(key);
        } else {
            map.put(key, value);
        }
    }

    /**
     * 获取班组
     */
    private void getGroupOkHttp() {
        // The loading dialog is dismissed at the start of both the failure and the response paths.
        BasePopupView mProgressDialog = DialogShowUtil.showLoadingDialog((Activity) mContext, StringUtils.getString(R.string.com_msg_loading), false);
        // Posts Condition=Group to GetMaintainGroup. The response is expected to be a Result whose
        // data is a plain list of team names.
        OkhttpManager.postAsyn(MyApplication.URL + "GetMaintainGroup",
                new OkhttpManager.StringCallback() {

                    @Override
                    public void onFailure(Request request, IOException e) {
                        if (mProgressDialog != null) mProgressDialog.dismiss();
                        ToastUtils.showShort(R.string.okhttp_fail);
                    }

                    @Override
                    public void onResponse(String response) {
                        try {
                            if (mProgressDialog != null) mProgressDialog.dismiss();
                            // A TypeToken is needed so Gson keeps the nested generic type
                            // Result<List<String>> instead of erasing it.
                            Type type = new TypeToken<Result<List<String>>>() {
                            }.getType();
                            Result<List<String>> result = new Gson().fromJson(response, type);
                            if (result.isStatus()) {
                                // A successful status with no names shows the str_743 toast, and
                                // no chooser is opened.
                                if (result.getResData() == null || result.getResData().isEmpty()) {
                                    ToastUtils.showShort(StringUtils.getString(R.string.str_743));
                                    return;
                                }

                                // Each team name is wrapped with ID 0. Only the name carries
                                // meaning, and it is the name that getFilterMap sends as EQUP0319.
                                List<ComChooseInfo> chooseInfoList = new ArrayList<>();
                                for (String value : result.getResData()) {
                                    chooseInfoList.add(new ComChooseInfo(0, value));
                                }

                                Intent intent = new Intent(mContext, CommonChooseActivity.class);
                                intent.putExtra("Title", StringUtils.getString(R.string.str_744));   //标题栏显示名称
                                intent.putExtra("DataList", (Serializable) chooseInfoList);
                                // Request code 1001 is fixed. The callback stores the chosen ID,
                                // which is always 0 from this list, and the name in the team row,
                                // leaving content2 unchanged.
                                ActionResult.getInstance().startForResult((AppCompatActivity) mContext, intent, 1001, new ActionResult.Callback() {
                                    @Override
                                    public void onActivityResult(int requestCode, int resultCode, Intent data) {
                                        //返回某组信息(ID.Text)
                                        if (data == null) return;
                                        ComChooseInfo chooseInfo = (ComChooseInfo) data.getSerializableExtra("ChooseData");
                                        int pos = getPositionByName(StringUtils.getString(R.string.f_banzu));
                                        FilterKeepPlanPopup.this.adapter.getData().get(pos).setId(chooseInfo.getID());
                                        FilterKeepPlanPopup.this.adapter.getData().get(pos).setContent(chooseInfo.getName());
                                        FilterKeepPlanPopup.this.adapter.notifyItemChanged(pos, "");
                                    }
                                });
                            } else {
                                ToastUtils.showShort(result.getErrorMsg());
                            }
                        } catch (Exception ex) {
                            ex.printStackTrace();
                            ToastUtils.showShort(R.string.data_exception);
                        }
                    }
                },
                new OkhttpManager.Param("Condition", "Group"));
    }

    /**
     * 获取保养级别
     */
    private void getClassOkHttp() {
        BasePopupView mProgressDialog = DialogShowUtil.showLoadingDialog((Activity) mContext, StringUtils.getString(R.string.com_msg_loading), false);
        // Follows the same flow as getGroupOkHttp, but posts Type=保养级别 to GetMaintainParam and
        // parses a list of IdInfo.
        OkhttpManager.postAsyn(MyApplication.URL + "GetMaintainParam",
                new OkhttpManager.StringCallback() {

                    @Override
                    public void onFailure(Request request, IOException e) {
                        if (mProgressDialog != null) mProgressDialog.dismiss();
                        ToastUtils.showShort(R.string.okhttp_fail);
                    }

                    @Override
                    public void onResponse(String response) {
                        try {
                            if (mProgressDialog != null) mProgressDialog.dismiss();
                            Type type = new TypeToken<Result<List<IdInfo>>>() {
                            }.getType();
                            Result<List<IdInfo>> result = new Gson().fromJson(response, type);
                            if (result.isStatus()) {
                                if (result.getResData() == null || result.getResData().isEmpty()) {
                                    ToastUtils.showShort(StringUtils.getString(R.string.str_745));
                                    return;
                                }

                                List<ComChooseInfo> chooseInfoList = new ArrayList<>();
                                // Only each IdInfo's text is kept, with ID 0, so the level is
                                // filtered by its text through EQUP0309.
                                for (IdInfo value : result.getResData()) {
                                    chooseInfoList.add(new ComChooseInfo(0, value.getText()));
                                }

                                Intent intent = new Intent(mContext, CommonChooseActivity.class);
                                intent.putExtra("Title", StringUtils.getString(R.string.str_746));   //标题栏显示名称
                                intent.putExtra("DataList", (Serializable) chooseInfoList);
                                // Request code 1002 is fixed, and the result fills the maintenance
                                // level row found by its label.
                                ActionResult.getInstance().startForResult((AppCompatActivity) mContext, intent, 1002, new ActionResult.Callback() {
                                    @Override
                                    public void onActivityResult(int requestCode, int resultCode, Intent data) {
                                        //返回某组信息(ID.Text)
                                        if (data == null) return;
                                        ComChooseInfo chooseInfo = (ComChooseInfo) data.getSerializableExtra("ChooseData");
                                        int pos = getPositionByName(StringUtils.getString(R.string.str_741));
                                        FilterKeepPlanPopup.this.adapter.getData().get(pos).setId(chooseInfo.getID());
                                        FilterKeepPlanPopup.this.adapter.getData().get(pos).setContent(chooseInfo.getName());
                                        FilterKeepPlanPopup.this.adapter.notifyItemChanged(pos, "");
                                    }
                                });
                            } else {
                                ToastUtils.showShort(result.getErrorMsg());
                            }
                        } catch (Exception ex) {
                            ex.printStackTrace();
                            ToastUtils.showShort(R.string.data_exception);
                        }
                    }
                },
                new OkhttpManager.Param("Type", "保养级别"));
    }

    /**
     * Linear search by label. If no row matches, it falls back to 0, the department row, so a
     * renamed label would silently read or write the wrong row.
     */
    private int getPositionByName(String name) {
        int pos = 0;
        for (int i = 0; i < adapter.getData().size(); i++) {
            if (MyTextUtils.getValue(name).equals(adapter.getData().get(i).getName())) {
                pos = i;
                break;
            }
        }
        return pos;
    }

    /**
     * Returns the content of the first row whose label matches, or "" when none does. setMapValue
     * treats "" as no filter.
     */
    private String getValueByName(String name) {
        for (Form1Multiple data : adapter.getData()) {
            if (MyTextUtils.getValue(name).equals(data.getName())) {
                return data.getContent();
            }
        }
        return "";
    }

}
