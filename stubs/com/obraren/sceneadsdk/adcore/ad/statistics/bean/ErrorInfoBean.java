// Stand-in for the maker ad SDK's ErrorInfoBean: one error report (the key it concerns, the content
// that failed, a message).
package com.obraren.sceneadsdk.adcore.ad.statistics.bean;

public class ErrorInfoBean {
    public String key;
    public String content;
    public String message;
}
