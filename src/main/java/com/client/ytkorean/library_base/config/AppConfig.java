package com.client.ytkorean.library_base.config;

import android.content.Context;

import com.client.ytkorean.library_base.base.BaseApplication;

import java.io.File;

/**
 * Where the app keeps its files, and the account and switch settings the server sends for the user.
 * Every folder path ends with a separator and exists once asked for.
 */
public class AppConfig {

    /** The user's net-school settings (1 = on). No server data carries them but payment (set from the user data); the
     *  others are on: courses are sold, bought in the centre, and priced. */
    public static class AccountConfig {
        /** Whether the user has paid for a course. */
        public static int payment;
        /** Whether courses are sold to the user (the schedule offers buying). */
        public static int saleMode = 1;
        /** Whether the user may buy in the course centre. */
        public static int purchaseState = 1;
        /** Whether prices are shown. */
        public static int showPrice = 1;
    }

    /** Feature switches (1 = on; no server data carries them). */
    public static class SwitchConfig {
        /** Whether a course page offers the buy button. */
        public static int buyEnabled = 1;
    }

    /** The projects (domains) whose recorded lessons open only from their start time. */
    public static class DomainConfig {
        private final int[] scheduledDomains;

        public DomainConfig(int... scheduledDomains) {
            this.scheduledDomains = scheduledDomains;
        }

        /** Whether a recorded lesson of this domain waits for its start time. */
        public boolean check(int domain) {
            for (int d : scheduledDomains) {
                if (d == domain) return true;
            }
            return false;
        }
    }

    public static final DomainConfig config = new DomainConfig(3, 5, 7);

    /** The app's own folder on external storage (the internal files folder when there is none). */
    public static String getRootPath() {
        Context context = BaseApplication.getContext();
        File root = context.getExternalFilesDir(null);
        if (root == null) root = context.getFilesDir();
        return dir(root);
    }

    /** The working files (contract pictures): the root folder itself. */
    public static String getFileDir() {
        return getRootPath();
    }

    /** Downloaded documents (contracts). */
    public static String getDownloadPath() {
        return dir(new File(getRootPath(), "download"));
    }

    /** Pictures the user saves (QR codes). */
    public static String getSaveDir() {
        return dir(new File(getRootPath(), "save"));
    }

    private static String dir(File folder) {
        if (!folder.exists()) folder.mkdirs();
        return folder.getAbsolutePath() + File.separator;
    }
}
