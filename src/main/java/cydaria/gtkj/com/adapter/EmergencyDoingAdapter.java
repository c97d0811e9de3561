/*
 * Renders an emergency event's detail screen as one multi-type list: a header, section titles,
 * attached file rows, a people-count row, a device card, choose-style rows, full-width dividers
 * and two levels of comments. convert dispatches on the item view type. Types 8 and 9 receive
 * EmergencyPeopleInfo.Emergency02 and Emergency03 items, and every other type casts the item to
 * EmergencyMultiple, so each entry in the data list must be of the class its type expects. The
 * header, the people-count row and the reply button on comments all read the EmergencyInfo held by
 * the adapter rather than the bound item. Comment attachments are shown in a nested ImageAdapter
 * grid, and tapping a thumbnail opens that file.
 */
package cydaria.gtkj.com.adapter;

import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.ConvertUtils;
import com.blankj.utilcode.util.FileUtils;
import com.blankj.utilcode.util.SpanUtils;
import com.blankj.utilcode.util.StringUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.entity.MultiItemEntity;

import cydaria.gtkj.com.R;
import cydaria.gtkj.com.application.GlideApp;
import cydaria.gtkj.com.bean.DeviceDocInfo;
import cydaria.gtkj.com.bean.EQEQ01;
import cydaria.gtkj.com.bean.EmergencyInfo;
import cydaria.gtkj.com.bean.EmergencyMultiple;
import cydaria.gtkj.com.bean.EmergencyPeopleInfo;
import cydaria.gtkj.com.utils.ClickUtil;
import cydaria.gtkj.com.utils.DateUtils;
import cydaria.gtkj.com.utils.GlideRoundTransUtils;
import cydaria.gtkj.com.utils.ImageUtils;
import cydaria.gtkj.com.utils.MediaFileUtils;
import cydaria.gtkj.com.utils.MyTextUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 应急中心
 */
public class EmergencyDoingAdapter extends BaseMultiItemQuickAdapter<MultiItemEntity, BaseViewHolder> {

    /**
     * Event-level data shared by the header, the people count and the comment rows; it is never
     * null after construction because the constructor substitutes an empty EmergencyInfo.
     */
    private EmergencyInfo info;

    /**
     * Each item's getItemType must be one of the registered numbers, or no layout is mapped for
     * it.
     */
    public EmergencyDoingAdapter(List<MultiItemEntity> data, EmergencyInfo info) {
        super(data);
        addItemType(1, R.layout.item_emergency_head);       // 头部
        addItemType(2, R.layout.item_emergency_title);      // 标题
        addItemType(3, R.layout.item_emergency_file);       // 文件
        addItemType(4, R.layout.item_emergency_people);     // 人员统计
        addItemType(5, R.layout.item_emergency_device);     // 设备
        addItemType(7, R.layout.item_common_choose);        // 选择项
        addItemType(6, R.layout.item_home_full);            // 长分割线
        addItemType(8, R.layout.item_emergency_comment1);   // 评论1
        addItemType(9, R.layout.item_emergency_comment2);   // 评论2
        // A null event is replaced by an empty one, so convert can call getters on the field
        // without a null check.
        if (info == null) {
            info = new EmergencyInfo();
        }
        this.info = info;
    }

    @Override
    protected void convert(BaseViewHolder helper, MultiItemEntity item) {

        // Comment types are tested before the EmergencyMultiple cast below, because their items
        // are of other classes and would fail that cast.
        if (helper.getItemViewType() == 8) {
            setComment1(helper, item);
        } else if (helper.getItemViewType() == 9) {
            EmergencyPeopleInfo.Emergency03 comment2 = (EmergencyPeopleInfo.Emergency03) item;
            helper.setText(R.id.tv_name, comment2.getEMERGENCY0303())
                  .setText(R.id.tv_time, DateUtils.getSimpleChangeDate(comment2.getEMERGENCY0304()))
                  .setText(R.id.tv_content, comment2.getEMERGENCY0305());

            // 下一项为分割线时隐藏本项的线
            if (helper.getLayoutPosition() + 1 < getItemCount() && getData().get(helper.getLayoutPosition() + 1).getItemType() == 6) {
                // In this helper setGone takes a "visible" flag, so false hides the view. The
                // row's own line therefore shows only when no divider row follows. The index check
                // before the lookup keeps the last row from reading past the data list.
                helper.setGone(R.id.line, false);
            } else {
                helper.setGone(R.id.line, true);
            }

        } else {
            EmergencyMultiple info = (EmergencyMultiple) item;
            switch (helper.getItemViewType()) {

                case 1:
                    // The header ignores the item and shows only the adapter's event. tv_people
                    // joins the creator and the formatted creation time with four spaces between
                    // them.
                    helper.setText(R.id.tv_name, this.info.getEMERGENCY0103())
                          .setText(R.id.tv_content, this.info.getEMERGENCY0104())
                          .setText(R.id.tv_content_1, this.info.getEMERGENCY0105())
                          .setText(R.id.tv_people, String.format("%s    %s", MyTextUtils.getValue(this.info.getCreator()), DateUtils.getSimpleChangeDate(this.info.getCreateTime())));

                    // When the 0105 text is empty, its label, its content and the separator line
                    // are all hidden; otherwise all three are shown again, which resets a recycled
                    // row.
                    if (TextUtils.isEmpty(this.info.getEMERGENCY0105())) {
                        helper.setGone(R.id.line, false)
                              .setGone(R.id.tv_name_1, false)
                              .setGone(R.id.tv_content_1, false);
                    } else {
                        helper.setGone(R.id.line, true)
                              .setGone(R.id.tv_name_1, true)
                              .setGone(R.id.tv_content_1, true);
                    }
                    break;

                case 2:
                    helper.setText(R.id.tv_name, info.getName());

                    // The "more" entry appears only on the title whose name equals the
                    // title_dashboard string. Registering it as a child click lets the adapter's
                    // child-click callback receive taps on it.
                    if (MyTextUtils.getValue(info.getName()).equals(StringUtils.getString(R.string.title_dashboard))) {
                        helper.setGone(R.id.ll_more, true);
                        helper.addOnClickListener(R.id.ll_more);
                    } else {
                        helper.setGone(R.id.ll_more, false);
                    }
                    break;

                case 3:
                    // Type-3 items must carry a file info, and its saved file name decides the
                    // icon.
                    DeviceDocInfo document = info.getFileInfo();
                    helper.setText(R.id.tv_name, document.getFileNameShow());  // 名称

                    // Video and image checks come first. Otherwise the lowercased extension picks
                    // the icon, so "Report.PDF" becomes "pdf" and gets doc_pdf. Any extension not
                    // listed falls to file_other.
                    if (MediaFileUtils.isVideoFile(document.getFileNameSave())) {
                        helper.setImageResource(R.id.iv_img, R.mipmap.doc_video);

                    } else if (MediaFileUtils.isImageFile(document.getFileNameSave())) {
                        helper.setImageResource(R.id.iv_img, R.mipmap.doc_pic);

                    } else {
                        String type = FileUtils.getFileExtension(document.getFileNameSave()).toLowerCase();
                        switch (type) {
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
                            case "txt":
                                helper.setImageResource(R.id.iv_img, R.mipmap.doc_txt);
                                break;
                            case "pdf":
                                helper.setImageResource(R.id.iv_img, R.mipmap.doc_pdf);
                                break;
                            default:
                                helper.setImageResource(R.id.iv_img, R.mipmap.file_other);
                                break;
                        }
                    }
                    break;

                case 4:

                    // Builds one coloured line from three parts: the 0115 count in blue4, the 0116
                    // count in blue1, and their difference in status_12. For example, 10 and 7
                    // show 10, 7 and 3. The full-width spaces act as gaps between the parts.
                    SpanUtils.with(helper.getView(R.id.tv_name)).append(StringUtils.getString(R.string.str_816, this.info.getEMERGENCY0115()))
                             .setForegroundColor(mContext.getResources().getColor(R.color.blue4))
                             .append("　　").append(StringUtils.getString(R.string.str_817, this.info.getEMERGENCY0116()))
                             .setForegroundColor(mContext.getResources().getColor(R.color.blue1))
                             .append("　").append(StringUtils.getString(R.string.str_818, this.info.getEMERGENCY0115() - this.info.getEMERGENCY0116()))
                             .setForegroundColor(mContext.getResources().getColor(R.color.status_12))
                             .create();
                    break;

                case 5: // 设备信息
                    // The label width is measured once, on the first device row, from a sample
                    // string and the three label texts. It is then cached in maxWidth and reused
                    // so the three label columns line up. Nothing resets it afterwards.
                    if (maxWidth < 1) {
                        maxWidth = MyTextUtils.getMaxWidth("五个半中文:  ", helper.<TextView>getView(R.id.name1), StringUtils.getString(R.string.str_723), StringUtils.getString(R.string.str_724), StringUtils.getString(R.string.str_725));
                    }
                    MyTextUtils.setTextViewWidth(helper.getView(R.id.name1), maxWidth);
                    MyTextUtils.setTextViewWidth(helper.getView(R.id.name2), maxWidth);
                    MyTextUtils.setTextViewWidth(helper.getView(R.id.name3), maxWidth);

                    EQEQ01 deviceInfo = info.getDeviceInfo();
                    // With no image path the row shows nopic. Otherwise Glide loads the path
                    // through ImageUtils.getGlideUrl with a cross-fade, showing load_image while
                    // loading and fail_image on error.
                    if (TextUtils.isEmpty(deviceInfo.getEQEQ0146())) {
                        helper.setImageResource(R.id.iv_dashboard_image, R.mipmap.nopic);

                    } else {
                        GlideApp.with(mContext).load(ImageUtils.getGlideUrl(deviceInfo.getEQEQ0146()))
                                .transition(DrawableTransitionOptions.withCrossFade())
                                .placeholder(R.mipmap.load_image)
                                .error(R.mipmap.fail_image)
                                .into((ImageView) helper.getView(R.id.iv_dashboard_image));
                    }
                    // The 0104 code is appended in brackets only when it is non-empty, so "Pump"
                    // with "A1" shows "Pump ( A1 ) ".
                    helper.setText(R.id.tv_dashboard_name, MyTextUtils.getValue(deviceInfo.getEQEQ0102())
                            + (TextUtils.isEmpty(deviceInfo.getEQEQ0104()) ? "" : String.format(" ( %s ) ", deviceInfo.getEQEQ0104())));

                    helper.setText(R.id.name1, StringUtils.getString(R.string.str_723));
                    helper.setText(R.id.name2, StringUtils.getString(R.string.str_724));
                    helper.setText(R.id.name3, StringUtils.getString(R.string.str_725));

                    helper.setText(R.id.content1, deviceInfo.getEQEQ0103());
                    helper.setText(R.id.content2, deviceInfo.getEQEQ01_EQPS0502());
                    helper.setText(R.id.content3, deviceInfo.getEQEQ0106());
                    break;

                case 7:
                    helper.setText(R.id.name, info.getName());
                    helper.setTextColor(R.id.name, mContext.getResources().getColor(R.color.text_back9));
                    break;

                case 6:
                    // The divider is reshaped on every bind to 1dp high, with a 15dp left margin
                    // and a 12dp top margin. The cast requires the line's parent to be a
                    // LinearLayout.
                    View line = helper.getView(R.id.line);
                    line.setBackgroundColor(mContext.getResources().getColor(R.color.text_full));
                    LinearLayout.LayoutParams Params = (LinearLayout.LayoutParams) line.getLayoutParams();
                    Params.height = ConvertUtils.dp2px(1);
                    Params.setMargins(ConvertUtils.dp2px(15), ConvertUtils.dp2px(12), 0, 0);
                    line.setLayoutParams(Params);
                    break;
                default:
                    break;
            }
        }

    }

    /**
     * Stays 0 until the first type-5 row is bound; the check in convert treats any value below 1
     * as not yet measured.
     */
    private int maxWidth;

    private void setComment1(BaseViewHolder helper, MultiItemEntity item) {
        // The reply entry is shown, and its click routed to the child-click callback, only while
        // the event's 0102 flag is 1. The list adapter tests the same flag for its status badge.
        if (info.getEMERGENCY0102() == 1) {
            helper.setGone(R.id.ll_talk, true);
            helper.addOnClickListener(R.id.ll_talk);
        } else {
            helper.setGone(R.id.ll_talk, false);
        }
        // This local shadows the field. From here on, info means the comment item; above this line
        // it meant the event.
        EmergencyPeopleInfo.Emergency02 info = (EmergencyPeopleInfo.Emergency02) item;
        helper.setText(R.id.tv_name, info.getCreator())
              .setText(R.id.tv_time, DateUtils.getSimpleChangeDate(info.getCreateTime()))
              .setText(R.id.tv_content, info.getEMERGENCY0203());

        // 头像显示名字的最后两个字
        String name = MyTextUtils.getValue(info.getCreator());
        TextView tv_name = helper.getView(R.id.tv_simple_name);
        // mutate gives this view its own drawable state, so setting the avatar colour does not
        // recolour other rows that share the same background.
        GradientDrawable draw = (GradientDrawable) tv_name.getBackground();
        draw.mutate();
        draw.setColor(info.getSimpleColor());
        // Names of 0 or 1 characters are shown as they are. A name of exactly 2 characters shows
        // only its second character, and a longer name shows its last two, so "ABC" gives "BC" and
        // "AB" gives "B".
        if (name.length() < 2) {
            tv_name.setText(name);
        } else if (name.length() == 2) {
            tv_name.setText(name.substring(1));
        } else if (name.length() > 2) {
            tv_name.setText(name.substring(name.length() - 2));
        }

        RecyclerView recyclerView = helper.getView(R.id.recyclerView);

        // The attachment grid is shown only for a non-empty file list. Otherwise it is set to
        // GONE, so a recycled row does not keep another comment's images.
        if (info.getFileInfoList() != null && info.getFileInfoList().size() != 0) {
            recyclerView.setVisibility(View.VISIBLE);
            List<String> listPic = new ArrayList<>();
            List<DeviceDocInfo> fileInfoList = info.getFileInfoList();
            for (DeviceDocInfo file : fileInfoList) {
                listPic.add(file.getFileSavePath());
            }
            // A new 4-column layout manager and a new ImageAdapter are created on each bind, fed
            // with each file's save path in list order.
            recyclerView.setLayoutManager(new GridLayoutManager(mContext, 4));
            ImageAdapter imgAdapter = new ImageAdapter(listPic);
            recyclerView.setAdapter(imgAdapter);

            imgAdapter.setOnItemClickListener((adapter, view, position) -> {
                // A tap that comes too quickly after the last one is dropped. Otherwise the path
                // at the tapped position is handed to ClickUtil.openFile along with the grid
                // adapter.
                if (ClickUtil.isFastClick()) {
                    return;
                }
                ClickUtil.openFile(mContext, (String) adapter.getData().get(position), adapter);
            });

        } else {
            recyclerView.setVisibility(View.GONE);
        }

    }

    /**
     * Shows attachment paths as thumbnails. Videos get a first-frame preview with the video badge,
     * and other paths are loaded as images.
     */
    public static class ImageAdapter extends BaseQuickAdapter<String, BaseViewHolder> {
        public ImageAdapter(List data) {
            super(R.layout.item_emergency_do_image, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, String item) {
            Object showObj;
            String url = MyTextUtils.getValue(item);
            showObj = url;
            ImageView iv_pic = (ImageView) helper.getView(R.id.iv_img);
            iv_pic.setScaleType(ImageView.ScaleType.CENTER_CROP);
            if (MediaFileUtils.isVideoFile(url)) {   // 若是视频, 则显示第一帧预览图
                helper.setGone(R.id.iv_video, true);   // 视频标识
                // Each backslash in the path becomes a forward slash before loading, so "a\b.mp4"
                // becomes "a/b.mp4". frame(0) asks Glide for the frame at time zero.
                Glide.with(mContext).load(url.replaceAll("\\\\", "/"))
                        .apply(new RequestOptions().frame(0)   // 第一帧
                                .transform(new CenterCrop(), new GlideRoundTransUtils(mContext, 2))
                                .error(R.mipmap.fail_image)
                                .placeholder(R.mipmap.load_image)).into(iv_pic);
            } else {  // 若为图片, 则根据地址(本地/服务器)显示图片
                helper.setGone(R.id.iv_video, false);
                // Paths starting with "http" go through ImageUtils.getGlideUrl, and any other
                // string is passed to Glide unchanged. Both branches center-crop first and then
                // apply the rounded-corner transform.
                GlideApp.with(mContext).load(url.startsWith("http") ? ImageUtils.getGlideUrl(url) : showObj)
                        .transform(new CenterCrop(), new GlideRoundTransUtils(mContext, 2))
                        .placeholder(R.mipmap.load_image).error(R.mipmap.fail_image).into(iv_pic);
            }
        }
    }

}
