/*
 * Shows a popup menu at a given anchor view that opens either a text colour picker or a text style
 * dialog through the editor singleton's views object. An IllegalStateException from either one
 * becomes a long error toast.
 */
package com.garveria.gilrsdpstatus.picturesquotes.menus;

import android.support.v7.view.menu.MenuBuilder;
import android.view.MenuItem;
import android.view.View;
import android.widget.Toast;

import com.garveria.gilrsdpstatus.picturesquotes.GirlyClassesActivities.GirlyActivityEditor;
import com.garveria.gilrsdpstatus.picturesquotes.R;

public class ColorStyleMenu {

    /**
     * Anchor view the popup is attached to; it is set once in the constructor.
     */
    View anchor;

    public ColorStyleMenu(View anchor) {
        this.anchor = anchor;
    }

    public void showMenu() {
        GirlyActivityEditor.getInstance().showPopupMenu(R.menu.color_styles, anchor, new MenuBuilder.Callback() {
            @Override
            public boolean onMenuItemSelected(MenuBuilder menu, MenuItem item) {
                switch (item.getItemId()) {

                    // showColorPicker can throw IllegalStateException; it is caught so that a failed
                    // pick shows a long toast instead of crashing.
                    case R.id.girly_menu_tvcolor:
                        try
                        {
                            GirlyActivityEditor.getInstance().views.showColorPicker();
                        }catch(IllegalStateException ex)
                        {
                            // The toast uses views.editor as its context and reads its message
                            // from the editor's resources.
                            Toast.makeText(GirlyActivityEditor.getInstance().views.editor, GirlyActivityEditor.getInstance().getResources().getString(R.string.girly_error_text_color), Toast.LENGTH_LONG).show();
                        }
                        break;
                    // Same pattern as the colour case, but with its own error string, so the user
                    // can tell which action failed.
                    case R.id.girly_menu_tvshades:
                        try
                        {
                            GirlyActivityEditor.getInstance().views.showTextStyleDialog();
                        }catch(IllegalStateException ex)
                        {
                            Toast.makeText(GirlyActivityEditor.getInstance().views.editor, GirlyActivityEditor.getInstance().getResources().getString(R.string.girly_error_text_shade), Toast.LENGTH_LONG).show();
                        }
                        break;
                }
                // Returning true reports every click as handled, even for ids outside both cases.
                return true;
            }

            @Override
            public void onMenuModeChange(MenuBuilder menu) {

            }
        });
    }
}
