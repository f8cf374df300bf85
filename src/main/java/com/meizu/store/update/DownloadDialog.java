/*
 * Non-cancelable, title-less dialog showing a size text, an info text, a button and a bar view.
 * onCreate inflates the layout and binds those views, and the setters then change the text or the
 * views' visibility.
 */
package com.meizu.store.update;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.TextView;

import com.meizu.store.R;

public class DownloadDialog extends Dialog {

    public DownloadDialog(Context context) {
        super(context);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must run before setContentView, since the platform rejects window features requested
        // after content is added.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        // Neither the back key nor a touch outside closes it, so only code can dismiss it.
        setCancelable(false);
        setCanceledOnTouchOutside(false);
        setContentView(R.layout.dialog_downlod);
        bindViews();
    }

    private TextView sizeView;
    private TextView infoView;
    private Button buttonView;
    private View barView;

    /**
     * The view fields stay null until onCreate runs, when the dialog is first shown or created, so
     * the setters must come after that.
     */
    private void bindViews(){
        this.sizeView = (TextView) findViewById(R.id.dialog_download_size);
        this.infoView = (TextView) findViewById(R.id.dialog_download_info);
        this.buttonView = (Button) findViewById(R.id.dialog_download_btn);
        this.barView = findViewById(R.id.dialog_download_bar);
    }

    public void setSize(String size) {
        sizeView.setText(size);
    }

    public void setBarVisible(boolean visible) {
        if(visible){
            barView.setVisibility(View.VISIBLE);
        }else{
            barView.setVisibility(View.GONE);
        }
    }

    public void setInfoVisible(boolean visible) {
        if(visible){
            infoView.setVisibility(View.VISIBLE);
        }else{
            infoView.setVisibility(View.GONE);
        }
    }

    public void setButton(boolean visible, View.OnClickListener listener){
        if(visible){
            buttonView.setVisibility(View.VISIBLE);
            // A null listener while showing the button keeps whatever listener was set before.
            if(null != listener){
                buttonView.setOnClickListener(listener);
            }
        }else{
            buttonView.setVisibility(View.GONE);
        }
    }
}
