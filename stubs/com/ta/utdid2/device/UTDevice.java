// Plain stand-in for Alibaba/Umeng UTDID's UTDevice (the SDK cannot be had here): getUtdid gives
// this installation a random 24-character id, made once and kept in the app's preferences, so
// it stays the same across calls and launches like a device id.
package com.ta.utdid2.device;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Base64;

import java.security.SecureRandom;

public class UTDevice {
    private UTDevice() {
    }

    public static synchronized String getUtdid(Context context) {
        SharedPreferences preferences = context.getApplicationContext().getSharedPreferences("utdid_stand_in", Context.MODE_PRIVATE);
        String id = preferences.getString("utdid", null);
        if (id == null) {
            byte[] bytes = new byte[18];
            new SecureRandom().nextBytes(bytes);
            id = Base64.encodeToString(bytes, Base64.NO_WRAP | Base64.URL_SAFE);
            preferences.edit().putString("utdid", id).apply();
        }
        return id;
    }
}
