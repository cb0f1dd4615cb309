/*
 * Backs a conversation screen with paged conversation lists, message search through a
 * ConversationRepository, a stored search text and toggle-style playback of voice messages. One
 * MediaPlayer is created lazily on the first getPlayer call. playUri and stop share currentUri to
 * decide whether a call starts or stops audio. playingState receives TRUE when playback completes
 * or when stop runs.
 */
package app.viewmodel;

import android.media.MediaPlayer;
import android.net.Uri;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModelKt;
import androidx.paging.PagingData;

import app.media.util.PlayerUtils;
import app.tasks.ConversationRepository;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import io.message.chat.db.model.Conversation;
import io.message.chat.db.model.Message;

import kotlinx.coroutines.flow.Flow;

import java.util.List;

public final class VoiceMessageViewModel extends CallViewModel {
    public final Lazy playerLazy;
    /**
     * Uri of the audio last started by playUri. It is null before the first play and after stop.
     */
    public Uri currentUri;

    public final ConversationRepository repository = new ConversationRepository();
    public String searchText = "";
    /**
     * Nothing in this class posts FALSE: both completion and stop post TRUE. They use postValue,
     * which may be called from any thread and delivers on the main thread.
     */
    public final MutableLiveData<Boolean> playingState = new MutableLiveData<>();

    public static final class MediaPlayerProvider extends Lambda<MediaPlayer> implements Function0<MediaPlayer> {
        public final VoiceMessageViewModel viewModel;

        /**
         * Called from the player's completion listener. currentUri is left unchanged here.
         */
        public static final void onPlaybackCompleted(VoiceMessageViewModel viewModel, MediaPlayer mediaPlayer) {
            Intrinsics.checkNotNullParameter(viewModel, "this$0");
            viewModel.playingState.postValue(Boolean.TRUE);
        }

        public MediaPlayerProvider(VoiceMessageViewModel viewModel) {
            super(0);
            this.viewModel = viewModel;
        }

        @Override
        public final MediaPlayer invoke() {
            // The completion listener is set once, when the lazy first builds the player, so every
            // later playback reports completion through the same path.
            MediaPlayer mediaPlayer = new MediaPlayer();
            VoiceMessageViewModel voiceMessageViewModel = this.viewModel;
            mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                @Override
                public final void onCompletion(MediaPlayer mediaPlayer2) {
                    VoiceMessageViewModel.MediaPlayerProvider.onPlaybackCompleted(voiceMessageViewModel, mediaPlayer2);
                }
            });
            return mediaPlayer;
        }
    }

    public VoiceMessageViewModel() {
        // No player is created here. It is built on the first getPlayer call, which playUri, stop
        // or onCleared can trigger.
        this.playerLazy = LazyKt.lazy(new MediaPlayerProvider(this));
    }

    public final Flow<PagingData<Conversation>> getConversationPagingData() {
        // Pages hold 10 conversations. The repository receives viewModelScope, which is cancelled
        // when the ViewModel is cleared.
        return this.repository.pagedConversations(10, ViewModelKt.getViewModelScope(this));
    }

    public final MediaPlayer getPlayer() {
        return (MediaPlayer) this.playerLazy.getValue();
    }

    public final LiveData<Boolean> getPlayingLiveData() {
        return this.playingState;
    }

    public final String getSearchText() {
        return this.searchText;
    }

    public final Flow<PagingData<Conversation>> getSearchPagingData() {
        // This pages unread conversations, 10 per page, and does not read searchText.
        return this.repository.unreadConversations(10, ViewModelKt.getViewModelScope(this));
    }

    /**
     * Takes a Continuation, so Kotlin callers invoke it as a suspend function. The Object return
     * is either the message list or the coroutine suspension marker.
     */
    public final Object loadMessages(String query, long timestamp, Continuation<? super List<Message>> continuation) {
        return this.repository.searchMessages(query, timestamp, continuation);
    }

    /**
     * Plays the given audio; a second call with the same uri stops playback instead.
     */
    public final void playUri(Uri uri) {
        Intrinsics.checkNotNullParameter(uri, "uri");
        // Example: playUri(a) starts a, and playUri(a) again stops and clears currentUri.
        // playUri(b) while a is playing switches to b without calling stop, passing the same
        // player to PlayerUtils.play.
        if (Intrinsics.areEqual(this.currentUri, uri)) {
            stop();
            return;
        }
        this.currentUri = uri;
        PlayerUtils.play(getPlayer(), uri.toString());
    }

    public final void setSearchText(String searchText) {
        Intrinsics.checkNotNullParameter(searchText, "<set-?>");
        this.searchText = searchText;
    }

    public final void stop() {
        PlayerUtils.stopPlayback(getPlayer());
        // Clearing currentUri after the stop means the next playUri call with any uri starts
        // playback.
        this.playingState.postValue(Boolean.TRUE);
        this.currentUri = null;
    }

    @Override
    public void onCleared() {
        super.onCleared();
        // Only a MediaPlayer that getPlayer already created is stopped and released here.
        if (this.playerLazy.isInitialized()) {
            PlayerUtils.stopPlayback(getPlayer());
            getPlayer().release();
        }
    }
}
