/*
 * Partial-shadow popup that edits four filter entries: a start date, an end date and two text
 * fields. setFilterMap must run before the popup is created for its stored dates to appear.
 * getFilterMap writes the current field values into a map and removes the keys of empty fields.
 * Each date row opens a DateChooseDialog whose OK is checked so the start never falls after the
 * end. OK only notifies the listener, and the map is filled only when getFilterMap is called.
 */
package cydaria.gtkj.com.YckDocking.dialog;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.blankj.utilcode.util.StringUtils;
import com.blankj.utilcode.util.TimeUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.lxj.xpopup.impl.PartShadowPopupView;

import cydaria.gtkj.com.R;
import cydaria.gtkj.com.callback.XPopupOnClickListener;
import cydaria.gtkj.com.dialog.DateChooseDialog;
import cydaria.gtkj.com.utils.DateUtils;

import java.text.SimpleDateFormat;
import java.util.HashMap;
import java.util.Map;

public class FilterSpartpartNotesDialog extends PartShadowPopupView {
    @BindView(R.id.tv_start_time)
    TextView tvStartTime;
    @BindView(R.id.ll_start)
    LinearLayout llStart;
    @BindView(R.id.tv_end_time)
    TextView tvEndTime;
    @BindView(R.id.ll_end)
    LinearLayout llEnd;
    @BindView(R.id.ed_code)
    EditText edCode;
    @BindView(R.id.ed_name)
    EditText edName;
    @BindView(R.id.btn_cancel)
    Button btnCancel;
    @BindView(R.id.btn_ok)
    Button btnOk;

    private Context mContext;

    private XPopupOnClickListener onClickListener;

    /**
     * Holds the filter entries; it is replaced whenever setFilterMap or getFilterMap receives a
     * non-null map, so later writes land in the caller's map object.
     */
    private Map<String, String> map = new HashMap<>();


    public FilterSpartpartNotesDialog(Context context, XPopupOnClickListener onClickListener) {
        super(context);
        this.mContext = context;
        this.onClickListener = onClickListener;
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.layout_dialog_filter_spartpart_notes;
    }


    @Override
    protected void onCreate() {
        super.onCreate();
        // Fields are bound here, so they are null before onCreate and the dates can only be shown
        // after binding; a key missing from map shows as empty text.
        ButterKnife.bind(this);
        tvStartTime.setText(map.get("CreateTime_Start"));
        tvEndTime.setText(map.get("CreateTime_End"));
    }

    @OnClick({R.id.ll_start, R.id.ll_end, R.id.btn_cancel, R.id.btn_ok})
    public void onBindClick(View v) {
        switch (v.getId()) {
            case R.id.ll_start:
                showDateChooseDialog(true);
                break;
            case R.id.ll_end:
                showDateChooseDialog(false);
                break;
            case R.id.btn_cancel:
                // Cancel resets the fields instead of closing the popup: start to
                // DateUtils.getTimeBefore(30), end to today in yyyy-MM-dd, and both text fields
                // cleared.
                tvStartTime.setText(DateUtils.getTimeBefore(30));
                tvEndTime.setText(TimeUtils.getNowString(new SimpleDateFormat("yyyy-MM-dd")));
                edCode.setText("");
                edName.setText("");
                break;

            case R.id.btn_ok:
                if (onClickListener != null) {
                    onClickListener.onClick(this, v);
                }
                break;
        }
    }

    public void setFilterMap(Map<String, String> map) {
        if (map != null) {
            this.map = map;
        }
    }

    /**
     * Takes over a non-null map and writes the four keys into it, so the returned object is the
     * map the caller passed. For example, an empty code field removes "EQEQ0103", and a name of
     * "abc" stores "EQEQ0102" → "abc".
     */
    public Map<String, String> getFilterMap(Map<String, String> map) {
        if (map != null) {
            this.map = map;
        }
        setMapValue("CreateTime_Start", tvStartTime.getText().toString());
        setMapValue("CreateTime_End", tvEndTime.getText().toString());
        setMapValue("EQEQ0103", edCode.getText().toString());
        setMapValue("EQEQ0102", edName.getText().toString());
        return this.map;
    }

    private void setMapValue(String key, String value) {
        // Removing the key instead of storing "" keeps empty fields out of the filter map.
        if (TextUtils.isEmpty(value)) {
            map.remove(key);
        } else {
            map.put(key, value);
        }
    }

    private void showDateChooseDialog(final boolean isStartTime) {

        // The chooser opens on the date currently shown in the row that was tapped.
        DateChooseDialog dialog = new DateChooseDialog(mContext, isStartTime ? tvStartTime.getText().toString() : tvEndTime.getText().toString(), new DateChooseDialog.DateOnClickListener() {
            @Override
            public void onCancleClick(DateChooseDialog dialog, View v) {
                // Cancel in the chooser clears that row's date instead of keeping the old one.
                if (isStartTime) {
                    tvStartTime.setText("");
                } else {
                    tvEndTime.setText("");
                }
                dialog.dismiss();
            }

            @Override
            public void onOkClick(DateChooseDialog dialog, View v, String date) {
                if (isStartTime) {
                    // getTimeSpan gives chosen start minus end in whole days. A start one day
                    // after the end gives 1 and is rejected with a toast, keeping the chooser
                    // open. The same day gives 0 and is accepted. An empty end lets any start
                    // through.
                    if (TimeUtils.getTimeSpan(date, tvEndTime.getText().toString(),
                            new SimpleDateFormat("yyyy-MM-dd"), 1000 * 60 * 60 * 24) > 0
                            && !TextUtils.isEmpty(tvEndTime.getText().toString())) {
                        ToastUtils.showShort(StringUtils.getString(R.string.str_718));
                    } else {
                        tvStartTime.setText(date);
                        dialog.dismiss();
                    }
                } else {
                    // Here the span is chosen end minus start. The end is accepted on or after the
                    // start, so 0 passes and −1 shows the toast; no empty-start check is made
                    // here.
                    if (TimeUtils.getTimeSpan(date, tvStartTime.getText().toString(),
                            new SimpleDateFormat("yyyy-MM-dd"), 1000 * 60 * 60 * 24) >= 0) {
                        tvEndTime.setText(date);
                        dialog.dismiss();
                    } else {
                        ToastUtils.showShort(StringUtils.getString(R.string.str_718));
                    }
                }

            }
        });
        dialog.show();
    }
}
