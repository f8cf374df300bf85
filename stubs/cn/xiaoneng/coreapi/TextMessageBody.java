// Stands in for the XiaoNeng chat SDK's outgoing text message.
package cn.xiaoneng.coreapi;

public class TextMessageBody {
    public String textmsg;
    public int fontsize;
    public String color;
    public boolean italic;
    public boolean bold;
    public boolean underline;
    public boolean isrobert;
    public int subMsgType;
}
