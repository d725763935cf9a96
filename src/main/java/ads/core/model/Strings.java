package ads.core.model;

/**
 * What a focusable item (app.result.FocusableItemLayout) shows: its label text, which the item's
 * view takes through prepare().
 */
public final class Strings {

    private final String label;

    public Strings(String label) {
        this.label = label;
    }

    public String prepare() {
        return label;
    }
}
