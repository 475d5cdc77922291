// Stand-in for AlertDialogPro (com.github.fengdai:alertdialogpro), which no registry serves: the members the app calls, handed on to android.app.AlertDialog.
package com.alertdialogpro;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.widget.ListAdapter;
import android.widget.ListView;

/**
 * An alert dialog built by {@link Builder}; it shows an android.app.AlertDialog.
 */
public class AlertDialogPro {

    private final AlertDialog dialog;

    AlertDialogPro(AlertDialog dialog) {
        this.dialog = dialog;
    }

    /** The list of a dialog built with {@link Builder#setAdapter}, else null. */
    public ListView getListView() {
        return dialog.getListView();
    }

    public void show() {
        dialog.show();
    }

    public void dismiss() {
        dialog.dismiss();
    }

    public static class Builder {
        private final AlertDialog.Builder builder;

        public Builder(Context context) {
            builder = new AlertDialog.Builder(context);
        }

        public Builder setTitle(int titleId) {
            builder.setTitle(titleId);
            return this;
        }

        public Builder setTitle(CharSequence title) {
            builder.setTitle(title);
            return this;
        }

        public Builder setMessage(int messageId) {
            builder.setMessage(messageId);
            return this;
        }

        public Builder setMessage(CharSequence message) {
            builder.setMessage(message);
            return this;
        }

        public Builder setPositiveButton(CharSequence text, DialogInterface.OnClickListener listener) {
            builder.setPositiveButton(text, listener);
            return this;
        }

        public Builder setNegativeButton(CharSequence text, DialogInterface.OnClickListener listener) {
            builder.setNegativeButton(text, listener);
            return this;
        }

        public Builder setAdapter(ListAdapter adapter, DialogInterface.OnClickListener listener) {
            builder.setAdapter(adapter, listener);
            return this;
        }

        public AlertDialogPro create() {
            return new AlertDialogPro(builder.create());
        }

        public AlertDialogPro show() {
            AlertDialogPro dialog = create();
            dialog.show();
            return dialog;
        }
    }
}
