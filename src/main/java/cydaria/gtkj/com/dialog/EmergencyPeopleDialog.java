/*
 * Lists responders in a bottom popup. The page builds a flat list of PeopleSection rows, with
 * header rows followed by their people rows, and passes it through setData before the popup is
 * created. The multi-item adapter picks each row's layout by getItemType: headers show their text,
 * while people rows show a name, an optional time and a round badge with the name's first
 * character on a page-given colour. The shared title is hidden and cancel dismisses.
 */
package cydaria.gtkj.com.dialog;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.StringUtils;
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.entity.MultiItemEntity;

import cydaria.gtkj.com.R;
import cydaria.gtkj.com.utils.MyTextUtils;
import cydaria.gtkj.com.view.MyLinearLayoutManager;

import java.util.ArrayList;
import java.util.List;

/**
 * 应急事件的响应人员：分组标题（已响应/未响应及人数）下列出人员，头像底色由页面给定
 */
public class EmergencyPeopleDialog extends BaseBottomPopupView {

    /**
     * Row types map to layouts in PeopleAdapter and must stay distinct.
     */
    private static final int TYPE_HEADER = 1;
    private static final int TYPE_PEOPLE = 2;

    private final Context mContext;
    private List<PeopleSection> data = new ArrayList<>();

    public EmergencyPeopleDialog(Context context) {
        super(context);
        this.mContext = context;
    }

    public void setData(List<PeopleSection> list) {
        // Must be called before onCreate; the adapter is built once from the list held then, and a
        // later call only replaces the field.
        data = list == null ? new ArrayList<>() : list;
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        findViewById(R.id.tv_title).setVisibility(View.GONE);
        findViewById(R.id.tv_cancel).setOnClickListener(v -> dismiss());
        ((android.widget.TextView) findViewById(R.id.tv_cancel)).setText(StringUtils.getString(R.string.com_cancel));
        RecyclerView recyclerView = findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new MyLinearLayoutManager(mContext));
        recyclerView.setAdapter(new PeopleAdapter(data));
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.layout_dialog_bottom_list;
    }

    private static class PeopleAdapter extends BaseMultiItemQuickAdapter<PeopleSection, BaseViewHolder> {

        PeopleAdapter(List<PeopleSection> data) {
            super(data);
            addItemType(TYPE_HEADER, R.layout.item_dialog_ep_title);
            addItemType(TYPE_PEOPLE, R.layout.item_dialog_ep_people);
        }

        @Override
        protected void convert(BaseViewHolder helper, PeopleSection item) {
            // Header rows carry no PeopleInfo, so they return before t is read.
            if (item.isHeader) {
                helper.setText(R.id.tv_title, item.header);
                return;
            }
            PeopleInfo info = item.t;
            String name = MyTextUtils.getValue(info.getName());
            helper.setText(R.id.tv_name, name);
            helper.setText(R.id.tv_time, MyTextUtils.getValue(info.getTime()));
            // setGone shows the view when true, so the time is hidden for people whose time is
            // null or empty.
            helper.setGone(R.id.tv_time, !TextUtils.isEmpty(info.getTime()));
            // 圆形头像：名字的第一个字，底色按分组区分
            helper.setText(R.id.tv_simple_name, name.isEmpty() ? "" : name.substring(0, 1));
            // A new drawable per bind, because rows differ in colour and one shared drawable would
            // recolour them all. For the name "张三", the badge shows "张".
            GradientDrawable bg = new GradientDrawable();
            bg.setShape(GradientDrawable.OVAL);
            bg.setColor(info.getColor());
            helper.getView(R.id.tv_simple_name).setBackground(bg);
        }
    }

    /**
     * 列表的一行：分组标题或一个人员
     */
    public static class PeopleSection implements MultiItemEntity {
        /**
         * Set by the constructors; isHeader alone decides the row type.
         */
        public boolean isHeader;
        public String header;
        public PeopleInfo t;

        /**
         * For group title rows, such as the responded and not-responded headings with their
         * counts.
         */
        public PeopleSection(boolean isHeader, String header) {
            this.isHeader = isHeader;
            this.header = header;
        }

        /**
         * A people row; isHeader is false, so getItemType returns TYPE_PEOPLE.
         */
        public PeopleSection(PeopleInfo t) {
            this.isHeader = false;
            this.t = t;
        }

        @Override
        public int getItemType() {
            return isHeader ? TYPE_HEADER : TYPE_PEOPLE;
        }
    }

    public static class PeopleInfo {
        private String name;
        private String time;
        /**
         * A colour value used directly as the badge fill, not a resource id.
         */
        private int color;

        /**
         * 已响应人员带响应时间
         */
        public PeopleInfo(String name, String time, int color) {
            this.name = name;
            this.time = time;
            this.color = color;
        }

        /**
         * Leaves time null, so the time view is hidden for this person.
         */
        public PeopleInfo(String name, int color) {
            this.name = name;
            this.color = color;
        }

        public String getName() {
            return name;
        }

        public String getTime() {
            return time;
        }

        public int getColor() {
            return color;
        }
    }
}
