// Stand-in for the unserved ShareSDK social-sharing SDK: the name of its Sina Weibo platform.
package cn.sharesdk.sina.weibo;

/** Holds the platform name used with OnekeyShare.addHiddenPlatform. */
public class SinaWeibo {

    public static final String NAME = "SinaWeibo";

    private SinaWeibo() {
    }
}
