/*
 * Checks, through the shared INSTANCE, whether a screen point lies inside the rectangle a view
 * covers on screen.
 */
package app.ui.popup;

import android.view.View;

public final class HitTester {
    public static final HitTester INSTANCE = new HitTester();

    public final boolean hitTest(
            final View v,
            final int x,
            final int y
    ) {
        //get the Location on screen
        final int[] vLocation = new int[2];
        v.getLocationOnScreen(vLocation);

        //get the min and max X/Y coordinates
        final int minX = vLocation[0];
        final int minY = vLocation[1];
        final int maxX = minX + v.getMeasuredWidth();
        final int maxY = minY + v.getMeasuredHeight();

        // Both edges count as hits: a view at x 100 with measured width 50 hits x 100 through 150;
        // an unmeasured view spans one pixel.
        final boolean yHit = (minY <= y) && (y <= maxY);
        final boolean xHit = (x >= minX) && (x <= maxX);

        return yHit && xHit;
    }
}
