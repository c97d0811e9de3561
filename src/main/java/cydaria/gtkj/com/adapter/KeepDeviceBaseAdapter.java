/*
 * Shows device information rows as label and value pairs, using one layout for every row. Each
 * row's visibility follows its own isShow flag. The copy button is always hidden, and the
 * separator is dropped for two specific rows.
 */
package cydaria.gtkj.com.adapter;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.blankj.utilcode.util.StringUtils;
import com.chad.library.adapter.base.BaseViewHolder;

import cydaria.gtkj.com.R;
import cydaria.gtkj.com.application.BaseViewAdapter;
import cydaria.gtkj.com.bean.TextInfo;
import cydaria.gtkj.com.utils.WindowsUtils;

import java.util.List;

/**保养计划设备信息适配器*/
public class KeepDeviceBaseAdapter extends BaseViewAdapter<TextInfo, BaseViewHolder> {

    public KeepDeviceBaseAdapter(List data) {
        super(R.layout.item_servicefault, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, TextInfo item) {
        WindowsUtils.setVisibilitys(helper.itemView,item.isShow());
        helper.setText(R.id.name, item.getName());
        helper.setText(R.id.text, item.getText());
        // The separator is hidden when the field name is EQUP01_EQPS0501 or the label equals
        // f_sybm. getName must not be null here.
        helper.setGone(R.id.full, "EQUP01_EQPS0501".equals(item.getFieldName())||item.getName().equals(StringUtils.getString(R.string.f_sybm)));
        Button button = helper.getView(R.id.btn_submit);//复制
        TextView textView = helper.getView(R.id.text);//文本信息
        button.setVisibility(View.GONE);
        // With the copy button gone, the value text takes width 0 and weight 7, so it shares the
        // row's spare width by weight.
        textView.setLayoutParams(new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 7));
    }
}
