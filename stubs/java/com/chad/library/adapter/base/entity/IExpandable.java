// Stand-in for BaseRecyclerViewAdapterHelper 2.x (com.chad.library): an adapter item that holds child rows.
package com.chad.library.adapter.base.entity;

import java.util.List;

public interface IExpandable<T> {
    boolean isExpanded();

    void setExpanded(boolean expanded);

    List<T> getSubItems();

    /**
     * Depth of the item: 0 for the outermost rows; children sit at a greater level.
     */
    int getLevel();
}
