/*
 * Shows a list of image paths followed by one extra add cell, so the count is always the data size
 * plus one. The last position shows the add icon, unless that position equals MAX, in which case
 * the cell is blank. Image cells load the path through Glide, with a placeholder and an error
 * image. They show a delete icon only while isShow is true. Each cell stores its position in its
 * view tag, and the adapter itself handles clicks and forwards them to the registered listener.
 */
package cydaria.gtkj.com.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import cydaria.gtkj.com.R;
import cydaria.gtkj.com.application.GlideApp;
import cydaria.gtkj.com.utils.ImageUtils;
import cydaria.gtkj.com.utils.MyTextUtils;

import java.util.List;

public class FaultImageAdapter extends RecyclerView.Adapter<FaultImageAdapter.Type1Holder> implements View.OnClickListener {

    private List<String> data;

    private Context context;
    private Boolean isShow = false;
    /**
     * With 5 paths the add cell sits at position 5, which equals MAX, so it is hidden. Its clicks
     * are dropped in onClick.
     */
    private int MAX = 5;

    public FaultImageAdapter(Context context, List<String> data) {

        this.context = context;
        this.data = data;
    }

    public interface OnItemClickListener {
        void onItemClick(View v, int position);
    }

    private OnItemClickListener mOnItemClickListener = null;

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.mOnItemClickListener = listener;
    }

    @Override
    public void onClick(View v) {
        if (mOnItemClickListener != null) {
            // Only the add cell can sit at position MAX, so any other position is forwarded. The
            // listener tells the add cell apart by checking for position == data size.
            if ((int) v.getTag() != MAX) {
                mOnItemClickListener.onItemClick(v, (int) v.getTag());
            }
        }
    }

    @Override
    public Type1Holder onCreateViewHolder(ViewGroup viewGroup, int type) {
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_fault_image, viewGroup, false);
        return new Type1Holder(view);
    }

    @Override
    public void onBindViewHolder(Type1Holder layoutHolder, int position) {
        // The position is stored so onClick can read it back from the tapped view.
        layoutHolder.itemView.setTag(position);

        int lastIndex = getItemCount() - 1;

        if (position == lastIndex) {
            layoutHolder.del.setVisibility(View.GONE);
            if (position == MAX) {
                layoutHolder.imageView.setVisibility(View.GONE);
            } else {
                layoutHolder.imageView.setVisibility(View.VISIBLE);
                // Any pending Glide load on this recycled view is cleared first, so a late image
                // cannot replace the add icon.
                GlideApp.with(context).clear(layoutHolder.imageView);
                layoutHolder.imageView.setImageResource(R.mipmap.add);
                layoutHolder.imageView.setScaleType(ImageView.ScaleType.CENTER);
            }
        } else {
            layoutHolder.del.setVisibility(isShow ? View.VISIBLE : View.GONE);
            layoutHolder.imageView.setVisibility(View.VISIBLE);
            layoutHolder.imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            // Paths starting with "http" go through ImageUtils.getGlideUrl before loading. Any
            // other path is passed to Glide as it is.
            String img = MyTextUtils.getValue(data.get(position));
            GlideApp.with(context).asBitmap()
                    .load(img.startsWith("http") ? (Object) ImageUtils.getGlideUrl(img) : (Object) img)
                    .placeholder(R.mipmap.load_image)
                    .error(R.mipmap.fail_image)
                    .into(layoutHolder.imageView);
        }
        //单击事件
        layoutHolder.itemView.setOnClickListener(this);

    }

    @Override
    public int getItemCount() {
        // The extra cell is the add cell, so an empty list still shows one cell.
        return data.size() + 1;
    }

    public class Type1Holder extends RecyclerView.ViewHolder {

        public ImageView imageView;
        public ImageView del;

        public Type1Holder(View itemView) {
            super(itemView);

            imageView = itemView.findViewById(R.id.image);
            del = itemView.findViewById(R.id.del);
        }
    }

    /**
     * 更新列表
     */
    public void upDate(List<String> data) {
        // The list reference is replaced, not copied, and every cell is rebound.
        this.data = data;
        notifyDataSetChanged();
    }

    /**
     * Toggles the delete icons on image cells only, because the last cell always hides its delete
     * icon.
     */
    public void upIsShow(Boolean isShow) {
        this.isShow = isShow;
        notifyDataSetChanged();
    }

}
