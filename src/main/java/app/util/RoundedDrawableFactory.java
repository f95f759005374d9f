package app.util;

import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;

/**
 * 四边圆角的GradientDrawable工厂
 */
public class RoundedDrawableFactory {

    /**
     * 创建四边圆角的GradientDrawable
     * @param cornerRadius 圆角半径
     * @param solidColor 填充颜色
     * @param isSolid true 填充 false strokeWidth strokeColor
     * @param strokeWidth 轮廓宽度
     * @return GradientDrawable
     */
    public static GradientDrawable createRoundedDrawable(int cornerRadius, int solidColor, boolean isSolid, int strokeWidth) {
        // Eight values, one x and y radius pair for each of the four corners, all equal.
        float[] cornerRadii = new float[]{cornerRadius, cornerRadius, cornerRadius, cornerRadius,
                cornerRadius, cornerRadius, cornerRadius, cornerRadius};

        GradientDrawable gd = new GradientDrawable();
        gd.setCornerRadii(cornerRadii);
        gd.setColor(isSolid ? solidColor : Color.TRANSPARENT);
        // In outline mode the stroke reuses solidColor and the fill is transparent. In solid mode
        // the width is 0, so no stroke is drawn.
        gd.setStroke(isSolid ? 0 : strokeWidth, solidColor);

        return gd;
    }
}
