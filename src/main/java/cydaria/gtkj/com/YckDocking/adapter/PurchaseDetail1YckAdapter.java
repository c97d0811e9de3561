/*
 * Binds a mixed list of Form1Multiple rows for a purchase detail screen. It picks one of six
 * layouts by item type: header rows, label/value rows, an editable image grid, process-timeline
 * steps and attached-file rows. convert switches on the view type, fills the row, then shows or
 * hides the whole row from item.isShow(). The image-grid row builds its own nested adapter and
 * writes deletions back into the item's image list. It asks for new images by posting an
 * AddPartImage event, so the owning screen must handle that event and refresh the data.
 */
package cydaria.gtkj.com.YckDocking.adapter;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.ConvertUtils;
import com.blankj.utilcode.util.FileUtils;
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import cydaria.gtkj.com.R;
import cydaria.gtkj.com.adapter.RecycleImageComAdapter;
import cydaria.gtkj.com.bean.Form1Multiple;
import cydaria.gtkj.com.event.MessageEvent;
import cydaria.gtkj.com.utils.ClickUtil;
import cydaria.gtkj.com.utils.MediaFileUtils;
import cydaria.gtkj.com.utils.ScreenUtils;
import cydaria.gtkj.com.utils.WindowsUtils;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class PurchaseDetail1YckAdapter extends BaseMultiItemQuickAdapter<Form1Multiple, BaseViewHolder> {

    /**
     * Registers a layout for each item type code. convert switches on the same codes, so a new
     * kind of row needs an entry in both places.
     */
    public PurchaseDetail1YckAdapter(List<Form1Multiple> data) {
        super(data);
        addItemType(8, R.layout.item_outin_detail_title_1);
        addItemType(81, R.layout.item_addtrouble_title);
        addItemType(1, R.layout.item_outin_detail_item_1);
        addItemType(7, R.layout.item_addsparepart_image);
        addItemType(14, R.layout.item_trouble_form_process);
        addItemType(15, R.layout.item_emergency_file);
    }

    @Override
    protected void convert(BaseViewHolder helper, Form1Multiple item) {
        switch (helper.getItemViewType()) {
            case 8:
                helper.setText(R.id.tv_extra_1, item.getName());
                helper.setText(R.id.tv_extra_2, item.getContent());
                break;
            case 81:
                helper.setText(R.id.tv_title, item.getName());
                helper.setImageResource(R.id.iv_img, R.mipmap.title_process);
                helper.getView(R.id.full).setVisibility(View.VISIBLE);
                break;
            case 1:
                helper.setText(R.id.name, item.getName());
                helper.setText(R.id.content, item.getContent());
                break;
            case 7:
                imageSet(helper, item);
                break;
            case 14:
                processSet(helper, item);
                break;
            case 15:
                helper.setText(R.id.tv_name, item.getName());
                helper.setText(R.id.tv_size, item.getContent2());
                // The file is classified by the path or name in getContent(). The video and image
                // checks come first; after that, the lowercased extension picks a document icon.
                // For example, "REPORT.PDF" gets the PDF icon, and any unrecognised extension gets
                // the generic file icon.
                if (MediaFileUtils.isVideoFile(item.getContent())) {
                    helper.setImageResource(R.id.iv_img, R.mipmap.doc_video);
                } else if (MediaFileUtils.isImageFile(item.getContent())) {
                    helper.setImageResource(R.id.iv_img, R.mipmap.doc_pic);
                } else {
                    String suffix = FileUtils.getFileExtension(item.getContent()).toLowerCase();
                    switch (suffix) {
                        case "txt":
                            helper.setImageResource(R.id.iv_img, R.mipmap.doc_txt);
                            break;
                        case "doc":
                        case "docx":
                            helper.setImageResource(R.id.iv_img, R.mipmap.doc_word);
                            break;
                        case "pdf":
                            helper.setImageResource(R.id.iv_img, R.mipmap.doc_pdf);
                            break;
                        case "ppt":
                        case "pptx":
                            helper.setImageResource(R.id.iv_img, R.mipmap.doc_ppt);
                            break;
                        case "xls":
                        case "xlsx":
                            helper.setImageResource(R.id.iv_img, R.mipmap.doc_excel);
                            break;
                        default:
                            helper.setImageResource(R.id.iv_img, R.mipmap.file_other);
                            break;
                    }
                }
                break;
        }
        // This runs after every branch, including codes the switch does not handle, so row
        // visibility always follows isShow().
        WindowsUtils.setVisibilitys(helper.itemView, item.isShow());
    }

    /**
     * Fills a timeline step and picks its style from the row above it; the name always gets a 10dp
     * left margin. For layout position p, the second oval style, text_back6 text and no top gap
     * are used when p is not 0 and either p-1 is 0 or row p-1 is also a type-14 step. Otherwise
     * the first oval, title-coloured text and a 10dp top gap are used. So p=0 takes the first
     * style, p=1 always takes the second, and p=4 takes the second only if row 3 is a step.
     */
    private void processSet(BaseViewHolder helper, Form1Multiple item) {
        helper.setText(R.id.name, item.getName());
        helper.setText(R.id.content, item.getContent());
        helper.setText(R.id.time, item.getContent2());
        TextView nameView = helper.getView(R.id.name);
        LinearLayout.LayoutParams layoutParams1 = (LinearLayout.LayoutParams) nameView.getLayoutParams();
        layoutParams1.setMargins(ConvertUtils.dp2px(10), 0, 0, 0);
        nameView.setLayoutParams(layoutParams1);

        // The position is decremented inside the condition. The p != 0 test and the <= 0 test
        // short-circuit, so getData().get() is only reached with an index of at least 1.
        int datePosition = helper.getLayoutPosition();
        if (datePosition != 0 && (--datePosition <= 0 || getData().get(datePosition).getItemType() == 14)) {
            helper.setBackgroundRes(R.id.voal, R.drawable.shape_oval_trouble2);
            helper.setTextColor(R.id.name, mContext.getResources().getColor(R.color.text_back6));
            helper.setTextColor(R.id.content, mContext.getResources().getColor(R.color.text_back6));
            helper.setTextColor(R.id.time, mContext.getResources().getColor(R.color.text_back6));
            View full = helper.getView(R.id.full);
            FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) full.getLayoutParams();
            layoutParams.setMargins(0, 0, 0, 0);
            full.setLayoutParams(layoutParams);
        } else {
            helper.setBackgroundRes(R.id.voal, R.drawable.shape_oval_trouble1);
            helper.setTextColor(R.id.name, mContext.getResources().getColor(R.color.text_title_color));
            helper.setTextColor(R.id.content, mContext.getResources().getColor(R.color.text_title_color));
            helper.setTextColor(R.id.time, mContext.getResources().getColor(R.color.text_title_color));
            View full = helper.getView(R.id.full);
            FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) full.getLayoutParams();
            layoutParams.setMargins(0, ScreenUtils.dp2px(mContext, 10), 0, 0);
            full.setLayoutParams(layoutParams);
        }
    }

    /**
     * Binds a named grid of images, five per row, capped at ten through setMaxCount. A fresh
     * RecycleImageComAdapter is created on every bind and filled from the item's image list. A
     * null list is first replaced with an empty one, so addData always receives a list.
     */
    private void imageSet(BaseViewHolder helper, Form1Multiple item) {
        helper.setText(R.id.name, item.getName());
        RecyclerView recyclerView = helper.getView(R.id.recyclerView);
        if (item.getImageData() == null) {
            item.setImageData(new ArrayList<>());
        }
        recyclerView.setLayoutManager(new GridLayoutManager(mContext, 5));
        RecycleImageComAdapter adapter = new RecycleImageComAdapter(new ArrayList<>(), false);
        adapter.setMaxCount(10);
        recyclerView.setAdapter(adapter);
        adapter.addData(item.getImageData());
        // Taps are debounced with ClickUtil.isFastClick. The add cell only posts an AddPartImage
        // event and leaves picking images to that event's subscriber. Any other cell opens the
        // file at that position.
        adapter.setOnItemClickListener((adapter1, view, position) -> {
            if (ClickUtil.isFastClick())
                return;
            if (adapter.isAddItem(position)) {
                EventBus.getDefault().post(new MessageEvent("AddPartImage"));
            } else {
                ClickUtil.openFile(mContext, adapter.getData().get(position), adapter);
            }
        });
        adapter.setOnItemChildClickListener((adapter1, view, position) -> {
            switch (view.getId()) {
                case R.id.iv_del:
                    // Deletion removes the image from the nested adapter's list, then stores that
                    // same list back on the item. A later rebind of this row therefore rebuilds
                    // the grid without the removed image.
                    adapter1.getData().remove(position);
                    item.setImageData(adapter1.getData());
                    adapter1.notifyDataSetChanged();
                    break;
            }
        });
    }
}
