/*
 * Runs a bottom-sheet chat in which the user sends a fault description for a repair record,
 * streams an AI answer from a server-sent-event endpoint into the last chat item, and lets the
 * user copy, regenerate, like or dislike each answer. postFlowOkhttp starts a stream,
 * parseSseContent pulls answer text out of each chunk, and a GenerateResultProcessor accumulates
 * it. The processor's listeners write that text into the adapter's last bean on the UI thread.
 * Redraws are throttled to one per STREAM_UPDATE_INTERVAL_MS and followed by an auto-scroll unless
 * the user has scrolled by hand. A serial number shared by all stream callbacks lets a stop or a
 * newer request silence older callbacks, and like and dislike records go out through
 * postZanCaiOkHttp.
 */
package cydaria.gtkj.com.dialog;

import android.annotation.SuppressLint;
import android.content.Context;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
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
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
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

import okhttp3.Request;

/**
 * AI诊断
 */
@SuppressLint("ViewConstructor")
public class AiDiagnosisDialog extends BaseBottomPopupView {
    /**
     * Views bound in onCreate; every use below assumes onCreate has run.
     */
    TextView tvTitle;
    TextView tvCancel;
    TextView tvDevice;
    EditText editText;
    ImageView ivSend;
    RecyclerView recyclerView;
    LinearLayout llEnd;

    private LinearLayout ll_1;
    private LinearLayout ll_2;
    private LinearLayout ll_3;
    private TextView tv_complaint;
    private TextView tv_cb1;
    private TextView tv_cb2;
    private TextView tv_cb3;
    private EditText ed_feedback;
    private EditText ed_reason;
    private EditText ed_email;
    private Button btn_cancel_2;
    private Button btn_cancel_3;
    private Button btn_ok_2;
    private Button btn_ok_3;
    private int zcPosition = 0;//点赞点踩的position

    private AiChatAdapter adapter;
    private MyLinearLayoutManager linearLayoutManager;
    /**
     * Minimum gap in milliseconds between two streamed redraws of the answer item; at most one
     * delayed redraw is pending at a time.
     */
    private static final long STREAM_UPDATE_INTERVAL_MS = 80L;

    private Context mContext;
    EQRP01 info;
    private String session_id;
    private String initialTroubleDescription;
    private String initialAnswerText;
    /**
     * True while assistantUpdateRunnable is posted, so characters arriving during the wait do not
     * post it again.
     */
    private boolean isAssistantUpdatePending;
    /**
     * Time of the last redraw, used by updateAssistantResponse to compute how long the next one
     * must wait.
     */
    private long lastAssistantUpdateTime;
    /**
     * Kept as a single instance so removeCallbacks in flushAssistantResponse and onDismiss can
     * cancel exactly the posted throttled redraw.
     */
    private final Runnable assistantUpdateRunnable = new Runnable() {
        @Override
        public void run() {
            // Cleared before the redraw so a character arriving after this point can schedule a
            // new one.
            isAssistantUpdatePending = false;
            updateAssistantResponseImmediately(false);
        }
    };
    /**
     * One shared instance lets scrollToEnd drop a still-queued scroll before posting another, so a
     * burst of redraws yields a single scroll.
     */
    private final Runnable scrollToEndRunnable = new Runnable() {
        @Override
        public void run() {
            followLastItemBottom();
        }
    };

    /**
     * Opens the chat with no earlier exchange; the empty strings make addInitialDiagnosisChat add
     * nothing.
     */
    public AiDiagnosisDialog(@NonNull Context context, String session_id, EQRP01 info) {
        this(context, session_id, info, "", "");
    }

    /**
     * When initialTroubleDescription and initialAnswerText are both non-blank, they are shown as a
     * finished question and answer before the user types.
     */
    public AiDiagnosisDialog(@NonNull Context context, String session_id, EQRP01 info, String initialTroubleDescription, String initialAnswerText) {
        super(context);
        this.mContext = context;
        this.session_id = session_id;
        this.info = info;
        this.initialTroubleDescription = initialTroubleDescription;
        this.initialAnswerText = initialAnswerText;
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

        adapter = new AiChatAdapter(new ArrayList<>(), false);
        adapter.setMarkdownEnabled(true);
        recyclerView.setAdapter(adapter);
        // With no item animator, the frequent notifyItemChanged calls made while streaming are
        // applied without change animations.
        recyclerView.setItemAnimator(null);

        listener();
        listener2();

        initData();
    }

    /**
     * Sets the title and device line, then seeds the chat. The input box is prefilled with the
     * record's EQRP0110 text only when there is no initial answer. A greeting bean of type 1 is
     * added first, so position 0 is never a user message.
     */
    private void initData() {
        tvTitle.setText(StringUtils.getString(R.string.str_1754));

        if (isComprehensiveRepair()) {
            tvDevice.setVisibility(View.GONE);
        } else {
            tvDevice.setVisibility(View.VISIBLE);
            String deviceInfo = "";
            if (!TextUtils.isEmpty(info.getEQRP01_EQEQ0103())) {// 设备型号
                deviceInfo = String.format("(%s)", info.getEQRP01_EQEQ0103());
            }
            // Example: EQEQ0102 "Pump" with EQEQ0103 "X2" passes "Pump(X2)" to the str_1718
            // format; an empty EQEQ0103 passes just "Pump".
            tvDevice.setText(StringUtils.getString(R.string.str_1718, info.getEQRP01_EQEQ0102() + deviceInfo));//系统已选择相关设备进行诊断：
        }

        boolean isInitialChatEmpty = TextUtils.isEmpty(MyTextUtils.getValue(initialAnswerText).trim());
        editText.setText(isInitialChatEmpty ? info.getEQRP0110() : "");//故障描述
        editText.setSelection(editText.getText().length());
        adapter.addData(new AiChatBean(1, StringUtils.getString(R.string.str_1722)));//故障诊断助手
        addInitialDiagnosisChat();
    }

    private boolean isComprehensiveRepair() {
        // EQOF0158 is checked for null first, so a missing value counts as not equal to 1 instead
        // of failing on unboxing.
        return info.getEQOF0158() != null && info.getEQOF0158() == 1;
    }

    /**
     * Adds the earlier exchange as a user bean (type 2) followed by an ended assistant bean (type
     * 1) whose raw text equals its shown text, so copy and the vote buttons treat it like a
     * streamed answer. If either text is blank, nothing is added.
     */
    private void addInitialDiagnosisChat() {
        String troubleDescription = MyTextUtils.getValue(initialTroubleDescription, info.getEQRP0110()).trim();
        String answerText = MyTextUtils.getValue(initialAnswerText).trim();
        if (TextUtils.isEmpty(troubleDescription) || TextUtils.isEmpty(answerText)) {
            return;
        }

        adapter.addData(new AiChatBean(2, troubleDescription));
        AiChatBean assistantChatBean = new AiChatBean(1, answerText);
        assistantChatBean.setRawText(answerText);
        assistantChatBean.setShowAbout(false);
        assistantChatBean.setShowInput(false);
        assistantChatBean.setEnd(true);
        adapter.addData(assistantChatBean);
        smoothScrollToBottom();
    }

    /**
     * Wires the dislike flow. ll_1 holds the chat, ll_2 asks for free-text feedback, and ll_3
     * collects tags, a reason and an email. Each switch shows exactly one panel, retitles the
     * sheet, and makes tvCancel invisible while a form is open.
     */
    private void listener2() {
        // Each tag toggles its selected state and the colour follows it; btn_ok_3 reads the
        // selected state, not the colour.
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

        tv_complaint.setOnClickListener(v -> {
            ll_1.setVisibility(View.GONE);
            ll_2.setVisibility(View.GONE);
            ll_3.setVisibility(View.VISIBLE);

            tvTitle.setText(StringUtils.getString(R.string.str_1727));//给该回复提建议
            tvCancel.setVisibility(View.INVISIBLE);
        });
        btn_cancel_2.setOnClickListener(v -> {
            ll_1.setVisibility(View.VISIBLE);
            ll_2.setVisibility(View.GONE);
            ll_3.setVisibility(View.GONE);

            tvTitle.setText(StringUtils.getString(R.string.str_1754));//故障诊断
            tvCancel.setVisibility(View.VISIBLE);
        });
        btn_cancel_3.setOnClickListener(v -> {
            ll_1.setVisibility(View.GONE);
            ll_2.setVisibility(View.VISIBLE);
            ll_3.setVisibility(View.GONE);

            tvTitle.setText(StringUtils.getString(R.string.str_1726));//为什么评价这条回复
            tvCancel.setVisibility(View.INVISIBLE);
        });
        // Submits a dislike with the ll_2 feedback text. zcPosition was set by the tv_cai click,
        // and the question is read from the item just above it, so this relies on each answer
        // directly following its question.
        btn_ok_2.setOnClickListener(v -> {
            if (ClickUtil.isFastClick()) return;
            if (TextUtils.isEmpty(ed_feedback.getText().toString())) {
                ToastUtils.showShort(StringUtils.getString(R.string.str_1726));//为什么评价这条回复
                return;
            }
            AIC001 aiControlRecord = new AIC001();
            aiControlRecord.setAICO15(1);//接口类型：1AI诊断；直接写死
            aiControlRecord.setAICO17(2);//评分等级：1[赞]；2[踩]
            aiControlRecord.setAICO10(adapter.getData().get(zcPosition - 1).getText());//AI问题
            aiControlRecord.setAICO11(adapter.getData().get(zcPosition).getRawText());//AI回答
            aiControlRecord.setAICO09(ed_feedback.getText().toString());//评价详情
            postZanCaiOkHttp(aiControlRecord);
        });
        // Submits a dislike from the ll_3 form: at least one selected tag or a non-empty reason is
        // required, while the email may be empty.
        btn_ok_3.setOnClickListener(v -> {
            if (ClickUtil.isFastClick()) return;
            if (!tv_cb1.isSelected() && !tv_cb2.isSelected() && !tv_cb3.isSelected() && TextUtils.isEmpty(ed_reason.getText().toString())) {
                ToastUtils.showShort(StringUtils.getString(R.string.str_1727));//给该回复提建议
                return;
            }
            AIC001 aiControlRecord = new AIC001();
            aiControlRecord.setAICO15(1);//接口类型：1AI诊断；直接写死
            aiControlRecord.setAICO17(2);//评分等级：1[赞]；2[踩]
            aiControlRecord.setAICO10(adapter.getData().get(zcPosition - 1).getText());//AI问题
            aiControlRecord.setAICO11(adapter.getData().get(zcPosition).getRawText());//AI回答
            aiControlRecord.setAICO08(ed_email.getText().toString());//联系邮箱

            // Joins the selected tag labels and the reason with commas, then drops the trailing
            // comma. Example: tags "A" and "C" selected with reason "x" build "A,C,x," and send
            // "A,C,x".
            StringBuilder sb = new StringBuilder();
            if (tv_cb1.isSelected()) sb.append(tv_cb1.getText().toString()).append(",");
            if (tv_cb2.isSelected()) sb.append(tv_cb2.getText().toString()).append(",");
            if (tv_cb3.isSelected()) sb.append(tv_cb3.getText().toString()).append(",");
            if (!TextUtils.isEmpty(ed_reason.getText().toString())) {
                sb.append(ed_reason.getText().toString()).append(",");
            }
            String s = sb.toString();
            if (s.length() > 0) {
                s = s.substring(0, s.length() - 1);
            }
            aiControlRecord.setAICO16(s);//建议内容
            postZanCaiOkHttp(aiControlRecord);
        });
    }

    //上传点赞或点踩数据
    private void postZanCaiOkHttp(AIC001 data) {
        // Posts the record as JSON. On a true status it returns to the chat panel and marks the
        // bean at zcPosition as liked or disliked according to AICO17, so the tv_zan and tv_cai
        // handlers skip that bean afterwards. zcPosition is read when the response arrives, not
        // when the request is sent.
        OkhttpManager.postJsonAsyn(MyApplication.URL + "UploadAIInteraction", new OkhttpManager.StringCallback() {
            @Override
            public void onFailure(Request request, IOException e) {
                ToastUtils.showShort(R.string.okhttp_fail);
            }

            @Override
            public void onResponse(String result) {
                try {
                    Type jsonType = new TypeToken<Result<Object>>() {
                    }.getType();
                    // An unparsable body, or any exception in the branch below, shows the
                    // data_exception toast instead of propagating.
                    Result<Object> res = new Gson().fromJson(result, jsonType);
                    if (res.isStatus()) {
                        ll_1.setVisibility(View.VISIBLE);
                        ll_2.setVisibility(View.GONE);
                        ll_3.setVisibility(View.GONE);
                        tvTitle.setText(StringUtils.getString(R.string.str_1754));//故障诊断
                        tvCancel.setVisibility(View.VISIBLE);
                        if (data.getAICO17() == 1) {
                            adapter.getData().get(zcPosition).setZanChecked(true);
                        } else if (data.getAICO17() == 2) {
                            adapter.getData().get(zcPosition).setCaiChecked(true);
                        }
                        adapter.notifyItemChanged(zcPosition, "");
                    } else {
                        ToastUtils.showShort(res.getMsg());
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    ToastUtils.showShort(R.string.data_exception);
                }
            }
        }, new Gson().toJson(data));
    }

    /**
     * Chat-panel listeners: close, send or stop, send-icon refresh, manual-scroll detection and
     * the per-item action buttons.
     */
    private void listener() {
        tvCancel.setOnClickListener(v -> this.dismiss());

        ivSend.setOnClickListener(v -> {
            // While a stream is running, the send icon shows a stop image and a tap stops the
            // stream instead of sending.
            if (!isCanRequest) {
                interruptFlowRequest();
                return;
            }
            if (!TextUtils.isEmpty(editText.getText().toString()) && isCanRequest) {
                // Appends the user bean and a type 1 placeholder; the stream later overwrites the
                // placeholder because it always writes to the last bean in the list. The text is
                // read before the box is cleared below.
                adapter.addData(new AiChatBean(2, editText.getText().toString()));
                adapter.addData(new AiChatBean(1, StringUtils.getString(R.string.str_1719)));//正在生成中，请稍后……
                postFlowOkhttp(editText.getText().toString());
                smoothScrollToBottom();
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
                // Keeps the send icon in step with whether the box is empty.
                updateSendImage();
            }
        });
        // Separates the user's scrolling from the dialog's own. A drag, or any movement while not
        // idle with isAutoScrolling false, turns auto-follow off until the next request resets it.
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                if (newState == RecyclerView.SCROLL_STATE_DRAGGING) {
                    isUserScrolling = true;//刷新的时候禁止滚动到最底部
                }
            }

            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                if (!isAutoScrolling && recyclerView.getScrollState() != RecyclerView.SCROLL_STATE_IDLE
                        && Math.abs(dy) > 0) {
                    isUserScrolling = true;//刷新的时候禁止滚动到最底部
                }
            }
        });
        adapter.setOnItemChildClickListener((adapter1, view, position) -> {
            if (ClickUtil.isFastClick()) return;
            switch (view.getId()) {
                // Opens the feedback panel only for an answer not yet disliked, remembers its
                // position for the submit buttons, and clears both forms so input from an earlier
                // dislike is not resent.
                case R.id.tv_cai:// 点踩
                    if (!adapter.getData().get(position).isCaiChecked()) {
                        zcPosition = position;

                        ll_1.setVisibility(View.GONE);
                        ll_2.setVisibility(View.VISIBLE);
                        ll_3.setVisibility(View.GONE);

                        tvTitle.setText(StringUtils.getString(R.string.str_1726));//为什么评价这条回复
                        tvCancel.setVisibility(View.INVISIBLE);

                        //清空二三级数据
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
                case R.id.tv_copy:// 复制
                    ClipboardUtils.copyText(adapter.getData().get(position).getText());
                    ToastUtils.showShort(StringUtils.getString(R.string.str_1720));//已复制到剪贴板
                    break;
                // Sends the question above the tapped answer again as a new exchange at the end of
                // the list, leaving the earlier answer in place; while a stream runs, only a toast
                // is shown.
                case R.id.tv_refresh:// 重新生成
                    if (isCanRequest) {
                        String refreshText = adapter.getData().get(position - 1).getText();
                        adapter.addData(new AiChatBean(2, refreshText));
                        adapter.addData(new AiChatBean(1, StringUtils.getString(R.string.str_1719)));//正在生成中，请稍后……
                        postFlowOkhttp(refreshText);
                        smoothScrollToBottom();
                    } else {
                        ToastUtils.showShort(R.string.str_245);
                    }

                    break;
                // A like goes straight to the server with no form; like and dislike share
                // zcPosition, so it is overwritten here as well.
                case R.id.tv_zan:// 点赞
                    if (!adapter.getData().get(position).isZanChecked()) {
                        zcPosition = position;//点赞
                        AIC001 aiControlRecord = new AIC001();
                        aiControlRecord.setAICO15(1);//接口类型：1AI诊断；直接写死
                        aiControlRecord.setAICO17(1);//评分等级：1[赞]；2[踩]
                        aiControlRecord.setAICO10(adapter.getData().get(position - 1).getText());//AI问题
                        aiControlRecord.setAICO11(adapter.getData().get(position).getRawText());//AI回答
                        postZanCaiOkHttp(aiControlRecord);
                    }
                    break;
            }
        });
    }

    private int streamRequestSerial;//区分当前流式请求，忽略已停止请求的回调
    /**
     * True from the start of the HTTP stream until onComplete or onFailure; while it is true, the
     * completion listener returns early.
     */
    boolean isOkhttpLoading;//是否在loading
    boolean isCanRequest = true;//请求是否完成
    boolean isUserScrolling;//用户手动滚动后不再自动滚动到底部

    public interface OnClickListener {
        void onClick(BasePopupView popupView, String data);
    }

    /**
     * Starts one streamed answer for data. Each callback captures requestSerial and returns when
     * it no longer matches streamRequestSerial, so a stopped or superseded stream cannot write
     * into a newer placeholder.
     */
    private void postFlowOkhttp(String data) {
        isUserScrolling = false;//新请求恢复自动滚动到底部
        isCanRequest = false;
        // Example: after two requests the counter is 2, and a stop raises it to 3, so late chunks
        // from the request holding serial 2 are dropped.
        int requestSerial = ++streamRequestSerial;
        updateSendImage();

        HashMap<String, Object> map = new HashMap<>();
        map.put("session_id", session_id);//会话ID
        map.put("RepairId", "" + info.getEQRP0101());//维修编号
        map.put("TroubleDescription", data);//故障描述
        GenerateResultProcessor.NormalGenerateResultProcessor generateResultProcessor = new GenerateResultProcessor.NormalGenerateResultProcessor();
        // The listener body is posted to the UI thread, and the serial is checked inside the
        // posted block, so a stop that happens after posting still suppresses the write.
        generateResultProcessor.setOnCharacterAddedListener(character -> ThreadUtils.runOnUiThread(() -> {
            if (!isCurrentStream(requestSerial)) return;
            adapter.getData().get(adapter.getData().size() - 1).setText(generateResultProcessor.getShowResult());
            updateAssistantResponse();
        }));
        // Finalises the answer. isCanRequest is reset at once; then, on the UI thread, the bean
        // gets its trimmed shown and raw texts and its ended flags. flushAssistantResponse then
        // forces a full rebind instead of waiting for the throttle.
        generateResultProcessor.setOnCompletionListener(() -> {
            if (!isCurrentStream(requestSerial) || isOkhttpLoading) return;
            isCanRequest = true;
            ThreadUtils.runOnUiThread(() -> {
                updateSendImage();
                AiChatBean assistantBean = adapter.getData().get(adapter.getData().size() - 1);
                assistantBean.setText(generateResultProcessor.getShowResult().trim());
                assistantBean.setRawText(generateResultProcessor.getRawResult().trim());
                assistantBean.setShowAbout(false);
                assistantBean.setShowInput(false);
                assistantBean.setEnd(true);
                flushAssistantResponse();
            });
        });

        isOkhttpLoading = true;
        FlowHttpClient.getInstance().postJsonFlow(PathUtils.getAiChatUrl("GetActionsOfFaultStream"), new Gson().toJson(map), new FlowHttpClient.FlowCallback() {
            @Override
            public void onChunkReceived(String chunk) {
                if (!isCurrentStream(requestSerial)) return;
                // Chunks that are not data lines, are not JSON objects, or whose response_type is
                // not answer yield no text and are skipped.
                SseContent sseContent = parseSseContent(chunk);
                if (sseContent == null) return;

                if (!TextUtils.isEmpty(sseContent.answerContent)) {
                    generateResultProcessor.process(sseContent.answerContent, false);
                }
            }

            @Override
            public void onComplete() {
                if (!isCurrentStream(requestSerial)) return;
                isOkhttpLoading = false;
                // Clears isOkhttpLoading before handing the processor an empty chunk, so its
                // completion listener no longer returns early.
                generateResultProcessor.process("", false);
            }

            // On a network failure, the placeholder or partial answer is replaced by the failure
            // text and sending is enabled again; the bean is not marked as ended.
            @Override
            public void onFailure(Throwable e) {
                if (!isCurrentStream(requestSerial)) return;
                e.printStackTrace();
                isOkhttpLoading = false;
                isCanRequest = true;
                ThreadUtils.runOnUiThread(() -> {
                    updateSendImage();
                    adapter.getData().get(adapter.getData().size() - 1).setText(StringUtils.getString(R.string.okhttp_fail));//加载失败~~
                    flushAssistantResponse();
                });
            }
        });
    }

    /**
     * Stops the current stream. Raising the serial first turns any callback still in flight into a
     * no-op; then the HTTP call is cancelled and whatever text has arrived is kept as a finished
     * answer.
     */
    private void interruptFlowRequest() {
        streamRequestSerial++;
        isOkhttpLoading = false;
        isCanRequest = true;
        FlowHttpClient.getInstance().cancelCurrentRequest();
        finishCurrentAssistantMessage();
        updateSendImage();
        flushAssistantResponse();
    }

    private boolean isCurrentStream(int requestSerial) {
        return requestSerial == streamRequestSerial;
    }

    /**
     * Shows the stop icon while streaming, otherwise one of two send icons depending on whether
     * the input is empty; returns early if ivSend is not bound yet.
     */
    private void updateSendImage() {
        if (ivSend == null) return;
        if (!isCanRequest) {
            ivSend.setImageResource(R.mipmap.ai_send_stop);
            return;
        }
        ivSend.setImageResource(TextUtils.isEmpty(editText.getText().toString()) ? R.mipmap.ai_send1 : R.mipmap.ai_send2);
    }

    /**
     * Ends the last bean only when it is an assistant item (type 1), copying its trimmed shown
     * text into the raw text, so a vote on a stopped answer sends what was displayed.
     */
    private void finishCurrentAssistantMessage() {
        if (adapter == null || adapter.getData().isEmpty()) return;
        AiChatBean chatBean = adapter.getData().get(adapter.getData().size() - 1);
        if (chatBean.getItemType() != 1) return;

        String lastText = MyTextUtils.getValue(chatBean.getText()).trim();
        chatBean.setText(lastText);
        chatBean.setRawText(lastText);
        chatBean.setShowAbout(false);
        chatBean.setShowInput(false);
        chatBean.setEnd(true);
    }

    /**
     * Parses one SSE line. Example: data: {"response_type":"answer","content":"Hi"} gives
     * answerContent "Hi". "event: done", a blank line, or "data:" with nothing after it give null.
     * JSON that is not an object throws inside the try and also gives null.
     */
    private SseContent parseSseContent(String chunk) {
        String eventData = MyTextUtils.getValue(chunk).trim();
        if (TextUtils.isEmpty(eventData) || eventData.startsWith("event:")) return null;
        if (!eventData.startsWith("data:")) return null;

        String jsonData = eventData.substring("data:".length()).trim();
        if (TextUtils.isEmpty(jsonData)) return null;

        try {
            JsonObject jo = JsonParser.parseString(jsonData).getAsJsonObject();
            SseContent sseContent = new SseContent();
            sseContent.sessionId = getSseSessionId(jo);
            if ("answer".equals(getJsonString(jo, "response_type"))) {
                sseContent.answerContent = getJsonString(jo, "content");
            }
            return sseContent;
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Looks for session_id at the top level first, then inside a nested data object, and returns
     * "" when neither holds a non-empty value.
     */
    private String getSseSessionId(JsonObject jo) {
        String sessionId = getJsonString(jo, "session_id");
        if (!TextUtils.isEmpty(sessionId)) return sessionId;
        JsonObject data = getJsonObject(jo, "data");
        return data == null ? "" : getJsonString(data, "session_id");
    }

    private JsonObject getJsonObject(JsonObject jo, String key) {
        if (jo == null || !jo.has(key)) return null;
        JsonElement element = jo.get(key);
        return element != null && element.isJsonObject() ? element.getAsJsonObject() : null;
    }

    /**
     * A missing key and a JSON null both give "". A value that is an object makes getAsString
     * throw, which parseSseContent catches.
     */
    private String getJsonString(JsonObject jo, String key) {
        if (jo == null || !jo.has(key)) return "";
        JsonElement element = jo.get(key);
        return element == null || element.isJsonNull() ? "" : element.getAsString();
    }

    /**
     * Throttles streamed redraws. Example: the last redraw was 30 ms ago, so delayMs is 80 − 30 =
     * 50 and the redraw is posted 50 ms later; characters arriving in those 50 ms only change the
     * bean's text and are picked up by that single redraw. After 100 ms, delayMs is max(0, −20) =
     * 0 and the redraw runs at once.
     */
    private void updateAssistantResponse() {
        if (recyclerView == null) return;
        long delayMs = Math.max(0, STREAM_UPDATE_INTERVAL_MS - (System.currentTimeMillis() - lastAssistantUpdateTime));
        if (delayMs == 0 && !isAssistantUpdatePending) {
            updateAssistantResponseImmediately(false);
            return;
        }

        if (!isAssistantUpdatePending) {
            isAssistantUpdatePending = true;
            recyclerView.postDelayed(assistantUpdateRunnable, delayMs);
        }
    }

    /**
     * Cancels a pending throttled redraw and rebinds the last item immediately; it is used when a
     * stream ends, fails or is stopped, so the final state appears without delay.
     */
    private void flushAssistantResponse() {
        if (recyclerView != null && isAssistantUpdatePending) {
            recyclerView.removeCallbacks(assistantUpdateRunnable);
            isAssistantUpdatePending = false;
        }
        updateAssistantResponseImmediately(true);
    }

    /**
     * Redraws the last item. Normally the text is written straight into its visible TextView;
     * forceNotify, or an item that is off screen, falls back to notifyItemChanged so the whole
     * item is rebound. It then scrolls the item into view unless the user has scrolled by hand.
     */
    private void updateAssistantResponseImmediately(boolean forceNotify) {
        if (adapter == null || adapter.getData().isEmpty()) return;
        lastAssistantUpdateTime = System.currentTimeMillis();
        int position = adapter.getData().size() - 1;
        if (!forceNotify && updateVisibleAssistantText(position)) {
            // 直接更新可见卡片，可避免每个流式片段都触发RecyclerView重新计算布局。
        } else {
            adapter.notifyItemChanged(position, "");
        }
        if (!isUserScrolling) {
            scrollToEnd();
        }
    }

    /**
     * Returns false when the item has no bound holder (scrolled away or not laid out yet) or its
     * layout lacks tv_chat_text, letting the caller fall back to notifyItemChanged.
     */
    private boolean updateVisibleAssistantText(int position) {
        RecyclerView.ViewHolder viewHolder = recyclerView.findViewHolderForAdapterPosition(position);
        if (viewHolder == null) return false;

        TextView tvChatText = viewHolder.itemView.findViewById(R.id.tv_chat_text);
        if (tvChatText == null) return false;

        adapter.setAssistantText(tvChatText, adapter.getData().get(position).getText());
        return true;
    }

    /**
     * Jumps to the last item, then jumps again one frame later after new items have been laid out.
     * isAutoScrolling stays true for 80 ms after the second jump, so onScrolled does not count
     * these jumps as the user's.
     */
    private void smoothScrollToBottom() {
        recyclerView.post(() -> {
            final int lastItemPosition = adapter.getItemCount() - 1;
            if (lastItemPosition < 0) return;
            isAutoScrolling = true;
            recyclerView.scrollToPosition(lastItemPosition);
            recyclerView.post(() -> {
                recyclerView.scrollToPosition(lastItemPosition);
                recyclerView.postDelayed(() -> isAutoScrolling = false, 80);
            });
        });
    }

    /**
     * Coalesces scroll requests: a queued follow is removed before a new one is posted, so it runs
     * once, after layout, with the latest item height.
     */
    private void scrollToEnd() {
        recyclerView.removeCallbacks(scrollToEndRunnable);
        recyclerView.post(scrollToEndRunnable);
    }

    //流式更新后保持最后一条消息底部可见。
    private void followLastItemBottom() {
        // Scrolls only by how far the last item's bottom sits below the visible area. Example:
        // height 1000 and bottom padding 20 give a limit of 980, so an item bottom of 1100 scrolls
        // by 120, while a bottom of 950 needs no scroll. If the last item is not laid out, it
        // falls back to jumping to it.
        if (adapter == null || adapter.getItemCount() == 0) return;
        int lastItemPosition = adapter.getItemCount() - 1;
        View lastItemView = linearLayoutManager.findViewByPosition(lastItemPosition);
        if (lastItemView == null) {
            smoothScrollToBottom();
            return;
        }

        int bottomLimit = recyclerView.getHeight() - recyclerView.getPaddingBottom();
        int distance = lastItemView.getBottom() - bottomLimit;
        if (distance <= 0) return;

        isAutoScrolling = true;
        recyclerView.scrollBy(0, distance);
        recyclerView.postDelayed(() -> isAutoScrolling = false, 80);
    }

    // 标记是否自动滚动
    private boolean isAutoScrolling;

    /**
     * Drops pending redraw and scroll callbacks and cancels the HTTP stream, so none of them run
     * after the sheet closes.
     */
    @Override
    protected void onDismiss() {
        super.onDismiss();
        if (recyclerView != null) {
            recyclerView.removeCallbacks(assistantUpdateRunnable);
            recyclerView.removeCallbacks(scrollToEndRunnable);
        }
        FlowHttpClient.getInstance().cancelCurrentRequest();
    }

    /**
     * Sets llEnd's bottom margin to the keyboard height so the input row sits above the keyboard;
     * a height of 0 removes the margin.
     */
    @Override
    protected void onKeyboardHeightChange(int height) {
        super.onKeyboardHeightChange(height);
        if (llEnd != null) {
            LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) llEnd.getLayoutParams();
            layoutParams.setMargins(0, 0, 0, height);
            llEnd.setLayoutParams(layoutParams);
        }
    }

    /**
     * Only affects requests started afterwards; a running stream keeps the map built when it
     * started.
     */
    public void setSession_id(String session_id) {
        this.session_id = session_id;
    }

    /**
     * Holds the two values parseSseContent extracts from a chunk; answerContent stays null unless
     * response_type is "answer".
     */
    private static class SseContent {
        private String sessionId;
        private String answerContent;
    }

    /**
     * The popup base class inflates this layout, and it must contain every id looked up in
     * onCreate.
     */
    @Override
    protected int getImplLayoutId() {
        return R.layout.layout_dialog_ai_fault_diagnosis;
    }

}
