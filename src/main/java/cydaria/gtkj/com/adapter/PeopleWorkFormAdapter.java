/*
 * Shows a two-level foldable list: header rows (type 0) with the people rows (type 1) under them.
 * A header tap calls the base adapter's expand or collapse, which add or remove that header's sub
 * items just below it. People rows only register child click ids, and the screen acts on those
 * through the adapter's child click listener.
 */
package cydaria.gtkj.com.adapter;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.entity.MultiItemEntity;

import cydaria.gtkj.com.R;
import cydaria.gtkj.com.bean.ChoosePeopleInfo;
import cydaria.gtkj.com.bean.PeopleWorkHeader;
import cydaria.gtkj.com.utils.MyTextUtils;

import java.util.List;

/**
 * 人员工作表: a group header (type 0, PeopleWorkHeader, tap to fold its people) followed by its
 * people (type 1, ChoosePeopleInfo) with their repair, maintenance and inspection counts; the
 * three count blocks are child clicks that list the person's orders.
 */
public class PeopleWorkFormAdapter extends BaseMultiItemQuickAdapter<MultiItemEntity, BaseViewHolder> {

    public PeopleWorkFormAdapter(List<MultiItemEntity> data) {
        super(data);
        // The casts in convert rely on this mapping: items reporting type 0 must be
        // PeopleWorkHeader and type 1 ChoosePeopleInfo, else ClassCastException.
        addItemType(0, R.layout.item_people_work_head);
        addItemType(1, R.layout.item_people_work_content);
    }

    @Override
    protected void convert(BaseViewHolder helper, MultiItemEntity item) {
        switch (helper.getItemViewType()) {
            case 0:
                PeopleWorkHeader header = (PeopleWorkHeader) item;
                // A null sub list counts as 0; e.g. title "A" with three people shows "A(3)".
                int count = header.getSubItems() == null ? 0 : header.getSubItems().size();
                helper.setText(R.id.tv_title, String.format("%s(%d)", MyTextUtils.getValue(header.getTitle()), count));
                helper.setImageResource(R.id.iv_img, header.isExpanded() ? R.mipmap.arrow_down1 : R.mipmap.arrow_black);
                // Set anew on each bind, so the listener always holds the header now in this row,
                // not one from before recycling.
                helper.itemView.setOnClickListener(v -> {
                    // Read at tap time, because expanding or collapsing rows above shifts this
                    // header's position after the bind.
                    int position = helper.getAdapterPosition();
                    if (header.isExpanded()) {
                        collapse(position);
                    } else {
                        expand(position);
                    }
                });
                break;
            case 1:
                ChoosePeopleInfo people = (ChoosePeopleInfo) item;
                helper.setText(R.id.name, MyTextUtils.getValue(people.getEQPS0112()));
                // Waiting / in progress for repair and maintenance, plain count for inspection.
                helper.setText(R.id.content1, people.getWait() + "/" + people.getDoing());
                helper.setText(R.id.content2, people.getMaintainWait() + "/" + people.getMaintainDoing());
                // Appending "" turns the count into text; an int passed alone would pick the
                // holder's overload that takes a string resource id.
                helper.setText(R.id.content3, people.getPolling() + "");
                helper.addOnClickListener(R.id.ll_repair)
                        .addOnClickListener(R.id.ll_keep)
                        .addOnClickListener(R.id.ll_inspect);
                break;
        }
    }
}
