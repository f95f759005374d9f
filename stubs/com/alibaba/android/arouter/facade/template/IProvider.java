// Stand-in for ARouter's com.alibaba.android.arouter.facade.template.IProvider (arouter-api can't
// find routes here, see BUILD-NOTES): a service that ARouter creates once and initialises.
package com.alibaba.android.arouter.facade.template;

import android.content.Context;

public interface IProvider {
    void init(Context context);
}
