package app.patch;

/**
 * What the patch handler learnt from the patch settings (its ConfigCheck).
 */
public interface DeviceInfoCollector {
}
