/*
 * View binding for the fragment_tools_box layout, whose root is a NestedScrollView. inflate
 * creates the layout without attaching it, adds it to the parent only when asked, and passes the
 * root to bind. bind looks up each child view by id and hands them all to the constructor. The
 * constructor stores only the root and the five image views as fields.
 */
package app.measure;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;

import org.brilaria.template.tools.R;

public final class ContentViewBinding implements ViewBinding {

  @NonNull
  public final NestedScrollView rootView;

  @NonNull
  public final ImageView imageFifth;

  @NonNull
  public final ImageView imageFirst;

  @NonNull
  public final ImageView imageFourth;

  @NonNull
  public final ImageView imageSecond;

  @NonNull
  public final ImageView imageThird;

  public ContentViewBinding(
      @NonNull NestedScrollView rootView,
      @NonNull View dummyView1,
      @NonNull ImageView imageFirst,
      @NonNull ImageView imageSecond,
      @NonNull ImageView imageThird,
      @NonNull ImageView imageFourth,
      @NonNull ImageView imageFifth,
      @NonNull TextView textFirst,
      @NonNull TextView textSecond,
      @NonNull TextView textThird,
      @NonNull TextView textFourth,
      @NonNull TextView textFifth) {
    this.rootView = rootView;
    this.imageFirst = imageFirst;
    this.imageSecond = imageSecond;
    this.imageThird = imageThird;
    this.imageFourth = imageFourth;
    this.imageFifth = imageFifth;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ContentViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated with attach set to false, and the root is added to the parent
    // afterwards only when asked. The parent is still passed in, so the root gets layout params
    // from it. When attachToParent is true, parent must not be null.
    View root = inflater.inflate(R.layout.fragment_tools_box, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ContentViewBinding bind(@NonNull View rootView) {
    // rootView must be the NestedScrollView root of this layout, or the cast throws
    // ClassCastException.
    return new ContentViewBinding((NestedScrollView) rootView,
        rootView.findViewById(R.id.dummyView1),
        rootView.findViewById(R.id.imageFirst), rootView.findViewById(R.id.imageSecond),
        rootView.findViewById(R.id.imageThird), rootView.findViewById(R.id.imageFourth),
        rootView.findViewById(R.id.imageFifth),
        rootView.findViewById(R.id.textFirst), rootView.findViewById(R.id.textSecond),
        rootView.findViewById(R.id.textThird), rootView.findViewById(R.id.textFourth),
        rootView.findViewById(R.id.textFifth));
  }
}
