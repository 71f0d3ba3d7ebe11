/*
 * Holds two unrelated helpers: one requests a single runtime permission when it is missing, and
 * the other builds a random string of lowercase letters and digits.
 */
package cn.mivarex.rainbow.tools;

import android.app.Activity;
import android.content.pm.PackageManager;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;

import java.util.Random;

public class PermissionUtils {

    /**
     * 没有权限时申请
     */
    public static void requestLocat(Activity activity, String permission) {
        if (ContextCompat.checkSelfPermission(activity, permission) != PackageManager.PERMISSION_GRANTED) {
            // Uses request code 1; the answer arrives in the activity's
            // onRequestPermissionsResult.
            ActivityCompat.requestPermissions(activity, new String[]{permission}, 1);
        }
    }

    /**
     * 随机字符串（字母和数字）
     */
    public static String getRandomString(int length) {
        String base = "abcdefghijklmnopqrstuvwxyz0123456789";
        Random random = new Random();
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < length; i++) {
            // Each char is drawn uniformly from 36 symbols; a length of 0 or less gives an empty
            // string.
            sb.append(base.charAt(random.nextInt(base.length())));
        }
        return sb.toString();
    }
}
