/*
 * Mutable pair of a string key and a string value.
 */
package common.pair;

public class KeyValue {

    /**
     * The empty-string defaults are always overwritten by the constructor, so null arguments stay
     * null.
     */
    private String key = "";
    private String value = "";

    public KeyValue(String key, String value) {
        this.key = key;
        this.value = value;
    }

    public String getKey() {
        return key;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }
}
