/*
 * Plays a looping ringtone through a single-stream SoundPool and can vibrate alongside it; one
 * shared instance is created lazily through Factory. The pool is built on first access and the
 * sound loads asynchronously, so playback starts in one of two places. ring plays at once if
 * loading has finished; otherwise the load-complete listener starts it when it finds playing still
 * set. stopRinging ends sound and vibration and clears playing, which also stops a pending load
 * from starting playback.
 */
package app.ring;

import android.media.AudioAttributes;
import android.media.SoundPool;

import app.base.TumiAppHolder;
import com.dorravel.tumi.R;
import com.blankj.utilcode.util.VibrateUtils;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

/**
 * 播放铃声
 */
public final class RingManager {
  public static final Lazy<RingManager> instanceLazy = LazyKt.lazy(Factory.INSTANCE);

  public boolean loaded;
  public int soundId;
  public int streamId;
  public boolean playing;
  public final Lazy soundPool = LazyKt.lazy(new SoundPoolInitializer());

  // Builds the pool on first use and starts loading the ringtone into it.
  private final class SoundPoolInitializer extends Lambda<SoundPool> implements Function0<SoundPool> {
    SoundPoolInitializer() {
      super(0);
    }

    @Override
    public SoundPool invoke() {
      AudioAttributes attributes =
          new AudioAttributes.Builder().setUsage(AudioAttributes.USAGE_MEDIA)
              .setContentType(AudioAttributes.CONTENT_TYPE_MUSIC)
              .build();
      SoundPool soundPool = new SoundPool.Builder().setMaxStreams(1)
          .setAudioAttributes(attributes)
          .build();
      // Uses the sampleId handed to the callback, because soundId is only assigned after load
      // returns. A loop value of -1 repeats the sound until it is stopped.
      soundPool.setOnLoadCompleteListener((pool, sampleId, status) -> { loaded = true; if (playing) streamId = pool.play(sampleId, 1f, 1f, 1, -1, 1f); });
      soundId = soundPool.load(TumiAppHolder.getApp(), R.raw.ringtone, 1);
      return soundPool;
    }
  }

  public final SoundPool getSoundPool() {
    return (SoundPool) this.soundPool.getValue();
  }

  // Default-argument bridge: bit 0 of mask makes alwaysVibrate take its default (true).
  public static void ringWithDefaults$default(RingManager manager, boolean alwaysVibrate, int mask, Object marker) {
    if ((mask & 1) != 0) {
      alwaysVibrate = true;
    }
    manager.ring(alwaysVibrate);
  }

  public final void ring(boolean alwaysVibrate) {
    // A call while already playing is ignored, so the stream and the vibration are not restarted.
    if (playing) return;
    stopRinging();
    playing = true;
    // Touching the pool triggers its creation and the ringtone load.
    SoundPool soundPool = getSoundPool();
    if (loaded) {
      streamId = getSoundPool().play(soundId, 1f, 1f, 1, -1, 1f);
    }
    if (alwaysVibrate) {
      // Alternates 500 ms pauses with 1000 ms buzzes; repeat index 0 loops the pattern from its
      // start until cancel is called.
      long[] pattern = {500, 1000, 500, 1000};
      VibrateUtils.vibrate(pattern, 0);
    }
  }

  public final void stopRinging() {
    try {
      getSoundPool().stop(streamId);
      VibrateUtils.cancel();
    } catch (Throwable t) {
      t.printStackTrace();
    } finally {
      // Runs even if stop or cancel throws, so playing is always false after this call.
      playing = false;
    }
  }

  public static final class Companion {
    public final RingManager getInstance() {
      return (RingManager) RingManager.instanceLazy.getValue();
    }

    public final RingManager getSharedInstance() {
      return this.getInstance();
    }
  }

  public static final Companion Companion = new Companion();

  public static RingManager getInstance() {
    return Companion.getInstance();
  }
}
