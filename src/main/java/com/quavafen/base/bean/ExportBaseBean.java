/*
 * Holds a list of items, each pairing display data (title, sort, openType, content, extra and two
 * image URLs) with a nested ActionBean and BadgeBean; ActionBean in turn carries a launch string
 * and a LaunchParamsBean full of flags and loosely typed values. Every class here is a plain
 * mutable holder: setters store the given reference as it is and getters hand it back, with no
 * validation, copying or defaults beyond Java's own (null for objects, 0 for ints, false for
 * booleans). Many fields are typed Object, so whatever value was stored passes through unchanged
 * and readers must check its type before casting. ExportBaseItem extends ItemsBean so these
 * entries can be placed in a list adapter.
 */
package com.quavafen.base.bean;

import java.util.List;

public class ExportBaseBean {


    /**
     * Null until setItems is called or a mapper fills it; setItems keeps the caller's list
     * reference, so later changes made through that reference show up here as well.
     */
    private List<ItemsBean> items;

    /**
     * Returns the stored list itself, not a copy, and may return null, so callers iterating it
     * need a null check.
     */
    public List<ItemsBean> getItems() {
        return items;
    }

    public void setItems(List<ItemsBean> items) {
        this.items = items;
    }

    /**
     * One entry of the list; it is static, so instances need no enclosing ExportBaseBean, and
     * ExportBaseItem extends it directly.
     */
    public static class ItemsBean {

        private String title;
        /**
         * Reads 0 when never set; nothing in this class orders items by it, so any sorting has to
         * be done by the caller.
         */
        private int sort;
        /**
         * Also 0 when unset; this class gives no meaning to particular values and checks no range.
         */
        private int openType;
        private String content;
        private String extra;
        /**
         * Null when unset, so getAction().getLaunch() on an item without an action throws
         * NullPointerException; check each nested level before chaining.
         */
        private ActionBean action;
        private BadgeBean badge;
        /**
         * The underscores in these two names carry over into the accessor names, so a reflective
         * mapper matches the exact key before_click_img_url and renaming the field changes which
         * key fills it.
         */
        private String before_click_img_url;
        private String after_click_img_url;

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public int getSort() {
            return sort;
        }

        public void setSort(int sort) {
            this.sort = sort;
        }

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

        public BadgeBean getBadge() {
            return badge;
        }

        public void setBadge(BadgeBean badge) {
            this.badge = badge;
        }

        public String getBefore_click_img_url() {
            return before_click_img_url;
        }

        public void setBefore_click_img_url(String before_click_img_url) {
            this.before_click_img_url = before_click_img_url;
        }

        public String getAfter_click_img_url() {
            return after_click_img_url;
        }

        public void setAfter_click_img_url(String after_click_img_url) {
            this.after_click_img_url = after_click_img_url;
        }

        /**
         * Badge data attached to one item: an int state, a text, and three loosely typed values.
         */
        public static class BadgeBean {

            /**
             * 0 when unset, the same value as an explicit 0, so a reader cannot tell an absent
             * state from a zero one.
             */
            private int state;
            private String text;
            /**
             * resident, timestamp and location are Object, so their runtime type depends entirely
             * on what was stored; a reader expecting a number or text has to test with instanceof
             * before casting.
             */
            private Object resident;
            private Object timestamp;
            private Object location;

            public int getState() {
                return state;
            }

            public void setState(int state) {
                this.state = state;
            }

            public String getText() {
                return text;
            }

            public void setText(String text) {
                this.text = text;
            }

            public Object getResident() {
                return resident;
            }

            public void setResident(Object resident) {
                this.resident = resident;
            }

            public Object getTimestamp() {
                return timestamp;
            }

            public void setTimestamp(Object timestamp) {
                this.timestamp = timestamp;
            }

            public Object getLocation() {
                return location;
            }

            public void setLocation(Object location) {
                this.location = location;
            }
        }

        /**
         * Describes what happens when an item is opened: a launch string plus an optional
         * LaunchParamsBean with the details.
         */
        public static class ActionBean {

            private String launch;
            /**
             * Null when the action carries no parameters; getLaunchParams does not create an empty
             * instance on demand.
             */
            private LaunchParamsBean launchParams;
            /**
             * Typed Object unlike the String launch field beside it, so callers cannot treat it as
             * text without a type check.
             */
            private Object callback_url;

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
             * Booleans here read false and Object fields null until set, so an absent flag is
             * indistinguishable from an explicit false.
             */
            public static class LaunchParamsBean {

                private Object taskCode;
                private String tab;
                private Object title;
                private Object titleUrl;
                private Object htmlUrl;
                /**
                 * withHead, showToolbar, clearTop and the other boolean flags are independent; the
                 * class enforces no combination among them.
                 */
                private boolean withHead;
                private boolean showToolbar;
                private Object userPost;
                private Object postData;
                private Object backLaunchParams;
                private boolean clearTop;
                private boolean canBlockNetworkImg;
                private boolean reloadWhenLogin;
                private boolean takeOverBackPressed;
                private boolean callbackWhenResumeAndPause;
                /**
                 * Unlike the boolean isMyIconWhite below, this one is Object, so it cannot be used
                 * directly as a condition and may hold any type or null.
                 */
                private Object isTitleBarImmerse;
                private boolean showTitle;
                /**
                 * The injectCss flag and injectCssContent are not tied together: setting the flag
                 * to true leaves the content null unless it is set separately, and the same holds
                 * for injectJs and injectJsContent.
                 */
                private boolean injectCss;
                private Object injectCssContent;
                private boolean injectJs;
                private Object injectJsContent;
                private Object showMsgType;
                private Object registerMessage;
                /**
                 * The getter is isIsMyIconWhite and the setter setIsMyIconWhite, so under
                 * JavaBeans naming the property is isMyIconWhite, matching the field name.
                 */
                private boolean isMyIconWhite;
                /**
                 * False by default, so an entry that never sets it reads as not requiring login.
                 */
                private boolean mustLogin;
                private Object page;
                /**
                 * codeId is a String while code, taskCode and uuid are Object; only codeId can be
                 * read as text without a cast.
                 */
                private String codeId;
                private Object uuid;
                private Object showType;
                private Object code;

                public Object getTaskCode() {
                    return taskCode;
                }

                public void setTaskCode(Object taskCode) {
                    this.taskCode = taskCode;
                }

               /**
                * Returns the last declared field, code, whose accessors sit next to taskCode's;
                * like the other Object fields it is null until set.
                */
               public  Object getCode() {
                    return code;
                }

                public  void setCode(Object code) {
                    this.code = code;
                }

                public String getTab() {
                    return tab;
                }

                public void setTab(String tab) {
                    this.tab = tab;
                }

                public Object getTitle() {
                    return title;
                }

                public void setTitle(Object title) {
                    this.title = title;
                }

                public Object getTitleUrl() {
                    return titleUrl;
                }

                public void setTitleUrl(Object titleUrl) {
                    this.titleUrl = titleUrl;
                }

                public Object getHtmlUrl() {
                    return htmlUrl;
                }

                public void setHtmlUrl(Object htmlUrl) {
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

                public Object getIsTitleBarImmerse() {
                    return isTitleBarImmerse;
                }

                public void setIsTitleBarImmerse(Object isTitleBarImmerse) {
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

                public Object getInjectCssContent() {
                    return injectCssContent;
                }

                public void setInjectCssContent(Object injectCssContent) {
                    this.injectCssContent = injectCssContent;
                }

                public boolean isInjectJs() {
                    return injectJs;
                }

                public void setInjectJs(boolean injectJs) {
                    this.injectJs = injectJs;
                }

                public Object getInjectJsContent() {
                    return injectJsContent;
                }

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

                public boolean isIsMyIconWhite() {
                    return isMyIconWhite;
                }

                public void setIsMyIconWhite(boolean isMyIconWhite) {
                    this.isMyIconWhite = isMyIconWhite;
                }

                public boolean isMustLogin() {
                    return mustLogin;
                }

                public void setMustLogin(boolean mustLogin) {
                    this.mustLogin = mustLogin;
                }

                public Object getPage() {
                    return page;
                }

                public void setPage(Object page) {
                    this.page = page;
                }

                public String getCodeId() {
                    return codeId;
                }

                public void setCodeId(String codeId) {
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
            }
        }
    }
}
