/*
 * Shows a read-only repair order as a list of labelled rows in a RecyclerView and lets the user
 * act on some of them. The order arrives through newInstance arguments, which onCreateView reads.
 * Once the activity exists, init builds the rows, creates the adapter and fills the picture row,
 * and only then attaches the click listeners that need the adapter. Tapping the location row opens
 * a map, tapping the phone row dials, and tapping a voice child plays audio through the shared
 * MediaManager, whose playback follows the fragment's pause, resume and view-destroy callbacks.
 */
package cydaria.gtkj.com.fragment;

import android.graphics.drawable.AnimationDrawable;
import android.media.MediaPlayer;
import android.os.Bundle;
import androidx.recyclerview.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.blankj.utilcode.util.PhoneUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;

import cydaria.gtkj.com.R;
import cydaria.gtkj.com.RecorderHelper.MediaManager;
import cydaria.gtkj.com.adapter.ServiceFaultAdapter;
import cydaria.gtkj.com.application.BaseFragment;
import cydaria.gtkj.com.bean.Form1Multiple;
import cydaria.gtkj.com.bean.ServiceFormInfo;
import cydaria.gtkj.com.utils.MyTextUtils;
import cydaria.gtkj.com.utils.PermissionHelper;
import cydaria.gtkj.com.view.MyLinearLayoutManager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class OfflineDeviceFaultFragment extends BaseFragment {
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    /**
     * Maps each row label to its row index and is built once all rows exist. Duplicate labels keep
     * the last index, so both "line" rows resolve to 17.
     */
    private Map<String, Integer> map = new HashMap<>();
    private List<Form1Multiple> data = new ArrayList<>();
    private ServiceFaultAdapter adapter;
    private ServiceFormInfo.RowsBean info;
    private boolean isMajor = false;

    public OfflineDeviceFaultFragment() {
    }

    /**
     * Preferred way to create the fragment: onCreateView reads the order and flag only from these
     * argument keys.
     */
    public static OfflineDeviceFaultFragment newInstance(ServiceFormInfo.RowsBean info, boolean isMajor) {
        OfflineDeviceFaultFragment fragment = new OfflineDeviceFaultFragment();
        Bundle args = new Bundle();
        args.putSerializable("FormInfo", info);
        args.putBoolean("IsMajor", isMajor);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View inflate = inflater.inflate(R.layout.fragment_service_device_fault, container, false);
        ButterKnife.bind(this, inflate);
        Bundle arguments = getArguments();
        info = (ServiceFormInfo.RowsBean) arguments.getSerializable("FormInfo");
        isMajor = arguments.getBoolean("IsMajor");
        return inflate;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        init();
    }

    private void init() {
        recyclerView.setLayoutManager(new MyLinearLayoutManager(getMyActivity()));
        // setFaultData must run before listener, because it is where the adapter is created.
        setFaultData();
        listener();

    }

    private void listener() {
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                String name = OfflineDeviceFaultFragment.this.adapter.getData().get(position).getName();
                // 65535 is a no-match marker: neither case in the second switch handles it, so
                // taps on other rows do nothing.
                char labelIndex = 65535;
                // Matches the label by hash code first and confirms with equals, so a hash
                // collision with another label cannot trigger an action.
                switch (name.hashCode()) {
                    case -1818210567:
                        if (name.equals("报修人电话")) {
                            labelIndex = 1;
                            break;
                        }
                        break;
                    case 732460773:
                        if (name.equals("安装地点")) {
                            labelIndex = 0;
                            break;
                        }
                        break;
                }
                switch (labelIndex) {
                    case 0:
                        PermissionHelper.getLocationAndOpenMap(info.getEQRP0101(), getMyActivity(),false,0);
                        break;
                    case 1:
                        // Dials the row's content, which setFaultData fills from EQOF0110 for this
                        // label.
                        PhoneUtils.dial(OfflineDeviceFaultFragment.this.adapter.getData().get(position).getContent());
                        break;
                }
            }
        });
        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                switch (view.getId()) {
                    // Only the fl_have child starts or pauses audio; other child ids are ignored.
                    case R.id.fl_have:
                        playerAudio(view, position);
                        break;
                }
            }
        });
    }

    private void setFaultData() {
        // Fields listed in hideColumn change the flag passed to several rows and decide which
        // repair-person row is added.
        List<String> hideColumn = MyTextUtils.getRepairShowWrite().getHideColumn();
        data.clear();
        data.add(new Form1Multiple(1, "报修单号", info.getEQOF0117()));
        data.add(new Form1Multiple(1, "资产编码", info.getEQRP01_EQEQ0103()));
        data.add(new Form1Multiple(1, "设备名称", info.getEQRP01_EQEQ0102()));
        data.add(new Form1Multiple(1, "设备编号", info.getEQEQ0113()));
        data.add(new Form1Multiple(1, "规格型号", info.getEQRP01_EQEQ0104()));
        data.add(new Form1Multiple(1, "设备类别", info.getEQRP01_EQPS0702()));

        data.add(new Form1Multiple(1, "使用部门", info.getEQRP01_EQPS0502()));
        data.add(new Form1Multiple(5, "安装地点", info.getEQRP0146(), hideColumn.contains("EQRP0146"), false));
        data.add(new Form1Multiple(11, "line", ""));

        data.add(new Form1Multiple(1, "故障描述", info.getEQRP0110()));
        // The voice row's flag is true only when EQOF0136 is non-empty, so an order without a
        // recording passes false.
        data.add(new Form1Multiple(6, "报修语音", info.getEQOF0136(), !TextUtils.isEmpty(info.getEQOF0136()), false));
        data.add(new Form1Multiple(7, "故障图片", "", false, false));
        // Only one of two rows is added here. With EQRP0102 listed, it is a "报修人" row that may
        // carry EQOF0110 as a second value. Otherwise it is a "报修人电话" row, which is the only label
        // the phone-dial click handles.
        if (hideColumn.contains("EQRP0102")) {
            Form1Multiple m = new Form1Multiple(1, "报修人", info.getEQRP0102(), hideColumn.contains("EQRP0102"), false);
            if (hideColumn.contains("EQOF0110")) {
                m.setContent2(info.getEQOF0110());
            }
            data.add(m);
        } else {
            data.add(new Form1Multiple(1, "报修人电话", info.getEQOF0110(), hideColumn.contains("EQOF0110"), false));
        }
        data.add(new Form1Multiple(1, "发生时间", info.getEQRP0144(), true, false));
        data.add(new Form1Multiple(1, "报修时间", info.getEQRP0103()));
        data.add(new Form1Multiple(1, "紧急程度", info.getEQRP0148(), hideColumn.contains("EQRP0148"), false));
        data.add(new Form1Multiple(1, "故障等级", info.getEQRP0135(), hideColumn.contains("EQRP0135"), false));
        data.add(new Form1Multiple(11, "line", ""));

        // With the 18 rows built above, "故障图片" lands at index 11 and the repair-person row at 12,
        // whichever branch ran.
        for (int i = 0; i < data.size(); i++) {
            map.put(data.get(i).getName(), i);
        }
        adapter = new ServiceFaultAdapter(data);
        recyclerView.setAdapter(adapter);
        // Runs after the map and adapter exist, since it looks rows up by label and notifies the
        // adapter.
        loadPicData();
    }

    private void playerAudio(View view, int position) {
        // Marks the row as clicked and refreshes it with a payload, which RecyclerView hands to
        // the adapter's partial bind instead of a full rebind.
        adapter.getData().get(position).setClick(true);
        adapter.notifyItemChanged(position, "");
        final ImageView recorderAnim = (ImageView) view.findViewById(R.id.recorder_anim);
        // MediaManager is used statically, so a tap while anything is playing pauses it rather
        // than starting this row's clip.
        if (MediaManager.isPlaying()) {
            MediaManager.pause();
            recorderAnim.setBackgroundResource(R.mipmap.r_anim3);
        } else {
            recorderAnim.setBackgroundResource(R.drawable.play_anim1);
            AnimationDrawable animation = (AnimationDrawable) recorderAnim.getBackground();
            animation.start();
            // The row content is passed as the sound source, and the completion callback restores
            // the still icon once playback ends.
            MediaManager.playSound(adapter.getData().get(position).getContent(), new MediaPlayer.OnCompletionListener() {
                @Override
                public void onCompletion(MediaPlayer mp) {
                    recorderAnim.setBackgroundResource(R.mipmap.r_anim3);
                }
            });
        }
    }


    /**
     * Fills the fault-picture row from local data only, with no request. Empty or
     * null lists leave the row hidden.
     */
    private void loadPicData() {
        List<String> picData = info.getTroublePic();
        if (picData != null && picData.size() > 0) {
            adapter.getData().get(getPositionByName("故障图片")).setImageData(picData);
            adapter.getData().get(getPositionByName("故障图片")).setShow(true);
            adapter.notifyItemChanged(getPositionByName("故障图片"));
        }
    }

    private int getPositionByName(String name) {
        // Unknown labels fall back to index 0, the first row, instead of throwing.
        return map.get(name) == null ? 0 : map.get(name);
    }

    @Override
    protected void onSaveState(Bundle outState) {
        super.onSaveState(outState);
        // Uses the same keys as newInstance, so a restored fragment gets back the order and flag
        // it was created with.
        outState.putSerializable("FormInfo", info);
        outState.putBoolean("IsMajor", isMajor);
    }

    @Override
    protected void onRestoreState(Bundle savedInstanceState) {
        super.onRestoreState(savedInstanceState);
        info = (ServiceFormInfo.RowsBean) savedInstanceState.getSerializable("FormInfo");
        isMajor = savedInstanceState.getBoolean("IsMajor");
    }

    @Override
    public void onPause() {
        super.onPause();
        // Pausing here and resuming in onResume keep playback tied to visibility; onDestroyView
        // releases the player for good.
        MediaManager.pause();
    }

    @Override
    public void onResume() {
        super.onResume();
        MediaManager.resume();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        MediaManager.release();
    }
}
