// Stands in for RxFFmpeg's RxFFmpegSubscriber: the Reactive-Streams subscriber of
// RxFFmpegInvoke.runCommandRxJava, turning its signals into onProgress(percent, time ms),
// onFinish(), onCancel() (the run was stopped by exit()/onCancel()) and onError(message).
package io.microshow.rxffmpeg;

import io.reactivex.subscribers.DisposableSubscriber;

public abstract class RxFFmpegSubscriber extends DisposableSubscriber<RxFFmpegProgress> {

    public abstract void onFinish();

    public abstract void onProgress(int progress, long progressTime);

    public abstract void onCancel();

    public abstract void onError(String message);

    @Override
    public void onNext(RxFFmpegProgress progress) {
        onProgress(progress.progress, progress.progressTime);
    }

    @Override
    public void onComplete() {
        onFinish();
    }

    @Override
    public void onError(Throwable t) {
        if (t instanceof RxFFmpegInvoke.CancelledException) {
            onCancel();
        } else {
            onError(t.getMessage() != null ? t.getMessage() : t.toString());
        }
    }
}
