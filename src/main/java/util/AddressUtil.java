/*
 * Tells whether a host string is an IPv4 or IPv6 literal, using a dotted-quad regex and a
 * hand-written count of IPv6 groups.
 */
package util;

import java.util.regex.Pattern;

/**
 * IP地址字面量的判断
 */
public final class AddressUtil {

    private static final Pattern IPV4 = Pattern.compile(
            "((25[0-5]|2[0-4]\\d|1\\d\\d|[1-9]?\\d)\\.){3}(25[0-5]|2[0-4]\\d|1\\d\\d|[1-9]?\\d)");
    private static final Pattern HEX_GROUP = Pattern.compile("[0-9a-fA-F]{1,4}");

    private AddressUtil() {
    }

    public static boolean isIpAddress(String host) {
        return host != null && (IPV4.matcher(host).matches() || isIpv6(host));
    }

    /**
     * 八组十六进制数，可用一次"::"省略连续的零组，最后两组可写成IPv4形式
     */
    private static boolean isIpv6(String host) {
        int gap = host.indexOf("::");
        // A second :: after the first one makes the literal invalid.
        if (gap >= 0 && host.indexOf("::", gap + 1) >= 0) {
            return false;
        }
        // Splitting at :: leaves at most two halves; an empty half, as in ::1, adds no groups.
        String[] halves = gap >= 0
                ? new String[]{host.substring(0, gap), host.substring(gap + 2)}
                : new String[]{host};
        int groups = 0;
        for (int h = 0; h < halves.length; h++) {
            if (halves[h].isEmpty()) {
                continue;
            }
            // The -1 limit keeps empty strings, so the trailing colon in 1::2: leaves an empty
            // part that fails HEX_GROUP.
            String[] parts = halves[h].split(":", -1);
            for (int i = 0; i < parts.length; i++) {
                boolean last = h == halves.length - 1 && i == parts.length - 1;
                // An IPv4 tail counts as two groups, but only as the final part of the last half,
                // as in ::ffff:1.2.3.4.
                if (last && IPV4.matcher(parts[i]).matches()) {
                    groups += 2;
                } else if (HEX_GROUP.matcher(parts[i]).matches()) {
                    groups++;
                } else {
                    return false;
                }
            }
        }
        // With :: at least one group must be left out, so seven or fewer are allowed; without it
        // exactly eight are needed, as in 1:2:3:4:5:6:7:8.
        return gap >= 0 ? groups < 8 : groups == 8;
    }
}
