/*
 * Binds the home-screen list, which mixes four row kinds chosen by item type: a section header
 * with an optional "more" link, an icon entry with a count badge, a full-width divider strip and a
 * three-number summary row. Every item is cast to HomeMultiple, so the list must hold only that
 * type even though it is declared as MultiItemEntity. Clicks are not handled here; child views are
 * registered so the owner's item-child click listener receives them.
 */
package cydaria.gtkj.com.adapter;

import android.text.TextUtils;
import android.view.View;

import com.blankj.utilcode.util.ColorUtils;
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.entity.MultiItemEntity;

import cydaria.gtkj.com.R;
import cydaria.gtkj.com.bean.HomeMultiple;

import java.util.List;

/**
 * Description : 首页adapter
 */

public class HomeAdapter extends BaseMultiItemQuickAdapter<MultiItemEntity, BaseViewHolder> {


    /**
     * Holds only the item of the latest convert call and is overwritten on every bind.
     */
    private HomeMultiple info;

    public HomeAdapter(List<MultiItemEntity> data) {
        super(data);
        addItemType(1, R.layout.item_home_title);
        addItemType(2, R.layout.item_home_content);
        addItemType(3, R.layout.item_home_full);
        addItemType(4, R.layout.item_home_total);
    }

    @Override
    protected void convert(BaseViewHolder helper, MultiItemEntity item) {
        info = (HomeMultiple) item;
        switch (helper.getItemViewType()) {
            case 1:
                //首页标题
                helper.setText(R.id.tv_title, info.getTitle());
                helper.setText(R.id.tv_more, info.getContent());
                helper.addOnClickListener(R.id.ll_more);
                // The more link hides when content is null or empty, so a header with no subtitle
                // shows just its title.
                if (TextUtils.isEmpty(info.getContent())) {
                    helper.getView(R.id.ll_more).setVisibility(View.GONE);
                } else {
                    helper.getView(R.id.ll_more).setVisibility(View.VISIBLE);
                }
                break;
            case 2:
                //首页内容
                helper.setText(R.id.tv_name, info.getTitle());
                helper.setImageResource(R.id.iv_img, info.getImgRes());
                // Counts above 99 are capped for display, e.g. 150 shows "99+" and 7 shows "7".
                helper.setText(R.id.tv_number, info.getNumber() > 99 ? "99+" : info.getNumber() + "");
                // A count of zero hides the badge instead of showing "0".
                helper.getView(R.id.tv_number).setVisibility(info.getNumber() != 0 ? View.VISIBLE : View.GONE);
                break;
            case 3:
                //整行分隔线
                helper.setBackgroundColor(R.id.line, info.getImgRes() == 0 ? ColorUtils.getColor(R.color.text_bg1) : info.getImgRes());
                break;
            case 4:
                //首页数量统计
                helper.setText(R.id.tv_title, info.getTitle());
                helper.setText(R.id.tv_content_1, info.getNumber1() + "");
                helper.setText(R.id.tv_content_2, info.getNumber2() + "");
                helper.setText(R.id.tv_content_3, info.getNumber3() + "");
                // Each number and its label are both registered, so tapping either one reports
                // this row to the listener.
                helper.addOnClickListener(R.id.tv_content_1)
                        .addOnClickListener(R.id.tv_name_1)
                        .addOnClickListener(R.id.tv_content_2)
                        .addOnClickListener(R.id.tv_name_2)
                        .addOnClickListener(R.id.tv_content_3)
                        .addOnClickListener(R.id.tv_name_3);

                break;
        }
    }
}
