/* Stand-in for the colour seek bar: progress is the hue in degrees, the alpha position lowers alpha. */
package com.rtugeek.android.colorseekbar;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.widget.SeekBar;

public class ColorSeekBar extends SeekBar {
    private int alphaBarPosition;
    private OnColorChangeListener listener;

    public ColorSeekBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        setMax(360);
        setOnSeekBarChangeListener(new OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                if (listener != null) {
                    listener.onColorChangeListener(progress, alphaBarPosition, getColor());
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
            }
        });
    }

    /** The full-strength colour of the bar's hue, with alpha 255 minus the alpha position. */
    public int getColor() {
        return Color.HSVToColor(255 - alphaBarPosition, new float[] {getProgress(), 1, 1});
    }

    /** Moves the bar to the colour's hue. */
    public void setColor(int color) {
        float[] hsv = new float[3];
        Color.colorToHSV(color, hsv);
        setProgress(Math.round(hsv[0]));
    }

    public void setColorBarPosition(int position) {
        setProgress(position);
    }

    /** 0 (opaque) .. 255 (clear). */
    public void setAlphaBarPosition(int position) {
        alphaBarPosition = position;
    }

    /**
     * These four setters have empty bodies in this stub, while the library's bar uses them to show
     * or hide its alpha bar and to size what it draws.
     */
    public void setShowAlphaBar(boolean show) {
    }

    public void setBarMargin(float margin) {
    }

    public void setBarHeight(float height) {
    }

    public void setThumbHeight(float height) {
    }

    public void setOnColorChangeListener(OnColorChangeListener listener) {
        this.listener = listener;
    }

    public interface OnColorChangeListener {
        void onColorChangeListener(int colorBarPosition, int alphaBarPosition, int color);
    }
}
