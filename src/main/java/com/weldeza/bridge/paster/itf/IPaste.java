/*
 * Merges the DeviceInfoCollector and AdEventRecorder contracts into one type that declares no
 * methods of its own.
 */
package com.weldeza.bridge.paster.itf;

import androidx.annotation.Keep;

import ads.core.config.api.config.AdEventRecorder;
import ads.core.config.api.config.DeviceInfoCollector;

@Keep
public interface IPaste extends DeviceInfoCollector, AdEventRecorder {

}
