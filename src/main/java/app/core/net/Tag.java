/*
 * Interface with no members; SdkGate passes a NetConfig's Tag to NetManager.setTag.
 */
package app.core.net;

public interface Tag {
}
