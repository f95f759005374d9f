/*
 * Hosts the bind-phone dialog. On first creation it builds that dialog through an ARouter route,
 * passes it the launching intent's extras, and shows it under the tag "bindPhone". The activity
 * finishes once that fragment is destroyed, unless a configuration change caused it.
 * obtainViewModel gives an activity-scoped LoginViewModel backed by a TasksRepository over
 * AccountRemoteDataSource.
 */
package com.quavafen.account.main;

import android.app.Application;
import android.content.Intent;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelProviders;

import com.alibaba.android.arouter.launcher.ARouter;
import com.quavafen.account.data.AccountRemoteDataSource;
import com.quavafen.account.main.fragment.BindPhoneDialogFragment;
import com.quavafen.base.base.BaseActivity;
import com.quavafen.base.data.TasksRepository;

/**
 * Route "/account/LoginActivity": the page that binds a phone number (extras forceLoginPhone,
 * forceLogin, showGender, entryType, clickType, handed to the bind-phone dialog it shows). It
 * leaves when that dialog is gone. Its LoginViewModel is the one the account dialogs share.
 */
public class LoginActivity extends BaseActivity {

    /**
     * Scoped to the given activity: the factory runs only when that activity's store has no
     * LoginViewModel yet, so every later caller passing the same activity gets the same instance.
     */
    public static LoginViewModel obtainViewModel(FragmentActivity activity) {
        final Application application = activity.getApplication();
        return ViewModelProviders.of(activity, new ViewModelProvider.Factory() {
            @NonNull
            @Override
            @SuppressWarnings("unchecked")
            public <T extends ViewModel> T create(@NonNull Class<T> modelClass) {
                // The unchecked cast holds because get asks only for LoginViewModel.class.
                return (T) new LoginViewModel(application,
                        new TasksRepository(application, new AccountRemoteDataSource(), null));
            }
        }).get(LoginViewModel.class);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registered before the dialog is shown and non-recursive (false), so only fragments
        // directly in this manager are seen.
        getSupportFragmentManager().registerFragmentLifecycleCallbacks(new FragmentManager.FragmentLifecycleCallbacks() {
            @Override
            public void onFragmentDestroyed(@NonNull FragmentManager fm, @NonNull Fragment f) {
                // The isChangingConfigurations check stops a rotation, which destroys and restores
                // the dialog fragment, from closing the page. The isFinishing check avoids
                // finishing twice.
                if (f instanceof BindPhoneDialogFragment && !isFinishing() && !isChangingConfigurations()) {
                    finish();
                }
            }
        }, false);
        // On recreation the fragment manager restores the dialog itself, so showing a new one here
        // would stack two.
        if (savedInstanceState == null) {
            Intent intent = getIntent();
            // Defaults fill absent extras: a bare intent gives forceLoginPhone false, forceLogin
            // false, showGender true, entryType null, clickType 0. navigation(this) returns the
            // route's fragment, cast here to DialogFragment.
            DialogFragment dialog = (DialogFragment) ARouter.getInstance().build("/account/BindingPhoneFragment")
                    .withBoolean("forceLoginPhone", intent.getBooleanExtra("forceLoginPhone", false))
                    .withBoolean("forceLogin", intent.getBooleanExtra("forceLogin", false))
                    .withBoolean("showGender", intent.getBooleanExtra("showGender", true))
                    .withString("entryType", intent.getStringExtra("entryType"))
                    .withInt("clickType", intent.getIntExtra("clickType", 0))
                    .navigation(this);
            dialog.show(getSupportFragmentManager(), "bindPhone");
        }
    }
}
