/*
 * Shows a list of strings in item_dialog_common rows, with a divider under every row except the
 * last.
 */
package cydaria.gtkj.com.adapter;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import cydaria.gtkj.com.R;

import java.util.List;

/**
 * description: 通用dialog适配器
 **/
public class DialogCommonAdapter extends BaseQuickAdapter<String, BaseViewHolder> {

    public DialogCommonAdapter(List<String> data) {
        super(R.layout.item_dialog_common, data);

    }

    @Override
    protected void convert(BaseViewHolder helper, String string) {
        helper.setText(R.id.name, string);
        // The divider is hidden only when the layout position equals the last data index. For
        // example, with 3 strings only position 2 hides it.
        helper.getView(R.id.line).setVisibility(helper.getLayoutPosition() == getData().size() - 1 ? View.GONE : View.VISIBLE);
    }
}
