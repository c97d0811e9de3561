/*
 * Centered confirm popup that shows a message and can let the user pick an acceptance reviewer
 * before confirming. The picker shows only when the saved rights list contains "partReceive".
 * Picking posts to the GetReviewerByReviewFlow service, turns the returned EQPS01 records into
 * ComChooseInfo items, and opens CommonChooseActivity for a result. The chosen item fills the
 * content text and reviewId. OK passes the popup, the clicked view and reviewId to the caller's
 * listener, which decides whether to dismiss.
 */
package cydaria.gtkj.com.dialog;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.blankj.utilcode.util.StringUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.lxj.xpopup.core.BasePopupView;
import com.lxj.xpopup.core.CenterPopupView;

import cydaria.gtkj.com.R;
import cydaria.gtkj.com.application.MyApplication;
import cydaria.gtkj.com.bean.ComChooseInfo;
import cydaria.gtkj.com.bean.EQPS01;
import cydaria.gtkj.com.bean.Result;
import cydaria.gtkj.com.eqorm2017.CommonChooseActivity;
import cydaria.gtkj.com.shareprefenceshelper.MySharedImport;
import cydaria.gtkj.com.utils.ActionResult;
import cydaria.gtkj.com.webservice.OkhttpManager;

import java.io.IOException;
import java.io.Serializable;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Request;

/**
 * 选择点验收人弹框
 */
public class AddAccessDialog extends CenterPopupView {
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_message)
    TextView tvMessage;
    @BindView(R.id.ll_choose)
    LinearLayout linearLayout;
    @BindView(R.id.content)
    TextView tvContent;
    @BindView(R.id.iv_clear)
    ImageView ivClear;
    @BindView(R.id.tv_tips)
    TextView tvTips;
    @BindView(R.id.btn_cancel)
    Button btnCancel;
    @BindView(R.id.btn_ok)
    Button btnOk;
    private Context mContext;
    private String message;
    private AddAccessDialog.OnClickListener listener;
    /**
     * 0 means no reviewer: it is the starting value, the value after clearing, and what OK passes
     * when nothing was chosen.
     */
    private int reviewId;//验收人ID

    public AddAccessDialog(Context context, String message, AddAccessDialog.OnClickListener listener) {
        super(context);
        mContext = context;
        this.message = message;
        this.listener = listener;
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.layout_dialog_add_access;
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        ButterKnife.bind(this);
        tvMessage.setText(message);
        // Without the right, the picker and tips stay hidden, so reviewId can only be 0 on OK.
        if (MySharedImport.getRightsList().contains("partReceive")) {
            linearLayout.setVisibility(VISIBLE);
            tvTips.setVisibility(VISIBLE);
        }else {
            linearLayout.setVisibility(GONE);
            tvTips.setVisibility(GONE);
        }
    }

    @OnClick({R.id.ll_choose, R.id.iv_clear, R.id.btn_cancel, R.id.btn_ok})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ll_choose:
                getReviewPersonOkHttp();
                break;
            case R.id.iv_clear:
                // Clearing resets the text and the id together so OK never sends an id whose name
                // is no longer shown.
                tvContent.setText("");
                reviewId = 0;
                ivClear.setVisibility(GONE);
                break;
            case R.id.btn_ok:
                if (listener != null) {
                    // The popup is not dismissed here; the listener receives it so it can close it
                    // after its own work, for example after a request succeeds.
                    listener.onClick(this, view, reviewId);
                }
                break;
            case R.id.btn_cancel:
                dismiss();
                break;
        }
    }

    public interface OnClickListener {
        void onClick(BasePopupView dialog, View root, int reviewId);
    }

    private void getReviewPersonOkHttp() {
        // The context must be an Activity here and an AppCompatActivity for the result launch
        // below, or the casts throw.
        BasePopupView mProgressDialog = DialogShowUtil.showLoadingDialog((Activity) mContext,
                mContext.getString(R.string.com_msg_loading));
        OkhttpManager.postAsyn(MyApplication.URL + "GetReviewerByReviewFlow", new OkhttpManager.StringCallback() {
            @Override
            public void onFailure(Request request, IOException e) {
                // The loading popup is closed on failure as well, so it never stays on screen
                // after a network error.
                if (mProgressDialog != null)
                    mProgressDialog.dismiss();
                ToastUtils.showShort(R.string.okhttp_fail);
            }

            @Override
            public void onResponse(String response) {
                try {
                    // Closing the loading popup before parsing means it also closes when parsing
                    // throws.
                    if (mProgressDialog != null)
                        mProgressDialog.dismiss();
                    Type type = new TypeToken<Result<List<EQPS01>>>() {
                    }.getType();
                    // An empty body makes Gson return null, so isStatus throws and the catch below
                    // shows the data-exception toast.
                    Result<List<EQPS01>> requestData = new Gson().fromJson(response, type);

                    if (requestData.isStatus()) {
                        // A null payload is treated as an empty list, so the chooser opens with no
                        // items rather than failing.
                        List<EQPS01> list = requestData.getResData() == null ? new ArrayList<>() :
                                requestData.getResData();
                        List<ComChooseInfo> infoList = new ArrayList<>();
                        for (EQPS01 info : list) {
                            // Each record becomes one choice built from its EQPS0101 and EQPS0112
                            // values; list order is kept.
                            infoList.add(new ComChooseInfo(info.getEQPS0101(), info.getEQPS0112()));
                        }
                        Intent intent = new Intent(mContext, CommonChooseActivity.class);
                        intent.putExtra("Title", StringUtils.getString(R.string.str_4));
                        intent.putExtra("DataList", (Serializable) infoList);
                        // ActionResult sends the result for request code 1001 to this callback
                        // instead of to the activity's own handler.
                        ActionResult.getInstance().startForResult((AppCompatActivity) mContext, intent, 1001, new ActionResult.Callback() {
                            @Override
                            public void onActivityResult(int requestCode, int resultCode, Intent data) {
                                // Leaving the chooser without a pick returns null data, which
                                // keeps the previous choice unchanged.
                                if (data == null)
                                    return;
                                ComChooseInfo info = (ComChooseInfo) data.getSerializableExtra("ChooseData");
                                tvContent.setText(info.getName());
                                reviewId = info.getID();
                                // A chosen item whose ID is 0 hides the clear icon, the same as
                                // the cleared state.
                                ivClear.setVisibility(reviewId == 0 ? GONE : VISIBLE);
                            }
                        });
                    } else {
                        // status false shows the server's own error message and opens nothing.
                        ToastUtils.showShort(requestData.getErrorMsg());
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    ToastUtils.showShort(R.string.data_exception);
                }
            }
        }, new OkhttpManager.Param("flow", "18"));
    }
}
