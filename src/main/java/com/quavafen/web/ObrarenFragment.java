/*
 * SceneWebFragment subclass whose only override, onResume, just calls the superclass.
 */
package com.quavafen.web;

import com.obraren.sceneadsdk.adcore.web.SceneWebFragment;

public class ObrarenFragment extends SceneWebFragment {

    @Override
    public void onResume() {
        super.onResume();
    }
}
