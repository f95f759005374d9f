// Stand-in for the infoc statistics library's crypto.KeyInfo (renamed package; not served): an AES key
// and the id the server knows it by.
package crypto;

import javax.crypto.SecretKey;

public class KeyInfo {
    public final SecretKey key;
    public final byte[] keyId;

    public KeyInfo(SecretKey key, byte[] keyId) {
        this.key = key;
        this.keyId = keyId;
    }
}
