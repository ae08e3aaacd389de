/*
 * Collects a message from the user and turns it into a new text layer in the editor held by the
 * GirlyActivityEditor singleton. Text is typed either through the system IME (spinner position 0)
 * or through the in-app KeyboardView loaded with the arabic_layout XML files (position 1).
 * updateKeyboard switches between the two and installs TextKeyboardListener, which inserts key
 * output at the cursor and dispatches delete and enter as key events. onResume hides the editor's
 * tools panel, and both OK and Cancel hide the IME, pop this fragment and show the panel again. OK
 * also writes the text and a new layer index into GirlyActivityEditor and EditorState before
 * adding the sticker.
 */
package com.garveria.gilrsdpstatus.picturesquotes.fragments;

import android.app.Activity;
import android.app.Fragment;
import android.content.Context;
import android.inputmethodservice.Keyboard;
import android.inputmethodservice.KeyboardView;
import android.os.Bundle;
import android.support.design.widget.TextInputLayout;
import android.text.Layout;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.Toast;

import com.garveria.gilrsdpstatus.picturesquotes.GirlyClassesActivities.GirlyActivityEditor;
import com.garveria.gilrsdpstatus.picturesquotes.GirlyClassesAppUtills.EditorState;
import com.garveria.gilrsdpstatus.picturesquotes.R;
import com.garveria.gilrsdpstatus.picturesquotes.adapters.StringSpinnerAdapter;
import com.garveria.gilrsdpstatus.picturesquotes.customKeyboardView.CustomKeyboardView;
import com.garveria.gilrsdpstatus.picturesquotes.customKeyboardView.KeyboardUtils;
import com.garveria.gilrsdpstatus.picturesquotes.style.EditorItem;

import java.util.ArrayList;
import java.util.List;

public class AddTextFragment extends Fragment{

    EditText messageEditText;
    TextInputLayout messageInputLayout;
    Spinner languageSpinner;
    CustomKeyboardView keyboardView;
    /**
     * Holds the layout loaded for position 1. Layout keys handled by TextKeyboardListener set a
     * new Keyboard on the view directly and do not update this field.
     */
    private Keyboard keyboard;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_addtext, container, false);
        messageInputLayout = rootView.findViewById(R.id.messageInputLayout);
        messageEditText = rootView.findViewById(R.id.messageEditText);
        languageSpinner = rootView.findViewById(R.id.switchLang);
        keyboardView = rootView.findViewById(R.id.keyboardView);

        // updateKeyboard branches on spinner indices, so the order of these adds fixes the
        // meaning: index 0 selects the system keyboard and index 1 the in-app layout.
        ArrayList<String> list = new ArrayList<String>();
        list.add(getActivity().getResources().getString(R.string.girly_keyboard_option));
        list.add("العربیہ");
        StringSpinnerAdapter dataAdapter = new StringSpinnerAdapter(this.getActivity(), list);
        languageSpinner.setAdapter(dataAdapter);
        // Spinner normally reports its initial selection once it is laid out, so updateKeyboard
        // usually runs with position 0 soon after the view is created.
        languageSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                updateKeyboard();
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

        // While a finger is down on the field, ancestors are told not to intercept, so they do not
        // take over the gesture; ACTION_UP hands control back. Returning false keeps EditText's
        // own touch handling. updateKeyboard later replaces this listener, either with null or
        // with the custom one.
        messageEditText.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if( v.getId() == R.id.messageEditText ) {
                    v.getParent().requestDisallowInterceptTouchEvent(true);
                    // Masking drops the pointer-index bits, so ACTION_UP is matched even when the
                    // event carries a pointer index.
                    switch( event.getAction() & MotionEvent.ACTION_MASK ) {
                        case MotionEvent.ACTION_UP:
                            v.getParent().requestDisallowInterceptTouchEvent(false);
                            break;
                    }
                }
                return false;
            }
        });

        Button button = rootView.findViewById(R.id.btn_ok);
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The order matters: a fresh EditorItem is created, then layerIndex is incremented
                // and copied to lastSelectedIndex, then the text is stored before addSticker reads
                // textStyle.text and the index. For example, layerIndex 2 becomes 3 and the new
                // sticker is added at index 3.
                GirlyActivityEditor.getInstance().textStyle = new EditorItem();
                GirlyActivityEditor.layerIndex = GirlyActivityEditor.layerIndex + 1;
                EditorState.lastSelectedIndex = GirlyActivityEditor.layerIndex;
                // Both stored copies get a leading space, so "Hi" is stored as " Hi".
                EditorState.pendingText = " " + messageEditText.getText().toString();
                GirlyActivityEditor.getInstance().textStyle.text = " " + messageEditText.getText().toString();
                // renderTextView is given the editor's previewText view, and the result is added
                // with the text, the new layer index and the style created above.
                GirlyActivityEditor.getInstance().addSticker(GirlyActivityEditor.getInstance().renderTextView(GirlyActivityEditor.getInstance().previewText), 3, GirlyActivityEditor.getInstance().textStyle.text, EditorState.lastSelectedIndex, GirlyActivityEditor.getInstance().textStyle);
                InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(getView().getWindowToken(), 0);
                // Hide the IME before popping this fragment; once the fragment is gone, getView() can no
                // longer give the window token.
                getActivity().getFragmentManager().popBackStackImmediate();
                // This shows the tools panel again after onResume hid it while this fragment was
                // open.
                GirlyActivityEditor.getInstance().views.toolsPanel.setVisibility(View.VISIBLE);
            }
        });

        // Cancel does the same cleanup as OK but leaves layerIndex, EditorState and the editor's
        // layers unchanged.
        Button cancelButton = rootView.findViewById(R.id.btn_cancel);
        cancelButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(getView().getWindowToken(), 0);
                getActivity().getFragmentManager().popBackStackImmediate();
                GirlyActivityEditor.getInstance().views.toolsPanel.setVisibility(View.VISIBLE);
            }
        });


        return rootView;
    }

    /**
     * This uses the window token of messageEditText, so it must only be called after onCreateView
     * has set that field.
     */
    public void hideKeyboard(Activity activity) {
        InputMethodManager imm = (InputMethodManager)activity.getSystemService(Activity.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(messageEditText.getWindowToken(), 0);
    }


    @Override
    public void onResume() {
        super.onResume();
        // Each resume starts with the in-app keyboard hidden, whatever the spinner shows. The
        // tools panel stays hidden until OK or Cancel restores it.
        keyboardView.setVisibility(View.GONE);
        GirlyActivityEditor.getInstance().views.toolsPanel.setVisibility(View.GONE);
    }

    /**
     * This runs on spinner changes and, once the custom touch listener is installed, on every
     * touch event on the field. Position 0 hands input to the system IME. Position 1 loads the
     * in-app layout if the device can show it; otherwise it shows an alert and falls back to the
     * system IME. The key and touch listeners at the end are installed for every position except
     * 0.
     */
    public void updateKeyboard(){
        // This turns off the pop-up preview that KeyboardView shows above a pressed key.
        keyboardView.setPreviewEnabled(false);
        if(languageSpinner.getSelectedItemPosition() == 0)
        {
            keyboardView.setVisibility(View.GONE);
            InputMethodManager imm = (InputMethodManager)getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.showSoftInput(messageEditText, 0);
            // Clearing the listener removes both the scroll guard from onCreateView and any custom
            // listener installed earlier. EditText then handles taps itself and the system IME can
            // open again.
            messageEditText.setOnTouchListener(null);
        }
        else {
            // The system IME is hidden so it does not cover the in-app keyboard.
            hideKeyboard(getActivity());
            if(languageSpinner.getSelectedItemPosition() == 1) {
                // KeyboardUtils.isTextSupported decides whether the sample glyphs can be shown.
                // Only then is the custom layout used.
                if (KeyboardUtils.isTextSupported(getActivity(), "اب پ")) {
                    keyboard = new Keyboard(getActivity(), R.xml.arabic_layout_01);
                    // showKeyboardAnimated only animates while the view is GONE, so it must run
                    // before the VISIBLE on the next line. Later calls, including the ones made on
                    // each touch, find the view VISIBLE and skip the animation.
                    showKeyboardAnimated();
                    keyboardView.setVisibility(View.VISIBLE);
                    keyboardView.setKeyboard(keyboard);
                }
                else {
                    KeyboardUtils.showAlertDialog(getActivity(),getResources().getString(R.string.app_name),"Urdu keyboard is not supported by your device");
                    // If this changes the selection, the spinner listener normally calls
                    // updateKeyboard again with position 0.
                    languageSpinner.setSelection(0);
                    keyboardView.setVisibility(View.GONE);
                    InputMethodManager imm = (InputMethodManager)getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
                    imm.showSoftInput(messageEditText, 0);
                    messageEditText.setOnTouchListener(null);
                }
            }

        // Each call creates a new listener instance bound to the current activity, field and view.
        keyboardView.setOnKeyboardActionListener(new TextKeyboardListener(getActivity(),
                messageEditText, keyboardView));
            // Returning true consumes every touch, so EditText does not open the system IME or
            // move the cursor itself; the cursor is placed here instead. Each event calls
            // updateKeyboard, which sets arabic_layout_01 on the view again.
            messageEditText.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    updateKeyboard();
                    if (event.getAction() == MotionEvent.ACTION_UP) {
                        EditText edit = (EditText)v;
                        Layout layout = edit.getLayout();
                        // Adding the scroll offsets turns view coordinates into text-layout
                        // coordinates, so touches still map correctly when the field has scrolled.
                        float x = event.getX() + messageEditText.getScrollX();
                        int offset = 0;
                        int currentLine = layout.getLineForVertical((int) (event.getY() + messageEditText.getScrollY()));
                        offset = layout.getOffsetForHorizontal(currentLine,x);
                        // An offset of 0 leaves the selection unchanged, and this guard also keeps
                        // offset - 1 from going negative.
                        if (offset > 0)
                        {
                            // Compares against the width of the touched line.
                            if (x > layout.getLineMax(currentLine)) {
                                messageEditText.setSelection(offset);     // touch was at end of text
                            }
                            else {
                                // Inside the line the cursor goes one character before the
                                // returned offset. For example, offset 5 gives selection 4, while
                                // a touch past the line's width keeps 5.
                                messageEditText.setSelection(offset - 1);
                            }
                        }
                        messageEditText.setCursorVisible(true);
                    }
                    return true;
                }
            });
        }
    }


    /**
     * This is an inner class because onText uses the fragment's getActivity for its toasts. onKey
     * switches layouts or forwards delete and enter, and other codes are ignored. Characters
     * arrive only through onText.
     */
    public class TextKeyboardListener implements KeyboardView.OnKeyboardActionListener {
        EditText editText;
        CustomKeyboardView keyboardView;
        private Activity activity;

        public TextKeyboardListener(Activity activity, EditText editText, CustomKeyboardView keyboardView) {
            this.activity = activity;
            this.editText = editText;
            this.keyboardView = keyboardView;
        }

        @Override
        public void onKey(int keyCodeInt, int[] ints) {
            // negative codes switch between the keyboard layouts
            switch (keyCodeInt) {
                // Five codes map onto three layouts: -113 and -111 both load arabic_layout_01,
                // -114 and -110 load arabic_layout_02, and -112 loads arabic_layout_03.
                case -113:
                    keyboardView.setKeyboard(new Keyboard(activity,
                            R.xml.arabic_layout_01));
                    break;
                case -114:
                    keyboardView.setKeyboard(new Keyboard(activity,
                            R.xml.arabic_layout_02));
                    break;
                case -112:
                    keyboardView.setKeyboard(new Keyboard(activity,
                            R.xml.arabic_layout_03));
                    break;
                case -111:
                    keyboardView.setKeyboard(new Keyboard(activity,
                            R.xml.arabic_layout_01));
                    break;
                case -110:
                    keyboardView.setKeyboard(new Keyboard(activity,
                            R.xml.arabic_layout_02));
                    break;
                case KeyEvent.KEYCODE_DEL:
                case KeyEvent.KEYCODE_ENTER:
                    // Only a key-down is built. It goes through the activity, which sends it to
                    // the focused view. The soft-keyboard flag marks it as coming from an
                    // on-screen keyboard, and keep-touch-mode stops the window leaving touch mode.
                    long eventTime = System.currentTimeMillis();
                    KeyEvent event = new KeyEvent(eventTime, eventTime,
                            KeyEvent.ACTION_DOWN, keyCodeInt, 0, 0, 0, 0,
                            KeyEvent.FLAG_SOFT_KEYBOARD | KeyEvent.FLAG_KEEP_TOUCH_MODE);
                    activity.dispatchKeyEvent(event);
                    break;
                default:
                    break;
            }
        }

        @Override
        public void onPress(int keyCode) {

        }

        @Override
        public void onRelease(int keyCode) {

        }

        @Override
        public void onText(CharSequence charSequence) {
            try {
                // The text is rebuilt around the selection end and the cursor moves one position.
                // For example, "abc" with the cursor at 1 plus "d" becomes "adbc" with the cursor
                // at 2.
                int cursorPos = editText.getSelectionEnd();
                String left = editText.getText().toString().substring(0, cursorPos);
                String right = editText.getText().toString().substring(cursorPos);
                editText.setText(left + charSequence + right);
                editText.setSelection(cursorPos + 1);
            }
            catch(IndexOutOfBoundsException e){
                Toast.makeText(getActivity(),getActivity().getResources().getString(R.string.girly_error_large_text), Toast.LENGTH_LONG).show();
            }
            catch(Exception e){
                Toast.makeText(getActivity(),getActivity().getResources().getString(R.string.girly_error_load_again), Toast.LENGTH_LONG).show();
            }
        }

        @Override
        public void swipeDown() {

        }

        @Override
        public void swipeLeft() {

        }

        @Override
        public void swipeRight() {

        }

        @Override
        public void swipeUp() {

        }
    }
    /**
     * The animation is attached only while the view is GONE, so calls on an already visible
     * keyboard do nothing.
     */
    private void showKeyboardAnimated()
    {
        if(keyboardView.getVisibility()==View.GONE) {
            Animation anim = AnimationUtils.loadAnimation(getActivity(), R.anim.slide_from_bottom);
            keyboardView.showWithAnimation(anim);
        }
    }
}
