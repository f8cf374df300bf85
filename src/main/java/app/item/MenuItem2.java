package app.item;

import com.meizu.store.net.response.points.MinePointsData;
import com.meizu.store.net.response.userpresent.MembershipInfoBean;

/**
 * One entry of the personal center menu. For the login entry the icon is the user's avatar (a url
 * or a drawable id), the title the user name and the subtitle the user id.
 */
public class MenuItem2 {

    private Object icon;
    private String title;
    private String subtitle;
    private final ItemType type;
    private MinePointsData points;
    private MembershipInfoBean membership;

    public MenuItem2(Object icon, String title, String subtitle, ItemType type) {
        this.icon = icon;
        this.title = title;
        this.subtitle = subtitle;
        this.type = type;
    }

    public Object getIcon() {
        return icon;
    }

    public String getTitle() {
        return title;
    }

    public String getSubtitle() {
        return subtitle;
    }

    public ItemType getType() {
        return type;
    }

    public ItemType getItemType() {
        return type;
    }

    public void setHeader(Object header) {
        this.icon = header;
    }

    public void setName(String name) {
        this.title = name;
    }

    public void setUserId(String userId) {
        this.subtitle = userId;
    }

    public MinePointsData getPoints() {
        return points;
    }

    public void setPointsData(MinePointsData points) {
        this.points = points;
    }

    public MembershipInfoBean getMembership() {
        return membership;
    }

    public void setMembership(MembershipInfoBean membership) {
        this.membership = membership;
    }
}
