/*
 * Shows a drawer panel of filter rows, lets the user fill some rows through pickers, and turns the
 * rows into a key/value filter map. onCreate builds a fixed row list and routes row clicks by
 * display name. Two rows open choose activities through ActionResult, one loads groups from the
 * server before opening a chooser, and one opens a bottom list. Every result is written back into
 * the row found again by its name. OK only forwards the click to the listener given at
 * construction, while getFilterMap reads the rows into the map.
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
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.core.BasePopupView;

import cydaria.gtkj.com.R;
import cydaria.gtkj.com.adapter.DrawerFilterAdapter;
import cydaria.gtkj.com.application.MyApplication;
import cydaria.gtkj.com.bean.ComChooseInfo;
import cydaria.gtkj.com.bean.EQPS05;
import cydaria.gtkj.com.bean.EQPS33;
import cydaria.gtkj.com.bean.Form1Multiple;
import cydaria.gtkj.com.bean.GroupInfo;
import cydaria.gtkj.com.bean.Result;
import cydaria.gtkj.com.callback.XPopupOnClickListener;
import cydaria.gtkj.com.eqorm2017.CommonChooseActivity;
import cydaria.gtkj.com.eqorm2017.DepartChooseActivity;
import cydaria.gtkj.com.eqorm2017.EQPS33ChooseActivity;
import cydaria.gtkj.com.shareprefenceshelper.MySharedImport;
import cydaria.gtkj.com.utils.ActionResult;
import cydaria.gtkj.com.utils.ChangeUtils;
import cydaria.gtkj.com.utils.MathUtils;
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

public class FilterServicePopup extends BaseDrawerPopupView {

    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;

    /**
     * Used both as a plain Context and cast to AppCompatActivity or Activity for results and the
     * loading dialog, so the popup has to be created with an AppCompatActivity or those casts
     * throw ClassCastException.
     */
    private Context mContext;
    private DrawerFilterAdapter adapter;
    private XPopupOnClickListener onClickListener;
    /**
     * Pixel offset applied as the content view's top margin in onCreate.
     */
    private int topMarginHeight;
    /**
     * Holds the result of getFilterMap; it is replaced whenever the caller passes a non-null map,
     * so from then on the rows are written straight into the caller's map.
     */
    private Map<String, String> map = new HashMap<>();

    public FilterServicePopup(Context context, int topMarginHeight,
                              XPopupOnClickListener onClickListener) {
        super(context);
        this.mContext = context;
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
        // Binding has to happen before recyclerView is touched below, since the field is null
        // until then.
        ButterKnife.bind(this);

        // Pushes the drawer content down by topMarginHeight while the popup itself keeps its full
        // size.
        ViewGroup.MarginLayoutParams lpContent = (ViewGroup.MarginLayoutParams) getPopupContentView().getLayoutParams();
        lpContent.topMargin = topMarginHeight;
        getPopupContentView().setLayoutParams(lpContent);

        // When a shadow background is on, its animator is pointed at the content view so it acts
        // on the shifted content.
        if (popupInfo.hasShadowBg) {//有阴影背景
            shadowBgAnimator.targetView = getPopupContentView();
        }

        // Rows are found later only by comparing display names, so each name except the two "line"
        // entries has to stay unique and match the strings used in the lookups below; the first
        // constructor argument is only passed on to DrawerFilterAdapter.
        List<Form1Multiple> list = new ArrayList<>();
        list.add(new Form1Multiple(3, StringUtils.getString(R.string.str_713), ""));
        list.add(new Form1Multiple(3, StringUtils.getString(R.string.str_185), ""));
        list.add(new Form1Multiple(5, StringUtils.getString(R.string.f_zhsw), ""));
        list.add(new Form1Multiple(5, StringUtils.getString(R.string.f_sybm), ""));
        list.add(new Form1Multiple(5, StringUtils.getString(R.string.f_wxbz), ""));
        list.add(new Form1Multiple(10, StringUtils.getString(R.string.f_sftj), ""));
        list.add(new Form1Multiple(11, "line", ""));
        list.add(new Form1Multiple(5, StringUtils.getString(R.string.str_714), ""));
        list.add(new Form1Multiple(3, StringUtils.getString(R.string.f_gzms), ""));
        list.add(new Form1Multiple(11, "line", ""));
        list.add(new Form1Multiple(10, StringUtils.getString(R.string.setting_wdwx), ""));
        recyclerView.setLayoutManager(new MyLinearLayoutManager(mContext));
        adapter = new DrawerFilterAdapter(list);
        recyclerView.setAdapter(adapter);

        // Only four row names get a branch here; the other rows get nothing from this listener,
        // and their values are read later in getFilterMap.
        adapter.setOnItemClickListener((baseQuickAdapter, view, position) -> {
            Form1Multiple info = adapter.getData().get(position);
            if (info.getName().equals(StringUtils.getString(R.string.f_zhsw))) {
                Intent intent = new Intent(mContext, EQPS33ChooseActivity.class);
                // The clicked position is used as the request code; the result callback ignores it
                // and finds the row again by name.
                ActionResult.getInstance().startForResult((AppCompatActivity) mContext, intent, position,
                        new ActionResult.Callback() {
                            @Override
                            public void onActivityResult(int requestCode, int resultCode, Intent data) {
                                // A null Intent, as when the chooser closes without returning
                                // data, leaves the row unchanged.
                                if (data == null) return;
                                EQPS33 eqps33 = (EQPS33) data.getSerializableExtra("EQPS33Info");
                                int pos = getPositionByName(StringUtils.getString(R.string.f_zhsw));
                                // When the extra is missing the row is reset to id 0 and empty
                                // text, which getFilterMap then turns into a removed key.
                                adapter.getData().get(pos).setId(eqps33 == null ? 0 : eqps33.getEQPS3301());
                                adapter.getData().get(pos).setContent(eqps33 == null ? "" : MyTextUtils.getValue(eqps33.getEQPS3302()));
                                adapter.getData().get(pos).setContent2(eqps33 == null ? "" : eqps33.getEQPS3306());
                                // Only this row is redrawn, with a non-null payload, instead of
                                // the whole list.
                                adapter.notifyItemChanged(pos, "");
                            }
                        });
            } else if (info.getName().equals(StringUtils.getString(R.string.f_sybm))) {
                Intent intent = new Intent(mContext, DepartChooseActivity.class);
                intent.putExtra("TITLE", mContext.getString(R.string.com_title_bmxz));//标题
                ActionResult.getInstance().startForResult((AppCompatActivity) mContext, intent, position,
                        new ActionResult.Callback() {
                            @Override
                            public void onActivityResult(int requestCode, int resultCode, Intent data) {
                                if (data == null) return;
                                EQPS05 equipment = (EQPS05) data.getSerializableExtra("Depart_Info");
                                int pos = getPositionByName(StringUtils.getString(R.string.f_sybm));
                                adapter.getData().get(pos).setId(equipment == null ? 0 : equipment.getEQPS0501());
                                adapter.getData().get(pos).setContent(equipment == null ? "" : MyTextUtils.getValue(equipment.getEQPS0502()));
                                adapter.getData().get(pos).setContent2(equipment == null ? "" : MyTextUtils.getValue(equipment.getEQPS0506()));
                                adapter.notifyItemChanged(pos, "");
                            }
                        });
            } else if (info.getName().equals(StringUtils.getString(R.string.f_wxbz))) {//维修班组
                getRepairGroupOkHttp();
            } else if (info.getName().equals(StringUtils.getString(R.string.str_714))) {//来源
                // The chosen option's text is stored as the row's content, and getFilterMap later
                // converts it through ChangeUtils.getFormSrcType.
                List<String> list1 = new ArrayList<>();
                list1.add(StringUtils.getString(R.string.f_sbbx));
                list1.add(StringUtils.getString(R.string.main_zhswbx));
                list1.add(StringUtils.getString(R.string.f_ksgd));
                list1.add(StringUtils.getString(R.string.str_645));
                list1.add(StringUtils.getString(R.string.str_646));
                list1.add(StringUtils.getString(R.string.f_wxjh));
                BottomListDialog dialog = new BottomListDialog(mContext, new BottomListDialog.OnClickListener() {
                    @Override
                    public void onClick(BasePopupView basePopupView, ComChooseInfo info) {
                        int pos = getPositionByName(StringUtils.getString(R.string.str_714));
                        // Only the content is set here; the row's id stays as it was.
                        adapter.getData().get(pos).setContent(info.getName());
                        adapter.notifyItemChanged(pos, "");
                        basePopupView.dismiss();
                    }

                    @Override
                    public void onCancel(BasePopupView basePopupView) {
                        basePopupView.dismiss();
                    }
                });
                dialog.setStringData(list1);
                new XPopup.Builder(mContext)
                        .isDestroyOnDismiss(true) //对于只使用一次的弹窗，推荐设置这个
                        .asCustom(dialog)
                        .show();
            }
        });
    }

    @OnClick({R.id.btn_cancel, R.id.btn_clear, R.id.btn_ok})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_cancel:
                dismiss();
                break;
            case R.id.btn_clear:
                // Every row is reset, including the separators, but the map is left alone; the
                // next getFilterMap call removes the keys because all values are then empty.
                for (Form1Multiple multiple : adapter.getData()) {
                    multiple.setContent("");
                    multiple.setContent2("");
                    multiple.setId(0);
                    multiple.setSingleChoose(null);
                }
                adapter.notifyDataSetChanged();
                break;
            case R.id.btn_ok:
                // The popup does not dismiss itself here; closing it is left to the listener.
                if (onClickListener != null)
                    onClickListener.onClick(this, view);
                break;
        }
    }

    /**
     * Each key is set from one row, or removed when that row gives an empty value, so filters that
     * were cleared do not linger in a reused map. With a null argument the map from the previous
     * call is updated again.
     */
    public Map<String,String> getFilterMap(Map<String,String> filterMap){
        if(filterMap != null)
            map = filterMap;
        setMapValue("EQRP0116", getValueByName(StringUtils.getString(R.string.str_713)));
        setMapValue("EQRP0108", getValueByName(StringUtils.getString(R.string.str_185)));
        Form1Multiple multiple = adapter.getData().get(getPositionByName(StringUtils.getString(R.string.f_zhsw)));
        // An id of 0 means nothing is chosen: 0 becomes "", which removes the key, while an id of
        // 12 is sent as "12".
        setMapValue("EQRP01_EQPS3301", multiple.getId() == 0 ? "" : "" + multiple.getId());//综合事务
        Form1Multiple departItem = adapter.getData().get(getPositionByName(StringUtils.getString(R.string.f_sybm)));
        setMapValue("EQRP01_EQPS0501", departItem.getId() == 0 ? "" : "" + departItem.getId());//使用部门
        // This key takes the row's content, which the group chooser fills with the group name
        // rather than its id.
        setMapValue("EQRP0128", getValueByName(StringUtils.getString(R.string.f_wxbz)));//维修班组
        Form1Multiple sftjItem = adapter.getData().get(getPositionByName(StringUtils.getString(R.string.f_sftj)));
        // The Boolean is written as "true" or "false", and a null one removes the key.
        setMapValue("EQRP0134", sftjItem.getSingleChoose() != null ? "" + sftjItem.getSingleChoose() : "");//是否提交
        setMapValue("EQRP01DocType", ChangeUtils.getFormSrcType(getValueByName(StringUtils.getString(R.string.str_714))));//来源
        setMapValue("EQRP0110", getValueByName(StringUtils.getString(R.string.f_gzms)));//故障描述
        Form1Multiple wdwxItem = adapter.getData().get(getPositionByName(StringUtils.getString(R.string.setting_wdwx)));
        // Only an explicit false gives "1"; both null and true fall back to
        // MySharedImport.getNumType().
        setMapValue("DataType", wdwxItem.getSingleChoose() != null && wdwxItem.getSingleChoose() == false ? "1" : MySharedImport.getNumType());//我的维修
        return map;
    }

    /**
     * Both null and "" count as empty, so a null row content also removes the key.
     */
    private void setMapValue(String key, String value) {
        if (TextUtils.isEmpty(value))
            map.remove(key);
        else
            map.put(key, value);
    }

    //*********************************获取班组***************************************************************
    private void getRepairGroupOkHttp() {
        // The loading dialog is closed on failure, on success and on parse errors.
        BasePopupView mProgressDialog = DialogShowUtil.showLoadingDialog((Activity) mContext, StringUtils.getString(R.string.com_msg_loading), false);
        // Posts the single parameter Condition=Group; the callback either shows a toast or opens
        // the chooser.
        OkhttpManager.postAsyn(MyApplication.URL + "GetRepairCondition",
                new OkhttpManager.StringCallback() {

                    @Override
                    public void onFailure(Request request, IOException e) {
                        if (mProgressDialog != null)
                            mProgressDialog.dismiss();
                        ToastUtils.showShort(R.string.okhttp_fail);
                    }

                    @Override
                    public void onResponse(String response) {
                        try {
                            // The dialog is dismissed first, inside the try, so it is closed even
                            // when parsing below throws.
                            if (mProgressDialog != null)
                                mProgressDialog.dismiss();
                            Type type = new TypeToken<Result<List<GroupInfo>>>() {
                            }.getType();
                            // Gson gives null for an empty body, and the later isStatus call then
                            // throws into the catch, which shows the data error toast.
                            Result<List<GroupInfo>> result = new Gson().fromJson(response, type);
                            if (result.isStatus()) {
                                // A successful reply with no groups shows a toast and opens no
                                // chooser.
                                if (result.getResData() == null || result.getResData().isEmpty()) {
                                    ToastUtils.showShort(StringUtils.getString(R.string.str_5));
                                    return;
                                }
                                List<ComChooseInfo> dataList = new ArrayList<>();
                                for (GroupInfo info : result.getResData()) {
                                    // Each group's id passes through MathUtils.getInt before it
                                    // goes into a ComChooseInfo, together with the group's value
                                    // as its name.
                                    dataList.add(new ComChooseInfo(MathUtils.getInt(info.getId()), info.getValue()));
                                }
                                Intent intent = new Intent(mContext, CommonChooseActivity.class);
                                intent.putExtra("Title", StringUtils.getString(R.string.str_6));//标题
                                intent.putExtra("DataList", (Serializable) dataList);
                                // Unlike the other pickers, this one uses the fixed request code
                                // 1001.
                                ActionResult.getInstance().startForResult((AppCompatActivity) mContext, intent, 1001,
                                        new ActionResult.Callback() {
                                            @Override
                                            public void onActivityResult(int requestCode, int resultCode, Intent data) {
                                                if (data == null) return;
                                                ComChooseInfo afterChooseInfo = (ComChooseInfo) data.getSerializableExtra("ChooseData");
                                                int pos = getPositionByName(StringUtils.getString(R.string.f_wxbz));
                                                adapter.getData().get(pos).setId(afterChooseInfo.getID());//班组id
                                                adapter.getData().get(pos).setContent(afterChooseInfo.getName());//班组名称
                                                adapter.notifyItemChanged(pos, "");
                                            }
                                        });
                            } else {
                                ToastUtils.showShort(result.getErrorMsg());
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                            ToastUtils.showShort(R.string.data_exception);
                        }
                    }
                }, new OkhttpManager.Param("Condition", "Group"));


    }

    /**
     * Returns the index of the first row whose name equals the given one exactly, and 0 when there
     * is no match, so a name that is not found makes callers act on the first row.
     */
    private int getPositionByName(String name) {
        int position = 0;
        for (int i = 0; i < adapter.getData().size(); i++) {
            if (MyTextUtils.getValue(name).equals(adapter.getData().get(i).getName())) {
                position = i;
                break;
            }
        }
        return position;
    }

    /**
     * Returns the content of the first row with that name, or "" when no row matches.
     */
    private String getValueByName(String name) {
        String value = "";
        for (Form1Multiple multiple : adapter.getData()) {
            if (MyTextUtils.getValue(name).equals(multiple.getName())) {
                value = multiple.getContent();
                break;
            }
        }
        return value;
    }

}
