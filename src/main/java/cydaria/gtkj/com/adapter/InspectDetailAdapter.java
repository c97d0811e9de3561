/*
 * Binds a list of inspection items to rows of four kinds: single choice (type 1), multiple choice
 * (type 2), numeric entry (type 3) and free text (type 4). Each row writes the user's answer into
 * its InspectDetailInfo. The answer goes into EQSI0606 and a status of "Normal" or "AbNormal" goes
 * into EQSI0607, and then a "DoRefresh" MessageEvent is posted on EventBus. Choice rows use the
 * nested SingleAdapter or ManyAdapter, which both read the option string EQSI0608. A photo grid
 * appears under a row when shouldShowImages allows it. Tapping its add tile posts an ImageEvent,
 * and deleting a photo first calls the server, then drops the photo locally.
 */
package cydaria.gtkj.com.adapter;

import android.app.Activity;
import android.graphics.Color;
import android.os.Handler;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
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

import cydaria.gtkj.com.R;
import cydaria.gtkj.com.application.MyApplication;
import cydaria.gtkj.com.bean.IdBean;
import cydaria.gtkj.com.bean.InspectDetailInfo;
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

public class InspectDetailAdapter extends BaseMultiItemQuickAdapter<InspectDetailInfo, BaseViewHolder> {
    /**
     * Decides whether the edit note controls are shown, whether input fields are enabled, whether
     * option taps are handled, and whether the photo adapter allows editing.
     */
    private boolean canEdit;//是否能编辑

    /**
     * Photos are shown when EQSI06GT02 is 1, or when EQSI06GT03 is 1 and the item is currently
     * "AbNormal"; a null item gives false. With GT02=0 and GT03=1, the grid stays hidden while the
     * status is "Normal" and appears once it turns "AbNormal", which is why setImage is re-run
     * after every answer change.
     */
    public static boolean shouldShowImages(InspectDetailInfo info) {
        if(info != null) {
            int eqsi06GT02 = info.getEQSI06GT02();
            return eqsi06GT02 == 1 || (info.getEQSI06GT03() == 1 && "AbNormal".equals(info.getEQSI0607()));
        }
        return false;
    }
    /**
     * Uses the same rule as the grid visibility, so a required photo can never be asked for on a
     * row whose grid is hidden.
     */
    public static boolean isPhotoRequired(InspectDetailInfo info) {
        return shouldShowImages(info);
    }


    /**
     * Types 1 and 2 share the choice layout and types 3 and 4 share the text layout; convert uses
     * the type number to pick which branch fills the row.
     */
    public InspectDetailAdapter(List data, boolean canEdit) {
        super(data);
        addItemType(1, R.layout.item_inspect_choose);
        addItemType(2, R.layout.item_inspect_choose);
        addItemType(3, R.layout.item_inspect_text);
        addItemType(4, R.layout.item_inspect_text);
        this.canEdit = canEdit;
    }

    /**
     * Fills the parts every row shares first (banner, name, note, edit controls, photos, abnormal
     * and switch sections), then runs the branch for the row's view type.
     */
    @Override
    protected void convert(BaseViewHolder helper, InspectDetailInfo info) {
        // The second argument of setGone is the visibility: true shows the view and false hides
        // it, so the banner appears only when there are images.
        if (info.getShowImgs() == null || info.getShowImgs().size() == 0) {
            helper.setGone(R.id.banner, false);
        } else {
            helper.setGone(R.id.banner, true);
            Banner banner = helper.getView(R.id.banner);
            banner.setImages(info.getShowImgs()).setImageLoader(new GlideBannerLoader()).isAutoPlay(false).start();
            // The click position indexes the same showImgs list that was handed to the banner, so
            // it opens the image that was tapped.
            banner.setOnBannerListener(position -> DialogShowUtil.showBigImage(mContext, info.getShowImgs().get(position)));
        }
        helper.setGone(R.id.iv_must, info.getEQSI06GT01() == 1);
        helper.setText(R.id.tv_name, info.getEQSI0602());
        helper.setGone(R.id.iv_edit, canEdit);
        helper.setGone(R.id.tv_edit, canEdit);
        // The note line is shown only when EQSI0609 has text; its label is a string resource
        // prefix followed by the note.
        helper.setGone(R.id.tv_note, !TextUtils.isEmpty(info.getEQSI0609()));
        helper.setText(R.id.tv_note, StringUtils.getString(R.string.str_837) + info.getEQSI0609());
        // With no note the edit control shows the note icon and the R.string.f_bz label; once a
        // note exists the icon is cleared and the label switches to R.string.home_look.
        if (TextUtils.isEmpty(info.getEQSI0609())) {
            helper.setImageResource(R.id.iv_edit, R.mipmap.edit_note);
            helper.setText(R.id.tv_edit, StringUtils.getString(R.string.f_bz));
        } else {
            helper.setImageResource(R.id.iv_edit, 0);
            helper.setText(R.id.tv_edit, StringUtils.getString(R.string.home_look));
        }
        // These child clicks are only registered here; reacting to them is left to whoever sets
        // this adapter's child click listener.
        helper.addOnClickListener(R.id.iv_edit).addOnClickListener(R.id.tv_edit).addOnClickListener(R.id.iv_switch).addOnClickListener(R.id.ll_doing);
        setImage(helper, info);
        // The abnormal section follows the status as it stands at bind time; choice rows refresh
        // it by rebinding the row, and numeric rows update it straight from their watcher.
        helper.setGone(R.id.ll_yccl, "AbNormal".equals(info.getEQSI0607()));
        ((ImageView) helper.getView(R.id.iv_switch)).setSelected(info.getEQSI0613() == 1);
        helper.setGone(R.id.ll_doing, info.getEQSI0613() == 1);
        helper.setText(R.id.tv_doing, info.getEQSI0614());
        switch (helper.getItemViewType()) {
            case 1:
                RecyclerView recyclerViewOne = helper.getView(R.id.recyclerview_choose);
                recyclerViewOne.setLayoutManager(ChipsLayoutManager.newBuilder(mContext).setMaxViewsInRow(4).setOrientation(ChipsLayoutManager.HORIZONTAL).build());
                // The options are split on both the full-width colon and the slash, so "A/B：C"
                // gives A, B, C, with the normal options first and the abnormal ones after.
                String[] oneStr = MyTextUtils.getValue(info.getEQSI0608()).split("：|/");
                SingleAdapter singleAdapter = new SingleAdapter(Arrays.asList(oneStr), info);
                recyclerViewOne.setAdapter(singleAdapter);
                // Taps are only handled when the row can be edited, so read-only rows show the
                // stored answer without changing it.
                if (canEdit) {
                    singleAdapter.setOnItemClickListener((adapter, view, position) -> {
                        singleAdapter.upDatePosition(position);
                        // The outer row is rebound on a later main-thread message rather than
                        // during the click, so the new status shows in ll_yccl and the photo grid.
                        // The rebind builds a fresh SingleAdapter whose choosePosition is -1, so
                        // the choice is then drawn from the value already written into info.
                        new Handler().post(() -> notifyItemChanged(helper.getLayoutPosition()));
                        EventBus.getDefault().post(new MessageEvent("DoRefresh"));
                    });
                }
                break;
            case 2:
                RecyclerView recyclerView = helper.getView(R.id.recyclerview_choose);
                recyclerView.setLayoutManager(ChipsLayoutManager.newBuilder(mContext).setMaxViewsInRow(4).setOrientation(ChipsLayoutManager.HORIZONTAL).build());
                String[] str = MyTextUtils.getValue(info.getEQSI0608()).split("：|/");
                ManyAdapter manyAdapter = new ManyAdapter(Arrays.asList(str), info);
                recyclerView.setAdapter(manyAdapter);
                if (canEdit) {
                    manyAdapter.setOnItemClickListener((adapter, view, position) -> {
                        // Toggles the tapped option and rewrites info before the outer row is
                        // rebound, as in the single-choice case.
                        manyAdapter.setChooseItem(position);
                        new Handler().post(() -> notifyItemChanged(helper.getLayoutPosition()));
                        EventBus.getDefault().post(new MessageEvent("DoRefresh"));
                    });
                }
                break;
            case 3://数值输入
                EditText editText3 = helper.getView(R.id.editText);
                // Row views are recycled, so the watcher left by a previous bind is removed before
                // setText. Otherwise the old watcher would fire and write this row's text into
                // another item.
                if (editText3.getTag() instanceof TextWatcher) {
                    editText3.removeTextChangedListener((TextWatcher) editText3.getTag());
                }
                editText3.setEnabled(canEdit);
                // Input type and filters are set on every bind, because the same EditText layout
                // is reused by type 4 rows, which clear the filters.
                editText3.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL | InputType.TYPE_NUMBER_FLAG_SIGNED);
                editText3.setFilters(new InputFilter[]{new MoneyValueFilter(true).setDigits(4), new InputFilter.LengthFilter(18)});
                // The stored value is loaded before the new watcher is attached, so filling the
                // field does not count as a user edit; the cursor is then moved to the end.
                editText3.setText(info.getEQSI0606());
                editText3.setSelection(editText3.getText().length());
                double editText = MathUtils.getDoubleValue(info.getEQSI0606());
                TextView textView = helper.getView(R.id.tv_name);
                String name = TextUtils.isEmpty(info.getEQSI0602()) ? "" : info.getEQSI0602();
                // The name gets the range appended, with EQSI0605 as the lower bound and EQSI0604
                // as the upper bound. For bounds 10 and 20 the label reads name ( 10 ~ 20 ), with
                // the numbers formatted by MathUtils.getStringDouble.
                String all = name + String.format(" ( %s ~ %s )", MathUtils.getStringDouble(info.getEQSI0605()), MathUtils.getStringDouble(info.getEQSI0604()));
                SpannableStringBuilder ssb = new SpannableStringBuilder(all);
                // A value is out of range when it is below a non-null EQSI0605 or above a non-null
                // EQSI0604. With bounds 10 and 20, "25" turns red and "15" keeps the default
                // colour. An empty field is never red, and a null bound skips its side of the
                // check.
                if (!TextUtils.isEmpty(info.getEQSI0606()) && (((info.getEQSI0605() != null && editText < info.getEQSI0605()) || (info.getEQSI0604() != null && editText > info.getEQSI0604())))) {
                    // Only the range suffix, starting at name.length(), is coloured; the name
                    // keeps its own colour.
                    ssb.setSpan(new ForegroundColorSpan(Color.RED), name.length(), all.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    textView.setText(ssb);
                    editText3.setTextColor(Color.RED);
                } else {
                    ssb.setSpan(new ForegroundColorSpan(mContext.getResources().getColor(R.color.text_back)), name.length(), all.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    textView.setText(ssb);
                    editText3.setTextColor(mContext.getResources().getColor(R.color.text_back));
                }
                // The watcher keeps EQSI0606 and EQSI0607 in line with each edit and updates this
                // holder's views directly. Calling notifyItemChanged instead would rerun convert,
                // which resets the EditText's text.
                TextWatcher textWatcher3 = new TextWatcher() {
                    @Override
                    public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

                    }

                    @Override
                    public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

                    }

                    @Override
                    public void afterTextChanged(Editable editable) {
                        try {
                            String value = MyTextUtils.getValue(String.valueOf(editable), "");
                            // Clearing the field removes both the value and the status, so an
                            // emptied row no longer counts as answered.
                            if (TextUtils.isEmpty(value)) {
                                info.setEQSI0606(null);
                                info.setEQSI0607(null);
                                ssb.setSpan(new ForegroundColorSpan(mContext.getResources().getColor(R.color.text_back)), name.length(), all.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                                textView.setText(ssb);
                                editText3.setTextColor(mContext.getResources().getColor(R.color.text_back));
                            } else {
                                double editHtl = MathUtils.getDoubleValue(value);
                                // The value is stored after going through getStringDouble, so the
                                // stored string can differ from what was typed.
                                info.setEQSI0606(MathUtils.getStringDouble(editHtl));
                                // Uses the same range rule as the bind-time colouring, so the
                                // status and the red colour always agree.
                                if ((info.getEQSI0605() != null && editHtl < info.getEQSI0605()) || (info.getEQSI0604() != null && editHtl > info.getEQSI0604())) {
                                    info.setEQSI0607("AbNormal");
                                    ssb.setSpan(new ForegroundColorSpan(Color.RED), name.length(), all.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                                    textView.setText(ssb);
                                    editText3.setTextColor(Color.RED);
                                } else {
                                    info.setEQSI0607("Normal");
                                    ssb.setSpan(new ForegroundColorSpan(mContext.getResources().getColor(R.color.text_back)), name.length(), all.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                                    textView.setText(ssb);
                                    editText3.setTextColor(mContext.getResources().getColor(R.color.text_back));
                                }
                            }
                            // The abnormal section and the photo grid are recomputed here, because
                            // the status may just have changed between Normal and AbNormal.
                            helper.setGone(R.id.ll_yccl, "AbNormal".equals(info.getEQSI0607()));
                            setImage(helper, info);
                        } catch (Exception e) {
                            e.printStackTrace();
                        } finally {
                            // Posting in finally means listeners hear about the edit even when
                            // processing throws.
                            EventBus.getDefault().post(new MessageEvent("DoRefresh"));
                        }
                    }
                };
                editText3.addTextChangedListener(textWatcher3);
                editText3.setTag(textWatcher3);
                break;
            case 4://文本输入
                EditText editText4 = helper.getView(R.id.editText);
                if (editText4.getTag() instanceof TextWatcher) {
                    editText4.removeTextChangedListener((TextWatcher) editText4.getTag());
                }
                editText4.setEnabled(canEdit);
                editText4.setInputType(InputType.TYPE_CLASS_TEXT);
                // An empty filter array removes the numeric filters that a recycled type 3 row may
                // have left on this EditText.
                editText4.setFilters(new InputFilter[0]);
                editText4.setText(info.getEQSI0606());
                // Text that was already filled in but has no status is marked "Normal", so
                // existing answers count as answered.
                if (!TextUtils.isEmpty(editText4.getText().toString()) && TextUtils.isEmpty(info.getEQSI0607())) {
                    info.setEQSI0607("Normal");
                }
                TextWatcher textWatcher4 = new TextWatcher() {

                    @Override
                    public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

                    }

                    @Override
                    public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

                    }

                    @Override
                    public void afterTextChanged(Editable editable) {
                        try {
                            String value = MyTextUtils.getValue(String.valueOf(editable), "");
                            // Any non-empty text is "Normal"; a free-text row never sets
                            // "AbNormal" by itself, and emptying the field clears both fields.
                            if (TextUtils.isEmpty(value)) {
                                info.setEQSI0606(null);
                                info.setEQSI0607(null);
                            } else {
                                info.setEQSI0606(value);
                                info.setEQSI0607("Normal");
                            }
                            setImage(helper, info);
                            EventBus.getDefault().post(new MessageEvent("DoRefresh"));
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                };
                editText4.addTextChangedListener(textWatcher4);
                editText4.setTag(textWatcher4);
                break;
        }

    }

    /**
     * 拍照图片
     */
    private void setImage(BaseViewHolder holder, InspectDetailInfo info) {
        // Builds a five-column photo grid over the item's pictures when shouldShowImages allows
        // it; otherwise the grid is hidden and no adapter is attached.
        RecyclerView rvImages = holder.getView(R.id.rv_images);
        if (!shouldShowImages(info)) {
            rvImages.setVisibility(View.GONE);
        } else {
            rvImages.setVisibility(View.VISIBLE);
            rvImages.setLayoutManager(new GridLayoutManager(mContext, 5));
            // A missing list is replaced with an empty one stored back on the item, so the image
            // adapter always gets a non-null list.
            if (info.getPictures() == null) {
                info.setPictures(new ArrayList());
            }
            RecycleImageBeanAdapter imageAdapter = new RecycleImageBeanAdapter(info.getPictures(), canEdit, 5);
            // At most two photos are allowed per item.
            imageAdapter.setMaxCount(2);
            rvImages.setAdapter(imageAdapter);
            rvImages.setNestedScrollingEnabled(false);
            imageAdapter.setOnItemClickListener((adapter, view, position) -> {
                // Fast repeated taps are ignored, so one tap cannot post the event or open a
                // dialog twice.
                if (ClickUtil.isFastClick()) return;
                if (imageAdapter.isAddItem(position)) {
                    // The event carries the number of free slots and the row's data index, which
                    // is the layout position minus the header count. With one photo and a maximum
                    // of two, it asks for 1 more.
                    EventBus.getDefault().post(new ImageEvent((imageAdapter.getMaxCount() - imageAdapter.getData().size()), holder.getLayoutPosition() - getHeaderLayoutCount()));
                } else {
                    // Tapping an existing photo opens it full size, using the bean's text as the
                    // image source.
                    DialogShowUtil.showBigImage(mContext, imageAdapter.getData().get(position).getText());
                }
            });
            imageAdapter.setOnItemChildClickListener((adapter, view, position) -> {
                if (ClickUtil.isFastClick()) return;
                switch (view.getId()) {
                    case R.id.iv_del:
                        // The delete button removes a photo through the server call below and not
                        // just from the local list.
                        deleteImageOkHttp(info, position, imageAdapter);
                        break;
                }
            });
        }
    }

    /**
     * 删除图片
     */
    private void deleteImageOkHttp(InspectDetailInfo info, int position, RecycleImageBeanAdapter imageAdapter) {
        // The loading dialog needs an Activity, so the context this adapter was built with must be
        // one.
        BasePopupView dialog = DialogShowUtil.showLoadingDialog((Activity) mContext, StringUtils.getString(R.string.str_838), false);
        // Posts the picture's id as "ids". The id is read when the request is built, and the same
        // position is used again later to remove the local entry.
        OkhttpManager.postAsyn(MyApplication.URL + "DeletePollingPicture",
                new OkhttpManager.StringCallback() {
                    @Override
                    public void onFailure(Request request, IOException e) {
                        dialog.dismiss();
                        ToastUtils.showShort(R.string.okhttp_fail);
                    }

                    @Override
                    public void onResponse(String result) {
                        // The dialog is closed first, so it goes away whether parsing succeeds,
                        // the server refuses, or an exception is caught.
                        try {
                            dialog.dismiss();
                            Type type = new TypeToken<Result<Object>>() {
                            }.getType();
                            Result<Object> data = new Gson().fromJson(result, type);
                            // The local entry is removed only when the server reports success;
                            // otherwise the server's error message is shown and the list is left
                            // as it was.
                            if (data.isStatus()) {
                                imageAdapter.getData().remove(position);
                                imageAdapter.notifyDataSetChanged();
                                // Writes the updated list back to the item, so later binds show
                                // the photo as removed.
                                info.setPictures(imageAdapter.getData());
                            } else {
                                ToastUtils.showShort(data.getErrorMsg());
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                            ToastUtils.showShort(R.string.data_exception);
                        }
                    }
                }, new OkhttpManager.Param("ids", imageAdapter.getData().get(position).getId() + ""));
    }

    /**
     * 单选多选的适配
     */
    public class SingleAdapter extends BaseQuickAdapter<String, BaseViewHolder> {
        private InspectDetailInfo info;
        /**
         * Filled by splitting EQSI0608 at its first full-width colon, with each half split on "/".
         * "OK/Good：Bad" gives normal [OK, Good] and abnormal [Bad]. Without a colon both lists are
         * empty, so any choice is treated as "Normal".
         */
        private List<String> normal, abnormal;
        /**
         * -1 means no option has been tapped in this adapter yet, so convert draws the choice from
         * info instead.
         */
        private int choosePosition = -1;

        public SingleAdapter(List<String> data, InspectDetailInfo info) {
            super(R.layout.item_inspect_choose_single, data);
            this.info = info;
            String chooseItem = MyTextUtils.getValue(info.getEQSI0608());
            if (!chooseItem.contains("：")) {
                normal = new ArrayList<>();
                abnormal = new ArrayList<>();
                return;
            }
            normal = Arrays.asList(chooseItem.substring(0, chooseItem.indexOf("：")).split("/"));
            abnormal = Arrays.asList(chooseItem.substring(chooseItem.indexOf("：") + 1).split("/"));
        }

        @Override
        protected void convert(BaseViewHolder helper, String item) {

            helper.setText(R.id.checkbox, item);
            CheckBox checkBox = helper.getView(R.id.checkbox);
            // Before any tap, the row shows the stored answer: only the option equal to EQSI0606
            // is checked, and the status is rebuilt from whether that answer is in the abnormal
            // list.
            if (choosePosition == -1) {
                // The drawable depends on the stored answer rather than on this option, so every
                // option in the row gets the same normal or abnormal style.
                checkBox.setButtonDrawable(normal.contains(info.getEQSI0606()) ? R.drawable.checkbox_single_normal : R.drawable.checkbox_single_abnormal);
                checkBox.setChecked(item.equals(info.getEQSI0606()));
                if (!TextUtils.isEmpty(info.getEQSI0606()) && checkBox.isChecked()) {
                    if (abnormal.contains(info.getEQSI0606())) {
                        info.setEQSI0607("AbNormal");
                    } else {
                        info.setEQSI0607("Normal");
                    }
                }
            } else {
                // After a tap, only the tapped option is checked and styled by its own list; every
                // other option is unchecked and given the normal style.
                if (helper.getLayoutPosition() == choosePosition) {//当前项选中
                    checkBox.setChecked(true);
                    info.setEQSI0606(item);//选择后给 实体类赋值
                    if (abnormal.contains(item)) {
                        info.setEQSI0607("AbNormal");
                        checkBox.setButtonDrawable(R.drawable.checkbox_single_abnormal);
                    } else {
                        info.setEQSI0607("Normal");
                        checkBox.setButtonDrawable(R.drawable.checkbox_single_normal);
                    }
                } else {//当前项未选中
                    checkBox.setChecked(false);
                    checkBox.setButtonDrawable(R.drawable.checkbox_single_normal);
                }
            }
        }

        /**
         * Writes the choice and its status into info right away, before the redraw, so the outer
         * row's rebind sees the new answer.
         */
        public void upDatePosition(int choosePosition) {
            this.choosePosition = choosePosition;
            String item = getData().get(choosePosition);
            info.setEQSI0606(item);
            info.setEQSI0607(abnormal.contains(item) ? "AbNormal" : "Normal");
            notifyDataSetChanged();
        }
    }

    /**
     * 单选多选的适配
     */
    public class ManyAdapter extends BaseQuickAdapter<String, BaseViewHolder> {
        private InspectDetailInfo info;
        private List<String> normal, abnormal;
        /**
         * Maps each option index to whether that option is selected; initMap fills every index, so
         * the lookups in convert never return null.
         */
        private Map<Integer, Boolean> map = new HashMap<>();

        /**
         * initMap runs only after the normal and abnormal lists exist, because setInfo, which it
         * calls, reads both lists.
         */
        public ManyAdapter(List<String> data, InspectDetailInfo info) {
            super(R.layout.item_inspect_choose_single, data);
            this.info = info;
            String chooseItem = MyTextUtils.getValue(info.getEQSI0608());
            if (!chooseItem.contains("：")) {
                normal = new ArrayList<>();
                abnormal = new ArrayList<>();
            } else {
                normal = Arrays.asList(chooseItem.substring(0, chooseItem.indexOf("：")).split("/"));
                abnormal = Arrays.asList(chooseItem.substring(chooseItem.indexOf("：") + 1).split("/"));
            }
            initMap(info);

        }


        @Override
        protected void convert(BaseViewHolder helper, String item) {
            helper.setText(R.id.checkbox, item);
            CheckBox checkBox = helper.getView(R.id.checkbox);
            // An option gets the normal style only if its name is in the normal list and its index
            // falls in the normal half. With "A/B：A", the third option "A" is styled abnormal even
            // though "A" is also a normal option.
            checkBox.setButtonDrawable(normal.contains(item) && helper.getLayoutPosition() < normal.size() ? R.drawable.checkbox_many_normal : R.drawable.checkbox_many_abnormal);
            if (map.get(helper.getLayoutPosition())) {
                helper.setChecked(R.id.checkbox, true);
            } else {
                helper.setChecked(R.id.checkbox, false);
            }
        }

        /**
         * Rebuilds the selections from the stored answer: "A/C" marks the indexes whose text is A
         * or C. It then calls setInfo, which writes info again in the joined form.
         */
        private void initMap(InspectDetailInfo info) {
            map.clear();
            List<String> tag = TextUtils.isEmpty(info.getEQSI0606()) ? new ArrayList<>() : Arrays.asList(info.getEQSI0606().split("/"));
            for (int b = 0; b < getData().size(); b++) {
                if (tag.contains(getData().get(b))) {
                    map.put(b, true);
                } else {
                    map.put(b, false);
                }
            }
            setInfo();
        }

        /**
         * Flips one option, rewrites info from the whole map, and redraws only that option.
         */
        public void setChooseItem(int item) {
            if (map.get(item)) {
                map.put(item, false);
            } else {
                map.put(item, true);
            }
            setInfo();
            notifyItemChanged(item, "");
        }

        /**
         * 重新赋值给实体类
         */
        private void setInfo() {
            // Joins the selected options with "/" and sets the status: any abnormal selection
            // makes it "AbNormal", and normal selections alone make it "Normal". With A and B
            // normal and C abnormal, choosing A and C gives "A/C" and AbNormal, and choosing A
            // alone gives "A" and Normal. Options found in neither list do not set the flag.
            StringBuilder stringBuilder = new StringBuilder();
            Boolean chooseNormal = null;
            for (int a = 0; a < getData().size(); a++) {
                if (map.get(a)) {
                    stringBuilder.append(getData().get(a) + "/");
                    if (normal.contains(getData().get(a))) {
                        if (chooseNormal == null) {
                            chooseNormal = false;
                        }
                    }
                    if (abnormal.contains(getData().get(a))) {
                        chooseNormal = true;
                    }
                }
            }
            // Removes the trailing slash left by the loop; this is skipped when nothing was
            // appended.
            if (stringBuilder.length() > 0) stringBuilder.deleteCharAt(stringBuilder.length() - 1);
            // When no selected option is found in either list, both the answer and the status are
            // cleared, leaving the row unanswered.
            if (chooseNormal == null) {
                info.setEQSI0606(null);
                info.setEQSI0607(null);
            } else {
                info.setEQSI0606(stringBuilder.toString());
                info.setEQSI0607(chooseNormal ? "AbNormal" : "Normal");
            }
        }

    }
}
