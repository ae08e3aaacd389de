/*
 * Shows a popup menu of sticker categories and loads the chosen category's image id table into the
 * editor's smiley RecyclerView as a three-column grid. Each case sets a fresh GridLayoutManager,
 * makes the recycler visible, stores a new ImageListAdapter in views.smileyAdapter, attaches it
 * and invalidates. Unlike the background menu, it leaves deleteFrontButton alone. The adapter is
 * built from only the editor and the table.
 */
package com.garveria.gilrsdpstatus.picturesquotes.menus;

import android.support.v7.view.menu.MenuBuilder;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.view.MenuItem;
import android.view.View;

import com.garveria.gilrsdpstatus.picturesquotes.GirlyClassesActivities.GirlyActivityEditor;
import com.garveria.gilrsdpstatus.picturesquotes.R;
import com.garveria.gilrsdpstatus.picturesquotes.adapters.ImageListAdapter;

import static com.garveria.gilrsdpstatus.picturesquotes.GirlyClassesAppUtills.ResourceIdTables.eleventhSetIds;
import static com.garveria.gilrsdpstatus.picturesquotes.GirlyClassesAppUtills.ResourceIdTables.twelfthSetIds;
import static com.garveria.gilrsdpstatus.picturesquotes.GirlyClassesAppUtills.ResourceIdTables.thirteenthSetIds;
import static com.garveria.gilrsdpstatus.picturesquotes.GirlyClassesAppUtills.ResourceIdTables.fourteenthSetIds;
import static com.garveria.gilrsdpstatus.picturesquotes.GirlyClassesAppUtills.ResourceIdTables.fifteenthSetIds;
import static com.garveria.gilrsdpstatus.picturesquotes.GirlyClassesAppUtills.ResourceIdTables.sixteenthSetIds;

/**
 * Keeps only the anchor; the recycler and adapter field it changes belong to the editor
 * singleton's views object.
 */
public class StickerMenu {

    View anchor;

    public StickerMenu(View anchor) {
        this.anchor = anchor;
    }

    /**
     * Builds a new callback on each call and asks the editor to show the girly_menu_stickers popup
     * at the anchor.
     */
    public void showMenu() {
        GirlyActivityEditor.getInstance().showPopupMenu(R.menu.girly_menu_stickers, anchor, new MenuBuilder.Callback() {
            @Override
            public boolean onMenuItemSelected(MenuBuilder menu, MenuItem item) {
                // The cases map to the tables out of order: girly_menu_bdparty to thirteenth,
                // girly_menu_instasocial to fifteenth, girly_menu_lifestyle to fourteenth,
                // girly_menu_lovewall to twelfth, girly_menu_others to sixteenth and
                // girly_sticker_qoutes to eleventh.
                switch (item.getItemId()) {

                    case R.id.girly_menu_bdparty:
                        // The grid's context is read from backgroundRecycler, so that view must
                        // already be set in views. The layout uses span count 3, vertical
                        // scrolling and normal item order.
                        GirlyActivityEditor.getInstance().views.smileyRecycler.setLayoutManager
                                (new GridLayoutManager(GirlyActivityEditor.getInstance().views.backgroundRecycler.getContext(), 3, LinearLayoutManager.VERTICAL, false));
                        // In these cases visibility is set before the new adapter is attached, in
                        // the same click handler.
                        GirlyActivityEditor.getInstance().views.smileyRecycler.setVisibility(View.VISIBLE);
                        // The adapter is stored in views.smileyAdapter before it is attached, so
                        // the field and the recycler end up on the same object.
                        GirlyActivityEditor.getInstance().views.smileyAdapter=new ImageListAdapter(GirlyActivityEditor.getInstance(), thirteenthSetIds);
                        GirlyActivityEditor.getInstance().views.smileyRecycler.setAdapter(GirlyActivityEditor.getInstance().views.smileyAdapter);
                        // invalidate requests a redraw so that the newly attached stickers are
                        // drawn.
                        GirlyActivityEditor.getInstance().views.smileyRecycler.invalidate();
                        break;
                    // The girly_menu_instasocial item loads fifteenthSetIds, with the same steps
                    // as above.
                    case R.id.girly_menu_instasocial:
                        GirlyActivityEditor.getInstance().views.smileyRecycler.setLayoutManager
                                (new GridLayoutManager(GirlyActivityEditor.getInstance().views.backgroundRecycler.getContext(), 3, LinearLayoutManager.VERTICAL, false));
                        GirlyActivityEditor.getInstance().views.smileyRecycler.setVisibility(View.VISIBLE);
                        GirlyActivityEditor.getInstance().views.smileyAdapter=new ImageListAdapter(GirlyActivityEditor.getInstance(), fifteenthSetIds);
                        GirlyActivityEditor.getInstance().views.smileyRecycler.setAdapter(GirlyActivityEditor.getInstance().views.smileyAdapter);
                        GirlyActivityEditor.getInstance().views.smileyRecycler.invalidate();
                        break;
                    // The girly_menu_lifestyle item loads fourteenthSetIds, with the same steps.
                    case R.id.girly_menu_lifestyle:
                        GirlyActivityEditor.getInstance().views.smileyRecycler.setLayoutManager
                                (new GridLayoutManager(GirlyActivityEditor.getInstance().views.backgroundRecycler.getContext(), 3, LinearLayoutManager.VERTICAL, false));
                        GirlyActivityEditor.getInstance().views.smileyRecycler.setVisibility(View.VISIBLE);
                        GirlyActivityEditor.getInstance().views.smileyAdapter=new ImageListAdapter(GirlyActivityEditor.getInstance(), fourteenthSetIds);
                        GirlyActivityEditor.getInstance().views.smileyRecycler.setAdapter(GirlyActivityEditor.getInstance().views.smileyAdapter);
                        GirlyActivityEditor.getInstance().views.smileyRecycler.invalidate();
                        break;
                    // The girly_menu_lovewall item loads twelfthSetIds, with the same steps.
                    case R.id.girly_menu_lovewall:
                        GirlyActivityEditor.getInstance().views.smileyRecycler.setLayoutManager
                                (new GridLayoutManager(GirlyActivityEditor.getInstance().views.backgroundRecycler.getContext(), 3, LinearLayoutManager.VERTICAL, false));
                        GirlyActivityEditor.getInstance().views.smileyRecycler.setVisibility(View.VISIBLE);
                        GirlyActivityEditor.getInstance().views.smileyAdapter=new ImageListAdapter(GirlyActivityEditor.getInstance(), twelfthSetIds);
                        GirlyActivityEditor.getInstance().views.smileyRecycler.setAdapter(GirlyActivityEditor.getInstance().views.smileyAdapter);
                        GirlyActivityEditor.getInstance().views.smileyRecycler.invalidate();
                        break;
                    // The girly_menu_others item loads sixteenthSetIds, with the same steps.
                    case R.id.girly_menu_others:
                        GirlyActivityEditor.getInstance().views.smileyRecycler.setLayoutManager
                                (new GridLayoutManager(GirlyActivityEditor.getInstance().views.backgroundRecycler.getContext(), 3, LinearLayoutManager.VERTICAL, false));
                        GirlyActivityEditor.getInstance().views.smileyRecycler.setVisibility(View.VISIBLE);
                        GirlyActivityEditor.getInstance().views.smileyAdapter=new ImageListAdapter(GirlyActivityEditor.getInstance(), sixteenthSetIds);
                        GirlyActivityEditor.getInstance().views.smileyRecycler.setAdapter(GirlyActivityEditor.getInstance().views.smileyAdapter);
                        GirlyActivityEditor.getInstance().views.smileyRecycler.invalidate();
                        break;
                    // The girly_sticker_qoutes item loads eleventhSetIds, with the same steps. Any
                    // change to the shared sequence must be repeated in all six cases.
                    case R.id.girly_sticker_qoutes:
                        GirlyActivityEditor.getInstance().views.smileyRecycler.setLayoutManager
                                (new GridLayoutManager(GirlyActivityEditor.getInstance().views.backgroundRecycler.getContext(), 3, LinearLayoutManager.VERTICAL, false));
                        GirlyActivityEditor.getInstance().views.smileyRecycler.setVisibility(View.VISIBLE);
                        GirlyActivityEditor.getInstance().views.smileyAdapter=new ImageListAdapter(GirlyActivityEditor.getInstance(), eleventhSetIds);
                        GirlyActivityEditor.getInstance().views.smileyRecycler.setAdapter(GirlyActivityEditor.getInstance().views.smileyAdapter);
                        GirlyActivityEditor.getInstance().views.smileyRecycler.invalidate();
                        break;

                }
                // Returning true reports every click as handled. An unmatched id leaves the smiley
                // recycler and its adapter field as they were.
                return true;
            }

            @Override
            public void onMenuModeChange(MenuBuilder menu) {

            }
        });
    }
}
