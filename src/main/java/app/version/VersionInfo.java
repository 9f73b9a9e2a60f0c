/*
 * Shared singleton whose getVersion returns SdkVersion.get() on each call.
 */
package app.version;

import compat.SdkVersion;

public final class VersionInfo{
    public static final VersionInfo instance = new VersionInfo();

    public final int getVersion(){
        return SdkVersion.get();
    }
}
