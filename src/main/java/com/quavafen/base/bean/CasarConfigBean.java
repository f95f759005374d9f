/*
 * Groups application configuration into four typed sections: common, advertisement, mall and
 * benefit. A fifth, user section is held as an untyped fastjson JSONObject. The outer class only
 * stores references to these sections, and each is null until its setter is called, so callers
 * must check a section before reading from it. The nested classes are plain holders with getters
 * and setters. The action holders pair a launch type and launch string with a parameters object.
 * No method computes or validates anything, and the sections share no state.
 */
package com.quavafen.base.bean;

import com.alibaba.fastjson.JSONObject;

import java.util.List;

public class CasarConfigBean {

    private CommonConfigurationBean commonConfiguration;
    private AdvertisementConfigurationBean advertisementConfiguration;
    private MallConfigurationBean mallConfiguration;
    private BenefitConfigurationBean benefitConfiguration;
    /**
     * Kept as a raw JSONObject rather than a typed bean. Any keys it carries are read by name
     * where it is used, and no field here constrains their names or value types.
     */
    private JSONObject userConfiguration;

    public CommonConfigurationBean getCommonConfiguration() {
        return commonConfiguration;
    }

    public void setCommonConfiguration(CommonConfigurationBean commonConfiguration) {
        this.commonConfiguration = commonConfiguration;
    }

    public AdvertisementConfigurationBean getAdvertisementConfiguration() {
        return advertisementConfiguration;
    }

    public void setAdvertisementConfiguration(AdvertisementConfigurationBean advertisementConfiguration) {
        this.advertisementConfiguration = advertisementConfiguration;
    }

    public MallConfigurationBean getMallConfiguration() {
        return mallConfiguration;
    }

    public void setMallConfiguration(MallConfigurationBean mallConfiguration) {
        this.mallConfiguration = mallConfiguration;
    }

    public BenefitConfigurationBean getBenefitConfiguration() {
        return benefitConfiguration;
    }

    public void setBenefitConfiguration(BenefitConfigurationBean benefitConfiguration) {
        this.benefitConfiguration = benefitConfiguration;
    }

    public JSONObject getUserConfiguration() {
        return userConfiguration;
    }

    public void setUserConfiguration(JSONObject userConfiguration) {
        this.userConfiguration = userConfiguration;
    }

    /**
     * Common settings: a privacy agreement address, two actions and three int withdrawal settings.
     * The ints default to 0 until set, so a reader cannot tell an explicit zero from a value that
     * was never supplied.
     */
    public static class CommonConfigurationBean {

        private String privacyAgreementUrl;
        private ApplyPageActionBean applyPageAction;
        /**
         * Declared with the type Action, a different type from the ApplyPageActionBean used for
         * applyPageAction just above.
         */
        private Action searchOrderAction;
        /**
         * A plain int count. Nothing in this class resets it or ties it to a calendar day; that is
         * left to the code that fills and reads it.
         */
        private int rebate_withdraw_total_times_today;
        // 用户提现的最小额度
        private int rebate_withdraw_min_quota;
        // 用户提现的最大额度
        private int rebate_withdraw_max_quota;

        public String getPrivacyAgreementUrl() {
            return privacyAgreementUrl;
        }

        public void setPrivacyAgreementUrl(String privacyAgreementUrl) {
            this.privacyAgreementUrl = privacyAgreementUrl;
        }

        public ApplyPageActionBean getApplyPageAction() {
            return applyPageAction;
        }

        public Action getSearchOrderAction() {
            return searchOrderAction;
        }

        public void setApplyPageAction(ApplyPageActionBean applyPageAction) {
            this.applyPageAction = applyPageAction;
        }

        public void setSearchOrderAction(Action searchOrderAction) {
            this.searchOrderAction = searchOrderAction;
        }

        public int getRebate_withdraw_total_times_today() {
            return rebate_withdraw_total_times_today;
        }

        public void setRebate_withdraw_total_times_today(int rebate_withdraw_total_times_today) {
            this.rebate_withdraw_total_times_today = rebate_withdraw_total_times_today;
        }

        /**
         * The min and max quota are stored independently with no cross-check. For example, a
         * minimum of 100 and a maximum of 50 are both kept exactly as set.
         */
        public int getRebate_withdraw_max_quota() {
            return rebate_withdraw_max_quota;
        }

        public void setRebate_withdraw_max_quota(int rebate_withdraw_max_quota) {
            this.rebate_withdraw_max_quota = rebate_withdraw_max_quota;
        }

        public int getRebate_withdraw_min_quota() {
            return rebate_withdraw_min_quota;
        }

        public void setRebate_withdraw_min_quota(int rebate_withdraw_min_quota) {
            this.rebate_withdraw_min_quota = rebate_withdraw_min_quota;
        }

        /**
         * Holds the apply-page launch as a launch type, a launch string and a parameters object.
         * The parameters object is null until set.
         */
        public static class ApplyPageActionBean {

            private String launchType;
            private String launch;
            private LaunchParamsBean launchParams;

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
             * Five launch options: a title, a page address and three booleans that are false until
             * set. It has the same fields as RebateRuleActionBean.LaunchParamsBeanX, yet the two
             * are separate classes. An instance of one therefore cannot be stored in the other's
             * parent.
             */
            public static class LaunchParamsBean {

                private String title;
                private String htmlUrl;
                private boolean withHead;
                private boolean showToolbar;
                private boolean showTitle;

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

                public boolean isShowTitle() {
                    return showTitle;
                }

                public void setShowTitle(boolean showTitle) {
                    this.showTitle = showTitle;
                }
            }
        }
    }

    /**
     * Three advertisement settings held as strings. Each is null until set, and the class neither
     * parses nor checks their contents.
     */
    public static class AdvertisementConfigurationBean {

        private String turntable_page_bottom_page;
        private String guess_idiom_page_bottom_page;
        private String template_page;

        public String getTurntable_page_bottom_page() {
            return turntable_page_bottom_page;
        }

        public void setTurntable_page_bottom_page(String turntable_page_bottom_page) {
            this.turntable_page_bottom_page = turntable_page_bottom_page;
        }

        public String getGuess_idiom_page_bottom_page() {
            return guess_idiom_page_bottom_page;
        }

        public void setGuess_idiom_page_bottom_page(String guess_idiom_page_bottom_page) {
            this.guess_idiom_page_bottom_page = guess_idiom_page_bottom_page;
        }

        public String getTemplate_page() {
            return template_page;
        }

        public void setTemplate_page(String template_page) {
            this.template_page = template_page;
        }
    }

    /**
     * Mall settings: an int commission, a rule action and a string address. The commission holds
     * only whole numbers and is 0 until set.
     */
    public static class MallConfigurationBean {

        private int commission;
        private RebateRuleActionBean rebateRuleAction;
        private String taobaoUrl;

        public int getCommission() {
            return commission;
        }

        public void setCommission(int commission) {
            this.commission = commission;
        }

        public RebateRuleActionBean getRebateRuleAction() {
            return rebateRuleAction;
        }

        public void setRebateRuleAction(RebateRuleActionBean rebateRuleAction) {
            this.rebateRuleAction = rebateRuleAction;
        }

        public String getTaobaoUrl() {
            return taobaoUrl;
        }

        public void setTaobaoUrl(String taobaoUrl) {
            this.taobaoUrl = taobaoUrl;
        }

        /**
         * Has the same three fields as ApplyPageActionBean, but its parameters use the separate
         * LaunchParamsBeanX type.
         */
        public static class RebateRuleActionBean {

            private String launchType;
            private String launch;
            private LaunchParamsBeanX launchParams;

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

            public LaunchParamsBeanX getLaunchParams() {
                return launchParams;
            }

            public void setLaunchParams(LaunchParamsBeanX launchParams) {
                this.launchParams = launchParams;
            }

            /**
             * Field for field the same as ApplyPageActionBean.LaunchParamsBean. A field added to
             * or removed from one class is not reflected in the other.
             */
            public static class LaunchParamsBeanX {

                private String title;
                private String htmlUrl;
                private boolean withHead;
                private boolean showToolbar;
                private boolean showTitle;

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

                public boolean isShowTitle() {
                    return showTitle;
                }

                public void setShowTitle(boolean showTitle) {
                    this.showTitle = showTitle;
                }
            }
        }
    }

    /**
     * Holds the payment modes as a list of strings, which is null until set. The getter returns
     * the stored list itself, so changes made through it alter this bean's contents.
     */
    public static class BenefitConfigurationBean {
        private List<String> paymentMode;

        public List<String> getPaymentMode() {
            return paymentMode;
        }

        /**
         * Stores the given list reference without copying it. A later change to the caller's list
         * shows up here.
         */
        public void setPaymentMode(List<String> paymentMode) {
            this.paymentMode = paymentMode;
        }
    }

}
