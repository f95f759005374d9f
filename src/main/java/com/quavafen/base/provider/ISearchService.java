/*
 * Declares a one-method search contract resolved through ARouter.
 */
package com.quavafen.base.provider;

import com.alibaba.android.arouter.facade.template.IProvider;

public interface ISearchService extends IProvider {

    void startAutoService();
}
