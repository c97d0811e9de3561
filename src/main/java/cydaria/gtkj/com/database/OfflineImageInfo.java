/*
 * greenDAO entity holding the offline photos of one document, keyed by an auto-incremented _id and
 * located by the DocId and DocType pair. DocType takes one of the three DocType_ codes. The two
 * photo lists are stored as JSON text through the nested ImageConverter, which greenDAO runs on
 * each read and write of those columns. offStatus holds the upload state listed on that field, and
 * OfflineImageManager selects rows by it.
 */
package cydaria.gtkj.com.database;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import cydaria.gtkj.com.bean.IdBean;

import java.util.List;

import org.greenrobot.greendao.annotation.Convert;
import org.greenrobot.greendao.annotation.Entity;
import org.greenrobot.greendao.annotation.Id;
import org.greenrobot.greendao.converter.PropertyConverter;

@Entity
public class OfflineImageInfo {

    /**
     * OfflineImageManager queries rows by these codes, so changing a value detaches rows already
     * stored under the old one.
     */
    public static final int DocType_Inspect = 1;

    public static final int DocType_Keep = 2;

    public static final int DocType_Service = 3;

    /**
     * Null on a new object, so greenDAO assigns the next key on insert; when it is set,
     * insertOrReplace overwrites that row instead.
     */
    @Id(autoincrement = true)
    private Long _id;

    /**
     * 单据id
     */
    private int DocId;

    /**
     * 单据分类：巡检，保养，服务
     */
    private int DocType;

    //设备id
    private int EQUP0101;

    /**
     * 单据照片
     */
    @Convert(converter = ImageConverter.class, columnType = String.class)
    private List<IdBean> picture;

    /**
     * Stored in its own column with the same JSON conversion as picture; OfflineImageManager
     * treats a document as having photos when either list is non-empty.
     */
    @Convert(converter = ImageConverter.class, columnType = String.class)
    private List<IdBean> picture1;

    /**
     * 离线照片上传状态：0未添加，1不需上传，2需要上传，3已上传
     */
    private int offStatus;

    public OfflineImageInfo(Long _id, int DocId, int DocType, int EQUP0101,
                            List<IdBean> picture, List<IdBean> picture1, int offStatus) {
        this._id = _id;
        this.DocId = DocId;
        this.DocType = DocType;
        this.EQUP0101 = EQUP0101;
        this.picture = picture;
        this.picture1 = picture1;
        this.offStatus = offStatus;
    }

    public OfflineImageInfo() {
    }

    public Long get_id() {
        return this._id;
    }

    public void set_id(Long _id) {
        this._id = _id;
    }

    public int getDocId() {
        return DocId;
    }

    public void setDocId(int docId) {
        DocId = docId;
    }

    public int getDocType() {
        return DocType;
    }

    public void setDocType(int docType) {
        DocType = docType;
    }

    public List<IdBean> getPicture() {
        return picture;
    }

    public void setPicture(List<IdBean> picture) {
        this.picture = picture;
    }

    public List<IdBean> getPicture1() {
        return picture1;
    }

    public void setPicture1(List<IdBean> picture1) {
        this.picture1 = picture1;
    }

    public int getOffStatus() {
        return offStatus;
    }

    public void setOffStatus(int offStatus) {
        this.offStatus = offStatus;
    }

    public int getEQUP0101() {
        return EQUP0101;
    }

    public void setEQUP0101(int EQUP0101) {
        this.EQUP0101 = EQUP0101;
    }

    /**
     * Keeps a photo list in one TEXT column as JSON.
     */
    public static class ImageConverter implements PropertyConverter<List<IdBean>, String> {

        @Override
        public List<IdBean> convertToEntityProperty(String databaseValue) {
            // A NULL column becomes a null list, not an empty one.
            if (databaseValue == null) {
                return null;
            }
            // The anonymous TypeToken subclass keeps the List<IdBean> element type, so Gson builds
            // IdBean objects instead of generic maps.
            return new Gson().fromJson(databaseValue, new TypeToken<List<IdBean>>() {
            }.getType());
        }

        @Override
        public String convertToDatabaseValue(List<IdBean> entityProperty) {
            // A null list is stored as NULL, while an empty list is written as "[]" and reads back
            // as an empty list.
            if (entityProperty == null) {
                return null;
            }
            return new Gson().toJson(entityProperty);
        }
    }
}
