/*
 * Binds each message row to a readable time and an HTML body. It also registers taps on the body
 * and the more icon. The more icon's visibility follows isUnRead, which setUnRead changes without
 * redrawing, so the caller must refresh the list.
 */
package cydaria.gtkj.com.adapter;

import android.text.Html;
import android.widget.TextView;

import com.blankj.utilcode.util.StringUtils;
import com.blankj.utilcode.util.TimeUtils;
import com.chad.library.adapter.base.BaseViewHolder;

import cydaria.gtkj.com.R;
import cydaria.gtkj.com.application.BaseViewAdapter;
import cydaria.gtkj.com.bean.MessageInfo;
import cydaria.gtkj.com.utils.CustomerTagHandler;
import cydaria.gtkj.com.utils.DateUtils;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

public class MessageAdapter extends BaseViewAdapter<MessageInfo.RowsBean, BaseViewHolder> {

    private boolean isUnRead;

    public MessageAdapter(List<MessageInfo.RowsBean> listBeans) {
        super(R.layout.item_message, listBeans);
    }

    @Override
    protected void convert(BaseViewHolder helper, MessageInfo.RowsBean item) {
        helper.setText(R.id.tv_time, getTime(item.getCreateTime()));

        TextView content = helper.getView(R.id.tv_content);
        helper.addOnClickListener(R.id.tv_content)
                .addOnClickListener(R.id.iv_more);

        helper.setGone(R.id.iv_more, isUnRead);
        // The body is wrapped in a paragraph, and span tags are renamed to cusspan. Html.fromHtml
        // handles span itself but hands unknown tags to the TagHandler, so the renaming lets
        // CustomerTagHandler style them, using the view's current text colours.
        content.setText(Html.fromHtml(("<p>" + item.getEQMS0103() + "</p>").replaceAll("<span", "<cusspan").replaceAll("</span", "</cusspan"), null, new CustomerTagHandler(content.getTextColors())));

    }

    /**
     * The year prefix (the year followed by str_1618) is added only when the message year differs
     * from the current year. Same-year messages show just the str_1617 pattern.
     */
    private String getTime(String time) {
        StringBuilder stringBuilder = new StringBuilder();
        Calendar calendar = Calendar.getInstance();
        int nowYear = calendar.get(Calendar.YEAR);
        Date date = TimeUtils.string2Date(DateUtils.getSimpleChangeDate(time));
        calendar.setTime(date);
        int messageYear = calendar.get(Calendar.YEAR);
        if (nowYear != messageYear) {
            stringBuilder.append(messageYear + StringUtils.getString(R.string.str_1618));
        }
        stringBuilder.append(TimeUtils.date2String(date, new SimpleDateFormat(StringUtils.getString(R.string.str_1617))));
        return stringBuilder.toString();
    }

    /**
     * Does not call notifyDataSetChanged, so rows already on screen keep the old visibility until
     * they are rebound.
     */
    public void setUnRead(boolean unRead) {
        isUnRead = unRead;
    }
}
