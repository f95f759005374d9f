package ad.render;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.LayoutRes;
import androidx.annotation.NonNull;

import com.obraren.sceneadsdk.adcore.ad.view.NativeDataRender;

public interface NativeAdRender extends NativeDataRender {

    /**
     * 设置广告在ui上已被加载
     */
    void setLoaded(boolean loaded);

    /**
     * 获得广告容器
     *
     * @return 容器
     */
    ViewGroup getRenderContainer();

    /**
     * 关闭按钮，可为null
     *
     * @return 关闭按钮view
     */
    View getCloseButton();

    /**
     * 提供给用于SDK和子类访问的{@link Context}。
     *
     * @return {@link Context}。
     */
    Context getAppContext();

    /**
     * 设置是否显示奖励信息
     *
     * @param rewarded 是否显示奖励信息
     */
    void setRewardEnabled(boolean rewarded);

    <T extends ViewGroup> T getContainer();

    /**
     * 获取普通Banner图片
     *
     * @return Banner信息
     */
    ImageView getBannerImage();

    /**
     * 获取广告标题
     *
     * @return 标题框
     */
    TextView getTitleView();

    /**
     * 获取广告副标题
     *
     * @return 副标题框
     */
    TextView getSubTitleView();

    /**
     * 获得广告图标
     *
     * @return 图片框
     */
    ImageView getIconView();

    /**
     * 获得广告标签
     *
     * @return 图片框
     */
    ImageView getAdTagView();

    /**
     * 获得点击区域
     *
     * @return 按钮
     */
    @NonNull View getClickView();

    /**
     * 获得广告按钮,可为null
     *
     * @return 按钮
     */
    TextView getButtonView();

    /**
     * 获得渲染布局
     *
     * @return 布局id
     */
    @LayoutRes int getLayoutId();

    /**
     * Turns interactive ad behaviour on or off for this render.
     */
    void setInteractionEnabled(boolean interactionEnabled);
}
