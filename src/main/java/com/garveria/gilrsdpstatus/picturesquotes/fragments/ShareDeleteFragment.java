/*
 * Shows one saved image, found by the path and album position in the fragment arguments, and
 * offers delete, share, crop-for-wallpaper and back, all through the host GirlyActivityAlbum.
 * Share and wallpaper each first insert a new MediaStore copy of the image and work from the
 * returned URI. Delete removes the MediaStore entry, starts a media scan of the path, removes the
 * album entry at the stored position and then goes back.
 */
package com.garveria.gilrsdpstatus.picturesquotes.fragments;

import android.app.Fragment;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.Toast;

import com.garveria.gilrsdpstatus.picturesquotes.GirlyClassesActivities.GirlyActivityAlbum;
import com.garveria.gilrsdpstatus.picturesquotes.GirlyClassesAppUtills.GirlyFonts;
import com.garveria.gilrsdpstatus.picturesquotes.R;
import com.theartofdev.edmodo.cropper.CropImage;
import com.theartofdev.edmodo.cropper.CropImageView;

import java.io.File;

public class ShareDeleteFragment extends Fragment {
    String imagePath;
    ImageView imageView;
    Bitmap bitmap;
    /**
     * This is the index passed to removeAlbumAt on delete, so it must match the host's album list.
     */
    int imagePosition;
    Button backButton;
    Button shareButton;
    Button setWallpaperButton;
    Button deleteButton;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, final Bundle savedInstanceState) {
        // The fragment must be created with an arguments bundle; a null bundle fails on the next
        // line. Missing keys fall back to a placeholder path and position 0.
        Bundle albumFragmentBundle = this.getArguments();
        imagePath = albumFragmentBundle.getString(GirlyFonts.imagePathKey, "nothing/valuese/are/more");
        imagePosition = albumFragmentBundle.getInt(GirlyFonts.imagePositionKey,0);
        Log.i("image_info",imagePath+" "+imagePosition);
        View rootView = inflater.inflate(R.layout.framgent_girly_sharedelete, container,false);
        BitmapFactory.Options options = new BitmapFactory.Options();
        // Decodes at 1/3 of the width and height (about 1/9 of the pixels). Share uses this
        // reduced bitmap; the wallpaper is made from the full file.
        options.inSampleSize = 3;
        // decodeFile returns null if the file cannot be decoded; the bitmap is then only used in
        // the share handler.
        bitmap = BitmapFactory.decodeFile(imagePath, options);
        deleteButton = rootView.findViewById(R.id.delete_press);
        deleteButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The host must be a GirlyActivityAlbum or the casts below throw. The album entry
                // is removed before onBackPressed so the list no longer holds it when the user
                // returns.
                GirlyFonts.deleteImageFromMediaStore(getActivity(), new File(imagePath));
                // The scan runs asynchronously; its callback only logs the path and the resulting
                // URI.
                MediaScannerConnection.scanFile(getActivity(), new String[] {imagePath}, null,
                        new MediaScannerConnection.OnScanCompletedListener() {
                            public void onScanCompleted(String path, Uri uri) {
                                Log.i("ExternalStorage", "Scanned " + path + ":");
                                Log.i("ExternalStorage", "-> uri=" + uri);
                            }
                        });
                ((GirlyActivityAlbum)getActivity()).removeAlbumAt(imagePosition);
                ((GirlyActivityAlbum)getActivity()).onBackPressed();

            }
        });
        shareButton = rootView.findViewById(R.id.share_press);
        shareButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    // Each press inserts another MediaStore entry titled "MyImage". insertImage
                    // returns null on failure, and Uri.parse(null) then throws the
                    // NullPointerException caught below.
                    String path = MediaStore.Images.Media.insertImage(getActivity().getContentResolver(), bitmap, "MyImage", null);
                    Uri screenshotUri = Uri.parse(path);
                    Intent sharingIntent = new Intent(Intent.ACTION_SEND);
                    // insertImage stores the bitmap as JPEG, which matches the declared type.
                    sharingIntent.setType("image/jpeg");
                    sharingIntent.putExtra(Intent.EXTRA_STREAM, screenshotUri);
                    startActivity(Intent.createChooser(sharingIntent, "Share image using"));
                }
                catch (NullPointerException  e){
                    Toast.makeText(getActivity(), getActivity().getResources().getString(R.string.girly_error_load_again), Toast.LENGTH_LONG).show();
                }
            }
        });
        setWallpaperButton= rootView.findViewById(R.id.setwall_press);
        setWallpaperButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    // Crop is started on a MediaStore copy of the full-size file. Its result goes
                    // to the activity because start(getActivity()) is used.
                    String path = MediaStore.Images.Media.insertImage(getActivity().getContentResolver(), BitmapFactory.decodeFile(imagePath), "MyImage", null);
                    Uri screenshotUri = Uri.parse(path);
                    // The crop screen shows guideline grid lines over the image.
                    CropImage.activity(screenshotUri)
                            .setGuidelines(CropImageView.Guidelines.ON)
                            .start(getActivity());
                } catch (NullPointerException e) {
                    Toast.makeText(getActivity(), getActivity().getResources().getString(R.string.girly_error_load_again), Toast.LENGTH_LONG).show();
                }
            }
        });

        backButton = rootView.findViewById(R.id.back_press);
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ((GirlyActivityAlbum)getActivity()).onBackPressed();
            }
        });
        imageView = rootView.findViewById(R.id.image_events);
        // The path has no scheme, so ImageView loads it as a file path and decodes it at full
        // size, unlike the sampled bitmap used for sharing.
        imageView.setImageURI(Uri.parse(imagePath));
        return rootView;
    }

    /**
     * This and the next two lifecycle overrides only call super.
     */
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
    }
}
