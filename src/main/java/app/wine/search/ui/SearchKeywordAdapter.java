/*
 * Shows keyword strings in a RecyclerView, highlights one selected row and narrows the list with a
 * case-insensitive substring filter. The full list and the list on screen are kept apart. filter
 * swaps the shown list and carries the selection across to it. onBindViewHolder styles each row by
 * comparing its position with selectedPosition. A click moves the selection and passes the row's
 * keyword to the callback.
 */
package app.wine.search.ui;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.weldeza.stepcount.home.R;

import java.util.ArrayList;
import java.util.List;

import kotlin.text.StringsKt;

import kotlin.jvm.functions.Function1;
import kotlin.Unit;

public final class SearchKeywordAdapter extends RecyclerView.Adapter<SearchKeywordAdapter.KeywordViewHolder> {
    public final List<String> allKeywords;
    public final Function1<String, Unit> onKeywordClick;
    public int selectedPosition;
    /**
     * Starts as the same list object as allKeywords; an empty query points it back at that list.
     */
    public List<String> visibleKeywords;

    /**
     * defaultSelectedPosition is kept as given; a value outside 0 to size minus 1 matches no row,
     * so nothing is highlighted.
     */
    public SearchKeywordAdapter(List<String> keywords, int defaultSelectedPosition, Function1<? super String, Unit> onKeywordClick) {
        allKeywords = keywords;
        this.selectedPosition = defaultSelectedPosition;
        // Unchecked cast that narrows the wildcard so invoke can be called with a String.
        this.onKeywordClick = (Function1<String, Unit>) onKeywordClick;
        visibleKeywords = keywords;
    }

    // Moves the selection to the clicked row and reports its keyword.
    public static final void onItemClicked(final SearchKeywordAdapter adapter, final KeywordViewHolder holder, final String keyword, final View view) {
        final int previous = adapter.selectedPosition;
        // Reads the holder's position at click time rather than the position it was bound at.
        adapter.selectedPosition = holder.getAdapterPosition();
        // Both rows are rebound: selecting row 3 while row 1 was selected repaints row 1 as
        // unselected and row 3 as selected.
        adapter.notifyItemChanged(previous);
        adapter.notifyItemChanged(adapter.selectedPosition);
        adapter.onKeywordClick.invoke(keyword);
    }

    public final void filter(final String query) {
        final List<String> visibleKeywords;
        if (query.length() == 0) {
            visibleKeywords = allKeywords;
        }
        else {
            final ArrayList<String> matches = new ArrayList<>();
            for (final String keyword : allKeywords) {
                if (StringsKt.contains(keyword, query, true)) {
                    matches.add(keyword);
                }
            }
            visibleKeywords = matches;
        }
        // The keyword is read before the list is replaced, because selectedPosition still indexes
        // the old list. With the old list [Red, White, Rose], position 2 and query "ro", the new
        // list is [Rose] and the selection moves to 0. If the old position was already out of
        // range, it is left unchanged.
        final String selectedKeyword = (selectedPosition >= 0 && selectedPosition < this.visibleKeywords.size()) ? this.visibleKeywords.get(selectedPosition) : null;
        this.visibleKeywords = visibleKeywords;
        // selectedPosition follows the selected keyword to its index in the new list, or becomes
        // -1 when the filter hides it.
        if (selectedKeyword != null) {
            selectedPosition = visibleKeywords.indexOf(selectedKeyword);
        }
        // The whole list is replaced, so every row is rebound.
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return visibleKeywords.size();
    }

    @Override
    public KeywordViewHolder onCreateViewHolder(final ViewGroup viewGroup, final int viewType) {
        return new KeywordViewHolder(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_keyword, viewGroup, false));
    }

    @Override
    public void onBindViewHolder(final KeywordViewHolder keywordViewHolder, final int position) {
        final String keyword = visibleKeywords.get(position);
        keywordViewHolder.getTextView().setText(keyword);
        if (selectedPosition == keywordViewHolder.getAdapterPosition()) {
            keywordViewHolder.getTextView().setTextColor(ContextCompat.getColor(keywordViewHolder.itemView.getContext(), R.color.text_selected));
            keywordViewHolder.getTextView().setBackgroundResource(R.drawable.bg_selected);
        }
        else {
            keywordViewHolder.getTextView().setTextColor(ContextCompat.getColor(keywordViewHolder.itemView.getContext(), R.color.text_normal));
            keywordViewHolder.getTextView().setBackgroundResource(R.drawable.bg_unselected);
        }
        // The listener is set again on each bind so it carries the keyword of the row's current
        // item.
        keywordViewHolder.itemView.setOnClickListener(view -> onItemClicked(this, keywordViewHolder, keyword, view));
    }

    /**
     * Inner class, so each holder is tied to an adapter instance.
     */
    public final class KeywordViewHolder extends RecyclerView.ViewHolder
    {
        public final TextView textView;

        public KeywordViewHolder(final View itemView) {
            super(itemView);
            textView = itemView.findViewById(R.id.keyword_text);
        }

        public final TextView getTextView() {
            return textView;
        }
    }
}
