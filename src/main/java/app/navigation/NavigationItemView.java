/*
 * Shows one navigation entry either as a tinted static icon with a selection state list, or as a
 * remote image that Glide loads into a separate view. setUpView picks the mode from the entry and
 * the font setting, then caches the entry, its URL and its selected flag. updateIcon reuses that
 * cache to switch modes when the font setting changes. Only a selected entry with a remote URL
 * gets an animated GIF load whose target is kept, so startGif, stopGif and clearGifTarget act only
 * on that load.
 */
package app.navigation;

import app.store.FontScale;

import app.cache.DarkModeHelper;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.StateListDrawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.StateSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.gif.GifDrawable;
import com.bumptech.glide.request.target.ViewTarget;

public class NavigationItemView extends FrameLayout
{
    private View containerView;
    private ImageView gifView;
    /**
     * Set only for the animated load of a selected entry; null otherwise and after clearGifTarget.
     */
    private ViewTarget<ImageView, GifDrawable> glideTarget;
    private ImageView iconView;
    private String iconUrl;
    /**
     * Depends on the URL alone, not on the font setting, so updateIcon can return to the remote
     * image when large font is turned off.
     */
    private boolean hasRemoteIcon;
    private boolean selected;
    private NavigationItem navigationItem;
    private TextView titleView;
    
    public NavigationItemView(final Context context) {
        this(context, null);
    }
    
    public NavigationItemView(final Context context, final AttributeSet set) {
        this(context, set, 0);
    }
    
    public NavigationItemView(final Context context, final AttributeSet set, final int defStyleAttr) {
        super(context, set, defStyleAttr);
        this.initView(context);
    }
    
    /**
     * StateListDrawable uses the first state that matches, so the wildcard default must come last;
     * focused or selected shows the selected drawable.
     */
    private Drawable createStateDrawable(final Drawable defaultDrawable, final Drawable selectedDrawable) {
        final StateListDrawable stateListDrawable = new StateListDrawable();
        stateListDrawable.addState(new int[] { android.R.attr.state_focused }, selectedDrawable);
        stateListDrawable.addState(new int[] { android.R.attr.state_selected }, selectedDrawable);
        stateListDrawable.addState(StateSet.WILD_CARD, defaultDrawable);
        return stateListDrawable;
    }
    
    private void initView(final Context context) {
        inflate(context, 2131493388, this);
        this.containerView = this.findViewById(2131297785);
        this.iconView = this.findViewById(2131297748);
        this.titleView = this.findViewById(2131297749);
        this.gifView = this.findViewById(2131296472);
    }
    
    public void clearGifTarget() {
        final ViewTarget<ImageView, GifDrawable> glideTarget = this.glideTarget;
        if (glideTarget == null) {
            return;
        }
        glideTarget.onDestroy();
        // With the field null, startGif and stopGif do nothing until another animated load is
        // stored.
        this.glideTarget = null;
    }
    
    /**
     * In static-icon mode the icon's state list and the title's color list react to this; the
     * cached selected flag used by updateIcon is not changed.
     */
    public void setSelectedState(final boolean selected) {
        this.iconView.setSelected(selected);
        this.titleView.setSelected(selected);
    }
    
    public void setUpView(@NonNull final NavigationItem navigationItem) {
        // Drops any animated target from an earlier setup before a new one may be stored.
        this.clearGifTarget();
        // Remote mode needs a non-empty URL and normal font size; with large font the entry always
        // gets the static icon.
        if (!TextUtils.isEmpty(navigationItem.remoteIconUrl) && !FontScale.isLargeFont()) {
            this.containerView.setVisibility(View.GONE);
            this.gifView.setVisibility(View.VISIBLE);
            if (navigationItem.selected) {
                // Only this animated load is kept, so that startGif and stopGif can control it;
                // the unselected load below is not tracked.
                this.glideTarget = Glide.with(this.getContext()).asGif().load(navigationItem.remoteIconUrl).into(this.gifView);
            }
            else {
                Glide.with(this.getContext()).load(navigationItem.remoteIconUrl).into(this.gifView);
            }
            this.titleView.setTextColor(this.getResources().getColor(2131101061));
        }
        else {
            final Drawable tintedIcon = DarkModeHelper.getTintedIcon(this.getContext(), navigationItem.iconRes, this.getResources().getColor(2131101211));
            this.containerView.setVisibility(View.VISIBLE);
            // INVISIBLE rather than GONE keeps the gif view's space in the layout.
            this.gifView.setVisibility(View.INVISIBLE);
            this.iconView.setImageDrawable(this.createStateDrawable(tintedIcon, this.getResources().getDrawable(navigationItem.selectedIconRes)));
            this.titleView.setTextColor(this.getResources().getColorStateList(2131100951));
        }
        final String remoteIconUrl = navigationItem.remoteIconUrl;
        boolean hasRemoteIcon = false;
        if (remoteIconUrl != null) {
            // The same test as TextUtils.isEmpty above: the URL is non-null and has at least one
            // character.
            hasRemoteIcon = (remoteIconUrl.length() > 0 && true);
        }
        this.hasRemoteIcon = hasRemoteIcon;
        this.iconUrl = navigationItem.remoteIconUrl;
        this.selected = navigationItem.selected;
        this.navigationItem = navigationItem;
        this.titleView.setText(navigationItem.title);
    }
    
    public void startGif() {
        final ViewTarget<ImageView, GifDrawable> glideTarget = this.glideTarget;
        if (glideTarget == null) {
            return;
        }
        glideTarget.onStart();
    }
    
    public void stopGif() {
        final ViewTarget<ImageView, GifDrawable> glideTarget = this.glideTarget;
        if (glideTarget == null) {
            return;
        }
        glideTarget.onStop();
    }
    
    /**
     * Before setUpView, hasRemoteIcon and selected are false, so only the container and gif view
     * visibility change.
     */
    public void updateIcon() {
        if (this.gifView != null) {
            if (this.containerView != null) {
                if (FontScale.isLargeFont()) {
                    this.containerView.setVisibility(View.VISIBLE);
                    // navigationItem is non-null here because only setUpView sets hasRemoteIcon to
                    // true.
                    if (this.hasRemoteIcon) {
                        this.gifView.setVisibility(View.INVISIBLE);
                        final Drawable tintedIcon = DarkModeHelper.getTintedIcon(this.getContext(), this.navigationItem.iconRes, this.getResources().getColor(2131101211));
                        this.iconView.setImageDrawable(this.createStateDrawable(tintedIcon, this.getResources().getDrawable(this.navigationItem.selectedIconRes)));
                        this.titleView.setTextColor(this.getResources().getColorStateList(2131100951));
                    }
                    // A large-font view shows no animation, so the kept GIF target is destroyed.
                    if (this.selected) {
                        this.clearGifTarget();
                    }
                }
                else if (this.hasRemoteIcon) {
                    this.containerView.setVisibility(View.GONE);
                    this.gifView.setVisibility(View.VISIBLE);
                    this.titleView.setTextColor(this.getResources().getColor(2131101061));
                    if (this.selected) {
                        // The previous target is cleared before the new one is stored, so only one
                        // animated target is tracked.
                        this.clearGifTarget();
                        this.glideTarget = Glide.with(this.getContext()).asGif().load(this.iconUrl).into(this.gifView);
                    }
                    else {
                        Glide.with(this.getContext()).load(this.iconUrl).into(this.gifView);
                    }
                }
                else {
                    this.containerView.setVisibility(View.VISIBLE);
                    this.gifView.setVisibility(View.INVISIBLE);
                    if (this.selected) {
                        this.clearGifTarget();
                    }
                }
            }
        }
    }
}
