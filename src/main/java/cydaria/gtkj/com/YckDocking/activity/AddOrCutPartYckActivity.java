/*
 * Lets the user adjust a list of chosen parts received under "PartList". Each row can be stepped
 * up or down, deleted, have its picture enlarged, or opened in ChooseGoodsYckDialog to type a
 * count. Steps or counts that reach zero remove the row instead of keeping a zero entry. Submit
 * returns the adapter's current list under the same "PartList" key with Result_Code.
 */
package cydaria.gtkj.com.YckDocking.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cydaria.gtkj.com.R;
import cydaria.gtkj.com.YckDocking.adapter.ChoosePartYckAdapter;
import cydaria.gtkj.com.YckDocking.bean.EQSP01_YCK;
import cydaria.gtkj.com.YckDocking.dialog.ChooseGoodsYckDialog;
import cydaria.gtkj.com.application.BaseActivity;
import cydaria.gtkj.com.dialog.DialogShowUtil;
import cydaria.gtkj.com.utils.ClickUtil;
import cydaria.gtkj.com.view.MyLinearLayoutManager;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class AddOrCutPartYckActivity extends BaseActivity {
    /**
     * Result code sent back with the edited list; callers match on it in their onActivityResult.
     */
    public  static final int  Result_Code = 20;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    private ChoosePartYckAdapter adapter;
    private List<EQSP01_YCK> data = new ArrayList<>();
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_or_cut_part);
        ButterKnife.bind(this);
        init();
        listener();
    }
    private void init() {
        setBaseTitle(getString(R.string.str_382));
        // Replaces the empty default list with the one from the intent; the adapter below is built
        // over this list.
        data = (List<EQSP01_YCK>) getIntent().getSerializableExtra("PartList");
        recyclerView.setLayoutManager(new MyLinearLayoutManager(this));
        adapter = new ChoosePartYckAdapter(data,true);
        recyclerView.setAdapter(adapter);
        adapter.setEmptyView(R.layout.layout_empty_view,recyclerView);
    }
    private void listener(){
        adapter.setOnItemClickListener((adapter, view, position) -> {
            if(ClickUtil.isFastClick())return;
            showChooseDialog(position);
        });
        adapter.setOnItemChildClickListener((adapter, view, position) -> {
            // The current count is read before the switch and is used only by the add and cut
            // branches.
            double number = this.adapter.getData().get(position).getNumber();
            switch (view.getId()){
                case R.id.iv_add:
                    this.adapter.getData().get(position).setNumber(number+1);
                    this.adapter.notifyItemChanged(position,"");
                    break;
                case R.id.iv_cut:
                    // Counts above 1 drop by one (3 becomes 2, 1.5 becomes 0.5); a count of 1 or
                    // less removes the row rather than leaving zero.
                    if(number > 1){
                        this.adapter.getData().get(position).setNumber(number-1);
                        this.adapter.notifyItemChanged(position,"");
                    }else{
                        this.adapter.getData().remove(position);
                        this.adapter.notifyItemRemoved(position);
                    }
                    break;
                case R.id.iv_del:
                    // Deletes the row whatever its count.
                    this.adapter.getData().remove(position);
                    this.adapter.notifyItemRemoved(position);
                    break;
                case R.id.iv_img:
                    // The image viewer opens only when the part has a picture path.
                    if(!TextUtils.isEmpty(this.adapter.getData().get(position).getPIC()))
                        DialogShowUtil.showBigImage(this, this.adapter.getData().get(position).getPIC());
                    break;
            }
        });
    }
    @OnClick(R.id.btn_submit)
    public void onViewClicked() {
        if(ClickUtil.isFastClick()) return;
        Intent intent = new Intent();
        // The cast succeeds only if the adapter's list is a Serializable class at runtime, such as
        // ArrayList.
        intent.putExtra("PartList", (Serializable) adapter.getData());
        setResult(Result_Code,intent);
        finish();
    }
    /**
     * The dialog receives the clicked item and the position captured at tap time; OK writes the
     * count straight into that item. A count of zero removes the row, any other count redraws it.
     * The look action opens the part details without closing the dialog.
     */
    private void showChooseDialog(int position){
        EQSP01_YCK dInfo = adapter.getData().get(position);
        new ChooseGoodsYckDialog(this, dInfo,3, new ChooseGoodsYckDialog.ChooseOnClickListener() {
            @Override
            public void onLookClick(ChooseGoodsYckDialog dialog, View view) {
                Intent intent = new Intent(AddOrCutPartYckActivity.this,SparepartDetailsYckActivity.class);
                intent.putExtra("EQSP0101",adapter.getData().get(position).getHpid());
                startActivity(intent);
            }
            @Override
            public void onCancleClick(ChooseGoodsYckDialog dialog, View view) {
                dialog.dismiss();
            }
            @Override
            public void onOkClick(ChooseGoodsYckDialog dialog, View view, double count) {
                 dInfo.setNumber(count);
                 // Adding zero does not change the test: any zero count, positive or negative,
                 // removes the row.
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
