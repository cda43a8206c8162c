/*
 * Maps fourteen mipmap image names to int ids, each a compile-time constant that Java copies into
 * classes that read it. Values rise with the names' character order but skip from 2131623939 to
 * 2131623943, so no id can be computed from a neighbor's.
 */
package com.client.ytkorean.user_welfare;

public final class R$mipmap {
    public static final int checkbox_checked = 2131623936;
    public static final int checkbox_normal = 2131623937;
    public static final int dialog_loading_img = 2131623938;
    public static final int grid_camera = 2131623939;
    public static final int qrcode_default_grid_scan_line = 2131623943;
    public static final int qrcode_default_scan_line = 2131623944;
    public static final int rxffmpeg_player_gotofull = 2131623945;
    public static final int rxffmpeg_player_gotonormal = 2131623946;
    public static final int rxffmpeg_player_mute = 2131623947;
    public static final int rxffmpeg_player_pause = 2131623948;
    public static final int rxffmpeg_player_play = 2131623949;
    public static final int rxffmpeg_player_start = 2131623950;
    public static final int rxffmpeg_player_unmute = 2131623951;
    public static final int text_indicator = 2131623952;

    private R$mipmap() {
    }
}
