package app.measure;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;

/**
 * Binding for a NestedScrollView root with five images. Only the root and the images are stored;
 * dummyView1 and the five text views are accepted but not kept.
 */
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
}
