/*
 * Lists the repair drafts stored in the local database and starts new ones. A scan from
 * QRCodeActivity, or a result delivered to getBroadcastResult, builds a fresh OffEQOF01 holding
 * only the asset code and opens OfflineAddTroubleActivity in add mode. Tapping a listed draft
 * opens it in edit mode, and its delete icon removes it after confirmation. Every child activity
 * is started with request code 1; onActivityResult uses the result code to tell a scan from a
 * finished draft, and reloads the whole list from the database after a finished draft.
 */
package cydaria.gtkj.com.eqorm2017;

import android.content.Intent;
import android.os.Bundle;
import androidx.recyclerview.widget.RecyclerView;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import cydaria.gtkj.com.R;
import cydaria.gtkj.com.adapter.OfflineAddTroubleListAdapter;
import cydaria.gtkj.com.application.BaseNFCActivity;
import cydaria.gtkj.com.database.DaoUtils;
import cydaria.gtkj.com.database.OffEQOF01;
import cydaria.gtkj.com.dialog.TipsDialog;
import cydaria.gtkj.com.utils.MyTextUtils;
import cydaria.gtkj.com.view.MyLinearLayoutManager;

import java.util.ArrayList;
import java.util.List;

public class OfflineAddTroubleListActivity extends BaseNFCActivity {

    ImageView ivAdd;
    TextView tvAdd;
    RecyclerView recyclerView;

    //本地保存报修草稿
    private OfflineAddTroubleListAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_offline_add_trouble_list);
        ButterKnife.bind(this);
        DaoUtils.init(this);
        setBaseTitle("报修草稿");

        ivAdd.setImageResource(R.mipmap.scan);
        tvAdd.setText("添加报修草稿");

        recyclerView.setLayoutManager(new MyLinearLayoutManager(this));
        adapter = new OfflineAddTroubleListAdapter(new ArrayList<>());
        recyclerView.setAdapter(adapter);
        // Shown in place of the rows whenever the draft list is empty.
        adapter.setEmptyView(R.layout.layout_empty_view,recyclerView);
        listener();

        // Loaded here once and reloaded only when OfflineAddTroubleActivity reports its
        // ResultCode.
        List<OffEQOF01> data = DaoUtils.getOffEQOF01Instance().queryAll();
        adapter.setNewData(data);
    }

    private void listener(){
        adapter.setOnItemClickListener((adapter1, view, position) -> {
            Intent intent = new Intent(OfflineAddTroubleListActivity.this, OfflineAddTroubleActivity.class);
            intent.putExtra(OfflineAddTroubleActivity.Form_OffEQOF01,adapter.getData().get(position));
            // false selects edit mode, which labels the button 填写 and forwards to
            // AddTroubleActivity instead of saving locally.
            intent.putExtra("IsOfflineAdd",false);
            startActivityForResult(intent,1);
        });

        adapter.setOnItemChildClickListener((adapter1, view, position) -> {
            if(view.getId()==R.id.iv_del){
                TipsDialog.Builder(this)
                        .setTitle("提示")
                        .setMessage("是否删除该草稿？")
                        .setOnCancelClickListener("取消", null)
                        .setOnConfirmClickListener("确定", (dialog, view2) -> {
                            // The draft is read for deletion before it is removed from the
                            // adapter's list, using the position captured when the delete icon was
                            // tapped.
                            DaoUtils.getOffEQOF01Instance().deleteObject(adapter.getData().get(position));
                            adapter.getData().remove(position);
                            // notifyItemRemoved updates only the removed row instead of rebinding
                            // the whole list.
                            adapter.notifyItemRemoved(position);
                            dialog.dismiss();
                        })
                        .build().showDialog();
            }
        });
    }

    /**
     * 点击事件触发，开启扫码界面
     */
    public void onClick() {
        startActivityForResult(new Intent(this, QRCodeActivity.class),1);
    }

    /**
     * 接收广播返回结果
     *
     * @param isNFC  isNFC
     * @param result 扫码结果
     */
    @Override
    public void getBroadcastResult(boolean isNFC, String result) {
        // Broadcast results pass through MyTextUtils.getDeviceCode first, while camera results in
        // onActivityResult are used as returned.
        startActivityByScanResult(MyTextUtils.getDeviceCode(result));
    }

    //扫码结果跳转或刷新草稿列表
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results with no Intent are ignored; OfflineAddTroubleActivity always sends an empty one
        // for this reason.
        if(data==null)return;

        switch (requestCode){
            case 1:
                switch (resultCode){
                    // QRCodeActivity returns its result code with the scanned text in "QRCode".
                    case QRCodeActivity.ResultCode:
                        String result = data.getStringExtra("QRCode");
                        startActivityByScanResult(result);
                        break;
                    case OfflineAddTroubleActivity.ResultCode:
                        List<OffEQOF01> data1 = DaoUtils.getOffEQOF01Instance().queryAll();
                        adapter.setNewData(data1);
                        break;
                }
        }
    }

    private void startActivityByScanResult(String result){
        OffEQOF01 info1 = new OffEQOF01();
        info1.setEQOF0124(result);
        Intent intent = new Intent(OfflineAddTroubleListActivity.this, OfflineAddTroubleActivity.class);
        intent.putExtra(OfflineAddTroubleActivity.Form_OffEQOF01,info1);
        // No IsOfflineAdd extra is set, so the form opens in its default add mode.
        startActivityForResult(intent,1);
    }
}
