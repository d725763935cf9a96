/*
 * Binds Common records to item_wine_record rows through BaseQuickAdapter, in one of two modes
 * fixed at construction. In wine mode a row shows getWineNameCn and hides the score and extra
 * view. Otherwise it shows the keyword, a whole-number percentage score and the extra view. In
 * both modes each row gets a rank icon chosen by getRankIcon from the row's position.
 */
package app.wine.search.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.weldeza.stepcount.home.R;
import com.weldeza.stepcount.home.data.Common;

public final class WineRecordAdapter extends BaseQuickAdapter<Common, BaseViewHolder>
{
    public final boolean wineMode;

    public WineRecordAdapter(final boolean wineMode) {
        // No initial data is passed, so rows only appear once items are given to the base adapter.
        super(R.layout.item_wine_record, null);
        this.wineMode = wineMode;
    }

    /**
     * Values 1 to 9 each map to their own drawable. Anything else, such as 0, negatives or 10 and
     * above, falls to rank_default.
     */
    public final int getRankIcon(final int n) {
        int iconRes;
        switch (n) {
            default: {
                iconRes = R.drawable.rank_default;
                break;
            }
            case 9: {
                iconRes = R.drawable.rank_9;
                break;
            }
            case 8: {
                iconRes = R.drawable.rank_8;
                break;
            }
            case 7: {
                iconRes = R.drawable.rank_7;
                break;
            }
            case 6: {
                iconRes = R.drawable.rank_6;
                break;
            }
            case 5: {
                iconRes = R.drawable.rank_5;
                break;
            }
            case 4: {
                iconRes = R.drawable.rank_4;
                break;
            }
            case 3: {
                iconRes = R.drawable.rank_3;
                break;
            }
            case 2: {
                iconRes = R.drawable.rank_2;
                break;
            }
            case 1: {
                iconRes = R.drawable.rank_1;
                break;
            }
        }
        return iconRes;
    }

    @Override
    public void convert(final BaseViewHolder holder, final Common wine) {
        // The score is scaled by 100 and the int cast truncates toward zero, so 0.876 becomes
        // 87.6, then 87, then "87%". It is computed in both modes but only shown outside wine
        // mode.
        final String value = String.valueOf((int) (wine.getScore() * 100));
        if (wineMode) {
            // getViewOrNull returns null when the layout lacks that id, so each view update is
            // skipped rather than failing.
            final TextView nameText = holder.getViewOrNull(R.id.name_text);
            if (nameText != null) {
                nameText.setText(wine.getWineNameCn());
            }
            // Each mode sets both views' visibility, so a recycled row does not keep the other
            // mode's state.
            final TextView scoreText = holder.getViewOrNull(R.id.score_text);
            if (scoreText != null) {
                scoreText.setVisibility(View.GONE);
            }
            final ImageView extraView = holder.getViewOrNull(R.id.extra_view);
            if (extraView != null) {
                extraView.setVisibility(View.GONE);
            }
        }
        else {
            final TextView nameText = holder.getViewOrNull(R.id.name_text);
            if (nameText != null) {
                nameText.setText(wine.getKeyword());
            }
            final TextView scoreText = holder.getViewOrNull(R.id.score_text);
            if (scoreText != null) {
                // Appending the char to the String yields text such as "87%".
                scoreText.setText(value + '%');
                scoreText.setVisibility(View.VISIBLE);
            }
            final ImageView extraView = holder.getViewOrNull(R.id.extra_view);
            if (extraView != null) {
                extraView.setVisibility(View.VISIBLE);
            }
        }
        // The rank icon is set in both modes, after the mode-specific views.
        final ImageView rankIcon = holder.getViewOrNull(R.id.rank_icon);
        if (rankIcon != null) {
            // The layout position is 0-based, so 1 is added. The first row gets rank_1,
            // the ninth rank_9, and the tenth onward rank_default.
            rankIcon.setImageResource(this.getRankIcon(holder.getLayoutPosition() + 1));
        }
    }
}
