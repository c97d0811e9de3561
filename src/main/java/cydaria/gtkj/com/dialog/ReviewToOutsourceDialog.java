/*
 * Shows a centered confirmation popup whose text and reviewer picker depend on whether the stored
 * rights list contains "ReviewOutRepair". onCreate parses the rights and sets haveOutReview.
 * onClick then uses haveOutReview to require a chosen person before it forwards the OK click.
 * Tapping the reviewer row runs getOutReviewPersonOkHttp, which fetches the candidates and opens
 * CommonChooseActivity for a pick. The pick is stored in peopleInfo and shown in tvPeople. Both OK
 * and cancel go only to the caller's XPopupOnClickListener, which reads the pick through
 * getPeopleInfo.
 */
package cydaria.gtkj.com.dialog;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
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
import cydaria.gtkj.com.bean.Result;
import cydaria.gtkj.com.bean.ReviewPersonInfo;
import cydaria.gtkj.com.callback.XPopupOnClickListener;
import cydaria.gtkj.com.eqorm2017.CommonChooseActivity;
import cydaria.gtkj.com.shareprefenceshelper.MySharedImport;
import cydaria.gtkj.com.utils.ActionResult;
import cydaria.gtkj.com.utils.ClickUtil;
import cydaria.gtkj.com.webservice.OkhttpManager;

import java.io.IOException;
import java.io.Serializable;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import okhttp3.Request;

public class ReviewToOutsourceDialog extends CenterPopupView {

    @BindView(R.id.tv_content)
    TextView tvContent;
    @BindView(R.id.tv_people)
    TextView tvPeople;
    @BindView(R.id.ll_review)
    LinearLayout llReview;
    @BindView(R.id.btn_cancel)
    Button btnCancel;
    @BindView(R.id.btn_ok)
    Button btnOk;
    private Context mContext;

    /**
     * Set once in onCreate. When true, the reviewer row is visible and OK is blocked until
     * tvPeople has text.
     */
    private boolean haveOutReview;

    private XPopupOnClickListener onClickListener;
    /**
     * Starts as an empty ComChooseInfo, so getPeopleInfo returns a non-null value before any pick.
     * It is replaced by the object that CommonChooseActivity returns.
     */
    private ComChooseInfo peopleInfo = new ComChooseInfo();

    /**
     * The context must be an AppCompatActivity, because getOutReviewPersonOkHttp casts it to
     * Activity for the loading popup and to AppCompatActivity to start the chooser.
     */
    public ReviewToOutsourceDialog(Context context, XPopupOnClickListener onClickListener) {
        super(context);
        this.mContext = context;
        this.onClickListener = onClickListener;
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        ButterKnife.bind(this);

        // Rights are stored as a JSON string array. An empty or missing value leaves the list
        // empty, so haveOutReview becomes false and the picker row is hidden.
        String rights = MySharedImport.getRights();
        List<String> result = new ArrayList<>();
        if (!TextUtils.isEmpty(rights)) {
            String[] arr = new Gson().fromJson(rights, String[].class);
            result = Arrays.asList(arr);
        }
        haveOutReview = result.contains("ReviewOutRepair");
        if (haveOutReview) {
            tvContent.setText(StringUtils.getString(R.string.str_127));
            llReview.setVisibility(View.VISIBLE);
        } else {
            tvContent.setText(StringUtils.getString(R.string.str_720));
            llReview.setVisibility(View.GONE);
        }


    }

    @OnClick({R.id.btn_cancel, R.id.btn_ok, R.id.ll_review})
    public void onClick(View view) {
        //避免多次点击
        if (ClickUtil.isFastClick()) {
            return;
        }
        switch (view.getId()) {
            case R.id.ll_review:
                getOutReviewPersonOkHttp();
                break;
            case R.id.btn_ok:

                // A chosen person is required only when the picker row is shown. The check reads
                // tvPeople's text, which only the chooser callback sets.
                if (haveOutReview) {
                    if (TextUtils.isEmpty(tvPeople.getText().toString())) {
                        ToastUtils.showShort(StringUtils.getString(R.string.str_721));
                        return;
                    }
                }
                // The dialog does not dismiss itself on either button. The listener receives the
                // popup and the clicked view and decides what happens next.
                if (null != onClickListener) {
                    onClickListener.onClick(this, view);
                }
                break;
            case R.id.btn_cancel:
                if (null != onClickListener) {
                    onClickListener.onClick(this, view);
                }
                break;
        }
    }

    private void getOutReviewPersonOkHttp() {
        // The loading popup cannot be cancelled. Both callbacks dismiss it before doing anything
        // else.
        BasePopupView mProgressDialog = DialogShowUtil.showLoadingDialog((Activity) mContext, StringUtils.getString(R.string.str_702), false);

        // Posts ReviewType 14 to the getReviewPerson endpoint. The callbacks below run when the
        // request completes.
        OkhttpManager.postAsyn(MyApplication.URL + "getReviewPerson", new OkhttpManager.StringCallback() {
            @Override
            public void onFailure(Request request, IOException e) {
                mProgressDialog.smartDismiss();
                ToastUtils.showShort(R.string.okhttp_fail);
            }

            @Override
            public void onResponse(String response) {
                try {
                    mProgressDialog.smartDismiss();
                    Type type = new TypeToken<Result<List<ReviewPersonInfo>>>() {
                    }.getType();
                    Result<List<ReviewPersonInfo>> result = new Gson().fromJson(response, type);
                    if (result.isStatus()) {
                        List<ReviewPersonInfo> infoList;
                        // A successful status with null data is treated as an empty list, so the
                        // chooser still opens, with no entries.
                        if (result.getResData() == null) {
                            infoList = new ArrayList<>();
                        } else {
                            infoList = result.getResData();
                        }
                        List<ComChooseInfo> list = new ArrayList<>();
                        // Each candidate becomes a ComChooseInfo built from its id and text, which
                        // is the shape passed in the DataList extra.
                        for (ReviewPersonInfo item : infoList) {
                            list.add(new ComChooseInfo(item.getId(), item.getText()));
                        }

                        Intent intent = new Intent(mContext, CommonChooseActivity.class);
                        intent.putExtra("Title", StringUtils.getString(R.string.str_722));
                        intent.putExtra("DataList", (Serializable) list);
                        // The result callback ignores the request and result codes. Any non-null
                        // result intent replaces peopleInfo with its ChooseData extra and shows
                        // its name.
                        ActionResult.getInstance().startForResult((AppCompatActivity) mContext, intent, (requestCode, resultCode, data) -> {
                            if (data != null) {
                                peopleInfo = (ComChooseInfo) data.getSerializableExtra("ChooseData");
                                tvPeople.setText(peopleInfo.getName());
                            }
                        });

                    } else {
                        ToastUtils.showShort(result.getErrorMsg());
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    ToastUtils.showShort(R.string.data_exception);
                }


            }
        }, new OkhttpManager.Param("ReviewType", "14"));

    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.layout_dialog_to_outsource;
    }

    /**
     * Holds the chosen person once the chooser has returned; until then it is the empty initial
     * ComChooseInfo.
     */
    public ComChooseInfo getPeopleInfo() {
        return peopleInfo;
    }
}
