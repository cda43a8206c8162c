// Stands in for RxFFmpeg's RxFFmpegInvoke (which runs a bundled native FFmpeg): here the command is
// run by the `ffmpeg` program found on the PATH, through ProcessBuilder, with the given arguments
// (a leading "ffmpeg" is the program itself). runCommandRxJava returns a Flowable that runs the
// command on an io thread when subscribed and delivers, on the main thread, progress parsed from
// ffmpeg's "Duration:" and "time=" output, then completion (exit code 0) or an error with ffmpeg's
// last output line. exit() / onCancel() stop the running command; its subscriber is told onCancel.
// One command runs at a time, as with the native library.
package io.microshow.rxffmpeg;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import io.reactivex.BackpressureStrategy;
import io.reactivex.Flowable;
import io.reactivex.FlowableEmitter;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class RxFFmpegInvoke {
    private static final Pattern DURATION = Pattern.compile("Duration: (\\d+):(\\d+):(\\d+(?:\\.\\d+)?)");
    private static final Pattern TIME = Pattern.compile("time=(\\d+):(\\d+):(\\d+(?:\\.\\d+)?)");
    private static final RxFFmpegInvoke INSTANCE = new RxFFmpegInvoke();

    /** The error a stopped run ends with; RxFFmpegSubscriber turns it into onCancel(). */
    static final class CancelledException extends RuntimeException {
        CancelledException() {
            super("cancelled");
        }
    }

    private final Object lock = new Object();
    private Process process;
    private boolean cancelled;

    private RxFFmpegInvoke() {
    }

    public static RxFFmpegInvoke getInstance() {
        return INSTANCE;
    }

    public Flowable<RxFFmpegProgress> runCommandRxJava(final String[] command) {
        return Flowable.<RxFFmpegProgress>create(emitter -> run(command, emitter), BackpressureStrategy.BUFFER)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /** Stops the running command (if any). */
    public void exit() {
        synchronized (lock) {
            if (process != null) {
                cancelled = true;
                process.destroy();
            }
        }
    }

    /** Stops the running command (if any); its subscriber gets onCancel(). */
    public void onCancel() {
        exit();
    }

    private void run(String[] command, FlowableEmitter<RxFFmpegProgress> emitter) {
        List<String> args = new ArrayList<>(Arrays.asList(command));
        if (args.isEmpty() || !"ffmpeg".equals(args.get(0))) {
            args.add(0, "ffmpeg");
        }
        args.add(1, "-nostdin");
        Process started;
        synchronized (lock) {
            if (process != null) {
                emitter.tryOnError(new IllegalStateException("another ffmpeg command is running"));
                return;
            }
            try {
                started = new ProcessBuilder(args).redirectErrorStream(true).start();
            } catch (IOException e) {
                emitter.tryOnError(e);
                return;
            }
            process = started;
            cancelled = false;
        }
        emitter.setCancellable(started::destroy);
        String lastLine = "";
        long durationMs = 0;
        int exitCode;
        try (BufferedReader reader = new BufferedReader(new InputStreamReader(started.getInputStream(), StandardCharsets.UTF_8))) {
            // ffmpeg rewrites its status line with '\r'; split on both line ends
            StringBuilder line = new StringBuilder();
            int c;
            while ((c = reader.read()) != -1) {
                if (c != '\n' && c != '\r') {
                    line.append((char) c);
                    continue;
                }
                if (line.length() == 0) {
                    continue;
                }
                String text = line.toString();
                line.setLength(0);
                lastLine = text;
                Matcher duration = DURATION.matcher(text);
                if (durationMs == 0 && duration.find()) {
                    durationMs = toMillis(duration);
                }
                Matcher time = TIME.matcher(text);
                if (time.find()) {
                    long timeMs = toMillis(time);
                    int percent = durationMs > 0 ? (int) Math.min(100, timeMs * 100 / durationMs) : 0;
                    emitter.onNext(new RxFFmpegProgress(percent, timeMs));
                }
            }
            exitCode = started.waitFor();
        } catch (IOException | InterruptedException e) {
            exitCode = -1;
            lastLine = e.toString();
        }
        boolean wasCancelled;
        synchronized (lock) {
            wasCancelled = cancelled;
            process = null;
            cancelled = false;
        }
        if (wasCancelled) {
            emitter.tryOnError(new CancelledException());
        } else if (exitCode == 0) {
            emitter.onNext(new RxFFmpegProgress(100, durationMs));
            emitter.onComplete();
        } else {
            emitter.tryOnError(new IOException("ffmpeg exited with code " + exitCode + ": " + lastLine));
        }
    }

    private static long toMillis(Matcher m) {
        long hours = Long.parseLong(m.group(1));
        long minutes = Long.parseLong(m.group(2));
        double seconds = Double.parseDouble(m.group(3));
        return hours * 3600_000L + minutes * 60_000L + (long) (seconds * 1000);
    }
}
