/*
 * Drives a multi-type form of AddPeopleMultiple items: the constructor maps item type codes to
 * layouts, and convert picks the binding by view type. Two pieces of state are shared across rows.
 * userIds holds the chosen user ids, toggled from chips in the nested MyAdapter, and
 * isChooseTrouble, when set, draws every chip as disabled. The three role options rewrite the role
 * item's comma-separated content and flip the show flag of the rows whose names equal the f_banzu
 * or f_gxck strings. They then post a refresh from the role row to the end of the list, so rows
 * below it, including chip rows, rebind with the new state. Callers read or replace the selection
 * through the getters and setters.
 */
package cydaria.gtkj.com.adapter;

import android.graphics.Color;
import android.os.Handler;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.beloo.widget.chipslayoutmanager.ChipsLayoutManager;
import com.blankj.utilcode.util.ColorUtils;
import com.blankj.utilcode.util.ConvertUtils;
import com.blankj.utilcode.util.StringUtils;
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lxj.xpopup.XPopup;

import cydaria.gtkj.com.R;
import cydaria.gtkj.com.bean.AddPeopleMultiple;
import cydaria.gtkj.com.bean.PeopleConditonInfo;
import cydaria.gtkj.com.dialog.SimplePeopleTipsDialog;
import cydaria.gtkj.com.utils.MyTextUtils;

import java.util.ArrayList;
import java.util.List;

public class PeopleApplyDetailsAdapter extends BaseMultiItemQuickAdapter<AddPeopleMultiple, BaseViewHolder> {

    //选择人员
    private List<String> userIds = new ArrayList<>();
    /**
     * Style codes understood only by setChooseType.
     */
    private final int TYPE_CHOOSE = 1, TYPE_UN_CHOOSE = 2, TYPE_UN_ENABLED = 3;
    /**
     * Set or toggled by the role options; MyAdapter reads it on every chip bind.
     */
    private boolean isChooseTrouble;


    public PeopleApplyDetailsAdapter(List<AddPeopleMultiple> data) {
        super(data);
        // Type 7 (item_service_line) has no case in convert, so its layout is shown as inflated.
        addItemType(12,
                R.layout.item_addtrouble_title);
        addItemType(1,
                R.layout.item_addpeople_text);
        addItemType(5,
                R.layout.item_addpeople_choose);
        addItemType(13,
                R.layout.item_addpeople_role);
        addItemType(8,
                R.layout.item_addpeople_image);
        addItemType(6,
                R.layout.item_addpeople_switch);
        addItemType(7,
                R.layout.item_service_line);
    }

    @Override
    protected void convert(BaseViewHolder helper, AddPeopleMultiple item) {
        switch (helper.getItemViewType()) {
            case 12:
                helper.setText(R.id.tv_title, item.getName());
                helper.setImageResource(R.id.iv_img, item.getId());
                // The top divider is hidden only for the first position in the list.
                helper.getView(R.id.full).setVisibility(helper.getLayoutPosition() == 0 ? View.GONE : View.VISIBLE);
                break;
            case 1:
                helper.setText(R.id.name, item.getName());
                helper.setText(R.id.content, item.getContent());
                helper.getView(R.id.line).setVisibility(View.GONE);
                break;
            case 5:
                setMust((ImageView) helper.getView(R.id.iv_must), item.isMust());
                chooseSet(helper, item);
                break;
            case 13:
                setMust((ImageView) helper.getView(R.id.iv_must), item.isMust());
                roleSet(helper, item);
                break;
            case 8:
                setMust((ImageView) helper.getView(R.id.iv_must), item.isMust());
                recycleSet(helper, item);
                break;
            case 6:
                helper.setText(R.id.name, item.getName());
                helper.setText(R.id.content, item.getContent());
                // The switch click is passed to the adapter's item-child click listener. This
                // method only draws item.isSelect() as the selected state and does not flip it.
                helper.addOnClickListener(R.id.iv_switch);
                helper.getView(R.id.iv_switch).setSelected(item.isSelect());
                break;
        }
    }

    /**
     * 角色类型
     *
     * @param helper
     * @param item
     */
    private void roleSet(BaseViewHolder helper, AddPeopleMultiple item) {
        // Listeners are set again on every bind, replacing the previous ones. Each listener
        // captures the current item and reads helper.getLayoutPosition() only at click time.
        helper.setText(R.id.name, item.getName());

        TextView tv1 = helper.getView(R.id.tv_content1);
        TextView tv2 = helper.getView(R.id.tv_content2);
        TextView tv3 = helper.getView(R.id.tv_content3);

        helper.getView(R.id.iv_tips).setOnClickListener(v ->
                new XPopup.Builder(mContext)
                        .isDestroyOnDismiss(true) //对于只使用一次的弹窗对象，推荐设置它
                        .asCustom(new SimplePeopleTipsDialog(mContext))
                        .show());

        // Choosing option 1 clears isChooseTrouble and, if option 3 was active, shows again the
        // rows that option 3 hid.
        tv1.setOnClickListener(v -> {
            isChooseTrouble = false;
            List<String> listChoose = MyTextUtils.getCommaList(item.getContent());
            if (listChoose.contains("3")) {
                for (AddPeopleMultiple itemOne : getData()) {
                    if (StringUtils.getString(R.string.f_banzu).equals(itemOne.getName())
                            || StringUtils.getString(R.string.f_gxck).equals(itemOne.getName())) {
                        itemOne.setShow(true);
                    }
                }
            }

            // The role is single-choice. Pressing an active option removes it, and pressing
            // another replaces the whole list. For example, "3" becomes "1", and "1" becomes
            // empty.
            if (listChoose.contains("1")) {
                listChoose.remove("1");
            } else {
                listChoose.clear();
                listChoose.add("1");
            }
            item.setContent(MyTextUtils.getCommaStr(listChoose));
            // The refresh covers this row through the last item. With 10 items and this row at
            // position 4, the count is 10 - 4 = 6, so positions 4–9 rebind. It is posted, so it
            // runs after this click callback returns.
            new Handler().post(() -> notifyItemRangeChanged(helper.getLayoutPosition(), getData().size() - helper.getLayoutPosition()));
        });

        // Same as option 1, but for option "2".
        tv2.setOnClickListener(v -> {
            isChooseTrouble = false;
            List<String> listChoose = MyTextUtils.getCommaList(item.getContent());
            if (listChoose.contains("3")) {
                for (AddPeopleMultiple itemOne : getData()) {
                    if (StringUtils.getString(R.string.f_banzu).equals(itemOne.getName())
                            || StringUtils.getString(R.string.f_gxck).equals(itemOne.getName())) {
                        itemOne.setShow(true);
                    }
                }
            }

            if (listChoose.contains("2")) {
                listChoose.remove("2");
            } else {
                listChoose.clear();
                listChoose.add("2");
            }
            item.setContent(MyTextUtils.getCommaStr(listChoose));
            new Handler().post(() -> notifyItemRangeChanged(helper.getLayoutPosition(), getData().size() - helper.getLayoutPosition()));
        });

        tv3.setOnClickListener(v -> {
            // isChooseTrouble is flipped, not set, so it tracks whether option 3 is on only while
            // it changes solely through these three listeners and setChooseTrouble.
            isChooseTrouble = !isChooseTrouble;
            List<String> listChoose = MyTextUtils.getCommaList(item.getContent());
            if (listChoose.contains("3")) {
                // Turning option 3 off empties the choice and shows the f_banzu and f_gxck rows
                // again.
                listChoose.clear();
                for (AddPeopleMultiple itemOne : getData()) {
                    if (StringUtils.getString(R.string.f_banzu).equals(itemOne.getName())
                            || StringUtils.getString(R.string.f_gxck).equals(itemOne.getName())) {
                        itemOne.setShow(true);
                    }
                }
            } else {
                // Turning option 3 on makes it the only choice, drops every chosen user id and
                // hides the f_banzu and f_gxck rows.
                listChoose.clear();
                listChoose.add("3");
                userIds.clear();
                for (AddPeopleMultiple itemOne : getData()) {
                    if (StringUtils.getString(R.string.f_banzu).equals(itemOne.getName())
                            || StringUtils.getString(R.string.f_gxck).equals(itemOne.getName())) {
                        itemOne.setShow(false);
                    }
                }
            }
            item.setContent(MyTextUtils.getCommaStr(listChoose));
            new Handler().post(() -> notifyItemRangeChanged(helper.getLayoutPosition(), getData().size() - helper.getLayoutPosition()));
        });

        // Highlights are drawn from the stored content, so they match the last option pressed once
        // the posted refresh rebinds this row.
        List<String> listChoose = MyTextUtils.getCommaList(item.getContent());
        setChooseType(tv1, listChoose.contains("1") ? TYPE_CHOOSE : TYPE_UN_CHOOSE);
        setChooseType(tv2, listChoose.contains("2") ? TYPE_CHOOSE : TYPE_UN_CHOOSE);
        setChooseType(tv3, listChoose.contains("3") ? TYPE_CHOOSE : TYPE_UN_CHOOSE);
    }

    /**
     * 选择类型
     *
     * @param helper
     * @param item
     */
    private void chooseSet(BaseViewHolder helper, AddPeopleMultiple item) {
        helper.setText(R.id.name, item.getName());
        TextView content = helper.getView(R.id.content);
        content.setText(item.getContent());

        // The hint uses the item name with every occurrence of the str_758 string removed. A null
        // name is passed through MyTextUtils.getValue before replace is called.
        content.setHint(StringUtils.getString(R.string.com_choose_hint, MyTextUtils.getValue(item.getName()).replace(StringUtils.getString(R.string.str_758), "")));
        content.setSingleLine(true);
        content.setEllipsize(TextUtils.TruncateAt.END);

        ImageView ivImg = helper.getView(R.id.iv_img);
        // Both branches set the icon's size, margins and padding in full, because a recycled row
        // may have been bound to the other kind of item. Only the f_banzu row makes its icon
        // clickable through the item-child listener.
        if (StringUtils.getString(R.string.f_banzu).equals(item.getName())) {
            ivImg.setImageResource(R.mipmap.tips_gray);
            helper.addOnClickListener(R.id.iv_img);

            LinearLayout.LayoutParams linearParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            linearParams.gravity = Gravity.CENTER_VERTICAL;
            linearParams.setMargins(0, 0, ConvertUtils.dp2px(10), 0);
            ivImg.setPadding(ConvertUtils.dp2px(5), ConvertUtils.dp2px(5), ConvertUtils.dp2px(5), ConvertUtils.dp2px(5));
            ivImg.setLayoutParams(linearParams);
        } else {
            ivImg.setImageResource(R.mipmap.arrow_blue1);

            LinearLayout.LayoutParams linearParams = new LinearLayout.LayoutParams(ConvertUtils.dp2px(12), ConvertUtils.dp2px(12));
            linearParams.gravity = Gravity.CENTER_VERTICAL;
            linearParams.setMargins(0, 0, ConvertUtils.dp2px(15), 0);
            ivImg.setPadding(0, 0, 0, 0);
            ivImg.setLayoutParams(linearParams);
        }
    }

    /**
     * 选择人员
     * @param helper
     * @param item
     */
    private void recycleSet(BaseViewHolder helper, AddPeopleMultiple item) {
        helper.setText(R.id.name, item.getName());
        // INVISIBLE keeps the label's width, so the chip list lines up with the other rows while
        // the name stays hidden.
        helper.getView(R.id.name).setVisibility(View.INVISIBLE);

        RecyclerView recyclerView = helper.getView(R.id.recyclerView);
        recyclerView.setPadding(0, 0, 0, ConvertUtils.dp2px(12));
        // A new layout manager and a new MyAdapter are created on every bind of this row, so each
        // refresh rebuilds the chips from item.getUserBeans().
        recyclerView.setLayoutManager(ChipsLayoutManager
                .newBuilder(mContext)
                .setOrientation(ChipsLayoutManager.HORIZONTAL)
                .build());;
        MyAdapter myAdapter = new MyAdapter(item.getUserBeans());
        recyclerView.setAdapter(myAdapter);
        myAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            if (view.getId() == R.id.name) {
                // Ids are stored as strings built by "" + EQPS0201, the same form MyAdapter uses
                // for its contains check, so the two must stay in step.
                String userId = "" + myAdapter.getData().get(position).getEQPS0201();
                if (userIds.contains(userId)) {
                    userIds.remove(userId);
                } else {
                    userIds.add(userId);
                }
                // Only the pressed chip is rebound; the "" payload marks it as a partial update.
                myAdapter.notifyItemChanged(position, "");
            }
        });

    }

    /**
     * MyAdapter is an inner class, so it reads the outer userIds and isChooseTrouble directly.
     */
    public class MyAdapter extends BaseQuickAdapter<PeopleConditonInfo.UserGroupBean, BaseViewHolder> {

        public MyAdapter(List<PeopleConditonInfo.UserGroupBean> data) {
            super(R.layout.item_addpeople_recycle_item, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, PeopleConditonInfo.UserGroupBean item) {
            helper.addOnClickListener(R.id.name);
            TextView name = helper.getView(R.id.name);
            //名称
            name.setText(item.getEQPS0202());
            //状态
            if (isChooseTrouble) {
                // The disabled style takes precedence over selection, so chips look disabled even
                // when their ids are still in userIds.
                setChooseType(name, TYPE_UN_ENABLED);
            } else {
                if (userIds.contains("" + item.getEQPS0201())) {
                    setChooseType(name, TYPE_CHOOSE);
                } else {
                    setChooseType(name, TYPE_UN_CHOOSE);
                }
            }
        }
    }

    private void setMust(ImageView imageView, boolean isMust) {
        imageView.setVisibility(isMust ? View.VISIBLE : View.GONE);
    }

    public List<String> getUserIds() {
        // Returns the live list, so changes made by the caller also change what the chips show and
        // toggle.
        return userIds;
    }

    public void setUserIds(List<String> userIds) {
        // The given list becomes the shared selection and is modified in place by later chip
        // clicks and option 3. No refresh is triggered here.
        this.userIds = userIds;
    }

    public boolean isChooseTrouble() {
        return isChooseTrouble;
    }

    public void setChooseTrouble(boolean chooseTrouble) {
        // No refresh is triggered, so chips show the new state only when next bound.
        isChooseTrouble = chooseTrouble;
    }

    private void setChooseType(TextView tv, int type) {
        // The chosen and unchosen styles share one background and differ by the selected state and
        // text colour. The disabled style uses another background and a fixed grey text colour. A
        // type outside these three leaves the view unchanged.
        switch (type) {
            case TYPE_CHOOSE:
                tv.setBackgroundResource(R.drawable.select_text_addpeople2);
                tv.setSelected(true);
                tv.setTextColor(ColorUtils.getColor(R.color.blue1));
                break;
            case TYPE_UN_CHOOSE:
                tv.setBackgroundResource(R.drawable.select_text_addpeople2);
                tv.setSelected(false);
                tv.setTextColor(ColorUtils.getColor(R.color.text_home_title));
                break;
            case TYPE_UN_ENABLED:
                tv.setBackgroundResource(R.drawable.select_text_addpeople);
                tv.setSelected(false);
                tv.setTextColor(Color.parseColor("#AAAAAA"));
                break;
        }
    }
}
