/*
 * Declares the Room database for the LogInfo, SearchHistoryEntity and MessageInfo entities at
 * schema version 6, with three DAO accessors and one lazily built shared instance.
 */
package io.garvotix.exchange.core.logcatch.room;

import android.content.Context;

import androidx.room.Database;
import androidx.room.Room;
import androidx.room.RoomDatabase;

import io.garvotix.exchange.home.ui.msg.entity.MessageInfo;

import app.messages.AppServices;
import search.history.db.SearchHistoryEntity;

import log.database.LogInfoDao;

import search.history.db.SearchHistoryDao;

@Database(entities = {LogInfo.class, SearchHistoryEntity.class, MessageInfo.class}, version = 6)
public abstract class AppDatabase  extends RoomDatabase {
    public static AppDatabase instance;
    public abstract LogInfoDao logInfoDao();
    public abstract SearchHistoryDao searchHistoryDao();
    public abstract LogInfoDao messageInfoDao();
    // Synchronized so concurrent first calls build one instance; with destructive fallback, an
    // upgrade lacking a migration drops and recreates the tables, losing stored rows.
    public static synchronized AppDatabase getInstance(Context context) {
        if (instance == null) {
            instance = Room
                    .databaseBuilder(context, AppDatabase.class, "log_info_2")
                    .fallbackToDestructiveMigration()
                    .build();
        }
        return instance;
    }
}
