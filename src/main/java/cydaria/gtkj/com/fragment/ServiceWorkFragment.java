/*
 * Shows the people booked on one repair form as an editable list and keeps that list as the data
 * the host screen reads and checks. newInstance puts the form (EQRP01) and a head flag into the
 * arguments, onCreateView reads them back, and onActivityCreated builds the adapter and loads the
 * rows from GetRepairPerson. After that the adapter's list is the shared state. Picker results add
 * rows, WorkDetailsActivity results replace them, and deletes remove them, either locally or after
 * DeleteRepairWork succeeds. The host then reads the rows back through getPersonJson,
 * getPersonData, isEmpty, haveOverTime, haveEmptyTime and refreshData.
 */
package cydaria.gtkj.com.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.blankj.utilcode.util.ToastUtils;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import cydaria.gtkj.com.R;
import cydaria.gtkj.com.adapter.ServiceWorkAdapter;
import cydaria.gtkj.com.application.BaseFragment;
import cydaria.gtkj.com.application.MyApplication;
import cydaria.gtkj.com.bean.EQPS25;
import cydaria.gtkj.com.bean.EQRP01;
import cydaria.gtkj.com.bean.IdInfo;
import cydaria.gtkj.com.bean.Result;
import cydaria.gtkj.com.dialog.TipsDialog;
import cydaria.gtkj.com.eqorm2017.ChoosePersonActivity;
import cydaria.gtkj.com.eqorm2017.ServiceFromInfoActivity;
import cydaria.gtkj.com.eqorm2017.WorkDetailsActivity;
import cydaria.gtkj.com.shareprefenceshelper.MySharedImport;
import cydaria.gtkj.com.utils.ClickUtil;
import cydaria.gtkj.com.utils.DateUtils;
import cydaria.gtkj.com.utils.MathUtils;
import cydaria.gtkj.com.view.MyLinearLayoutManager;
import cydaria.gtkj.com.webservice.OkhttpManager;

import java.io.IOException;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import okhttp3.Request;

public class ServiceWorkFragment extends BaseFragment {
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.rl_head)
    LinearLayout rlHead;
    @BindView(R.id.tv_add)
    TextView tvAdd;

    /**
     * Created in init; every later method reads its getData() list, so none of them may run before
     * onActivityCreated.
     */
    private ServiceWorkAdapter adapter;
    private EQRP01 info;
    /**
     * When true, the header row is shown, the signed-in person's row is moved to the top and rows
     * can be opened for editing; when false, the ll_edit tap is ignored.
     */
    private boolean isShowHead = false;

    /**
     * Both values go into the arguments under the same keys that onCreateView and onSaveState use,
     * so they survive the fragment being recreated.
     */
    public static ServiceWorkFragment newInstance(EQRP01 info, boolean isShowHead) {
        ServiceWorkFragment fragment = new ServiceWorkFragment();
        Bundle bundle = new Bundle();
        bundle.putSerializable("FormInfo", info);
        bundle.putBoolean("IsShowHead", isShowHead);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_service_work, container, false);
        ButterKnife.bind(this, view);
        Bundle bundle = getArguments();
        // Expects the arguments set by newInstance; a fragment built any other way has no bundle
        // to read.
        info = (EQRP01) bundle.getSerializable("FormInfo");
        isShowHead = bundle.getBoolean("IsShowHead");
        return view;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // init must run before listener, because listener attaches to the adapter that init
        // creates.
        init();
        listener();
    }

    private void init() {
        tvAdd.setText(getString(R.string.str_518));
        recyclerView.setLayoutManager(new MyLinearLayoutManager(getMyActivity()));
        // Starts empty; getPeopleDataOkHttp fills it once the request returns.
        adapter = new ServiceWorkAdapter(new ArrayList<>(), isShowHead, false);
        recyclerView.setAdapter(adapter);

        getPeopleDataOkHttp();
    }

    private void listener() {
        adapter.setOnItemChildClickListener((adapter, view, position) -> {
            // Repeated fast taps are dropped so one tap cannot start two deletes or open two
            // editors.
            if (ClickUtil.isFastClick()) return;
            switch (view.getId()) {
                case R.id.iv_del:
                    int peopleId = this.adapter.getData().get(position).getEQPS2501();
                    // A zero id marks a row with no server record, such as one added from the
                    // person picker, so it is just removed from the list; any other id goes to
                    // deletePeopleOkHttp, which removes the row only after the server confirms.
                    if (peopleId == 0) {
                        this.adapter.getData().remove(position);
                        this.adapter.notifyDataSetChanged();
                    } else {
                        deletePeopleOkHttp(peopleId + "", position);
                    }
                    break;

                case R.id.ll_edit:
                    if (!isShowHead) return;
                    // Requires the host to be ServiceFromInfoActivity with a
                    // ServiceSuggessFragment at index 1 of its fragment list, because the editor
                    // needs that fragment's use time and start and end times.
                    ServiceSuggessFragment fragment = (ServiceSuggessFragment) ((ServiceFromInfoActivity) getMyActivity()).getFragList().get(1);
                    int useTime = fragment.getUseTime();

                    EQPS25 eqps = this.adapter.getData().get(position);
                    Intent intent = new Intent(getMyActivity(), WorkDetailsActivity.class);
                    intent.putExtra("WorkInfo", eqps);
                    //申请使用时间
                    intent.putExtra("FORM_USE_TIME", useTime);
                    intent.putExtra("StartTime", fragment.getStartTime());
                    intent.putExtra("EndTime", fragment.getEndTime());
                    intent.putExtra("DEVICE_CODE", info.getEQRP01_EQEQ0103());
                    intent.putExtra("MAP_DEVICE_ID", info.getEQRP01_EQPS0701());
                    intent.putExtra("MAP_DEVICE_NAME", info.getEQRP01_EQPS0702());
                    // Request code 1 is shared with the add flow below; onActivityResult tells the
                    // two apart only by the returned result code.
                    startActivityForResult(intent, 1);
                    break;
            }
        });
    }

    @OnClick(R.id.ll_add)
    public void onViewClicked(View view) {
        if (ClickUtil.isFastClick()) return;
        switch (view.getId()) {
            case R.id.ll_add:
                Intent intent = new Intent(getMyActivity(), ChoosePersonActivity.class);
                intent.putExtra("Choose_Type", 1);
                // The picker receives the form's EQRP0128 as "Group" and is told not to check
                // whether people can log in.
                intent.putExtra("Group", info.getEQRP0128());
                intent.putExtra("NeedCheckCanLogin", false);
                startActivityForResult(intent, 1);
                break;
            default:
                break;
        }
    }

    /**
     * Posts RepairId and Type "1". On network failure it installs an error view whose click calls
     * this method again, so the user can retry indefinitely.
     */
    private void getPeopleDataOkHttp() {
        //请求数据
        String url = MyApplication.URL + "GetRepairPerson";
        OkhttpManager.postAsyn(url, new OkhttpManager.StringCallback() {
            @Override
            public void onFailure(Request request, IOException e) {
                adapter.setErrorView(recyclerView, v -> getPeopleDataOkHttp());
            }

            @Override
            public void onResponse(String json) {
                try {
                    // The header's visibility is set only once a response arrives, so it stays in
                    // its layout default while loading.
                    rlHead.setVisibility(isShowHead ? View.VISIBLE : View.GONE);
                    // The list is cleared before parsing, so a status failure or exception leaves
                    // an empty list behind the message view.
                    adapter.getData().clear();
                    Type type = new TypeToken<Result<List<EQPS25>>>() {
                    }.getType();
                    Result<List<EQPS25>> result = new Gson().fromJson(json, type);
                    if (result.isStatus()) {
                        // A null payload becomes an empty list, so the normal empty view appears
                        // instead of an exception.
                        List<EQPS25> data = result.getResData() == null ? new ArrayList<>() : result.getResData();
                        if (isShowHead) {
                            // Moves the signed-in user's row (EQPS25_EQPS2301 equal to
                            // MySharedImport.getID()) to the top by swapping, not shifting: for
                            // [A, B, C] with the match at index 2 the result is [C, B, A]. Only
                            // the first match moves.
                            for (int i = 0; i < data.size(); i++) {
                                if (MySharedImport.getID() == data.get(i).getEQPS25_EQPS2301()) {
                                    Collections.swap(data, 0, i);
                                    break;
                                }
                            }
                        }
                        adapter.setNewData(data);
                        adapter.setEmptyView(R.layout.layout_empty_view, recyclerView);
                    } else {
                        // When the server reports failure, its error message replaces the empty
                        // view's text and the image is hidden.
                        View emptyView = LayoutInflater.from(recyclerView.getContext()).inflate(R.layout.layout_empty_view, recyclerView, false);
                        ImageView iv_empty = emptyView.findViewById(R.id.iv_empty);
                        TextView tv_empty = emptyView.findViewById(R.id.tv_empty);
                        iv_empty.setVisibility(View.GONE);
                        tv_empty.setText(result.getErrorMsg());
                        adapter.setEmptyView(emptyView);
                    }
                } catch (Exception e) {
                    // Any parse or view error falls back to the generic data_exception message in
                    // the same empty view.
                    e.printStackTrace();
                    View emptyView = LayoutInflater.from(recyclerView.getContext()).inflate(R.layout.layout_empty_view, recyclerView, false);
                    ImageView iv_empty = emptyView.findViewById(R.id.iv_empty);
                    TextView tv_empty = emptyView.findViewById(R.id.tv_empty);
                    iv_empty.setVisibility(View.GONE);
                    tv_empty.setText(R.string.data_exception);
                    adapter.setEmptyView(emptyView);
                }
            }
        }, new OkhttpManager.Param("RepairId", info.getEQRP0101() + ""), new OkhttpManager.Param("Type", "1"));
    }

    /**
     * 删除人员
     */
    private void deletePeopleOkHttp(String peopleId, int position) {
        //请求数据
        isShowLoading(true);
        // The loading indicator is shown before the call and hidden in both the failure and the
        // response callbacks.
        String url = MyApplication.URL + "DeleteRepairWork";
        OkhttpManager.postAsyn(url, new OkhttpManager.StringCallback() {
            @Override
            public void onFailure(Request request, IOException e) {
                isShowLoading(false);
                ToastUtils.showShort(R.string.okhttp_fail);
            }

            @Override
            public void onResponse(String json) {
                try {
                    isShowLoading(false);
                    Type type = new TypeToken<Result<Object>>() {
                    }.getType();
                    Result<Object> result = new Gson().fromJson(json, type);
                    if (result.isStatus()) {
                        ToastUtils.showShort(result.getMsg());
                        //刷新数据
                        adapter.getData().remove(position);
                        adapter.notifyDataSetChanged();
                    } else {
                        ToastUtils.showShort(result.getErrorMsg());
                    }
                } catch (Exception e) {
                    // A response that cannot be parsed leaves the list unchanged and only shows a
                    // toast.
                    ToastUtils.showShort(R.string.data_exception);
                }
            }
        }, new OkhttpManager.Param("WorkId", peopleId));
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A null result intent is ignored, so a screen closed without returning data changes
        // nothing.
        if (data == null) return;
        switch (requestCode) {
            case 1:
                switch (resultCode) {
                    // The edited row replaces the row with the same EQPS25_EQPS2301 at the same
                    // index, so the order is kept. If no row matches, the list stays as it was.
                    case 12:
                        //返回的人员工时
                        EQPS25 workInfo = (EQPS25) data.getSerializableExtra("WorkInfo");
                        for (int i = 0; i < adapter.getData().size(); i++) {
                            EQPS25 old = adapter.getData().get(i);
                            if (old.getEQPS25_EQPS2301() == workInfo.getEQPS25_EQPS2301()) {
                                adapter.getData().remove(i);
                                adapter.getData().add(i, workInfo);
                                adapter.notifyDataSetChanged();
                                break;
                            }
                        }
                        break;

                    // The host activity is closed with result 66, which passes the close on to
                    // whoever opened it.
                    case 13:
                        //结束当前页面
                        getMyActivity().setResult(66, new Intent());
                        getMyActivity().finish();
                        break;

                    // Merges the picked people, skipping any whose id string equals an existing
                    // row's EQPS25_EQPS2301. For example, with current ids 5 and 8 and picks "8"
                    // and "9", only 9 is added. New rows carry the form id, the parsed person id
                    // and the display text, and no EQPS2501, so the delete path treats them as
                    // local rows.
                    case 31:
                        //选择人员返回
                        List<EQPS25> currentList = adapter.getData();
                        List<IdInfo> newList = (List<IdInfo>) data.getSerializableExtra("PeopleList");
                        EQPS25 info;
                        for (IdInfo idInfo : newList) {
                            boolean canAdd = true;
                            for (int i = 0; i < currentList.size(); i++) {
                                if (idInfo.getId().equals(currentList.get(i).getEQPS25_EQPS2301() + "")) {
                                    canAdd = false;
                                    break;
                                }
                            }
                            if (canAdd) {
                                info = new EQPS25();
                                info.setEQPS25_EQRP0101(this.info.getEQRP0101());
                                info.setEQPS25_EQPS2301(MathUtils.getInt(idInfo.getId()));
                                info.setEQPS0112(idInfo.getText());
                                currentList.add(info);
                            }
                        }
                        // The same list instance is passed back so the adapter redraws with the
                        // merged rows.
                        adapter.setNewData(currentList);
                        break;

                    default:
                        break;
                }
                break;

            default:
                break;
        }
    }

    /**
     * Serializes the current rows with Gson for the host to submit.
     */
    public String getPersonJson() {
        return new Gson().toJson(adapter.getData());
    }

    public List<EQPS25> getPersonData() {
        return adapter.getData();
    }

    /**
     * True when the list has no rows.
     */
    public boolean isEmpty() {
        return adapter.getData().isEmpty() ? true :
                false;
    }

    /**
     * 判断人员工时是否超时
     */
    public boolean haveOverTime(String startTime, String endTime, int useTime) {
        // Rows are checked in list order, and each row goes through four checks in turn. Each
        // check passes two values from startTime, endTime and the row's EQPS2506 or EQPS2507 to
        // getTimeSpanMinutesIgnoreSec and treats a positive result as a failure. The first failure
        // shows a dialog naming the person (EQPS0112) and returns true. An empty list returns
        // false.
        for (EQPS25 eqps : adapter.getData()) {
            if (DateUtils.getTimeSpanMinutesIgnoreSec(startTime, eqps.getEQPS2506()) > 0) {
                TipsDialog.Builder(getLifecycleActivity())
                        .setTitle(getString(R.string.com_tips))
                        .setMessage(getString(R.string.str_894, eqps.getEQPS0112()))
                        .setOnConfirmClickListener(getString(R.string.com_ok), null)
                        .build()
                        .showDialog();
                return true;
            }
            if (DateUtils.getTimeSpanMinutesIgnoreSec(eqps.getEQPS2506(), endTime) > 0) {
                TipsDialog.Builder(getLifecycleActivity())
                        .setTitle(getString(R.string.com_tips))
                        .setMessage(getString(R.string.str_1621, eqps.getEQPS0112()))
                        .setOnConfirmClickListener(getString(R.string.com_ok), null)
                        .build()
                        .showDialog();
                return true;
            }
            if (DateUtils.getTimeSpanMinutesIgnoreSec(startTime, eqps.getEQPS2507()) > 0) {
                TipsDialog.Builder(getLifecycleActivity())
                        .setTitle(getString(R.string.com_tips))
                        .setMessage(getString(R.string.str_1622, eqps.getEQPS0112()))
                        .setOnConfirmClickListener(getString(R.string.com_ok), null)
                        .build()
                        .showDialog();
                return true;
            }
            if (DateUtils.getTimeSpanMinutesIgnoreSec(eqps.getEQPS2507(), endTime) > 0) {
                TipsDialog.Builder(getLifecycleActivity())
                        .setTitle(getString(R.string.com_tips))
                        .setMessage(getString(R.string.str_895, eqps.getEQPS0112()))
                        .setOnConfirmClickListener(getString(R.string.com_ok), null)
                        .build()
                        .showDialog();
                return true;
            }
        }
        return false;
    }

    public boolean haveEmptyTime() {
        for (EQPS25 eqps : adapter.getData()) {
            // True as soon as any row lacks EQPS2506 or EQPS2507; an empty list returns false.
            if (TextUtils.isEmpty(eqps.getEQPS2506()) || TextUtils.isEmpty(eqps.getEQPS2507())) return true;
        }
        return false;
    }

    public void refreshData() {
        // Only when exactly one row exists is its EQPS2506 set to the form's EQRP0125; with more
        // rows the list is only redrawn.
        if (adapter.getData().size() == 1) adapter.getData().get(0).setEQPS2506(info.getEQRP0125());
        adapter.notifyDataSetChanged();
    }

    @Override
    protected void onSaveState(Bundle bundle) {
        super.onSaveState(bundle);
        // Saved under the same keys as the arguments, so onRestoreState can read them back the
        // same way.
        bundle.putSerializable("FormInfo", info);
        bundle.putBoolean("IsShowHead", isShowHead);
    }

    @Override
    protected void onRestoreState(Bundle bundle) {
        super.onRestoreState(bundle);
        info = (EQRP01) bundle.getSerializable("FormInfo");
        isShowHead = bundle.getBoolean("IsShowHead");
    }
}
