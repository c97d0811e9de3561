/*
 * Binds each maintenance checklist item into a row with a yes/no radio pair, an edit icon, two
 * texts and two photo grids (before and after maintenance). Each grid gets a fresh
 * RecycleImageComAdapter built from the item's PicPath values. When isCan is true, a tap on the
 * add slot posts an ImageEvent and a tap on a photo goes to ClickUtil.openFile; otherwise a tap
 * opens LookPhotoActivity at that photo. Deletes are posted on EventBus as the tapped ItemImgBean,
 * tagged with the row, the photo index and the section type. A subscriber elsewhere must change
 * the data, because this adapter only fills in missing lists.
 */
package cydaria.gtkj.com.adapter;

import android.content.Intent;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RadioGroup;

import com.chad.library.adapter.base.BaseViewHolder;

import cydaria.gtkj.com.R;
import cydaria.gtkj.com.application.BaseViewAdapter;
import cydaria.gtkj.com.bean.ItemImgBean;
import cydaria.gtkj.com.bean.KeepOrderDetailInfo;
import cydaria.gtkj.com.eqorm2017.LookPhotoActivity;
import cydaria.gtkj.com.event.ImageEvent;
import cydaria.gtkj.com.utils.ChangeUtils;
import cydaria.gtkj.com.utils.ClickUtil;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * 离线带现场
 */

public class OfflineKeepDetailAdapter extends BaseViewAdapter<KeepOrderDetailInfo, BaseViewHolder> {

    /**
     * Editable flag. It decides whether the radios react, whether photo taps add or edit, and
     * whether empty photo sections stay visible.
     */
    private boolean isCan;
    /**
     * Photo cap per section, used both as the grid column count and as the limit passed to each
     * RecycleImageComAdapter.
     */
    private final int MaxItemImgCount = 5;
    public OfflineKeepDetailAdapter(List<KeepOrderDetailInfo> data, boolean isCan) {
        super(R.layout.item_keep_order_detail_new, data);
        this.isCan = isCan;
    }

    @Override
    protected void convert(BaseViewHolder helper, KeepOrderDetailInfo item) {
        // EQUP0604 has three states: true checks rb1, false checks rb2, and null clears the group
        // so a recycled row doesn't keep the previous item's choice.
        if (item.getEQUP0604()!=null){
            helper.setChecked(item.getEQUP0604()?R.id.rb1:R.id.rb2,true);
        }else{
            ((RadioGroup)helper. getView(R.id.rg)).clearCheck();
        }
        // Only user toggling is blocked; the click listeners below are registered either way.
        helper.getView(R.id.rb1).setClickable(isCan);
        helper.getView(R.id.rb2).setClickable(isCan);
        // The edit icon switches to the edit1 image once EQUP0605 is non-empty.
        helper.setImageResource(R.id.iv_edit, TextUtils.isEmpty(item.getEQUP0605()) ? R.mipmap.edit : R.mipmap.edit1);
        helper.addOnClickListener(R.id.iv_edit).addOnClickListener(R.id.rb1).addOnClickListener(R.id.rb2);
        helper.setText(R.id.text2,item.getEQUP0602());
        helper.setText(R.id.text3,item.getEQUP0603());
        // The index counts from the first data item rather than from the header. It is captured by
        // the listeners below and sent in events so subscribers can find the item.
        int position = helper.getLayoutPosition() - getHeaderLayoutCount();
        RecyclerView rvBefore = helper.getView(R.id.rv_before);
        // An empty list is stored back on the item, so the later get() calls and the visibility
        // checks need no null test.
        if (item.getImagesBefore() == null) {
            item.setImagesBefore(new ArrayList<ItemImgBean>());
        }
        LinearLayout llImageBefore = helper.getView(R.id.ll_image_before);
        // A new layout manager and adapter are made on every bind, so a rebound row always shows
        // the item's current photo lists.
        rvBefore.setLayoutManager(new GridLayoutManager(mContext, MaxItemImgCount));
        RecycleImageComAdapter adapterBefore = new RecycleImageComAdapter(ChangeUtils.getFieldStrList(item.getImagesBefore(),"PicPath"), isCan,MaxItemImgCount);
        rvBefore.setAdapter(adapterBefore);
        adapterBefore.setOnItemClickListener((adapter, view, picPosition) -> {
            if (isCan) {
                // The remaining count is the cap minus the current photos; with 3 photos, 5 - 3 =
                // 2 more may be picked. The event carries "保养前" (before maintenance) and EQUP0601
                // as text.
                if (adapterBefore.isAddItem(picPosition)) {
                    //此处获取剩余图片数
                    EventBus.getDefault().post(new ImageEvent("保养前",item.getEQUP0601()+"",MaxItemImgCount - adapterBefore.getData().size(),position));
                } else {
                    ClickUtil.openFile(mContext,adapterBefore.getData().get(picPosition), adapterBefore);
                }
            } else {
                // Read-only mode opens the viewer with every before-photo path, starting at the
                // tapped one.
                Intent intent = new Intent(mContext, LookPhotoActivity.class);
                intent.putStringArrayListExtra("PhotoUrls", (ArrayList<String>) ChangeUtils.getFieldStrList(item.getImagesBefore(),"PicPath"));
                intent.putExtra("CUR_POSITION",picPosition);
                mContext.startActivity(intent);
            }
        });
        adapterBefore.setOnItemChildClickListener((adapter, view, picPosition) -> {
            switch (view.getId()){
                case R.id.iv_del:
                    // picPosition indexes the item's list directly, which relies on the grid
                    // holding the paths in the same order as that list.
                    ItemImgBean itemImg = item.getImagesBefore().get(picPosition);
                    itemImg.setItemPosition(position);
                    itemImg.setPicPosition(picPosition);
                    // Type 1 marks the before section; the after section uses 2.
                    itemImg.setType(1);
                    EventBus.getDefault().post(itemImg);
                    break;
            }
        });
        RecyclerView rvAfter = helper.getView(R.id.rv_after);
        if (item.getImagesAfter() == null) {
            item.setImagesAfter(new ArrayList<ItemImgBean>());
        }
        LinearLayout llImageAfter = helper.getView(R.id.ll_image_after);
        rvAfter.setLayoutManager(new GridLayoutManager(mContext, MaxItemImgCount));
        RecycleImageComAdapter adapterAfter = new RecycleImageComAdapter(ChangeUtils.getFieldStrList(item.getImagesAfter(),"PicPath"), isCan,MaxItemImgCount);
        rvAfter.setAdapter(adapterAfter);
        // Mirrors the before grid, differing only in the "保养后" (after maintenance) label and
        // delete type 2.
        adapterAfter.setOnItemClickListener((adapter, view, picPosition) -> {
            if (isCan) {
                if (adapterAfter.isAddItem(picPosition)) {
                    //此处获取剩余图片数
                    EventBus.getDefault().post(new ImageEvent("保养后",item.getEQUP0601()+"",MaxItemImgCount - adapterAfter.getData().size(),position));
                } else {
                    ClickUtil.openFile(mContext,adapterAfter.getData().get(picPosition), adapterAfter);
                }
            } else {
                Intent intent = new Intent(mContext, LookPhotoActivity.class);
                intent.putStringArrayListExtra("PhotoUrls", (ArrayList<String>) ChangeUtils.getFieldStrList(item.getImagesAfter(),"PicPath"));
                intent.putExtra("CUR_POSITION",picPosition);
                mContext.startActivity(intent);
            }
        });
        adapterAfter.setOnItemChildClickListener((adapter, view, picPosition) -> {
            switch (view.getId()){
                case R.id.iv_del:
                    ItemImgBean itemImg = item.getImagesAfter().get(picPosition);
                    itemImg.setItemPosition(position);
                    itemImg.setPicPosition(picPosition);
                    itemImg.setType(2);
                    EventBus.getDefault().post(itemImg);
                    break;
            }
        });
        /**
         * 可编辑时保养前和保养后都展示
         * 不可编辑时，没有图片的区域不展示
         */
        llImageBefore.setVisibility(item.getImagesBefore().isEmpty()&&!isCan ?View.GONE:View.VISIBLE);
        // Same rule as the before section in the opposite form: the section shows if it has photos
        // or the row is editable.
        llImageAfter.setVisibility(!item.getImagesAfter().isEmpty()||isCan ?View.VISIBLE:View.GONE);
    }

}
