/*
 * Collects analytics records and delivers them by priority. Callers enqueue CacheItems, and a task
 * queue hands each one to a callback. On the first item the callback loads the kfmt.dat format
 * table. It then stamps the session id, formats the values by table name or fixed format id, and
 * routes the bytes to the urgent, batch or encrypted path. Each path either sends now or saves to
 * a ReportCache category, depending on reportMode and connectivity. reportCache later resends
 * urgent, then encrypt, then batch; broadcasts through the main-thread handler and a JobScheduler
 * job trigger it.
 */
package com.cm.base.infoc.base;

import android.app.job.JobInfo;
import android.app.job.JobScheduler;
import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Build;
import android.os.Handler;
import android.text.TextUtils;

import com.cm.base.infoc.model.CacheItem;
import com.cm.base.infoc.model.DatEntry;
import com.cm.base.infoc.model.ReportMode;

import callback.DoneCallback;
import callback.ReportCallback;
import config.InfocConfig;
import crypto.CryptoManager;
import crypto.CryptoVersion;
import crypto.KeyInfo;
import sender.C2Closure2;
import sender.ReportSender;
import util.DatMap;
import util.InfocLog;
import util.InfocPrefs;
import util.NetworkState;
import util.ReportCache;
import util.SessionId;

import java.io.IOException;
import java.io.InputStream;

import javax.crypto.Cipher;
import javax.crypto.SecretKey;
import javax.crypto.spec.GCMParameterSpec;

public class InfocClient {

    private static InfocClient instance;
    public volatile Context context;
    public InputStream datStream;
    public Handler handler;
    public String urgentTable;
    public String activeTable;
    /**
     * enabled and reportMode gate delivery: cache passes and batch flushes need enabled true, and
     * CLOSED stops every reporting path.
     */
    public boolean enabled = true;
    /**
     * When true every record gets an uptime2 stamp in seconds; types 2 and 3 add it either way.
     */
    public boolean uptime2Enabled = false;
    /**
     * One id per client instance, written into every record's sessionid field.
     */
    public String sessionId = SessionId.create();
    public ReportMode reportMode = ReportMode.OPEN;
    /**
     * Handles the three actions registered in init. Upload triggers post uploadTask after 20 s or
     * 60 s, and only when no pass is running. uploadTask checks uploading again, so a delayed post
     * that fires during a pass does nothing.
     */
    public BroadcastReceiver networkReceiver = new BroadcastReceiver() {

        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            InfocLog.debug("广播监听：" + action);
            if (TextUtils.isEmpty(action)) {
                return;
            }
            if (action.equals(ConnectivityManager.CONNECTIVITY_ACTION)) {
                if (handler != null) {
                    InfocLog.debug("网络状态发生变化");
                    if (!uploading) {
                        InfocLog.debug("20秒后触发网络事件");
                        handler.postDelayed(uploadTask, 20000L);
                    }
                }
            } else if (action.equals("com.cm.base.infoc.kinfoc.ActivityTimer")) {
                if (handler != null && !uploading) {
                    InfocLog.debug(" 60秒后执行定时触发：" + System.currentTimeMillis());
                    handler.postDelayed(uploadTask, 60000L);
                }
            } else if (action.equals(Intent.ACTION_LOCALE_CHANGED)) {
                InfocLog.debug("本地环境发生变化");
                // A locale change only resets the shared formatter; it triggers no upload.
                DataFormatter.getInstance().reset();
            }
        }
    };
    /**
     * Format table parsed from kfmt.dat; it stays null until the first queued item loads it, and
     * types 2 and 3 skip their named-table report while it is null.
     */
    private DatMap<String, DatEntry> dataCache;
    /**
     * Records saved to the batch cache since the last flush; reportBatch flushes once this reaches
     * 50.
     */
    private int pendingCount;
    /**
     * Epoch-millisecond stamps of the last active check, batch flush and urgent pass; they start
     * at 0, so the first check of each one fires at once.
     */
    private long lastActiveCheck;
    private long lastBatchTime;
    private long lastUrgentCheck;
    /**
     * True while a pass started by uploadTask is running; that pass's DoneCallback clears it.
     */
    private boolean uploading;
    /**
     * Set once the format table is loaded; it stays false if no context appears, so the next item
     * retries the load.
     */
    private boolean datLoaded;
    /**
     * Runs on the main-thread handler; the uploading guard stops a second timed pass from starting
     * before the first calls back.
     */
    private Runnable uploadTask = new Runnable() {

        @Override
        public void run() {
            if (!uploading) {
                long now = System.currentTimeMillis();
                InfocLog.debug("自动线程缓存上报检查:" + now);
                uploading = true;
                reportCache(new DoneCallback() {

                    @Override
                    public void onDone() {
                        InfocLog.debug("完成自动上报");
                        uploading = false;
                    }
                });
                InfocLog.debug("自动线程缓存上报检查所用时间:" + (System.currentTimeMillis() - now));
            }
        }
    };

    long startTime = System.currentTimeMillis();
    long lastCheckTime = System.currentTimeMillis();


    /**
     * Items from enqueue pass through this queue to the callback built in the constructor.
     */
    private final TaskQueue<CacheItem> cacheQueue;


    private InfocClient() {
        TaskQueue.Config<CacheItem> cacheQueueConfig = new TaskQueue.Config<CacheItem>();

        // Handles one CacheItem: load the dat table lazily, stamp the session, then switch on
        // type; types outside the listed cases are ignored.
        cacheQueueConfig.callback = new TaskQueue.Callback<CacheItem>() {

            @Override
            public void accept(CacheItem cacheItem) {

                if (cacheItem == null) return;

                // The first item may arrive before init. waitCount runs from 20 down to 0 and the
                // loop breaks after the sleep taken at 0, giving 21 sleeps of 200 ms (about 4.2
                // s). An interrupt sets waitCount to 0 and ends the wait at once.
                if (!datLoaded) {
                    if (context == null) {
                        int waitCount = 20;
                        while (context == null) {
                            try {
                                Thread.sleep(200L);
                            } catch (InterruptedException e) {
                                InfocLog.exception(e);

                                waitCount = 0;
                            }
                            if (waitCount <= 0) {
                                break;
                            }
                            --waitCount;
                        }
                    }
                    if (context != null) {
                        // The stream opened by init is read here and then closed and cleared;
                        // datLoaded keeps this from running again.
                        DatLoader loader = new DatLoader(context, datStream);
                        dataCache = loader.dataMap;
                        InfocLog.debug("加载.dat文件");
                        if (datStream != null) {
                            try {
                                datStream.close();
                            } catch (IOException e) {
                                e.printStackTrace();
                            }
                            datStream = null;
                        }
                        DataFormatter formatter = DataFormatter.getInstance();
                        // The formatter is a shared instance; it receives the table and a reset
                        // before any format call below.
                        formatter.dataCache = dataCache;
                        formatter.reset();
                        datLoaded = true;
                    } else {
                        InfocLog.error("KInfocClient loadDat error, context is null");
                    }
                }
                InfocLog.debug("消费了：" + cacheItem.table);
                String table = cacheItem.table;
                ContentValues values = cacheItem.values;
                if (values == null) {
                    values = new ContentValues();
                }
                // Every record carries the session id; a null values map is replaced first so
                // stamping still works.
                values.put("sessionid", sessionId);
                if (uptime2Enabled) {
                    values.put("uptime2", System.currentTimeMillis() / 1000L);
                }

                byte[] data = null;
                DataFormatter formatter = DataFormatter.getInstance();
                switch (cacheItem.type) {
                    case 0:
                        InfocLog.warn("数据类型错误");
                        break;
                    // Type 1 is a named-table record sent to the batch path.
                    case 1:
                        data = formatter.format(table, values);
                        reportBatch(table, data);
                        break;
                    // Type 2 always gets uptime2. It goes to urgentTable if one is set and the
                    // table is loaded. With extra set to "0", it is also formatted by id 84 and
                    // sent urgently as "84". The urgentTable copy is formatted before extra is
                    // added.
                    case 2:

                        if (!uptime2Enabled) {
                            values.put("uptime2", System.currentTimeMillis() / 1000L);
                        }
                        if (!TextUtils.isEmpty(urgentTable)) {
                            if (dataCache != null) {
                                data = DataFormatter.getInstance().format(urgentTable, values);
                                reportUrgent(urgentTable, data);
                            }
                        }
                        values.put("extra", "0");
                        data = DataFormatter.getInstance().formatById(84, values);
                        reportUrgent("84", data);
                        break;
                    // Type 8 is formatted by id 87 but sent or cached under the item's own table
                    // name.
                    case 8:
                        data = formatter.formatById(87, values);
                        reportUrgent(table, data);
                        break;
                    // Type 3 is the active record enqueued by reportCache. With analytics disabled
                    // it is dropped after stamping; otherwise it mirrors type 2, using activeTable
                    // and id 83.
                    case 3:

                        if (!uptime2Enabled) {
                            values.put("uptime2", System.currentTimeMillis() / 1000L);
                        }
                        if (!InfocConfig.isAnalyticsEnabled()) {
                            InfocLog.debug("分析功能被关闭，不自动上报服务活跃");

                            return;
                        }
                        if (!TextUtils.isEmpty(activeTable) && dataCache != null) {
                            data = DataFormatter.getInstance().format(activeTable, values);
                            reportUrgent(activeTable, data);
                        }
                        values.put("extra", "0");
                        data = DataFormatter.getInstance().formatById(83, values);
                        reportUrgent("83", data);


                        break;
                    // Type 4 is a named-table record on the urgent path.
                    case 4:
                        data = formatter.format(table, values);
                        reportUrgent(table, data);
                        break;
                    // Type 5 is encrypted and framed before delivery; formatting happens before
                    // the CLOSED check, so a closed client still formats but sends and saves
                    // nothing.
                    case 5:
                        data = formatter.format(table, values);

                        if (reportMode == ReportMode.CLOSED) {
                            InfocLog.debug("上报被关闭");
                            return;
                        }

                        try {
                            CryptoManager secTool = CryptoManager.Holder.get();
                            // A setup failure stored in the crypto manager is rethrown so that the
                            // catch below drops the record.
                            if (secTool.initError != null) {
                                throw secTool.initError;
                            }

                            KeyInfo keyInfo = secTool.keyStore.getKeyInfo();
                            SecretKey key = keyInfo.key;
                            byte[] keyId = keyInfo.keyId;
                            int keyLen = keyId.length;

                            Cipher cipher = Cipher.getInstance("AES/GCM/NoPadding");
                            byte[] iv = null;

                            // On API 21 and above a fresh random 12-byte IV is used with a 128-bit
                            // GCM tag; older versions let the cipher choose the IV and read it
                            // back.
                            if (Build.VERSION.SDK_INT > 20) {
                                iv = new byte[12];
                                secTool.random.nextBytes(iv);
                                cipher.init(Cipher.ENCRYPT_MODE, key, new GCMParameterSpec(128, iv));
                                data = cipher.doFinal(data);

                            } else {
                                cipher.init(Cipher.ENCRYPT_MODE, key);
                                data = cipher.doFinal(data);
                                iv = cipher.getIV();
                            }
                            int ivLen = iv.length;
                            int len = data.length;

                            // Frame: bytes 0 and 1 are 1, bytes 2-3 hold the key id length
                            // little-endian, byte 4 the IV length, byte 5 a constant 16, bytes 6-7
                            // len little-endian, then key id, IV and ciphertext. Example: a
                            // 16-byte key id, 12-byte IV and 100-byte ciphertext give len 128, a
                            // 136-byte frame, and bytes 6-7 of 0x80, 0x00.
                            len = keyLen + ivLen + len;
                            byte[] tmp = new byte[len + 8];
                            tmp[0] = 1;
                            CryptoVersion.current();
                            tmp[1] = 1;
                            tmp[2] = (byte) (keyLen & 0xff);
                            tmp[3] = (byte) ((keyLen >> 8) & 0xff);
                            tmp[4] = (byte) ivLen;
                            tmp[5] = (byte) 16;
                            tmp[6] = (byte) (len & 0xff);
                            tmp[7] = (byte) ((len >> 8) & 0xff);
                            System.arraycopy(keyId, 0, tmp, 8, keyLen);
                            System.arraycopy(iv, 0, tmp, 8 + keyLen, ivLen);
                            System.arraycopy(data, 0, tmp, 8 + keyLen + ivLen, data.length);
                            data = tmp;
                        } catch (Exception ex) {
                            InfocLog.error("reportEncryptData:加密数据失败，" + "tableName：" + table + "" + "errorMsg:" + ex.getMessage());
                            InfocLog.exception(ex);
                            data = null;
                        }
                        if (data != null) {
                            // Online and not SAVE_ONLY sends now, with EncryptReportCallback
                            // caching on failure; otherwise the frame goes straight to the
                            // "encrypt" cache.
                            if (NetworkState.isConnected(context) && reportMode != ReportMode.SAVE_ONLY) {
                                ReportSender http = ReportSender.getInstance();
                                http.send(data, new EncryptReportCallback(InfocClient.this, table));
                            } else {
                                ReportCache.save(context, "encrypt", table, data);
                            }
                        }
                        return;
                    // Types 6 and 7 are formatted by ids 85 and 86 and batched under the item's
                    // table.
                    case 6:
                        data = formatter.formatById(85, values);
                        reportBatch(table, data);
                        break;
                    case 7:
                        data = formatter.formatById(86, values);
                        reportBatch(table, data);
                        break;
                }
            }

        };

        cacheQueue = new TaskQueue<CacheItem>(cacheQueueConfig);
    }

    /**
     * Lazily created singleton, built with double-checked locking on the class.
     */
    public static InfocClient getInstance() {
        if (instance == null) {
            synchronized (InfocClient.class) {
                if (instance == null) {
                    instance = new InfocClient();
                }
            }
        }
        return instance;
    }

    /**
     * Starts the client once from the Application: context, the kfmt.dat format table from the
     * assets, the handler for the timed uploads, the network receiver and the flush job.
     */
    public final synchronized void init(Context appContext) {
        // A non-null context marks the client as started, so only the first call does the setup
        // below.
        if (context != null) {
            return;
        }
        context = appContext.getApplicationContext();
        // Broadcast-triggered passes run on the main thread through this handler.
        handler = new Handler(android.os.Looper.getMainLooper());
        try {
            datStream = context.getAssets().open("kfmt.dat");
        } catch (IOException e) {
            // A missing asset leaves datStream null, and the first queued item still passes it to
            // DatLoader.
            InfocLog.exception(e);
        }
        android.content.IntentFilter filter = new android.content.IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION);
        filter.addAction("com.cm.base.infoc.kinfoc.ActivityTimer");
        filter.addAction(Intent.ACTION_LOCALE_CHANGED);
        context.registerReceiver(networkReceiver, filter);
        // Job scheduling reads the context set above, so it must come last.
        scheduleJob();
    }

    /**
     * May be called before init: on the first item the consumer waits briefly for the context.
     */
    public final void enqueue(CacheItem cache) {
        cacheQueue.add(cache);
    }

    /**
     * CLOSED drops the record. Online outside SAVE_ONLY, it is sent on the sender's executor and
     * cached under "urgent" on failure; null data is logged and dropped. Offline or in SAVE_ONLY
     * it is cached right away.
     */
    private void reportUrgent(final String table, byte[] data) {
        if (reportMode == ReportMode.CLOSED) {
            InfocLog.debug("上报被关闭");
            return;
        }

        if (NetworkState.isConnected(context) && reportMode != ReportMode.SAVE_ONLY) {
            if (data == null) {
                InfocLog.warn(table + " 埋点序列化为空，请检查传入数据和kfmt.dat中埋点对应字段是否一致");
            } else {
                ReportSender http = ReportSender.getInstance();
                ReportCallback callback = new ReportCallback() {

                    @Override
                    public void onSuccess() {
                        InfocLog.debug("上报数据成功：" + table);
                        ReportCallback delegate = null;
                        if (delegate != null) {
                            delegate.onSuccess();
                        }
                    }

                    @Override
                    public void onFailure(byte[] data) {
                        InfocLog.debug("上报数失败：" + table);
                        ReportCallback delegate = null;
                        if (delegate != null) {
                            delegate.onFailure(data);
                        }
                        ReportCache.save(context, "urgent", table, data);
                    }
                };
                http.executor.execute(new C2Closure2(http, data, callback));
            }
        } else {
            ReportCache.save(context, "urgent", table, data);
        }
    }

    /**
     * Every record goes to the "batch" cache first; the counter only decides when to flush. With
     * OPEN and enabled, a flush runs at 50 pending records or after more than 600000 ms (10 min).
     * The counter then restarts at 1, since the current record is counted after the reset.
     * lastBatchTime starts at 0, so the first record triggers a flush.
     */
    private void reportBatch(String table, byte[] data) {
        if (reportMode == ReportMode.CLOSED) {
            InfocLog.debug("上报被关闭");
            return;
        }

        ReportCache.save(context, "batch", table, data);

        if (reportMode == ReportMode.OPEN && enabled) {
            long now = System.currentTimeMillis();
            if (pendingCount >= 50 || now - lastBatchTime > 600000L) {
                flushBatch(null);
                pendingCount = 0;
                lastBatchTime = now;
            }
            ++pendingCount;
        }
    }

    /**
     * Sends the whole "batch" cache when the network state allows batching; otherwise it completes
     * at once, and a null callback means nobody waits.
     */
    private void flushBatch(DoneCallback callback) {
        if (NetworkState.isBatchAllowed(context)) {
            ReportSender http = ReportSender.getInstance();
            http.sendCached(ReportCache.load(context, "batch"), callback);
        } else {
            if (callback != null) {
                callback.onDone();
            }
        }
    }

    /**
     * Early exits call callback.onDone directly, so callback must not be null.
     */
    public final void reportCache(final DoneCallback callback) {
        if (context == null) {
            InfocLog.warn("reportCacheData error , context is null ");
            callback.onDone();
            return;
        }

        if (!enabled || reportMode == ReportMode.CLOSED) {
            InfocLog.debug("不符合缓存上报条件，不是服务进程，或者上报开关被关闭");
            callback.onDone();
            return;
        }

        long now = System.currentTimeMillis();

        // The stored active-report time is checked at most once per 6 h. A stored -1 ends the pass
        // before any upload, and because lastActiveCheck is not updated, the next pass checks
        // again.
        if (now - lastActiveCheck > 21600000L) { // 6小时
            long lastReportTime = InfocPrefs.getLong("sactive_report_time");
            if (lastReportTime == -1L) {
                callback.onDone();
                return;
            }
            lastActiveCheck = now;
            // After more than 6 h, the time is stored first and then a type-3 item is queued for
            // the consumer.
            if (now - lastReportTime > 21600000L) { // 6小时
                InfocPrefs.putLong("sactive_report_time", now);

                CacheItem activeItem = new CacheItem();
                activeItem.type = 3;
                enqueue(activeItem);
                InfocLog.debug("产生服务活跃数据");
            }
        }

        // 每隔10分钟
        if (reportMode == ReportMode.OPEN && now - lastUrgentCheck > 600000L && NetworkState.isConnected(context)) {
            InfocLog.debug("符合缓存上报条件");

            // The 10-minute stamp advances before the sends start, so a pass whose sends fail
            // still waits another 10 minutes.
            lastUrgentCheck = now;

            final ReportSender http = ReportSender.getInstance();

            // 流程：集中上报中的紧急数据->集中上报的加密数据 -> 批量数据
            // 这里相当于 上报urgent-> (上报encrypt-> 上报batch)
            http.sendCached(ReportCache.load(context, "urgent"), new DoneCallback() {

                @Override
                public void onDone() {
                    http.sendCached(ReportCache.load(context, "encrypt"), new DoneCallback() {

                        @Override
                        public void onDone() {
                            flushBatch(callback);
                        }
                    });
                }
            });
        } else {
            // Not OPEN, offline or within 10 minutes: the pass ends without sending any category.
            InfocLog.debug("不符合缓存上报条件，网络状态不用或者距离上次检查不到10分钟");
            callback.onDone();
        }
    }

    /**
     * Needs init's context. It cancels job 345 before building a new one, so repeated calls leave
     * one pending job that requires charging, an idle device and any network. On API 24+ the job
     * runs once, with latency and deadline both 3,000,000 ms (50 min), and MyJobService
     * reschedules it. Below 24 it repeats every 50 min.
     */
    public final void scheduleJob() {
        if (Build.VERSION.SDK_INT < 21) return;
        final JobScheduler jobScheduler = (JobScheduler) context.getSystemService("jobscheduler");
        if (jobScheduler != null) {
            jobScheduler.cancel(345);
        }
        ComponentName comName = new ComponentName(context, MyJobService.class);
        JobInfo.Builder jobB = new JobInfo.Builder(345, comName);
        jobB.setRequiredNetworkType(JobInfo.NETWORK_TYPE_ANY);
        jobB.setRequiresCharging(true);
        jobB.setRequiresDeviceIdle(true);
        if (Build.VERSION.SDK_INT >= 24) {
            jobB.setMinimumLatency(3000 * 1000L);
            jobB.setOverrideDeadline(3000 * 1000L);
        } else {
            jobB.setPeriodic(3000 * 1000L);
        }
        if (jobScheduler != null) {
            jobScheduler.schedule(jobB.build());
            InfocLog.debug("=============执行JobScheduler==========jobId:" + 345);
        }
    }
}
