/*
 * A plain dialog with no content of its own; it only passes the context on to Dialog.
 */
package com.quavafen.account.main;

import android.app.Dialog;
import android.content.Context;

/**
 * The option dialog MemberShipDialog closes before it leaves (it never opens one itself).
 */
public class ActivateOptionDialog extends Dialog {
    public ActivateOptionDialog(Context context) {
        super(context);
    }
}
