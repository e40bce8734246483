package com.jallelor.sdk.network.model.proto

/** Status codes the client sends when it ends a stream. */
enum class ClientStatus(val number: Int) {
    CLIENT_OK(0),
    CLIENT_ERROR(1),
    CLIENT_ABORT(2)
}
