/*
 * Describes one entry in a tool listing: an icon resource id, tx, subTx, a package name and a list
 * of tag strings. All are supplied through the single constructor and can be changed through
 * setters.
 */
package com.altetor.client.bean.me;

import java.util.List;
import com.altetor.client.R;

public class AllToolBean {
    private int logoRes = R.drawable.ic_launcher;
    private String tx;//名字
    private String subTx;//子标题
    private String packageName;//包名
    /**
     * The constructor and setTagList keep the caller's list reference, and getTagList hands that
     * same reference back, so changes made to the list elsewhere show up here.
     */
    private List<String> tagList;//tag列表

    public AllToolBean(int logoRes, String tx, String subTx, String packageName, List<String> tagList) {
        this.logoRes = logoRes;
        this.tx = tx;
        this.subTx = subTx;
        this.packageName = packageName;
        this.tagList = tagList;
    }

    public int getLogoRes() {
        return logoRes;
    }

    public String getPackageName() {
        return packageName;
    }

    public String getSubTx() {
        return subTx;
    }

    public List<String> getTagList() {
        return tagList;
    }

    public String getTx() {
        return tx;
    }

    public void setLogoRes(int logoRes) {
        this.logoRes = logoRes;
    }

    public void setPackageName(String packageName) {
        this.packageName = packageName;
    }

    public void setSubTx(String subTx) {
        this.subTx = subTx;
    }

    public void setTagList(List<String> tagList) {
        this.tagList = tagList;
    }

    public void setTx(String tx) {
        this.tx = tx;
    }
}
