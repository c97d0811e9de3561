/*
 * Groups document types and documents for one device into DocTypeList and DocList, which are set
 * and read as whole lists. ITEM_DocType and ITEM_Doc are the view-type codes 1 and 2.
 * DocTypeListBean, a MultiItemEntity, takes its type from setItemType, so it can carry either
 * code.
 */
package cydaria.gtkj.com.bean;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.util.List;

public class DeviceDocMultiple {
    public static final int ITEM_DocType = 1;
    public static final int ITEM_Doc = 2;
    private List<DocTypeListBean> DocTypeList;
    private List<DeviceDocInfo> DocList;

    public List<DocTypeListBean> getDocTypeList() {
        return DocTypeList;
    }

    public void setDocTypeList(List<DocTypeListBean> DocTypeList) {
        this.DocTypeList = DocTypeList;
    }

    public List<DeviceDocInfo> getDocList() {
        return DocList;
    }

    public void setDocList(List<DeviceDocInfo> docList) {
        DocList = docList;
    }

    /**
     * itemType starts at 0, which is neither ITEM_DocType nor ITEM_Doc, so setItemType must run
     * before the bean reaches the adapter.
     */
    public static class DocTypeListBean implements MultiItemEntity {
        /**
         * Name : 制造文档
         * PermissionType : 28
         * Subscript : 0
         * Time : 28
         */
        private int id;
        private int itemType;
        /**
         * state is a free String with no defined values in this class; it stays null until
         * setState is called.
         */
        private String state;
        private String Name;
        private int PermissionType;
        private int Subscript;
        private String Time;

        @Override
        public int getItemType() {
            return itemType;
        }

        public void setItemType(int itemType) {
            this.itemType = itemType;
        }

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public String getState() {
            return state;
        }

        public void setState(String state) {
            this.state = state;
        }

        public String getName() {
            return Name;
        }

        public void setName(String Name) {
            this.Name = Name;
        }

        public int getPermissionType() {
            return PermissionType;
        }

        public void setPermissionType(int PermissionType) {
            this.PermissionType = PermissionType;
        }

        public int getSubscript() {
            return Subscript;
        }

        public void setSubscript(int Subscript) {
            this.Subscript = Subscript;
        }

        public String getTime() {
            return Time;
        }

        public void setTime(String Time) {
            this.Time = Time;
        }
    }
}
