/*
 * Maps the login response envelope of code, msg and a nested LoginBean holding the token and its
 * expireIn value; every field is a plain Gson-mapped value with a getter and a setter.
 */
package com.altetor.client.bean.login;

import com.google.gson.annotations.SerializedName;

public class LoginData {

    @SerializedName("code")
    private int code;
    @SerializedName("data")
    private LoginBean data;
    @SerializedName("msg")
    private String msg;

    public int getCode() {
        return code;
    }

    public LoginBean getData() {
        return data;
    }

    public String getMsg() {
        return msg;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public void setData(LoginBean data) {
        this.data = data;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    /**
     * Nested payload read from the "data" key. When that key is missing, the field stays null, so
     * callers need a null check on getData before reading the token.
     */
    public static class LoginBean {
        //token过期时间
        @SerializedName("expireIn")
        private long expireIn;
        @SerializedName("token")
        private String token;

        public long getExpireIn() {
            return expireIn;
        }

        public String getToken() {
            return token;
        }

        public void setExpireIn(long expireIn) {
            this.expireIn = expireIn;
        }

        public void setToken(String token) {
            this.token = token;
        }
    }
}
