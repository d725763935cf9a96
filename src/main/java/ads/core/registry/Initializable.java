/*
 * One-method contract; registered services receive a Context through it.
 */
package ads.core.registry;

import android.content.Context;

public interface Initializable {
    void init(Context context);
}
