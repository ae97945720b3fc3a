// Part of the stand-in for the app's backend server (see BackendServer): a small JSON writer, and
// a reader for the flat JSON objects the app sends in a form field (payJson).
package stub.backend;

import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.Map;

final class Json {
    private Json() {
    }

    static String write(Object value) {
        StringBuilder out = new StringBuilder();
        write(value, out);
        return out.toString();
    }

    private static void write(Object value, StringBuilder out) {
        if (value == null) {
            out.append("null");
        } else if (value instanceof Boolean || value instanceof Number) {
            out.append(value);
        } else if (value instanceof Map) {
            out.append('{');
            boolean first = true;
            for (Map.Entry<?, ?> e : ((Map<?, ?>) value).entrySet()) {
                if (!first) out.append(',');
                first = false;
                write(String.valueOf(e.getKey()), out);
                out.append(':');
                write(e.getValue(), out);
            }
            out.append('}');
        } else if (value instanceof Collection) {
            out.append('[');
            boolean first = true;
            for (Object item : (Collection<?>) value) {
                if (!first) out.append(',');
                first = false;
                write(item, out);
            }
            out.append(']');
        } else {
            out.append('"');
            for (char c : value.toString().toCharArray()) {
                switch (c) {
                    case '"': out.append("\\\""); break;
                    case '\\': out.append("\\\\"); break;
                    case '\n': out.append("\\n"); break;
                    case '\r': out.append("\\r"); break;
                    case '\t': out.append("\\t"); break;
                    default:
                        if (c < 0x20) out.append(String.format("\\u%04x", (int) c));
                        else out.append(c);
                }
            }
            out.append('"');
        }
    }

    /** The string members of a flat JSON object; nested values and malformed text are left out. */
    static Map<String, String> readObject(String text) {
        Map<String, String> members = new LinkedHashMap<>();
        int[] at = {0};
        if (text == null || next(text, at) != '{') return members;
        at[0]++;
        while (next(text, at) == '"') {
            String key = string(text, at);
            if (next(text, at) != ':') return members;
            at[0]++;
            char c = next(text, at);
            if (c == '"') {
                members.put(key, string(text, at));
            } else {
                int start = at[0];
                while (at[0] < text.length() && ",}".indexOf(text.charAt(at[0])) < 0) at[0]++;
                String literal = text.substring(start, at[0]).trim();
                if (!literal.equals("null")) members.put(key, literal);
            }
            if (next(text, at) == ',') at[0]++;
        }
        return members;
    }

    private static char next(String text, int[] at) {
        while (at[0] < text.length() && Character.isWhitespace(text.charAt(at[0]))) at[0]++;
        return at[0] < text.length() ? text.charAt(at[0]) : 0;
    }

    private static String string(String text, int[] at) {
        StringBuilder out = new StringBuilder();
        for (at[0]++; at[0] < text.length(); at[0]++) {
            char c = text.charAt(at[0]);
            if (c == '"') {
                at[0]++;
                break;
            }
            if (c == '\\' && at[0] + 1 < text.length()) {
                char e = text.charAt(++at[0]);
                if (e == 'u' && at[0] + 4 < text.length()) {
                    out.append((char) Integer.parseInt(text.substring(at[0] + 1, at[0] + 5), 16));
                    at[0] += 4;
                } else {
                    out.append(e == 'n' ? '\n' : e == 't' ? '\t' : e == 'r' ? '\r' : e == 'b' ? '\b' : e == 'f' ? '\f' : e);
                }
            } else {
                out.append(c);
            }
        }
        return out.toString();
    }
}
