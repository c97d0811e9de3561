/*
 * Shows the review part of a fault report and lets a reviewer pick an opinion, repair group,
 * repair person, handling notes and planned date, then submits the whole form. The form arrives as
 * a RepairFormInfo.RowsBean together with an isCan flag, and when isCan is false every click is
 * ignored. Startup fills the views from the bean and loads the repair groups. If a group is
 * already shown, its people are loaded too. Picks are held in the text views and in
 * suggessPosition, peoplePosition and Code. A ReviewPersonInfo event copies them back into the
 * bean and posts it to ReviewTrouble; success finishes the activity with result code 66.
 */
package cydaria.gtkj.com.fragment;

import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.DatePicker;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.blankj.utilcode.util.ToastUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import cydaria.gtkj.com.R;
import cydaria.gtkj.com.adapter.DialogCommonAdapter;
import cydaria.gtkj.com.application.BaseFragment;
import cydaria.gtkj.com.application.MyApplication;
import cydaria.gtkj.com.bean.RepairFormInfo;
import cydaria.gtkj.com.bean.Result;
import cydaria.gtkj.com.bean.ReviewPersonInfo;
import cydaria.gtkj.com.eqorm2017.FaultDescriptionActivity;
import cydaria.gtkj.com.view.CommonDialog;
import cydaria.gtkj.com.view.MyLinearLayoutManager;
import cydaria.gtkj.com.webservice.OkhttpManager;

import java.io.IOException;
import java.io.Serializable;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import okhttp3.Request;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONObject;

/**
 * 故障申报单2
 */

public class TroubleForm2Fragment extends BaseFragment {
    @BindView(R.id.tv_state)
    TextView tvState;
    @BindView(R.id.tv_check_people)
    TextView tvCheckPeople;
    @BindView(R.id.tv_check_suggess)
    TextView tvCheckSuggess;
    @BindView(R.id.tv_repair_group)
    TextView tvRepairGroup;
    @BindView(R.id.tv_repair_people)
    TextView tvRepairPeople;
    @BindView(R.id.tv_do_suggess)
    TextView tvDoSuggess;
    @BindView(R.id.tv_plan_time)
    TextView tvPlanTime;

    //审核意见
    private List<String> suggessData = new ArrayList<>();
    @BindView(R.id.tv_number)
    TextView tvNumber;

    /**
     * groupData holds the labels of groupInfos, so a dialog row position indexes both lists.
     */
    private List<GroupInfo> groupInfos = new ArrayList<>();
    private List<String> groupData = new ArrayList<>();

    /**
     * The people lists follow the same pairing. peopleData stays empty until a group's people
     * load, and while it is empty the people dialog is blocked.
     */
    private List<PeopleInfo> peopleInfos = new ArrayList<>();
    private List<String> peopleData = new ArrayList<>();

    /**
     * Dialog type codes; setDialog uses them to pick both the list shown and the click handling.
     */
    private final int SUGGESS = 1;
    private final int GROUP = 2;
    private final int PEOPLE = 3;

    /**
     * The bean is edited in place and serialized on submit. onSaveState and onRestoreState save
     * and restore it.
     */
    private RepairFormInfo.RowsBean info;
    /**
     * When false, the form is read-only: onViewClicked returns at once.
     */
    private boolean isCan;
    /**
     * Holds the value written to EQOF0130, which is the dialog row index plus one (row 0 gives 1).
     */
    private int suggessPosition;
    private int groupPosition;
    /**
     * Index into peopleInfos, -1 until a person is picked; it is set back to 0 whenever the group changes.
     */
    private int peoplePosition = -1;
    /**
     * The experience code returned by FaultDescriptionActivity; while it is null, EQOF0154 is left
     * as the bean had it.
     */
    private String Code;
    private String peopleId;

    public TroubleForm2Fragment() {
    }

    /**
     * These two values are also saved in onSaveState, so they can come back after the fragment is
     * recreated.
     */
    public TroubleForm2Fragment(RepairFormInfo.RowsBean info, boolean isCan) {
        this.info = info;
        this.isCan = isCan;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_trouble_form2, container, false);
        ButterKnife.bind(this, view);
        // The fragment stays registered until onDestroy, so a recreated view could otherwise
        // register twice, which EventBus rejects.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        return view;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        init();
    }

    private void init() {
        // Only EQOF0106 values 1 to 3 set a label; any other value leaves the layout's own text.
        switch (info.getEQOF0106()) {
            case 1:
                tvState.setText("待审核");
                break;
            case 2:
                tvState.setText("审核中");
                break;
            case 3:
                tvState.setText("已审核");
                break;
        }
        tvNumber.setText(info.getEQOF0117());
        tvCheckPeople.setText(info.getEQOF0132());

        // A stored 0 is treated as 1 and written back, so a submit without any pick sends 1. For
        // example, 0 gives label check_suggess_1, while 3 stays 3.
        suggessPosition = info.getEQOF0130() == 0 ? 1 : info.getEQOF0130();
        info.setEQOF0130(suggessPosition);
        switch (suggessPosition) {
            case 0:
                tvCheckSuggess.setText(getResources().getString(R.string.check_suggess_0));
                break;
            case 1:
                tvCheckSuggess.setText(getResources().getString(R.string.check_suggess_1));
                break;
            case 2:
                tvCheckSuggess.setText(getResources().getString(R.string.check_suggess_2));
                break;
            case 3:
                tvCheckSuggess.setText(getResources().getString(R.string.check_suggess_3));
                break;
            case 4:
                tvCheckSuggess.setText(getResources().getString(R.string.check_suggess_4));
                break;
        }

        tvRepairGroup.setText(info.getEQOF0108());
        tvRepairPeople.setText(info.getEQOF0126());
        tvDoSuggess.setText(info.getEQOF0128());
        tvPlanTime.setText(info.getEQOF0129());

        // The dialog offers check_suggess_1 to 3 in order, so row i stands for value i+1, matching
        // the labels set above.
        suggessData.clear();
        suggessData.add(getResources().getString(R.string.check_suggess_1));
        suggessData.add(getResources().getString(R.string.check_suggess_2));
        suggessData.add(getResources().getString(R.string.check_suggess_3));

        // The group reply also starts the people request for the group already shown.
        getRepairGroupOkHttp();
    }


    @OnClick({R.id.ll_check_suggess, R.id.ll_repair_group, R.id.ll_repair_people,
            R.id.ll_do_suggess, R.id.ll_plan_time})
    public void onViewClicked(View view) {
        // In read-only mode every tap is ignored.
        if (!isCan) return;
        switch (view.getId()) {
            case R.id.ll_check_suggess:
                setDialog(SUGGESS);
                break;
            case R.id.ll_repair_group:
                setDialog(GROUP);
                break;
            case R.id.ll_repair_people:
                // Until a group's people have loaded, the user gets a toast instead of an empty
                // dialog.
                if (peopleData.size() == 0) {
                    ToastUtils.showShort("暂无相关维修人员");
                    return;
                }
                setDialog(PEOPLE);
                break;
            case R.id.ll_do_suggess:
                // The current notes are passed in, and the edited text comes back through
                // onActivityResult with request code 1.
                Intent intent = new Intent(getMyActivity(), FaultDescriptionActivity.class);
                intent.putExtra("title", "审核意见");
                intent.putExtra("Content", tvDoSuggess.getText().toString());
                startActivityForResult(intent, 1);
                break;
            case R.id.ll_plan_time:
                showData();
                break;
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(ReviewPersonInfo info) {
        // This event is what triggers the submit. Only EQOF0133 and EQOF0134 come from the event;
        // every other value comes from the views and fields.
        this.info.setEQOF0130(suggessPosition);
        // The placeholder text, which is also what a group change resets the person to, is sent as
        // an empty string.
        this.info.setEQOF0108((tvRepairGroup.getText().toString().equals("点击选择") ? ""
                : tvRepairGroup.getText().toString()));
        this.info.setEQOF0126((tvRepairPeople.getText().toString().equals("点击选择") ? ""
                : tvRepairPeople.getText().toString()));
        // EQOF0127 is set only when a real person is shown and peoplePosition is within
        // peopleInfos. After a group change the person shows the placeholder, so EQOF0127 keeps
        // the empty value set at that pick.
        if (!tvRepairPeople.getText().toString().equals("点击选择")
                && !TextUtils.isEmpty(tvRepairPeople.getText().toString())) {
            if (peopleInfos.size() != 0 && peoplePosition >= 0 && peoplePosition < peopleInfos.size()) {
                this.info.setEQOF0127(peopleInfos.get(peoplePosition).getId() + "");
            }
        }
        this.info.setEQOF0128(tvDoSuggess.getText().toString());
        this.info.setEQOF0129((tvPlanTime.getText().toString().equals("点击选择") ? ""
                : tvPlanTime.getText().toString()));
        this.info.setEQOF0133(info.getId());
        this.info.setEQOF0134(info.getText());
        if (Code != null) this.info.setEQOF0154(Code);

        postDataOkHttp(new Gson().toJson(this.info));
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any result code is accepted as long as data is present. Code becomes null if the
        // ExperienceCode extra is absent.
        if (data != null && requestCode == 1) {
            Code = data.getStringExtra("ExperienceCode");
            tvDoSuggess.setText(data.getStringExtra("Content"));
        }
    }

    private void postDataOkHttp(String troubleService) {
        isShowLoading(true);
        OkhttpManager.postAsyn(MyApplication.URL + "ReviewTrouble", new OkhttpManager.StringCallback() {
            @Override
            public void onResponse(String response) {
                try {
                    isShowLoading(false);
                    // The reply is read as raw JSON with keys Status, Msg and ErrorMsg. A missing
                    // key throws and is only logged, after loading has already been hidden.
                    JSONObject jsonObject = new JSONObject(response);
                    boolean statues = jsonObject.getBoolean("Status");
                    if (statues) {
                        ToastUtils.showShort(jsonObject.getString("Msg"));
                        Intent intent = new Intent();
                        getMyActivity().setResult(66, intent);
                        getMyActivity().finish();
                    } else {
                        ToastUtils.showShort(jsonObject.getString("ErrorMsg"));
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(Request request, IOException e) {
                isShowLoading(false);
                ToastUtils.showShort("提交审核信息失败，请重试！");
            }
        }, new OkhttpManager.Param("troubleService", troubleService));
    }

    private void getRepairGroupOkHttp() {

        // A failed request is ignored, so the group list stays as it was and the group dialog may
        // show no rows.
        OkhttpManager.postAsyn(MyApplication.URL + "GetRepairCondition", new OkhttpManager.StringCallback() {
            @Override
            public void onResponse(String response) {
                try {
                    Type type = new TypeToken<Result<List<GroupInfo>>>() {
                    }.getType();
                    Result<List<GroupInfo>> result = new Gson().fromJson(response, type);
                    // groupData is cleared first, so a second load does not list the groups twice.
                    groupInfos = result.getResData();
                    groupData.clear();

                    for (GroupInfo info : groupInfos) {
                        groupData.add(info.getValue());
                        // Each group whose label equals the shown group text starts one people
                        // request, so a form that already has a group gets its people preloaded.
                        if (tvRepairGroup.getText().toString().equals(info.getValue())) {
                            getRepairPeopleOkHttp(info.getId());
                        }
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(Request request, IOException e) {

            }
        }, new OkhttpManager.Param("Condition", "Group"));
    }

    private void getRepairPeopleOkHttp(String id) {
        // Uses the same endpoint as the group request but sends the group id as Id. The reply
        // replaces peopleInfos and rebuilds peopleData.
        OkhttpManager.postAsyn(MyApplication.URL + "GetRepairCondition", new OkhttpManager.StringCallback() {
            @Override
            public void onResponse(String response) {
                try {
                    Type type = new TypeToken<Result<List<PeopleInfo>>>() {
                    }.getType();
                    Result<List<PeopleInfo>> result = new Gson().fromJson(response, type);
                    peopleInfos = result.getResData();
                    peopleData.clear();
                    for (PeopleInfo info : peopleInfos) {
                        peopleData.add(info.getText());
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(Request request, IOException e) {

            }
        }, new OkhttpManager.Param("Id", id));
    }

    /**
     * Builds a list dialog from the strings for the given type; any row click applies the pick and
     * closes the dialog.
     */
    private void setDialog(int type) {
        CommonDialog dialog = new CommonDialog(getMyActivity(), R.layout.layout_dialog_recycleview, R.style.TransparentDialog);
        dialog.setDialogContentListener(new CommonDialog.DialogContentListener() {
            @Override
            public void contentExecute(View contentView, Dialog dialog, Object[] param) {

                RecyclerView recyclerView;
                List<String> data = null;
                switch (type) {
                    case SUGGESS:
                        data = suggessData;
                        break;
                    case GROUP:
                        data = groupData;
                        break;
                    case PEOPLE:
                        data = peopleData;
                        break;
                }
                recyclerView = contentView.findViewById(R.id.recyclerView);
                recyclerView.setLayoutManager(new MyLinearLayoutManager(getMyActivity()));
                DialogCommonAdapter adapter = new DialogCommonAdapter(data);
                recyclerView.setAdapter(adapter);
                adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                    @Override
                    public void onItemClick(BaseQuickAdapter baseQuickAdapter, View view, int position) {

                        switch (type) {
                            case SUGGESS:
                                // The row index is shifted up by one: row 0 gives 1 and row 2
                                // gives 3.
                                if (position == 0 || position == 1 || position == 2 || position == 3) {
                                    suggessPosition = position + 1;//恢复后台答应的数值
                                }
                                tvCheckSuggess.setText(suggessData.get(position));
                                break;
                            case GROUP:
                                // Picking a group clears the person: EQOF0127 is emptied, the
                                // label goes back to the placeholder and the new group's people
                                // are requested.
                                groupPosition = position;
                                peoplePosition = 0;
                                info.setEQOF0127("");
                                tvRepairGroup.setText(groupData.get(position));
                                tvRepairPeople.setText("点击选择");
                                getRepairPeopleOkHttp(groupInfos.get(position).getId());
                                break;
                            case PEOPLE:
                                // The row index is kept so that submit can look up the person's id
                                // in peopleInfos.
                                peoplePosition = position;
                                tvRepairPeople.setText(peopleData.get(position));
                                break;
                        }
                        dialog.cancel();
                    }
                });
            }
        });
        dialog.show();
    }

    private void showData() {
        Calendar c = Calendar.getInstance();
        int year = c.get(Calendar.YEAR);
        // Calendar.MONTH is zero-based, which is also what DatePickerDialog expects.
        int month = c.get(Calendar.MONTH);
        int day = c.get(Calendar.DATE);

        DatePickerDialog.OnDateSetListener listener = new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePicker view, int year, int month, int dayOfMonth) {
                // The month is shifted to one-based and both month and day get two digits; month
                // 2, day 5 gives year-03-05.
                String date = year + "-" + ((month + 1) < 10 ? ("0" + (month + 1)) : (month + 1)) + "-" +
                        (dayOfMonth < 10 ? "0" + dayOfMonth : dayOfMonth);
                tvPlanTime.setText(date);
            }
        };
        DatePickerDialog dialog = new DatePickerDialog(
                getMyActivity(), AlertDialog.THEME_HOLO_LIGHT,
                listener, year, month, day);//创建Dialog并设置样式主题
        dialog.show();
    }

    @Override
    protected void onSaveState(Bundle outState) {
        super.onSaveState(outState);
        // The bean is stored as Serializable, so RowsBean must implement Serializable.
        outState.putSerializable("FormInfo", info);
        outState.putBoolean("IsCan", isCan);
    }

    @Override
    protected void onRestoreState(Bundle savedInstanceState) {
        super.onRestoreState(savedInstanceState);
        // Puts back the bean and flag that the argument constructor would otherwise supply.
        info = (RepairFormInfo.RowsBean) savedInstanceState.getSerializable("FormInfo");
        isCan = savedInstanceState.getBoolean("IsCan");
    }

    /**
     * Filled by Gson from the group reply. id is sent as Id to load that group's people, and value
     * is the label shown.
     */
    public static class GroupInfo {
        private String id;
        private String value;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getValue() {
            return value;
        }

        public void setValue(String value) {
            this.value = value;
        }
    }

    /**
     * id becomes EQOF0127 as a string on submit and text is the label shown; group is not read
     * here.
     */
    public static class PeopleInfo implements Serializable {
        private int id;
        private String text;
        private String group;

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public String getText() {
            return text;
        }

        public void setText(String text) {
            this.text = text;
        }

        public String getGroup() {
            return group;
        }

        public void setGroup(String group) {
            this.group = group;
        }
    }
}
