/*
 * Shows the parts already picked for an out/in-storage form, lets the user change each quantity or
 * drop a part, and saves the list when the screen is left. The picked list, chooseData, is read
 * from a temp file named by form type in init and written back in back() before result code 32 is
 * set. The adapter shows either that list or search results, and addOrRemovePart syncs each row
 * edit into chooseData by part id EQSP0101. For form types 1 and 2 a field config is fetched over
 * HTTP; a row tap that comes before it arrives is remembered by part id, and its dialog opens once
 * loading ends.
 */
package cydaria.gtkj.com.eqorm2017;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import cydaria.gtkj.com.R;
import cydaria.gtkj.com.adapter.ChooseGoodsOutInAdapter;
import cydaria.gtkj.com.application.BaseActivity;
import cydaria.gtkj.com.bean.EQSP01;
import cydaria.gtkj.com.bean.FIELD01;
import cydaria.gtkj.com.bean.ResultData;
import cydaria.gtkj.com.dialog.ChooseGoodsOutInDialog;
import cydaria.gtkj.com.dialog.DialogShowUtil;
import cydaria.gtkj.com.dialog.TipsDialog;
import cydaria.gtkj.com.shareprefenceshelper.MyTempFileUtils;
import cydaria.gtkj.com.utils.ClickUtil;
import cydaria.gtkj.com.utils.MathUtils;
import cydaria.gtkj.com.utils.MyTextUtils;
import cydaria.gtkj.com.utils.PathUtils;
import cydaria.gtkj.com.utils.SoftInputUtils;
import cydaria.gtkj.com.view.MyLinearLayoutManager;
import cydaria.gtkj.com.webservice.OkhttpManager;

import java.io.IOException;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Request;

/**
 * 【已选配件列表】
 */
public class SelectedGoodsOutInActivity extends BaseActivity implements View.OnClickListener {
    @BindView(R.id.ed_search)
    AutoCompleteTextView edSearch;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    /**
     * Result code set for the caller when this screen closes through back().
     */
    public static final int ResultCode = 32;
    /**
     * Master list of picked parts that gets persisted; shown rows can be separate objects (search
     * results), so edits are matched to entries here by EQSP0101.
     */
    private List<EQSP01> chooseData = new ArrayList<>();
    private ChooseGoodsOutInAdapter adapter;
    /**
     * Read from the "FormType" extra with default 1; types 1 and 2 use the fetched field config
     * and amount updates, and type 5 uses EQSP0402 as a starting quantity.
     */
    private int formType;

    private List<FIELD01> detailFields = new ArrayList<>();
    /**
     * Starts true so types other than 1 and 2 never wait; it is false only while a config request
     * is in flight.
     */
    private boolean detailFieldConfigLoaded = true;
    /**
     * Part id whose choose dialog was requested before the config loaded, or -1 for none; an id is
     * kept rather than a position because rows can move while waiting.
     */
    private int pendingChooseDialogPartId = -1;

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
        TextView rightText = getBaseRightText();
        rightText.setVisibility(View.VISIBLE);
        rightText.setText(getString(R.string.str_1329));
        rightText.setOnClickListener(this);
        recyclerView.setLayoutManager(new MyLinearLayoutManager(this));
        adapter = new ChooseGoodsOutInAdapter(new ArrayList<>(), true, formType);
        recyclerView.setAdapter(adapter);
        adapter.setEmptyView(R.layout.layout_empty_view, recyclerView);
        getDetailFieldConfigOkHttp();
        // The read completes through a callback, which replaces chooseData with the loaded list
        // and appends its entries to the adapter.
        MyTempFileUtils.readTempFile(MyTempFileUtils.getTempNameByFormType(formType), EQSP01.class, list -> {
            chooseData = list;
            adapter.addData(chooseData);
        });
    }

    private void listener() {
        adapter.setOnItemClickListener((baseQuickAdapter, view, position) -> {
            // Rapid repeated taps are ignored so one tap opens one dialog.
            if (ClickUtil.isFastClick()) return;
            requestShowChooseDialog(position);
        });
        adapter.setOnItemChildClickListener((baseQuickAdapter, view, position) -> {
            EQSP01 item = adapter.getData().get(position);
            switch (view.getId()) {
                case R.id.iv_add://+
                    // 数量为0时需要先打开弹窗填写
                    if ((formType == 1 || formType == 2) && item.getNumber() == 0) {
                        requestShowChooseDialog(position);
                        return;
                    }
                    // For type 5, the first + on an unpicked part with zero quantity jumps to
                    // EQSP0402 instead of 1, e.g. EQSP0402 = 4 gives quantity 4; later presses add
                    // 1 and mark the part picked.
                    if (formType == 5 && item.getNumber() == 0 && item.getEQSP0402() != 0 && !item.isChoose()) {
                        item.setChoose(true);
                        item.setNumber(item.getEQSP0402());
                    } else {
                        if (formType == 5) {
                            item.setChoose(true);
                        }
                        double number = item.getNumber();
                        number += 1;
                        item.setNumber(number);
                    }
                    // The amount is recomputed before syncing so the chooseData entry receives the
                    // new EQSP0911 as well.
                    updatePartAmount(item);
                    addOrRemovePart(item, position);
                    break;
                case R.id.iv_cut://-
                    double number1 = item.getNumber();
                    // Quantities below 1 drop to 0 instead of going negative, e.g. 0.5 becomes 0
                    // and 2.5 becomes 1.5.
                    number1 = number1 < 1 ? 0 : number1 - 1;
                    item.setNumber(number1);
                    updatePartAmount(item);
                    addOrRemovePart(item, position);
                    break;
                case R.id.iv_del://删除
                    // Unpicking with quantity 0 makes addOrRemovePart drop the part from
                    // chooseData and remove its row.
                    item.setChoose(false);
                    item.setNumber(0);
                    updatePartAmount(item);
                    addOrRemovePart(item, position);
                    break;
                case R.id.iv_img:
                    // The large image opens only when the part has an image path in EQSP0131.
                    if (!TextUtils.isEmpty(item.getEQSP0131())) {
                        DialogShowUtil.showBigImage(this, item.getEQSP0131());
                    }
                    break;
            }
        });
    }

    /**
     * ButterKnife binds this to the search button, and init also sets it on the title's right
     * text; the back id case saves and closes the same way as the system back key.
     */
    @OnClick(R.id.btn_search)
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.back:
                this.back();
                break;
            case R.id.btn_search:
                String keyword = edSearch.getText().toString();
                localShearch(keyword);
                break;
            case R.id.right_text:
                clearAllDialog();
                break;
        }
    }

    /**
     * Asks for confirmation, then empties both chooseData and the shown rows; the emptied list
     * reaches the temp file only when back() runs.
     */
    private void clearAllDialog() {
        TipsDialog.Builder(this)
                .setMessage(getString(R.string.str_1330))
                .setOnCancelClickListener(getString(R.string.com_cancel), (dialog, view) -> {
                    dialog.dismiss();
                })
                .setOnConfirmClickListener(getString(R.string.com_ok), (dialog, view) -> {
                    chooseData.clear();
                    adapter.setNewData(new ArrayList<>());
                    dialog.dismiss();
                }).build().showDialog();
    }

    /**
     * 搜索
     */
    private void localShearch(String keyword) {
        // The keyword is matched as a plain substring against EQSP0102, EQSP0103 and EQSP0105, so
        // an empty keyword matches every part and restores the full list. Rows are new EQSP01
        // objects built from each match, so their edits reach chooseData only through
        // addOrRemovePart.
        SoftInputUtils.closeSoftInput(this);
        List<EQSP01> searchList = new ArrayList<>();
        for (EQSP01 dInfo : chooseData) {
            if (MyTextUtils.getValue(dInfo.getEQSP0102()).contains(keyword)
                    || MyTextUtils.getValue(dInfo.getEQSP0103()).contains(keyword)
                    || MyTextUtils.getValue(dInfo.getEQSP0105()).contains(keyword)) {
                searchList.add(new EQSP01(dInfo));
            }
        }
        adapter.setNewData(searchList);
    }

    /**
     * 添加或者移除配件
     */
    private void addOrRemovePart(EQSP01 dInfo, int positon) {
        // Applies a row edit to chooseData, matched by EQSP0101, then refreshes the row at
        // positon. A picked part is synced or added; an unpicked part is removed from chooseData
        // and from the view when its quantity is 0, and synced or added otherwise.
        if (dInfo.isChoose()) {//选择
            boolean hasData = false;
            for (EQSP01 item : chooseData) {
                if (item.getEQSP0101() == dInfo.getEQSP0101()) {
                    hasData = true;
                    syncChoosePart(item, dInfo);
                    break;
                }
            }
            if (!hasData) {//新增
                chooseData.add(new EQSP01(dInfo));
                adapter.notifyItemChanged(positon, "");
            } else {
                adapter.notifyItemChanged(positon, "");
            }
        } else {
            boolean hasData = false;
            for (int i = 0, len = chooseData.size(); i < len; i++) {
                if (chooseData.get(i).getEQSP0101() == dInfo.getEQSP0101()) {
                    hasData = true;
                    if (dInfo.getNumber() == 0) {
                        // The loop breaks right after the remove, so the cached len is never used
                        // against the shorter list.
                        chooseData.remove(i);
                    } else {
                        syncChoosePart(chooseData.get(i), dInfo);
                    }
                    break;
                }
            }
            if (!hasData && dInfo.getNumber() != 0) {//添加
                chooseData.add(new EQSP01(dInfo));
            }
            if (dInfo.getNumber() == 0) {
                // The row is taken out of the adapter's own list and only that position is
                // notified, leaving the other rows untouched.
                adapter.getData().remove(positon);
                adapter.notifyItemRemoved(positon);
            } else {
                adapter.notifyItemChanged(positon, "");
            }
        }
    }

    /**
     * Copies the editable values (quantity, picked flag and the EQSP04, EQSP17 and EQSP09 fields)
     * from the edited row onto the chooseData entry; does nothing if either side is null.
     */
    private void syncChoosePart(EQSP01 target, EQSP01 source) {
        if (target == null || source == null) {
            return;
        }
        target.setNumber(source.getNumber());
        target.setChoose(source.isChoose());
        target.setEQSP0404(source.getEQSP0404());
        target.setEQSP1712(source.getEQSP1712());
        target.setEQSP0910(source.getEQSP0910());
        target.setEQSP0911(source.getEQSP0911());
        target.setEQSP0918(source.getEQSP0918());
        target.setEQSP0919(source.getEQSP0919());
        target.setEQSP0927(source.getEQSP0927());
    }

    /**
     * Opens the edit dialog for the row at position with the loaded detail fields. OK writes the
     * quantity, plus EQSP0404 for type 2 or EQSP1712 and the picked flag for type 5, then syncs
     * through addOrRemovePart; the look button opens SparepartDetailsActivity for the part id.
     */
    private void showChooseDialog(int position) {
        EQSP01 dInfo = adapter.getData().get(position);
        ChooseGoodsOutInDialog dialog = new ChooseGoodsOutInDialog(this, dInfo, formType, detailFields, new ChooseGoodsOutInDialog.ChooseOnClickListener() {
            @Override
            public void onLookClick(ChooseGoodsOutInDialog dialog, View v) {
                Intent intent = new Intent(SelectedGoodsOutInActivity.this, SparepartDetailsActivity.class);
                intent.putExtra("EQSP0101", adapter.getData().get(position).getEQSP0101());
                startActivity(intent);
            }

            @Override
            public void onCancleClick(ChooseGoodsOutInDialog dialog, View v) {
                dialog.dismiss();
            }

            @Override
            public void onOkClick(ChooseGoodsOutInDialog dialog, View v, double num) {
                if (formType == 2) {
                    dInfo.setEQSP0404(dialog.getEditText5());
                } else if (formType == 5) {
                    dInfo.setChoose(true);
                    dInfo.setEQSP1712(dialog.getEditText5());
                }
                dInfo.setNumber(num);
                addOrRemovePart(dInfo, position);
                dialog.dismiss();
            }
        });
        dialog.show();
    }

    /**
     * For types 1 and 2, EQSP0911 becomes quantity times EQSP0910 passed through
     * MathUtils.getDouble with 2, e.g. 3 × 2.5 = 7.5.
     */
    private void updatePartAmount(EQSP01 item) {
        if (item == null) {
            return;
        }
        if (formType == 1 || formType == 2) {
            item.setEQSP0911(MathUtils.getDouble(item.getNumber() * item.getEQSP0910(), 2));
        }
    }

    /**
     * While the config is still loading only the part id is kept and the dialog waits; a newer tap
     * replaces an older pending one.
     */
    private void requestShowChooseDialog(int position) {
        if (shouldWaitForDetailFields()) {
            pendingChooseDialogPartId = adapter.getData().get(position).getEQSP0101();
            return;
        }
        showChooseDialog(position);
    }

    private boolean shouldWaitForDetailFields() {
        return (formType == 1
                || formType == 2)
                && !detailFieldConfigLoaded;
    }

    /**
     * Runs once loading ends. The id is cleared before the checks so a pending dialog opens at
     * most once, and it is skipped if the activity is finishing or the part is no longer among the
     * shown rows.
     */
    private void showPendingChooseDialog() {
        if (pendingChooseDialogPartId < 0) {
            return;
        }
        final int partId = pendingChooseDialogPartId;
        final int position = findPositionByPartId(partId);
        pendingChooseDialogPartId = -1;
        if (isFinishing() || adapter == null || position < 0 || position >= adapter.getData().size()) {
            return;
        }
        showChooseDialog(position);
    }

    /**
     * Loads the fields the choose dialog shows for types 1 and 2, with businessType 204 for type 1
     * and 202 for type 2; other types clear the fields and never wait. A failure, a false status
     * or a parse error each leave an empty field list, and every path marks loading done and opens
     * any pending dialog.
     */
    private void getDetailFieldConfigOkHttp() {
        if (formType != 1
                && formType != 2) {
            detailFields = new ArrayList<>();
            detailFieldConfigLoaded = true;
            pendingChooseDialogPartId = -1;
            return;
        }

        // Fields already present mean no request is sent.
        if (!detailFields.isEmpty()) {
            detailFieldConfigLoaded = true;
            return;
        }

        detailFieldConfigLoaded = false;
        Map<String, Object> map = new HashMap<>();
        map.put("businessType", formType == 1 ? 204 : 202);
        OkhttpManager.postJsonAsyn(PathUtils.getBaseUrl("api/FieldSet/GetOutInStorageFields_App"), new OkhttpManager.StringCallback() {
            @Override
            public void onFailure(Request request, IOException e) {
                detailFields = new ArrayList<>();
                detailFieldConfigLoaded = true;
                showPendingChooseDialog();
            }

            @Override
            public void onResponse(String response) {
                try {
                    Type type = new TypeToken<ResultData<OutInStorageFieldInfo>>() {}.getType();
                    Gson gson = new Gson();
                    ResultData<OutInStorageFieldInfo> tData = gson.fromJson(response, type);
                    if (tData.isStatus()) {
                        OutInStorageFieldInfo data = tData.getData();
                        detailFields = data == null || data.getDetailList() == null
                                ? new ArrayList<>()
                                : data.getDetailList();
                        // Fields are ordered by ascending getSort, and the dialog receives them in
                        // that order.
                        Collections.sort(detailFields, (field, t1) -> field.getSort() - t1.getSort());
                    } else {
                        detailFields = new ArrayList<>();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    detailFields = new ArrayList<>();
                } finally {
                    detailFieldConfigLoaded = true;
                    showPendingChooseDialog();
                }
            }
        }, new Gson().toJson(map));
    }

    /**
     * Linear search over the shown rows; returns -1 when the part is not shown, e.g. after a
     * search filtered it out.
     */
    private int findPositionByPartId(int partId) {
        for (int i = 0; i < adapter.getData().size(); i++) {
            if (adapter.getData().get(i).getEQSP0101() == partId) {
                return i;
            }
        }
        return -1;
    }

    @Override
    public void onBackPressed() {
        this.back();
    }

    /**
     * Saves chooseData to the form type's temp file and only sets ResultCode and finishes in the
     * write callback, so the result is set after the write completes.
     */
    private void back() {
        MyTempFileUtils.writeTempFile(MyTempFileUtils.getTempNameByFormType(formType), chooseData, result -> {
            setResult(ResultCode, new Intent());
            finish();
        });
    }

    /**
     * Gson target for the response data; only detailList is read, filled from the JSON field of
     * the same name.
     */
    private static class OutInStorageFieldInfo {
        private List<FIELD01> detailList;

        public List<FIELD01> getDetailList() {
            return detailList;
        }
    }
}
