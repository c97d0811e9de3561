/*
 * Lets the user review and edit a list of already chosen goods passed in by the caller, then hands
 * the edited list back as the activity result. The incoming list is kept in chooseData, while the
 * adapter shows either all of it or filtered copies produced by localShearch. Row buttons and the
 * quantity dialog change a row's item and then call addOrRemovePart, which writes the change back
 * into chooseData by matching hpid. back must run on leaving so the caller receives chooseData
 * under RESULT_DATA_LIST with ResultCode.
 */
package cydaria.gtkj.com.YckDocking.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cydaria.gtkj.com.R;
import cydaria.gtkj.com.YckDocking.adapter.ChooseGoodsYckAdapter;
import cydaria.gtkj.com.YckDocking.bean.EQSP01_YCK;
import cydaria.gtkj.com.YckDocking.dialog.ChooseGoodsYckDialog;
import cydaria.gtkj.com.application.BaseActivity;
import cydaria.gtkj.com.dialog.DialogShowUtil;
import cydaria.gtkj.com.dialog.TipsDialog;
import cydaria.gtkj.com.utils.ClickUtil;
import cydaria.gtkj.com.utils.MyTextUtils;
import cydaria.gtkj.com.utils.SoftInputUtils;
import cydaria.gtkj.com.view.ClearableEditText;
import cydaria.gtkj.com.view.MyLinearLayoutManager;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class SelectedGoodsYckActivity extends BaseActivity implements View.OnClickListener {
    @BindView(R.id.ed_search)
    ClearableEditText edSearch;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;

    /**
     * Extra key under which back returns the edited selection list.
     */
    public static final String RESULT_DATA_LIST = "RESULT_DATA_LIST";
    /**
     * Result code set by back; callers compare against this value, not against RESULT_OK.
     */
    public static final int ResultCode = 32;

    /**
     * Read from the "FormType" extra, 1 when absent, and passed to both the adapter and the
     * quantity dialog.
     */
    private int formType;
    //列表已选
    private List<EQSP01_YCK> chooseData = new ArrayList<>();
    private ChooseGoodsYckAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_selected_goods_out_in);
        ButterKnife.bind(this);
        init();
        listener();
    }

    private void init() {
        setBaseTitle(getString(R.string.str_1328));
        edSearch.setHint(getString(R.string.str_1114));
        formType = getIntent().getIntExtra("FormType", 1);
        // The caller's list becomes the working selection: later additions, removals and quantity
        // changes all happen on this list, and back returns it.
        chooseData = (List<EQSP01_YCK>) getIntent().getSerializableExtra("DATA_LIST");
        //设置右侧文字
        TextView rightText = getBaseRightText();
        rightText.setVisibility(View.VISIBLE);
        rightText.setText(getString(R.string.str_1329));
        rightText.setOnClickListener(this);
        recyclerView.setLayoutManager(new MyLinearLayoutManager(this));
        // The adapter starts on its own empty list and then receives the selected items, so
        // dropping a row from the adapter does not by itself drop it from chooseData.
        adapter = new ChooseGoodsYckAdapter(new ArrayList<>(), true, formType);
        recyclerView.setAdapter(adapter);
        // Shown whenever the list is empty, for example after clearing everything or after a
        // search with no hits.
        adapter.setEmptyView(R.layout.layout_empty_view, recyclerView);
        adapter.addData(chooseData);
    }

    private void listener() {
        // Clearing the field reruns the search with empty text, and an empty query is contained in
        // every string, so all items are listed again.
        edSearch.setOnClearImageClick(() -> localShearch(edSearch.getText().toString()));
        adapter.setOnItemClickListener((adapter, view, position) -> {
            // Rapid repeat taps are ignored so the quantity dialog is not opened twice.
            if (ClickUtil.isFastClick()) {
                return;
            }
            showChooseDialog(position);
        });
        adapter.setOnItemChildClickListener((adapter, view, position) -> {
            // The row comes from the adapter's current list, which holds copies after a search, so
            // each change below is synced into chooseData through addOrRemovePart.
            EQSP01_YCK dInfo = this.adapter.getData().get(position);
            switch (view.getId()) {
                case R.id.iv_img:
                    if (!TextUtils.isEmpty(dInfo.getPIC())) {
                        DialogShowUtil.showBigImage(this, dInfo.getPIC());
                    }
                    break;
                case R.id.iv_cut:
                    // The decrement floors at zero: 3 becomes 2, but 0.5 becomes 0 because any
                    // value under 1 goes straight to 0, and reaching 0 also unselects the item so
                    // it is removed.
                    dInfo.setNumber(dInfo.getNumber() < 1 ? 0 : dInfo.getNumber() - 1);
                    if (dInfo.getNumber() == 0) {
                        dInfo.setChoose(false);
                    }
                    addOrRemovePart(dInfo, position);
                    break;
                case R.id.iv_add:
                    // Only the count rises; the chosen flag is left as it is, and addOrRemovePart
                    // handles both chosen and unchosen items.
                    dInfo.setNumber(dInfo.getNumber() + 1);
                    addOrRemovePart(dInfo, position);
                    break;
                case R.id.iv_del:
                    // Deleting forces the count to 0 and clears the flag, which makes
                    // addOrRemovePart drop the item from chooseData and its row from the list.
                    dInfo.setChoose(false);
                    dInfo.setNumber(0);
                    addOrRemovePart(dInfo, position);
                    break;
                default:
                    break;
            }
        });
    }

    /**
     * ButterKnife binds only the search button to this method; the right title text is wired to it
     * in init.
     */
    @OnClick(R.id.btn_search)
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.back:
                back();
                break;
            case R.id.btn_search:
                localShearch(edSearch.getText().toString());
                break;
            case R.id.right_text:
                clearAllDialog();
                break;
            default:
                break;
        }
    }

    /**
     * Asks for confirmation before emptying the selection; cancel only closes the dialog.
     */
    private void clearAllDialog() {
        TipsDialog dialog = TipsDialog.Builder(this)
                .setMessage(getString(R.string.str_1330))
                .setOnCancelClickListener(getString(R.string.com_cancel), (dialogInterface, view) -> dialogInterface.dismiss())
                .setOnConfirmClickListener(getString(R.string.com_ok), (dialogInterface, view) -> {
                    // Clearing chooseData itself means back then returns an empty list to the
                    // caller.
                    chooseData.clear();
                    adapter.setNewData(new ArrayList<>());
                    dialogInterface.dismiss();
                }).build();
        dialog.showDialog();
    }

    /**
     * Keeps the items of chooseData whose getHpmc, getHpbm or getGgxh value contains the query
     * (case-sensitive) and shows copies of them, so edits in the filtered view reach chooseData
     * only through addOrRemovePart.
     */
    private void localShearch(String query) {
        SoftInputUtils.closeSoftInput(this);
        List<EQSP01_YCK> data = new ArrayList<>();
        for (EQSP01_YCK info : chooseData) {
            if (MyTextUtils.getValue(info.getHpmc()).contains(query) || MyTextUtils.getValue(info.getHpbm()).contains(query) ||
                    MyTextUtils.getValue(info.getGgxh()).contains(query)) {
                data.add(EQSP01_YCK.copy(info));
            }
        }
        adapter.setNewData(data);
    }

    /**
     * 添加或移除列表里的某个部件
     */
    private void addOrRemovePart(EQSP01_YCK dInfo, int pos) {
        // A chosen item updates the count of the chooseData entry with the same hpid, or is
        // appended as a copy when none exists; the row itself only needs a redraw.
        if (dInfo.isChoose()) {
            //点了加号，调整数量并选择
            boolean isAdd = true;
            for (int i = 0; i < chooseData.size(); i++) {
                if (chooseData.get(i).getHpid() == dInfo.getHpid()) {
                    //找到该部件,调整数量
                    chooseData.get(i).setNumber(dInfo.getNumber());
                    isAdd = false;
                    break;
                }
            }
            if (isAdd) {
                //把该部件新增加到已选
                chooseData.add(EQSP01_YCK.copy(dInfo));
            }
            // The non-null payload asks RecyclerView for a partial rebind of this row instead of a
            // full one.
            adapter.notifyItemChanged(pos, "");
        } else {
            //减号或者弹窗减少数量为0时，缩短移除
            boolean isRemove = true;
            for (int i = 0; i < chooseData.size(); i++) {
                if (chooseData.get(i).getHpid() == dInfo.getHpid()) {
                    isRemove = false;
                    //找到该部件,调整数量
                    if (dInfo.getNumber() == 0) {
                        isRemove = true;
                        chooseData.remove(i);
                    } else {
                        chooseData.get(i).setNumber(dInfo.getNumber());
                    }
                    break;
                }
            }
            if (isRemove && dInfo.getNumber() != 0) {
                //把该部件新增加到已选
                chooseData.add(EQSP01_YCK.copy(dInfo));
            }
            //刷新view
            if (dInfo.getNumber() == 0) {
                // A zero count also drops the row from the adapter's list, so it disappears from
                // the current view, filtered or not.
                adapter.getData().remove(pos);
                adapter.notifyItemRemoved(pos);
            } else {
                adapter.notifyItemChanged(pos, "");
            }
        }
    }

    /**
     * 添加部件对话框
     */
    private void showChooseDialog(int pos) {
        // The dialog edits this row's item; onOkClick writes the entered quantity into it before
        // syncing through addOrRemovePart.
        EQSP01_YCK dInfo = adapter.getData().get(pos);
        ChooseGoodsYckDialog dialog = new ChooseGoodsYckDialog(this, dInfo, formType, new ChooseGoodsYckDialog.ChooseOnClickListener() {
            @Override
            public void onLookClick(ChooseGoodsYckDialog dialog, View view) {
                Intent intent = new Intent(SelectedGoodsYckActivity.this, SparepartDetailsYckActivity.class);
                // Opens the details screen for this row's hpid, read again from the adapter when
                // the button is pressed.
                intent.putExtra(SparepartDetailsYckActivity.PART_ID, adapter.getData().get(pos).getHpid());
                startActivity(intent);
            }

            @Override
            public void onCancleClick(ChooseGoodsYckDialog dialog, View view) {
                dialog.dismiss();
            }

            @Override
            public void onOkClick(ChooseGoodsYckDialog dialog, View view, double num) {
                dInfo.setNumber(num);
                addOrRemovePart(dInfo, pos);
                dialog.dismiss();
            }
        });
        dialog.show();
    }

    @Override
    public void onBackPressed() {
        back();
    }

    /**
     * Single exit used by the back key and the back view, so the caller always gets the current
     * selection, including an empty one after clearing.
     */
    private void back() {
        Intent intent = new Intent();
        intent.putExtra(RESULT_DATA_LIST, (Serializable) chooseData);
        setResult(ResultCode, intent);
        finish();
    }
}
