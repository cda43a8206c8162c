// Stands in for XPopup's InputConfirmPopupView: a ConfirmPopupView with an edit box (pre-filled
// text and a hint); OK hands the entered text to the OnInputConfirmListener.
package com.lxj.xpopup.impl;

import android.content.Context;
import android.view.View;
import android.widget.EditText;

import com.lxj.xpopup.interfaces.OnInputConfirmListener;

public class InputConfirmPopupView extends ConfirmPopupView {
    private CharSequence inputContent;
    private CharSequence hint;
    private OnInputConfirmListener inputConfirmListener;
    private EditText editText;

    public InputConfirmPopupView(Context context) {
        super(context);
    }

    public InputConfirmPopupView setInput(CharSequence inputContent, CharSequence hint) {
        this.inputContent = inputContent;
        this.hint = hint;
        return this;
    }

    /**
     * This stub takes only the confirm listener, while XPopup's version also takes an
     * OnCancelListener.
     */
    public InputConfirmPopupView setListener(OnInputConfirmListener listener) {
        this.inputConfirmListener = listener;
        return this;
    }

    public EditText getEditText() {
        return editText;
    }

    @Override
    protected View buildMiddle() {
        editText = new EditText(getContext());
        editText.setSingleLine(true);
        if (inputContent != null) {
            editText.setText(inputContent);
            editText.setSelection(editText.getText().length());
        }
        if (hint != null) {
            editText.setHint(hint);
        }
        return editText;
    }

    @Override
    protected void onConfirmClicked() {
        if (inputConfirmListener != null) {
            inputConfirmListener.onConfirm(editText.getText().toString());
        }
        dismiss();
    }
}
