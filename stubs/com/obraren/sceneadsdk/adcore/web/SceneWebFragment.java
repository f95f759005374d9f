// Stand-in for the maker's ad SDK web fragment com.obraren.sceneadsdk.adcore.web.SceneWebFragment
// (not served): a plain fragment.
package com.obraren.sceneadsdk.adcore.web;

import androidx.fragment.app.Fragment;

public class SceneWebFragment extends Fragment {
}
