/*
 * Holds the fields of a login response: access token, first-login flag, message, status, user
 * info, a second-auth URL, a display_window int, and an optional block of cutover account data.
 * Setters store values as given and getters return them with no checks; unset references read
 * null, ints 0 and the boolean false.
 */
package com.quavafen.base.bean;

public class LoginResult {
    /**
     * Null when the response carries no token; nothing here checks that it is non-empty before
     * callers use it.
     */
    private String access_token;
    private boolean is_first_login;
    private String msg;
    /**
     * 0 when unset, which is the same value as an explicit 0, so callers cannot use it alone to
     * detect a missing status.
     */
    private int status;
    private UserInfo user_info;
    private String second_auth_url;
    /**
     * Null when absent, so reading getCutover_account_info().getCutover_access_token() needs a
     * null check on the outer object first.
     */
    private CutoverAccountInfo cutover_account_info;
    /**
     * An int with no range check; 0 both when unset and when sent as 0.
     */
    private int display_window;

    public CutoverAccountInfo getCutover_account_info() {
        return cutover_account_info;
    }

    public void setCutover_account_info(CutoverAccountInfo cutover_account_info) {
        this.cutover_account_info = cutover_account_info;
    }

    public int getDisplay_window() {
        return display_window;
    }

    public void setDisplay_window(int display_window) {
        this.display_window = display_window;
    }

    public String getAccess_token() {
        return access_token;
    }

    public void setAccess_token(String access_token) {
        this.access_token = access_token;
    }

    /**
     * Named isIs_first_login because the field itself starts with is_, and the boolean getter
     * prefix is added on top of it.
     */
    public boolean isIs_first_login() {
        return is_first_login;
    }

    public void setIs_first_login(boolean is_first_login) {
        this.is_first_login = is_first_login;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public UserInfo getUser_info() {
        return user_info;
    }

    public void setUser_info(UserInfo user_info) {
        this.user_info = user_info;
    }

    public String getSecond_auth_url() {
        return second_auth_url;
    }

    public void setSecond_auth_url(String second_auth_url) {
        this.second_auth_url = second_auth_url;
    }

    /**
     * Mirrors the top-level token, user info and second-auth URL under cutover_ names, held apart
     * from them; all three are null until set.
     */
    public static class CutoverAccountInfo {
        private String cutover_access_token;
        private UserInfo cutover_user_info;
        private String cutover_second_auth_url;

        public String getCutover_access_token() {
            return cutover_access_token;
        }

        public void setCutover_access_token(String cutover_access_token) {
            this.cutover_access_token = cutover_access_token;
        }

        public String getCutover_second_auth_url() {
            return cutover_second_auth_url;
        }

        public void setCutover_second_auth_url(String cutover_second_auth_url) {
            this.cutover_second_auth_url = cutover_second_auth_url;
        }

        public UserInfo getCutover_user_info() {
            return cutover_user_info;
        }

        public void setCutover_user_info(UserInfo cutover_user_info) {
            this.cutover_user_info = cutover_user_info;
        }
    }
}
