package common.codec.strings.list.encode;

import java.util.List;

/** Replacement for an outside string-list encoder: the items in order, joined by ",". */
public class StringListEncoder {
    public static String encode(List<String> items) {
        return String.join(",", items);
    }
}
