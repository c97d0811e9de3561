package cydaria.gtkj.com.database;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import cydaria.gtkj.com.bean.ImgInfo;
import cydaria.gtkj.com.bean.InspectDetailInfo;
import cydaria.gtkj.com.bean.InspectGroupInfo;

import java.lang.reflect.Type;
import java.util.List;

import org.greenrobot.greendao.annotation.Convert;
import org.greenrobot.greendao.annotation.Entity;
import org.greenrobot.greendao.annotation.Generated;
import org.greenrobot.greendao.annotation.Id;
import org.greenrobot.greendao.converter.PropertyConverter;

/**
 * 巡检项Info
 */
@Entity
public class OffInspectDetailInfo {
    @Id()
    private Long _id;
    private int EQSI0501; //巡检项ID

    //巡检条目详情List
    @Convert(converter = One_Converter.class, columnType = String.class)
    private List<InspectDetailInfo> DetailData;
    //根据巡检ID拍照List
    @Convert(converter = Two_Converter.class, columnType = String.class)
    private List<ImgInfo> itemImgData;
    //检查组List
    @Convert(converter = Three_Converter.class, columnType = String.class)
    private List<InspectGroupInfo> GroupList;


    @Generated(hash = 1546036093)
    public OffInspectDetailInfo(Long _id, int EQSI0501, List<InspectDetailInfo> DetailData, List<ImgInfo> itemImgData,
            List<InspectGroupInfo> GroupList) {
        this._id = _id;
        this.EQSI0501 = EQSI0501;
        this.DetailData = DetailData;
        this.itemImgData = itemImgData;
        this.GroupList = GroupList;
    }

    public OffInspectDetailInfo(Long _id, int EQSI0501, List<InspectDetailInfo> DetailData, List<ImgInfo> itemImgData) {
        this(_id, EQSI0501, DetailData, itemImgData, null);
    }

    @Generated(hash = 859579298)
    public OffInspectDetailInfo() {
    }


    public Long get_id() {
        return _id;
    }

    public void set_id(Long _id) {
        this._id = _id;
    }

    public int getEQSI0501() {
        return EQSI0501;
    }

    public void setEQSI0501(int EQSI0501) {
        this.EQSI0501 = EQSI0501;
    }

    public List<InspectDetailInfo> getDetailData() {
        return this.DetailData;
    }

    public void setDetailData(List<InspectDetailInfo> DetailData) {
        this.DetailData = DetailData;
    }
    public List<ImgInfo> getItemImgData() {
        return this.itemImgData;
    }

    public void setItemImgData(List<ImgInfo> itemImgData) {
        this.itemImgData = itemImgData;
    }

    public List<InspectGroupInfo> getGroupList() {
        return this.GroupList;
    }

    public void setGroupList(List<InspectGroupInfo> GroupList) {
        this.GroupList = GroupList;
    }


    //创建类型转换
    public static class One_Converter implements PropertyConverter<List<InspectDetailInfo>, String> {

        @Override
        public List<InspectDetailInfo> convertToEntityProperty(String databaseValue) {
            if (databaseValue == null) {
                return null;
            }
            Type listType = new TypeToken<List<InspectDetailInfo>>() {
            }.getType();
            return new Gson().fromJson(databaseValue, listType);
        }

        @Override
        public String convertToDatabaseValue(List<InspectDetailInfo> entityProperty) {
            if (entityProperty == null) {
                return null;
            } else {
                return new Gson().toJson(entityProperty);
            }
        }
    }

    public static class Two_Converter implements PropertyConverter<List<ImgInfo>, String> {

        @Override
        public List<ImgInfo> convertToEntityProperty(String databaseValue) {
            if (databaseValue == null) {
                return null;
            }
            Type listType = new TypeToken<List<ImgInfo>>() {
            }.getType();
            return new Gson().fromJson(databaseValue, listType);
        }

        @Override
        public String convertToDatabaseValue(List<ImgInfo> entityProperty) {
            // An empty list is kept as "[]", as in Three_Converter: the DAO binds a non-null list's value.
            if (entityProperty == null) {
                return null;
            } else {
                return new Gson().toJson(entityProperty);
            }
        }
    }

    public static class Three_Converter implements PropertyConverter<List<InspectGroupInfo>, String> {

        @Override
        public List<InspectGroupInfo> convertToEntityProperty(String databaseValue) {
            if (databaseValue == null) {
                return null;
            }
            Type listType = new TypeToken<List<InspectGroupInfo>>() {
            }.getType();
            return new Gson().fromJson(databaseValue, listType);
        }

        @Override
        public String convertToDatabaseValue(List<InspectGroupInfo> entityProperty) {
            // An empty list is kept as "[]": the DAO binds a non-null list's value, and a null
            // there cannot be bound.
            if (entityProperty == null) {
                return null;
            }
            return new Gson().toJson(entityProperty);
        }
    }

}
