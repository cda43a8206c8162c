// Stands in for XPopup's OnInputConfirmListener: told the entered text when the user confirms.
package com.lxj.xpopup.interfaces;

public interface OnInputConfirmListener {
    void onConfirm(String text);
}
