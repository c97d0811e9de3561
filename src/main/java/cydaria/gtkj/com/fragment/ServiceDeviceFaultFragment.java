/*
 * Shows a repair work order's fault details as a list of label/content rows built from the
 * serialized EQRP01 passed in the arguments. init picks one of two row layouts, depending on
 * whether EQOF0158 equals 1, and installs the adapter. It then wires clicks and fires two
 * asynchronous requests: one fills the fault-picture row, the other inserts custom-field rows
 * after a fixed anchor row. Both callbacks find rows by label through getPositionByName, so the
 * labels built here must match the ones they search for. Audio playback goes through the static
 * MediaManager, which is paused, resumed and released along with the fragment.
 */
package cydaria.gtkj.com.fragment;

import android.graphics.drawable.AnimationDrawable;
import android.media.MediaPlayer;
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
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import cydaria.gtkj.com.R;
import cydaria.gtkj.com.RecorderHelper.MediaManager;
import cydaria.gtkj.com.adapter.ServiceFaultAdapter;
import cydaria.gtkj.com.application.BaseFragment;
import cydaria.gtkj.com.application.MyApplication;
import cydaria.gtkj.com.bean.CustomFieldInfo;
import cydaria.gtkj.com.bean.EQRP01;
import cydaria.gtkj.com.bean.Form1Multiple;
import cydaria.gtkj.com.bean.Result;
import cydaria.gtkj.com.utils.ChangeUtils;
import cydaria.gtkj.com.utils.ClickUtil;
import cydaria.gtkj.com.utils.MyTextUtils;
import cydaria.gtkj.com.utils.NetWorkUtils;
import cydaria.gtkj.com.utils.PermissionHelper;
import cydaria.gtkj.com.view.MyLinearLayoutManager;
import cydaria.gtkj.com.webservice.OkhttpManager;

import java.io.IOException;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Request;

/**
 * @描述 服务设备故障
 */

public class ServiceDeviceFaultFragment extends BaseFragment {



    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;

    /**
     * Read from the arguments in onCreateView and used by init right after, so newInstance must
     * have supplied a non-null order or init fails on its first getter.
     */
    private EQRP01 info;
    // 是否是主工单
    private boolean isMajor = false;

    private ServiceFaultAdapter adapter;

    /**
     * The keys "FormInfo" and "IsMajor" must match the ones read in onCreateView and in
     * onSaveState/onRestoreState.
     */
    public static ServiceDeviceFaultFragment newInstance(EQRP01 info,boolean isMajor) {

        Bundle args = new Bundle();
        args.putSerializable("FormInfo", info);
        args.putBoolean("IsMajor", isMajor);
        ServiceDeviceFaultFragment fragment = new ServiceDeviceFaultFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_service_device_fault, container, false);
        ButterKnife.bind(this, view);

        Bundle bundle = getArguments();
        // onCreateView runs before onActivityCreated, so info is set before init reads it.
        info = (EQRP01) bundle.getSerializable("FormInfo");
        isMajor = bundle.getBoolean("IsMajor");
        return view;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        init();
    }

    private void init() {
        // EQOF0158 is boxed, so the null check must come first to avoid unboxing null; only the
        // value 1 selects the comprehensive-repair layout, and getCustomOkHttp repeats the same
        // test.
        if (info.getEQOF0158() !=null && info.getEQOF0158() == 1 ){
            initCompreData();
        }else {
            initDeviceData();
        }

        // Must run after the layout builder above, because it dereferences the adapter that
        // builder creates.
        listener();

        // The two requests finish in no fixed order; this is harmless because the picture callback
        // finds its row by label, not by index, so rows inserted by the custom-field callback do
        // not misdirect it.
        getPicDataOkHttp();

        getCustomOkHttp();
    }


    private void listener(){
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Drops taps that arrive too quickly after the previous one.
                if (ClickUtil.isFastClick()){return ;}

                // Dispatches on the row's label. Only the map-location row, which exists only in
                // the device layout, and the standalone phone row react; every other row ignores
                // the tap.
                String title = ServiceDeviceFaultFragment.this.adapter.getData().get(position).getName();

                if (title.equals(StringUtils.getString(R.string.f_dlwz))){
                    PermissionHelper.getLocationAndOpenMap(info.getEQRP0101(),getMyActivity(),false,0);
                }else if (title.equals(StringUtils.getString(R.string.f_lxdh))){
                    String content = ServiceDeviceFaultFragment.this.adapter.getData().get(position).getContent();

                    PhoneUtils.dial(content);
                }

            }
        });

        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                if (ClickUtil.isFastClick()){return ;}
                if (view.getId() == R.id.fl_have){ // 播放
                    playerAudio(view,position);
                }
            }
        });
    }


    private void initCompreData() {
        // Field codes in this list set the fourth constructor flag of the matching rows and decide
        // whether the reporter row or the phone row is built.
        List<String> list = MyTextUtils.getHideRequireControl().getHideCompreRepair();

        List<Form1Multiple> data = new ArrayList<>();
        data.add(new Form1Multiple(1, StringUtils.getString(R.string.f_bxdh), info.getEQOF0117()));
        data.add(new Form1Multiple(1, StringUtils.getString(R.string.f_gzms), info.getEQRP0110()));
        // The picture row starts with empty content and its flag false; getPicDataOkHttp later
        // fills its images and calls setShow(true).
        data.add(new Form1Multiple(7, StringUtils.getString(R.string.f_gztp), "", false, false));
        data.add(new Form1Multiple(1, StringUtils.getString(R.string.f_zhswfl), info.getEQRP01_EQPS3302()));
        data.add(new Form1Multiple(1, StringUtils.getString(R.string.f_wz), info.getEQRP0146(), list.contains("EQRP0146"), false));
        data.add(new Form1Multiple(1, StringUtils.getString(R.string.f_sybm), info.getEQRP01_EQPS0502()));
        data.add(new Form1Multiple(1, StringUtils.getString(R.string.f_jjcd), info.getEQRP0148(), list.contains("EQRP0148"), false));

        // If EQRP0102 is listed, a reporter row is built, carrying the phone as second content
        // only when EQOF0110 is listed too. Otherwise a standalone phone row is built, which the
        // click listener dials. Example: only EQRP0102 listed gives a reporter row with no phone;
        // neither listed gives a phone row with its flag false.
        if (list.contains("EQRP0102")){
            Form1Multiple form1Multiple = new Form1Multiple(1, StringUtils.getString(R.string.f_bxr), info.getEQRP0102(), list.contains("EQRP0102"), false);
            if (list.contains("EQOF0110")){
                form1Multiple.setContent2(info.getEQOF0110());
            }
            data.add(form1Multiple);
        }else {
            data.add(new Form1Multiple(1, StringUtils.getString(R.string.f_lxdh), info.getEQOF0110(), list.contains("EQOF0110"), false));
        }
        data.add(new Form1Multiple(1, StringUtils.getString(R.string.f_fssj), info.getEQRP0144(),true,false));
        data.add(new Form1Multiple(1, StringUtils.getString(R.string.f_bxsj), info.getEQRP0103()));
        // Indices here run from 0 (report number) to 10 (this row), with the report-time row at 9,
        // so custom fields are inserted at index 10, ahead of this row.
        data.add(new Form1Multiple(11, "line", ""));

        recyclerView.setLayoutManager(new MyLinearLayoutManager(getMyActivity()));
        adapter = new ServiceFaultAdapter(data);
        recyclerView.setAdapter(adapter);


    }

    private void initDeviceData(){
        List<String> hideRepList = MyTextUtils.getHideRequireControl().getHideRepair();

        List<Form1Multiple> data = new ArrayList<>();
        data.add(new Form1Multiple(1, StringUtils.getString(R.string.f_bxdh), info.getEQOF0117()));
        data.add(new Form1Multiple(1, StringUtils.getString(R.string.f_sbbm), info.getEQRP01_EQEQ0103()));
        data.add(new Form1Multiple(1, StringUtils.getString(R.string.f_sbmc), info.getEQRP01_EQEQ0102()));
        data.add(new Form1Multiple(1, StringUtils.getString(R.string.f_ggxh), info.getEQRP01_EQEQ0104()));
        data.add(new Form1Multiple(1, StringUtils.getString(R.string.f_sblb), info.getEQRP01_EQPS0702()));
        data.add(new Form1Multiple(1, StringUtils.getString(R.string.f_sybm), info.getEQRP01_EQPS0502()));
        data.add(new Form1Multiple(1, StringUtils.getString(R.string.f_sbwz), info.getEQRP0146(),hideRepList.contains("EQRP0146"),false));
        // The location row's flag is set only when the coordinate text is non-empty.
        data.add(new Form1Multiple(5, StringUtils.getString(R.string.f_dlwz), info.getEQEQ01103(),!TextUtils.isEmpty(info.getEQEQ01103()),false));
        data.add(new Form1Multiple(11, "line", ""));
        data.add(new Form1Multiple(1, StringUtils.getString(R.string.f_gzms), info.getEQRP0110()));
        data.add(new Form1Multiple(6, StringUtils.getString(R.string.f_bxyy), info.getEQOF0136(),!TextUtils.isEmpty(info.getEQOF0136()),false));
        data.add(new Form1Multiple(7, StringUtils.getString(R.string.f_gztp), "", false, false));
        if (hideRepList.contains("EQRP0102")){
            Form1Multiple form1Multiple = new Form1Multiple(1, StringUtils.getString(R.string.f_bxr), info.getEQRP0102(), hideRepList.contains("EQRP0102"), false);
            if (hideRepList.contains("EQOF0110")){
                form1Multiple.setContent2(info.getEQOF0110());
            }
            data.add(form1Multiple);
        }else {
            data.add(new Form1Multiple(1, StringUtils.getString(R.string.f_lxdh), info.getEQOF0110(), hideRepList.contains("EQOF0110"), false));
        }
        data.add(new Form1Multiple(1, StringUtils.getString(R.string.f_fssj), info.getEQRP0144(),true,false));
        data.add(new Form1Multiple(1, StringUtils.getString(R.string.f_bxsj), info.getEQRP0103()));
        data.add(new Form1Multiple(1, StringUtils.getString(R.string.f_jjcd), info.getEQRP0148(),hideRepList.contains("EQRP0148"),false));
        data.add(new Form1Multiple(1, StringUtils.getString(R.string.f_gzdj), info.getEQRP0135(),hideRepList.contains("EQRP0135"),false));
        // In this layout the fault-grade row sits at index 16 and this row at 17, so custom fields
        // are inserted at 17, just before it.
        data.add(new Form1Multiple(11, "line", ""));

        recyclerView.setLayoutManager(new MyLinearLayoutManager(getMyActivity()));
        adapter = new ServiceFaultAdapter(data);
        recyclerView.setAdapter(adapter);

    }

    /**
     * Marks the row as clicked and refreshes it with a payload, which asks for a partial rebind of
     * that item. Playback then toggles on the global player state: if anything is playing it
     * pauses and shows the static icon, whichever row started it. Otherwise it plays the row's
     * content as a sound source.
     */
    private void playerAudio(View view, final int position){
        adapter.getData().get(position).setClick(true);
        adapter.notifyItemChanged(position,"");

        final ImageView iv = (ImageView) view.findViewById(R.id.recorder_anim);
        if (MediaManager.isPlaying()){
            MediaManager.pause();
            iv.setBackgroundResource(R.mipmap.r_anim3);
        }else {
            iv.setBackgroundResource(R.drawable.play_anim1);
            // The cast holds only because an animation-list drawable was set as the background on
            // the line above.
            AnimationDrawable animation = (AnimationDrawable) iv.getBackground();
            animation.start();

            MediaManager.playSound(adapter.getData().get(position).getContent(), new MediaPlayer.OnCompletionListener() {
                @Override
                public void onCompletion(MediaPlayer mp) {
                    // Resets the icon only when playback ends by itself; the pause branch above
                    // resets it on a manual stop.
                    iv.setBackgroundResource(R.mipmap.r_anim3);
                }
            });
        }
    }



    // 获取图片
    private void getPicDataOkHttp(){
        // Without a network the picture row stays hidden; getCustomOkHttp has no such check.
        if (!NetWorkUtils.isConnectNetwork(getMyActivity().getApplicationContext())) {
            ToastUtils.showShort(R.string.no_network);
            return;
        }

        // The ids are concatenated with an empty string, so a null id is sent as the text "null".
        OkhttpManager.postAsyn(MyApplication.URL + "GetTroublePic", new OkhttpManager.StringCallback() {
            @Override
            public void onFailure(Request request, IOException e) {

            }

            @Override
            public void onResponse(String result) {
                try {
                    Type t = new TypeToken<Result<List<String>>>(){}.getType();
                    // This local info shadows the work-order field inside the callback.
                    Result<List<String>> info = new Gson().fromJson(result, t);
                    if (info.isStatus()){
                        List<String> list = info.getResData();
                        // A null or empty list leaves the picture row hidden.
                        if (list !=null && list.size() > 0){
                            int position = getPositionByName(StringUtils.getString(R.string.f_gztp));
                            adapter.getData().get(position).setImageData(list);
                            adapter.getData().get(position).setShow(true);

                            adapter.notifyItemChanged(position);
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        },new OkhttpManager.Param("EQF0101",""+info.getEQRP01_EQOF0101()),new OkhttpManager.Param("EQRP0101",""+info.getEQRP0101()));
    }


    private void getCustomOkHttp(){
        // Uses the same EQOF0158 test as init, so the requested field set matches the layout that
        // was built.
        String type = info.getEQOF0158() != null && info.getEQOF0158() == 1?"CompreTroubleServiceFiled":"TroubleServiceFiled";

        OkhttpManager.postAsyn(MyApplication.URL + "GetCustomFields", new OkhttpManager.StringCallback() {
            @Override
            public void onFailure(Request request, IOException e) {

            }

            @Override
            public void onResponse(String result) {
                try {
                    Type type = new TypeToken<Result<List<CustomFieldInfo>>>(){}.getType();
                    Result<List<CustomFieldInfo>> infoList = new Gson().fromJson(result, type);
                    if (infoList.isStatus()){
                        List<CustomFieldInfo> list = infoList.getResData();
                        if (list !=null && list.size() > 0){
                            List<Form1Multiple> formList = new ArrayList<>();
                            for (CustomFieldInfo info : list) {
                                // The loop variable shadows the field, so the work order is named
                                // explicitly; each field id is resolved against it by ChangeUtils.
                                String content = ChangeUtils.getAttribute(ServiceDeviceFaultFragment.this.info,info.getId());
                                // Rows with an empty label or an empty value are dropped; for
                                // example, three fields of which one has no value yield two rows.
                                if (!TextUtils.isEmpty(info.getText()) && !TextUtils.isEmpty(content)){
                                    formList.add(new Form1Multiple(1,info.getText(),content));
                                }
                            }

                            if (!formList.isEmpty()){
                                // Outside the loop, info again refers to the work-order field.
                                if (info.getEQOF0158() !=null && info.getEQOF0158() == 1){ // 综合维修
                                    int position = getPositionByName(StringUtils.getString(R.string.f_bxsj));
                                    // Inserts the rows right after the anchor. Example: the
                                    // report-time row is at index 9, so the rows land from index
                                    // 10 on and the closing row moves below them.
                                    adapter.addData(position+1,formList);
                                    adapter.notifyDataSetChanged();
                                }else {
                                    int position = getPositionByName(StringUtils.getString(R.string.f_gzdj));
                                    adapter.addData(position+1,formList);
                                    adapter.notifyDataSetChanged();
                                }
                                // Returns the view to the top after the list grows.
                                recyclerView.smoothScrollToPosition(0);
                            }
                        }
                    }else {
                        // Only this request reports a server error; the picture request stays
                        // silent.
                        ToastUtils.showShort(infoList.getErrorMsg());
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        },new OkhttpManager.Param("Type",type));
    }

    /**
     * Linear search that keeps the first row whose name equals MyTextUtils.getValue(name). When no
     * row matches it returns 0, the same result as a match on the first row.
     */
    private int getPositionByName(String name){
        int position = 0;
        for (int i = 0; i < adapter.getData().size(); i++) {
            if (MyTextUtils.getValue(name).equals(adapter.getData().get(i).getName())){
                position = i;
                break;
            }
        }
        return position;
    }

    @Override
    protected void onSaveState(Bundle outState) {
        super.onSaveState(outState);
        // Uses the same keys as the arguments, so onRestoreState reads them back unchanged.
        outState.putSerializable("FormInfo",info);
        outState.putBoolean("IsMajor",isMajor);
    }

    @Override
    protected void onRestoreState(Bundle savedInstanceState) {
        super.onRestoreState(savedInstanceState);
        info = (EQRP01) savedInstanceState.getSerializable("FormInfo");
        isMajor = savedInstanceState.getBoolean("IsMajor");
    }

    @Override
    public void onPause() {
        super.onPause();

        // MediaManager is static, so playback has to be paused explicitly when the fragment leaves
        // the foreground.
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
        // Releases the shared player when the view goes away; playerAudio calls MediaManager again
        // the next time a row is tapped.
        MediaManager.release();
    }
}
