/*
 * Initializable service whose single job is returning a Fragment.
 */
package ads.core.ui;

import androidx.fragment.app.Fragment;

import ads.core.registry.Initializable;

public interface FragmentProvider extends Initializable {
    Fragment getFragment();
}
