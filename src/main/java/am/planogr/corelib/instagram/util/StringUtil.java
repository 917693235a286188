/*
 * String helpers for reading a whole stream into text, counting one character, and stripping text
 * captured by a regex group.
 */
package am.planogr.corelib.instagram.util;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class StringUtil {
    public static String streamToString(InputStream stream) throws IOException {
        // A null stream yields the empty string, not an exception.
        String result = "";
        if (stream != null) {
            StringBuilder sb = new StringBuilder();
            String line;
            try {
                // Uses the platform default charset. readLine drops line terminators, so a stream
                // holding a newline b becomes "ab".
                BufferedReader br = new BufferedReader(new InputStreamReader(stream));
                while ((line = br.readLine()) != null) {
                    sb.append(line);
                }
                br.close();
            }
            finally {
                // The stream is closed even if reading throws. On success br.close has already
                // closed it.
                stream.close();
            }
            result = sb.toString();
        }
        return result;
    }

    /**
     * s must be non-null. For example, counting 'a' in "banana" gives 3.
     */
    public static int countOccurrences(char c, String s) {
        int count = 0;
        for (int i = 0; i < s.length(); i++) {
            if (s.charAt(i) == c) {
                count++;
            }
        }
        return count;
    }

    /**
     * The regex needs at least one capture group, or group(1) throws. With \[(\w+)\] on "a [b] c",
     * only "b" is removed, leaving "a [] c".
     */
    public static String removeOccurrences(String regex, String from) {
        Matcher matcher = Pattern.compile(regex).matcher(from);
        String text;
        while (matcher.find()) {
            text = matcher.group(1);
            if (text != null) {
                // The captured text is used as a literal, not a regex. Every match is removed from
                // the whole string while the matcher keeps scanning the original input.
                from = from.replace(text, "");
            }
        }
        // Trim drops leading and trailing whitespace left behind by the removals.
        return from.trim();
    }
}
