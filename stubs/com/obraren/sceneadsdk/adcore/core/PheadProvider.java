// Stand-in for the maker ad SDK's PheadProvider: gives the common request header JSON.
package com.obraren.sceneadsdk.adcore.core;

import org.json.JSONObject;

public interface PheadProvider {
    JSONObject getPheadJson();
}
