/*
 * Wraps a call result: Status and Msg report the outcome, Extra holds untyped extra data, and Data
 * holds the typed payload. Because T is erased at run time, building one from text needs the full
 * parameterized type, for example ResultYck<List<PartPicBean>>, for Data to be filled with the
 * right type.
 */
package cydaria.gtkj.com.YckDocking.bean;

/**
 * Description:<通用返回结果类> <br>
 */
public class ResultYck<T> {
    /**
     * Status : true
     * Msg : 成功
     * Extra : null
     * Data : []
     */

    public boolean Status;
    public String Msg;
    public Object Extra;
    public T Data;

    public boolean isStatus() {
        return Status;
    }

    public void setStatus(boolean Status) {
        this.Status = Status;
    }

    public String getMsg() {
        return Msg;
    }

    public void setMsg(String Msg) {
        this.Msg = Msg;
    }

    public Object getExtra() {
        return Extra;
    }

    public void setExtra(Object Extra) {
        this.Extra = Extra;
    }

    public T getData() {
        return Data;
    }

    public void setData(T Data) {
        this.Data = Data;
    }
}
