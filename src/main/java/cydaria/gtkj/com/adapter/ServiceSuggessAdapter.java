/*
 * Binds a multi-type RecyclerView form with one row per SuggessMultiple: each row's view type
 * picks a layout in the constructor and a branch in convert. The isMajor flag given at
 * construction decides whether rows can be edited; when it is false, inputs are disabled, hints
 * are emptied, most required markers are hidden and radio buttons stop taking taps. Edits go
 * straight back into the row objects through text watchers and radio listeners, so the caller
 * reads the filled form from getData(). Child views registered with addOnClickListener report to
 * the adapter's child-click listener, and adding or viewing an image is posted on EventBus. Some
 * rows change a flag on a later row and then trigger a deferred redraw of that row.
 */
package cydaria.gtkj.com.adapter;

import android.content.Intent;
import android.graphics.LinearGradient;
import android.graphics.Shader;
import android.os.Handler;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.PhoneUtils;
import com.blankj.utilcode.util.SpanUtils;
import com.blankj.utilcode.util.StringUtils;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import cydaria.gtkj.com.R;
import cydaria.gtkj.com.application.GlideApp;
import cydaria.gtkj.com.bean.EQRP01;
import cydaria.gtkj.com.bean.SuggessMultiple;
import cydaria.gtkj.com.eqorm2017.LookPhotoActivity;
import cydaria.gtkj.com.event.MessageEvent;
import cydaria.gtkj.com.shareprefenceshelper.MySharedImport;
import cydaria.gtkj.com.utils.ClickUtil;
import cydaria.gtkj.com.utils.GlideRoundTransUtils;
import cydaria.gtkj.com.utils.ImageUtils;
import cydaria.gtkj.com.utils.MyTextUtils;
import cydaria.gtkj.com.utils.WindowsUtils;
import cydaria.gtkj.com.view.InputMinMaxFilter;
import cydaria.gtkj.com.view.MoneyValueFilter;

import io.noties.markwon.AbstractMarkwonPlugin;
import io.noties.markwon.Markwon;
import io.noties.markwon.MarkwonVisitor;

import java.util.ArrayList;
import java.util.List;

import org.commonmark.node.Node;
import org.greenrobot.eventbus.EventBus;

public class ServiceSuggessAdapter extends BaseMultiItemQuickAdapter<SuggessMultiple, BaseViewHolder> {
    /**
     * Decides which time row shows its status button in btnSet: true puts it on the "开始时间" row and
     * false on the "结束时间" row. The value is only read while binding, so a change appears once
     * those rows are rebound.
     */
    boolean isShowEnd = true;
    /**
     * Form record whose EQRP0107 and EQOF0158 values switch buttons and panels off. It must be
     * non-null for the time rows when isMajor is true, and for the remark row in every case.
     */
    private EQRP01 formInfo;
    /**
     * When false, every row is rendered read-only.
     */
    boolean isMajor;
    /**
     * Built on first use in setMarkdownText and reused for every later bind.
     */
    private Markwon markwon;

    /**
     * Types 10, 3 and 4 share one edit-text layout, and types 15 and 51 share one clearable-choice
     * layout. They differ only in how convert and editTextSet set them up.
     */
    public ServiceSuggessAdapter(List<SuggessMultiple> data, EQRP01 formInfo, boolean isMajor) {
        super(data);
        addItemType(1, R.layout.item_form1_text);
        addItemType(2, R.layout.item_service_text_btn);
        addItemType(10, R.layout.item_addtrouble_edittext);
        addItemType(15, R.layout.item_choose_clear);
        addItemType(3, R.layout.item_addtrouble_edittext);
        addItemType(4, R.layout.item_addtrouble_edittext);
        addItemType(5, R.layout.item_addtrouble_choose);
        addItemType(51, R.layout.item_choose_clear);
        addItemType(6, R.layout.item_addtrouble_single);
        addItemType(7, R.layout.item_service_line);
        addItemType(8, R.layout.item_suggess_edittext_time); //小时 分钟
        addItemType(9, R.layout.item_addtrouble_image);
        addItemType(14, R.layout.item_form1_remark1);
        addItemType(16, R.layout.item_form1_sign);
        addItemType(17, R.layout.item_service_ai_diagnosis);
        this.formInfo = formInfo;
        this.isMajor = isMajor;
    }

    @Override
    protected void convert(BaseViewHolder helper, SuggessMultiple item) {
        // Shows or hides the whole row first. Case 8 overrides this, and cases 9 and 14 set it
        // again to the same value.
        WindowsUtils.setVisibilitys(helper.itemView, item.isShow());
        switch (helper.getItemViewType()) {
            case 1:
                // The required marker appears only in editable mode, as in most cases below. The
                // remark row (14) shows it from isMust alone, and the signature row (16) sets its
                // own marker.
                setMust(helper.getView(R.id.iv_must), isMajor ? item.isMust() : false);
                helper.setText(R.id.name, item.getName());
                helper.setText(R.id.content, item.getContent());
                helper.setTextColor(R.id.content, mContext.getResources().getColor(R.color.blue4));
                TextView tvContent = helper.getView(R.id.content);
                // The "工作描述" row is clipped to one line with an ellipsis. Every other row is reset
                // to multi-line, because the recycled TextView may still hold the clipped
                // settings.
                if ("工作描述".equals(item.getItemTag())) {
                    tvContent.setSingleLine(true);
                    tvContent.setEllipsize(TextUtils.TruncateAt.END);
                } else {
                    tvContent.setSingleLine(false);
                    tvContent.setEllipsize(null);
                }
                if ("主修人".equals(item.getItemTag())) {
                    // For the "主修人" row the text is rebuilt as content in blue4, a full-width
                    // space, then content2 as a tappable span that opens the dialer with content2
                    // as the number. This replaces the plain text set just above.
                    SpanUtils.with(tvContent)
                            .append(MyTextUtils.getValue(item.getContent()))
                            .setForegroundColor(mContext.getResources().getColor(R.color.blue4))
                            .append("　")
                            .append(MyTextUtils.getValue(item.getContent2()))
                            .setClickSpan(new ClickableSpan() {
                                @Override
                                public void onClick(View widget) {
                                    PhoneUtils.dial(MyTextUtils.getValue(item.getContent2()));
                                }

                                @Override
                                public void updateDrawState(TextPaint ds) {
                                    // Gives the tappable number its own colour instead of the
                                    // default link colour.
                                    ds.setColor(mContext.getResources().getColor(R.color.blue1));
                                }
                            })
                            .create();
                }

                break;
            case 2:
                setMust(helper.getView(R.id.iv_must), isMajor && item.isMust());
                btnSet(helper, item);
                break;
            case 10:
                setMust(helper.getView(R.id.iv_must), isMajor && item.isMust());
                editTextSet(10, helper, item);
                break;
            case 3:
                setMust(helper.getView(R.id.iv_must), isMajor && item.isMust());
                editTextSet(3, helper, item);
                break;
            case 4:
                setMust(helper.getView(R.id.iv_must), isMajor && item.isMust());
                editTextSet(4, helper, item);
                break;
            case 8:
                //小时 分钟
                boolean b = item.getSingleChoose() != null && item.getSingleChoose();
                WindowsUtils.setVisibilitys(helper.itemView, b && item.isShow());
                setMust(helper.getView(R.id.iv_must), isMajor && item.isMust());
                // The tip icon's click is handled by the host's child-click listener.
                helper.addOnClickListener(R.id.iv_time_tips);
                editHourMinSet(helper, item);
                break;
            case 15:
                setMust(helper.getView(R.id.iv_must), isMajor && item.isMust());
                helper.addOnClickListener(R.id.iv_clear);
                // The clear icon appears only in editable mode and only when there is content to
                // clear. Its click is handled by the host.
                helper.setGone(R.id.iv_clear, isMajor && !TextUtils.isEmpty(item.getContent()));
                helper.setText(R.id.name, item.getName());
                helper.setText(R.id.content, item.getContent());
                break;
            case 5:
                setMust(helper.getView(R.id.iv_must), isMajor ? item.isMust() : false);
                helper.setText(R.id.name, item.getName());
                helper.setText(R.id.content, item.getContent());
                break;
            case 51:
                setMust(helper.getView(R.id.iv_must), isMajor && item.isMust());
                helper.addOnClickListener(R.id.iv_clear);
                helper.setGone(R.id.iv_clear, isMajor && !TextUtils.isEmpty(item.getContent()));
                helper.setText(R.id.name, item.getName());
                helper.setText(R.id.content, item.getContent());
                break;
            case 6:
                setMust(helper.getView(R.id.iv_must), isMajor ? item.isMust() : false);
                singleSet(helper, item);
                break;
            // Separator row: there is nothing to bind beyond the visibility set above.
            case 7:
                break;
            case 9:
                WindowsUtils.setVisibilitys(helper.itemView, item.isShow());
                setMust(helper.getView(R.id.iv_must), isMajor ? item.isMust() : false);
                imageSet(helper, item);
                break;
            case 14:
                WindowsUtils.setVisibilitys(helper.itemView, item.isShow());
                // The remark row shows its required marker even in read-only mode.
                setMust(helper.getView(R.id.iv_must), item.isMust());
                editTextRemarkSet(helper, item);
                break;
            case 16:
                // signSet sets the signature row's required marker itself, from isMust alone.
                signSet(helper, item);
                break;
            case 17:
                aiDiagnosisSet(helper, item);
                break;
        }
    }

    /**
     * Shows the AI row in one of several states, chosen from singleChoose, content3 and
     * selectValues. A null or false singleChoose shows only the loading panel. If singleChoose is
     * true and content3 is "0", it shows the content plus a detail link with str_1765, and no
     * tips. If content3 is "1", it shows the content plus an orange tip with str_1761, and the
     * detail link (str_1759) only when selectValues is non-empty. Any other content3 shows a grey
     * tip with content2, falling back to str_1760.
     */
    private void aiDiagnosisSet(BaseViewHolder helper, SuggessMultiple item) {
        helper.addOnClickListener(R.id.ll_ai_detail);

        boolean isChosen = item.getSingleChoose() != null && item.getSingleChoose();
        boolean hasDiagnosis = !TextUtils.isEmpty(MyTextUtils.getValue(item.getSelectValues()));
        boolean isSuccess = "0".equals(MyTextUtils.getValue(item.getContent3()));
        helper.setGone(R.id.ll_ai_detail, isChosen && (hasDiagnosis || isSuccess));
        helper.setText(R.id.tv_detail, StringUtils.getString(isSuccess ? R.string.str_1765 : R.string.str_1759));

        helper.setGone(R.id.ll_ai_loading, !isChosen);
        helper.setGone(R.id.tv_ai_content, isChosen);
        helper.setGone(R.id.ll_ai_tips, isChosen && !isSuccess);

        TextView tvAiContent = helper.getView(R.id.tv_ai_content);
        setMarkdownText(tvAiContent, item.getContent());
        // Called after setMarkdown so that its movement-method and focus settings are the last
        // ones applied to the view.
        setAiContentDisplayLimit(tvAiContent);

        // 处理文字渐变色
        TextView tvLoading = helper.getView(R.id.tv_loading);
        // The gradient runs horizontally across the measured width of the loading text, and CLAMP
        // keeps the end colour past that width. It is rebuilt on each bind because the paint
        // belongs to a recycled view.
        Shader shader = new LinearGradient(0, 0, tvLoading.getPaint().measureText(tvLoading.getText().toString()), 0, new
                int[]{0xffbf64ff, 0xff0866ff}, null, Shader.TileMode.CLAMP);
        tvLoading.getPaint().setShader(shader);

        ImageView ivLoading = helper.getView(R.id.iv_loading);
        // Loads the animated loading image as a GIF on every bind.
        GlideApp.with(mContext).asGif()
                .load(R.mipmap.iv_loading)
                .into(ivLoading);

        ImageView ivTips = helper.getView(R.id.iv_tips);
        TextView tvTips = helper.getView(R.id.tv_tips);
        boolean isProcessing = "1".equals(item.getContent3());
        ivTips.setImageResource(isProcessing ? R.mipmap.tips_orange : R.mipmap.tips_grey);
        tvTips.setText(isProcessing ? StringUtils.getString(R.string.str_1761) : MyTextUtils.getValue(item.getContent2(), StringUtils.getString(R.string.str_1760)));
    }

    private void setMarkdownText(TextView textView, String markdownString) {
        if (markwon == null) {
            markwon = Markwon.builder(mContext)
                    .usePlugin(new AbstractMarkwonPlugin() {
                        @Override
                        public void configureVisitor(MarkwonVisitor.Builder builder) {
                            // Each block starts on a fresh line, and a line break follows a block
                            // only when another node comes after it. Blocks are therefore
                            // separated by single line breaks, and the text does not end with one.
                            builder.blockHandler(new MarkwonVisitor.BlockHandler() {
                                @Override
                                public void blockStart(MarkwonVisitor visitor, Node node) {
                                    visitor.ensureNewLine();
                                }

                                @Override
                                public void blockEnd(MarkwonVisitor visitor, Node node) {
                                    if (visitor.hasNext(node)) {
                                        visitor.ensureNewLine();
                                    }
                                }
                            });
                        }
                    })
                    .build();
        }
        markwon.setMarkdown(textView, MyTextUtils.getValue(markdownString));
    }

    /**
     * Caps the AI text at 8 lines with a trailing ellipsis. It also turns off selection, focus,
     * long-press and the movement method, so the TextView does not handle touches for selection or
     * links.
     */
    private void setAiContentDisplayLimit(TextView tvAiContent) {
        tvAiContent.setMaxLines(8); // 最多显示8行
        tvAiContent.setEllipsize(TextUtils.TruncateAt.END);
        
        // 禁用所有可能的点击行为
        tvAiContent.setHorizontallyScrolling(false);
        tvAiContent.setTextIsSelectable(false);
        tvAiContent.setMovementMethod(null);
        tvAiContent.setFocusable(false);
        tvAiContent.setFocusableInTouchMode(false);
        tvAiContent.setLongClickable(false);
    }

    /**
     * Content and tv_staute clicks go to the host. Only rows tagged "开始时间" or "结束时间" get a
     * visibility decision for the status button; other tags leave it as the layout or recycled
     * view had it. getItemTag must not be null, because a switch on a null String throws
     * NullPointerException.
     */
    private void btnSet(BaseViewHolder helper, SuggessMultiple item) {
        helper.setText(R.id.name, item.getName());
        helper.setText(R.id.content, item.getContent());
        helper.addOnClickListener(R.id.content).addOnClickListener(R.id.tv_staute);
        TextView tvStaute = helper.getView(R.id.tv_staute);
        switch (item.getItemTag()) {
            case "开始时间":
                if (isMajor) {
                    // With isShowEnd true, the start row shows str_178 and the end row hides its
                    // button; false does the reverse. An EQRP0107 of "1" hides both buttons in
                    // either case.
                    tvStaute.setVisibility(isShowEnd ? View.VISIBLE : View.GONE);
                    tvStaute.setText(StringUtils.getString(R.string.str_178));
                    if ("1".equals(formInfo.getEQRP0107())) {
                        tvStaute.setVisibility(View.GONE);
                    }
                } else {
                    tvStaute.setVisibility(View.GONE);
                }

                break;
            case "结束时间":
                if (isMajor) {
                    tvStaute.setVisibility(isShowEnd ? View.GONE : View.VISIBLE);
                    tvStaute.setText(StringUtils.getString(R.string.str_371));
                    if ("1".equals(formInfo.getEQRP0107())) {
                        tvStaute.setVisibility(View.GONE);
                    }
                } else {
                    tvStaute.setVisibility(View.GONE);
                }
                break;
        }
    }

    /**
     * Behaviour depends on the tag. "是否更换配件" only shows the stored state and forwards rb1/rb2
     * clicks to the host, without writing the item itself. "是否停机" writes the item and also drives
     * the next row. Any other tag writes only its own item.
     */
    private void singleSet(BaseViewHolder helper, SuggessMultiple item) {
        helper.setText(R.id.name, item.getName());
        RadioGroup radioGroup = helper.getView(R.id.rg);
        // The old listener is detached and the group cleared before the state is restored. This
        // stops the checks below from firing a listener left on this recycled view by a previous
        // item, and it leaves nothing checked when singleChoose is null.
        radioGroup.setOnCheckedChangeListener(null);
        radioGroup.clearCheck();
        if ("是否更换配件".equals(item.getItemTag())) {
            RadioButton rb1 = helper.getView(R.id.rb1);
            RadioButton rb2 = helper.getView(R.id.rb2);
            if (item.getSingleChoose() == null) {
                rb2.setChecked(false);
                rb1.setChecked(false);
            } else {
                // singleChoose true checks rb1, and false checks rb2.
                rb1.setChecked(item.getSingleChoose());
                rb2.setChecked(!item.getSingleChoose());
            }

            if (!isMajor) {
                // Read-only: the child buttons ignore taps, so the stored choice cannot change.
                for (int i = 0; i < radioGroup.getChildCount(); i++) {
                    radioGroup.getChildAt(i).setClickable(false);
                }
            } else {
                helper.addOnClickListener(R.id.rb1).addOnClickListener(R.id.rb2);
            }

        } else if ("是否停机".equals(item.getItemTag())) {
            // Index of the row after this one, read at bind time. The listener updates that row's
            // singleChoose, which that row's own binding uses to show or enable itself. For
            // example, a row at layout position 4 targets index 5.
            int position = helper.getLayoutPosition() + 1;
            if (item.getSingleChoose() != null) {
                helper.setChecked(R.id.rb1, item.getSingleChoose());
                helper.setChecked(R.id.rb2, !item.getSingleChoose());
            }
            if (!isMajor) {
                for (int i = 0; i < radioGroup.getChildCount(); i++) {
                    radioGroup.getChildAt(i).setClickable(false);
                }
            } else {
                radioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
                    @Override
                    public void onCheckedChanged(RadioGroup group, int checkId) {
                        switch (checkId) {
                            case R.id.rb1:
                                item.setSingleChoose(true);
                                // Yes: the next row is switched on, then every row from it to the
                                // end is redrawn. The redraw is posted, so it runs after this
                                // check change has finished; with 10 rows and position 5, it
                                // covers rows 5 to 9.
                                getData().get(position).setSingleChoose(true);
                                new Handler().post(() -> {
                                    notifyItemRangeChanged(position, getData().size() - position);
                                });
                                break;
                            case R.id.rb2:
                                item.setSingleChoose(false);
                                // No: the next row is switched off and its content and content2
                                // are cleared. Only that row is then redrawn, also through a
                                // posted call.
                                getData().get(position).setSingleChoose(false);
                                getData().get(position).setContent("");
                                getData().get(position).setContent2("");
                                new Handler().post(() -> notifyItemChanged(position, ""));
                                break;
                        }
                    }
                });
            }
        } else {
            RadioButton rb11 = helper.getView(R.id.rb1);
            RadioButton rb22 = helper.getView(R.id.rb2);
            if (item.getSingleChoose() == null) {
                rb22.setChecked(false);
                rb11.setChecked(false);
            } else {
                rb11.setChecked(item.getSingleChoose());
                rb22.setChecked(!item.getSingleChoose());
            }
            if (!isMajor) {
                for (int i = 0; i < radioGroup.getChildCount(); i++) {
                    radioGroup.getChildAt(i).setClickable(false);
                }
            } else {
                // Other tags write the check change back to this item only.
                radioGroup.setOnCheckedChangeListener((group, checkId) -> {
                    switch (checkId) {
                        case R.id.rb1:
                            item.setSingleChoose(true);
                            break;
                        case R.id.rb2:
                            item.setSingleChoose(false);
                            break;
                    }
                });
            }
        }
    }

    /**
     * Binds a one-line input of view type 3, 4 or 10 and keeps data.content in step with it. The
     * watcher from the last bind is kept in the view's tag and removed before setText; otherwise,
     * filling a recycled field would fire the old watcher and write this item's text into the
     * previous item. The new watcher is added only after setText for the same reason.
     */
    private void editTextSet(int item, BaseViewHolder helper, SuggessMultiple data) {
        helper.setText(R.id.name, data.getName());
        EditText editText = helper.getView(R.id.editText);
        if (editText.getTag() instanceof TextWatcher) {
            editText.removeTextChangedListener((TextWatcher) editText.getTag());
        }
        editText.setEnabled(isMajor);
        // getItemTag must not be null here either.
        switch (data.getItemTag()) {
            case "停机时长(分)":
                // "停机时长(分)" is editable only when its singleChoose is true, and null counts as
                // false. The "是否停机" row in singleSet sets this flag on the row after it.
                boolean b = data.getSingleChoose() != null && data.getSingleChoose();
                editText.setHint(StringUtils.getString(R.string.str_755));
                editText.setEnabled(isMajor && b);
                break;
            case "维修费用(元)":
                editText.setHint(StringUtils.getString(R.string.str_753));
                break;
            default:
                editText.setHint(StringUtils.getString(R.string.com_input_hint, data.getName()));
                break;
        }
        // Read-only rows show no hint, which overrides the choices above.
        if (!isMajor) {
            editText.setHint("");
        }

        // setFilters replaces the whole filter list, so a recycled field never keeps filters from
        // another type; type 10 clears them with an empty array. Type 3 takes numbers up to 12
        // characters and type 4 takes decimals up to 14, both through MoneyValueFilter.
        switch (item) {
            case 3:
                editText.setInputType(InputType.TYPE_CLASS_NUMBER);
                editText.setFilters(new InputFilter[]{new MoneyValueFilter(), new InputFilter.LengthFilter(12)});
                break;
            case 4:
                editText.setInputType(InputType.TYPE_NUMBER_FLAG_DECIMAL | InputType.TYPE_CLASS_NUMBER);
                editText.setFilters(new InputFilter[]{new MoneyValueFilter(), new InputFilter.LengthFilter(14)});
                break;
            case 10:
                editText.setInputType(InputType.TYPE_CLASS_TEXT);
                editText.setFilters(new InputFilter[0]);
                break;
        }
        editText.setText(data.getContent());
        TextWatcher textWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Each edit is copied to the item at once, so no save step is needed before the
                // list is read.
                try {
                    data.setContent(String.valueOf(s));
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        };
        editText.addTextChangedListener(textWatcher);
        editText.setTag(textWatcher);
    }

    /**
     * Binds the multi-line remark row, capped at 500 characters with a live count. It also decides
     * whether the ll_more action is offered.
     */
    private void editTextRemarkSet(BaseViewHolder helper, SuggessMultiple data) {
        helper.setText(R.id.name, data.getName());
        // An EQOF0158 of 1 makes ll_more invisible while keeping its space. The null check comes
        // first, because comparing a null Integer with 1 would throw on unboxing.
        if (formInfo.getEQOF0158() != null && formInfo.getEQOF0158() == 1) {
            helper.setVisible(R.id.ll_more, false);
            helper.setGone(R.id.ll_ai, false);
        } else {
            // Otherwise, ll_more shows in editable mode only when the rights list contains
            // "020601". tv_exp shows content2, falling back to com_exp. ll_ai is hidden in both
            // branches.
            helper.setVisible(R.id.ll_more, isMajor && MySharedImport.getRightsList().contains("020601")).addOnClickListener(R.id.ll_more);
            helper.setGone(R.id.ll_ai, false);
            helper.setText(R.id.tv_exp, MyTextUtils.getValue(data.getContent2(), StringUtils.getString(R.string.com_exp)));
            // Read-only exception: when EQRP0107 is "4" and the rights list contains "020602",
            // ll_more is shown with a different icon and str_756.
            if (!isMajor && "4".equals(formInfo.getEQRP0107()) && MySharedImport.getRightsList().contains("020602")) {
                helper.setVisible(R.id.ll_more, true);
                helper.setImageResource(R.id.iv_exp, R.mipmap.iv_add_jyk);
                helper.setText(R.id.tv_exp, StringUtils.getString(R.string.str_756));
            }
        }
        EditText editText = helper.getView(R.id.editText);
        // Same watcher swap as in editTextSet, for the same reason.
        if (editText.getTag() instanceof TextWatcher) {
            editText.removeTextChangedListener((TextWatcher) editText.getTag());
        }
        editText.setEnabled(isMajor);
        editText.setHint(isMajor ? StringUtils.getString(R.string.com_input_hint, data.getName()) : "");
        editText.setInputType(InputType.TYPE_CLASS_TEXT);
        // LengthFilter enforces the 500-character limit shown as the counter's denominator.
        editText.setFilters(new InputFilter[]{new InputFilter.LengthFilter(500)});
        editText.setSingleLine(false);
        editText.setText(data.getContent());
        // After setText, the counter reads the field rather than the item: 37 characters gives
        // "37/500".
        helper.setText(R.id.tv_number, editText.getText().length() + "/500");

        TextWatcher textWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                try {
                    data.setContent(String.valueOf(s));
                    // The counter is refreshed on every edit along with the item's content.
                    helper.setText(R.id.tv_number, data.getContent().length() + "/500");
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        };
        editText.addTextChangedListener(textWatcher);
        editText.setTag(textWatcher);
    }

    /**
     * Binds the hour and minute pair: ed_hour writes data.content and ed_min writes data.content2.
     * Each has its own watcher, kept in its view's tag and swapped on rebind as in editTextSet.
     * Only the minute field gets a filter here, InputMinMaxFilter with bounds 0 and 59.
     */
    private void editHourMinSet(BaseViewHolder helper, SuggessMultiple data) {
        helper.setText(R.id.name, data.getName());
        EditText editText = helper.getView(R.id.ed_hour);
        EditText ed_min = helper.getView(R.id.ed_min);
        if (editText.getTag() instanceof TextWatcher) {
            editText.removeTextChangedListener((TextWatcher) editText.getTag());
        }
        if (ed_min.getTag() instanceof TextWatcher) {
            ed_min.removeTextChangedListener((TextWatcher) ed_min.getTag());
        }
        editText.setEnabled(isMajor);
        ed_min.setEnabled(isMajor);
        // Both fields use the same hint in editable mode and none in read-only mode.
        editText.setHint(isMajor ? StringUtils.getString(R.string.str_322) : "");
        ed_min.setHint(isMajor ? StringUtils.getString(R.string.str_322) : "");
        ed_min.setFilters(new InputFilter[]{new InputMinMaxFilter(0, 59)});
        editText.setText(data.getContent());
        ed_min.setText(data.getContent2());
        TextWatcher textWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                try {
                    data.setContent(String.valueOf(s));
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        };
        editText.addTextChangedListener(textWatcher);
        editText.setTag(textWatcher);
        TextWatcher textWatcher1 = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                try {
                    data.setContent2(String.valueOf(s));
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        };
        ed_min.addTextChangedListener(textWatcher1);
        ed_min.setTag(textWatcher1);
    }

    /**
     * iv_sign and iv_del_sign clicks go to the host. Unlike most rows, this row's required marker
     * follows isMust alone.
     */
    private void signSet(BaseViewHolder helper, SuggessMultiple data) {
        helper.setText(R.id.tv_sign, data.getName());
        helper.getView(R.id.iv_must_sign).setVisibility(data.isMust() ? View.VISIBLE : View.GONE);
        helper.addOnClickListener(R.id.iv_sign).addOnClickListener(R.id.iv_del_sign);
        String url = data.getContent();
        // Editable mode: with no URL, the row shows the add image and hides delete. With a URL, it
        // loads the signature, centre-cropped and rounded by GlideRoundTransUtils at 5, and shows
        // the delete icon.
        if (isMajor) {
            if (TextUtils.isEmpty(url)) {
                helper.setImageResource(R.id.iv_sign, R.mipmap.add_sgin);
                helper.getView(R.id.iv_del_sign).setVisibility(View.GONE);
            } else {
                GlideApp.with(mContext)
                        .load(url.startsWith("http") ? ImageUtils.getGlideUrl(url) : url)
                        .transform(new CenterCrop(), new GlideRoundTransUtils(mContext, 5))
                        .placeholder(R.mipmap.load_image)
                        .error(R.mipmap.fail_image)
                        .into((ImageView) helper.getView(R.id.iv_sign));
                helper.getView(R.id.iv_del_sign).setVisibility(View.VISIBLE);
            }
        } else {
            // In the read-only branch a null url is passed to Glide as is, so the row shows
            // Glide's fallback image.
            GlideApp.with(mContext)
                    .load(url != null && url.startsWith("http") ? ImageUtils.getGlideUrl(url) : url)
                    .transform(new CenterCrop(), new GlideRoundTransUtils(mContext, 5))
                    .placeholder(R.mipmap.load_image)
                    .error(R.mipmap.fail_image)
                    .into((ImageView) helper.getView(R.id.iv_sign));
            // Read-only rows never offer delete.
            helper.getView(R.id.iv_del_sign).setVisibility(View.GONE);
        }
    }

    /**
     * Only stores the flag; callers must rebind the time rows, for example by notifying the
     * adapter, to show the change.
     */
    public void setShowEnd(boolean showEnd) {
        isShowEnd = showEnd;
    }

    public boolean getEndVisible() {
        return isShowEnd;
    }

    /**
     * Uses GONE rather than INVISIBLE, so a hidden marker takes no space.
     */
    private void setMust(ImageView must, boolean show) {
        must.setVisibility(show ? View.VISIBLE : View.GONE);
    }

    /**
     * Gives the inner RecyclerView a new RecycleImageAdapter over the item's image list on every
     * bind. A missing list is replaced with an empty ArrayList first, so the code below never sees
     * null.
     */
    private void imageSet(BaseViewHolder helper, SuggessMultiple data) {
        // Captured at bind time and used by the delete handler to redraw this outer row.
        int itemPosition = helper.getLayoutPosition();
        helper.setText(R.id.name, data.getName());
        RecyclerView recyclerView = helper.getView(R.id.recyclerView);
        if (data.getImageData() == null)
            data.setImageData(new ArrayList<>());
        LinearLayout ll_image = helper.getView(R.id.ll_image);
        LinearLayout ll_name = helper.getView(R.id.ll_name);

        RecycleImageAdapter.setImageItemMode(mContext, ll_image, ll_name, recyclerView, data.getImageData());
        RecycleImageAdapter recycleImageAdapter = new RecycleImageAdapter(data.getImageData(), isMajor);
        recyclerView.setAdapter(recycleImageAdapter);
        recycleImageAdapter.setOnItemClickListener((adapter, view, position1) -> {
            // Repeated taps within ClickUtil's window are ignored.
            if (ClickUtil.isFastClick()) return;
            if (isMajor) {
                // Editable mode: the add slot posts "Service_Add", and any photo posts
                // "Service_Look" with its URL. An EventBus subscriber handles both.
                if (recycleImageAdapter.isAddItem(position1)) {
                    EventBus.getDefault().post(new MessageEvent("Service_Add"));
                } else {
                    EventBus.getDefault().post(new MessageEvent("Service_Look", (String) adapter.getData().get(position1)));
                }
            } else {
                // Read-only mode opens LookPhotoActivity at the tapped index. The cast needs the
                // image list to be an ArrayList, which the default set above is.
                Intent intent = new Intent(mContext, LookPhotoActivity.class);
                intent.putStringArrayListExtra("PhotoUrls", (ArrayList<String>) data.getImageData());
                intent.putExtra("CUR_POSITION", position1);
                mContext.startActivity(intent);
            }
        });
        recycleImageAdapter.setOnItemChildClickListener(new OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // Delete removes the photo from the inner adapter's list and stores that list back
                // on the item. It then posts a change for this outer row so it rebinds with the
                // shorter list.
                if (view.getId() == R.id.iv_del) {
                    adapter.getData().remove(position);
                    data.setImageData(adapter.getData());
                    new Handler().post(() -> notifyItemChanged(itemPosition, ""));
                }
            }
        });
    }
}
