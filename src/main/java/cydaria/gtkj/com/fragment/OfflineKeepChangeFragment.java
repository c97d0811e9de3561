/*
 * Lists the spare parts recorded offline for a maintenance work order and, when editing is
 * allowed, lets the user change each part's used quantity. The parts are read from the local
 * database by the order's EQUP0101 in a background task and handed to the adapter. Row buttons
 * step the quantity by one, and tapping the number opens a dialog for free entry. Both paths apply
 * the same rules: a non-zero EQSP1503 caps EQSP1504, a zero EQSP1503 makes EQSP1502 follow
 * EQSP1504, and dropping to zero removes rows whose EQSP1501 is 0 while other rows stay at 0.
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

import butterknife.BindView;
import butterknife.ButterKnife;

import com.blankj.utilcode.util.ThreadUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;

import cydaria.gtkj.com.R;
import cydaria.gtkj.com.adapter.OfflineChangeAdapter;
import cydaria.gtkj.com.application.BaseFragment;
import cydaria.gtkj.com.bean.KeepWorkOrderInfo;
import cydaria.gtkj.com.database.DaoUtils;
import cydaria.gtkj.com.database.OffEQSP15;
import cydaria.gtkj.com.utils.MathUtils;
import cydaria.gtkj.com.utils.MyTextUtils;
import cydaria.gtkj.com.view.CommonDialog;
import cydaria.gtkj.com.view.MoneyValueFilter;
import cydaria.gtkj.com.view.MyLinearLayoutManager;

import java.util.ArrayList;
import java.util.List;

public class OfflineKeepChangeFragment extends BaseFragment {
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.tv_cangku)
    TextView tvCangku;
    @BindView(R.id.rl_head)
    RelativeLayout rlHead;
    /**
     * Holds the rows from the latest database load and is set only in onSuccess.
     */
    private List<OffEQSP15> oldData = new ArrayList<>();
    private OfflineChangeAdapter adapter;
    /**
     * Taken from the first loaded row's EQSP15_EQPS1701; it stays 0 when the order has no parts.
     */
    private int storageId;
    /**
     * When false, listener returns before attaching any handler, so the list is read-only.
     */
    private boolean isCan = false;
    private KeepWorkOrderInfo info;

    public OfflineKeepChangeFragment() {
    }

    /**
     * Sets fields directly rather than through arguments; onSaveState writes them out so
     * onRestoreState can bring them back.
     */
    public OfflineKeepChangeFragment(KeepWorkOrderInfo data, boolean isSolve) {
        info = data;
        isCan = isSolve;
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View inflate = inflater.inflate(R.layout.fragment_service_change, container, false);
        ButterKnife.bind(this, inflate);
        return inflate;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        init();
        listener();

    }

    private void init() {
        rlHead.setVisibility(View.GONE);
        recyclerView.setLayoutManager(new MyLinearLayoutManager(getMyActivity()));
        // Starts with an empty list and shows the empty view until the background load replaces
        // the data.
        adapter = new OfflineChangeAdapter(new ArrayList<>(), false);
        recyclerView.setAdapter(adapter);
        adapter.setEmptyView(R.layout.layout_empty_view, recyclerView);

        // Needs info, so the fragment must have been created with an order or restored with one.
        getListDataOkHttp();

    }

    private void listener() {
        if (!isCan) {
            return;
        }
        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                OffEQSP15 model = OfflineKeepChangeFragment.this.adapter.getData().get(position);
                // number is the current EQSP1504. Each branch below writes straight into the row
                // object and then refreshes that row.
                double number = model.getEQSP1504();
                switch (view.getId()) {
                    case R.id.iv_add:
                        // For example, with EQSP1503 = 3 and EQSP1504 = 3, a tap computes 4, which
                        // is over the cap, so a toast shows and the value stays 3. With EQSP1503 =
                        // 0 there is no cap and EQSP1502 moves with it.
                        if (model.getEQSP1503() == 0) {
                            number = number + 1;
                            model.setEQSP1504(number);
                            model.setEQSP1502(number);//实际领用数量=料件领用数量
                        } else {
                            double getNumber = number + 1;
                            if (getNumber <= model.getEQSP1503()) {//不能超过出库数量
                                model.setEQSP1504(getNumber);
                            } else {
                                ToastUtils.showShort("使用数量达到了已出库数量最大值");
                            }
                        }


                        // Runs even when the cap was hit, which just redraws the unchanged row.
                        adapter.notifyItemChanged(position, "");
                        break;
                    case R.id.iv_cut:
                        // Values above 1 drop by one, so 1.5 becomes 0.5. A value of 1 or less
                        // goes to the branch that removes or zeroes the row.
                        if (number > 1) {
                            number = number - 1;
                            model.setEQSP1504(number);
                            if (model.getEQSP1503() == 0)
                                model.setEQSP1502(number);//实际领用数量=料件领用数量
                            adapter.notifyItemChanged(position, "");
                        } else {
                            if (model.getEQSP1501() == 0) {//判断是否是添加新物料
                                // Removing shifts later positions, so the whole list is refreshed
                                // rather than one item, and the empty view returns when the last
                                // row goes.
                                adapter.getData().remove(position);
                                adapter.notifyDataSetChanged();
                                if (adapter.getData().size() == 0) {
                                    adapter.setEmptyView(R.layout.layout_empty_view, recyclerView);
                                }
                            } else {
                                number = 0;
                                model.setEQSP1504(number);
                                if (model.getEQSP1503() == 0)
                                    model.setEQSP1502(number);//实际领用数量=料件领用数量
                                adapter.notifyItemChanged(position, "");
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

    private void setChangeDialog(int position) {
        // position is fixed when the dialog opens, and the OK handler reads the row at that index
        // when it is pressed.
        CommonDialog dialog = new CommonDialog(getMyActivity(), R.layout.layout_dialog_change_number, R.style.TransparentDialog);
        dialog.setDialogContentListener(new CommonDialog.DialogContentListener() {
            @Override
            public void contentExecute(View view, Dialog dialog, Object[] params) {
                ImageView iv_cut = view.findViewById(R.id.iv_dialog_cut);
                ImageView iv_add = view.findViewById(R.id.iv_dialog_add);
                EditText ed_use_num = (EditText) view.findViewById(R.id.ed_use_number);
                Button btn_cancel = (Button) view.findViewById(R.id.btn_cancel);
                Button btn_ok = (Button) view.findViewById(R.id.btn_ok);
                // Input is limited to 12 characters and passed through MoneyValueFilter before it
                // reaches the quantity check on OK.
                InputFilter[] infilterArray = {new MoneyValueFilter(), new InputFilter.LengthFilter(12)};
                ed_use_num.setFilters(infilterArray);
                ed_use_num.setText(MathUtils.getStringDouble(adapter.getData().get(position).getEQSP1504()));
                ed_use_num.setSelection(ed_use_num.getText().length());
                iv_cut.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        // Parses the text with "0" as the fallback given to getValue. Values above
                        // 1 drop by one and anything else is set to 0, so 0.5 becomes 0.
                        double num = MathUtils.getDouble(MyTextUtils.getValue(ed_use_num.getText().toString(), "0"));
                        if (num > 1) {
                            ed_use_num.setText(MathUtils.getStringDouble(num - 1));
                        } else {
                            ed_use_num.setText("0");
                        }
                        ed_use_num.setSelection(ed_use_num.getText().length());
                    }
                });
                iv_add.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        double num = MathUtils.getDouble(MyTextUtils.getValue(ed_use_num.getText().toString(), "0"));
                        // The plus button has no cap; the EQSP1503 limit is checked only when OK
                        // is pressed.
                        ed_use_num.setText(MathUtils.getStringDouble(num + 1));
                        ed_use_num.setSelection(ed_use_num.getText().length());
                    }
                });
                btn_cancel.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog.dismiss();

                    }
                });
                btn_ok.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        try {
                            double num = MathUtils.getDouble(MyTextUtils.getValue(ed_use_num.getText().toString(), "0"));
                            OffEQSP15 model = adapter.getData().get(position);

                            // Same rules as the row buttons: a positive value is capped by a
                            // non-zero EQSP1503. Zero or less removes a row whose EQSP1501 is 0
                            // and zeroes any other row.
                            if (num > 0) {
                                if (model.getEQSP1503() == 0) {
                                    model.setEQSP1504(num);
                                    model.setEQSP1502(num);//实际领用数量=料件领用数量
                                    adapter.notifyItemChanged(position, "");
                                } else {
                                    if (num <= model.getEQSP1503()) {//不能超过出库数量
                                        model.setEQSP1504(num);
                                        adapter.notifyItemChanged(position, "");
                                    } else {
                                        ToastUtils.showShort("数量最大值为:" + model.getEQSP1503() + ",请重新输入");
                                        // Returning before dismiss keeps the dialog open so the
                                        // user can enter a smaller number.
                                        return;
                                    }
                                }

                            } else {
                                if (model.getEQSP1501() == 0) {//判断是否是添加新物料
                                    adapter.getData().remove(position);
                                    adapter.notifyDataSetChanged();
                                    if (adapter.getData().size() == 0) {
                                        adapter.setEmptyView(R.layout.layout_empty_view, recyclerView);
                                    }
                                } else {
                                    num = 0;
                                    model.setEQSP1504(num);
                                    if (model.getEQSP1503() == 0)
                                        model.setEQSP1502(num);//实际领用数量=料件领用数量
                                    adapter.notifyItemChanged(position, "");
                                }

                            }

                            dialog.dismiss();


                        } catch (Exception e) {
                            // Any failure while parsing or applying the value shows a retry toast
                            // and leaves the dialog open.
                            ToastUtils.showShort("请重新输入");
                        }

                    }
                });
            }
        });
        dialog.show();

    }

    /**
     * Reads from the local database, not the network, on a cached thread pool; onSuccess applies
     * the result.
     */
    private void getListDataOkHttp() {
        ThreadUtils.executeByCached(new ThreadUtils.SimpleTask<List<OffEQSP15>>() {
            @Override
            public List<OffEQSP15> doInBackground() throws Throwable {
                return DaoUtils.getOffEQSP15Instance().queryInfoByID(info.getEQUP0101());
            }

            @Override
            public void onSuccess(List<OffEQSP15> result) {
                try {
                    // Exceptions here, such as a null result reaching size(), are caught and shown
                    // as a data error instead of crashing.
                    oldData = result;
                    adapter.setNewData(oldData);
                    if (oldData.size() > 0) {
                        storageId = oldData.get(0).getEQSP15_EQPS1701();
                        // tvCangku is cleared, not filled, whenever parts exist.
                        tvCangku.setText("");
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                    ToastUtils.showShort(R.string.data_exception);
                }
            }
        });
    }


    @Override
    protected void onSaveState(Bundle outState) {
        super.onSaveState(outState);
        // Saved under the keys onRestoreState reads, so an instance rebuilt with the no-arg
        // constructor regains its order and edit flag.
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
