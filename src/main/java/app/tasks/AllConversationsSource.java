/*
 * Supplies Pager with a conversation source. Each invoke resolves the chat database for the
 * current user id and returns a fresh PagingSource of all conversations, so the user id is read
 * again on every call.
 */
package app.tasks;

import androidx.paging.PagingSource;

import app.session.UserSession;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

import io.message.chat.db.manager.ChatDatabaseManager;
import io.message.chat.db.model.Conversation;

public final class AllConversationsSource extends Lambda<PagingSource<Integer, Conversation>> implements Function0<PagingSource<Integer, Conversation>> {
	public static final AllConversationsSource instance = new AllConversationsSource();
	
	public AllConversationsSource() {
		super(0);
	}
	
	@Override
	public final PagingSource<Integer, Conversation> invoke() {
		return ChatDatabaseManager.getInstance(UserSession.getUserId()).chatDao().getConversations();
	}
}
