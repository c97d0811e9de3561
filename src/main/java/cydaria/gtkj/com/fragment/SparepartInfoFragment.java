/*
 * Shows one spare part's details as a list of label and value rows, with an optional image banner
 * on top. The part and an edit flag arrive as fragment arguments; init then loads the user's
 * permission codes and calls setData. setData builds the fixed rows and starts two asynchronous
 * posts: one adds a banner header from the part's pictures, the other appends extra labelled
 * fields. Editing opens AddSparePartActivity, and its returned part replaces the shown one and
 * rebuilds every row.
 */
package cydaria.gtkj.com.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.blankj.utilcode.util.StringUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.youth.banner.Banner;
import com.youth.banner.listener.OnBannerListener;

import cydaria.gtkj.com.R;
import cydaria.gtkj.com.adapter.InfoNewAdapter;
import cydaria.gtkj.com.application.BaseFragment;
import cydaria.gtkj.com.application.MyApplication;
import cydaria.gtkj.com.bean.EQSP01;
import cydaria.gtkj.com.bean.IdInfo;
import cydaria.gtkj.com.bean.Result;
import cydaria.gtkj.com.bean.TextInfo;
import cydaria.gtkj.com.dialog.DialogShowUtil;
import cydaria.gtkj.com.eqorm2017.AddSparePartActivity;
import cydaria.gtkj.com.shareprefenceshelper.MySharedImport;
import cydaria.gtkj.com.utils.ClickUtil;
import cydaria.gtkj.com.utils.MathUtils;
import cydaria.gtkj.com.utils.MyTextUtils;
import cydaria.gtkj.com.view.GlideBannerLoader;
import cydaria.gtkj.com.view.MyLinearLayoutManager;
import cydaria.gtkj.com.webservice.OkhttpManager;

import java.io.IOException;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Request;

/**
 * 备件信息
 */
public class SparepartInfoFragment extends BaseFragment {

    //备件供应商查询权限 070104  备件生产厂商查询权限 070105
    private static final String PERMISSION_SUPPLIER = "070104";
    private static final String PERMISSION_MANUFACTURER = "070105";

    /**
     * Edit icon, shown only when the fragment was created with isShowEdit true.
     */
    @BindView(R.id.iv_change)
    ImageView ivChange;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;

    /**
     * Replaced with the edited part after AddSparePartActivity returns, so later rebuilds and
     * saved state use the new values.
     */
    private EQSP01 info;//备件信息

    /**
     * Read from the arguments in onCreateView; decides whether the edit icon is visible.
     */
    private boolean isShowEdit;

    /**
     * Row list shared by setData, which refills it, and the GetFields response, which appends to
     * it, so extra fields always follow the thirteen fixed rows.
     */
    private List<TextInfo> data = new ArrayList<>();

    /**
     * Picture addresses from GetPartPic; the banner click looks up the tapped position in this
     * same list.
     */
    private List<String> images = new ArrayList<>();

    /**
     * Recreated on every setData call; the network callbacks use whichever adapter is current when
     * they run.
     */
    private InfoNewAdapter adapter;

    /**
     * Stays empty when no rights are stored, so every permission check then fails: values are
     * masked and editing is refused.
     */
    private List<String> rightsList = new ArrayList<>(); //权限

    /**
     * Arguments go through a Bundle, so the part must be Serializable; onCreateView reads both
     * values back under the same keys.
     */
    public static SparepartInfoFragment newInstance(EQSP01 info, boolean isShowEdit) {
        SparepartInfoFragment fragment = new SparepartInfoFragment();
        Bundle args = new Bundle();
        args.putSerializable("FragmentInfo", info);
        args.putBoolean("IsShowEdit", isShowEdit);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_sparepart_info, container, false);
        ButterKnife.bind(this, view);
        Bundle args = getArguments();
        // Assumes the fragment was built through newInstance; otherwise getArguments returns null
        // here.
        info = (EQSP01) args.getSerializable("FragmentInfo");
        isShowEdit = args.getBoolean("IsShowEdit");
        return view;
    }


    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        init();
    }

    private void init() {
        String rights = MySharedImport.getRights();
        if (!TextUtils.isEmpty(rights)) {
            // The stored rights are a JSON array of permission code strings, for example
            // ["040103","070101"].
            rightsList = Arrays.asList(new Gson().fromJson(rights, String[].class));
        }
        ivChange.setVisibility(isShowEdit ? View.VISIBLE : View.GONE);
        recyclerView.setLayoutManager(new MyLinearLayoutManager(getMyActivity()));
        // Must run after the layout manager is set, because setData attaches the adapter at once.
        setData();
    }

    @OnClick(R.id.iv_change)
    public void onViewClicked() {
        // A repeated tap within ClickUtil's interval is ignored, so the editor is not opened
        // twice.
        if (ClickUtil.isFastClick()) return;
        // Code 040103 is required to edit; without it a toast is shown and nothing is opened.
        if (!rightsList.contains("040103")) {
            //没有权限编辑
            ToastUtils.showShort(getString(R.string.str_886));
            return;
        }
        Intent intent = new Intent(getMyActivity(), AddSparePartActivity.class);

        intent.putExtra("Info", info);
        // Request code 1 is matched in onActivityResult to pick up the edited part.
        startActivityForResult(intent, 1);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled editor usually returns no Intent, so the shown data stays unchanged.
        if (data != null) {
            if (requestCode == 1) {
                info = (EQSP01) data.getSerializableExtra("Info");

                //改变数据
                this.data.clear();
                setData();
                // Result 66 tells the hosting activity that the part was changed.
                getMyActivity().setResult(66, new Intent());
            }
        }

    }

    private void setData() {
        // Clearing first keeps rows from doubling when the data is rebuilt after an edit.
        data.clear();
        data.add(new TextInfo(StringUtils.getString(R.string.f_bjmc), info.getEQSP0102()));
        data.add(new TextInfo(StringUtils.getString(R.string.f_bjbm), info.getEQSP0103()));
        data.add(new TextInfo(StringUtils.getString(R.string.f_ggxh), info.getEQSP0105()));
        data.add(new TextInfo(StringUtils.getString(R.string.str_888), info.getEQSP01_EQPS1802()));
        data.add(new TextInfo(StringUtils.getString(R.string.f_jldw), info.getEQSP0107()));
        // The extra arguments depend on rights code 070101; what they control lies in TextInfo.
        data.add(new TextInfo(StringUtils.getString(R.string.f_ckj), MathUtils.getStringDouble(info.getEQSP0108()), rightsList.contains("070101"), false));
        data.add(new TextInfo(StringUtils.getString(R.string.str_467), MathUtils.getStringDouble(info.getEQSP0114())));
        // The upper and lower limits may be null and then show as empty text instead of a
        // formatted number.
        data.add(new TextInfo(StringUtils.getString(R.string.f_cksx), info.getEQSP0110() == null ? "" : MathUtils.getStringDouble(info.getEQSP0110())));
        data.add(new TextInfo(StringUtils.getString(R.string.f_ckxx), info.getEQSP0111() == null ? "" : MathUtils.getStringDouble(info.getEQSP0111())));
        data.add(new TextInfo(StringUtils.getString(R.string.f_sccs), getPermissionValue(info.getEQSP0106(), PERMISSION_MANUFACTURER)));
        data.add(new TextInfo(StringUtils.getString(R.string.f_gys), getPermissionValue(info.getEQSP0128(), PERMISSION_SUPPLIER)));
        // A period of 0 shows empty; otherwise the number and unit are joined, so 30 with unit
        // "days" shows "30days".
        data.add(new TextInfo(StringUtils.getString(R.string.f_ghzq), info.getEQSP0115() == 0 ? "" : String.format("%s%s", info.getEQSP0115(), MyTextUtils.getValue(info.getEQSP0129()))));
        data.add(new TextInfo(StringUtils.getString(R.string.f_bz), info.getEQSP0112()));

        // A fresh adapter per rebuild drops any banner header added to the previous one.
        adapter = new InfoNewAdapter(data);
        recyclerView.setAdapter(adapter);


        // Both requests start together; either may finish first, since each one touches only its
        // own part of the adapter.
        getPicDataOkHttp();
        getDataOkHttp();
    }


    private void getDataOkHttp() {
        // TypeId 2 asks for the field definitions; the response maps field ids to their display
        // labels.
        OkhttpManager.postAsyn(MyApplication.URL + "GetFields", new OkhttpManager.StringCallback() {
            @Override
            public void onResponse(String response) {
                try {
                    Type type = new TypeToken<Result<IdInfo[]>>() {
                    }.getType();

                    Result<IdInfo[]> result = new Gson().fromJson(response, type);
                    IdInfo[] infos = result.getResData();
                    Map<String, String> map = new HashMap<>();
                    // This loop variable hides the info field only inside the loop; the calls
                    // below read the part's fields again.
                    for (IdInfo info : infos) {
                        map.put(info.getId(), info.getText());
                    }
                    // A field row is added only when the server gives it a label and the part has
                    // a value; otherwise it is skipped.
                    isNull(map.get("EQSP0116"), info.getEQSP0116());
                    isNull(map.get("EQSP0117"), info.getEQSP0117());
                    isNull(map.get("EQSP0118"), info.getEQSP0118());
                    isNull(map.get("EQSP0119"), info.getEQSP0119());
                    isNull(map.get("EQSP0120"), info.getEQSP0120());
                    isNull(map.get("EQSP0121"), info.getEQSP0121());
                    isNull(map.get("EQSP0132"), info.getEQSP0132());
                    isNull(map.get("EQSP0133"), info.getEQSP0133());
                    isNull(map.get("EQSP0134"), info.getEQSP0134());
                    isNull(map.get("EQSP0135"), info.getEQSP0135());
                    isNull(map.get("EQSP0122"), info.getEQSP0122());
                    isNull(map.get("EQSP0123"), info.getEQSP0123());
                    // The adapter is refreshed once, after every field has been added, not once
                    // per row.
                    adapter.notifyDataSetChanged();
                } catch (Exception e) {
                    // A malformed response or a null resData lands here, and the fixed rows stay
                    // as they are.
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(Request request, IOException e) {

            }
        }, new OkhttpManager.Param("TypeId", "2"));
    }

    /**
     * key is the label and value the part's text; a row needs both to be non-empty.
     */
    private void isNull(String key, String value) {
        if (!TextUtils.isEmpty(key) && !TextUtils.isEmpty(value)) {
            this.data.add(new TextInfo(key, value));
        }
    }

    private void getPicDataOkHttp() {

        OkhttpManager.postAsyn(MyApplication.URL + "GetPartPic", new OkhttpManager.StringCallback() {
            @Override
            public void onResponse(String response) {
                try {
                    Type type = new TypeToken<Result<List<IdInfo>>>() {
                    }.getType();

                    Result<List<IdInfo>> result = new Gson().fromJson(response, type);
                    // When the status is false, the banner stays hidden and the old image list is
                    // kept.
                    if (result.isStatus()) {
                        List<IdInfo> infoList = result.getResData();
                        images.clear();
                        for (IdInfo info : infoList) {
                            images.add(info.getText());
                        }
                        //设置Banner
                        setBanner();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(Request request, IOException e) {

            }
        }, new OkhttpManager.Param("EQSP0101", info.getEQSP0101() + ""));

    }

    private void setBanner() {
        // With no pictures no header is added, so the list begins directly with the rows.
        if (images.size() > 0) {
            View topView = LayoutInflater.from(getMyActivity()).inflate(R.layout.layout_banner, null);
            Banner banner = topView.findViewById(R.id.banner);
            banner.setImages(images)
                    .setImageLoader(new GlideBannerLoader())
                    .isAutoPlay(false)
                    .start();


            // Index 0 puts the banner above all detail rows as the adapter's first header.
            adapter.addHeaderView(topView, 0);

            banner.setOnBannerListener(new OnBannerListener() {
                @Override
                public void OnBannerClick(int position) {
                    // Opens the full-size image for the tapped page, using position as an index
                    // into images.
                    DialogShowUtil.showBigImage(getLifecycleActivity(), images.get(position));
                }
            });
        }
    }

    private String getPermissionValue(String value, String permission) {
        // Without the given permission the value is shown as "***", so supplier and manufacturer
        // stay hidden.
        return rightsList.contains(permission) ? MyTextUtils.getValue(value) : "***";
    }

    @Override
    protected void onSaveState(Bundle outState) {
        super.onSaveState(outState);
        // The part is saved under FormInfo, a different key from the FragmentInfo argument key.
        outState.putSerializable("FormInfo", info);
    }

    @Override
    protected void onRestoreState(Bundle savedInstanceState) {
        super.onRestoreState(savedInstanceState);
        // Brings back the last edited part, which may differ from the one in the original
        // arguments.
        info = (EQSP01) savedInstanceState.getSerializable("FormInfo");
    }
}
