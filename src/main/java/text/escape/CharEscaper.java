/*
 * Appends an escaped form of one character to destStrContent; each implementation decides the
 * form.
 */
package text.escape;

public interface CharEscaper {

    public void escape(String data, StringBuffer destStrContent, char cur, int index);

}
