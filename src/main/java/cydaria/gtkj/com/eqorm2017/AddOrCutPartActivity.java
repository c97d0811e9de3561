/*
 * The part list from the intent is handed to ChoosePartAdapter, and every edit works on
 * adapter.getData(), which btn_submit sends back. A row tap opens ChooseGoodsOutInDialog to type a
 * count, and a count of zero removes the row. The add and cut icons change a row's number by one,
 * and cutting at 1 removes the row. The delete icon removes it outright, and the image icon
 * enlarges EQSP0131 when present. The result is returned even when the list ends up empty.
 */
package cydaria.gtkj.com.eqorm2017;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import cydaria.gtkj.com.R;
import cydaria.gtkj.com.adapter.ChoosePartAdapter;
import cydaria.gtkj.com.application.BaseActivity;
import cydaria.gtkj.com.bean.EQSP01;
import cydaria.gtkj.com.dialog.ChooseGoodsOutInDialog;
import cydaria.gtkj.com.dialog.DialogShowUtil;
import cydaria.gtkj.com.utils.ClickUtil;
import cydaria.gtkj.com.view.MyLinearLayoutManager;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * Edits the list of chosen parts passed in as "PartList" (the part chooser's selection).
 * Quantities can be raised, lowered or cleared, and the edited list is returned with Result_Code,
 * as AddOrCutPartYckActivity does for the docking edition.
 */
public class AddOrCutPartActivity extends BaseActivity {
    /**
     * Passed to setResult in place of RESULT_OK, so the calling page must compare against this
     * value.
     */
    public  static final int  Result_Code = 20;
    RecyclerView recyclerView;
    private ChoosePartAdapter adapter;
    private List<EQSP01> data = new ArrayList<>();
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_or_cut_part);
        recyclerView = findViewById(R.id.recyclerView);
        findViewById(R.id.btn_submit).setOnClickListener(v -> onViewClicked());
        init();
        listener();
    }
    private void init() {
        setBaseTitle(getString(R.string.str_382));
        // Unchecked cast of the Serializable extra. A missing extra gives null, which is replaced
        // by an empty list so the adapter and empty view still work.
        data = (List<EQSP01>) getIntent().getSerializableExtra("PartList");
        if (data == null) {
            data = new ArrayList<>();
        }
        recyclerView.setLayoutManager(new MyLinearLayoutManager(this));
        adapter = new ChoosePartAdapter(data);
        recyclerView.setAdapter(adapter);
        // Shown whenever the list is empty, at the start or after the last row is removed.
        adapter.setEmptyView(R.layout.layout_empty_view,recyclerView);
    }
    private void listener(){
        adapter.setOnItemClickListener((adapter, view, position) -> {
            if(ClickUtil.isFastClick())return;
            showChooseDialog(position);
        });
        adapter.setOnItemChildClickListener((adapter, view, position) -> {
            // Read before the switch, so iv_cut compares the value as it was before this tap.
            double number = this.adapter.getData().get(position).getNumber();
            switch (view.getId()){
                case R.id.iv_add:
                    this.adapter.getData().get(position).setNumber(number+1);
                    this.adapter.notifyItemChanged(position,"");
                    break;
                case R.id.iv_cut:
                    // A row never goes to zero or below by cutting. For example, 3 becomes 2,
                    // while 1, or 0.5 typed in the dialog, removes the row.
                    if(number > 1){
                        this.adapter.getData().get(position).setNumber(number-1);
                        this.adapter.notifyItemChanged(position,"");
                    }else{
                        // The row is removed from the adapter's own list and notifyItemRemoved
                        // shifts the later rows, so their positions stay in step with the data.
                        this.adapter.getData().remove(position);
                        this.adapter.notifyItemRemoved(position);
                    }
                    break;
                case R.id.iv_del:
                    this.adapter.getData().remove(position);
                    this.adapter.notifyItemRemoved(position);
                    break;
                case R.id.iv_img:
                    // Opens only when EQSP0131 is non-empty, so a tap on a row without an image
                    // does nothing.
                    if(!TextUtils.isEmpty(this.adapter.getData().get(position).getEQSP0131()))
                        DialogShowUtil.showBigImage(this, this.adapter.getData().get(position).getEQSP0131());
                    break;
            }
        });
    }
    public void onViewClicked() {
        if(ClickUtil.isFastClick()) return;
        Intent intent = new Intent();
        // Sent back under the same key it came in on, carrying every change made on this page.
        intent.putExtra("PartList", (Serializable) adapter.getData());
        setResult(Result_Code,intent);
        finish();
    }
    private void showChooseDialog(int position){
        // dInfo is the row object itself, so setNumber in onOkClick updates the adapter data
        // directly. position is fixed when the dialog opens.
        EQSP01 dInfo = adapter.getData().get(position);
        new ChooseGoodsOutInDialog(this, dInfo,3, new ChooseGoodsOutInDialog.ChooseOnClickListener() {
            @Override
            public void onLookClick(ChooseGoodsOutInDialog dialog, View view) {
                Intent intent = new Intent(AddOrCutPartActivity.this,SparepartDetailsActivity.class);
                // Opens the part detail page keyed by EQSP0101 and leaves the dialog open behind
                // it.
                intent.putExtra("EQSP0101",adapter.getData().get(position).getEQSP0101());
                startActivity(intent);
            }
            @Override
            public void onCancleClick(ChooseGoodsOutInDialog dialog, View view) {
                dialog.dismiss();
            }
            @Override
            public void onOkClick(ChooseGoodsOutInDialog dialog, View view, double count) {
                 dInfo.setNumber(count);
                 // Only a zero count removes the row. Any other count, such as 2.5, stays and the
                 // row is redrawn with it.
                 if(count+0 == 0){
                     adapter.getData().remove(position);
                     adapter.notifyItemRemoved(position);
                 }else{
                     adapter.notifyItemChanged(position,"");
                 }
                 dialog.dismiss();
            }
        }).show();
    }
}
