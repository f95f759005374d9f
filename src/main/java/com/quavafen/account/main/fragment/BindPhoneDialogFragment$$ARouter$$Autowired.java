/*
 * Copies route arguments into the dialog's injected fields when ARouter.inject runs. It fetches
 * the IMallService provider by type, then reads both login flags, the gender switch, entryType and
 * clickType from getArguments. It requires the fragment to have an arguments Bundle.
 */
package com.quavafen.account.main.fragment;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;
import com.quavafen.base.provider.IMallService;

public class BindPhoneDialogFragment$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    BindPhoneDialogFragment substitute = (BindPhoneDialogFragment)target;
    substitute.service = ARouter.getInstance().navigation(IMallService.class);
    // Keys read without a default fall back to the Bundle defaults: false for the booleans, null
    // for entryType and 0 for clickType.
    substitute.forceLoginPhone = substitute.getArguments().getBoolean("forceLoginPhone");
    substitute.forceLogin = substitute.getArguments().getBoolean("forceLogin");
    // A missing key keeps the field's declared default of true.
    substitute.showGender = substitute.getArguments().getBoolean("showGender", substitute.showGender);
    substitute.entryType = substitute.getArguments().getString("entryType");
    substitute.clickType = substitute.getArguments().getInt("clickType");
  }
}
