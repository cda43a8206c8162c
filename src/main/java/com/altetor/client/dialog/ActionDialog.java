package com.altetor.client.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.widget.TextView;

import com.altetor.client.R;

/**
 * The special courses' wool dialog: it tells the user one thing about a course's lock or their
 * wool and offers the one action that goes with it. The type says which: 0 unlock the course with
 * wool, 1 unlocked (open the course), 2 wool short (share to earn), 3 only a teacher opens it,
 * 4 wool short (the server's message; ask a teacher), 5 wool earned by sharing (no action).
 * The action button hands the type to the listener; the dialog does not show itself.
 */
public class ActionDialog extends Dialog implements View.OnClickListener {

    public interface ActionDialogListener {
        void onAction(int action);
    }

    private static final int TYPE_COUNT = 5;

    private final TextView titleText;
    private final TextView messageText;
    private final TextView actionButton;
    private ActionDialogListener listener;
    private int type = TYPE_COUNT;

    public ActionDialog(Activity activity) {
        super(activity, R.style.DialogTheme);
        setContentView(R.layout.dialog_action);
        titleText = findViewById(R.id.tv_action_title);
        messageText = findViewById(R.id.tv_action_message);
        actionButton = findViewById(R.id.tv_action);
        actionButton.setOnClickListener(this);
        findViewById(R.id.tv_action_cancel).setOnClickListener(this);
    }

    public void setActionDialogListener(ActionDialogListener listener) {
        this.listener = listener;
    }

    /** Type 5: addWool wool earned, userWool wool the user now has. */
    public void showCount(int addWool, int userWool) {
        type = TYPE_COUNT;
        titleText.setText(R.string.action_title_share_wool);
        messageText.setText(getContext().getString(R.string.action_message_share_wool, addWool, userWool));
        actionButton.setText(R.string.action_ok);
    }

    /** Types 0 to 4; message is the server's words for type 4, userWool the wool left after an unlock (type 1). */
    public void showMessage(int type, String message, int userWool) {
        this.type = type;
        switch (type) {
            case 0:
                show(R.string.action_title_unlock, getContext().getString(R.string.action_message_unlock), R.string.action_unlock);
                break;
            case 1:
                show(R.string.action_title_unlocked, getContext().getString(R.string.action_message_unlocked, userWool), R.string.action_study);
                break;
            case 2:
                show(R.string.action_title_wool_short, getContext().getString(R.string.action_message_share), R.string.action_share);
                break;
            case 3:
                show(R.string.action_title_teacher, getContext().getString(R.string.action_message_teacher), R.string.action_teacher);
                break;
            default:
                show(R.string.action_title_wool_short, message, R.string.action_teacher);
                break;
        }
    }

    private void show(int title, String message, int action) {
        titleText.setText(title);
        messageText.setText(message);
        actionButton.setText(action);
    }

    @Override
    public void onClick(View v) {
        dismiss();
        if (v.getId() == R.id.tv_action && type != TYPE_COUNT && listener != null) {
            listener.onAction(type);
        }
    }
}
