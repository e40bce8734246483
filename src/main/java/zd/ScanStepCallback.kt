package zd

/**
 * A callback of the document scan that its controller, extraction client, download task and
 * scan parts run once their step is done.
 */
fun interface ScanStepCallback {
    fun run()
}
