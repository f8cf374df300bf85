/*
 * Binds a list of hyper-media beans to a list of buttons, one per row, each showing the bean's
 * title, color and bold style. Rows are recycled through a ViewHolder stored in the view's tag.
 */
package cn.xiaoneng.adapter;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;

import cn.xiaoneng.chatmsg.XNHyperMediaBean;

import com.meizu.store.R;

import java.util.List;

public class WordTagsAdapter extends BaseAdapter {
	private Context mContext = null;
	private List<XNHyperMediaBean> wordTags = null;
	
	public WordTagsAdapter(Context mContext, List<XNHyperMediaBean> wordTags) {
		this.mContext = mContext;
		this.wordTags = wordTags;
	}
	
	@Override
	public int getCount() {
		// A null list reports zero rows, so the list widget never asks getView for a position.
		return (wordTags != null) ? wordTags.size() : 0;
	}

	@Override
	public Object getItem(int position) {
		return (wordTags != null) ? wordTags.get(position) : null;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// Every styling step below runs on each call, because a recycled button still carries the
		// text, visibility, color and typeface of the row it showed before.
		ViewHolder mHolder = null;
		
		if (convertView == null) {
			mHolder = new ViewHolder();
			convertView = LayoutInflater.from(mContext).inflate(
					R.layout.xn_word_tag_layout, parent, false);
			mHolder.wordTagBtn = (Button)convertView.findViewById(R.id.word_tag_btn);
			
			convertView.setTag(mHolder);
		} else {
			mHolder = (ViewHolder)convertView.getTag();
		}

		XNHyperMediaBean wordTag = wordTags.get(position);
		String wordTitle = wordTag.title;
		if (wordTitle != null && !wordTitle.isEmpty()) {
			// Titles longer than six characters are cut; for example "ABCDEFGH" is shown as
			// "ABCDEF...".
			if (wordTitle.length() > 6) {
				mHolder.wordTagBtn.setVisibility(View.VISIBLE);
				mHolder.wordTagBtn.setText(wordTitle.substring(0, 6) + "...");
			} else {
				mHolder.wordTagBtn.setVisibility(View.VISIBLE);
				mHolder.wordTagBtn.setText(wordTitle);
			}
		} else {
			// A null or empty title hides the button entirely; its old text is left in place but
			// is not visible.
			mHolder.wordTagBtn.setVisibility(View.GONE);
		}
		
		int iWordTitleColor = Color.BLACK;
		String wordtitleColor = wordTag.style_color;
		// A color is parsed only if it contains '#', so "#FF0000" gives red, while a string
		// without '#', or one that parseColor rejects, keeps the black default.
		if (wordtitleColor != null && wordtitleColor.contains("#")) {
			try {
				iWordTitleColor = Color.parseColor(wordtitleColor);
			} catch (IllegalArgumentException e) {
				iWordTitleColor = Color.BLACK;
			}
		}
		mHolder.wordTagBtn.setTextColor(iWordTitleColor);

		if (wordTag.style_bold) {
			mHolder.wordTagBtn.setTypeface(null, Typeface.BOLD);
		} else {
			mHolder.wordTagBtn.setTypeface(null, Typeface.NORMAL);
		}
		return convertView;
	}

	private static class ViewHolder {
		private Button wordTagBtn;
	}
}
