/*
 * Sets up the MMKV library at most once per process, under the app's files directory in a folder
 * named by decoded strings and, when the package name contains a decoded marker, by a rewritten
 * package name. A static flag skips repeat setup, while a null application or any thrown error
 * leaves the flag false so that a later call tries again.
 */
package org.ixratec.vivo.sdk.mmkv;

import android.app.Application;
import android.text.TextUtils;

import com.tencent.mmkv.MMKV;
import com.tencent.mmkv.MMKVLogLevel;

import org.ixratec.vivo.sdk.ByteStringDecoder;

public class MKVInit {
    private static boolean isInit;

    public static void init(Application application) {
        if (application == null) {
            ByteStringDecoder.decode(new byte[]{}, new byte[]{});
            ByteStringDecoder.decode(new byte[]{}, new byte[]{});
            return;
        } else if (isInit) {
            return;
        } else {
            try {
                // Default folder name, kept when the package name is empty or lacks the decoded
                // marker.
                String folderName = ByteStringDecoder.decode(new byte[]{}, new byte[]{});
                String packageName = application.getPackageName();
                // the storage folder is derived from the package name when it matches
                if (!TextUtils.isEmpty(packageName) && packageName.contains(ByteStringDecoder.decode(new byte[]{}, new byte[]{}))) {
                    folderName = packageName.replace(ByteStringDecoder.decode(new byte[]{}, new byte[]{}),
                            ByteStringDecoder.decode(new byte[]{}, new byte[]{}));
                }

                String pathPart = ByteStringDecoder.decode(new byte[]{}, new byte[]{});
                // The root path is the files directory, then a decoded separator part, then the
                // folder name, with debug-level logging.
                MMKV.initialize(application, application.getApplicationContext().getFilesDir().getAbsolutePath() + pathPart + folderName, MMKVLogLevel.LevelDebug);
                // The flag is set only after initialize returns without throwing.
                isInit = true;
            } catch (Throwable e) {
                e.printStackTrace();
                isInit = false;
            }

        }
    }
}
