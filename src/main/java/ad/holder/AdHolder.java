/*
 * Contract for an ad view holder that binds a material, takes progress, exposes its view and can
 * be released.
 */
package ad.holder;

import android.view.View;

import com.obraren.sceneadsdk.adcore.ad.adsources.zhike_ad.data.MaterialDto;

public interface AdHolder {
	void bindMaterial(MaterialDto material);
	void setProgress(int ms);

	View getView();
	void release();
}
