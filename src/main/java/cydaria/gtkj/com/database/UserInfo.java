package cydaria.gtkj.com.database;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import cydaria.gtkj.com.bean.HomeBannerInfo;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.greendao.annotation.Convert;
import org.greenrobot.greendao.annotation.Entity;
import org.greenrobot.greendao.annotation.Generated;
import org.greenrobot.greendao.annotation.Id;
import org.greenrobot.greendao.annotation.Index;
import org.greenrobot.greendao.converter.PropertyConverter;

@Entity(
        indexes = {
                @Index(value = "Id" ,unique = true)
        }
)
public class UserInfo {
    @Id
    private Long _id;
    private int Id;
    private String CompanyName;//公司名
    private String UserName;//账号
    private String Pwd;//密码
    private String Name;
    @Convert(converter = Converter.class,columnType = String.class)
    private List<HomeBannerInfo> homeBannerList;

    @Generated(hash = 1300193299)
    public UserInfo(Long _id, int Id, String CompanyName, String UserName,
            String Pwd, String Name, List<HomeBannerInfo> homeBannerList) {
        this._id = _id;
        this.Id = Id;
        this.CompanyName = CompanyName;
        this.UserName = UserName;
        this.Pwd = Pwd;
        this.Name = Name;
        this.homeBannerList = homeBannerList;
    }

    @Generated(hash = 1279772520)
    public UserInfo() {
    }

    public Long get_id() {
        return this._id;
    }

    public void set_id(Long _id) {
        this._id = _id;
    }

    public int getId() {
        return this.Id;
    }

    public void setId(int Id) {
        this.Id = Id;
    }


    public String getCompanyName() {
        return CompanyName;
    }

    public void setCompanyName(String companyName) {
        CompanyName = companyName;
    }

    public String getUserName() {
        return UserName;
    }

    public void setUserName(String userName) {
        UserName = userName;
    }

    public String getPwd() {
        return Pwd;
    }

    public void setPwd(String pwd) {
        Pwd = pwd;
    }

    public String getName() {
        return Name;
    }

    public void setName(String name) {
        Name = name;
    }

    public List<HomeBannerInfo> getHomeBannerList() {
        return this.homeBannerList;
    }

    public void setHomeBannerList(List<HomeBannerInfo> homeBannerList) {
        this.homeBannerList = homeBannerList;
    }

    public static class Converter implements PropertyConverter<List<HomeBannerInfo>, String> {

        @Override
        public List<HomeBannerInfo> convertToEntityProperty(String databaseValue) {
            if (databaseValue == null) {
                return new ArrayList<>();
            }
            TypeToken<List<HomeBannerInfo>> typeToken = new TypeToken<List<HomeBannerInfo>>() {
            };
            Gson gson = new Gson();
            return gson.fromJson(databaseValue, typeToken.getType());
        }

        @Override
        public String convertToDatabaseValue(List<HomeBannerInfo> entityProperty) {
            String json = "";
            if(entityProperty == null || entityProperty.isEmpty()){
                Gson gson = new Gson();
                json = gson.toJson(new ArrayList<HomeBannerInfo>());
            }else {
                Gson gson = new Gson();
                json = gson.toJson(entityProperty);
            }
            return json;
        }
    }
}
