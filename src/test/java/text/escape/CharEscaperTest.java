/*
 * Checks the two CharEscaper kinds, calling them one character at a time.
 */
package text.escape;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class CharEscaperTest {

    /**
     * Gives each character of text to escape with its index, collecting all output in one buffer.
     */
    private static String escape(CharEscaper escaper, String data, String text) {
        StringBuffer out = new StringBuffer();
        for (int i = 0; i < text.length(); i++) {
            escaper.escape(data, out, text.charAt(i), i);
        }
        return out.toString();
    }

    @Test
    public void selectiveEscaperEscapesOnlyCharactersOutsideData() {
        // With data "ab" and text "acb", 'a' and 'b' are copied and only 'c', which is absent from
        // data, gets a backslash, giving a\cb.
        assertEquals("a\\cb", escape(new SelectiveEscaper(), "ab", "acb"));
    }

    @Test
    public void backslashEscaperEscapesEveryCharacter() {
        assertEquals("\\a\\b", escape(new BackslashEscaper(), "a", "ab"));
    }
}
