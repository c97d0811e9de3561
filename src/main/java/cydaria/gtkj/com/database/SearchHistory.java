package cydaria.gtkj.com.database;

import org.greenrobot.greendao.annotation.Entity;
import org.greenrobot.greendao.annotation.Generated;
import org.greenrobot.greendao.annotation.Id;
import org.greenrobot.greendao.annotation.Index;

/**
 * 搜索历史记录数据表
 */
@Entity(
        indexes = {
        @Index(value = "_id", unique = false)
})
public class SearchHistory {
    @Id
    private Long _id;
    private Integer type;
    private String history;//查询内容
    @Generated(hash = 1175285827)
    public SearchHistory(Long _id, Integer type, String history) {
        this._id = _id;
        this.type = type;
        this.history = history;
    }
    @Generated(hash = 1175343030)
    public SearchHistory() {
    }

    public Long get_id() {
        return this._id;
    }
    public void set_id(Long _id) {
        this._id = _id;
    }
    public Integer getType() {
        return this.type;
    }
    public void setType(Integer type) {
        this.type = type;
    }
    public String getHistory() {
        return this.history;
    }
    public void setHistory(String history) {
        this.history = history;
    }
}
