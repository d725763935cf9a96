/*
 * Builds a title bar view by inflating a layout into itself, then setting its title, right-hand
 * text, two icons and a divider from XML attributes. The constructor runs init once. Init finds
 * the child views that the click-listener setters and setTitle use later, so those methods depend
 * on init having run first.
 */
package app.result;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import org.brilaria.template.tools.R;

import app.main.module.codec.StringDecoder;

public class TitleBar extends RelativeLayout {

    public ImageView leftIcon,rightIcon;
    public TextView title,rightText;
    // fallback colour for the title and right text when no attribute is set
    public int defaultColor = Color.parseColor(StringDecoder.decode(new byte[]{}, new byte[]{}));
    public View divider;
    public TitleBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Field initializers, including defaultColor, run after super returns and before this
        // call, so init can use defaultColor as its colour fallback.
        init(context, attrs);
    }

    public void setLeftIconOnClickListener(OnClickListener listener){
        leftIcon.setOnClickListener(listener);
    }
    public void setRightIconOnClickListener(OnClickListener listener){
        rightIcon.setOnClickListener(listener);
    }
    public void setRightTextOnClickListener(OnClickListener listener){
        rightText.setOnClickListener(listener);
    }
   public void setTitle(String str) {
       title.setText(str);
    }

    public final void init(Context context, AttributeSet attrs) {

        LayoutInflater inflater = LayoutInflater.from(context);

        // With this bar as the root, the inflated children are attached to it and the bar itself
        // is returned, so the lookups below search its new children.
        View view = inflater.inflate(R.layout.title_bar, this);

        leftIcon = view.findViewById(R.id.leftIcon);

        title = view.findViewById(R.id.title);
        rightText = view.findViewById(R.id.rightText);

        rightIcon = view.findViewById(R.id.rightIcon);
        divider = view.findViewById(R.id.divider);
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.TitleBar);

        int leftIconRestId = typedArray.getResourceId(R.styleable.TitleBar_leftIcon, 0);
        int rightIconRestId = typedArray.getResourceId(R.styleable.TitleBar_rightIcon, 0);

        String titleValue = typedArray.getString(R.styleable.TitleBar_title);
        // Colours missing from the XML fall back to defaultColor. Text attributes that are not set
        // come back null, which setText shows as empty text.
        int titleColor = typedArray.getColor(R.styleable.TitleBar_titleColor, defaultColor);
        String rightTextVal = typedArray.getString(R.styleable.TitleBar_rightText);
        int rightTextColor = typedArray.getColor(R.styleable.TitleBar_rightTextColor, defaultColor);
        boolean divide = typedArray.getBoolean(R.styleable.TitleBar_showDivider,false);
        // Every attribute is read before recycling, because the array must not be used after this
        // call.
        typedArray.recycle();

        title.setText(titleValue);
        title.setTextColor(titleColor);

        rightText.setText(rightTextVal);
        rightText.setTextColor(rightTextColor);
        // A zero id means no leftIcon attribute was given, so the layout's own drawable is kept.
        // The right icon is set even when its id is zero.
        if(leftIconRestId!=0)
            leftIcon.setImageResource(leftIconRestId);
        rightIcon.setImageResource(rightIconRestId);
        // showDivider defaults to false, so without it the divider is GONE and takes no space.
        divider.setVisibility(divide?VISIBLE:GONE);

    }

}
