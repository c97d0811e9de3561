/*
 * Bottom popup that shows one of three record lists, chosen by the constructor's type: 1 uses the
 * inner ListAdapter over EQRP01 rows, 2 a KeepFormListAdapter over EQUP01, 3 an InspectPlanAdapter
 * over EQSI04. onCreate builds only the adapter for that type, so the other two stay null. Each
 * setter stores its list and passes it to the matching adapter once that adapter exists. A setter
 * called before onCreate only replaces the field list, which onCreate then hands to the new
 * adapter. Only type 1 rows react to taps, and a tap opens the repair form screen.
 */
package cydaria.gtkj.com.dialog;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.GradientDrawable;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.ConvertUtils;
import com.blankj.utilcode.util.ScreenUtils;
import com.blankj.utilcode.util.StringUtils;
import com.chad.library.adapter.base.BaseViewHolder;

import cydaria.gtkj.com.R;
import cydaria.gtkj.com.adapter.InspectPlanAdapter;
import cydaria.gtkj.com.adapter.KeepFormListAdapter;
import cydaria.gtkj.com.application.BaseViewAdapter;
import cydaria.gtkj.com.bean.EQRP01;
import cydaria.gtkj.com.bean.EQUP01;
import cydaria.gtkj.com.database.EQSI04;
import cydaria.gtkj.com.eqorm2017.ServiceFromInfoActivity;
import cydaria.gtkj.com.utils.ClickUtil;
import cydaria.gtkj.com.utils.DataLoadUtils;
import cydaria.gtkj.com.utils.MyTextUtils;
import cydaria.gtkj.com.view.MyLinearLayoutManager;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class PeopleStatusDialog extends BaseBottomPopupView {
    /**
     * 1 待维修列表
     * 2 保养单列表
     * 3 巡检单列表
     */
    private int type;
    private ListAdapter adapter;//待维修列表
    private KeepFormListAdapter keepAdapter;//保养单列表
    private InspectPlanAdapter inspectAdapter;//巡检单列表
    private Context mContext;

    /**
     * Looked up in onCreate, so it is null until the popup has been created.
     */
    RecyclerView recyclerView;
    /**
     * The lists start empty so that onCreate has a list to give the adapter even when no setter
     * ran first.
     */
    private List<EQRP01> data = new ArrayList<>();
    private List<EQUP01> keepData = new ArrayList<>();
    private List<EQSI04> inspectData = new ArrayList<>();

    public PeopleStatusDialog(Context context, int type) {
        super(context);
        this.mContext = context;
        this.type = type;
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        recyclerView = findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new MyLinearLayoutManager(mContext));

        // Any other type leaves the list without an adapter, so the popup shows an empty list.
        switch (type) {
            case 1://待维修列表
                adapter = new ListAdapter(data);
                recyclerView.setAdapter(adapter);

                adapter.setOnItemClickListener((adapter, view, position) -> {
                    // Returns early when ClickUtil.isFastClick() is true, so a quick repeat tap
                    // does not start a second activity.
                    if (ClickUtil.isFastClick()) {
                        return;
                    }
                    Intent intent = new Intent(mContext, ServiceFromInfoActivity.class);
                    // The tapped EQRP01 is read from the adapter's current list, so it matches
                    // what setData last supplied.
                    intent.putExtra("FormInfo", (Serializable) adapter.getData().get(position));
                    intent.putExtra("FromServiceForm", true);
                    mContext.startActivity(intent);

                });
                break;
            case 2://保养单列表
                keepAdapter = new KeepFormListAdapter(keepData);
                recyclerView.setAdapter(keepAdapter);
                break;
            case 3://巡检单
                inspectAdapter = new InspectPlanAdapter(inspectData);
                recyclerView.setAdapter(inspectAdapter);
                break;
            default:
        }
    }

    public void setData(List<EQRP01> data) {
        this.data = data;
        // Null before onCreate and for any type other than 1.
        if (adapter != null) {
            adapter.setNewData(data);
        }
    }

    public void setKeepData(List<EQUP01> keepData) {
        this.keepData = keepData;
        // Non-null only after onCreate on a popup built with type 2.
        if (keepAdapter != null) {
            keepAdapter.setNewData(keepData);
        }
    }

    public void setInspectData(List<EQSI04> inspectData) {
        this.inspectData = inspectData;
        // Non-null only after onCreate on a popup built with type 3.
        if (inspectAdapter != null) {
            inspectAdapter.setNewData(inspectData);
        }
    }

    @Override
    protected int getMaxHeight() {
        // Caps the popup at 70% of the screen height; for example 2000 px gives 1400 px, and the
        // cast drops any fraction.
        return (int) (com.blankj.utilcode.util.ScreenUtils.getScreenHeight() * 0.7);
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.layout_bottom_recycleview;
    }

    /**
     * Inner, non-static adapter so it can use the dialog's mContext for colors; each row shows a
     * name, content text, a place and a colored status badge.
     */
    public class ListAdapter extends BaseViewAdapter<EQRP01, BaseViewHolder> {
        public ListAdapter(List data) {
            super(R.layout.item_people_status, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, EQRP01 item) {
            if (item.getEQRP01_EQEQ0101() != 0) {
                helper.setText(R.id.tv_name, item.getEQRP01_EQEQ0102());
            } else {
                helper.setText(R.id.tv_name, item.getEQRP01_EQPS3302());
            }
            helper.setText(R.id.content1, item.getEQRP0110());

            DataLoadUtils.doingPlace((TextView) helper.getView(R.id.tv_place), (ImageView) helper.getView(R.id.iv_place),
                    item.getEQRP01_EQPS0502(), item.getEQRP0146());

            TextView tv_staute = helper.getView(R.id.tv_staute);

            // The badge background must be a GradientDrawable or this cast throws. mutate() gives
            // this view its own drawable state, so the color and the 2 dp radius set here do not
            // recolor other rows that share the same background resource.
            GradientDrawable stautes_Draw = (GradientDrawable) tv_staute.getBackground();
            stautes_Draw.mutate();
            stautes_Draw.setCornerRadius(ConvertUtils.dp2px(2));


            // Codes 1 to 6 each set their own label and color; any other value shows the same
            // label and color as code 4 without the flag.
            switch (MyTextUtils.getValue(item.getEQRP0107())) {
                case "1":
                    tv_staute.setText(StringUtils.getString(R.string.status_dzx));
                    stautes_Draw.setColor(mContext.getResources().getColor(R.color.status_14));

                    break;
                case "2":
                    tv_staute.setText(StringUtils.getString(R.string.status_wxz));
                    stautes_Draw.setColor(mContext.getResources().getColor(R.color.status_15));

                    break;
                case "3":
                    tv_staute.setText(StringUtils.getString(R.string.status_dyz));
                    stautes_Draw.setColor(mContext.getResources().getColor(R.color.status_16));

                    break;
                case "4":
                    // The null check comes first because comparing a null boxed value with 1 would
                    // unbox it and throw. Only exactly 1 picks the alternate label, which shares
                    // its color with code 6.
                    if (item.getEQRP0158() != null && item.getEQRP0158() == 1) {
                        helper.setText(R.id.tv_staute, StringUtils.getString(R.string.status_yzww));
                        stautes_Draw.setColor(mContext.getResources().getColor(R.color.status_22));
                    } else {
                        helper.setText(R.id.tv_staute, StringUtils.getString(R.string.status_ywc));
                        stautes_Draw.setColor(mContext.getResources().getColor(R.color.status_17));
                    }
                    break;
                case "5":
                    tv_staute.setText(StringUtils.getString(R.string.status_yzz));
                    stautes_Draw.setColor(mContext.getResources().getColor(R.color.status_18));

                    break;
                case "6":
                    tv_staute.setText(StringUtils.getString(R.string.status_wwz));
                    stautes_Draw.setColor(mContext.getResources().getColor(R.color.status_22));

                    break;
                default:
                    tv_staute.setText(StringUtils.getString(R.string.status_ywc));
                    stautes_Draw.setColor(mContext.getResources().getColor(R.color.status_17));
                    break;
            }
        }

    }
}
