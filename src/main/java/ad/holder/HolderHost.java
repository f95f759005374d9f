/*
 * Supplies a holder with its context, parent container and readiness callback.
 */
package ad.holder;

import android.content.Context;
import android.view.ViewGroup;

public interface HolderHost {
	Context getContext();
	ViewGroup getContainer();
	void onReady();
}
