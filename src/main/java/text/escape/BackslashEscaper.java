/*
 * Escapes a character by writing a backslash and then the character; data and index go unused.
 */
package text.escape;

public class BackslashEscaper implements CharEscaper {


    public BackslashEscaper() {
    }

    @Override
    public void escape(String data, StringBuffer destStrContent, char cur, int index) {
        destStrContent.append("\\");
        destStrContent.append(cur);
    }
}
