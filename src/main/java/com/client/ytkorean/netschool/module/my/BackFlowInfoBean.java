/*
 * Holds one DataBean shared by three replies, so a change to its fields affects all three calls;
 * both fields are Strings that stay null when a reply omits them.
 */
package com.client.ytkorean.netschool.module.my;

import com.client.ytkorean.library_base.module.BaseDataT;

import java.io.Serializable;

/**
 * The reply of api/course/getBackFlowInfo, getBackFlowInfoByBuy and getSAssistantInfo: the
 * course assistant's QR code image and mini-program path.
 */
public class BackFlowInfoBean extends BaseDataT<BackFlowInfoBean.DataBean> {

    /**
     * Serializable, so the whole bean can be written in one piece, for example as an Intent extra.
     */
    public static class DataBean implements Serializable {
        private String qrCode;
        private String miniprogramPath;

        public String getQrCode() {
            return qrCode;
        }

        public void setQrCode(String qrCode) {
            this.qrCode = qrCode;
        }

        public String getMiniprogramPath() {
            return miniprogramPath;
        }

        public void setMiniprogramPath(String miniprogramPath) {
            this.miniprogramPath = miniprogramPath;
        }
    }
}
