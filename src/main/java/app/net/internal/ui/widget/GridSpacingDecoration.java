/*
 * RecyclerView decoration for a fixed-column grid: each item's left and right offsets are split
 * from horizontalSpacing according to its column, and a top offset of topSpacing is added to every
 * row except the first, which also gets it when includeEdge is true.
 */
package app.net.internal.ui.widget;

import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

public class GridSpacingDecoration extends RecyclerView.ItemDecoration {

    public final int spanCount;
    public final int topSpacing;
    public final int horizontalSpacing;
    public final boolean includeEdge;

    public GridSpacingDecoration(int spanCount, int topSpacing, int horizontalSpacing, boolean includeEdge) {
        this.spanCount = spanCount;
        this.topSpacing = topSpacing;
        this.horizontalSpacing = horizontalSpacing;
        this.includeEdge = includeEdge;
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        int column = position % spanCount;

        // 总水平间距 = horizontalSpacing * (spanCount - 1)
        // 第一列左侧不加，最后一列右侧不加，相邻 item 间距均为 horizontalSpacing
        outRect.left = column * horizontalSpacing / spanCount;
        // Example with spanCount 3 and horizontalSpacing 30: column 0 gets left 0 and right 20,
        // column 1 gets left 10 and right 10, column 2 gets left 20 and right 0. With spacing 10,
        // integer division gives lefts 0, 3, 6 and rights 7, 4, 0, so each gap still adds up to
        // 10.
        outRect.right = horizontalSpacing - (column + 1) * horizontalSpacing / spanCount;

        // A position of at least spanCount means the item is below the first row.
        if (includeEdge || position >= spanCount) {
            outRect.top = topSpacing;
        }
    }
}
