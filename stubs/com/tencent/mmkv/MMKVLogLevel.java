// Replacement for MMKV's log levels: MMKV is served only as an Android AAR whose native library
// cannot load on the JVM. The level is accepted and not used.
package com.tencent.mmkv;

public enum MMKVLogLevel {
    /**
     * MMKV's enum also has LevelInfo, LevelWarning, LevelError and LevelNone.
     */
    LevelDebug
}
