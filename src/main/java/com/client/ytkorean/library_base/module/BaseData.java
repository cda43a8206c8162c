/*
 * Holds the code and message of a server reply, read through getters and filled through setters;
 * BaseDataT extends it with the data field.
 */
package com.client.ytkorean.library_base.module;

import java.io.Serializable;

/**
 * The server's reply envelope without data: {"code":0,"msg":"success"}.
 */
public class BaseData implements Serializable {
    private int code;
    private String msg;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }
}
