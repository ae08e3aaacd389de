/*
 * Edits a picture made of a background image and text stickers drawn on a GirlyStickerView, then
 * saves it as a PNG or crops an image into the wallpaper. onCreate must run first: it builds the
 * EditorToolsController, stores the static instance that callbacks and setTextSafely reach through
 * getInstance, sets the background, and through initEditor turns EditorState.pendingText into the
 * first text sticker. New backgrounds come from the gallery under request 1 or the camera under
 * request 2, and both pass through the cropper, whose result replaces the background unless
 * wallpaperPending asks for the wallpaper instead. Saving asks for storage permission, may show an
 * interstitial first, and then snapshots the framely layout into the gallery folder. Sticker taps
 * arrive in onShow, which offers delete and bring-to-front.
 */
package com.garveria.gilrsdpstatus.picturesquotes.GirlyClassesActivities;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Dialog;
import android.app.FragmentTransaction;
import android.app.WallpaperManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.Typeface;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.v7.app.AlertDialog;
import android.support.v7.view.menu.MenuBuilder;
import android.support.v7.view.menu.MenuPopupHelper;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Gravity;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.facebook.ads.InterstitialAd;
import com.garveria.gilrsdpstatus.picturesquotes.GirlyClassStickersView.GirlyStickerView;
import com.garveria.gilrsdpstatus.picturesquotes.GirlyClassesAppUtills.EditorState;
import com.garveria.gilrsdpstatus.picturesquotes.GirlyClassesAppUtills.GirlyFonts;
import com.garveria.gilrsdpstatus.picturesquotes.R;
import com.garveria.gilrsdpstatus.picturesquotes.fragments.AddTextFragment;
import com.garveria.gilrsdpstatus.picturesquotes.callbacks.IndexCallback;
import com.garveria.gilrsdpstatus.picturesquotes.style.EditorItem;
import com.google.android.gms.ads.AdListener;
import com.theartofdev.edmodo.cropper.CropImageView;
import com.theartofdev.edmodo.cropper.CropImage;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Calendar;

import javax.microedition.khronos.egl.EGL10;
import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.egl.EGLContext;
import javax.microedition.khronos.egl.EGLDisplay;

import permissions.helper.core.listener.PermissionCallback;

public class GirlyActivityEditor extends GirlyBaseActivity implements GirlyStickerView.OnShowDialogListener, IndexCallback {

    /**
     * Set in onCreate, so it holds the most recently created editor and is null before the first
     * one.
     */
    static GirlyActivityEditor instance;
    public EditorToolsController views;
    /**
     * Reset to zero by initEditor and passed to the sticker view as the layer of each new sticker.
     */
    public static int layerIndex;
    public GirlyStickerView stickerView;
    public GirlyStickerView.StickerItem selectedSticker;
    /**
     * Written by createTempImageUri before a camera capture and read back when the capture result
     * arrives under request code 2.
     */
    public Uri tempImageUri;
    /**
     * Shown on back press; the save flow uses views.interstitialAd instead.
     */
    public InterstitialAd interstitialAd;
    /**
     * Style that renderTextView applies. Bringing a text sticker to the front replaces it with
     * that sticker's stored metadata.
     */
    public EditorItem textStyle;
    public TextView previewText;
    /**
     * When true, the next crop result becomes the wallpaper instead of the background; it is
     * cleared after use and after any crop that does not return OK.
     */
    public Boolean wallpaperPending=false;


    public static GirlyActivityEditor getInstance() {
        return instance;
    }


        /**
         * Asks every EGL config of the default display for its largest pbuffer width, keeps the
         * biggest, and never returns less than 2048. Example: a largest width of 4096 gives 4096,
         * while 1024 or no configs at all give 2048.
         */
        private static int getMaxTextureSize ()
        {
            EGL10 egl = (EGL10) EGLContext.getEGL();
            EGLDisplay display = egl.eglGetDisplay(EGL10.EGL_DEFAULT_DISPLAY);

            int[] version = new int[2];
            egl.eglInitialize(display, version);

            int[] numConfigs = new int[1];
            // The first call passes no array and only counts the configs; the second fills an
            // array of exactly that size.
            egl.eglGetConfigs(display, null, 0, numConfigs);

            EGLConfig[] configs2 = new EGLConfig[numConfigs[0]];
            egl.eglGetConfigs(display, configs2, numConfigs[0], numConfigs);
            int[] value = new int[1];
            int maxSize = 0;

            for (int i=0; i < numConfigs[0]; i++) {
                egl.eglGetConfigAttrib(display, configs2[i], EGL10.EGL_MAX_PBUFFER_WIDTH, value);
                if (maxSize < value[0]) {
                    maxSize = value[0];
                }
            }

            // Releases the display connection opened by eglInitialize above.
            egl.eglTerminate(display);

            return Math.max(maxSize, 2048);
        }




    /**
     * Text is always bottom-aligned. On OutOfMemoryError the toast goes through the static
     * instance, so an editor must already exist, and the view gets a fixed error text instead.
     */
    public static void setTextSafely(TextView textView,Context context, String text){
        try{
            textView.setGravity(Gravity.BOTTOM);
            textView.setText(text);

        }catch (OutOfMemoryError e){

            Toast.makeText(GirlyActivityEditor.getInstance(), GirlyActivityEditor.getInstance().getResources().getString(R.string.girly_error_large_text), Toast.LENGTH_LONG).show();
            textView.setGravity(Gravity.BOTTOM);
            textView.setText("Error: Large text entered");
        }
    }




    /**
     * Decodes the drawable id at imageResource[index] and scales it against the screen. Example on
     * a 1080x1920 screen: 600x400 is halved to 300x200 because 1080 < 1200, while 200x300 passes
     * that test and is tripled to 600x900 because 1080/4 = 270 > 200.
     */
    public Bitmap loadScaledBitmap(int index, int[] imageResource){

        Bitmap original=BitmapFactory.decodeResource(this.getResources(),imageResource[index]);
        int oTempWidth=original.getWidth();
        int oTempHeight=original.getHeight();

        DisplayMetrics metrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(metrics);

        int deviceHeight=metrics.heightPixels;
        int deviceWidth=metrics.widthPixels;

        if( (deviceWidth < (oTempWidth*2) ) || ( deviceHeight < (oTempHeight*2)  ) ){
            oTempHeight=oTempHeight/2;
            oTempWidth=oTempWidth/2;
        }else if(  ((deviceWidth/4) > oTempWidth) || ((deviceHeight/4) > oTempHeight )  ){
            oTempHeight=oTempHeight*3;
            oTempWidth=oTempWidth*3;
        }

        return  Bitmap.createScaledBitmap(original, oTempWidth, oTempHeight, true);

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        views = new EditorToolsController(this);

        setContentView(views.rootView);
        instance=this;

        // The static bitmap is a one-time handoff; clearing it makes later editors fall back to
        // the intent extra.
        if(GirlyFonts.currentBitmap!=null){

            views.backgroundView.setImageBitmap(GirlyFonts.currentBitmap);
            GirlyFonts.currentBitmap=null;
        }else {

            // The extra goes straight to decodeResource, so it must hold a drawable resource id.
            int pos = getIntent().getIntExtra("background_position", 0);
            Bitmap bitmap= BitmapFactory.decodeResource(this.getResources(),pos);

            views.backgroundView.setImageBitmap(bitmap);
        }

        initAds();
        initEditor();


    }

    /**
     * Copies the drawing cache before disabling it, because disabling the cache discards the
     * bitmap it holds. Nothing is saved or shown when external storage is not mounted.
     */
    public void saveToGallery(Context context) {

        Bitmap bitmap;


        FrameLayout fileview = findViewById(R.id.framely);
        fileview.setDrawingCacheEnabled(true);
        bitmap = Bitmap.createBitmap(fileview.getDrawingCache());
        fileview.setDrawingCacheEnabled(false);

        if(Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())){

            try{

                // The Uri itself is not kept.
                Uri.fromFile( saveBitmapToFile(bitmap));

                Toast.makeText(getApplicationContext(),getResources().getString(R.string.girly_eds_image_save) + GirlyFonts.galleryFolderName +getResources().getString(R.string.girly_eds_save_folder) , Toast.LENGTH_SHORT).show();
            }catch (OutOfMemoryError e){
                Toast.makeText(getApplicationContext(), getResources().getString(R.string.girly_error_overloaded_image), Toast.LENGTH_LONG).show();
            }catch (NullPointerException e){
                // saveBitmapToFile returns null when the file could not be opened.
                Toast.makeText(getApplicationContext(), getResources().getString(R.string.girly_error_unknown), Toast.LENGTH_LONG).show();
            }

        }
    }

    public File saveBitmapToFile(Bitmap finalBitmap){
        Calendar c = Calendar.getInstance();
        // The whole time in milliseconds goes into the name, so each save gets a file of its own.
        long millis = c.getTimeInMillis();


        File myDir = new File(Environment.getExternalStorageDirectory(), GirlyFonts.galleryFolderName);
        if (!myDir.exists()) {
            myDir.mkdirs();
        }
        // The file sits in the gallery folder and repeats the folder name before the time: for a
        // folder name F and millis 123 it is F/F123.png.
        File file = new File(myDir.getAbsolutePath() + File.separator + GirlyFonts.galleryFolderName + millis +".png");
        FileOutputStream fos = null;
        try {
            fos = new FileOutputStream(file);
            // PNG is lossless, so the quality value of 10 is ignored by the compressor.
            finalBitmap.compress(Bitmap.CompressFormat.PNG, 10, fos);
        } catch (FileNotFoundException e) {e.printStackTrace(); return null;}
        try {
            fos.flush();
            fos.close();

            // Scanning lets the media store and gallery apps see the new file; the callback only
            // logs.
            MediaScannerConnection.scanFile(this, new String[] { file.toString() }, null,
                    new MediaScannerConnection.OnScanCompletedListener() {
                        public void onScanCompleted(String path, Uri uri) {
                            Log.i("ExternalStorage", "Scanned " + path + ":");
                            Log.i("ExternalStorage", "-> uri=" + uri);
                        }
                    });
        } catch (IOException e) {e.printStackTrace();}

        return  file;

    }

    /**
     * Adds the text fragment on top of fragment_place, with a back-stack entry named after its
     * class so a back press removes it.
     */
    public void AddText(View v){
        AddTextFragment f=new AddTextFragment();
        String back =f.getClass().getName();
        FragmentTransaction trans=getFragmentManager().beginTransaction();
        trans.add(R.id.fragment_place,f);
        trans.addToBackStack(back);
        trans.commit();

    }


  /**
   * Builds a new Typeface from the asset on each call.
   */
  public  Typeface getTypeface(){

         return Typeface.createFromAsset(getAssets(),"abeezreg.otf");
  }


    /**
     * Does nothing until initEditor has set stickerView. A side at or above the texture limit is
     * scaled so the longer side equals the limit: 5000x3000 with a limit of 4096 becomes
     * 4096x2457. If scaling runs out of memory, a cancel icon is added in its place.
     */
    public void addSticker(Bitmap bitmap,int type,String message,int layerIndex,EditorItem textStyle){
        if(stickerView==null) return;
        Bitmap bitmap1=bitmap;

        if(bitmap.getWidth() >= getMaxTextureSize() || bitmap.getHeight() >= getMaxTextureSize() ){

            try {
                bitmap1=scaleBitmap(bitmap,getMaxTextureSize() );
            }catch (OutOfMemoryError e){
                Toast.makeText(this, getResources().getString(R.string.girly_error_overloaded_image), Toast.LENGTH_LONG).show();

                bitmap1=BitmapFactory.decodeResource(getResources(),R.drawable.ic_cancel_white_24dp);
            }


        }
        stickerView.addSticker(this,bitmap1,type,message, layerIndex,textStyle);



    }

    /**
     * Renders the given TextView, which must be a TextView, into an ARGB bitmap at its measured
     * size with textStyle applied, then hides the view. The result is the bitmap for a text
     * sticker.
     */
    @SuppressLint("NewApi")
    public Bitmap renderTextView(View v){
        try {


            setTextSafely((TextView) v, this,textStyle.text);
        }catch (OutOfMemoryError e){
            Toast.makeText(this, getResources().getString(R.string.girly_error_large_text), Toast.LENGTH_LONG).show();


            setTextSafely((TextView) v, this,"Error: large text entered");
        }
        TextView textView = (TextView) v;
        textView.setMinLines(1);

        Log.w("text", textView.getText().toString());
        // Each flag is set or cleared explicitly, so a reused TextView does not keep a style from
        // an earlier render.
        if (textStyle.strikeThrough) {
            textView.setPaintFlags(textView.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
        } else {
            textView.setPaintFlags(textView.getPaintFlags() & ~Paint.STRIKE_THRU_TEXT_FLAG);
        }

        if (textStyle.underline) {
            textView.setPaintFlags(textView.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);
        } else {
            textView.setPaintFlags(textView.getPaintFlags() & ~Paint.UNDERLINE_TEXT_FLAG);
        }

        if (textStyle.bold) {
            textView.setPaintFlags(textView.getPaintFlags() | Paint.FAKE_BOLD_TEXT_FLAG);
        } else {
            textView.setPaintFlags(textView.getPaintFlags() & ~Paint.FAKE_BOLD_TEXT_FLAG);
        }

        textView.setGravity(textStyle.horizontalGravity | textStyle.verticalGravity);

        // Fallback size used when measuring fails or reports zero.
        int width = 100;
        int height = 70;


        try {
            // A measure spec of 0 is UNSPECIFIED, so the view takes the natural size of its text;
            // layout then gives it the bounds that draw needs.
            v.measure(0, 0);
            int measuredWidth = v.getMeasuredWidth();
            int measuredHeight = v.getMeasuredHeight();
            v.layout(0, 0, measuredWidth, measuredHeight);
            if (measuredWidth != 0) width = measuredWidth;
            if (measuredHeight != 0) height = measuredHeight;
        } catch (Exception e) {
        }


        Log.v("v size", "v sizes is : w = " + width + " H = " + height);
        Bitmap tempBitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas tempCanvas = new Canvas(tempBitmap);

        v.draw(tempCanvas);

        // Drawing this alpha with DST_OUT removes that share of the text's alpha; it is capped at
        // 255, which clears the text.
        int alpha = (255 - textStyle.opacity) * 2;
        // Example: opacity 200 gives (255 - 200) * 2 = 110, which removes about 43% of the alpha;
        // any opacity of 127 or lower reaches the cap.
        alpha = Math.min(alpha, 255);

        // Only the alpha byte is set; DST_OUT uses just the source alpha, so the RGB bits do not
        // matter.
        int color = (alpha << 24);

        tempCanvas.drawColor(color, PorterDuff.Mode.DST_OUT);
        tempCanvas.save();
        tempCanvas.rotate(90, 0, 0);


        // The view is hidden after it has been drawn, so the bitmap already holds the text.
        v.setVisibility(View.GONE);


        tempCanvas.restore();


        return tempBitmap;

    }


    /**
     * textStyle must exist before the preview dialog is built, and stickerView must be set before
     * that dialog's cancel listener calls addSticker, which returns early while it is null.
     */
    private void initEditor(){

        textStyle =new EditorItem();
        textStyle.text = EditorState.pendingText;

        // A new editor starts with no selected text sticker and at layer zero.
        EditorState.lastSelectedIndex=0;
        layerIndex=0;
        stickerView = findViewById(R.id.surface);
        stickerView.setonShowDialog(this);
        showTextPreviewDialog();
    }



    /**
     * Builds a TextView from textStyle and the pending text, places it in a full-screen dialog,
     * then shows and cancels that dialog at once. The cancel listener renders the view and adds
     * the result as a text sticker.
     */
    public void showTextPreviewDialog(){

        previewText = new TextView(getApplicationContext());
        previewText.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));

        previewText.setTextSize(textStyle.textSize);

        previewText.setTextColor(textStyle.textColor);
        previewText.setText(EditorState.pendingText);
        try {
            Typeface replace = textStyle.typeface;
            if (replace != null) {
                previewText.setTypeface(replace);
            }
        } catch (Exception e) {
            Log.v("createTextV Exception", e.getMessage());
            e.printStackTrace();
        }

        // A zero offset with radius 3 in the text colour draws a glow around the text rather than
        // a drop shadow.
        previewText.setShadowLayer(3.0f, 0.0f, 0.0f, textStyle.textColor);

        Dialog dialog = new Dialog(this);
        dialog.setContentView(previewText);

        WindowManager.LayoutParams layoutParams = dialog.getWindow().getAttributes();
        layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
        layoutParams.height = WindowManager.LayoutParams.MATCH_PARENT;
        dialog.getWindow().setAttributes(layoutParams);
        dialog.show();

        dialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialogInterface) {

                if(!previewText.getText().equals("")){

                // Type 3 marks text stickers; onShow checks it to restore their style.
                addSticker(renderTextView(previewText),3,"",layerIndex,textStyle);
                }
            }
        });

        dialog.cancel();

    }

        /**
         * Stores the tapped sticker for the menu callback, which runs later. A null item only
         * shows the no-object toast, and a NullPointerException while building the menu shows the
         * no-menu toast.
         */
        @Override
    public void onShow(final GirlyStickerView.StickerItem item) {

        try {
            this.selectedSticker = item;
            if (selectedSticker == null) {
                Log.i("Current image", "Not selected");
                Toast.makeText(this, getResources().getString(R.string.girly_eds_no_obj), Toast.LENGTH_LONG).show();
                return;
            }

            showPopupMenu(R.menu.girlm_deletefron_menu, stickerView, new MenuBuilder.Callback() {
                @Override
                public boolean onMenuItemSelected(MenuBuilder menuBuilder, MenuItem item) {
                    switch (item.getItemId()) {
                        case R.id.girl_m_delete:

                            GirlyActivityEditor.getInstance().stickerView.removeSticker(selectedSticker);
                            break;
                        case R.id.girl_m_tofront:
                            // text stickers also restore their style for editing
                            if (selectedSticker.getType()==3) {

                                // The sticker's id and metadata become the current selection and
                                // style, so later rendering uses the text style of that sticker.
                                EditorState.lastSelectedIndex = selectedSticker.stickerId;

                                textStyle = selectedSticker.metadata;
                                GirlyActivityEditor.getInstance().stickerView.bringToFront(selectedSticker);

                                return true;
                            }


                            GirlyActivityEditor.getInstance().stickerView.bringToFront(selectedSticker);
                            break;

                    }

                    return true;
                }

                @Override
                public void onMenuModeChange(MenuBuilder menu) {

                }

            });

        }catch (NullPointerException e){
            Toast.makeText(this, getResources().getString(R.string.girly_eds_no_menu), Toast.LENGTH_LONG).show();
        }

    }


     /**
      * Forwards a tool click to the controller; an IllegalStateException there becomes the
      * unknown-error toast.
      */
     public void finalclick(View v){
        try {
            views.onToolClicked(v);
        }catch (IllegalStateException e){
            Toast.makeText(this, getResources().getString(R.string.girly_error_unknown), Toast.LENGTH_LONG).show();
        }

     }


    /**
     * Scales so the longer side equals thumbSize and keeps the aspect ratio. For example, 4000x2000
     * with a size of 2048 gives 2048x1024. A square image follows the else branch.
     */
    public Bitmap scaleBitmap(Bitmap bm, int thumbSize) {

        int width = bm.getWidth();
        int height = bm.getHeight();

        int tempHeight;
        int tempWidth;

        // Float division keeps the fraction: 4000/3000 gives about 1.33 rather than 1.
        float ratio = ( (float) width )/height;

        if(ratio > 1){

            tempWidth=thumbSize;
            tempHeight= (int) ( (float)tempWidth/ratio );
        }else{

            tempHeight=thumbSize;
            tempWidth= (int) ( (float)tempHeight*ratio );
        }

        return Bitmap.createScaledBitmap(bm,tempWidth,tempHeight,true);




    }

    /**
     * Inflates menuRes into a MenuBuilder that uses the anchor's context, forces icons to show,
     * and anchors the popup to the view. Item selections go to the listener.
     */
    public void showPopupMenu(int menuRes, View anchor, MenuBuilder.Callback listener) {
        Context wrapper = anchor.getContext();
        MenuBuilder menu = new MenuBuilder(wrapper);
        menu.setCallback(listener);
        MenuInflater menuInflater = new MenuInflater(wrapper);
        menuInflater.inflate(menuRes, menu);
        MenuPopupHelper popup = new MenuPopupHelper(wrapper, menu, anchor);
        popup.setForceShowIcon(true);
        popup.show();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // A crop that did not finish leaves no wallpaper pending for the next crop.
        if (requestCode == CropImage.CROP_IMAGE_ACTIVITY_REQUEST_CODE && resultCode != RESULT_OK) wallpaperPending=false;
        // The cropper reports its error as a result code of its own, under its request code.
        if (resultCode != RESULT_OK && resultCode != CropImage.CROP_IMAGE_ACTIVITY_RESULT_ERROR_CODE) return;

        Bitmap bitmap;

        // Requests 1 (gallery) and 2 (camera) only forward the image to the cropper; its result
        // comes back through this method under the cropper's request code.
        switch (resultCode == CropImage.CROP_IMAGE_ACTIVITY_RESULT_ERROR_CODE ? resultCode : requestCode) {
            case 1:


                try {

                    // The picked image's content URI.
                    Uri chosenImageUri = data.getData();

                    // Picked images are sent on to the cropper. Its result arrives under the cropper's request code.
                    CropImage.activity(chosenImageUri)
                            .setGuidelines(CropImageView.Guidelines.ON)
                            .start(GirlyActivityEditor.this);

                } catch (Exception e) {
                    Log.e("Gallery Exception", "Error while creating temp file", e);
                }
                break;
            case 2:

                try {

                    // Reads the URI stored by createTempImageUri, which the camera intent was told
                    // to write to.
                    Uri imageUri = getTempImageUri();

                    if (imageUri == null)
                        Toast.makeText(this, getResources().getString(R.string.girly_error_load_again), Toast.LENGTH_LONG).show();

                    CropImage.activity(imageUri)
                            .setGuidelines(CropImageView.Guidelines.ON)
                            .start(GirlyActivityEditor.this);

                } catch (Exception e) {
                    Log.e("Getting File", "Error while creating temp file", e);
                }
                break;


            case CropImage.CROP_IMAGE_ACTIVITY_REQUEST_CODE:
                try {
                    Uri resultUri = CropImage.getActivityResult(data).getUri();

                    File f = new File(resultUri.getPath());
                    bitmap = BitmapFactory.decodeFile(f.getPath());

                    // Setting the wallpaper returns before the super call, so super sees only the
                    // other outcomes.
                    if(wallpaperPending){
                        WallpaperManager myWallpaperManager = WallpaperManager.getInstance(this);
                        myWallpaperManager.setBitmap(bitmap);
                        wallpaperPending=false;
                        return;
                    }

                    // Without a pending wallpaper, the cropped image replaces the editor
                    // background.
                    views.backgroundView.setImageBitmap(bitmap);

                } catch (Exception e) {
                    Toast.makeText(this, getResources().getString(R.string.girly_error_load_again), Toast.LENGTH_LONG).show();
                }
                break;

            case CropImage.CROP_IMAGE_ACTIVITY_RESULT_ERROR_CODE:
                Toast.makeText(this, getResources().getString(R.string.girly_error_load_again), Toast.LENGTH_LONG).show();
                break;
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    public Uri createTempImageUri() {

        // The file name is fixed, so each capture overwrites the one before.
        tempImageUri = Uri.fromFile( new File(Environment.getExternalStorageDirectory(),"temp_image.png" ) );
        return tempImageUri;
    }

    public Uri getTempImageUri() {
        return tempImageUri;
    }



    /**
     * The value is used as a drawable resource id. Choosing it hides the background picker and
     * shows the delete-and-front button.
     */
    @Override
    public void onIndexSelected(int index) {


        Bitmap bitmap=BitmapFactory.decodeResource(this.getResources(),index);
        views.backgroundView.setImageBitmap(bitmap);
        views.backgroundRecycler.setVisibility(View.GONE);
        views.deleteFrontButton.setVisibility(View.VISIBLE);

    }

    /**
     * Needs both camera and storage permission; once granted, the camera writes into the temp file
     * and reports under request code 2.
     */
    public  void requestCameraCapture(){

        String[] permissions = {
                Manifest.permission.CAMERA,
                Manifest.permission.WRITE_EXTERNAL_STORAGE};

        requestPermissions(permissions, new PermissionCallback() {
            @Override
            public void permissionGranted() {

                Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                intent.putExtra(MediaStore.EXTRA_OUTPUT, getInstance().createTempImageUri());
                startActivityForResult(intent, 2);

            }

            @Override
            public void permissionDenied() {
                Log.d("perm denied", "permissionDenied");
            }

            @Override
            public void permissionForeverDenied() {
                Log.d("for ever denied", "permissionForeverDenied");
                showPermissionDialog();
            }
        });


    }

    /**
     * With a loaded ad, the save waits until the ad closes; otherwise it runs at once. Either way
     * a new ad is then requested.
     */
    public void requestSaveImage(){

        requestPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE, new PermissionCallback() {
            @Override
            public void permissionGranted() {

                if(views.interstitialAd.isLoaded()){
                    views.interstitialAd.show();
                    views.interstitialAd.setAdListener(new AdListener() {
                        @Override
                        public void onAdClosed() {
                            super.onAdClosed();

                            saveToGallery(getInstance());
                        }
                    });

                } else {

                    saveToGallery(getInstance());
                }

                views.loadAd();

            }

            @Override
            public void permissionDenied() {
                Log.d("perm denied", "permissionDenied");
            }

            @Override
            public void permissionForeverDenied() {
                Log.d("for ever denied", "permissionForeverDenied");
                showPermissionDialog();
            }
        });


    }

    private void showPermissionDialog() {

        // Same choice as in the album screen: the positive button opens the app settings, the
        // negative one only closes.
        AlertDialog.Builder builder = new AlertDialog.Builder(GirlyActivityEditor.this, R.style.AppCompatAlertDialogStyle);
        builder.setTitle(R.string.attention);
        builder.setMessage(R.string.message_permissions);

        builder.setPositiveButton(R.string.ok, new DialogInterface.OnClickListener() {

            @Override
            public void onClick(DialogInterface dialog, int which) {
                openAppSettings(GirlyActivityEditor.this);
            }
        });

        builder.setNegativeButton(R.string.cancel,null);
        builder.show();

    }

    @Override
    public void onBackPressed() {
        // The activity's normal back handling runs first, and then the interstitial is shown if it
        // has loaded.
        super.onBackPressed();
        if(interstitialAd.isAdLoaded()){
            interstitialAd.show();
        }
    }

    /*
    Ads
     */

    public void initAds(){
        // Called from onCreate; onBackPressed relies on this ad already existing.
        interstitialAd=new InterstitialAd(this,"YOUR_PLACEMENT_ID");
        loadInterstitialAd();
    }
    public void loadInterstitialAd(){

        interstitialAd.loadAd();

    }






}
