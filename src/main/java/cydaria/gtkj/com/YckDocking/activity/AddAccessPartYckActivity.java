/*
 * Edits one spare-part usage entry as a four-row form (name, code, specification, quantity) and
 * saves it to the server. The user can pick a part from SparepartListYckActivity and step the
 * quantity up or down. On submit, the rows are copied into the LyPartBean and the bean is posted
 * as JSON to "AddMyPartUsage". When the server succeeds, the bean comes back with its new usage id
 * and the caller's list position. Rows are found by their label strings, so the same string
 * resources link init, the click handlers, onActivityResult and onViewClicked.
 */
package cydaria.gtkj.com.YckDocking.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.Button;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.blankj.utilcode.util.StringUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import cydaria.gtkj.com.R;
import cydaria.gtkj.com.YckDocking.bean.EQSP01_YCK;
import cydaria.gtkj.com.YckDocking.bean.LyPartBean;
import cydaria.gtkj.com.YckDocking.bean.ResultYck;
import cydaria.gtkj.com.adapter.AddAccessPartAdapter;
import cydaria.gtkj.com.application.BaseActivity;
import cydaria.gtkj.com.bean.Form1Multiple;
import cydaria.gtkj.com.utils.ClickUtil;
import cydaria.gtkj.com.utils.MathUtils;
import cydaria.gtkj.com.utils.MyTextUtils;
import cydaria.gtkj.com.utils.PathUtils;
import cydaria.gtkj.com.view.MyLinearLayoutManager;
import cydaria.gtkj.com.webservice.OkhttpManager;

import java.io.IOException;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Request;

public class AddAccessPartYckActivity extends BaseActivity {
    /**
     * Intent extra keys shared with callers; the same FORM_INFO key carries the bean in and back
     * out.
     */
    public  static final  String FORM_ID = "FormId";
    public  static final  String FORM_INFO = "FormInfo";
    public  static final  String FORM_TYPE = "FormType";//用1，2区分是“服务”或者“留用件”
    /**
     * Passed to setResult only after the server accepts the part, so callers can tell a saved
     * entry from a cancelled screen.
     */
    public  static final  int ResultCode =  18;//返回值
    public  static final  int FORM_TYPE_SERVICE = 1;
    public  static final  int FORM_TYPE_KEEP = 2;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.btn_submit)
    Button btnSubmit;
    /**
     * Row index the caller sends under "LOCAL_POSITION" and receives back unchanged, so it can
     * update the matching row; it stays -1 when the caller sends none.
     */
    private int localPosition = -1;
    /**
     * The bean being edited, shared by init, onViewClicked and postPartOkHttp; its fields are only
     * overwritten from the form on a valid submit.
     */
    private LyPartBean info;
    private AddAccessPartAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_spare_part);
        ButterKnife.bind(this);
        init();
        listener();
    }

    private void init(){
        setBaseTitle(getString(R.string.f_tjbj));
        btnSubmit.setText(getString(R.string.com_submit));
        // When the caller passes an existing bean, the type and orderId extras are ignored; they
        // only seed a new bean.
        info = (LyPartBean) getIntent().getSerializableExtra(FORM_INFO);
        localPosition = getIntent().getIntExtra("LOCAL_POSITION",-1);
        int type = getIntent().getIntExtra(FORM_TYPE, 0);//用1，2区分是“服务”或者“留用件”
        int orderId = getIntent().getIntExtra(FORM_ID, 0);
        if(info == null){
            info =new LyPartBean();
            info.setOrderType(type);//1表示服务；2表示留用件使用
            info.setOrderId(orderId);
        }
        recyclerView.setBackgroundColor(Color.WHITE);
        recyclerView.setLayoutManager(new MyLinearLayoutManager(this));
        adapter = new AddAccessPartAdapter(new ArrayList<>());
        recyclerView.setAdapter(adapter);
        List<Form1Multiple> multiples = new ArrayList<>();
        // The rows are looked up by name label, so each label must be unique among them; the row
        // type numbers and flags are interpreted by AddAccessPartAdapter.
        multiples.add(new Form1Multiple(33,StringUtils.getString(R.string.f_bjmc),info.getHpmc(),true,true));
        multiples.add(new Form1Multiple(3,StringUtils.getString(R.string.f_bjbm),info.getHpbm()));
        multiples.add(new Form1Multiple(3,StringUtils.getString(R.string.f_ggxh),info.getGgxh()));
        // The quantity row starts from the bean's number formatted as text; the plus and minus
        // buttons edit this text directly.
        multiples.add(new Form1Multiple(15,StringUtils.getString(R.string.str_730),MathUtils.getStringDouble(info.getNum())));
        adapter.setNewData(multiples);
    }
    private void listener() {
        adapter.setOnItemChildClickListener((adapter, view, position) -> {
            // The row's content is parsed before the switch; only the add and cut branches use it.
            double eqsps = MathUtils.getDouble(this.adapter.getData().get(position).getContent());
            switch (view.getId()) {
                case R.id.tv_btn://选择备件型号
                    if(ClickUtil.isFastClick())return;
                    Intent intent = new Intent(AddAccessPartYckActivity.this,SparepartListYckActivity.class);
                    intent.putExtra("Repair",true);
                    // onActivityResult checks the result code, not this request code 1.
                    startActivityForResult(intent,1);
                    break;
                case R.id.iv_add:
                    this.adapter.getData().get(position).setContent(MathUtils.getStringDouble(eqsps+1));
                    this.adapter.notifyItemChanged(position,"");
                    break;
                case R.id.iv_cut:
                    // Decrements never go below zero: "3" becomes "2", while "1" or "0.5" becomes
                    // "0" because the value is not above 1.
                    this.adapter.getData().get(position).setContent(eqsps>1?MathUtils.getStringDouble(eqsps-1):"0");
                    this.adapter.notifyItemChanged(position,"");
                    break;
            }
        });
    }
    @OnClick(R.id.btn_submit)
    public void onViewClicked() {
        // Validation runs in order: an empty part name stops first, then a quantity that parses to
        // 0; only then is the bean overwritten and posted.
        if(ClickUtil.isFastClick()) return;
        if(TextUtils.isEmpty(getValueByName(StringUtils.getString(R.string.f_bjmc)))){
            ToastUtils.showShort(R.string.str_1407);
            return;
        }
        double number = MathUtils.getDouble(getValueByName(StringUtils.getString(R.string.str_730)));
        if(number == 0){
            ToastUtils.showShort(R.string.com_write_hint,getString(R.string.str_730));
            return;
        }
        info.setHpmc(getValueByName(StringUtils.getString(R.string.f_bjmc)));//备件名称
        info.setHpbm(getValueByName(StringUtils.getString(R.string.f_bjbm)));//备件编码
        info.setGgxh(getValueByName(StringUtils.getString(R.string.f_ggxh)));//规格型号
        info.setNum(MathUtils.getDouble(getValueByName(StringUtils.getString(R.string.str_730))));//数量
        postPartOkHttp();
    }
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A picker closed without a result intent delivers null data, which leaves the form
        // unchanged.
        if(data == null)return;
        switch (resultCode){
            // The part picker returns its result code when a part is chosen. Any other code is
            // ignored.
            case SparepartListYckActivity.ResultCode://选择备件型号
                EQSP01_YCK eqsp01 = (EQSP01_YCK) data.getSerializableExtra("PartInfo");
                if(eqsp01 != null){
                    // getPositionByName falls back to 0 when no label matches, so each of these
                    // writes needs its label row to exist.
                    adapter.getData().get(getPositionByName(StringUtils.getString(R.string.f_bjmc))).setContent(eqsp01.getHpmc());
                    adapter.getData().get(getPositionByName(StringUtils.getString(R.string.f_bjbm))).setContent(eqsp01.getHpbm());
                    adapter.getData().get(getPositionByName(StringUtils.getString(R.string.f_ggxh))).setContent(eqsp01.getGgxh());
                    // Three rows change together, so the whole list is refreshed rather than
                    // single items.
                    adapter.notifyDataSetChanged();
                }
                break;
        }
    }
    /**
     * Shows the loading indicator and posts the bean as it stands after onViewClicked filled it.
     * On failure, the loading indicator is hidden and an error is shown. On success, the returned
     * integer becomes the part usage id and the screen closes with ResultCode. A false status only
     * shows the server message, leaving the form open for another try.
     */
    private void postPartOkHttp(){
        isShowLoading(true);
        OkhttpManager.postJsonAsyn(PathUtils.getSparePartUrl("AddMyPartUsage"), new OkhttpManager.StringCallback() {
            @Override
            public void onFailure(Request request, IOException e) {
                isShowLoading(false);
                ToastUtils.showShort( R.string.okhttp_fail);
            }
            @Override
            public void onResponse(String response) {
                try{
                    isShowLoading(false);
                    // The response must be a ResultYck whose data is an Integer id; malformed JSON
                    // or a null result throws and falls into the catch below.
                    Type type = new TypeToken<ResultYck<Integer>>(){}.getType();
                    ResultYck<Integer> result = new Gson().fromJson(response,type);
                    if(result.isStatus()){
                        ToastUtils.showShort(MyTextUtils.getValue( result.getMsg(),result.getMsg()));
                        info.setPartUsageId(result.getData());
                        Intent intent = new Intent();
                        intent.putExtra(FORM_INFO, info);
                        intent.putExtra("LOCAL_POSITION",localPosition);
                        setResult(ResultCode, intent);
                        finish();
                    }else{
                        ToastUtils.showShort(result.getMsg());
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    ToastUtils.showShort( R.string.data_exception);
                }
            }
        }, new Gson().toJson(info));
    }
    /**
     * Linear scan returning the first row whose name equals the label; returns 0 when none
     * matches, which cannot be told apart from a real match on the first row.
     */
    private int getPositionByName(String name){
        int position = 0;
        for(int ii=0;ii<adapter.getData().size();ii++){
            if(MyTextUtils.getValue(name).equals(adapter.getData().get(ii).getName())){
                position = ii;
                break;
            }
        }
        return  position;
    }
    /**
     * Same scan as getPositionByName, but returns "" when no row matches, which onViewClicked then
     * treats as an empty field.
     */
    private String getValueByName(String name){
        String value = "";
        for(Form1Multiple e:adapter.getData()){
            if(MyTextUtils.getValue(name).equals(e.getName())){
                value = e.getContent();
                break;
            }
        }
        return  value;
    }
}
