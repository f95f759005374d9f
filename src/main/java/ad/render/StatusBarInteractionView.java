/*
 * Binds a native ad into the style-13 layout, whose top holds a placeholder view sized to the
 * system status bar. initRender runs the base setup first, then sets that placeholder's height
 * from StatusBarUtil. The other overrides each look up one view in adContainer by id. There is no
 * countdown text or banner image, so those getters return null, and the click view uses a
 * different id from the action text view.
 */
package ad.render;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.obraren.sceneadsdk.R;
import com.obraren.sceneadsdk.utils.StatusBarUtil;

public class StatusBarInteractionView extends CountdownAdRender {

    public StatusBarInteractionView(Context context, ViewGroup container) {
        super(context, container);
    }

    @Override
    protected void initRender() {
        // Base setup runs first; the height change after it is this style's only addition.
        super.initRender();
        // 状态栏占位视图与系统状态栏等高
        View statusBar = adContainer.findViewById(R.id.tv_status_bar);
        // The layout must contain tv_status_bar with layout params already attached, since neither
        // is null-checked.
        ViewGroup.LayoutParams lp = statusBar.getLayoutParams();
        // The height is taken in pixels from the app context's resources and written into the
        // view's existing params object.
        lp.height = StatusBarUtil.getStatusBarHeight(getAppContext().getResources());
    }

    @Override
    public TextView getCountdownText() {
        // Null: this layout has no countdown text view.
        return null;
    }

    @Override
    public View getCloseButton() {
        return this.adContainer.findViewById(R.id.naive_interction_ad_close_btn);
    }

    @Override
    public ViewGroup getRenderContainer() {
        return this.adContainer.findViewById(R.id.advanced_view_container);
    }

    @Override
    public TextView getTitleView() {
        return this.adContainer.findViewById(R.id.naive_interction_title_tv);
    }

    @Override
    public ImageView getAdTagView() {
        return this.adContainer.findViewById(R.id.native_interction_ad_tag);
    }

    @Override
    public TextView getButtonView() {
        return this.adContainer.findViewById(R.id.tv_action_text);
    }

    @Override
    public TextView getSubTitleView() {
        return this.adContainer.findViewById(R.id.naive_interction_subTitle_tv);
    }

    @Override
    public ImageView getIconView() {
        return this.adContainer.findViewById(R.id.iv_ad_icon);
    }

    @Override
    public ImageView getBannerImage() {
        return null;
    }

    @NonNull
    @Override
    public View getClickView() {
        return this.adContainer.findViewById(R.id.naive_interction_ad_click_btn);
    }

    @Override
    public int getLayoutId() {
        return R.layout.sceneadsdk_interction_style_13;
    }

    @Override
    protected int getImageStyle() {
        return 1;
    }
}
