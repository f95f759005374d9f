/*
 * Checks TasksRepository's load strategies, with in-memory sources standing in for both the local
 * and the remote side. The default load answers from the cache, then from the network, and saves
 * the network result locally. FIRST_CACHE_FAIL_NETWORK tries the cache and calls the network only
 * on a miss. Source answers synchronously, so every callback has fired by the time loadingData
 * returns and results can be asserted directly.
 */
package com.quavafen.base.data;

import static org.junit.Assert.assertEquals;

import com.quavafen.base.data.local.LocalDataSource;
import com.quavafen.base.data.remote.RemoteDataSource;

import org.junit.Test;

import java.util.ArrayList;
import java.util.List;

public class TasksRepositoryTest {

    /** A source that answers with its value, or fails when it has none, and keeps what is saved. */
    private static class Source implements LocalDataSource, RemoteDataSource {
        /**
         * The value to answer with; null makes beginTask fail instead.
         */
        final Object value;
        final List<Task> saved = new ArrayList<>();
        /**
         * Counts beginTask calls, used to show that the network was never asked.
         */
        int calls;

        Source(Object value) {
            this.value = value;
        }

        @Override
        public void beginTask(Task task, LoadDataCallback callback) {
            calls++;
            if (value == null) {
                // The message names the task's loading type, so a test can tell which task failed.
                callback.onLoadingFailed("nothing for " + task.getLoadingType());
            } else {
                callback.onLoadingSuccess(value);
            }
        }

        @Override
        public void saveData(Task task) {
            saved.add(task);
        }
    }

    private static class Results implements LoadDataCallback<Object> {
        final List<String> events = new ArrayList<>();

        @Override
        public void onLoadingSuccess(Object result) {
            events.add("ok:" + result);
        }

        @Override
        public void onLoadingFailed(String errorMsg) {
            events.add("fail:" + errorMsg);
        }
    }

    private static Task task() {
        Task task = new Task();
        task.setLoadingType("messages");
        return task;
    }

    @Test
    public void cacheThenNetworkAnswersTwiceAndCachesTheNetworkResult() {
        Source local = new Source("cached");
        Source remote = new Source("fresh");
        Results results = new Results();

        // Argument order is (null, remote, local); since both sources are the same class, swapping
        // them would still compile but invert the results.
        new TasksRepository(null, remote, local).loadingData(task(), results);

        assertEquals(List.of("ok:cached", "ok:fresh"), results.events);
        assertEquals(1, local.saved.size());
        assertEquals("messages", local.saved.get(0).getLoadingType());
        // The saved task holds the network value as JSON text, so the string fresh is stored with
        // its quotes.
        assertEquals("\"fresh\"", local.saved.get(0).getObject());
    }

    @Test
    public void cacheMissFallsBackToNetworkAndReportsItsFailure() {
        Results results = new Results();

        new TasksRepository(null, new Source(null), new Source(null))
                .loadingData(task(), results, TasksRepository.FIRST_CACHE_FAIL_NETWORK);

        // Both sources miss, yet only one failure is reported, the network's; the cache miss never
        // reaches the callback.
        assertEquals(List.of("fail:nothing for messages"), results.events);
    }

    @Test
    public void cacheHitEndsTheLoadWithoutNetworkUnderCacheFailNetwork() {
        Source remote = new Source("fresh");
        Results results = new Results();

        new TasksRepository(null, remote, new Source("cached"))
                .loadingData(task(), results, TasksRepository.FIRST_CACHE_FAIL_NETWORK);

        assertEquals(List.of("ok:cached"), results.events);
        // Zero calls shows that the cache hit ended the load before the network was tried.
        assertEquals(0, remote.calls);
    }
}
