/*
 * Lists EQPS25 work records with a section title on the first two rows and field labels chosen by
 * type 1 or 2. Edit and delete controls depend on the constructor flags and on the signed-in
 * user's id. Taps on those controls reach the host through child-click listeners registered on
 * each bind.
 */
package cydaria.gtkj.com.adapter;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.blankj.utilcode.util.ConvertUtils;
import com.blankj.utilcode.util.StringUtils;
import com.chad.library.adapter.base.BaseViewHolder;

import cydaria.gtkj.com.R;
import cydaria.gtkj.com.application.BaseViewAdapter;
import cydaria.gtkj.com.bean.EQPS25;
import cydaria.gtkj.com.shareprefenceshelper.MySharedImport;
import cydaria.gtkj.com.utils.DateUtils;
import cydaria.gtkj.com.utils.MyTextUtils;

import java.util.List;

public class ServiceWorkAdapter extends BaseViewAdapter<EQPS25, BaseViewHolder> {

    boolean isShowDel;//是否显示编辑、删除功能
    boolean isFast;
    public static final int KEEP = 2;

    /**
     * The three-argument constructor keeps this default of 1. With any type other than 1 or 2,
     * convert sets no label text and the labels keep whatever the layout supplies.
     */
    private int type = 1;

    public ServiceWorkAdapter(List sources, boolean isDel, boolean isFast) {
        super(R.layout.item_service_work, sources);
        this.isShowDel = isDel;
        this.isFast = isFast;
    }

    public ServiceWorkAdapter(List sources, boolean isDel, boolean isFast, int type) {
        super(R.layout.item_service_work, sources);
        this.isShowDel = isDel;
        this.isFast = isFast;
        this.type = type;
    }

    @Override
    protected void convert(BaseViewHolder holder, EQPS25 eqps) {
        //前两项显示标题，其余隐藏
        switch (holder.getLayoutPosition()) {
            case 0:
                holder.setGone(R.id.ll_title, true);
                holder.setText(R.id.tv_title, StringUtils.getString(type==1?R.string.str_185:R.string.str_841));

                View line1 = holder.getView(R.id.line1);
                LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) line1.getLayoutParams();
                // The divider under the first title is 10dp when the list has more than one record
                // and 1dp when it has exactly one.
                layoutParams.height = ConvertUtils.dp2px(getData().size() > 1 ? 10 : 1);
                line1.setLayoutParams(layoutParams);
                break;
            case 1:
                holder.setGone(R.id.ll_title, true);
                holder.setText(R.id.tv_title, StringUtils.getString(type==1?R.string.str_291:R.string.str_842));
                break;
            default://第二个之后的内容到此全部隐藏
                holder.setGone(R.id.ll_title, false);
                break;
        }

        MyTextUtils.setTextViewWidth((TextView) holder.getView(R.id.name1));
        MyTextUtils.setTextViewWidth((TextView) holder.getView(R.id.name2));
        MyTextUtils.setTextViewWidth((TextView) holder.getView(R.id.name3));
        MyTextUtils.setTextViewWidth((TextView) holder.getView(R.id.name4));
        MyTextUtils.setTextViewWidth((TextView) holder.getView(R.id.name5));
        // Type 2 shares the name2 and name3 labels with type 1 and swaps the other three.
        if(type==1){
            holder.setText(R.id.name1, StringUtils.getString(R.string.str_186));
            holder.setText(R.id.name2, StringUtils.getString(R.string.str_188));
            holder.setText(R.id.name3, StringUtils.getString(R.string.str_189));
            holder.setText(R.id.name4, StringUtils.getString(R.string.str_190));
            holder.setText(R.id.name5, StringUtils.getString(R.string.str_191));
        }else if(type==2){
            holder.setText(R.id.name1, StringUtils.getString(R.string.str_843));
            holder.setText(R.id.name2, StringUtils.getString(R.string.str_188));
            holder.setText(R.id.name3, StringUtils.getString(R.string.str_189));
            holder.setText(R.id.name4, StringUtils.getString(R.string.str_844));
            holder.setText(R.id.name5, StringUtils.getString(R.string.str_845));
        }

        holder.setText(R.id.content1, eqps.getEQPS0112());
        holder.setText(R.id.content2, MyTextUtils.getValue(eqps.getEQPS2506()));
        holder.setText(R.id.content3, MyTextUtils.getValue(eqps.getEQPS2507()));
        // The raw EQPS2503 value is formatted by DateUtils.getUseTime before it is shown.
        holder.setText(R.id.content4, DateUtils.getUseTime(eqps.getEQPS2503()));
        holder.setText(R.id.content5,eqps.getEQPS2504());

        // With isShowDel false, both controls are hidden. With isFast, delete is always shown.
        // Otherwise delete is hidden when the signed-in user's id equals EQPS25_EQPS2301 and shown
        // when it differs.
        if (isShowDel) {
            holder.setGone(R.id.ll_edit, true);
            if (isFast) {//快速服务不限制删除修改
                holder.setGone(R.id.iv_del, true);
            } else {
                if (MySharedImport.getID() == eqps.getEQPS25_EQPS2301()) {
                    holder.setGone(R.id.iv_del, false);
                } else {
                    holder.setGone(R.id.iv_del, true);
                }
            }
        } else {
            holder.setGone(R.id.ll_edit, false);
            holder.setGone(R.id.iv_del, false);
        }
        // Listeners are added on every bind; a hidden control cannot be tapped, so its listener
        // does not fire.
        holder.addOnClickListener(R.id.ll_edit).addOnClickListener(R.id.iv_del);

    }
}
