/*
 * Carries the data for one bottom-tab entry: identity and display text, order, a big-icon flag,
 * login requirements, an open type, image addresses and an action to run. ActionBean and its
 * LaunchParamsBean are nested here for the action's target and options. The only logic is
 * getIs_Big, which turns the stored int into a boolean; everything else is plain getters and
 * setters. Several fields are declared as Object, so they keep whatever value is assigned, and
 * callers must check the runtime type before casting. Nothing here validates values or keeps
 * related fields in step.
 */
package com.quavafen.link.main.bean;

public class MainTab {

    /**
     * id : 0
     * title : 头条
     * name : toutiao
     * order_num : 0
     * open_type : 0
     * content :
     * extra :
     * action_json_str :
     * titleUrl : null
     * imgurl :
     * after_click_img_url :
     * is_big: 0
     */

    private String id;
    private String title;
    private String name;
    /**
     * Defaults to 0 when never set; no code here sorts by it, so the order it gives is up to
     * whoever reads the tabs.
     */
    private int orderNum = 0;
    /**
     * Stored as an int although it is read as a boolean; getIs_Big treats only the exact value 1
     * as true.
     */
    private int is_big = 0;
    /**
     * Both login flags default to false when never set.
     */
    private boolean must_login;
    private boolean must_wechat_auth;

    //底栏类型，是否跳转html页
    private int openType = 0;
    private String content;
    //底栏角标，盒子使用
    private String extra;
    /**
     * Parsed form of the action, kept apart from the raw string in action_json_str; setting one
     * never updates the other, so code that changes the action must set both if both are read.
     */
    private ActionBean action;
    //action原字符串
    private String action_json_str;
    //底栏跳转url
    private Object titleUrl;
    //底栏地址
    private String imgurl;
    //底栏焦点地址
    private String after_click_img_url;

    /**
     * For example, is_big 1 gives true, while 0, 2 or -1 all give false.
     */
    public boolean getIs_Big() {
        return is_big == 1;
    }

    /**
     * The setter takes the raw int rather than a boolean, so pass 1 for a big tab and 0 otherwise.
     */
    public void setIs_Big(int is_big) {
        this.is_big = is_big;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getOrderNum() {
        return orderNum;
    }

    public void setOrderNum(int orderNum) {
        this.orderNum = orderNum;
    }

    /**
     * openType defaults to 0 when never set; what other values mean is decided outside this class.
     */
    public int getOpenType() {
        return openType;
    }

    public void setOpenType(int openType) {
        this.openType = openType;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getExtra() {
        return extra;
    }

    public void setExtra(String extra) {
        this.extra = extra;
    }

    public ActionBean getAction() {
        return action;
    }

    public void setAction(ActionBean action) {
        this.action = action;
    }

    /**
     * Returns the raw action string, which can differ from getAction when only one of them was
     * set.
     */
    public String getAction_json_str() {
        return action_json_str;
    }

    public void setAction_json_str(String action_json_str) {
        this.action_json_str = action_json_str;
    }

    /**
     * Declared as Object, unlike the String titleUrl inside LaunchParamsBean. The sample above
     * shows it as null, so callers must handle null and check the type before casting.
     */
    public Object getTitleUrl() {
        return titleUrl;
    }

    public void setTitleUrl(Object titleUrl) {
        this.titleUrl = titleUrl;
    }

    /**
     * Both image addresses are returned exactly as stored and may be null or empty; the normal and
     * focused images are separate fields with no fallback between them.
     */
    public String getImgurl() {
        return imgurl;
    }

    public void setImgurl(String imgurl) {
        this.imgurl = imgurl;
    }

    public String getAfter_click_img_url() {
        return after_click_img_url;
    }

    public void setAfter_click_img_url(String after_click_img_url) {
        this.after_click_img_url = after_click_img_url;
    }

    public boolean isMust_login() {
        return must_login;
    }

    public void setMust_login(boolean must_login) {
        this.must_login = must_login;
    }

    public boolean isMust_wechat_auth() {
        return must_wechat_auth;
    }

    public void setMust_wechat_auth(boolean must_wechat_auth) {
        this.must_wechat_auth = must_wechat_auth;
    }

    /**
     * Describes what a tab launches: launch and secondLaunch are names kept as strings,
     * launchParams holds the options, and callback_url is an untyped value that the sample shows
     * as null.
     */
    public static class ActionBean {
        /**
         * launch : pushPage
         * callback_url : null
         */

        private String launch;
        /**
         * Stays null until it is set and is independent of launch.
         */
        private String secondLaunch;
        private LaunchParamsBean launchParams;
        private Object callback_url;

        public String getSecondLaunch() {
            return secondLaunch;
        }

        public void setSecondLaunch(String secondLaunch) {
            this.secondLaunch = secondLaunch;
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

        public Object getCallback_url() {
            return callback_url;
        }

        public void setCallback_url(Object callback_url) {
            this.callback_url = callback_url;
        }


        /**
         * Every boolean field defaults to false when never set, even those the sample above lists
         * as true, so an absent value reads as false.
         */
        public static class LaunchParamsBean {
            /**
             * showTitle : false
             * isTitleBarImmerse : false
             * callbackWhenResumeAndPause : true
             * canBlockNetworkImg : true
             * reloadWhenLogin : true
             * reloadWhenAddCoin : true
             * takeOverBackPressed : true
             */
            private Object page;
            /**
             * Fields typed Object keep whatever was assigned, whether a string, number, nested
             * structure or null, and callers must check the runtime type before casting.
             */
            private Object codeId;
            private Object uuid;
            private Object showType;
            private Object injectJs;
            private Object isMyIconWhite;
            /**
             * Separate from MainTab's boolean must_login and typed Object here; setting one does
             * not affect the other.
             */
            private Object mustLogin;
            private String code;
            private boolean showTitle;
            /**
             * Because the field name starts with "is", its accessors are named isIsTitleBarImmerse
             * and setIsTitleBarImmerse.
             */
            private boolean isTitleBarImmerse;
            private boolean callbackWhenResumeAndPause;
            private String tab;
            private String title;
            /**
             * A String here, while MainTab's titleUrl of the same name is an Object; they are two
             * separate values.
             */
            private String titleUrl;
            private boolean canBlockNetworkImg;
            private boolean reloadWhenLogin;
            private boolean reloadWhenAddCoin;
            private boolean takeOverBackPressed;
            private String htmlUrl;
            private boolean withHead;
            private boolean showToolbar;
            private Object userPost;
            private Object postData;
            /**
             * Typed Object rather than LaunchParamsBean, so any nested parameters stay in raw form
             * and are not mapped into this class.
             */
            private Object backLaunchParams;
            private boolean clearTop;
            /**
             * injectCss is a boolean while injectJs is an Object, so each is read differently.
             */
            private boolean injectCss;
            private Object injectJsContent;
            private Object showMsgType;
            private Object registerMessage;

            public Object getPage() {
                return page;
            }

            public void setPage(Object page) {
                this.page = page;
            }

            public Object getCodeId() {
                return codeId;
            }

            public void setCodeId(Object codeId) {
                this.codeId = codeId;
            }

            public Object getUuid() {
                return uuid;
            }

            public void setUuid(Object uuid) {
                this.uuid = uuid;
            }

            public Object getShowType() {
                return showType;
            }

            public void setShowType(Object showType) {
                this.showType = showType;
            }

            public Object getInjectJs() {
                return injectJs;
            }

            public void setInjectJs(Object injectJs) {
                this.injectJs = injectJs;
            }

            public Object getIsMyIconWhite() {
                return isMyIconWhite;
            }

            public void setIsMyIconWhite(Object isMyIconWhite) {
                this.isMyIconWhite = isMyIconWhite;
            }

            public Object getMustLogin() {
                return mustLogin;
            }

            public void setMustLogin(Object mustLogin) {
                this.mustLogin = mustLogin;
            }

            public String getCode() {
                return code;
            }

            public void setCode(String code) {
                this.code = code;
            }

            public String getTab() {
                return tab;
            }

            public void setTab(String tab) {
                this.tab = tab;
            }

            public String getTitle() {
                return title;
            }

            public void setTitle(String title) {
                this.title = title;
            }

            public String getTitleUrl() {
                return titleUrl;
            }

            public void setTitleUrl(String titleUrl) {
                this.titleUrl = titleUrl;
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

            public Object getUserPost() {
                return userPost;
            }

            public void setUserPost(Object userPost) {
                this.userPost = userPost;
            }

            public Object getPostData() {
                return postData;
            }

            public void setPostData(Object postData) {
                this.postData = postData;
            }

            public Object getBackLaunchParams() {
                return backLaunchParams;
            }

            public void setBackLaunchParams(Object backLaunchParams) {
                this.backLaunchParams = backLaunchParams;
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

            public Object getInjectJsContent() {
                return injectJsContent;
            }

            /**
             * injectJsContent is kept apart from injectJs, and neither setter changes the other.
             */
            public void setInjectJsContent(Object injectJsContent) {
                this.injectJsContent = injectJsContent;
            }

            public Object getShowMsgType() {
                return showMsgType;
            }

            public void setShowMsgType(Object showMsgType) {
                this.showMsgType = showMsgType;
            }

            public Object getRegisterMessage() {
                return registerMessage;
            }

            public void setRegisterMessage(Object registerMessage) {
                this.registerMessage = registerMessage;
            }
        }
    }
}
