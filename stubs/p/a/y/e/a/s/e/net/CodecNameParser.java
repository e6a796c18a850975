// Stands in for the RTC engine's audio codec name parser: a configured codec name to the engine's codec id.
package p.a.y.e.a.s.e.net;

import java.util.Arrays;

public class CodecNameParser {
    public static int parse(String name) {
        return Arrays.asList("pcm", "g711", "ilbc", "isac", "aac", "opus").indexOf(name.toLowerCase());
    }
}
