/* Stand-in for the support library's MenuPopupHelper: shows a MenuBuilder's items in a framework PopupMenu. */
package android.support.v7.view.menu;

import android.content.Context;
import android.view.MenuItem;
import android.view.View;
import android.widget.PopupMenu;

public class MenuPopupHelper {
    private final Context context;
    private final MenuBuilder menu;
    private final View anchor;
    private boolean forceShowIcon;

    public MenuPopupHelper(Context context, MenuBuilder menu, View anchor) {
        this.context = context;
        this.menu = menu;
        this.anchor = anchor;
    }

    public void setForceShowIcon(boolean force) {
        forceShowIcon = force;
    }

    /** Shows the popup at the anchor; the picked item goes to the menu's callback. */
    public void show() {
        PopupMenu popup = new PopupMenu(context, anchor);
        for (int i = 0; i < menu.size(); i++) {
            MenuItem item = menu.getItem(i);
            // Only group, id, order, title and icon are copied; check, enabled and visible states
            // and submenus are dropped.
            popup.getMenu().add(item.getGroupId(), item.getItemId(), item.getOrder(), item.getTitle())
                    .setIcon(item.getIcon());
        }
        popup.setForceShowIcon(forceShowIcon);
        popup.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem item) {
                return menu.callback != null && menu.callback.onMenuItemSelected(menu, item);
            }
        });
        popup.show();
    }
}
