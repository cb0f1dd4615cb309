package app.tasks;

import androidx.paging.CachedPagingDataKt;
import androidx.paging.Pager;
import androidx.paging.PagingConfig;
import androidx.paging.PagingData;

import app.session.UserSession;

import i.a0.d_2;

import i.d0.d.m_2;

import io.message.chat.db.manager.ChatDatabaseManager;
import io.message.chat.db.model.Conversation;
import io.message.chat.db.model.Message;

import j.a.n0;

import java.util.List;

public final class ConversationRepository {
	public final Object searchMessages(String key, long cursor, d_2<? super List<Message>> continuation) {
		// A cursor of -1 calls m without a cursor; any other value is passed on to c.
		if (cursor == -1L) {
            return ChatDatabaseManager.a.b(UserSession.getUserId()).e().m(key, continuation);
		} else {
            return ChatDatabaseManager.a.b(UserSession.getUserId()).e().c(key, cursor, continuation);
		}
	}
	
	public final j.a.j3.d_2<PagingData<Conversation>> pagedConversations(int pageSize, n0 scope) {
		m_2.f(scope, "scope");
		// Mask 62 leaves every PagingConfig argument after pageSize at its default, so the zeros
		// and false here are ignored.
		return CachedPagingDataKt.cachedIn(new Pager(new PagingConfig(pageSize, 0, false, 0, 0, 0, 62, null), null, AllConversationsSource.instance, 2, null).getFlow(), scope);
	}
	
	public final j.a.j3.d_2<PagingData<Conversation>> unreadConversations(int pageSize, n0 scope) {
		m_2.f(scope, "scope");
		return CachedPagingDataKt.cachedIn(new Pager(new PagingConfig(pageSize, 0, false, 0, 0, 0, 62, null), null, FilteredConversationsSource.instance, 2, null).getFlow(), scope);
	}
}
