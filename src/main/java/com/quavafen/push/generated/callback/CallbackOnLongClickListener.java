/*
 * Turns a View long click into a call on an InternalLongClickCallback. The position fixed at
 * construction is passed along with the view, so one callback object can serve many listeners told
 * apart by that number.
 */
package com.quavafen.push.generated.callback;

/**
 * Long click listener generated for data binding; forwards long clicks to the callback together with its id.
 */
public final class CallbackOnLongClickListener implements android.view.View.OnLongClickListener {
    final com.quavafen.push.generated.callback.CallbackOnLongClickListener.InternalLongClickCallback callback;
    final int position;

    public interface InternalLongClickCallback {
        public boolean _internalCallbackOnLongClick(int index, android.view.View something);
    }

    public CallbackOnLongClickListener(com.quavafen.push.generated.callback.CallbackOnLongClickListener.InternalLongClickCallback theCallback, int position) {
        this.callback = theCallback;
        this.position = position;
    }

    @Override
    public boolean onLongClick(android.view.View something) {
        // The callback's result goes back to the framework as the long click's handled flag, so
        // true stops further long-click handling.
        boolean retval = this.callback._internalCallbackOnLongClick(position, something);
        return retval;
    }
}
