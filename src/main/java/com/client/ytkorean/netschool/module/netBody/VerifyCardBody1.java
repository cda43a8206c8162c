/*
 * Two-field form of VerifyCardBody with only name and encryptedData. Under Gson its JSON keys
 * again come from the field names, not from the accessor spelling.
 */
package com.client.ytkorean.netschool.module.netBody;

public class VerifyCardBody1 {
    String name, encryptedData;

    public VerifyCardBody1(String name, String encrypteData) {
        this.name = name;
        this.encryptedData = encrypteData;
    }

    public String getEncrypteData() {
        return encryptedData;
    }

    public String getName() {
        return name;
    }

    public void setEncrypteData(String encrypteData) {
        this.encryptedData = encrypteData;
    }

    public void setName(String name) {
        this.name = name;
    }
}
