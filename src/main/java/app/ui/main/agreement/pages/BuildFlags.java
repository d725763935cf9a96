package app.ui.main.agreement.pages;

import androidx.fragment.app.Fragment;

/**
 * A tab page of the agreement tabs (AgreementTabsProvider). Nothing in the app tells what a page
 * shows, so it is an empty page.
 */
public final class BuildFlags extends Fragment {
}
