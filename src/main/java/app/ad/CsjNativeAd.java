/*
 * Adapts a TTNativeAd from the bytedance mediation SDK to the NativeAd base type. It exposes the
 * ad's text, icon, images, button label and platform tag, and binds a rendered layout to the SDK
 * for click handling. Binding needs a NativeAdRender stored as a tag on the container under
 * getRenderTagKey(). The ids of that render's views are passed to a TTViewBinder together with the
 * parent of the render container. The platform string given at construction is used only to choose
 * the tag drawable.
 */
package app.ad;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.bytedance.msdk.api.nativeAd.TTNativeAd;
import com.bytedance.msdk.api.nativeAd.TTViewBinder;
import com.obraren.sceneadsdk.adcore.ad.data.result.NativeAd;
import com.obraren.sceneadsdk.adcore.core.IAdListener;
import com.obraren.sceneadsdk.base.utils.log.LogUtils;
import com.obraren.sceneadsdk.csjmediationcore.R;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import ad.render.NativeAdRender;
import app.ad.platform.PlatformNameMapper;

public class CsjNativeAd extends NativeAd<TTNativeAd> {

    /**
     * Compared with "GDT", "CSJ" and "baidu" in getAdTag; any other value, or null, gives tag 0.
     */
    private String platform;

    public CsjNativeAd(TTNativeAd TTNativeAd, String platform, IAdListener lister) {
        super(TTNativeAd, lister);
        this.platform = platform;
    }

    @Override
    protected void doRegister(@NonNull ViewGroup container, @NonNull View clickableView) {
        boolean canUseNewInterface = false;
        try {
            // Looks for a registerView(ViewGroup, List) declared on the NativeAd class itself; the
            // outcome decides whether this override binds anything.
            NativeAd.class.getDeclaredMethod("registerView",
                    new Class[]{ViewGroup.class, List.class});
            canUseNewInterface = true;
        } catch (NoSuchMethodException e) {
            e.printStackTrace();
        }
        // Only when that method is absent is the single view wrapped in a one-element list and
        // passed to the list overload below; otherwise this override does nothing further.
        if (!canUseNewInterface) {
            LogUtils.logw(null, "该版本主SDK，不支持仅素材可点击");
            List<View> clickableViews = new ArrayList<>();
            clickableViews.add(clickableView);
            doRegister(container, clickableViews);
        }
    }

    @Override
    protected void doRegister(@NonNull ViewGroup container, @NonNull List<View> clickableViews) {
        // Without the SDK ad object, nothing is bound.
        if (mNativeAdObj != null) {
            // The render must already be stored as a container tag under the render tag key; if it
            // is missing, the method logs an error and returns without binding.
            Object renderObj = container.getTag(getRenderTagKey());
            if (renderObj == null) {
                LogUtils.loge(null, "CSJMediationNativeAd renderObj is null");
                return;
            }
            NativeAdRender nativeAdRender = (NativeAdRender) renderObj;
            // The view handed to the SDK is the render container's parent, cast to ViewGroup, not
            // the container itself.
            ViewGroup nativeRoot = (ViewGroup) nativeAdRender.getContainer().getParent();
            // Both lists are separate copies of the same input, so every clickable view is also
            // reported as a creative view.
            List<View> clickViews = new ArrayList<>(clickableViews);
            List<View> creativeViews = new ArrayList<>(clickableViews);
            TTViewBinder.Builder builder = new TTViewBinder.Builder(nativeAdRender.getLayoutId());

            // Each optional view contributes its id only when the render supplies it; a missing
            // view leaves that binder slot unset.
            if (nativeAdRender.getTitleView() != null) {
                builder.titleId(nativeAdRender.getTitleView().getId());
            }
            if (nativeAdRender.getSubTitleView() != null) {
                builder.decriptionTextId(nativeAdRender.getSubTitleView().getId());
            }
            if (nativeAdRender.getButtonView() != null) {
                builder.callToActionId(nativeAdRender.getButtonView().getId());
            }
            if (nativeAdRender.getBannerImage() != null) {
                builder.mainImageId(nativeAdRender.getBannerImage().getId());
            }
            if (nativeAdRender.getIconView() != null) {
                builder.iconImageId(nativeAdRender.getIconView().getId());
            }
            // A tag ViewGroup found inside the container, if any, is bound as the logo layout.
            ViewGroup view = getAdTagVG(nativeAdRender.getContainer());
            if (view != null) {
                LogUtils.logi(null, "flTag is not null");
                builder.logoLayoutId(view.getId());
            }
            // The media view id is always this module's csj_mediation_video_view resource,
            // whatever the render provides.
            builder.mediaViewIdId(R.id.csj_mediation_video_view);
            ((TTNativeAd) mNativeAdObj).registerView(nativeRoot, clickViews, creativeViews, builder.build());
        }
    }

    /**
     * Unregistering does nothing for this ad type.
     */
    @Override
    public void unRegisterView() {

    }

    @Override
    public int getAdTag() {
        // The logged name comes from the SDK's network platform id, but the returned tag depends
        // only on the platform field.
        LogUtils.logw(null, "type " + PlatformNameMapper.getPlatformName(mNativeAdObj.getAdNetworkPlatformId()));
        if (Objects.equals(platform, "GDT")) {
            return R.mipmap.sceneadsdk_module_csj_mediation_gdt_tag;
        }
        else if (Objects.equals(platform, "CSJ")) {
            return R.mipmap.sceneadsdk_module_csj_mediation_csj_tag;
        }
        else if (Objects.equals(platform, "baidu")) {
            return R.mipmap.sceneadsdk_module_csjmediation_baidu_tag;
        }
        // Zero is returned for any platform not matched above.
        return 0;
    }

    @Override
    public String getTitle() {
        return mNativeAdObj.getTitle();
    }

    @Override
    public String getDescription() {
        return mNativeAdObj.getDescription();
    }

    @Override
    public String getIconUrl() {
        return mNativeAdObj.getIconUrl();
    }

    /**
     * @return 广告图片URL
     */
    @Override
    public List<String> getImageUrlList() {
        // Built once and cached in mImageUrlList. It prefers the SDK's image list; only when that
        // is null or empty does it fall back to the single image URL. If both are empty, the
        // cached list stays empty and is still returned on later calls.
        if (mImageUrlList == null) {
            mImageUrlList = new ArrayList<>();
            List<String> imageList = ((TTNativeAd) mNativeAdObj).getImageList();
            if (imageList != null && imageList.size() > 0) {
                mImageUrlList.addAll(imageList);
            } else if (!TextUtils.isEmpty(mNativeAdObj.getImageUrl())) {
                mImageUrlList.add(mNativeAdObj.getImageUrl());
            }
        }
        return mImageUrlList;
    }

    @Override
    public String getBtnText() {
        // Interaction types 4 and 5 each get their own button label; every other type gets the
        // default label.
        switch (mNativeAdObj.getInteractionType()) {
            case 4:
                return "立即下载";
            case 5:
                return "立即拨打";
            default:
                return "查看详情";
        }
    }

    @Override
    public boolean isIsApp() {
        // True only for interaction type 4, the same type that gets the first button label in
        // getBtnText.
        return mNativeAdObj.getInteractionType() == 4;
    }

    @Override
    public String getSourceType() {
        // Fixed source type, independent of the platform field.
        return "CSJMediation";
    }

    @Override
    public String getSource() {
        return mNativeAdObj.getSource();
    }

    @Override
    public View getAdvancedView() {
        // No advanced view is provided; callers receive null.
        return null;
    }


}
