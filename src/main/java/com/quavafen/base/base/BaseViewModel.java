/*
 * Keeps the Application through AndroidViewModel and the repository in a protected field for
 * subclasses; the repository is stored as given, null included.
 */
package com.quavafen.base.base;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.AndroidViewModel;

import com.quavafen.base.data.TasksRepository;

/**
 * Base of the view models: the Application and the repository that loads their data.
 */
public class BaseViewModel extends AndroidViewModel {
    protected TasksRepository mRepository;

    public BaseViewModel(@NonNull Application application, TasksRepository repository) {
        super(application);
        mRepository = repository;
    }
}
