package app.tasks;

import androidx.paging.PagingSource;

import app.session.UserSession;

import i.d0.c.a_2;
import i.d0.d.n_2;

import io.message.chat.db.manager.ChatDatabaseManager;
import io.message.chat.db.model.Conversation;

public final class AllConversationsSource extends n_2<PagingSource<Integer, Conversation>> implements a_2<PagingSource<Integer, Conversation>> {
	public static final AllConversationsSource instance = new AllConversationsSource();
	
	public AllConversationsSource() {
		super(0);
	}
	
	@Override
	public final PagingSource<Integer, Conversation> invoke() {
		return ChatDatabaseManager.a.b(UserSession.getUserId()).e().f();
	}
}
