/*
 * Binds a multi-type form list in which each item's view type picks a layout, and convert fills
 * that layout from an AddTroubleMultiple model. The row kinds are a title, text and amount inputs,
 * clearable choice rows, display rows, a recording row, an image grid, a two-button radio row and
 * a multi-line remark. Edits write straight back into the model through setContent,
 * setSingleChoose and setImageData, and a user edit also clears the item's AI-recognized flag and
 * its marker dot. Clicks on clear icons and recorder parts are only registered as child clicks, so
 * the host's child-click listener handles them, while the image add tile posts an EventBus
 * message.
 */
package cydaria.gtkj.com.adapter;

import android.os.Handler;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import cydaria.gtkj.com.R;
import cydaria.gtkj.com.bean.AddTroubleMultiple;
import cydaria.gtkj.com.event.MessageEvent;
import cydaria.gtkj.com.utils.ClickUtil;
import cydaria.gtkj.com.utils.WindowsUtils;
import cydaria.gtkj.com.view.MoneyValueFilter;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class AddTroubleNoAdapter extends BaseMultiItemQuickAdapter<AddTroubleMultiple, BaseViewHolder> {

    /**
     * Set to true for the whole of convert and back to false at its end; the text watcher reads it
     * so that a change arriving while a row is being bound is not treated as a user edit that
     * clears the AI flag.
     */
    private boolean bindingData; //是否正在绑定数据

    /**
     * Types 3, 4 and 14 share the edit-text layout and types 5 and 15 share the clearable-choice
     * layout; convert has a case for every registered type, and an item whose type is not
     * registered here gets no matching layout.
     */
    public AddTroubleNoAdapter(List<AddTroubleMultiple> infoList) {
        super(infoList);
        addItemType(8, R.layout.item_addtrouble_title);  //标题
        addItemType(3, R.layout.item_addtrouble_edittext);  //单行输入框
        addItemType(4, R.layout.item_addtrouble_edittext);  //金额输入框
        addItemType(5, R.layout.item_choose_clear); //可清除的选择项
        addItemType(9, R.layout.item_addtrouble_choose);  //展示信息
        addItemType(6, R.layout.item_addtrouble_recoder);  //录音
        addItemType(7, R.layout.item_addtrouble_image);  //图片
        addItemType(10, R.layout.item_addtrouble_single);  //单选
        addItemType(11, R.layout.item_addtrouble_remark);  //多行备注
        addItemType(14, R.layout.item_addtrouble_edittext);  //单行输入框


        addItemType(15, R.layout.item_choose_clear); //可清除的选择项
    }

    /**
     * Every case first sets row visibility from isShow, and every case except the title also shows
     * or hides the required marker before doing its type-specific binding.
     */
    @Override
    protected void convert(final BaseViewHolder helper, final AddTroubleMultiple info) {
        bindingData = true;
        switch (helper.getItemViewType()) {


            case 8: //标题栏
                WindowsUtils.setVisibilitys(helper.itemView, info.isShow());
                helper.setText(R.id.tv_title, info.getName());
                // The item's id is used directly as the drawable resource for the title icon.
                helper.setImageResource(R.id.iv_img, info.getId());
                helper.setText(R.id.tv_title, info.getName());
                break;

            case 3:   //单行输入框
                WindowsUtils.setVisibilitys(helper.itemView, info.isShow());
                setMust(helper.getView(R.id.iv_must),info.isMust());
                editTextSet(3, helper, info);
                break;

            case 4:   //单行输入框
                WindowsUtils.setVisibilitys(helper.itemView, info.isShow());
                setMust(helper.getView(R.id.iv_must),info.isMust());
                editTextSet(4, helper, info);
                break;
            case 5: //可清除的选择项
            case 15:
                WindowsUtils.setVisibilitys(helper.itemView, info.isShow());
                setMust(helper.getView(R.id.iv_must),info.isMust());
                // Only registers the click; removing the value is left to whoever listens for
                // child clicks on this adapter.
                helper.addOnClickListener(R.id.iv_clear);
                // The clear icon is shown only while the item has content, so an empty row never
                // offers a clear action.
                helper.setGone(R.id.iv_clear,!TextUtils.isEmpty(info.getContent()));
                helper.setText(R.id.name, info.getName());
                setAiRecognizedPoint(helper, info);

                helper.setText(R.id.content, info.getContent());
                helper.getView(R.id.iv_img).setVisibility(View.VISIBLE);
                TextView tv_content = helper.getView(R.id.content);
                // Choice rows wrap their content over several lines with no ellipsis, while
                // display rows below are forced to one ellipsized line; both are set on every bind
                // so a recycled view never keeps the other setting.
                tv_content.setSingleLine(false);
                tv_content.setEllipsize(null);

                // One specific item tag is drawn with orange content text, and every other tag
                // with blue.
                if ("\u7d27\u6025\u7a0b\u5ea6".equals(info.getItemTag())) {
                    helper.setTextColor(R.id.content, mContext.getResources().getColor(R.color.text_orange1));
                } else {
                    helper.setTextColor(R.id.content, mContext.getResources().getColor(R.color.text_blue4));
                }
                break;
            case 9: //展示信息
                WindowsUtils.setVisibilitys(helper.itemView, info.isShow());
                setMust(helper.getView(R.id.iv_must),info.isMust());
                helper.setText(R.id.name, info.getName());
                setAiRecognizedPoint(helper, info);

                helper.setText(R.id.content, info.getContent());
                // INVISIBLE hides the icon but keeps its space, so the content text stays aligned
                // with the choice rows.
                helper.getView(R.id.iv_img).setVisibility(View.INVISIBLE);
                TextView tv_contents = helper.getView(R.id.content);
                tv_contents.setSingleLine(true);
                tv_contents.setEllipsize(TextUtils.TruncateAt.END);

                // Only one item tag gets an input hint; every other display row is given an empty
                // hint so a recycled view does not keep a hint from an earlier item.
                String hintString = "\u6545\u969c\u63cf\u8ff0".equals(info.getItemTag()) ? mContext.getString(R.string.com_input_hint, info.getName()) :"";
                ((TextView)helper.getView(R.id.content)).setHint(hintString);


                break;
            case 6: //录音
                WindowsUtils.setVisibilitys(helper.itemView, info.isShow());
                setMust(helper.getView(R.id.iv_must),info.isMust());
                recoderSet(helper, info);
                break;
            case 7: //图片选择
                WindowsUtils.setVisibilitys(helper.itemView, info.isShow());
                setMust(helper.getView(R.id.iv_must),info.isMust());
                imageSet(helper, info);

                break;
            case 10: //单选
                WindowsUtils.setVisibilitys(helper.itemView, info.isShow());
                setMust(helper.getView(R.id.iv_must),info.isMust());
                singleSet(helper, info);
                break;

            case 11: //多行备注
                WindowsUtils.setVisibilitys(helper.itemView, info.isShow());
                setMust(helper.getView(R.id.iv_must),info.isMust());
                editTextSet(11, helper, info);

                break;

            case 14:   //单行输入框
                WindowsUtils.setVisibilitys(helper.itemView, info.isShow());
                setMust(helper.getView(R.id.iv_must),info.isMust());
                editTextSet(14, helper, info);
                break;

        }

        // Reset so that changes made after binding, such as typing, count as user edits.
        bindingData = false;
    }

    /**
     * GONE rather than INVISIBLE, so the label moves into the marker's space when the field is
     * optional.
     */
    private void setMust(ImageView iv_must, boolean flag){
        iv_must.setVisibility(flag ? View.VISIBLE : View.GONE);
    }

    /**
     * The padding is 3dp converted to pixels and rounded by adding 0.5 before truncation, e.g.
     * density 2.0 gives 6.5, which truncates to 6 px, and density 2.75 gives 8.75, which truncates
     * to 8 px. Passing 0 when the item is not AI-recognized removes any dot left on a recycled
     * view.
     */
    private void setAiRecognizedPoint(BaseViewHolder help, AddTroubleMultiple info) {
        final TextView textView = help.getView(R.id.name);
        textView.setCompoundDrawablePadding(
                (int) (3 * mContext.getResources().getDisplayMetrics().density + 0.5f));
        textView.setCompoundDrawablesWithIntrinsicBounds(
                0, 0, info.isAiRecognized() ? R.drawable.shape_ai_recognized_point : 0, 0);
    }

    /**
     * Removes every compound drawable from the label; it is called from the input listeners once
     * the user changes a value the AI had filled.
     */
    private void clearAiRecognizedPoint(BaseViewHolder help) {
        final TextView textView = help.getView(R.id.name);
        textView.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
    }

    /**
     * The watcher from the previous bind is kept in the EditText tag and removed first. Without
     * that, a recycled EditText would keep writing into the item it showed before. The input type
     * and filters depend on the type: text types 3, 11 and 14 are capped at 500 characters, and
     * amount type 4 takes decimal numbers through MoneyValueFilter with an 18-character cap.
     */
    private void editTextSet(int type, BaseViewHolder help, AddTroubleMultiple info) {
        help.setText(R.id.name, info.getName());
        setAiRecognizedPoint(help, info);
        EditText editText = help.getView(R.id.editText);
        if (editText.getTag() instanceof TextWatcher) {
            editText.removeTextChangedListener(((TextWatcher)editText.getTag()));
        }

        editText.setHint(mContext.getString(R.string.com_input_hint, info.getName()));
        switch (type) {
            case 3: //单行输入框 非数字
            case 11:
            case 14:
                editText.setInputType(InputType.TYPE_CLASS_TEXT);
                editText.setFilters(new InputFilter[]{new InputFilter.LengthFilter(500)});
                break;
            case 4: //单行输入框 数字
                editText.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);
                InputFilter[] filters = new InputFilter[2];
                filters[0] = new MoneyValueFilter();
                filters[1] = new InputFilter.LengthFilter(18);
                editText.setFilters(filters);
                break;

        }
        // Every type starts single-line so that a recycled view does not stay multi-line; only
        // type 11 switches back below.
        editText.setSingleLine(true);

        if (type == 11) {
            editText.setSingleLine(false);//多行输入框 设置此项
            // The counter uses the same 500 limit as the length filter, e.g. 12 characters show
            // "12/500".
            help.setText(R.id.tv_number, (editText.getText().length()) + "/500");
            // While the text can scroll vertically, the parent is asked not to intercept the touch
            // so a drag scrolls the text rather than the list, and that request is released on
            // ACTION_UP. Returning false lets the EditText still handle the touch itself.
            editText.setOnTouchListener((v, event) -> {
                if (v.getId() == R.id.editText) {
                    if (canVerticalScroll(editText)) {
                        v.getParent().requestDisallowInterceptTouchEvent(true);
                        if (event.getAction() == MotionEvent.ACTION_UP) {
                            v.getParent().requestDisallowInterceptTouchEvent(false);
                        }
                    }
                }
                return false;
            });
        }

        // The text is set before the new watcher is attached, so filling in the stored content
        // does not write back to the model or clear the AI flag.
        editText.setText(info.getContent());

        TextWatcher contentWatcher = new TextWatcher() {
            public void afterTextChanged(Editable s) {
                try {
                    // Every change is copied into the model, so the item's content always mirrors
                    // the field; any exception is only printed.
                    info.setContent(String.valueOf(s));
                    if (!bindingData) {
                        info.setAiRecognized(false);
                        clearAiRecognizedPoint(help);
                    }

                    if (type == 11) {
                        // The counter is recomputed from the stored content after each change.
                        help.setText(R.id.tv_number, (info.getContent().length()) + "/500");
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }
        };
        editText.addTextChangedListener(contentWatcher);
        // Stored so the next bind of this view can find the watcher and remove it.
        editText.setTag(contentWatcher);
    }


    //  录音
    private void recoderSet(BaseViewHolder help, AddTroubleMultiple info) {
        // The recording row sets no AI marker; it swaps between an empty layout and a recorded
        // layout depending on whether content is empty.
        help.setText(R.id.name, info.getName());
        help.addOnClickListener(R.id.rl_recorder_no).addOnClickListener(R.id.fl_have).addOnClickListener(R.id.btn_clear);
        if (TextUtils.isEmpty(info.getContent())) { //未录音 布局
            help.getView(R.id.rl_recorder_have).setVisibility(View.GONE);
            help.getView(R.id.rl_recorder_no).setVisibility(View.VISIBLE);
        } else {  // 已录音 布局
            help.getView(R.id.rl_recorder_have).setVisibility(View.VISIBLE);
            help.getView(R.id.rl_recorder_no).setVisibility(View.GONE);
            // For a recording, content2 supplies the text shown as the time, and the dot stays
            // visible until the item is marked as clicked.
            help.setText(R.id.tv_time, info.getContent2());
            help.getView(R.id.iv_point).setVisibility(!info.isClick() ? View.VISIBLE : View.GONE);   //未点击过时显示小圆点
        }
    }


    /**
     * Maps the nullable boolean choice onto two radio buttons: null leaves both unchecked, true
     * checks rb1 and false checks rb2.
     */
    private void singleSet(final BaseViewHolder help, final AddTroubleMultiple info) {
        help.setText(R.id.name, info.getName());
        setAiRecognizedPoint(help, info);

        RadioGroup rg = help.getView(R.id.rg);
        RadioButton rb1 = help.getView(R.id.rb1);
        RadioButton rb2 = help.getView(R.id.rb2);
        // The listener is detached before the buttons are set from the model, so restoring a saved
        // choice neither rewrites it nor clears the AI flag.
        rg.setOnCheckedChangeListener(null);  //先把监听事件置空

        if (info.getSingleChoose() == null) {
            rb2.setChecked(false);
            rb1.setChecked(false);
        } else {
            rb1.setChecked(info.getSingleChoose());
            rb2.setChecked(!info.getSingleChoose());
        }

        // Only a real user change reaches this listener, and it stores the choice and drops the AI
        // marker.
        rg.setOnCheckedChangeListener(new
                                              RadioGroup.OnCheckedChangeListener() {
                                                  @Override
                                                  public void onCheckedChanged(RadioGroup group, int checkedId) {
                                                      switch (checkedId) {
                                                          case R.id.rb1:
                                                              info.setSingleChoose(true);
                                                              info.setAiRecognized(false);
                                                              clearAiRecognizedPoint(help);
                                                              break;
                                                          case R.id.rb2:
                                                              info.setSingleChoose(false);
                                                              info.setAiRecognized(false);
                                                              clearAiRecognizedPoint(help);
                                                              break;
                                                      }
                                                  }
                                              }

        );
    }

    /**图片选择**/
    private void imageSet(final BaseViewHolder help, final AddTroubleMultiple info) {
        // The position is captured at bind time and used later when a delete asks for this row to
        // be refreshed.
        final int positions = help.getLayoutPosition(); //获取最新的position
        help.setText(R.id.name, info.getName());  //图片上的标题
        RecyclerView recyclerView = help.getView(R.id.recyclerView);
        // A missing image list is replaced with an empty one and stored back on the item, so the
        // child grid and later deletes always have a list to work on.
        if (info.getImageData() == null) {
            info.setImageData(new ArrayList<String>());
        }

        LinearLayout lin1 = help.getView(R.id.ll_image);  //图片布局
        LinearLayout lin2 = help.getView(R.id.ll_name);  //标题布局
        RecycleImageAdapter.setImageItemMode(mContext,
                lin1, lin2, recyclerView, info.getImageData());  //设置标题布局和图片布局的
        // A new child adapter is built on every bind over the item's image list, and its listeners
        // capture this item.
        final RecycleImageAdapter mRecycleImageAdapter = new RecycleImageAdapter(info.getImageData(), true);
        recyclerView.setAdapter(mRecycleImageAdapter);

        mRecycleImageAdapter.setOnItemClickListener((adapter, view, position) -> {
            //        item的监听事件
            if (ClickUtil.isFastClick()) {
                return;
            }
            // The add tile only posts an "AddTrouble_Add" event, which an EventBus subscriber
            // elsewhere handles; any other tile opens its stored path through ClickUtil.
            if (mRecycleImageAdapter.isAddItem(position)) {
                EventBus.getDefault().post(new MessageEvent("AddTrouble_Add"));
            } else {
                ClickUtil.openFile(mContext, (String) adapter.getData().get(position), adapter);
            }
        });
        mRecycleImageAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
//        item里面子控件的点击事件
                if (view.getId() == R.id.iv_del) {
                    // The entry is removed from the grid's data, and that list is stored back as
                    // the item's images.
                    adapter.getData().remove(position);  //删除数据
                    info.setImageData(adapter.getData());
                    // The refresh is posted to the Handler rather than run inline, so this row is
                    // rebound after the current click dispatch has finished.
                    new Handler()
                            .
                                    post(new

                                                 Runnable() {
                                                     @Override
                                                     public void run() {
                                                         notifyItemChanged(positions, "");  //刷新最新数据源
                                                     }
                                                 });
                }
            }
        });
    }

    /**
     * The method compares the laid-out text height with the visible height inside the compound
     * padding. For example, a 600 px layout in a 300 px view with 20 px top and bottom padding
     * gives an extent of 260 and a difference of 340, so it returns true at scrollY 0. A 200 px
     * layout in the same view gives a difference of -60, so it returns false at scrollY 0. A
     * difference of exactly 0 returns false early.
     */
    private boolean canVerticalScroll(EditText editText) {
        //滚动的距离
        int scrollY = editText.getScrollY();
        //控件内容的总高度
        int scrollRange = editText.getLayout().getHeight();
        //控件实际显示的高度
        int scrollExtent = editText.getHeight() - editText.getCompoundPaddingTop() - editText.getCompoundPaddingBottom();
        //控件内容总高度与实际显示高度的差值
        int scrollDifference = scrollRange - scrollExtent;
        if (scrollDifference == 0) {
            return false;
        }
        return (scrollY > 0) || (scrollY < scrollDifference - 1);
    }

}
