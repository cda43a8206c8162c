package com.client.ytkorean.netschool.widget.dialog;

import android.app.Dialog;
import android.content.Context;

/**
 * An alert over the net-school screen, dismissed when the screen closes.
 */
public class NetSchoolAlertDialog extends Dialog {
    public NetSchoolAlertDialog(Context context) {
        super(context);
    }
}
