package cydaria.gtkj.com.database;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import cydaria.gtkj.com.bean.IdBean;

import java.util.List;

import org.greenrobot.greendao.annotation.Convert;
import org.greenrobot.greendao.annotation.Entity;
import org.greenrobot.greendao.annotation.Generated;
import org.greenrobot.greendao.annotation.Id;
import org.greenrobot.greendao.annotation.Unique;
import org.greenrobot.greendao.converter.PropertyConverter;

/**
 * Repair order (EQRP01) kept for offline work; its fields carry the same names as the order row of the repair
 * screens, which are copied to and from it through Gson. OffStatus 1 marks an order the server told to ignore.
 */
@Entity
public class OffEQRP01 {

    @Id(autoincrement = true)
    private Long _id;
    @Unique
    private int EQRP0101;
    private String EQRP0102;
    private String EQRP0103;
    private String EQRP0106;
    private String EQRP0107;
    private String EQRP0108;
    private String EQRP0110;
    private String EQRP0111;
    private double EQRP0114;
    private String EQRP0116;
    private String EQRP0119;
    private Double EQRP0123;
    private int EQRP0124;
    private String EQRP0125;
    private String EQRP0126;
    private String EQRP0128;
    private String EQRP0131;
    private boolean EQRP0134;
    private String EQRP0135;
    private String EQRP0137;
    private String EQRP0138;
    private String EQRP0144;
    private String EQRP0146;
    private String EQRP0147;
    private String EQRP0148;
    private String EQRP0154;
    private Integer EQRP0158;
    private int EQRP01DocType;
    private String EQRP01_EQEQ0102;
    private String EQRP01_EQEQ0103;
    private String EQRP01_EQEQ0104;
    private int EQRP01_EQEQ0701;
    private String EQRP01_EQEQ0702;
    private String EQRP01_EQPS0502;
    private int EQRP01_EQPS0701;
    private String EQRP01_EQPS0702;
    private String EQRP01_EQPS1301;
    private String EQRP01_EQPS1302;
    private String EQRP01_EQPS1307;
    private String EQRP01_EQPS3302;
    private String EQEQ0113;
    private String EQOF0110;
    private String EQOF0117;
    private String EQOF0136;
    private Integer EQOF0158;
    private int OffStatus;
    @Convert(converter = StringListConverter.class, columnType = String.class)
    private List<String> TroublePic;
    @Convert(converter = IdBeanListConverter.class, columnType = String.class)
    private List<IdBean> ImageData;
    @Convert(converter = IntegerListConverter.class, columnType = String.class)
    private List<Integer> DeleteIds;

    @Generated(hash = 65893813)
    public OffEQRP01(Long _id, int EQRP0101, String EQRP0102, String EQRP0103, String EQRP0106, String EQRP0107,
            String EQRP0108, String EQRP0110, String EQRP0111, double EQRP0114, String EQRP0116, String EQRP0119,
            Double EQRP0123, int EQRP0124, String EQRP0125, String EQRP0126, String EQRP0128, String EQRP0131,
            boolean EQRP0134, String EQRP0135, String EQRP0137, String EQRP0138, String EQRP0144, String EQRP0146,
            String EQRP0147, String EQRP0148, String EQRP0154, Integer EQRP0158, int EQRP01DocType,
            String EQRP01_EQEQ0102, String EQRP01_EQEQ0103, String EQRP01_EQEQ0104, int EQRP01_EQEQ0701,
            String EQRP01_EQEQ0702, String EQRP01_EQPS0502, int EQRP01_EQPS0701, String EQRP01_EQPS0702,
            String EQRP01_EQPS1301, String EQRP01_EQPS1302, String EQRP01_EQPS1307, String EQRP01_EQPS3302,
            String EQEQ0113, String EQOF0110, String EQOF0117, String EQOF0136, Integer EQOF0158, int OffStatus,
            List<String> TroublePic, List<IdBean> ImageData, List<Integer> DeleteIds) {
        this._id = _id;
        this.EQRP0101 = EQRP0101;
        this.EQRP0102 = EQRP0102;
        this.EQRP0103 = EQRP0103;
        this.EQRP0106 = EQRP0106;
        this.EQRP0107 = EQRP0107;
        this.EQRP0108 = EQRP0108;
        this.EQRP0110 = EQRP0110;
        this.EQRP0111 = EQRP0111;
        this.EQRP0114 = EQRP0114;
        this.EQRP0116 = EQRP0116;
        this.EQRP0119 = EQRP0119;
        this.EQRP0123 = EQRP0123;
        this.EQRP0124 = EQRP0124;
        this.EQRP0125 = EQRP0125;
        this.EQRP0126 = EQRP0126;
        this.EQRP0128 = EQRP0128;
        this.EQRP0131 = EQRP0131;
        this.EQRP0134 = EQRP0134;
        this.EQRP0135 = EQRP0135;
        this.EQRP0137 = EQRP0137;
        this.EQRP0138 = EQRP0138;
        this.EQRP0144 = EQRP0144;
        this.EQRP0146 = EQRP0146;
        this.EQRP0147 = EQRP0147;
        this.EQRP0148 = EQRP0148;
        this.EQRP0154 = EQRP0154;
        this.EQRP0158 = EQRP0158;
        this.EQRP01DocType = EQRP01DocType;
        this.EQRP01_EQEQ0102 = EQRP01_EQEQ0102;
        this.EQRP01_EQEQ0103 = EQRP01_EQEQ0103;
        this.EQRP01_EQEQ0104 = EQRP01_EQEQ0104;
        this.EQRP01_EQEQ0701 = EQRP01_EQEQ0701;
        this.EQRP01_EQEQ0702 = EQRP01_EQEQ0702;
        this.EQRP01_EQPS0502 = EQRP01_EQPS0502;
        this.EQRP01_EQPS0701 = EQRP01_EQPS0701;
        this.EQRP01_EQPS0702 = EQRP01_EQPS0702;
        this.EQRP01_EQPS1301 = EQRP01_EQPS1301;
        this.EQRP01_EQPS1302 = EQRP01_EQPS1302;
        this.EQRP01_EQPS1307 = EQRP01_EQPS1307;
        this.EQRP01_EQPS3302 = EQRP01_EQPS3302;
        this.EQEQ0113 = EQEQ0113;
        this.EQOF0110 = EQOF0110;
        this.EQOF0117 = EQOF0117;
        this.EQOF0136 = EQOF0136;
        this.EQOF0158 = EQOF0158;
        this.OffStatus = OffStatus;
        this.TroublePic = TroublePic;
        this.ImageData = ImageData;
        this.DeleteIds = DeleteIds;
    }

    @Generated(hash = 1475373061)
    public OffEQRP01() {
    }

    public Long get_id() {
        return this._id;
    }

    public void set_id(Long _id) {
        this._id = _id;
    }

    public int getEQRP0101() {
        return this.EQRP0101;
    }

    public void setEQRP0101(int EQRP0101) {
        this.EQRP0101 = EQRP0101;
    }

    public String getEQRP0102() {
        return this.EQRP0102;
    }

    public void setEQRP0102(String EQRP0102) {
        this.EQRP0102 = EQRP0102;
    }

    public String getEQRP0103() {
        return this.EQRP0103;
    }

    public void setEQRP0103(String EQRP0103) {
        this.EQRP0103 = EQRP0103;
    }

    public String getEQRP0106() {
        return this.EQRP0106;
    }

    public void setEQRP0106(String EQRP0106) {
        this.EQRP0106 = EQRP0106;
    }

    public String getEQRP0107() {
        return this.EQRP0107;
    }

    public void setEQRP0107(String EQRP0107) {
        this.EQRP0107 = EQRP0107;
    }

    public String getEQRP0108() {
        return this.EQRP0108;
    }

    public void setEQRP0108(String EQRP0108) {
        this.EQRP0108 = EQRP0108;
    }

    public String getEQRP0110() {
        return this.EQRP0110;
    }

    public void setEQRP0110(String EQRP0110) {
        this.EQRP0110 = EQRP0110;
    }

    public String getEQRP0111() {
        return this.EQRP0111;
    }

    public void setEQRP0111(String EQRP0111) {
        this.EQRP0111 = EQRP0111;
    }

    public double getEQRP0114() {
        return this.EQRP0114;
    }

    public void setEQRP0114(double EQRP0114) {
        this.EQRP0114 = EQRP0114;
    }

    public String getEQRP0116() {
        return this.EQRP0116;
    }

    public void setEQRP0116(String EQRP0116) {
        this.EQRP0116 = EQRP0116;
    }

    public String getEQRP0119() {
        return this.EQRP0119;
    }

    public void setEQRP0119(String EQRP0119) {
        this.EQRP0119 = EQRP0119;
    }

    public Double getEQRP0123() {
        return this.EQRP0123;
    }

    public void setEQRP0123(Double EQRP0123) {
        this.EQRP0123 = EQRP0123;
    }

    public int getEQRP0124() {
        return this.EQRP0124;
    }

    public void setEQRP0124(int EQRP0124) {
        this.EQRP0124 = EQRP0124;
    }

    public String getEQRP0125() {
        return this.EQRP0125;
    }

    public void setEQRP0125(String EQRP0125) {
        this.EQRP0125 = EQRP0125;
    }

    public String getEQRP0126() {
        return this.EQRP0126;
    }

    public void setEQRP0126(String EQRP0126) {
        this.EQRP0126 = EQRP0126;
    }

    public String getEQRP0128() {
        return this.EQRP0128;
    }

    public void setEQRP0128(String EQRP0128) {
        this.EQRP0128 = EQRP0128;
    }

    public String getEQRP0131() {
        return this.EQRP0131;
    }

    public void setEQRP0131(String EQRP0131) {
        this.EQRP0131 = EQRP0131;
    }

    public boolean getEQRP0134() {
        return this.EQRP0134;
    }

    public void setEQRP0134(boolean EQRP0134) {
        this.EQRP0134 = EQRP0134;
    }

    public String getEQRP0135() {
        return this.EQRP0135;
    }

    public void setEQRP0135(String EQRP0135) {
        this.EQRP0135 = EQRP0135;
    }

    public String getEQRP0137() {
        return this.EQRP0137;
    }

    public void setEQRP0137(String EQRP0137) {
        this.EQRP0137 = EQRP0137;
    }

    public String getEQRP0138() {
        return this.EQRP0138;
    }

    public void setEQRP0138(String EQRP0138) {
        this.EQRP0138 = EQRP0138;
    }

    public String getEQRP0144() {
        return this.EQRP0144;
    }

    public void setEQRP0144(String EQRP0144) {
        this.EQRP0144 = EQRP0144;
    }

    public String getEQRP0146() {
        return this.EQRP0146;
    }

    public void setEQRP0146(String EQRP0146) {
        this.EQRP0146 = EQRP0146;
    }

    public String getEQRP0147() {
        return this.EQRP0147;
    }

    public void setEQRP0147(String EQRP0147) {
        this.EQRP0147 = EQRP0147;
    }

    public String getEQRP0148() {
        return this.EQRP0148;
    }

    public void setEQRP0148(String EQRP0148) {
        this.EQRP0148 = EQRP0148;
    }

    public String getEQRP0154() {
        return this.EQRP0154;
    }

    public void setEQRP0154(String EQRP0154) {
        this.EQRP0154 = EQRP0154;
    }

    public Integer getEQRP0158() {
        return this.EQRP0158;
    }

    public void setEQRP0158(Integer EQRP0158) {
        this.EQRP0158 = EQRP0158;
    }

    public int getEQRP01DocType() {
        return this.EQRP01DocType;
    }

    public void setEQRP01DocType(int EQRP01DocType) {
        this.EQRP01DocType = EQRP01DocType;
    }

    public String getEQRP01_EQEQ0102() {
        return this.EQRP01_EQEQ0102;
    }

    public void setEQRP01_EQEQ0102(String EQRP01_EQEQ0102) {
        this.EQRP01_EQEQ0102 = EQRP01_EQEQ0102;
    }

    public String getEQRP01_EQEQ0103() {
        return this.EQRP01_EQEQ0103;
    }

    public void setEQRP01_EQEQ0103(String EQRP01_EQEQ0103) {
        this.EQRP01_EQEQ0103 = EQRP01_EQEQ0103;
    }

    public String getEQRP01_EQEQ0104() {
        return this.EQRP01_EQEQ0104;
    }

    public void setEQRP01_EQEQ0104(String EQRP01_EQEQ0104) {
        this.EQRP01_EQEQ0104 = EQRP01_EQEQ0104;
    }

    public int getEQRP01_EQEQ0701() {
        return this.EQRP01_EQEQ0701;
    }

    public void setEQRP01_EQEQ0701(int EQRP01_EQEQ0701) {
        this.EQRP01_EQEQ0701 = EQRP01_EQEQ0701;
    }

    public String getEQRP01_EQEQ0702() {
        return this.EQRP01_EQEQ0702;
    }

    public void setEQRP01_EQEQ0702(String EQRP01_EQEQ0702) {
        this.EQRP01_EQEQ0702 = EQRP01_EQEQ0702;
    }

    public String getEQRP01_EQPS0502() {
        return this.EQRP01_EQPS0502;
    }

    public void setEQRP01_EQPS0502(String EQRP01_EQPS0502) {
        this.EQRP01_EQPS0502 = EQRP01_EQPS0502;
    }

    public int getEQRP01_EQPS0701() {
        return this.EQRP01_EQPS0701;
    }

    public void setEQRP01_EQPS0701(int EQRP01_EQPS0701) {
        this.EQRP01_EQPS0701 = EQRP01_EQPS0701;
    }

    public String getEQRP01_EQPS0702() {
        return this.EQRP01_EQPS0702;
    }

    public void setEQRP01_EQPS0702(String EQRP01_EQPS0702) {
        this.EQRP01_EQPS0702 = EQRP01_EQPS0702;
    }

    public String getEQRP01_EQPS1301() {
        return this.EQRP01_EQPS1301;
    }

    public void setEQRP01_EQPS1301(String EQRP01_EQPS1301) {
        this.EQRP01_EQPS1301 = EQRP01_EQPS1301;
    }

    public String getEQRP01_EQPS1302() {
        return this.EQRP01_EQPS1302;
    }

    public void setEQRP01_EQPS1302(String EQRP01_EQPS1302) {
        this.EQRP01_EQPS1302 = EQRP01_EQPS1302;
    }

    public String getEQRP01_EQPS1307() {
        return this.EQRP01_EQPS1307;
    }

    public void setEQRP01_EQPS1307(String EQRP01_EQPS1307) {
        this.EQRP01_EQPS1307 = EQRP01_EQPS1307;
    }

    public String getEQRP01_EQPS3302() {
        return this.EQRP01_EQPS3302;
    }

    public void setEQRP01_EQPS3302(String EQRP01_EQPS3302) {
        this.EQRP01_EQPS3302 = EQRP01_EQPS3302;
    }

    public String getEQEQ0113() {
        return this.EQEQ0113;
    }

    public void setEQEQ0113(String EQEQ0113) {
        this.EQEQ0113 = EQEQ0113;
    }

    public String getEQOF0110() {
        return this.EQOF0110;
    }

    public void setEQOF0110(String EQOF0110) {
        this.EQOF0110 = EQOF0110;
    }

    public String getEQOF0117() {
        return this.EQOF0117;
    }

    public void setEQOF0117(String EQOF0117) {
        this.EQOF0117 = EQOF0117;
    }

    public String getEQOF0136() {
        return this.EQOF0136;
    }

    public void setEQOF0136(String EQOF0136) {
        this.EQOF0136 = EQOF0136;
    }

    public Integer getEQOF0158() {
        return this.EQOF0158;
    }

    public void setEQOF0158(Integer EQOF0158) {
        this.EQOF0158 = EQOF0158;
    }

    public int getOffStatus() {
        return this.OffStatus;
    }

    public void setOffStatus(int OffStatus) {
        this.OffStatus = OffStatus;
    }

    public List<String> getTroublePic() {
        return this.TroublePic;
    }

    public void setTroublePic(List<String> TroublePic) {
        this.TroublePic = TroublePic;
    }

    public List<IdBean> getImageData() {
        return this.ImageData;
    }

    public void setImageData(List<IdBean> ImageData) {
        this.ImageData = ImageData;
    }

    public List<Integer> getDeleteIds() {
        return this.DeleteIds;
    }

    public void setDeleteIds(List<Integer> DeleteIds) {
        this.DeleteIds = DeleteIds;
    }

    public static class StringListConverter implements PropertyConverter<List<String>, String> {

        @Override
        public List<String> convertToEntityProperty(String databaseValue) {
            if (databaseValue == null) {
                return null;
            }
            return new Gson().fromJson(databaseValue, new TypeToken<List<String>>() {
            }.getType());
        }

        @Override
        public String convertToDatabaseValue(List<String> entityProperty) {
            if (entityProperty == null) {
                return null;
            }
            return new Gson().toJson(entityProperty);
        }
    }

    public static class IdBeanListConverter implements PropertyConverter<List<IdBean>, String> {

        @Override
        public List<IdBean> convertToEntityProperty(String databaseValue) {
            if (databaseValue == null) {
                return null;
            }
            return new Gson().fromJson(databaseValue, new TypeToken<List<IdBean>>() {
            }.getType());
        }

        @Override
        public String convertToDatabaseValue(List<IdBean> entityProperty) {
            if (entityProperty == null) {
                return null;
            }
            return new Gson().toJson(entityProperty);
        }
    }

    public static class IntegerListConverter implements PropertyConverter<List<Integer>, String> {

        @Override
        public List<Integer> convertToEntityProperty(String databaseValue) {
            if (databaseValue == null) {
                return null;
            }
            return new Gson().fromJson(databaseValue, new TypeToken<List<Integer>>() {
            }.getType());
        }

        @Override
        public String convertToDatabaseValue(List<Integer> entityProperty) {
            if (entityProperty == null) {
                return null;
            }
            return new Gson().toJson(entityProperty);
        }
    }
}
