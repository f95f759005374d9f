/*
 * Holds the target text view for subclasses, which read it through getTextView and render each
 * remaining-seconds tick in onCountdown.
 */
package countdown;

import android.widget.TextView;

/**
 * Shows the seconds left of an ad's countdown in a text view; each style says how.
 */
public abstract class CountdownUpdater {

    private final TextView textView;

    public CountdownUpdater(TextView textView) {
        this.textView = textView;
    }

    public TextView getTextView() {
        return textView;
    }

    /**
     * @param remain seconds left; below zero the countdown is over
     */
    public abstract void onCountdown(int remain);
}
