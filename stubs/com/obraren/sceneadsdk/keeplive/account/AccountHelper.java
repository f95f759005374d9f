// Stand-in for the maker SDK's keep-alive sync account helper
// com.obraren.sceneadsdk.keeplive.account.AccountHelper (not served): no system account is made (that
// needs the SDK's authenticator service); the account name is kept in the SDK's prefs.
package com.obraren.sceneadsdk.keeplive.account;

import android.content.Context;
import android.content.SharedPreferences;

public class AccountHelper {
    private static SharedPreferences prefs;

    public static void init(Context context) {
        prefs = context.getApplicationContext().getSharedPreferences("scenesdk_keeplive_account", Context.MODE_PRIVATE);
    }

    public static void addAccount(String name, Context context) {
        if (prefs == null) {
            init(context);
        }
        prefs.edit().putString("account_name", name).apply();
    }
}
