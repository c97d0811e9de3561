/*
 * Builds a read-only detail list from Form1Multiple items in three layouts: section titles (type
 * 8), name and content text rows (type 1), and rows holding a nested image list (type 7). On every
 * bind, an image row gets a new RecycleImageAdapter over the item's own image list. Tapping an
 * image opens it through ClickUtil.
 */
package cydaria.gtkj.com.adapter;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import cydaria.gtkj.com.R;
import cydaria.gtkj.com.bean.Form1Multiple;
import cydaria.gtkj.com.utils.ClickUtil;

import java.util.ArrayList;
import java.util.List;

public class SparepartChangeYjDetailAdapter extends BaseMultiItemQuickAdapter<Form1Multiple, BaseViewHolder> {

    public SparepartChangeYjDetailAdapter(List<Form1Multiple> data) {
        super(data);
        addItemType(8, R.layout.item_addtrouble_title);
        addItemType(1, R.layout.item_check_text);
        addItemType(7, R.layout.item_addtrouble_image);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, Form1Multiple form1Multiple) {
        // The switch uses the holder's view type. A type with no case is left unbound.
        int type = helper.getItemViewType();
        switch (type) {
            case 1:
                textSet(helper, form1Multiple);
                break;
            case 7:
                imageSet(helper, form1Multiple);
                break;
            case 8:
                helper.setText(R.id.tv_title, form1Multiple.getName());
                helper.setImageResource(R.id.iv_img, form1Multiple.getId());
                // Only the title at layout position 0 hides its full-width view. Every later title
                // shows it.
                helper.getView(R.id.full).setVisibility(helper.getLayoutPosition() == 0 ? View.GONE : View.VISIBLE);
                break;
        }
    }

    private void textSet(BaseViewHolder helper, Form1Multiple form1Multiple) {
        helper.setText(R.id.name, form1Multiple.getName());
        helper.setText(R.id.content, form1Multiple.getContent());
        // On every text row the divider is hidden and the content text is tinted with the blue4
        // color.
        helper.getView(R.id.line).setVisibility(View.GONE);
        helper.setTextColor(R.id.content, mContext.getResources().getColor(R.color.blue4));
    }

    private void imageSet(BaseViewHolder helper, Form1Multiple form1Multiple) {
        helper.setText(R.id.name, form1Multiple.getName());
        RecyclerView recyclerView = helper.getView(R.id.recyclerView);

        // A null list is replaced on the bean itself, so setImageItemMode and the nested adapter
        // work on the same non-null list object.
        if (form1Multiple.getImageData() == null) form1Multiple.setImageData(new ArrayList<>());
        LinearLayout ll_image = helper.getView(R.id.ll_image);
        LinearLayout ll_name = helper.getView(R.id.ll_name);
        RecycleImageAdapter.setImageItemMode(mContext, ll_image, ll_name, recyclerView, form1Multiple.getImageData());

        // A new nested adapter and click listener are created on each bind. They replace those
        // left from the holder's previous item.
        RecycleImageAdapter imageAdapter = new RecycleImageAdapter(form1Multiple.getImageData());
        recyclerView.setAdapter(imageAdapter);
        imageAdapter.setOnItemClickListener((adapter, view, position) -> {
            // Rapid repeated taps are dropped. Otherwise the tapped entry is cast to a String and
            // opened, with the nested adapter passed along.
            if (ClickUtil.isFastClick())
                return;
            ClickUtil.openFile(mContext, (String) adapter.getData().get(position), adapter);
        });
    }

}
