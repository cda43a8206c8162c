// Stands in for XPopup's OnConfirmListener: told when the user taps the confirm button.
package com.lxj.xpopup.interfaces;

public interface OnConfirmListener {
    void onConfirm();
}
