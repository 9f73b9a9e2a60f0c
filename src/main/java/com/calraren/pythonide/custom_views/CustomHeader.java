/*
 * Shows a title row with an optional leading icon, inflated from a layout and filled from two XML
 * attributes. The icon stays hidden until a non-null drawable is given, and null text is ignored.
 */
package com.calraren.pythonide.custom_views;

import home.listeners.StyleableAttrs;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.calraren.pythonide.R;

public class CustomHeader extends LinearLayout {
    public final TextView titleView;
    public final ImageView iconView;

    public CustomHeader(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(context).inflate(R.layout.custom_header_layout, this, true);
        titleView = findViewById(R.id.title_view);
        iconView = findViewById(R.id.img);
        // The icon starts GONE and becomes visible only through setIcon with a non-null drawable.
        iconView.setVisibility(GONE);

        if (attrs != null) {
            TypedArray typedArray = context.getTheme().obtainStyledAttributes(attrs,
                    StyleableAttrs.headerAttrs, 0, 0);
            try {
                String text = typedArray.getString(1);
                if (text != null) {
                    setText(text);
                }
                Drawable drawableLeft = typedArray.getDrawable(0);
                if (drawableLeft != null) {
                    setIcon(drawableLeft);
                }
            } finally {
                typedArray.recycle();
            }
        }
    }

    public void setIcon(Drawable drawable) {
        // A null drawable leaves the current image and visibility unchanged, so this method can
        // show the icon but cannot hide it again.
        if (iconView != null && drawable != null) {
            iconView.setImageDrawable(drawable);
            iconView.setVisibility(VISIBLE);
        }
    }

    public void setText(String text) {
        if (titleView != null && text != null) {
            titleView.setText(text);
        }
    }
}
