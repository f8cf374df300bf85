/*
 * Full-screen image viewer that reads a URL list and a start index from saved state or arguments.
 * It pages through the images with ImageViewAdapter and shows a one-based position indicator.
 * Pager selections reach updateIndicator through onPageChanged, and the close button finishes the
 * host activity.
 */
package com.meizu.store.imageviewer;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewpager.widget.ViewPager;

import com.meizu.store.R;
import com.meizu.store.fragment.BaseFragment;

import java.util.List;

public class ImageViewerFragment extends BaseFragment {
    private List<String> urls;
    /**
     * Zero-based start page, clamped into the list in onCreate.
     */
    private int index;
    private TextView pageIndicator;

    public interface Callback2 {

    }

    static Callback2 getCallback(ImageViewerFragment fragment) {
        return null;
    }

    static void onPageChanged(ImageViewerFragment fragment, int position) {
        fragment.updateIndicator(position);
    }

    /**
     * The parameter shadows the index field and is made one-based before formatting. For example,
     * position 2 of 5 URLs passes 3 and 5 to the string resource, while an empty or null list
     * passes 0 and 0. Nothing is shown until onCreateView has found pageIndicator.
     */
    private void updateIndicator(int index) {
        if (pageIndicator != null) {
            int max = 0;
            if (urls != null) {
                max = urls.size();
            }
            // 当前0也是0，所以第几张从1开始
            if (max == 0) {
                index = 0;
            } else {
                index += 1;
            }
            pageIndicator.setText(getString(R.string.image_view_indicator, index, max));
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Saved state takes precedence over the arguments when it holds the urls.
        Bundle bundle = savedInstanceState;
        // Without saved state, or with saved state that lacks a urls key, the arguments are used;
        // getInt yields 0 when index is absent.
        if (bundle == null || !bundle.containsKey("urls")) {
            bundle = getArguments();
        }
        if (bundle != null) {
            urls = bundle.getStringArrayList("urls");
            index = bundle.getInt("index");
        }
        // Example: three URLs with index 3 fail the size check and restart at 0; a null list also
        // resets index to 0.
        if (index < 0 || urls == null || urls.size() <= index) {
            // 如果序号不在给出的url集合中，就取第一个
            index = 0;
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_image_view, container, false);
        View close = view.findViewById(R.id.image_close);
        // The click finishes the host activity, or does nothing if the fragment is already
        // detached.
        close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getCallback(ImageViewerFragment.this);
                Activity activity = getActivity();
                if (activity == null) {
                    return;
                }
                activity.finish();
            }
        });
        ViewPager viewPager = view.findViewById(R.id.view_pager);
        // urls may still be null here, in which case the adapter reports zero pages.
        viewPager.setAdapter(new ImageViewAdapter(urls));
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                onPageChanged(ImageViewerFragment.this, position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        // Looked up before setCurrentItem, so an onPageSelected raised by it already finds the
        // indicator. The direct updateIndicator call then sets the text for the start page even
        // when no page change is reported.
        pageIndicator = view.findViewById(R.id.page_indicator);
        viewPager.setCurrentItem(index);
        updateIndicator(index);
        return view;
    }
}
