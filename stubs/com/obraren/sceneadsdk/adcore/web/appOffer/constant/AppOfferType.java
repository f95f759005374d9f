// Stand-in for the maker's ad SDK annotation com.obraren.sceneadsdk.adcore.web.appOffer.constant
// .AppOfferType (not served): the app-offer states the page is told.
package com.obraren.sceneadsdk.adcore.web.appOffer.constant;

import androidx.annotation.StringDef;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.SOURCE)
@StringDef({"app_info", "download_ing", "download_finish", "download_error", "download_need",
        "installed_app", "installed_app_outside", "denied_again", "denied_init"})
public @interface AppOfferType {
}
