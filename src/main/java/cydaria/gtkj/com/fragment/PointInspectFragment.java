/*
 * Shows and edits one inspection item record (an EQSCK02 passed in through the fragment
 * arguments). The screen holds reference images in a banner, an input area chosen by item type
 * (single choice, multiple choice, number, text), a note box, attached photos and a handling
 * section. The record object is the shared state: watchers, click handlers and network callbacks
 * all write straight into `info`, and getFragmentData hands that same object out. Setup needs
 * onCreateView to bind views and read the arguments, then onActivityCreated runs initImage,
 * initData and initYccl in that order. Photos go from CameraActivity through onActivityResult,
 * background compression and watermarking, and upload, then into the image adapter and back into
 * the record.
 */
package cydaria.gtkj.com.fragment;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.InputType;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.beloo.widget.chipslayoutmanager.ChipsLayoutManager;
import com.blankj.utilcode.util.FileUtils;
import com.blankj.utilcode.util.ImageUtils;
import com.blankj.utilcode.util.StringUtils;
import com.blankj.utilcode.util.ThreadUtils;
import com.blankj.utilcode.util.TimeUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.hjq.permissions.OnPermissionCallback;
import com.hjq.permissions.Permission;
import com.hjq.permissions.XXPermissions;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.core.BasePopupView;
import com.lxj.xpopup.interfaces.OnInputConfirmListener;
import com.youth.banner.Banner;
import com.zhihu.matisse.Matisse;

import cydaria.gtkj.com.R;
import cydaria.gtkj.com.adapter.PointInspectDetailAdapter;
import cydaria.gtkj.com.adapter.RecycleImageBeanAdapter;
import cydaria.gtkj.com.application.BaseFragment;
import cydaria.gtkj.com.application.MyApplication;
import cydaria.gtkj.com.bean.EQSCK02;
import cydaria.gtkj.com.bean.IdBean;
import cydaria.gtkj.com.bean.Result;
import cydaria.gtkj.com.callback.MyXXPermissionInterceptor;
import cydaria.gtkj.com.dialog.DialogShowUtil;
import cydaria.gtkj.com.eqorm2017.CameraActivity;
import cydaria.gtkj.com.event.MessageEvent;
import cydaria.gtkj.com.shareprefenceshelper.MySharedImport;
import cydaria.gtkj.com.utils.ClickUtil;
import cydaria.gtkj.com.utils.MathUtils;
import cydaria.gtkj.com.utils.MyTextUtils;
import cydaria.gtkj.com.utils.PermissionHelper;
import cydaria.gtkj.com.view.GlideBannerLoader;
import cydaria.gtkj.com.webservice.OkhttpManager;

import java.io.File;
import java.io.IOException;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import okhttp3.Request;

import org.greenrobot.eventbus.EventBus;

/**
 * description：项目详情显示页面
 * <p>
 * 1：单选
 * 2：多选
 * 3：数值
 * 4：文本
 */
public class PointInspectFragment extends BaseFragment {
    @BindView(R.id.banner_point)
    Banner banner;
    @BindView(R.id.tv_name_choose)
    TextView tvNameChoose;
    @BindView(R.id.recyclerview_choose)
    RecyclerView recyclerview;
    @BindView(R.id.tv_name_text)
    TextView tvNameText;
    @BindView(R.id.editText)
    EditText editText;
    @BindView(R.id.ed_note)
    EditText edNote;
    @BindView(R.id.tv_number)
    TextView tvNumber;
    @BindView(R.id.recyclerView)
    RecyclerView rvImage;
    @BindView(R.id.iv_choose_must)
    ImageView ivChooseMust;
    @BindView(R.id.rl_choose)
    RelativeLayout rlChoose;
    @BindView(R.id.iv_text_must)
    ImageView ivTextMust;
    @BindView(R.id.rl_text)
    RelativeLayout rlText;
    @BindView(R.id.ll_yccl)
    LinearLayout llYccl;
    @BindView(R.id.iv_switch)
    ImageView ivSwitch;
    @BindView(R.id.ll_doing)
    LinearLayout llDoing;
    @BindView(R.id.tv_doing)
    TextView tvDoing;
    /**
     * The record being edited, read from the arguments in onCreateView. Every handler changes it
     * in place, so a caller holding the object from getFragmentData sees edits without any save
     * step.
     */
    private EQSCK02 info;

    /**
     * Stores the record under the "DetailInfo" key, which is the key onCreateView reads back and
     * updateArguments rewrites.
     */
    public static PointInspectFragment newInstance(EQSCK02 info) {
        PointInspectFragment fragment = new PointInspectFragment();
        Bundle bundle = new Bundle();
        bundle.putSerializable("DetailInfo", info);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_point_inspect, container, false);
        ButterKnife.bind(this, view);
        // Precondition: the fragment was built through newInstance or updateArguments set the key;
        // otherwise getArguments() is null and this cast throws.
        info = (EQSCK02) getArguments().getSerializable("DetailInfo");
        return view;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // init uses the host activity for layout managers, colours and dialogs, so it runs once
        // the activity exists rather than in onCreateView.
        init();
    }

    /**
     * Order matters: initImage creates the photo adapter, and initData runs next because doingText
     * may set EQSCK0203 to "Normal". initYccl comes last and reads that status to decide whether
     * the handling section shows.
     */
    private void init() {
        initImage();
        initData();
        initYccl();
    }

    /**
     * 图片显示
     */
    private void initImage() {
        // 展示图片
        if (info.getImgs() != null && !info.getImgs().isEmpty()) {
            banner.setVisibility(View.VISIBLE);
            banner.setImages(info.getImgs()).setImageLoader(new GlideBannerLoader())
                    .isAutoPlay(false).start();
            // Tapping a banner page opens the reference image at the same index of info.getImgs()
            // full size.
            banner.setOnBannerListener(position -> {
                DialogShowUtil.showBigImage(getMyActivity(), info.getImgs().get(position));
            });
        } else {
            banner.setImages(new ArrayList<>()).setImageLoader(new GlideBannerLoader())
                    .isAutoPlay(false).start();
            banner.setVisibility(View.GONE);
        }
        // Whether the photo grid shows is decided by PointInspectDetailAdapter.shouldShowImages
        // from the record, not by how many photos exist.
        updateImageVisibility();
        // Grid of 5 columns; the adapter is also given 5 and a max count of 2.
        rvImage.setLayoutManager(new GridLayoutManager(getLifecycleActivity(), 5));
        adapter = new RecycleImageBeanAdapter(new ArrayList<>(), true, 5);
        adapter.setMaxCount(2);
        rvImage.setAdapter(adapter);
        //图片数据
        List<IdBean> mListData = new ArrayList<>();
        // The record's photos are copied into a new list for the adapter. insImage is only
        // rewritten, as a fresh copy of the adapter data, after a successful upload or delete.
        if (info.getInsImage() != null && info.getInsImage().size() > 0) {
            mListData.addAll(info.getInsImage());
        }
        adapter.addData(mListData);
        adapter.notifyDataSetChanged();
        // The lambda parameter named adapter hides the field, so the field is reached as
        // PointInspectFragment.this.adapter. Fast repeat taps are dropped, the add cell starts the
        // camera flow, and any other cell shows its IdBean text as an image URL.
        adapter.setOnItemClickListener((adapter, view, position) -> {
            if (ClickUtil.isFastClick())
                return;
            if (PointInspectFragment.this.adapter.isAddItem(position)) {
                doOpenCamera();
                return;
            }
            String url = PointInspectFragment.this.adapter.getData().get(position).getText();
            DialogShowUtil.showBigImage(getLifecycleActivity(), url);
        });
        // Only the delete icon reacts. The item stays in the list until the server confirms the
        // delete in deleteImageOkHttp.
        adapter.setOnItemChildClickListener((adapter, view, position) -> {
            if (view.getId() == R.id.iv_del) {
                deleteImageOkHttp(position);
            }
        });
    }

    /**
     * 项目填写信息显示
     */
    private void initData() {

        // Picks the input area from the item type; a value outside 1 to 4 sets up no input area at
        // all.
        switch (info.getItemType()) {
            case 1:
                //单选
                doingSingle();
                break;
            case 2:
                //多选
                doingMany();
                break;
            case 3:
                //数值
                doingNumber();
                break;
            case 4:
                //文本
                doingText();
                break;
        }
        //备注显示
        if (edNote.getTag() instanceof TextWatcher) {
            edNote.removeTextChangedListener((TextWatcher) edNote.getTag());
        }
        // The stored note is loaded before the new watcher is attached, so loading it does not
        // write back into the record.
        edNote.setText(info.getEQSCK0204());
        edNote.setSelection(edNote.getText().length());
        // Counter shows current length over 100, e.g. a 37-character note reads "37/100".
        tvNumber.setText(String.format("%d/100", edNote.getText().length()));
        TextWatcher watcherNote = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Note edits go straight into EQSCK0204 and update the counter. Unlike the value
                // inputs, they post no DoRefresh event.
                try {
                    String note = String.valueOf(editable);
                    info.setEQSCK0204(note);
                    tvNumber.setText(note.length() + "/100");
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        };
        edNote.addTextChangedListener(watcherNote);
    }

    /**
     * 异常处理显示
     */
    private void initYccl() {
        // Re-run whenever the status or switch may have changed. The handling block shows only
        // when EQSCK0203 equals exactly "AbNormal" (case-sensitive). The switch and the handling
        // text row follow EQSCK0205 == 1.
        updateImageVisibility();
        llYccl.setVisibility("AbNormal".equals(info.getEQSCK0203()) ? View.VISIBLE : View.GONE);
        ivSwitch.setSelected(info.getEQSCK0205() == 1);
        llDoing.setVisibility(info.getEQSCK0205() == 1 ? View.VISIBLE : View.GONE);
        tvDoing.setText(info.getEQSCK0206());
    }

    /**
     * Called from both initImage and initYccl; the null check skips the update when the grid view
     * is not bound.
     */
    private void updateImageVisibility() {
        if (rvImage != null) {
            rvImage.setVisibility(PointInspectDetailAdapter.shouldShowImages(info) ? View.VISIBLE : View.GONE);
        }
    }

    /**
     * 1：单选
     */
    private void doingSingle() {
        // Single choice shows the choice row and hides the text row. The required marker appears
        // only when EQSCK02GT02 is 1.
        rlChoose.setVisibility(View.VISIBLE);
        rlText.setVisibility(View.GONE);
        tvNameChoose.setText(info.getEQSCK02_EQSI0803());
        ivChooseMust.setVisibility(info.getEQSCK02GT02() == 1 ? View.VISIBLE : View.GONE);
        // Options wrap horizontally as chips, at most 4 per row.
        ChipsLayoutManager chipsLayoutManager = ChipsLayoutManager.newBuilder(getMyActivity())
                .setMaxViewsInRow(4)
                .setOrientation(ChipsLayoutManager.HORIZONTAL)
                .build();
        recyclerview.setLayoutManager(chipsLayoutManager);
        // Options come from EQSCK02_EQSI0807 split on a full-width colon "：" or a slash, e.g.
        // "A：B/C" gives the three options A, B and C.
        List<String> options = Arrays.asList(MyTextUtils.getValue(info.getEQSCK02_EQSI0807()).split("：|/"));
        // The adapter gets the record itself together with the options.
        PointInspectDetailAdapter.SingleAdapter singleAdapter = new PointInspectDetailAdapter.SingleAdapter(options, info);
        recyclerview.setAdapter(singleAdapter);
        singleAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The adapter updates the selection first. initYccl is scheduled 250 ms later on
                // the main thread to re-read the record, while DoRefresh is posted at once.
                singleAdapter.upDatePosition(position);
                new Handler().postDelayed(() -> {
                    initYccl();
                }, 250);
                EventBus.getDefault().post(new MessageEvent("DoRefresh"));
            }
        });
    }

    /**
     * 2：多选
     */
    private void doingMany() {
        // Same layout and option parsing as doingSingle, but with ManyAdapter, which toggles items
        // through setChooseItem.
        rlChoose.setVisibility(View.VISIBLE);
        rlText.setVisibility(View.GONE);
        tvNameChoose.setText(info.getEQSCK02_EQSI0803());
        ivChooseMust.setVisibility(info.getEQSCK02GT02() == 1 ? View.VISIBLE : View.GONE);
        ChipsLayoutManager chipsLayoutManager = ChipsLayoutManager.newBuilder(getMyActivity())
                .setMaxViewsInRow(4)
                .setOrientation(ChipsLayoutManager.HORIZONTAL)
                .build();
        recyclerview.setLayoutManager(chipsLayoutManager);
        List<String> options = Arrays.asList(MyTextUtils.getValue(info.getEQSCK02_EQSI0807()).split("：|/"));
        PointInspectDetailAdapter.ManyAdapter manyAdapter = new PointInspectDetailAdapter.ManyAdapter(options, info);
        recyclerview.setAdapter(manyAdapter);
        manyAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Same follow-up as single choice: delayed initYccl, immediate DoRefresh.
                manyAdapter.setChooseItem(position);
                new Handler().postDelayed(() -> {
                    initYccl();
                }, 250);
                EventBus.getDefault().post(new MessageEvent("DoRefresh"));
            }
        });
    }

    /**
     * 3：数值
     */
    private void doingNumber() {
        rlChoose.setVisibility(View.GONE);
        rlText.setVisibility(View.VISIBLE);
        tvNameText.setText(info.getEQSCK02_EQSI0803());
        ivTextMust.setVisibility(info.getEQSCK02GT02() == 1 ? View.VISIBLE : View.GONE);
        // The previous watcher, kept in the tag, is detached before setText. Otherwise loading the
        // stored value would run the old watcher and write into the record again.
        if (editText.getTag() instanceof TextWatcher) {
            editText.removeTextChangedListener((TextWatcher) editText.getTag());
        }
        // Numeric keyboard that allows a sign and a decimal point.
        editText.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_SIGNED
                | InputType.TYPE_NUMBER_FLAG_DECIMAL);
        editText.setText(info.getEQSCK0202());

        // Parsed stored value, used below only when the stored text is non-empty.
        double value = MathUtils.getDouble(info.getEQSCK0202());
        final SpannableStringBuilder ssb;
        final String name;
        final String fullText;
        {
            String temp = "";
            if (!TextUtils.isEmpty(info.getEQSCK02_EQSI0803())) {
                temp = info.getEQSCK02_EQSI0803();
            }
            name = temp;
            // EQSI0806 is used as the lower bound and EQSI0805 as the upper one, as the
            // comparisons below show. The label reads "name ( lower ~ upper )".
            String value1 = MathUtils.getStringDouble(info.getEQSCK02_EQSI0806());
            String value2 = MathUtils.getStringDouble(info.getEQSCK02_EQSI0805());
            fullText = name + String.format(" ( %s ~ %s )", value1, value2);
            ssb = new SpannableStringBuilder(fullText);
            // Colours the label only from name.length() to the end, so just the bracketed range
            // changes colour. A null bound skips that side: with lower null and upper 50, 60 turns
            // red and -5 stays normal.
            if (!TextUtils.isEmpty(info.getEQSCK0202())) {
                if ((info.getEQSCK02_EQSI0806() != null && value < info.getEQSCK02_EQSI0806())
                        || (info.getEQSCK02_EQSI0805() != null && value > info.getEQSCK02_EQSI0805())) {
                    ssb.setSpan(new ForegroundColorSpan(Color.RED),
                            name.length(), fullText.length(),
                            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    tvNameText.setText(ssb);
                    editText.setTextColor(Color.RED);
                } else {
                    ssb.setSpan(new ForegroundColorSpan(getMyActivity().getResources().getColor(R.color.text_back)),
                            name.length(), fullText.length(),
                            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    tvNameText.setText(ssb);
                    editText.setTextColor(getMyActivity().getResources().getColor(R.color.text_back));
                }
            } else {
                ssb.setSpan(new ForegroundColorSpan(getMyActivity().getResources().getColor(R.color.text_back)),
                        name.length(), fullText.length(),
                        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                tvNameText.setText(ssb);
                editText.setTextColor(getMyActivity().getResources().getColor(R.color.text_back));
            }
        }
        TextWatcher watcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Caps input at 12 bytes, counted per character with the platform charset, so
                // digits, '.' and '-' count one each.
                int mTextMaxLength = 12;
                String mStrFirst = editText.getText().toString();
                double startLength = 0;
                double length = 0;
                // startLength ends as the last index where the running total is above 12. With 13
                // digits that is 12, so only the last character is cut.
                for (int i = 0; i < mStrFirst.length(); i++) {
                    length += mStrFirst.substring(i, i + 1).getBytes().length;
                    if (length > mTextMaxLength) {
                        startLength = i;
                    }

                }

                // setText re-enters this watcher, because it stays attached. A 15-digit paste is
                // trimmed one character per nested call until 12 remain.
                if (length > mTextMaxLength) {
                    editText.setText(editable.subSequence(0, (int) startLength));

                    editText.setSelection(editText.getText().toString().length());
                }
                try {
                    String content = MyTextUtils.getValue(String.valueOf(editable), "");
                    // Clearing the field clears both the value and the status, resets the colours,
                    // hides the handling section through initYccl, posts DoRefresh and stops
                    // there.
                    if (TextUtils.isEmpty(content)) {
                        info.setEQSCK0202(null);
                        info.setEQSCK0203(null);
                        ssb.setSpan(new ForegroundColorSpan(getMyActivity().getResources().getColor(R.color.text_back)),
                                name.length(), fullText.length(),
                                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                        tvNameText.setText(ssb);
                        editText.setTextColor(getMyActivity().getResources().getColor(R.color.text_back));
                        initYccl();
                        EventBus.getDefault().post(new MessageEvent("DoRefresh"));
                        return;
                    }
                    // The value is stored in the form MathUtils.getDecimal gives. The status
                    // becomes "AbNormal" when it falls outside a present bound, e.g. with bounds
                    // 10 and 50, "55" is above 50, so the range and input turn red and initYccl
                    // shows the handling section.
                    double value = MathUtils.getDoubleValue(content);
                    info.setEQSCK0202(MathUtils.getDecimal(value));
                    if ((info.getEQSCK02_EQSI0806() != null && value < info.getEQSCK02_EQSI0806())
                            || (info.getEQSCK02_EQSI0805() != null && value > info.getEQSCK02_EQSI0805())) {
                        info.setEQSCK0203("AbNormal");
                        //超出范围，字体变为红色
                        ssb.setSpan(new ForegroundColorSpan(Color.RED),
                                name.length(), fullText.length(),
                                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                        tvNameText.setText(ssb);
                        editText.setTextColor(Color.RED);
                    } else {
                        // Within range, or with no bounds at all, the status is "Normal" and the
                        // default text colour is restored.
                        info.setEQSCK0203("Normal");
                        ssb.setSpan(new ForegroundColorSpan(getMyActivity().getResources().getColor(R.color.text_back)),
                                name.length(), fullText.length(),
                                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                        tvNameText.setText(ssb);
                        editText.setTextColor(getMyActivity().getResources().getColor(R.color.text_back));
                    }
                    initYccl();
                    EventBus.getDefault().post(new MessageEvent("DoRefresh"));

                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        };
        editText.addTextChangedListener(watcher);
        // Kept in the tag so the next doingNumber or doingText call can detach it before reusing
        // the same EditText.
        editText.setTag(watcher);
    }

    /**
     * 4：文本
     */
    private void doingText() {
        rlChoose.setVisibility(View.GONE);
        rlText.setVisibility(View.VISIBLE);
        tvNameText.setText(info.getEQSCK02_EQSI0803());
        ivTextMust.setVisibility(info.getEQSCK02GT02() == 1 ? View.VISIBLE : View.GONE);
        // Detaches any earlier watcher for the same reason as in doingNumber, and before setText.
        if (editText.getTag() instanceof TextWatcher) {
            editText.removeTextChangedListener((TextWatcher) editText.getTag());
        }
        editText.setInputType(InputType.TYPE_CLASS_TEXT);
        editText.setText(info.getEQSCK0202());
        // Stored text with no status is marked "Normal" before initYccl runs, so an answered text
        // item never reads as unanswered.
        if (!TextUtils.isEmpty(info.getEQSCK0202()) && TextUtils.isEmpty(info.getEQSCK0203())) {
            info.setEQSCK0203("Normal");
        }
        // Text items are never marked "AbNormal" here: non-empty text is "Normal", empty text
        // clears both fields. Every edit posts DoRefresh.
        TextWatcher watcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                try {
                    String content = MyTextUtils.getValue(String.valueOf(editable), "");
                    if (TextUtils.isEmpty(content)) {
                        info.setEQSCK0202(null);
                        info.setEQSCK0203(null);
                    } else {
                        info.setEQSCK0202(content);
                        info.setEQSCK0203("Normal");
                    }
                    EventBus.getDefault().post(new MessageEvent("DoRefresh"));


                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        };
        editText.addTextChangedListener(watcher);
        editText.setTag(watcher);
    }

    /**
     * 控件监听
     */
    @OnClick({R.id.iv_switch, R.id.ll_doing})
    public void onClicked(View view) {
        // iv_switch flips EQSCK0205 between 1 and 0, and any value other than 1 becomes 1.
        // Switching on opens a dialog prefilled with EQSCK0206. Switching off only hides the row
        // and keeps the stored text.
        switch (view.getId()) {
            case R.id.iv_switch:
                info.setEQSCK0205(info.getEQSCK0205() == 1 ? 0 : 1);
                ivSwitch.setSelected(info.getEQSCK0205() == 1);
                llDoing.setVisibility(info.getEQSCK0205() == 1 ? View.VISIBLE : View.GONE);
                if (info.getEQSCK0205() == 1) {
                    new XPopup.Builder(getLifecycleActivity())
                            .asInputConfirm(StringUtils.getString(R.string.str_73), "", info.getEQSCK0206(), StringUtils.getString(R.string.str_931), new OnInputConfirmListener() {
                                @Override
                                public void onConfirm(String text) {
                                    info.setEQSCK0206(text);
                                    tvDoing.setText(text);
                                }
                            }, null, R.layout.layout_dialog_edit1)
                            .show();
                }
                break;
            case R.id.ll_doing:
                // Tapping the handling row reopens the same dialog, so the text can be changed
                // while the switch is on.
                new XPopup.Builder(getLifecycleActivity())
                        .asInputConfirm(StringUtils.getString(R.string.str_73), "", info.getEQSCK0206(), StringUtils.getString(R.string.str_931), new OnInputConfirmListener() {
                            @Override
                            public void onConfirm(String text) {
                                info.setEQSCK0206(text);
                                tvDoing.setText(text);
                            }
                        }, null, R.layout.layout_dialog_edit1)
                        .show();
                break;
        }
    }


    /**
     * 外部修改导致的更新
     */
    public void updateArguments(EQSCK02 info) {
        // Rewrites only the bundle. `info` and the views keep the old record until onCreateView
        // runs again and reads the new one.
        Bundle bundle = getArguments();
        if (null != bundle) {
            bundle.putSerializable("DetailInfo", info);
        }
    }

    /**
     * 外部获取当前实体类信息
     */
    public EQSCK02 getFragmentData() {
        // Returns the live object, including every unsaved edit made on this screen.
        return info;
    }

    private RecycleImageBeanAdapter adapter;

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Request code 1 is the camera launch from doOpenCamera; the paths are read with Matisse.
        super.onActivityResult(requestCode, resultCode, data);
        if (data == null) return;
        if (requestCode == 1 && resultCode == Activity.RESULT_OK) {
            List<String> photoList = Matisse.obtainPathResult(data);
            // Results are dropped while the fragment is not marked visible to the user, and empty
            // results are dropped too.
            if (!(getUserVisibleHint())) return;
            if (photoList == null || photoList.size() == 0) return;
            ThreadUtils.executeByCached(new ThreadUtils.SimpleTask<List<String>>() {
                @Override
                public List<String> doInBackground() throws Throwable {
                    List<String> photoShowList = new ArrayList<>();
                    try {
                        for (String temp : photoList) {
                            if (FileUtils.isFileExists(temp)) {
                                if (ImageUtils.isImage(temp)) {
                                    String path = cydaria.gtkj.com.utils.ImageUtils.compressToFile(temp, 300);
                                    cydaria.gtkj.com.utils.ImageUtils.addTextWater(path, MySharedImport.getCompanyName(), String.format("%s  %s", MySharedImport.getName(), TimeUtils.getNowString()));
                                    photoShowList.add(path);
                                } else {
                                    photoShowList.add(temp);
                                }
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    return photoShowList;
                }

                @Override
                public void onSuccess(List<String> result) {
                    // Upload starts once background processing has finished.
                    postImageOkHttp(result);
                }
            });
        }
    }

    private void postImageOkHttp(List<String> showList) {
        // Files removed from disk since processing are left out of the upload.
        List<File> upLoadList = new ArrayList<>();
        for (String temp : showList) {
            if (FileUtils.isFileExists(temp)) {
                upLoadList.add(new File(temp));
            }
        }
        isShowLoading(true);
        // Sends the files in the multipart field "Files" with type=EQSCK02, showing a loading
        // state until either callback runs.
        OkhttpManager.postAsyn(MyApplication.URL + "InsertPollingPicture", new OkhttpManager.StringCallback() {
            @Override
            public void onFailure(Request request, IOException e) {
                isShowLoading(false);
                ToastUtils.showShort(R.string.okhttp_fail);
            }

            @Override
            public void onResponse(String str) {
                try {
                    isShowLoading(false);
                    // TypeToken keeps the generic type Result<List<IdBean>> for Gson at runtime.
                    Type type = new TypeToken<Result<List<IdBean>>>() {
                    }.getType();
                    Result<List<IdBean>> result = new Gson().fromJson(str, type);
                    // On success, the returned IdBeans are appended, and insImage becomes a copy
                    // of the whole adapter list, old and new photos. On failure the server message
                    // is shown, and a parse error shows the data-exception toast.
                    if (result.isStatus()) {
                        List<IdBean> list = result.getResData();
                        if (list != null) {
                            adapter.addData(list);
                            adapter.notifyDataSetChanged();
                        }
                        info.setInsImage(new ArrayList<>(adapter.getData()));
                    } else {
                        ToastUtils.showShort(result.getErrorMsg());
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    ToastUtils.showShort(R.string.data_exception);
                }
            }
        }, "Files", upLoadList, new OkhttpManager.Param("type", "EQSCK02"));
    }

    /**
     * Deletes one photo on the server by its id. The loading dialog stays until a response or
     * failure arrives.
     */
    private void deleteImageOkHttp(int position) {
        BasePopupView popupView = DialogShowUtil.showLoadingDialog(getLifecycleActivity(), StringUtils.getString(R.string.str_838), false);
        OkhttpManager.postAsyn(MyApplication.URL + "DeletePollingPicture", new OkhttpManager.StringCallback() {
            @Override
            public void onFailure(Request request, IOException e) {
                popupView.dismiss();
                ToastUtils.showShort(R.string.okhttp_fail);
            }

            @Override
            public void onResponse(String str) {
                try {
                    popupView.dismiss();
                    Type type = new TypeToken<Result<Object>>() {
                    }.getType();
                    Result<Object> result = new Gson().fromJson(str, type);
                    if (result.isStatus()) {
                        // Removes the item at the same position used to build the ids parameter,
                        // then stores a copy of the remaining list in the record.
                        adapter.getData().remove(position);
                        adapter.notifyDataSetChanged();
                        List<IdBean> list = new ArrayList<>(adapter.getData());
                        info.setInsImage(list);
                    } else {
                        ToastUtils.showShort(result.getErrorMsg());
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    ToastUtils.showShort(R.string.data_exception);
                }
            }
        }, new OkhttpManager.Param("ids", "" + adapter.getData().get(position).getId()));
    }

    /**
     * 启动相机
     */
    private void doOpenCamera() {
        // Asks for the camera permission plus whatever PermissionHelper adds for images. The
        // interceptor shows the explanation title and message.
        XXPermissions.with(getLifecycleActivity())
                .permission(PermissionHelper.getPermissionWithImage(Permission.CAMERA))
                .interceptor(new MyXXPermissionInterceptor(StringUtils.getString(R.string.permission_title5), StringUtils.getString(R.string.permission_msg5)))
                .request(new OnPermissionCallback() {

                    @Override
                    public void onGranted(List<String> permissions, boolean all) {
                        // CameraActivity starts only when every requested permission is granted.
                        // Its result comes back to onActivityResult under request code 1.
                        if (all) {
                            Intent intent = new Intent(getLifecycleActivity(), CameraActivity.class);
                            startActivityForResult(intent, 1);
                        }
                    }

                    @Override
                    public void onDenied(List<String> permissions, boolean never) {
                        String permissionText = PermissionHelper.getPermissionText(permissions);
                        // A permanent denial opens the permission manager dialog; otherwise a
                        // toast names the missing permissions.
                        if (never) {
                            DialogShowUtil.showPermissionManagerDialog(getLifecycleActivity(), permissionText);
                        } else {
                            Toast.makeText(getLifecycleActivity().getApplicationContext(), getString(R.string.permission_get_fail, permissionText), Toast.LENGTH_SHORT).show();
                        }
                    }

                });
    }
}
