/*
 * Edits the home-screen layout. Each parent HomeSetInfo from the local database becomes a group
 * with its children, and groups move up or down with iv_up and iv_down. Saving turns the current
 * order and the children marked shown into two comma-separated ID strings and posts them. The post
 * is for the current user or, when the screen is opened with IsMultiple, for people picked through
 * HomeChoosePeopleActivity. When the change affects the current user, saveLocalSet writes the new
 * order and visibility to the database before returning result code 66. DaoUtils.init must run
 * before init queries the database.
 */
package cydaria.gtkj.com.eqorm2017;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.blankj.utilcode.util.StringUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import cydaria.gtkj.com.R;
import cydaria.gtkj.com.adapter.HomeSetAdapter;
import cydaria.gtkj.com.application.BaseActivity;
import cydaria.gtkj.com.application.MyApplication;
import cydaria.gtkj.com.bean.ComChooseInfo;
import cydaria.gtkj.com.bean.Result;
import cydaria.gtkj.com.database.DaoUtils;
import cydaria.gtkj.com.database.HomeSetInfo;
import cydaria.gtkj.com.shareprefenceshelper.MySharedImport;
import cydaria.gtkj.com.utils.ChangeUtils;
import cydaria.gtkj.com.utils.MyTextUtils;
import cydaria.gtkj.com.view.MyLinearLayoutManager;
import cydaria.gtkj.com.webservice.OkhttpManager;

import java.io.IOException;
import java.io.Serializable;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import okhttp3.Request;

public class HomeSetActivity extends BaseActivity {


    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.tv_number)
    TextView tvNumber;
    @BindView(R.id.rl_choose)
    RelativeLayout rlChoose;

    /**
     * Set once from the IsMultiple extra; it decides whether the chooser is visible and which
     * endpoint save uses.
     */
    private boolean isMultiple;//是否为多人批量设置
    private HomeSetAdapter adapter;
    /**
     * People picked for batch mode. Each picker result replaces it as a whole, and it is handed to
     * the picker so the current choice can be shown there.
     */
    private List<ComChooseInfo> chooseData = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_home_set);
        ButterKnife.bind(this);
        DaoUtils.init(this);

        init();
        listener();

    }

    private void init() {
        setWhiteTopbar();
        setBaseTitle(getString(R.string.str_1196));

        isMultiple = getIntent().getBooleanExtra("IsMultiple", false);
        rlChoose.setVisibility(isMultiple ? View.VISIBLE : View.GONE);
        getLineTopbar().setVisibility(isMultiple ? View.VISIBLE : View.GONE);

        List<SetBean> beans = new ArrayList<>();
        // One SetBean per parent, holding its children as returned by queryChildesByPID with true;
        // the order here is the starting group order.
        List<HomeSetInfo> setInfos = DaoUtils.getHomeSetInstance().queryParent();
        for (HomeSetInfo info : setInfos) {
            List<HomeSetInfo> clidInfos = DaoUtils.getHomeSetInstance().queryChildesByPID(info.getID(), true);
            beans.add(new SetBean(info, clidInfos));
        }

        recyclerView.setLayoutManager(new MyLinearLayoutManager(this));
        adapter = new HomeSetAdapter(beans);
        recyclerView.setAdapter(adapter);
    }

    private void listener() {

        adapter.setOnItemChildClickListener((adapter, view, position) -> {
            switch (view.getId()) {
                case R.id.iv_up:
                    // Requires position of at least 1 here, and position + 1 below the size for
                    // iv_down; otherwise Collections.swap throws IndexOutOfBoundsException. After
                    // the move, both affected rows are also refreshed with a payload so their
                    // bound content updates.
                    Collections.swap(this.adapter.getData(), position - 1, position);
                    this.adapter.notifyItemMoved(position - 1, position);
                    this.adapter.notifyItemChanged(position, "");
                    this.adapter.notifyItemChanged(position - 1, "");
                    break;
                case R.id.iv_down:
                    Collections.swap(this.adapter.getData(), position, position + 1);
                    this.adapter.notifyItemMoved(position, position + 1);
                    this.adapter.notifyItemChanged(position, "");
                    this.adapter.notifyItemChanged(position + 1, "");
                    break;
            }
        });

    }

    @OnClick({R.id.btn_save, R.id.rl_choose})
    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.rl_choose:
                //跳转选择人界面
                Intent chooseIntent = new Intent(this, HomeChoosePeopleActivity.class);
                chooseIntent.putExtra("DataList", (Serializable) chooseData);
                startActivityForResult(chooseIntent, 1);
                break;
            case R.id.btn_save:
                // Example: groups with title IDs 4 and 2 whose shown children are 7 and 9 give
                // groupOrder "4,2" and subscript "7,9", once the trailing comma is cut below.
                // Children from all groups go into one string, in group order.
                StringBuilder groupOrder = new StringBuilder();
                StringBuilder subscript = new StringBuilder();
                for (int i = 0; i < adapter.getData().size(); i++) {
                    groupOrder.append(adapter.getData().get(i).getTitleInfo().getID()).append(",");
                    for (HomeSetInfo info : adapter.getData().get(i).getChildInfos()) {
                        if (info.getShow()) {
                            subscript.append(info.getID()).append(",");
                        }
                    }
                }
                // The length checks keep deleteCharAt from running on an empty builder when there
                // are no groups or no shown children.
                if (groupOrder.length() > 0) {
                    groupOrder.deleteCharAt(groupOrder.length() - 1);
                }
                if (subscript.length() > 0) {
                    subscript.deleteCharAt(subscript.length() - 1);
                }

                if (isMultiple) {
                    // A batch save with nobody picked stops here with a toast and sends nothing.
                    if (chooseData.isEmpty()) {
                        ToastUtils.showShort(R.string.str_1197);
                        return;
                    }
                    List<String> chooseId = ChangeUtils.getFieldStrList(chooseData, "ID");
                    String userIds = MyTextUtils.getCommaStr(chooseId);
                    // IDs are compared as strings, so the current user's ID is turned into text
                    // first; if it is among them, saveLocalSet later refreshes this device.
                    boolean isChangeMe = chooseId.contains("" + MySharedImport.getID());
                    postMultiSetOkHttp(groupOrder.toString(), subscript.toString(), userIds, isChangeMe);
                } else {
                    postSetOkHttp(groupOrder.toString(), subscript.toString());
                }
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (data == null) return;
        switch (requestCode) {
            case 1:
                // Only the picker's result code replaces the selection; data must carry
                // "ChooseData".
                if (resultCode == HomeChoosePeopleActivity.ResultCode) {
                    // The picker's list replaces the old selection entirely, and the counter text
                    // shows its size.
                    chooseData = (List<ComChooseInfo>) data.getSerializableExtra("ChooseData");
                    tvNumber.setText(StringUtils.getString(R.string.str_1198, chooseData.size()));
                }
                break;
        }
    }

    /**
     * Group row model holding a parent entry and its children. Both are copies made by a Gson
     * round trip, so edits in the list do not touch the objects the DAO returned until
     * saveLocalSet writes them back. A null argument stays null.
     */
    public class SetBean {
        private HomeSetInfo titleInfo;
        private List<HomeSetInfo> childInfos;

        public SetBean(HomeSetInfo titleInfo, List<HomeSetInfo> childInfos) {
            this.titleInfo = titleInfo == null ? titleInfo : new Gson().fromJson(new Gson().toJson(titleInfo), HomeSetInfo.class);
            this.childInfos = childInfos == null ? childInfos : new Gson().fromJson(new Gson().toJson(childInfos), new TypeToken<List<HomeSetInfo>>() {
            }.getType());
        }

        public HomeSetInfo getTitleInfo() {
            return titleInfo;
        }

        public void setTitleInfo(HomeSetInfo titleInfo) {
            this.titleInfo = titleInfo;
        }

        public List<HomeSetInfo> getChildInfos() {
            return childInfos;
        }

        public void setChildInfos(List<HomeSetInfo> childInfos) {
            this.childInfos = childInfos;
        }
    }

    /**
     * Batch upload, where userIds is the comma-joined list of picked IDs. On success, isChangeMe
     * chooses between refreshing local settings, which also finishes, and finishing directly with
     * 66.
     */
    private void postMultiSetOkHttp(String GroupOrder, String Subscript, String UserIds, boolean isChangeMe) {
        isShowLoading(true);
        OkhttpManager.postAsyn(MyApplication.URL + "BatchUploadSubscriptSetting", new OkhttpManager.StringCallback() {
            @Override
            public void onFailure(Request request, IOException e) {
                isShowLoading(false);
                ToastUtils.showShort(R.string.okhttp_fail);
            }

            @Override
            public void onResponse(String response) {
                try {
                    isShowLoading(false);
                    Type type = new TypeToken<Result<Object>>() {
                    }.getType();
                    // A parse failure or null result lands in the catch below, which shows
                    // data_exception instead of crashing.
                    Result result = new Gson().fromJson(response, type);
                    if (result.isStatus()) {

                        if (isChangeMe) {
                            //修改的是自己的界面，需要刷新
                            saveLocalSet();
                        } else {
                            ToastUtils.showShort(R.string.str_1199);
                            setResult(66, new Intent());
                            finish();
                        }
                    } else {
                        ToastUtils.showShort(result.getErrorMsg());
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    ToastUtils.showShort(R.string.data_exception);
                }
            }
        }, new OkhttpManager.Param("Subscripts", Subscript), new OkhttpManager.Param("groupOrder", GroupOrder), new OkhttpManager.Param("userIds", UserIds));
    }

    /**
     * Single-user upload; on success the local database is updated to match.
     */
    private void postSetOkHttp(String GroupOrder, String Subscript) {
        isShowLoading(true);
        OkhttpManager.postAsyn(MyApplication.URL + "UploadSubscriptSetting", new OkhttpManager.StringCallback() {
            @Override
            public void onFailure(Request request, IOException e) {
                isShowLoading(false);
                ToastUtils.showShort(R.string.okhttp_fail);
            }

            @Override
            public void onResponse(String response) {
                try {
                    isShowLoading(false);
                    Type type = new TypeToken<Result<Object>>() {
                    }.getType();
                    Result result = new Gson().fromJson(response, type);
                    if (result.isStatus()) {
                        //本地刷新
                        saveLocalSet();
                    } else {
                        ToastUtils.showShort(result.getErrorMsg());
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    ToastUtils.showShort(R.string.data_exception);
                }
            }
        }, new OkhttpManager.Param("Subscripts", Subscript), new OkhttpManager.Param("groupOrder", GroupOrder));
    }

    /**
     * Runs over the groups in displayed order. Each parent's level becomes its index, 0 for the
     * top group, and the parent is marked shown only if at least one child has both getShow and
     * getManageShow true. For example, children (show true, manage false) and (show true, manage
     * true) give isShow true. Children are written before the parent.
     */
    private void saveLocalSet() {
        for (int index = 0; index < adapter.getData().size(); index++) {
            HomeSetInfo titleInfo = adapter.getData().get(index).getTitleInfo();
            List<HomeSetInfo> childs = adapter.getData().get(index).getChildInfos();

            boolean isShow = false;
            for (HomeSetInfo child : childs) {
                if (child.getShow() && child.getManageShow()) {//有数据显示
                    isShow = true;
                    break;
                }
            }
            titleInfo.setLevel(index);
            titleInfo.setShow(isShow);
            DaoUtils.getHomeSetInstance().updateMultObject(childs, HomeSetInfo.class);
            DaoUtils.getHomeSetInstance().updateObject(titleInfo);
        }

        ToastUtils.showShort(getString(R.string.str_1199));
        // Result code 66 is what HomeFunctionManageActivity checks for and passes on.
        setResult(66, new Intent());
        finish();
    }
}
