/*
 * Binds a chat list with two view types: 1 for assistant replies and 2 for user messages. The
 * constructor flag picks between two layout pairs and also decides whether user rows show a name.
 * Assistant text is shown as plain text, or rendered as Markdown through a Markwon instance
 * created on first use once setMarkdownEnabled(true) has been called. The action, copy, refresh
 * and rating views are registered as child clicks for the host's listener.
 */
package cydaria.gtkj.com.adapter;

import android.widget.TextView;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import cydaria.gtkj.com.R;
import cydaria.gtkj.com.bean.AiChatBean;
import cydaria.gtkj.com.shareprefenceshelper.MySharedImport;
import cydaria.gtkj.com.utils.MyTextUtils;

import io.noties.markwon.Markwon;

import java.util.List;

public class AiChatAdapter extends BaseMultiItemQuickAdapter<AiChatBean, BaseViewHolder> {

    /**
     * Defaults to false; rows that are already bound keep their current rendering until they are
     * bound again.
     */
    private boolean markdownEnabled;
    private boolean showMessageHeader;
    /**
     * Created lazily on the first Markdown render and then reused for every later row.
     */
    private Markwon markwon;

    public AiChatAdapter(List<AiChatBean> data) {
        this(data, true);
    }

    /**
     * The layouts are fixed here, so changing showMessageHeader later would mean building a new
     * adapter.
     */
    public AiChatAdapter(List<AiChatBean> data, boolean showMessageHeader) {
        super(data);
        this.showMessageHeader = showMessageHeader;
        addItemType(1, showMessageHeader
                ? R.layout.item_ai_chat_assistant
                : R.layout.item_ai_diagnosis_chat_assistant);
        addItemType(2, showMessageHeader
                ? R.layout.item_ai_chat_user
                : R.layout.item_ai_diagnosis_chat_user);
    }

    public void setMarkdownEnabled(boolean markdownEnabled) {
        this.markdownEnabled = markdownEnabled;
    }

    @Override
    protected void convert(BaseViewHolder helper, AiChatBean item) {
        switch (helper.getItemViewType()) {
            case 1:  //机器人说的话
                setAssistantText(helper.getView(R.id.tv_chat_text), item.getText());
                // The action buttons follow the item's flags only once the reply has ended; while
                // it is still streaming they stay hidden, and the bottom bar shows only after the
                // end.
                if (item.isEnd()) {
                    helper.setGone(R.id.btn_about, item.isShowAbout());
                    helper.setGone(R.id.btn_input, item.isShowInput());
                } else {
                    helper.setGone(R.id.btn_about, false);
                    helper.setGone(R.id.btn_input, false);
                }
                helper.setGone(R.id.ll_bottom, item.isEnd());
                TextView zanView = helper.getView(R.id.tv_zan);
                TextView caiView = helper.getView(R.id.tv_cai);
                // The like and dislike views are styled independently, so if both flags are set,
                // both show as checked.
                if (item.isZanChecked()) {
                    zanView.setTextColor(mContext.getResources().getColor(R.color.btn_main_color));
                    zanView.setCompoundDrawablesWithIntrinsicBounds(R.mipmap.ai_zan_2, 0, 0, 0);
                } else {
                    zanView.setTextColor(mContext.getResources().getColor(R.color.grey));
                    zanView.setCompoundDrawablesWithIntrinsicBounds(R.mipmap.ai_zan_1, 0, 0, 0);
                }
                if (item.isCaiChecked()) {
                    caiView.setTextColor(mContext.getResources().getColor(R.color.btn_main_color));
                    caiView.setCompoundDrawablesWithIntrinsicBounds(R.mipmap.ai_cai_2, 0, 0, 0);
                } else {
                    caiView.setTextColor(mContext.getResources().getColor(R.color.grey));
                    caiView.setCompoundDrawablesWithIntrinsicBounds(R.mipmap.ai_cai_1, 0, 0, 0);
                }
                helper.addOnClickListener(R.id.btn_input)
                        .addOnClickListener(R.id.btn_about)
                        .addOnClickListener(R.id.tv_copy)
                        .addOnClickListener(R.id.tv_refresh)
                        .addOnClickListener(R.id.tv_zan)
                        .addOnClickListener(R.id.tv_cai);
                break;

            case 2: //我说的话
                // A user's name is shown only on the header layouts; the other layouts get just
                // the text.
                if (showMessageHeader) {
                    helper.setText(R.id.tv_chat_name, MySharedImport.getName());
                }
                helper.setText(R.id.tv_chat_text, item.getText());

                break;
        }
    }

    /**
     * Public so callers can render into any TextView with the current mode; the text passes
     * through MyTextUtils.getValue before Markdown rendering.
     */
    public void setAssistantText(TextView view, String text) {
        if (!markdownEnabled) {
            view.setText(text);
            return;
        }
        if (markwon == null) {
            markwon = Markwon.create(mContext);
        }
        markwon.setMarkdown(view, MyTextUtils.getValue(text));
    }

}
