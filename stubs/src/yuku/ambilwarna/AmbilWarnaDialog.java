/* Stand-in for the colour picker dialog: a hue bar, a lightness bar and a swatch, built in code. */
package yuku.ambilwarna;

import android.app.AlertDialog;
import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.SeekBar;

public class AmbilWarnaDialog {
    private final SeekBar hue;
    private final SeekBar lightness;
    private final AlertDialog dialog;

    /** The dialog's view is a LinearLayout of the swatch, the hue bar (0..360) and the lightness bar. */
    public AmbilWarnaDialog(Context context, int color, final OnAmbilWarnaListener listener) {
        float[] hsv = new float[3];
        Color.colorToHSV(color, hsv);
        final View swatch = new View(context);
        SeekBar.OnSeekBarChangeListener update = new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                swatch.setBackgroundColor(color());
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
            }
        };
        hue = new SeekBar(context);
        hue.setMax(360);
        hue.setProgress(Math.round(hsv[0]));
        hue.setOnSeekBarChangeListener(update);
        lightness = new SeekBar(context);
        lightness.setMax(100);
        // Unlike the library's dialog, which picks saturation and value on a square, this stub
        // keeps only full-saturation HSL colours, so HSV(0, 0.5, 0.5) opens as lightness 38 and
        // returns as HSV(0, 1, 0.76).
        lightness.setProgress(Math.round(hsv[2] * (1 - hsv[1] / 2) * 100));
        lightness.setOnSeekBarChangeListener(update);
        swatch.setBackgroundColor(color());
        LinearLayout layout = new LinearLayout(context);
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.addView(swatch, LinearLayout.LayoutParams.MATCH_PARENT, 96);
        layout.addView(hue, LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        layout.addView(lightness, LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        dialog = new AlertDialog.Builder(context)
                .setView(layout)
                .setPositiveButton(android.R.string.ok, (d, which) -> listener.onOk(this, color()))
                .setNegativeButton(android.R.string.cancel, (d, which) -> listener.onCancel(this))
                .setOnCancelListener(d -> listener.onCancel(this))
                .create();
    }

    /** Lightness 0 is black, 50 the pure hue, 100 white. */
    private int color() {
        float l = lightness.getProgress() / 100f;
        return Color.HSVToColor(new float[] {hue.getProgress(), l < 0.5f ? 1 : 2 - 2 * l, l < 0.5f ? 2 * l : 1});
    }

    public void show() {
        dialog.show();
    }

    public interface OnAmbilWarnaListener {
        void onOk(AmbilWarnaDialog dialog, int color);

        void onCancel(AmbilWarnaDialog dialog);
    }
}
