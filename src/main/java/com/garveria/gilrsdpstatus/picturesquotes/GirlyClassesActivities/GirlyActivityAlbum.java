/*
 * Shows the media items that MediaLoader finds in a two-column grid once write-storage permission
 * is granted, and hosts fragments over that grid. onCreate opens a progress dialog before asking
 * for permission, and each of the three permission outcomes dismisses it. Only the granted path
 * creates the albums list and adapter, so removeAlbumAt must not run before it. Fragments added
 * through showFragment go on the activity's back stack, and onBackPressed pops them before it lets
 * the activity close. A successful crop result makes the cropped picture the system wallpaper.
 */
package com.garveria.gilrsdpstatus.picturesquotes.GirlyClassesActivities;

import android.Manifest;
import android.app.Fragment;
import android.app.FragmentManager;
import android.app.FragmentTransaction;
import android.app.ProgressDialog;
import android.app.WallpaperManager;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.garveria.gilrsdpstatus.picturesquotes.R;
import com.garveria.gilrsdpstatus.picturesquotes.album.AlbumAdapter;
import com.garveria.gilrsdpstatus.picturesquotes.album.MediaItem;
import com.garveria.gilrsdpstatus.picturesquotes.album.MediaLoader;
import com.theartofdev.edmodo.cropper.CropImage;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import permissions.helper.core.listener.PermissionCallback;

public class GirlyActivityAlbum extends GirlyBaseActivity {

    /**
     * Stays null until permission is granted. removeAlbumAt edits this list and then notifies the
     * adapter that was built from it.
     */
    private List<MediaItem> albums;
    private AlbumAdapter adapter;
    private MediaLoader loader;
    RecyclerView recyclerView;
    TextView emptyView;
    public ProgressDialog progressDialog;
/**
 * Number of grid columns given to the GridLayoutManager.
 */
int spanCount=2;
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.acitvity_girly_album);

      recyclerView = findViewById(R.id.album_gilry_list);
        emptyView = findViewById(R.id.girly_directory_guide);


        // The dialog is shown before the request so that it covers the load; each callback below
        // hides it again.
        showProgressDialog();
        requestPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE, new PermissionCallback() {
            @Override
            public void permissionGranted() {
                albums = new ArrayList<>();
                loader=new MediaLoader(GirlyActivityAlbum.this);
                albums = loader.loadMediaItems();
                Log.d("VideoList", "Count:" + albums.size());

                // The grid's size does not follow its contents, so the list changes made through
                // removeAlbumAt do not force a new layout of the RecyclerView itself.
                recyclerView.setHasFixedSize(true);
                recyclerView.setLayoutManager(new GridLayoutManager(recyclerView.getContext(), spanCount, GridLayoutManager.VERTICAL, false));
                adapter = new AlbumAdapter(albums, GirlyActivityAlbum.this, true,false);
                recyclerView.setAdapter(adapter);



                // With no items the guide text replaces the grid; otherwise both views keep the
                // visibility set by the layout.
                if (albums.size() == 0) {
                    emptyView.setVisibility(View.VISIBLE);
                    recyclerView.setVisibility(View.GONE);


                }
                hideProgressDialog();

            }

            @Override
            public void permissionDenied() {
                hideProgressDialog();

                Log.d("perm denied", "permissionDenied");
            }


            @Override
            public void permissionForeverDenied() {
                hideProgressDialog();

                Log.d("for ever denied", "permissionForeverDenied");
                // Only a permanent denial offers the way to the app settings; a plain denial just
                // logs.
                showPermissionDialog();

            }
        });

    }
    @Override
    public void onBackPressed() {

        FragmentManager manager= getFragmentManager();
        int count = manager.getBackStackEntryCount();

        // When the stack has entries but popFragment returns false, the back press is used up and
        // the activity stays open.
        if(count > 0){
            if(popFragment( manager ) ){
                return;
            }
        } else {
            super.onBackPressed();
        }
    }


    /**
     * Returns true once it has popped an entry, either from this manager or from the child manager
     * of a visible fragment, searched depth-first in list order.
     */
    private boolean popFragment(FragmentManager manager) {
        if( manager !=  null ){
            if( manager.getBackStackEntryCount() > 0 ){
                manager.popBackStack();

                // The index is taken from the activity's manager stack count after the pop, not
                // from manager's. With manager's list it picks the fragment left on top.
                Fragment fragment = manager.getFragments().get( getFragmentManager().getBackStackEntryCount()-1 );

              // onResume is called directly on the fragment picked above.
              fragment.onResume();

                return true;
            }  else {
                // recursively pop grand child fragments
                List<Fragment> fragments = manager.getFragments();
                if( fragments != null && fragments.size() > 0 ){
                    for( Fragment fragment : fragments ){
                        if( fragment != null && fragment.isVisible() ){
                            if( popFragment( fragment.getChildFragmentManager() ) ){
                                return true;
                            }
                        }
                    }
                }
            }
        }
        return false;
    }
    public void showFragment(Fragment fragment){
        Log.i("Fragment","fragments");
        FragmentTransaction trans=getFragmentManager().beginTransaction();
        // The fragment is added on top of whatever R.id.frame already holds, and its back-stack
        // entry lets a back press remove it.
        trans.add(R.id.frame,fragment,"fragment_screen").addToBackStack(null).commit();
    }

    /**
     * Takes a View so it can serve as a click handler; it follows the same path as the system back
     * key.
     */
    public void backPress(View view){
        onBackPressed();
    }

    /**
     * The index must lie inside the list; an out-of-range index throws before the adapter is
     * notified.
     */
    public void removeAlbumAt(int index) {
        albums.remove(index);
        adapter.notifyDataSetChanged();
    }

    private void showPermissionDialog() {

        // The positive button opens the app settings; the negative one only closes the dialog.
        AlertDialog.Builder builder = new AlertDialog.Builder(GirlyActivityAlbum.this, R.style.AppCompatAlertDialogStyle);
        builder.setTitle(R.string.attention);
        builder.setMessage(R.string.message_permissions);

        builder.setPositiveButton(R.string.ok, new DialogInterface.OnClickListener() {

            @Override
            public void onClick(DialogInterface dialog, int which) {
                openAppSettings(GirlyActivityAlbum.this);
            }
        });

      builder.setNegativeButton(R.string.cancel,null);
        builder.show();

    }


    public void showProgressDialog() {
        // Each call makes a new dialog and replaces the field, so hideProgressDialog dismisses
        // only the latest one.
        progressDialog = new ProgressDialog(this);
        progressDialog.setTitle("");
        progressDialog.setMessage(getResources().getString(R.string.progress_wait));
        progressDialog.show();
        // A back press can cancel the dialog, but a touch outside it cannot.
        progressDialog.setCanceledOnTouchOutside(false);
        progressDialog.setCancelable(true);

    }

    public void hideProgressDialog() {
        progressDialog.dismiss();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // The cropper reports its error as a result code of its own, under its request code.
        if (resultCode != RESULT_OK && resultCode != CropImage.CROP_IMAGE_ACTIVITY_RESULT_ERROR_CODE) return;

        // An OK result under any request code other than the cropper's matches no case and only
        // reaches the super call.
        switch (resultCode == CropImage.CROP_IMAGE_ACTIVITY_RESULT_ERROR_CODE ? resultCode : requestCode) {
            // Crop result: the cropped picture becomes the wallpaper. Any failure, including a null
            // result, shows the load-again message.
            case CropImage.CROP_IMAGE_ACTIVITY_REQUEST_CODE:
                try {
                    Uri resultUri = CropImage.getActivityResult(data).getUri();

                    // The cropper's result URI is a file URI here, so its path is read as a file
                    // on disk.
                    File f = new File(resultUri.getPath());
                    Bitmap bitmap = BitmapFactory.decodeFile(f.getPath());
                    WallpaperManager myWallpaperManager = WallpaperManager.getInstance(this);
                    myWallpaperManager.setBitmap(bitmap);
                } catch (Exception e) {
                    Toast.makeText(this, getResources().getString(R.string.girly_error_load_again), Toast.LENGTH_LONG).show();
                }
                break;

            case CropImage.CROP_IMAGE_ACTIVITY_RESULT_ERROR_CODE:
                Toast.makeText(this, getResources().getString(R.string.girly_error_load_again), Toast.LENGTH_LONG).show();
                break;
        }
        // Reached for every OK or error result, but not for canceled ones, which return early above.
        super.onActivityResult(requestCode, resultCode, data);
    }

}
