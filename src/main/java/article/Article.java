/*
 * Read-only data holder for one article entry. Gson fills it from JSON through the serialized
 * names on its fields, and other code reads it back only through getters. It has no setters or
 * constructor logic, so every value comes from deserialization.
 */
package article;

import com.google.gson.annotations.SerializedName;

public class Article {
    @SerializedName("articleId")
    private int articleId;
    @SerializedName("title")
    private String title;
    @SerializedName("cover")
    private String cover;
    @SerializedName("summary")
    private String summary;
    @SerializedName("views")
    private int views;
    @SerializedName("viewsText")
    private String viewsText;
    @SerializedName("author")
    private String author;
    /**
     * Kept as a short, not a boolean, so Gson expects a JSON number here rather than true or
     * false.
     */
    @SerializedName("isTop")
    private short isTop;

    public int getArticleId() {
        return this.articleId;
    }

    public String getAuthor() {
        return this.author;
    }

    public String getCover() {
        return this.cover;
    }

    public short getIsTop() {
        return this.isTop;
    }

    public String getSummary() {
        return this.summary;
    }

    public String getTitle() {
        return this.title;
    }

    public int getViews() {
        return this.views;
    }

    public String getViewsText() {
        return this.viewsText;
    }

    @Override
    public String toString() {
        return super.toString();
    }
}
