/*
 * Describes a navigation action: a target page name, launch and second-launch strings, login and
 * auth flags, and a nested LaunchParamsBean of loosely typed page options that holds a DataBean of
 * string fields. The classes only hold data through getters and setters and run no logic. Under
 * Gson each field is filled from the JSON key equal to its name, except needLogin, which is read
 * from must_login. The nested classes are static, so they can be built without an enclosing
 * Action.
 */
package com.quavafen.base.bean;

import com.google.gson.annotations.SerializedName;

public class Action {

    /**
     * pageName : PointAutonomyFragment
     * launch : PointAutonomyFragment_native/MainActivity
     * secondLaunch : PointAutonomyFragment_native/MainActivity
     */
    /**
     * 目标
     */
    private String pageName;
    /**
     * launch and secondLaunch are stored as opaque strings; nothing here splits or checks them.
     */
    private String launch;
    /**
     * No SerializedName is given, so the JSON key is the field name must_wechat_auth itself;
     * renaming the field changes which key is read.
     */
    private boolean must_wechat_auth;
    /**
     * must_login : true
     * 说明需要用户登录才可以打开页面
     */
    @SerializedName("must_login")
    private boolean needLogin;

    /**
     * A second login flag, separate from needLogin: it is filled from the key mustLogin, while the
     * key must_login goes only to needLogin.
     */
    private boolean mustLogin;

    public String getPageName() {
        return pageName;
    }

    public void setPageName(String pageName) {
        this.pageName = pageName;
    }


    public String getLaunch() {
        return launch;
    }

    public boolean isMust_wechat_auth() {
        return must_wechat_auth;
    }

    public void setMust_wechat_auth(boolean must_wechat_auth) {
        this.must_wechat_auth = must_wechat_auth;
    }

    /**
     * Reads mustLogin only, so a payload that sends only must_login leaves this false.
     */
    public boolean isMustLogin() {
        return mustLogin;
    }

    public void setMustLogin(boolean mustLogin) {
        this.mustLogin = mustLogin;
    }

    public void setLaunch(String launch) {
        this.launch = launch;
    }

    private String secondLaunch;

    public String getSecondLaunch() {
        return secondLaunch;
    }

    public void setSecondLaunch(String secondLaunch) {
        this.secondLaunch = secondLaunch;
    }

    /**
     * Stays null when the payload has no launchParams key, so callers check it before reading
     * nested values.
     */
    private LaunchParamsBean launchParams;

    public LaunchParamsBean getLaunchParams() {
        return launchParams;
    }

    public void setLaunchParams(LaunchParamsBean launchParams) {
        this.launchParams = launchParams;
    }


    /**
     * Almost every field is declared as Object, so the runtime type depends on the JSON value:
     * Gson gives a String, a Double for any number, a Boolean, a map for an object, or a list for
     * an array.
     */
    public static class LaunchParamsBean {
        /**
         * code : -102
         * taskCode : click_commodity_view3
         * codeId : 1
         * uuid : f7365fff-e07d-41a2-83cc-572493b2a80b
         * withHead : 0
         * showToolBar : false
         * data : {"Bonusltemid":"1","ActId":"10201908130001","ActTitle":"华为运动手环价值888元！","entry_name":"5分钟收集1公斤","TaskCode":"click_commodity_view3","TaskType":1,"entry_desc":"吃亷酒驾驶过驾机是否拉萨客户部","actId":"10001","TaskId":1,"category_id":121,"parent":"1","is_all":"0","picture":"http://www.test.com/1.jpg","window_desc":"会展费回购股","window_btu_desc":"减肥更容易及哦如mi口数了吧"}
         */

        private Object code;
        /**
         * For example, a code of -102 in JSON arrives as the Double -102.0, while a quoted "1" for
         * codeId stays the String "1", so the two compare unequal without conversion.
         */
        private Object codeId;
        private Object taskCode;

        /**
         * Returns the raw Object; callers have to test its type or call toString before comparing
         * it to a String task code.
         */
        public Object getTaskCode() {
            return taskCode;
        }

        public void setTaskCode(Object taskCode) {
            this.taskCode = taskCode;
        }

        public Object getCodeId() {
            return codeId;
        }

        public void setCodeId(Object codeId) {
            this.codeId = codeId;
        }
        /**
         * uuid : f7365fff-e07d-41a2-83cc-572493b2a80b
         */

        private Object uuid;

        public Object getUuid() {
            return uuid;
        }

        public void setUuid(Object uuid) {
            this.uuid = uuid;
        }

        /**
         * showType and showMsgType can each arrive as a number or as text, so any switch on them
         * must handle both forms.
         */
        private Object showType;

        public Object getShowType() {
            return showType;
        }

        public void setShowType(Object showType) {
            this.showType = showType;
        }
        private Object page;//登录页面跳转页面参数

        public Object getPage() {
            return page;
        }

        public void setPage(Object page) {
            this.page = page;
        }

        public Object getCode() {
            return code;
        }

        public void setCode(Object code) {
            this.code = code;
        }
        /*
        * 布尔类型判断是否用注入的js文件替换载入的js文件
        *
        * */
        private Object injectJs;

        /**
         * The flag can arrive as the JSON boolean true or as the text "true"; Object keeps
         * whichever was sent, so callers must accept both.
         */
        public Object getInjectJs() {
            return injectJs;
        }

        public void setInjectJs(Object injectJs) {
            this.injectJs = injectJs;
        }

        /**
         * The JSON key includes the "is" prefix, isMyIconWhite, because it matches the field name
         * exactly.
         */
        private Object isMyIconWhite;//我的Tab的icon字体颜色是否是白色

        public Object getIsMyIconWhite() {
            return isMyIconWhite;
        }

        public void setIsMyIconWhite(Object isMyIconWhite) {
            this.isMyIconWhite = isMyIconWhite;
        }

        /**
         * Independent of Action.mustLogin; the outer action and its launch params can each carry
         * their own login flag.
         */
        private Object mustLogin;

        public Object getMustLogin() {
            return mustLogin;
        }

        public void setMustLogin(Object mustLogin) {
            this.mustLogin = mustLogin;
        }

        private Object tab;
        private Object title;

        public Object getTab() {
            return tab;
        }

        public void setTab(Object tab) {
            this.tab = tab;
        }

        public Object getTitle() {
            return title;
        }

        public void setTitle(Object title) {
            this.title = title;
        }

        private Object titleUrl;

        public Object getTitleUrl() {
            return titleUrl;
        }

        public void setTitleUrl(Object titleUrl) {
            this.titleUrl = titleUrl;
        }

        /**
         * One of the few String-typed fields here, so reading it needs no cast, unlike the Object
         * fields next to it.
         */
        private String htmlUrl;//web页的链接
        /**
         * A sent value of 0 becomes the Double 0.0, so a check against the Integer 0 or the String
         * "0" does not match.
         */
        private Object withHead;//webview 是否带title

        public String getHtmlUrl() {
            return htmlUrl;
        }

        public void setHtmlUrl(String htmlUrl) {
            this.htmlUrl = htmlUrl;
        }

        public Object getWithHead() {
            return withHead;
        }

        public void setWithHead(Object withHead) {
            this.withHead = withHead;
        }

        /**
         * showToolbar 与 showToolBar 两种写法都接收
         */
        private Object showToolbar;

        public Object getShowToolbar() {
            return showToolbar;
        }

        public void setShowToolbar(Object showToolbar) {
            this.showToolbar = showToolbar;
        }

        /**
         * Gson matches keys case-sensitively, so showToolbar and showToolBar fill separate fields
         * and a reader must check both getters.
         */
        private Object showToolBar;

        public Object getShowToolBar() {
            return showToolBar;
        }

        public void setShowToolBar(Object showToolBar) {
            this.showToolBar = showToolBar;
        }
        private Object userPost;

        public Object getUserPost() {
            return userPost;
        }

        public void setUserPost(Object userPost) {
            this.userPost = userPost;
        }

        private Object postData;

        public Object getPostData() {
            return postData;
        }

        public void setPostData(Object postData) {
            this.postData = postData;
        }

        /**
         * Being Object, a nested JSON object here is held as a generic map, not bound into a
         * LaunchParamsBean; it has to be converted before typed access.
         */
        private Object backLaunchParams;

        public Object getBackLaunchParams() {
            return backLaunchParams;
        }

        public void setBackLaunchParams(Object backLaunchParams) {
            this.backLaunchParams = backLaunchParams;
        }

        /**
         * clearTop, canBlockNetworkImg and the reload flags below follow the same rule as the
         * other Object fields: number, boolean or text, depending on the payload.
         */
        private Object clearTop;

        public Object getClearTop() {
            return clearTop;
        }

        public void setClearTop(Object clearTop) {
            this.clearTop = clearTop;
        }

        private Object canBlockNetworkImg;

        public Object getCanBlockNetworkImg() {
            return canBlockNetworkImg;
        }

        public void setCanBlockNetworkImg(Object canBlockNetworkImg) {
            this.canBlockNetworkImg = canBlockNetworkImg;
        }

        private Object reloadWhenLogin;

        public Object getReloadWhenLogin() {
            return reloadWhenLogin;
        }

        public void setReloadWhenLogin(Object reloadWhenLogin) {
            this.reloadWhenLogin = reloadWhenLogin;
        }

        private Object reloadWhenAddCoin;

        public Object getReloadWhenAddCoin() {
            return reloadWhenAddCoin;
        }

        public void setReloadWhenAddCoin(Object reloadWhenAddCoin) {
            this.reloadWhenAddCoin = reloadWhenAddCoin;
        }

        private Object takeOverBackPressed;

        public Object getTakeOverBackPressed() {
            return takeOverBackPressed;
        }

        public void setTakeOverBackPressed(Object takeOverBackPressed) {
            this.takeOverBackPressed = takeOverBackPressed;
        }

        /**
         * Like takeOverBackPressed above, this is only stored here; nothing in these classes reads
         * it or acts on it.
         */
        private Object callbackWhenResumeAndPause;

        public Object getCallbackWhenResumeAndPause() {
            return callbackWhenResumeAndPause;
        }

        public void setCallbackWhenResumeAndPause(Object callbackWhenResumeAndPause) {
            this.callbackWhenResumeAndPause = callbackWhenResumeAndPause;
        }

        private Object isTitleBarImmerse;

        public Object getIsTitleBarImmerse() {
            return isTitleBarImmerse;
        }

        public void setIsTitleBarImmerse(Object isTitleBarImmerse) {
            this.isTitleBarImmerse = isTitleBarImmerse;
        }

        private Object showTitle;

        public Object getShowTitle() {
            return showTitle;
        }

        public void setShowTitle(Object showTitle) {
            this.showTitle = showTitle;
        }

        /**
         * injectCss and injectJsContent are held as Object, like injectJs, so the payload decides
         * whether they are text or another JSON type.
         */
        private Object injectCss;

        public Object getInjectCss() {
            return injectCss;
        }

        public void setInjectCss(Object injectCss) {
            this.injectCss = injectCss;
        }

        private Object injectJsContent;

        public Object getInjectJsContent() {
            return injectJsContent;
        }

        public void setInjectJsContent(Object injectJsContent) {
            this.injectJsContent = injectJsContent;
        }

        private Object showMsgType;

        public Object getShowMsgType() {
            return showMsgType;
        }

        public void setShowMsgType(Object showMsgType) {
            this.showMsgType = showMsgType;
        }

        /**
         * Typed as DataBean, so Gson binds the nested object's keys into that class's fields,
         * unlike the Object fields that hold plain maps.
         */
        private DataBean data;

        public DataBean getData() {
            return data;
        }

        public void setData(DataBean data) {
            this.data = data;
        }

        /**
         * Every field is a String; Gson reads a JSON number into a String field as its text, so a
         * category_id of 121 arrives as "121". Keys in the payload that match no field are
         * dropped.
         */
        public static class DataBean {
            /**
             * Bonusltemid : 1
             * ActId : 10201908130001
             * ActTitle : 华为运动手环价值888元！
             * TaskCode : select_Commodity
             * TaskType : 1
             * entry_desc : 吃亷酒驾驶过驾机是否拉萨客户群
             * actId : 10001
             * TaskId : 1
             * category_id : 121
             * parent : 1
             * is_all : 0
             * picture : http://www.test.com/1.jpg
             * window_desc : 会展费回购股
             * window_btu_desc : 减肥更容易及哦如mi口数了吧
             */

            private String Bonusltemid;
            /**
             * The capital T is part of the matched key, so only TaskCode fills this field; a
             * lowercase taskCode inside data is ignored.
             */
            private String TaskCode;
            private String category_id;
            private String parent;
            private String is_all;
            private String picture;
            private String window_desc;
            private String window_btu_desc;

            public String getWindow_desc() {
                return window_desc;
            }

            public void setWindow_desc(String window_desc) {
                this.window_desc = window_desc;
            }

            public String getWindow_btu_desc() {
                return window_btu_desc;
            }

            public void setWindow_btu_desc(String window_btu_desc) {
                this.window_btu_desc = window_btu_desc;
            }

            public String getPicture() {
                return picture;
            }

            public void setPicture(String picture) {
                this.picture = picture;
            }

            public String getParent() {
                return parent;
            }

            public void setParent(String parent) {
                this.parent = parent;
            }

            public String getIs_all() {
                return is_all;
            }

            public void setIs_all(String is_all) {
                this.is_all = is_all;
            }

            public String getCategory_id() {
                return category_id;
            }

            public void setCategory_id(String category_id) {
                this.category_id = category_id;
            }

            public String getTaskCode() {
                return TaskCode;
            }

            public void setTaskCode(String TaskCode) {
                this.TaskCode = TaskCode;
            }

            /**
             * Bonusltemid is used as spelled; the key must match it letter for letter.
             */
            public String getBonusltemid() {
                return Bonusltemid;
            }

            public void setBonusltemid(String Bonusltemid) {
                this.Bonusltemid = Bonusltemid;
            }

        }
    }
}
