/*
 * Subclasses the AndroidX FileProvider without adding any behavior, giving it its own class name.
 */
package app.result;

import androidx.core.content.FileProvider;

public final class AppFileProvider extends FileProvider {
}
