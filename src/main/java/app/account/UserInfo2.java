/*
 * Plain mutable holder for a title and a description string; both stay null until their setters
 * are called.
 */
package app.account;

public class UserInfo2 {
    private String title;
    private String description;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }
}
