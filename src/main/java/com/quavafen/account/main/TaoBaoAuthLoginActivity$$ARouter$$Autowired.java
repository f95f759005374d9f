/*
 * Fills this activity's injected fields when ARouter.inject runs. It looks up the IMallService
 * provider by type and reads the forceLogin flag from the launching intent.
 */
package com.quavafen.account.main;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;
import com.quavafen.base.provider.IMallService;

public class TaoBaoAuthLoginActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    TaoBaoAuthLoginActivity substitute = (TaoBaoAuthLoginActivity)target;
    substitute.service = ARouter.getInstance().navigation(IMallService.class);
    // The field's current value is the default, so an intent without forceLogin leaves the flag as
    // it was.
    substitute.forceLogin = substitute.getIntent().getBooleanExtra("forceLogin", substitute.forceLogin);
  }
}
