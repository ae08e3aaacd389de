package com.garveria.gilrsdpstatus.picturesquotes.menus;

import android.support.v7.view.menu.MenuBuilder;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.view.MenuItem;
import android.view.View;

import com.garveria.gilrsdpstatus.picturesquotes.GirlyClassesActivities.GirlyActivityEditor;
import com.garveria.gilrsdpstatus.picturesquotes.R;
import com.garveria.gilrsdpstatus.picturesquotes.adapters.ImageListAdapter;

import static com.garveria.gilrsdpstatus.picturesquotes.GirlyClassesAppUtills.ImageSets.eleventhSetIds;
import static com.garveria.gilrsdpstatus.picturesquotes.GirlyClassesAppUtills.ImageSets.twelfthSetIds;
import static com.garveria.gilrsdpstatus.picturesquotes.GirlyClassesAppUtills.ImageSets.thirteenthSetIds;
import static com.garveria.gilrsdpstatus.picturesquotes.GirlyClassesAppUtills.ImageSets.fourteenthSetIds;
import static com.garveria.gilrsdpstatus.picturesquotes.GirlyClassesAppUtills.ImageSets.fifteenthSetIds;
import static com.garveria.gilrsdpstatus.picturesquotes.GirlyClassesAppUtills.ImageSets.sixteenthSetIds;

/**
 * Popup that fills the sticker grid with one of six sticker sets, the eleventh through the
 * sixteenth.
 */
public class StickerMenu {

    View anchor;

    public StickerMenu(View anchor) {
        this.anchor = anchor;
    }

    public void showMenu() {
        GirlyActivityEditor.getInstance().showPopupMenu(R.menu.girly_menu_stickers, anchor, new MenuBuilder.Callback() {
            @Override
            public boolean onMenuItemSelected(MenuBuilder menu, MenuItem item) {
                // The set for each item is bdparty thirteenth, instasocial fifteenth, lifestyle
                // fourteenth, lovewall twelfth, others sixteenth and quotes eleventh.
                switch (item.getItemId()) {

                    case R.id.girly_menu_bdparty:
                        // The grid for stickers is built with the context of backgroundRecycler,
                        // so that recycler must already be attached to a context.
                        GirlyActivityEditor.getInstance().views.stickerRecycler.setLayoutManager
                                (new GridLayoutManager(GirlyActivityEditor.getInstance().views.backgroundRecycler.getContext(), 3, LinearLayoutManager.VERTICAL, false));
                        // Unlike the background menu, the grid is made visible before the adapter
                        // is set, and the secondary panel is left as it is.
                        GirlyActivityEditor.getInstance().views.stickerRecycler.setVisibility(View.VISIBLE);
                        // ImageListAdapter takes no listener here, unlike the background grid, so
                        // any handling of a tapped sticker is done inside the adapter.
                        GirlyActivityEditor.getInstance().views.stickerAdapter=new ImageListAdapter(GirlyActivityEditor.getInstance(), thirteenthSetIds);
                        GirlyActivityEditor.getInstance().views.stickerRecycler.setAdapter(GirlyActivityEditor.getInstance().views.stickerAdapter);
                        GirlyActivityEditor.getInstance().views.stickerRecycler.invalidate();
                        break;
                    // Same steps, with the fifteenth set.
                    case R.id.girly_menu_instasocial:
                        GirlyActivityEditor.getInstance().views.stickerRecycler.setLayoutManager
                                (new GridLayoutManager(GirlyActivityEditor.getInstance().views.backgroundRecycler.getContext(), 3, LinearLayoutManager.VERTICAL, false));
                        GirlyActivityEditor.getInstance().views.stickerRecycler.setVisibility(View.VISIBLE);
                        GirlyActivityEditor.getInstance().views.stickerAdapter=new ImageListAdapter(GirlyActivityEditor.getInstance(), fifteenthSetIds);
                        GirlyActivityEditor.getInstance().views.stickerRecycler.setAdapter(GirlyActivityEditor.getInstance().views.stickerAdapter);
                        GirlyActivityEditor.getInstance().views.stickerRecycler.invalidate();
                        break;
                    // Same steps, with the fourteenth set.
                    case R.id.girly_menu_lifestyle:
                        GirlyActivityEditor.getInstance().views.stickerRecycler.setLayoutManager
                                (new GridLayoutManager(GirlyActivityEditor.getInstance().views.backgroundRecycler.getContext(), 3, LinearLayoutManager.VERTICAL, false));
                        GirlyActivityEditor.getInstance().views.stickerRecycler.setVisibility(View.VISIBLE);
                        GirlyActivityEditor.getInstance().views.stickerAdapter=new ImageListAdapter(GirlyActivityEditor.getInstance(), fourteenthSetIds);
                        GirlyActivityEditor.getInstance().views.stickerRecycler.setAdapter(GirlyActivityEditor.getInstance().views.stickerAdapter);
                        GirlyActivityEditor.getInstance().views.stickerRecycler.invalidate();
                        break;
                    // Same steps, with the twelfth set.
                    case R.id.girly_menu_lovewall:
                        GirlyActivityEditor.getInstance().views.stickerRecycler.setLayoutManager
                                (new GridLayoutManager(GirlyActivityEditor.getInstance().views.backgroundRecycler.getContext(), 3, LinearLayoutManager.VERTICAL, false));
                        GirlyActivityEditor.getInstance().views.stickerRecycler.setVisibility(View.VISIBLE);
                        GirlyActivityEditor.getInstance().views.stickerAdapter=new ImageListAdapter(GirlyActivityEditor.getInstance(), twelfthSetIds);
                        GirlyActivityEditor.getInstance().views.stickerRecycler.setAdapter(GirlyActivityEditor.getInstance().views.stickerAdapter);
                        GirlyActivityEditor.getInstance().views.stickerRecycler.invalidate();
                        break;
                    // Same steps, with the sixteenth set.
                    case R.id.girly_menu_others:
                        GirlyActivityEditor.getInstance().views.stickerRecycler.setLayoutManager
                                (new GridLayoutManager(GirlyActivityEditor.getInstance().views.backgroundRecycler.getContext(), 3, LinearLayoutManager.VERTICAL, false));
                        GirlyActivityEditor.getInstance().views.stickerRecycler.setVisibility(View.VISIBLE);
                        GirlyActivityEditor.getInstance().views.stickerAdapter=new ImageListAdapter(GirlyActivityEditor.getInstance(), sixteenthSetIds);
                        GirlyActivityEditor.getInstance().views.stickerRecycler.setAdapter(GirlyActivityEditor.getInstance().views.stickerAdapter);
                        GirlyActivityEditor.getInstance().views.stickerRecycler.invalidate();
                        break;
                    // Same steps, with the eleventh set.
                    case R.id.girly_sticker_qoutes:
                        GirlyActivityEditor.getInstance().views.stickerRecycler.setLayoutManager
                                (new GridLayoutManager(GirlyActivityEditor.getInstance().views.backgroundRecycler.getContext(), 3, LinearLayoutManager.VERTICAL, false));
                        GirlyActivityEditor.getInstance().views.stickerRecycler.setVisibility(View.VISIBLE);
                        GirlyActivityEditor.getInstance().views.stickerAdapter=new ImageListAdapter(GirlyActivityEditor.getInstance(), eleventhSetIds);
                        GirlyActivityEditor.getInstance().views.stickerRecycler.setAdapter(GirlyActivityEditor.getInstance().views.stickerAdapter);
                        GirlyActivityEditor.getInstance().views.stickerRecycler.invalidate();
                        break;

                }
                return true;
            }

            @Override
            public void onMenuModeChange(MenuBuilder menu) {

            }
        });
    }
}
