/*
 * Plain holder of the token and member flag, both set through setters; until then the token is
 * null and member is false.
 */
package com.quavafen.base.bean;

/**
 * Login reply of the server (user endpoint and login calls): the access token and the member flag.
 */
public class CasarLoginResult {
    private String access_token;
    private boolean member;

    public String getAccess_token() {
        return access_token;
    }

    public void setAccess_token(String access_token) {
        this.access_token = access_token;
    }

    public boolean isMember() {
        return member;
    }

    public void setMember(boolean member) {
        this.member = member;
    }
}
