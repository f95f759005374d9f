/*
 * A read-only tree of nested holders. The top level has the constant, switch and URL groups, and
 * every class has getters only, so nothing in code changes values once they are filled. A group or
 * field missing from the JSON stays null, false or 0, so a reader checks each group for null
 * before going into it.
 */
package com.quavafen.base.bean;

/**
 * App configuration from the server, cached as JSON by AppConfigInfo: constants (login type,
 * phone-login page colours), switches and page URLs.
 */
public class ConfigBean {
    private ConfigConstantBean config_constant;
    private ConfigSwitchBean config_switch;
    private UrlsBean urls;

    public ConfigConstantBean getConfig_constant() {
        return config_constant;
    }

    public ConfigSwitchBean getConfig_switch() {
        return config_switch;
    }

    public UrlsBean getUrls() {
        return urls;
    }

    public static class ConfigConstantBean {
        /**
         * 1 opens login pages as dialog fragments, anything else as activities (NativeJumpUtil).
         */
        private int loginType;
        /**
         * Null when the configuration has no phone-login section.
         */
        private PhoneLoginConfig phoneLoginConfig;

        public int getLoginType() {
            return loginType;
        }

        public PhoneLoginConfig getPhoneLoginConfig() {
            return phoneLoginConfig;
        }
    }

    public static class PhoneLoginConfig {
        /**
         * Kept as the raw string; nothing here parses or checks it as a colour.
         */
        private String backgroup_color;

        public String getBackgroup_color() {
            return backgroup_color;
        }
    }

    public static class ConfigSwitchBean {
        /**
         * All three switches are false when the JSON leaves them out.
         */
        private boolean constraint_login;
        private boolean constraint_associate;
        private boolean newPeopleNeedBind;

        public boolean isConstraint_login() {
            return constraint_login;
        }

        public boolean isConstraint_associate() {
            return constraint_associate;
        }

        public boolean isNewPeopleNeedBind() {
            return newPeopleNeedBind;
        }
    }

    public static class UrlsBean {
        /**
         * Three URL strings, each null when absent.
         */
        private String newPeopleBg;
        private String newPeopleBtnBg;
        private String signNotifyAction;

        public String getNewPeopleBg() {
            return newPeopleBg;
        }

        public String getNewPeopleBtnBg() {
            return newPeopleBtnBg;
        }

        public String getSignNotifyAction() {
            return signNotifyAction;
        }
    }
}
