// Stand-in for CameraX's ExperimentalAnalyzer opt-in marker, which the served CameraX 1.5.3 no
// longer carries (the analyzer calls it marked are part of its stable API there): a plain marker.
package androidx.camera.core;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.CLASS)
public @interface ExperimentalAnalyzer {
}
