package com.jallelor.sdk.camera

import com.jallelor.sdk.scanner.SdkSession
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow

/**
 * Plain holder that exposes the given streams to SdkSession users. Every stream is typed Any, so
 * consumers must cast. The Mutable types are the ones other parties can emit into. StateFlow
 * members always hold a current value for late subscribers.
 */
internal class ViewStreamsImpl(
    override val sessionOptionsUI: CameraOptions,
    override val rendererTexture: MutableSharedFlow<Any>,
    override val cameraInfo: StateFlow<Any>,
    override val cameraPreviewSize: StateFlow<Any>,
    override val rendererHeight: MutableSharedFlow<Any>,
    override val claimResponse: StateFlow<Any>,
    override val displayOrientation: MutableStateFlow<Any>,
    override val relativeOrientation: MutableStateFlow<Any>,
    override val rendererFPS: MutableStateFlow<Any>,
    override val rendererDisplay: MutableStateFlow<Any>,
    override val cropRectLA: SharedFlow<Any>,
    override val gpaViewState: StateFlow<Any>,
    override val laViewState: StateFlow<Any>,
    override val gpaViewEvents: MutableSharedFlow<Any>,
    override val gpaViewActions: SharedFlow<Any>,
    override val gpaViewFlashWithColor: SharedFlow<Any>,
    override val laViewActions: SharedFlow<Any>,
    override val laProcessProgress: SharedFlow<Any>,
    override val viewActions: SharedFlow<Any>,
    override val viewEvents: MutableSharedFlow<Any>,
    override val debugReport: StateFlow<Any>
) : SdkSession
