/*
 * Feeds a RecyclerView with a wrapping list of two-digit values from "00" to number-1, so it
 * scrolls like a picker wheel. The constructor builds these strings once. getItemCount reports
 * Integer.MAX_VALUE, and each bind maps its position back into the list with position % number.
 * The entry equal to curTime is drawn larger, bold and coloured, with its icon shown. A click
 * reports the tapped value through OnitemClick.
 */
package cydaria.gtkj.com.adapter;

import android.graphics.Typeface;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.ColorUtils;

import cydaria.gtkj.com.R;

import java.util.ArrayList;
import java.util.List;

public class TimeScrollAdapter extends RecyclerView.Adapter<TimeScrollAdapter.ViewHolder> {

    private List<String> data = new ArrayList<>();
    private String curTime;
    private int number;

    private OnitemClick onitemClick;

    public void setOnitemClickLintener(OnitemClick listener) {
        this.onitemClick = listener;
    }

    /**
     * number must be positive, because every bind divides by it; for example, 24 yields "00"
     * through "23".
     */
    public TimeScrollAdapter(int number, String curTime) {
        this.number = number;
        this.curTime = curTime;
        for (int i = 0; i < number; i++) {
            data.add(String.format("%02d", i));
        }
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_time_scroll, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        // With number 24, position 25 maps to index 1 and shows "01".
        holder.tvName.setText(data.get(position % number));
        // curTime must be non-null and use the same two-digit form, so "05" matches but "5" never
        // does.
        if (curTime.equals(data.get(position % number))) {
            holder.ivImage.setVisibility(View.VISIBLE);
            holder.tvName.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
            holder.tvName.setTextColor(ColorUtils.getColor(R.color.text_home_title));
            holder.tvName.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
        } else {
            holder.ivImage.setVisibility(View.GONE);
            holder.tvName.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
            holder.tvName.setTextColor(ColorUtils.getColor(R.color.text_back9));
            holder.tvName.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));

        }
        // The listener is called directly, so setOnitemClickLintener must be called before any row
        // can be clicked.
        holder.itemView.setOnClickListener(view -> onitemClick.onItemClick(view, data.get(position % number)));
    }

    public String getCurTime() {
        return curTime;
    }

    /**
     * Only stores the value; rows restyle only when they are bound again, so the caller has to
     * notify the adapter.
     */
    public void setCurTime(String curTime) {
        this.curTime = curTime;
    }

    @Override
    public int getItemCount() {
        // A practically endless count lets the user keep scrolling in either direction while the
        // modulo repeats the values.
        return Integer.MAX_VALUE;
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {

        TextView tvName;
        ImageView ivImage;

        public ViewHolder(View view) {
            super(view);
            tvName = view.findViewById(R.id.tv_name);
            ivImage = view.findViewById(R.id.iv_img);
        }
    }

    public interface OnitemClick {

        void onItemClick(View view, String str);
    }

}
