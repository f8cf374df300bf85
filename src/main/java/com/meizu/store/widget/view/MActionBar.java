/*
 * Custom action bar that inflates a layout with left and right buttons, each holding an icon and a
 * text, plus a left and a middle title. configure fills only the left button and the left title,
 * skipping any argument that is 0, null or empty so the layout's existing content stays. The right
 * side and the middle title are reachable only through the getters.
 */
package com.meizu.store.widget.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.meizu.store.R;

public class MActionBar extends RelativeLayout{
	private TextView tvRight;
	private TextView tvLeft;
	private ImageView ivRight;
	private RelativeLayout btnLeft;
	private ImageView ivLeft;
	private RelativeLayout btnRight;

	private TextView tvTitleLeft;
	private TextView tvTitleMid;

	public MActionBar(Context context) {
		super(context);
		initViews();
	}
	
	public MActionBar(Context context, AttributeSet attrs) {
		super(context, attrs);
		initViews();
	}

	public MActionBar(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		initViews();
	}

	private void initViews(){

		LayoutInflater.from(getContext()).inflate(R.layout.layout_customer_actionbar, this,true);

		btnLeft=(RelativeLayout) findViewById(R.id.btn_left);
		ivLeft=(ImageView) findViewById(R.id.iv_left);
		tvLeft=(TextView) findViewById(R.id.tv_left);

		btnRight=(RelativeLayout) findViewById(R.id.btn_right);
		ivRight=(ImageView) findViewById(R.id.iv_right);
		tvRight=(TextView) findViewById(R.id.tv_right);


		tvTitleLeft = (TextView) findViewById(R.id.tv_title_left);
		tvTitleMid =  (TextView) findViewById(R.id.tv_title_mid);
	}
	
	//设置actionbar界面
	public void configure(int imgResourceId,String leftText,OnClickListener leftListener,String titleText){
		// 0 is never a valid resource id, so it means keep the layout's icon.
		if(imgResourceId!=0){
			ivLeft.setImageResource(imgResourceId);
		}
		// Null or empty text leaves the current text.
		if(leftText!=null&&leftText.length()>0){
			tvLeft.setText(leftText);
		}
		// A null listener does not clear one set earlier.
		if(leftListener!=null){
			btnLeft.setOnClickListener(leftListener);
		}
		// The title goes into the left title view, not the middle one.
		if(titleText!=null&&titleText.length()>0){
			tvTitleLeft.setText(titleText);
		}
	}
	
	public RelativeLayout getBtnLeft() {
		return btnLeft;
	}

	public ImageView getIvLeft() {
		return ivLeft;
	}

	public TextView getTvLeft() {
		return tvLeft;
	}

	public RelativeLayout getBtnRight() {
		return btnRight;
	}

	public ImageView getIvRight() {
		return ivRight;
	}

	public TextView getTvRight() {
		return tvRight;
	}

	public TextView getTvTitleLeft() {
		return tvTitleLeft;
	}

	/**
	 * Returns the middle title, unlike getTvTitleLeft.
	 */
	public TextView getTvTitle() {
		return tvTitleMid;
	}
}
