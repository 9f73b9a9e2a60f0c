/*
 * Shows a themed card made of an inflated container with an icon, a title and an optional state
 * label, set up from XML attributes. The constructor resolves four theme colors and stores the
 * attribute-given background, text and icon colors in fields. setHighlighted either applies the
 * theme's highlight palette or restores those stored colors. The colors are set up before
 * setHighlighted runs, so a highlighted attribute wins over them.
 */
package com.calraren.pythonide.custom_views;

import home.listeners.StyleableAttrs;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.calraren.pythonide.R;

public class CustomCardView extends LinearLayout {
    public final LinearLayout container;
    public final ImageView icon;
    public final TextView titleView;
    public final TextView stateView;
    public final TypedValue primaryColorValue = new TypedValue();
    public final TypedValue textColorValue = new TypedValue();
    public final TypedValue backgroundColorValue = new TypedValue();
    public final TypedValue highlightColorValue = new TypedValue();
    /**
     * These three colors are kept so that setHighlighted(false) can restore them. They stay 0 when
     * attrs is null, and iconColor also stays 0 when attribute 1 is absent.
     */
    public int backgroundColor;
    public int textColor;
    public int iconColor;

    public CustomCardView(Context context, AttributeSet attrs) {
        super(context, attrs);
        context.getTheme().resolveAttribute(R.attr.primaryColor, primaryColorValue, true);
        context.getTheme().resolveAttribute(R.attr.normalTextColor, textColorValue, true);
        context.getTheme().resolveAttribute(R.attr.bgColor, backgroundColorValue, true);
        context.getTheme().resolveAttribute(R.attr.highlightColor, highlightColorValue, true);
        LayoutInflater.from(context).inflate(R.layout.custom_card_layout, this, true);
        // Width 0 with weight 1 makes cards share a horizontal row equally. The top margin of 10
        // is in raw pixels, not dp.
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                0, ViewGroup.LayoutParams.WRAP_CONTENT, 1.0f);
        layoutParams.setMargins(0, 10, 0, 0);
        setLayoutParams(layoutParams);
        setOrientation(HORIZONTAL);
        container = findViewById(R.id.container);
        icon = findViewById(R.id.img);
        titleView = findViewById(R.id.title_view);
        stateView = findViewById(R.id.state_view);

        if (attrs != null) {
            TypedArray typedArray = context.getTheme().obtainStyledAttributes(attrs,
                    StyleableAttrs.cardAttrs, 0, 0);
            try {
                Drawable drawable = typedArray.getDrawable(2);
                if (drawable != null) {
                    setImageSrc(drawable);
                }
                if (typedArray.hasValue(1)) {
                    iconColor = typedArray.getColor(1,
                            textColorValue.data);
                    setIconColor(iconColor);
                }
                String text = typedArray.getString(5);
                if (text != null) {
                    setText(text);
                }
                // Unlike the icon color, the text and background colors are always read, falling
                // back to normalTextColor and bgColor.
                textColor = typedArray.getColor(6,
                        textColorValue.data);
                setTextColor(textColor);
                backgroundColor = typedArray.getColor(0,
                        backgroundColorValue.data);
                setBackgroundColor(backgroundColor);

                String textState = typedArray.getString(7);
                // A missing or empty state attribute hides the state label entirely, so it takes
                // no space in the layout.
                if (textState == null || textState.isEmpty()) {
                    stateView.setVisibility(GONE);
                } else {
                    setTextState(textState);
                }

                // Highlight is applied after the base colors, so a highlighted card starts in the
                // primary and highlight palette.
                boolean isHighlighted = typedArray.getBoolean(4, false);
                setHighlighted(isHighlighted);

                // Only the inner container is hidden, so the CustomCardView itself still occupies
                // its place in the parent layout.
                boolean isEmpty = typedArray.getBoolean(3, false);
                setEmpty(isEmpty);
            } finally {
                typedArray.recycle();
            }
        }
    }

    @Override
    public void setBackgroundColor(int color) {
        container.setBackgroundColor(color);
    }

    public void setEmpty(boolean isEmpty) {
        if (isEmpty) {
            container.setVisibility(GONE);
        } else {
            container.setVisibility(VISIBLE);
        }
    }

    public void setHighlighted(boolean isHighlighted) {
        // Highlighting swaps in the highlight background and the primary color for both text and
        // icon. Un-highlighting restores the stored fields rather than the theme defaults.
        if (isHighlighted) {
            setBackgroundColor(highlightColorValue.data);
            setTextColor(primaryColorValue.data);
            setIconColor(primaryColorValue.data);
        } else {
            setBackgroundColor(backgroundColor);
            setTextColor(textColor);
            setIconColor(iconColor);
        }
    }

    public void setIconColor(int color) {
        icon.setColorFilter(color);
    }

    public void setImageSrc(Drawable drawable) {
        icon.setImageDrawable(drawable);
    }

    public void setText(String text) {
        titleView.setText(text);
    }

    public void setTextColor(int color) {
        titleView.setTextColor(color);
    }

    /**
     * Non-empty text is shown, also in a stateView hidden earlier; empty text hides it.
     */
    public void setTextState(String textState) {
        if (textState == null || textState.isEmpty()) {
            stateView.setVisibility(GONE);
        } else {
            stateView.setText(textState);
            stateView.setVisibility(VISIBLE);
        }
    }
}
