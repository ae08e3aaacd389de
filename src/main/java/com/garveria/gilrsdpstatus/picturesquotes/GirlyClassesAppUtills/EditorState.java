/*
 * Holds the editor's working values as public static fields, so every class in the process reads
 * and writes one shared copy. Nothing here resets or synchronizes them between uses.
 */
package com.garveria.gilrsdpstatus.picturesquotes.GirlyClassesAppUtills;

import android.graphics.Bitmap;

import com.garveria.gilrsdpstatus.picturesquotes.GirlyClassStickersView.GirlyStickerView;

public class EditorState {

    public static GirlyStickerView.StickerItem selectedSticker;
    public static float scaleValue;
    public static float originX;
    public static float originY;
    public static float offsetX = 0.0f;
    public static float offsetY = 0.0f;
    public static Bitmap stickerBitmap = null;
    public static Bitmap backgroundBitmap = null;
    /**
     * Starts at -1, outside any valid index, until a caller assigns a position.
     */
    public static int cursorIndex = -1;
    public static int lastSelectedIndex = -1;
    public static boolean editingMode = false;
    public static String pendingText = "";
}
