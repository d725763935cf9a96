/*
 * Supplies a five-tab strip. Each position gets a new BuildFlags fragment, and the items array
 * gives each tab its icons, colours and label. The background colour switches between two colour
 * resources depending on the position.
 */
package app.ui.main.agreement;

import androidx.core.content.ContextCompat;

import com.weldeza.stepcount.wp.R;

import app.result.TabStrip;

import app.ui.main.agreement.pages.BuildFlags;

public final class AgreementTabsProvider implements TabsProvider {
    @Override
    public int getCount() {
        return 5;
    }

    @Override
    public BuildFlags getFragment(int i) {
        // Every branch returns a new BuildFlags, including positions outside 0..4.
        if (i == 0) {
            return new BuildFlags();
        }
        if (i == 1) {
            return new BuildFlags();
        }
        if (i == 2) {
            return new BuildFlags();
        }
        if (i == 3) {
            return new BuildFlags();
        }
        if (i != 4) {
            return new BuildFlags();
        }
        return new BuildFlags();
    }

    @Override
    public void applyBackground(TabStrip tabStrip) {
        // A null strip is skipped; otherwise the base colour is set.
        if (tabStrip == null) {
            return;
        }
        tabStrip.setBackgroundColor(ContextCompat.getColor(tabStrip.getContext(), R.color.गगुओवचुछ));
    }

    @Override
    public void applyBackground(TabStrip tabStrip, int i) {
        int i2;
        // Runs the shared default first, which does nothing. Position 0 then gets the same colour
        // as the one-argument overload, and any other position, for example 3, gets the second
        // colour.
        TabsProvider.DefaultImpls.applyBackground(this, tabStrip, i);
        if (tabStrip != null) {
            if (i == 0) {
                i2 = R.color.गगुओवचुछ;
            } else {
                i2 = R.color.गंछचपओ्पा;
            }
            tabStrip.setBackgroundColor(ContextCompat.getColor(tabStrip.getContext(), i2));
        }
    }

    @Override
    public boolean shouldShowTabs() {
        return TabsProvider.DefaultImpls.shouldShowTabs(this);
    }

    @Override
    public TabStrip.TabItem[] getItems() {
        // There are five items, one per position counted by getCount. The first two items share
        // their drawables and colours and differ only in label.
        return new TabStrip.TabItem[]{new TabStrip.TabItem(R.drawable.ओच, R.drawable.ववगग, R.color.वंववपा, R.color.वुाछपगवचु, R.string.वुाछपगवचु), new TabStrip.TabItem(R.drawable.ओच, R.drawable.ववगग, R.color.वंववपा, R.color.वुाछपगवचु, R.string.गपवछसगंओ), new TabStrip.TabItem(R.drawable.वारग, R.drawable.गपवछसगंओ, R.color.वंववपा, R.color.वुाछपगवचु, R.string.ववगग), new TabStrip.TabItem(R.drawable.गगरछ्ुवुु, R.drawable.गंछचपओ्पा, R.color.वंववपा, R.color.वुाछपगवचु, R.string.ओच), new TabStrip.TabItem(R.drawable.पाचुाछवछ, R.drawable.छ्छं, R.color.वंववपा, R.color.वुाछपगवचु, R.string.गगरछ्ुवुु)};
    }
}
