/*
 * Binds a mixed purchase-detail list in which each row's type code, 1 to 7, picks both its layout
 * and its branch in convert. Header rows show two extra strings and plain rows show a name and
 * content. Type 5 rows fill a three-value block from an EQSP19 through setItem2. The position
 * field links the rows: binding a type 3 title marks the row just after it, and a type 6 row drawn
 * at that position gets a highlight. The mark exists only once the title has been bound before
 * that row.
 */
package cydaria.gtkj.com.adapter;

import android.graphics.Color;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.blankj.utilcode.util.StringUtils;
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import cydaria.gtkj.com.R;
import cydaria.gtkj.com.bean.EQSP19;
import cydaria.gtkj.com.bean.PuchaseMultiple;
import cydaria.gtkj.com.utils.MathUtils;
import cydaria.gtkj.com.utils.MyTextUtils;
import cydaria.gtkj.com.utils.ScreenUtils;

import java.util.List;

public class PurchaseDetailAdapter extends BaseMultiItemQuickAdapter<PuchaseMultiple, BaseViewHolder> {

  /**
   * Layout position of the row directly after the most recently bound type 3 title; type 6 rows
   * compare their own position against it.
   */
  private int position;
  /**
   * Set once in the constructor; it decides whether number3 in type 5 rows shows a computed
   * difference or 0.
   */
  private boolean canCut;


  public PurchaseDetailAdapter(List<PuchaseMultiple> data, boolean canCut) {
    super(data);
    // These type codes must match the cases in convert; a type with no case here has no layout to
    // inflate.
    addItemType(1, R.layout.item_outin_detail_title_1);
    addItemType(2, R.layout.item_outin_detail_title_2);
    addItemType(3, R.layout.item_purchase_detail_title_3);
    addItemType(4, R.layout.item_outin_detail_item_1);
    addItemType(5, R.layout.item_purchase_detail_item_2);
    addItemType(6, R.layout.item_purchase_detail_item_3);
    addItemType(7, R.layout.item_home_full);
    this.canCut = canCut;
  }

  @Override
  protected void convert(BaseViewHolder holder, PuchaseMultiple item) {
    switch (holder.getItemViewType()) {
      case 1:
        // Types 1 and 2 bind the same two extras, so they differ only in the layout registered for
        // them.
        holder.setText(R.id.tv_extra_1, item.getExtra1())
                .setText(R.id.tv_extra_2, item.getExtra2());
        break;
      case 2:
        holder.setText(R.id.tv_extra_1, item.getExtra1())
                .setText(R.id.tv_extra_2, item.getExtra2());
        break;
      case 3:
        holder.setText(R.id.tv_title, item.getName());
        // Example: a title at position 4 makes position 5 the highlighted row, and this holds only
        // after this title has been bound.
        position = holder.getLayoutPosition() + 1;
        break;
      case 4:
        holder.setText(R.id.name, item.getName())
                .setText(R.id.content, item.getContent());
        break;
      case 5:
        setItem2(holder, item.getEqsp19());
        break;
      case 6:
        holder.setText(R.id.tv_name, item.getName())
                .setText(R.id.tv_content_1, StringUtils.getString(R.string.str_792) + MyTextUtils.getValue(item.getExtra1()))
                .setText(R.id.tv_content_2, StringUtils.getString(R.string.str_793) + MyTextUtils.getValue(item.getExtra2()));

        // The highlighted row gets a different oval background and red name text; every other type
        // 6 row gets the plain oval and the text_back6 colour.
        holder.setBackgroundRes(R.id.voal, holder.getLayoutPosition() == position ? R.drawable.shape_oval_trouble3 : R.drawable.shape_oval_trouble2);
        holder.setTextColor(R.id.tv_name, holder.getLayoutPosition() == position ? Color.parseColor("#ED615F") : mContext.getResources().getColor(R.color.text_back6));

        // Only the highlighted row's full view gets a 10dp top margin; the cast requires that
        // view's parent in the layout to be a FrameLayout.
        if (holder.getLayoutPosition() == position) {
          View full = holder.getView(R.id.full);
          FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) full.getLayoutParams();
          layoutParams.setMargins(0, ScreenUtils.dp2px(mContext, 10f), 0, 0);
          full.setLayoutParams(layoutParams);
        }
        break;
      case 7:
        // The line view is forced to white whatever colour the layout gives it.
        holder.setBackgroundColor(R.id.line, Color.WHITE);
        break;
    }
  }

  /**
   * Sizes the three labels, then fills three text fields and three numbers; with canCut true and
   * values 10 and 3, number3 shows 10 − 3 = 7, otherwise it shows 0.
   */
  private void setItem2(BaseViewHolder holder, EQSP19 eqsp19) {
    MyTextUtils.setTextViewWidth(holder.getView(R.id.name1));
    MyTextUtils.setTextViewWidth(holder.getView(R.id.name2));
    MyTextUtils.setTextViewWidth(holder.getView(R.id.name3));
    holder.setText(R.id.content1, eqsp19.getEQSP0102())
            .setText(R.id.content2, eqsp19.getEQSP0103())
            .setText(R.id.content3, eqsp19.getEQSP0105())
            .setText(R.id.number1, MathUtils.getStringDouble(eqsp19.getEQSP1902()))
            .setText(R.id.number2, MathUtils.getStringDouble(eqsp19.getEQSP1903()))
            .setText(R.id.number3, MathUtils.getStringDouble(canCut ? eqsp19.getEQSP1903() - eqsp19.getEQSP1907() : 0));
  }

}
