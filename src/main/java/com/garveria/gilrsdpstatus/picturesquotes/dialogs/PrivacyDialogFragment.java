/*
 * Builds the privacy dialog from a custom layout plus a title, icon and message, with two buttons.
 * Accepting only dismisses the dialog. Declining dismisses it and also finishes the host activity.
 * Tapping the layout's click container opens the policy page in a browser.
 */
package com.garveria.gilrsdpstatus.picturesquotes.dialogs;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;

import com.garveria.gilrsdpstatus.picturesquotes.R;

public class PrivacyDialogFragment extends DialogFragment {
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        final AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        // Get the layout inflater
        LayoutInflater inflater = getActivity().getLayoutInflater();

        // Inflate and set the layout for the dialog
        // Pass null as the parent view because its going in the dialog layout
        View view = inflater.inflate(R.layout.dialog_layout_girly_privacy, null);
        builder.setView(view);
        builder.setIcon(R.mipmap.ic_launcher);
        builder.setTitle(getActivity().getResources().getString(R.string.girly_privacy_title));
        builder.setMessage(getActivity().getResources().getString(R.string.girly_privacy_message));
        // Both buttons go through dismissDialog; only the negative one then calls finish on the
        // host activity.
        builder.setPositiveButton(getActivity().getResources().getString(R.string.girly_privacy_positive), new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int id) {
                dismissDialog();
            }
        }).setNegativeButton(getActivity().getResources().getString(R.string.girly_privacy_negative), new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int id) {
                dismissDialog();
                getActivity().finish();
            }
        });
        // The container is looked up in the inflated view before the dialog is created, so the
        // listener is in place when the dialog shows.
        RelativeLayout clickContainer = view.findViewById(R.id.girly_privacy_click_container);
        clickContainer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // ACTION_VIEW on an https URI lets the system pick a browser, and nothing here
                // dismisses the dialog, so it stays open behind the browser.
                Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://privacy-policy.example/"));
                startActivity(browserIntent);
            }
        });
        return builder.create();
    }

    public void dismissDialog() {
        getDialog().dismiss();
    }
}
