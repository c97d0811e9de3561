/*
 * Base for BaseQuickAdapter adapters that adds one helper, which shows a tappable error layout as
 * the list's empty view and passes taps to a callback.
 */
package cydaria.gtkj.com.application;

import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import cydaria.gtkj.com.R;
import cydaria.gtkj.com.utils.ClickUtil;

import java.util.List;

public abstract class BaseViewAdapter<T,K extends BaseViewHolder> extends BaseQuickAdapter<T, K> {
    public BaseViewAdapter(int layoutResId, @Nullable List<T> data) {
        super(layoutResId, data);
    }

    public BaseViewAdapter(@Nullable List<T> data) {
        super(data);
    }

    public BaseViewAdapter(int layoutResId) {
        super(layoutResId);
    }

    public void setErrorView(RecyclerView rv, ErrorCallback errorCallback){
        // Inflated against rv without attaching, so it gets the RecyclerView's layout params and
        // is then handed to the adapter as its empty view.
        View errorView = LayoutInflater.from(rv.getContext()).inflate(R.layout.layout_error_view,rv,false);
        errorView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Rapid repeat taps are dropped so the callback does not fire twice; a null
                // callback leaves the view inert.
                if (ClickUtil.isFastClick()){
                    return;
                }
                if (null!=errorCallback){
                    errorCallback.onErrorClick(v);
                }
            }
        });
        setEmptyView(errorView);
    }

    public interface ErrorCallback{
        void onErrorClick(View view);
    }


}
