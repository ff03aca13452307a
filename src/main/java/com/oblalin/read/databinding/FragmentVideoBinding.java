// Hand-written in the form of the code view binding generates for
// res/layout/fragment_video.xml; keep it in step with that layout.
package com.oblalin.read.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import com.oblalin.read.R;

/**
 * Binds fragment_video, whose root RelativeLayout is also the cpuVideoContainer field; no child is
 * looked up.
 */
public final class FragmentVideoBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout cpuVideoContainer;

  private FragmentVideoBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout cpuVideoContainer) {
    this.rootView = rootView;
    this.cpuVideoContainer = cpuVideoContainer;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentVideoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentVideoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_video, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentVideoBinding bind(@NonNull View rootView) {
    // No ids are searched, so a null root is the one failure reported by name; @NonNull is only an
    // annotation and does not stop a null here.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // cpuVideoContainer and rootView are the same object, so views added through the field go
    // straight into the layout's root.
    RelativeLayout cpuVideoContainer = (RelativeLayout) rootView;

    return new FragmentVideoBinding((RelativeLayout) rootView, cpuVideoContainer);
  }
}
