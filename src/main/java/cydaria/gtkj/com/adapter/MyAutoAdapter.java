/*
 * Feeds an auto-complete drop-down from two lists: mOriginalValues holds every candidate and
 * mObjects the subset now shown. The Filter builds a new subset in performFiltering, which Android
 * runs on a worker thread. publishResults then swaps it into mObjects on the main thread, where
 * getCount, getItem and getView read it. refrashData replaces the candidates and resets the shown
 * list to all of them.
 */
package cydaria.gtkj.com.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/**
 * 编辑框自动补全的 adapter：候选项中包含输入内容（不区分大小写）的都列出，输入为空时列出全部；
 * 候选列表可用 refrashData 整体替换
 */
public class MyAutoAdapter<T> extends BaseAdapter implements Filterable {

    private final Context mContext;
    private final int mResource;
    /**
     * Final and only changed in place, so the same object can serve as the lock for the copy in
     * performFiltering.
     */
    private final List<T> mOriginalValues = new ArrayList<>();
    /**
     * Always replaced and never changed in place, so a list already handed to the view is not
     * altered under it.
     */
    private List<T> mObjects = new ArrayList<>();
    private Filter mFilter;

    public MyAutoAdapter(Context context, int resource, List<T> objects) {
        this.mContext = context;
        this.mResource = resource;
        if (objects != null) {
            mOriginalValues.addAll(objects);
        }
        // A copy rather than the same list, so the shown list and the candidates never share
        // storage.
        mObjects = new ArrayList<>(mOriginalValues);
    }

    /**
     * 替换候选数据
     */
    public void refrashData(List<T> objects) {
        mOriginalValues.clear();
        if (objects != null) {
            mOriginalValues.addAll(objects);
        }
        mObjects = new ArrayList<>(mOriginalValues);
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return mObjects.size();
    }

    @Override
    public T getItem(int position) {
        return mObjects.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view = convertView != null ? convertView : LayoutInflater.from(mContext).inflate(mResource, parent, false);
        // Uses the row root when it is a TextView, else its child with id android.R.id.text1; with
        // neither, the row is returned without text.
        TextView text = view instanceof TextView ? (TextView) view : view.findViewById(android.R.id.text1);
        if (text != null) {
            T item = getItem(position);
            // Items show by toString and null as an empty line; the filter matches on the same
            // toString text.
            text.setText(item == null ? "" : item.toString());
        }
        return view;
    }

    @Override
    public Filter getFilter() {
        if (mFilter == null) {
            mFilter = new Filter() {
                @Override
                protected FilterResults performFiltering(CharSequence constraint) {
                    List<T> values;
                    synchronized (mOriginalValues) {
                        values = new ArrayList<>(mOriginalValues);
                    }
                    List<T> result;
                    // Empty or null input returns all candidates, null ones included.
                    if (constraint == null || constraint.length() == 0) {
                        result = values;
                    } else {
                        // Both sides are lowercased, so "ab" matches "CAB"; null candidates are
                        // skipped.
                        String key = constraint.toString().toLowerCase();
                        result = new ArrayList<>();
                        for (T value : values) {
                            if (value != null && value.toString().toLowerCase().contains(key)) {
                                result.add(value);
                            }
                        }
                    }
                    FilterResults results = new FilterResults();
                    results.values = result;
                    results.count = result.size();
                    return results;
                }

                @Override
                @SuppressWarnings("unchecked")
                protected void publishResults(CharSequence constraint, FilterResults results) {
                    mObjects = results.values == null ? new ArrayList<>() : (List<T>) results.values;
                    // An empty result invalidates the list; any other count refreshes it.
                    if (results.count > 0) {
                        notifyDataSetChanged();
                    } else {
                        notifyDataSetInvalidated();
                    }
                }
            };
        }
        return mFilter;
    }
}
