/*
 * Binds PartChangeBean usage records to a row showing the order number, three EQEQ values, a usage
 * date and an "x "-prefixed quantity, after setting the widths of the four label views.
 */
package cydaria.gtkj.com.YckDocking.adapter;

import com.chad.library.adapter.base.BaseViewHolder;

import cydaria.gtkj.com.R;
import cydaria.gtkj.com.YckDocking.bean.PartChangeBean;
import cydaria.gtkj.com.application.BaseViewAdapter;
import cydaria.gtkj.com.utils.DateUtils;
import cydaria.gtkj.com.utils.MathUtils;
import cydaria.gtkj.com.utils.MyTextUtils;

import java.util.List;

public class SparepartNotesListYckAdapter extends BaseViewAdapter<PartChangeBean, BaseViewHolder> {


	public SparepartNotesListYckAdapter(List data) {
		super(R.layout.item_sparepart_notes_list_yck, data);
	}

	@Override
	protected void convert(BaseViewHolder helper, PartChangeBean item) {
		// Label widths are set on each bind, so recycled views get them too.
		MyTextUtils.setTextViewWidth(helper.getView(R.id.name1));
		MyTextUtils.setTextViewWidth(helper.getView(R.id.name2));
		MyTextUtils.setTextViewWidth(helper.getView(R.id.name3));
		MyTextUtils.setTextViewWidth(helper.getView(R.id.name4));

		// BaseViewHolder.setText returns the holder, which lets all six fields be set in one
		// chain. The date goes through DateUtils.getSimpleChangeDate before display.
		helper.setText(R.id.tv_name, item.getOrderNo())
				.setText(R.id.content1, item.getEQEQ0103())
				.setText(R.id.content2, item.getEQEQ0102())
				.setText(R.id.content3, item.getEQEQ0104())
				.setText(R.id.content4,DateUtils.getSimpleChangeDate(item.getUsageDate()))
				.setText(R.id.tv_number, "x " + MathUtils.getStringDouble(item.getUsageQuantity()));
	}

}
