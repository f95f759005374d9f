// Stand-in for the maker SDK's com.obraren.sceneadsdk.base.services.IUserService (not served).
package com.obraren.sceneadsdk.base.services;

import com.obraren.sceneadsdk.base.net.RequestCallback;

public interface IUserService {
    void getUserInfoFromNet(RequestCallback callback);
}
