// Hand-written in the form of the code view binding generates for
// res/layout/fragment_local_webview.xml; keep it in step with that layout.
package com.oblalin.read.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import com.oblalin.read.R;

/**
 * Binds fragment_local_webview by its root alone: no child gets a field, so callers find the
 * children they need by id on getRoot().
 */
public final class FragmentLocalWebviewBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  private FragmentLocalWebviewBinding(@NonNull FrameLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentLocalWebviewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentLocalWebviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_local_webview, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentLocalWebviewBinding bind(@NonNull View rootView) {
    // With no ids to check there is no missingId path, and a null root is the one failure reported
    // by name; @NonNull is only an annotation and does not stop a null from arriving here.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root other than a FrameLayout throws ClassCastException here.
    return new FragmentLocalWebviewBinding((FrameLayout) rootView);
  }
}
