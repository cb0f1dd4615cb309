package app.tasks;

import androidx.paging.PagingSource;

import app.session.UserSession;

import i.d0.c.a_2;
import i.d0.d.n_2;

import io.message.chat.db.manager.ChatDatabaseManager;
import io.message.chat.db.model.Conversation;

public final class FilteredConversationsSource extends n_2<PagingSource<Integer, Conversation>> implements a_2<PagingSource<Integer, Conversation>> {
	public static final FilteredConversationsSource instance = new FilteredConversationsSource();
	
	public FilteredConversationsSource() {
		super(0);
	}
	
	@Override
	public final PagingSource<Integer, Conversation> invoke() {
		// Like AllConversationsSource but calls j(true); the user id is also re-read on every
		// call.
		return ChatDatabaseManager.a.b(UserSession.getUserId()).e().j(true);
	}
}
