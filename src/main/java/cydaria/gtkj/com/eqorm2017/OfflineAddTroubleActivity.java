/*
 * Shows one repair draft (an OffEQOF01 passed in the intent) as a list of labelled rows in a
 * RecyclerView, in one of two modes picked by the "IsOfflineAdd" extra. init builds the rows from
 * info and from the required and hidden column lists. listener sends taps on the time row to a
 * date-time dialog and taps on the description row to FaultDescriptionActivity. onClick copies the
 * row contents back into info, then in add mode validates and inserts the draft into the local
 * database, and otherwise forwards it to AddTroubleActivity. Rows are always looked up by label,
 * so the labels written in init must match those passed to getPositionByName and getValueByName.
 */
package cydaria.gtkj.com.eqorm2017;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import androidx.recyclerview.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.TimePicker;

import butterknife.ButterKnife;

import com.blankj.utilcode.util.ToastUtils;

import cydaria.gtkj.com.R;
import cydaria.gtkj.com.adapter.OfflineAddTroubleAdapter;
import cydaria.gtkj.com.application.BaseActivity;
import cydaria.gtkj.com.bean.AddTroubleMultiple;
import cydaria.gtkj.com.bean.ShowWriteInfo;
import cydaria.gtkj.com.database.DaoUtils;
import cydaria.gtkj.com.database.OffEQOF01;
import cydaria.gtkj.com.shareprefenceshelper.MySharedImport;
import cydaria.gtkj.com.utils.DateUtils;
import cydaria.gtkj.com.utils.MyTextUtils;
import cydaria.gtkj.com.view.MyLinearLayoutManager;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

public class OfflineAddTroubleActivity extends BaseActivity {
    /**
     * Result code sent back after a draft is inserted or deleted; OfflineAddTroubleListActivity
     * reloads its list when it receives it.
     */
    public static final int ResultCode = 41;
    /**
     * Intent extra key for the draft, used both to receive it here and to pass it on to
     * AddTroubleActivity.
     */
    public static final String Form_OffEQOF01="Form_OffEQOF01";
    /**
     * Assigned by the view binding when ButterKnife.bind runs in onCreate; clicks on btnSubmit are
     * routed to onClick.
     */
    RecyclerView recyclerView;
    Button btnSubmit;

    //报修单相关记录信息
    private OffEQOF01 info;
    private boolean isOffAdd=true;//是否是离线添加，false填写上传数据
    private OfflineAddTroubleAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_inspect_detail);
        // Binding must happen before btnSubmit.setText below, because the view fields stay null
        // until then; DaoUtils.init prepares the database used in onClick and onActivityResult.
        ButterKnife.bind(this);
        DaoUtils.init(this);

        // init dereferences info without a null check, so callers must always supply this extra.
        info = (OffEQOF01) getIntent().getSerializableExtra(Form_OffEQOF01);
        // Defaults to add mode when the extra is absent, which is the case for drafts created from
        // a scan.
        isOffAdd=getIntent().getBooleanExtra("IsOfflineAdd",true);
        if(isOffAdd){
            setBaseTitle("添加报修草稿");
            btnSubmit.setText("提交");
        }else{
            setBaseTitle("报修草稿");
            btnSubmit.setText("填写");
        }
        init();
        listener();
    }

    private void init(){
        recyclerView.setLayoutManager(new MyLinearLayoutManager(this));
        adapter = new OfflineAddTroubleAdapter(new ArrayList<>());
        recyclerView.setAdapter(adapter);

        ShowWriteInfo troubleShowWrite = MyTextUtils.getTroubleShowWrite();
        List<String> requireColumn = troubleShowWrite.getRequireColumn();
        List<String> hideColumn = troubleShowWrite.getHideColumn();
        List<AddTroubleMultiple> data=new ArrayList<>();
        // The first row is the device-info heading with an icon, so data rows start at index 1, as
        // checkCanSubmit assumes.
        data.add(new AddTroubleMultiple(8,"设备信息",R.mipmap.service_device,true));
        data.add(new AddTroubleMultiple(11,"资产编码",info.getEQOF0124(),true,false));
        // Name, number and model rows appear only when the draft carries a non-zero
        // EQOF01_EQEQ0101; a draft that holds only an asset code shows just that row.
        if(info.getEQOF01_EQEQ0101()!=0){
            data.add(new AddTroubleMultiple(11,"资产名称",info.getEQOF0123(),true,false));
            data.add(new AddTroubleMultiple(11,"设备编号",info.getEQEQ0113(),true,false));
            data.add(new AddTroubleMultiple(11,"规格型号",info.getEQOF0125(),true,false));
        }
        data.add(new AddTroubleMultiple(8,"故障信息",R.mipmap.title_trouble,true));
        // In add mode, reporter name and phone come from MySharedImport and the time defaults to
        // now; in edit mode all three come from the saved draft.
        if(isOffAdd){
            data.add(new AddTroubleMultiple(3,"报修人",MySharedImport.getName(getApplicationContext()),hideColumn.contains("EQOF0109"),requireColumn.contains("EQOF0109")));
            data.add(new AddTroubleMultiple(4,"报修人电话",MySharedImport.getPhone(getApplicationContext()),hideColumn.contains("EQOF0110"),requireColumn.contains("EQOF0110")));
            data.add(new AddTroubleMultiple(9,"发生时间",DateUtils.stampToDate(""+DateUtils.getTime()),hideColumn.contains("EQOF0103"),requireColumn.contains("EQOF0103")));
            AddTroubleMultiple stop = new AddTroubleMultiple(10, "是否已停机", "", hideColumn.contains("EQOF0155"), requireColumn.contains("EQOF0155"));
            // A shown row starts as false, so it already passes the required check; otherwise the
            // choice stays null.
            stop.setSingleChoose(stop.isShow()?false:null);
            data.add(stop);
            data.add(new AddTroubleMultiple(9,"故障描述",info.getEQOF0112(),true,requireColumn.contains("EQOF0112")));
        }else{
            data.add(new AddTroubleMultiple(3,"报修人",info.getEQOF0109(),hideColumn.contains("EQOF0109"),requireColumn.contains("EQOF0109")));
            data.add(new AddTroubleMultiple(4,"报修人电话",info.getEQOF0110(),hideColumn.contains("EQOF0110"),requireColumn.contains("EQOF0110")));
            data.add(new AddTroubleMultiple(9,"发生时间",info.getEQOF0103(),hideColumn.contains("EQOF0103"),requireColumn.contains("EQOF0103")));
            AddTroubleMultiple stop = new AddTroubleMultiple(10, "是否已停机", "", hideColumn.contains("EQOF0155"), requireColumn.contains("EQOF0155"));
            // Restores the saved stop choice exactly as stored, which may be null.
            stop.setSingleChoose(info.getEQOF0155());
            data.add(stop);
            data.add(new AddTroubleMultiple(9,"故障描述",info.getEQOF0112(),true,requireColumn.contains("EQOF0112")));
        }

        adapter.setNewData(data);
    }

    private void listener(){
        // Dispatches on the tapped row's label rather than its position, because the number of
        // device rows above it varies.
        adapter.setOnItemClickListener((adapter1, view, position) -> {
            String name = adapter.getData().get(position).getName();
            switch (name) {
                case "发生时间":
                    showDate();
                    break;
                case "故障描述":
                    Intent intent = new Intent(OfflineAddTroubleActivity.this, FaultDescriptionActivity.class);
                    intent.putExtra("Content", getValueByName("故障描述"));
                    intent.putExtra("type", 1);
                    // Request code 1 is also used for the AddTroubleActivity launch in onClick;
                    // onActivityResult tells the two apart by result code.
                    startActivityForResult(intent, 1);
                    break;
            }
        });
    }

    /**
     * Runs when the submit button is tapped. Both branches copy the same five row values into
     * info; only add mode validates, stamps a creation time and saves.
     */
    public void onClick() {
        if(isOffAdd){
            if(!checkCanSubmit())return;

            info.setCreateTime(DateUtils.stampToDate(""+DateUtils.getTime()));
            info.setEQOF0109(getValueByName("报修人"));
            info.setEQOF0110(getValueByName("报修人电话"));
            info.setEQOF0103(getValueByName("发生时间"));
            info.setEQOF0155(adapter.getData().get(getPositionByName("是否已停机")).getSingleChoose());
            info.setEQOF0112(getValueByName("故障描述"));

            DaoUtils.getOffEQOF01Instance().insertInfo(info);
            ToastUtils.showShort("添加成功");

            // The Intent is empty but must not be null, because the list screen ignores results
            // that carry no data.
            setResult(ResultCode,new Intent());
            finish();
        }else{
            info.setEQOF0109(getValueByName("报修人"));
            info.setEQOF0110(getValueByName("报修人电话"));
            info.setEQOF0103(getValueByName("发生时间"));
            info.setEQOF0155(adapter.getData().get(getPositionByName("是否已停机")).getSingleChoose());
            info.setEQOF0112(getValueByName("故障描述"));

            // This branch does not write the edited values to the local database; the updated info
            // travels to AddTroubleActivity instead.
            Intent intent=new Intent(OfflineAddTroubleActivity.this, AddTroubleActivity.class);
            intent.putExtra(Form_OffEQOF01,info);
            startActivityForResult(intent,1);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results with no Intent are dropped, so any activity returning here must attach one even
        // if it is empty.
        if(data==null)return;
        switch (requestCode){
            case 1://接收故障描述和提交结果
                switch (resultCode){
                    // FaultDescriptionActivity returns its result code with the edited text in
                    // "Content".
                    case FaultDescriptionActivity.ResultCode://填写故障描述，返回结果
                        adapter.getData().get(getPositionByName("故障描述")).setContent(data.getStringExtra("Content"));
                        // The non-null payload asks the RecyclerView to rebind only this row's
                        // changed content instead of doing a full rebind.
                        adapter.notifyItemChanged(getPositionByName("故障描述"), "");
                        break;
                    // Deletes the open draft from the database and passes ResultCode upward so
                    // that the list reloads without it.
                    case 39://删除草稿并关闭当前页面
                        DaoUtils.getOffEQOF01Instance().deleteObject(info);

                        setResult(ResultCode,new Intent());
                        finish();
                        break;
                }
        }
    }

    /**
     * Opens a dialog with date and time pickers preset to the current moment in 24-hour mode. OK
     * writes the chosen value into the time row as "%d-%02d-%02d %02d:%02d"; Cancel clears the
     * row.
     */
    private void showDate(){
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        View view=View.inflate(this,R.layout.layout_dialog_date_time,null);
        DatePicker datePicker=view.findViewById(R.id.date_picker);
        TimePicker timePicker=view.findViewById(R.id.time_picker);
        builder.setView(view);

        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(System.currentTimeMillis());
        datePicker.init(calendar.get(Calendar.YEAR),calendar.get(Calendar.MONTH),calendar.get(Calendar.DAY_OF_MONTH),null);
        timePicker.setIs24HourView(true);
        timePicker.setCurrentHour(calendar.get(Calendar.HOUR_OF_DAY));
        timePicker.setCurrentMinute(calendar.get(Calendar.MINUTE));
        builder.setPositiveButton(R.string.at_fgh_dialog_ok,new DialogInterface.OnClickListener(){
            @Override
            public void onClick(DialogInterface dialog, int which) {
                StringBuffer sb=new StringBuffer();
                // DatePicker months are zero-based, hence the +1. With month index 2, day 7, hour
                // 9 and minute 5, the text ends in "-03-07 09:05".
                sb.append(String.format("%d-%02d-%02d",datePicker.getYear(),
                        (datePicker.getMonth() +1),
                        datePicker.getDayOfMonth()))
                        .append(" ")
                        .append(String.format("%02d:%02d",
                                timePicker.getCurrentHour(),
                                timePicker.getCurrentMinute()));
                adapter.getData().get(getPositionByName("发生时间")).setContent(sb.toString());
                adapter.notifyItemChanged(getPositionByName("发生时间"), "");

                dialog.cancel();
            }
        });
        builder.setNegativeButton(R.string.at_fgh_dialog_cancel, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // Cancelling empties the time row instead of keeping the old value, so a required
                // time then fails checkCanSubmit.
                adapter.getData().get(getPositionByName("发生时间")).setContent("");
                adapter.notifyItemChanged(getPositionByName("发生时间"),"");
            }
        });
        builder.create().show();
    }

    /**
     * Walks the rows from index 1, skipping the heading, and stops at the first required row that
     * is unfilled. The stop row needs a non-null choice and every other row needs non-empty
     * content. For example, an empty required phone row produces a toast with its label followed
     * by 不能为空, and the method returns false.
     */
    private boolean checkCanSubmit(){
        for(int i=1;i<adapter.getData().size();i++){
            AddTroubleMultiple multiple = adapter.getData().get(i);
            if(!multiple.isMust())continue;
            if("是否已停机".equals(multiple.getName())){
                if(multiple.getSingleChoose()==null){
                    ToastUtils.showShort("请选择是否已停机");
                    return false;
                }
            }else{
                if(TextUtils.isEmpty(multiple.getContent())){
                    ToastUtils.showShort(multiple.getName()+"不能为空");
                    return false;
                }
            }
        }
        return true;
    }

    /**
     * Linear search that compares each row's label with MyTextUtils.getValue(name); when nothing
     * matches it returns 0, which is the heading row.
     */
    private int getPositionByName(String name){
        for(int i=0;i<adapter.getData().size();i++){
            if(MyTextUtils.getValue(name).equals(adapter.getData().get(i).getName())){
                return i;
            }
        }
        return 0;
    }

    //根据key返回value值
    private String getValueByName(String name){
        // Returns the content of the first row whose label matches, or an empty string when no row
        // matches.
        for(AddTroubleMultiple multiple:adapter.getData()){
            if(MyTextUtils.getValue(name).equals(multiple.getName())){
                return multiple.getContent();
            }
        }
        return "";
    }
}
