/*
 * Renders a device detail form from Form1Multiple rows, mapping each view type to a layout. The
 * types are section title (8), device title with edit and delete actions (81), text field (1),
 * location field (5) and image gallery (7). Text and image rows are delegated to textSet and
 * imageSet. After binding, every row passes its isShow flag to WindowsUtils.setVisibilitys.
 */
package cydaria.gtkj.com.adapter;

import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.ColorUtils;
import com.blankj.utilcode.util.StringUtils;
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import cydaria.gtkj.com.R;
import cydaria.gtkj.com.bean.Form1Multiple;
import cydaria.gtkj.com.shareprefenceshelper.MySPUtils;
import cydaria.gtkj.com.utils.ClickUtil;
import cydaria.gtkj.com.utils.WindowsUtils;

import java.util.ArrayList;
import java.util.List;

public class DeviceInfoAdapter extends BaseMultiItemQuickAdapter<Form1Multiple, BaseViewHolder> {

    public DeviceInfoAdapter(List<Form1Multiple> data) {
        super(data);

        addItemType(8, R.layout.item_addtrouble_title);
        addItemType(81, R.layout.item_device_title);

        addItemType(1, R.layout.item_check_text);
        addItemType(5, R.layout.item_servicefault_new);
        addItemType(7, R.layout.item_addtrouble_image);
    }

    @Override
    protected void convert(BaseViewHolder helper, Form1Multiple item) {
        switch (helper.getItemViewType()) {
            case 8:
                helper.setText(R.id.tv_title, item.getName());
                // For title rows the item id is used as a drawable resource id, not as a data key.
                helper.setImageResource(R.id.iv_img, item.getId());
                // The "full" view is hidden only for the first row, so the top section title has
                // no leading spacer.
                helper.getView(R.id.full).setVisibility(helper.getLayoutPosition() == 0 ? View.GONE : View.VISIBLE);
                break;
            case 81:
                helper.setText(R.id.tv_title, item.getName());
                helper.setImageResource(R.id.iv_img, item.getId());
                // Click listeners are registered for delete and edit, so the adapter's child-click
                // callback receives taps on these two views.
                helper.addOnClickListener(R.id.ll_del).addOnClickListener(R.id.ll_edit);
                // In this library setGone(id, false) sets the view to GONE. When the "USER_IS_COM"
                // flag is true, delete and edit are hidden; otherwise they are shown.
                if (MySPUtils.getBoolean("USER_IS_COM")) {
                    helper.setGone(R.id.ll_del, false);
                    helper.setGone(R.id.ll_edit, false);
                } else {
                    helper.setGone(R.id.ll_del, true);
                    helper.setGone(R.id.ll_edit, true);
                }
                break;
            case 1:
                textSet(helper, item);
                break;
            case 7:
                imageSet(helper, item);
                break;
            case 5:
                helper.setText(R.id.name, item.getName());
                helper.setText(R.id.text, item.getContent());
                helper.setImageResource(R.id.iv_img, R.mipmap.location2);
                break;
        }
        // This runs after the switch for every view type, including types the switch does not
        // handle.
        WindowsUtils.setVisibilitys(helper.itemView, item.isShow());
    }

    /***
     *Describe:自定义布局文本
     */
    private void textSet(BaseViewHolder helper, Form1Multiple item) {
        helper.setText(R.id.name, item.getName());
        helper.setText(R.id.content, item.getContent());
        // The divider line is always hidden for text rows in this form.
        helper.getView(R.id.line).setVisibility(View.GONE);

        //特殊处理显示
        if (item.getName().equals(StringUtils.getString(R.string.f_syzk))){
            helper.setTextColor(R.id.content, ColorUtils.getColor(R.color.blue1));
        }else {
            helper.setTextColor(R.id.content, ColorUtils.getColor(R.color.blue4));
        }
    }

    /***
     *Describe:自定义布局图片
     */
    private void imageSet(BaseViewHolder helper, Form1Multiple item) {
        helper.setText(R.id.name, item.getName());
        RecyclerView mRecyclerView = (RecyclerView) helper.getView(R.id.recyclerView);
        // A null list is replaced by an empty one stored on the item. setImageItemMode and the new
        // image adapter then share the same list instance.
        if (item.getImageData() == null) {
            item.setImageData(new ArrayList<>());
        }
        //控制图片控件显示隐藏
        LinearLayout llImage = (LinearLayout) helper.getView(R.id.ll_image);
        LinearLayout llName = (LinearLayout) helper.getView(R.id.ll_name);
        RecycleImageAdapter.setImageItemMode(mContext, llImage, llName, mRecyclerView, item.getImageData());
        // A fresh RecycleImageAdapter is built on each bind, so the nested list always reflects
        // the current item's images.
        RecycleImageAdapter imageAdapter = new RecycleImageAdapter(item.getImageData());
        mRecyclerView.setAdapter(imageAdapter);

        imageAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Rapid repeated taps are dropped before any file is opened.
                if (ClickUtil.isFastClick()) {
                    return;
                }
                //点击图片
                String path = (String) adapter.getData().get(position);
                ClickUtil.openFile(mContext, path, adapter);
            }
        });
    }
}
