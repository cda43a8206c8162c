// Plain stand-in for iFlytek MSC's SpeechError: an error code and its description (20006: the
// recorder could not be opened, e.g. no RECORD_AUDIO permission).
package com.iflytek.cloud;

public class SpeechError extends Exception {
    public static final int ERROR_AUDIO_RECORD = 20006;

    private final int errorCode;
    private final String errorDescription;

    public SpeechError(int errorCode, String errorDescription) {
        super(errorDescription + " (" + errorCode + ")");
        this.errorCode = errorCode;
        this.errorDescription = errorDescription;
    }

    public int getErrorCode() {
        return errorCode;
    }

    public String getErrorDescription() {
        return errorDescription;
    }
}
