/*
 * Loads the stored messages from the database on a pool thread and turns each one into a
 * MessageListItem wired to the listener. The result is published through LiveData that the
 * activity observes. getMessageLiveData creates that LiveData lazily, and obtainMessageItem uses
 * the field directly, so the getter has to be called first.
 */
package com.quavafen.push.main;

import android.app.Application;
import android.os.AsyncTask;

import androidx.annotation.NonNull;
import androidx.lifecycle.MutableLiveData;

import com.quavafen.base.base.BaseViewModel;
import com.quavafen.base.base.adapter.MultiTypeAsyncAdapter;
import com.quavafen.base.data.TasksRepository;
import com.quavafen.base.utils.ContextUtil;
import com.quavafen.push.bean.MessageInfo;
import com.quavafen.push.bean.MessageListItem;
import com.quavafen.push.database.AccountDatabaseManager;

import app.push.ItemClickListener;

import java.util.ArrayList;
import java.util.List;

public class MessageCenterViewModel extends BaseViewModel {


    private MutableLiveData<List<MultiTypeAsyncAdapter.IItem>> liveData;
    /**
     * Set by the activity before loading; every item built while it is still null receives null.
     */
    public ItemClickListener listener;

    public MessageCenterViewModel(@NonNull Application application, TasksRepository tasksRepository) {
        super(application, tasksRepository);
    }

    public void obtainMessageItem() {
        // An empty list is set now and the list filled on the worker thread is posted once ready, so
        // observers first get an empty list, then the loaded one.
        final List<MultiTypeAsyncAdapter.IItem> items = new ArrayList<>();
        AsyncTask.THREAD_POOL_EXECUTOR.execute(new Runnable() {
            @Override
            public void run() {
                List<MessageInfo> messages = AccountDatabaseManager.getInstance(ContextUtil.get().getContext())
                        .getMessageInfoDao().getAll();
                // A null or empty result from getAll still posts the empty list.
                if (messages != null && !messages.isEmpty()) {
                    for (int i = 0; i < messages.size(); i++) {
                        MessageListItem item = MessageListItem.fromMessageInfo(messages.get(i), listener);
                        // Messages for which fromMessageInfo returns null are left out of the
                        // list.
                        if (item != null) {
                            items.add(item);
                        }
                    }
                }
                liveData.postValue(items);
            }
        });
        liveData.setValue(new ArrayList<MultiTypeAsyncAdapter.IItem>());
    }

    public MutableLiveData<List<MultiTypeAsyncAdapter.IItem>> getMessageLiveData() {
        if (liveData == null) liveData = new MutableLiveData<>();
        return liveData;
    }

    @Override
    protected void onCleared() {
        super.onCleared();
    }
}
