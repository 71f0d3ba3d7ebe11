/*
 * Shows a short toast with the given text.
 */
package cn.mivarex.rainbow.tools;

import android.content.Context;
import android.widget.Toast;

public class TUtils {

    public static void showShort(Context context, String msg) {
        Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
    }
}
