package cloud;

/**
 * The cloud configuration a cache task loads with (handed on by CacheTask.CloudCore).
 */
public class CloudConfig {
}
