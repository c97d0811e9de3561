/*
 * Binds a detail list of Form1Multiple rows where each row's item type picks one of three
 * registered layouts. These are a title row, a name/content text row and an attachment row. For
 * attachments, the icon comes from the path held in content and content2 is shown as the size
 * text. Video and image checks run first. Any other path is matched by its lower-cased file
 * extension.
 */
package cydaria.gtkj.com.adapter;

import com.blankj.utilcode.util.ColorUtils;
import com.blankj.utilcode.util.FileUtils;
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import cydaria.gtkj.com.R;
import cydaria.gtkj.com.bean.Form1Multiple;
import cydaria.gtkj.com.utils.MediaFileUtils;

import java.util.List;

/**
 * 工单详情经验信息附件
 */
public class ExperienceDetailsdapter extends BaseMultiItemQuickAdapter<Form1Multiple, BaseViewHolder> {

    /**
     * Each addItemType call links an item type number to a layout. The base adapter inflates that
     * layout for any item whose type matches, so an item with an unregistered type has no layout
     * here.
     */
    public ExperienceDetailsdapter(List<Form1Multiple> data) {
        super(data);

        addItemType(8, R.layout.item_dd_title);
        addItemType(1, R.layout.item_form1_text);

        addItemType(15, R.layout.item_emergency_file);//附件
    }

    @Override
    protected void convert(BaseViewHolder helper, Form1Multiple item) {
        switch (helper.getItemViewType()) {

            case 1:
                helper.setText(R.id.name, item.getName());
                helper.setTextColor(R.id.name, ColorUtils.getColor(R.color.text_back));
                helper.setText(R.id.content, item.getContent());
                // Only the row at layout position 0 gets the blue content colour. Every other text
                // row uses text_back6, so moving a row to the top changes its colour.
                helper.setTextColor(R.id.content, ColorUtils.getColor( helper.getLayoutPosition() == 0 ? R.color.blue1 : R.color.text_back6));
                // The divider is hidden on every text row.
                helper.setGone(R.id.line, false);
                break;

            case 8:
                helper.setText(R.id.tv_name, item.getName());
                // The title layout's ll_more block is always hidden in this list.
                helper.setGone(R.id.ll_more, false);
                break;


            case 15:
                helper.setText(R.id.tv_name, item.getName());
                helper.setText(R.id.tv_size, item.getContent2());
                // The order of checks matters: a path that counts as video gets the video icon
                // even if the image check would also accept it, and only paths that neither check
                // accepts reach the extension switch.
                if (MediaFileUtils.isVideoFile(item.getContent())) {//视频
                    helper.setImageResource(R.id.iv_img, R.mipmap.doc_video);
                } else if (MediaFileUtils.isImageFile(item.getContent())) {//图片
                    helper.setImageResource(R.id.iv_img, R.mipmap.doc_pic);
                } else {// 其他
                    // A null extension here would throw inside the switch.
                    String fileType = FileUtils.getFileExtension(item.getContent()).toLowerCase();
                    // The extension is compared in lower case, so "Report.DOCX" gives "docx" and
                    // the Word icon. "notes.TXT" gives "txt" and the text icon.
                    switch (fileType) {
                        case "txt":
                            helper.setImageResource(R.id.iv_img, R.mipmap.doc_txt);
                            break;
                        case "pdf":
                            helper.setImageResource(R.id.iv_img, R.mipmap.doc_pdf);
                            break;
                        case "doc":
                        case "docx":
                            helper.setImageResource(R.id.iv_img, R.mipmap.doc_word);
                            break;
                        case "ppt":
                        case "pptx":
                            helper.setImageResource(R.id.iv_img, R.mipmap.doc_ppt);
                            break;
                        case "xls":
                        case "xlsx":
                            helper.setImageResource(R.id.iv_img, R.mipmap.doc_excel);
                            break;
                        // Any extension not listed, including an empty one, falls back to the
                        // generic file icon.
                        default:
                            helper.setImageResource(R.id.iv_img, R.mipmap.file_other);
                            break;
                    }
                }
                break;
        }
    }
}
