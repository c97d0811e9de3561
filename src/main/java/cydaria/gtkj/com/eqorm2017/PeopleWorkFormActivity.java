/*
 * Shows staff work status as a list of people grouped by group name, with counts of idle and busy
 * staff in a header above the list. On creation it sets up the list, header and footer, then loads
 * everyone with an empty person and group filter. The search button and the group picker reload
 * through the same request and share the remembered group field. resultDoing regroups each reply
 * into group header rows holding person rows. Tapping a person's repair, maintenance or inspection
 * area fetches that person's orders of that kind and shows them in a popup, or shows a toast when
 * the matching counts are zero.
 */
package cydaria.gtkj.com.eqorm2017;

import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.blankj.utilcode.util.ColorUtils;
import com.blankj.utilcode.util.ConvertUtils;
import com.blankj.utilcode.util.StringUtils;
import com.blankj.utilcode.util.TimeUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.core.BasePopupView;

import cydaria.gtkj.com.R;
import cydaria.gtkj.com.adapter.PeopleWorkFormAdapter;
import cydaria.gtkj.com.application.BaseActivity;
import cydaria.gtkj.com.application.MyApplication;
import cydaria.gtkj.com.bean.ChoosePeopleInfo;
import cydaria.gtkj.com.bean.ComChooseInfo;
import cydaria.gtkj.com.bean.DeviceChooseBean;
import cydaria.gtkj.com.bean.EQRP01;
import cydaria.gtkj.com.bean.EQUP01;
import cydaria.gtkj.com.bean.PeopleWorkHeader;
import cydaria.gtkj.com.bean.Result;
import cydaria.gtkj.com.database.EQSI04;
import cydaria.gtkj.com.dialog.BottomListDialog;
import cydaria.gtkj.com.dialog.PeopleStatusDialog;
import cydaria.gtkj.com.utils.ClickUtil;
import cydaria.gtkj.com.utils.SoftInputUtils;
import cydaria.gtkj.com.view.ClearableEditText;
import cydaria.gtkj.com.view.MyLinearLayoutManager;
import cydaria.gtkj.com.webservice.OkhttpManager;

import java.io.IOException;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Request;

/**
 * Description：人员工作状态
 */
public class PeopleWorkFormActivity extends BaseActivity {

    @BindView(R.id.tv_time)
    TextView tvTime;
    @BindView(R.id.tv_group)
    TextView tvGroup;
    @BindView(R.id.ed_search)
    ClearableEditText edSearch;
    @BindView(R.id.btn_search)
    TextView btnSearch;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;

    /**
     * Created empty in init; resultDoing replaces its content after each person load.
     */
    private PeopleWorkFormAdapter adapter;
    /**
     * Group header rows built by resultDoing and handed to the adapter; cleared and rebuilt on
     * every load.
     */
    private List<MultiItemEntity> data = new ArrayList<>();
    /**
     * Distinct group names in first-seen order, used only while building data.
     */
    private List<String> title = new ArrayList<>();
    /**
     * Group filter picked in the group dialog; empty means no group was chosen, and the search
     * button sends it along with the search text.
     */
    private String group = "";

    /**
     * Count labels in the list header, found in addHeader and filled by resultDoing; they stay
     * null until addHeader runs.
     */
    TextView number1,number2;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_people_work_form);
        ButterKnife.bind(this);
        // init must run before listener, since listener attaches to the adapter that init creates;
        // the first load comes last so the header labels exist when the reply arrives.
        init();
        listener();
        // Initial load with no search text and no group chosen.
        getPersonOkHttp("", "");
    }

    private void init() {
        setBaseTitle(getString(R.string.f_ryzt));
        edSearch.setHint(getString(R.string.str_428));
        // Shows the time the screen opened after the label; later reloads do not refresh it.
        tvTime.setText(StringUtils.getString(R.string.str_1230) + "  " + TimeUtils.getNowString());

        recyclerView.setLayoutManager(new MyLinearLayoutManager(this));
        adapter = new PeopleWorkFormAdapter(new ArrayList<MultiItemEntity>());
        recyclerView.setAdapter(adapter);
        // Zero change duration makes changed rows redraw at once instead of cross-fading.
        recyclerView.getItemAnimator().setChangeDuration(0);
        // Keeps the header and footer visible while the empty or error view is shown.
        adapter.setHeaderFooterEmpty(true, true);
        addHeader();//加头部
    }

    private void listener() {
        //item子选项的点击事件
        adapter.setOnItemChildClickListener((adapter, view, position) -> {
            // Returns early when ClickUtil.isFastClick() is true, before any cast or request.
            if (ClickUtil.isFastClick()) {
                return;
            }
            // The cast requires the tapped row's item to be a ChoosePeopleInfo; a group header
            // item here would throw ClassCastException.
            ChoosePeopleInfo info = (ChoosePeopleInfo) PeopleWorkFormActivity.this.adapter.getData().get(position);
            switch (view.getId()) {
                case R.id.ll_repair://维修
                    // Repair orders are fetched only when the waiting or in-progress count is
                    // non-zero; for example, wait 0 and doing 2 sends the request, while both 0
                    // shows a toast instead.
                    if (info.getWait() == 0 && info.getDoing() == 0) {
                        ToastUtils.showShort(R.string.str_1231);
                    } else {
                        // The numeric id is sent as a string parameter.
                        getRepairOkHttp(info.getID() + "");
                    }
                    break;
                case R.id.ll_keep://维保
                    // Same check, using the maintenance waiting and in-progress counts.
                    if (info.getMaintainWait() == 0 && info.getMaintainDoing() == 0) {
                        ToastUtils.showShort(R.string.str_1231);
                    } else {
                        getKeepOkHttp(info.getID() + "");
                    }
                    break;
                case R.id.ll_inspect://巡检
                    // Inspection has a single count; zero shows the toast.
                    if (info.getPolling() == 0) {
                        ToastUtils.showShort(R.string.str_1231);
                    } else {
                        getInspectOkHttp(info.getID() + "");
                    }
                    break;
            }
        });
    }

    /**
     * 添加头部
     */
    private void addHeader() {
        View headerView = LayoutInflater.from(this).inflate(R.layout.layout_people_status_header, null);
        RelativeLayout llO = headerView.findViewById(R.id.ll_1);
        setLLBackColor(llO, Color.parseColor("#FDF8F1"));
        RelativeLayout llT = headerView.findViewById(R.id.ll_2);
        setLLBackColor(llT, Color.parseColor("#F4FAEA"));

        // Kept as fields so resultDoing can write the idle and busy counts without searching the
        // header again.
        number1 = headerView.findViewById(R.id.content1);
        number2 = headerView.findViewById(R.id.content2);

        adapter.addHeaderView(headerView);

        // Plain 10dp spacer at the end of the list in the text_bg1 color.
        View footView = new View(PeopleWorkFormActivity.this);
        footView.setBackgroundColor(ColorUtils.getColor(R.color.text_bg1));
        ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // Layout params take pixels, so dp2px converts the 10dp.
        params.height = ConvertUtils.dp2px(10);
        footView.setLayoutParams(params);
        adapter.addFooterView(footView);
    }

    /**
     * 给布局设置背景颜色
     * @param ll 布局
     * @param bgColor 颜色
     */
    private void setLLBackColor(RelativeLayout ll, int bgColor) {
        // The background must be a GradientDrawable (a shape drawable), or this cast throws
        // ClassCastException.
        GradientDrawable myGrad = (GradientDrawable) ll.getBackground();
        // mutate gives this view its own drawable state; without it, the color change could show
        // on every view that uses the same background resource.
        myGrad.mutate();
        myGrad.setColor(bgColor);
    }

    /**
     * 获取人员工作状态
     *
     * @param person 人名
     * @param group 组名
     */
    private void getPersonOkHttp(String person, String group) {
        // The loading indicator is shown here and hidden first in each callback branch, before any
        // parsing.
        isShowLoading(true);
        OkhttpManager.postAsyn(MyApplication.URL + "GetPersonWorkStatisticS", new OkhttpManager.StringCallback() {
            @Override
            public void onFailure(Request request, IOException e) {
                isShowLoading(false);
                // A failed request replaces the list area with the error layout; the header and
                // footer stay because of setHeaderFooterEmpty.
                adapter.setEmptyView(R.layout.layout_error_view, recyclerView);
            }

            @Override
            public void onResponse(String response) {
                try {
                    isShowLoading(false);
                    // TypeToken keeps the generic type so Gson fills Result with a
                    // PeopleStatusInfo.
                    Type type = new TypeToken<Result<PeopleStatusInfo>>() {
                    }.getType();
                    // An empty reply makes Gson return null, so result.isStatus() throws and the
                    // catch block handles it, as it does for malformed JSON.
                    Result<PeopleStatusInfo> result = new Gson().fromJson(response, type);
                    // When status is false, the server's error message is shown and the list is
                    // left as it was.
                    if (result.isStatus()) {
                        resultDoing(result.getResData());
                    } else {
                        ToastUtils.showShort(result.getErrorMsg());
                    }
                } catch (Exception e) {
                    // Any failure while parsing or building the list, including inside
                    // resultDoing, only shows the generic data error toast.
                    e.printStackTrace();
                    ToastUtils.showShort(R.string.data_exception);
                }
            }
        }, new OkhttpManager.Param("Person", person), new OkhttpManager.Param("Group", group),
                new OkhttpManager.Param("Type", "2"));
    }

    /**
     * Rebuilds the grouped list from a status reply; it relies on addHeader having set number1 and
     * number2.
     */
    private void resultDoing(PeopleStatusInfo info) {
        // The header shows the idle and doing counts through the same format string; wait is
        // parsed but not shown.
        number1.setText(StringUtils.getString(R.string.str_1198, info.getIdle()));
        number2.setText(StringUtils.getString(R.string.str_1198, info.getDoing()));

        // A missing PersonList is treated as empty, which builds no groups and leaves the empty
        // view showing.
        List<ChoosePeopleInfo> processList = info.getPersonList() == null ? new ArrayList<>() : info.getPersonList();

        // Both lists are cleared so a new search replaces the old rows rather than appending to
        // them.
        title.clear();
        data.clear();
        for (ChoosePeopleInfo info1 : processList) {
            // People with a null or empty group name are skipped here, so they never appear in the
            // list.
            if (TextUtils.isEmpty(info1.getEQPS2602())) {
                continue;
            }
            // Collects distinct group names in first-seen order. Example: A in g1, B in g2, C in
            // g1 and D with no group give title [g1, g2]; then g1 holds A and C, g2 holds B, and D
            // is dropped.
            if (!title.contains(info1.getEQPS2602())) {
                title.add(info1.getEQPS2602());
            }
        }
        // Each group name scans the whole person list once, so the cost grows with groups times
        // people.
        for (String s : title) {
            PeopleWorkHeader workHeader = new PeopleWorkHeader(s);
            for (ChoosePeopleInfo info2 : processList) {
                if (s.equals(info2.getEQPS2602())) {
                    workHeader.addSubItem(info2);
                }
            }
            data.add(workHeader);
        }

        // data becomes the adapter's new content, then every group is expanded so its people show
        // at once.
        adapter.setNewData(data);
        adapter.expandAll();
        // Replaces any error view that a failed load left behind; the empty layout appears only
        // when no groups were built.
        adapter.setEmptyView(R.layout.layout_empty_view, recyclerView);

    }

    /**
     * 获取组
     */
    private void getGroupOkHttp() {
        // Loads the group choices and opens a bottom list for picking one.
        isShowLoading(true);
        OkhttpManager.postAsyn(MyApplication.URL + "GetDeviceType", new OkhttpManager.StringCallback() {
            @Override
            public void onFailure(Request request, IOException e) {
                isShowLoading(false);
                ToastUtils.showShort(R.string.okhttp_fail);
            }

            @Override
            public void onResponse(String response) {
                try {
                    isShowLoading(false);
                    Type type = new TypeToken<Result<List<DeviceChooseBean>>>() {
                    }.getType();
                    Result<List<DeviceChooseBean>> result = new Gson().fromJson(response, type);
                    if (result.isStatus()) {
                        // A local list of choices, separate from the data field it shadows; only
                        // each bean's text is passed to the dialog.
                        List<DeviceChooseBean> data = result.getResData();
                        List<String> list = new ArrayList<>();
                        for (DeviceChooseBean bean : data) {
                            list.add(bean.getText());
                        }
                        BottomListDialog dialog = new BottomListDialog(PeopleWorkFormActivity.this, new BottomListDialog.OnClickListener() {
                            @Override
                            public void onClick(BasePopupView dialog, ComChooseInfo info) {
                                // Remembering the group lets a later press of the search button
                                // keep the same filter.
                                group = info.getName();
                                tvGroup.setText(info.getName());
                                // Reloads at once with the current search text and the picked
                                // group.
                                getPersonOkHttp(edSearch.getText().toString(), info.getName());
                                dialog.dismiss();
                            }

                            @Override
                            public void onCancel(BasePopupView dialog) {
                                // Cancel clears the group filter and reloads with the current
                                // search text only.
                                group = "";
                                tvGroup.setText("");
                                getPersonOkHttp(edSearch.getText().toString(), "");
                                dialog.dismiss();
                            }
                        });
                        dialog.setStringData(list);
                        // isDestroyOnDismiss makes each popup single-use, so a new dialog is built
                        // every time one opens.
                        new XPopup.Builder(PeopleWorkFormActivity.this)
                                .isDestroyOnDismiss(true)
                                .asCustom(dialog)
                                .show();
                    } else {
                        ToastUtils.showShort(result.getErrorMsg());
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    ToastUtils.showShort(R.string.data_exception);
                }
            }
        }, new OkhttpManager.Param("RequestType", "SectionGroup"));
    }

    /**
     * 获取该人员的维修单
     *
     * @param id 人id
     */
    private void getRepairOkHttp(String id) {
        // Same flow as the maintenance and inspection requests: show loading, post the person id,
        // and on success open a PeopleStatusDialog.
        isShowLoading(true);
        OkhttpManager.postAsyn(MyApplication.URL + "GetOrderByPerson", new OkhttpManager.StringCallback() {
            @Override
            public void onFailure(Request request, IOException e) {
                isShowLoading(false);
                ToastUtils.showShort(R.string.okhttp_fail);
            }

            @Override
            public void onResponse(String response) {
                try {
                    isShowLoading(false);
                    Type type = new TypeToken<Result<List<EQRP01>>>() {
                    }.getType();
                    Result<List<EQRP01>> result = new Gson().fromJson(response, type);
                    if (result.isStatus()) {
                        // Mode 1 pairs with setData and the repair order list; the maintenance and
                        // inspection requests use 2 with setKeepData and 3 with setInspectData.
                        PeopleStatusDialog dialog = new PeopleStatusDialog(PeopleWorkFormActivity.this, 1);
                        dialog.setData(result.getResData());
                        new XPopup.Builder(PeopleWorkFormActivity.this)
                                .isDestroyOnDismiss(true)
                                .asCustom(dialog)
                                .show();
                    } else {
                        ToastUtils.showShort(result.getErrorMsg());
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    ToastUtils.showShort(R.string.data_exception);
                }
            }
        }, new OkhttpManager.Param("id", id));
    }

    /**
     * 获取该人员的维保单
     *
     * @param id 人id
     */
    private void getKeepOkHttp(String id) {
        isShowLoading(true);
        OkhttpManager.postAsyn(MyApplication.URL + "GetMaintainOrderByPerson", new OkhttpManager.StringCallback() {
            @Override
            public void onFailure(Request request, IOException e) {
                isShowLoading(false);
                ToastUtils.showShort(R.string.okhttp_fail);
            }

            @Override
            public void onResponse(String response) {
                try {
                    isShowLoading(false);
                    Type type = new TypeToken<Result<List<EQUP01>>>() {
                    }.getType();
                    Result<List<EQUP01>> result = new Gson().fromJson(response, type);
                    if (result.isStatus()) {
                        // Mode 2 pairs with setKeepData for maintenance orders.
                        PeopleStatusDialog dialog = new PeopleStatusDialog(PeopleWorkFormActivity.this, 2);
                        dialog.setKeepData(result.getResData());
                        new XPopup.Builder(PeopleWorkFormActivity.this)
                                .isDestroyOnDismiss(true)
                                .asCustom(dialog)
                                .show();
                    } else {
                        ToastUtils.showShort(result.getErrorMsg());
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    ToastUtils.showShort(R.string.data_exception);
                }
            }
        }, new OkhttpManager.Param("id", id));
    }

    /**
     * 获取该人员的巡检单
     *
     * @param id 人id
     */
    private void getInspectOkHttp(String id) {
        isShowLoading(true);
        OkhttpManager.postAsyn(MyApplication.URL + "GetPollingByPerson", new OkhttpManager.StringCallback() {
            @Override
            public void onFailure(Request request, IOException e) {
                isShowLoading(false);
                ToastUtils.showShort(R.string.okhttp_fail);
            }

            @Override
            public void onResponse(String response) {
                try {
                    isShowLoading(false);
                    Type type = new TypeToken<Result<List<EQSI04>>>() {
                    }.getType();
                    Result<List<EQSI04>> result = new Gson().fromJson(response, type);
                    if (result.isStatus()) {
                        // Mode 3 pairs with setInspectData for inspection orders.
                        PeopleStatusDialog dialog = new PeopleStatusDialog(PeopleWorkFormActivity.this, 3);
                        dialog.setInspectData(result.getResData());
                        new XPopup.Builder(PeopleWorkFormActivity.this)
                                .isDestroyOnDismiss(true)
                                .asCustom(dialog)
                                .show();
                    } else {
                        ToastUtils.showShort(result.getErrorMsg());
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    ToastUtils.showShort(R.string.data_exception);
                }
            }
        }, new OkhttpManager.Param("id", id));
    }

    /**
     * Bound to both the search button and the group row; the switch picks the action by view id.
     */
    @OnClick({R.id.btn_search, R.id.ll_group})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_search:
                // Closes the soft keyboard, then searches with the typed text and the group kept
                // from the group dialog.
                SoftInputUtils.closeSoftInput(this);
                getPersonOkHttp(edSearch.getText().toString(), group);
                break;
            case R.id.ll_group:
                getGroupOkHttp();
                break;
        }
    }

    /**
     * Gson target for the status reply. Field names act as the JSON keys, so renaming one, such as
     * PersonList, stops that value from being filled.
     */
    public class PeopleStatusInfo {
        private int idle;
        private int wait;
        private int doing;
        private List<ChoosePeopleInfo> PersonList;

        public int getIdle() {
            return idle;
        }

        public void setIdle(int idle) {
            this.idle = idle;
        }

        public int getWait() {
            return wait;
        }

        public void setWait(int wait) {
            this.wait = wait;
        }

        public int getDoing() {
            return doing;
        }

        public void setDoing(int doing) {
            this.doing = doing;
        }

        public List<ChoosePeopleInfo> getPersonList() {
            return PersonList;
        }

        public void setPersonList(List<ChoosePeopleInfo> personList) {
            PersonList = personList;
        }
    }
}
