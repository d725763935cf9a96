/*
 * Frame layout that inflates a child layout and swaps the background of its focus child between
 * two drawables as focus is set; the label view is kept for callers.
 */
package app.result;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.weldeza.stepcount.common_ui.R;

import java.util.LinkedHashMap;

import ads.core.model.Strings;

public final class FocusableItemLayout extends FrameLayout {

    public TextView labelView;

    public View focusView;

    public FocusableItemLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        new LinkedHashMap<>();
        initViews(context);
    }


    /**
     * true picks the focused drawable and false the unfocused one; if the layout has no focus
     * child, the call does nothing.
     */
    public void setFocus(boolean strings) {
        View view;
        Context context;
        int drawableId;
        if (strings) {
            view = focusView;
            if (view == null) {
                return;
            }
            context = getContext();
            drawableId = R.drawable.focusedBackground;
        } else {
            view = focusView;
            if (view == null) {
                return;
            }
            context = getContext();
            drawableId = R.drawable.unfocusedBackground;
        }
        // 设置背景
        view.setBackground(context.getDrawable(drawableId));
    }

    public void setUi(Strings strings) {
        strings.prepare();
        throw null;
    }

    /**
     * Inflation attaches the layout to this frame, so the lookups below find its children; a
     * missing id leaves the field null, which setFocus tolerates.
     */
    public final void initViews(Context context) {
        FrameLayout.inflate(context, R.layout.layoutFocusable, this);
        focusView = findViewById(R.id.idFocus);
        labelView = (TextView) findViewById(R.id.idLabel);
    }

}
