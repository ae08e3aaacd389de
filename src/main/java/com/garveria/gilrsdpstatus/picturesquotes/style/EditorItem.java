package com.garveria.gilrsdpstatus.picturesquotes.style;

import android.graphics.Color;
import android.graphics.Typeface;
import android.view.Gravity;

/**
 * Style of a text sticker; the editor reads it each time it renders the text.
 */
public class EditorItem {
    /**
     * Empty, not null, until text is set.
     */
    public String text = "";
    // null keeps the view's own typeface
    public Typeface typeface;
    // in sp
    public float textSize = 30;
    public int textColor = Color.WHITE;
    public int shadowColor = Color.BLACK;
    // 0 transparent to 255 opaque
    public int opacity = 255;
    public boolean bold;
    public boolean underline;
    public boolean strikeThrough;
    /**
     * Each gravity holds one axis; the two combine with | into a view's gravity.
     */
    public int horizontalGravity = Gravity.CENTER_HORIZONTAL;
    public int verticalGravity = Gravity.CENTER_VERTICAL;
}
