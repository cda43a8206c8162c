// Plain stand-in for Umeng Push's UTrack (the push SDK cannot be had here): only its callback type,
// told whether an alias call succeeded.
package com.umeng.message;

public class UTrack {
    private UTrack() {
    }

    public interface ICallBack {
        void onMessage(boolean success, String message);
    }
}
