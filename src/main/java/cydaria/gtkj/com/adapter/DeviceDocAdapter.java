/*
 * Binds a mixed list of directory rows and file rows for device documents, choosing a layout by
 * the item's view type. Directory rows show a name and a badge count. File rows show the display
 * name, the uploader and the formatted upload time, plus an icon. The icon is picked first by the
 * media checks in MediaFileUtils, then by the lowercased file extension.
 */
package cydaria.gtkj.com.adapter;

import com.blankj.utilcode.util.FileUtils;
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.entity.MultiItemEntity;

import cydaria.gtkj.com.R;
import cydaria.gtkj.com.bean.DeviceDocInfo;
import cydaria.gtkj.com.bean.DeviceDocMultiple;
import cydaria.gtkj.com.utils.DateUtils;
import cydaria.gtkj.com.utils.MediaFileUtils;

import java.util.List;

/**
 * Items whose view type is 1 must be DeviceDocMultiple.DocTypeListBean and items whose type is 2
 * must be DeviceDocInfo, because convert casts them without checking.
 */
public class DeviceDocAdapter extends BaseMultiItemQuickAdapter<MultiItemEntity, BaseViewHolder> {

    public DeviceDocAdapter(List data) {
        super(data);
        // 1: 目录, 2: 文件
        addItemType(1, R.layout.item_device_doc_directory);
        addItemType(2, R.layout.item_device_doc_file);
    }

    @Override
    protected void convert(BaseViewHolder helper, MultiItemEntity item) {
        switch (helper.getItemViewType()) {
            case 1:
                // The cast relies on the view-type mapping registered in the constructor, so a
                // mismatched item type here throws ClassCastException.
                DeviceDocMultiple.DocTypeListBean bean = (DeviceDocMultiple.DocTypeListBean) item;
                helper.setText(R.id.tv_name, bean.getName());
                //标记角标
                helper.setText(R.id.tv_number, bean.getSubscript() + "");
                break;
            case 2:
                DeviceDocInfo info = (DeviceDocInfo) item;
                helper.setText(R.id.tv_name, info.getFileNameShow());
                //上传人
                helper.setText(R.id.tv_people, info.getCreator());
                //上传时间
                helper.setText(R.id.tv_time, DateUtils.getSimpleChangeDate(info.getCreateTime()));
                String path = info.getFileSavePath();
                // Video and image checks run before the extension switch, so a path matched as
                // media never reaches the document icons.
                if (MediaFileUtils.isVideoFile(path)) {
                    helper.setImageResource(R.id.iv_img, R.mipmap.doc_video);
                } else if (MediaFileUtils.isImageFile(path)) {
                    helper.setImageResource(R.id.iv_img, R.mipmap.doc_pic);
                } else {
                    // Lowercasing lets "report.DOCX" map to "docx" and get the Word icon.
                    String str = FileUtils.getFileExtension(path).toLowerCase();
                    // A null extension would throw here.
                    switch (str) {
                        case "pdf":
                            helper.setImageResource(R.id.iv_img, R.mipmap.doc_pdf);
                            break;
                        case "doc":
                        case "docx":
                            helper.setImageResource(R.id.iv_img, R.mipmap.doc_word);
                            break;
                        case "xls":
                        case "xlsx":
                            helper.setImageResource(R.id.iv_img, R.mipmap.doc_excel);
                            break;
                        case "ppt":
                        case "pptx":
                            helper.setImageResource(R.id.iv_img, R.mipmap.doc_ppt);
                            break;
                        case "txt":
                        // The "txt" case shares the default branch, so plain text and every
                        // unrecognised extension show the text icon.
                        default:
                            helper.setImageResource(R.id.iv_img, R.mipmap.doc_txt);
                            break;
                    }
                }
                break;
        }
    }

}
