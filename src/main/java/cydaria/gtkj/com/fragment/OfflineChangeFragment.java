/*
 * Shows and edits the parts used on one service form while offline. Rows of OffEQSP15 are loaded
 * from the local database by the form's EQRP0101 and shown through OfflineChangeAdapter. Each
 * row's EQSP1504 quantity is changed with plus/minus buttons or a number dialog, and EQSP1503,
 * when non-zero, is the upper limit. Parts picked elsewhere arrive as a List<DevicePartInfo> on
 * the EventBus and are merged in as new rows. The host reads the result through submitCheck,
 * getPartData and getCangKuInfo; submitCheck prunes the same list that getPartData returns.
 */
package cydaria.gtkj.com.fragment;

import android.app.Dialog;
import android.os.Bundle;
import androidx.recyclerview.widget.RecyclerView;
import android.text.InputFilter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.blankj.utilcode.util.ThreadUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;

import cydaria.gtkj.com.R;
import cydaria.gtkj.com.adapter.OfflineChangeAdapter;
import cydaria.gtkj.com.application.BaseFragment;
import cydaria.gtkj.com.bean.DevicePartInfo;
import cydaria.gtkj.com.bean.ServiceChangeInfo;
import cydaria.gtkj.com.bean.ServiceFormInfo;
import cydaria.gtkj.com.database.DaoUtils;
import cydaria.gtkj.com.database.OffEQSP15;
import cydaria.gtkj.com.bean.CangKuInfo;
import cydaria.gtkj.com.utils.ChangeUtils;
import cydaria.gtkj.com.utils.MathUtils;
import cydaria.gtkj.com.utils.MyTextUtils;
import cydaria.gtkj.com.view.CommonDialog;
import cydaria.gtkj.com.view.MoneyValueFilter;
import cydaria.gtkj.com.view.MyLinearLayoutManager;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class OfflineChangeFragment extends BaseFragment {

    /**
     * Replaced by the list each database load returns, which is then handed to the adapter.
     */
    private List<OffEQSP15> oldData = new ArrayList<>();
    private OfflineChangeAdapter adapter;
    private ServiceFormInfo.RowsBean info;
    /**
     * Stays -1 until a load returns at least one row; it is then copied from the first row's
     * EQSP15_EQPS1701 and reported by getCangKuInfo.
     */
    private int storageId = -1;
    /**
     * Read from the IsMajor argument and carried across state saves under the key IsShowHead.
     */
    private boolean isShowHead = false;

    /**
     * Package-private so OfflineChangeFragment_ViewBinding can assign these three views when
     * ButterKnife.bind runs in onCreateView.
     */
    TextView tvCangku;
    RelativeLayout rlHead;
    RecyclerView recyclerView;

    /**
     * The form and flag go into the arguments Bundle, so a recreated fragment can read them back
     * in onCreateView.
     */
    public static OfflineChangeFragment newInstance(ServiceFormInfo.RowsBean info, boolean isMajor) {
        OfflineChangeFragment fragment = new OfflineChangeFragment();
        Bundle bundle = new Bundle();
        bundle.putSerializable("FormInfo", info);
        bundle.putBoolean("IsMajor", isMajor);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_service_change, container, false);
        ButterKnife.bind(this, view);
        // Registered here and unregistered in onDestroyView, so onPartEvent is only delivered
        // while the view exists.
        EventBus.getDefault().register(this);
        Bundle bundle = getArguments();
        // Assumes the fragment was built by newInstance; without arguments getArguments returns
        // null and this line throws.
        info = (ServiceFormInfo.RowsBean) bundle.getSerializable("FormInfo");
        isShowHead = bundle.getBoolean("IsMajor");
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // init must run before listener, because listener attaches click handlers to the adapter
        // that init creates.
        init();
        listener();
    }

    private void init() {
        // The header row is hidden in every case, whatever isShowHead holds.
        rlHead.setVisibility(View.GONE);

        recyclerView.setLayoutManager(new MyLinearLayoutManager(getMyActivity()));
        // Starts empty; the real rows replace this list when getListDataOkHttp finishes on the
        // background thread.
        adapter = new OfflineChangeAdapter(new ArrayList<OffEQSP15>(), false);
        recyclerView.setAdapter(adapter);
        adapter.setEmptyView(R.layout.layout_empty_view, recyclerView);
        getListDataOkHttp();
    }

    private void listener() {
        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                OffEQSP15 item = OfflineChangeFragment.this.adapter.getData().get(position);
                double number = item.getEQSP1504();
                double useNumber;
                switch (view.getId()) {
                    case R.id.iv_add:
                        // With EQSP1503 at 0 there is no limit and EQSP1502 follows EQSP1504.
                        // Otherwise EQSP1504 may only reach EQSP1503. For example, with EQSP1503 =
                        // 3 and EQSP1504 = 3, the next press gives 4, which is over the limit, so
                        // a toast is shown and the value stays 3.
                        if (item.getEQSP1503() == 0) {
                            useNumber = number + 1;
                            item.setEQSP1504(useNumber);
                            item.setEQSP1502(useNumber);
                        } else {
                            useNumber = number + 1;
                            if (useNumber <= item.getEQSP1503()) {
                                item.setEQSP1504(useNumber);
                            } else {
                                ToastUtils.showShort("使用数量达到了已出库数量最大值");
                            }
                        }
                        OfflineChangeFragment.this.adapter.notifyItemChanged(position, "");
                        break;
                    case R.id.iv_cut:
                        // Values above 1 drop by one, so 2.5 becomes 1.5 and then 0.5. At 0.5 the
                        // next press takes the else branch: a row whose EQSP1501 is 0 is removed,
                        // and any other row is kept with quantity 0.
                        if (number > 1) {
                            useNumber = number - 1;
                            item.setEQSP1504(useNumber);
                            if (item.getEQSP1503() == 0) {
                                item.setEQSP1502(useNumber);
                            }
                            OfflineChangeFragment.this.adapter.notifyItemChanged(position, "");
                        } else {
                            if (item.getEQSP1501() == 0) {
                                // Removing a row shifts the positions of every later row, so the
                                // whole list is refreshed rather than a single item.
                                OfflineChangeFragment.this.adapter.getData().remove(position);
                                OfflineChangeFragment.this.adapter.notifyDataSetChanged();
                                if (OfflineChangeFragment.this.adapter.getData().size() == 0) {
                                    // Sets the empty view again once the last row is gone.
                                    OfflineChangeFragment.this.adapter.setEmptyView(R.layout.layout_empty_view, recyclerView);
                                }
                            } else {
                                item.setEQSP1504(0);
                                if (item.getEQSP1503() == 0) {
                                    item.setEQSP1502(0);
                                }
                                OfflineChangeFragment.this.adapter.notifyItemChanged(position, "");
                            }
                        }
                        break;
                    case R.id.tv_use_number:
                        setChangeDialog(position);
                        break;
                }
            }
        });
    }

    /**
     * EventBus matches on the erased List type, so any posted List reaches this method. Only the
     * first element is checked; the call is dropped if that element is not a DevicePartInfo. An
     * empty list passes the check and only rebuilds the adapter.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onPartEvent(List<DevicePartInfo> dataList) {

        Iterator iterator = dataList.iterator();
        if (iterator.hasNext()) {
            Object object = iterator.next();
            if (!(object instanceof DevicePartInfo)) {
                return;
            }
        }
        doingPartList(dataList, false);
    }

    /**
     * For each incoming part, looks for an existing row with the same EQSP0101 whose EQSP1501 is
     * 0. If one is found, its quantities are overwritten with the part's number only when
     * isEditState is true. Rows with a non-zero EQSP1501 never match, so the same part can appear
     * again as a new row beside them.
     */
    private void doingPartList(List<DevicePartInfo> dataList, boolean isEditState) {

        boolean isHaveData;
        List<OffEQSP15> adapterData = adapter.getData();

        for (DevicePartInfo bean : dataList) {
            isHaveData = false;
            for (int i = 0; i < adapterData.size(); i++) {
                if (adapterData.get(i).getEQSP15_EQSP0101() == bean.getEQSP0101()) {
                    if (adapterData.get(i).getEQSP1501() == 0) {
                        if (isEditState) {
                            adapterData.get(i).setEQSP1502(bean.getNumber());
                            adapterData.get(i).setEQSP1504(bean.getNumber());
                        }
                        isHaveData = true;
                        break;
                    }
                }
            }
            if (!isHaveData) {
                ServiceChangeInfo info = ChangeUtils.getServiceChangeInfo(bean);
                // ChangeUtils builds a ServiceChangeInfo, and the Gson round trip copies its
                // fields into OffEQSP15 by matching JSON names.
                adapterData.add(new Gson().fromJson(new Gson().toJson(info), OffEQSP15.class));
            }
        }

        // adapterData is the adapter's own list. Swapping in a fresh empty list first makes
        // addData append those rows once into the new list instead of onto themselves.
        adapter.setNewData(new ArrayList<OffEQSP15>());
        adapter.addData(adapterData);
        adapter.notifyDataSetChanged();
    }

    /**
     * position is captured when the dialog opens, and the OK handler looks the row up again at
     * that position when it is pressed.
     */
    private void setChangeDialog(final int position) {
        CommonDialog mCommonDialog = new CommonDialog(getMyActivity(), R.layout.layout_dialog_change_number, R.style.TransparentDialog);
        mCommonDialog.setDialogContentListener(new CommonDialog.DialogContentListener() {
            @Override
            public void contentExecute(View view, final Dialog dialog, Object[] objects) {

                final ImageView ivCut = (ImageView) view.findViewById(R.id.iv_dialog_cut);
                final ImageView ivAdd = (ImageView) view.findViewById(R.id.iv_dialog_add);
                final EditText edNumber = (EditText) view.findViewById(R.id.ed_use_number);
                final Button btnCancel = (Button) view.findViewById(R.id.btn_cancel);
                final Button btnOk = (Button) view.findViewById(R.id.btn_ok);
                // Input passes through MoneyValueFilter and is capped at 12 characters.
                edNumber.setFilters(new InputFilter[]{new MoneyValueFilter(), new InputFilter.LengthFilter(12)});
                // Prefills the field with the row's current EQSP1504 and moves the cursor to the
                // end.
                edNumber.setText(MathUtils.getStringDouble(OfflineChangeFragment.this.adapter.getData().get(position).getEQSP1504()));
                edNumber.setSelection(edNumber.getText().length());

                ivCut.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Empty text counts as 0. Values of 1 or less go straight to "0" (0.5
                        // becomes 0), so the dialog can reach zero in one step.
                        double number = MathUtils.getDouble(MyTextUtils.getValue(edNumber.getText().toString(), "0"));
                        if (number > 1) {
                            edNumber.setText(MathUtils.getStringDouble(number - 1));
                        } else {
                            edNumber.setText("0");
                        }
                        edNumber.setSelection(edNumber.getText().length());
                    }
                });

                ivAdd.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        double number = MathUtils.getDouble(MyTextUtils.getValue(edNumber.getText().toString(), "0"));
                        // No limit is applied here; the EQSP1503 limit is only checked when OK is
                        // pressed.
                        edNumber.setText(MathUtils.getStringDouble(number + 1));
                        edNumber.setSelection(edNumber.getText().length());
                    }
                });

                btnCancel.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog.dismiss();
                    }
                });

                btnOk.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Any exception while parsing or updating shows a toast and leaves the
                        // dialog open.
                        try {
                            double number = MathUtils.getDouble(MyTextUtils.getValue(edNumber.getText().toString(), "0"));
                            OffEQSP15 item = OfflineChangeFragment.this.adapter.getData().get(position);
                            // Uses the same rules as the row buttons, applied to a typed value.
                            // With EQSP1503 = 5, typing 7 shows the maximum in a toast and returns
                            // before dismiss, so the user can correct the value. A value of 0
                            // follows the remove-or-zero branch.
                            if (number > 0) {
                                if (item.getEQSP1503() == 0) {
                                    item.setEQSP1504(number);
                                    item.setEQSP1502(number);
                                    OfflineChangeFragment.this.adapter.notifyItemChanged(position, "");
                                } else {
                                    if (number <= item.getEQSP1503()) {
                                        item.setEQSP1504(number);
                                        OfflineChangeFragment.this.adapter.notifyItemChanged(position, "");
                                    } else {
                                        ToastUtils.showShort("数量最大值为:" + item.getEQSP1503() + ",请重新输入");
                                        return;
                                    }
                                }
                            } else {
                                if (item.getEQSP1501() == 0) {
                                    OfflineChangeFragment.this.adapter.getData().remove(position);
                                    OfflineChangeFragment.this.adapter.notifyDataSetChanged();
                                    if (OfflineChangeFragment.this.adapter.getData().size() == 0) {
                                        OfflineChangeFragment.this.adapter.setEmptyView(R.layout.layout_empty_view, recyclerView);
                                    }
                                } else {
                                    item.setEQSP1504(0);
                                    if (item.getEQSP1503() == 0) {
                                        item.setEQSP1502(0);
                                    }
                                    OfflineChangeFragment.this.adapter.notifyItemChanged(position, "");
                                }
                            }
                            // Reached only when the value was accepted.
                            dialog.dismiss();
                        } catch (Exception e) {
                            ToastUtils.showShort("请重新输入");
                        }
                    }
                });
            }
        });
        mCommonDialog.show();
    }

    private void getListDataOkHttp() {
        // The database query runs on the ThreadUtils cached pool; onSuccess then touches the views
        // back on the main thread.
        ThreadUtils.executeByCached(new ThreadUtils.SimpleTask<List<OffEQSP15>>() {
            @Override
            public List<OffEQSP15> doInBackground() throws Throwable {
                return DaoUtils.getOffEQSP15Instance().queryInfoByID(info.getEQRP0101());
            }

            @Override
            public void onSuccess(List<OffEQSP15> result) {
                try {
                    oldData = result;
                    adapter.setNewData(oldData);
                    if (oldData.size() > 0) {
                        // The storage id comes from the first row only.
                        storageId = oldData.get(0).getEQSP15_EQPS1701();
                        // Clearing the label means getCangKuInfo reports an empty name rather than
                        // the placeholder.
                        tvCangku.setText("");
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    ToastUtils.showShort(R.string.data_exception);
                }
            }
        });
    }

    /**
     * Drops rows where both EQSP1504 and EQSP1501 are 0. The i-- re-checks the index that the next
     * row slid into: for rows [A, B, C] with A and B both zero, i = 0 removes A, goes back to 0,
     * then removes B. Returns true on every path.
     */
    public boolean submitCheck() {
        for (int i = 0; i < adapter.getData().size(); i++) {
            if (adapter.getData().get(i).getEQSP1504() == 0) {
                if (adapter.getData().get(i).getEQSP1501() == 0) {
                    adapter.getData().remove(i);
                    adapter.notifyItemRemoved(i);
                    i--;
                }
            }
        }
        return true;
    }

    /**
     * Returns the adapter's own data list, so changes the caller makes to it also change what is
     * displayed.
     */
    public List<OffEQSP15> getPartData() {
        return adapter.getData();
    }

    /**
     * The name is empty while the label still shows the please_choose_cangku placeholder text.
     */
    public CangKuInfo getCangKuInfo() {
        return new CangKuInfo(storageId,
                tvCangku.getText().toString().equals(getString(R.string.please_choose_cangku)) ? "" :
                        tvCangku.getText().toString());
    }

    @Override
    protected void onSaveState(Bundle outState) {
        super.onSaveState(outState);
        // Saves the same two values that onCreateView reads from the arguments, so onRestoreState
        // can put them back.
        outState.putSerializable("FormInfo", info);
        outState.putBoolean("IsShowHead", isShowHead);
    }

    @Override
    protected void onRestoreState(Bundle savedInstanceState) {
        super.onRestoreState(savedInstanceState);
        info = (ServiceFormInfo.RowsBean) savedInstanceState.getSerializable("FormInfo");
        isShowHead = savedInstanceState.getBoolean("IsShowHead");
    }
}
