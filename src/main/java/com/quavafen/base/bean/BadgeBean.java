/*
 * Plain holder whose equality ignores status. equals and hashCode both use only text and resident,
 * so they agree for hash sets and maps.
 */
package com.quavafen.base.bean;

import java.util.Objects;

/**
 * Badge of a main tab: its status (2 = text badge shown), text and whether it stays (resident). Two badges are the same badge when text and resident match; the status is their state.
 */
public class BadgeBean {
    private int status;
    private String text;
    private int resident;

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

    public int getResident() {
        return resident;
    }

    public void setResident(int resident) {
        this.resident = resident;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof BadgeBean)) {
            return false;
        }
        BadgeBean other = (BadgeBean) o;
        // Example: {status 1, text "new", resident 0} equals {status 2, text "new", resident 0};
        // Objects.equals also lets two null texts match.
        return resident == other.resident && Objects.equals(text, other.text);
    }

    @Override
    public int hashCode() {
        return Objects.hash(text, resident);
    }
}
