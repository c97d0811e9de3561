/*
 * Shows a pending person application (the EQPS01 passed in the PEOPLE_INFO extra) as a
 * RecyclerView form, lets the reviewer fill in its relations, and then approves it through
 * ReviewAddUserSingle or rejects it through ReviewRejectUser. init builds the rows and a
 * name-to-position map that every later row lookup goes through. It then loads the
 * GetPersonCondition option lists once and caches them in conditonInfo. Tapping an arrow row
 * reuses that cache to open a chooser with request code 2 to 5, and onActivityResult writes the
 * pick back into the same row. Approval copies row contents and extras onto the EQPS01 and posts
 * them; a successful approve or reject returns result code 66 and finishes.
 */
package cydaria.gtkj.com.eqorm2017;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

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
import cydaria.gtkj.com.utils.ChangeUtils;
import cydaria.gtkj.com.utils.ClickUtil;
import cydaria.gtkj.com.utils.DataLoadUtils;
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

public class PeopleApplyDetailsActivity extends BaseActivity {

    /**
     * Intent extra key for the EQPS01 under review; the caller must supply it, since init
     * dereferences the result without a null check.
     */
    public static final String PEOPLE_INFO = "PeopleInfo";
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.btn_cancel)
    Button btnCancel;
    @BindView(R.id.btn_ok)
    Button btnOk;
    @BindView(R.id.ll_bottom)
    LinearLayout llBottom;
    private PeopleApplyDetailsAdapter adapter;
    /**
     * The application under review: prefilled into rows by initData, then mutated by setSubmitData
     * and posted.
     */
    private EQPS01 info;

    /**
     * Cached condition response; once non-null, getConditionOkHttp skips the network and goes
     * straight to doing.
     */
    private PeopleConditonInfo conditonInfo;

    /**
     * Row name to adapter position, filled once in init; if two rows shared a name, only the later
     * index would be kept.
     */
    private Map<String, Integer> map = new HashMap<>();//存储位置

    /**
     * Option lists for the four chooser screens, appended only by a successful condition response
     * while conditonInfo was still null, so each is filled at most once.
     */
    private List<ComChooseInfo> repairData = new ArrayList<>();//维修班组
    private List<ComChooseTreeInfo> departData = new ArrayList<>();//部门
    private List<ComChooseTreeInfo> deviceData = new ArrayList<>();//设备
    private List<ComChooseInfo> storageData = new ArrayList<>();//仓库

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_set_customize);
        // Views must be bound before init touches them, and init must run before listener, which
        // registers on the adapter that init creates.
        ButterKnife.bind(this);
        init();
        listener();
    }

    private void init() {
        setBaseTitle(getString(R.string.str_1555));
        llBottom.setVisibility(View.VISIBLE);
        btnCancel.setText(getString(R.string.str_1556));
        btnOk.setText(getString(R.string.str_3));
        info = (EQPS01) this.getIntent().getSerializableExtra(PEOPLE_INFO);
        List<AddPeopleMultiple> addPeopleInfos = new ArrayList<>();

        // Rows are built in display order; the ints are view types for PeopleApplyDetailsAdapter,
        // and the title rows carry an icon resource.
        int titleType = 12;
        addPeopleInfos.add(new AddPeopleMultiple(titleType, StringUtils.getString(R.string.str_1557), "", R.mipmap.infos));
        int normalType = 1;

        addPeopleInfos.add(new AddPeopleMultiple(normalType, StringUtils.getString(R.string.f_yhm), info.getEQPS0102()));
        // EQPS0107 null shows an empty value, 0 shows str_264 and any other value shows str_265.
        addPeopleInfos.add(new AddPeopleMultiple(normalType, StringUtils.getString(R.string.f_xb),
                info.getEQPS0107() == null ? "" : StringUtils.getString(info.getEQPS0107() == 0 ? R.string.str_264 : R.string.str_265)));
        addPeopleInfos.add(new AddPeopleMultiple(normalType, StringUtils.getString(R.string.f_sj), info.getEQPS0106()));
        addPeopleInfos.add(new AddPeopleMultiple(normalType, StringUtils.getString(R.string.f_email), info.getEQPS0110()));
        addPeopleInfos.add(new AddPeopleMultiple(normalType, StringUtils.getString(R.string.f_zw), info.getEQPS0109()));
        addPeopleInfos.add(new AddPeopleMultiple(normalType, StringUtils.getString(R.string.f_bz), info.getEQPS0111()));

        addPeopleInfos.add(new AddPeopleMultiple(titleType, StringUtils.getString(R.string.str_1558), "", R.mipmap.rights));
        int arrowType = 5;
        // Arrow rows start empty; their content and extra are filled by initData and
        // onActivityResult.
        addPeopleInfos.add(new AddPeopleMultiple(arrowType, StringUtils.getString(R.string.f_gxbm), ""));
        addPeopleInfos.add(new AddPeopleMultiple(arrowType, StringUtils.getString(R.string.f_gxsblb), ""));
        int switchType = 13;
        addPeopleInfos.add(new AddPeopleMultiple(switchType, StringUtils.getString(R.string.f_yhjs), ""));
        int multiType = 8;
        addPeopleInfos.add(new AddPeopleMultiple(multiType, StringUtils.getString(R.string.f_zdyjs), ""));
        addPeopleInfos.add(new AddPeopleMultiple(arrowType, StringUtils.getString(R.string.f_banzu), ""));
        addPeopleInfos.add(new AddPeopleMultiple(arrowType, StringUtils.getString(R.string.f_gxck), ""));

        int lineType = 7;
        addPeopleInfos.add(new AddPeopleMultiple(lineType, "line", ""));
        // setSubmitData sends this row's isSelect as EQPS0119, and the iv_switch child click is
        // what toggles it.
        addPeopleInfos.add(new AddPeopleMultiple(6, StringUtils.getString(R.string.f_qydl), StringUtils.getString(R.string.str_70), true));

        // Index every row by name, so lookups do not depend on order; with the rows above, the
        // first title maps to 0, f_yhjs to 10 and f_qydl to 15.
        for (int i = 0; i < addPeopleInfos.size(); i++) {
            map.put(addPeopleInfos.get(i).getName(), i);
        }

        recyclerView.setLayoutManager(new MyLinearLayoutManager(this));
        adapter = new PeopleApplyDetailsAdapter(addPeopleInfos);
        recyclerView.setAdapter(adapter);

        // Type 1 matches no case in doing, so this call only loads the options and prefills the
        // rows; it opens no chooser.
        getConditionOkHttp(1);
    }

    private void listener() {
        adapter.setOnItemClickListener((adapter, view, position) -> {
            // Taps that ClickUtil.isFastClick flags are dropped, here and in the other click
            // handlers.
            if (ClickUtil.isFastClick()) {
                return;
            }
            String name = ((AddPeopleMultiple) adapter.getData().get(position)).getName();
            // Each arrow row asks for the options with the request code doing uses for its
            // chooser: 3 departments, 4 device categories, 2 repair team, 5 storage; other rows do
            // nothing.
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
                    // The popup appears only for the icon on the repair-team row, anchored to the
                    // tapped view with a 5 dp offset converted to pixels.
                    if (StringUtils.getString(R.string.f_banzu).equals(info.getName())) {
                        EasyPopup.create()
                                .setContentView(this, R.layout.layout_popup_addpeople)
                                .setFocusAndOutsideEnable(true)
                                .apply()
                                .showAtAnchorView(view, 0, 1, ConvertUtils.dp2px(5), 0);
                    }
                    break;
                case R.id.iv_switch:
                    // Flip the row's flag in place and rebind only that row; the value is read
                    // later when the form is submitted.
                    info.setSelect(!info.isSelect());
                    adapter.notifyItemChanged(position, "");
                    break;
                default:
                    break;
            }
        });
    }

    @OnClick({R.id.btn_cancel, R.id.btn_ok})
    public void onViewClicked(View view) {
        if (ClickUtil.isFastClick()) {
            return;
        }
        switch (view.getId()) {
            case R.id.btn_cancel:
                // Rejection needs confirmation; only the positive button posts, sending this
                // application's EQPS0101 as the id list.
                new AlertDialog.Builder(this).setTitle(getString(R.string.com_tips))
                        .setMessage(StringUtils.getString(R.string.str_1559))
                        .setNegativeButton(StringUtils.getString(R.string.str_1560), null)
                        .setPositiveButton(StringUtils.getString(R.string.str_1561), (dialog, which) -> {
                            postRejectOkHttp("" + info.getEQPS0101());
                            dialog.dismiss();
                        })
                        .show();
                break;
            case R.id.btn_ok:
                // Approval first validates the form and then posts it from setSubmitData.
                setSubmitData();
                break;
            default:
                break;
        }
    }

    /**
     * Validates the form, copies the row values onto info and posts them; rows are found by name
     * through getPositionByName, and their extras hold the keys chosen in onActivityResult or
     * prefilled in initData.
     */
    private void setSubmitData() {
        //验证
        String value = adapter.getData().get(getPositionByName(StringUtils.getString(R.string.f_yhjs))).getContent();
        // Either a role string or at least one chosen user is required; if both are empty,
        // str_1425 is shown and nothing is sent.
        List<String> userIDs = adapter.getUserIds();
        if (TextUtils.isEmpty(value) && userIDs.isEmpty()) {
            ToastUtils.showLong(getString(R.string.str_1425));
            return;
        }
        // The department and device-category rows' extras hold the chosen keys, not the display
        // names.
        info.setEQPS01_EQPS0501(adapter.getData().get(getPositionByName(StringUtils.getString(R.string.f_gxbm))).getExtra()); //关系部门主键
        info.setEQPS01_EQPS0701(adapter.getData().get(getPositionByName(StringUtils.getString(R.string.f_gxsblb))).getExtra()); //关系设备类别主键
        info.setEQPS02Type(value); //用户角色


        List<String> input = MyTextUtils.getCommaList(value); //用户角色
        // A role list containing "3" sets EQPS0121 to "True" and leaves the team and storage
        // fields as they were; any other role list copies both from their rows' extras.
        if (input.contains("3")) {  //维修人员,不需要选择维修班组
            info.setEQPS0121("True");
        } else {
            info.setEQPS0118(adapter.getData().get(getPositionByName(StringUtils.getString(R.string.f_banzu))).getExtra()); //班组
            info.setEQPS01_EQPS1701(adapter.getData().get(getPositionByName(StringUtils.getString(R.string.f_gxck))).getExtra());    //关系仓库主键
        }
        // Join the chosen user ids with commas and drop the trailing one, e.g. ["7","9"] gives
        // "7,9," then "7,9"; an empty list gives "".
        StringBuilder sb = new StringBuilder();
        for (String tem : userIDs) {
            sb.append(tem + ",");
        }
        if (sb.length() > 0) {
            sb.deleteCharAt(sb.length() - 1);
        }
        info.setEQPS01_EQPS0201(sb.toString()); //指定分管用户集合
        info.setEQPS0119(adapter.getData().get(getPositionByName(StringUtils.getString(R.string.f_qydl))).isSelect());
        // This local map is the request body and shadows the position field inside this method; it
        // holds the flattened EQPS01 plus EQPS01_A01 set to the application's id.
        Map<String, String> map = ChangeUtils.object2Map(info);
        map.put("EQPS01_A01", "" + info.getEQPS0101());
        postApplyOkHttp(map);
    }

    /**
     * 选择完成后进行赋值
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Writes a chooser's result into the row it belongs to; request codes are the ones doing
        // passes to startActivityForResult.
        super.onActivityResult(requestCode, resultCode, data);
        // A null data intent carries no selection, so the rows stay as they were.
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
                // ID 0 is the extra first option added to repairData, so choosing it clears the
                // row: the content and extra become "" while the id is set to 0.
                repair.setContent(infos.getID() == 0 ? "" : infos.getName());
                repair.setExtra(infos.getID() == 0 ? "" : infos.getExtra());
                adapter.notifyItemChanged(getPositionByName(StringUtils.getString(R.string.f_banzu)), "");
                break;
            case 3:
                //关系部门
                treeResultData = (List<ComChooseTreeInfo>) data.getSerializableExtra("ChooseData");
                // The picked tree items and the full department list go to DataLoadUtils, which
                // updates the row; then only that row is rebound.
                DataLoadUtils.resultTreeDoing(adapter.getData().get(getPositionByName(StringUtils.getString(R.string.f_gxbm))), treeResultData, departData);
                adapter.notifyItemChanged(getPositionByName(StringUtils.getString(R.string.f_gxbm)), "");
                break;
            case 4:
                //设备类别
                treeResultData = (List<ComChooseTreeInfo>) data.getSerializableExtra("ChooseData");
                // Same flow as departments, against the device-category list.
                DataLoadUtils.resultTreeDoing(adapter.getData().get(getPositionByName(StringUtils.getString(R.string.f_gxsblb))), treeResultData, deviceData);
                adapter.notifyItemChanged(getPositionByName(StringUtils.getString(R.string.f_gxsblb)), "");
                break;
            case 5:
                //关系仓库
                resultData = (List<ComChooseInfo>) data.getSerializableExtra("ChooseData");
                // Storage uses the flat list variant, resultDoing, with storageData.
                DataLoadUtils.resultDoing(adapter.getData().get(getPositionByName(StringUtils.getString(R.string.f_gxck))), resultData, storageData);
                adapter.notifyItemChanged(getPositionByName(StringUtils.getString(R.string.f_gxck)), "");
                break;
            default:
                break;
        }
    }

    /////////////////////////////////////////////////////////////////////////////////////////////////////////////
    /////////////////////////////////////     okhttp交互     //////////////////////////////////////////////////
    /////////////////////////////////////////////////////////////////////////////////////////////////////////////

    /**
     * 获取条件列表
     */
    private void getConditionOkHttp(int type) {
        // Options are already cached, so go straight to the chooser without a request.
        if (conditonInfo != null) {
            doing(type);
            return;
        }
        // The loading indicator is hidden in both callbacks, before any parsing.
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
                    // The anonymous TypeToken subclass keeps the generic
                    // Result<PeopleConditonInfo> type, which erasure would otherwise lose, so Gson
                    // can build the nested object.
                    Type resultType = new TypeToken<Result<PeopleConditonInfo>>() {
                    }.getType();
                    Result<PeopleConditonInfo> result = new Gson().fromJson(json, resultType);
                    if (result.isStatus()) {
                        // A null resData becomes an empty object, so the null checks below turn
                        // every list into an empty one.
                        conditonInfo = result.getResData() == null ? new PeopleConditonInfo() : result.getResData();

                        List<PeopleConditonInfo.UserGroupBean> userGroupList = conditonInfo.getUserGroup() == null ? new ArrayList<>() : conditonInfo.getUserGroup();
                        List<PeopleConditonInfo.GroupBean> groupList = conditonInfo.getGroup() == null ? new ArrayList<>() : conditonInfo.getGroup();
                        List<EQPS05> departList = conditonInfo.getDepart() == null ? new ArrayList<>() : conditonInfo.getDepart();
                        List<EQPS07> deviceList = conditonInfo.getDeviceType() == null ? new ArrayList<>() : conditonInfo.getDeviceType();
                        List<PeopleConditonInfo.StorageListBean> StorageList = conditonInfo.getStorageList() == null ? new ArrayList<>() : conditonInfo.getStorageList();

                        // The repair-team list always starts with a synthetic ID 0 option with an
                        // empty extra; onActivityResult treats picking it as clearing the team.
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
                        for (PeopleConditonInfo.StorageListBean item : StorageList) {
                            storageData.add(new ComChooseInfo(item.getId(), item.getText()));
                        }

                        // Only user groups whose EQPS0204 is null are offered on the f_zdyjs row.
                        List<PeopleConditonInfo.UserGroupBean> data = new ArrayList<>();
                        for (PeopleConditonInfo.UserGroupBean tem : userGroupList) {
                            if (tem.getEQPS0204() == null) {
                                data.add(tem);
                            }
                        }
                        // initData must run after the option lists are filled, because it searches
                        // repairData and hands the other lists to DataLoadUtils; doing then opens
                        // the chooser for the tap that started this load.
                        initData();
                        adapter.getData().get(getPositionByName(StringUtils.getString(R.string.f_zdyjs))).setUserBeans(data);
                        adapter.notifyItemChanged(getPositionByName(StringUtils.getString(R.string.f_zdyjs)), "");
                        doing(type);
                    } else {
                        // On a false status conditonInfo stays null and the lists stay empty, so
                        // the next tap tries the request again.
                        ToastUtils.showShort(result.getErrorMsg());
                    }
                } catch (Exception e) {
                    // Parse or processing failures are logged and reported with a generic message.
                    e.printStackTrace();
                    ToastUtils.showShort(R.string.data_exception);
                }
            }
        });
    }

    /**
     * Prefills the rows from the application under review; it does nothing when info is null.
     */
    private void initData() {
        if (info != null) {
            // A non-empty team key is stored as the row extra, and the first repairData entry
            // whose extra matches it supplies the displayed name.
            if (!TextUtils.isEmpty(info.getEQPS0118())) {
                adapter.getData().get(getPositionByName(StringUtils.getString(R.string.f_banzu))).setExtra(info.getEQPS0118());
                for (ComChooseInfo item : repairData) {
                    if (MyTextUtils.getValue(info.getEQPS0118()).equals(item.getExtra())) {
                        adapter.getData().get(getPositionByName(StringUtils.getString(R.string.f_banzu))).setContent(item.getName());
                        break;
                    }
                }
            }

            adapter.getData().get(getPositionByName(StringUtils.getString(R.string.f_yhjs))).setContent(MyTextUtils.getValue(info.getEQPS02Type()));
            // The role string is split on commas, e.g. "1,3" gives ["1","3"]; containing "3"
            // switches the adapter's trouble mode on and hides the team and storage rows.
            List<String> input = Arrays.asList(MyTextUtils.getValue(info.getEQPS02Type()).split(","));
            adapter.setChooseTrouble(input.contains("3")); //维修人员
            adapter.getData().get(getPositionByName(StringUtils.getString(R.string.f_banzu))).setShow(!input.contains("3")); //班组： 维修人员不显示
            adapter.getData().get(getPositionByName(StringUtils.getString(R.string.f_gxck))).setShow(!input.contains("3")); //仓库：维修人员不显示

            adapter.getData().get(getPositionByName(StringUtils.getString(R.string.f_zdyjs))).setExtra(info.getEQPS01_EQPS0201());
            if (!TextUtils.isEmpty(info.getEQPS01_EQPS0201())) {
                // Split on either an ASCII or a full-width comma, e.g. "4,5，6" gives
                // ["4","5","6"].
                List<String> userIDs = Arrays.asList(info.getEQPS01_EQPS0201().split(",|，"));
                // A role list containing "3" gets an empty user list; setUserIds is not called at
                // all when EQPS01_EQPS0201 is empty.
                adapter.setUserIds(input.contains("3") ? new ArrayList<>() : new ArrayList<>(userIDs)); //如果是维修人员，添加的用户集合置空
            }

            // Existing department, device-category and storage keys are matched against the option
            // lists by DataLoadUtils to fill the three rows.
            DataLoadUtils.initTreeDoing(adapter.getData().get(getPositionByName(StringUtils.getString(R.string.f_gxbm))), info.getEQPS01_EQPS0501(), departData);
            DataLoadUtils.initTreeDoing(adapter.getData().get(getPositionByName(StringUtils.getString(R.string.f_gxsblb))), info.getEQPS01_EQPS0701(), deviceData);
            DataLoadUtils.initDoing(adapter.getData().get(getPositionByName(StringUtils.getString(R.string.f_gxck))), info.getEQPS01_EQPS1701(), storageData);

            // Several rows changed, so the whole list is rebound.
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * Opens the chooser for a type, using the type as the request code so onActivityResult can
     * route the answer; any type outside 2 to 5, such as the 1 from init, opens nothing.
     */
    private void doing(int type) {
        Intent mIntent = new Intent();
        switch (type) {
            case 2:
                //维修班组查询
                mIntent.setClass(this, CommonChooseActivity.class);
                mIntent.putExtra("Title", StringUtils.getString(R.string.str_744));
                // The lists are ArrayLists, so the Serializable cast holds and the chooser
                // receives the full option list.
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
     * 添加人员
     */
    private void postApplyOkHttp(Map<String, String> map) {
        // Posts the approval form built by setSubmitData as the request parameters.
        isShowLoading(true);
        OkhttpManager.postAsyn(MyApplication.URL + "ReviewAddUserSingle", new OkhttpManager.StringCallback() {
            @Override
            public void onFailure(Request request, IOException e) {
                isShowLoading(false);
                ToastUtils.showShort(R.string.okhttp_fail);
            }

            @Override
            public void onResponse(String json) {
                try {
                    isShowLoading(false);
                    Type type = new TypeToken<Result<String>>() {
                    }.getType();
                    Result<String> result = new Gson().fromJson(json, type);
                    if (result.isStatus()) {
                        // On success, show the server message, return result code 66 with the
                        // launching intent, and close.
                        Toast.makeText(getApplicationContext(), result.getMsg(), Toast.LENGTH_SHORT).show();
                        setResult(66, PeopleApplyDetailsActivity.this.getIntent());
                        finish();
                    } else {
                        // On a false status the screen stays open with the form intact, so the
                        // user can change it and submit again.
                        ToastUtils.showShort(result.getErrorMsg());
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    ToastUtils.showShort(R.string.data_exception);
                }
            }
        }, map);
    }

    /**
     * 驳回
     */
    private void postRejectOkHttp(String userIDs) {
        // Posts the rejection; the id is sent as EQPS01_A01List, here holding the single id passed
        // in.
        isShowLoading(true);
        OkhttpManager.postAsyn(MyApplication.URL + "ReviewRejectUser", new OkhttpManager.StringCallback() {
            @Override
            public void onFailure(Request request, IOException e) {
                isShowLoading(false);
                ToastUtils.showShort(R.string.okhttp_fail);
            }

            @Override
            public void onResponse(String json) {
                try {
                    isShowLoading(false);
                    Type type = new TypeToken<Result<String>>() {
                    }.getType();
                    Result<String> result = new Gson().fromJson(json, type);
                    if (result.isStatus()) {
                        // Success ends the screen the same way as approval, with result code 66.
                        Toast.makeText(getApplicationContext(), result.getMsg(), Toast.LENGTH_SHORT).show();
                        setResult(66, PeopleApplyDetailsActivity.this.getIntent());
                        finish();
                    } else {
                        ToastUtils.showShort(result.getErrorMsg());
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    ToastUtils.showShort(R.string.data_exception);
                }
            }
        }, new OkhttpManager.Param("EQPS01_A01List", userIDs));
    }

    /////////////////////////////////////////////////////////////////////////////////////////////////////////////
    /////////////////////////////////////  common method   //////////////////////////////////////////////////
    /////////////////////////////////////////////////////////////////////////////////////////////////////////////

    private int getPositionByName(String name) {
        // An unknown name returns 0, the position of the first title row, so callers read or write
        // that row instead of failing.
        return map.get(name) == null ? 0 : map.get(name);
    }

    /**
     * Returns a row's content by name, or "" when the name is unknown, the position is past the
     * end, or the row is null.
     */
    private String getValueByName(String name) {
        Integer position = map.get(name);
        // The bounds check needs position + 1 to be at most the size, e.g. position 15 needs at
        // least 16 rows.
        if (position != null && (position + 1) <= adapter.getData().size() && adapter.getData().get(position) != null) {
            return adapter.getData().get(position).getContent();
        }
        return "";
    }

}
