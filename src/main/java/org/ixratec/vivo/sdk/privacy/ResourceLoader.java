/*
 * Loads text from a raw resource looked up by decoded name in the app's own package and reads it
 * as lines in a decoded charset. Every match of a decoded regular expression is replaced with
 * caller-supplied text. getRawText and getAltRawText take the same steps, each with its own
 * decoded resource name and pattern.
 */
package org.ixratec.vivo.sdk.privacy;

import android.content.Context;
import android.content.pm.PackageManager;
import android.content.res.Resources;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.UnsupportedEncodingException;
import java.util.Objects;
import java.util.regex.Matcher;

import org.ixratec.vivo.sdk.ByteStringDecoder;

public class ResourceLoader {
    /**
     * Returns the resource id for the name under a decoded resource type, or 0 when the name is
     * not found or the package lookup fails.
     */
    private static int getRawResId(Context context, String resourceName) {
        PackageManager packageManager = context.getPackageManager();
        try {
            Resources resources = packageManager.getResourcesForApplication(context.getPackageName());
            return resources.getIdentifier(resourceName, ByteStringDecoder.decode(new byte[]{}, new byte[]{}), context.getPackageName());
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
            return 0;
        }
    }

    public static String getRawText(Context context, String tips) {
        int resId = getRawResId(context, ByteStringDecoder.decode(new byte[]{}, new byte[]{}));
        // A missing resource yields null instead of an exception.
        if (resId == 0) {
            return null;
        }
        String content = readStream(context.getResources().openRawResource(resId));
        // quoteReplacement makes $ and \ in tips literal, so "$5" is inserted as is rather than
        // read as a group reference. requireNonNull throws if readStream returned null.
        return Objects.requireNonNull(content).replaceAll(ByteStringDecoder.decode(new byte[]{}, new byte[]{}), Matcher.quoteReplacement(tips));
    }

    public static String getAltRawText(Context context, String tips) {
        int resId = getRawResId(context, ByteStringDecoder.decode(new byte[]{}, new byte[]{}));
        if (resId == 0) {
            return null;
        }
        String content = readStream(context.getResources().openRawResource(resId));

        return Objects.requireNonNull(content).replaceAll(ByteStringDecoder.decode(new byte[]{}, new byte[]{}), Matcher.quoteReplacement(tips));
    }

    /**
     * Joins lines with "\n", so every line, the last one included, ends in a newline and any
     * "\r\n" becomes "\n". An IOException during reading returns the text read so far; an
     * unsupported charset returns null.
     */
    private static String readStream(InputStream inputStream) {
        InputStreamReader inputStreamReader = null;
        BufferedReader reader = null;
        StringBuilder sb = new StringBuilder();
        String line;
        try {
            inputStreamReader = new InputStreamReader(inputStream, ByteStringDecoder.decode(new byte[]{}, new byte[]{}));
            reader = new BufferedReader(inputStreamReader);
            while (true) {
                try {
                    line = reader.readLine();
                } catch (IOException e) {
                    // a failed read is reported and ends the reading
                    e.printStackTrace();
                    break;
                }
                if (line == null) {
                    break;
                }
                sb.append(line).append("\n");
            }
            // The finally block still runs after this return and closes both readers.
            return sb.toString();
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        } finally {
            // Closing the BufferedReader also closes the readers and stream beneath it; the second
            // close covers the case where the BufferedReader was never created.
            if (reader != null) {
                try {
                    reader.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            if (inputStreamReader != null) {
                try {
                    inputStreamReader.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        return null;
    }
}
