/*
 * Writes each tick's seconds into the view and hides the view after the end.
 */
package countdown;

import android.view.View;
import android.widget.TextView;

/**
 * The plain countdown: the seconds left as a number, hidden once the countdown is over.
 */
public class TextCountdownController extends CountdownUpdater {

    public TextCountdownController(TextView textView) {
        super(textView);
    }

    @Override
    public void onCountdown(int remain) {
        TextView textView = getTextView();
        if (textView != null) {
            // Clamped at 0, so a remain of -1 still writes "0" while the view is hidden; 0 itself
            // stays visible.
            textView.setText(String.valueOf(Math.max(remain, 0)));
            textView.setVisibility(remain < 0 ? View.GONE : View.VISIBLE);
        }
    }
}
