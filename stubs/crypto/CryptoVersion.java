// Stand-in for the infoc statistics library's crypto.CryptoVersion (renamed package; not served): the
// version of the encrypted report format (header byte 1).
package crypto;

public class CryptoVersion {
    public static final int V1 = 1;

    public static int current() {
        return V1;
    }
}
