/*
 * Shows the inventory plans stored in the local database, filtered by the search text, and lets
 * the user open, upload, delete or re-download them. The right title button runs checkSyncPlan,
 * then SyncPlanOkHttp, then insertPlanData, which replaces the local tables and ends with
 * refreshOkHttp. Tapping a row's status label runs postPlanOkHttp; once the server accepts the
 * plan, deleteUploadedPlan removes it locally. Database work runs in ThreadUtils background tasks,
 * and each task updates the adapter in onSuccess. The adapter's list is the shared state, indexed
 * by the position taken at click time.
 */
package cydaria.gtkj.com.eqorm2017;

import android.content.Intent;
import android.os.Bundle;
import androidx.recyclerview.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.Toast;

import butterknife.ButterKnife;

import com.blankj.utilcode.util.ThreadUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import cydaria.gtkj.com.R;
import cydaria.gtkj.com.adapter.OfflineDeviceCheckAdapter;
import cydaria.gtkj.com.application.BaseActivity;
import cydaria.gtkj.com.application.MyApplication;
import cydaria.gtkj.com.bean.ComChooseInfo;
import cydaria.gtkj.com.bean.DepartmentInfo;
import cydaria.gtkj.com.bean.Result;
import cydaria.gtkj.com.bean.SL_SET01;
import cydaria.gtkj.com.database.DaoUtils;
import cydaria.gtkj.com.database.OffSP01;
import cydaria.gtkj.com.database.OffSP02;
import cydaria.gtkj.com.dialog.TipsDialog;
import cydaria.gtkj.com.shareprefenceshelper.MySPUtils;
import cydaria.gtkj.com.utils.MyTextUtils;
import cydaria.gtkj.com.utils.SoftInputUtils;
import cydaria.gtkj.com.view.MyLinearLayoutManager;
import cydaria.gtkj.com.webservice.OkhttpManager;

import java.io.IOException;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Request;

/**
 * 说明：设备盘点<br>
 */
public class OfflineDeviceCheckListActivity extends BaseActivity implements View.OnClickListener {
    /**
     * These two fields are not private because the generated binding class assigns them directly
     * during ButterKnife.bind.
     */
    RecyclerView recyclerView;
    AutoCompleteTextView edSearch;
    private OfflineDeviceCheckAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_check_trouble);
        // Binding must come before init, which dereferences recyclerView and edSearch straight
        // away.
        ButterKnife.bind(this);
        // Runs before any DaoUtils query, including the first reload that onResume triggers.
        DaoUtils.init(this);
        init();
        listener();
    }

    private void init() {
        setBaseTitle("设备盘点");
        setBaseRightText("同步计划");
        getBaseRightText().setVisibility(View.VISIBLE);
        // The click goes to onClick, where the right_text case starts the plan sync.
        getBaseRightText().setOnClickListener(this);
        edSearch.setHint("单号");
        recyclerView.setLayoutManager(new MyLinearLayoutManager(this));
        // Starts with an empty list; refreshOkHttp fills it from the database on every resume.
        adapter = new OfflineDeviceCheckAdapter(new ArrayList<>());
        recyclerView.setAdapter(adapter);
        // The empty view appears whenever the list is empty, for example when no local plan's
        // number contains the search text.
        adapter.setEmptyView(R.layout.layout_empty_view, recyclerView);
    }

    private void listener() {
        adapter.setOnItemClickListener((adapter1, view, position) -> {
            OffSP01 SP01 = adapter.getData().get(position);
            // Only plans whose SL_PD0103 is 1 or 2 open the check screen; a tap on a plan with any
            // other value does nothing.
            if (SP01.getSL_PD0103() == 1 || SP01.getSL_PD0103() == 2) {
                Intent intent = new Intent(this, OfflineDeviceCheckActivity.class);
                // The whole plan object travels as an extra, so OffSP01 has to be Serializable or
                // Parcelable.
                intent.putExtra("FragmentInfo", SP01);
                // Nothing is read back from the result. onResume reloads the list from the
                // database when this screen returns, so edits made there still show.
                startActivityForResult(intent, 1);
            }
        });

        adapter.setOnItemChildClickListener((adapter, view, position) -> {
            switch (view.getId()) {
                // After a successful upload, the plan and its detail rows are also removed from
                // the local database and the list.
                case R.id.tv_staute:
                    //上传盘点单
                    postPlanOkHttp(position);
                    break;
                case R.id.iv_del:
                    //删除盘点单
                    TipsDialog.Builder(this)
                            .setTitle("是否删除该盘点计划？")
                            .setMessage("删除本计划后，本地已盘点的数据也将删除。")
                            .setOnCancelClickListener("取消", null)
                            .setOnConfirmClickListener("确定", (dialog, v) -> {
                                // The position captured at tap time is used later, both for the
                                // background delete and for the adapter removal.
                                deletePlan(position);
                                dialog.dismiss();
                            }).build()
                            .showDialog();
                    break;
            }
        });
    }

    /**
     * Deletes the plan's detail rows first, matched by its SL_PD0101, then the plan row itself,
     * and finally removes just that item from the list without a full reload.
     */
    private void deletePlan(int position) {
        ThreadUtils.executeByCached(new ThreadUtils.SimpleTask<Boolean>() {
            @Override
            public Boolean doInBackground() throws Throwable {
                List<OffSP02> SP02List = DaoUtils.getOffSP02Instance()
                        .queryListById(adapter.getData().get(position).getSL_PD0101());
                DaoUtils.getOffSP02Instance().deleteMultObject(SP02List, OffSP02.class);
                DaoUtils.getOffSP01Instance().deleteObject(adapter.getData().get(position));
                return true;
            }

            @Override
            public void onSuccess(Boolean result) {
                // notifyItemRemoved animates the single removed row instead of rebinding the whole
                // list.
                adapter.getData().remove(position);
                adapter.notifyItemRemoved(position);
            }
        });
    }

    @Override
    public void onClick(View v) {
        // BaseActivity gets the click first; only right_text and btn_search are handled here.
        super.onClick(v);
        switch (v.getId()) {
            case R.id.right_text:
                checkSyncPlan();
                break;
            case R.id.btn_search:
                SoftInputUtils.closeSoftInput(this);
                // Closes the keyboard and moves the cursor to the end of the search field, then
                // reloads the list so the filter applies.
                edSearch.setSelection(edSearch.getText().length());
                refreshOkHttp();
                break;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloads on every resume, including the return from the check screen, so the list
        // reflects the latest database contents.
        refreshOkHttp();
    }

    /**
     * Reads only the local OffSP01 table, not the network. With empty search text, every row is
     * shown. Otherwise a row is kept when its SL_PD0102 contains the text as a case-sensitive
     * substring: searching "12" keeps "A123" and drops "A456".
     */
    private void refreshOkHttp() {
        isShowLoading(true);
        ThreadUtils.executeByCached(new ThreadUtils.SimpleTask<List<OffSP01>>() {
            @Override
            public List<OffSP01> doInBackground() throws Throwable {
                return DaoUtils.getOffSP01Instance().queryAll();
            }

            @Override
            public void onSuccess(List<OffSP01> result) {
                isShowLoading(false);
                if (TextUtils.isEmpty(edSearch.getText().toString())) {
                    adapter.setNewData(result);
                } else {
                    List<OffSP01> mList = new ArrayList<>();
                    for (OffSP01 SP01 : result) {
                        if (MyTextUtils.getValue(SP01.getSL_PD0102()).contains(edSearch.getText().toString())) {
                            mList.add(SP01);
                        }
                    }
                    adapter.setNewData(mList);
                }
            }
        });
    }

    /**
     * If the table is empty, the download starts at once; otherwise it waits for the user to
     * confirm in the dialog.
     */
    private void checkSyncPlan() {
        // 本地已有计划时，重新同步会删除本地盘点数据，需先提示
        ThreadUtils.executeByCached(new ThreadUtils.SimpleTask<List<OffSP01>>() {
            @Override
            public List<OffSP01> doInBackground() throws Throwable {
                return DaoUtils.getOffSP01Instance().queryAll();
            }

            @Override
            public void onSuccess(List<OffSP01> result) {
                if (result.isEmpty()) {
                    SyncPlanOkHttp();
                } else {
                    TipsDialog.Builder(OfflineDeviceCheckListActivity.this)
                            .setTitle("提示")
                            .setMessage("请检查已盘点计划是否已上传，重新同步计划本地的盘点数据将会删除！")
                            .setOnCancelClickListener("取消", null)
                            .setOnConfirmClickListener("继续同步", (dialog, v) -> {
                                SyncPlanOkHttp();
                                dialog.dismiss();
                            }).build()
                            .showDialog();
                }
            }
        });
    }

    /**
     * Posts without parameters and decodes the reply as Result<ListInfo>. When status is true, the
     * data goes to insertPlanData; when false, the server's error message is shown. A reply that
     * fails to parse, or that parses to null, throws inside the try and shows the data_exception
     * toast.
     */
    private void SyncPlanOkHttp() {
        isShowLoading(true);
        OkhttpManager.postAsyn(this, MyApplication.URL + "DownDeviceInventory", new OkhttpManager.StringCallback() {
                    @Override
                    public void onFailure(Request request, IOException e) {
                        isShowLoading(false);
                        ToastUtils.showLong(R.string.okhttp_fail);
                    }

                    @Override
                    public void onResponse(String response) {
                        try {
                            isShowLoading(false);
                            // The anonymous TypeToken subclass keeps the generic argument, so Gson
                            // builds ListInfo objects rather than plain maps.
                            Type type = new TypeToken<Result<ListInfo>>() {
                            }.getType();
                            Result<ListInfo> info = new Gson().fromJson(response, type);
                            if (info.isStatus()) {
                                // insert data
                                insertPlanData(info.getResData());
                            } else {
                                ToastUtils.showShort(info.getErrorMsg());
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                            ToastUtils.showShort(R.string.data_exception);
                        }
                    }
                }


        );
    }

    /**
     * A null payload leaves every table untouched but still reports success and refreshes.
     * Otherwise the code first clears four tables and the person preference, then inserts each new
     * list and stores UseStatus and PersonList as JSON. Any exception returns false and shows the
     * long error toast.
     */
    private void insertPlanData(ListInfo info) {
        ThreadUtils.executeByCached(new ThreadUtils.SimpleTask<Boolean>() {
            @Override
            public Boolean doInBackground() throws Throwable {
                try {
                    if (info == null)
                        return true;
                    DaoUtils.getOffSP01Instance().deleteAll();
                    DaoUtils.getOffSP02Instance().deleteAll();
                    DaoUtils.getEQPS05Instance().deleteAll();
                    DaoUtils.getSL_SET01Instance().deleteAll();
                    // Blanked together with the tables, so if a failure happens before the new
                    // list is written, the stored person list is left empty rather than stale.
                    MySPUtils.put("Offline_DeviceCheck_Person", "");

                    DaoUtils.getOffSP01Instance().insertInfos(info.getSP01List());
                    DaoUtils.getOffSP02Instance().insertInfos(info.getSP02List());
                    DaoUtils.getEQPS05Instance().insertInfos(info.getDepartList());
                    DaoUtils.getSL_SET01Instance().insertInfos(info.getSetList());
                    // UseStatus is not cleared beforehand; it is only overwritten here.
                    MySPUtils.put("UseStatus", new Gson().toJson(info.getUseStatus()));
                    MySPUtils.put("Offline_DeviceCheck_Person", new Gson().toJson(info.getPersonList()));
                } catch (Exception e) {
                    e.printStackTrace();
                    return false;
                }
                return true;
            }

            @Override
            public void onSuccess(Boolean result) {
                if (result) {
                    ToastUtils.showShort("数据同步成功");
                    // Reloads from the freshly filled table, so the search filter applies to the
                    // new plans.
                    OfflineDeviceCheckListActivity.this.refreshOkHttp();
                } else {

                    Toast.makeText(getApplication(), "数据异常，请联系管理员", Toast.LENGTH_LONG).show();
                }
            }
        });
    }


    /**
     * Sends the plan as JSON in the "data" parameter and all its detail rows as a JSON array in
     * "detail". When status is true, the server message is shown and the plan is deleted locally.
     * The plan object, not the position, is passed on for deletion.
     */
    private void postPlanOkHttp(int position) {
        isShowLoading(true);
        OffSP01 SP01 = adapter.getData().get(position);
        // This query runs on the calling thread, before the request, so the detail JSON is ready
        // when the parameters are built.
        List<OffSP02> SP02List = DaoUtils.getOffSP02Instance().queryListById(SP01.getSL_PD0101());
        OkhttpManager.postAsyn(this, MyApplication.URL + "UploadDeviceInventory", new OkhttpManager.StringCallback() {
                    @Override
                    public void onFailure(Request request, IOException e) {
                        isShowLoading(false);
                        ToastUtils.showLong(R.string.okhttp_fail);
                    }

                    @Override
                    public void onResponse(String response) {
                        try {
                            isShowLoading(false);
                            Type type = new TypeToken<Result<Object>>() {
                            }.getType();
                            Result<Object> info = new Gson().fromJson(response, type);
                            if (info.isStatus()) {
                                ToastUtils.showShort(info.getMsg());
                                deleteUploadedPlan(SP01);
                            } else {
                                ToastUtils.showShort(info.getErrorMsg());
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                            ToastUtils.showShort(R.string.data_exception);
                        }
                    }
                }


                , new OkhttpManager.Param("data", new Gson().toJson(SP01))
                , new OkhttpManager.Param("detail", new Gson().toJson(SP02List))
        );
    }

    /**
     * Deletes the detail rows, then the plan, from the database. It then looks up the list row by
     * SL_PD0101 instead of by the tapped position, so the correct row is removed even if the list
     * was reloaded or filtered while the upload was in progress.
     */
    private void deleteUploadedPlan(OffSP01 SP01) {
        ThreadUtils.executeByCached(new ThreadUtils.SimpleTask<Boolean>() {
            @Override
            public Boolean doInBackground() throws Throwable {
                List<OffSP02> SP02List = DaoUtils.getOffSP02Instance().queryListById(SP01.getSL_PD0101());
                DaoUtils.getOffSP02Instance().deleteMultObject(SP02List, OffSP02.class);
                DaoUtils.getOffSP01Instance().deleteObject(SP01);
                return true;
            }

            @Override
            public void onSuccess(Boolean result) {
                // Both sides are compared as strings, so an id of 5 matches as "5" whether the
                // getter returns a primitive or a boxed value.
                String id = String.valueOf(SP01.getSL_PD0101());
                for (int i = 0; i < adapter.getData().size(); i++) {
                    if (id.equals(String.valueOf(adapter.getData().get(i).getSL_PD0101()))) {
                        adapter.getData().remove(i);
                        adapter.notifyItemRemoved(i);
                        // Stops after the first match; removing and continuing would skip the
                        // element that shifts into index i.
                        break;
                    }
                }
            }
        });
    }


    /**
     * The shape Gson fills from the download reply's resData, using the field names as JSON keys.
     * Each list feeds one table or preference in insertPlanData, and any key missing from the
     * reply leaves its field null.
     */
    public class ListInfo {
        private List<OffSP01> SP01List;
        private List<OffSP02> SP02List;
        private List<DepartmentInfo> departList;
        private List<SL_SET01> SetList;
        /**
         * Saved as a JSON array under the "UseStatus" preference.
         */
        private List<String> UseStatus;
        /**
         * Saved as JSON under "Offline_DeviceCheck_Person", replacing the blank value written
         * earlier in the sync.
         */
        private List<ComChooseInfo> PersonList;

        public List<OffSP01> getSP01List() {
            return SP01List;
        }

        public void setSP01List(List<OffSP01> SP01List) {
            this.SP01List = SP01List;
        }

        public List<OffSP02> getSP02List() {
            return SP02List;
        }

        public void setSP02List(List<OffSP02> SP02List) {
            this.SP02List = SP02List;
        }

        public List<DepartmentInfo> getDepartList() {
            return departList;
        }

        public void setDepartList(List<DepartmentInfo> departList) {
            this.departList = departList;
        }

        public List<SL_SET01> getSetList() {
            return SetList;
        }

        public void setSetList(List<SL_SET01> setList) {
            SetList = setList;
        }

        public List<String> getUseStatus() {
            return UseStatus;
        }

        public void setUseStatus(List<String> useStatus) {
            UseStatus = useStatus;
        }

        public List<ComChooseInfo> getPersonList() {
            return PersonList;
        }

        public void setPersonList(List<ComChooseInfo> personList) {
            PersonList = personList;
        }
    }
}
