/*
 * Models one node of a selectable tree: its ID, the pid of its parent, a name, optional extra
 * text, a selected flag, an isShowNext flag and the list of child nodes. The parent is referenced
 * by number through pid, while children are held as objects in childList.
 */
package cydaria.gtkj.com.bean;

import java.io.Serializable;
import java.util.List;
import java.util.Objects;

public class ComChooseTreeInfo implements Serializable {

    /**
     * ID  : 0
     * extra:额外信息
     * isChoose:是否选中
     */
    private int ID;
    /**
     * 父ID
     */
    private int pid;
    private String Name;
    private String extra;
    private boolean isChoose;
    private boolean isShowNext;
    private List<ComChooseTreeInfo> childList;

    /**
     * No constructor creates childList, so setChildList must supply a mutable list before the
     * first add; adding to a null list throws NullPointerException.
     */
    public void add(ComChooseTreeInfo info) {
        childList.add(info);
    }

    public List<ComChooseTreeInfo> getChildList() {
        return childList;
    }

    public void setChildList(List<ComChooseTreeInfo> childList) {
        this.childList = childList;
    }

    public ComChooseTreeInfo() {
    }

    public ComChooseTreeInfo(String name) {
        Name = name;
    }

    public ComChooseTreeInfo(int ID, int pid, String name) {
        this.ID = ID;
        Name = name;
        this.pid = pid;
    }

    public ComChooseTreeInfo(int ID, int pid, String name, String extra) {
        this.ID = ID;
        Name = name;
        this.pid = pid;

        this.extra = extra;
    }


    public int getID() {
        return ID;
    }

    public void setID(int ID) {
        this.ID = ID;
    }

    public int getPid() {
        return pid;
    }

    public void setPid(int pid) {
        this.pid = pid;
    }

    public String getName() {
        return Name;
    }

    public void setName(String name) {
        Name = name;
    }

    public String getExtra() {
        return extra;
    }

    public void setExtra(String extra) {
        this.extra = extra;
    }


    public boolean isChoose() {
        return isChoose;
    }

    public void setChoose(boolean choose) {
        isChoose = choose;
    }

    public boolean isShowNext() {
        return isShowNext;
    }

    public void setShowNext(boolean showNext) {
        isShowNext = showNext;
    }

    /**
     * childList is left out, so two nodes with the same ID, pid, name, extra and flags are equal
     * even when their children differ.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof ComChooseTreeInfo)) return false;
        ComChooseTreeInfo that = (ComChooseTreeInfo) o;
        return getID() == that.getID() &&
                getPid() == that.getPid() &&
                isChoose() == that.isChoose() &&
                isShowNext() == that.isShowNext() &&
                Objects.equals(getName(), that.getName()) &&
                Objects.equals(getExtra(), that.getExtra());
    }

    /**
     * Uses the same six fields as equals, so equal nodes hash alike; flipping isChoose or
     * isShowNext changes the hash of a node already stored in a HashSet or as a HashMap key, which
     * then no longer finds it.
     */
    @Override
    public int hashCode() {
        return Objects.hash(getID(), getPid(), getName(), getExtra(), isChoose(), isShowNext());
    }
}
