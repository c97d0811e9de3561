/*
 * Shows a service plan as a sectioned list: type-1 rows are headers whose icon is the item's id
 * used as a drawable resource, and type-2 rows are name/content pairs.
 */
package cydaria.gtkj.com.adapter;

import android.view.View;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import cydaria.gtkj.com.R;
import cydaria.gtkj.com.bean.ServicePlanMultiple;

import java.util.List;

public class ServicePlanAdapter extends BaseMultiItemQuickAdapter<ServicePlanMultiple, BaseViewHolder> {
    public ServicePlanAdapter(List<ServicePlanMultiple> datas) {
        super(datas);
        addItemType(1, R.layout.item_service_plan_title);
        addItemType(2, R.layout.item_service_plan_text);
    }

    @Override
    protected void convert(BaseViewHolder helper, ServicePlanMultiple item) {
        switch (item.getItemType()) {
            case 1:
                // The full view is hidden only on the header at position 0, so every later section
                // header keeps it above its title.
                helper.getView(R.id.full).setVisibility(helper.getLayoutPosition() == 0 ? View.GONE : View.VISIBLE);
                helper.setText(R.id.tv_title, item.getName());
                helper.setImageResource(R.id.iv_img, item.getId());
                break;
            case 2:
                helper.setText(R.id.tv_name, item.getName());
                helper.setText(R.id.tv_content, item.getContent());
                break;
        }
    }
}
