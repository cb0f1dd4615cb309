package app.tasks;

import androidx.paging.PagingSource;

import app.session.UserSession;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

import io.message.chat.db.manager.ChatDatabaseManager;
import io.message.chat.db.model.Conversation;

public final class FilteredConversationsSource extends Lambda<PagingSource<Integer, Conversation>> implements Function0<PagingSource<Integer, Conversation>> {
	public static final FilteredConversationsSource instance = new FilteredConversationsSource();
	
	public FilteredConversationsSource() {
		super(0);
	}
	
	@Override
	public final PagingSource<Integer, Conversation> invoke() {
		// Like AllConversationsSource but only the temporary conversations; the user id is also re-read on every
		// call.
		return ChatDatabaseManager.getInstance(UserSession.getUserId()).chatDao().getConversations(true);
	}
}
