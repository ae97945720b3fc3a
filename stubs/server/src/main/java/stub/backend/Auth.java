// Part of the stand-in for the app's backend server (see BackendServer): the user's real-name
// authentication, kept per user from the requests. A non-empty name with an 18-character ID
// number whose check character is right (the national standard's weights, mod 11) is verified
// at once (status 02); anything else is refused, and a verified user can't submit again. Until
// then the status is 01, not verified; this stand-in gives neither 03 (failed) nor 04 (in progress).
package stub.backend;

import static stub.backend.BackendServer.map;

import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

final class Auth {
    static final List<String> PATHS = Arrays.asList("user/appAuthMessage", "user/query/userAuthMessage");
    private static final int[] WEIGHTS = {7, 9, 10, 5, 8, 4, 2, 1, 6, 3, 7, 9, 10, 5, 8, 4, 2};
    private static final String CHECK = "10X98765432";

    /** phone -> verified name and ID number */
    private final Map<String, String[]> verified = new HashMap<>();

    synchronized Object route(String path, BackendServer.User user, Map<String, String> form) {
        String[] auth = verified.get(user.phone);
        if (path.equals("user/query/userAuthMessage")) {
            return map("name", auth == null ? "" : auth[0], "sid", auth == null ? "" : auth[1], "status", status(user));
        }
        if (auth != null) throw new BackendServer.Refusal("已完成实名认证，不能重复提交");
        String name = form.getOrDefault("name", "").trim();
        String sid = form.getOrDefault("sid", "");
        if (name.isEmpty()) throw new BackendServer.Refusal("请输入真实姓名");
        if (!idNumber(sid)) throw new BackendServer.Refusal("身份证号码有误");
        verified.put(user.phone, new String[]{name, sid});
        return map("remark", "", "status", "02");
    }

    /** The account's attestation: 02 verified, 01 not yet. */
    synchronized String status(BackendServer.User user) {
        return verified.containsKey(user.phone) ? "02" : "01";
    }

    synchronized String name(BackendServer.User user) {
        return verified.containsKey(user.phone) ? verified.get(user.phone)[0] : "";
    }

    synchronized String sid(BackendServer.User user) {
        return verified.containsKey(user.phone) ? verified.get(user.phone)[1] : "";
    }

    private static boolean idNumber(String sid) {
        if (!sid.matches("\\d{17}[\\dXx]")) return false;
        int sum = 0;
        for (int i = 0; i < WEIGHTS.length; i++) sum += (sid.charAt(i) - '0') * WEIGHTS[i];
        return CHECK.charAt(sum % 11) == Character.toUpperCase(sid.charAt(17));
    }
}
