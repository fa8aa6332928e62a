/*
 * Maps each of the module's ten data-bound layouts to its binding class, and each root tag back to
 * its layout id. getDataBinder picks a branch by layoutId, then requires the inflated root to
 * carry that layout's 'layout/<name>_0' tag before building the Impl, which reads its child views
 * from that root. getLayoutId is the reverse table over the same tag strings, so both tables must
 * list the same layouts with identical tags. Ids and tags that are not listed give null or 0
 * rather than an error.
 */
package com.meldelio.ym;

import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.meldelio.ym.databinding.ActivityMainBindingImpl;
import com.meldelio.ym.databinding.FragmentIAPBindingImpl;
import com.meldelio.ym.databinding.FragmentPrivacyPolicyBindingImpl;
import com.meldelio.ym.databinding.FragmentSavedBindingImpl;
import com.meldelio.ym.databinding.FragmentStatusDetailBindingImpl;
import com.meldelio.ym.databinding.FragmentStatusListBindingImpl;
import com.meldelio.ym.databinding.GoogleNativeAdBindingImpl;
import com.meldelio.ym.databinding.PromobannerItemRawBindingImpl;
import com.meldelio.ym.databinding.StatusDetailListRawBindingImpl;
import com.meldelio.ym.databinding.StatusListItemRawBindingImpl;

/** Module mapper (AGP generates this per module): layout id -> binding class, checked by the root tag. */
public class DataBinderMapperImpl extends DataBinderMapper {
    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
        // The tag is read once and compared with equals on the string literal, so a null tag is
        // just a mismatch and never throws a NullPointerException here.
        Object tag = view.getTag();
        if (layoutId == R.layout.activity_main) {
            // Example: getDataBinder(c, root, R.layout.activity_main) with root tagged
            // 'layout/activity_main_0' returns a new ActivityMainBindingImpl wired to that root.
            if ("layout/activity_main_0".equals(tag)) return new ActivityMainBindingImpl(component, view);
            // A listed layout id whose root has another tag is an error, not a null result; a root
            // with no tag gives a message ending 'Received: null'.
            throw new IllegalArgumentException("The tag for activity_main is invalid. Received: " + tag);
        }
        if (layoutId == R.layout.fragment_i_a_p) {
            if ("layout/fragment_i_a_p_0".equals(tag)) return new FragmentIAPBindingImpl(component, view);
            throw new IllegalArgumentException("The tag for fragment_i_a_p is invalid. Received: " + tag);
        }
        if (layoutId == R.layout.fragment_privacy_policy) {
            if ("layout/fragment_privacy_policy_0".equals(tag)) return new FragmentPrivacyPolicyBindingImpl(component, view);
            throw new IllegalArgumentException("The tag for fragment_privacy_policy is invalid. Received: " + tag);
        }
        if (layoutId == R.layout.fragment_saved) {
            if ("layout/fragment_saved_0".equals(tag)) return new FragmentSavedBindingImpl(component, view);
            throw new IllegalArgumentException("The tag for fragment_saved is invalid. Received: " + tag);
        }
        if (layoutId == R.layout.fragment_status_detail) {
            if ("layout/fragment_status_detail_0".equals(tag)) return new FragmentStatusDetailBindingImpl(component, view);
            throw new IllegalArgumentException("The tag for fragment_status_detail is invalid. Received: " + tag);
        }
        if (layoutId == R.layout.fragment_status_list) {
            if ("layout/fragment_status_list_0".equals(tag)) return new FragmentStatusListBindingImpl(component, view);
            throw new IllegalArgumentException("The tag for fragment_status_list is invalid. Received: " + tag);
        }
        if (layoutId == R.layout.google_native_ad) {
            if ("layout/google_native_ad_0".equals(tag)) return new GoogleNativeAdBindingImpl(component, view);
            throw new IllegalArgumentException("The tag for google_native_ad is invalid. Received: " + tag);
        }
        if (layoutId == R.layout.promobanner_item_raw) {
            if ("layout/promobanner_item_raw_0".equals(tag)) return new PromobannerItemRawBindingImpl(component, view);
            throw new IllegalArgumentException("The tag for promobanner_item_raw is invalid. Received: " + tag);
        }
        if (layoutId == R.layout.status_detail_list_raw) {
            if ("layout/status_detail_list_raw_0".equals(tag)) return new StatusDetailListRawBindingImpl(component, view);
            throw new IllegalArgumentException("The tag for status_detail_list_raw is invalid. Received: " + tag);
        }
        if (layoutId == R.layout.status_list_item_raw) {
            if ("layout/status_list_item_raw_0".equals(tag)) return new StatusListItemRawBindingImpl(component, view);
            throw new IllegalArgumentException("The tag for status_list_item_raw is invalid. Received: " + tag);
        }
        // A layout id matched by none of the branches gets null instead of an exception.
        return null;
    }

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
        // Always null, whatever the layout id: this mapper builds no binding from several root
        // views.
        return null;
    }

    @Override
    public int getLayoutId(String tag) {
        // A switch on a null String would throw, so null is answered with 0 up front, the same as
        // an unknown tag.
        if (tag == null) return 0;
        switch (tag) {
            // Each case must match the tag checked in getDataBinder for the same layout; the
            // trailing _0 is part of the literal.
            case "layout/activity_main_0": return R.layout.activity_main;
            case "layout/fragment_i_a_p_0": return R.layout.fragment_i_a_p;
            case "layout/fragment_privacy_policy_0": return R.layout.fragment_privacy_policy;
            case "layout/fragment_saved_0": return R.layout.fragment_saved;
            case "layout/fragment_status_detail_0": return R.layout.fragment_status_detail;
            case "layout/fragment_status_list_0": return R.layout.fragment_status_list;
            case "layout/google_native_ad_0": return R.layout.google_native_ad;
            case "layout/promobanner_item_raw_0": return R.layout.promobanner_item_raw;
            case "layout/status_detail_list_raw_0": return R.layout.status_detail_list_raw;
            case "layout/status_list_item_raw_0": return R.layout.status_list_item_raw;
            // Resource ids are never 0, so 0 marks a tag that names no layout here.
            default: return 0;
        }
    }

    @Override
    public String convertBrIdToString(int localId) {
        // Only id 0 has a name here, '_all'; any other id gives null.
        return localId == 0 ? "_all" : null;
    }
}
