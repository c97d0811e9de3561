/*
 * Runs the pending list of a spare-part stocktake. Parts picked in SparepartChooseActivity are
 * appended to the list, and each one is counted in a bottom dialog, opened either by tapping its
 * check button or by an EventBus SPAREPART_CHECK message whose value matches the part's EQSP0103.
 * Confirming the dialog writes the entered code and quantity into the part, posts the part on
 * EventBus and removes it from the list; delete removes a part without posting it. Every path
 * reads and edits the adapter's data list by position. The EventBus registration made in
 * onCreateView is undone in onDestroyView.
 */
package cydaria.gtkj.com.fragment;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.InputFilter;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.blankj.utilcode.util.ToastUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;

import cydaria.gtkj.com.R;
import cydaria.gtkj.com.adapter.SparepartCheck1Adapter;
import cydaria.gtkj.com.application.BaseFragment;
import cydaria.gtkj.com.bean.DevicePartInfo;
import cydaria.gtkj.com.eqorm2017.SparepartCheckActivity;
import cydaria.gtkj.com.eqorm2017.SparepartChooseActivity;
import cydaria.gtkj.com.event.MessageEvent;
import cydaria.gtkj.com.utils.MathUtils;
import cydaria.gtkj.com.utils.MyTextUtils;
import cydaria.gtkj.com.view.MoneyValueFilter;
import cydaria.gtkj.com.view.MyLinearLayoutManager;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class SparepartCheckFragment1 extends BaseFragment {

    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.iv_submit)
    ImageView ivSubmit;
    @BindView(R.id.tv_submit)
    TextView tvSubmit;
    private SparepartCheck1Adapter adapter;
    /**
     * These dialog field references point into the most recently built dialog; initBottomView
     * reassigns them each time.
     */
    private TextView name;
    private TextView number;
    private EditText edCode;
    private EditText edNumber;
    private TextView tvPaperQuantity;
    /**
     * Only one dialog is kept; setBottomDialog dismisses a showing one before building the next.
     */
    private Dialog bottomDialog;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             @Nullable Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.fragment_sparepart_check1, container, false);
        ButterKnife.bind(this, view);

        // Paired with the unregister in onDestroyView, since EventBus rejects a second register of
        // the same object.
        EventBus.getDefault().register(this);

        return view;
    }


    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        init();
        listener();
    }

    private void init() {
        ivSubmit.setVisibility(View.VISIBLE);
        tvSubmit.setText("选择备件");

        recyclerView.setLayoutManager(new MyLinearLayoutManager(getMyActivity()));
        adapter = new SparepartCheck1Adapter(new ArrayList<DevicePartInfo>());
        recyclerView.setAdapter(adapter);
        // The empty layout shows until parts are added from the chooser.
        adapter.setEmptyView(R.layout.layout_empty_view, recyclerView);
    }

    private void listener() {
        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                switch (view.getId()) {
                    case R.id.tv_check:
                        setBottomDialog(position);
                        break;
                    case R.id.tv_delete:
                        // Removes the row without posting it, unlike the dialog's OK button.
                        SparepartCheckFragment1.this.adapter.getData().remove(position);
                        SparepartCheckFragment1.this.adapter.notifyItemRemoved(position);
                        break;
                }
            }
        });
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(MessageEvent event) {
        switch (event.getKey()) {
            // Opens the dialog for the first row whose EQSP0103 equals the event value; with no
            // match, a long toast reports that the part is not in the pending list.
            case "SPAREPART_CHECK":

                boolean add = true;
                for (int i = 0; i < adapter.getData().size(); i++) {
                    if (MyTextUtils.getValue(event.getValue())
                            .equals(adapter.getData().get(i).getEQSP0103())) {
                        setBottomDialog(i);
                        add = false;
                        break;
                    }
                }
                if (add) {
                    ToastUtils.showLong("待盘列表中暂无该备件");
                }

                break;
        }
    }

    @OnClick(R.id.ll_submit)
    public void onClicked() {

        Intent intent = new Intent(getMyActivity(), SparepartChooseActivity.class);
        // The host must be SparepartCheckActivity, whose storage id is passed to the chooser under
        // STORAGE_ID.
        intent.putExtra("STORAGE_ID", ((SparepartCheckActivity) getMyActivity()).getStorageId());
        startActivityForResult(intent, 1);
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A null Intent ends handling before the request code is checked.
        if (data == null) {
            return;
        }
        switch (requestCode) {
            case 1:
                // The chooser's result code marks a returned selection under the key DataList.
                if (resultCode == SparepartChooseActivity.ResultCode) {

                    // The extra is cast unchecked to a list of parts; addPartData returns early on
                    // null.
                    addPartData((List<DevicePartInfo>) data.getSerializableExtra("DataList"));

                }
                break;
        }
    }

    /**
     * Appends only parts whose EQSP0101, compared with ==, is not already in the list, and seeds
     * each new part's counted number from its book quantity EQSP0402. If the list holds ids 3 and
     * 5 and the chooser returns 5 and 7, only 7 is added. Incoming parts are checked against the
     * existing rows, not against each other.
     */
    private void addPartData(List<DevicePartInfo> list) {
        if (list == null) {
            return;
        }
        boolean isRepeat;
        List<DevicePartInfo> infoList = new ArrayList<>();
        for (DevicePartInfo info : list) {
            isRepeat = false;
            for (DevicePartInfo oldInfo : adapter.getData()) {
                if (info.getEQSP0101() == oldInfo.getEQSP0101()) {
                    isRepeat = true;
                    break;
                }
            }
            if (!isRepeat) {
                info.setNumber(info.getEQSP0402());
                infoList.add(info);
            }
        }
        adapter.addData(infoList);
    }


    private void setBottomDialog(int position) {
        if (bottomDialog != null && bottomDialog.isShowing()) {
            bottomDialog.dismiss();
        }
        // Builds a fresh dialog each time, so it always reflects the row at the given position.
        bottomDialog = new Dialog(getMyActivity(), R.style.BottomDialog1);
        LinearLayout root = (LinearLayout) LayoutInflater.from(getMyActivity()).inflate(
                R.layout.layout_dialog_sparepart_check, null);
        initBottomView(root, position);
        bottomDialog.setContentView(root);
        Window dialogWindow = bottomDialog.getWindow();
        dialogWindow.setGravity(Gravity.BOTTOM);
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        lp.x = 0;
        lp.y = 0;
        lp.width = getResources().getDisplayMetrics().widthPixels;
        // measure(0, 0) passes unspecified specs, so the window height becomes the content's
        // natural height, while the width fills the screen.
        root.measure(0, 0);
        lp.height = root.getMeasuredHeight();
        dialogWindow.setAttributes(lp);
        bottomDialog.show();
    }

    private void initBottomView(LinearLayout root, final int position) {

        name = root.findViewById(R.id.name);
        number = root.findViewById(R.id.tv_number);
        edCode = root.findViewById(R.id.ed_code);
        tvPaperQuantity = root.findViewById(R.id.tv_paper_quantity);
        edNumber = root.findViewById(R.id.ed_use_quantity);

        // The quantity accepts input shaped by MoneyValueFilter and at most 12 characters.
        edNumber.setFilters(new InputFilter[]{new MoneyValueFilter(), new InputFilter.LengthFilter(12)});

        root.findViewById(R.id.iv_cut).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                double d = MathUtils.getDouble(MyTextUtils.getValue(edNumber.getText().toString(), "0"));
                // Values above 1 drop by one and anything else becomes 0, so minus never goes
                // below zero: 2.5 becomes 1.5 and 0.5 becomes 0.
                if (d > 1) {
                    edNumber.setText(MathUtils.getStringDouble(d - 1));
                } else {
                    edNumber.setText("0");
                }
                // Moves the cursor to the end after each change.
                edNumber.setSelection(edNumber.getText().length());
            }
        });

        root.findViewById(R.id.iv_add).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                double d = MathUtils.getDouble(MyTextUtils.getValue(edNumber.getText().toString(), "0"));
                edNumber.setText(MathUtils.getStringDouble(d + 1));
                edNumber.setSelection(edNumber.getText().length());
            }
        });

        root.findViewById(R.id.btn_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                bottomDialog.dismiss();
            }
        });

        root.findViewById(R.id.btn_ok).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Uses the position captured when the dialog was built; the counted part is posted
                // and then removed from the pending list.
                DevicePartInfo item = adapter.getData().get(position);
                item.setEQSP1712(edCode.getText().toString());
                item.setNumber(MathUtils.getDouble(edNumber.getText().toString()));
                // Posts the DevicePartInfo object itself, so subscribers to that type receive the
                // counted part.
                EventBus.getDefault().post(item);
                adapter.getData().remove(position);
                adapter.notifyItemRemoved(position);

                bottomDialog.dismiss();
            }
        });


        // Fills the dialog from the row; the name gets EQSP0105 in parentheses only when it is
        // non-empty, and the quantity starts from the number that addPartData seeded.
        DevicePartInfo item = adapter.getData().get(position);
        name.setText(MyTextUtils.getValue(item.getEQSP0102()) +
                (TextUtils.isEmpty(item.getEQSP0105()) ? "" : String.format(" ( %s ) ", item.getEQSP0105())));

        number.setText("备件编号：" + MyTextUtils.getValue(item.getEQSP0103()));
        edCode.setText(MyTextUtils.getValue(item.getEQSP0404()));
        edCode.setSelection(edCode.getText().length());
        tvPaperQuantity.setText("账面数量：" + MathUtils.getStringDouble(item.getEQSP0402()));
        edNumber.setText(MathUtils.getStringDouble(item.getNumber()));
        edNumber.setSelection(edNumber.getText().length());

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Undoes the register from onCreateView, so a new view registers again cleanly.
        EventBus.getDefault().unregister(this);
    }
}
