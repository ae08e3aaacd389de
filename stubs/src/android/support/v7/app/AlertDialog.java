/* Stand-in for the support library's AlertDialog and its Builder: hand on to android.app.AlertDialog. */
package android.support.v7.app;

import android.content.Context;
import android.content.DialogInterface;
import android.view.View;

public class AlertDialog {
    private final android.app.AlertDialog dialog;

    AlertDialog(android.app.AlertDialog dialog) {
        this.dialog = dialog;
    }

    public void show() {
        dialog.show();
    }

    public static class Builder {
        private final android.app.AlertDialog.Builder builder;

        public Builder(Context context, int theme) {
            builder = new android.app.AlertDialog.Builder(context, theme);
        }

        /** title */
        public Builder a(String title) {
            builder.setTitle(title);
            return this;
        }

        /** title */
        public Builder a(int titleId) {
            builder.setTitle(titleId);
            return this;
        }

        /** message */
        public Builder b(int messageId) {
            builder.setMessage(messageId);
            return this;
        }

        /** icon */
        public Builder c(int iconId) {
            builder.setIcon(iconId);
            return this;
        }

        /** view */
        public Builder b(View view) {
            builder.setView(view);
            return this;
        }

        /** cancelable */
        public Builder a(boolean cancelable) {
            builder.setCancelable(cancelable);
            return this;
        }

        /** positive button */
        public Builder a(String text, DialogInterface.OnClickListener listener) {
            builder.setPositiveButton(text, listener);
            return this;
        }

        /** positive button */
        public Builder a(int textId, DialogInterface.OnClickListener listener) {
            builder.setPositiveButton(textId, listener);
            return this;
        }

        /** negative button */
        public Builder b(String text, DialogInterface.OnClickListener listener) {
            builder.setNegativeButton(text, listener);
            return this;
        }

        /** negative button */
        public Builder b(int textId, DialogInterface.OnClickListener listener) {
            builder.setNegativeButton(textId, listener);
            return this;
        }

        /** create */
        public AlertDialog b() {
            return new AlertDialog(builder.create());
        }

        /** show */
        public AlertDialog c() {
            return new AlertDialog(builder.show());
        }
    }
}
