package app.safety.core;

/**
 * The legacy component AppContext hands out; this build has none, so AppContext returns null.
 */
public class LegacyBase {
}
