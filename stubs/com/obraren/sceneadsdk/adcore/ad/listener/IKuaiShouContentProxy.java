// Stand-in for the maker ad SDK's IKuaiShouContentProxy: a Kuaishou content page shown as a fragment.
package com.obraren.sceneadsdk.adcore.ad.listener;

import androidx.fragment.app.Fragment;

public interface IKuaiShouContentProxy {
    Fragment getFragment();
}
