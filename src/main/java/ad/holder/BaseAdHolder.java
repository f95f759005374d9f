/*
 * Base holder that inflates the subclass layout with the host's context against the host
 * container, without attaching it, and then lets the subclass look up its child views through
 * findView.
 */
package ad.holder;

import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.IdRes;
import androidx.annotation.LayoutRes;

public abstract class BaseAdHolder implements AdHolder {
	protected View view;
	protected HolderHost host;

	BaseAdHolder(HolderHost host) {
		this.host = host;
		view = LayoutInflater.from(host.getContext()).inflate(getLayoutRes(), host.getContainer(), false);
		// initViews runs inside this constructor, before subclass field initializers run, so a
		// subclass must not rely on its own fields being set there.
		initViews();
	}

	@LayoutRes
	protected abstract int getLayoutRes();

	protected abstract void initViews();

	@SuppressWarnings("unchecked")
	protected <T extends View> T findView(@IdRes int id) {
		return view == null ? null : (T) view.findViewById(id);
	}

	@Override
	public View getView() {
		return view;
	}

	@Override
	public void release() {
		// Only the host reference is dropped; the inflated view stays held.
		host = null;
	}
}
