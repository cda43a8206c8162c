/*
 * Binds the views of WriteSignFragment's layout into its package-private fields by resource id,
 * and clears those fields again. The fields stay null until the constructor runs. unbind sets all
 * nine back to null, and a second unbind call fails.
 */
package com.client.ytkorean.netschool.ui.Contracts.writeStep;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.client.ytkorean.library_base.widgets.SignatureView;
import com.client.ytkorean.netschool.R;

public class WriteSignFragment_ViewBinding implements Unbinder {
    private WriteSignFragment target;

    @UiThread
    public WriteSignFragment_ViewBinding(WriteSignFragment target, View source) {
        this.target = target;

        // findRequiredViewAsType throws if the id is missing from the inflated layout or the view
        // has another type. The quoted field name is used in that error message.
        target.mClear = Utils.findRequiredViewAsType(source, R.id.mClear, "field 'mClear'", TextView.class);
        target.mSignature = Utils.findRequiredViewAsType(source, R.id.mSignature, "field 'mSignature'", SignatureView.class);
        target.mClick = Utils.findRequiredViewAsType(source, R.id.mClick, "field 'mClick'", TextView.class);
        target.mCl = Utils.findRequiredViewAsType(source, R.id.mCl, "field 'mCl'", TextView.class);
        // rl_sign and rl_audio_sign are the containers of the two pads, and setUserVisibleHint
        // hides or shows the second one.
        target.rlSign = Utils.findRequiredViewAsType(source, R.id.rl_sign, "field 'rlSign'", RelativeLayout.class);
        target.mAudioSignature = Utils.findRequiredViewAsType(source, R.id.mAudioSignature, "field 'mAudioSignature'", SignatureView.class);
        target.mAudioClick = Utils.findRequiredViewAsType(source, R.id.mAudioClick, "field 'mAudioClick'", TextView.class);
        target.rlAudioSign = Utils.findRequiredViewAsType(source, R.id.rl_audio_sign, "field 'rlAudioSign'", RelativeLayout.class);
        target.mAudioClear = Utils.findRequiredViewAsType(source, R.id.mAudioClear, "field 'mAudioClear'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        WriteSignFragment target = this.target;
        // Clearing target first makes a repeated unbind throw instead of nulling fields that may
        // already belong to a new binding.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mClear = null;
        target.mSignature = null;
        target.mClick = null;
        target.mCl = null;
        target.rlSign = null;
        target.mAudioSignature = null;
        target.mAudioClick = null;
        target.rlAudioSign = null;
        target.mAudioClear = null;
    }
}
