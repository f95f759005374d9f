/*
 * Loads the data a Task describes from a local or a remote source, choosing which source to ask,
 * and in what order, by one of four integer strategy codes. loadingData starts the request on the
 * chosen source and relays the outcome to the caller's callback. In every strategy that also reads
 * the cache, a successful remote result is converted to JSON with GsonUtil and stored through the
 * local source's saveData under the same loading type. The two-argument overload fills in
 * FIRST_CACHE_THEN_NETWORK.
 */
package com.quavafen.base.data;

import android.content.Context;

import com.quavafen.base.data.local.LocalDataSource;
import com.quavafen.base.data.remote.RemoteDataSource;
import com.quavafen.base.utils.GsonUtil;

import app.logging.Logger;

/**
 * ================================================
 * 负责协调网络数据以及本地数据，执行缓存策略
 */

public class TasksRepository {
    //只使用缓存数据
    public static final int ONLY_CACHE = 0;
    //只使用网络数据
    public static final int ONLY_NETWORK = 1;
    //先使用缓存，再请求网络数据并更新缓存；缓存失败就使用网络数据
    public static final int FIRST_CACHE_THEN_NETWORK = 2;
    //优先使用缓存，如果缓存失败，就采用网络数据
    public static final int FIRST_CACHE_FAIL_NETWORK = 3;

    //缓存是否已失效
    private boolean mCacheIsDirty = false;
    //网络数据
    private RemoteDataSource mRemoteDataSource;
    //本地数据
    private LocalDataSource mLocalDataSource;

    private Context context;


    /**
     * Both sources are held by reference and used by each later loadingData call; the local one
     * can be replaced afterwards through setmLocalDataSource.
     */
    public TasksRepository(Context context, RemoteDataSource mRemoteDataSource, LocalDataSource mLocalDataSource) {
        this.context = context;
        this.mRemoteDataSource = mRemoteDataSource;
        this.mLocalDataSource = mLocalDataSource;
    }


    public LocalDataSource getmLocalDataSource() {
        return mLocalDataSource;
    }

    public void setmLocalDataSource(LocalDataSource mLocalDataSource) {
        this.mLocalDataSource = mLocalDataSource;
    }

    /**
     * 获取数据，可以设置使用本地缓存还是使用网络数据
     *
     * @param task     包含请求网络数据所需要的参数以及协议api
     * @param callback 请求结果的回调，主要是返回加载结果
     * @param strategy 使用何种加载数据的策略
     */
    public void loadingData(final Task task, final LoadDataCallback<Object> callback, int strategy) {
         // The strategy is compared only against the four constants, so any other value matches no
         // branch: no source is asked and the callback is never invoked.
         if (strategy == ONLY_CACHE) {
            //只使用缓存数据
            mLocalDataSource.beginTask(task, new LoadDataCallback() {
                @Override
                public void onLoadingSuccess(Object o) {
                    callback.onLoadingSuccess(o);
                }

                @Override
                public void onLoadingFailed(String errorMsg) {
                    callback.onLoadingFailed(errorMsg);
                }
            });
        } else if (strategy == ONLY_NETWORK) {
            //只使用网络数据
            mRemoteDataSource.beginTask(task, new LoadDataCallback<Object>() {
                @Override
                public void onLoadingSuccess(Object o) {
                    callback.onLoadingSuccess(o);
                }

                @Override
                public void onLoadingFailed(String errorMsg) {
                    callback.onLoadingFailed(errorMsg);
                }
            });
        } else if (strategy == FIRST_CACHE_THEN_NETWORK) {
            //先使用缓存，再用网络数据更新缓存；缓存失败就使用网络数据
            mLocalDataSource.beginTask(task, new LoadDataCallback<Object>() {
                @Override
                public void onLoadingSuccess(Object o) {
                    // The cached result is delivered first, and the remote request starts only
                    // after that, so with this strategy the caller can receive onLoadingSuccess
                    // twice: once with cached data and once with remote data.
                    callback.onLoadingSuccess(o);
                    //更新缓存
                    mRemoteDataSource.beginTask(task, new LoadDataCallback<Object>() {
                        @Override
                        public void onLoadingSuccess(Object o) {
                            //更新缓存
                            callback.onLoadingSuccess(o);
                            // A new Task is built for saving rather than reusing the request task;
                            // it copies only the loading type and holds the remote result as a
                            // JSON string.
                            Task newTask = new Task();
                            newTask.setLoadingType(task.getLoadingType());
                            newTask.setObject(GsonUtil.toJson(o));
                            mLocalDataSource.saveData(newTask);
                        }

                        // A failed refresh is only logged: the caller has already received cached
                        // data, so no failure is relayed.
                        @Override
                        public void onLoadingFailed(String errorMsg) {
                            //更新缓存失败了，只记录日志
                            Logger.error(errorMsg);
                        }
                    });
                }

                @Override
                public void onLoadingFailed(String errorMsg) {
                    // A cache error falls back to the network, so the caller sees a single
                    // outcome: either remote data, which is also written to the cache, or the
                    // remote error message.
                    mRemoteDataSource.beginTask(task, new LoadDataCallback<Object>() {
                        @Override
                        public void onLoadingSuccess(Object o) {
                            callback.onLoadingSuccess(o);
                            Task newTask = new Task();
                            newTask.setLoadingType(task.getLoadingType());
                            newTask.setObject(GsonUtil.toJson(o));
                            mLocalDataSource.saveData(newTask);
                        }

                        @Override
                        public void onLoadingFailed(String errorMsg) {
                            // Only the remote error message reaches the caller; the local errorMsg
                            // is shadowed by this parameter and is not passed on.
                            callback.onLoadingFailed(errorMsg);
                        }
                    });
                }
            });
        } else if (strategy == FIRST_CACHE_FAIL_NETWORK) {
            //优先使用缓存，如果缓存失败，就获取网络数据
            mLocalDataSource.beginTask(task, new LoadDataCallback() {
                @Override
                public void onLoadingSuccess(Object o) {
                    // Unlike FIRST_CACHE_THEN_NETWORK, a cache hit ends the request here, and no
                    // remote call is made to refresh the cache.
                    callback.onLoadingSuccess(o);
                }

                @Override
                public void onLoadingFailed(String errorMsg) {
                    mRemoteDataSource.beginTask(task, new LoadDataCallback<Object>() {
                        @Override
                        public void onLoadingSuccess(Object o) {
                            callback.onLoadingSuccess(o);
                            Task newTask = new Task();
                            newTask.setLoadingType(task.getLoadingType());
                            newTask.setObject(GsonUtil.toJson(o));
                            // As in the other fallbacks, the remote result is stored only after
                            // the caller has been given it.
                            mLocalDataSource.saveData(newTask);
                        }

                        @Override
                        public void onLoadingFailed(String errorMsg) {
                            callback.onLoadingFailed(errorMsg);
                        }
                    });
                }
            });
        }
    }


    /**
     * 默认使用 FIRST_CACHE_THEN_NETWORK 策略
     */
    public void loadingData(final Task task, final LoadDataCallback<Object> callback) {
        // Because this overload uses FIRST_CACHE_THEN_NETWORK, one request may produce two success
        // callbacks.
        loadingData(task, callback, FIRST_CACHE_THEN_NETWORK);
    }
}
