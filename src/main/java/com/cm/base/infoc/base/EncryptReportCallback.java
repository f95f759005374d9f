/*
 * Outcome handler for one encrypted table upload: success only logs, while failure saves the
 * payload in the client's "encrypt" cache, which the next reportCache pass resends.
 */
package com.cm.base.infoc.base;

import callback.ReportCallback;
import util.InfocLog;
import util.ReportCache;

final class EncryptReportCallback implements ReportCallback {

    final InfocClient client;
    final String table;

    EncryptReportCallback(InfocClient client, String table) {
        this.client = client;
        this.table = table;
    }

    @Override
    public void onSuccess() {
        InfocLog.debug("上报加密数据成功：" + table);
    }

    @Override
    public void onFailure(byte[] data) {
        ReportCache.save(client.context, "encrypt", table, data);
        InfocLog.debug("上报加密数据失败：" + table);
    }
}
