package pay;

/**
 * A page the payment SDK asks the web view to load after it looked at a url.
 */
public class LoadRequest {
    private final String url;

    public LoadRequest(String url) {
        this.url = url == null ? "" : url;
    }

    public String getUrl() {
        return url;
    }
}
