/*
 * Bottom sheet for picking a start time and an end time, each from an hour list and a minute list
 * that snap to one item. DateUtils splits the initial strings to seed four TimeScrollAdapters and
 * to scroll each list to its start position. Tapping an item updates that adapter's current value
 * and rewrites the matching header. On OK, the listener receives start and end strings built from
 * the adapters' current values, and the dialog stays open for the caller to dismiss.
 */
package cydaria.gtkj.com.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.LinearSnapHelper;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SnapHelper;

import cydaria.gtkj.com.R;
import cydaria.gtkj.com.adapter.TimeScrollAdapter;
import cydaria.gtkj.com.utils.DateUtils;
import cydaria.gtkj.com.utils.MathUtils;
import cydaria.gtkj.com.view.MyLinearLayoutManager;

public class TimeChooseDialog extends Dialog implements View.OnClickListener {
    /**
     * Used to inflate the layout, create the layout managers and read the screen width.
     */
    private Context context;

    private TextView tvStartTime;
    private TextView tvEndTime;
    private RecyclerView rvSH;
    private RecyclerView rvSM;
    private RecyclerView rvEH;
    private RecyclerView rvEM;

    /*** 开始时间*/
    private String startTime;
    /*** 结束时间*/
    private String endTime;

    /**
     * Each adapter holds the current value of its column. The header texts and the OK result are
     * both rebuilt from these values, not from the scroll position.
     */
    private TimeScrollAdapter shAdapter;
    private TimeScrollAdapter smAdapter;
    private TimeScrollAdapter ehAdapter;
    private TimeScrollAdapter emAdapter;


    /**
     * May be null; in that case both buttons do nothing, and cancel does not even close the
     * dialog.
     */
    private TimeOnClickListener timeOnClickListener;

    private LinearLayout root;

    /**
     * @param context
     * @param startTime 初始开始时间  24h 格式
     * @param endTime   初始结束时间  24h 格式
     * @param listener
     */
    public TimeChooseDialog(Context context, String startTime, String endTime, TimeOnClickListener listener) {
        super(context, R.style.BottomDialog1);
        this.context = context;
        this.startTime = startTime;
        this.endTime = endTime;
        this.timeOnClickListener = listener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        root = (LinearLayout) LayoutInflater.from(context).inflate(R.layout.layout_dialog_choose_start_end_time, null);
        setContentView(root);
        // The order matters. initData needs the views from initView, listener needs the adapters
        // from initData, and setAttributes measures root after it has been filled.
        initView();
        initData();
        listener();
        setAttributes();
    }

    private void initView() {
        tvStartTime = (TextView) findViewById(R.id.tv_start_time);
        tvEndTime = (TextView) findViewById(R.id.tv_end_time);
        rvSH = (RecyclerView) findViewById(R.id.rv_start_h);
        rvSM = (RecyclerView) findViewById(R.id.rv_start_m);
        rvEH = (RecyclerView) findViewById(R.id.rv_end_h);
        rvEM = (RecyclerView) findViewById(R.id.rv_end_m);
        findViewById(R.id.btn_cancel).setOnClickListener(this);
        findViewById(R.id.btn_ok).setOnClickListener(this);

        SnapHelper snapHelper = new LinearSnapHelper(); //滚动停止时对齐到单个条目
        snapHelper.attachToRecyclerView(rvSH);

        // Each list gets its own helper because a SnapHelper serves one RecyclerView at a time.
        SnapHelper snapHelper1 = new LinearSnapHelper();
        snapHelper1.attachToRecyclerView(rvSM);

        SnapHelper snapHelper2 = new LinearSnapHelper();
        snapHelper2.attachToRecyclerView(rvEH);

        SnapHelper snapHelper3 = new LinearSnapHelper();
        snapHelper3.attachToRecyclerView(rvEM);
    }

    private void initData() {
        // The headers show the strings exactly as passed until the user taps an item.
        tvStartTime.setText(startTime);
        tvEndTime.setText(endTime);
        rvSH.setLayoutManager(new MyLinearLayoutManager(context));
        rvSM.setLayoutManager(new MyLinearLayoutManager(context));
        rvEH.setLayoutManager(new MyLinearLayoutManager(context));
        rvEM.setLayoutManager(new MyLinearLayoutManager(context));
        // 24 or 60 is passed together with the hour or minute string that DateUtils takes from the
        // 24-hour input.
        shAdapter = new TimeScrollAdapter(24, DateUtils.getHours(startTime));
        smAdapter = new TimeScrollAdapter(60, DateUtils.getMinutes(startTime));
        ehAdapter = new TimeScrollAdapter(24, DateUtils.getHours(endTime));
        emAdapter = new TimeScrollAdapter(60, DateUtils.getMinutes(endTime));

        rvSH.setAdapter(shAdapter);
        rvSM.setAdapter(smAdapter);
        rvEH.setAdapter(ehAdapter);
        rvEM.setAdapter(emAdapter);


        String curHour = DateUtils.getHours(startTime);
        // The list position is the int from MathUtils.getInt plus a fixed offset. For example, an
        // hour of 8 gives 8 + 1073741806 = 1073741814. Minutes use a different offset, 1073741818.
        int curStartH = MathUtils.getInt(curHour) + 1073741806;

        String curMinute = DateUtils.getMinutes(startTime);
        int curStartMinute = MathUtils.getInt(curMinute) + 1073741818;


        String curEndHour = DateUtils.getHours(endTime);
        int curEndH = MathUtils.getInt(curEndHour) + 1073741806;

        String curEndMinute = DateUtils.getMinutes(endTime);
        int curEndMinute1 = MathUtils.getInt(curEndMinute) + 1073741818;


        // Each list is first scrolled to its position. The scrollToPositionWithOffset(..., 0)
        // calls below then put that item flush with the top edge; those casts need
        // MyLinearLayoutManager to be a LinearLayoutManager.
        rvSH.scrollToPosition(curStartH);
        rvSM.scrollToPosition(curStartMinute);
        rvEH.scrollToPosition(curEndH);
        rvEM.scrollToPosition(curEndMinute1);

        ((LinearLayoutManager) rvSH.getLayoutManager()).scrollToPositionWithOffset(curStartH, 0);
        ((LinearLayoutManager) rvEH.getLayoutManager()).scrollToPositionWithOffset(curEndH, 0);


        ((LinearLayoutManager) rvSM.getLayoutManager()).scrollToPositionWithOffset(curStartMinute, 0);
        ((LinearLayoutManager) rvEM.getLayoutManager()).scrollToPositionWithOffset(curEndMinute1, 0);
    }

    private void listener() {
        // Each of the four handlers follows one pattern: store the tapped value, redraw the
        // column, then rebuild the header from the tapped value and the other column's current
        // value. For example, tapping 09 in the start-hour list while the start-minute adapter
        // holds 30 sets the start text to 09:30.
        shAdapter.setOnitemClickLintener((view, data) -> {
            shAdapter.setCurTime(data);
            shAdapter.notifyDataSetChanged();
            tvStartTime.setText(String.format("%s:%s", data, smAdapter.getCurTime()));
        });

        smAdapter.setOnitemClickLintener((view, data) -> {
            smAdapter.setCurTime(data);
            smAdapter.notifyDataSetChanged();
            tvStartTime.setText(String.format("%s:%s", shAdapter.getCurTime(), data));
        });


        // The end columns do the same for tvEndTime, pairing ehAdapter with emAdapter.
        ehAdapter.setOnitemClickLintener((view, data) -> {
            ehAdapter.setCurTime(data);
            ehAdapter.notifyDataSetChanged();
            tvEndTime.setText(String.format("%s:%s", data, emAdapter.getCurTime()));
        });

        emAdapter.setOnitemClickLintener((view, data) -> {
            emAdapter.setCurTime(data);
            emAdapter.notifyDataSetChanged();
            tvEndTime.setText(String.format("%s:%s", ehAdapter.getCurTime(), data));

        });

    }

    @Override
    public void onClick(View v) {
        // Neither button dismisses the dialog; the listener receives the dialog so it can do so.
        switch (v.getId()) {
            case R.id.btn_cancel:
                if (timeOnClickListener != null) {
                    timeOnClickListener.onCancleClick(this, v);
                }

                break;
            case R.id.btn_ok:
                if (timeOnClickListener != null) {
                    // Both times are built from the adapters' current values, in the same h:m form
                    // the tap handlers use.
                    timeOnClickListener.onOkClick(this, v, String.format("%s:%s", shAdapter.getCurTime(), smAdapter.getCurTime()), String.format("%s:%s", ehAdapter.getCurTime(), emAdapter.getCurTime()));
                }

                break;
        }
    }

    /**
     * Callbacks for the two buttons. Each receives the dialog and the view that was clicked.
     */
    public interface TimeOnClickListener {
        void onOkClick(TimeChooseDialog dialog, View view, String startTime, String endTime);

        void onCancleClick(TimeChooseDialog dialog, View view);
    }

    /**
     * Same sizing as in SelectPhotoDialog. The window sits at the bottom at full screen width, and
     * root.measure(0, 0) with UNSPECIFIED specs gives the content height used for the window.
     */
    private void setAttributes() {
        Window window = getWindow();
        window.setGravity(Gravity.BOTTOM);//可以设置显示的位置
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.x = 0;//设置x坐标
        lp.y = 0;//设置y坐标
        lp.width = context.getResources().getDisplayMetrics().widthPixels;
        root.measure(0, 0);
        lp.height = root.getMeasuredHeight();
        window.setAttributes(lp);
    }

}
