/*
 * Populates a NewPeopleDialogFragment when ARouter.inject runs in its onCreate: the "forceLogin"
 * boolean is read from the fragment's arguments into its public field.
 */
package com.quavafen.account.main.fragment;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class NewPeopleDialogFragment$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    NewPeopleDialogFragment substitute = (NewPeopleDialogFragment)target;
    // Needs a non-null arguments Bundle; if the key is absent, getBoolean yields false.
    substitute.forceLogin = substitute.getArguments().getBoolean("forceLogin");
  }
}
