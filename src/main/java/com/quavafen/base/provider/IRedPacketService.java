/*
 * Declares a red-packet contract resolved through ARouter, with one method taking a
 * FragmentActivity.
 */
package com.quavafen.base.provider;

import androidx.fragment.app.FragmentActivity;

import com.alibaba.android.arouter.facade.template.IProvider;

public interface IRedPacketService extends IProvider {

    void startRedPageDialog();

    void handRedPacketEvent(FragmentActivity context);
}
