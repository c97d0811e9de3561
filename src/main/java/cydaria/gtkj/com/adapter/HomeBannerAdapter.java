/*
 * Drives a looping banner whose first item type shows three counters below the status bar and
 * whose second shows a loaded image with a close button. With more than one item it reports
 * Integer.MAX_VALUE rows and folds every position back into the real data by modulo, so the list
 * can scroll endlessly. The three counters live on the adapter, not on the items, so every type-1
 * row shows the same values; refreshNumber sets them and rebinds.
 */
package cydaria.gtkj.com.adapter;

import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.blankj.utilcode.util.BarUtils;
import com.blankj.utilcode.util.ConvertUtils;
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import cydaria.gtkj.com.R;
import cydaria.gtkj.com.application.GlideApp;
import cydaria.gtkj.com.bean.HomeMultiple;
import cydaria.gtkj.com.shareprefenceshelper.MySharedImport;

import java.util.List;

/**
 * Description : 首页banner adapter
 */

public class HomeBannerAdapter extends BaseMultiItemQuickAdapter<HomeMultiple, BaseViewHolder> {

    /**
     * Counter values shared by type-1 rows; the setters below change them without notifying, so
     * new values appear only after the next rebind.
     */
    private int number1;
    private int number2;
    private int number3;

    public HomeBannerAdapter(List<HomeMultiple> data) {
        super(data);
        addItemType(1, R.layout.item_home_banner_1);
        addItemType(2, R.layout.item_home_banner_2);
    }

    @Override
    protected void convert(BaseViewHolder helper, HomeMultiple item) {
        switch (helper.getItemViewType()) {
            case 1:
                //顶部number的部分
                LinearLayout ll_top = helper.getView(R.id.ll_top);
                // Top padding equals the status bar height plus 50dp, so the counters sit below
                // the bar and that extra band.
                ll_top.setPadding(0, BarUtils.getStatusBarHeight() + ConvertUtils.dp2px(50), 0, 0);
                helper.setText(R.id.tv_content_1, number1 + "");
                helper.setText(R.id.tv_content_2, number2 + "");
                helper.setText(R.id.tv_content_3, number3 + "");
                helper.addOnClickListener(R.id.tv_content_1)
                        .addOnClickListener(R.id.tv_name_1)
                        .addOnClickListener(R.id.tv_content_2)
                        .addOnClickListener(R.id.tv_name_2)
                        .addOnClickListener(R.id.tv_content_3)
                        .addOnClickListener(R.id.tv_name_3);
                break;
            case 2:
                View iv_close = helper.getView(R.id.iv_close);
                // The close button is hidden while the experience flag from shared preferences is
                // set.
                iv_close.setVisibility(MySharedImport.getIsExperience() ? View.GONE : View.VISIBLE);
                helper.addOnClickListener(R.id.iv_close);
                //banner
                ImageView imageView = (ImageView) helper.getView(R.id.imageView1);
                // The item's title is used as the image source; the placeholder shows while
                // loading and the fail image replaces it if loading fails.
                GlideApp.with(mContext).asBitmap()
                        .load(item.getTitle())
                        .placeholder(R.mipmap.banner_image_load)
                        .error(R.mipmap.banner_image_fail)
                        .into(imageView);
                break;
        }
    }

    /**
     * 刷新number
     */
    public void refreshNumber(int number1, int number2, int number3) {
        this.number1 = number1;
        this.number2 = number2;
        this.number3 = number3;
        notifyDataSetChanged();
    }


    public int getNumber1() {
        return number1;
    }

    public void setNumber1(int number1) {
        this.number1 = number1;
    }

    public int getNumber2() {
        return number2;
    }

    public void setNumber2(int number2) {
        this.number2 = number2;
    }

    public int getNumber3() {
        return number3;
    }

    public void setNumber3(int number3) {
        this.number3 = number3;
    }

    @Override
    public int getItemCount() {
        // With one item or none the real count is kept, so a single banner does not loop.
        return getData().size() > 1 ? Integer.MAX_VALUE : super.getItemCount();
    }

    @Override
    public HomeMultiple getItem(int position) {
        // Maps the virtual position to a real item, e.g. with 3 items position 7 reads index 1.
        return super.getItem(position % getData().size());
    }

    @Override
    public int getItemViewType(int position) {
        int count = getHeaderLayoutCount() + getData().size();
        // Header count is included in the modulus, and an empty count is treated as 1 to avoid
        // dividing by zero, e.g. no header, 3 items, position 7 gives type position 1.
        int newPosition = position % (count <= 0 ? 1 : count);
        Log.d("TEST", "newPosition：" + newPosition);
        return super.getItemViewType(newPosition);
    }
}
