/*
 * Shows a popup menu at a given anchor view that offers two background sources. One is a camera
 * capture, handed to the editor singleton. The other is an image chosen from the gallery through a
 * pick intent started on the stored activity.
 */
package com.garveria.gilrsdpstatus.picturesquotes.menus;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.support.v7.view.menu.MenuBuilder;
import android.view.MenuItem;
import android.view.View;

import com.garveria.gilrsdpstatus.picturesquotes.GirlyClassesActivities.GirlyActivityEditor;
import com.garveria.gilrsdpstatus.picturesquotes.R;

public class BackgroundMenu {
    View anchor;
    Activity activity;

    public BackgroundMenu(View anchor, Context context,Activity activity) {
        this.anchor = anchor;
        this.activity=activity;
    }

    public void showMenu() {

        GirlyActivityEditor.getInstance().showPopupMenu(R.menu.background_menu_custom, anchor, new MenuBuilder.Callback() {
            @Override
            public boolean onMenuItemSelected(MenuBuilder menu, MenuItem item) {
                switch (item.getItemId()) {

                    case R.id.camera_menu:

                        GirlyActivityEditor.getInstance().requestCameraCapture();
                        break;
                    case R.id.gallery_menu:
                        Intent photoPickerIntent = new Intent(Intent.ACTION_PICK);
                        photoPickerIntent.setType("image/*");

                        // request code 1: gallery pick result
                        activity.startActivityForResult(photoPickerIntent, 1);
                        break;
                }
                // Returning true reports every click as handled, including ids that the switch
                // does not match.
                return true;
            }

            @Override
            public void onMenuModeChange(MenuBuilder menu) {

            }
        });
    }
}
