/* Stands in for the Tencent QQ SDK's result listener (the SDK is not served). See Tencent.java. */
package com.tencent.tauth;

public interface IUiListener {
    void onComplete(Object response);

    void onError(UiError error);

    void onCancel();
}
