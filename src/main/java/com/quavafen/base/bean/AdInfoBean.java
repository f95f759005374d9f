/*
 * Holds the description of one ad: its type and source ids, code id, display mode, fixed space id,
 * numeric ad id, text, task code, uuid, image pixel size, reward flag and render type. It has only
 * getters and setters, with no checks, so int and long fields read 0, the flag reads false and
 * Strings read null until set.
 */
package com.quavafen.base.bean;

public class AdInfoBean {

    //广告类型
    private int adType;
    //广告接入来源
    private int adComeId;
    //广告的id
    private String codeId;
    //广告展示方式
    private String showType;
    //广告的专场id（固定的）
    private int spaceId;
    //广告id
    private long adId;
    //广告描述
    private String contentDes;
    //广告来源
    private String comeId;
    //天工任务id
    private String taskCode;
    //uuid
    private String uuId;
    //广告的图片宽像素
    private int imageSizeX;
    //广告的图片长像素
    private int imageSizeY;
    //是否是奖励广告
    private boolean isRewar;
    //自渲染类型
    private String renderType;

    public String getRenderType() {
        return renderType;
    }

    public void setRenderType(String renderType) {
        this.renderType = renderType;
    }

    /**
     * Image sizes are in pixels and stay 0 when unset, so a ratio such as Y over X needs a zero
     * check first.
     */
    public int getImageSizeX() {
        return imageSizeX;
    }

    public void setImageSizeX(int imageSizeX) {
        this.imageSizeX = imageSizeX;
    }

    public float getImageSizeY() {
        return imageSizeY;
    }

    public void setImageSizeY(int imageSizeY) {
        this.imageSizeY = imageSizeY;
    }

    /**
     * False unless setRewar was called with true.
     */
    public boolean isRewar() {
        return isRewar;
    }

    public void setRewar(boolean rewar) {
        isRewar = rewar;
    }

    public String getContentDes() {
        return contentDes;
    }

    public void setContentDes(String contentDes) {
        this.contentDes = contentDes;
    }

    public String getComeId() {
        return comeId;
    }

    public void setComeId(String comeId) {
        this.comeId = comeId;
    }

    public String getTaskCode() {
        return taskCode;
    }

    public void setTaskCode(String taskCode) {
        this.taskCode = taskCode;
    }

    public String getUuId() {
        return uuId;
    }

    public void setUuId(String uuId) {
        this.uuId = uuId;
    }

    public String getCodeId() {
        return codeId;
    }

    public void setCodeId(String codeId) {
        this.codeId = codeId;
    }

    public int getAdType() {
        return adType;
    }

    public void setAdType(int adType) {
        this.adType = adType;
    }

    public int getAdComeId() {
        return adComeId;
    }

    public void setAdComeId(int adComeId) {
        this.adComeId = adComeId;
    }

    public String getShowType() {
        return showType;
    }

    public void setShowType(String showType) {
        this.showType = showType;
    }

    public int getSpaceId() {
        return spaceId;
    }

    public void setSpaceId(int spaceId) {
        this.spaceId = spaceId;
    }

    /**
     * The numeric ad id is a long, apart from the String codeId and the int adType and spaceId.
     */
    public long getAdId() {
        return adId;
    }

    public void setAdId(long adId) {
        this.adId = adId;
    }
}
