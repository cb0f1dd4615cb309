/*
 * Plays a path or URL on a caller-owned MediaPlayer and stops that playback. Each call resets the
 * player first, so one player can be reused for many clips.
 */
package app.media.util;

import android.media.MediaPlayer;

import com.blankj.utilcode.util.ToastUtils;
import com.dorravel.tumi.R;

import java.io.IOException;

public class PlayerUtils {
    public static void play(MediaPlayer player, String content) {
        if (player == null) {
            return;
        }
        try {
            boolean playing;
            try {
                // isPlaying throws IllegalStateException when the player is released or in an
                // error state; play then gives up silently.
                playing = player.isPlaying();
            } catch (IllegalStateException e) {
                return;
            }
            if (playing) {
                player.stop();
            }

            player.reset();
            try {
                player.setDataSource(content);
            } catch (IOException e) {
                ToastUtils.showShort(R.string.text_file_is_error);
                return;
            }
            player.prepareAsync();
            // Playback starts in the prepared callback because prepareAsync returns before the
            // player is ready.
            player.setOnPreparedListener(MediaPlayer::start);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void stopPlayback(MediaPlayer player) {
        if (player == null) {
            return;
        }
        try {
            // A paused player is not playing, so it is left as it is.
            if (player.isPlaying()) {
                player.stop();
                player.reset();
            }
        } catch (IllegalStateException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
