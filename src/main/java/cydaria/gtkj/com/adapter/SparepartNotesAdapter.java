/*
 * Renders Form1Multiple items as a notes list with four registered layouts: titles (type 8), text
 * rows (type 1), image-list rows (type 7) and a service line layout (type 11). Each row's root
 * view first goes to WindowsUtils.setVisibilitys with the item's isShow flag, and then the
 * holder's view type selects the binding. Type 11 has no case, so its layout is inflated but left
 * unbound.
 */
package cydaria.gtkj.com.adapter;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import cydaria.gtkj.com.R;
import cydaria.gtkj.com.bean.Form1Multiple;
import cydaria.gtkj.com.utils.ClickUtil;
import cydaria.gtkj.com.utils.WindowsUtils;

import java.util.ArrayList;
import java.util.List;

public class SparepartNotesAdapter extends BaseMultiItemQuickAdapter<Form1Multiple, BaseViewHolder> {

    public SparepartNotesAdapter(List<Form1Multiple> data) {
        super(data);

        addItemType(8, R.layout.item_addtrouble_title);
        addItemType(1, R.layout.item_form1_text);
        addItemType(7, R.layout.item_addtrouble_image);
        addItemType(11, R.layout.item_service_line);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, Form1Multiple form1Multiple) {
        WindowsUtils.setVisibilitys(helper.itemView, form1Multiple.isShow());

        int type = helper.getItemViewType();
        switch (type) {
            case 1:
                helper.setText(R.id.name, form1Multiple.getName());
                helper.setText(R.id.content, form1Multiple.getContent());
                helper.getView(R.id.line).setVisibility(View.GONE);
                break;
            case 7:
                imageSet(helper, form1Multiple);
                break;
            case 8:
                helper.setText(R.id.tv_title, form1Multiple.getName());
                helper.setImageResource(R.id.iv_img, form1Multiple.getId());
                // Only the title at layout position 0 hides its full-width view.
                helper.getView(R.id.full).setVisibility(helper.getLayoutPosition() == 0 ? View.GONE : View.VISIBLE);
                break;
        }
    }

    private void imageSet(BaseViewHolder helper, Form1Multiple form1Multiple) {
        helper.setText(R.id.name, form1Multiple.getName());
        RecyclerView recyclerView = helper.getView(R.id.recyclerView);

        // Null image data is replaced with an empty list stored on the bean. setImageItemMode and
        // the nested adapter then share one non-null list.
        if (form1Multiple.getImageData() == null) form1Multiple.setImageData(new ArrayList<>());
        LinearLayout ll_image = helper.getView(R.id.ll_image);
        LinearLayout ll_name = helper.getView(R.id.ll_name);
        RecycleImageAdapter.setImageItemMode(mContext, ll_image, ll_name, recyclerView, form1Multiple.getImageData());

        // A new nested adapter and click listener are built on each bind. They replace those left
        // from the holder's previous item.
        RecycleImageAdapter imageAdapter = new RecycleImageAdapter(form1Multiple.getImageData());
        recyclerView.setAdapter(imageAdapter);
        imageAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Fast repeated taps are ignored. Otherwise the tapped entry is cast to a String
                // and opened, with the nested adapter passed along.
                if (ClickUtil.isFastClick())
                    return;

                ClickUtil.openFile(mContext, (String) adapter.getData().get(position), adapter);
            }
        });
    }

}
