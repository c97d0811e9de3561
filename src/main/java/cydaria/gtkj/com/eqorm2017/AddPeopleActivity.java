/*
 * Builds a form that creates a new EQPS01 record, or edits one passed in under the PeopleInfo
 * extra, and posts it to the AddPerson or ModifyPerson service. The form rows live in the
 * AddPeopleAdapter's list, and every read or write finds its row by name through the map field. On
 * start, a GetPersonCondition request fills the option lists and fills in edit-mode rows. Later
 * taps reuse that cached response to open chooser screens, whose results come back through
 * onActivityResult. Saving checks the rows and flattens them into a string map; on success the
 * screen returns result code 66, or ends the session and opens LoginActivity.
 */
package cydaria.gtkj.com.eqorm2017;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.ConvertUtils;
import com.blankj.utilcode.util.StringUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.zyyoona7.popup.EasyPopup;

import cydaria.gtkj.com.R;
import cydaria.gtkj.com.adapter.AddPeopleAdapter;
import cydaria.gtkj.com.application.BaseActivity;
import cydaria.gtkj.com.application.MyApplication;
import cydaria.gtkj.com.bean.AddPeopleMultiple;
import cydaria.gtkj.com.bean.ComChooseInfo;
import cydaria.gtkj.com.bean.ComChooseTreeInfo;
import cydaria.gtkj.com.bean.EQPS01;
import cydaria.gtkj.com.bean.EQPS05;
import cydaria.gtkj.com.bean.EQPS07;
import cydaria.gtkj.com.bean.Form1Multiple;
import cydaria.gtkj.com.bean.PeopleConditonInfo;
import cydaria.gtkj.com.bean.Result;
import cydaria.gtkj.com.shareprefenceshelper.MySharedImport;
import cydaria.gtkj.com.utils.ClickUtil;
import cydaria.gtkj.com.utils.DataLoadUtils;
import cydaria.gtkj.com.utils.LoginUtils;
import cydaria.gtkj.com.utils.MyTextUtils;
import cydaria.gtkj.com.view.MyLinearLayoutManager;
import cydaria.gtkj.com.webservice.OkhttpManager;

import java.io.IOException;
import java.io.Serializable;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Request;

public class AddPeopleActivity extends BaseActivity implements View.OnClickListener {
    @BindView(R.id.ll_bottom)
    LinearLayout llBottom;
    @BindView(R.id.btn_cancel)
    Button btnCancel;
    @BindView(R.id.btn_ok)
    Button btnOk;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;

    /**
     * Each of the four chooser constants (TYPE_REPAIR, TYPE_DEPART, TYPE_DEVICE, TYPE_STORAGE) is
     * also the request code that doing() passes to startActivityForResult, so onActivityResult
     * cases 2 to 5 match them one to one. TYPE_USER opens nothing; it only triggers the initial
     * data load.
     */
    public static final int TYPE_USER = 1;
    public static final int TYPE_REPAIR = 2;
    public static final int TYPE_DEPART = 3;//部门
    public static final int TYPE_DEVICE = 4;//设备类别
    public static final int TYPE_STORAGE = 5;

    private AddPeopleAdapter adapter;

    /**
     * Maps each row's name string to its index in the adapter list. It is filled once in init, so
     * the row order must not change after that, or every lookup will point at the wrong row.
     */
    private Map<String, Integer> map = new HashMap<>();

    /**
     * Null means add mode and non-null means edit mode; this single check decides the title, which
     * checks apply, which prefill runs and which service is called.
     */
    private EQPS01 info;//编辑时候带过来的数据类

    private PeopleConditonInfo conditonInfo;//请求返回数据

    /**
     * Chooser options built from the condition response. They are appended only on the first
     * successful load, because conditonInfo caches that load and blocks any refetch.
     */
    private List<ComChooseInfo> repairData = new ArrayList<>();

    private List<ComChooseTreeInfo> departData = new ArrayList<>();//部门结构数据

    private List<ComChooseTreeInfo> deviceData = new ArrayList<>();//设备类别结构数据

    private List<ComChooseInfo> storageData = new ArrayList<>();

    /**
     * User groups whose EQPS0204 is non-null; setSubmitData and initData use them to convert
     * between EQPS0204 role codes and EQPS0201 ids.
     */
    private List<PeopleConditonInfo.UserGroupBean> roleBeans = new ArrayList<>();//角色数据结构


    /**
     * Intent extra key for the EQPS01 being edited; leave it absent to open the screen in add
     * mode.
     */
    public static final String PeopleInfo = "PeopleInfo";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_set_customize);
        ButterKnife.bind(this);
        init();
        listener();
    }

    private void init() {
        // A missing extra yields null here, which switches the whole screen into add mode.
        info = (EQPS01) getIntent().getSerializableExtra(PeopleInfo);
        setBaseTitle(getString(info == null ? R.string.str_1109 : R.string.str_1433));
        llBottom.setVisibility(View.VISIBLE);
        btnCancel.setText(getString(R.string.com_cancel));
        btnOk.setText(getString(R.string.com_save));

        // The numbered comments below record each row's index. MoreInfo, the expand click handler
        // and the range refresh rely on the f_xm to f_bz rows and the trailing expand row staying
        // consecutive and in this order.
        List<AddPeopleMultiple> data = new ArrayList<>();

        //0
        data.add(new AddPeopleMultiple(2, StringUtils.getString(R.string.f_yhm), info == null ? "" : info.getEQPS0102(), true, true));
        //1
        data.add(new AddPeopleMultiple(4, StringUtils.getString(R.string.f_mm), "", true, info == null));
        //2
        data.add(new AddPeopleMultiple(4, StringUtils.getString(R.string.f_qrmm), "", true, info == null));
        //3
        data.add(new AddPeopleMultiple(3, StringUtils.getString(R.string.f_sj), info == null ? "" : info.getEQPS0106()));
        //4
        data.add(new AddPeopleMultiple(5, StringUtils.getString(R.string.f_gxbm), ""));
        //5
        data.add(new AddPeopleMultiple(5, StringUtils.getString(R.string.f_gxsblb), ""));
        //6
        data.add(new AddPeopleMultiple(13, StringUtils.getString(R.string.f_yhjs), ""));
        //7
        data.add(new AddPeopleMultiple(8, StringUtils.getString(R.string.f_zdyjs), ""));
        //8
        data.add(new AddPeopleMultiple(5, StringUtils.getString(R.string.f_banzu), ""));
        //9
        data.add(new AddPeopleMultiple(5, StringUtils.getString(R.string.f_gxck), ""));
        //10
        data.add(new AddPeopleMultiple(7, "line", ""));
        //11
        data.add(new AddPeopleMultiple(6, StringUtils.getString(R.string.f_qydl), StringUtils.getString(R.string.str_70), info == null || info.isEQPS0119()));
        //12
        data.add(new AddPeopleMultiple(2, StringUtils.getString(R.string.f_xm), info == null ? "" : info.getEQPS0112()));
        //13
        data.add(new AddPeopleMultiple(10, StringUtils.getString(R.string.f_xb), ""));
        //14
        data.add(new AddPeopleMultiple(11, StringUtils.getString(R.string.f_email), info == null ? "" : info.getEQPS0110()));
        //15
        data.add(new AddPeopleMultiple(2, StringUtils.getString(R.string.f_zw), info == null ? "" : info.getEQPS0109()));
        //16
        data.add(new AddPeopleMultiple(2, StringUtils.getString(R.string.f_bz), info == null ? "" : info.getEQPS0111()));
        //17
        data.add(new AddPeopleMultiple(9, "\u4eba\u5458\u4fe1\u606fmore", ""));

        // If two rows ever share a name, the later index overwrites the earlier one, so the first
        // of them can no longer be reached by name.
        for (int i = 0; i < data.size(); i++) {
            map.put(data.get(i).getName(), i);
        }

        AddPeopleMultiple mul = data.get(getPositionByName(StringUtils.getString(R.string.f_xb)));
        // The selection has three states: null when there is no record or its EQPS0107 is null,
        // true when EQPS0107 is 0, and false otherwise. setSubmitData maps these back to null, "0"
        // and "1".
        mul.setSelect(info == null || info.getEQPS0107() == null ? null : info.getEQPS0107() == 0);

        // The expandable section runs from the f_xm row (12) to the f_bz row (16); the range
        // starts collapsed.
        Form1Multiple.MoreInfo moreInfo = new Form1Multiple.MoreInfo(getPositionByName(StringUtils.getString(R.string.f_xm)),
                getPositionByName(StringUtils.getString(R.string.f_bz)), false);
        recyclerView.setLayoutManager(new MyLinearLayoutManager(this));
        adapter = new AddPeopleAdapter(data, info, moreInfo);
        recyclerView.setAdapter(adapter);
        // Starts the condition load with TYPE_USER. doing() opens nothing for this type, so the
        // call only fills the cache, option lists and edit-mode prefill.
        getConditionOkHttp(AddPeopleActivity.TYPE_USER);
    }

    private void listener() {
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Ignores taps that ClickUtil.isFastClick flags, so a double tap cannot start two
                // requests or open two choosers.
                if (ClickUtil.isFastClick()) {
                    return;
                }
                AddPeopleMultiple info = AddPeopleActivity.this.adapter.getData().get(position);
                String type = info.getName();
                if (type.equals(StringUtils.getString(R.string.f_gxbm))) {
                    getConditionOkHttp(TYPE_DEPART);
                } else if (type.equals(StringUtils.getString(R.string.f_gxsblb))) {
                    getConditionOkHttp(TYPE_DEVICE);
                } else if (type.equals(StringUtils.getString(R.string.f_banzu))) {
                    getConditionOkHttp(TYPE_REPAIR);
                } else if (type.equals(StringUtils.getString(R.string.f_gxck))) {
                    getConditionOkHttp(TYPE_STORAGE);
                } else if (type.equals("\u4eba\u5458\u4fe1\u606fmore")) {
                    // Before the section is toggled, an empty f_xm row is filled from the f_yhm
                    // value.
                    if (TextUtils.isEmpty(getValueByName(StringUtils.getString(R.string.f_xm)))) {
                        AddPeopleActivity.this.adapter.getData().get(getPositionByName(StringUtils.getString(R.string.f_xm)))
                                .setContent(getValueByName(StringUtils.getString(R.string.f_yhm)));
                    }
                    AddPeopleActivity.this.adapter.getMoreInfo().setExpand(!AddPeopleActivity.this.adapter.getMoreInfo().isExpand());
                    // The item count is end minus start plus 2, so the refresh also covers the
                    // expand row itself. For example, start 12 and end 16 give 16 - 12 + 2 = 6
                    // rows, which are positions 12 through 17.
                    AddPeopleActivity.this.adapter.notifyItemRangeChanged(AddPeopleActivity.this.adapter.getMoreInfo().getStartPosition(),
                            AddPeopleActivity.this.adapter.getMoreInfo().getEndPosition() - AddPeopleActivity.this.adapter.getMoreInfo().getStartPosition() + 2);
                    recyclerView.scrollToPosition(0);
                }
            }
        });

        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // Child views write straight into the row model, and each case then rebinds only
                // that row by passing a non-null payload.
                AddPeopleMultiple mul = AddPeopleActivity.this.adapter.getData().get(position);
                switch (view.getId()) {
                    case R.id.rb1:
                        mul.setSelect(true);
                        AddPeopleActivity.this.adapter.notifyItemChanged(position, "");
                        break;
                    case R.id.rb2:
                        mul.setSelect(false);
                        AddPeopleActivity.this.adapter.notifyItemChanged(position, "");
                        break;
                    case R.id.iv_switch:
                        // Toggles the row's boolean selection; this is how the f_qydl row's value
                        // later submitted as EQPS0119 is changed.
                        mul.setSelect(!mul.isSelect());
                        AddPeopleActivity.this.adapter.notifyItemChanged(position, "");
                        break;
                    case R.id.iv_img:
                        // The popup is shown only when the image belongs to the f_banzu row;
                        // images in other rows do nothing.
                        if (StringUtils.getString(R.string.f_banzu).equals(mul.getName()))
                            EasyPopup.create().setContentView(AddPeopleActivity.this, R.layout.layout_popup_addpeople)
                                    .setFocusAndOutsideEnable(true)
                                    .apply()
                                    .showAtAnchorView(view, 0, 1, ConvertUtils.dp2px(5), 0);
                        break;
                }
            }
        });
    }

    @Override
    @OnClick({R.id.btn_cancel, R.id.btn_ok})
    public void onClick(View v) {
        // Lets BaseActivity handle the click first, then the two form buttons are dispatched by
        // id.
        super.onClick(v);
        switch (v.getId()) {
            case R.id.btn_cancel:
                finish();
                break;
            case R.id.btn_ok:
                setSubmitData();
                break;
            default:
                break;
        }
    }

    //保存提交数据
    private void setSubmitData() {
        // The checks run in this order and stop at the first failure, each showing its own toast:
        // f_yhm must be filled; in add mode f_mm must be filled and pass LoginUtils.checkPwd.
        if (TextUtils.isEmpty(getValueByName(StringUtils.getString(R.string.f_yhm)))) {
            ToastUtils.showShort(StringUtils.getString(R.string.login_hint_username));
            return;
        }
        if (info == null && TextUtils.isEmpty(getValueByName(StringUtils.getString(R.string.f_mm)))) {
            ToastUtils.showShort(StringUtils.getString(R.string.login_hint_pwd));
            return;
        }
        // The value passed to checkPwd is first converted with StringUtils.toDBC; the map entry
        // EQPS0103 below stores the value as typed.
        if (info == null && !LoginUtils.checkPwd(StringUtils.toDBC(getValueByName(StringUtils.getString(R.string.f_mm))))) {
            ToastUtils.showLong(R.string.str_1119);
            return;
        }
        // This comparison runs in both modes, so in edit mode leaving f_mm and f_qrmm both empty
        // passes and EQPS0103 is sent as an empty string.
        if (!getValueByName(StringUtils.getString(R.string.f_mm)).equals(getValueByName(StringUtils.getString(R.string.f_qrmm)))) {
            ToastUtils.showShort(StringUtils.getString(R.string.str_1435));
            return;
        }

        AddPeopleMultiple mulRole = adapter.getData().get(getPositionByName(StringUtils.getString(R.string.f_yhjs)));
        String roleValue = mulRole.getContent();//root
        List<String> idList = adapter.getUserIds();//userId

        // At least one of two sources must be present: a role from the f_yhjs row, or a custom
        // group id held by the adapter.
        if (TextUtils.isEmpty(roleValue) && idList.isEmpty()) {
            ToastUtils.showLong(getString(R.string.str_1425));
            return;
        }

        Map<String, String> map = new HashMap<>();
        map.put("EQPS0102", getValueByName(StringUtils.getString(R.string.f_yhm)));
        map.put("EQPS0103", getValueByName(StringUtils.getString(R.string.f_mm)));

        // The extra of each pick row holds the ids of the selected options; these are set by
        // onActivityResult or by initData.
        map.put("EQPS01_EQPS0501", adapter.getData().get(getPositionByName(StringUtils.getString(R.string.f_gxbm))).getExtra());
        map.put("EQPS01_EQPS0701", adapter.getData().get(getPositionByName(StringUtils.getString(R.string.f_gxsblb))).getExtra());
        // When role code 3 is chosen, the f_banzu and f_gxck keys are left out of the request
        // entirely, matching initData, which hides those two rows for the same code.
        if (!MyTextUtils.getCommaList(roleValue).contains("3")) {
            map.put("EQPS0118", adapter.getData().get(getPositionByName(StringUtils.getString(R.string.f_banzu))).getExtra());
            map.put("EQPS01_EQPS1701", adapter.getData().get(getPositionByName(StringUtils.getString(R.string.f_gxck))).getExtra());
        }

        //角色、userId
        StringBuilder sb_role = new StringBuilder();
        if (!TextUtils.isEmpty(roleValue)) {
            List<String> roleList = MyTextUtils.getCommaList(roleValue);
            // Each role code chosen in f_yhjs is converted to its EQPS0201 id through roleBeans,
            // and the custom user ids are appended after them.
            map.put("EQPS0121", roleList.contains("3") ? "True" : "False");
            for (PeopleConditonInfo.UserGroupBean bean : roleBeans) {
                if (roleList.contains(bean.getEQPS0204() + "")) {
                    sb_role.append(bean.getEQPS0201() + ",");
                }
            }
        }
        for (String userId : idList) {
            sb_role.append(userId + ",");
        }

        // Removes the trailing comma. For example, role ids 10 and 11 plus user id 20 build
        // "10,11,20,", which becomes "10,11,20"; if nothing was added, an empty string is sent.
        if (sb_role.length() > 0) {
            sb_role.deleteCharAt(sb_role.length() - 1);
        }
        map.put("EQPS01_EQPS0201", sb_role.toString());

        //启用禁用
        map.put("EQPS0119", adapter.getData().get(getPositionByName(StringUtils.getString(R.string.f_qydl))).isSelect() + "");
        map.put("EQPS0112", MyTextUtils.getValue(getValueByName(StringUtils.getString(R.string.f_xm)), getValueByName(StringUtils.getString(R.string.f_yhm))));
        // Turns the three-state sex selection back into null, "0" for true or "1" for false.
        map.put("EQPS0107", adapter.getData().get(getPositionByName(StringUtils.getString(R.string.f_xb))).isSelect() == null ? null :
                adapter.getData().get(getPositionByName(StringUtils.getString(R.string.f_xb))).isSelect() ? "0" : "1");
        map.put("EQPS0106", getValueByName(StringUtils.getString(R.string.f_sj)));
        map.put("EQPS0110", getValueByName(StringUtils.getString(R.string.f_email)));
        map.put("EQPS0109", getValueByName(StringUtils.getString(R.string.f_zw)));
        map.put("EQPS0111", getValueByName(StringUtils.getString(R.string.f_bz)));

        // In edit mode, the record's id, audit fields and other fields that this form does not
        // show are copied unchanged from info, and the request goes to ModifyPerson instead of
        // AddPerson.
        if (info != null) {
            map.put("EQPS0101", info.getEQPS0101() + "");
            map.put("Creator", info.getCreator());
            map.put("CreateTime", info.getCreateTime());
            map.put("Revisor", info.getRevisor());
            map.put("ReviseTime", info.getReviseTime());
            map.put("EQPS0108", info.getEQPS0108());
            map.put("EQPS0122", info.isEQPS0122() + "");
            map.put("EQPS0123", info.getEQPS0123());
            map.put("EQPS0124", info.getEQPS0124());
            map.put("EQPS0125", info.getEQPS0125());
            map.put("EQPS0126", info.getEQPS0126());
            map.put("EQPS0127", info.getEQPS0127());

            postAddOkHttp("ModifyPerson", map);
        } else {
            postAddOkHttp("AddPerson", map);
        }
    }

    //回调赋值
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A chooser closed without returning data leaves the rows untouched; resultCode is not
        // checked.
        if (data == null) return;
        switch (requestCode) {
            case 5:
                // The multi-select results for cases 5, 4 and 3 are written into their rows by
                // DataLoadUtils, together with the full option list, and then only that row is
                // rebound.
                List<ComChooseInfo> list5 = (List<ComChooseInfo>) data.getSerializableExtra("ChooseData");
                DataLoadUtils.resultDoing(adapter.getData().get(getPositionByName(StringUtils.getString(R.string.f_gxck))), list5, storageData);
                adapter.notifyItemChanged(getPositionByName(StringUtils.getString(R.string.f_gxck)), "");
                break;
            case 4:
                List<ComChooseTreeInfo> list4 = (List<ComChooseTreeInfo>) data.getSerializableExtra("ChooseData");
                DataLoadUtils.resultTreeDoing(adapter.getData().get(getPositionByName(StringUtils.getString(R.string.f_gxsblb))), list4, deviceData);
                adapter.notifyItemChanged(getPositionByName(StringUtils.getString(R.string.f_gxsblb)), "");
                break;
            case 3:
                List<ComChooseTreeInfo> list3 = (List<ComChooseTreeInfo>) data.getSerializableExtra("ChooseData");
                DataLoadUtils.resultTreeDoing(adapter.getData().get(getPositionByName(StringUtils.getString(R.string.f_gxbm))), list3, departData);
                adapter.notifyItemChanged(getPositionByName(StringUtils.getString(R.string.f_gxbm)), "");
                break;
            case 2:
                ComChooseInfo chooseInfo2 = (ComChooseInfo) data.getSerializableExtra("ChooseData");
                AddPeopleMultiple mul = adapter.getData().get(getPositionByName(StringUtils.getString(R.string.f_banzu)));
                // ID 0 is the placeholder option that was put first in repairData, so choosing it
                // clears the row's content and extra while keeping id 0.
                mul.setId(chooseInfo2.getID());
                mul.setContent(chooseInfo2.getID() == 0 ? "" : chooseInfo2.getName());
                mul.setExtra(chooseInfo2.getID() == 0 ? "" : chooseInfo2.getExtra());
                adapter.notifyItemChanged(getPositionByName(StringUtils.getString(R.string.f_banzu)), "");
                break;
        }
    }

    private void getConditionOkHttp(int type) {
        // After one successful load the cached response is reused, and later taps open their
        // chooser at once. If the load failed, or the status was false, conditonInfo stays null,
        // so the next tap requests again.
        if (conditonInfo != null) {
            doing(type);
            return;
        }
        isShowLoading(true);
        OkhttpManager.postAsyn(MyApplication.URL + "GetPersonCondition", new OkhttpManager.StringCallback() {
            @Override
            public void onFailure(Request request, IOException e) {
                isShowLoading(false);
                ToastUtils.showLong(R.string.okhttp_fail);
            }

            @Override
            public void onResponse(String response) {
                try {
                    isShowLoading(false);
                    Type resultType = new TypeToken<Result<PeopleConditonInfo>>() {
                    }.getType();

                    // A null ResData and any null list are replaced with empty ones, so the loops
                    // below can run without null checks.
                    Result<PeopleConditonInfo> result = new Gson().fromJson(response, resultType);
                    if (result.isStatus()) {
                        conditonInfo = result.getResData() == null ? new PeopleConditonInfo() : result.getResData();
                        List<PeopleConditonInfo.UserGroupBean> userList = conditonInfo.getUserGroup() == null ?
                                new ArrayList<>() : conditonInfo.getUserGroup();
                        List<PeopleConditonInfo.GroupBean> groupList = conditonInfo.getGroup() == null ?
                                new ArrayList<>() : conditonInfo.getGroup();
                        List<EQPS05> departList = conditonInfo.getDepart() == null ?
                                new ArrayList<>() : conditonInfo.getDepart();
                        List<EQPS07> deviceTypeList = conditonInfo.getDeviceType() == null ?
                                new ArrayList<>() : conditonInfo.getDeviceType();
                        List<PeopleConditonInfo.StorageListBean> storageList = conditonInfo.getStorageList() == null ?
                                new ArrayList<>() : conditonInfo.getStorageList();

                        //0
                        repairData.add(new ComChooseInfo(0, StringUtils.getString(R.string.str_15), ""));
                        // repairData keeps its placeholder entry at index 0 with ID 0, and the
                        // group entries follow it.
                        for (PeopleConditonInfo.GroupBean bean : groupList) {
                            repairData.add(new ComChooseInfo(bean.getEQPS2601(), bean.getEQPS2602(), bean.getEQPS2603()));
                        }
                        for (EQPS05 info : departList) {
                            departData.add(new ComChooseTreeInfo(info.getEQPS0501(), info.getEQPS0504(), info.getEQPS0502()));
                        }
                        for (EQPS07 info : deviceTypeList) {
                            deviceData.add(new ComChooseTreeInfo(info.getEQPS0701(), info.getEQPS0704(), info.getEQPS0702()));
                        }
                        for (PeopleConditonInfo.StorageListBean bean : storageList) {
                            storageData.add(new ComChooseInfo(bean.getId(), bean.getText()));
                        }

                        List<PeopleConditonInfo.UserGroupBean> customList = new ArrayList<>();
                        // Groups with a null EQPS0204 become the custom list for the f_zdyjs row;
                        // all the others are role definitions.
                        for (PeopleConditonInfo.UserGroupBean bean : userList) {
                            if (bean.getEQPS0204() == null) {
                                customList.add(bean);
                            } else {
                                roleBeans.add(bean);
                            }
                        }

                        // Must run after the option lists and roleBeans are filled, because the
                        // edit-mode prefill looks up names and ids in them.
                        initData();

                        adapter.getData().get(getPositionByName(StringUtils.getString(R.string.f_zdyjs))).setUserBeans(customList);
                        adapter.notifyItemChanged(getPositionByName(StringUtils.getString(R.string.f_zdyjs)), "");
                        // The chooser that triggered the load opens only after the data is ready;
                        // the first call from init passes TYPE_USER, so nothing opens then.
                        doing(type);
                    } else ToastUtils.showShort(result.getErrorMsg());
                } catch (Exception e) {
                    // A response that cannot be parsed, or any error while filling the rows, ends
                    // in a data_exception toast instead of a crash.
                    e.printStackTrace();
                    ToastUtils.showShort(R.string.data_exception);
                }
            }
        });
    }

    private void initData() {
        if (info != null) {
            // Only runs in edit mode. It turns the saved EQPS0118 back into the f_banzu row,
            // taking the display name from the repairData entry whose extra matches; if none
            // matches, the content stays empty.
            if (!TextUtils.isEmpty(info.getEQPS0118())) {
                adapter.getData().get(getPositionByName(StringUtils.getString(R.string.f_banzu)))
                        .setExtra(info.getEQPS0118());
                for (ComChooseInfo bean : repairData) {
                    if (MyTextUtils.getValue(info.getEQPS0118()).equals(bean.getExtra())) {
                        adapter.getData().get(getPositionByName(StringUtils.getString(R.string.f_banzu)))
                                .setContent(bean.getName());
                        break;
                    }
                }
            }

            //角色 userid
            String[] roles = info.getEQPS01_EQPS0201().split(",|，");
            // The stored id string is split on both ASCII and full-width commas. Each id that
            // belongs to a role bean is converted to that bean's EQPS0204 code and removed, so
            // only custom group ids remain in roleList.
            List<String> roleList = new ArrayList<>(Arrays.asList(roles));
            //筛选掉角色的userId
            for (PeopleConditonInfo.UserGroupBean bean : roleBeans) {
                if (roleList.contains(bean.getEQPS0201() + "")) {
                    // Codes are added as "," plus the code; for example, matches with codes 1 and
                    // 3 give ",1,3", and the leading comma is stripped below to leave "1,3".
                    info.setEQPS02Type(MyTextUtils.getValue(info.getEQPS02Type()) + "," + bean.getEQPS0204());
                    roleList.remove(bean.getEQPS0201() + "");
                }
            }

            if (info.getEQPS02Type() != null && info.getEQPS02Type().startsWith(",")) {
                info.setEQPS02Type(info.getEQPS02Type().replaceFirst(",", ""));
            }

            adapter.getData().get(getPositionByName(StringUtils.getString(R.string.f_yhjs)))
                    .setContent(MyTextUtils.getValue(info.getEQPS02Type()));
            List<String> ryzlList = Arrays.asList(MyTextUtils.getValue(info.getEQPS02Type()).split(","));
            // When the record holds role code 3, the adapter is switched into that mode, and the
            // f_banzu and f_gxck rows are hidden. This matches setSubmitData, which leaves out
            // their keys for the same code.
            adapter.setChooseTrouble(ryzlList.contains("3"));

            adapter.getData().get(getPositionByName(StringUtils.getString(R.string.f_banzu)))
                    .setShow(!ryzlList.contains("3"));
            adapter.getData().get(getPositionByName(StringUtils.getString(R.string.f_gxck)))
                    .setShow(!ryzlList.contains("3"));

            adapter.getData().get(getPositionByName(StringUtils.getString(R.string.f_zdyjs)))
                    .setExtra(info.getEQPS01_EQPS0201());
            // Custom user ids are restored only when the stored id string is non-empty; with role
            // code 3 they are cleared to an empty list.
            if (!TextUtils.isEmpty(info.getEQPS01_EQPS0201()))
                adapter.setUserIds(ryzlList.contains("3") ? new ArrayList<>() : roleList);

            DataLoadUtils.initTreeDoing(adapter.getData().get(getPositionByName(StringUtils.getString(R.string.f_gxbm))),
                    info.getEQPS01_EQPS0501(), departData);
            DataLoadUtils.initTreeDoing(adapter.getData().get(getPositionByName(StringUtils.getString(R.string.f_gxsblb))),
                    info.getEQPS01_EQPS0701(), deviceData);
            DataLoadUtils.initDoing(adapter.getData().get(getPositionByName(StringUtils.getString(R.string.f_gxck))),
                    info.getEQPS01_EQPS1701(), storageData);
            // Several rows changed at once, so the whole list is rebound instead of single items.
            adapter.notifyDataSetChanged();
        }
    }

    private void doing(int type) {
        Intent intent = new Intent();
        switch (type) {
            // No chooser is opened for this type; it only marks the initial load.
            case TYPE_USER:

                break;
            // The chooser for each type gets a title and its full option list. The request code
            // matches the type constant, so onActivityResult can find the row to update.
            case TYPE_REPAIR:
                intent.setClass(this, CommonChooseActivity.class);
                intent.putExtra("Title", StringUtils.getString(R.string.str_744));
                intent.putExtra("DataList", (Serializable) repairData);
                startActivityForResult(intent, 2);
                break;
            case TYPE_DEPART:
                intent.setClass(this, ComChooseTreeMultiActivity.class);
                intent.putExtra("Title", getString(R.string.com_title_bmxz));
                intent.putExtra("DataList", (Serializable) departData);
                startActivityForResult(intent, 3);
                break;
            case TYPE_DEVICE:
                intent.setClass(this, ComChooseTreeMultiActivity.class);
                intent.putExtra("Title", getString(R.string.str_1335));
                intent.putExtra("DataList", (Serializable) deviceData);
                startActivityForResult(intent, 4);
                break;
            case TYPE_STORAGE:
                intent.setClass(this, ComChooseMulti2Activity.class);
                intent.putExtra("Title", getString(R.string.str_1274));
                intent.putExtra("DataList", (Serializable) storageData);
                startActivityForResult(intent, 5);
                break;
        }
    }

    private void postAddOkHttp(String methodname, Map<String, String> esEntity) {
        isShowLoading(true);
        OkhttpManager.postAsyn(MyApplication.URL + methodname, new OkhttpManager.StringCallback() {
            @Override
            public void onFailure(Request request, IOException e) {
                isShowLoading(false);
                ToastUtils.showShort(R.string.okhttp_fail);
            }

            @Override
            public void onResponse(String response) {
                try {
                    isShowLoading(false);
                    Type type = new TypeToken<Result<String>>() {
                    }.getType();

                    Result<String> result = new Gson().fromJson(response, type);
                    if (result.isStatus()) {
                        ToastUtils.showShort(result.getMsg());
                        //更新密码
                        if (info != null && !TextUtils.isEmpty(getValueByName(StringUtils.getString(R.string.f_mm)))
                                && info.getEQPS0101() == MySharedImport.getID()) {
                            // When the logged-in user edits their own record with a non-empty
                            // f_mm, the new value is saved through MySharedImport and the header
                            // is refreshed.
                            MySharedImport.setPassWord(getValueByName(StringUtils.getString(R.string.f_mm)));
                            LoginUtils.refreshHeader(false);
                        }

                        //当前登录用户的角色含3时，退出重新登录
                        String roleValue = adapter.getData().get(getPositionByName(StringUtils.getString(R.string.f_yhjs))).getContent();//root
                        // When the logged-in user edits their own record with role code 3, a
                        // LoginOut request is sent and its callbacks ignore the outcome. Local
                        // user data is then cleared and all activities are finished, and the
                        // method returns before setResult.
                        if (info != null && info.getEQPS0101() == MySharedImport.getID() && MyTextUtils.getCommaList(roleValue).contains("3")) {
                            OkhttpManager.postAsyn(MyApplication.URL + "LoginOut", new OkhttpManager.StringCallback() {
                                @Override
                                public void onFailure(Request request, IOException e) {
                                }

                                @Override
                                public void onResponse(String result) {
                                }
                            });
                            MySharedImport.clearUserData();
                            startActivity(new Intent(AddPeopleActivity.this, LoginActivity.class));
                            ActivityUtils.finishAllActivities();
                            ToastUtils.showShort(getString(R.string.str_1436));
                            return;
                        }

                        // Result code 66 tells the caller a save succeeded; the original intent is
                        // returned as the result data.
                        setResult(66, getIntent());
                        finish();
                    } else ToastUtils.showShort(result.getErrorMsg());
                } catch (Exception e) {
                    e.printStackTrace();
                    ToastUtils.showShort(R.string.data_exception);
                }
            }
        }, esEntity);
    }

    private int getPositionByName(String name) {
        // A name that is not in the map falls back to position 0, which is the f_yhm row, instead
        // of returning a missing value.
        return map.get(name) == null ? 0 : map.get(name);
    }

    private String getValueByName(String name) {
        Integer position = map.get(name);
        // Returns an empty string when the name is unknown, its position is past the end of the
        // list, or the row is null; this keeps the equals and isEmpty checks in the callers safe
        // from null.
        return position != null && position + 1 <= adapter.getData().size() && adapter.getData().get(position) != null ?
                adapter.getData().get(position).getContent() : "";
    }
}
