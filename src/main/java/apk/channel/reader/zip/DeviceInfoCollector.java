/*
 * Contract for a source that reports device information and whether any is available.
 */
package apk.channel.reader.zip;

public interface DeviceInfoCollector {
    String getDeviceInfo();

    boolean hasDeviceInfo();
}
