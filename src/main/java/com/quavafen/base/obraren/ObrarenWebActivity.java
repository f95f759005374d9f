/*
 * Registers the SDK's common web view activity under an ARouter path so it can be opened by route;
 * onCreate adds nothing to it.
 */
package com.quavafen.base.obraren;

import android.os.Bundle;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.obraren.sceneadsdk.adcore.web.CommonWebViewActivity;

@Route(path = "/obraren/CommonObrarenWebActivity")
public class ObrarenWebActivity extends CommonWebViewActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }
}
