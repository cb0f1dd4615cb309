/*
 * Room database holding the Message and Conversation tables, with message bodies passed through
 * ContentConverter. getInstance keeps one open database per user id, each in its own file, and
 * chatDao gives the queries over it.
 */
package io.message.chat.db.manager;

import androidx.room.Database;
import androidx.room.Room;
import androidx.room.RoomDatabase;
import androidx.room.TypeConverters;

import java.util.HashMap;

import com.blankj.utilcode.util.Utils;
import io.message.chat.db.dao.ChatDao;
import io.message.chat.db.model.Conversation;
import io.message.chat.db.model.Message;

/**
 * The chat database of one signed-in user (file chat_USERID.db): messages and conversations.
 * Each user's database is opened once and kept.
 */
@Database(entities = {Message.class, Conversation.class}, version = 1)
@TypeConverters({ContentConverter.class})
public abstract class ChatDatabaseManager extends RoomDatabase {

    // Maps a user id to its database; only getInstance reads or adds entries, under the class
    // lock.
    private static final HashMap<String, ChatDatabaseManager> instances = new HashMap<>();

    public abstract ChatDao chatDao();

    // A user id "u1" opens file chat_u1.db once, and later calls return that same object; a null
    // id gives chat_null.db. A version change with no migration drops and rebuilds the tables.
    public static synchronized ChatDatabaseManager getInstance(String userId) {
        ChatDatabaseManager instance = instances.get(userId);
        if (instance == null) {
            instance = Room
                    .databaseBuilder(Utils.getApp(), ChatDatabaseManager.class, "chat_" + userId + ".db")
                    .fallbackToDestructiveMigration()
                    .build();
            instances.put(userId, instance);
        }
        return instance;
    }
}
