/*
 * Read-only counterpart of Result: its fields are private and have getters only. getErrorMsg
 * likewise goes through MyTextUtils.getValue, with ErrorMsg first and Msg second.
 */
package cydaria.gtkj.com.bean;

import cydaria.gtkj.com.utils.MyTextUtils;

/**
 * 后台返回数据的封装类
 */
public class ResultData<T> {
    /**
     * 是否成功
     */
    private boolean Status;

    public boolean isStatus() {
        return Status;
    }

    /**
     * 返回信息
     */
    private String Msg;
    public String getMsg() {
        return Msg;
    }
    /**
     * 返回的错误
     */
    private String ErrorMsg;

    public String getErrorMsg() {
        return MyTextUtils.getValue(ErrorMsg,Msg);
    }


    /**
     * 返回的数据
     */
    private T Data;
    public T getData() {
        return Data;
    }
}
