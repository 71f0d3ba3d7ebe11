// Stand-in for the library org.feezu.liuli.timeselector (liuli's TimeSelector), which no registry
// serves: only the member this app calls.
package org.feezu.liuli.timeselector.Utils;

public class TextUtil {

    public static boolean isEmpty(String str) {
        return str == null || str.length() == 0;
    }
}
