package text.escape;

/**
 * index is unused and a null data throws. With data "ab", cur 'a' appends a and cur 'c' appends
 * \c.
 */
public class SelectiveEscaper implements CharEscaper {


    public SelectiveEscaper() {
    }

    @Override
    public void escape(String data, StringBuffer destStrContent, char cur, int index) {
        // Only characters not contained in data get a backslash
        if (data.indexOf(cur) < 0) {
            destStrContent.append("\\");
        }
        destStrContent.append(cur);
    }
}
