/*
 * Lets the user pick staff from groups the server returns, either collecting several people to
 * hand back to the caller or reassigning a repair or maintenance job to one person. The int extra
 * under CHOOSE_TYPE selects the mode. The mode decides which list endpoint is used, whether the
 * submit bar shows and what tapping a person does. init requests the group list and the person
 * list without waiting on either; stringGroup and groupData cache the groups for the picker
 * dialog, while chooseData and chooseAdapter hold the current selection. Every submit goes through
 * postCanLoginOkHttp, which may check the person with the server before doingSubmit returns the
 * selection or posts the reassignment.
 */
package cydaria.gtkj.com.eqorm2017;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.blankj.utilcode.util.StringUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import cydaria.gtkj.com.R;
import cydaria.gtkj.com.adapter.ChoosePersonAdapter;
import cydaria.gtkj.com.adapter.DialogCommonAdapter;
import cydaria.gtkj.com.application.BaseActivity;
import cydaria.gtkj.com.application.MyApplication;
import cydaria.gtkj.com.bean.ChoosePeopleInfo;
import cydaria.gtkj.com.bean.IdInfo;
import cydaria.gtkj.com.bean.Result;
import cydaria.gtkj.com.dialog.TipsDialog;
import cydaria.gtkj.com.shareprefenceshelper.MySharedImport;
import cydaria.gtkj.com.utils.ClickUtil;
import cydaria.gtkj.com.utils.MyTextUtils;
import cydaria.gtkj.com.utils.SoftInputUtils;
import cydaria.gtkj.com.utils.WindowsUtils;
import cydaria.gtkj.com.view.CommonDialog;
import cydaria.gtkj.com.view.MyLinearLayoutManager;
import cydaria.gtkj.com.webservice.OkhttpManager;

import java.io.IOException;
import java.io.Serializable;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Request;

import org.json.JSONObject;

public class ChoosePersonActivity extends BaseActivity {
    /**
     * Key of the mode extra; init reads it with default 0, which matches no case, so the group row
     * and submit bar keep whatever visibility the layout gives them.
     */
    public final static String CHOOSE_TYPE = "Choose_Type";
    public final static int TYPE_CHANGE = 2;
    public final static int ResultCode = 14;
    /**
     * ResultCode_Change is set after a successful reassignment; ResultCode_Add is set whenever a
     * list of chosen people is handed back, even an empty one in review mode.
     */
    public final static int ResultCode_Change = 13;
    public final static int ResultCode_Add = 31;
    public final static int TYPE_ADD = 1;
    public final static int TYPE_REVIEW = 5;
    public final static int TYPE_CHANGE_KEEP = 3;
    public final static int TYPE_ADD_KEEP = 11;
    @BindView(R.id.rv_choose)
    RecyclerView rvChoose;
    @BindView(R.id.ed_search)
    AutoCompleteTextView edSearch;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.ll_group)
    LinearLayout llGroup;
    @BindView(R.id.tv_group_name)
    TextView tvGroupName;
    @BindView(R.id.btn_submit)
    Button btnSubmit;
    @BindView(R.id.ll_tips)
    LinearLayout llTips;

    @BindView(R.id.ll_submit)
    LinearLayout llSubmit;
    /**
     * Overwritten in init before any listener can read it.
     */
    private int type = -1;
    private ChoosePersonAdapter adapter;
    /**
     * Sent only with the ChangePerson request; 0 when the launching intent has no RepairId extra.
     */
    private int repairId;//报修Id
    /**
     * Sent only with the ChangePerson_Maintain request; 0 when the extra is missing.
     */
    private int keepId;//保养Id

    /**
     * Filled only by getGroupOkHttp; once it holds names, tapping the group row opens the dialog
     * from this cache instead of requesting again.
     */
    private List<String> stringGroup = new ArrayList<>();
    private List<List<ChoosePeopleInfo>> groupData = new ArrayList<>();

    /**
     * Horizontal strip of chosen people; its data list is changed only alongside chooseData, so
     * both hold the same people in the same order.
     */
    private DispatchActivity.ChooseAdapter chooseAdapter;

    /**
     * Name of the group whose members are listed; when empty, getGroupOkHttp fills it from the
     * first group the server returns.
     */
    private String group;//默认专业

    /**
     * Endpoint for both the group list and the person list; init switches it to the maintenance
     * variant for the two keep modes.
     */
    private String GroupUrl = "GetPersonWorkNumS";

    /**
     * People currently chosen, unique by ID; it outlives list reloads so setData can tick them
     * again in fresh data.
     */
    List<ChoosePeopleInfo> chooseData = new ArrayList<>();

    /**
     * Compared with a tapped person's ID in the change modes; when empty, MySharedImport.getID()
     * is used instead.
     */
    private String majorId;

    /**
     * When false, the tips row is hidden and postCanLoginOkHttp skips the CanLogin request.
     */
    private boolean needCheckCanLogin = true;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_choose_person);
        ButterKnife.bind(this);
        init();
        listener();
    }

    /**
     * Sent as the Type parameter of both list requests; stays 1 when the extra is absent.
     */
    private int paramType = 1;

    private void init() {
        setBaseTitle(getString(R.string.str_1254));
        edSearch.setHint(getString(R.string.str_1382));
        Intent intent = getIntent();
        paramType = intent.getIntExtra("ParamType", 1);
        type = intent.getIntExtra(CHOOSE_TYPE, 0);
        repairId = intent.getIntExtra("RepairId", 0);
        keepId = intent.getIntExtra("KeepId", 0);
        majorId = intent.getStringExtra("MajorId");
        needCheckCanLogin = intent.getBooleanExtra("NeedCheckCanLogin", true);
        group = MyTextUtils.getValue(intent.getStringExtra("Group"));
        tvGroupName.setText(getString(R.string.str_105) + group);
        llTips.setVisibility(needCheckCanLogin ? View.VISIBLE : View.GONE);

        recyclerView.setLayoutManager(new MyLinearLayoutManager(this));
        adapter = new ChoosePersonAdapter(new ArrayList<>());
        recyclerView.setAdapter(adapter);

        //已选人员集合
        rvChoose.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        // The chosen-people strip starts with its own empty list, not with chooseData itself, so
        // addData and removeData must update both.
        chooseAdapter = new DispatchActivity.ChooseAdapter(new ArrayList<>());
        rvChoose.setAdapter(chooseAdapter);


        // Add, review and add-keep allow several people to be ticked and then submitted; the
        // change modes hide submit because a single tap starts the reassignment.
        switch (type) {
            case TYPE_ADD:
                llGroup.setVisibility(View.VISIBLE);
                llSubmit.setVisibility(View.VISIBLE);
                break;
            case TYPE_ADD_KEEP:
                GroupUrl = "GetPersonWorkNumMaintainS";
                llGroup.setVisibility(View.VISIBLE);
                llSubmit.setVisibility(View.VISIBLE);
                adapter.setKeep(true);
                break;
            case TYPE_CHANGE:
                llGroup.setVisibility(View.VISIBLE);
                llSubmit.setVisibility(View.GONE);
                break;
            case TYPE_CHANGE_KEEP:
                GroupUrl = "GetPersonWorkNumMaintainS";
                llGroup.setVisibility(View.VISIBLE);
                llSubmit.setVisibility(View.GONE);
                adapter.setKeep(true);
                break;
            case TYPE_REVIEW:
                llGroup.setVisibility(View.VISIBLE);
                llSubmit.setVisibility(View.VISIBLE);
                break;
            default:
                break;
        }
        // Groups are fetched only when the group row is visible; with show false the response just
        // caches the groups and fills an empty group name, without opening the dialog.
        if (llGroup.getVisibility() == View.VISIBLE) {
            getGroupOkHttp(false);
        }
        // An empty search string asks for everyone; the response handler then keeps only the
        // members of the current group.
        getPersonOkHttp("");
    }

    private void listener() {

        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The same tap either toggles a tick or starts a reassignment, depending on the
                // mode read in init.
                switch (type) {
                    case TYPE_ADD:
                    case TYPE_REVIEW:
                    case TYPE_ADD_KEEP:
                        // The item is flipped in place and then mirrored into chooseData, so the
                        // tick and the selection strip stay in step.
                        ChoosePeopleInfo info = ChoosePersonActivity.this.adapter.getData().get(position);
                        info.setChoose(!info.isChoose());
                        if (info.isChoose()) {
                            addData(info);
                        } else {
                            removeData(info);
                        }
                        ChoosePersonActivity.this.adapter.notifyItemChanged(position);
                        break;
                    case TYPE_CHANGE:
                    case TYPE_CHANGE_KEEP:
                        // Built as a string because the check below compares the tapped ID's text
                        // form.
                        String s = "";
                        if (TextUtils.isEmpty(majorId)){
                            s += MySharedImport.getID();
                        }else {
                            s = majorId;
                        }
                        // Example: with majorId "12", tapping the person whose ID is 12 only shows
                        // a toast, since a job cannot be reassigned to the person it is already
                        // compared against.
                        if (s.equals("" + ChoosePersonActivity.this.adapter.getData().get(position).getID())) {
                            ToastUtils.showShort(getString(type == TYPE_CHANGE ? R.string.str_1383 : R.string.str_1384));
                            return;
                        }
                        // A valid tap goes straight to the login check, which leads to a
                        // confirmation dialog in doingSubmit.
                        postCanLoginOkHttp(ChoosePersonActivity.this.adapter.getData().get(position));
                        break;
                    default:
                        break;
                }


            }
        });

    }

    /**
     * Ignores a person whose ID is already chosen, which matters after a reload when the same
     * person arrives as a new object; both lists grow together so their indexes stay equal.
     */
    private void addData(ChoosePeopleInfo info) {
        for (ChoosePeopleInfo chooseDatum : chooseData) {
            if (chooseDatum.getID() == info.getID())
                return;
        }
        chooseData.add(info);
        chooseAdapter.getData().add(info);
        chooseAdapter.notifyItemInserted(chooseAdapter.getData().size() - 1);
    }

    /**
     * Matches by ID rather than by object, because the tapped object may come from a newer list
     * than the one stored; the index found in chooseData is also valid for the strip's list.
     */
    private void removeData(ChoosePeopleInfo info) {
        for (int i = 0; i < chooseData.size(); i++) {
            if (chooseData.get(i).getID() == info.getID()) {
                chooseData.remove(i);
                chooseAdapter.getData().remove(i);
                chooseAdapter.notifyItemRemoved(i);
                break;
            }
        }
    }

    /**
     * Ticks exactly those incoming people whose ID is in chooseData and unticks the rest, so
     * choices survive searches, reloads and group switches. Example: with chosen IDs 3 and 7, a
     * fresh list of IDs 3 and 5 comes back with 3 ticked and 5 cleared. The given list is changed
     * in place and returned.
     */
    private List<ChoosePeopleInfo> setData(List<ChoosePeopleInfo> list) {
        for (ChoosePeopleInfo info : list) {
            info.setChoose(false);
            for (ChoosePeopleInfo choosePeopleInfo : chooseData) {
                if (info.getID() == choosePeopleInfo.getID()) {
                    info.setChoose(true);
                    break;
                }
            }
        }
        return list;
    }

    /**
     * Called when the CanLogin check fails; it drops every choice and unticks the visible list so
     * nothing stale is submitted next time.
     */
    private void clearAllChoose() {
        chooseData.clear();
        chooseAdapter.getData().clear();
        chooseAdapter.notifyDataSetChanged();
        for (ChoosePeopleInfo info : adapter.getData()) {
            info.setChoose(false);
        }
        adapter.notifyDataSetChanged();
    }

    @OnClick({R.id.btn_search, R.id.btn_submit, R.id.ll_group})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_search:
                SoftInputUtils.closeSoftInput(this);
                getPersonOkHttp(edSearch.getText().toString());
                break;
            case R.id.btn_submit:
                // A tap that ClickUtil.isFastClick flags is ignored, so a double tap cannot run
                // the submit twice.
                if (ClickUtil.isFastClick())
                    return;
                // Review mode accepts an empty selection and returns an empty PeopleList; the
                // other modes require at least one person.
                if (chooseData.isEmpty()) {
                    if (type == TYPE_REVIEW) {
                        Intent intent = new Intent();
                        intent.putExtra("PeopleList", new ArrayList<IdInfo>());
                        setResult(ResultCode_Add, intent);
                        finish();
                    } else {
                        ToastUtils.showShort(R.string.str_1385);
                    }
                    return;
                }
                // Only the first chosen person is sent to the CanLogin check; if it passes,
                // doingSubmit returns the whole selection.
                postCanLoginOkHttp(chooseData.get(0));
                break;
            case R.id.ll_group:
                getGroupOkHttp(true);
                break;
            default:
                break;
        }
    }

    /**
     * With show true and groups already cached, the dialog opens at once; otherwise the groups are
     * fetched, cached and, if show is true, the dialog opens once they arrive.
     */
    private void getGroupOkHttp(boolean show) {
        if (show && stringGroup.size() > 0) {
            setDialog();
            return;
        }
        isShowLoading(true);
        OkhttpManager.postAsyn(MyApplication.URL + GroupUrl, new OkhttpManager.StringCallback() {
            @Override
            public void onFailure(Request request, IOException e) {
                isShowLoading(false);
                ToastUtils.showShort(getString(R.string.str_1386));
            }

            @Override
            public void onResponse(String s) {
                try {
                    isShowLoading(false);
                    Type jsonType = new TypeToken<Result<List<List<ChoosePeopleInfo>>>>() {
                    }.getType();
                    Result<List<List<ChoosePeopleInfo>>> result = new Gson().fromJson(s, jsonType);
                    if (result.isStatus()) {
                        // groupData replaces the old data and stringGroup is rebuilt from it, so
                        // the dialog's position matches groupData.
                        groupData = result.getResData();
                        stringGroup.clear();
                        // stringGroup has already been cleared, so with no groups the dialog cache
                        // stays empty and the next group-row tap requests again.
                        if (groupData == null || groupData.size() == 0) {
                            ToastUtils.showShort(StringUtils.getString(R.string.str_743));
                            return;
                        }
                        // Each group's display name is taken from its first member's EQPS2602
                        // value.
                        for (List<ChoosePeopleInfo> datum : groupData) {
                            stringGroup.add(datum.get(0).getEQPS2602());
                        }
                        // Fills the group only if the caller gave none, so a group passed in the
                        // intent is never overridden here.
                        if (TextUtils.isEmpty(group)) {
                            group = groupData.get(0).get(0).getEQPS2602();
                            tvGroupName.setText(getString(R.string.str_105) + group);
                        }
                        if (show) {
                            setDialog();
                        }
                    } else {
                        ToastUtils.showShort(result.getErrorMsg());
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }, new OkhttpManager.Param("Type", paramType+""));
    }

    /**
     * Fetches the people matching the given name with the Group parameter left empty, then shows
     * the members of one group only.
     */
    private void getPersonOkHttp(String name) {
        isShowLoading(true);
        OkhttpManager.postAsyn(MyApplication.URL + GroupUrl, new OkhttpManager.StringCallback() {
            @Override
            public void onFailure(Request request, IOException e) {
                isShowLoading(false);
                // The error view retries with the same search name.
                adapter.setErrorView(recyclerView, view -> getPersonOkHttp(name));
            }

            @Override
            public void onResponse(String s) {
                try {
                    isShowLoading(false);
                    Type jsonType = new TypeToken<Result<List<List<ChoosePeopleInfo>>>>() {
                    }.getType();
                    Result<List<List<ChoosePeopleInfo>>> result = new Gson().fromJson(s, jsonType);
                    if (result.isStatus()) {
                        List<List<ChoosePeopleInfo>> infos = result.getResData();
                        List<ChoosePeopleInfo> list = new ArrayList<>();
                        // Example: with group "B" and groups A and B returned, only B's members
                        // are listed; if no group is named B, A's members are listed and the label
                        // switches to A.
                        if (infos != null && infos.size() > 0) {
                            if (!TextUtils.isEmpty(group)) {
                                for (List<ChoosePeopleInfo> info : infos) {
                                    if (info.size() > 0 && group.equals(info.get(0).getEQPS2602())) {
                                        list.addAll(info);
                                        break;
                                    }
                                }
                                // The label is updated only when the first group has members,
                                // since the name is read from its first member.
                                if (list.isEmpty()) {
                                    list.addAll(infos.get(0));
                                    if (!list.isEmpty()) {
                                        group = infos.get(0).get(0).getEQPS2602();
                                        tvGroupName.setText(getString(R.string.str_105) + group);
                                    }
                                }
                            } else {
                                // With no group chosen, the first group is listed, but the group
                                // field is left for getGroupOkHttp to fill.
                                list.addAll(infos.get(0));
                            }
                        }
                        // The old list is cleared and the adapter notified before the new people
                        // are added; chosen ticks are restored by setData on the way in.
                        adapter.getData().clear();
                        adapter.notifyDataSetChanged();
                        adapter.addData(setData(list));
                        if (adapter.getData().size() == 0)
                            adapter.setEmptyView(R.layout.layout_empty_view, recyclerView);
                    } else {
                        ToastUtils.showShort(result.getErrorMsg());
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    ToastUtils.showShort(R.string.data_exception);
                }
            }
        }, new OkhttpManager.Param("Person", name), new OkhttpManager.Param("Group", ""), new OkhttpManager.Param("Type", paramType+""));
    }

    /**
     * Reassigns the repair job to the given person through ChangePerson; on success it returns
     * ResultCode_Change to the caller and closes the screen.
     */
    private void postPersonOkHttp(String id) {
        isShowLoading(true);
        OkhttpManager.postAsyn(MyApplication.URL + "ChangePerson", new OkhttpManager.StringCallback() {
            @Override
            public void onFailure(Request request, IOException e) {
                isShowLoading(false);
                ToastUtils.showShort(R.string.okhttp_fail);
            }

            @Override
            public void onResponse(String s) {
                try {
                    isShowLoading(false);
                    JSONObject jsonObject = new JSONObject(s);
                    // The response is read as raw JSON: Status decides success, Msg is shown on
                    // success and ErrorMsg on failure.
                    if (jsonObject.getBoolean("Status")) {
                        Intent intent = new Intent();
                        intent.putExtra("", "");
                        setResult(ResultCode_Change, intent);
                        ToastUtils.showShort(jsonObject.getString("Msg"));
                        finish();
                    } else {
                        ToastUtils.showShort(jsonObject.getString("ErrorMsg"));
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    ToastUtils.showShort(R.string.data_exception);
                }

            }
        }, new OkhttpManager.Param("PersonId", id), new OkhttpManager.Param("RepairId", "" + repairId));
    }

    /**
     * Same flow as postPersonOkHttp, but for a maintenance job, using ChangePerson_Maintain and
     * MaintainId.
     */
    private void postKeepPersonOkHttp(String id) {
        isShowLoading(true);
        OkhttpManager.postAsyn(MyApplication.URL + "ChangePerson_Maintain", new OkhttpManager.StringCallback() {
            @Override
            public void onFailure(Request request, IOException e) {
                isShowLoading(false);
                ToastUtils.showShort(R.string.okhttp_fail);
            }

            @Override
            public void onResponse(String s) {
                try {
                    isShowLoading(false);
                    JSONObject jsonObject = new JSONObject(s);
                    if (jsonObject.getBoolean("Status")) {
                        setResult(ResultCode_Change, new Intent());
                        ToastUtils.showShort(jsonObject.getString("Msg"));
                        finish();
                    } else {
                        ToastUtils.showShort(jsonObject.getString("ErrorMsg"));
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    ToastUtils.showShort(R.string.data_exception);
                }

            }
        }, new OkhttpManager.Param("PersonId", id), new OkhttpManager.Param("MaintainId", "" + keepId));
    }

    /**
     * Gate in front of every submit; when the check is off it calls doingSubmit directly,
     * otherwise only after the server accepts the person's ID.
     */
    private void postCanLoginOkHttp(ChoosePeopleInfo peopleInfo) {
        if (!needCheckCanLogin) {
            doingSubmit(peopleInfo);
            return;
        }
        isShowLoading(true);
        OkhttpManager.postAsyn(MyApplication.URL + "CanLogin", new OkhttpManager.StringCallback() {
            @Override
            public void onFailure(Request request, IOException e) {
                isShowLoading(false);
                ToastUtils.showShort(R.string.okhttp_fail);
            }

            @Override
            public void onResponse(String s) {
                try {
                    isShowLoading(false);
                    Type jsonType = new TypeToken<Result<Boolean>>() {
                    }.getType();
                    Result<Boolean> result = new Gson().fromJson(s, jsonType);
                    // Only the status flag decides; the Boolean payload is not read.
                    if (result.isStatus()) {
                        doingSubmit(peopleInfo);
                    } else {
                        // On refusal the server's message is shown, and confirming it wipes the
                        // whole selection through clearAllChoose.
                        TipsDialog.Builder(ChoosePersonActivity.this)
                                .setTitle(getString(R.string.com_tips))
                                .setMessage(result.getErrorMsg())
                                .setOnConfirmClickListener(getString(R.string.com_ok), (dialog, viewId) -> {
                                    ChoosePersonActivity.this.clearAllChoose();
                                    dialog.dismiss();
                                }).build()
                                .showDialog();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    ToastUtils.showShort(R.string.data_exception);
                }
            }
        }, new OkhttpManager.Param("EQPS0101", peopleInfo.getID() + ""));
    }

    /**
     * Change modes ask for confirmation and then post the reassignment; the add and review modes
     * build the result from chooseData and close at once.
     */
    private void doingSubmit(ChoosePeopleInfo peopleInfo) {
        switch (type) {
            case TYPE_CHANGE:
                new AlertDialog.Builder(this)
                        .setTitle(getString(R.string.com_tips))
                        .setMessage(getString(R.string.str_1388, peopleInfo.getEQPS0112()))
                        .setNegativeButton(getString(R.string.com_cancel), null)
                        .setPositiveButton(getString(R.string.com_ok), (dialog, which) -> {
                            postPersonOkHttp("" + peopleInfo.getID());
                            dialog.dismiss();
                        })
                        .show();
                break;
            case TYPE_CHANGE_KEEP:
                new AlertDialog.Builder(this)
                        .setTitle(getString(R.string.com_tips))
                        .setMessage(getString(R.string.str_1389, peopleInfo.getEQPS0112()))
                        .setNegativeButton(getString(R.string.com_cancel), null)
                        .setPositiveButton(getString(R.string.com_ok), (dialog, which) -> {
                            postKeepPersonOkHttp("" + peopleInfo.getID());
                            dialog.dismiss();
                        })
                        .show();
                break;
            case TYPE_ADD:
            case TYPE_REVIEW:
            case TYPE_ADD_KEEP:
                // Each chosen person becomes an IdInfo of ID text and EQPS0112 value, in the order
                // they were ticked.
                List<IdInfo> list = new ArrayList<>();
                for (ChoosePeopleInfo info : chooseData) {
                    if (info.isChoose()) {
                        list.add(new IdInfo("" + info.getID(), info.getEQPS0112()));
                    }
                }
                Intent intent = new Intent();
                // MainGroup is the first chosen person's group, so the caller learns which group
                // the selection started from.
                if (!chooseData.isEmpty()) {
                    intent.putExtra("MainGroup", chooseData.get(0).getEQPS2602());
                }
                intent.putExtra("PeopleList", (Serializable) list);
                setResult(ResultCode_Add, intent);
                finish();
                break;
            default:
                break;
        }
    }

    /**
     * Shows the cached group names in a list dialog; choosing one switches the listed people
     * without a network request.
     */
    private void setDialog() {
        CommonDialog dialog = new CommonDialog(this, R.layout.layout_dialog_recycleview, R.style.TransparentDialog);
        dialog.setDialogContentListener(new CommonDialog.DialogContentListener() {
            @Override
            public void contentExecute(View contentView, Dialog dialog, Object[] objects) {
                RecyclerView recyclerView1 = contentView.findViewById(R.id.recyclerView);
                recyclerView1.setLayoutManager(new MyLinearLayoutManager(ChoosePersonActivity.this));
                DialogCommonAdapter groupAdapter = new DialogCommonAdapter(stringGroup);
                recyclerView1.setAdapter(groupAdapter);
                groupAdapter.setOnItemClickListener((adapter, view, position) -> {
                    group = stringGroup.get(position);
                    tvGroupName.setText(getString(R.string.str_105) + group);
                    ChoosePersonActivity.this.adapter.getData().clear();
                    // The position indexes groupData directly, which relies on stringGroup having
                    // been built from the same groupData; setData re-ticks people already chosen.
                    ChoosePersonActivity.this.adapter.addData(setData(groupData.get(position)));
                    if (ChoosePersonActivity.this.adapter.getData().size() == 0)
                        ChoosePersonActivity.this.adapter.setEmptyView(R.layout.layout_empty_view, ChoosePersonActivity.this.recyclerView);
                    dialog.cancel();
                });

            }
        });
        dialog.show();
        // Dialog height is sized from the number of groups, after show so the dialog window
        // exists.
        WindowsUtils.setDialogHeight(this, stringGroup.size(), dialog);
    }

}
