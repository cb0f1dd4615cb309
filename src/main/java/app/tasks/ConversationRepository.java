/*
 * Wraps the current user's chat database queries: a cursor-based message search and two paged
 * conversation streams. Both streams build a Pager from a page size and a singleton source
 * factory, then cache the flow in the given scope so collectors in that scope share one stream of
 * pages.
 */
package app.tasks;

import androidx.paging.CachedPagingDataKt;
import androidx.paging.Pager;
import androidx.paging.PagingConfig;
import androidx.paging.PagingData;

import app.session.UserSession;

import kotlin.coroutines.Continuation;

import kotlin.jvm.internal.Intrinsics;

import io.message.chat.db.manager.ChatDatabaseManager;
import io.message.chat.db.model.Conversation;
import io.message.chat.db.model.Message;

import kotlinx.coroutines.CoroutineScope;

import java.util.List;

public final class ConversationRepository {
	public final Object searchMessages(String key, long cursor, Continuation<? super List<Message>> continuation) {
		// A cursor of -1 loads the newest page; any other value the page sent before it.
		if (cursor == -1L) {
            // The database is looked up by UserSession.getUserId() on every call, which can
            // restore the user from storage.
            return ChatDatabaseManager.getInstance(UserSession.getUserId()).chatDao().getMessages(key, continuation);
		} else {
            return ChatDatabaseManager.getInstance(UserSession.getUserId()).chatDao().getMessages(key, cursor, continuation);
		}
	}
	
	public final kotlinx.coroutines.flow.Flow<PagingData<Conversation>> pagedConversations(int pageSize, CoroutineScope scope) {
		Intrinsics.checkNotNullParameter(scope, "scope");
		// Every PagingConfig argument after pageSize keeps its default.
		return CachedPagingDataKt.cachedIn(new Pager(new PagingConfig(pageSize), AllConversationsSource.instance).getFlow(), scope);
	}
	
	public final kotlinx.coroutines.flow.Flow<PagingData<Conversation>> unreadConversations(int pageSize, CoroutineScope scope) {
		Intrinsics.checkNotNullParameter(scope, "scope");
		// Same as pagedConversations except for the source, FragmentGuard-free
		// FilteredConversationsSource factory.
		return CachedPagingDataKt.cachedIn(new Pager(new PagingConfig(pageSize), FilteredConversationsSource.instance).getFlow(), scope);
	}
}
