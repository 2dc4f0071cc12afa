/*
 * Stand-in for the JPush SDK (cn.jpush.android.api), which no registry serves. Written from this
 * project's callers (WelcomeActivity, LoginActivity, PasswordSetActivity, MineFragment), not from
 * the library's source.
 */
package cn.jpush.android.api;

import java.util.Set;

/**
 * Told the result of JPushInterface.setAliasAndTags; code 0 means success.
 */
public interface TagAliasCallback {

    void gotResult(int code, String alias, Set<String> tags);
}
