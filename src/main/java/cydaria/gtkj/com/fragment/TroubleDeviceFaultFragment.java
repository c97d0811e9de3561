/*
 * Shows one fault record as a read-only list of label/value rows in a RecyclerView. The record
 * comes in through the arguments, is read back in onCreateView, and picks one of two row layouts
 * in onActivityCreated depending on whether EQOF0158 equals 1. After the list and adapter exist,
 * click handlers are attached and two asynchronous requests run: one fills the fault-picture row,
 * the other inserts custom-field rows after a fixed anchor row. Rows are found by their display
 * name rather than by index, and voice playback through MediaManager follows the fragment's pause,
 * resume and view-destroy callbacks.
 */
package cydaria.gtkj.com.fragment;

import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.blankj.utilcode.util.PhoneUtils;
import com.blankj.utilcode.util.StringUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import cydaria.gtkj.com.R;
import cydaria.gtkj.com.RecorderHelper.MediaManager;
import cydaria.gtkj.com.adapter.ServiceFaultAdapter;
import cydaria.gtkj.com.application.BaseFragment;
import cydaria.gtkj.com.application.MyApplication;
import cydaria.gtkj.com.bean.CustomFieldInfo;
import cydaria.gtkj.com.bean.EQEQ01;
import cydaria.gtkj.com.bean.EQOF01;
import cydaria.gtkj.com.bean.Form1Multiple;
import cydaria.gtkj.com.bean.Result;
import cydaria.gtkj.com.utils.ChangeUtils;
import cydaria.gtkj.com.utils.ClickUtil;
import cydaria.gtkj.com.utils.MyTextUtils;
import cydaria.gtkj.com.utils.PermissionHelper;
import cydaria.gtkj.com.view.MyLinearLayoutManager;
import cydaria.gtkj.com.webservice.OkhttpManager;

import java.io.IOException;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Request;

/**
 * 服务 设备故障内容
 */

public class TroubleDeviceFaultFragment extends BaseFragment {

    /**
     * Bound by ButterKnife.bind in onCreateView, so it is only usable after that call.
     */
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;


    /**
     * Backing rows for the adapter; each init method clears and refills it before the adapter is
     * created from it.
     */
    private List<Form1Multiple> data = new ArrayList<>();

    /**
     * Created only inside initCompreData or initDeviceData, so listener() and every network
     * callback depend on one of those having run first.
     */
    private ServiceFaultAdapter adapter;
    /**
     * The record being displayed, stored under the "FormInfo" key by newInstance and onSaveState
     * and read back under the same key.
     */
    private EQOF01 info;

    /**
     * The record must be Serializable-compatible, because it travels in the arguments Bundle and
     * is restored with getSerializable.
     */
    public static TroubleDeviceFaultFragment newInstance(EQOF01 info) {
        TroubleDeviceFaultFragment fragment = new TroubleDeviceFaultFragment();
        Bundle args = new Bundle();
        args.putSerializable("FormInfo", info);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_service_device_fault, container, false);
        ButterKnife.bind(this, view);
        // Reads the argument here rather than in onCreate, so info is set before onActivityCreated
        // uses it; a fragment created without newInstance has no arguments and would fail on this
        // line.
        info = (EQOF01) getArguments().getSerializable("FormInfo");
        return view;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // The null check comes first because EQOF0158 may be null, and comparing a null boxed
        // value with 1 would throw; null is treated like any value other than 1.
        if (info.getEQOF0158() != null && info.getEQOF0158() == 1) {
            initCompreData();
        } else {
            initDeviceData();
        }

        // Must follow the init call, since it registers on the adapter that the init call creates.
        listener();

        //获取故障图片
        getPicDataOkHttp();

        //获取自定义字段
        getCustomOkHttp();
    }

    private void listener() {
        // The lambda parameter named adapter hides the field, so the row is read through
        // this.adapter. Rows are told apart by label text, not position, because the two layouts
        // put the same labels at different indexes.
        adapter.setOnItemClickListener((adapter, view, position) -> {
            // Drops taps that come too soon after the previous one, so a double tap cannot fire
            // two device lookups or two dial intents.
            if (ClickUtil.isFastClick()) return;

            Form1Multiple item = this.adapter.getData().get(position);
            String name = item.getName();

            //设备位置
            if (name.equals(StringUtils.getString(R.string.f_dlwz))) {
                // Looks up the device by EQOF0124, the same value shown in the f_sbbm row, and on
                // success opens the map for it.
                getDeviceInfoOkHttp(info.getEQOF0124());
            }
            //联系电话
            else if (name.equals(StringUtils.getString(R.string.f_lxdh))) {
                PhoneUtils.dial(this.adapter.getData().get(position).getContent());
            }
        });
        adapter.setOnItemChildClickListener((adapter, view, position) -> {
            if (ClickUtil.isFastClick()) return;

            int id = view.getId();
            // Only the fl_have child inside a row starts playback; taps on any other child view
            // are ignored.
            if (id == R.id.fl_have) {
                playerAudio(view, position);
            }
        });
    }

    /**
     * 初始化综合故障单数据
     */
    private void initCompreData() {

        // Field codes listed by the hide-control configuration for this layout; each row's fourth
        // constructor argument is whether its code is in that list.
        List<String> hideData = MyTextUtils.getHideRequireControl().getHideCompreTrouble();//需要隐藏字段
        data.clear();
        data.add(new Form1Multiple(1, StringUtils.getString(R.string.f_bxdh), info.getEQOF0117()));
        data.add(new Form1Multiple(1, StringUtils.getString(R.string.f_gzms), info.getEQOF0112()));
        // Type 7 picture row with an empty value and its flag false; getPicDataOkHttp sets its
        // images and turns the flag on once pictures arrive.
        data.add(new Form1Multiple(7, StringUtils.getString(R.string.f_gztp), "", false, false));
        data.add(new Form1Multiple(1, StringUtils.getString(R.string.f_zhswfl), info.getEQOF01_EQPS3302()));
        data.add(new Form1Multiple(1, StringUtils.getString(R.string.f_wz), info.getEQOF0102(), hideData.contains("EQOF0102"), false));
        data.add(new Form1Multiple(1, StringUtils.getString(R.string.f_sybm), info.getEQOF01_EQPS0502(),
                hideData.contains("EQOF01_EQPS0501"), false));

        data.add(new Form1Multiple(1, StringUtils.getString(R.string.f_jjcd), info.getEQOF0135(), hideData.contains("EQOF0135"), false));
        //根据隐藏字段决定显示报修人还是联系电话
        if (hideData.contains("EQOF0109")) {
            Form1Multiple item = new Form1Multiple(1, StringUtils.getString(R.string.f_bxr), info.getEQOF0109(), hideData.contains("EQOF0109"), false);
            if (hideData.contains("EQOF0110")) {
                item.setContent2(info.getEQOF0110());
            }
            data.add(item);
        } else {
            data.add(new Form1Multiple(1, StringUtils.getString(R.string.f_lxdh), info.getEQOF0110(), hideData.contains("EQOF0110"), false));
        }

        data.add(new Form1Multiple(1, StringUtils.getString(R.string.f_fssj), info.getEQOF0103(), hideData.contains("EQOF0103"), false));
        // At index 9 in this layout; getCustomOkHttp inserts custom rows right after it, at index
        // 10, in front of the closing line.
        data.add(new Form1Multiple(1, StringUtils.getString(R.string.f_bxsj), info.getCreateTime()));
        //末尾分割线
        data.add(new Form1Multiple(11, "line", ""));

        recyclerView.setLayoutManager(new MyLinearLayoutManager(getMyActivity()));
        adapter = new ServiceFaultAdapter(data);
        recyclerView.setAdapter(adapter);
    }

    /**
     * 初始化故障数据
     */
    private void initDeviceData() {

        List<String> hideData = MyTextUtils.getHideRequireControl().getHideTrouble();//需要隐藏字段
        data.clear();
        data.add(new Form1Multiple(1, StringUtils.getString(R.string.f_bxdh), info.getEQOF0117()));
        data.add(new Form1Multiple(1, StringUtils.getString(R.string.f_sbbm), info.getEQOF0124()));
        data.add(new Form1Multiple(1, StringUtils.getString(R.string.f_sbmc), info.getEQOF0123()));
        data.add(new Form1Multiple(1, StringUtils.getString(R.string.f_ggxh), info.getEQOF0125()));
        data.add(new Form1Multiple(1, StringUtils.getString(R.string.f_sblb), info.getEQOF01_EQPS0702()));
        data.add(new Form1Multiple(1, StringUtils.getString(R.string.f_sybm), info.getEQOF01_EQPS0502()));
        data.add(new Form1Multiple(1, StringUtils.getString(R.string.f_sbwz), info.getEQOF0102(), hideData.contains("EQOF0102"), false));
        // Type 5 location row whose flag is true only when EQEQ01103 is non-empty; tapping it
        // triggers the device lookup whatever the flag is.
        data.add(new Form1Multiple(5, StringUtils.getString(R.string.f_dlwz), info.getEQEQ01103(), !TextUtils.isEmpty(info.getEQEQ01103()), false));
        //分割线
        data.add(new Form1Multiple(11, "line", ""));

        data.add(new Form1Multiple(1, StringUtils.getString(R.string.f_gzms), info.getEQOF0112()));
        // Type 6 row for EQOF0136, flagged only when that text is non-empty.
        data.add(new Form1Multiple(6, StringUtils.getString(R.string.f_bxyy), info.getEQOF0136(), !TextUtils.isEmpty(info.getEQOF0136()), false));
        // At index 11 in this layout, compared with index 2 in the compre layout;
        // getPositionByName finds it by label either way.
        data.add(new Form1Multiple(7, StringUtils.getString(R.string.f_gztp), "", false, false));


        //根据隐藏字段决定显示报修人还是联系电话
        if (hideData.contains("EQOF0109")) {
            Form1Multiple item = new Form1Multiple(1, StringUtils.getString(R.string.f_bxr), info.getEQOF0109(), hideData.contains("EQOF0109"), false);
            if (hideData.contains("EQOF0110")) {
                item.setContent2(info.getEQOF0110());
            }
            data.add(item);
        } else {
            data.add(new Form1Multiple(1, StringUtils.getString(R.string.f_lxdh), info.getEQOF0110(), hideData.contains("EQOF0110"), false));
        }

        data.add(new Form1Multiple(1, StringUtils.getString(R.string.f_fssj), info.getEQOF0103(), hideData.contains("EQOF0103"), false));
        data.add(new Form1Multiple(1, StringUtils.getString(R.string.f_bxsj), info.getCreateTime()));

        data.add(new Form1Multiple(1, StringUtils.getString(R.string.f_jjcd), info.getEQOF0135(), hideData.contains("EQOF0135"), false));
        // At index 16 in this layout, so custom rows go in at index 17, just before the closing
        // line.
        data.add(new Form1Multiple(1, StringUtils.getString(R.string.f_gzdj), info.getEQOF0122(), hideData.contains("EQOF0122"), false));

        //末尾分割线
        data.add(new Form1Multiple(11, "line", ""));

        recyclerView.setLayoutManager(new MyLinearLayoutManager(getMyActivity()));
        adapter = new ServiceFaultAdapter(data);
        recyclerView.setAdapter(adapter);
    }

    /**
     * 开始音频
     */
    private void playerAudio(View view, int position) {
        // Marks the row as clicked and rebinds only that row with a payload, which asks the
        // adapter for a partial update instead of a full rebind.
        adapter.getData().get(position).setClick(true);
        adapter.notifyItemChanged(position, "");
        //获取音频播放动画
        ImageView imageView = view.findViewById(R.id.recorder_anim);
        //判断是否正在播放、暂停
        if (MediaManager.isPlaying()) {
            MediaManager.pause();
            imageView.setBackgroundResource(R.mipmap.r_anim3);
        } else {
            //设置语音动画
            imageView.setBackgroundResource(R.drawable.play_anim1);
            //通过语音drawable获取动画
            AnimationDrawable animationDrawable = (AnimationDrawable) imageView.getBackground();
            //开始播放动画
            animationDrawable.start();
            //开始播放
            MediaManager.playSound(adapter.getData().get(position).getContent(), mp -> {
                imageView.setBackgroundResource(R.mipmap.r_anim3);
            });
        }
    }

    /**
     * 获取故障图片
     */
    private void getPicDataOkHttp() {
        // Failures are ignored here, so the picture row stays in its initial state when the
        // request fails.
        OkhttpManager.postAsyn(MyApplication.URL + "GetTroublePic", new OkhttpManager.StringCallback() {
            @Override
            public void onFailure(Request request, IOException e) {

            }

            @Override
            public void onResponse(String response) {
                try {
                    Type type = new TypeToken<Result<List<String>>>() {
                    }.getType();
                    Result<List<String>> res = new Gson().fromJson(response, type);
                    if (res.isStatus()) {
                        // This local data hides the field of the same name and holds only the
                        // returned picture addresses.
                        List<String> data = res.getResData();
                        if (data != null && data.size() > 0) {
                            //故障图片
                            int picPos = getPositionByName(StringUtils.getString(R.string.f_gztp));
                            adapter.getData().get(picPos).setImageData(data);
                            adapter.getData().get(picPos).setShow(true);
                            adapter.notifyItemChanged(picPos);
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }, new OkhttpManager.Param("EQF0101", info.getEQOF0101() + ""));
    }

    /**
     * 查询自定义字段
     */
    private void getCustomOkHttp() {

        String mType = "";
        // Uses the same EQOF0158 test as onActivityCreated, so the requested field set matches the
        // layout that was built.
        if (info.getEQOF0158() != null && info.getEQOF0158() == 1) {
            mType = "CompreTroubleServiceFiled";
        } else {
            mType = "TroubleServiceFiled";
        }
        OkhttpManager.postAsyn(MyApplication.URL + "GetCustomFields", new OkhttpManager.StringCallback() {
            @Override
            public void onFailure(Request request, IOException e) {

            }

            @Override
            public void onResponse(String response) {
                try {
                    Type type = new TypeToken<Result<List<CustomFieldInfo>>>() {
                    }.getType();
                    Result<List<CustomFieldInfo>> res = new Gson().fromJson(response, type);
                    if (res.isStatus()) {
                        List<CustomFieldInfo> data = res.getResData();
                        if (data != null && data.size() > 0) {

                            List<Form1Multiple> items = new ArrayList<>();
                            // The loop variable info hides the field, which is why the record is
                            // reached through TroubleDeviceFaultFragment.this.info.
                            for (CustomFieldInfo info : data) {
                                String attribute = ChangeUtils.getAttribute(TroubleDeviceFaultFragment.this.info, info.getId());
                                // A custom field becomes a row only when it has a label and
                                // ChangeUtils returns a non-empty value for its id from the
                                // record; otherwise it is skipped.
                                if (!TextUtils.isEmpty(info.getText()) && !TextUtils.isEmpty(attribute)) {
                                    items.add(new Form1Multiple(1, info.getText(), attribute));
                                }
                            }
                            if (!items.isEmpty()) {
                                //加载到指定位置
                                if (TroubleDeviceFaultFragment.this.info.getEQOF0158() != null && TroubleDeviceFaultFragment.this.info.getEQOF0158() == 1) {
                                    // Inserts after the f_bxsj row. If no row matched,
                                    // getPositionByName returns 0, and the rows would go in at
                                    // index 1.
                                    adapter.addData(getPositionByName(StringUtils.getString(R.string.f_bxsj)) + 1, items);
                                    adapter.notifyDataSetChanged();
                                } else {
                                    adapter.addData(getPositionByName(StringUtils.getString(R.string.f_gzdj)) + 1, items);
                                    adapter.notifyDataSetChanged();
                                }
                                // Scrolls back to the top after the insert moves rows below the
                                // anchor.
                                recyclerView.smoothScrollToPosition(0);
                            }
                        }
                    } else {
                        // Only a status failure shows a toast; an empty list from a successful
                        // response changes nothing.
                        ToastUtils.showShort(res.getErrorMsg());
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }, new OkhttpManager.Param("Type", mType));
    }

    /**
     * 根据设备编码查询设备地址
     */
    private void getDeviceInfoOkHttp(String EQEQ0103) {
        // The loading indicator is cleared on both the failure and response paths. In the response
        // path it is cleared before parsing, so a parse exception cannot leave it showing.
        isShowLoading(true);
        OkhttpManager.postAsyn(MyApplication.URL + "GetDeviceByCode", new OkhttpManager.StringCallback() {
            @Override
            public void onFailure(Request request, IOException e) {
                isShowLoading(false);
                ToastUtils.showShort(R.string.okhttp_fail);
            }

            @Override
            public void onResponse(String response) {
                try {
                    isShowLoading(false);
                    Type type = new TypeToken<Result<EQEQ01>>() {
                    }.getType();
                    Result<EQEQ01> res = new Gson().fromJson(response, type);
                    if (res.isStatus()) {
                        EQEQ01 eqeq01 = res.getResData();
                        if (eqeq01 != null) {
                            //打开地图
                            PermissionHelper.doOpenMap(getMyActivity(), eqeq01, false, 0);
                        } else {
                            // A successful response with no device data shows a notice rather than
                            // opening the map.
                            ToastUtils.showShort(getString(R.string.add_trouble_tips_8));
                        }
                    } else {
                        ToastUtils.showShort(res.getErrorMsg());
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }, new OkhttpManager.Param("EQEQ0103", EQEQ0103));
    }

    /**
     * 根据名字获取List位置
     */
    private int getPositionByName(String name) {
        // Defaults to 0, so a name that matches no row returns the first row's index rather than
        // an error.
        int pos = 0;
        for (int i = 0; i < adapter.getData().size(); i++) {
            // Compares MyTextUtils.getValue(name) with each row's name and stops at the first
            // match, so if two rows share a label the earlier one wins.
            if (MyTextUtils.getValue(name).equals(adapter.getData().get(i).getName())) {
                pos = i;
                break;
            }
        }
        return pos;
    }

    @Override
    protected void onSaveState(Bundle outState) {
        super.onSaveState(outState);
        // Saved under the same "FormInfo" key that newInstance uses, so onRestoreState can read
        // the record back after the fragment is recreated.
        outState.putSerializable("FormInfo", info);
    }

    @Override
    protected void onRestoreState(Bundle savedInstanceState) {
        super.onRestoreState(savedInstanceState);
        info = (EQOF01) savedInstanceState.getSerializable("FormInfo");
    }

    @Override
    public void onPause() {
        super.onPause();
        // Pauses any voice playback when the fragment leaves the foreground; onResume resumes it.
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
        // Releases the player together with the view, because the playback animation belongs to an
        // ImageView inside that view.
        MediaManager.release();
    }
}
