package io.garvotix.exchange.account.ui.mine.choosehost.nettesting

/**
 * 用于描述服务器测速网络请求的返回参数
 * @param host         测速的服务器地址
 * @param code         -1: 表示地址连接不通, 1: 表示地址能连接通过
 * @param elapsedMs    地址响应时间，单位毫秒
 * @param error        地址连接遇到的错误，没有的时候返回null
 */
class NetTestingResult(
    val host: String,
    val code: Int,
    val elapsedMs: Long?,
    val error: Throwable?
)
