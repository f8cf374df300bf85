// Stands in for the XiaoNeng chat SDK's hypermedia item: a title with its style and behaviour.
package cn.xiaoneng.chatmsg;

public class XNHyperMediaBean {
    public String title;
    public boolean style_bold;
    public String style_color;
    public String behavior_type;
    public String behavior_payload;
    public String behavior_url;
    public String behavior_method;
}
