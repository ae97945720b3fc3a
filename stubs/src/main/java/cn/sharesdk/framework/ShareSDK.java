// Stand-in for the unserved ShareSDK social-sharing SDK: nothing to set up, since sharing
// goes through the system share sheet (see OnekeyShare).
package cn.sharesdk.framework;

import android.content.Context;

/** Set-up entry point; does nothing. */
public class ShareSDK {

    private ShareSDK() {
    }

    public static void initSDK(Context context) {
    }
}
