/*
 * Row of tabs built from TabItem entries, each inflated as a child view holding an icon and, in
 * one variant, a label. setItems or setItemsNoText rebuild the children; setupTabs then gives each
 * child a click listener that reports its index to the listener and moves the selection.
 * currentItem holds the highlighted index, and updateSelection swaps the previous tab back to its
 * normal icon and text color and gives the new one its selected resources. That swap relies on
 * child i matching items[i].
 */
package app.result;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.core.view.ViewGroupKt;

import com.weldeza.stepcount.common_ui.R;

import java.util.Iterator;

import app.main.module.codec.StringDecoder;

public final class TabStrip extends LinearLayout {
    /**
     * Starts at 0 and survives item rebuilds; it is not checked against the number of tabs.
     */
    public int currentItem;
    /**
     * Null until one of the set methods runs; updateSelection does nothing while it is null.
     */
    public TabItem[] items;
    public OnTabSelectedListener selectedTabListener;

    public TabStrip(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public final int getCurrentItem() {
        return this.currentItem;
    }

    public final OnTabSelectedListener getSelectedTabListener() {
        return this.selectedTabListener;
    }

    @Override
    public void onFinishInflate() {
        super.onFinishInflate();
        // Any children declared in XML get click listeners here, but nothing is highlighted until
        // items is set.
        this.setupTabs();
    }

    public final void setCurrentItem(int index) {
        // Must run before the assignment: updateSelection reads currentItem as the previous tab.
        // Example: from 0, setCurrentItem(2) restores tab 0, highlights tab 2, then stores 2.
        this.updateSelection(index);
        this.currentItem = index;
    }

    public final void setItems(TabStrip.TabItem[] tabItems) {
        this.items = tabItems;
        this.removeAllViews();
        TabStrip.TabItem[] itemArray = tabItems;
        int count = tabItems.length;

        for(int i = 0; i < count; ++i) {
            TabStrip.TabItem item = itemArray[i];
            // Inflated with attachToRoot false so the view can be configured before addView places
            // it in order.
            View tab = LayoutInflater.from(this.getContext()).inflate(R.layout.layoutHeader, this, false);
            ImageView icon = (ImageView)tab.findViewById(R.id.tabIcon);
            TextView label = (TextView)tab.findViewById(R.id.tabText);
            icon.setImageResource(item.getIconRes());
            label.setText(item.getText());
            // textColor is a color resource id resolved here to an actual color.
            label.setTextColor(ContextCompat.getColor(this.getContext(), item.getTextColor()));
            this.addView(tab);
        }

        // Wires clicks for the new children and applies the highlight to currentItem.
        this.setupTabs();
    }

    public final void setItemsNoText(TabStrip.TabItem[] tabItems) {
        this.items = tabItems;
        this.removeAllViews();
        TabStrip.TabItem[] itemArray = tabItems;
        int count = tabItems.length;

        for(int i = 0; i < count; ++i) {
            TabStrip.TabItem item = itemArray[i];
            // Icon-only tabs have no second child, which is why updateSelection tolerates a
            // missing label.
            View tab = LayoutInflater.from(this.getContext()).inflate(R.layout.layoutIconOnly, this, false);
            ImageView icon = (ImageView)tab.findViewById(R.id.tabIcon);
            icon.setImageResource(item.getIconRes());
            this.addView(tab);
        }

        this.setupTabs();
    }

    public final void setSelectedTabListener(OnTabSelectedListener listener) {
        this.selectedTabListener = listener;
    }

    public final void setupTabs() {
        Iterator children = ViewGroupKt.getChildren((ViewGroup)this).iterator();
        int index = 0;

        while(children.hasNext()) {
            // Copied each iteration so every lambda captures its own index rather than the
            // changing counter.
            int tabIndex = index;
            View child = (View)children.next();
            child.setOnClickListener(view -> onTabClicked(this, tabIndex, view));
            ++index;
        }

        // Reapplies the highlight after a rebuild; with index equal to currentItem only the
        // selected look is applied.
        this.updateSelection(this.currentItem);
    }

    public static final void onTabClicked(TabStrip strip, int index, View view) {
        strip.selectTab(index);
    }

    public final void selectTab(int index) {
        // The listener runs before the selection changes, so getCurrentItem() still returns the
        // old index inside it.
        OnTabSelectedListener listener = this.selectedTabListener;
        if (listener != null) {
            listener.onTabSelected(index);
        }

        this.setCurrentItem(index);
    }

    // Restores the previously selected tab's look and highlights the tab at the given index.
    public final void updateSelection(int index) {
        if (this.items != null) {
            if (this.getChildCount() == 0) {
                return;
            }

            // Each tab is assumed to be a ViewGroup with the icon at child 0 and the label at
            // child 1.
            ViewGroup tab = (ViewGroup)this.getChildAt(this.currentItem);
            ImageView oldIcon = (ImageView)tab.getChildAt(0);
            // getChildAt returns null past the last child, so icon-only tabs yield a null label,
            // checked below.
            TextView oldLabel = (TextView)tab.getChildAt(1);
            tab = (ViewGroup)this.getChildAt(index);
            ImageView newIcon = (ImageView)tab.getChildAt(0);
            TextView newLabel = (TextView)tab.getChildAt(1);
            // Skipped when the index is unchanged; otherwise the normal look would be written over
            // the tab about to be highlighted.
            if (index != this.currentItem) {
                TabStrip.TabItem[] previousItems = this.items;
                TabStrip.TabItem previousItem = previousItems[this.currentItem];
                oldIcon.setImageResource(previousItem.getIconRes());
                if (oldLabel != null) oldLabel.setTextColor(ContextCompat.getColor(this.getContext(), previousItem.getTextColor()));
            }

            TabStrip.TabItem[] selectedItems = this.items;
            TabStrip.TabItem selectedItem = selectedItems[index];
            newIcon.setImageResource(selectedItem.getSelectedIconRes());
            if (newLabel != null) newLabel.setTextColor(ContextCompat.getColor(this.getContext(), selectedItem.getSelectedTextColor()));
        }
    }



    public interface OnTabSelectedListener {
        void onTabSelected(int index);
    }

    /**
     * Five resource ids for one tab: icons via setImageResource, colors via
     * ContextCompat.getColor, and text via setText(int).
     */
    public static final class TabItem {
        public final int iconRes;
        public final int selectedIconRes;
        public final int textColor;
        public final int selectedTextColor;
        public final int text;

        public TabItem(int iconRes, int selectedIconRes, int textColor, int selectedTextColor, int text) {
            this.iconRes = iconRes;
            this.selectedIconRes = selectedIconRes;
            this.textColor = textColor;
            this.selectedTextColor = selectedTextColor;
            this.text = text;
        }

        public final int getText() {
            return this.text;
        }

        public final int getIconRes() {
            return this.iconRes;
        }

        public final int getSelectedIconRes() {
            return this.selectedIconRes;
        }

        public final int getSelectedTextColor() {
            return this.selectedTextColor;
        }

        public final int getTextColor() {
            return this.textColor;
        }

        @Override
        public boolean equals(Object other) {
            if (this == other) {
                return true;
            } else if (!(other instanceof TabStrip.TabItem)) {
                return false;
            } else {
                TabStrip.TabItem item = (TabStrip.TabItem)other;
                if (this.iconRes != item.iconRes) {
                    return false;
                } else if (this.selectedIconRes != item.selectedIconRes) {
                    return false;
                } else if (this.textColor != item.textColor) {
                    return false;
                } else if (this.selectedTextColor != item.selectedTextColor) {
                    return false;
                } else {
                    // Equal only when all five ids match, mirroring the fields hashCode combines.
                    return this.text == item.text;
                }
            }
        }

        @Override
        public int hashCode() {
            // Folds the fields in order with multiplier 31; for ids 1,2,3,4,5 this gives 33, 1026,
            // 31810, then 986115.
            int result = this.iconRes;
            result = result * 31 + this.selectedIconRes;
            result = result * 31 + this.textColor;
            result = result * 31 + this.selectedTextColor;
            return result * 31 + this.text;
        }

        @Override
        public String toString() {
            // Appends the five fields in declaration order between decoded separator strings and
            // closes with a parenthesis.
            StringBuilder builder = new StringBuilder(StringDecoder.decode(new byte[]{}, new byte[]{}));
            builder.append(this.iconRes);
            builder.append(StringDecoder.decode(new byte[]{}, new byte[]{}));
            builder.append(this.selectedIconRes);
            builder.append(StringDecoder.decode(new byte[]{}, new byte[]{}));
            builder.append(this.textColor);
            builder.append(StringDecoder.decode(new byte[]{}, new byte[]{}));
            builder.append(this.selectedTextColor);
            builder.append(StringDecoder.decode(new byte[]{}, new byte[]{}));
            builder.append(this.text);
            builder.append(')');
            return builder.toString();
        }
    }
}
