/*
 * A bottom popup that inflates layout_bottom_simple_people and closes itself when its close icon
 * is tapped. ButterKnife.bind in onCreate attaches that click handler once the content exists.
 */
package cydaria.gtkj.com.dialog;

import android.content.Context;

import butterknife.ButterKnife;
import butterknife.OnClick;

import cydaria.gtkj.com.R;

public class SimplePeopleTipsDialog extends BaseBottomPopupView {

    private Context mContext;

    public SimplePeopleTipsDialog(Context context) {
        super(context);
        this.mContext=context;
    }


    @Override
    protected void onCreate() {
        super.onCreate();
        ButterKnife.bind(this);
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.layout_bottom_simple_people;
    }


    @OnClick(R.id.iv_close)
    public void onClick() {
        dismiss();
    }
}
