package com.quavafen.base.statistics;

import com.quavafen.base.database.STAInfoManager;
import com.quavafen.base.utils.ContextUtil;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Retrofit;

/**
 * Process-wide holder for the statistics entry point, the entrance and the order context.
 */
public class StatisticsManager {
    /**
     * Plain fields with no synchronisation; values written from one thread are not guaranteed to
     * be seen by another.
     */
    private int entrance;
    private Retrofit mRetrofit;

    private String orderId;
    // 入口来源
    private String source;

    /**
     * @return entrance
     */
    public int getEntrance() {
        return entrance;
    }

    /**
     * @param entrance 要设置的 entrance
     */
    public void setEntrance(int entrance) {
        this.entrance = entrance;
    }

    public String getOrderId() {
        return orderId;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    /**
     * 单例
     */

    private static final class Instance {
        /**
         * Holder idiom: the instance is built lazily, the first time get() runs, and class loading
         * makes that thread-safe.
         */
        private static StatisticsManager ins = new StatisticsManager();
    }

    public static StatisticsManager get() {
        return Instance.ins;
    }

    public String getSource() {
        return source;
    }

    public void setSource(String source) {
        this.source = source;
    }


    /**
     * 事件型/方法型 统计
     *
     * @param statisticType 类型
     * @param elementId     元素ID/类名
     * @param page          element 所属 page
     * @param retStatus     0/成功    1/失败
     * @param elResult      元素返回值
     * @param elName        元素名称
     * @param sparams        可变参数列表
     */
    public void doStatistics(String statisticType, String elementId, String page, double retStatus, String elResult, String elName,String ... sparams) {
        // Recorded in the local event store, which hands it on to the statistics upload.
        JSONObject params = new JSONObject();
        try {
            params.put("element_id", elementId);
            params.put("page", page);
            params.put("ret_status", retStatus);
            params.put("el_result", elResult);
            params.put("el_name", elName);
            params.put("sparams", new JSONArray(sparams == null ? new String[0] : sparams));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        STAInfoManager.getInstance(ContextUtil.get().getContext()).createOrUpdateSTAInfo(statisticType, params.toString());
    }

    /**
     * 购买统计
     *
     * @param pname            产品名称
     * @param pcode            产品编码
     * @param oid              订单号
     * @param pprice           产品价格
     * @param adForm           广告来源
     * @param paramPosTitle    广告位标题
     * @param titles           可变参数列表
     */
    public void doBuyStatistics(String pname, String pcode, String oid, int pprice, String adForm, String paramPosTitle, String... titles) {

    }
}
