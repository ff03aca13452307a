// Hand-written in the form of the code view binding generates for
// res/layout/fragment_about.xml; keep it in step with that layout.
package com.oblalin.read.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import com.oblalin.read.R;

/**
 * Binds fragment_about: a title plus three rows that share the layout_preference_text layout, each
 * held as a nested LayoutPreferenceTextBinding rather than as a bare view.
 */
public final class FragmentAboutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView title;

  @NonNull
  public final LayoutPreferenceTextBinding privacyView;

  @NonNull
  public final LayoutPreferenceTextBinding agreementView;

  @NonNull
  public final LayoutPreferenceTextBinding sdkView;

  private FragmentAboutBinding(@NonNull LinearLayout rootView,
      @NonNull TextView title,
      @NonNull LayoutPreferenceTextBinding privacyView,
      @NonNull LayoutPreferenceTextBinding agreementView,
      @NonNull LayoutPreferenceTextBinding sdkView) {
    this.rootView = rootView;
    this.title = title;
    this.privacyView = privacyView;
    this.agreementView = agreementView;
    this.sdkView = sdkView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentAboutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAboutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_about, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentAboutBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // R.id.title is also the id of the title inside each row, and findViewById returns the first
      // match in a depth-first walk from rootView, so which TextView ends up in this field depends
      // on where the rows sit in the layout.
      id = R.id.title;
      TextView title = rootView.findViewById(id);
      if (title == null) {
        break missingId;
      }

      id = R.id.privacyView;
      // Each row is found as a plain View by its own id and then handed to the row binding, which
      // in turn needs a title and a summary inside it.
      View privacyView = rootView.findViewById(id);
      if (privacyView == null) {
        break missingId;
      }
      // A row lacking title or summary throws from LayoutPreferenceTextBinding.bind with that
      // inner id in its message; the exception leaves this method directly, not through the
      // missingId break.
      LayoutPreferenceTextBinding binding_privacyView =
          LayoutPreferenceTextBinding.bind(privacyView);

      id = R.id.agreementView;
      View agreementView = rootView.findViewById(id);
      if (agreementView == null) {
        break missingId;
      }
      LayoutPreferenceTextBinding binding_agreementView =
          LayoutPreferenceTextBinding.bind(agreementView);

      id = R.id.sdkView;
      View sdkView = rootView.findViewById(id);
      if (sdkView == null) {
        break missingId;
      }
      LayoutPreferenceTextBinding binding_sdkView =
          LayoutPreferenceTextBinding.bind(sdkView);

      // The root must be a LinearLayout, or this cast throws ClassCastException.
      return new FragmentAboutBinding((LinearLayout) rootView,
          title,
          binding_privacyView,
          binding_agreementView,
          binding_sdkView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
