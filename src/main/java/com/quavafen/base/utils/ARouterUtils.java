/*
 * Looks up module service implementations through ARouter by interface type. Each method asks
 * ARouter again at call time, so callers must check the result for null before using it.
 */
package com.quavafen.base.utils;

import com.alibaba.android.arouter.launcher.ARouter;
import com.quavafen.base.provider.IAccountService;
import com.quavafen.base.provider.IAdsService;
import com.quavafen.base.provider.IAdverService;
import com.quavafen.base.provider.IMallService;

/**
 * The module services, found by ARouter under their interfaces (null while none is registered).
 */
public class ARouterUtils {

    public static IAccountService newAccountService() {
        return ARouter.getInstance().navigation(IAccountService.class);
    }

    public static IAdsService newAdService() {
        return ARouter.getInstance().navigation(IAdsService.class);
    }

    public static IAdverService newAdverService() {
        return ARouter.getInstance().navigation(IAdverService.class);
    }

    public static IMallService newIMallService() {
        return ARouter.getInstance().navigation(IMallService.class);
    }
}
