/*
 * Uploads stored log entries in batches of at most 25, tracking each row's upload_status as 0,
 * then 1 while in flight, then 2 or back to 0. doWork parses pending rows into a JSON array, posts
 * it through the Retrofit API and records the outcome through markUploadStatus. Rows left at 2 are
 * for DeleteWork to remove.
 */
package io.garvotix.exchange.core.logcatch.work;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.room.RoomDatabase;
import androidx.work.Worker;
import androidx.work.WorkerParameters;

import app.datetime.JsonRequestBody;
import app.network.RetrofitProvider;

import io.garvotix.exchange.base.entity.BaseHttpResult;
import io.garvotix.exchange.core.BMApplication;
import io.garvotix.exchange.core.logcatch.room.LogInfo;

import java.io.IOException;
import java.util.Arrays;

import log.database.LogInfoDao;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class UploadWorker extends Worker {

    public UploadWorker(@NonNull Context context, @NonNull WorkerParameters workerParams) {
        super(context, workerParams);
    }

    // upload_status: 0 not uploaded, 1 uploading, 2 uploaded
    public static void markUploadStatus(LogInfo[] logInfoByStatus, int upload_status) {
        for (LogInfo aLogInfoByStatus : logInfoByStatus) {
            aLogInfoByStatus.upload_status = upload_status;
        }
        LogInfoDao logInfoDao = BMApplication.getInstance().getLogInfoDao();
        RoomDatabase database = logInfoDao.database;
        database.assertNotSuspendingTransaction();
        database.beginTransaction();
        try {
            logInfoDao.updateAdapter.handleMultiple(logInfoByStatus);
            database.setTransactionSuccessful();
        } finally {
            database.endTransaction();
        }
    }

    @NonNull
    @Override
    public Result doWork() {
        LogInfo[] logInfoByStatus = BMApplication.getInstance().getLogInfoDao().getLogInfoByStatus(0);
        // With nothing pending, more than 15 rows still at 1 are treated as stuck: they go back to
        // 0 and the job retries so a later run resends them.
        if (logInfoByStatus.length <= 0) {
            LogInfo[] uploadingLogs = BMApplication.getInstance().getLogInfoDao().getLogInfoByStatus(1);
            String threadName = Thread.currentThread().getName();
            if (uploadingLogs.length > 15) {
                markUploadStatus(uploadingLogs, 0);
                return Result.retry();
            }
            return Result.success();
        }

        if (logInfoByStatus.length == 0) {
            return Result.retry();
        }

        JSONArray ja = new JSONArray();

        int sent = 0;
        // sent counts each row consumed, including rows whose content fails to parse. With 30
        // pending rows and the third unparseable, the array reaches 25 at row 26, so sent is 26.
        for (LogInfo logInfo : logInfoByStatus) {
            sent++;
            try {
                JSONObject object = new JSONObject(logInfo.log_content);
                ja.put(object);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            if (ja.length() >= 25) {
                break;
            }
        }
        logInfoByStatus = Arrays.copyOf(logInfoByStatus, sent);

        try {
            // Marking the batch 1 before the request keeps a query for status 0 from picking the
            // same rows.
            markUploadStatus(logInfoByStatus, 1);
            if (RetrofitProvider.instance == null) {
                RetrofitProvider.instance = new RetrofitProvider();
            }
            BaseHttpResult httpResult = RetrofitProvider.instance.getApi().logException(JsonRequestBody.jsonBody(String.valueOf(ja))).execute().body();
            if (httpResult != null && httpResult.isSuccess()) {
                markUploadStatus(logInfoByStatus, 2);
                return Result.success();
            } else if (httpResult != null && httpResult.code == 1900) {
                // Response code 1900 is also treated as delivered, so the batch is marked 2.
                markUploadStatus(logInfoByStatus, 2);
                return Result.success();
            } else {
                // 取消上传状态，处于未上传状态
                markUploadStatus(logInfoByStatus, 0);
                // This branch also covers a null response body.
                return Result.retry();
            }
        } catch (IOException e) {
            // An IOException from execute also resets the batch to 0.
            e.printStackTrace();
            // 取消上传状态，处于未上传状态
            markUploadStatus(logInfoByStatus, 0);
            return Result.retry();
        }
    }
}
