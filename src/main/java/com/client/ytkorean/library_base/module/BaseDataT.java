package com.client.ytkorean.library_base.module;

/**
 * The server's reply envelope with data: {"code":0,"msg":"success","data":…}.
 */
public class BaseDataT<T> extends BaseData {
    private T data;

    public T getData() {
        return data;
    }

    public void setData(T data) {
        this.data = data;
    }
}
