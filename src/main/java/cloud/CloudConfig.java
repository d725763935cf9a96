package cloud;

/**
 * The cloud configuration a cache task loads with (handed on by CacheTask.Request).
 */
public class CloudConfig {

    /** Load every item again, whether or not its stored copy is still fresh. */
    public boolean ignoreCache;
}
