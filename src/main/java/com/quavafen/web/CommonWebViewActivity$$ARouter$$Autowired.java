/*
 * Copies intent extras into a CommonWebViewActivity for ARouter autowiring. action comes from the
 * extras bundle and productFrom from the int extra, and each keeps its current field value when
 * the extra is missing. When there is no extras bundle at all, action stays unchanged.
 */
package com.quavafen.web;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class CommonWebViewActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    CommonWebViewActivity substitute = (CommonWebViewActivity)target;
    substitute.action = substitute.getIntent().getExtras() == null ? substitute.action : substitute.getIntent().getExtras().getString("action", substitute.action);
    substitute.productFrom = substitute.getIntent().getIntExtra("productFrom", substitute.productFrom);
  }
}
