// Stand-in for OkHttp's host-name helpers (renamed here): the pattern of an IPv4 or IPv6 literal.
package hostcheck;

import java.util.regex.Pattern;

public final class HostPatterns {
    public static final Pattern IP_ADDRESS = Pattern.compile("([0-9a-fA-F]*:[0-9a-fA-F:.]*)|([\\d.]+)");
}
