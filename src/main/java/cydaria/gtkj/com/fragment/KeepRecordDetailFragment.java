/*
 * Shows one maintenance work order's start time, end time and description, then loads its detail
 * rows and their photos from the server into a list. Loading is chained: init fills the header
 * from info and calls getDataOkHttp, whose success path fills the adapter and then calls
 * getPicDataOkHttp, which attaches photos to the rows the adapter already holds. The adapter's
 * data is the shared state: photo attachment, the edit dialog and the list refreshes all read and
 * change the same KeepOrderDetailInfo objects. Edits made in the dialog change only those local
 * row objects; nothing here sends them to the server.
 */
package cydaria.gtkj.com.fragment;

import android.app.Dialog;
import android.os.Bundle;
import androidx.recyclerview.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.blankj.utilcode.util.ToastUtils;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import cydaria.gtkj.com.R;
import cydaria.gtkj.com.adapter.OfflineKeepDetailAdapter;
import cydaria.gtkj.com.application.BaseFragment;
import cydaria.gtkj.com.application.MyApplication;
import cydaria.gtkj.com.bean.ItemImgBean;
import cydaria.gtkj.com.bean.KeepOrderDetailInfo;
import cydaria.gtkj.com.bean.KeepWorkOrderInfo;
import cydaria.gtkj.com.bean.Result;
import cydaria.gtkj.com.view.CommonDialog;
import cydaria.gtkj.com.view.MyLinearLayoutManager;
import cydaria.gtkj.com.webservice.OkhttpManager;

import java.io.IOException;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Request;

public class KeepRecordDetailFragment extends BaseFragment {
    RecyclerView recyclerView;
    TextView tvStartTime;
    TextView tvEndTime;
    TextView tvDescribe;

    private OfflineKeepDetailAdapter adapter;
    /**
     * Work order given to the constructor or read back in onRestoreState; init reads it without a
     * null check, and its EQUP0101 value keys both requests.
     */
    private KeepWorkOrderInfo info;
    private String Code;
    /**
     * Holds the latest setUserVisibleHint value; the loading indicator is shown and hidden only
     * while this is true.
     */
    private boolean isShow;
    /**
     * Chooses how photos are merged: when true each photo is inserted before the last entry of an
     * existing list, when false lists are created if missing and photos are appended.
     */
    private boolean isCan;

    /**
     * Leaves info null and isCan false, so info has to come from saved state before init runs.
     */
    public KeepRecordDetailFragment() {
    }

    public KeepRecordDetailFragment(KeepWorkOrderInfo info, boolean isCan) {
        this.info = info;
        this.isCan = isCan;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle bundle) {
        View view = inflater.inflate(R.layout.fragment_keep_record_detail, container, false);
        // Fills recyclerView and the three text views; init uses them, which is why it runs later,
        // from onActivityCreated.
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onActivityCreated(Bundle bundle) {
        super.onActivityCreated(bundle);
        // init creates the adapter, so it has to run before listener, which registers on that
        // adapter.
        init();
        listener();
    }

    private void init() {
        tvStartTime.setText(info.getEQUP0126());
        tvEndTime.setText(info.getEQUP0127());
        tvDescribe.setText(info.getEQUP0112());
        recyclerView.setLayoutManager(new MyLinearLayoutManager(getMyActivity()));
        // The list starts empty; rows appear only after the detail request succeeds.
        adapter = new OfflineKeepDetailAdapter(new ArrayList<>(), false);
        recyclerView.setAdapter(adapter);
        getDataOkHttp();
    }

    private void listener() {
        // Only taps on a row's iv_edit child open the dialog; position is the row's index in
        // adapter data.
        adapter.setOnItemChildClickListener((adapter, view, position) -> {
            if (view.getId() == R.id.iv_edit) {
                setEditDialog(position);
            }
        });
    }

    public void getDataOkHttp() {
        if (isShow)
            isShowLoading(true);
        OkhttpManager.postAsyn(getMyActivity(), MyApplication.URL + "GetMaintainDetail", new OkhttpManager.StringCallback() {
            @Override
            public void onFailure(Request request, IOException e) {
                if (isShow)
                    isShowLoading(false);
                // A network failure replaces the list with an error view whose click repeats the
                // whole request.
                adapter.setErrorView(recyclerView, (view) -> // 点击重新加载
                        getDataOkHttp());
            }

            @Override
            public void onResponse(String resStr) {
                try {
                    if (isShow)
                        isShowLoading(false);
                    // The anonymous TypeToken subclass keeps the full generic type, so Gson builds
                    // KeepOrderDetailInfo objects rather than generic maps.
                    Type type = new TypeToken<Result<List<KeepOrderDetailInfo>>>() {

                    }.getType();
                    Result<List<KeepOrderDetailInfo>> result = new Gson().fromJson(resStr, type);
                    if (result.isStatus()) {
                        List<KeepOrderDetailInfo> list = result.getResData();
                        // A null or empty list leaves the current rows in place, yet the photo
                        // request below still runs.
                        if (null != list && list.size() != 0) {
                            adapter.setNewData(list);
                        }
                        // Photos are requested only after the rows are in the adapter, because
                        // they are matched against adapter.getData(); a parse exception above is
                        // only printed and skips this call.
                        getPicDataOkHttp();
                    } else {
                        ToastUtils.showShort(result.getErrorMsg());
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

        }, new OkhttpManager.Param("EQUP0101", info.getEQUP0101() + ""));
    }

    /**
     * Fetches all photos of the work order in one call and hands them to detail rows. For example,
     * photos with detail ids 7, 7 and 9 become {"7": [a, b], "9": [c]}; the row whose EQUP0601 is
     * 7 gets a and b, row 9 gets c, and photos matching no row are dropped.
     */
    private void getPicDataOkHttp() {
        OkhttpManager.postAsyn(getMyActivity(), MyApplication.URL + "GetPicByDocId", new OkhttpManager.StringCallback() {

            @Override
            public void onFailure(Request request, IOException e) {

            }

            @Override
            public void onResponse(String resStr) {
                try {
                    Type type = new TypeToken<Result<List<ItemImgBean>>>() {

                    }.getType();
                    Result<List<ItemImgBean>> result = new Gson().fromJson(resStr, type);
                    if (result.isStatus()) {
                        List<ItemImgBean> list = result.getResData();
                        if (null != list && !list.isEmpty()) {
                            // Keys are detail ids turned into strings, so the lookup below must
                            // use the same string form of EQUP0601.
                            Map<String, List<ItemImgBean>> map = new HashMap<>();
                            for (ItemImgBean bean : list) {
                                if (map.get(bean.getDetailId() + "") == null) {
                                    List<ItemImgBean> imgList = new ArrayList<>();
                                    imgList.add(bean);
                                    map.put(bean.getDetailId() + "", imgList);
                                } else {
                                    map.get(bean.getDetailId() + "").add(bean);
                                }
                            }
                            for (KeepOrderDetailInfo detailInfo : adapter.getData()) {
                                List<ItemImgBean> imgList = map.get(detailInfo.getEQUP0601() + "");
                                if (null != imgList) {
                                    for (ItemImgBean bean : imgList) {
                                        // Type 1 photos go to the before list, type 2 to the after
                                        // list; any other type is skipped.
                                        switch (bean.getType()) {
                                            case 1:
                                                if (isCan) {
                                                    // Inserting at size() - 1 keeps the current last
                                                    // entry at the end, e.g. [x] becomes [photo, x]; the
                                                    // list must already exist and hold an entry,
                                                    // otherwise the exception is caught below and a
                                                    // toast is shown.
                                                    detailInfo.getImagesBefore().add(detailInfo.getImagesBefore().size() - 1, bean);
                                                } else {
                                                    if (detailInfo.getImagesBefore() == null) {
                                                        detailInfo.setImagesBefore(new ArrayList<>());
                                                    }
                                                    detailInfo.getImagesBefore().add(bean);
                                                }
                                                break;
                                            case 2:
                                                if (isCan) {
                                                    detailInfo.getImagesAfter().add(detailInfo.getImagesAfter().size() - 1, bean);
                                                } else {
                                                    if (detailInfo.getImagesAfter() == null) {
                                                        detailInfo.setImagesAfter(new ArrayList<>());
                                                    }
                                                    detailInfo.getImagesAfter().add(bean);
                                                }
                                                break;
                                            default:
                                                break;

                                        }
                                    }
                                }
                            }
                            // One full refresh after every row has been updated, rather than one
                            // notification per row.
                            adapter.notifyDataSetChanged();
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    ToastUtils.showShort("获取保养图片异常");
                }

            }

        }, new OkhttpManager.Param("DocId", info.getEQUP0101() + ""), new OkhttpManager.Param("DocType", "2"));
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Only records visibility for the loading indicator; it does not start a reload.
        isShow = isVisibleToUser;

    }

    /**
     * Edits the EQUP0605 text of the row at position.
     */
    private void setEditDialog(final int position) {
        final KeepOrderDetailInfo detailInfo = adapter.getData().get(position);
        CommonDialog dialog = new CommonDialog(getMyActivity(), R.layout.layout_dialog_edit, R.style.TransparentDialog);
        dialog.setDialogContentListener((view, dialog1, objects) -> {
            EditText editText = view.findViewById(R.id.editText);
            Button btn_cancel = view.findViewById(R.id.btn_cancel);
            Button btn_ok = view.findViewById(R.id.btn_ok);
            editText.setText(detailInfo.getEQUP0605());
            // Puts the cursor after the prefilled text.
            editText.setSelection(editText.getText().length());
            btn_cancel.setOnClickListener(v -> dialog1.dismiss());
            btn_ok.setOnClickListener(v -> {
                // The trimmed text replaces the row's value in memory only; the non-null payload
                // lets the adapter rebind that one row partially.
                detailInfo.setEQUP0605(editText.getText().toString().trim());
                adapter.notifyItemChanged(position, "");
                dialog1.dismiss();
            });
        });
        dialog.show();
    }

    @Override
    protected void onSaveState(Bundle outState) {
        super.onSaveState(outState);
        // Keys must match the ones read back in onRestoreState.
        outState.putSerializable("FormInfo", info);
        outState.putBoolean("IsCan", isCan);
    }

    @Override
    protected void onRestoreState(Bundle savedInstanceState) {
        super.onRestoreState(savedInstanceState);
        info = (KeepWorkOrderInfo) savedInstanceState.getSerializable("FormInfo");
        isCan = savedInstanceState.getBoolean("IsCan");
    }
}
