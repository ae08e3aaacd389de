package com.garveria.gilrsdpstatus.picturesquotes.GirlyClassesActivities;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.garveria.gilrsdpstatus.picturesquotes.GirlyClassesAppUtills.ResourceIdTables;
import com.garveria.gilrsdpstatus.picturesquotes.R;
import com.garveria.gilrsdpstatus.picturesquotes.dialogs.PrivacyDialogFragment;

/**
 * Launcher screen: shows the privacy notice, then opens the editor or the album.
 */
public class GirlyActivityMain extends GirlyBaseActivity {

    /**
     * Runs once per creation; the privacy notice below is shown only when there is no saved state.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_girly_main);

        // Only on the first create; a recreated activity gets the dialog back from its fragment
        // manager.
        if (savedInstanceState == null) {
            // The fragment manager keys the dialog by this tag.
            new PrivacyDialogFragment().show(getFragmentManager(), "privacy");
        }
    }

    /**
     * Public with a single View parameter, the form Android calls for a handler named in a
     * layout's onClick attribute.
     */
    public void openEditor(View view) {
        Intent intent = new Intent(this, GirlyActivityEditor.class);
        // The editor reads this extra as a drawable id: the first in-app background.
        intent.putExtra("background_position", ResourceIdTables.allIds[0]);
        startActivity(intent);
    }

    public void openAlbum(View view) {
        startActivity(new Intent(this, GirlyActivityAlbum.class));
    }
}
