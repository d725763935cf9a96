package privacy;

/**
 * The base of the privacy shield's parts (the settings hooks, the package-list cache); they add
 * their own members.
 */
public class DeviceInfoCollector {
}
