/*
 * Drives the launch screen and the editor's save, share and permission paths in Robolectric, then
 * checks what each leaves behind: started intents, dialogs, toasts, files on the emulated external
 * storage and rows in the media store. Static editor state is cleared before every test. Each test
 * builds its own activities through startMain or the shared Screens helpers, and drains the main
 * looper after clicks so queued work is done before the asserts read the result. A Recorder
 * captures permission answers, and its call list prints as text such as "[granted]".
 */
package com.garveria.gilrsdpstatus.picturesquotes;

import static android.Manifest.permission.CAMERA;
import static android.Manifest.permission.WRITE_EXTERNAL_STORAGE;
import static android.content.pm.PackageManager.PERMISSION_DENIED;
import static android.content.pm.PackageManager.PERMISSION_GRANTED;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.View;

import com.garveria.gilrsdpstatus.picturesquotes.GirlyClassesActivities.GirlyActivityAlbum;
import com.garveria.gilrsdpstatus.picturesquotes.GirlyClassesActivities.GirlyActivityEditor;
import com.garveria.gilrsdpstatus.picturesquotes.GirlyClassesActivities.GirlyActivityMain;
import com.garveria.gilrsdpstatus.picturesquotes.GirlyClassesActivities.GirlyBaseActivity;
import com.garveria.gilrsdpstatus.picturesquotes.GirlyClassesAppUtills.EditorState;
import com.garveria.gilrsdpstatus.picturesquotes.GirlyClassesAppUtills.GirlyFonts;
import com.garveria.gilrsdpstatus.picturesquotes.GirlyClassesAppUtills.ResourceIdTables;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import permissions.helper.core.listener.PermissionCallback;

@RunWith(RobolectricTestRunner.class)
public class LaunchAndSaveTest {

    /**
     * Static fields outlive a single activity, so a bitmap or text left by one test would
     * otherwise leak into the next.
     */
    @Before
    public void reset() {
        GirlyFonts.currentBitmap = null;
        EditorState.pendingText = "";
    }

    /** Privacy notice at launch (accept stays, decline closes); the buttons open editor and album. */
    @Test
    public void launchShowsPrivacyNoticeAndOpensEditorAndAlbum() {
        GirlyActivityMain main = startMain();
        // The notice is read back from Robolectric's record of the latest alert dialog, so it must
        // be the last dialog shown during start-up.
        AlertDialog notice = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(notice.isShowing());
        assertEquals(main.getString(R.string.girly_privacy_title), shadowOf(notice).getTitle().toString());
        // Idling after the click lets the dismissal run before isShowing and isFinishing are read.
        notice.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        Screens.idle();
        assertFalse(notice.isShowing());
        assertFalse(main.isFinishing());

        main.findViewById(R.id.girly_main_btn_editor).performClick();
        Intent editor = shadowOf(main).getNextStartedActivity();
        assertEquals(GirlyActivityEditor.class.getName(), editor.getComponent().getClassName());
        // The editor is expected to start on the first entry of the background id table, the same
        // extra that Screens.startEditor sends.
        assertEquals(ResourceIdTables.allIds[0], editor.getIntExtra("background_position", -1));
        main.findViewById(R.id.girly_main_btn_album).performClick();
        assertEquals(GirlyActivityAlbum.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());

        // A fresh activity is needed because the first one has already answered its notice;
        // declining must finish this one.
        GirlyActivityMain declined = startMain();
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        Screens.idle();
        assertTrue(declined.isFinishing());
    }

    /** Save writes the composed frame as a new PNG in "girls m pictures" and tells where; a folder it cannot write shows an error. */
    @Test
    public void saveWritesFrameAsPng() throws Exception {
        // Storage permission and a mounted state must both be in place before the editor starts,
        // or the save would not reach the file system.
        Screens.grant(WRITE_EXTERNAL_STORAGE);
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        GirlyActivityEditor editor = Screens.startEditor();
        File dir = new File(Environment.getExternalStorageDirectory(), "girls m pictures");
        dir.mkdirs();
        // Fills the folder with 1000 one-byte files whose names end in 0 to 999, so a save that
        // reused any of those names would overwrite one instead of adding a file.
        for (int ms = 0; ms < 1000; ms++) {
            Files.write(new File(dir, "girls m pictures" + ms + ".png").toPath(), new byte[]{1});
        }
        editor.findViewById(R.id.girly_btn_save_iv).performClick();
        Screens.idle();

        // 1000 dummies plus one save gives 1001 entries, and the saved PNG is then the only file
        // whose length is not 1.
        assertEquals(1001, dir.list().length);
        File[] files = dir.listFiles(f -> f.length() != 1);
        assertEquals(1, files.length);
        assertTrue(files[0].getName(), files[0].getName().matches("girls m pictures\\d+\\.png"));
        View frame = editor.findViewById(R.id.framely);
        // Renders the frame view itself and compares it pixel for pixel with the decoded PNG, so
        // the file must hold exactly what is on screen.
        Bitmap expected = Bitmap.createBitmap(frame.getWidth(), frame.getHeight(), Bitmap.Config.ARGB_8888);
        frame.draw(new Canvas(expected));
        assertTrue(expected.sameAs(BitmapFactory.decodeFile(files[0].getPath())));
        assertEquals(editor.getString(R.string.girly_eds_image_save) + "girls m pictures"
                + editor.getString(R.string.girly_eds_save_folder), ShadowToast.getTextOfLatestToast());

        for (File f : dir.listFiles()) {
            f.delete();
        }
        dir.delete();
        // Replaces the folder with a plain file at the same path, so the folder can no longer be
        // created or written and the save has to fail.
        Files.write(dir.toPath(), new byte[]{1});
        editor.findViewById(R.id.girly_btn_save_iv).performClick();
        Screens.idle();
        assertEquals(editor.getString(R.string.girly_error_unknown), ShadowToast.getTextOfLatestToast());
    }

    /** Share puts the frame into the media store and offers that row in a chooser. */
    @Test
    public void shareInsertsFrameAndStartsChooser() {
        GirlyActivityEditor editor = Screens.startEditor();
        // Counts the rows before sharing, so the check below proves that exactly one row was
        // added.
        int before = imageRows(editor);
        editor.findViewById(R.id.girly_btn_sh_iv).performClick();

        Intent chooser = shadowOf(editor).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        // The chooser wraps the real send intent in EXTRA_INTENT, and its EXTRA_STREAM must point
        // at the newly inserted row.
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("image/jpeg", send.getType());
        Uri row = send.getParcelableExtra(Intent.EXTRA_STREAM);
        assertEquals(before + 1, imageRows(editor));
        try (Cursor c = editor.getContentResolver().query(row, null, null, null, null)) {
            assertEquals(1, c.getCount());
        }
    }

    /** The permission answer reaches the matching callback. */
    @Test
    public void permissionAnswersReachTheCallback() {
        // With the permission already granted, the callback fires at once and no system request is
        // recorded.
        Screens.grant(CAMERA);
        Recorder granted = new Recorder();
        GirlyActivityMain main = startMain();
        main.requestPermission(CAMERA, granted);
        assertEquals("[granted]", granted.calls.toString());
        assertNull(shadowOf(main).getLastRequestedPermission());

        String[] storage = {WRITE_EXTERNAL_STORAGE};
        // Granted gives granted, denied with a rationale gives denied, and denied without one
        // gives forever.
        assertEquals("[granted]", answer(storage, PERMISSION_GRANTED, false));
        assertEquals("[denied]", answer(storage, PERMISSION_DENIED, true));
        assertEquals("[forever]", answer(storage, PERMISSION_DENIED, false));
    }

    /**
     * Starts a fresh activity, sets whether the rationale should show, asks for the permissions
     * and feeds back one result under the base activity's request code, then returns the
     * Recorder's calls as text. Nothing may be recorded before the result arrives, and a system
     * request must have been made.
     */
    private static String answer(String[] perms, int result, boolean rationale) {
        GirlyActivityMain main = startMain();
        shadowOf(main.getPackageManager()).setShouldShowRequestPermissionRationale(perms[0], rationale);
        Recorder recorder = new Recorder();
        main.requestPermissions(perms, recorder);
        assertTrue(recorder.calls.isEmpty());
        assertNotNull(shadowOf(main).getLastRequestedPermission());
        main.onRequestPermissionsResult(GirlyBaseActivity.PERMISSION_REQUEST_CODE, perms, new int[]{result});
        return recorder.calls.toString();
    }

    /**
     * setup runs the activity through create, start and resume, and the idle then drains the main
     * looper so dialogs and posted work are in place.
     */
    private static GirlyActivityMain startMain() {
        GirlyActivityMain main = Robolectric.buildActivity(GirlyActivityMain.class).setup().get();
        Screens.idle();
        return main;
    }

    private static int imageRows(GirlyActivityEditor editor) {
        // Counts every row of the external images table in the test content resolver.
        try (Cursor c = editor.getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, null, null, null, null)) {
            return c.getCount();
        }
    }

    /**
     * Appends one word per callback in call order, so a test sees both which callback ran and
     * whether it ran more than once.
     */
    private static final class Recorder implements PermissionCallback {
        final List<String> calls = new ArrayList<>();

        @Override
        public void permissionGranted() {
            calls.add("granted");
        }

        @Override
        public void permissionDenied() {
            calls.add("denied");
        }

        @Override
        public void permissionForeverDenied() {
            calls.add("forever");
        }
    }
}
