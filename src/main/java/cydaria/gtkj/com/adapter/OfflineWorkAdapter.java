/*
 * Binds offline service work records (OffEQPS25) into rows showing the name, start and end time,
 * time used and content. The labels depend on type: 1 gives repair wording and KEEP gives
 * maintenance wording. Each constructor sets isShowDel; the second also sets type and the third
 * sets isFast. The delete icon's visibility comes from isShowDel, isFast and a comparison of the
 * record's EQPS25_EQPS2301 with the ID stored by MySharedImport.
 */
package cydaria.gtkj.com.adapter;

import android.text.TextUtils;

import com.chad.library.adapter.base.BaseViewHolder;

import cydaria.gtkj.com.R;
import cydaria.gtkj.com.application.BaseViewAdapter;
import cydaria.gtkj.com.database.OffEQPS25;
import cydaria.gtkj.com.shareprefenceshelper.MySharedImport;
import cydaria.gtkj.com.utils.DateUtils;

import java.util.List;

public class OfflineWorkAdapter extends BaseViewAdapter<OffEQPS25,BaseViewHolder> {
    public static final int KEEP=2;
    /**
     * Defaults to 1 (repair). Only 1 and KEEP set the use_time and tv_content texts.
     */
    private int type=1;
    boolean isFast = false;
    boolean  isShowDel;
    public OfflineWorkAdapter(List<OffEQPS25> data,boolean isShowDel) {
        super(R.layout.item_service_work, data);
        this.isShowDel=isShowDel;
    }

    public OfflineWorkAdapter(List<OffEQPS25> data,boolean isShowDel,int type) {
        super(R.layout.item_service_work, data);
        this.isShowDel=isShowDel;
        this.type=type;
    }
    public OfflineWorkAdapter(List<OffEQPS25> data, boolean isShowDel, boolean isFast) {
        super(R.layout.item_service_work, data);
        this.isShowDel = isShowDel;
        this.isFast = isFast;
    }

    @Override
    protected void convert(BaseViewHolder helper, OffEQPS25 item) {
        helper.setText(R.id.name,item.getEQPS0112());
        // A null or empty time leaves just the label.
        helper.setText(R.id.start_time,"开始时间："+ (TextUtils.isEmpty(item.getEQPS2506())?"": item.getEQPS2506()));
        helper.setText(R.id.end_time,"结束时间："+ (!TextUtils.isEmpty(item.getEQPS2507())?item.getEQPS2507():""));
        if( type==1){
            // EQPS2503 is narrowed to int before DateUtils.getUseTime formats it.
            helper.setText(R.id.use_time,"维修用时："+ DateUtils.getUseTime((int) item.getEQPS2503()));
            helper.setText(R.id.tv_content,"维修内容：");
        }else if(type==KEEP){
            helper.setText(R.id.use_time,"保养用时："+ DateUtils.getUseTime((int) item.getEQPS2503()));
            helper.setText(R.id.tv_content,"保养内容：");
        }

        helper.setText(R.id.content,item.getEQPS2504());
        if (isShowDel) {
            // In fast mode every row can be deleted, whoever it belongs to.
            if (isFast) {
                helper.setVisible(R.id.iv_del, true);
            } else {
                if (MySharedImport.getID(mContext.getApplicationContext()) == item.getEQPS25_EQPS2301()) {
                    //当前服务人员不可删除
                    helper.setVisible(R.id.iv_del, false);
                } else {
                    helper.setVisible(R.id.iv_del, true);
                }
            }
        } else {
            helper.setVisible(R.id.iv_del, false);
        }
     // Registered even when the icon is hidden, so the owner's child click listener receives any
     // tap on it.
     helper.addOnClickListener(R.id.iv_del);
    }
}
