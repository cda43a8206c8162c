package com.client.ytkorean.library_base.common;

import com.client.ytkorean.library_base.config.AppConfig;

/**
 * The contract being signed: its texts from the server, the width of its picture, and the folder its
 * pictures are written to.
 */
public class ContractCache {
    public static String contractTitle;
    public static String companyName;
    public static String sealImg;
    public static int imageWidth;

    /** The folder of the contract pictures: the one AppConfig.getFileDir() names, where the later steps read them. */
    public static String getSavePath() {
        return AppConfig.getFileDir();
    }
}
