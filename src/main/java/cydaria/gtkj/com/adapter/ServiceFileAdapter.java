/*
 * Binds uploaded document records to rows showing name, uploader and upload time, with an icon
 * chosen from the saved file name. It shares item_service_file with the file-choosing list. So it
 * explicitly shows the author line and hides the delete button, the reverse of what the other
 * adapter sets.
 */
package cydaria.gtkj.com.adapter;

import android.view.View;

import com.blankj.utilcode.util.FileUtils;
import com.chad.library.adapter.base.BaseViewHolder;

import cydaria.gtkj.com.R;
import cydaria.gtkj.com.application.BaseViewAdapter;
import cydaria.gtkj.com.bean.DeviceDocInfo;
import cydaria.gtkj.com.utils.MediaFileUtils;
import cydaria.gtkj.com.utils.MyTextUtils;

import java.util.List;

public class ServiceFileAdapter extends BaseViewAdapter<DeviceDocInfo, BaseViewHolder> {

    public ServiceFileAdapter(List<DeviceDocInfo> data) {
        super(R.layout.item_service_file, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, DeviceDocInfo item) {
        helper.getView(R.id.tv_content_1).setVisibility(View.VISIBLE);
        helper.getView(R.id.btn_del).setVisibility(View.GONE);
        helper.setText(R.id.tv_name,item.getFileNameShow());
        helper.setText(R.id.tv_content_1,"上传作者:  "+ MyTextUtils.getValue(item.getCreator()));
        helper.setText(R.id.tv_content_2,"上传时间:  "+MyTextUtils.getValue(item.getCreateTime()));
        // The type checks use getFileNameSave rather than the display name. Video is tested before
        // image, and only files that are neither reach the extension switch.
        if(MediaFileUtils.isVideoFile(item.getFileNameSave())){
            helper.setImageResource(R.id.iv_img,R.mipmap.doc_video);
        }else  if(MediaFileUtils.isImageFile(item.getFileNameSave())) {
            helper.setImageResource(R.id.iv_img,R.mipmap.doc_pic);
        }else {
            // Lowercasing makes the match case-insensitive: "Plan.DOCX" gives "docx" and the Word
            // icon. An unlisted extension such as "zip" gets file_other.
            String fileType= FileUtils.getFileExtension(item.getFileNameSave()).toLowerCase();
            // A null extension would make this switch throw.
            switch (fileType){
                case "txt":
                    helper.setImageResource(R.id.iv_img,R.mipmap.doc_txt);
                    break;
                case "doc":
                case "docx":
                    helper.setImageResource(R.id.iv_img,R.mipmap.doc_word);
                    break;
                case "xls":
                case "xlsx":
                    helper.setImageResource(R.id.iv_img,R.mipmap.doc_excel);
                    break;
                case "ppt":
                case "pptx":
                    helper.setImageResource(R.id.iv_img,R.mipmap.doc_ppt);
                    break;
                case "pdf":
                    helper.setImageResource(R.id.iv_img,R.mipmap.doc_pdf);
                    break;
                default:
                    helper.setImageResource(R.id.iv_img,R.mipmap.file_other);
                    break;
            }
        }
    }
}
