/*
 * Shows a popup menu of built-in background categories and fills the editor's background
 * RecyclerView with a three-column grid of images from one resource id table. The table depends on
 * the chosen category. Every case follows the same order: set a fresh GridLayoutManager, build an
 * ImageGridAdapter over the table, store it in views.backgroundAdapter, attach it, invalidate,
 * show the recycler and hide deleteFrontButton. All the state it changes lives in the editor
 * singleton's views object, and this class keeps only its anchor view.
 */
package com.garveria.gilrsdpstatus.picturesquotes.menus;

import android.support.v7.view.menu.MenuBuilder;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.view.MenuItem;
import android.view.View;

import com.garveria.gilrsdpstatus.picturesquotes.GirlyClassesActivities.GirlyActivityEditor;
import com.garveria.gilrsdpstatus.picturesquotes.R;
import com.garveria.gilrsdpstatus.picturesquotes.adapters.ImageGridAdapter;

import static com.garveria.gilrsdpstatus.picturesquotes.GirlyClassesAppUtills.ResourceIdTables.firstSetIds;
import static com.garveria.gilrsdpstatus.picturesquotes.GirlyClassesAppUtills.ResourceIdTables.secondSetIds;
import static com.garveria.gilrsdpstatus.picturesquotes.GirlyClassesAppUtills.ResourceIdTables.thirdSetIds;
import static com.garveria.gilrsdpstatus.picturesquotes.GirlyClassesAppUtills.ResourceIdTables.fourthSetIds;
import static com.garveria.gilrsdpstatus.picturesquotes.GirlyClassesAppUtills.ResourceIdTables.fifthSetIds;
import static com.garveria.gilrsdpstatus.picturesquotes.GirlyClassesAppUtills.ResourceIdTables.sixthSetIds;
import static com.garveria.gilrsdpstatus.picturesquotes.GirlyClassesAppUtills.ResourceIdTables.seventhSetIds;
import static com.garveria.gilrsdpstatus.picturesquotes.GirlyClassesAppUtills.ResourceIdTables.eighthSetIds;
import static com.garveria.gilrsdpstatus.picturesquotes.GirlyClassesAppUtills.ResourceIdTables.ninthSetIds;
import static com.garveria.gilrsdpstatus.picturesquotes.GirlyClassesAppUtills.ResourceIdTables.tenthSetIds;

/**
 * Holds nothing but its anchor; the recycler, adapter field and button it changes all belong to
 * the editor singleton.
 */
public class InAppBackgroundMenu {
    View anchor;

    public InAppBackgroundMenu(View anchor) {
        this.anchor = anchor;
    }

    /**
     * Each call builds a new callback and asks the editor to show the background_menu_inapp popup
     * at the anchor. Nothing in the views changes until an item is picked.
     */
    public void showMenu() {

        GirlyActivityEditor.getInstance().showPopupMenu(R.menu.background_menu_inapp, anchor, new MenuBuilder.Callback() {
            @Override
            public boolean onMenuItemSelected(MenuBuilder menu, MenuItem item) {
                // The case order does not follow the table names. The items map in order to the
                // fifth, first, eighth, ninth, sixth, third, second, fourth, seventh and tenth
                // set, so check the static imports when you add or move an item.
                switch (item.getItemId()){

                    // The pics_friendship item loads fifthSetIds.
                    case R.id.pics_friendship:
                        // Each selection replaces the layout manager with a new one: span count 3,
                        // vertical scrolling, and false for normal rather than reversed order. So
                        // the images fill rows of three from the top.
                        GirlyActivityEditor.getInstance().views.backgroundRecycler.setLayoutManager
                                (new GridLayoutManager(GirlyActivityEditor.getInstance().views.backgroundRecycler.getContext(), 3, LinearLayoutManager.VERTICAL, false));
                        // The editor instance is passed as both the first and the third argument.
                        // The adapter is assigned to views.backgroundAdapter before setAdapter, so
                        // afterwards the field and the recycler refer to the same object.
                        GirlyActivityEditor.getInstance().views.backgroundAdapter=new ImageGridAdapter(GirlyActivityEditor.getInstance(), fifthSetIds, GirlyActivityEditor.getInstance());
                        // Setting the new adapter replaces the previous category's items, so
                        // switching categories does not mix images from two tables.
                        GirlyActivityEditor.getInstance().views.backgroundRecycler.setAdapter(GirlyActivityEditor.getInstance().views.backgroundAdapter);
                        // invalidate requests a redraw so that the new grid is drawn.
                        GirlyActivityEditor.getInstance().views.backgroundRecycler.invalidate();
                        // The recycler is made visible only after it has its new adapter and
                        // layout manager.
                        GirlyActivityEditor.getInstance().views.backgroundRecycler.setVisibility(View.VISIBLE);
                        // deleteFrontButton is hidden while the background grid is shown; GONE
                        // also frees its layout space.
                        GirlyActivityEditor.getInstance().views.deleteFrontButton.setVisibility(View.GONE);
                        break;
                    // The pics_adorable item loads firstSetIds; the remaining steps are the same
                    // as in the pics_friendship case.
                    case R.id.pics_adorable:
                        GirlyActivityEditor.getInstance().views.backgroundRecycler.setLayoutManager
                                (new GridLayoutManager(GirlyActivityEditor.getInstance().views.backgroundRecycler.getContext(), 3, LinearLayoutManager.VERTICAL, false));
                        GirlyActivityEditor.getInstance().views.backgroundAdapter=new ImageGridAdapter(GirlyActivityEditor.getInstance(), firstSetIds, GirlyActivityEditor.getInstance());
                        GirlyActivityEditor.getInstance().views.backgroundRecycler.setAdapter(GirlyActivityEditor.getInstance().views.backgroundAdapter);
                        GirlyActivityEditor.getInstance().views.backgroundRecycler.invalidate();
                        GirlyActivityEditor.getInstance().views.backgroundRecycler.setVisibility(View.VISIBLE);
                        GirlyActivityEditor.getInstance().views.deleteFrontButton.setVisibility(View.GONE);
                        break;
                    // The pics_girly_simple item loads eighthSetIds, with the same layout,
                    // adapter, visibility and button steps as above.
                    case R.id.pics_girly_simple:
                        GirlyActivityEditor.getInstance().views.backgroundRecycler.setLayoutManager
                                (new GridLayoutManager(GirlyActivityEditor.getInstance().views.backgroundRecycler.getContext(), 3, LinearLayoutManager.VERTICAL, false));
                        GirlyActivityEditor.getInstance().views.backgroundAdapter=new ImageGridAdapter(GirlyActivityEditor.getInstance(), eighthSetIds, GirlyActivityEditor.getInstance());
                        GirlyActivityEditor.getInstance().views.backgroundRecycler.setAdapter(GirlyActivityEditor.getInstance().views.backgroundAdapter);
                        GirlyActivityEditor.getInstance().views.backgroundRecycler.invalidate();
                        GirlyActivityEditor.getInstance().views.backgroundRecycler.setVisibility(View.VISIBLE);
                        GirlyActivityEditor.getInstance().views.deleteFrontButton.setVisibility(View.GONE);
                        break;
                    // The pics_strong item loads ninthSetIds, with the same steps.
                    case R.id.pics_strong:
                        GirlyActivityEditor.getInstance().views.backgroundRecycler.setLayoutManager
                                (new GridLayoutManager(GirlyActivityEditor.getInstance().views.backgroundRecycler.getContext(), 3, LinearLayoutManager.VERTICAL, false));
                        GirlyActivityEditor.getInstance().views.backgroundAdapter=new ImageGridAdapter(GirlyActivityEditor.getInstance(), ninthSetIds, GirlyActivityEditor.getInstance());
                        GirlyActivityEditor.getInstance().views.backgroundRecycler.setAdapter(GirlyActivityEditor.getInstance().views.backgroundAdapter);
                        GirlyActivityEditor.getInstance().views.backgroundRecycler.invalidate();
                        GirlyActivityEditor.getInstance().views.backgroundRecycler.setVisibility(View.VISIBLE);
                        GirlyActivityEditor.getInstance().views.deleteFrontButton.setVisibility(View.GONE);
                        break;
                    // The pics_hijab item loads sixthSetIds, with the same steps.
                    case R.id.pics_hijab:
                        GirlyActivityEditor.getInstance().views.backgroundRecycler.setLayoutManager
                                (new GridLayoutManager(GirlyActivityEditor.getInstance().views.backgroundRecycler.getContext(), 3, LinearLayoutManager.VERTICAL, false));
                        GirlyActivityEditor.getInstance().views.backgroundAdapter=new ImageGridAdapter(GirlyActivityEditor.getInstance(), sixthSetIds, GirlyActivityEditor.getInstance());
                        GirlyActivityEditor.getInstance().views.backgroundRecycler.setAdapter(GirlyActivityEditor.getInstance().views.backgroundAdapter);
                        GirlyActivityEditor.getInstance().views.backgroundRecycler.invalidate();
                        GirlyActivityEditor.getInstance().views.backgroundRecycler.setVisibility(View.VISIBLE);
                        GirlyActivityEditor.getInstance().views.deleteFrontButton.setVisibility(View.GONE);
                        break;
                    // The pics_cute_n_lovely item loads thirdSetIds, with the same steps.
                    case R.id.pics_cute_n_lovely:
                        GirlyActivityEditor.getInstance().views.backgroundRecycler.setLayoutManager
                                (new GridLayoutManager(GirlyActivityEditor.getInstance().views.backgroundRecycler.getContext(), 3, LinearLayoutManager.VERTICAL, false));
                        GirlyActivityEditor.getInstance().views.backgroundAdapter=new ImageGridAdapter(GirlyActivityEditor.getInstance(), thirdSetIds, GirlyActivityEditor.getInstance());
                        GirlyActivityEditor.getInstance().views.backgroundRecycler.setAdapter(GirlyActivityEditor.getInstance().views.backgroundAdapter);
                        GirlyActivityEditor.getInstance().views.backgroundRecycler.invalidate();
                        GirlyActivityEditor.getInstance().views.backgroundRecycler.setVisibility(View.VISIBLE);
                        GirlyActivityEditor.getInstance().views.deleteFrontButton.setVisibility(View.GONE);
                        break;
                    // The pics_attitude item loads secondSetIds, with the same steps.
                    case R.id.pics_attitude:
                        GirlyActivityEditor.getInstance().views.backgroundRecycler.setLayoutManager
                                (new GridLayoutManager(GirlyActivityEditor.getInstance().views.backgroundRecycler.getContext(), 3, LinearLayoutManager.VERTICAL, false));
                        GirlyActivityEditor.getInstance().views.backgroundAdapter=new ImageGridAdapter(GirlyActivityEditor.getInstance(), secondSetIds, GirlyActivityEditor.getInstance());
                        GirlyActivityEditor.getInstance().views.backgroundRecycler.setAdapter(GirlyActivityEditor.getInstance().views.backgroundAdapter);
                        GirlyActivityEditor.getInstance().views.backgroundRecycler.invalidate();
                        GirlyActivityEditor.getInstance().views.backgroundRecycler.setVisibility(View.VISIBLE);
                        GirlyActivityEditor.getInstance().views.deleteFrontButton.setVisibility(View.GONE);
                        break;
                    // The pics_fashion item loads fourthSetIds, with the same steps.
                    case R.id.pics_fashion:
                        GirlyActivityEditor.getInstance().views.backgroundRecycler.setLayoutManager
                                (new GridLayoutManager(GirlyActivityEditor.getInstance().views.backgroundRecycler.getContext(), 3, LinearLayoutManager.VERTICAL, false));
                        GirlyActivityEditor.getInstance().views.backgroundAdapter=new ImageGridAdapter(GirlyActivityEditor.getInstance(), fourthSetIds, GirlyActivityEditor.getInstance());
                        GirlyActivityEditor.getInstance().views.backgroundRecycler.setAdapter(GirlyActivityEditor.getInstance().views.backgroundAdapter);
                        GirlyActivityEditor.getInstance().views.backgroundRecycler.invalidate();
                        GirlyActivityEditor.getInstance().views.backgroundRecycler.setVisibility(View.VISIBLE);
                        GirlyActivityEditor.getInstance().views.deleteFrontButton.setVisibility(View.GONE);
                        break;
                    // The pics_makeup item loads seventhSetIds, with the same steps.
                    case R.id.pics_makeup:
                        GirlyActivityEditor.getInstance().views.backgroundRecycler.setLayoutManager
                                (new GridLayoutManager(GirlyActivityEditor.getInstance().views.backgroundRecycler.getContext(), 3, LinearLayoutManager.VERTICAL, false));
                        GirlyActivityEditor.getInstance().views.backgroundAdapter=new ImageGridAdapter(GirlyActivityEditor.getInstance(), seventhSetIds, GirlyActivityEditor.getInstance());
                        GirlyActivityEditor.getInstance().views.backgroundRecycler.setAdapter(GirlyActivityEditor.getInstance().views.backgroundAdapter);
                        GirlyActivityEditor.getInstance().views.backgroundRecycler.invalidate();
                        GirlyActivityEditor.getInstance().views.backgroundRecycler.setVisibility(View.VISIBLE);
                        GirlyActivityEditor.getInstance().views.deleteFrontButton.setVisibility(View.GONE);
                        break;
                    // The pics_stylish item loads tenthSetIds, with the same steps. Any change to
                    // the shared sequence must be repeated in all ten cases.
                    case R.id.pics_stylish:
                        GirlyActivityEditor.getInstance().views.backgroundRecycler.setLayoutManager
                                (new GridLayoutManager(GirlyActivityEditor.getInstance().views.backgroundRecycler.getContext(), 3, LinearLayoutManager.VERTICAL, false));
                        GirlyActivityEditor.getInstance().views.backgroundAdapter=new ImageGridAdapter(GirlyActivityEditor.getInstance(), tenthSetIds, GirlyActivityEditor.getInstance());
                        GirlyActivityEditor.getInstance().views.backgroundRecycler.setAdapter(GirlyActivityEditor.getInstance().views.backgroundAdapter);
                        GirlyActivityEditor.getInstance().views.backgroundRecycler.invalidate();
                        GirlyActivityEditor.getInstance().views.backgroundRecycler.setVisibility(View.VISIBLE);
                        GirlyActivityEditor.getInstance().views.deleteFrontButton.setVisibility(View.GONE);
                        break;
                }
                // Returning true reports every click as handled. An id that no case matches leaves
                // the recycler, the adapter field and the button as they were.
                return true;
            }

            @Override
            public void onMenuModeChange(MenuBuilder menu) {

            }
        });
    }
}
