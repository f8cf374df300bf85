package strings;

public class StringHelper {

    /**
     * The text with the characters a file name can't hold replaced by "_".
     */
    public static String transform(String text) {
        return text == null ? "" : text.replaceAll("[\\\\/:*?\"<>|\\s]", "_");
    }
}
