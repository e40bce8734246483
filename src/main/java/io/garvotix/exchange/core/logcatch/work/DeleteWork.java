/*
 * WorkManager job that deletes log rows at upload status 2, the value UploadWorker writes once the
 * server accepts a batch. It reads those rows through the application's LogInfoDao and removes
 * them through the DAO's delete adapter inside one Room transaction.
 */
package io.garvotix.exchange.core.logcatch.work;

import android.content.Context;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.room.RoomDatabase;
import androidx.work.Worker;
import androidx.work.WorkerParameters;

import io.garvotix.exchange.core.BMApplication;
import io.garvotix.exchange.core.logcatch.room.LogInfo;

import log.database.LogInfoDao;

public class DeleteWork extends Worker {

    public DeleteWork(@NonNull Context context, @NonNull WorkerParameters workerParams) {
        super(context, workerParams);
    }

    @NonNull
    @Override
    public Result doWork() {
        LogInfo[] logInfoByStatus = BMApplication.getInstance().getLogInfoDao().getLogInfoByStatus(2);
        // With nothing to delete, it returns before any transaction is opened.
        if (logInfoByStatus.length == 0) {
            return Result.success();
        }
        // Delete the uploaded logs in a single transaction
        LogInfoDao logInfoDao = BMApplication.getInstance().getLogInfoDao();
        RoomDatabase database = logInfoDao.database;
        database.assertNotSuspendingTransaction();
        database.beginTransaction();
        int delete;
        try {
            delete = logInfoDao.deleteAdapter.handleMultiple(logInfoByStatus);
            // This must run before endTransaction, or the finally block rolls the deletes back.
            database.setTransactionSuccessful();
        } finally {
            database.endTransaction();
        }
        // Logs the row count returned by the delete adapter.
        Log.e("save_log", "删除成功数：" + delete);
        return Result.success();
    }
}
