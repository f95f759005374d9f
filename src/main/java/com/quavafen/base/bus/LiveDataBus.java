/*
 * Routes events by string key. with() returns one shared MutableLiveData per key, created on the
 * first request, so a sender and a receiver only need to agree on the key. Each channel counts its
 * setValue calls, and each observer skips values until that count passes the one it saw at
 * registration.
 */
package com.quavafen.base.bus;

import androidx.annotation.NonNull;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Observer;

import java.util.HashMap;
import java.util.Map;

/**
 * An event bus on LiveData: one MutableLiveData per key, shared by everyone who asks for it. An
 * observer added with observe() gets the events posted after it was added, not an earlier one.
 */
public class LiveDataBus {
    private static final LiveDataBus INSTANCE = new LiveDataBus();
    private final Map<String, MutableLiveData<Object>> bus = new HashMap<>();

    public static LiveDataBus get() {
        return INSTANCE;
    }

    /**
     * synchronized so that two threads asking for a new key at the same time get one channel
     * instead of each creating its own.
     */
    public synchronized MutableLiveData<Object> with(String key) {
        MutableLiveData<Object> data = bus.get(key);
        if (data == null) {
            data = new BusLiveData();
            bus.put(key, data);
        }
        return data;
    }

    private static final class BusLiveData extends MutableLiveData<Object> {
        private int version;

        @Override
        public void setValue(Object value) {
            version++;
            super.setValue(value);
        }

        @Override
        public void observe(@NonNull LifecycleOwner owner, @NonNull final Observer<? super Object> observer) {
            final int added = version;
            super.observe(owner, new Observer<Object>() {
                @Override
                public void onChanged(Object value) {
                    // Example: an observer is added while version is 3. LiveData replays the
                    // current value on start, but version is still 3, so that value is dropped.
                    // The next setValue raises version to 4, and that value is delivered.
                    if (version > added) {
                        observer.onChanged(value);
                    }
                }
            });
        }
    }
}
