// Stand-in for the infoc statistics library's util.DatMap (renamed package; not served): the loaded
// format table, table name to entry.
package util;

import java.util.HashMap;

public class DatMap<K, V> extends HashMap<K, V> {
}
