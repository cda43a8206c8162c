/*
 * Holds an icon resource id, tx and an optional package name for a menu entry. The two-argument
 * constructor leaves packageName null until setPackageName or the three-argument constructor
 * provides it.
 */
package com.altetor.client.bean.me;

public class MyMenuBean {
    private int logoRes;
    private String tx;
    private String packageName;

    public MyMenuBean(int logoRes, String tx) {
        this.logoRes = logoRes;
        this.tx = tx;
    }

    public int getLogoRes() {
        return logoRes;
    }

    public String getPackageName() {
        return packageName;
    }

    public String getTx() {
        return tx;
    }

    public void setPackageName(String packageName) {
        this.packageName = packageName;
    }

    public MyMenuBean(int logoRes, String tx, String packageName) {
        this.logoRes = logoRes;
        this.tx = tx;
        this.packageName = packageName;
    }
}
