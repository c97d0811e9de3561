/*
 * Generic wrapper for a response: a success flag, messages, an error code, a payload of type T and
 * the submitted parameter string. The fields are public as well as having accessors, so code can
 * write them directly without going through the setters.
 */
package cydaria.gtkj.com.bean;

import cydaria.gtkj.com.utils.MyTextUtils;

/**
 * 后台返回数据的封装类
 */
public class Result<T> {
    /**
     * 是否成功
     */
    public boolean Status;

    public boolean isStatus() {
        return Status;
    }

    public void setStatus(boolean status) {
        this.Status = status;
    }
    /**
     * 返回信息
     */
    public String Msg;
    public String getMsg() {
        return Msg;
    }
    public void setMsg(String msg) {
        this.Msg = msg;
    }
    /**
     * 返回的错误代码
     */
    public String ErrorCode;
    public String getErrorCode() {
        return ErrorCode;
    }
    public void setErrorCode(String errorCode) {
        this.ErrorCode = errorCode;
    }
    /**
     * 返回的错误
     */
    public String ErrorMsg;

    /**
     * Does not return the raw field. It passes ErrorMsg and Msg, in that order, to
     * MyTextUtils.getValue, so the result depends on that helper and may differ from what
     * setErrorMsg stored.
     */
    public String getErrorMsg() {
        return MyTextUtils.getValue(ErrorMsg,Msg);
    }

    public void setErrorMsg(String errorMsg) {
        this.ErrorMsg = errorMsg;
    }

    /**
     * 返回的数据
     */
    public T ResData;
    public T getResData() {
        return ResData;
    }
    public void setResData(T resData) {
        this.ResData = resData;
    }
    /**
     * 请求前端提交的参数
     */
    public String Param;
    public String getParam() {
        return Param;
    }
    public void setParam(String param) {
        this.Param = param;
    }
}
