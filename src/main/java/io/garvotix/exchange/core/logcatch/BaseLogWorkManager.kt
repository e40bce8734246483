/*
 * Schedules log upload work. Each call to scheduleUpload first starts a delayed Rx chain, and that
 * chain runs whatever enabled holds and whatever work is already queued. Unless enabled returns
 * early, the call then queues a WorkManager chain that uploads and afterwards deletes, and skips
 * this when earlier upload work is still around.
 */
package io.garvotix.exchange.core.logcatch

import androidx.work.Constraints
import androidx.work.NetworkType
import androidx.work.OneTimeWorkRequest
import androidx.work.WorkManager
import io.garvotix.exchange.core.logcatch.work.DeleteWork
import io.garvotix.exchange.core.logcatch.work.UploadWorker
import io.garvotix.exchange.utils.RxSchedulersHelper
import io.garvotix.library.core.BaseCoreApplication
import io.reactivex.Observable
import java.util.concurrent.TimeUnit

open class BaseLogWorkManager {
    // When true, errors go to Crashlytics and no upload work is scheduled
    val enabled: Boolean = true

    fun scheduleUpload() {
        // The four mapping steps run in order after a 7 second delay, and an exception in any of
        // them skips the rest and goes to ConsumeTestReportError.
        Observable.just(1)
            .compose(RxSchedulersHelper.io())
            .delay(7, TimeUnit.SECONDS)
            .map(ReadTestReportInfo)
            .map(SubmitTestReportInfo)
            .map(ClearTestReportOnSuccess)
            .subscribe(ConsumeTestReportFlag, ConsumeTestReportError)
        if (enabled) {
            return
        }
        val liveData =
            WorkManager.getInstance(BaseCoreApplication.appContext).getWorkInfosByTagLiveData("OneTimeWorkRequest")
        // Skip when upload work is still pending or already queued twice
        val hasDelay =
            liveData.value?.filter { !it.state.isFinished }
                ?.let { it.size > 1 || (liveData.value?.let { value -> value.size >= 2 } ?: false) }
                ?: false
        if (hasDelay) {
            return
        }
        val constraints = Constraints.Builder()
            .setRequiredNetworkType(NetworkType.CONNECTED)
            .setRequiresBatteryNotLow(true)
            .build()
        val uploadWorkRequest = OneTimeWorkRequest.Builder(UploadWorker::class.java)
            .setConstraints(constraints)
            .setInitialDelay(10, TimeUnit.SECONDS)
            .addTag("OneTimeWorkRequest")
            .build()
        val deleteWorkRequest = OneTimeWorkRequest.Builder(DeleteWork::class.java)
            .setInitialDelay(7, TimeUnit.SECONDS)
            .build()
        // The delete request runs only after the upload request succeeds, and it has no network or
        // battery constraints of its own.
        WorkManager.getInstance(BaseCoreApplication.appContext).beginWith(uploadWorkRequest).then(deleteWorkRequest)
            .enqueue()
    }
}
