/*
 * Shows the people picked for batch review, lets the reviewer choose one set of rights for all of
 * them, then adds or rejects them together. init reads the picked people from MySPUtils and builds
 * the adapter rows: a title row, one row per person, then the rights rows, whose positions are
 * stored in map by label. The label lookup in getPositionByName is how every other method finds a
 * row. The condition lists behind the pickers are fetched once in getConditionOkHttp, and doing
 * opens the picker for a row. The picker's result returns through onActivityResult into that row.
 * Both submit paths end in handleResult, which closes the screen with result 66 on success.
 */
package cydaria.gtkj.com.eqorm2017;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.ConvertUtils;
import com.blankj.utilcode.util.StringUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.zyyoona7.popup.EasyPopup;

import cydaria.gtkj.com.R;
import cydaria.gtkj.com.adapter.PeopleApplyDetailsAdapter;
import cydaria.gtkj.com.application.BaseActivity;
import cydaria.gtkj.com.application.MyApplication;
import cydaria.gtkj.com.bean.AddPeopleMultiple;
import cydaria.gtkj.com.bean.ComChooseInfo;
import cydaria.gtkj.com.bean.ComChooseTreeInfo;
import cydaria.gtkj.com.bean.EQPS01;
import cydaria.gtkj.com.bean.EQPS05;
import cydaria.gtkj.com.bean.EQPS07;
import cydaria.gtkj.com.bean.PeopleConditonInfo;
import cydaria.gtkj.com.bean.Result;
import cydaria.gtkj.com.shareprefenceshelper.MySPUtils;
import cydaria.gtkj.com.utils.ChangeUtils;
import cydaria.gtkj.com.utils.ClickUtil;
import cydaria.gtkj.com.utils.DataLoadUtils;
import cydaria.gtkj.com.utils.MyTextUtils;
import cydaria.gtkj.com.utils.PathUtils;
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
 * 批量审核: the people chosen on PeopleManyApplyListActivity (handed over as JSON under
 * "People_List" in MySPUtils) are all given the same rights, as on PeopleApplyDetailsActivity for
 * one person, and added together (ReviceAddUserBatch) or rejected together (ReviewRejectUser).
 * Result 66 tells the list that they were handled.
 */
public class PeopleManyApplyDetailsActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Filled in onCreate before init runs, since init sets the layout manager and adapter on it.
     */
    RecyclerView recyclerView;
    private PeopleApplyDetailsAdapter adapter;
    /**
     * Empty until init parses "People_List". It stays empty if the stored JSON is missing, null or
     * unreadable, in which case no person rows are shown and getPeopleIds returns "".
     */
    private List<PeopleManyApplyListActivity.PeopleApplyListInfo.ManyPeopleInfo> peopleList = new ArrayList<>();

    /**
     * Null until GetPersonCondition first succeeds. Once set, later picker taps reuse it and skip
     * the request.
     */
    private PeopleConditonInfo conditonInfo;

    /**
     * Maps a row label to its adapter position. It only holds the rows that come after the people,
     * so a person whose name matches a label cannot shadow it.
     */
    private Map<String, Integer> map = new HashMap<>();//存储位置

    /**
     * Picker sources built from conditonInfo on the first successful load. The four lists are only
     * appended to, and only on that one load, so they never hold duplicates.
     */
    private List<ComChooseInfo> repairData = new ArrayList<>();//维修班组
    private List<ComChooseTreeInfo> departData = new ArrayList<>();//部门
    private List<ComChooseTreeInfo> deviceData = new ArrayList<>();//设备
    private List<ComChooseInfo> storageData = new ArrayList<>();//仓库

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Reuses the shared customize layout and shows its bottom bar, where cancel means reject
        // and ok means approve.
        setContentView(R.layout.activity_set_customize);
        recyclerView = findViewById(R.id.recyclerView);
        Button btnCancel = findViewById(R.id.btn_cancel);
        Button btnOk = findViewById(R.id.btn_ok);
        btnCancel.setOnClickListener(this);
        btnOk.setOnClickListener(this);
        findViewById(R.id.ll_bottom).setVisibility(View.VISIBLE);
        btnCancel.setText(getString(R.string.str_1556));
        btnOk.setText(getString(R.string.str_3));
        // init must run before listener, because listener attaches click handlers to the adapter
        // that init creates.
        init();
        listener();
    }

    private void init() {
        setBaseTitle(getString(R.string.str_1402));
        Type type = new TypeToken<List<PeopleManyApplyListActivity.PeopleApplyListInfo.ManyPeopleInfo>>() {
        }.getType();
        try {
            List<PeopleManyApplyListActivity.PeopleApplyListInfo.ManyPeopleInfo> list =
                    new Gson().fromJson(MySPUtils.getString("People_List"), type);
            if (list != null) {
                // A null parse result keeps the empty list in place, so later loops never meet
                // null.
                peopleList = list;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        List<AddPeopleMultiple> addPeopleInfos = new ArrayList<>();
        // The numbers passed as the first argument pick the row kind that
        // PeopleApplyDetailsAdapter draws for each row.
        int titleType = 12;
        int normalType = 1;
        // The people being reviewed, one row each: name and phone.
        addPeopleInfos.add(new AddPeopleMultiple(titleType, StringUtils.getString(R.string.str_1557), "", R.mipmap.infos));
        for (EQPS01 people : peopleList) {
            addPeopleInfos.add(new AddPeopleMultiple(normalType, MyTextUtils.getValue(people.getEQPS0112()), people.getEQPS0106()));
        }

        addPeopleInfos.add(new AddPeopleMultiple(titleType, StringUtils.getString(R.string.str_1558), "", R.mipmap.rights));
        int arrowType = 5;
        addPeopleInfos.add(new AddPeopleMultiple(arrowType, StringUtils.getString(R.string.f_gxbm), ""));
        addPeopleInfos.add(new AddPeopleMultiple(arrowType, StringUtils.getString(R.string.f_gxsblb), ""));
        addPeopleInfos.add(new AddPeopleMultiple(13, StringUtils.getString(R.string.f_yhjs), ""));
        addPeopleInfos.add(new AddPeopleMultiple(8, StringUtils.getString(R.string.f_zdyjs), ""));
        addPeopleInfos.add(new AddPeopleMultiple(arrowType, StringUtils.getString(R.string.f_banzu), ""));
        addPeopleInfos.add(new AddPeopleMultiple(arrowType, StringUtils.getString(R.string.f_gxck), ""));
        addPeopleInfos.add(new AddPeopleMultiple(7, "line", ""));
        // The last argument starts this switch row as selected. setSubmitData later reads
        // isSelect() from this row as EQPS0119.
        addPeopleInfos.add(new AddPeopleMultiple(6, StringUtils.getString(R.string.f_qydl), StringUtils.getString(R.string.str_70), true));

        // Only the rows after the people are looked up by label.
        for (int i = peopleList.size() + 1; i < addPeopleInfos.size(); i++) {
            map.put(addPeopleInfos.get(i).getName(), i);
        }

        recyclerView.setLayoutManager(new MyLinearLayoutManager(this));
        adapter = new PeopleApplyDetailsAdapter(addPeopleInfos);
        recyclerView.setAdapter(adapter);

        // Type 1 has no picker in doing, so this call only preloads the conditions and fills the
        // custom-role row.
        getConditionOkHttp(1);
    }

    private void listener() {
        // Maps each tappable row label to the request code used by doing and onActivityResult: 3
        // for departments, 4 for device types, 2 for repair teams and 5 for storages.
        adapter.setOnItemClickListener((adapter, view, position) -> {
            if (ClickUtil.isFastClick()) {
                return;
            }
            String name = ((AddPeopleMultiple) adapter.getData().get(position)).getName();
            if (name.equals(StringUtils.getString(R.string.f_gxbm))) {
                getConditionOkHttp(3);
            } else if (name.equals(StringUtils.getString(R.string.f_gxsblb))) {
                getConditionOkHttp(4);
            } else if (name.equals(StringUtils.getString(R.string.f_banzu))) {
                getConditionOkHttp(2);
            } else if (name.equals(StringUtils.getString(R.string.f_gxck))) {
                getConditionOkHttp(5);
            }
        });
        adapter.setOnItemChildClickListener((adapter, view, position) -> {
            if (ClickUtil.isFastClick()) {
                return;
            }
            AddPeopleMultiple info = (AddPeopleMultiple) adapter.getData().get(position);
            switch (view.getId()) {
                case R.id.iv_img:
                    if (StringUtils.getString(R.string.f_banzu).equals(info.getName())) {
                        // Shows a small popup beside the icon, but only on the repair-team row.
                        // The icon does nothing on other rows.
                        EasyPopup.create()
                                .setContentView(this, R.layout.layout_popup_addpeople)
                                .setFocusAndOutsideEnable(true)
                                .apply()
                                .showAtAnchorView(view, 0, 1, ConvertUtils.dp2px(5), 0);
                    }
                    break;
                case R.id.iv_switch:
                    // Flips this row's own flag. The "" payload asks the adapter for a partial
                    // rebind of that one row.
                    info.setSelect(!info.isSelect());
                    adapter.notifyItemChanged(position, "");
                    break;
                default:
                    break;
            }
        });
    }

    @Override
    public void onClick(View view) {
        super.onClick(view);
        switch (view.getId()) {
            case R.id.btn_cancel:
                // Rejection runs only after the reviewer confirms; the negative button just closes
                // the dialog.
                new AlertDialog.Builder(this).setTitle(getString(R.string.com_tips))
                        .setMessage(StringUtils.getString(R.string.str_1559))
                        .setNegativeButton(StringUtils.getString(R.string.str_1560), null)
                        .setPositiveButton(StringUtils.getString(R.string.str_1561), (dialog, which) -> {
                            // Rejects every person shown, whatever rights were set on the screen.
                            postRejectOkHttp(getPeopleIds());
                            dialog.dismiss();
                        })
                        .show();
                break;
            case R.id.btn_ok:
                setSubmitData();
                break;
            default:
                break;
        }
    }

    /**
     * The keys of all people under review joined with commas, e.g. "12,7".
     */
    private String getPeopleIds() {
        StringBuilder sb = new StringBuilder();
        for (EQPS01 people : peopleList) {
            // A trailing comma is added after each key and the last one is removed below. An empty
            // list gives "".
            sb.append(people.getEQPS0101()).append(",");
        }
        if (sb.length() > 0) {
            sb.deleteCharAt(sb.length() - 1);
        }
        return sb.toString();
    }

    private void setSubmitData() {
        // Reads the role text from the user-role row. Submitting needs either a role or at least
        // one user id from the adapter.
        String value = adapter.getData().get(getPositionByName(StringUtils.getString(R.string.f_yhjs))).getContent();
        List<String> userIDs = adapter.getUserIds();
        if (TextUtils.isEmpty(value) && userIDs.isEmpty()) {
            ToastUtils.showLong(getString(R.string.str_1425));
            return;
        }
        // One record carries the rights given to everyone under review.
        EQPS01 info = new EQPS01();
        // Each row's getExtra holds the keys that the matching picker result wrote into it through
        // DataLoadUtils or onActivityResult.
        info.setEQPS01_EQPS0501(adapter.getData().get(getPositionByName(StringUtils.getString(R.string.f_gxbm))).getExtra()); //关系部门主键
        info.setEQPS01_EQPS0701(adapter.getData().get(getPositionByName(StringUtils.getString(R.string.f_gxsblb))).getExtra()); //关系设备类别主键
        info.setEQPS02Type(value); //用户角色
        List<String> input = MyTextUtils.getCommaList(value);
        // When the role list holds "3", no repair team or storage is sent, even if the reviewer
        // picked them.
        if (input.contains("3")) {  //维修人员,不需要选择维修班组
            info.setEQPS0121("True");
        } else {
            info.setEQPS0118(adapter.getData().get(getPositionByName(StringUtils.getString(R.string.f_banzu))).getExtra()); //班组
            info.setEQPS01_EQPS1701(adapter.getData().get(getPositionByName(StringUtils.getString(R.string.f_gxck))).getExtra());    //关系仓库主键
        }
        StringBuilder sb = new StringBuilder();
        for (String tem : userIDs) {
            // Joined the same way as getPeopleIds, e.g. ids "5" and "9" become "5,9".
            sb.append(tem).append(",");
        }
        if (sb.length() > 0) {
            sb.deleteCharAt(sb.length() - 1);
        }
        info.setEQPS01_EQPS0201(sb.toString()); //指定分管用户集合
        info.setEQPS0119(adapter.getData().get(getPositionByName(StringUtils.getString(R.string.f_qydl))).isSelect());
        // This local map hides the field of the same name. No row lookups follow it, so
        // getPositionByName is not affected.
        Map<String, String> map = ChangeUtils.object2Map(info);
        // Adds the keys of all reviewed people, so the server applies the single record to each of
        // them.
        map.put("EQPS01_A01List", getPeopleIds());
        postApplyOkHttp(map);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Returns with no change when the picker was left without sending data back.
        if (data == null) {
            return;
        }
        List<ComChooseInfo> resultData;
        List<ComChooseTreeInfo> treeResultData;
        switch (requestCode) {
            case 2:
                //维修班组
                ComChooseInfo infos = (ComChooseInfo) data.getSerializableExtra("ChooseData");
                AddPeopleMultiple repair = adapter.getData().get(getPositionByName(StringUtils.getString(R.string.f_banzu)));
                repair.setId(infos.getID());
                // ID 0 is the first entry that getConditionOkHttp puts in repairData. Picking it
                // clears the row's text and extra while keeping the id.
                repair.setContent(infos.getID() == 0 ? "" : infos.getName());
                repair.setExtra(infos.getID() == 0 ? "" : infos.getExtra());
                adapter.notifyItemChanged(getPositionByName(StringUtils.getString(R.string.f_banzu)), "");
                break;
            case 3:
                //关系部门
                treeResultData = (List<ComChooseTreeInfo>) data.getSerializableExtra("ChooseData");
                // DataLoadUtils merges the chosen nodes into the row and into departData, which is
                // the list the picker gets the next time it opens.
                DataLoadUtils.resultTreeDoing(adapter.getData().get(getPositionByName(StringUtils.getString(R.string.f_gxbm))), treeResultData, departData);
                adapter.notifyItemChanged(getPositionByName(StringUtils.getString(R.string.f_gxbm)), "");
                break;
            case 4:
                //设备类别
                treeResultData = (List<ComChooseTreeInfo>) data.getSerializableExtra("ChooseData");
                DataLoadUtils.resultTreeDoing(adapter.getData().get(getPositionByName(StringUtils.getString(R.string.f_gxsblb))), treeResultData, deviceData);
                adapter.notifyItemChanged(getPositionByName(StringUtils.getString(R.string.f_gxsblb)), "");
                break;
            case 5:
                //关系仓库
                resultData = (List<ComChooseInfo>) data.getSerializableExtra("ChooseData");
                DataLoadUtils.resultDoing(adapter.getData().get(getPositionByName(StringUtils.getString(R.string.f_gxck))), resultData, storageData);
                adapter.notifyItemChanged(getPositionByName(StringUtils.getString(R.string.f_gxck)), "");
                break;
            default:
                break;
        }
    }

    /**
     * 获取条件列表; loaded once, then the picker for the type opens (type 1 opens none).
     */
    private void getConditionOkHttp(int type) {
        // After the first successful load, every call goes straight to the picker without a
        // network request.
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
            public void onResponse(String json) {
                try {
                    isShowLoading(false);
                    Type resultType = new TypeToken<Result<PeopleConditonInfo>>() {
                    }.getType();
                    Result<PeopleConditonInfo> result = new Gson().fromJson(json, resultType);
                    // On a failed status, conditonInfo stays null, so the next tap tries the
                    // request again.
                    if (result.isStatus()) {
                        // A missing payload is replaced by an empty object, so the null checks
                        // below all fall back to empty lists.
                        conditonInfo = result.getResData() == null ? new PeopleConditonInfo() : result.getResData();

                        List<PeopleConditonInfo.UserGroupBean> userGroupList = conditonInfo.getUserGroup() == null ? new ArrayList<>() : conditonInfo.getUserGroup();
                        List<PeopleConditonInfo.GroupBean> groupList = conditonInfo.getGroup() == null ? new ArrayList<>() : conditonInfo.getGroup();
                        List<EQPS05> departList = conditonInfo.getDepart() == null ? new ArrayList<>() : conditonInfo.getDepart();
                        List<EQPS07> deviceList = conditonInfo.getDeviceType() == null ? new ArrayList<>() : conditonInfo.getDeviceType();
                        List<PeopleConditonInfo.StorageListBean> storageList = conditonInfo.getStorageList() == null ? new ArrayList<>() : conditonInfo.getStorageList();

                        // An ID-0 first entry is put at the top of the repair teams.
                        // onActivityResult treats picking it as clearing the team.
                        repairData.add(new ComChooseInfo(0, StringUtils.getString(R.string.str_15), ""));
                        for (PeopleConditonInfo.GroupBean item : groupList) {
                            repairData.add(new ComChooseInfo(item.getEQPS2601(), item.getEQPS2602(), item.getEQPS2603()));
                        }
                        for (EQPS05 item : departList) {
                            departData.add(new ComChooseTreeInfo(item.getEQPS0501(), item.getEQPS0504(), item.getEQPS0502()));
                        }
                        for (EQPS07 item : deviceList) {
                            deviceData.add(new ComChooseTreeInfo(item.getEQPS0701(), item.getEQPS0704(), item.getEQPS0702()));
                        }
                        for (PeopleConditonInfo.StorageListBean item : storageList) {
                            storageData.add(new ComChooseInfo(item.getId(), item.getText()));
                        }

                        // Only user groups whose EQPS0204 is null are offered as custom roles.
                        List<PeopleConditonInfo.UserGroupBean> data = new ArrayList<>();
                        for (PeopleConditonInfo.UserGroupBean tem : userGroupList) {
                            if (tem.getEQPS0204() == null) {
                                data.add(tem);
                            }
                        }
                        // Hands the filtered groups to the custom-role row. The row is found by
                        // label, so map must already be filled, which init does before this
                        // request starts.
                        adapter.getData().get(getPositionByName(StringUtils.getString(R.string.f_zdyjs))).setUserBeans(data);
                        adapter.notifyItemChanged(getPositionByName(StringUtils.getString(R.string.f_zdyjs)), "");
                        // Opens the picker for the tap that started the load. For type 1, nothing
                        // opens.
                        doing(type);
                    } else {
                        ToastUtils.showShort(result.getErrorMsg());
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    ToastUtils.showShort(R.string.data_exception);
                }
            }
        });
    }

    private void doing(int type) {
        // Each picker gets a title and its full source list, and is started with the same number
        // as the type. onActivityResult switches on that number.
        Intent mIntent = new Intent();
        switch (type) {
            case 2:
                //维修班组查询
                mIntent.setClass(this, CommonChooseActivity.class);
                mIntent.putExtra("Title", StringUtils.getString(R.string.str_744));
                mIntent.putExtra("DataList", (Serializable) repairData);
                startActivityForResult(mIntent, 2);
                break;
            case 3:
                //关系部门查询
                mIntent.setClass(this, ComChooseTreeMultiActivity.class);
                mIntent.putExtra("Title", getString(R.string.com_title_bmxz));
                mIntent.putExtra("DataList", (Serializable) departData);
                startActivityForResult(mIntent, 3);
                break;
            case 4:
                //关系设备类别查询
                mIntent.setClass(this, ComChooseTreeMultiActivity.class);
                mIntent.putExtra("Title", getString(R.string.str_1335));
                mIntent.putExtra("DataList", (Serializable) deviceData);
                startActivityForResult(mIntent, 4);
                break;
            case 5:
                //关系仓库
                mIntent.setClass(this, ComChooseMulti2Activity.class);
                mIntent.putExtra("Title", getString(R.string.str_1274));
                mIntent.putExtra("DataList", (Serializable) storageData);
                startActivityForResult(mIntent, 5);
                break;
            default:
                break;
        }
    }

    /**
     * 批量添加人员
     */
    private void postApplyOkHttp(Map<String, String> map) {
        isShowLoading(true);
        // Sends every field of the built EQPS01 plus EQPS01_A01List as separate form parameters.
        OkhttpManager.postAsyn(MyApplication.URL + PathUtils.ReviceAddUserBatch, new OkhttpManager.StringCallback() {
            @Override
            public void onFailure(Request request, IOException e) {
                isShowLoading(false);
                ToastUtils.showShort(R.string.okhttp_fail);
            }

            @Override
            public void onResponse(String json) {
                // Approval and rejection share handleResult, so both close the screen in the same
                // way.
                handleResult(json);
            }
        }, map);
    }

    /**
     * 批量驳回
     */
    private void postRejectOkHttp(String userIDs) {
        isShowLoading(true);
        OkhttpManager.postAsyn(MyApplication.URL + PathUtils.ReviewRejectUser, new OkhttpManager.StringCallback() {
            @Override
            public void onFailure(Request request, IOException e) {
                isShowLoading(false);
                ToastUtils.showShort(R.string.okhttp_fail);
            }

            @Override
            public void onResponse(String json) {
                handleResult(json);
            }
        }, new OkhttpManager.Param("EQPS01_A01List", userIDs));
    }

    private void handleResult(String json) {
        try {
            // The loading view is hidden first, so it also closes when parsing fails.
            isShowLoading(false);
            Type type = new TypeToken<Result<String>>() {
            }.getType();
            Result<String> result = new Gson().fromJson(json, type);
            if (result.isStatus()) {
                Toast.makeText(getApplicationContext(), result.getMsg(), Toast.LENGTH_SHORT).show();
                // The empty Intent only carries the code 66 back to the caller.
                setResult(66, new Intent());
                finish();
            } else {
                ToastUtils.showShort(result.getErrorMsg());
            }
        } catch (Exception e) {
            e.printStackTrace();
            ToastUtils.showShort(R.string.data_exception);
        }
    }

    private int getPositionByName(String name) {
        // Returns 0 for an unknown label, which is the people title row.
        return map.get(name) == null ? 0 : map.get(name);
    }
}
