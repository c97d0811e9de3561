/*
 * Shows the requisition rows linked to one work order and lets the user add rows, change a row's
 * quantity or delete a row, each through a server call. newInstance stores the work order and a
 * header flag as arguments; onCreateView reads them back, and onActivityCreated then builds the
 * adapter, loads the list and registers the row listeners. A header click opens another activity
 * for adding rows, and a matching result reloads the whole list. Quantity changes and deletions
 * touch the adapter's in-memory rows only after the server reports success, so a failed call
 * leaves the list as it was.
 */
package cydaria.gtkj.com.fragment;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.blankj.utilcode.util.ToastUtils;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.core.BasePopupView;

import cydaria.gtkj.com.R;
import cydaria.gtkj.com.adapter.ServiceUseAdapter;
import cydaria.gtkj.com.application.BaseFragment;
import cydaria.gtkj.com.application.MyApplication;
import cydaria.gtkj.com.bean.KeepWorkOrderInfo;
import cydaria.gtkj.com.bean.Result;
import cydaria.gtkj.com.bean.ServiceChangeInfo;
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

public class KeepUseFragment extends BaseFragment {

    RecyclerView recyclerView;
    TextView tvAdd;
    LinearLayout llAdd;
    
    private ServiceUseAdapter adapter;
    private KeepWorkOrderInfo info;
    /**
     * When true the add header is visible, and the adapter receives the same flag.
     */
    private boolean isShowHead = false;

    /**
     * Values go through arguments, which the framework keeps when it recreates the fragment,
     * unlike plain fields.
     */
    public static KeepUseFragment newInstance(KeepWorkOrderInfo info, boolean isShow) {
        KeepUseFragment fragment = new KeepUseFragment();
        Bundle bundle = new Bundle();
        bundle.putSerializable("FormInfo", info);
        bundle.putBoolean("IsShowHead", isShow);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle bundle) {
        View view = inflater.inflate(R.layout.activity_set_device_type, container, false);
        ButterKnife.bind(this, view);
        // The parameter is replaced by the arguments set in newInstance; a fragment created
        // without them would get null here.
        bundle = getArguments();
        info = (KeepWorkOrderInfo) bundle.getSerializable("FormInfo");
        isShowHead = bundle.getBoolean("IsShowHead");
        return view;
    }

    @Override
    public void onActivityCreated(Bundle bundle) {
        super.onActivityCreated(bundle);
        init();
        listener();
    }

    private void init() {
        tvAdd.setText("添加领用申请");
        llAdd.setVisibility(isShowHead?View.VISIBLE:View.GONE);
        recyclerView.setLayoutManager(new MyLinearLayoutManager(getMyActivity()));
        adapter = new ServiceUseAdapter(new ArrayList<>(), isShowHead);
        recyclerView.setAdapter(adapter);
        // Shown whenever the loaded list has no rows.
        adapter.setEmptyView(R.layout.layout_empty_view, recyclerView);
        getListDataOkHttp();
    }

    private void listener() {
        // Whole-row clicks are accepted but do nothing.
        adapter.setOnItemClickListener((adapter, view, position) -> {
        });
        adapter.setOnItemChildClickListener((adapter, view, position) -> {
            switch (view.getId()) {
                case R.id.iv_edit: //修改领用数量
                    setChangeDialog(position);
                    break;
                case R.id.tv_delete://删除
                    // The delete request runs only after confirmation; the confirm handler gets
                    // the dialog so it can close it once the server succeeds.
                    TipsDialog.Builder(getActivity())
                            .setTitle("提示")
                            .setMessage("是否删除该领用备件？")
                            .setOnCancelClickListener("取消", null)
                            .setOnConfirmClickListener("确定", (dialog, view1) -> postDeleteOkHttp(dialog, position))
                            .build()
                            .showDialog();
                    break;
                default:
                    break;
            }
        });
    }

    /**
     * Bound to ll_add clicks by the binding class; opens the add screen with the work order under
     * request code 1, which onActivityResult checks.
     */
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_add:
                Intent intent = new Intent(getMyActivity(), AddAccessNewActivity.class);
                intent.putExtra("KeepInfo", info);
                startActivityForResult(intent, 1);
                break;
            default:
                break;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The list is reloaded only when data came back, the request code is 1 and the result code
        // is 66; anything else is ignored.
        if (null != data) {
            switch (requestCode) {
                case 1:
                    if (resultCode == 66) {
                        getListDataOkHttp();
                    }
                    break;
            }
        }
    }

    private void setChangeDialog(final int position) {
        // AddUseDialog gets the row and calls back with the entered count; the count is checked
        // before any request is sent.
        AddUseDialog dialog = new AddUseDialog(getActivity(),position,adapter.getData().get(position),(view, pos, count) -> {
            try {
                ServiceChangeInfo detailInfo = adapter.getData().get(position);
                // The upper limit depends on EQSP1407: 1 and 2 cap count at EQSP1502, 4 caps it at
                // EQSP1503, other values have no cap. For example, with EQSP1407 = 1, EQSP1502 = 3
                // and count 5, a toast is shown and no request is made.
                switch (detailInfo.getEQSP1407()) {
                    case 1:
                    case 2:
                        if (count > detailInfo.getEQSP1502()) {
                            ToastUtils.showShort("使用数量不能大于申请数量");
                            return;
                        }
                        break;
                    case 4:
                        if (count > detailInfo.getEQSP1503()) {
                            ToastUtils.showShort("使用数量不能大于出库数量");
                            return;
                        }
                        break;
                    default:
                        break;
                }
                postUpdateOkHttp(view, position, count);
            } catch (Exception e) {
                ToastUtils.showShort("请重新输入");
            }
        });
        // Outside touches do not close the popup; the update's success path dismisses it.
        new XPopup.Builder(getActivity())
                .dismissOnTouchOutside(false)
                .asCustom(dialog)
                .show();
    }

    /**
     * 获取领用列表
     */
    private void getListDataOkHttp() {
        // Rows are looked up by the work order's EQUP0116 and EQUP0101 with type Maintain.
        OkhttpManager.postAsyn(getMyActivity(), MyApplication.URL + "GetApplyByDocHZSL", new OkhttpManager.StringCallback() {
            @Override
            public void onFailure(Request request, IOException e) {
                // A network failure replaces the list with an error view that retries on click.
                adapter.setErrorView(recyclerView, (view) -> // 点击重新加载
                        getListDataOkHttp());
            }

            @Override
            public void onResponse(String resStr) {
                try {
                    Type type = new TypeToken<Result<List<ServiceChangeInfo>>>() {

                    }.getType();
                    Result<List<ServiceChangeInfo>> result = new Gson().fromJson(resStr, type);
                    if (result.isStatus()) {
                        // A null list becomes an empty one so the empty view shows; a false status
                        // leaves the list unchanged without a message.
                        adapter.setNewData(result.getResData() == null ? new ArrayList<>() : result.getResData());
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                    ToastUtils.showShort(R.string.data_exception);
                }
            }

        }, new OkhttpManager.Param("ContactNo", info.getEQUP0116()),
                new OkhttpManager.Param("ContactId", info.getEQUP0101()+""),
                new OkhttpManager.Param("Type", "Maintain")
        );
    }


    /**
     * 修改领用数量
     */
    private void postUpdateOkHttp(final BasePopupView dialog, final int position, final double count) {
        // Read now only to build the request parameters; the row at position is read again on
        // success.
        ServiceChangeInfo detailInfo = adapter.getData().get(position);
        // Both callbacks dismiss this loading popup before anything else.
        final BasePopupView processDialog = DialogShowUtil.showLoadingDialog(getActivity(), "提交中...", false);
        OkhttpManager.postAsyn(getMyActivity(), MyApplication.URL + "ModifyApplyDetailHZSL", new OkhttpManager.StringCallback() {

            @Override
            public void onFailure(Request request, IOException e) {
                processDialog.dismiss();
                ToastUtils.showShort(R.string.okhttp_fail);
            }

            @Override
            public void onResponse(String resStr) {
                try {
                    processDialog.dismiss();
                    Type type = new TypeToken<Result<Object>>() {

                    }.getType();
                    Result<Object> result = new Gson().fromJson(resStr, type);
                    if (result.isStatus()) {
                        ServiceChangeInfo detailInfo = adapter.getData().get(position);
                        // The row takes the new count only after the server confirms; on a false
                        // status the quantity popup stays open so the user can try again.
                        detailInfo.setEQSP1504(count);
                        adapter.notifyItemChanged(position, "");
                        dialog.dismiss();
                    } else {
                        ToastUtils.showShort(result.getErrorMsg());
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                    ToastUtils.showShort(R.string.data_exception);
                }
            }
        }, new OkhttpManager.Param("EQSP1501", detailInfo.getEQSP1501()+""),
                new OkhttpManager.Param("EQSP15_EQSP1401", detailInfo.getEQSP15_EQSP1401()+""),
                new OkhttpManager.Param("EQSP15_EQSP0101", detailInfo.getEQSP15_EQSP0101()+""),
                new OkhttpManager.Param("EQSP1504", count+""));
    }


    /**
     * 删除领用
     */
    private void postDeleteOkHttp(final TipsDialog dialog, final int position) {
        // Parameters come from the row at the tapped position, and isShowLoading covers the
        // request.
        ServiceChangeInfo detailInfo = adapter.getData().get(position);
        isShowLoading(true);
        OkhttpManager.postAsyn(getMyActivity(), MyApplication.URL + "DeleteApplyDetail", new OkhttpManager.StringCallback() {

            @Override
            public void onFailure(Request request, IOException e) {
                isShowLoading(false);
                ToastUtils.showShort(R.string.okhttp_fail);
            }

            @Override
            public void onResponse(String resStr) {
                try {
                    isShowLoading(false);
                    Type type = new TypeToken<Result<Object>>() {

                    }.getType();
                    Result<Object> result = new Gson().fromJson(resStr, type);
                    if (result.isStatus()) {
                        // Removing from the backing list and calling notifyItemRemoved updates
                        // just that row, both at the position captured when delete was tapped.
                        adapter.getData().remove(position);
                        adapter.notifyItemRemoved(position);
                        dialog.dismiss();
                    } else {
                        ToastUtils.showShort(result.getErrorMsg());
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                    ToastUtils.showShort(R.string.data_exception);
                }
            }
        }, new OkhttpManager.Param("EQSP1501", detailInfo.getEQSP1501()+""),
                new OkhttpManager.Param("EQSP1401", detailInfo.getEQSP15_EQSP1401()+""));
    }
}
