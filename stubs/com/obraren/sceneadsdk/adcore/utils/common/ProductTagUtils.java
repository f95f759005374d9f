// Stand-in for the maker SDK's com.obraren.sceneadsdk.adcore.utils.common.ProductTagUtils (not
// served): the product line of a product id. The stand-in knows no product lines, so every id maps to
// an empty tag (and the notification uses its own default text).
package com.obraren.sceneadsdk.adcore.utils.common;

public class ProductTagUtils {
    public static final String TAG_BOOKKEEPING = "bookkeeping";
    public static final String TAG_SHOPPING = "shopping";
    public static final String TAG_EFFECTS = "effects";
    public static final String TAG_CAR = "car";

    public static String getProductTag(String prdid) {
        return "";
    }
}
