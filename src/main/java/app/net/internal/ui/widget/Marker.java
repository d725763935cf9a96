/*
 * An empty interface that declares no members.
 */
package app.net.internal.ui.widget;

public interface Marker {

}
