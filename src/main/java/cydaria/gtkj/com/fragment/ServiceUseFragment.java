/*
 * Shows the requisition lines linked to one form row in a list, loaded from the server with that
 * row's EQRP0116 and EQRP0101 values and Type "Repair". newInstance stores the arguments,
 * onCreateView reads them back, and onActivityCreated then builds the adapter and fetches the
 * list, so info and isShowHead are set before init runs. Edits go through AddUseDialog, which
 * checks the entered quantity against a limit chosen by the item's EQSP1407 status before posting
 * an update; deletes are first confirmed in a TipsDialog. Both change the adapter's item in place
 * on success, and returning from the add screen with result code 66 reloads the whole list.
 */
package cydaria.gtkj.com.fragment;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import androidx.recyclerview.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.blankj.utilcode.util.ToastUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.core.BasePopupView;

import cydaria.gtkj.com.R;
import cydaria.gtkj.com.adapter.ServiceUseAdapter;
import cydaria.gtkj.com.application.BaseFragment;
import cydaria.gtkj.com.application.MyApplication;
import cydaria.gtkj.com.bean.Result;
import cydaria.gtkj.com.bean.ServiceChangeInfo;
import cydaria.gtkj.com.bean.ServiceFormInfo;
import cydaria.gtkj.com.dialog.AddUseDialog;
import cydaria.gtkj.com.dialog.TipsDialog;
import cydaria.gtkj.com.eqorm2017.AddAccessNewActivity;
import cydaria.gtkj.com.dialog.DialogShowUtil;
import cydaria.gtkj.com.view.MyLinearLayoutManager;
import cydaria.gtkj.com.webservice.OkhttpManager;

import java.io.IOException;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Request;

/**
 * 领用申请
 */
public class ServiceUseFragment extends BaseFragment {
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.tv_add)
    TextView tvAdd;
    @BindView(R.id.ll_add)
    LinearLayout llAdd;
    /**
     * The form row passed in as arguments; its EQRP0116 and EQRP0101 values key every list
     * request, and it is forwarded to the add screen.
     */
    private ServiceFormInfo.RowsBean info;
    /**
     * When true the add row is visible and the adapter is built with the same flag; read back from
     * arguments in onCreateView.
     */
    private boolean isShowHead = false;
    /**
     * Holds the loaded items; positions from click callbacks index straight into its data list for
     * edits and deletes.
     */
    private ServiceUseAdapter adapter;

    /**
     * Packs the row and the head flag under the keys "FormInfo" and "IsShowHead", so they survive
     * fragment recreation and are read back in onCreateView; the row must be Serializable.
     */
    public static ServiceUseFragment newInstance(ServiceFormInfo.RowsBean info, boolean isShowHead) {
        Bundle args = new Bundle();
        ServiceUseFragment fragment = new ServiceUseFragment();
        args.putSerializable("FormInfo", info);
        args.putBoolean("IsShowHead", isShowHead);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.activity_set_device_type, container, false);
        // Binding must happen before init touches tvAdd, llAdd or recyclerView.
        ButterKnife.bind(this, view);
        Bundle args = getArguments();
        // Assumes the fragment was created through newInstance; without arguments args would be
        // null here.
        info = (ServiceFormInfo.RowsBean) args.getSerializable("FormInfo");
        isShowHead = args.getBoolean("IsShowHead");
        return view;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // init must run before listener, because listener attaches callbacks to the adapter that
        // init creates.
        init();
        listener();
    }

    private void init() {
        tvAdd.setText("添加领用申请");
        llAdd.setVisibility(isShowHead ? View.VISIBLE : View.GONE);
        recyclerView.setLayoutManager(new MyLinearLayoutManager(getMyActivity()));
        // Starts empty; the fetch at the end of init replaces the data when it answers.
        adapter = new ServiceUseAdapter(new ArrayList<>(), isShowHead);
        recyclerView.setAdapter(adapter);
        // Shown while the data list is empty, including before the first response arrives.
        adapter.setEmptyView(R.layout.layout_empty_view, recyclerView);
        getListDataOkHttp();
    }

    private void listener() {
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {

            }
        });
        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // Only the edit icon and the delete text are handled; any other child id does
                // nothing.
                switch (view.getId()) {
                    case R.id.iv_edit://修改
                        setChangeDialog(position);
                        break;
                    case R.id.tv_delete://删除
                        // Deletion waits for confirmation, and the dialog is passed on so it
                        // closes only after the server accepts the delete.
                        TipsDialog.Builder(getActivity()).setTitle("提示").setMessage("是否删除该领用备件？")
                                .setOnCancelClickListener("取消", null)
                                .setOnConfirmClickListener("确定", (dialog, v) -> {
                                    //删除
                                    postDeleteOkHttp(dialog, position);
                                }).build().showDialog();
                        break;
                }
            }
        });
    }

    @OnClick({R.id.ll_add})
    public void onViewClicked(View view) {
        if (view.getId() == R.id.ll_add) {
            Intent intent = new Intent(getMyActivity(), AddAccessNewActivity.class);
            intent.putExtra("ServiceInfo", info);
            // Request code 1 is the one matched in onActivityResult.
            startActivityForResult(intent, 1);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Reloads only when the add screen returns code 66 with a non-null Intent; any other
        // result, such as a plain back press, leaves the list untouched.
        if (data != null && requestCode == 1 && resultCode == 66) {
            getListDataOkHttp();
        }
    }

    //修改领用
    private void setChangeDialog(final int position) {
        // The dialog gets the item at position to show its current values and reports back the
        // entered quantity as num.
        AddUseDialog dialog = new AddUseDialog(getActivity(), position, adapter.getData().get(position), new AddUseDialog.OnClickListener() {
            @Override
            public void onClick(BasePopupView dialogView, int dialogPosition, double num) {
                try {
                    ServiceChangeInfo item = adapter.getData().get(position);
                    // The EQSP1407 status picks the upper limit: 1 falls through to 2 and is
                    // checked against EQSP1502, 4 against EQSP1503, and any other status is posted
                    // unchecked. With status 4, EQSP1503 of 5 and num 6 a toast is shown and the
                    // dialog stays open; num 5 is posted.
                    switch (item.getEQSP1407()) {
                        case 1:

                        case 2:
                            if (num > item.getEQSP1502()) {
                                ToastUtils.showShort("使用数量不能大于申请数量");
                            } else {
                                postUpdateOkHttp(dialogView, position, num);
                            }
                            break;
                        case 4:
                            if (num > item.getEQSP1503()) {
                                ToastUtils.showShort("使用数量不能大于出库数量");
                            } else {
                                postUpdateOkHttp(dialogView, position, num);
                            }
                            break;
                        default:
                            postUpdateOkHttp(dialogView, position, num);
                            break;
                    }
                } catch (Exception e) {
                    // Any exception thrown while checking or posting only asks the user to enter
                    // the value again.
                    ToastUtils.showShort("请重新输入");
                }
            }
        });
        // Touching outside does not close the dialog; postUpdateOkHttp dismisses it after a
        // successful update.
        new XPopup.Builder(getActivity()).dismissOnTouchOutside(false).asCustom(dialog).show();
    }

    //获取领用申请列表
    private void getListDataOkHttp() {
        // Posts the row's EQRP0116 and EQRP0101 with Type "Repair", so info must be non-null here.
        OkhttpManager.postAsyn(getMyActivity(), MyApplication.URL + "GetApplyByDocHZSL", new OkhttpManager.StringCallback() {
            @Override
            public void onFailure(final Request request, final IOException e) {
                // On a network failure the adapter shows its error view, and tapping it runs the
                // same request again.
                adapter.setErrorView(recyclerView, v -> getListDataOkHttp());
            }

            @Override
            public void onResponse(final String response) {
                try {
                    Type type = new TypeToken<Result<List<ServiceChangeInfo>>>() {}.getType();
                    Result<List<ServiceChangeInfo>> result = new Gson().fromJson(response, type);
                    // When status is false the current data stays as it is and no message is
                    // shown.
                    if (result.isStatus()) {
                        // A null data payload is treated as an empty list, which brings up the
                        // empty view.
                        List<ServiceChangeInfo> list = result.getResData() == null ? new ArrayList<>() : result.getResData();
                        adapter.setNewData(list);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    ToastUtils.showShort(R.string.data_exception);
                }
            }
        }, new OkhttpManager.Param("ContactNo", info.getEQRP0116()),
                new OkhttpManager.Param("ContactId", info.getEQRP0101() + ""),
                new OkhttpManager.Param("Type", "Repair"));
    }

    //确定提交领用
    private void postUpdateOkHttp(BasePopupView dialog, int position, double EQSP1504) {
        // The item is read before the request so its ids are fixed for the parameters below.
        ServiceChangeInfo item = adapter.getData().get(position);
        // Not cancelable by the user; both callbacks dismiss it before anything else.
        BasePopupView loadingDialog = DialogShowUtil.showLoadingDialog(getActivity(), "提交中...", false);
        // Sends the item's EQSP1501, EQSP15_EQSP1401 and EQSP15_EQSP0101 with the new quantity as
        // EQSP1504, each turned into a string.
        OkhttpManager.postAsyn(getMyActivity(), MyApplication.URL + "ModifyApplyDetailHZSL", new OkhttpManager.StringCallback() {
            @Override
            public void onFailure(final Request request, final IOException e) {
                loadingDialog.dismiss();
                ToastUtils.showShort(R.string.okhttp_fail);
            }

            @Override
            public void onResponse(final String response) {
                try {
                    loadingDialog.dismiss();
                    Type type = new TypeToken<Result<Object>>() {}.getType();
                    Result<Object> result = new Gson().fromJson(response, type);
                    if (result.isStatus()) {
                        // The local item changes only after the server accepts it, and the row is
                        // refreshed with a non-null payload instead of a plain notify.
                        adapter.getData().get(position).setEQSP1504(EQSP1504);
                        adapter.notifyItemChanged(position, "");
                        // The edit dialog closes only on success; on a refusal it stays open and
                        // the server's message is shown.
                        dialog.dismiss();
                    } else {
                        ToastUtils.showShort(result.getErrorMsg());
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    ToastUtils.showShort(R.string.data_exception);
                }
            }
        }, new OkhttpManager.Param("EQSP1501", item.getEQSP1501() + ""),
                new OkhttpManager.Param("EQSP15_EQSP1401", item.getEQSP15_EQSP1401() + ""),
                new OkhttpManager.Param("EQSP15_EQSP0101", item.getEQSP15_EQSP0101() + ""),
                new OkhttpManager.Param("EQSP1504", EQSP1504 + ""));
    }

    //删除领用申请
    private void postDeleteOkHttp(TipsDialog dialog, int position) {
        ServiceChangeInfo item = adapter.getData().get(position);
        // Uses the fragment's own loading indicator rather than a popup; each callback turns it
        // off first.
        isShowLoading(true);
        // Sends the item's EQSP1501 and its EQSP15_EQSP1401 value, the latter under the key
        // EQSP1401.
        OkhttpManager.postAsyn(getMyActivity(), MyApplication.URL + "DeleteApplyDetail", new OkhttpManager.StringCallback() {
            @Override
            public void onFailure(final Request request, final IOException e) {
                isShowLoading(false);
                ToastUtils.showShort(R.string.okhttp_fail);
            }

            @Override
            public void onResponse(final String response) {
                try {
                    isShowLoading(false);
                    Type type = new TypeToken<Result<Object>>() {}.getType();
                    Result<Object> result = new Gson().fromJson(response, type);
                    if (result.isStatus()) {
                        // Removing by position shifts later items up, so later callbacks see the
                        // new indexes.
                        adapter.remove(position);
                        dialog.dismiss();
                    } else {
                        ToastUtils.showShort(result.getErrorMsg());
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    ToastUtils.showShort(R.string.data_exception);
                }
            }
        }, new OkhttpManager.Param("EQSP1501", item.getEQSP1501() + ""),
                new OkhttpManager.Param("EQSP1401", item.getEQSP15_EQSP1401() + ""));
    }
}
