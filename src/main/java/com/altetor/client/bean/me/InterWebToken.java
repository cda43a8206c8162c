package com.altetor.client.bean.me;

import com.client.ytkorean.library_base.module.BaseDataT;

/** The reply of api/auth/getZoomToken: the web classroom's token. */
public class InterWebToken extends BaseDataT<InterWebToken.DataBean> {
    public static class DataBean {
        private String token;

        public String getToken() {
            return token;
        }
    }
}
