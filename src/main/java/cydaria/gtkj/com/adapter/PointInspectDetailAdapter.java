/*
 * Binds each EQSCK02 inspection item to a row whose layout depends on the item's type: types 1 and
 * 2 show option chips through the nested SingleAdapter and ManyAdapter, type 3 a numeric field
 * checked against a range, and type 4 free text. Each input path writes the value into EQSCK0202
 * and a "Normal"/"AbNormal" status (or null) into EQSCK0203 of the bound bean, then posts a
 * "DoRefresh" MessageEvent on EventBus. The status then decides, through shouldShowImages, whether
 * the photo grid is shown. Adding a photo is requested by posting an ImageEvent. Deleting a photo
 * goes to the server before the local list changes. The canEdit flag set at construction gates the
 * editing controls and listeners.
 */
package cydaria.gtkj.com.adapter;

import android.app.Activity;
import android.graphics.Color;
import android.os.Handler;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.beloo.widget.chipslayoutmanager.ChipsLayoutManager;
import com.blankj.utilcode.util.StringUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.lxj.xpopup.core.BasePopupView;
import com.youth.banner.Banner;
import com.youth.banner.listener.OnBannerListener;

import cydaria.gtkj.com.R;
import cydaria.gtkj.com.application.MyApplication;
import cydaria.gtkj.com.bean.EQSCK02;
import cydaria.gtkj.com.bean.IdBean;
import cydaria.gtkj.com.bean.Result;
import cydaria.gtkj.com.dialog.DialogShowUtil;
import cydaria.gtkj.com.event.ImageEvent;
import cydaria.gtkj.com.event.MessageEvent;
import cydaria.gtkj.com.utils.ClickUtil;
import cydaria.gtkj.com.utils.MathUtils;
import cydaria.gtkj.com.utils.MyTextUtils;
import cydaria.gtkj.com.view.GlideBannerLoader;
import cydaria.gtkj.com.view.MoneyValueFilter;
import cydaria.gtkj.com.webservice.OkhttpManager;

import java.io.IOException;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Request;

import org.greenrobot.eventbus.EventBus;

/**
 * 点检单详情列表
 */
public class PointInspectDetailAdapter extends BaseMultiItemQuickAdapter<EQSCK02, BaseViewHolder> {
    /**
     * Set once in the constructor. When false, the note edit controls are hidden, both EditTexts
     * are disabled, the chips get no click listener, and the photo adapter receives false.
     */
    private boolean canEdit;

    /**
     * Types 1 and 2 share the choice layout and types 3 and 4 share the text layout, so convert
     * has to branch on getItemViewType to decide what to bind.
     */
    public PointInspectDetailAdapter(List<EQSCK02> data, boolean canEdit) {
        super(data);
        addItemType(1, R.layout.item_inspect_choose);
        addItemType(2, R.layout.item_inspect_choose);
        addItemType(3, R.layout.item_inspect_text);
        addItemType(4, R.layout.item_inspect_text);
        this.canEdit = canEdit;
    }

    /**
     * 判断是否需要显示拍照控件（规则来自 EQSCK02GT01/GT03 + EQSCK0203）：
     * - GT01=1：永远显示（必须拍照）
     * - 否则 GT03=1：仅当 EQSCK0203=AbNormal 才显示（必须拍照）
     * - 其他：不显示（不需要拍照）
     */
    public static boolean shouldShowImages(EQSCK02 info) {
        if (info == null) return false;

        if (info.getEQSCK02GT01() == 1) return true;

        // Comparing against the literal "AbNormal" is case-sensitive, and a null status counts as
        // not abnormal.
        return info.getEQSCK02GT03() == 1
            && "AbNormal".equals(info.getEQSCK0203());
    }

    /**
     * 判断当前项是否必须拍照（规则与 shouldShowImages 保持一致）。
     */
    public static boolean isPhotoRequired(EQSCK02 info) {
        // Because this delegates to shouldShowImages, the photo grid and the required-photo check
        // always follow the same rule.
        return shouldShowImages(info);
    }

    /**
     * Rows are recycled, so each shared view is set to both its shown and hidden state here before
     * the switch binds the per-type input.
     */
    @Override
    protected void convert(BaseViewHolder helper, final EQSCK02 info) {
        //初始化轮播
        if (info.getImgs() != null && info.getImgs().size() != 0) {
            // setGone(id, true) makes the view visible. The banner appears only when the item has
            // at least one image.
            helper.setGone(R.id.banner, true);
            Banner banner = helper.getView(R.id.banner);
            // 设置图片加载器
            banner.setImages(info.getImgs())
                .setImageLoader(new GlideBannerLoader())
                .isAutoPlay(false)
                .start();
            banner.setOnBannerListener(new OnBannerListener() {
                @Override
                public void OnBannerClick(int position) {
                    // The banner index is read at click time and used as the index into getImgs().
                    DialogShowUtil.showBigImage(mContext, info.getImgs().get(position));
                }
            });
        } else {
            helper.setGone(R.id.banner, false);
        }
        // The required marker is shown only when GT02 equals 1.
        helper.setGone(R.id.iv_must, info.getEQSCK02GT02() == 1);
        helper.setText(R.id.tv_name, info.getEQSCK02_EQSI0803());//项目名称

        helper.setGone(R.id.iv_edit, canEdit);
        helper.setGone(R.id.tv_edit, canEdit);
        // The note text is set even when its view is hidden. The edit label shows the add-note
        // icon and text when EQSCK0204 is empty; otherwise it shows no icon and the look text.
        helper.setGone(R.id.tv_note, !TextUtils.isEmpty(info.getEQSCK0204()));
        helper.setText(R.id.tv_note, StringUtils.getString(R.string.str_837) + info.getEQSCK0204());
        if (TextUtils.isEmpty(info.getEQSCK0204())) {
            helper.setImageResource(R.id.iv_edit, R.mipmap.edit_note);
            helper.setText(R.id.tv_edit, StringUtils.getString(R.string.f_bz));
        } else {
            helper.setImageResource(R.id.iv_edit, 0);
            helper.setText(R.id.tv_edit, StringUtils.getString(R.string.home_look));
        }
        // Clicks on these four views reach the adapter's child-click listener set by its owner,
        // not code in this adapter.
        helper.addOnClickListener(R.id.iv_edit)
            .addOnClickListener(R.id.tv_edit)
            .addOnClickListener(R.id.iv_switch)
            .addOnClickListener(R.id.ll_doing);
        setImage(helper, info);
        // The abnormal-handling block is visible only while the status is "AbNormal".
        helper.setGone(R.id.ll_yccl, "AbNormal".equals(info.getEQSCK0203()));
        ((ImageView) helper.getView(R.id.iv_switch)).setSelected(info.getEQSCK0205() == 1);
        helper.setGone(R.id.ll_doing, info.getEQSCK0205() == 1);
        helper.setText(R.id.tv_doing, info.getEQSCK0206());

        switch (helper.getItemViewType()) {
            case 1:// 单选
                RecyclerView rv = helper.getView(R.id.recyclerview_choose);
                rv.setLayoutManager(ChipsLayoutManager.newBuilder(mContext)
                    .setMaxViewsInRow(4)
                    .setOrientation(ChipsLayoutManager.HORIZONTAL)
                    .build());
                // The regex splits on either the full-width colon or a slash, so the options list
                // is the normal options followed by the abnormal ones. For example, "A/B：C" gives
                // A, B, C.
                String[] allList = MyTextUtils.getValue(info.getEQSCK02_EQSI0807()).split("：|/");
                // A new inner adapter is made on every bind with choosePosition at -1, so the
                // chips start from the stored EQSCK0202.
                SingleAdapter singleAdapter = new SingleAdapter(Arrays.asList(allList), info);
                rv.setAdapter(singleAdapter);
                if (canEdit) {
                    singleAdapter.setOnItemClickListener((adapter, view, position) -> {
                        singleAdapter.upDatePosition(position);
                        // The outer row is rebound in a later message rather than inside the inner
                        // click, so its abnormal block and photo grid follow the new choice.
                        new Handler().post(() -> notifyItemChanged(helper.getLayoutPosition()));
                        // "DoRefresh" tells subscribers that the bean's answer has changed.
                        EventBus.getDefault().post(new MessageEvent("DoRefresh"));
                    });
                }
                break;

            case 2:// 多选
                RecyclerView rv1 = helper.getView(R.id.recyclerview_choose);
                rv1.setLayoutManager(ChipsLayoutManager.newBuilder(mContext)
                    .setMaxViewsInRow(4)
                    .setOrientation(ChipsLayoutManager.HORIZONTAL)
                    .build());
                String[] allList1 = MyTextUtils.getValue(info.getEQSCK02_EQSI0807()).split("：|/");
                ManyAdapter manyAdapter = new ManyAdapter(Arrays.asList(allList1), info);
                rv1.setAdapter(manyAdapter);
                if (canEdit) {
                    manyAdapter.setOnItemClickListener((adapter, view, position) -> {
                        // setChooseItem rewrites EQSCK0202 and EQSCK0203 at once through setInfo,
                        // before the outer row rebinds.
                        manyAdapter.setChooseItem(position);
                        new Handler().post(() -> notifyItemChanged(helper.getLayoutPosition()));
                        EventBus.getDefault().post(new MessageEvent("DoRefresh"));
                    });
                }
                break;

            case 3://数字
                EditText editText = helper.getView(R.id.editText);
                // The previous watcher, kept in the tag, is removed before setText. Otherwise a
                // recycled field would write into the new bean, and binding the stored value would
                // fire a stale watcher.
                if (editText.getTag() instanceof TextWatcher) {
                    editText.removeTextChangedListener((TextWatcher) editText.getTag());
                }
                editText.setEnabled(canEdit);
                editText.setInputType(InputType.TYPE_NUMBER_FLAG_DECIMAL | InputType.TYPE_NUMBER_FLAG_SIGNED | InputType.TYPE_CLASS_NUMBER);
                // Input is limited by MoneyValueFilter set to 4 digits, plus an 18-character
                // overall length limit.
                editText.setFilters(new InputFilter[]{new MoneyValueFilter(true).setDigits(4), new InputFilter.LengthFilter(18)});
                editText.setText(info.getEQSCK0202());
                // This parsed value is used only for the colouring at bind time; the watcher
                // parses the text again on each change.
                double mixd = MathUtils.getDouble(info.getEQSCK0202());
                final TextView textView = helper.getView(R.id.tv_name);
                //拼接点检标准
                String name = TextUtils.isEmpty(info.getEQSCK02_EQSI0803()) ? "" : info.getEQSCK02_EQSI0803();
                // The comparisons below treat EQSI0806 as the lower bound and EQSI0805 as the
                // upper bound. The range suffix starts at name.length(), so only " ( min ~ max )"
                // is coloured.
                String name1 = name + String.format(" ( %s ~ %s )", MathUtils.getStringDouble(info.getEQSCK02_EQSI0806()), MathUtils.getStringDouble(info.getEQSCK02_EQSI0805()));
                SpannableStringBuilder stringBuilder = new SpannableStringBuilder(name1);

                // An empty value is never red. Each bound is checked only when it is non-null, so
                // a missing bound leaves that side open. For example, with min 1, max 5 and stored
                // 6, the range suffix and the field turn red.
                if (!TextUtils.isEmpty(info.getEQSCK0202()) && ((info.getEQSCK02_EQSI0806() != null && mixd < info.getEQSCK02_EQSI0806()) || (info.getEQSCK02_EQSI0805() != null && mixd > info.getEQSCK02_EQSI0805()))) {
                    stringBuilder.setSpan(new ForegroundColorSpan(Color.RED), name.length(), name1.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                    textView.setText(stringBuilder);
                    editText.setTextColor(Color.RED);
                } else {
                    stringBuilder.setSpan(new ForegroundColorSpan(mContext.getResources().getColor(R.color.text_back)), name.length(), name1.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                    textView.setText(stringBuilder);
                    editText.setTextColor(mContext.getResources().getColor(R.color.text_back));
                }
                TextWatcher textWatcher = new TextWatcher() {

                    @Override
                    public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

                    }

                    @Override
                    public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

                    }

                    @Override
                    public void afterTextChanged(Editable editable) {
                        try {
                            String str = MyTextUtils.getValue(String.valueOf(editable), "");
                            // Clearing the field sets both value and status to null, so the item
                            // reads as unanswered. The abnormal block and photo grid are then
                            // recomputed from that null status.
                            if (TextUtils.isEmpty(str)) {
                                info.setEQSCK0202(null);
                                info.setEQSCK0203(null);
                                stringBuilder.setSpan(new ForegroundColorSpan(mContext.getResources().getColor(R.color.text_back)), name.length(), name1.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                                textView.setText(stringBuilder);
                                editText.setTextColor(mContext.getResources().getColor(R.color.text_back));
                                //数据清空后刷新照片区域显隐状态
                                helper.setGone(R.id.ll_yccl, "AbNormal".equals(info.getEQSCK0203()));
                                setImage(helper, info);
                                EventBus.getDefault().post(new MessageEvent("DoRefresh"));
                                return;
                            }
                            // The value is stored as formatted by getDecimal, while the editor
                            // keeps the text as typed.
                            double mixd = MathUtils.getDoubleValue(str);
                            info.setEQSCK0202(MathUtils.getDecimal(mixd));
                            //是低于最小值或者高于最大值
                            if ((info.getEQSCK02_EQSI0806() != null && mixd < info.getEQSCK02_EQSI0806()) || (info.getEQSCK02_EQSI0805() != null && mixd > info.getEQSCK02_EQSI0805())) {
                                info.setEQSCK0203("AbNormal");
                                stringBuilder.setSpan(new ForegroundColorSpan(Color.RED), name.length(), name1.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                                textView.setText(stringBuilder);
                                editText.setTextColor(Color.RED);
                            } else {
                                info.setEQSCK0203("Normal");
                                stringBuilder.setSpan(new ForegroundColorSpan(mContext.getResources().getColor(R.color.text_back)), name.length(), name1.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                                textView.setText(stringBuilder);
                                editText.setTextColor(mContext.getResources().getColor(R.color.text_back));
                            }
                            helper.setGone(R.id.ll_yccl, "AbNormal".equals(info.getEQSCK0203()));
                            //数值变更后刷新照片区域显隐状态
                            setImage(helper, info);
                            EventBus.getDefault().post(new MessageEvent("DoRefresh"));
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                };
                editText.addTextChangedListener(textWatcher);
                // The tag keeps this watcher so the next bind of this view can remove it.
                editText.setTag(textWatcher);
                break;

            case 4://文本
                EditText textEditText = helper.getView(R.id.editText);
                if (textEditText.getTag() instanceof TextWatcher) {
                    textEditText.removeTextChangedListener((TextWatcher) textEditText.getTag());
                }
                helper.setText(R.id.tv_name, info.getEQSCK02_EQSI0803());//项目名称
                textEditText.setEnabled(canEdit);
                textEditText.setInputType(InputType.TYPE_CLASS_TEXT);
                // An empty filter array removes any length or digit limits from free text.
                textEditText.setFilters(new InputFilter[]{});
                textEditText.setText(info.getEQSCK0202());

                TextWatcher tw = new TextWatcher() {

                    @Override
                    public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

                    }

                    @Override
                    public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

                    }

                    @Override
                    public void afterTextChanged(Editable editable) {
                        try {
                            String str = MyTextUtils.getValue(String.valueOf(editable), "");
                            if (TextUtils.isEmpty(str)) {
                                info.setEQSCK0202(null);
                                info.setEQSCK0203(null);
                            } else {
                                info.setEQSCK0202(str);
                                // Any non-empty text sets "Normal", so once the field is edited,
                                // the photo grid for a text item depends on GT01 alone.
                                info.setEQSCK0203("Normal");
                            }
                            //文字项录入后刷新照片区域显隐状态
                            setImage(helper, info);
                            EventBus.getDefault().post(new MessageEvent("DoRefresh"));
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                };
                textEditText.addTextChangedListener(tw);
                textEditText.setTag(tw);
                break;
        }
    }

    /**
     * 照片区显隐与初始化：GT01=1 永远显示；否则仅当 GT03=1 且 EQSCK0203=AbNormal 时显示。
     */
    private void setImage(BaseViewHolder helper, EQSCK02 info) {
        // A new grid adapter is built on every call, including the calls from the watchers on each
        // text change.
        RecyclerView rvImages = helper.getView(R.id.rv_images);

        if (!shouldShowImages(info)) {
            // 不需要图片：直接隐藏
            rvImages.setVisibility(View.GONE);
        } else {
            // 需要图片：显示并渲染
            rvImages.setVisibility(View.VISIBLE);
            GridLayoutManager layoutManager = new GridLayoutManager(mContext, 5);
            rvImages.setLayoutManager(layoutManager);
            // The bean is given a non-null list so the adapter always has data to show.
            if (info.getInsImage() == null) {
                info.setInsImage(new ArrayList<>());
            }
            RecycleImageBeanAdapter mImageAdapter = new RecycleImageBeanAdapter(info.getInsImage(), canEdit, 5);
            // Up to 2 photos; the 5 passed to the adapter matches the grid's five columns.
            mImageAdapter.setMaxCount(2);
            rvImages.setAdapter(mImageAdapter);
            rvImages.setNestedScrollingEnabled(false);
            mImageAdapter.setOnItemClickListener((adapter, view, position) -> {
                if (ClickUtil.isFastClick()) return;
                if (mImageAdapter.isAddItem(position)) {
                    // The count passed is the free slots, maxCount minus the current count; for
                    // example, 2 minus 1 gives 1. Subtracting the header count turns the layout
                    // position into an index in the data list.
                    EventBus.getDefault().post(new ImageEvent(mImageAdapter.getMaxCount() - mImageAdapter.getData().size(), helper.getLayoutPosition() - getHeaderLayoutCount()));
                } else {
                    // Tapping an existing photo opens its getText value full size.
                    DialogShowUtil.showBigImage(mContext, mImageAdapter.getData().get(position).getText());
                }
            });
            mImageAdapter.setOnItemChildClickListener((adapter, view, position) -> {
                if (ClickUtil.isFastClick()) return;
                switch (view.getId()) {
                    case R.id.iv_del:
                        // The photo is deleted on the server first; the grid changes only after a
                        // successful reply.
                        deleteImageOkHttp(info, position, mImageAdapter);
                        break;
                }
            });

        }
    }

    /**
     * The context is cast to Activity for the loading dialog, so this adapter needs an Activity
     * context. The request sends the photo's id as "ids", and the dialog is dismissed on both
     * failure and response.
     */
    private void deleteImageOkHttp(EQSCK02 info, int position, RecycleImageBeanAdapter adapter) {
        BasePopupView dialog = DialogShowUtil.showLoadingDialog((Activity) mContext, StringUtils.getString(R.string.str_838), false);
        OkhttpManager.postAsyn(MyApplication.URL + "DeletePollingPicture", new OkhttpManager.StringCallback() {
            @Override
            public void onFailure(Request request, IOException e) {
                dialog.dismiss();
                ToastUtils.showShort(R.string.okhttp_fail);
            }

            @Override
            public void onResponse(String response) {
                try {
                    dialog.dismiss();
                    Type type = new TypeToken<Result<Object>>() {
                    }.getType();
                    Result result = new Gson().fromJson(response, type);
                    // Only a true status removes the photo locally. The index used is the one
                    // captured when the delete was tapped.
                    if (result.isStatus()) {
                        adapter.getData().remove(position);
                        adapter.notifyDataSetChanged();
                        // The adapter's list is assigned back to the bean so its images match the
                        // grid.
                        info.setInsImage(adapter.getData());
                    } else {
                        ToastUtils.showShort(result.getErrorMsg());
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    // A reply that fails to parse shows a generic error; the dialog has already
                    // been dismissed by then.
                    ToastUtils.showShort(R.string.data_exception);
                }
            }
        }, new OkhttpManager.Param("ids", "" + adapter.getData().get(position).getId()));
    }

    /**
     * 单选
     */
    public static class SingleAdapter extends BaseQuickAdapter<String, BaseViewHolder> {
        private EQSCK02 info;
        private List<String> normal;
        private List<String> abnormal;
        /**
         * -1 means no chip has been tapped since this adapter was made, so binding follows the
         * stored EQSCK0202. Any other value is the tapped position, and binding writes it to the
         * bean.
         */
        private int choosePosition = -1;

        /**
         * The text before the full-width colon is the normal options and the text after it is the
         * abnormal ones, each split on "/". Without a colon both lists are empty, so every choice
         * counts as "Normal".
         */
        public SingleAdapter(List<String> data, EQSCK02 info) {
            super(R.layout.item_inspect_choose_single, data);
            this.info = info;
            String value = MyTextUtils.getValue(info.getEQSCK02_EQSI0807());
            if (value.indexOf("：") == -1) {
                normal = new ArrayList<>();
                abnormal = new ArrayList<>();
            } else {
                normal = Arrays.asList(value.substring(0, value.indexOf("：")).split("/"));
                abnormal = Arrays.asList(value.substring(value.indexOf("：") + 1).split("/"));
            }
        }

        @Override
        protected void convert(BaseViewHolder helper, String item) {
            helper.setText(R.id.checkbox, item);
            CheckBox view = helper.getView(R.id.checkbox);
            if (choosePosition == -1) {
                // In stored mode every chip gets the normal drawable if the stored value is a
                // normal option, and the abnormal drawable otherwise.
                view.setButtonDrawable(normal.contains(info.getEQSCK0202()) ? R.drawable.checkbox_single_normal : R.drawable.checkbox_single_abnormal);
                view.setChecked(item.equals(info.getEQSCK0202()));
                // Binding the checked chip also writes the status: a stored value in the abnormal
                // list gives "AbNormal", any other value gives "Normal".
                if (!TextUtils.isEmpty(info.getEQSCK0202())) {
                    if (view.isChecked()) {
                        if (abnormal.contains(info.getEQSCK0202())) {
                            info.setEQSCK0203("AbNormal");
                        } else {
                            info.setEQSCK0203("Normal");
                        }
                    }
                }
            } else {
                // After a tap, the row at choosePosition writes its text and status into the bean
                // and takes the drawable for that status. Every other row is unchecked and drawn
                // as normal.
                if (helper.getLayoutPosition() == choosePosition) {
                    view.setChecked(true);
                    info.setEQSCK0202(item);
                    if (abnormal.contains(item)) {
                        info.setEQSCK0203("AbNormal");
                        view.setButtonDrawable(R.drawable.checkbox_single_abnormal);
                    } else {
                        info.setEQSCK0203("Normal");
                        view.setButtonDrawable(R.drawable.checkbox_single_normal);
                    }
                } else {
                    view.setChecked(false);
                    view.setButtonDrawable(R.drawable.checkbox_single_normal);
                }
            }
        }

        /**
         * A full refresh is needed because the previously checked row must also be unchecked.
         */
        public void upDatePosition(int position) {
            this.choosePosition = position;
            notifyDataSetChanged();
        }
    }


    /**
     * 多选
     */
    public static class ManyAdapter extends BaseQuickAdapter<String, BaseViewHolder> {
        private EQSCK02 info;
        /**
         * 记录是否选中
         */
        private Map<Integer, Boolean> map = new HashMap<>();

        private List<String> normal;
        private List<String> abnormal;

        /**
         * initMap both marks the stored selections and rewrites the bean through setInfo, so
         * building this adapter may change EQSCK0202 and EQSCK0203.
         */
        public ManyAdapter(List<String> data, EQSCK02 info) {
            super(R.layout.item_inspect_choose_single, data);
            this.info = info;
            String value = MyTextUtils.getValue(info.getEQSCK02_EQSI0807());
            if (value.indexOf("：") == -1) {
                normal = new ArrayList<>();
                abnormal = new ArrayList<>();
            } else {
                normal = Arrays.asList(value.substring(0, value.indexOf("：")).split("/"));
                abnormal = Arrays.asList(value.substring(value.indexOf("：") + 1).split("/"));
            }
            initMap(info);
        }

        @Override
        protected void convert(BaseViewHolder helper, String item) {
            helper.setText(R.id.checkbox, item);
            CheckBox view = helper.getView(R.id.checkbox);
            // Unlike SingleAdapter, each chip's drawable depends on its own option's list, not on
            // the stored answer.
            view.setButtonDrawable(normal.contains(item) ? R.drawable.checkbox_many_normal : R.drawable.checkbox_many_abnormal);

            if (map.get(helper.getLayoutPosition())) {
                helper.setChecked(R.id.checkbox, true);
            } else {
                helper.setChecked(R.id.checkbox, false);
            }
        }

        /**
         * 初始化map中哪些该有的
         *
         * @param info
         */
        private void initMap(EQSCK02 info) {
            // The stored value is split on "/" and matched exactly against the options. For
            // example, "A/C" against A, B, C checks indexes 0 and 2.
            map.clear();
            List<String> list = TextUtils.isEmpty(info.getEQSCK0202()) ? new ArrayList<>() : Arrays.asList(info.getEQSCK0202().split("/"));
            for (int j = 0; j < getData().size(); j++) {
                if (list.contains(getData().get(j))) {
                    map.put(j, true);
                } else {
                    map.put(j, false);
                }
            }
            setInfo();
        }


        /**
         * This toggles one option, rewrites the bean, and refreshes only that row, with a payload.
         */
        public void setChooseItem(int position) {
            if (map.get(position)) {
                map.put(position, false);
            } else {
                map.put(position, true);
            }
            setInfo();
            notifyItemChanged(position, "");
        }

        /**
         * Checked options are joined with "/" in list order. isOk is set to false by a normal
         * option only while it is still null, and to true by any abnormal option, so one abnormal
         * choice makes the result "AbNormal". With normal A, B and abnormal C: checking A and C
         * gives "A/C", AbNormal; checking A alone gives "A", Normal.
         */
        private void setInfo() {
            StringBuilder build = new StringBuilder();
            Boolean isOk = null;
            for (int i = 0; i < getData().size(); i++) {
                if (map.get(i)) {
                    build.append(getData().get(i) + "/");
                    if (normal.contains(getData().get(i)) && isOk == null) {
                        isOk = false;
                    }
                    if (abnormal.contains(getData().get(i))) {
                        isOk = true;
                    }
                }
            }
            if (build.length() > 0) {
                build.deleteCharAt(build.length() - 1);
            }

            // isOk stays null when no checked option is in either list, including when nothing is
            // checked; both fields are then cleared.
            if (isOk == null) {
                info.setEQSCK0202(null);
                info.setEQSCK0203(null);
            } else {
                info.setEQSCK0202(build.toString());
                info.setEQSCK0203(isOk ? "AbNormal" : "Normal");
            }
        }

    }
}
