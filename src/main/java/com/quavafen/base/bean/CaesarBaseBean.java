/*
 * Holds one item's display data: a numeric id and sort value, title and subtitle text, two image
 * strings, and a type string. It also holds a nested action describing a launch and a nested badge
 * with a status and text. Every member is a plain field with a getter and setter, so the class
 * does no validation or computation, and callers may read and write fields in any order. The type
 * string is bound to the JSON key "type" through Gson's SerializedName, while the other fields go
 * by their Java names. The action and badge are separate objects, and each stays null until it is
 * set.
 */
package com.quavafen.base.bean;

import com.google.gson.annotations.SerializedName;

public class CaesarBaseBean {

    private int id;
    private String title;
    private String subtitle;
    private String bfImg;
    private String afImg;
    /**
     * Stored as given and 0 until set. Nothing in this class compares or orders items by it.
     */
    private int sort;
    /**
     * Gson reads and writes this field under the JSON key "type" in both directions. Renaming
     * typeX leaves the wire name intact, but changing the annotation value changes which key is
     * used.
     */
    @SerializedName("type")
    private String typeX;
    /**
     * Null until set. getAction returns this same reference, so changes made through the returned
     * object show up on this bean.
     */
    private ActionBean action;
    private BadgeBean badge;
    /**
     * Not annotated, so it binds only under its own spelling, listPositon. Its accessors keep that
     * spelling, and it is 0 until set.
     */
    private int listPositon;


    public int getListPositon() {
        return listPositon;
    }

    public void setListPositon(int listPositon) {
        this.listPositon = listPositon;
    }

    public String getTypeX() {
        return typeX;
    }

    public void setTypeX(String typeX) {
        this.typeX = typeX;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getSubtitle() {
        return subtitle;
    }

    public void setSubtitle(String subtitle) {
        this.subtitle = subtitle;
    }

    public String getBfImg() {
        return bfImg;
    }

    public void setBfImg(String bfImg) {
        this.bfImg = bfImg;
    }

    public String getAfImg() {
        return afImg;
    }

    public void setAfImg(String afImg) {
        this.afImg = afImg;
    }

    public int getSort() {
        return sort;
    }

    public void setSort(int sort) {
        this.sort = sort;
    }

    public ActionBean getAction() {
        return action;
    }

    public void setAction(ActionBean action) {
        this.action = action;
    }

    public BadgeBean getBadge() {
        return badge;
    }

    public void setBadge(BadgeBean badge) {
        this.badge = badge;
    }

    /**
     * Describes a launch as a type string, a target string and an optional parameters object,
     * which is null until set.
     */
    public static class ActionBean {

        private String launchType;
        private String launch;
        private LaunchParamsBean launchParams;
        private boolean must_phone_login;
        private boolean must_taobao_login;
        private boolean must_wechat_login;

        public String getLaunchType() {
            return launchType;
        }

        public void setLaunchType(String launchType) {
            this.launchType = launchType;
        }

        public String getLaunch() {
            return launch;
        }

        public void setLaunch(String launch) {
            this.launch = launch;
        }

        public LaunchParamsBean getLaunchParams() {
            return launchParams;
        }

        public void setLaunchParams(LaunchParamsBean launchParams) {
            this.launchParams = launchParams;
        }

        /**
         * Launch options: a title and a page address as strings, plus boolean switches that are
         * false until set. It is a different class from the same-named parameter holders in
         * CasarConfigBean, so instances cannot be passed between them.
         */
        public static class LaunchParamsBean {

            private String title;
            private String htmlUrl;
            private boolean withHead;
            private boolean showToolbar;
            private boolean clearTop;
            private boolean canBlockNetworkImg;
            private boolean reloadWhenLogin;
            private boolean reloadWhenAddCoin;
            private boolean takeOverBackPressed;
            private boolean callbackWhenResumeAndPause;
            /**
             * Because the field name itself starts with is, its getter is isIsTitleBarImmerse.
             * Keep the field and accessor names in step when renaming either one.
             */
            private boolean isTitleBarImmerse;
            private boolean showTitle;
            private boolean injectCss;
            private String backLaunchParams;

            public String getTitle() {
                return title;
            }

            public void setTitle(String title) {
                this.title = title;
            }

            public String getHtmlUrl() {
                return htmlUrl;
            }

            public void setHtmlUrl(String htmlUrl) {
                this.htmlUrl = htmlUrl;
            }

            public boolean isWithHead() {
                return withHead;
            }

            public void setWithHead(boolean withHead) {
                this.withHead = withHead;
            }

            public boolean isShowToolbar() {
                return showToolbar;
            }

            public void setShowToolbar(boolean showToolbar) {
                this.showToolbar = showToolbar;
            }

            public boolean isClearTop() {
                return clearTop;
            }

            public void setClearTop(boolean clearTop) {
                this.clearTop = clearTop;
            }

            public boolean isCanBlockNetworkImg() {
                return canBlockNetworkImg;
            }

            public void setCanBlockNetworkImg(boolean canBlockNetworkImg) {
                this.canBlockNetworkImg = canBlockNetworkImg;
            }

            public boolean isReloadWhenLogin() {
                return reloadWhenLogin;
            }

            public void setReloadWhenLogin(boolean reloadWhenLogin) {
                this.reloadWhenLogin = reloadWhenLogin;
            }

            public boolean isReloadWhenAddCoin() {
                return reloadWhenAddCoin;
            }

            public void setReloadWhenAddCoin(boolean reloadWhenAddCoin) {
                this.reloadWhenAddCoin = reloadWhenAddCoin;
            }

            public boolean isTakeOverBackPressed() {
                return takeOverBackPressed;
            }

            public void setTakeOverBackPressed(boolean takeOverBackPressed) {
                this.takeOverBackPressed = takeOverBackPressed;
            }

            public boolean isCallbackWhenResumeAndPause() {
                return callbackWhenResumeAndPause;
            }

            public void setCallbackWhenResumeAndPause(boolean callbackWhenResumeAndPause) {
                this.callbackWhenResumeAndPause = callbackWhenResumeAndPause;
            }

            public boolean isIsTitleBarImmerse() {
                return isTitleBarImmerse;
            }

            public void setIsTitleBarImmerse(boolean isTitleBarImmerse) {
                this.isTitleBarImmerse = isTitleBarImmerse;
            }

            public boolean isShowTitle() {
                return showTitle;
            }

            public void setShowTitle(boolean showTitle) {
                this.showTitle = showTitle;
            }

            public boolean isInjectCss() {
                return injectCss;
            }

            public void setInjectCss(boolean injectCss) {
                this.injectCss = injectCss;
            }
        }
    }

    /**
     * Badge data is an int status and a text string. The status is 0 and the text is null until
     * set, and nothing here ties the two together.
     */
    public static class BadgeBean {

        private int status;
        private String text;

        public int getStatus() {
            return status;
        }

        public void setStatus(int status) {
            this.status = status;
        }

        public String getText() {
            return text;
        }

        public void setText(String text) {
            this.text = text;
        }
    }
}
