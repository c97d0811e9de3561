/*
 * Shows the list of people loaded from the server and lets the user filter it by user group,
 * department and repair group, delete a person, or open screens to add, edit or review people. The
 * chosen filters live in eqps0201, eqps0501 and eqps2603. Each change comes back through
 * onActivityResult, and getPeopleOkHttp then posts all three again and replaces the adapter data.
 * Filter options are fetched once by getConditionOkHttp and cached, so later taps go straight to
 * filterJump. onResume refreshes the pending-review badge, and experience accounts are blocked
 * from some actions and offered a logout to register.
 */
package cydaria.gtkj.com.eqorm2017;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.SpanUtils;
import com.blankj.utilcode.util.StringUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.chad.library.adapter.base.BaseViewHolder;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import cydaria.gtkj.com.R;
import cydaria.gtkj.com.application.BaseActivity;
import cydaria.gtkj.com.application.BaseViewAdapter;
import cydaria.gtkj.com.application.MyApplication;
import cydaria.gtkj.com.bean.ComChooseInfo;
import cydaria.gtkj.com.bean.ComChooseTreeInfo;
import cydaria.gtkj.com.bean.EQPS01;
import cydaria.gtkj.com.bean.EQPS05;
import cydaria.gtkj.com.bean.PeopleConditonInfo;
import cydaria.gtkj.com.bean.Result;
import cydaria.gtkj.com.dialog.TipsDialog;
import cydaria.gtkj.com.shareprefenceshelper.MySharedImport;
import cydaria.gtkj.com.utils.ClickUtil;
import cydaria.gtkj.com.utils.MyTextUtils;
import cydaria.gtkj.com.view.MyLinearLayoutManager;
import cydaria.gtkj.com.webservice.OkhttpManager;

import java.io.IOException;
import java.io.Serializable;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Request;

public class SetPeopleActivity extends BaseActivity {
    /**
     * Request codes for the pickers; REQUEST_USER and REQUEST_REPAIR are matched by requestCode in
     * onActivityResult, while the add, edit and review screens all use request code 1 and are told
     * apart only by their result code.
     */
    public static final int REQUEST_DEPART = 12;
    public static final int REQUEST_REPAIR = 13;
    public static final int REQUEST_USER = 11;
    @BindView(R.id.state)
    TextView state;
    @BindView(R.id.iv_down_state)
    ImageView ivDownState;
    @BindView(R.id.urgent)
    TextView urgent;
    @BindView(R.id.iv_down_urgent)
    ImageView ivDownUrgent;
    @BindView(R.id.all)
    TextView all;
    @BindView(R.id.iv_down_all)
    ImageView ivDownAll;
    @BindView(R.id.tv_add)
    TextView tvAdd;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.tv_number)
    TextView tvNumber;
    @BindView(R.id.iv_right_order)
    ImageView ivRightOrder;
    @BindView(R.id.iv_right_image)
    ImageView ivRightImage;
    //用户组
    private List<ComChooseInfo> userList = new ArrayList<>();
    //部门~
    private List<ComChooseTreeInfo> departData = new ArrayList<>();
    /**
     * Repair-group choices; entry 0 is the str_15 "all" item with ID 0 and an empty extra, and the
     * chosen entry's extra becomes eqps2603.
     */
    private List<ComChooseInfo> repairList = new ArrayList<>();
    //条件实体
    private PeopleConditonInfo conditonInfo;
    private SetPeopleAdapter adapter;
    /**
     * Selected user-group ID; 0 means no filter and is sent to the server as an empty string.
     */
    private int eqps0201;
    /**
     * Selected department ID as text; null until a department reply arrives, then "" when the
     * picker returns no department.
     */
    private String eqps0501;
    /**
     * Extra value of the chosen repair group, sent as the EQPS2601 parameter.
     */
    private String eqps2603;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_set_people);
        // Binding must happen before init, which already uses tvAdd and recyclerView.
        ButterKnife.bind(this);
        // init creates the adapter, so it must run before listener attaches to it.
        init();
        listener();
    }

    private void init() {
        setBaseTopbarVisibity(false);
        tvAdd.setText(getString(R.string.str_1109));
        recyclerView.setLayoutManager(new MyLinearLayoutManager(this));
        adapter = new SetPeopleAdapter(new ArrayList<>());
        recyclerView.setAdapter(adapter);
        // The first load runs with no filters set.
        getPeopleOkHttp();
    }


    private void listener() {
        // Only iv_del and iv_edit reach this listener, because convert registers just those two
        // child ids.
        adapter.setOnItemChildClickListener((adapter, view, position) -> {
            if (ClickUtil.isFastClick()) {
                return;
            }
            // An experience user may not delete or edit the row whose EQPS0101 equals their own
            // stored ID; both buttons are stopped here before the switch.
            if (MySharedImport.getIsExperience()) {
                if (MySharedImport.getID() == ((EQPS01) adapter.getData().get(position)).getEQPS0101()) {
                    //如果选择的是体验的~就提醒
                    experienceTipsDialog(getString(R.string.str_1110));
                    return;
                }
            }
            Intent intent;
            switch (view.getId()) {
                case R.id.iv_del:
                    // Message reads prompt, the quoted EQPS0112 value and a question mark in the
                    // normal colour, then the str_949 warning in red.
                    SpannableStringBuilder span = SpanUtils.with(null)
                            .append(StringUtils.getString(R.string.str_948))
                            .setForegroundColor(getResources().getColor(R.color.text_back))
                            .append("\"" + ((EQPS01) adapter.getData().get(position)).getEQPS0112() + "\"?")
                            .setForegroundColor(getResources().getColor(R.color.text_back))
                            .append(StringUtils.getString(R.string.str_949))
                            .setForegroundColor(getResources().getColor(R.color.red))
                            .create();
                    // The ID is read before the dialog opens, so the confirm callback uses it
                    // instead of indexing the adapter again later.
                    final int delId = ((EQPS01) adapter.getData().get(position)).getEQPS0101();
                    new AlertDialog.Builder(this)
                            .setTitle(getString(R.string.com_tips))
                            .setMessage(span)
                            .setNegativeButton(getString(R.string.com_cancel), null)
                            .setPositiveButton(getString(R.string.com_ok), (dialog, which) -> {
                                //网络请求删除
                                deleteOkHttp(delId);
                                dialog.dismiss();
                            })
                            .create()
                            .show();
                    break;
                case R.id.iv_edit:
                    intent = new Intent(this, AddPeopleActivity.class);
                    // The row bean travels as a Serializable extra; the list reloads only if the
                    // screen replies with data and a result code handled in onActivityResult.
                    intent.putExtra("PeopleInfo", (Serializable) adapter.getData().get(position));
                    startActivityForResult(intent, 1);
                    break;
            }
        });
    }

    @OnClick({R.id.iv_back, R.id.ll_state, R.id.ll_urgent, R.id.ll_all, R.id.ll_add, R.id.iv_right_order, R.id.iv_right_image})
    public void onViewClicked(View view) {
        if (ClickUtil.isFastClick()) {
            return;
        }
        Intent intent;
        switch (view.getId()) {
            case R.id.iv_right_image:
                //跳转分享
                onCodeClicked();
                break;
            case R.id.iv_back:
                finish();
                break;
            case R.id.ll_state:
                //状态
                getConditionOkHttp(StringUtils.getString(R.string.str_209));
                break;
            case R.id.ll_urgent:
                //组织机构
                getConditionOkHttp(StringUtils.getString(R.string.com_bmxz));
                break;
            case R.id.ll_all:
                //维修班组
                getConditionOkHttp(StringUtils.getString(R.string.f_wxbz));
                break;
            case R.id.ll_add:
                //添加
                intent = new Intent(this, AddPeopleActivity.class);
                startActivityForResult(intent, 1);
                break;
            case R.id.iv_right_order:
                //人员审核
                intent = new Intent(this, PeopleApplyListActivity.class);
                startActivityForResult(intent, 1);
                break;
        }
    }

    /**
     * Cancel keeps the trial session. Confirm posts LoginOut without waiting for or reading the
     * reply, clears stored user data, opens LoginActivity with JUMP_REGISTER set, and then calls
     * finishAllActivities.
     */
    private void experienceTipsDialog(String title) {
        TipsDialog.Builder(this)
                .setTitle(getString(R.string.com_tips))
                .setMessage(title)
                .setOnCancelClickListener(getString(R.string.com_jxty), (dialog, which) -> {
                    dialog.dismiss();
                })
                .setOnConfirmClickListener(getString(R.string.com_ljzc), (dialog, which) -> {
                    //用户退出登录
                    OkhttpManager.postAsyn(MyApplication.URL + "LoginOut", new OkhttpManager.StringCallback() {
                        @Override
                        public void onFailure(Request request, IOException e) {
                        }

                        @Override
                        public void onResponse(String response) {
                        }
                    });
                    //清空个人信息
                    MySharedImport.clearUserData();
                    Intent intent = new Intent(this, LoginActivity.class);
                    intent.putExtra("JUMP_REGISTER", true);
                    startActivity(intent);
                    dialog.dismiss();
                    ActivityUtils.finishAllActivities();
                }).build().showDialog();
    }


    /**
     * Experience users get the logout prompt instead of the share card screen.
     */
    public void onCodeClicked() {
        //如果是体验用户点击分享
        if (MySharedImport.getIsExperience()) {
            experienceTipsDialog(getString(R.string.setting_tips_6));
        } else {
            //跳转二维码
            Intent intent = new Intent(this, ShareCardActivity.class);
            startActivity(intent);
        }
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A reply without an Intent changes no filter and triggers no reload.
        if (data == null) {
            return;
        }
        // CommonChooseActivity's result code is the shared reply from the list pickers;
        // requestCode then tells which filter was picked. Both handled cases reset the label to the
        // filter title when the generic first entry (str_15) comes back, so that entry means "no
        // filter".
        if (resultCode == CommonChooseActivity.ResultCode) {
            ComChooseInfo dataInfo;
            switch (requestCode) {
                case REQUEST_REPAIR:
                    //维修班组
                    dataInfo = (ComChooseInfo) data.getSerializableExtra("ChooseData");
                    //设置显示
                    all.setText(StringUtils.getString(R.string.str_15).equals(dataInfo.getName()) ? StringUtils.getString(R.string.f_wxbz) : dataInfo.getName());
                    eqps2603 = dataInfo.getExtra();
                    break;
                case REQUEST_USER:
                    //状态
                    dataInfo = (ComChooseInfo) data.getSerializableExtra("ChooseData");
                    //设置显示
                    state.setText(StringUtils.getString(R.string.str_15).equals(dataInfo.getName()) ? StringUtils.getString(R.string.str_209) : dataInfo.getName());
                    // The "all" entry carries ID 0, which getPeopleOkHttp turns into an empty
                    // parameter.
                    eqps0201 = dataInfo.getID();
                    break;
            }
            // The list reloads for every CommonChooseActivity reply, including request codes not
            // matched above.
            getPeopleOkHttp();
        } else if (resultCode == 66) {
            getPeopleOkHttp();
        } else if (resultCode == DepartChooseActivity.ResultCode) {
            EQPS05 departInfo = (EQPS05) data.getSerializableExtra("Depart_Info");
            //设置显示
            urgent.setText(departInfo == null ? StringUtils.getString(R.string.f_gxbm) : MyTextUtils.getValue(departInfo.getEQPS0502()));
            eqps0501 = departInfo != null ? departInfo.getEQPS0501() + "" : "";
            getPeopleOkHttp();

        }
    }

    /**
     * Each row shows the person's EQPS0102 value and exposes the delete and edit buttons to the
     * activity's child click listener.
     */
    public class SetPeopleAdapter extends BaseViewAdapter<EQPS01, BaseViewHolder> {
        public SetPeopleAdapter(List<EQPS01> data) {
            super(R.layout.item_set_device_type, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, EQPS01 item) {
            helper.setText(R.id.name,item.getEQPS0102());
            helper.addOnClickListener(R.id.iv_del)
                    .addOnClickListener(R.id.iv_edit);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every return to the foreground, so the badge also updates after the review list
        // closes.
        getNumberOkHttp();
    }


    //  ------------------------------------network--------------------------------------------

    private void getConditionOkHttp(final String title) {
        //判断是否有加载好的数据了！
        if (conditonInfo != null) {
            filterJump(title);
            return;
        }
        // The loading indicator is cleared in both callbacks, and in the success path before any
        // parsing that might throw.
        isShowLoading(true);
        OkhttpManager.postAsyn(MyApplication.URL + "GetPersonCondition", new OkhttpManager.StringCallback() {
            @Override
            public void onFailure(Request request, IOException e) {
                isShowLoading(false);
                ToastUtils.showShort(R.string.okhttp_fail);
            }

            @Override
            public void onResponse(String response) {
                try {
                    isShowLoading(false);
                    Type type = new TypeToken<Result<PeopleConditonInfo>>() {
                    }.getType();
                    Result<PeopleConditonInfo> result = new Gson().fromJson(response, type);
                    if (result.isStatus()) {
                        // A null resData still leaves conditonInfo set to an empty object, so
                        // later taps skip the request.
                        conditonInfo = result.getResData() == null ? new PeopleConditonInfo() : result.getResData();
                        // Missing lists are treated as empty, and the loops below then add
                        // nothing.
                        List<PeopleConditonInfo.UserGroupBean> userGroup = conditonInfo.getUserGroup() == null ? new ArrayList<>() : conditonInfo.getUserGroup();
                        List<EQPS05> depart = conditonInfo.getDepart() == null ? new ArrayList<>() : conditonInfo.getDepart();
                        List<PeopleConditonInfo.GroupBean> group = conditonInfo.getGroup() == null ? new ArrayList<>() : conditonInfo.getGroup();
                        //----------加载数据------------
                        userList.clear();
                        // User-group entry 0 is the "all" option with ID 0.
                        userList.add(new ComChooseInfo(0, StringUtils.getString(R.string.str_15)));
                        for (PeopleConditonInfo.UserGroupBean userGroupBean : userGroup) {
                            userList.add(new ComChooseInfo(userGroupBean.getEQPS0201(), userGroupBean.getEQPS0202()));
                        }
                        // Department entries get no "all" item; DepartChooseActivity is sent only
                        // its title.
                        departData.clear();
                        for (EQPS05 departBean : depart) {
                            departData.add(new ComChooseTreeInfo(departBean.getEQPS0501(), departBean.getEQPS0504(), departBean.getEQPS0502()));
                        }
                        repairList.clear();
                        repairList.add(new ComChooseInfo(0, StringUtils.getString(R.string.str_15), ""));
                        for (PeopleConditonInfo.GroupBean groupBean : group) {
                            //添加数据进去
                            repairList.add(new ComChooseInfo(groupBean.getEQPS2601(), groupBean.getEQPS2602(), groupBean.getEQPS2603()));
                        }
                        //需要新调用跳转的
                        filterJump(title);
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

    /**
     * 过滤跳转
     *
     * @param title 类型
     */
    private void filterJump(String title) {
        Intent intent = new Intent();
        // Titles are compared by string equality with the same resources used in onViewClicked, so
        // a title matching none of them starts nothing.
        if (title.equals(StringUtils.getString(R.string.str_209))) {
            //人员状态
            intent.setClass(this, CommonChooseActivity.class);
            intent.putExtra("Title", title);
            intent.putExtra("DataList", (Serializable) userList);
            // The request codes must match the requestCode cases in onActivityResult.
            // REQUEST_DEPART is handled through its resultCode rather than its requestCode.
            startActivityForResult(intent, REQUEST_USER);
        } else if (title.equals(StringUtils.getString(R.string.com_bmxz))) {
            //组织机构
            intent.setClass(this, DepartChooseActivity.class);
            intent.putExtra("TITLE", title);
            startActivityForResult(intent, REQUEST_DEPART);
        } else if (title.equals(StringUtils.getString(R.string.f_wxbz))) {
            //维修班组
            intent.setClass(this, CommonChooseActivity.class);
            intent.putExtra("Title", title);
            intent.putExtra("DataList", (Serializable) repairList);
            startActivityForResult(intent, REQUEST_REPAIR);
        }

    }

    /**
     * Sends the three filters on every call: eqps0201 of 0 becomes "", eqps0501 is passed as it
     * stands, and eqps2603 goes through MyTextUtils.getValue as EQPS2601.
     */
    private void getPeopleOkHttp() {
        isShowLoading(true);
        OkhttpManager.postAsyn(MyApplication.URL + "GetAllPerson", new OkhttpManager.StringCallback() {
            @Override
            public void onFailure(Request request, IOException e) {
                isShowLoading(false);
                // On failure the list is emptied and replaced by an error view whose tap calls
                // this method again.
                adapter.getData().clear();
                adapter.notifyDataSetChanged();
                //错误回调
                adapter.setErrorView(recyclerView, new BaseViewAdapter.ErrorCallback() {
                    @Override
                    public void onErrorClick(View view) {
                        getPeopleOkHttp();
                    }
                });
            }

            @Override
            public void onResponse(String response) {
                try {
                    isShowLoading(false);
                    Type type = new TypeToken<Result<List<EQPS01>>>() {
                    }.getType();
                    Result<List<EQPS01>> result = new Gson().fromJson(response, type);
                    if (result.isStatus()) {
                        // The server result replaces the adapter data, and the empty layout is set
                        // only when that result holds no rows.
                        adapter.setNewData(result.getResData());
                        if (adapter.getData().size() == 0) {
                            adapter.setEmptyView(R.layout.layout_empty_view, recyclerView);
                        }
                    } else {
                        ToastUtils.showShort(result.getErrorMsg());
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    ToastUtils.showShort(R.string.data_exception);
                }
            }
        }, new OkhttpManager.Param("EQPS0201", eqps0201 != 0 ? eqps0201 + "" : ""),
                new OkhttpManager.Param("EQPS0501", eqps0501),
                new OkhttpManager.Param("EQPS2601", MyTextUtils.getValue(eqps2603)));
    }


    /**
     * Deletes by EQPS0101 and reloads the list with the current filters on success.
     */
    private void deleteOkHttp(int id) {
        isShowLoading(true);
        OkhttpManager.postAsyn(MyApplication.URL + "DeletePerson", new OkhttpManager.StringCallback() {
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
                        // The server message is shown, or str_1111 when getValue falls back to its
                        // default.
                        ToastUtils.showShort(MyTextUtils.getValue(result.getMsg(), getString(R.string.str_1111)));
                        getPeopleOkHttp();
                    } else {
                        ToastUtils.showShort(MyTextUtils.getValue(result.getErrorMsg(), getString(R.string.str_1112)));
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    ToastUtils.showShort(R.string.data_exception);
                }
            }
        }, new OkhttpManager.Param("EQPS0101", "" + id));
    }

    /**
     * Runs without the loading indicator, and its network and parse failures are silent.
     */
    private void getNumberOkHttp() {
        OkhttpManager.postAsyn(MyApplication.URL + "GetReviewUserNum", new OkhttpManager.StringCallback() {
            @Override
            public void onResponse(String response) {
                try {
                    Type type = new TypeToken<Result<Integer>>() {
                    }.getType();
                    Result<Integer> result = new Gson().fromJson(response, type);
                    if (result.isStatus()) {
                        Integer resData = result.getResData();
                        // A null or zero count hides the badge and resets its text to "0".
                        if (resData == null || resData == 0) {
                            tvNumber.setVisibility(View.GONE);
                            tvNumber.setText("0");
                        } else {
                            tvNumber.setVisibility(View.VISIBLE);
                            //0-99 100以上显示~99+
                            tvNumber.setText(resData < 100 ? resData + "" : "99+");

                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(Request request, IOException e) {

            }
        });
    }
}
