/*
 * Shows a selectable option row with a title, an optional description, an icon and a check mark,
 * built from XML attributes and theme colors. The constructor stores the attribute colors in
 * fields. setSelected either applies the theme's highlight palette and shows the check mark, or
 * restores those stored colors and hides the mark. Selection is tracked in this class's own
 * selected flag, which isSelected returns, rather than in the View's built-in selected state.
 * DispatchingClickListener passes these views to ProjectTypeActivity.selectOption.
 */
package com.calraren.pythonide.custom_views;

import home.listeners.StyleableAttrs;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.calraren.pythonide.R;

public class CustomOptionView extends LinearLayout {
    public final LinearLayout container;
    public final TextView titleView;
    public final TextView descriptionView;
    public final ImageView iconView;
    public final ImageView checkView;
    public final TypedValue primaryColorValue = new TypedValue();
    public final TypedValue textColorValue = new TypedValue();
    public final TypedValue backgroundColorValue = new TypedValue();
    public final TypedValue highlightColorValue = new TypedValue();
    /**
     * Holds the selection that isSelected reports. setSelected never calls the super method, so
     * the View's built-in selected state stays unchanged.
     */
    public boolean selected = false;
    /**
     * These stored colors are what setSelected(false) restores. They are 0 when attrs is null, and
     * iconColor is also 0 when attribute 4 is absent.
     */
    public int backgroundColor;
    public int titleColor;
    public int descriptionColor;
    public int iconColor;

    public CustomOptionView(Context context, AttributeSet attrs) {
        super(context, attrs);
        context.getTheme().resolveAttribute(R.attr.primaryColor, primaryColorValue, true);
        context.getTheme().resolveAttribute(R.attr.normalTextColor, textColorValue, true);
        context.getTheme().resolveAttribute(R.attr.bgColor, backgroundColorValue, true);
        context.getTheme().resolveAttribute(R.attr.highlightColor, highlightColorValue, true);
        LayoutInflater.from(context).inflate(R.layout.menu_option_layout, this, true);
        container = findViewById(R.id.container);
        titleView = findViewById(R.id.info_text);
        descriptionView = findViewById(R.id.description);
        iconView = findViewById(R.id.img);
        checkView = findViewById(R.id.img_check);

        if (attrs != null) {
            TypedArray typedArray = context.getTheme().obtainStyledAttributes(attrs,
                    StyleableAttrs.optionAttrs, 0, 0);
            try {
                String title = typedArray.getString(7);
                if (title != null) {
                    setTitle(title);
                }
                String description = typedArray.getString(1);
                if (description != null) {
                    setDescription(description);
                } else {
                    // A missing description hides its view, so a title-only option takes no space
                    // for it.
                    descriptionView.setVisibility(GONE);
                }
                Drawable drawable = typedArray.getDrawable(3);
                if (drawable != null) {
                    setIcon(drawable);
                }
                boolean isEmpty = typedArray.getBoolean(5, false);
                setEmpty(isEmpty);

                if (typedArray.hasValue(4)) {
                    iconColor = typedArray.getColor(4,
                            highlightColorValue.data);
                    setIconColor(iconColor);
                }
                // The title color defaults to highlightColor, and the description and background
                // colors below default to normalTextColor and bgColor.
                titleColor = typedArray.getColor(8,
                        highlightColorValue.data);
                setTitleTextColor(titleColor);
                descriptionColor = typedArray.getColor(2,
                        textColorValue.data);
                setDescriptionTextColor(descriptionColor);
                backgroundColor = typedArray.getColor(0,
                        backgroundColorValue.data);
                setBackgroundColor(backgroundColor);
                // The check mark is INVISIBLE rather than GONE, so the row keeps its width when
                // selection later shows the mark.
                checkView.setVisibility(INVISIBLE);
            } finally {
                typedArray.recycle();
            }
        }
    }

    public String getTitle() {
        return titleView.getText().toString();
    }

    @Override
    public final boolean isSelected() {
        return selected;
    }

    @Override
    public void setBackgroundColor(int color) {
        container.setBackgroundColor(color);
    }

    public void setDescription(String description) {
        if (description != null) {
            descriptionView.setText(description);
        }
    }

    public void setDescriptionTextColor(int color) {
        descriptionView.setTextColor(color);
    }

    public void setEmpty(boolean isEmpty) {
        if (isEmpty) {
            container.setVisibility(GONE);
        } else {
            container.setVisibility(VISIBLE);
        }
    }

    public void setIcon(Drawable drawable) {
        if (drawable != null) {
            iconView.setImageDrawable(drawable);
        }
    }

    public void setIconColor(int color) {
        iconView.setColorFilter(color);
    }

    @Override
    public void setSelected(boolean isSelected) {
        // Selecting paints the highlight background and the primary color on title, description
        // and icon, and shows the check mark. Deselecting restores the stored attribute colors and
        // hides the mark.
        if (isSelected) {
            setBackgroundColor(highlightColorValue.data);
            setTitleTextColor(primaryColorValue.data);
            setDescriptionTextColor(primaryColorValue.data);
            setIconColor(primaryColorValue.data);
            checkView.setVisibility(VISIBLE);
        } else {
            setBackgroundColor(backgroundColor);
            setTitleTextColor(titleColor);
            setDescriptionTextColor(descriptionColor);
            setIconColor(iconColor);
            checkView.setVisibility(INVISIBLE);
        }
        // The flag is updated only after the visuals, so isSelected reports the new state only
        // once the colors have been changed.
        selected = isSelected;
    }

    public void setTitle(String title) {
        if (title != null) {
            titleView.setText(title);
        }
    }

    public void setTitleTextColor(int color) {
        titleView.setTextColor(color);
    }
}
