/*
 * Exercises the editor's text sticker path in Robolectric. It covers the text entry fragment with
 * its OK and Cancel buttons, the in-app keyboard and its layout switches, and the font, colour and
 * shadow controls that re-render an existing sticker in place. Every test starts from a fresh
 * editor after resetting the static pending text, selected index and layer counter. Helpers tap a
 * view and drain the main looper, read the newest sticker as the last item of the sticker view,
 * and compare keyboards by key codes and labels. One test checks how the ad video controller hands
 * on kept lifecycle callbacks.
 */
package com.garveria.gilrsdpstatus.picturesquotes;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Paint;
import android.inputmethodservice.Keyboard;
import android.inputmethodservice.KeyboardView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.SeekBar;
import android.widget.Spinner;

import com.garveria.gilrsdpstatus.picturesquotes.GirlyClassStickersView.GirlyStickerView.StickerItem;
import com.garveria.gilrsdpstatus.picturesquotes.GirlyClassesActivities.GirlyActivityEditor;
import com.garveria.gilrsdpstatus.picturesquotes.GirlyClassesAppUtills.EditorState;
import com.garveria.gilrsdpstatus.picturesquotes.customKeyboardView.KeyboardUtils;
import com.garveria.gilrsdpstatus.picturesquotes.fragments.AddTextFragment;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.VideoController;
import com.google.android.gms.internal.ads.IVideoController;
import com.google.android.gms.internal.ads.VideoLifecycleCallbacksWrapper;
import com.rtugeek.android.colorseekbar.ColorSeekBar;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.util.ReflectionHelpers;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class TextStickerTest {
    /**
     * Rebuilt before every test, so no sticker or dialog carries over.
     */
    private GirlyActivityEditor editor;

    @Before
    public void reset() {
        EditorState.pendingText = "";
        EditorState.lastSelectedIndex = -1;
        // The layer counter is static and numbers new stickers, so it must start at 0 for the id
        // checks below to hold.
        GirlyActivityEditor.layerIndex = 0;
        editor = Screens.startEditor();
    }

    /** The first tap on Text opens the entry screen (no ad waits); OK adds the typed text as a text sticker. */
    @Test
    public void okAddsTypedTextAsTextSticker() {
        int before = editor.stickerView.getSize();
        tap(R.id.girly_btn_add_txt);
        // The entry screen must be the only fragment and sit in fragment_place, while the tools
        // panel is hidden.
        AddTextFragment entry = (AddTextFragment) editor.getFragmentManager().getFragments().get(0);
        assertSame(editor.findViewById(R.id.fragment_place), entry.getView().getParent());
        assertEquals(View.GONE, editor.views.toolsPanel.getVisibility());
        edit().setText("Hello");
        tap(R.id.btn_ok);
        assertEquals(before + 1, editor.stickerView.getSize());
        StickerItem s = last();
        // Type 3 is what the editor gives a text sticker, and the first sticker after reset gets
        // layer 1 as its id.
        assertEquals(3, s.stickerType);
        assertEquals(1, GirlyActivityEditor.layerIndex);
        assertEquals(GirlyActivityEditor.layerIndex, s.stickerId);
        // The entered text is stored with one leading space, both on the sticker and in the
        // pending text.
        assertEquals(" Hello", s.text);
        assertEquals(" Hello", EditorState.pendingText);
        // The bounds are private fields, read by reflection, and they must lie inside the sticker
        // view.
        float left = ReflectionHelpers.getField(s, "left"), top = ReflectionHelpers.getField(s, "top");
        float right = ReflectionHelpers.getField(s, "right"), bottom = ReflectionHelpers.getField(s, "bottom");
        assertTrue(left >= 0 && top >= 0 && right <= editor.stickerView.getWidth() && bottom <= editor.stickerView.getHeight());
        // After OK the fragment and its edit field are gone and the tools are back.
        assertTrue(editor.getFragmentManager().getFragments().isEmpty());
        assertNull(editor.findViewById(R.id.messageEditText));
        assertEquals(View.VISIBLE, editor.views.toolsPanel.getVisibility());
    }

    /** Cancel adds no sticker and shows the tools again; OK on empty text adds a text of one space. */
    @Test
    public void cancelAddsNoneAndEmptyTextGivesOneSpace() {
        int before = editor.stickerView.getSize();
        tap(R.id.girly_btn_add_txt);
        edit().setText("Dropped");
        tap(R.id.btn_cancel);
        assertEquals(before, editor.stickerView.getSize());
        // Cancel must not advance the layer counter.
        assertEquals(0, GirlyActivityEditor.layerIndex);
        assertTrue(editor.getFragmentManager().getFragments().isEmpty());
        assertEquals(View.VISIBLE, editor.views.toolsPanel.getVisibility());
        tap(R.id.girly_btn_add_txt);
        tap(R.id.btn_ok);
        assertEquals(before + 1, editor.stickerView.getSize());
        // An empty entry still yields a sticker, whose text is just the single leading space.
        assertEquals(" ", last().text);
        assertEquals(" ", EditorState.pendingText);
    }

    /** The in-app keyboard shows layout 01, types letters, switches layout, deletes, and the text becomes the sticker. */
    @Test
    public void inAppKeyboardTypesSwitchesAndDeletes() {
        // Selecting the second entry of the language spinner brings up the in-app keyboard on
        // layout 01.
        KeyboardView.OnKeyboardActionListener keys = openKeyboard();
        KeyboardView kv = editor.findViewById(R.id.keyboardView);
        assertEquals(View.VISIBLE, kv.getVisibility());
        assertKeys(R.xml.arabic_layout_01, kv);
        keys.onText("ب");
        // As the asserts show, code -114 loads layout 02, and code 67 removes the character before
        // the cursor.
        keys.onKey(-114, null);
        assertKeys(R.xml.arabic_layout_02, kv);
        keys.onText("ت");
        keys.onText("ث");
        assertEquals("بتث", edit().getText().toString());
        keys.onKey(67, null);
        assertEquals("بت", edit().getText().toString());
        tap(R.id.btn_ok);
        assertEquals(" بت", last().text);
    }

    /** All five switch codes load their layout; onText inserts at the selection end and moves the cursor by one. */
    @Test
    public void keyboardListenerSwitchesLayoutsAndInsertsAtCursor() {
        KeyboardView.OnKeyboardActionListener keys = openKeyboard();
        KeyboardView kv = editor.findViewById(R.id.keyboardView);
        // Each pair is a key code and the layout it must load, run in order: -114 to 02, -112 to
        // 03, -113 to 01, -110 to 02 and -111 to 01.
        int[][] steps = {{-114, R.xml.arabic_layout_02}, {-112, R.xml.arabic_layout_03}, {-113, R.xml.arabic_layout_01},
                {-110, R.xml.arabic_layout_02}, {-111, R.xml.arabic_layout_01}};
        for (int[] step : steps) {
            keys.onKey(step[0], null);
            assertKeys(step[1], kv);
        }
        EditText et = edit();
        et.setText("xyzw");
        et.setSelection(3);
        // With "xyzw" and the cursor at 3, after "z", "ab" goes in at 3 to give "xyzabw", and the
        // cursor moves by one to 4 rather than by the inserted length.
        keys.onText("ab");
        assertEquals("xyzabw", et.getText().toString());
        assertEquals(4, et.getSelectionEnd());
    }

    /** A character no font draws is unsupported, the Arabic sample is; the alert shows title and message. */
    @Test
    public void keyboardUtilsChecksGlyphsAndShowsAlert() {
        assertTrue(KeyboardUtils.isTextSupported(editor, "اب پ"));
        // The second string holds a character the test expects no font to draw, and that one
        // character makes the whole text unsupported.
        assertFalse(KeyboardUtils.isTextSupported(editor, "ا\uE000"));
        KeyboardUtils.showAlertDialog(editor, editor.getString(R.string.app_name), "Urdu keyboard is not supported by your device");
        AlertDialog dlg = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(dlg.isShowing());
        assertEquals(editor.getString(R.string.app_name), shadowOf(dlg).getTitle().toString());
        assertEquals("Urdu keyboard is not supported by your device", shadowOf(dlg).getMessage().toString());
    }

    /** Picking a font re-renders the text sticker in place with that typeface. */
    @Test
    public void fontSpinnerReRendersTextSticker() {
        addText("Hi");
        StickerItem old = last();
        int count = editor.stickerView.getSize();
        Spinner fonts = editor.views.fontSpinner;
        // Picks 3 unless 3 is already selected, and then 4, so the selection really changes and
        // the spinner reports a new pick.
        int pos = fonts.getSelectedItemPosition() == 3 ? 4 : 3;
        fonts.setSelection(pos);
        Screens.idle();
        // The preview must carry the typeface that the font map holds for the font name at that
        // position.
        assertSame(editor.views.fontMap.get(editor.views.fontNames.get(pos)), editor.previewText.getTypeface());
        assertReRendered(old, count);
    }

    /** The colour picker's OK sets the text colour and re-renders the sticker in it. */
    @Test
    public void colourPickerReRendersTextStickerInColour() {
        addText("Hi");
        StickerItem old = last();
        int count = editor.stickerView.getSize();
        tap(R.id.girly_btn_txt_color);
        Screens.pick(R.id.girly_menu_tvcolor);
        AlertDialog dlg = ShadowAlertDialog.getLatestAlertDialog();
        assertNotNull(editor.views.colorPicker);
        // The picker's seek bars are reached by child position under the dialog's custom frame,
        // and progress 120 and 50 must together give pure green.
        ViewGroup picker = (ViewGroup) ((ViewGroup) dlg.findViewById(android.R.id.custom)).getChildAt(0);
        ((SeekBar) picker.getChildAt(1)).setProgress(120);
        ((SeekBar) picker.getChildAt(2)).setProgress(50);
        press(dlg, DialogInterface.BUTTON_POSITIVE);
        assertEquals(Color.GREEN, editor.textStyle.textColor);
        StickerItem now = assertReRendered(old, count);
        // Pure green pixels must appear in the new bitmap and in none of the old one, so the
        // colour really reached the rendering.
        assertTrue(has(now.bitmap, Color.GREEN));
        assertFalse(has(old.bitmap, Color.GREEN));
    }

    /** The shade dialog's Done stores the bar's colour as shadow and re-renders; Cancel resets the shadow fields. */
    @Test
    public void shadeDialogDoneStoresShadowCancelResets() {
        addText("Hi");
        StickerItem old = last();
        int count = editor.stickerView.getSize();
        AlertDialog dlg = openShade();
        ColorSeekBar bar = dlg.findViewById(R.id.gilry_txtstyle_colorseekbar);
        // The colour bar's value becomes the shadow colour, and the transparency bar's 5 becomes
        // the shadow radius.
        bar.setProgress(240);
        ((SeekBar) dlg.findViewById(R.id.girly_tvstyle_transparancy)).setProgress(5);
        press(dlg, DialogInterface.BUTTON_POSITIVE);
        assertEquals(bar.getColor(), editor.textStyle.shadowColor);
        assertEquals(bar.getColor(), editor.previewText.getShadowColor());
        assertEquals(5f, editor.previewText.getShadowRadius(), 0f);
        old = assertReRendered(old, count);
        dlg = openShade();
        ((SeekBar) dlg.findViewById(R.id.girly_tvstyle_transparancy)).setProgress(7);
        // The radius follows the bar live, before any button is pressed.
        assertEquals(7f, editor.views.shadowRadius, 0f);
        // Cancel closes the dialog, puts radius, dx and dy back to 1 and leaves the sticker
        // untouched.
        press(dlg, DialogInterface.BUTTON_NEGATIVE);
        assertFalse(dlg.isShowing());
        assertEquals(1f, editor.views.shadowRadius, 0f);
        assertEquals(1f, editor.views.shadowDx, 0f);
        assertEquals(1f, editor.views.shadowDy, 0f);
        assertSame(old, last());
    }

    /** renderTextView draws textStyle.text, sets or clears the bold, underline and strike flags, and applies the opacity. */
    @Test
    public void renderTextViewAppliesTextAndStyleFlags() {
        // Only these three paint flags are compared, so other flags on the text view do not
        // matter.
        int flags = Paint.FAKE_BOLD_TEXT_FLAG | Paint.UNDERLINE_TEXT_FLAG | Paint.STRIKE_THRU_TEXT_FLAG;
        editor.textStyle.text = "Rule";
        editor.textStyle.bold = editor.textStyle.underline = editor.textStyle.strikeThrough = true;
        Bitmap b = editor.renderTextView(editor.previewText);
        assertEquals("Rule", editor.previewText.getText().toString());
        assertEquals(flags, editor.previewText.getPaintFlags() & flags);
        // The rendered bitmap is as wide as the measured text view.
        assertEquals(editor.previewText.getMeasuredWidth(), b.getWidth());
        editor.textStyle.bold = editor.textStyle.underline = editor.textStyle.strikeThrough = false;
        editor.renderTextView(editor.previewText);
        assertEquals(0, editor.previewText.getPaintFlags() & flags);
        // At opacity 155 the brightest pixel's alpha must lie between 1 and 56: the text still
        // draws, but faded.
        editor.textStyle.opacity = 155;
        b = editor.renderTextView(editor.previewText);
        int maxAlpha = 0;
        for (int x = 0; x < b.getWidth(); x++) {
            for (int y = 0; y < b.getHeight(); y++) {
                maxAlpha = Math.max(maxAlpha, Color.alpha(b.getPixel(x, y)));
            }
        }
        assertTrue(String.valueOf(maxAlpha), maxAlpha > 0 && maxAlpha <= 56);
    }

    /** The ad view's video controller keeps callbacks for a controller attached later and survives its RemoteException. */
    @Test
    public void videoControllerHandsOnKeptCallbacks() {
        // The controller is taken from a fresh ad view built on the editor.
        VideoController controller = new AdView(editor).getVideoController();
        assertNotNull(controller);
        VideoController.VideoLifecycleCallbacks callbacks = new VideoController.VideoLifecycleCallbacks();
        controller.setVideoLifecycleCallbacks(callbacks);
        // This first controller throws RemoteException when it is handed the callbacks, and
        // setController must absorb that.
        controller.setController((IVideoController) c -> {
            throw new android.os.RemoteException("gone");
        });
        List<VideoLifecycleCallbacksWrapper> got = new ArrayList<>();
        IVideoController later = got::add;
        // Attaching a second controller must pass it the kept callbacks exactly once, wrapped
        // around the same callbacks object.
        controller.setController(later);
        assertSame(later, controller.getController());
        assertEquals(1, got.size());
        assertSame(callbacks, got.get(0).callbacks);
    }

    /**
     * Every tap drains the main looper, so the click's effects are complete before the next step.
     */
    private void tap(int id) {
        editor.findViewById(id).performClick();
        Screens.idle();
    }

    private EditText edit() {
        return editor.findViewById(R.id.messageEditText);
    }

    /**
     * The newest sticker is taken as the last item of the sticker view's list.
     */
    private StickerItem last() {
        List<StickerItem> all = editor.stickerView.getAll();
        return all.get(all.size() - 1);
    }

    private void addText(String text) {
        tap(R.id.girly_btn_add_txt);
        edit().setText(text);
        tap(R.id.btn_ok);
    }

    /**
     * The entry screen must be open with the edit field focused. KeyboardView's listener getter is
     * not public, so reflection calls it.
     */
    private KeyboardView.OnKeyboardActionListener openKeyboard() {
        tap(R.id.girly_btn_add_txt);
        edit().requestFocus();
        ((Spinner) editor.findViewById(R.id.switchLang)).setSelection(1);
        Screens.idle();
        return ReflectionHelpers.callInstanceMethod(editor.findViewById(R.id.keyboardView), "getOnKeyboardActionListener");
    }

    /**
     * Keyboard has no content equality, so the shown keyboard is compared with a freshly inflated
     * layout through the code-and-label list.
     */
    private void assertKeys(int layout, KeyboardView kv) {
        assertEquals(keys(new Keyboard(editor, layout)), keys(kv.getKeyboard()));
    }

    private static List<String> keys(Keyboard keyboard) {
        List<String> out = new ArrayList<>();
        for (Keyboard.Key key : keyboard.getKeys()) {
            // Only the first code of each key is kept, and a key without a label shows as "null".
            out.add(key.codes[0] + ":" + key.label);
        }
        return out;
    }

    private AlertDialog openShade() {
        tap(R.id.girly_btn_txt_color);
        Screens.pick(R.id.girly_menu_tvshades);
        return ShadowAlertDialog.getLatestAlertDialog();
    }

    private static void press(AlertDialog dlg, int button) {
        dlg.getButton(button).performClick();
        Screens.idle();
    }

    /**
     * Checks that the text sticker was replaced, not added: same count, new item and bitmap, still
     * type 3, same id and same position. Returns the new item so a test can compare against it
     * next.
     */
    private StickerItem assertReRendered(StickerItem old, int count) {
        assertEquals(count, editor.stickerView.getSize());
        StickerItem now = last();
        assertNotSame(old, now);
        assertNotSame(old.bitmap, now.bitmap);
        assertEquals(3, now.stickerType);
        assertEquals(old.stickerId, now.stickerId);
        assertEquals(old.posX, now.posX, 0f);
        assertEquals(old.posY, now.posY, 0f);
        return now;
    }

    /**
     * Matches the full colour value exactly, alpha included, and returns at the first pixel found.
     */
    private static boolean has(Bitmap b, int color) {
        for (int x = 0; x < b.getWidth(); x++) {
            for (int y = 0; y < b.getHeight(); y++) {
                if (b.getPixel(x, y) == color) {
                    return true;
                }
            }
        }
        return false;
    }
}
