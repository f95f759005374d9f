/*
 * Single-method callback delivering a TaobaoUser object to the implementer on success.
 */
package com.quavafen.base.callback;

import com.quavafen.base.bean.TaobaoUser;

public interface IGetTaobaoInfoListener {

    void onSuccess(TaobaoUser taobaoUser);
}
