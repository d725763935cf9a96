/*
 * Camera screen settings; Serializable, so resultPage must serialize too; scanning defaults off.
 */
package com.weldeza.bridge.home

import java.io.Serializable

data class CameraConfig(
    var title: String,
    var isScanQrCodeMode: Boolean = false,
    var resultPage: ResultPage
) : Serializable
