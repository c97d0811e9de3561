/*
 * Binds each EQSI05 record to an item_inspect_device row. The two constructor flags are fixed for
 * the adapter's life and, with the record's fields, decide which of the jump button, scan label,
 * status badge, icon and count appear and what they say. Each branch sets the visibility of every
 * view it touches, because rows are recycled and would otherwise keep the previous record's state.
 */
package cydaria.gtkj.com.adapter;

import android.text.TextUtils;
import android.view.View;

import com.blankj.utilcode.util.StringUtils;
import com.chad.library.adapter.base.BaseViewHolder;

import cydaria.gtkj.com.R;
import cydaria.gtkj.com.application.BaseViewAdapter;
import cydaria.gtkj.com.bean.EQSI05;
import cydaria.gtkj.com.utils.ChangeUtils;
import cydaria.gtkj.com.utils.MyTextUtils;

import java.util.List;

public class InspectDeviceAdapter extends BaseViewAdapter<EQSI05, BaseViewHolder> {
    /**
     * When true, the status area shows the EQSI0505/EQSI0506 result and the jump button is hidden,
     * whatever isOff says.
     */
    private boolean isInspect;
    /**
     * When true, the jump button is hidden and gets no click listener; when false, it still ends
     * up hidden if isInspect is true.
     */
    private boolean isOff;

    public InspectDeviceAdapter(List<EQSI05> data, boolean isInspect, boolean isOff) {
        super(R.layout.item_inspect_device, data);
        this.isInspect = isInspect;
        this.isOff = isOff;
    }


    @Override
    protected void convert(BaseViewHolder helper, EQSI05 eqsi) {
        helper.setText(R.id.tv_name, eqsi.getEQSI05_EQEQ0102());
        helper.setText(R.id.tv_number, eqsi.getEQSI05_EQEQ0103());
        helper.setText(R.id.tv_model, eqsi.getEQSI05_EQEQ0104());
        // An empty EQEQ0106 shows EQPS0502 alone; otherwise the place reads "EQPS0502(EQEQ0106)",
        // so "A" and "3" give "A(3)", with EQPS0502 first passed through MyTextUtils.getValue.
        if (TextUtils.isEmpty(eqsi.getEQSI05_EQEQ0106())) {
            helper.setText(R.id.tv_place, eqsi.getEQSI05_EQPS0502());
        } else {
            helper.setText(R.id.tv_place, String.format("%s(%s)", MyTextUtils.getValue(eqsi.getEQSI05_EQPS0502()), eqsi.getEQSI05_EQEQ0106()));
        }
        if (isOff) {
            helper.getView(R.id.tv_jump).setVisibility(View.GONE);
        } else {
            helper.getView(R.id.tv_jump).setVisibility(View.VISIBLE);
            // The listener is registered even when the isInspect branch below later hides the
            // view, and a GONE view receives no taps.
            helper.addOnClickListener(R.id.tv_jump);
        }
        helper.getView(R.id.tv_scan).setVisibility(View.VISIBLE);
        if (eqsi.getTY_EQSI101() == 1) {
            //NFC打卡
            helper.setText(R.id.tv_scan, "NFC");
        } else {
            // Non-NFC records show str_339, or an empty label when the inspection QR scan type is
            // 3.
            helper.setText(R.id.tv_scan, ChangeUtils.getInspectQRScanType() == 3 ? "" : StringUtils.getString(R.string.str_339));
        }

        if (isInspect) {
            // A nonzero EQSI0505 takes precedence: if both EQSI0505 and EQSI0506 are nonzero, only
            // the EQSI0505 count, prefixed by str_776, is shown.
            if (eqsi.getEQSI0505() != 0) {
                helper.setText(R.id.tv_staute, StringUtils.getString(R.string.str_850));
                helper.setBackgroundRes(R.id.tv_staute, R.drawable.shape_bg_orange3);
                helper.getView(R.id.iv_status).setVisibility(View.VISIBLE);
                helper.getView(R.id.tv_status_number).setVisibility(View.VISIBLE);
                helper.setImageResource(R.id.iv_status, R.mipmap.light_exception);
                helper.setText(R.id.tv_status_number, StringUtils.getString(R.string.str_776) + eqsi.getEQSI0505());
            } else {
                if (eqsi.getEQSI0506() != 0) {
                    helper.setText(R.id.tv_staute, StringUtils.getString(R.string.str_851));
                    helper.setBackgroundRes(R.id.tv_staute, R.drawable.shape_bg_orange3);
                    helper.getView(R.id.iv_status).setVisibility(View.VISIBLE);
                    helper.getView(R.id.tv_status_number).setVisibility(View.VISIBLE);
                    helper.setImageResource(R.id.iv_status, R.mipmap.light_exception);
                    helper.setText(R.id.tv_status_number, StringUtils.getString(R.string.str_777) + eqsi.getEQSI0506());
                } else {
                    helper.setText(R.id.tv_staute, StringUtils.getString(R.string.str_852));
                    helper.setBackgroundRes(R.id.tv_staute, R.drawable.shape_bg_green1);
                    // INVISIBLE rather than GONE keeps the space for the icon and count, so the
                    // row layout does not shift between states.
                    helper.getView(R.id.iv_status).setVisibility(View.INVISIBLE);
                    helper.getView(R.id.tv_status_number).setVisibility(View.INVISIBLE);
                }
            }
            helper.getView(R.id.tv_jump).setVisibility(View.GONE);
        } else {
            helper.setText(R.id.tv_staute, StringUtils.getString(R.string.str_340));
            helper.setBackgroundRes(R.id.tv_staute, R.drawable.shape_bg_orange2);
            helper.getView(R.id.iv_status).setVisibility(View.VISIBLE);
            helper.getView(R.id.tv_status_number).setVisibility(View.VISIBLE);
            helper.setImageResource(R.id.iv_status, R.mipmap.device_fill);
            // str_853 is a format string filled with EQSI0507, so its placeholder must accept that
            // value's type.
            helper.setText(R.id.tv_status_number, StringUtils.getString(R.string.str_853, eqsi.getEQSI0507()));
        }
    }
}
