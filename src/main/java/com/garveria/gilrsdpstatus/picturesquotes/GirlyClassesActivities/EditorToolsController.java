/*
 * Builds the photo editor's tool controls from the editor layout and connects them to the editor
 * activity. The controls are the interstitial ad, the delete/bring-to-front button, the horizontal
 * background and smiley lists, and the font spinner. The constructor does this setup in order, and
 * loadFonts must fill fontMap and fontNames before the spinner's FontAdapter is made.
 * onToolClicked routes toolbar taps by view id to text, save, share, sticker, colour, background
 * and wallpaper actions. The colour picker, the font spinner and the text style dialog each write
 * into the editor's textStyle and then re-add the preview text as a type 3 sticker. The shadow
 * fields are shared by the style dialog's listeners and are set back to 1 when that dialog closes
 * through cancel, or through done with a preview present.
 */
package com.garveria.gilrsdpstatus.picturesquotes.GirlyClassesActivities;

import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Typeface;
import android.net.Uri;
import android.provider.MediaStore;
import android.support.design.widget.FloatingActionButton;
import android.support.v7.app.AlertDialog;
import android.support.v7.view.menu.MenuBuilder;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.garveria.gilrsdpstatus.picturesquotes.R;
import com.garveria.gilrsdpstatus.picturesquotes.GirlyClassesAppUtills.EditorState;
import com.garveria.gilrsdpstatus.picturesquotes.GirlyClassesAppUtills.GirlyFonts;
import com.garveria.gilrsdpstatus.picturesquotes.GirlyClassesAppUtills.ResourceIdTables;
import com.garveria.gilrsdpstatus.picturesquotes.adapters.ImageGridAdapter;
import com.garveria.gilrsdpstatus.picturesquotes.adapters.ImageListAdapter;
import com.garveria.gilrsdpstatus.picturesquotes.menus.BackgroundMenu;
import com.garveria.gilrsdpstatus.picturesquotes.menus.ColorStyleMenu;
import com.garveria.gilrsdpstatus.picturesquotes.menus.InAppBackgroundMenu;
import com.garveria.gilrsdpstatus.picturesquotes.menus.StickerMenu;
import com.garveria.gilrsdpstatus.picturesquotes.listeners.SmileyTouchListener;
import com.garveria.gilrsdpstatus.picturesquotes.listeners.SmileyTouchListener.SmileyClickListener;
import com.garveria.gilrsdpstatus.picturesquotes.style.FontAdapter;
import com.rtugeek.android.colorseekbar.ColorSeekBar;
import com.theartofdev.edmodo.cropper.CropImage;
import com.theartofdev.edmodo.cropper.CropImageView;
import com.vashisthg.startpointseekbar.StartPointSeekBar;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import yuku.ambilwarna.AmbilWarnaDialog;

/**
 * Its public fields are read by the anonymous listeners created in the constructor and dialogs, so
 * they stay valid for as long as those views live.
 */
public class EditorToolsController {
    public GirlyActivityEditor editor;
    public View rootView;
    public InterstitialAd interstitialAd;
    public FloatingActionButton deleteFrontButton;
    public View toolsPanel;
    public RecyclerView backgroundRecycler;
    public ImageGridAdapter backgroundAdapter;
    public Spinner fontSpinner;
    public Map<String, Typeface> fontMap;
    public List<String> fontNames;
    public ImageView backgroundView;
    public RecyclerView smileyRecycler;
    public ImageListAdapter smileyAdapter;
    /**
     * Sticker type passed to addSticker for smileys picked from the smiley list; text stickers use
     * type 3 instead.
     */
    public int sourceType = 2;
    /**
     * Shadow offset and blur radius for the text style dialog, changed by its bars and set back to
     * 1 after done or cancel.
     */
    public float shadowDx = 1, shadowDy = 1, shadowRadius = 1;
    /**
     * Initial colour of the AmbilWarnaDialog each time showColorPicker builds one.
     */
    public int textColor = Color.YELLOW;
    public AmbilWarnaDialog colorPicker;

    public EditorToolsController(GirlyActivityEditor editorActivity) {
        editor = editorActivity;
        rootView = View.inflate(editor, R.layout.activity_girly_editor, null);

        // loading interstitial ads
        interstitialAd = new InterstitialAd(editor);
        interstitialAd.setAdUnitId(GirlyFonts.adUnitId);
        // Reloading on close keeps an ad ready for the next show. onToolClicked later replaces
        // this listener with its own.
        interstitialAd.setAdListener(new AdListener() {
            @Override
            public void onAdClosed() {
                loadAd();
            }
        });
        // First request, so an ad can be loaded by the time the add-text button is pressed.
        loadAd();


        deleteFrontButton = rootView.findViewById(R.id.girly_floating_btn_del_front);
        deleteFrontButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(final View view) {
                // With no selected sticker the menu is never shown and a toast explains why.
                if (editor.selectedSticker == null) {
                    Log.i("Current image", "Not selected");
                    Toast.makeText(editor, editor.getResources().getString(R.string.girly_eds_no_obj), Toast.LENGTH_LONG).show();
                    return;
                }
                // A NullPointerException while building or showing the popup is reported with the
                // no-menu toast instead of crashing.
                try {
                    editor.showPopupMenu(R.menu.girlm_deletefron_menu, view, new MenuBuilder.Callback() {
                        @Override
                        public void onMenuModeChange(MenuBuilder menu) {
                        }

                        @Override
                        public boolean onMenuItemSelected(MenuBuilder menu, MenuItem item) {
                            switch (item.getItemId()) {
                                case R.id.girl_m_delete:
                                    // Removal goes through the activity singleton's stickerView,
                                    // which must hold the selected sticker.
                                    GirlyActivityEditor.getInstance().stickerView.removeSticker(editor.selectedSticker);
                                    break;
                                case R.id.girl_m_tofront:
                                    // Type 3 marks a text sticker. Before it moves to the front,
                                    // its index and text style are copied into the editor, so
                                    // later colour and shadow edits apply to that sticker. The
                                    // early return skips the second bringToFront below.
                                    if (editor.selectedSticker.getType() == 3) {
                                        EditorState.lastSelectedIndex = editor.selectedSticker.stickerId;
                                        editor.textStyle = editor.selectedSticker.metadata;
                                        GirlyActivityEditor.getInstance().stickerView.bringToFront(editor.selectedSticker);
                                        return true;
                                    }
                                    // Non-text stickers are only moved forward; the editor's text
                                    // index and style are left as they were.
                                    GirlyActivityEditor.getInstance().stickerView.bringToFront(editor.selectedSticker);
                            }
                            return true;
                        }
                    });
                } catch (NullPointerException e) {
                    Toast.makeText(editor, editor.getResources().getString(R.string.girly_eds_no_menu), Toast.LENGTH_LONG).show();
                }
            }
        });




        //find the spinner
        fontSpinner = rootView.findViewById(R.id.spinner);
        toolsPanel = rootView.findViewById(R.id.toolsPanel);
        backgroundView = rootView.findViewById(R.id.girly_bg_iv);
        backgroundRecycler = rootView.findViewById(R.id.recycler_view);
        // Fixed size lets the list skip relayout when the adapter's contents change.
        backgroundRecycler.setHasFixedSize(true);

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(editor, LinearLayoutManager.HORIZONTAL, false);

        //set data and list adapter
        backgroundAdapter = new ImageGridAdapter(editor, ResourceIdTables.allIds, editor);
        backgroundRecycler.setLayoutManager(linearLayoutManager);
        backgroundRecycler.setAdapter(backgroundAdapter);

        smileyRecycler = rootView.findViewById(R.id.recycler_view_smilies);
        smileyRecycler.setHasFixedSize(true);

        LinearLayoutManager recyclerSmileyLayout = new LinearLayoutManager(editor, LinearLayoutManager.HORIZONTAL, false);

        //set data and list adapter
        smileyAdapter = new ImageListAdapter(editor, ResourceIdTables.thirdSetIds);
        smileyRecycler.setLayoutManager(recyclerSmileyLayout);
        smileyRecycler.setAdapter(smileyAdapter);

        // A tap hides the smiley list, scales the bitmap at the tapped position from the adapter's
        // images, and adds it with sourceType, tag "vvv", id -1 and no text style. An
        // OutOfMemoryError while loading is caught and shown as a retry toast.
        smileyRecycler.addOnItemTouchListener(new SmileyTouchListener(editor, new SmileyClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                smileyRecycler.setVisibility(View.GONE);
                try {
                    editor.addSticker(editor.loadScaledBitmap(position, smileyAdapter.images), sourceType, "vvv", -1, null);
                } catch (OutOfMemoryError e) {
                    Toast.makeText(editor, editor.getResources().getString(R.string.girly_error_load_again), Toast.LENGTH_LONG).show();
                }
            }
        }));


        // load the fonts offered by the spinner
        loadFonts();

        //prepare the spinner
        fontSpinner.setAdapter(new FontAdapter(editor,fontMap,fontNames));
        // Takes the first selection before the listener is set, so the spinner's own report of
        // its initial selection adds no sticker; only a font the user picks does.
        fontSpinner.setSelection(0, false);
        fontSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int position, long id) {
                // The position maps to a name through fontNames, and the name maps to a Typeface
                // through fontMap. For example, position 1 gives "Attitude" and the font from
                // loadFontGirl01.
                editor.previewText.setTypeface(fontMap.get(fontNames.get(position)));
                // Every font selection re-renders the preview and passes it to addSticker as type
                // 3, with the pending text, the id of the sticker being edited and the current
                // text style.
                editor.addSticker(editor.renderTextView(editor.previewText), 3, EditorState.pendingText, GirlyActivityEditor.layerIndex, editor.textStyle);
            }


            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });
    }

    public void loadFonts() {
        // Each put uses a distinct display name. A repeated name would overwrite the earlier font
        // and shorten the spinner by one entry. The initial capacity of 5 only sizes the map; it
        // grows to hold all entries. The map keeps the order of the puts.
        fontMap = new LinkedHashMap<>(5);
        // The first entry is the spinner's label row and is the selection set at position 0.
        fontMap.put("Text Style/Font", GirlyFonts.loadAbeezregFont(editor));
        fontMap.put("Attitude", GirlyFonts.loadFontGirl01(editor));
        fontMap.put("Type urdu", GirlyFonts.loadUrduFont(editor));
        fontMap.put("Stylish quotes", GirlyFonts.loadFontGirl02(editor));
        fontMap.put("الخط العربي", GirlyFonts.loadFontGirl03(editor));
        fontMap.put("Girls thoughts", GirlyFonts.loadFontGirl04(editor));
        fontMap.put("Morning Status", GirlyFonts.loadFontGirl05(editor));
        fontMap.put("Trending post", GirlyFonts.loadFontGirl06(editor));
        fontMap.put("Friendship status", GirlyFonts.loadFontGirl07(editor));
        fontMap.put("Quotes design", GirlyFonts.loadFontGirl08(editor));
        fontMap.put("Shaded font", GirlyFonts.loadFontGirl09(editor));
        fontMap.put("Love status", GirlyFonts.loadFontGirl10(editor));
        fontMap.put("الحب الخط العربي", GirlyFonts.loadFontGirl11(editor));
        fontMap.put("Lover wishes", GirlyFonts.loadFontGirl12(editor));
        fontMap.put("Birthday text", GirlyFonts.loadFontGirl13(editor));
        fontMap.put("Stylish font", GirlyFonts.loadFontGirl14(editor));
        fontMap.put("Text on photo", GirlyFonts.loadFontGirl15(editor));
        fontMap.put("Name text", GirlyFonts.loadFontGirl16(editor));
        fontMap.put("Night thoughts", GirlyFonts.loadFontGirl17(editor));
        fontMap.put("Cuteness overloaded", GirlyFonts.loadFontGirl18(editor));
        fontMap.put("Brushy", GirlyFonts.loadFontGirl19(editor));
        fontMap.put("فرشاة الخط العربي", GirlyFonts.loadFontGirl20(editor));
        fontMap.put("Love Texture", GirlyFonts.loadFontGirl21(editor));
        fontMap.put("Love war", GirlyFonts.loadFontGirl22(editor));
        fontMap.put("Girls snowbound", GirlyFonts.loadFontGirl23(editor));
        fontMap.put("Girls said", GirlyFonts.loadFontGirl24(editor));
        fontMap.put("Social font", GirlyFonts.loadFontGirl25(editor));
        fontMap.put("Girls Style", GirlyFonts.loadFontGirl26(editor));
        fontMap.put("Traffic on post", GirlyFonts.loadFontGirl27(editor));
        fontMap.put("نرحب الخط العربي", GirlyFonts.loadFontGirl28(editor));
        fontMap.put("Picture quotes", GirlyFonts.loadFontGirl29(editor));
        fontMap.put("I am busy :P", GirlyFonts.loadFontGirl30(editor));
        fontMap.put("Insta font", GirlyFonts.loadFontGirl31(editor));
        fontMap.put("Sharing", GirlyFonts.loadFontGirl32(editor));
        fontMap.put("Caring", GirlyFonts.loadFontGirl33(editor));
        fontMap.put("Busy day",GirlyFonts.loadTraditionalUrduFont(editor));
        fontMap.put("Simple",GirlyFonts.loadFallbackFont(editor));

        // fontNames is filled from the map's key set, so the spinner lists fonts in the order of
        // the put calls above, the placeholder first. Spinner positions index this list, and each
        // name must stay a key of fontMap, or the lookup in onItemSelected returns null.
        fontNames = new ArrayList<>(fontMap.keySet().size());
        fontNames.addAll(fontMap.keySet());
    }

    /**
     * Toolbar taps are routed by the tapped view's id. An id with no matching case does nothing.
     */
    public void onToolClicked(final View view) {
        switch (view.getId()) {
            case R.id.girly_btn_add_txt:
                //show an ad if one is loaded, otherwise add the text right away
                if (interstitialAd.isLoaded()) {
                    interstitialAd.show();
                } else {
                    editor.AddText(view);
                }
                // Each press installs a listener that calls AddText for this view when the next ad
                // closes. The constructor's reload-on-close listener is then gone, so loadAd is
                // called directly afterwards.
                interstitialAd.setAdListener(new AdListener() {
                    @Override
                    public void onAdClosed() {
                        editor.AddText(view);
                    }
                });
                loadAd();
                break;

            case R.id.girly_btn_save_iv:
                editor.requestSaveImage();
                break;

            case R.id.girly_btn_sh_iv:
                Bitmap bitmap;
                FrameLayout layout;
                try {
                    // The frame is captured by enabling its drawing cache, copying the cache
                    // bitmap, and then turning the cache off. The copy is what keeps the pixels
                    // usable after the cache is released.
                    layout = rootView.findViewById(R.id.framely);
                    layout.setDrawingCacheEnabled(true);
                    bitmap = Bitmap.createBitmap(layout.getDrawingCache());
                    layout.setDrawingCacheEnabled(false);

                    // The capture is inserted into the MediaStore, and the returned Uri is shared
                    // through a chooser as image/jpeg. A NullPointerException anywhere in capture
                    // or insert ends in the no-menu toast.
                    Uri image = Uri.parse(MediaStore.Images.Media.insertImage(editor.getContentResolver(), bitmap, "MyImage", null));
                    Intent i = new Intent(Intent.ACTION_SEND);
                    i.setType("image/jpeg");
                    i.putExtra(Intent.EXTRA_STREAM, image);
                    editor.startActivity(Intent.createChooser(i, "Share image using"));
                } catch (NullPointerException e) {
                    Toast.makeText(editor, editor.getResources().getString(R.string.girly_eds_no_menu), Toast.LENGTH_LONG).show();
                }
                break;

            case R.id.girly_btn_add_stickers:
                // Hides the smiley list before the sticker menu opens, so both are not on screen
                // at once.
                smileyRecycler.setVisibility(View.GONE);
                new StickerMenu(view).showMenu();
                break;

            case R.id.girly_btn_txt_color:
                new ColorStyleMenu(view).showMenu();
                break;

            case R.id.girly_btn_ch_bg_inapp:

                // A press first closes whichever list is open, checking the background list before
                // the smiley list. The in-app background menu opens only when neither list is
                // visible.
                if (backgroundRecycler.getVisibility() == View.VISIBLE) {
                    backgroundRecycler.setVisibility(View.GONE);
                } else if (smileyRecycler.getVisibility() == View.VISIBLE) {
                    smileyRecycler.setVisibility(View.GONE);
                } else
                    new InAppBackgroundMenu(view).showMenu();
                break;

            case R.id.girly_btn_ch_bg:
                // When the background list is open, a press only hides it. Otherwise the
                // background menu opens and a fresh ad is requested.
                if (backgroundRecycler.getVisibility() == View.VISIBLE) {
                    backgroundRecycler.setVisibility(View.GONE);
                } else {
                    new BackgroundMenu(view,editor,editor).showMenu();
                    loadAd();
                }
                break;

            case R.id.girly_btn_set_wall:
                try {
                    // Captures and saves the frame the same way as the share case. The capture
                    // then becomes the crop input instead of a share attachment.
                    layout = rootView.findViewById(R.id.framely);
                    layout.setDrawingCacheEnabled(true);
                    bitmap = Bitmap.createBitmap(layout.getDrawingCache());
                    layout.setDrawingCacheEnabled(false);

                    Uri image = Uri.parse(MediaStore.Images.Media.insertImage(editor.getContentResolver(), bitmap, "MyImage", null));
                    // The flag is set on the editor before the crop activity starts. The crop runs
                    // over the saved image's Uri with guidelines shown.
                    editor.wallpaperPending=true;
                    CropImage.activity(image).setGuidelines(CropImageView.Guidelines.ON).start(editor);
                }catch (NullPointerException e){
                    Toast.makeText(editor, editor.getResources().getString(R.string.girly_eds_no_menu), Toast.LENGTH_LONG).show();
                }
        }
    }

    /**
     * Each call sends a new AdRequest. It is called at startup, after an ad closes, after the
     * add-text button and after the background menu opens.
     */
    public void loadAd() {
        interstitialAd.loadAd(new AdRequest());
    }

    /**
     * The dialog opens at textColor. OK stores the chosen colour in the editor's textStyle and
     * refreshes the text sticker; cancel changes nothing.
     */
    public void showColorPicker() {
        colorPicker = new AmbilWarnaDialog(editor, textColor, new AmbilWarnaDialog.OnAmbilWarnaListener() {
            @Override
            public void onOk(AmbilWarnaDialog dialog, int color) {
                // While lastSelectedIndex is -1 the chosen colour is dropped and textStyle stays
                // as it was.
                if (EditorState.lastSelectedIndex == -1) {
                    return;
                }
                editor.textStyle.textColor = color;
                // The colour is already stored in textStyle here. With no preview view yet, the
                // preview dialog opens instead of re-adding a sticker.
                if (editor.previewText == null) {
                    editor.showTextPreviewDialog();
                    Log.d("*****", "tv class is calledd");
                } else {
                    editor.previewText.setTextColor(editor.textStyle.textColor);
                    // Re-renders the recoloured preview and passes it to addSticker as type 3,
                    // with the pending text, layerIndex and the updated style.
                    editor.addSticker(editor.renderTextView(editor.previewText), 3, EditorState.pendingText, GirlyActivityEditor.layerIndex, editor.textStyle);
                }
            }

            @Override
            public void onCancel(AmbilWarnaDialog dialog) {

            }
        });
        colorPicker.show();
    }

    /**
     * Opens a style dialog where three bars set the shadow radius and x/y offsets, and a colour
     * bar sets the shadow colour. A sample TextView previews each change at once.
     */
    public void showTextStyleDialog() {
        View v = LayoutInflater.from(editor).inflate(R.layout.dialog_layout_girly_textstyle, null);
        AlertDialog.Builder tvDialog = new AlertDialog.Builder(editor, R.style.newTheme);
        tvDialog.setTitle(editor.getResources().getString(R.string.app_name_title));
        tvDialog.setIcon(R.drawable.ic_launcher);
        tvDialog.setView(v);

        final ColorSeekBar colorSeekBar = v.findViewById(R.id.gilry_txtstyle_colorseekbar);
        colorSeekBar.setShowAlphaBar(true);
        colorSeekBar.setAlphaBarPosition(10);
        colorSeekBar.setBarMargin(10);
        colorSeekBar.setBarHeight(5);
        colorSeekBar.setColor(16777215);
        colorSeekBar.setColorBarPosition(10);
        colorSeekBar.setThumbHeight(30);
        final TextView sampleText = v.findViewById(R.id.girly_tvstyle_sampletv);
        final StartPointSeekBar widthBar = v.findViewById(R.id.girly_seekbar_tvstyle_widht);
        // Both offset bars start at 0, while shadowDx and shadowDy keep their current values until
        // a bar is moved.
        widthBar.setProgress(0);
        final StartPointSeekBar heightBar = v.findViewById(R.id.girly_seekbar_tvstyle_height);
        heightBar.setProgress(0);

        //set up the seekbar for the radius
        SeekBar radiusSeekbar = v.findViewById(R.id.girly_tvstyle_transparancy);
        // Progress becomes the blur radius directly. For example, progress 8 redraws the sample
        // with setShadowLayer(8, shadowDx, shadowDy, bar colour).
        radiusSeekbar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                shadowRadius = progress;
                sampleText.setShadowLayer(shadowRadius, shadowDx, shadowDy, colorSeekBar.getColor());
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }
        });

        // The bar's double value is cast to float and used as the horizontal shadow offset, for
        // example 4.0 gives shadowDx 4.
        widthBar.setOnSeekBarChangeListener(new StartPointSeekBar.OnSeekBarChangeListener() {
            @Override
            public void onOnSeekBarValueChange(StartPointSeekBar startPointSeekBar, double v) {
                shadowDx = (float) v;
                sampleText.setShadowLayer(shadowRadius, shadowDx, shadowDy, colorSeekBar.getColor());
            }
        });

        // Same as the width bar, but for the vertical offset shadowDy.
        heightBar.setOnSeekBarChangeListener(new StartPointSeekBar.OnSeekBarChangeListener() {
            @Override
            public void onOnSeekBarValueChange(StartPointSeekBar startPointSeekBar, double v) {
                shadowDy = (float) v;
                sampleText.setShadowLayer(shadowRadius, shadowDx, shadowDy, colorSeekBar.getColor());
            }
        });
        // On a colour change, the sample text takes the stored textStyle.shadowColor, and its
        // shadow takes the bar's current colour.
        colorSeekBar.setOnColorChangeListener(new ColorSeekBar.OnColorChangeListener() {
            @Override
            public void onColorChangeListener(int i, int i1, int i2) {
                sampleText.setTextColor(editor.textStyle.shadowColor);
                sampleText.setShadowLayer(shadowRadius, shadowDx, shadowDy, colorSeekBar.getColor());
            }
        });
        // The dialog cannot be cancelled, and the text style is applied only from the done
        // button.
        tvDialog.setCancelable(false)
                .setPositiveButton(editor.getResources().getString(R.string.girly_eds_user_input_dialog_done), new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        // The same -1 guard as the colour picker. When it returns, the bar's
                        // colour is not saved and the shadow fields are not reset.
                        if (EditorState.lastSelectedIndex == -1) {
                            return;
                        }
                        editor.textStyle.shadowColor = colorSeekBar.getColor();
                        if (editor.previewText == null) {
                            editor.showTextPreviewDialog();
                        } else {
                            // Applies the dialog's radius, offsets and saved shadow colour to the
                            // real preview, then re-adds it as a type 3 sticker.
                            editor.previewText.setShadowLayer(shadowRadius, shadowDx, shadowDy, editor.textStyle.shadowColor);
                            editor.addSticker(editor.renderTextView(editor.previewText), 3, EditorState.pendingText, GirlyActivityEditor.layerIndex, editor.textStyle);
                            // Reset to 1 only in this branch, so when previewText is null the
                            // chosen values carry into the next dialog.
                            shadowDx=1;
                            shadowDy=1;
                            shadowRadius=1;
                        }
                    }
                }).setNegativeButton(editor.getResources().getString(R.string.girly_eds_user_input_dialog_cancel),
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Cancel resets the shadow fields to 1 and closes the dialog, leaving
                        // textStyle untouched.
                        shadowDx=1;
                        shadowDy=1;
                        shadowRadius=1;
                        dialog.cancel();
                    }
                });

        // The builder makes a new dialog on each call, so the listeners above are bound to this
        // dialog's views only.
        AlertDialog alertDialog = tvDialog.create();
        alertDialog.show();
    }
}
