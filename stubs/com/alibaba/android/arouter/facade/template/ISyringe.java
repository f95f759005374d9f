// Stand-in for ARouter's com.alibaba.android.arouter.facade.template.ISyringe: the
// `Xxx$$ARouter$$Autowired` injectors implement it; ARouter.inject runs them.
package com.alibaba.android.arouter.facade.template;

public interface ISyringe {
    void inject(Object target);
}
