/*
 * Holds the tab exportation as private fields with getters only and no setters or constructors, so
 * values arrive by reflective deserialization. Any missing key stays null, or 0 for the int
 * fields. MainViewHolder walks items: id and title locate tabs, action decides which fragment each
 * tab pages, and the launch parameters are passed on to the web page as JSON.
 */
package com.quavafen.link.main.bean;

import com.quavafen.base.bean.BadgeBean;

import java.util.List;

/**
 * The backend's tab exportation (CaesarApi.getTabConfig): the bottom tabs of the main screen, each
 * with its icons, colours, badge and the action its page or click runs.
 */
public class MainTab4Caesar {

    /**
     * Null when the answer lacks it; MainViewHolder then delivers no tabs at all.
     */
    private List<ItemsBean> items;

    public List<ItemsBean> getItems() {
        return items;
    }

    public static class ItemsBean {
        /**
         * Matched by MainViewHolder.indexTab4Bear; an absent id reads 0.
         */
        private int id;
        /**
         * Matched exactly by MainViewHolder.indexTab; a null title never matches.
         */
        private String title;
        private String subtitle;
        private String group;
        private String entry_source;
        /**
         * MainViewHolder does not reorder by this; its pages follow the list order of items.
         */
        private int sort;
        private String bfColor;
        private String afColor;
        private String bfStyle;
        private String afStyle;
        private String bfImg;
        private String afImg;
        private BadgeBean badge;
        private ActionBean action;

        public int getId() {
            return id;
        }

        public String getTitle() {
            return title;
        }

        public String getSubtitle() {
            return subtitle;
        }

        public String getGroup() {
            return group;
        }

        public String getEntry_source() {
            return entry_source;
        }

        public int getSort() {
            return sort;
        }

        public String getBfColor() {
            return bfColor;
        }

        public String getAfColor() {
            return afColor;
        }

        public String getBfStyle() {
            return bfStyle;
        }

        public String getAfStyle() {
            return afStyle;
        }

        public String getBfImg() {
            return bfImg;
        }

        public String getAfImg() {
            return afImg;
        }

        public BadgeBean getBadge() {
            return badge;
        }

        public ActionBean getAction() {
            return action;
        }

        /**
         * launchType NATIVE: the page is the fragment that launch names (an ARouter path or a class
         * name, arguments as its query). Any other type opens through IMainService when clicked
         * (launch, launchParams) and, unless jumpToOther, pages a web fragment of launchParams.
         */
        public static class ActionBean {
            private String launchType;
            private String launch;
            /**
             * Boxed, so an absent key stays null instead of false.
             */
            private Boolean mustLogin;
            /**
             * MainViewHolder reads null as false, so such a tab still pages a web fragment.
             */
            private Boolean jumpToOther;
            /**
             * Fallback for launchParams: a web tab reads this only when launchParams is null.
             */
            private LaunchParamsBean param;
            private LaunchParamsBean launchParams;

            public String getLaunchType() {
                return launchType;
            }

            public String getLaunch() {
                return launch;
            }

            public Boolean getMustLogin() {
                return mustLogin;
            }

            public Boolean getJumpToOther() {
                return jumpToOther;
            }

            public LaunchParamsBean getParam() {
                return param;
            }

            public LaunchParamsBean getLaunchParams() {
                return launchParams;
            }

            public static class LaunchParamsBean {
                private String title;
                /**
                 * An empty or null htmlUrl means the tab gets no web page and keeps an empty
                 * placeholder fragment.
                 */
                private String htmlUrl;

                public String getTitle() {
                    return title;
                }

                public String getHtmlUrl() {
                    return htmlUrl;
                }
            }
        }
    }
}
