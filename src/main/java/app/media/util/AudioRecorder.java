/*
 * Records microphone audio to an AAC file in a directory that the constructor creates, and reports
 * progress and the finished result through RecordListener. start() sets up a MediaRecorder and
 * starts a self-reposting tick on the Handler, and each tick reports elapsed seconds and a volume
 * level. stop() releases the recorder, reads the real length from the file's metadata and drops
 * clips that are too short, while discard() tears down and deletes the file without reporting. The
 * recorder field is the shared switch: the tick keeps going only while it is non-null, so setting
 * it to null ends the polling.
 */
package app.media.util;

import android.media.MediaMetadataRetriever;
import android.media.MediaRecorder;
import android.os.Handler;
import android.os.SystemClock;

import com.blankj.utilcode.util.ToastUtils;
import com.dorravel.tumi.R;
import com.dorravel.tumi.base.TumiApplication;

import com.blankj.utilcode.util.FileUtils;

import lib.common.util.Logger;

import java.io.File;
import java.io.IOException;

public class AudioRecorder {
    public final Handler handler; //音频计时器
    public final Runnable tickRunnable;
    public MediaRecorder recorder;
    public String outputFile;
    public RecordListener listener;
    public final int tickIntervalMs;
    /**
     * Cap in milliseconds that is handed to MediaRecorder.setMaxDuration; the tick loop also uses
     * maxDuration / 1000 = 60 as its own limit in seconds.
     */
    public int maxDuration = 60500;
    /**
     * Compared after the file length is cut down to whole seconds, so any clip under 2000 ms fails
     * this test: 1999 ms becomes 1 s, and 1000 < 1500.
     */
    public int minDuration = 1500;
    public long startTime;
    public long stopTime;
    public String directory; //音频存放的目录

    public AudioRecorder() {
        // The trailing slash matters because start() appends the file name straight onto the
        // directory string.
        this(Logger.getCacheDir(TumiApplication.requireInstance()) + "/record/");
    }

    public AudioRecorder(String directory) {
        tickRunnable = () -> refreshProgress();
        tickIntervalMs = 200;
        // A Handler built with no argument binds to the calling thread's Looper, so the recorder
        // must be constructed on a thread that has one, usually the main thread.
        handler = new Handler();
        //创建文件夹
        File file = new File(directory);
        if (!file.exists()) {
            file.mkdirs();
        }
        this.directory = directory;
    }

    private void onRecordInfo(MediaRecorder mr, int what, int extra) {
        if (what == MediaRecorder.MEDIA_RECORDER_INFO_MAX_DURATION_REACHED) {
            // Sends one last progress event of 60 seconds before stopping, since recording has
            // already been cut off at the cap.
            listener.onProgress(maxDuration / 1000, getAmplitudeLevel());
            stop();
        }
    }

    public final int getAmplitudeLevel() {
        int level = 0;
        if (recorder != null) {
            // getMaxAmplitude returns the peak since the previous call, so each tick reads a fresh
            // peak; for example, 12000 / 600 / 4 = 5.
            level = recorder.getMaxAmplitude() / 600 / 4;
        }
        return level;
    }

    //放弃录制
    public void discard() {
        // If stop() throws, for example because recording never really started, the fallback still
        // resets and releases the recorder. The tick loop then ends on its next run because
        // recorder is null.
        try {
            recorder.stop();
            recorder.reset();
            recorder.release();
            recorder = null;
        } catch (RuntimeException e) {
            try {
                recorder.reset();
                recorder.release();
                recorder = null;
            } catch (Exception e1) {
                e1.printStackTrace();
            }
        }
        if (outputFile != null) {
            File file = new File(outputFile);
            if (file.exists()) {
                file.delete();
            }
        }
        // Set to empty rather than null, so a later getOutputFile() after a discard returns "".
        outputFile = "";
    }

    public String getOutputFile() {
        return outputFile;
    }

    public void setListener(RecordListener l) {
        listener = l;
    }

    public void start() {
        // A recorder kept from a failed start() is reused rather than replaced.
        if (recorder == null) {
            recorder = new MediaRecorder();
        }
        // MediaRecorder needs the source, format, encoder and output file to be set in this order,
        // all before prepare().
        try {
            //声音
            recorder.setAudioSource(MediaRecorder.AudioSource.MIC);
            //输出格式
            recorder.setOutputFormat(MediaRecorder.OutputFormat.DEFAULT);
            //声音编码
            recorder.setAudioEncoder(MediaRecorder.AudioEncoder.AAC);
            //输出文件
            outputFile = directory + System.currentTimeMillis() + ".aac";
            // Named by the current time in milliseconds, which keeps recordings started in
            // different milliseconds from overwriting each other.
            recorder.setOutputFile(outputFile);
            //设置录音最大时长
            recorder.setMaxDuration(maxDuration);
            recorder.prepare();
            recorder.start();
            recorder.setOnInfoListener((mr, what, extra) -> onRecordInfo(mr, what, extra));
            this.startTime = SystemClock.uptimeMillis();
            // The first call reports 0 seconds at once and then schedules itself every 200 ms.
            refreshProgress();
            Logger.debug("startTime" + this.startTime);
        } catch (IllegalStateException e) {
            // On failure no tick is scheduled and the recorder stays allocated for the next
            // start().
            Logger.warn("call startAmr(File mRecAudioFile) failed!" + e.getMessage());
        } catch (IOException e) {
            Logger.warn("call startAmr(File mRecAudioFile) failed!" + e.getMessage());
        }
    }

    public void stop() {
        if (recorder == null) {
            return;
        }
        stopTime = SystemClock.uptimeMillis();
        // Cancels the pending tick so that no progress arrives after the finish callback.
        handler.removeCallbacks(tickRunnable);
        try {
            recorder.stop();
            recorder.reset();
            recorder.release();
            recorder = null;
            MediaMetadataRetriever retr = new MediaMetadataRetriever();
            long duration;
            try {
                retr.setDataSource(outputFile);
                // extractMetadata can return null, which makes parseLong throw; that is caught
                // below as a failed recording.
                duration = Long.parseLong(retr.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION));
            } finally {
                releaseRetriever(retr);
            }
            // the reported length comes from the file's metadata, not from the clock
            long rDuration = duration;
            int time = (int) (rDuration / 1000);
            // Example: 2300 ms gives time 2, and 2000 >= 1500 passes; 1400 ms gives time 1, which
            // fails, so the file is deleted and the listener gets 0.
            if (time * 1000 < minDuration) {
                ToastUtils.showShort(R.string.text_record_too_short);
                FileUtils.delete(outputFile);
                time = 0;
            }
            listener.onRecordFinished(outputFile, time);
        } catch (RuntimeException e) {
            // The recorder is still non-null here only if the failure came from recorder.stop() or
            // the calls before the release.
            if (recorder != null) {
                recorder.reset();
                recorder.release();
                recorder = null;
            }
            ToastUtils.showShort(R.string.record_fail);
            FileUtils.delete(outputFile);
        }
    }

    private static void releaseRetriever(MediaMetadataRetriever retr) {
        try {
            retr.release();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public final void refreshProgress() {
        //recorder 在停止的时候就已经为空，线程还在一直执行，导致一直调用
        if (recorder != null) {
            if (listener != null) {
                long duration = SystemClock.uptimeMillis() - startTime;
                int timeAt = (int) (duration / 1000);
                int level = getAmplitudeLevel();
                listener.onProgress(timeAt, level);
                // The check uses the clock, so it fires only after more than 60 whole seconds have
                // passed; normally the recorder's own limit triggers first.
                if (timeAt > maxDuration / 1000) {
                    stop();
                    return;
                }
            }
            handler.postDelayed(tickRunnable, tickIntervalMs);
        }
    }

    /**
     * 录音进度回调接口
     */
    public interface RecordListener {
        void onRecordFinished(String recordPath, int timeSpan);

        void onProgress(int seconds, int volume);
    }
}
