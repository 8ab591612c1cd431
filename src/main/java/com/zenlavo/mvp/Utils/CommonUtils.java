/*
 * Static helpers that convert dp to pixels and check whether a password mixes letters and digits.
 */
package com.zenlavo.mvp.Utils;

import android.content.Context;

/**
 * 通用工具
 */
public class CommonUtils {

    /**
     * dp 转 px
     */
    public static int dp2px(Context context, int dp) {
        // Adding 0.5 before truncating rounds to the nearest pixel. For example, 3dp at density
        // 1.5 gives 4.5 + 0.5, which becomes 5px.
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    /**
     * 密码是否为英文数字混排（至少含一个字母和一个数字）
     */
    public static boolean identify(Context context, String pwd) {
        if (pwd == null) {
            return false;
        }
        boolean hasLetter = false;
        boolean hasDigit = false;
        for (int i = 0; i < pwd.length(); i++) {
            char c = pwd.charAt(i);
            // Only ASCII letters and digits count, and any other character is ignored. So "ab1!"
            // passes, while "abc", "" and null fail.
            if ((c >= 'a' && c <= 'z') || (c >= 'A' && c <= 'Z')) {
                hasLetter = true;
            } else if (c >= '0' && c <= '9') {
                hasDigit = true;
            }
        }
        return hasLetter && hasDigit;
    }
}
