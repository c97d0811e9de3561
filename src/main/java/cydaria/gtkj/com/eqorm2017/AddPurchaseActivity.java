/*
 * Collects an application made of a six-row form and a list of EQSP01 parts, then posts it to the
 * AddApply endpoint. Tapping a row opens a picker: DepartChooseActivity, CommonChooseActivity for
 * people and reviewers, or a date dialog. Each picker's result comes back through onActivityResult
 * and is written into the row found by its label. The parts list goes to and from the goods
 * screens through a temp file keyed by form type 4, so partData is written before each goods
 * screen starts and is replaced when it returns. Rows are always located by label, so the labels
 * must stay unique and match the resource strings.
 */
package cydaria.gtkj.com.eqorm2017;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.blankj.utilcode.util.StringUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.reflect.TypeToken;

import cydaria.gtkj.com.R;
import cydaria.gtkj.com.adapter.AddPurchaseAdapter;
import cydaria.gtkj.com.application.BaseActivity;
import cydaria.gtkj.com.application.MyApplication;
import cydaria.gtkj.com.bean.ChoosePeopleInfo;
import cydaria.gtkj.com.bean.ComChooseInfo;
import cydaria.gtkj.com.bean.EQPS05;
import cydaria.gtkj.com.bean.EQSP01;
import cydaria.gtkj.com.bean.EQSP18;
import cydaria.gtkj.com.bean.Form1Multiple;
import cydaria.gtkj.com.bean.Result;
import cydaria.gtkj.com.bean.ReviewPersonInfo;
import cydaria.gtkj.com.dialog.DateChooseDialog;
import cydaria.gtkj.com.dialog.DialogShowUtil;
import cydaria.gtkj.com.shareprefenceshelper.MySharedImport;
import cydaria.gtkj.com.shareprefenceshelper.MyTempFileUtils;
import cydaria.gtkj.com.utils.ChangeUtils;
import cydaria.gtkj.com.utils.ClickUtil;
import cydaria.gtkj.com.utils.MathUtils;
import cydaria.gtkj.com.utils.MyTextUtils;
import cydaria.gtkj.com.view.MyLinearLayoutManager;
import cydaria.gtkj.com.webservice.OkhttpManager;

import java.io.IOException;
import java.io.Serializable;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Request;

import org.json.JSONObject;

/**
 * Form state lives in the adapter rows (label, content, id) and in partData; info is filled only
 * when the form is submitted.
 */
public class AddPurchaseActivity extends BaseActivity {
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.ll_add_code)
    LinearLayout llAddCode;
    @BindView(R.id.ll_total)
    LinearLayout llTotal;
    @BindView(R.id.tv_kinds)
    TextView tvKinds;
    @BindView(R.id.tv_number)
    TextView tvNumber;

    private AddPurchaseAdapter adapter;

    /**
     * Request codes for the people and reviewer pickers; code 1 is shared by the department picker
     * and both goods screens, which are told apart by their result codes.
     */
    private final int REQUEST_PEOPLE = 2;
    private final int REQUEST_REVIEW = 3;

    private EQSP18 info = new EQSP18();
    /**
     * Parts chosen so far; replaced whole by what the goods screens write back to the temp file,
     * and it drives the bottom summary and the submit check.
     */
    private List<EQSP01> partData = new ArrayList<>();
    /**
     * Applicant choices fetched from GetPersonWorkNum and then reused on later taps, so the list
     * is not refreshed while the screen lives.
     */
    private List<ComChooseInfo> peopleData = new ArrayList<>();
    /**
     * Reviewer choices, rebuilt on each reviewer tap because they depend on the chosen department;
     * whenever rebuilt, index 0 is a placeholder with ID 0.
     */
    private List<ComChooseInfo> reviewData = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_out_in_stock_new);
        ButterKnife.bind(this);
        // init must run before listener, because listener registers on the adapter that init
        // creates.
        init();
        listener();
    }

    private void init() {
        setBaseTitle(getString(R.string.str_921));

        // Row order matters: listener reads index 0 as the department row when asking for
        // reviewers, and back skips index 1 because the applicant row starts prefilled with the
        // current user's name and ID.
        List<Form1Multiple> data = new ArrayList<>();
        data.add(new Form1Multiple(5, StringUtils.getString(R.string.f_sqbm), "", true, true));
        Form1Multiple multiple = new Form1Multiple(5, StringUtils.getString(R.string.f_sqr), MySharedImport.getName(), true, true);
        multiple.setId(MySharedImport.getID());
        data.add(multiple);
        data.add(new Form1Multiple(5, StringUtils.getString(R.string.f_sqdhsj), ""));
        data.add(new Form1Multiple(12, StringUtils.getString(R.string.f_sqyy), "", true, true));
        data.add(new Form1Multiple(12, StringUtils.getString(R.string.f_bz), ""));
        data.add(new Form1Multiple(5, StringUtils.getString(R.string.f_shr), "", true, true));

        recyclerView.setLayoutManager(new MyLinearLayoutManager(this));
        adapter = new AddPurchaseAdapter(data);
        recyclerView.setAdapter(adapter);
    }

    private void listener() {
        // Dispatches by the tapped row's label rather than its position; taps on the f_sqyy and
        // f_bz rows take no action here.
        adapter.setOnItemClickListener((adapter, view, position) -> {
            if (ClickUtil.isFastClick()) return;
            String name = this.adapter.getData().get(position).getName();
            if (name.equals(StringUtils.getString(R.string.f_sqbm))) {
                Intent intent = new Intent(AddPurchaseActivity.this, DepartChooseActivity.class);
                intent.putExtra("TITLE", getString(R.string.com_title_bmxz));
                startActivityForResult(intent, 1);
            } else if (name.equals(StringUtils.getString(R.string.f_sqdhsj))) {
                showDateChooseDialog(position);
            } else if (name.equals(StringUtils.getString(R.string.f_sqr))) {
                getPersonOkHttp();
            } else if (name.equals(StringUtils.getString(R.string.f_shr))) {
                // Sends the ID held by row 0, the department row, as a string, so the reviewers
                // offered depend on the department picked earlier.
                getReviewPersonOkHttp(this.adapter.getData().get(0).getId() + "");
            }
        });
    }

    @OnClick({R.id.ll_code, R.id.ll_add, R.id.iv_add, R.id.tv_total, R.id.ll_detail, R.id.btn_submit})
    @Override
    public void onClick(View view) {
        // Returns early when ClickUtil.isFastClick reports a rapid repeat tap.
        if (ClickUtil.isFastClick()) return;
        switch (view.getId()) {
            case R.id.back:
                back();
                break;
            case R.id.ll_code:
                // ll_code opens the goods screen with DoingCode true, the two add views with
                // DoingCode false; both pass an empty code string.
                jumpToChooseGoods(true, "");
                break;
            case R.id.ll_add:
            case R.id.iv_add:
                jumpToChooseGoods(false, "");
                break;
            case R.id.tv_total:
            case R.id.ll_detail:
                // The current parts are written to the temp file first, and the detail screen is
                // started only from the write callback, so it reads the up-to-date list.
                MyTempFileUtils.writeTempFile(MyTempFileUtils.getTempNameByFormType(4), partData, tempFile -> {
                    Intent intent = new Intent(AddPurchaseActivity.this, SelectedGoodsOutInActivity.class);
                    intent.putExtra("FormType", 4);
                    startActivityForResult(intent, 1);
                });
                break;
            case R.id.btn_submit:
                submitDoing();
                break;
            default:
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        // Each result path sits behind this check, so even a goods-screen return, which does not
        // use the extras, is ignored when no Intent comes back.
        if (intent == null) return;
        switch (requestCode) {
            case 1:
                if (resultCode == ChooseGoodsOutInActivity.ResultCode || resultCode == SelectedGoodsOutInActivity.ResultCode) {
                    // The goods screens hand data back through the temp file, not the Intent;
                    // partData is replaced by what is read and the summary bar is recomputed.
                    MyTempFileUtils.readTempFile(MyTempFileUtils.getTempNameByFormType(4), EQSP01.class, partData -> {
                        this.partData = partData;
                        refreshBottom();
                    });
                } else if (resultCode == DepartChooseActivity.ResultCode) {
                    int positionDepart = getPositionByName(StringUtils.getString(R.string.f_sqbm));
                    EQPS05 departInfo = (EQPS05) intent.getSerializableExtra("Depart_Info");
                    // A null department clears the row: empty name, ID 0 and empty content2.
                    adapter.getData().get(positionDepart).setContent(departInfo == null ? "" : MyTextUtils.getValue(departInfo.getEQPS0502()));
                    adapter.getData().get(positionDepart).setId(departInfo == null ? 0 : departInfo.getEQPS0501());
                    adapter.getData().get(positionDepart).setContent2(departInfo == null ? "" : departInfo.getEQPS0506());
                    adapter.notifyItemChanged(positionDepart, "");
                }
                break;
            case REQUEST_PEOPLE:
                // This local info is the chosen person and hides the EQSP18 field of the same name
                // inside this case.
                ComChooseInfo info = (ComChooseInfo) intent.getSerializableExtra("ChooseData");
                int positionPeople = getPositionByName(StringUtils.getString(R.string.f_sqr));
                adapter.getData().get(positionPeople).setId(info.getID());
                adapter.getData().get(positionPeople).setContent(info.getName());
                adapter.notifyItemChanged(positionPeople, "");
                break;
            case REQUEST_REVIEW:
                ComChooseInfo data = (ComChooseInfo) intent.getSerializableExtra("ChooseData");
                int position = getPositionByName(StringUtils.getString(R.string.f_shr));
                adapter.getData().get(position).setId(data.getID());
                // Picking the ID 0 placeholder stores ID 0 and blanks the text, so the reviewer
                // check in submitDoing then fails.
                adapter.getData().get(position).setContent(data.getID() == 0 ? "" : data.getName());
                adapter.notifyItemChanged(position, "");
                break;
        }
    }

    private void submitDoing() {
        //1>提交前必填项验证
        if (TextUtils.isEmpty(getValueByName(StringUtils.getString(R.string.f_sqbm)))) {
            ToastUtils.showShort(R.string.str_1121);
            return;
        }

        if (TextUtils.isEmpty(getValueByName(StringUtils.getString(R.string.f_sqr)))) {
            ToastUtils.showShort(R.string.str_1122);
            return;
        }

        if (TextUtils.isEmpty(getValueByName(StringUtils.getString(R.string.f_sqyy)))) {
            ToastUtils.showShort(R.string.str_1123);
            return;
        }

        if (TextUtils.isEmpty(getValueByName(StringUtils.getString(R.string.f_shr)))) {
            ToastUtils.showShort(R.string.add_trouble_tips_4);
            return;
        }

        // At least one part is needed before anything is sent.
        if (partData.size() == 0) {
            ToastUtils.showShort(getString(R.string.str_1124));
            return;
        }

        //2>提交
        info.setEQSP1809(adapter.getData().get(getPositionByName(StringUtils.getString(R.string.f_sqbm))).getId());
        info.setEQSP1810(getValueByName(StringUtils.getString(R.string.f_sqbm)));
        info.setEQSP1804(getValueByName(StringUtils.getString(R.string.f_sqr)));
        info.setEQSP1805(MyTextUtils.getValue(getValueByName(StringUtils.getString(R.string.f_sqdhsj)), null));
        info.setEQSP1812(getValueByName(StringUtils.getString(R.string.f_sqyy)));
        info.setEQSP1819(getValueByName(StringUtils.getString(R.string.f_bz)));
        info.setEQSP1816(adapter.getData().get(getPositionByName(StringUtils.getString(R.string.f_shr))).getId());
        info.setEQSP1815(getValueByName(StringUtils.getString(R.string.f_shr)));

        // Each part is turned into its detail record by ChangeUtils.getEQSP19Info; the raw List
        // lets these be collected without naming their type.
        List list = new ArrayList<>();
        for (EQSP01 item : partData) {
            list.add(ChangeUtils.getEQSP19Info(item));
        }
        // The header uses serializeNulls, so unset fields are sent as JSON null, while the detail
        // list uses plain Gson, which leaves null fields out.
        String orderInfo = new GsonBuilder().serializeNulls().create().toJson(info);
        String orderDetailList = new Gson().toJson(list);
        postOkHttp(orderInfo, orderDetailList);
    }

    /**
     * Shows the add prompt when no parts are chosen, otherwise the summary bar. For example, parts
     * with numbers 2 and 3.5 give a kinds count of 2 and a total of 5.5, formatted by
     * MathUtils.getStringDouble.
     */
    private void refreshBottom() {
        if (partData.size() == 0) {
            llAddCode.setVisibility(View.VISIBLE);
            llTotal.setVisibility(View.GONE);
        } else {
            llAddCode.setVisibility(View.GONE);
            llTotal.setVisibility(View.VISIBLE);
            tvKinds.setText(getString(R.string.str_870, partData.size()));
            double number = 0.0;
            for (EQSP01 item : partData) {
                number = number + item.getNumber();
            }
            tvNumber.setText(getString(R.string.str_1125, MathUtils.getStringDouble(number)));
        }
    }

    /**
     * Posts the header and details as the applyStr and detailStr form parameters. Status true
     * shows Msg and closes the screen; Status false shows ErrorMsg and keeps the form. Unparsable
     * JSON or a missing key lands in the catch and shows the data_exception toast.
     */
    private void postOkHttp(String info, String detailList) {
        isShowLoading(true);
        String urlAPI = MyApplication.URL + "AddApply";
        OkhttpManager.postAsyn(urlAPI, new OkhttpManager.StringCallback() {
            @Override
            public void onFailure(Request request, IOException e) {
                isShowLoading(false);
                ToastUtils.showShort(R.string.okhttp_fail);
            }

            @Override
            public void onResponse(String bean) {
                try {
                    isShowLoading(false);
                    JSONObject json = new JSONObject(bean);
                    boolean status = json.getBoolean("Status");
                    if (status) {
                        ToastUtils.showLong(json.getString("Msg"));
                        finish();
                    } else {
                        ToastUtils.showLong(json.getString("ErrorMsg"));
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    ToastUtils.showShort(R.string.data_exception);
                }
            }
        }, new OkhttpManager.Param("applyStr", info), new OkhttpManager.Param("detailStr", detailList));
    }

    private void getPersonOkHttp() {
        // Once a fetch has filled the cache, the chooser opens straight away without another
        // request.
        if (peopleData.size() > 0) {
            Intent intent = new Intent(AddPurchaseActivity.this, CommonChooseActivity.class);
            intent.putExtra("Title", StringUtils.getString(R.string.f_sqr));
            intent.putExtra("DataList", (Serializable) peopleData);
            startActivityForResult(intent, REQUEST_PEOPLE);
            return;
        }
        isShowLoading(true);
        String urlAPI = MyApplication.URL + "GetPersonWorkNum";
        OkhttpManager.postAsyn(urlAPI, new OkhttpManager.StringCallback() {
            @Override
            public void onFailure(Request request, IOException e) {
                isShowLoading(false);
                ToastUtils.showShort(R.string.okhttp_fail);
            }

            @Override
            public void onResponse(String bean) {
                try {
                    isShowLoading(false);
                    Type type = new TypeToken<Result<List<ChoosePeopleInfo>>>() {}.getType();
                    Result result = new Gson().fromJson(bean, type);
                    if (result.isStatus()) {
                        List<ChoosePeopleInfo> data = (List<ChoosePeopleInfo>) result.getResData();
                        // If the server returns no list, the cache keeps its previous contents.
                        if (data != null) {
                            peopleData.clear();
                            for (ChoosePeopleInfo info : data) {
                                peopleData.add(new ComChooseInfo(info.getID(), info.getEQPS0112()));
                            }
                        }
                        // Zero or one candidate shows the str_1070 toast instead of opening the
                        // chooser.
                        if (peopleData.size() <= 1) {
                            ToastUtils.showShort(R.string.str_1070);
                        } else {
                            Intent intent = new Intent(AddPurchaseActivity.this, CommonChooseActivity.class);
                            intent.putExtra("Title", StringUtils.getString(R.string.f_sqr));
                            intent.putExtra("DataList", (Serializable) peopleData);
                            startActivityForResult(intent, REQUEST_PEOPLE);
                        }
                    } else {
                        ToastUtils.showShort(result.getErrorMsg());
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    ToastUtils.showShort(R.string.data_exception);
                }
            }
        });
    }

    private void getReviewPersonOkHttp(String departId) {
        isShowLoading(true);
        String urlAPI = MyApplication.URL + "getReviewPerson";
        OkhttpManager.postAsyn(urlAPI, new OkhttpManager.StringCallback() {
            @Override
            public void onFailure(Request request, IOException e) {
                // A network failure here only hides the loading indicator and shows no toast,
                // unlike the other two requests.
                isShowLoading(false);
            }

            @Override
            public void onResponse(String bean) {
                try {
                    isShowLoading(false);
                    Type type = new TypeToken<Result<List<ReviewPersonInfo>>>() {}.getType();
                    Result result = new Gson().fromJson(bean, type);
                    if (result.isStatus()) {
                        if (result.getResData() != null) {
                            reviewData.clear();
                            // Index 0 is the ID 0 placeholder that lets the user clear the
                            // reviewer, which is why the check below needs more than one entry.
                            reviewData.add(new ComChooseInfo(0, StringUtils.getString(R.string.str_15)));
                            for (ReviewPersonInfo info : (List<ReviewPersonInfo>) result.getResData()) {
                                reviewData.add(new ComChooseInfo(info.getId(), info.getText()));
                            }
                        }
                        if (reviewData.size() <= 1) {
                            ToastUtils.showShort(R.string.add_trouble_tips_6);
                        } else {
                            Intent intent = new Intent(AddPurchaseActivity.this, CommonChooseActivity.class);
                            intent.putExtra("Title", getString(R.string.f_shr));
                            intent.putExtra("DataList", (Serializable) reviewData);
                            startActivityForResult(intent, REQUEST_REVIEW);
                        }
                    } else {
                        ToastUtils.showShort(result.getErrorMsg());
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    ToastUtils.showShort(R.string.data_exception);
                }
            }
        }, new OkhttpManager.Param("ReviewType", "10"), new OkhttpManager.Param("DepartId", departId));
    }

    private void showDateChooseDialog(int position) {
        // The row's current text is the dialog's starting value, with a fixed 2100-12-31 argument;
        // cancel clears the date instead of keeping the old one.
        new DateChooseDialog(this, adapter.getData().get(position).getContent(), "2100-12-31", new DateChooseDialog.DateOnClickListener() {
            @Override
            public void onCancleClick(DateChooseDialog dialog, View v) {
                adapter.getData().get(position).setContent("");
                adapter.notifyItemChanged(position, "");
                dialog.dismiss();
            }

            @Override
            public void onOkClick(DateChooseDialog dialog, View v, String result) {
                adapter.getData().get(position).setContent(result);
                adapter.notifyItemChanged(position, "");
                dialog.dismiss();
            }
        }).show();
    }

    /**
     * Linear search by label; returns 0 when no row matches, so an unknown label targets the
     * department row.
     */
    private int getPositionByName(String name) {
        int position = 0;
        for (int i = 0; i < adapter.getData().size(); i++) {
            if (MyTextUtils.getValue(name).equals(adapter.getData().get(i).getName())) {
                position = i;
                break;
            }
        }
        return position;
    }

    /**
     * Returns the first matching row's content, or an empty string when no row has that label.
     */
    private String getValueByName(String name) {
        String value = "";
        for (Form1Multiple data : adapter.getData()) {
            if (MyTextUtils.getValue(name).equals(data.getName())) {
                value = data.getContent();
                break;
            }
        }
        return value;
    }

    @Override
    public void onBackPressed() {
        back();
    }

    /**
     * Shows the confirmation from showFormBackDialog if any row other than index 1 has text or any
     * part is chosen; only a form in that state closes at once.
     */
    private void back() {
        for (int i = 0; i < adapter.getData().size(); i++) {
            if (i == 1) continue;
            if (!TextUtils.isEmpty(adapter.getData().get(i).getContent())) {
                DialogShowUtil.showFormBackDialog(this);
                return;
            }
        }
        if (partData.size() != 0) {
            DialogShowUtil.showFormBackDialog(this);
            return;
        }
        finish();
    }

    /**
     * isSweep goes out as DoingCode and code as CodeString; the goods screen starts only after
     * partData has been written to the temp file.
     */
    private void jumpToChooseGoods(boolean isSweep, String code) {
        MyTempFileUtils.writeTempFile(MyTempFileUtils.getTempNameByFormType(4), partData, tempFile -> {
            Intent intent = new Intent(AddPurchaseActivity.this, ChooseGoodsOutInActivity.class);
            intent.putExtra("FormType", 4);
            intent.putExtra("DoingCode", isSweep);
            intent.putExtra("CodeString", code);
            startActivityForResult(intent, 1);
        });
    }
}
