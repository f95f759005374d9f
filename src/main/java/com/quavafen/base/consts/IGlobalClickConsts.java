/*
 * Holds home-page click event names in one nested group; each value is the lower-case snake_case
 * form of its constant name.
 */
package com.quavafen.base.consts;

public interface IGlobalClickConsts {


    interface HomePage {
        /**
         * 首页顶部搜索条点击
         */
        String TOP_SEARCH_LAYOUT_CLICK = "top_search_layout_click";

        /**
         * 商品分类右侧二级分类中的图标区域请求
         */
        String RIGHT_CATEGORY_ICON_CLICK = "right_category_icon_click";

        /**
         * 分类二级目录点击
         */
        String SUB_CATEGORY_ICON_CLICK = "sub_category_icon_click";
    }
}
