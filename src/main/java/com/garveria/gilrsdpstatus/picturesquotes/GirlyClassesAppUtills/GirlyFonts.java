/*
 * Loads typefaces from the app's assets, with one static method for each font file. It also keeps
 * a few shared static values: intent key strings, a gallery folder name, an ad unit id and a
 * bitmap slot. Each loader calls Typeface.createFromAsset on every call, and this class caches
 * none of the results, so callers that reuse a font should keep the object they get. A helper
 * removes an image's MediaStore row by matching its file path.
 */
package com.garveria.gilrsdpstatus.picturesquotes.GirlyClassesAppUtills;

import android.content.ContentResolver;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Typeface;
import android.provider.MediaStore;

import java.io.File;

public class GirlyFonts {

    /**
     * Not final, so assigning a new value changes the key for every sender and reader at once.
     */
    public static String imagePathKey = "image_path";
    public static String imagePositionKey = "image_position";

    /**
     * Asset names are case sensitive and must match a file under assets exactly; createFromAsset
     * fails at run time when the file is absent.
     */
    public static Typeface loadAbeezregFont(Context context) {
        return Typeface.createFromAsset(context.getAssets(), "abeezreg.otf");
    }

    /**
     * First of the numbered loaders, 01 to 33, each reading font_girl_NN.ttf with a two-digit,
     * zero-padded number, so 1 becomes 01.
     */
    public static Typeface loadFontGirl01(Context context) {
        return Typeface.createFromAsset(context.getAssets(), "font_girl_01.ttf");
    }

    public static Typeface loadUrduFont(Context context) {
        return Typeface.createFromAsset(context.getAssets(), "urdu.ttf");
    }

    public static Typeface loadFontGirl02(Context context) {
        return Typeface.createFromAsset(context.getAssets(), "font_girl_02.ttf");
    }

    public static Typeface loadFontGirl03(Context context) {
        return Typeface.createFromAsset(context.getAssets(), "font_girl_03.ttf");
    }

    public static Typeface loadFontGirl04(Context context) {
        return Typeface.createFromAsset(context.getAssets(), "font_girl_04.ttf");
    }

    public static Typeface loadFontGirl05(Context context) {
        return Typeface.createFromAsset(context.getAssets(), "font_girl_05.ttf");
    }

    public static Typeface loadFontGirl06(Context context) {
        return Typeface.createFromAsset(context.getAssets(), "font_girl_06.ttf");
    }

    public static Typeface loadFontGirl07(Context context) {
        return Typeface.createFromAsset(context.getAssets(), "font_girl_07.ttf");
    }

    public static Typeface loadFontGirl08(Context context) {
        return Typeface.createFromAsset(context.getAssets(), "font_girl_08.ttf");
    }

    public static Typeface loadFontGirl09(Context context) {
        return Typeface.createFromAsset(context.getAssets(), "font_girl_09.ttf");
    }

    /**
     * From 10 on the number already has two digits, so no zero is added.
     */
    public static Typeface loadFontGirl10(Context context) {
        return Typeface.createFromAsset(context.getAssets(), "font_girl_10.ttf");
    }

    public static Typeface loadFontGirl11(Context context) {
        return Typeface.createFromAsset(context.getAssets(), "font_girl_11.ttf");
    }

    public static Typeface loadFontGirl12(Context context) {
        return Typeface.createFromAsset(context.getAssets(), "font_girl_12.ttf");
    }

    public static Typeface loadFontGirl13(Context context) {
        return Typeface.createFromAsset(context.getAssets(), "font_girl_13.ttf");
    }

    public static Typeface loadFontGirl14(Context context) {
        return Typeface.createFromAsset(context.getAssets(), "font_girl_14.ttf");
    }

    public static Typeface loadFontGirl15(Context context) {
        return Typeface.createFromAsset(context.getAssets(), "font_girl_15.ttf");
    }

    public static Typeface loadFontGirl16(Context context) {
        return Typeface.createFromAsset(context.getAssets(), "font_girl_16.ttf");
    }

    public static Typeface loadFontGirl17(Context context) {
        return Typeface.createFromAsset(context.getAssets(), "font_girl_17.ttf");
    }

    public static Typeface loadFontGirl18(Context context) {
        return Typeface.createFromAsset(context.getAssets(), "font_girl_18.ttf");
    }

    public static Typeface loadFontGirl19(Context context) {
        return Typeface.createFromAsset(context.getAssets(), "font_girl_19.ttf");
    }

    public static Typeface loadFontGirl20(Context context) {
        return Typeface.createFromAsset(context.getAssets(), "font_girl_20.ttf");
    }

    public static Typeface loadFontGirl21(Context context) {
        return Typeface.createFromAsset(context.getAssets(), "font_girl_21.ttf");
    }

    public static Typeface loadFontGirl22(Context context) {
        return Typeface.createFromAsset(context.getAssets(), "font_girl_22.ttf");
    }

    public static Typeface loadFontGirl23(Context context) {
        return Typeface.createFromAsset(context.getAssets(), "font_girl_23.ttf");
    }

    public static Typeface loadFontGirl24(Context context) {
        return Typeface.createFromAsset(context.getAssets(), "font_girl_24.ttf");
    }

    public static Typeface loadFontGirl25(Context context) {
        return Typeface.createFromAsset(context.getAssets(), "font_girl_25.ttf");
    }

    public static Typeface loadFontGirl26(Context context) {
        return Typeface.createFromAsset(context.getAssets(), "font_girl_26.ttf");
    }

    public static Typeface loadFontGirl27(Context context) {
        return Typeface.createFromAsset(context.getAssets(), "font_girl_27.ttf");
    }

    public static Typeface loadFontGirl28(Context context) {
        return Typeface.createFromAsset(context.getAssets(), "font_girl_28.ttf");
    }

    public static Typeface loadFontGirl29(Context context) {
        return Typeface.createFromAsset(context.getAssets(), "font_girl_29.ttf");
    }

    /**
     * Reads the same asset as loadFallbackFont, so both return the same face.
     */
    public static Typeface loadFontGirl30(Context context) {
        return Typeface.createFromAsset(context.getAssets(), "font_girl_30.ttf");
    }

    public static Typeface loadFontGirl31(Context context) {
        return Typeface.createFromAsset(context.getAssets(), "font_girl_31.ttf");
    }

    public static Typeface loadFontGirl32(Context context) {
        return Typeface.createFromAsset(context.getAssets(), "font_girl_32.ttf");
    }

    public static Typeface loadFontGirl33(Context context) {
        return Typeface.createFromAsset(context.getAssets(), "font_girl_33.ttf");
    }

    /**
     * The extension here is upper case .TTF, unlike the other fonts, and the asset file must match
     * that case.
     */
    public static Typeface loadTraditionalUrduFont(Context context) {
        return Typeface.createFromAsset(context.getAssets(), "traditional_urdu.TTF");
    }

    /**
     * Reuses font_girl_30.ttf, so changing that asset also changes the fallback.
     */
    public static Typeface loadFallbackFont(Context context) {
        return Typeface.createFromAsset(context.getAssets(), "font_girl_30.ttf");
    }

    /**
     * Contains spaces and is not final, so any class can change the folder name for all others.
     */
    public static String galleryFolderName = "girls m pictures";
    public static String adUnitId = "ca-app-pub-0000000000000000/0000000000";

    /**
     * Deletes by the _data column, so only a row whose stored path equals
     * imageFile.getAbsolutePath() character for character is removed. The count of deleted rows is
     * ignored, so a path with no row ends without any signal.
     */
    public static void deleteImageFromMediaStore(Context context, File imageFile) {
        ContentResolver resolver = context.getContentResolver();
        // Bound to the ? placeholder, so the path is passed as a value and is never spliced into
        // the selection text.
        String[] select = new String[]{imageFile.getAbsolutePath()};
        resolver.delete(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "_data=?", select);
    }

    /**
     * Starts null and holds whatever was last assigned, keeping that bitmap reachable until it is
     * replaced or set back to null.
     */
    public static Bitmap currentBitmap;

}
