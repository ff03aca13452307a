// Hand-written in the form of the code view binding generates for
// res/layout/layout_preference_text.xml; keep it in step with that layout.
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
 * Binds layout_preference_text, a LinearLayout row with a title and a summary TextView;
 * FragmentAboutBinding builds one of these for each of its rows by calling bind on the row's root.
 */
public final class LayoutPreferenceTextBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView title;

  @NonNull
  public final TextView summary;

  private LayoutPreferenceTextBinding(@NonNull LinearLayout rootView,
      @NonNull TextView title,
      @NonNull TextView summary) {
    this.rootView = rootView;
    this.title = title;
    this.summary = summary;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutPreferenceTextBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutPreferenceTextBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_preference_text, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutPreferenceTextBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // When bind gets a row from a larger layout, the search covers that row's subtree alone, so
      // it finds this row's title and not another row's.
      id = R.id.title;
      TextView title = rootView.findViewById(id);
      if (title == null) {
        break missingId;
      }

      id = R.id.summary;
      TextView summary = rootView.findViewById(id);
      if (summary == null) {
        break missingId;
      }

      // Throws ClassCastException if the row's root is not a LinearLayout, which holds for the
      // rows inside fragment_about too.
      return new LayoutPreferenceTextBinding((LinearLayout) rootView, title, summary);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
