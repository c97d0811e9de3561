/*
 * Runs a bottom-sheet chat in which the user describes a fault on the device given by info, and
 * the streamed reply fills the last chat bubble as it arrives. postFlowOkhttp sends the device
 * fields plus the query to the chat service and feeds each chunk to a GenerateResultProcessor. The
 * bubble is finalised only once both the processor and the HTTP stream have finished. Replies can
 * be liked directly or disliked through two form panels (ll_2 feedback, ll_3 complaint), and both
 * go through postZanCaiOkHttp. zcPosition ties the rated reply to the later form submit and to the
 * success callback, and isCanRequest keeps a new query from starting while one is streaming.
 */
package cydaria.gtkj.com.dialog;

import android.content.Context;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.ClipboardUtils;
import com.blankj.utilcode.util.ColorUtils;
import com.blankj.utilcode.util.KeyboardUtils;
import com.blankj.utilcode.util.StringUtils;
import com.blankj.utilcode.util.ThreadUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.lxj.xpopup.core.BasePopupView;

import cydaria.gtkj.com.R;
import cydaria.gtkj.com.adapter.AiChatAdapter;
import cydaria.gtkj.com.application.MyApplication;
import cydaria.gtkj.com.bean.AIC001;
import cydaria.gtkj.com.bean.AiChatBean;
import cydaria.gtkj.com.bean.EQRP01;
import cydaria.gtkj.com.bean.Result;
import cydaria.gtkj.com.callback.GenerateResultProcessor;
import cydaria.gtkj.com.utils.ClickUtil;
import cydaria.gtkj.com.utils.MyTextUtils;
import cydaria.gtkj.com.utils.PathUtils;
import cydaria.gtkj.com.view.MyLinearLayoutManager;
import cydaria.gtkj.com.webservice.FlowHttpClient;
import cydaria.gtkj.com.webservice.OkhttpManager;

import java.io.IOException;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import okhttp3.Request;

/*智能故障诊断*/
public class AiFaultDiagnosisDialog extends BaseBottomPopupView {

    ImageView ivSend;
    RecyclerView recyclerView;
    /**
     * Set by any vertical scroll of the list and cleared at the start of each request; while true,
     * updateAssistantResponse stops pulling the view down to the newest text.
     */
    boolean isUserScrolling;
    EditText editText;
    /**
     * isAdditions becomes true once a chunk ends with the related-records marker and stays true
     * for the rest of that stream. isOkhttpLoading is true from the start of the stream until
     * onComplete or onFailure.
     */
    boolean isAdditions, isOkhttpLoading;
    /**
     * Set when the processor reports completion and reset before every chunk, so onComplete
     * finalises the bubble only if no chunk came after that completion.
     */
    private boolean isProcessorDone;
    private AiChatAdapter adapter;
    private MyLinearLayoutManager linearLayoutManager;
    TextView tvTitle, tvCancel, tvDevice;
    LinearLayout llEnd;
    private LinearLayout ll_1, ll_2, ll_3;
    private TextView tv_complaint, tv_cb1, tv_cb2, tv_cb3;
    private EditText ed_feedback, ed_reason, ed_email;
    private Button btn_cancel_2, btn_cancel_3, btn_ok_2, btn_ok_3;
    /**
     * Adapter index of the reply being rated. The question is always read from zcPosition - 1, so
     * it assumes the rated reply follows its question.
     */
    private int zcPosition = 0;

    /**
     * Supplies the device code, name and type index sent with every query, and the text that
     * prefills the input.
     */
    EQRP01 info;
    boolean isCanRequest = true;//强制等待结束才能点击，防止快速点击
    private AiFaultDiagnosisDialog.OnClickListener onClickListener;
    private Context mContext;

    public AiFaultDiagnosisDialog(@NonNull Context context, EQRP01 info, OnClickListener onClickListener) {
        super(context);
        this.mContext = context;
        this.info = info;
        this.onClickListener = onClickListener;
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        tvTitle = findViewById(R.id.tv_title);
        tvCancel = findViewById(R.id.tv_cancel);
        tvDevice = findViewById(R.id.tv_device);
        editText = findViewById(R.id.ed_ai);
        ivSend = findViewById(R.id.iv_send);
        recyclerView = findViewById(R.id.recyclerView);
        llEnd = findViewById(R.id.ll_end);
        ll_1 = findViewById(R.id.ll_1);
        ll_2 = findViewById(R.id.ll_2);
        ll_3 = findViewById(R.id.ll_3);
        tv_complaint = findViewById(R.id.tv_complaint);
        tv_cb1 = findViewById(R.id.tv_cb1);
        tv_cb2 = findViewById(R.id.tv_cb2);
        tv_cb3 = findViewById(R.id.tv_cb3);
        ed_feedback = findViewById(R.id.ed_feedback);
        ed_reason = findViewById(R.id.ed_reason);
        ed_email = findViewById(R.id.ed_email);
        btn_cancel_2 = findViewById(R.id.btn_cancel_2);
        btn_cancel_3 = findViewById(R.id.btn_cancel_3);
        btn_ok_2 = findViewById(R.id.btn_ok_2);
        btn_ok_3 = findViewById(R.id.btn_ok_3);

        linearLayoutManager = new MyLinearLayoutManager(mContext);
        recyclerView.setLayoutManager(linearLayoutManager);
        // Starts empty; initData adds the greeting bubble after the listeners are attached.
        adapter = new AiChatAdapter(new ArrayList<>());
        recyclerView.setAdapter(adapter);
        listener();
        listener2();

        initData();
    }

    private void initData() {
        // The code is shown in brackets only when present; name "Pump" with code "P01" gives
        // "Pump(P01)", and with no code just "Pump".
        String eQRP0103 = TextUtils.isEmpty(info.getEQRP01_EQEQ0103()) ? "" : String.format("(%s)", info.getEQRP01_EQEQ0103());
        tvDevice.setText(StringUtils.getString(R.string.str_1718, info.getEQRP01_EQEQ0102() + eQRP0103));

        // Prefills the input with the record's text and puts the cursor after it, so the user can
        // send it as is or extend it.
        editText.setText(info.getEQRP0110());
        editText.setSelection(editText.getText().length());
        // Type 1 is used for reply bubbles (greeting, placeholder, streamed answer) and type 2 for
        // the user's own text.
        adapter.addData(new AiChatBean(1, StringUtils.getString(R.string.str_1722)));
    }

    private void listener2() {
        // The three reason chips toggle independently; the selected state is what btn_ok_3 reads,
        // and the colour only mirrors it.
        tv_cb1.setOnClickListener(v -> {
            tv_cb1.setSelected(!tv_cb1.isSelected());
            tv_cb1.setTextColor(ColorUtils.getColor(tv_cb1.isSelected() ? R.color.blue1 : R.color.text_home_title));
        });
        tv_cb2.setOnClickListener(v -> {
            tv_cb2.setSelected(!tv_cb2.isSelected());
            tv_cb2.setTextColor(ColorUtils.getColor(tv_cb2.isSelected() ? R.color.blue1 : R.color.text_home_title));
        });
        tv_cb3.setOnClickListener(v -> {
            tv_cb3.setSelected(!tv_cb3.isSelected());
            tv_cb3.setTextColor(ColorUtils.getColor(tv_cb3.isSelected() ? R.color.blue1 : R.color.text_home_title));
        });
        // Moves from the feedback panel to the complaint form; the cancel text is hidden but keeps
        // its space, so the sheet cannot be closed from it while a form is open.
        tv_complaint.setOnClickListener(v -> {
            ll_1.setVisibility(View.GONE);
            ll_2.setVisibility(View.GONE);
            ll_3.setVisibility(View.VISIBLE);
            tvTitle.setText(StringUtils.getString(R.string.str_1727));
            tvCancel.setVisibility(View.INVISIBLE);
        });
        // Leaves the feedback panel without sending anything and restores the chat title and
        // cancel control.
        btn_cancel_2.setOnClickListener(v -> {
            ll_1.setVisibility(View.VISIBLE);
            ll_2.setVisibility(View.GONE);
            ll_3.setVisibility(View.GONE);
            tvTitle.setText(StringUtils.getString(R.string.str_1717));
            tvCancel.setVisibility(View.VISIBLE);
        });
        // Goes back from the complaint form to the feedback panel, keeping what was typed in both.
        btn_cancel_3.setOnClickListener(v -> {
            ll_1.setVisibility(View.GONE);
            ll_2.setVisibility(View.VISIBLE);
            ll_3.setVisibility(View.GONE);
            tvTitle.setText(StringUtils.getString(R.string.str_1726));
            tvCancel.setVisibility(View.INVISIBLE);
        });
        btn_ok_2.setOnClickListener(v -> {
            if (ClickUtil.isFastClick()) return;

            // A dislike with feedback needs non-empty feedback text; otherwise it only shows a
            // hint and stays on the panel.
            if (TextUtils.isEmpty(ed_feedback.getText().toString())) {
                ToastUtils.showShort(StringUtils.getString(R.string.str_1726));
                return;
            } else {
                AIC001 data = new AIC001();
                data.setAICO15(1);
                data.setAICO17(2);//点赞1，2点踩
                // The question and answer come from the pair picked in the tv_cai click; the
                // question uses the shown text, the answer the raw processor output.
                data.setAICO10(adapter.getData().get(zcPosition - 1).getText());//问题
                data.setAICO11(adapter.getData().get(zcPosition).getRawText());//回答
                data.setAICO09(ed_feedback.getText().toString());//反馈
                postZanCaiOkHttp(data);
            }
        });
        btn_ok_3.setOnClickListener(v -> {
            if (ClickUtil.isFastClick()) return;

            // At least one chip or some reason text is needed; the email is sent even when empty.
            if (tv_cb1.isSelected() || tv_cb2.isSelected() || tv_cb3.isSelected() || !TextUtils.isEmpty(ed_reason.getText().toString())) {
                AIC001 data = new AIC001();
                data.setAICO15(1);
                data.setAICO17(2);//点赞1，2点踩
                data.setAICO10(adapter.getData().get(zcPosition - 1).getText());//问题
                data.setAICO11(adapter.getData().get(zcPosition).getRawText());//回答
                data.setAICO08(ed_email.getText().toString());//邮箱
                // Each selected chip label and the typed reason are appended with a trailing
                // comma, which is stripped below; chips "A" and "C" with no typed reason give
                // "A,C," and then "A,C".
                String reasons = "";
                if (tv_cb1.isSelected()) {
                    reasons += tv_cb1.getText().toString() + ",";
                }
                if (tv_cb2.isSelected()) {
                    reasons += tv_cb2.getText().toString() + ",";
                }
                if (tv_cb3.isSelected()) {
                    reasons += tv_cb3.getText().toString() + ",";
                }
                if (!TextUtils.isEmpty(ed_reason.getText().toString())) {
                    reasons += ed_reason.getText().toString() + ",";
                }
                data.setAICO16(reasons.length() > 0 ? reasons.substring(0, reasons.length() - 1) : reasons);//投诉理由
                postZanCaiOkHttp(data);
            } else {
                ToastUtils.showShort(StringUtils.getString(R.string.str_1727));
                return;
            }
        });
    }

    private void listener() {
        // Closes the sheet; onDismiss then cancels any stream still running.
        tvCancel.setOnClickListener(v -> dismiss());
        // Sends only when there is text and no stream is running. The text is read for both
        // bubbles and the request before the input is cleared.
        ivSend.setOnClickListener(v -> {
            if (!TextUtils.isEmpty(editText.getText().toString()) && isCanRequest) {
                adapter.addData(new AiChatBean(2, editText.getText().toString()));
                adapter.addData(new AiChatBean(1, StringUtils.getString(R.string.str_1719)));
                postFlowOkhttp(editText.getText().toString());
                smoothScrollToBottom();
                // Clearing the input also fires afterTextChanged, which switches the send icon to
                // the inactive image.
                editText.setText("");
                KeyboardUtils.hideSoftInput(this);
            }
        });
        editText.addTextChangedListener(new TextWatcher() {

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // The send icon looks active only when there is text and isCanRequest allows a new
                // query.
                if (TextUtils.isEmpty(String.valueOf(s)) || !isCanRequest) {
                    ivSend.setImageResource(R.mipmap.ai_send1);
                } else {
                    ivSend.setImageResource(R.mipmap.ai_send2);
                }
            }
        });
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // dy of zero is ignored, so only calls that actually move the list count as
                // scrolling.
                if (Math.abs(dy) > 0) {
                    isUserScrolling = true;
                }
            }
        });
        // Taps inside a bubble; the fast-click check drops repeated taps on any of these buttons.
        adapter.setOnItemChildClickListener((adapter1, view, position) -> {
            if (ClickUtil.isFastClick()) return;

            switch (view.getId()) {
                case R.id.tv_zan:
                    // A reply that is already liked does nothing; otherwise the like is posted at
                    // once and marked on the item only after the server confirms it.
                    if (adapter.getData().get(position).isZanChecked()) {
                        //已经点过赞
                    } else {
                        zcPosition = position;
                        AIC001 data = new AIC001();
                        data.setAICO15(1);
                        data.setAICO17(1);//点赞1，2点踩
                        data.setAICO10(adapter.getData().get(position - 1).getText());//问题
                        data.setAICO11(adapter.getData().get(position).getRawText());//回答
                        postZanCaiOkHttp(data);
                    }
                    break;
                case R.id.tv_cai:
                    if (adapter.getData().get(position).isCaiChecked()) {
                        //已经点过踩
                    } else {
                        // Opens the feedback panel and resets every form field and chip, so
                        // nothing from an earlier dislike carries over; the request is sent from
                        // btn_ok_2 or btn_ok_3.
                        zcPosition = position;

                        ll_1.setVisibility(View.GONE);
                        ll_2.setVisibility(View.VISIBLE);
                        ll_3.setVisibility(View.GONE);
                        tvTitle.setText(StringUtils.getString(R.string.str_1726));
                        tvCancel.setVisibility(View.INVISIBLE);

                        ed_feedback.setText("");
                        ed_reason.setText("");
                        ed_email.setText("");
                        tv_cb1.setSelected(false);
                        tv_cb2.setSelected(false);
                        tv_cb3.setSelected(false);
                        tv_cb1.setTextColor(ColorUtils.getColor(R.color.text_home_title));
                        tv_cb2.setTextColor(ColorUtils.getColor(R.color.text_home_title));
                        tv_cb3.setTextColor(ColorUtils.getColor(R.color.text_home_title));
                    }
                    break;
                case R.id.tv_copy:
                    ClipboardUtils.copyText(adapter.getData().get(position).getText());
                    ToastUtils.showShort(StringUtils.getString(R.string.str_1720));
                    break;
                // Regenerate asks the same question again by appending a new question and reply
                // pair at the end, leaving the old answer in place.
                case R.id.tv_refresh:
                    if (isCanRequest) {
                        // The question is the item just before the tapped reply.
                        String s1 = adapter.getData().get(position - 1).getText();
                        adapter.addData(new AiChatBean(2, s1));
                        adapter.addData(new AiChatBean(1, StringUtils.getString(R.string.str_1719)));
                        postFlowOkhttp(s1);
                        smoothScrollToBottom();
                    } else {
                        ToastUtils.showShort(R.string.str_245);
                    }
                    break;
                // Hands the solution block of the shown reply to the caller together with this
                // popup.
                case R.id.btn_input:
                    String value = getInputText(adapter.getData().get(position).getText());
                    onClickListener.onClick(this, value);
                    break;
                // The related-records section is cut from the raw reply text, not from the shown
                // text.
                case R.id.btn_about:
                    String about = getAboutText(adapter.getData().get(position).getRawText());
                    TipsDialog.Builder(mContext)
                            .setTitle(StringUtils.getString(R.string.str_1721))
                            .setMessage(about)
                            .setOnConfirmClickListener(StringUtils.getString(R.string.com_ok), null)
                            .build()
                            .showDialog();
                    break;
            }
        });
    }

    /**
     * Posts the rating as JSON. On a true status it returns to the chat panel and marks the item
     * at zcPosition, or shows the server's message otherwise; a reply that cannot be parsed shows
     * a data error.
     */
    private void postZanCaiOkHttp(AIC001 data) {
        OkhttpManager.postJsonAsyn(MyApplication.URL + "UploadAIInteraction", new OkhttpManager.StringCallback() {
            @Override
            public void onFailure(Request request, IOException e) {
                ToastUtils.showShort(R.string.okhttp_fail);
            }

            @Override
            public void onResponse(String response) {
                try {
                    Type type = new TypeToken<Result<Object>>() {
                    }.getType();
                    Result<Object> mData = new Gson().fromJson(response, type);
                    if (mData.isStatus()) {
                        ll_1.setVisibility(View.VISIBLE);
                        ll_2.setVisibility(View.GONE);
                        ll_3.setVisibility(View.GONE);
                        tvTitle.setText(StringUtils.getString(R.string.str_1717));
                        tvCancel.setVisibility(View.VISIBLE);

                        // AICO17 picks which flag is set: 1 marks the like, 2 the dislike.
                        if (data.getAICO17() == 1) {
                            adapter.getData().get(zcPosition).setZanChecked(true);
                        } else if (data.getAICO17() == 2) {
                            adapter.getData().get(zcPosition).setCaiChecked(true);
                        }
                        // The non-null payload asks the adapter for a partial rebind of that one
                        // item.
                        adapter.notifyItemChanged(zcPosition, "");
                    } else {
                        ToastUtils.showShort(mData.getMsg());
                    }
                } catch (Exception e) {
                    // Parsing runs inside the try, so malformed JSON or a missing status ends here
                    // instead of escaping the callback.
                    e.printStackTrace();
                    ToastUtils.showShort(R.string.data_exception);
                }
            }
        }, new Gson().toJson(data));
    }

    /**
     * Expects the placeholder reply bubble to be the last item when called, since every callback
     * writes to the last item.
     */
    private void postFlowOkhttp(String UserQuery) {
        // Resets per-request state: auto-scroll resumes, new sends are blocked, and the marker and
        // completion flags start fresh.
        isUserScrolling = false;
        isCanRequest = false;
        isAdditions = false;
        isProcessorDone = false;
        ivSend.setImageResource(R.mipmap.ai_send1);

        Map<String, Object> map = new HashMap<>();
        map.put("DeviceNo", info.getEQRP01_EQEQ0103());//设备编号
        map.put("DeviceName", info.getEQRP01_EQEQ0102());//设备名称
        map.put("DeviceTypeIndex", info.getEQRP01_EQPS0706());//设备类型编号
        map.put("TroubleDescribe", UserQuery);//对话内容
        GenerateResultProcessor.NormalGenerateResultProcessor generateResultProcessor = new GenerateResultProcessor.NormalGenerateResultProcessor();
        // Each added character is published on the UI thread by copying the processor's whole
        // shown result into the last bubble.
        generateResultProcessor.setOnCharacterAddedListener(character -> {
            ThreadUtils.runOnUiThread(() -> {
                adapter.getData().get(adapter.getData().size() - 1).setText(generateResultProcessor.getShowResult());
                updateAssistantResponse();//实时滚动回复
            });
        });
        // Completion from the processor may arrive before the HTTP stream reports onComplete. In
        // that case isOkhttpLoading is still true, and the bubble is finalised from onComplete.
        Runnable finishResponse = () -> {
            // isCanRequest is released here rather than in onComplete, so a new query is allowed
            // only after the bubble is finalised.
            if (!isOkhttpLoading) {
                isCanRequest = true;
                ThreadUtils.runOnUiThread(() -> {
                    ivSend.setImageResource(TextUtils.isEmpty(editText.getText().toString()) ? R.mipmap.ai_send1 : R.mipmap.ai_send2);

                    AiChatBean bean = adapter.getData().get(adapter.getData().size() - 1);
                    // Both texts are trimmed, and the raw text is kept beside the shown text
                    // because the about section is read from the raw text.
                    bean.setText(generateResultProcessor.getShowResult().trim());
                    bean.setRawText(generateResultProcessor.getRawResult().trim());
                    String aboutText = getAboutText(bean.getRawText());
                    // The about and input buttons are shown only when their sections parse to
                    // non-empty text.
                    bean.setShowAbout(TextUtils.isEmpty(aboutText) ? false : true);
                    String inputText = getInputText(bean.getText());
                    bean.setShowInput(TextUtils.isEmpty(inputText) ? false : true);
                    bean.setEnd(true);
                    updateAssistantResponse();
                });
            }
        };
        generateResultProcessor.setOnCompletionListener(() -> {
            isProcessorDone = true;
            finishResponse.run();
        });
        // Set before the request starts so an early processor completion cannot finalise the
        // bubble while the stream is still open.
        isOkhttpLoading = true;
        FlowHttpClient.getInstance().postJsonFlow(PathUtils.getAiChatUrl("SendChat"), new Gson().toJson(map), new FlowHttpClient.FlowCallback() {
            @Override
            public void onChunkReceived(String json) {
                // Full-width colons are turned into ASCII ones so both spellings of the marker
                // match.
                if (MyTextUtils.getValue(json).replaceAll("：", ":").endsWith("相关记录:")) {
                    isAdditions = true;
                }
                // Cleared before processing so a completion reported for an earlier chunk is not
                // taken as the end once more data arrives.
                isProcessorDone = false;
                generateResultProcessor.process(json + "\n", isAdditions);
            }

            @Override
            public void onComplete() {
                // When the processor has not finished, its completion listener will call
                // finishResponse later and find the stream closed.
                isOkhttpLoading = false;
                if (isProcessorDone) {
                    finishResponse.run();
                }
            }

            @Override
            public void onFailure(Throwable t) {
                t.printStackTrace();
                // Both flags are released so the user can send again; the bubble shows the failure
                // text and is not marked as ended.
                isOkhttpLoading = false;
                isCanRequest = true;
                ThreadUtils.runOnUiThread(() -> {
                    ivSend.setImageResource(TextUtils.isEmpty(editText.getText().toString()) ? R.mipmap.ai_send1 : R.mipmap.ai_send2);
                    adapter.getData().get(adapter.getData().size() - 1).setText(StringUtils.getString(R.string.okhttp_fail));
                    updateAssistantResponse();
                });
            }
        });
    }

    /**
     * Rebinds only the last item, and keeps it in view unless the user has scrolled since the
     * request started.
     */
    private void updateAssistantResponse() {
        adapter.notifyItemChanged(adapter.getData().size() - 1, "");
        if (!isUserScrolling) {
            scrollToEnd();
        }
    }

    /**
     * 智能滚动到底部
     */
    private void smoothScrollToBottom() {
        // Waits for the new items to be attached before jumping; lastPosition is taken once, from
        // the count at that moment.
        recyclerView.post(() -> {
            int lastPosition = adapter.getItemCount() - 1;
            recyclerView.scrollToPosition(lastPosition);
            // Repeats the same jump on the next pass so a layout change after the first jump still
            // ends at the last item.
            recyclerView.post(() -> {
                recyclerView.scrollToPosition(lastPosition);
            });
        });
    }

    private void scrollToEnd() {
        // Runs once, after the next layout, so the height of the updated bubble is known.
        recyclerView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                // Removed first so the listener does not run again on later layouts.
                recyclerView.getViewTreeObserver().removeOnGlobalLayoutListener(this);

                int lastPosition = adapter.getItemCount() - 1;
                View lastView = linearLayoutManager.findViewByPosition(lastPosition);
                if (lastView != null) {
                    // Aligns the bottom of the last item with the bottom of the list: with a 1000
                    // px list and a 300 px item the offset is 700. An item taller than the list
                    // gives a negative offset, so its top scrolls out and its end stays visible.
                    // Nothing happens when the item is not laid out.
                    int offset = recyclerView.getHeight() - lastView.getHeight();
                    linearLayoutManager.scrollToPositionWithOffset(lastPosition, offset);
                }
            }
        });
    }

    private String getAboutText(String value) {
        // Replacing one colon with another keeps the length, so indexes found here fit the
        // original text.
        String valueStr = MyTextUtils.getValue(value).replaceAll("：", ":");
        int index = valueStr.indexOf("相关记录:");
        if (index == -1) return "";
        else {
            // The marker "相关记录:" is five characters, so index + 5 starts right after it; "abc相关记录:
            // x" gives "x".
            String sub = valueStr.substring(index + 5, valueStr.length());
            return sub.trim();
        }
    }

    private String getInputText(String value) {
        String s = MyTextUtils.getValue(value).replaceAll("：", ":");
        // For "解决方案:重启\n\n其他" the blank line sits at index 7, so the block is substring(5, 7),
        // "重启"; with "解决方案:\n重启\n备注" the next newline after index 6 is at 8, and the trimmed block
        // is again "重启".
        int spIndex = s.indexOf("解决方案:");
        if (spIndex == -1) {
            return "";
        } else {
            int startIndex = spIndex + 5;
            int endIndex;
            int start = s.indexOf("\n\n", spIndex + 5);
            // With no blank line, the search skips one character after the colon, so a line break
            // right after the colon does not end the block. The block then ends at the next single
            // newline, or at the end of the text.
            if (start == -1) {
                startIndex = spIndex + 5;
                int start_n = s.indexOf("\n", spIndex + 6);
                if (start_n == -1) {
                    endIndex = s.length();
                } else {
                    endIndex = start_n;
                }
            } else {
                endIndex = start;
            }
            String sub = s.substring(startIndex, endIndex);
            return sub.trim();
        }
    }

    @Override
    protected void onDismiss() {
        super.onDismiss();
        // Stops any running stream when the sheet closes.
        FlowHttpClient.getInstance().cancelCurrentRequest();
    }

    @Override
    protected void onKeyboardHeightChange(int height) {
        super.onKeyboardHeightChange(height);
        // Keyboard height changes can be reported before the view is bound, so a missing view is
        // skipped.
        if (llEnd != null) {
            LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) llEnd.getLayoutParams();
            // The bottom margin equals the keyboard height, which lifts the input row above the
            // keyboard.
            layoutParams.setMargins(0, 0, 0, height);
            llEnd.setLayoutParams(layoutParams);
        }
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.layout_dialog_ai_fault_diagnosis;
    }

    /**
     * Given the popup and the extracted solution text when the input button of a reply is tapped.
     */
    public interface OnClickListener {
        void onClick(BasePopupView basePopupView, String s);
    }

}
