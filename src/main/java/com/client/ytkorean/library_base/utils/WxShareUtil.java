package com.client.ytkorean.library_base.utils;

import com.client.ytkorean.library_base.base.BaseApplication;
import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram;

/**
 * WeChat calls made through the app's registered IWXAPI (BaseApplication.wxApi).
 */
public class WxShareUtil {
    /** The WeChat id of the app's mini program. */
    public static final String MINI_PROGRAM_ID = "gh_mini_program";

    /** Opens the app's WeChat mini program at the given page path. */
    public static void openMiniProgram(String path) {
        if (BaseApplication.wxApi == null) return;
        WXLaunchMiniProgram.Req req = new WXLaunchMiniProgram.Req();
        req.userName = MINI_PROGRAM_ID;
        req.path = path;
        req.miniprogramType = WXLaunchMiniProgram.Req.MINIPTOGRAM_TYPE_RELEASE;
        BaseApplication.wxApi.sendReq(req);
    }
}
