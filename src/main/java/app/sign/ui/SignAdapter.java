/*
 * Binds sign-in cards: each item is a drawable resource id shown in ivIcon, and its title is taken
 * from names at the same adapter position. Because titles are matched by position, names must hold
 * at least as many entries as the item list.
 */
package app.sign.ui;

import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.weldeza.stepcount.sign.R;

import java.util.ArrayList;

public final class SignAdapter extends BaseQuickAdapter<Integer, BaseViewHolder> {

    public final ArrayList<String> names;

    public SignAdapter(ArrayList<String> names) {
        super(R.layout.item_sign, null);
        this.names = names;
    }

    /**
     * Views missing from the item layout are skipped. The title index comes from the holder's
     * adapter position, not from the icon value, so the list order decides which title goes with
     * which card.
     */
    public void bind(BaseViewHolder holder, int icon) {
        ImageView ivIcon = holder.getViewOrNull(R.id.ivIcon);
        if (ivIcon != null) {
            ivIcon.setImageResource(icon);
        }
        TextView tvTitle = holder.getViewOrNull(R.id.tvTitle);
        if (tvTitle != null) {
            tvTitle.setText(names.get(holder.getAdapterPosition()));
        }
    }

    @Override
    public void convert(BaseViewHolder holder, Integer item) {
        bind(holder, item);
    }
}
