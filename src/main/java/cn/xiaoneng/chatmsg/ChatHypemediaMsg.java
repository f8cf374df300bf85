/*
 * Builds type-9 rich-text chat messages from network data or from stored JSON, and turns them back
 * into JSON for storage. Both factories unescape the "msg" payload, read its template_type and
 * call paserElement to fill hyperList from the "elements" array. paserElement also reports "words"
 * lists to the single static OnObtainHypemediaMsg listener. A "words" message from the network is
 * saved to shared preferences and no message object is returned. A "word_list" message gets an
 * extra header bean at index 0. createJson writes exactly the keys that creatFromDB reads back.
 */
package cn.xiaoneng.chatmsg;

import android.text.TextUtils;

import cn.xiaoneng.chatcore.GlobalParam;
import cn.xiaoneng.utils.NtLog;
import cn.xiaoneng.utils.XNSPHelper;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ChatHypemediaMsg extends BaseMessage {
	
	public final static String WORDS_SP_FILE_NAME = "hypemediamsg_words";
	
    // word_list消息类型
    public final static String template_type_word_list = "word_list";
    // words消息类型
    public final static String template_type_word = "words";
	
    /**
     * Static, so one listener is shared by every message and a later setObtainHypemediaMsg call
     * replaces the earlier one.
     */
    private static OnObtainHypemediaMsg obtainHypemediaMsg = null;
    
	public String template_type;
	
	public List<XNHyperMediaBean> hyperList = null;
	
	public interface OnObtainHypemediaMsg {
		void onObtainMsg(int msgType, String template_type, List<XNHyperMediaBean> hyperList);
	}
	
	public static void setObtainHypemediaMsg(OnObtainHypemediaMsg ohMsg) {
		obtainHypemediaMsg = ohMsg;
	}

	// ****************************************************
	// 输出字段
	// ****************************************************

	// 字号
	public int fontsize = FRONT_SIZE;
	private static final int FRONT_SIZE = 12;

	// 字体颜色
	public String color;

	// 文字字体是否为斜体
	public boolean italic;

	// 文字字体是否为加粗
	public boolean bold;

	// 下划线
	public boolean underline;

	public ChatHypemediaMsg() {
		this.msgtype = 9;
		fontsize = FRONT_SIZE;
		color = "0x000000";
		italic = false;
		bold = false;
		underline = false;
	}

	public ChatTextMsg chatTextMsg4Show = null;

	/**
	 * 从json object对象中反解析出消息对象
	 * 
	 * @param uid
	 * @param jo
	 * @param msgtime
	 * @param hypermedia
	 * @param isHistoryMsg 是否为历史消息
	 * @return
	 */
	public static ChatHypemediaMsg createFromNET(String uid, JSONObject jo,
			long msgtime, Map<String, String> hypermedia, boolean isHistoryMsg) {
		ChatHypemediaMsg chm = null;
		try {
			if (null != hypermedia && hypermedia.size() > 0) {
				chm = new ChatHypemediaMsg();
				NtLog.i_logic("hypermedia =" + hypermedia);
				// A missing or non-numeric "type" throws here, and the outer catch turns that into
				// a null result.
				int msgtyp = Integer.valueOf(hypermedia.get("type"));
				switch (msgtyp) {
				case 9:
					chm.isHistoryMsg = isHistoryMsg;
					chm.uid = uid;
					chm.msgtime = msgtime;
					chm.msgtype = msgtyp;
					chm.msgid = hypermedia.get("msgid");
					if (hypermedia.containsKey("settingid")) {
						chm.settingid = hypermedia.get("settingid");
					}
					
					chm.settingname = hypermedia.get("settingname");
					chm.sessionid = hypermedia.get("sessionid");
					if (!TextUtils.isEmpty(hypermedia.get("msg"))) {
						// Decodes XML entities, with "&amp;" replaced first; the decoded text is
						// kept in textmsg even if it turns out not to be JSON.
						String msg = hypermedia.get("msg").replace("&amp;", "&").replace("&apos;", "'").replace("&quot;", "\"").replace("&lt;", "<").replace("&gt;", ">");
						chm.textmsg = msg;
						try {
							JSONObject jsonObject = new JSONObject(msg);
							String template_type = jsonObject.optString("template_type", "");
							if (template_type_word.equals(template_type)) {
								chm.template_type = template_type_word;
								paserElement(chm, jsonObject, template_type_word);
								// The raw "words" payload overwrites the single "words" key in the
								// preferences file, so only the latest such message is kept.
								new XNSPHelper(GlobalParam.getInstance()._appContext, WORDS_SP_FILE_NAME).putValue(template_type_word, chm.textmsg);
								return null; // 单独处理“template_type” = "words"的富媒体消息
							} else if (template_type_word_list.equals(template_type)) {
								chm.template_type = template_type_word_list;
								paserElement(chm, jsonObject, template_type_word_list);
								XNHyperMediaBean bean = new XNHyperMediaBean();
								
								bean.title = jsonObject.optString("text", "");
								JSONObject style = jsonObject.optJSONObject("style");
								if (style != null) {
									bean.style_bold = style.optBoolean("bold", false);
									bean.style_color = style.optString("color", "");
								}
								// The header bean comes from the payload's top-level "text" and
								// "style". It is placed before the element beans only when its
								// text is non-empty.
								if (bean.title != null && !TextUtils.isEmpty(bean.title)) {
									chm.hyperList.add(0, bean);
								}
							} else {
								return null;
							}
						} catch (Exception e) {
							e.printStackTrace();
						}
					}
					
					if (jo != null) {
						// Display name fallback: externalname, then nickname if blank, then
						// username if still blank; a blank name counts as absent.
						if (jo.has("externalname")) chm.uname = jo.getString("externalname");
						if (chm.uname == null || chm.uname.trim().length() == 0) {
							if (jo.has("nickname")) chm.uname = jo.getString("nickname");
						}
						if (chm.uname == null || chm.uname.trim().length() == 0) {
							if (jo.has("username")) chm.uname = jo.getString("username");
						}
						if (jo.has("signature")) chm.usignature = jo.getString("signature");
						if (jo.has("usericon")) chm.uicon = jo.getString("usericon");
					}
					
					try {
							// 拆分用户头像url, 获取头像url 后半部分字符串
							if (chm.uicon != null && chm.uicon.trim().length() != 0) {
								// Keeps only the part after the last '/'. For example,
								// "a/b/face.png" gives "face.png", which is appended to the
								// configured "xn_pic_dir" path. With no icon URL, a
								// timestamp-based name is used instead.
								String userPhotoName = chm.uicon.substring(chm.uicon.lastIndexOf("/") + 1);
								chm.uiconlocal = (String) GlobalParam.getInstance().getXNSDKconfigs().get("xn_pic_dir") + userPhotoName;
							} else 
								chm.uiconlocal = (String) GlobalParam.getInstance().getXNSDKconfigs().get("xn_pic_dir") + System.currentTimeMillis() + "_kf_icon";
					} catch (Exception e) {
						// If the config lookup or cast fails, the local path becomes empty rather
						// than aborting the message.
						chm.uiconlocal = "";
						e.printStackTrace();
					}
					if (template_type_word.equals(chm.template_type)) {
						chm = null;
					} 
					break;
				default:
					chm = null;
					break;
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
			chm = null;
		}
		
		return chm;
	}
	
	/**
	 * getJSONArray throws JSONException when "elements" is missing, and the callers catch it.
	 * hyperList is replaced with a new list on each call, so beans from an earlier parse are
	 * dropped.
	 */
	public static void paserElement(ChatHypemediaMsg chm, JSONObject jsonObject, String template_type) throws JSONException {
		JSONArray elements = jsonObject.getJSONArray("elements");
		chm.hyperList = new ArrayList<XNHyperMediaBean>();
    	for (int i = 0, len = elements.length(); i < len; i++) {
    		XNHyperMediaBean bean = new XNHyperMediaBean();
    		JSONObject obj = elements.getJSONObject(i);
    		bean.title = obj.optString("title", "");
    		if (obj.has("behavior")) {
    			JSONObject behavior = obj.getJSONObject("behavior");
    			bean.behavior_type = behavior.optString("type", ""); 
    			bean.behavior_payload = behavior.optString("payload", "");
    			bean.behavior_url = behavior.optString("url", "");
    			bean.behavior_method = behavior.optString("method", "");
    		}
    		if (obj.has("style")) {
    			JSONObject style = obj.getJSONObject("style");
    			bean.style_bold = style.optBoolean("bold", false);
    			bean.style_color = style.optString("color", "");
    		} else {
    			bean.style_bold = false;
    		} 
    		chm.hyperList.add(bean);
    	}

    	// The listener fires only for "words" templates, and also when such a message is loaded
    	// from the database.
    	if (null != obtainHypemediaMsg) {
            if (template_type_word.equals(template_type))
        	obtainHypemediaMsg.onObtainMsg(9,
    				template_type, chm.hyperList);
        }
	}

	/**
	 * 从数据库存储的json字符串中反解析出消息对象
	 * 
	 * @param msgid
	 * @param uid
	 * @param settingid
	 * @param sessionid
	 * @param jsonString
	 * @param msgtime
	 * @return
	 */
	public static ChatHypemediaMsg creatFromDB(String msgid, String uid,
			String settingid, String sessionid, String jsonString, long msgtime) {
		ChatHypemediaMsg chm = null;
		try {
			// Stored messages are always marked as history. Any JSON error inside is only logged,
			// so a partly filled message is still returned.
			chm = new ChatHypemediaMsg();
			chm.msgid = msgid;
			chm.msgtype = 9;
			chm.uid = uid;
			chm.settingid = settingid;
			chm.sessionid = sessionid;
			chm.msgtime = msgtime;
			chm.isHistoryMsg = true;
			try {
				JSONObject jo = new JSONObject(jsonString);
				chm.sendstatus = jo.optInt("sendstatus");
				chm.settingname = jo.optString("settingname");
				chm.settingicon = jo.optString("settingicon");
				chm.textmsg = jo.optString("msg");
				if (!TextUtils.isEmpty(chm.textmsg)) {
					chm.textmsg = chm.textmsg.replace("&amp;", "&").replace("&apos;", "'").replace("&quot;", "\"").replace("&lt;", "<").replace("&gt;", ">");
					try {
						JSONObject jsonObject = new JSONObject(chm.textmsg);
						chm.template_type = jsonObject.optString("template_type", "");
						// Unlike createFromNET, a stored "words" message is returned as a normal
						// message.
						if (template_type_word.equals(chm.template_type)) {
							paserElement(chm, jsonObject, template_type_word);
						} else if (template_type_word_list.equals(chm.template_type)) {
							paserElement(chm, jsonObject, template_type_word_list);
							XNHyperMediaBean bean = new XNHyperMediaBean();
							
							bean.title = jsonObject.optString("text", "");
							JSONObject style = jsonObject.optJSONObject("style");
							if (style != null) {
								bean.style_bold = style.optBoolean("bold", false);
								bean.style_color = style.optString("color", "");
							}
							// Here the header bean is prepended even when its text is empty.
							chm.hyperList.add(0, bean);
						}
					} catch (Exception e) {
						e.printStackTrace();
					}
				}
				
				chm.uname = jo.optString("uname");
				chm.uicon = jo.optString("uicon");
				
				chm.uiconlocal = jo.optString("uiconlocal");
				
				chm.usignature = jo.optString("usignature");
			} catch (Exception e) {
				e.printStackTrace();
			}
		} catch (Exception e) {
			e.printStackTrace();
			chm = null;
		}
		return chm;
	}

	/**
	 * 将消息基本信息和消息内容打包为json字符串，用以存储到数据库
	 * 
	 * @return
	 */
	public String createJson() {
		// Returns null if building the JSON fails. sendstatus and uiconlocal are written here so
		// that creatFromDB can restore them.
		String rst = null;
		try {
			JSONObject jo = new JSONObject();
			jo.put("sendstatus", this.sendstatus);
			jo.put("msgtype", this.msgtype);

			jo.put("uid", this.uid);
			jo.put("uname", this.uname);
			jo.put("usignature", this.usignature);
			jo.put("uicon", this.uicon);
			jo.put("uiconlocal", this.uiconlocal);

			jo.put("sessionid", this.sessionid);
			jo.put("settingid", this.settingid);
			jo.put("settingname", this.settingname);
			jo.put("settingicon", this.settingicon);

			jo.put("msg", this.textmsg);

			NtLog.i_logic("富文本消息   msg = " + jo.toString());
			rst = jo.toString();
		} catch (Exception e) {
			e.printStackTrace();
		}
		return rst;
	}

	/**
	 * 从消息对象中，打包成json String，便于存储
	 * 
	 * @param message
	 * @return
	 */
	@Override
	public String toJSONString(BaseMessage message) {
		// Unlike createJson, this omits sendstatus and uiconlocal. Passing a message that is not a
		// ChatHypemediaMsg makes the cast throw, and null is returned.
		String rst = null;
		try {
			JSONObject jo = new JSONObject();

			jo.put("uid", message.uid);
			jo.put("uname", message.uname);
			jo.put("usignature", message.usignature);
			jo.put("uicon", message.uicon);

			jo.put("sessionid", message.sessionid);
			jo.put("settingid", message.settingid);
			jo.put("settingname", message.settingname);
			jo.put("settingicon", message.settingicon);

			jo.put("msgtype", message.msgtype);
			jo.put("msg", ((ChatHypemediaMsg) message).textmsg);
			rst = jo.toString();
		} catch (Exception e) {
			e.printStackTrace();
		}
		return rst;
	}

	@Override
	public BaseMessage createByJSONString(String jsonString) {
		return null;
	}

	@Override
	public BaseMessage clone(BaseMessage message) {
		return null;
	}
}
