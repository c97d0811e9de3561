/*
 * Centered popup that lists editable extra columns for a point inspection, built from the
 * OtherInfo entries passed to setData. setData keeps only four known tags, marks each column as
 * required or not, and links it to an option list stored under the same tag with "1" appended.
 * Tapping a column that has options opens CommonChooseActivity for a result and writes the picked
 * name back into that row. OK checks that every required column is filled, then hands the full
 * list to the listener; Cancel only dismisses.
 */
package cydaria.gtkj.com.dialog;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.widget.Button;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.StringUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.lxj.xpopup.core.BasePopupView;
import com.lxj.xpopup.core.CenterPopupView;

import cydaria.gtkj.com.R;
import cydaria.gtkj.com.adapter.PointDialogColumnAdapter;
import cydaria.gtkj.com.bean.ComChooseInfo;
import cydaria.gtkj.com.bean.PointDialogColumnInfo;
import cydaria.gtkj.com.eqorm2017.CommonChooseActivity;
import cydaria.gtkj.com.eqorm2017.PointInspectDetailActivity;
import cydaria.gtkj.com.utils.ActionResult;
import cydaria.gtkj.com.utils.MyTextUtils;
import cydaria.gtkj.com.view.MyLinearLayoutManager;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class PointInspectColumnDialog extends CenterPopupView {
    private PointDialogColumnAdapter adapter;
    private Context mContext;

    /**
     * May be null; OK then only validates, and the popup stays open.
     */
    private OnClickListener listener;
    Button btn_cancel, btn_ok;
    RecyclerView recyclerView;
    private List<PointDialogColumnInfo> data = new ArrayList<>();

    public PointInspectColumnDialog(Context context, OnClickListener listener) {
        super(context);
        this.mContext = context;
        this.listener = listener;
    }

    @Override
    protected void onCreate() {
        super.onCreate();

        btn_cancel = findViewById(R.id.btn_cancel);
        btn_ok = findViewById(R.id.btn_ok);
        recyclerView = findViewById(R.id.recyclerView);

        recyclerView.setLayoutManager(new MyLinearLayoutManager(mContext));
        adapter = new PointDialogColumnAdapter(data);
        recyclerView.setAdapter(adapter);

        // Only columns marked as choices react to a tap; for other columns the tap does nothing.
        adapter.setOnItemClickListener((adapter, view, position) -> {
            PointDialogColumnInfo info = this.adapter.getData().get(position);
            if (info.isChoose()) {
                // Options are comma separated, so "A,B,C" gives three entries; split drops
                // trailing empty pieces, but "A,,B" yields an empty middle option and an empty
                // string yields one empty option.
                String[] strings = MyTextUtils.getValue(info.getChooseStr()).split(",");
                List<ComChooseInfo> infoList = new ArrayList<>();
                for (String s : strings) {
                    infoList.add(new ComChooseInfo(s));
                }
                Intent intent = new Intent(mContext, CommonChooseActivity.class);
                intent.putExtra("Title", info.getName() + StringUtils.getString(R.string.str_279));
                intent.putExtra("DataList", (Serializable) infoList);
                // mContext must be an AppCompatActivity or this cast throws; the result comes back
                // to the callback under request code 1002.
                ActionResult.getInstance().startForResult(((AppCompatActivity) mContext),
                        intent, 1002, (requestCode, retCode, data) -> {
                            // A null result intent leaves the column's value unchanged.
                            if (data == null) {
                                return;
                            }
                            ComChooseInfo chooseInfo = (ComChooseInfo) data.getSerializableExtra("ChooseData");
                            // Uses the position captured at tap time; the non-null payload asks
                            // RecyclerView to rebind only that row.
                            this.adapter.getData().get(position).setValue(chooseInfo.getName());
                            this.adapter.notifyItemChanged(position, "");
                        });
            }
        });

        btn_cancel.setOnClickListener(v -> dismiss());
        btn_ok.setOnClickListener(v -> {

            // Stops at the first required column with an empty value, in list order, and shows one
            // toast naming it: the choose hint for option columns, the input hint otherwise. The
            // listener is then not called.
            for (PointDialogColumnInfo info : adapter.getData()) {
                if (info.isMust() && TextUtils.isEmpty(info.getValue())) {
                    if (info.isChoose()) {
                        ToastUtils.showLong(StringUtils.getString(R.string.com_choose_hint, info.getName()));
                    } else {
                        ToastUtils.showLong(StringUtils.getString(R.string.com_input_hint, info.getName()));
                    }

                    return;
                }
            }

            if (listener != null) {
                // The listener receives the adapter's live list with the edited values, and also
                // the popup itself, since OK does not dismiss it.
                listener.onClick(this, adapter.getData());
            }
        });
    }

    public void setData(List<PointInspectDetailActivity.Info.OtherInfo> data) {
        if (data == null) {
            data = new ArrayList<>();
        }
        // A fresh list is built on each call, so earlier columns and their entered values are
        // dropped.
        this.data = new ArrayList<>();
        for (PointInspectDetailActivity.Info.OtherInfo info : data) {
            String name = info.getName();
            // Only the four listed tags become columns, with the entry's value as the display name
            // and its name as the tag; every other entry, including the option entries, is
            // skipped.
            switch (name) {
                case "EQSCK0110":
                case "EQSCK0111":
                case "EQSCK0112":
                case "EQSCK0113":
                    PointDialogColumnInfo dialogColumnInfo = new PointDialogColumnInfo();
                    dialogColumnInfo.setName(info.getValue());
                    dialogColumnInfo.setTag(info.getName());
                    // Only the exact string "1" makes the column required.
                    dialogColumnInfo.setMust("1".equals(info.getRequired()));
                    // For example, tag EQSCK0110 looks up an entry named EQSCK01101. If one is
                    // found, its value becomes the option string; otherwise the column stays a
                    // typed one.
                    PointInspectDetailActivity.Info.OtherInfo chooseInfo = getChooseInfo(info.getName(), data);
                    if (chooseInfo != null) {
                        dialogColumnInfo.setChoose(true);
                        dialogColumnInfo.setChooseStr(chooseInfo.getValue());
                    }
                    this.data.add(dialogColumnInfo);
                    break;
            }
        }
        // Before onCreate the adapter is null, and onCreate uses this.data instead.
        if (adapter != null) {
            adapter.setNewData(this.data);
        }
    }

    private PointInspectDetailActivity.Info.OtherInfo getChooseInfo(String tag, List<PointInspectDetailActivity.Info.OtherInfo> data) {
        // Returns the first entry whose name equals the tag plus "1", or null when none matches.
        String chooseTag = tag + "1";
        for (PointInspectDetailActivity.Info.OtherInfo info : data) {
            if (chooseTag.equals(info.getName()))
                return info;
        }
        return null;
    }

    public interface OnClickListener {
        void onClick(BasePopupView popupView, List<PointDialogColumnInfo> columnInfos);
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.layout_dialog_point_text;
    }
}
