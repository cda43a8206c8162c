/*
 * Builds full-screen pop-ups and bottom menus over an activity and turns the user's choice into an
 * outcome elsewhere: a Handler message to a BaseActivity, a listener call, an EventBus post, a
 * WeChat request or the system share sheet. Every window comes from newPopup and is shown through
 * show, which waits for the anchor to be attached; showBottomMenu builds its rows in code and
 * answers with the tapped index. Choosing an avatar hands off to PhotoFragment, a fragment with no
 * view added to the activity, which starts the camera or ImagePicker's grid, turns the result into
 * a file path, posts it as a Tag and removes itself.
 */
package com.client.ytkorean.library_base.utils;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.provider.MediaStore;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.DrawableRes;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.client.ytkorean.library_base.R;
import com.client.ytkorean.library_base.base.BaseApplication;
import com.client.ytkorean.library_base.base.activity.BaseActivity;
import com.client.ytkorean.library_base.event.Count;
import com.client.ytkorean.library_base.event.Tag;
import com.lzy.imagepicker.ImagePicker;
import com.lzy.imagepicker.bean.ImageItem;
import com.lzy.imagepicker.ui.ImageGridActivity;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;

import org.greenrobot.eventbus.EventBus;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.ArrayList;

/**
 * Pop-up windows shown over a screen.
 */
public class ShowPopWinowUtil {
    /** What SplashActivity.handleMes is told: 191033 = the user agreed, 191032 = the user refused. */
    public static final int MSG_PRIVACY_REFUSED = 191032;
    /**
     * Sent as empty messages through tell, so only the message's what field carries the answer.
     */
    public static final int MSG_PRIVACY_AGREED = 191033;

    /**
     * Called after the pop-up has been dismissed, from the commit button's click on the main
     * thread.
     */
    public interface OnCommitButtonClickListener {
        void onCommitButtonClick();
    }

    /**
     * The privacy prompt. Agreeing saves the consent, closes the prompt and tells the activity 191033; refusing
     * tells it 191032 and leaves the prompt open under what the activity shows next.
     */
    public static void showUserPermisstion(Activity activity, View anchor) {
        // Inflated with no parent because the PopupWindow hosts it; the layout must hold tv_agree
        // and tv_disagree, whose listeners are set next.
        View view = LayoutInflater.from(activity).inflate(R.layout.popup_user_permission, null);
        PopupWindow popup = newPopup(view);
        view.findViewById(R.id.tv_agree).setOnClickListener(v -> {
            // Consent is saved before the message goes out, so whatever handles 191033 already
            // finds it stored.
            DataPreferences.getInstance().setAgreePrivacy(true);
            popup.dismiss();
            tell(activity, MSG_PRIVACY_AGREED);
        });
        // The prompt is not dismissed here, so it can be tapped again, each tap sending another
        // 191032.
        view.findViewById(R.id.tv_disagree).setOnClickListener(v -> tell(activity, MSG_PRIVACY_REFUSED));
        show(popup, anchor);
    }

    /** A message with a cancel button, which closes it, and a commit button, which closes it and calls the listener. */
    public static void showAlrtPopup(Context context, View anchor, String msg, String cancel, String commit,
                                     OnCommitButtonClickListener listener) {
        View view = LayoutInflater.from(context).inflate(R.layout.popup_alert, null);
        PopupWindow popup = newPopup(view);
        ((TextView) view.findViewById(R.id.tv_content)).setText(msg);
        // Both buttons close the window first; only commit reaches the listener, and with a null
        // listener commit acts like cancel.
        TextView cancelView = view.findViewById(R.id.tv_cancel);
        cancelView.setText(cancel);
        cancelView.setOnClickListener(v -> popup.dismiss());
        TextView commitView = view.findViewById(R.id.tv_commit);
        commitView.setText(commit);
        commitView.setOnClickListener(v -> {
            popup.dismiss();
            if (listener != null) listener.onCommitButtonClick();
        });
        show(popup, anchor);
    }

    private static PopupWindow newPopup(View view) {
        // Focusable (the last argument) so it takes touches and keys, and as large as the window,
        // so the content view itself draws any backdrop.
        PopupWindow popup = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, true);
        // Transparent, so only what the content view draws is seen.
        popup.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // Touches outside do not close it; closing is left to the buttons or, in the bottom menu,
        // to a tap on the backdrop.
        popup.setOutsideTouchable(false);
        return popup;
    }

    /** Shown once the anchor is in its window (a pop-up needs the window's token). */
    private static void show(PopupWindow popup, View anchor) {
        // showAtLocation runs on the anchor's next turn of the message queue; centred with zero
        // offsets, the full-size pop-up covers the window.
        anchor.post(() -> popup.showAtLocation(anchor, Gravity.CENTER, 0, 0));
    }

    private static void tell(Activity activity, int what) {
        // Screens that are not a BaseActivity get no message, so there the buttons only save
        // consent or do nothing.
        if (activity instanceof BaseActivity) ((BaseActivity<?>) activity).mHandler.sendEmptyMessage(what);
    }

    /** The account-cancelling prompt: the message with cancel and commit buttons, as showAlrtPopup. */
    public static void ShowLoginOutDialog(Activity activity, View anchor, String msg, String cancel, String commit,
                                          OnCommitButtonClickListener listener) {
        showAlrtPopup(activity, anchor, msg, cancel, commit, listener);
    }

    /** The sexes the edit-sex menu offers, as the server numbers them. */
    public static final int SEX_MALE = 1;
    public static final int SEX_FEMALE = 2;

    /** A menu of 男 / 女; the choice is posted on the EventBus as a Count of SEX_MALE or SEX_FEMALE. */
    public static void showEditSexDialog(Activity activity) {
        // Menu index 0 maps to SEX_MALE and index 1 to SEX_FEMALE; 取消 posts nothing.
        showBottomMenu(activity, new String[]{"男", "女"}, which ->
                EventBus.getDefault().post(new Count(which == 0 ? SEX_MALE : SEX_FEMALE)));
    }

    /**
     * A menu of 拍照 / 从相册选择 for a new avatar. The picture (the camera's photo, or the picked image
     * cropped square) is saved as a file whose path is posted on the EventBus as a Tag.
     */
    public static void showTakePhoto(Activity activity) {
        // PhotoFragment needs a support FragmentManager to be hosted, so other activities get no
        // menu at all.
        if (!(activity instanceof FragmentActivity)) return;
        showBottomMenu(activity, new String[]{"拍照", "从相册选择"}, which -> {
            PhotoFragment fragment = new PhotoFragment();
            Bundle args = new Bundle();
            // Index 0 (拍照) selects the camera; index 1 selects the album picker.
            args.putBoolean(PhotoFragment.ARG_CAMERA, which == 0);
            fragment.setArguments(args);
            ((FragmentActivity) activity).getSupportFragmentManager().beginTransaction()
                    .add(fragment, "ShowPopWinowUtil.photo").commitAllowingStateLoss();
        });
    }

    /**
     * A menu to share a web page to WeChat friends or Moments (through BaseApplication.wxApi, with the
     * icon as the thumbnail), or to other apps through the system's share sheet.
     */
    public static void showShareLink(Context context, String url, String title, String desc, @DrawableRes int icon) {
        showBottomMenu(context, new String[]{"微信好友", "朋友圈", "其他应用"}, which -> {
            // Index 2, no registered WeChat API, or WeChat not installed all fall back to the
            // share sheet, so the two WeChat rows still share something.
            if (which == 2 || BaseApplication.wxApi == null || !BaseApplication.wxApi.isWXAppInstalled()) {
                Intent send = new Intent(Intent.ACTION_SEND).setType("text/plain")
                        .putExtra(Intent.EXTRA_SUBJECT, title)
                        .putExtra(Intent.EXTRA_TEXT, title + "\n" + desc + "\n" + url);
                Intent chooser = Intent.createChooser(send, "分享到");
                // Starting an activity from a context that is not an activity needs
                // FLAG_ACTIVITY_NEW_TASK, or startActivity throws.
                if (!(context instanceof Activity)) chooser.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                try {
                    context.startActivity(chooser);
                } catch (ActivityNotFoundException e) {
                    Toast.makeText(context.getApplicationContext(), "没有可以分享的应用", Toast.LENGTH_SHORT).show();
                }
                return;
            }
            WXWebpageObject page = new WXWebpageObject();
            page.webpageUrl = url;
            WXMediaMessage message = new WXMediaMessage(page);
            message.title = title;
            message.description = desc;
            // decodeResource gives null for a resource it cannot decode to a bitmap, such as a
            // vector drawable; the message then goes without a thumbnail.
            Bitmap thumb = BitmapFactory.decodeResource(context.getResources(), icon);
            if (thumb != null) {
                // Scaled to 120 by 120 pixels whatever the icon's size or shape before encoding,
                // so the byte array stays small.
                message.thumbData = toPng(Bitmap.createScaledBitmap(thumb, 120, 120, true));
            }
            SendMessageToWX.Req req = new SendMessageToWX.Req();
            // The current time makes each request's transaction string distinct, so replies can be
            // told apart.
            req.transaction = "webpage" + System.currentTimeMillis();
            req.message = message;
            // Only indexes 0 and 1 reach here: 0 goes to a chat, 1 to Moments.
            req.scene = which == 0 ? SendMessageToWX.Req.WXSceneSession : SendMessageToWX.Req.WXSceneTimeline;
            BaseApplication.wxApi.sendReq(req);
        });
    }

    private static byte[] toPng(Bitmap bitmap) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        // PNG is lossless, so the quality argument of 100 has no effect.
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        return out.toByteArray();
    }

    private interface OnItemClick {
        void onItemClick(int which);
    }

    /** A menu sliding up from the bottom: the items, then 取消; a tap on an item closes it and answers. */
    private static void showBottomMenu(Context context, String[] items, OnItemClick listener) {
        // root fills the window and draws the dim backdrop; its bottom gravity pushes sheet, the
        // white panel of rows, to the lower edge.
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setGravity(Gravity.BOTTOM);
        root.setBackgroundColor(0x66000000);
        LinearLayout sheet = new LinearLayout(context);
        sheet.setOrientation(LinearLayout.VERTICAL);
        sheet.setBackgroundColor(Color.WHITE);
        root.addView(sheet, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        PopupWindow popup = newPopup(root);
        // A tap on the backdrop closes the menu without an answer; taps on rows are taken by their
        // own listeners.
        root.setOnClickListener(v -> popup.dismiss());
        // The loop runs one past the items: the last row, index items.length, is the grey 取消 that
        // answers nothing. For {男, 女} it builds rows 0, 1 and 2.
        for (int i = 0; i <= items.length; i++) {
            final int which = i;
            TextView item = new TextView(context);
            item.setText(i < items.length ? items[i] : "取消");
            item.setGravity(Gravity.CENTER);
            item.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
            item.setTextColor(i < items.length ? Color.parseColor("#333333") : Color.parseColor("#999999"));
            // Every row is 50 dp high, converted to pixels by DensityUtil.
            int height = DensityUtil.dip2px(context, 50);
            sheet.addView(item, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height));
            item.setOnClickListener(v -> {
                popup.dismiss();
                if (which < items.length) listener.onItemClick(which);
            });
        }
        // Only an activity gives a decor view to anchor on; for any other context the menu is
        // built but never shown.
        View anchor = context instanceof Activity ? ((Activity) context).getWindow().getDecorView() : null;
        if (anchor != null) show(popup, anchor);
    }

    /**
     * Gets the avatar picture for showTakePhoto without the screen's own onActivityResult: it starts the
     * camera or the picker, writes the result to a file, posts its path as a Tag, and removes itself.
     */
    public static class PhotoFragment extends Fragment {
        static final String ARG_CAMERA = "camera";
        /**
         * Separate request codes tell the camera and album results apart in onActivityResult.
         */
        private static final int REQUEST_CAMERA = 0x71;
        private static final int REQUEST_ALBUM = 0x72;

        @Override
        public void onCreate(@Nullable Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            // A fragment recreated from saved state already made its request, so it does not start
            // the camera or picker a second time.
            if (savedInstanceState != null) return;
            // Missing arguments mean the album.
            boolean camera = getArguments() != null && getArguments().getBoolean(ARG_CAMERA);
            try {
                if (camera) {
                    startActivityForResult(new Intent(MediaStore.ACTION_IMAGE_CAPTURE), REQUEST_CAMERA);
                } else {
                    // Single image and cropping are set on the ImagePicker instance before its
                    // grid opens.
                    ImagePicker.getInstance().setMultiMode(false);
                    ImagePicker.getInstance().setCrop(true);
                    startActivityForResult(new Intent(requireContext(), ImageGridActivity.class), REQUEST_ALBUM);
                }
            } catch (ActivityNotFoundException e) {
                Toast.makeText(requireContext().getApplicationContext(), camera ? "没有可用的相机" : "无法打开相册", Toast.LENGTH_SHORT).show();
                // When nothing can be opened the fragment removes itself at once rather than
                // waiting for a result that will not come.
                finish();
            }
        }

        @Override
        @SuppressWarnings("unchecked")
        public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
            super.onActivityResult(requestCode, resultCode, data);
            String path = null;
            // ACTION_IMAGE_CAPTURE with no output location returns a small Bitmap under the "data"
            // extra; any other outcome, cancelling included, leaves path null.
            if (requestCode == REQUEST_CAMERA && resultCode == Activity.RESULT_OK && data != null
                    && data.getExtras() != null && data.getExtras().get("data") instanceof Bitmap) {
                path = save((Bitmap) data.getExtras().get("data"));
            } else if (requestCode == REQUEST_ALBUM && resultCode == ImagePicker.RESULT_CODE_ITEMS && data != null) {
                ArrayList<ImageItem> items = (ArrayList<ImageItem>) data.getSerializableExtra(ImagePicker.EXTRA_RESULT_ITEMS);
                if (items != null && !items.isEmpty()) path = items.get(0).path;
            }
            // A null path (cancelled, failed save, empty pick) posts nothing, but the fragment is
            // still removed.
            if (path != null) EventBus.getDefault().post(new Tag(path));
            finish();
        }

        private String save(Bitmap photo) {
            // Named by the current time in the cache directory, so successive photos get distinct
            // files.
            File file = new File(requireContext().getCacheDir(), "avatar_" + System.currentTimeMillis() + ".jpg");
            try (OutputStream out = new FileOutputStream(file)) {
                // JPEG at quality 90; a failed open or write returns null, and the caller then
                // posts no Tag.
                photo.compress(Bitmap.CompressFormat.JPEG, 90, out);
                return file.getAbsolutePath();
            } catch (IOException e) {
                return null;
            }
        }

        private void finish() {
            // isAdded keeps a fragment already detached from being removed again;
            // commitAllowingStateLoss lets the removal go through even after the activity has
            // saved its state.
            if (isAdded()) getParentFragmentManager().beginTransaction().remove(this).commitAllowingStateLoss();
        }
    }
}
