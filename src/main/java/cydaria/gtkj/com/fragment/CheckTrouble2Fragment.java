/*
 * Runs the second step of a repair check form: the user rates the repair, states whether it is
 * fixed or needs re-repair, and writes or picks an evaluation, then the whole form is posted to
 * the server. The CheckTroubleInfo passed in is shared state: init shows its number, setInfo
 * writes the user's answers into it, and postDataOkHttp serializes it. Submission starts only from
 * a "CheckSubmit" EventBus message, so the fragment is registered in onCreateView and unregistered
 * in onDestroyView. Ratings below 5 lock the evaluation box so text can only come from a
 * server-loaded list shown in a dialog.
 */
package cydaria.gtkj.com.fragment;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import android.text.TextUtils;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RatingBar;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.blankj.utilcode.util.ToastUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import cydaria.gtkj.com.R;
import cydaria.gtkj.com.adapter.DialogCommonAdapter;
import cydaria.gtkj.com.application.BaseFragment;
import cydaria.gtkj.com.application.MyApplication;
import cydaria.gtkj.com.bean.CheckTroubleInfo;
import cydaria.gtkj.com.bean.Result;
import cydaria.gtkj.com.bean.TextInfo;
import cydaria.gtkj.com.event.MessageEvent;
import cydaria.gtkj.com.shareprefenceshelper.MySPUtils;
import cydaria.gtkj.com.utils.SoftInputUtils;
import cydaria.gtkj.com.utils.WindowsUtils;
import cydaria.gtkj.com.view.CommonDialog;
import cydaria.gtkj.com.view.MyLinearLayoutManager;
import cydaria.gtkj.com.webservice.OkhttpManager;

import java.io.IOException;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Request;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONObject;

public class CheckTrouble2Fragment extends BaseFragment {
    RatingBar ratingbar;
    TextView ivNumber;
    RadioButton bgIsRepair;
    RadioButton bgIsAgain;
    EditText edRepairAssess;
    RadioButton bgNoAgain;
    TextView scoreNumber;
    TextView tvRepairAssess;
    private List<String> repairList = new ArrayList<>();
    /**
     * True while the rating is below 5; the evaluation box is then locked and its text must come
     * from the list dialog.
     */
    private boolean isMust = false;
    /**
     * Guards the one-time clearing of the evaluation text when the form enters the locked state,
     * so a value already picked from the list survives further low ratings; it is reset when the
     * rating reaches 5.
     */
    private boolean isReadyMust = false;
    private CheckTroubleInfo info;
    private DialogCommonAdapter adapter;
    private RecyclerView recyclerView;

    /**
     * Leaves info null, and init reads it, so info has to be set before init runs, for example by
     * onRestoreState.
     */
    public CheckTrouble2Fragment() {
    }

    public CheckTrouble2Fragment(CheckTroubleInfo info) {
        this.info = info;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_check_trouble2, container, false);
        ButterKnife.bind(this, view);
        EventBus.getDefault().register(this);
        return view;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        init();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        EventBus.getDefault().unregister(this);
    }

    private void init() {
        ivNumber.setText(info.getEQRP0116());
        // When this preference flag is true the form starts at rating 0 with the box locked, which
        // makes the submit check demand a rating first.
        if (MySPUtils.getBoolean("USER_IS_DLX")) {
            ratingbar.setRating(0);
            scoreNumber.setText("0");
            isMust = true;
            setEditFocus(false);
            if (!isReadyMust) {
                edRepairAssess.setText("");
                edRepairAssess.setHint("请选择维修评价");
                isReadyMust = true;
            }
        }
        ratingbar.setOnRatingBarChangeListener(new RatingBar.OnRatingBarChangeListener() {
            @Override
            public void onRatingChanged(RatingBar ratingBar, float score_text, boolean b) {
                // The rating is truncated to a whole star and never left at 0, so 0.5 becomes 1
                // and 3.5 becomes 3 ("3.0" is shown).
                int score = (int) score_text;
                if (score == 0) {
                    score = 1;
                }
                ratingBar.setRating(score);
                scoreNumber.setText(score + ".0");
                // For 3 stars isMust is true and the box is locked with its text cleared once; for
                // 5 stars the box becomes editable, gets focus and the hint asks for typed text.
                isMust = score < 5;
                setEditFocus(!isMust);
                if (isMust) {
                    if (!isReadyMust) {
                        edRepairAssess.setText("");
                        edRepairAssess.setHint("请选择维修评价");
                        isReadyMust = true;
                    }
                } else {
                    edRepairAssess.setHint("请填写维修评价");
                    isReadyMust = false;
                }
            }
        });
        bgIsRepair.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Marking the repair as fixed forces the "no re-repair" option, so both fixed and
                // re-repair never stay selected together.
                if (bgIsRepair.isChecked()) {
                    bgNoAgain.setChecked(true);
                }
            }
        });
        bgIsAgain.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Re-repair is refused while the repair is marked fixed: the choice is switched
                // back to "no re-repair" and a toast explains why.
                if (bgIsRepair.isChecked()) {
                    bgNoAgain.setChecked(true);
                    bgIsAgain.setChecked(false);
                    ToastUtils.showShort("已修复无需重新维修");
                } else {
                    bgIsAgain.setChecked(true);
                }
            }
        });
    }

    /**
     * Locking also hides the soft keyboard and clears focus; unlocking requests focus so the user
     * can type straight away.
     */
    private void setEditFocus(boolean isFocus) {
        if (isFocus) {
            edRepairAssess.setFocusable(true);
            edRepairAssess.setFocusableInTouchMode(true);
            edRepairAssess.requestFocus();
        } else {
            SoftInputUtils.closeSoftInput(getMyActivity());
            edRepairAssess.setFocusable(false);
            edRepairAssess.setFocusableInTouchMode(false);
            edRepairAssess.clearFocus();
        }
    }

    /**
     * Copies the fixed flag, the whole-star rating and the evaluation text into info; it has to
     * run before postDataOkHttp, which serializes info as it stands.
     */
    private void setInfo() {
        info.setEQRP0139(bgIsRepair.isChecked());
        info.setEQRP0140((int) ratingbar.getRating());
        info.setEQRP0141(edRepairAssess.getText().toString());
    }

    private void postDataOkHttp() {
        isShowLoading(true);
        Gson gson = new Gson();
        String EQPRO1 = gson.toJson(info);
        OkhttpManager.Param param1 = new OkhttpManager.Param("EQRP01", EQPRO1);
        // ReRepair is "true" only when the repair is not marked fixed and re-repair is selected;
        // every other combination sends "false".
        String reRepair = !bgIsRepair.isChecked() && bgIsAgain.isChecked() ? "true" : "false";
        OkhttpManager.Param param2 = new OkhttpManager.Param("ReRepair", reRepair);
        OkhttpManager.postAsyn(getMyActivity(), MyApplication.URL + "CheckRepair", new OkhttpManager.StringCallback() {

            @Override
            public void onFailure(Request request, IOException e) {
                isShowLoading(false);
                ToastUtils.showShort("提交验证信息失败，请重试！");
            }

            @Override
            public void onResponse(String response) {
                isShowLoading(false);
                try {
                    JSONObject object = new JSONObject(response);
                    boolean status = object.getBoolean("Status");
                    // On a true Status the server's Msg is shown and the activity finishes with
                    // result code 66; otherwise ErrorMsg is shown and the form stays open. Parse
                    // errors are only printed.
                    if (status) {
                        ToastUtils.showShort(object.getString("Msg"));
                        getMyActivity().setResult(66, new Intent());
                        getMyActivity().finish();
                    } else {
                        ToastUtils.showShort(object.getString("ErrorMsg"));
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }, param1, param2);
    }

    private void getRepairTypeOkHttp() {
        // The list is cached after the first successful load, so later taps open the dialog
        // without a request. A failed or rejected load leaves it empty, so the next tap tries
        // again.
        if (repairList.size() > 0) {
            setDialog();
            return;
        }
        final ProgressDialog mProgressDialog = new ProgressDialog(getMyActivity());
        mProgressDialog.setMessage("获取数据中...");
        mProgressDialog.show();
        OkhttpManager.Param param = new OkhttpManager.Param("RequestType", "RepairView");
        OkhttpManager.postAsyn(getMyActivity(), MyApplication.URL + "GetDeviceType", new OkhttpManager.StringCallback() {
            @Override
            public void onFailure(Request request, IOException e) {
                mProgressDialog.dismiss();
                ToastUtils.showShort("获取数据失败，请重试");
            }

            @Override
            public void onResponse(String response) {
                try {
                    mProgressDialog.dismiss();
                    Type type = new TypeToken<Result<List<TextInfo>>>() {
                    }.getType();
                    Gson gson = new Gson();
                    Result<List<TextInfo>> result = gson.fromJson(response, type);
                    if (result.isStatus()) {
                        List<TextInfo> list = result.getResData();
                        // Only each entry's text is kept, appended in server order; the dialog
                        // positions index into this list.
                        for (TextInfo info : list) {
                            repairList.add(info.getText());
                        }
                        setDialog();
                    } else {
                        ToastUtils.showShort(result.getErrorMsg());
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }, param);
    }

    /**
     * Runs on the main thread, as it reads and changes views.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(MessageEvent event) {
        switch (event.getKey()) {
            case "CheckSubmit":
                // Checks run in order: a rating of 0 is rejected first, then a rating below 5 with
                // an empty evaluation; only a rating of 5, or a lower rating with text, reaches
                // setInfo and the post.
                if (ratingbar.getRating() == 0) {
                    ToastUtils.showShort("请选择维修评分");
                } else if (ratingbar.getRating() < 5 && TextUtils.isEmpty(edRepairAssess.getText().toString())) {
                    ToastUtils.showShort("请填写维修评价");
                } else {
                    setInfo();
                    postDataOkHttp();
                }
                break;
        }
    }

    /**
     * Invoked by the binding class when the evaluation label is clicked; it loads the list if
     * needed and then shows the picker.
     */
    public void onViewClicked() {
        getRepairTypeOkHttp();
    }

    private void setDialog() {
        CommonDialog dialog = new CommonDialog(getMyActivity(), R.layout.layout_dialog_recycleview, R.style.TransparentDialog);
        dialog.setDialogContentListener(new CommonDialog.DialogContentListener() {
            @Override
            public void contentExecute(View view, final Dialog dialog, Object... args) {
                recyclerView = (RecyclerView) view.findViewById(R.id.recyclerView);
                recyclerView.setLayoutManager(new MyLinearLayoutManager(getMyActivity()));
                adapter = new DialogCommonAdapter(repairList);
                recyclerView.setAdapter(adapter);
                adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                    @Override
                    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                        // Picking an entry writes its text into the locked box, which is how a low
                        // rating gets its required evaluation, and closes the dialog.
                        edRepairAssess.setText(repairList.get(position));
                        dialog.cancel();
                    }
                });
            }
        });
        dialog.show();
        // The dialog height is set from the number of list entries after the dialog is shown.
        WindowsUtils.setDialogHeight(getActivity(), adapter.getData().size(), dialog);
    }

    private void setDialogHeight(List<String> mList, Dialog mDialog) {
        Display d = getMyActivity().getWindowManager().getDefaultDisplay();
        WindowManager.LayoutParams p = mDialog.getWindow().getAttributes();
        // More than 9 entries cap the dialog at half the display height (a 1920-pixel display
        // gives 960); 9 or fewer let it wrap its content.
        if (mList.size() > 9) {
            p.height = (int) (d.getHeight() * 0.5);
        }
        if (mList.size() <= 9) {
            p.height = WindowManager.LayoutParams.WRAP_CONTENT;
        }
        mDialog.getWindow().setAttributes(p);
    }

    @Override
    protected void onSaveState(@Nullable Bundle outState) {
        super.onSaveState(outState);
        // info is saved as a Serializable under "FormInfo" so the form's state can be put back by
        // onRestoreState after the fragment is recreated.
        outState.putSerializable("FormInfo", info);
    }

    @Override
    protected void onRestoreState(@Nullable Bundle savedInstanceState) {
        super.onRestoreState(savedInstanceState);
        info = (CheckTroubleInfo) savedInstanceState.getSerializable("FormInfo");
    }
}
