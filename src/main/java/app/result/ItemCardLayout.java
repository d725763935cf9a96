/*
 * Card widget whose icon, title, description, button text, button background, card background and
 * button text color come from XML attributes with built-in defaults. The constructor sets the
 * defaults, inflates the card layout into itself, overrides the defaults from the styled
 * attributes, then pushes the values to the children through applyAttributes. Child lookups go
 * through findViewCached, which memoizes views by id in the views map. The public setters each
 * change a single child after construction and skip null input.
 */
package app.result;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.text.SpannableString;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.DrawableRes;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;

import com.weldeza.stepcount.wp.R;

import java.util.LinkedHashMap;
import java.util.Map;

import app.main.module.codec.StringDecoder;

public final class ItemCardLayout extends FrameLayout {

    /**
     * Id-to-view cache filled lazily by findViewCached; it must exist before applyAttributes runs,
     * which the constructor ensures by creating it first.
     */
    public Map<Integer, View> views;

    public String taskTitle;

    public String taskDesc;

    public String buttonText;

    public int buttonBackgroundRes;

    public int cardBackgroundRes;

    public int buttonTextColor;

    public int iconRes;

    /**
     * Empty strings and zero resource ids or colors count as unset and leave the inflated layout's
     * value in place; a color of 0, which is fully transparent, is therefore never applied.
     */
    public final void applyAttributes() {
        if (this.iconRes != 0) {
            ImageView icon = (ImageView) this.findViewCached(R.id.idIcon);
            if (icon != null) {
                icon.setImageResource(this.iconRes);
            }
        }
        if (this.taskTitle.length() > 0) {
            TextView title = (TextView) this.findViewCached(R.id.idTitle);
            if (title != null) {
                title.setText(this.taskTitle);
            }
        }
        if (this.taskDesc.length() > 0) {
            TextView desc = (TextView) this.findViewCached(R.id.idDesc);
            if (desc != null) {
                desc.setText(this.taskDesc);
            }
        }
        if (this.buttonText.length() > 0) {
            TextView btn = (TextView) this.findViewCached(R.id.idButton);
            if (btn != null) {
                btn.setText(this.buttonText);
            }
        }
        if (this.buttonBackgroundRes != 0) {
            TextView btn = (TextView) this.findViewCached(R.id.idButton);
            if (btn != null) {
                btn.setBackground(ContextCompat.getDrawable(getContext(), this.buttonBackgroundRes));
            }
        }
        if (this.cardBackgroundRes != 0) {
            // The card child must be a ConstraintLayout, or this cast throws.
            ViewGroup card = (ConstraintLayout) this.findViewCached(R.id.idCard);
            if (card != null) {
                card.setBackground(ContextCompat.getDrawable(getContext(), this.cardBackgroundRes));
            }
        }
        if (this.buttonTextColor != 0) {
            TextView btn = (TextView) this.findViewCached(R.id.idButton);
            if (btn != null) {
                btn.setTextColor(this.buttonTextColor);
            }
        }
    }

    public ItemCardLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ItemCardLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.views = new LinkedHashMap();
        this.taskTitle = "";
        this.taskDesc = "";
        this.buttonText = "";
        this.buttonBackgroundRes = R.drawable.defaultButtonBackground;
        this.cardBackgroundRes = R.drawable.defaultCardBackground;
        this.buttonTextColor = Color.parseColor(StringDecoder.decode(new byte[]{}, new byte[]{}));
        this.iconRes = R.drawable.defaultIcon;
        // Inflation happens before applyAttributes so that the ids it looks up exist as children.
        inflate(context, R.layout.layoutItemCard, this);
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.attrsItemCard);

        String string = typedArray.getString(R.styleable.attrsItemCard_attrTaskTitle);
        // A missing string attribute returns null, which is mapped to "" so that the length checks
        // in applyAttributes read it as unset.
        this.taskTitle = string == null ? "" : string;

        String string2 = typedArray.getString(R.styleable.attrsItemCard_attrTaskDesc);
        this.taskDesc = string2 == null ? "" : string2;

        String string3 = typedArray.getString(R.styleable.attrsItemCard_attrButtonText);
        this.buttonText = string3 == null ? "" : string3;

        // Each resource and color read falls back to the default assigned above when the attribute
        // is absent.
        this.buttonBackgroundRes = typedArray.getResourceId(R.styleable.attrsItemCard_attrButtonBackground, this.buttonBackgroundRes);

        this.cardBackgroundRes = typedArray.getResourceId(R.styleable.attrsItemCard_attrCardBackground, this.cardBackgroundRes);

        this.buttonTextColor = typedArray.getColor(R.styleable.attrsItemCard_attrTextColor, this.buttonTextColor);

        this.iconRes = typedArray.getResourceId(R.styleable.attrsItemCard_attrIcon, this.iconRes);
        typedArray.recycle();
        applyAttributes();
    }

    /**
     * A resource that resolves to no drawable leaves the button unchanged.
     */
    public final void setItemBtnBackground(@DrawableRes int resId) {
        Drawable drawable = ContextCompat.getDrawable(getContext(), resId);
        if (drawable != null) {
            TextView btn = (TextView) this.findViewCached(R.id.idButton);
            if (btn != null) {
                btn.setBackground(drawable);
            }
        }
    }

    public final void setItemBtnText(SpannableString spannableString) {
        if (spannableString != null) {
            TextView btn = (TextView) this.findViewCached(R.id.idButton);
            if (btn != null) {
                btn.setText(spannableString);
            }
        }
    }

    public final void setItemtaskDesc(SpannableString spannableString) {
        if (spannableString != null) {
            TextView desc = (TextView) this.findViewCached(R.id.idDesc);
            if (desc != null) {
                desc.setText(spannableString);
            }
        }
    }

    public final void setItemtaskTitle(SpannableString spannableString) {
        if (spannableString != null) {
            TextView title = (TextView) this.findViewCached(R.id.idTitle);
            if (title != null) {
                title.setText(spannableString);
            }
        }
    }

    /**
     * A view that is not found is not stored, so a later call with the same id searches the
     * hierarchy again; a found view is returned from the map on every later call without a new
     * search.
     */
    public View findViewCached(int id) {
        Map<Integer, View> map = this.views;

        View view = map.get(Integer.valueOf(id));
        if (view == null) {
            view = findViewById(id);
            if (view != null) {
                map.put(Integer.valueOf(id), view);
            }
        }
        return view;
    }
}
