/*
 * Populates a TaoBaoAuthDialogFragment when ARouter.inject runs in its onCreate: the IMallService
 * provider is looked up by type, and forceLogin is read from the fragment's arguments.
 */
package com.quavafen.account.main.fragment;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;
import com.quavafen.base.provider.IMallService;

public class TaoBaoAuthDialogFragment$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    TaoBaoAuthDialogFragment substitute = (TaoBaoAuthDialogFragment)target;
    substitute.service = ARouter.getInstance().navigation(IMallService.class);
    // getArguments() must be non-null; if the key is absent, the field gets false.
    substitute.forceLogin = substitute.getArguments().getBoolean("forceLogin");
  }
}
