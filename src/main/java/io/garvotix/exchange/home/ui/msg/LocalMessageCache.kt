package io.garvotix.exchange.home.ui.msg

import android.content.ContentValues
import android.database.sqlite.SQLiteDatabase
import app.auth.session.UserSession
import io.garvotix.exchange.core.BMApplication
import io.garvotix.exchange.core.logcatch.room.AppDatabase
import io.garvotix.exchange.home.ui.msg.entity.MessageInfo

/**
 * The messages kept on the device, in the MessageInfo table of the app database. Rows belong to a
 * user and to the language set they were fetched in. Runs on the caller's thread, so callers stay
 * off the main thread.
 */
object LocalMessageCache {

    private const val COLUMNS = "id, user_id, title, publish_time, locale_set"

    private fun database() = AppDatabase.getInstance(BMApplication.getInstance()).openHelper.writableDatabase

    private fun currentUserId(): String = UserSession.instance.getUser()?.userId ?: ""

    private fun read(sql: String, args: Array<Any?>): ArrayList<MessageInfo> {
        val list = ArrayList<MessageInfo>()
        database().query(sql, args).use { cursor ->
            while (cursor.moveToNext()) {
                val info = MessageInfo()
                info.id = cursor.getLong(0)
                info.userId = if (cursor.isNull(1)) null else cursor.getString(1)
                info.title = if (cursor.isNull(2)) null else cursor.getString(2)
                info.publishTime = cursor.getLong(3)
                info.localeSet = if (cursor.isNull(4)) null else cursor.getString(4)
                list.add(info)
            }
        }
        return list
    }

    /**
     * The current user's messages in the language set queryKey, newest first.
     */
    @JvmStatic
    fun query(queryKey: String?): ArrayList<MessageInfo> = read(
        "SELECT $COLUMNS FROM MessageInfo WHERE user_id = ? AND locale_set = ? ORDER BY id DESC",
        arrayOf(currentUserId(), queryKey)
    )

    @JvmStatic
    fun loadByLocale(localeSet: String?): ArrayList<MessageInfo> = query(localeSet)

    @JvmStatic
    fun getMessageInfos(languageTag: String?): ArrayList<MessageInfo> = query(languageTag)

    @JvmStatic
    fun insertMessage(message: MessageInfo) {
        val values = ContentValues()
        values.put("id", message.id)
        values.put("user_id", message.userId ?: currentUserId())
        values.put("title", message.title)
        values.put("publish_time", message.publishTime)
        values.put("locale_set", message.localeSet)
        database().insert("MessageInfo", SQLiteDatabase.CONFLICT_REPLACE, values)
    }

    @JvmStatic
    fun insertMessageList(messages: List<MessageInfo>) {
        val db = database()
        db.beginTransaction()
        try {
            messages.forEach { insertMessage(it) }
            db.setTransactionSuccessful()
        } finally {
            db.endTransaction()
        }
    }

    /**
     * Drops the messages of other users, which stay behind after switching accounts.
     */
    @JvmStatic
    fun deleteRedundantAccountMessageList() {
        database().delete("MessageInfo", "user_id != ?", arrayOf<Any?>(currentUserId()))
    }

    /**
     * Drops the current user's messages kept in another language set than languageTag; they are
     * fetched again in the language now used.
     */
    @JvmStatic
    fun deleteExpiredMessageList(languageTag: String?) {
        database().delete("MessageInfo", "user_id = ? AND locale_set != ?", arrayOf<Any?>(currentUserId(), languageTag))
    }
}
