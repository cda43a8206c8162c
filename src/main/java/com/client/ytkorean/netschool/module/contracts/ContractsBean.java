/*
 * Holds the contract reply as a single DataBean rather than a list, made of a title and three
 * further text fields, two of them image addresses; there is no logic beyond getters and setters.
 */
package com.client.ytkorean.netschool.module.contracts;

import com.client.ytkorean.library_base.module.BaseDataT;

import java.io.Serializable;

/**
 * The reply of api/contract/getFullContractBySg: the contract to sign for a course type.
 */
public class ContractsBean extends BaseDataT<ContractsBean.DataBean> {

    /**
     * Serializable, so one instance can be written whole, for example as an Intent extra; every
     * field is a String and stays null when the reply omits its key.
     */
    public static class DataBean implements Serializable {
        private String contractTitle;
        private String contractImg;
        private String companyName;
        private String sealImg;

        public String getContractTitle() {
            return contractTitle;
        }

        public void setContractTitle(String contractTitle) {
            this.contractTitle = contractTitle;
        }

        public String getContractImg() {
            return contractImg;
        }

        public void setContractImg(String contractImg) {
            this.contractImg = contractImg;
        }

        public String getCompanyName() {
            return companyName;
        }

        public void setCompanyName(String companyName) {
            this.companyName = companyName;
        }

        public String getSealImg() {
            return sealImg;
        }

        public void setSealImg(String sealImg) {
            this.sealImg = sealImg;
        }
    }
}
