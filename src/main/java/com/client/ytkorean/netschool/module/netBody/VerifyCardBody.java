/*
 * Request body carrying a name with its encryptedData and a patriarchName with patriarchData. The
 * fields have no @SerializedName, so Gson writes them under their field names, including
 * encryptedData, even though the accessors are spelled getEncrypteData and setEncrypteData.
 */
package com.client.ytkorean.netschool.module.netBody;

public class VerifyCardBody {
    String name, encryptedData, patriarchName, patriarchData;

    public VerifyCardBody(String name, String encrypteData, String patriarchName, String patriarchData) {
        this.name = name;
        this.encryptedData = encrypteData;
        this.patriarchName = patriarchName;
        this.patriarchData = patriarchData;
    }

    public String getEncrypteData() {
        return encryptedData;
    }

    public String getName() {
        return name;
    }

    public String getPatriarchData() {
        return patriarchData;
    }

    public String getPatriarchName() {
        return patriarchName;
    }

    public void setEncrypteData(String encrypteData) {
        this.encryptedData = encrypteData;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setPatriarchData(String patriarchData) {
        this.patriarchData = patriarchData;
    }

    public void setPatriarchName(String patriarchName) {
        this.patriarchName = patriarchName;
    }
}
