// Stands in for the XiaoNeng chat SDK's message: the fields every message has.
package cn.xiaoneng.chatmsg;

/**
 * Plain message fields and three abstract methods; nothing here parses, serialises or copies a
 * message.
 */
public abstract class BaseMessage {
    public String msgid;
    public int msgtype;
    public long msgtime;
    public int sendstatus;
    public boolean isHistoryMsg;
    public String uid;
    public String uname;
    public String usignature;
    public String uicon;
    public String uiconlocal;
    public String sessionid;
    public String settingid;
    public String settingname;
    public String settingicon;
    public String textmsg;

    public abstract String toJSONString(BaseMessage message);

    public abstract BaseMessage createByJSONString(String jsonString);

    public abstract BaseMessage clone(BaseMessage message);
}
