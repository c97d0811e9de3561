/*
 * Renders plan cards from EQOF23 records: title, creator, a time range formatted with str_827
 * (with "--" passed as the fallback for each end), and a progress count. One adapter-wide status
 * chooses the progress drawable for every card. setStatus therefore affects rows bound after it,
 * and cards already on screen change only when they are rebound.
 */
package cydaria.gtkj.com.adapter;

import android.widget.ProgressBar;

import androidx.annotation.Nullable;

import com.blankj.utilcode.util.ResourceUtils;
import com.blankj.utilcode.util.StringUtils;
import com.chad.library.adapter.base.BaseViewHolder;

import cydaria.gtkj.com.R;
import cydaria.gtkj.com.application.BaseViewAdapter;
import cydaria.gtkj.com.bean.EQOF23;
import cydaria.gtkj.com.utils.MyTextUtils;

import java.util.List;

public class DeviceCheckPlanAdapter extends BaseViewAdapter<EQOF23, BaseViewHolder> {

    /**
     * Defaults to 0, the only status under which the end image can appear.
     */
    private int status = 0;

    public DeviceCheckPlanAdapter(@Nullable List<EQOF23> data) {
        super(R.layout.item_device_check_plan, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, EQOF23 item) {
        helper.setText(R.id.tv_title, item.getEQOF2304());
        helper.setText(R.id.tv_people, item.getCreator());
        helper.setText(R.id.tv_time, String.format(StringUtils.getString(R.string.str_827),
                MyTextUtils.getValue(item.getEQOF2305(), "--"),
                MyTextUtils.getValue(item.getEQOF2306(), "--")));
        // Shows (EQOF2315 − EQOF2316)/EQOF2315. With 10 and 3 the text is "7/10", and the bar
        // below gets max 10 and progress 7.
        helper.setText(R.id.tv_number, (item.getEQOF2315() - item.getEQOF2316()) + "/" + item.getEQOF2315());
        ProgressBar progressBar = helper.getView(R.id.progress);
        progressBar.setMax(item.getEQOF2315());
        progressBar.setProgress(item.getEQOF2315() - item.getEQOF2316());
        // Hidden first so a reused view never keeps the image from an earlier card. Only status 0
        // can show it again, when getIsCheckEnd() is 1.
        helper.setGone(R.id.iv_image, false);
        switch (status) {
            case 0:
                helper.setGone(R.id.iv_image, item.getIsCheckEnd() == 1);
                progressBar.setProgressDrawable(ResourceUtils.getDrawable(R.drawable.progressbar1));
                break;

            case 1:
                progressBar.setProgressDrawable(ResourceUtils.getDrawable(R.drawable.progressbar2));
                break;

            case 2:
                progressBar.setProgressDrawable(ResourceUtils.getDrawable(R.drawable.progressbar5));
                break;
            case 3:
                progressBar.setProgressDrawable(ResourceUtils.getDrawable(R.drawable.progressbar3));

                break;

            // Any status outside 0–3 uses progressbar4.
            default:
                progressBar.setProgressDrawable(ResourceUtils.getDrawable(R.drawable.progressbar4));
        }
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }
}
