/*
 * Header names; PARAMS_COOKIE maps to the HTTP "Cookie" header.
 */
package api;

public enum CookieKeys {
    PARAMS_COOKIE("Cookie");

    private final String name;

    CookieKeys(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }
}
