// Stands in for RxFFmpeg's RxFFmpegProgress: one progress report of a running command, in percent
// of the input's duration and as the processed media time (ms).
package io.microshow.rxffmpeg;

public class RxFFmpegProgress {
    public final int progress;
    public final long progressTime;

    public RxFFmpegProgress(int progress, long progressTime) {
        this.progress = progress;
        this.progressTime = progressTime;
    }
}
