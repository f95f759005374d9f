/*
 * One factory is kept per Application, and asking with a different Application replaces it. create
 * builds only MainViewHolder, always with the stored Application, and throws for any other class.
 */
package com.quavafen.link;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import com.quavafen.link.main.viewholder.MainViewHolder;

/** Makes the app module's view models with the Application they need. */
public class ViewModelFactory extends ViewModelProvider.NewInstanceFactory {
    /**
     * volatile makes the double-checked locking in getInstance hand other threads a fully
     * constructed factory.
     */
    private static volatile ViewModelFactory INSTANCE;

    private final Application mApplication;

    public static ViewModelFactory getInstance(Application application) {
        if (INSTANCE == null || INSTANCE.mApplication != application) {
            synchronized (ViewModelFactory.class) {
                if (INSTANCE == null || INSTANCE.mApplication != application) {
                    INSTANCE = new ViewModelFactory(application);
                }
            }
        }
        return INSTANCE;
    }

    private ViewModelFactory(Application application) {
        mApplication = application;
    }

    @NonNull
    @Override
    @SuppressWarnings("unchecked")
    public <T extends ViewModel> T create(@NonNull Class<T> modelClass) {
        // The test asks whether MainViewHolder can be assigned to the requested class, so asking
        // for MainViewHolder or any class or interface it extends yields a MainViewHolder.
        if (modelClass.isAssignableFrom(MainViewHolder.class)) {
            return (T) new MainViewHolder(mApplication);
        }
        throw new IllegalArgumentException("Unknown ViewModel class: " + modelClass.getName());
    }
}
