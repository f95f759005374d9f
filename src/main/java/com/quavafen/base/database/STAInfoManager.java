/*
 * Records analytics events in the sta_info table and uploads them. Each createOrUpdateSTAInfo call
 * inserts a timestamped STAInfo on the RxJava io scheduler, then reads every stored row, submits
 * the rows through Statistics, and deletes the rows it submitted. All database access goes through
 * the DatabaseHelper singleton's STADao. The synchronous methods updateSTAInfo, getAllSTAInfo and
 * clearInfo are called from the io thread by the Observable-based methods, whose observers resume
 * on the Android main thread. findAllSTAInfo and clearAllSTAInfo offer the same read and delete
 * asynchronously.
 */
package com.quavafen.base.database;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.quavafen.base.database.dao.STADao;
import com.quavafen.base.net.bearhttp.Statistics;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;

import io.reactivex.android.schedulers.AndroidSchedulers;
import app.rxschedulers.RxSchedulers;

public class STAInfoManager {
    private static STAInfoManager mIns;
    private Context mContext;

    /**
     * The first caller's Context is kept for every later DatabaseHelper lookup; Context arguments
     * on later calls are ignored.
     */
    public static STAInfoManager getInstance(Context context){
        if(mIns == null){
            synchronized (STAInfoManager.class){
                if(mIns == null){
                    mIns = new STAInfoManager(context);
                }
            }
        }
        return mIns;
    }

    private STAInfoManager(Context context) {
        this.mContext = context;

    }


    /**
     * Returns null for null input; otherwise it returns the argument itself after the insert, not
     * a row read back from the table.
     */
    public STAInfo updateSTAInfo(STAInfo info){
        if(info == null)
            return null;

        DatabaseHelper.getInstance(mContext).getStaDao().insert(info);
        return info;
    }

    public List<STAInfo> getAllSTAInfo(){
        STADao staDao = DatabaseHelper.getInstance(mContext).getStaDao();
        // Both an empty result and a null result become a new empty ArrayList, so callers never
        // receive null; the table is queried again for each check and for the returned list.
        if(staDao.getAll() != null && staDao.getAll().size() > 0){
            return staDao.getAll();
        }
        return new ArrayList<>();
    }

    public void clearInfo(List<STAInfo> list){
        STADao staDao = DatabaseHelper.getInstance(mContext).getStaDao();
        // The delete is skipped when the table holds no rows; otherwise the given list is passed
        // to deleteAll as is.
        if(staDao.getAll() != null && staDao.getAll().size() > 0){
            staDao.deleteAll(list);
        }
    }

    public void createOrUpdateSTAInfo(String eventName, String parameters) {
        // A null or empty parameters string drops the event entirely, so nothing is stored or
        // uploaded; eventName is not checked.
        if(parameters != null && !TextUtils.isEmpty(parameters)) {
            Observable.create(new ObservableOnSubscribe<STAInfo>() {
                @Override
                public void subscribe(ObservableEmitter<STAInfo> emitter) throws Exception {
                    STAInfo info = new STAInfo();
                    info.setEventName(eventName);
                    info.setParameters(parameters);
                    info.setTime(System.currentTimeMillis());
                    // The row is inserted first, so the list passed to postStaInfo includes it.
                    // Locking on the manager serializes the read, upload and delete across
                    // concurrent calls, so one call's rows are cleared before the next call reads
                    // the table.
                    STAInfo saved = updateSTAInfo(info);
                    synchronized (STAInfoManager.this) {
                        postStaInfo(getAllSTAInfo());
                    }
                    // onComplete is never signalled, so observers only ever see onNext or onError.
                    emitter.onNext(saved);
                }
            }).subscribeOn(RxSchedulers.io()).observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Observer<STAInfo>() {
                @Override
                public void onSubscribe(Disposable d) {
                }

                @Override
                public void onNext(STAInfo staInfo) {
                }

                @Override
                public void onError(Throwable e) {
                    // An exception from the insert, query, upload or delete on the io thread ends
                    // up here and is only logged.
                    Log.i("Don", "onNext: 埋点数据更新失败");
                }

                @Override
                public void onComplete() {

                }
            });
        }
    }


    public void findAllSTAInfo(STAInfoListener listener){
        Observable.create(new ObservableOnSubscribe<List<STAInfo>>() {
            @Override
            public void subscribe(ObservableEmitter<List<STAInfo>> emitter) throws Exception {
                // No completion is emitted. An empty table yields an empty list, which onNext
                // ignores, so in that case the listener gets no callback at all.
                emitter.onNext(getAllSTAInfo());
            }
        }).subscribeOn(RxSchedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<List<STAInfo>>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(List<STAInfo> staInfoList) {
                        if(staInfoList != null && staInfoList.size() > 0){
                            if(listener != null)
                                listener.onSuccess(staInfoList);
                        }

                    }

                    @Override
                    public void onError(Throwable e) {
                        // A query error reaches the listener as the Throwable's string form.
                        if(listener != null)
                            listener.onFailed(e.toString());
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    public void clearAllSTAInfo(List<STAInfo> infoList){
        Observable.create(new ObservableOnSubscribe<List<STAInfo>>() {
            @Override
            public void subscribe(ObservableEmitter<List<STAInfo>> emitter) throws Exception {
                // Nothing is emitted and every observer handler is empty, so callers get no
                // completion or error signal.
                clearInfo(infoList);
            }
        }).subscribeOn(RxSchedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<List<STAInfo>>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(List<STAInfo> staInfoList) {

                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }

    /**
     * Uploads the stored events and removes them from the table.
     */
    private void postStaInfo(List<STAInfo> staInfoList){
        // An empty list skips both the upload and the delete; otherwise the rows are deleted as
        // soon as submit4CaesarWeb returns.
        if (staInfoList.isEmpty()) {
            return;
        }
        Statistics.getInstance().submit4CaesarWeb(staInfoList);
        clearInfo(staInfoList);
    }

    /**
     * Receives the results of findAllSTAInfo on the main thread; onSuccess is called only for a
     * non-empty list.
     */
    public interface STAInfoListener {
        void onSuccess(List<STAInfo> staInfoList);
        void onFailed(String error);
    }

}
