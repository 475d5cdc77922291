// Stand-in for AlertDialogPro (com.github.fengdai:alertdialogpro), which no registry serves: its progress dialog, handed on to android.app.ProgressDialog.
package com.alertdialogpro;

import android.app.ProgressDialog;
import android.content.Context;

/**
 * A progress dialog; setIndeterminate, setMessage, setCancelable and the rest come from
 * android.app.ProgressDialog.
 */
public class ProgressDialogPro extends ProgressDialog {

    public ProgressDialogPro(Context context) {
        super(context);
    }

    public ProgressDialogPro(Context context, int theme) {
        super(context, theme);
    }
}
