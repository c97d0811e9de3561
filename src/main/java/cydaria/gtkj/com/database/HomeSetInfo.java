package cydaria.gtkj.com.database;

import org.greenrobot.greendao.annotation.Entity;
import org.greenrobot.greendao.annotation.Generated;
import org.greenrobot.greendao.annotation.Id;

@Entity
public class HomeSetInfo {
    @Id(autoincrement = true) //实体的主键
    private Long _id;
    private int Level; //节点级别
    private String PID; //父节点ID
    private String ID; //节点ID
    private int ImgRes;
    private String Name; //节点名称
    private String content; //节点描述
    private boolean Show; //是否显示
    private boolean manageShow; //是否显示（app 外部使用）

    @Generated(hash = 1593208161)
    public HomeSetInfo(Long _id, int Level, String PID, String ID, int ImgRes, String Name, String content, boolean Show,
            boolean manageShow) {
        this._id = _id;
        this.Level = Level;
        this.PID = PID;
        this.ID = ID;
        this.ImgRes = ImgRes;
        this.Name = Name;
        this.content = content;
        this.Show = Show;
        this.manageShow = manageShow;
    }

    @Generated(hash = 297615481)
    public HomeSetInfo() {
    }

    public Long get_id() {
        return this._id;
    }

    public void set_id(Long _id) {
        this._id = _id;
    }

    public int getLevel() {
        return this.Level;
    }

    public void setLevel(int Level) {
        this.Level = Level;
    }

    public String getPID() {
        return this.PID;
    }

    public void setPID(String PID) {
        this.PID = PID;
    }

    public String getID() {
        return this.ID;
    }

    public void setID(String ID) {
        this.ID = ID;
    }

    public int getImgRes() {
        return this.ImgRes;
    }

    public void setImgRes(int ImgRes) {
        this.ImgRes = ImgRes;
    }


    public String getName() {
        return this.Name;
    }

    public void setName(String Name) {
        this.Name = Name;
    }

    public boolean getShow() {
        return this.Show;
    }

    public void setShow(boolean Show) {
        this.Show = Show;
    }

    public String getContent() {
        return this.content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public boolean getManageShow() {
        return this.manageShow;
    }

    public void setManageShow(boolean manageShow) {
        this.manageShow = manageShow;
    }

}
