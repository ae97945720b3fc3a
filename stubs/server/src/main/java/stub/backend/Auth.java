// Part of the stand-in for the app's backend server (see BackendServer): the user's real-name
// authentication, kept per user from the requests. A non-empty name with an 18-character ID
// number whose check character is right (the national standard's weights, mod 11) is verified
// at once (status 02); anything else is refused, and a verified user can't submit again. Until
// then the status is 01, not verified. A submission that a test holds for review stays in
// progress (04) and can't be submitted again either; this stand-in never gives 03 (failed).
package stub.backend;

import static stub.backend.BackendServer.map;

import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

final class Auth {
    static final List<String> PATHS = Arrays.asList("user/appAuthMessage", "user/query/userAuthMessage");
    private static final int[] WEIGHTS = {7, 9, 10, 5, 8, 4, 2, 1, 6, 3, 7, 9, 10, 5, 8, 4, 2};
    private static final String CHECK = "10X98765432";

    /** phone -> verified name and ID number */
    private final Map<String, String[]> verified = new HashMap<>();
    /** phone -> name and ID number under review, and the phones whose next submission goes there */
    private final Map<String, String[]> reviewing = new HashMap<>();
    private final Set<String> heldForReview = new HashSet<>();

    synchronized void holdForReview(String phone) {
        heldForReview.add(phone);
    }

    synchronized Object route(String path, BackendServer.User user, Map<String, String> form) {
        String[] auth = held(user);
        if (path.equals("user/query/userAuthMessage")) {
            return map("name", auth == null ? "" : auth[0], "sid", auth == null ? "" : auth[1], "status", status(user));
        }
        if (reviewing.containsKey(user.phone)) throw new BackendServer.Refusal("实名认证审核中，不能重复提交");
        if (auth != null) throw new BackendServer.Refusal("已完成实名认证，不能重复提交");
        String name = form.getOrDefault("name", "").trim();
        String sid = form.getOrDefault("sid", "");
        if (name.isEmpty()) throw new BackendServer.Refusal("请输入真实姓名");
        if (!idNumber(sid)) throw new BackendServer.Refusal("身份证号码有误");
        if (heldForReview.remove(user.phone)) {
            reviewing.put(user.phone, new String[]{name, sid});
            return map("remark", "", "status", "04");
        }
        verified.put(user.phone, new String[]{name, sid});
        return map("remark", "", "status", "02");
    }

    /** The name and ID number verified or under review, or null. */
    private String[] held(BackendServer.User user) {
        return verified.containsKey(user.phone) ? verified.get(user.phone) : reviewing.get(user.phone);
    }

    /** The account's attestation: 02 verified, 04 under review, 01 not yet. */
    synchronized String status(BackendServer.User user) {
        return verified.containsKey(user.phone) ? "02" : reviewing.containsKey(user.phone) ? "04" : "01";
    }

    synchronized String name(BackendServer.User user) {
        return held(user) == null ? "" : held(user)[0];
    }

    synchronized String sid(BackendServer.User user) {
        return held(user) == null ? "" : held(user)[1];
    }

    private static boolean idNumber(String sid) {
        if (!sid.matches("\\d{17}[\\dXx]")) return false;
        int sum = 0;
        for (int i = 0; i < WEIGHTS.length; i++) sum += (sid.charAt(i) - '0') * WEIGHTS[i];
        return CHECK.charAt(sum % 11) == Character.toUpperCase(sid.charAt(17));
    }
}
