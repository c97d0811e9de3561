/*
 * Binds ExcTrace01 records into list rows that show a name, two labeled fields, an optional type
 * tag and up to three count badges. The integer code from getExcTrace0105 chooses the type tag
 * text and, for code 2, a different first label. The three counts decide which badges are shown
 * and which spacer views stay, and setNumber styles each badge according to its label.
 */
package cydaria.gtkj.com.adapter;

import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.view.View;
import android.widget.TextView;

import com.blankj.utilcode.util.ConvertUtils;
import com.blankj.utilcode.util.SpanUtils;
import com.blankj.utilcode.util.StringUtils;
import com.chad.library.adapter.base.BaseViewHolder;

import cydaria.gtkj.com.R;
import cydaria.gtkj.com.application.BaseViewAdapter;
import cydaria.gtkj.com.bean.ExcTrace01;
import cydaria.gtkj.com.utils.MyTextUtils;

import java.util.List;

public class AbnormalTrackListAdapter extends BaseViewAdapter<ExcTrace01, BaseViewHolder> {
    public AbnormalTrackListAdapter(List<ExcTrace01> data) {
        super(R.layout.item_abnormal_track_list, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, ExcTrace01 item) {
        MyTextUtils.setTextViewWidth((TextView) helper.getView(R.id.name1));
        MyTextUtils.setTextViewWidth((TextView) helper.getView(R.id.name2));

        // Both labels are reset on every bind because case 2 below overwrites name1 and rows are
        // recycled.
        helper.setText(R.id.tv_name, item.getExcTrace0102());
        helper.setText(R.id.name1, StringUtils.getString(R.string.f_sbbm));
        helper.setText(R.id.name2, StringUtils.getString(R.string.f_sybm));
        helper.setText(R.id.content1, item.getExcTrace0103());
        helper.setText(R.id.content2, item.getExcTrace01_EQPS0502());

        // The tag is made visible first and hidden only in the default branch, so each bind sets
        // its visibility explicitly.
        helper.setGone(R.id.tv_type, true);
        switch (item.getExcTrace0105()) {
            case 1:
                helper.setText(R.id.tv_type, StringUtils.getString(R.string.str_396));
                break;
            case 2:
                // Code 2 relabels the first field. This must run after the default label is set
                // above or it would be overwritten.
                helper.setText(R.id.name1, StringUtils.getString(R.string.str_812));
                helper.setText(R.id.tv_type, StringUtils.getString(R.string.str_813));
                break;
            case 3:
                helper.setText(R.id.tv_type, StringUtils.getString(R.string.str_814));
                break;
            default:
                helper.setGone(R.id.tv_type, false);
                break;
        }



        //设置数量显示
        View space1 = helper.getView(R.id.space1);
        View space2 = helper.getView(R.id.space2);
        TextView numberView1 = helper.getView(R.id.number1);
        TextView numberView2 = helper.getView(R.id.number2);
        TextView numberView3 = helper.getView(R.id.number3);
        // Counts how many of the three counts are non-zero, which sets how many spacers stay
        // visible. For example, done=4, doing=0 and notHandle=2 give 2, so space1 is gone and
        // space2 is visible. With one badge both spacers show, and with zero or three both are
        // gone.
        int i = 0;
        if (item.getDone()!=0){
            i++;
        }
        if (item.getDoing()!=0){
            i++;
        }
        if (item.getNotHandle()!=0){
            i++;
        }
        if (i==3){
            space1.setVisibility(View.GONE);
            space2.setVisibility(View.GONE);
        }else if (i==2){
            space1.setVisibility(View.GONE);
            space2.setVisibility(View.VISIBLE);
        }else if (i==1){
            space1.setVisibility(View.VISIBLE);
            space2.setVisibility(View.VISIBLE);
        }else {
            space1.setVisibility(View.GONE);
            space2.setVisibility(View.GONE);
        }
        // A zero count hides its badge, while the spacers above fill the freed width.
        numberView1.setVisibility(item.getDone()==0?View.GONE:View.VISIBLE);
        numberView2.setVisibility(item.getDoing()==0?View.GONE:View.VISIBLE);
        numberView3.setVisibility(item.getNotHandle()==0?View.GONE:View.VISIBLE);

        setNumber(numberView1,StringUtils.getString(R.string.str_306), item.getDone());
        setNumber(numberView2,StringUtils.getString(R.string.str_305), item.getDoing());
        setNumber(numberView3,StringUtils.getString(R.string.str_192), item.getNotHandle());




    }


    /**
     * Picks the badge style by comparing the label text with string resources. The str_192 label
     * gets a #E76262 background and the formatted str_815 text. Any other label gets a #EFF2F6
     * background and the text "label(count)", with only the count colored: #7CAC2F for str_306,
     * otherwise #3976F7. For example, str_305 with 5 shows the label and "(", then a blue 5, then
     * ")". Corners are 2dp.
     */
    private void setNumber(TextView textView,String tab, int len) {
        String bgColor= "#EFF2F6";
        // A new drawable is made for each call, so badges never share background state.
        GradientDrawable drawable = new GradientDrawable();
        if (StringUtils.getString(R.string.str_192).equals(tab)) {
            bgColor= "#E76262";
        }
        drawable.setColor(Color.parseColor(bgColor));
        drawable.setCornerRadius(ConvertUtils.dp2px(2));
        textView.setBackground(drawable);


        if (StringUtils.getString(R.string.str_192).equals(tab)) {
            textView.setText(StringUtils.getString(R.string.str_815,len));
        } else {
            String bgColorFent= "#3976F7";
            if(StringUtils.getString(R.string.str_306).equals(tab)){
                bgColorFent="#7CAC2F";
            }
            SpanUtils.with(textView).
                    append(tab+"(").setForegroundColor(Color.parseColor("#606266")).
                    append(""+len).setForegroundColor(Color.parseColor(bgColorFent)).
                    append(")").setForegroundColor(Color.parseColor("#606266")).create();
            return;

        }

    }
}
