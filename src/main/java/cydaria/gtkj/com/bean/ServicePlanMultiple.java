/*
 * List entry whose kind, TYPE_TITLE or TYPE_ITEM, is held in itemType and returned by getItemType.
 */
package cydaria.gtkj.com.bean;

import com.chad.library.adapter.base.entity.MultiItemEntity;

public class ServicePlanMultiple implements MultiItemEntity {
    public static final int TYPE_TITLE = 1;
    public static final int TYPE_ITEM = 2;
    /**
     * Leaves id at 0. The other constructor leaves Content null instead, so which getter holds
     * data depends on which constructor built the entry.
     */
    public   ServicePlanMultiple(int type,String name,String content){
        Name = name;
        Content = content;
        itemType = type;
    }
    public   ServicePlanMultiple(int type,String name,int id){
        Name = name;
        this.id = id;
        itemType = type;
    }

    private int itemType;
    private String Name;
    private String Content;
    private  int id;

    public String getName() {
        return Name;
    }

    public void setName(String name) {
        Name = name;
    }

    public String getContent() {
        return Content;
    }

    public void setContent(String content) {
        Content = content;
    }
    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }
    @Override
    public int getItemType() {
        return itemType;
    }

    /**
     * Any int is accepted; values other than TYPE_TITLE and TYPE_ITEM are not rejected.
     */
    public void setItemType(int itemType) {
        this.itemType = itemType;
    }
}
