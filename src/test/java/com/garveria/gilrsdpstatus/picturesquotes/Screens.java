package com.garveria.gilrsdpstatus.picturesquotes;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.PopupMenu;

import com.garveria.gilrsdpstatus.picturesquotes.GirlyClassesActivities.GirlyActivityEditor;
import com.garveria.gilrsdpstatus.picturesquotes.GirlyClassesAppUtills.ResourceIdTables;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowPopupMenu;

/** What the tests share: starting screens, picking popup items, running the main looper. */
final class Screens {
    private Screens() {
    }

    /** The editor as the launcher opens it, on the first in-app background. */
    static GirlyActivityEditor startEditor() {
        // The same extra the main screen's editor button sends.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), GirlyActivityEditor.class)
                .putExtra("background_position", ResourceIdTables.allIds[0]);
        GirlyActivityEditor editor = Robolectric.buildActivity(GirlyActivityEditor.class, intent).setup().get();
        idle();
        return editor;
    }

    /** Picks an item of the popup menu shown last, as a user's tap would. */
    static void pick(int itemId) {
        // Acts on the latest popup, so it must follow the step that showed it.
        PopupMenu popup = ShadowPopupMenu.getLatestPopupMenu();
        // Calls the listener directly instead of clicking a view.
        shadowOf(popup).getOnMenuItemClickListener().onMenuItemClick(popup.getMenu().findItem(itemId));
        idle();
    }

    static void idle() {
        // Runs every task due now, without advancing the clock.
        shadowOf(Looper.getMainLooper()).idle();
    }

    static void grant(String... permissions) {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(permissions);
    }
}
