// Stand-in for the unserved JPush push-service SDK: the answer to setting an alias and tags.
package cn.jpush.android.api;

import java.util.Set;

/** Told the outcome of JPushInterface.setAliasAndTags: code 0 means success. */
public interface TagAliasCallback {
    void gotResult(int code, String alias, Set<String> tags);
}
