/*
 * Binds one scrolling list that mixes several row kinds: a header for one emergency record,
 * section titles, attached files with type icons, a colored count summary, device cards, dividers,
 * plain labels, top-level comments with an initials badge and attachment grid, and reply rows.
 * Each item's numeric type picks both the layout registered in the constructor and the branch in
 * convert. The EmergencyInfo given at construction feeds the header and count rows, while every
 * other row reads only its own item. A text width cached on the adapter keeps the three label
 * columns of device cards the same width.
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
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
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
import cydaria.gtkj.com.utils.ImageUtils;
import cydaria.gtkj.com.utils.MediaFileUtils;
import cydaria.gtkj.com.utils.MyTextUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * Rows of types 8 and 9 must be EmergencyPeopleInfo.Emergency02 and Emergency03 objects, and every
 * other type must be an EmergencyMultiple, because convert casts by type without checking.
 */
public class EmergencyConfirmAdapter extends BaseMultiItemQuickAdapter<MultiItemEntity,BaseViewHolder> {
    /**
     * Shared by all header (1) and count (4) rows, since those rows read the record itself and not
     * their own item.
     */
    private EmergencyInfo info;

    /**
     * Maps each item type to its row layout; a type with no mapping here has no layout. A null
     * record is replaced by an empty EmergencyInfo so that binding the header or count row does
     * not dereference null.
     */
    public EmergencyConfirmAdapter(List<MultiItemEntity> data,EmergencyInfo info) {
        super(data);
        addItemType(1, R.layout.item_emergency_head);
        addItemType(2,R.layout.item_emergency_title);
        addItemType(3,R.layout.item_emergency_file);
        addItemType(4,R.layout.item_emergency_people);
        addItemType(5, R.layout.item_emergency_device);
        addItemType(7,R.layout.item_common_choose);
        addItemType(6,R.layout.item_home_full);
        addItemType(8,R.layout.item_emergency_comment1);
        addItemType(9,R.layout.item_emergency_comment2);
        this.info = info==null?new EmergencyInfo():info;
    }

    @Override
    protected void convert(BaseViewHolder helper, MultiItemEntity item) {
        // Types 8 and 9 are handled before the EmergencyMultiple cast below, because their items
        // are comment objects, not EmergencyMultiple.
        if (helper.getItemViewType()==8){
            setComment1(helper,item);
        }else if (helper.getItemViewType()==9){
            EmergencyPeopleInfo.Emergency03 emergency03 = (EmergencyPeopleInfo.Emergency03) item;
            helper.setText(R.id.tv_name,emergency03.getEMERGENCY0303());
            helper.setText(R.id.tv_time, DateUtils.getSimpleChangeDate(emergency03.getEMERGENCY0304()));
            helper.setText(R.id.tv_content,emergency03.getEMERGENCY0305());

            // The reply's bottom line is hidden when the next row is a full-width divider (type
            // 6), so two separators never stack. It is shown otherwise, including on the last row.
            // The explicit set in both branches also clears state left by a recycled view.
            if (helper.getLayoutPosition()+1<getItemCount()&&getData().get(helper.getLayoutPosition()+1).getItemType()==6){
                helper.setGone(R.id.line,false);
            }else {
                helper.setGone(R.id.line, true);
            }
        }else{
            EmergencyMultiple multiple = (EmergencyMultiple) item;
            switch (helper.getItemViewType()) {
                case 1:
                    helper.setText(R.id.tv_name,info.getEMERGENCY0103())
                            .setText(R.id.tv_content,info.getEMERGENCY0104())
                            .setText(R.id.tv_content_1,info.getEMERGENCY0105())
                            .setText(R.id.tv_people,String.format("%s    %s", MyTextUtils.getValue(info.getCreator()), DateUtils.getSimpleChangeDate(info.getCreateTime())));
                    // The second name/content pair and its separator are visible only when
                    // EMERGENCY0105 has text; setGone with false makes them GONE.
                    boolean show = !TextUtils.isEmpty(info.getEMERGENCY0105());
                    helper.setGone(R.id.line,show)
                            .setGone(R.id.tv_name_1,show)
                            .setGone(R.id.tv_content_1,show);
                    break;
                case 2:
                    helper.setText(R.id.tv_name, multiple.getName());
                    // Only the title equal to the title_dashboard string shows the "more" area and
                    // registers it as a child click, so the owner's item-child listener fires only
                    // for that section.
                    if (MyTextUtils.getValue(multiple.getName()).equals(StringUtils.getString(R.string.title_dashboard))){
                        helper.setGone(R.id.ll_more,true);
                        helper.addOnClickListener(R.id.ll_more);
                    }else {
                        helper.setGone(R.id.ll_more,false);
                    }
                    break;
                case 3:
                    DeviceDocInfo deviceDocInfo = multiple.getFileInfo();
                    helper.setText(R.id.tv_name, deviceDocInfo.getFileNameShow());
                    // Video and image checks run first on the saved file name; other names fall
                    // through to an extension match. The match is lowercased so, for example,
                    // "Report.PDF" yields "pdf" and the PDF icon. An extension not listed, or no
                    // extension, gets file_other.
                    if (MediaFileUtils.isVideoFile(deviceDocInfo.getFileNameSave())) {
                        helper.setImageResource(R.id.iv_img, R.mipmap.doc_video);
                    } else if (MediaFileUtils.isImageFile(deviceDocInfo.getFileNameSave())) {
                        helper.setImageResource(R.id.iv_img, R.mipmap.doc_pic);
                    } else {
                        String fileExtension = FileUtils.getFileExtension(deviceDocInfo.getFileNameSave()).toLowerCase();
                        switch (fileExtension) {
                            case "pdf":
                                helper.setImageResource(R.id.iv_img, R.mipmap.doc_pdf);
                                break;
                            case "xls":
                            case "xlsx":
                                helper.setImageResource(R.id.iv_img, R.mipmap.doc_excel);
                                break;
                            case "docx":
                            case "doc":
                                helper.setImageResource(R.id.iv_img, R.mipmap.doc_word);
                                break;
                            case "pptx":
                            case "ppt":
                                helper.setImageResource(R.id.iv_img, R.mipmap.doc_ppt);
                                break;
                            case "txt":
                                helper.setImageResource(R.id.iv_img, R.mipmap.doc_txt);
                                break;
                            default:
                                helper.setImageResource(R.id.iv_img, R.mipmap.file_other);
                                break;
                        }
                    }
                    break;
                case 4:
                    // Builds one line of three colored spans: the value of EMERGENCY0115, then
                    // EMERGENCY0116, then their difference. For example, 10 and 7 render the
                    // formatted strings for 10, 7 and 3. Full-width spaces separate the spans.
                    SpanUtils.with(helper.getView(R.id.tv_name))
                            .append(StringUtils.getString(R.string.str_816, info.getEMERGENCY0115()))
                            .setForegroundColor(mContext.getResources().getColor(R.color.blue4))

                            .append("　　").append(StringUtils.getString(R.string.str_817, info.getEMERGENCY0116()))
                            .setForegroundColor(mContext.getResources().getColor(R.color.blue1))

                            .append("　").append(StringUtils.getString(R.string.str_817, (info.getEMERGENCY0115() - info.getEMERGENCY0116())))
                            .setForegroundColor(mContext.getResources().getColor(R.color.status_12))
                            .create();
                    break;
                case 5:
                    // maxWidth starts at 0, so it is measured only on the first device row bound.
                    // It uses the font of name1 and the widest of a sample string and the three
                    // label strings. The result is then reused for every later device row.
                    if (maxWidth<1){
                        //获取字体和最大字符串字符宽度
                        String s = "五个半中文:  ";
                        maxWidth = MyTextUtils.getMaxWidth(s,helper.getView(R.id.name1), StringUtils.getString(R.string.str_723)
                        ,StringUtils.getString(R.string.str_724),StringUtils.getString(R.string.str_725));
                    }
                    // Giving all three label views the same width lines up the value columns
                    // within a card and across cards.
                    MyTextUtils.setTextViewWidth(helper.getView(R.id.name1),maxWidth);
                    MyTextUtils.setTextViewWidth(helper.getView(R.id.name2),maxWidth);
                    MyTextUtils.setTextViewWidth(helper.getView(R.id.name3),maxWidth);
                    EQEQ01 eqeq01 = multiple.getDeviceInfo();
                    // An empty image path shows the nopic resource without a network load.
                    // Otherwise Glide cross-fades the image in, showing load_image while it loads
                    // and fail_image on error.
                    if (TextUtils.isEmpty(eqeq01.getEQEQ0146()))
                        helper.setImageResource(R.id.iv_dashboard_image,R.mipmap.nopic);
                    else
                        GlideApp.with(mContext).load(ImageUtils.getGlideUrl(eqeq01.getEQEQ0146()))
                                .transition(DrawableTransitionOptions.withCrossFade())
                                .placeholder(R.mipmap.load_image).error(R.mipmap.fail_image)
                                .into((ImageView) helper.getView(R.id.iv_dashboard_image));
                    // The name gets a bracketed suffix only when EQEQ0104 has text. For example,
                    // "Pump" and "A1" give "Pump ( A1 ) ", and an empty EQEQ0104 gives just
                    // "Pump".
                    helper.setText(R.id.tv_dashboard_name, MyTextUtils.getValue(eqeq01.getEQEQ0102()) +
                            (TextUtils.isEmpty(eqeq01.getEQEQ0104()) ? "" : String.format(" ( %s ) ", eqeq01.getEQEQ0104())));

                    helper.setText(R.id.name1, StringUtils.getString(R.string.str_723));
                    helper.setText(R.id.name2, StringUtils.getString(R.string.str_724));
                    helper.setText(R.id.name3, StringUtils.getString(R.string.str_725));

                    helper.setText(R.id.content1, eqeq01.getEQEQ0103());
                    helper.setText(R.id.content2, eqeq01.getEQEQ01_EQPS0502());
                    helper.setText(R.id.content3, eqeq01.getEQEQ0106());
                    break;
                case 6:
                    // Restyles the divider view at bind time: 1dp tall, text_full color, and a
                    // 15dp left and 12dp top margin. The cast requires the line's parent to be a
                    // LinearLayout.
                    View line = helper.getView(R.id.line);
                    line.setBackgroundColor(mContext.getResources().getColor(R.color.text_full));
                    LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) line.getLayoutParams();
                    params.height = ConvertUtils.dp2px(1);
                    params.setMargins(ConvertUtils.dp2px(15),ConvertUtils.dp2px(12),0,0);
                    line.setLayoutParams(params);
                    break;
                case 7:
                    helper.setText(R.id.name,multiple.getName());
                    helper.setTextColor(R.id.name,mContext.getResources().getColor(R.color.text_back9));
                    break;
            }
        }
    }
    /**
     * Binds a top-level comment: author, time and text, then a colored badge of the author's name,
     * then an attachment grid when files exist.
     */
    private void setComment1(BaseViewHolder helper,MultiItemEntity item){
        // The talk area is always hidden in this confirmation list.
        helper.setGone(R.id.ll_talk,false);
        RecyclerView recyclerView = (RecyclerView) helper.getView(R.id.recyclerView);
        EmergencyPeopleInfo.Emergency02 emergency02 = (EmergencyPeopleInfo.Emergency02) item;
        helper.setText(R.id.tv_name,emergency02.getCreator());
        helper.setText(R.id.tv_time, DateUtils.getSimpleChangeDate(emergency02.getCreateTime()));
        helper.setText(R.id.tv_content,emergency02.getEMERGENCY0203());
        String name = MyTextUtils.getValue(emergency02.getCreator());
        TextView simple_name = (TextView) helper.getView(R.id.tv_simple_name);
        // The cast requires tv_simple_name's background to be a shape drawable, since setColor is
        // applied to it.
        GradientDrawable myGrad = (GradientDrawable) simple_name.getBackground();
        myGrad.mutate(); // 防止同一个工程下其他地方引用了shape而产生改一处而全局改变的问题。
        myGrad.setColor(emergency02.getSimpleColor());//设置颜色
        // The badge keeps at most the last two characters of the name. "abcd" gives "cd", "ab"
        // gives "b", a one-character name is shown whole, and an empty name leaves the badge
        // blank.
        if (name.length()<2){
            simple_name.setText(name);
        }else if (name.length()==2){
            simple_name.setText(name.substring(1));
        }else if (name.length()>2){
            simple_name.setText(name.substring(name.length()-2));
        }

        // A null or empty file list hides the grid. Setting visibility in both branches stops a
        // recycled row from showing another comment's attachments.
        if (emergency02.getFileInfoList()!=null&&emergency02.getFileInfoList().size()!=0){
            recyclerView.setVisibility(View.VISIBLE);
            ArrayList<String> list = new ArrayList<>();
            for (DeviceDocInfo info:emergency02.getFileInfoList()){
                list.add(info.getFileSavePath());
            }
            // A fresh four-column grid and adapter are built on each bind, fed only the save path
            // of each attachment.
            recyclerView.setLayoutManager(new GridLayoutManager(mContext,4));
            EmergencyDoingAdapter.ImageAdapter imageAdapter = new EmergencyDoingAdapter.ImageAdapter(list);
            recyclerView.setAdapter(imageAdapter);
            imageAdapter.setOnItemClickListener((adapter, view, position) -> {
                // Rapid repeat taps are dropped. Otherwise the tapped path is handed to
                // ClickUtil.openFile together with the image adapter.
                if (ClickUtil.isFastClick())
                    return;
                ClickUtil.openFile(mContext, (String) adapter.getData().get(position), adapter);
            });
        }else{
            recyclerView.setVisibility(View.GONE);
        }
    }
    /**
     * Pixel width shared by the device-card label columns. A value of 0 means it has not been
     * measured yet.
     */
    private int maxWidth;
}
