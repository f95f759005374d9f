// Stand-in for the infoc statistics library's util.SessionId (renamed package; not served): a new
// random session id per process.
package util;

import java.util.UUID;

public class SessionId {

    public static String create() {
        return UUID.randomUUID().toString().replace("-", "");
    }
}
