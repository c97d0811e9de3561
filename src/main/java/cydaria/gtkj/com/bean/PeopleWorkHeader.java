/*
 * Acts as a top-level, expandable header in a BaseRecyclerViewAdapterHelper list. Its
 * ChoosePeopleInfo sub items are kept by AbstractExpandableItem.
 */
package cydaria.gtkj.com.bean;

import com.chad.library.adapter.base.entity.AbstractExpandableItem;
import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.io.Serializable;

/**
 * 人员工作表中的班组标题, with its people as sub items
 */
public class PeopleWorkHeader extends AbstractExpandableItem<ChoosePeopleInfo> implements MultiItemEntity, Serializable {
    private String title;

    public PeopleWorkHeader(String title) {
        this.title = title;
    }

    @Override
    public int getItemType() {
        // Fixed at 0, so every header uses the same layout type.
        return 0;
    }

    @Override
    public int getLevel() {
        // Level 0 marks it as the outermost level of the expandable list.
        return 0;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
