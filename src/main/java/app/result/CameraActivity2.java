/*
 * Displays an image passed by URI in a crop view and lets the user rotate it, pick a recognition
 * category from a popup and crop it, then opens the result screen tied to that category. onCreate
 * sets up the guide animation, the back, rotate and crop buttons and the category popup, and
 * finally calls readIntent. readIntent fills imageUri, cameraConfig and source from the launching
 * intent, logs an event and loads the image. The category listener replaces cameraConfig. The crop
 * handler compresses the cropped bitmap with Tiny, and its callback starts the activity named by
 * cameraConfig's result page, passing the config and source. Whatever the intent or the latest
 * popup choice left in cameraConfig therefore decides where a crop goes.
 */
package app.result;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.Group;

import com.airbnb.lottie.LottieAnimationView;
import com.theartofdev.edmodo.cropper.CropImageView;
import com.weldeza.bridge.home.CameraConfig;
import com.weldeza.bridge.home.ResultPage;
import com.weldeza.bridge.home.ResultType;
import com.weldeza.stepcount.home.R;
import com.zxy.tiny.Tiny;
import com.zxy.tiny.core.BitmapCompressEngine;

import java.io.Serializable;
import java.util.LinkedHashMap;
import java.util.Map;

import kotlin.Result;
import kotlin.ResultKt;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import apk.channel.reader.AppContext;
import app.core.common.ui.base.BaseActivity;
import app.main.module.codec.StringDecoder;
import stepcount.home.ui.PrefsHelper;
import com.app.common.data.popup.AgreementConfig;
import com.app.common.data.popup.image.util.ActionConstants;
import com.app.core.EventTracker;
import app.module.feature.camera.ResultPageFactory;
import ads.core.model.CameraLauncher;
import ads.core.model.DeviceInfoCollector;
import com.app.core.model.ResultTypeMapper;
import ads.core.registry.ServiceRegistry;

public final class CameraActivity2 extends BaseActivity {
   /**
    * Intent extra key that readIntent uses for the image URI; it is public and static, so code
    * that builds the launching intent can refer to it.
    */
   public static final String EXTRA_IMAGE_URI = StringDecoder.decode(new byte[]{}, new byte[]{});
   public Bitmap originalBitmap;
   /**
    * The rotate handler keeps its rotated copy here, rotating the previous copy if there is one,
    * else originalBitmap; it stays null while both are null.
    */
   public Bitmap rotatedBitmap;
   public CameraConfig cameraConfig;
   public String source;
   public Uri imageUri;
   /**
    * Filled lazily by _$_findCachedViewById, keyed by view id.
    */
   public Map<Integer, View> viewCache;
   /**
    * Looked up once when the activity is constructed; it supplies the history, scan and album
    * activity classes used by several popup categories.
    */
   public final CameraLauncher launcher = ServiceRegistry.INSTANCE.get(CameraLauncher.class);
   /**
    * Starting at -1 puts the first click far more than a second after it, so isFastClick lets the
    * first click through.
    */
   public long lastClickTime = -1L;

   static {
      new Companion(null);
   }

   public CameraActivity2() {
      viewCache = new LinkedHashMap<>();
   }

   /**
    * Needs the content view to be set, since it looks up cropImageView; onCreate calls it last for
    * that reason. A serializable extra that is not a CameraConfig, or is missing, leaves
    * cameraConfig null.
    */
   public final void readIntent() {
      this.imageUri = (Uri)this.getIntent().getParcelableExtra(EXTRA_IMAGE_URI);
      Serializable extra = this.getIntent().getSerializableExtra(StringDecoder.decode(new byte[]{}, new byte[]{}));
      CameraConfig config = extra instanceof CameraConfig ? (CameraConfig)extra : null;
      this.cameraConfig = config;
      this.source = this.getIntent().getStringExtra(StringDecoder.decode(new byte[]{}, new byte[]{}));
      // A missing source extra is replaced with a fixed default, so source is non-null from here
      // on.
      if (this.source == null) {
         this.source = StringDecoder.decode(new byte[]{}, new byte[]{});
      }

      String eventName = StringDecoder.decode(new byte[]{}, new byte[]{});
      String currentSource = this.source;
      CameraConfig currentConfig = this.cameraConfig;
      // Stays null unless the config, its result page and that page's type are all present; only
      // then is the type mapped to a name for the event.
      String typeName = null;
      if (currentConfig != null) {
         ResultPage resultPage = currentConfig.getResultPage();
         if (resultPage != null) {
            ResultType type = resultPage.getType();
            if (type != null) {
               typeName = ResultTypeMapper.toName(type);
            }
         }
      }
      // Logs the event name, source, type name and current time; every other argument is null.
      EventTracker.track(eventName, currentSource, null, typeName, null, null, null, null, null, null, null, null, null, null, null, null, null, Long.valueOf(System.currentTimeMillis()), 131060, null);
      ((CropImageView)this._$_findCachedViewById(R.id.cropImageView)).setImageUriAsync(this.imageUri);
   }

   // Returns true when the previous click was less than a second ago.
   public final boolean isFastClick() {
      long currentTimeMillis = System.currentTimeMillis();
      // The comparison is strict, so a click exactly 1000 ms after the last one still counts as
      // fast.
      if (currentTimeMillis - this.lastClickTime > 1000L) {
         this.lastClickTime = currentTimeMillis;
         return false;
      }

      // The timestamp also moves on a blocked click, so a burst keeps blocking. For taps at 0, 800
      // and 1600 ms, the tap at 800 is blocked (800 since 0) and so is the one at 1600 (800 since
      // 800).
      this.lastClickTime = currentTimeMillis;
      return true;
   }

   @Override
   public void onCreate(Bundle savedInstanceState) {
      super.onCreate(savedInstanceState);
      this.setContentView(R.layout.activity_camera2);
      // Tiny is initialised with the application context here, before the crop handler uses
      // Tiny.getInstance() to compress.
      final Tiny instance = Tiny.getInstance();
      Context context = AppContext.getContext();
      instance.init(context);
      // Show the finger guide animation until the stored flag changes
      if (Intrinsics.areEqual(PrefsHelper.get(this, StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{})).toString(), StringDecoder.decode(new byte[]{}, new byte[]{}))) {
         final LottieAnimationView anim = (LottieAnimationView)this.findViewById(R.id.anim_finger);
         anim.setVisibility(View.VISIBLE);
         anim.setImageAssetsFolder(StringDecoder.decode(new byte[]{}, new byte[]{}));
         anim.setAnimation(StringDecoder.decode(new byte[]{}, new byte[]{}));
         anim.loop(true);
         anim.playAnimation();
         ((Group)this._$_findCachedViewById(R.id.guide_group)).setOnClickListener(it -> onCreate$lambda$0(anim, this, it));
         // Writes the flag right after showing the guide, so later launches skip it unless the
         // stored value matches the compared one again.
         PrefsHelper.put(this, StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
      }

      TextView textView = (TextView)this.findViewById(R.id.back);
      // Back just finishes the activity without setting a result.
      textView.setOnClickListener(it -> onCreate$lambda$1(this, it));
      textView = (TextView)this.findViewById(R.id.rotate);
      textView.setOnClickListener(it -> onCreate$lambda$2(this, it));
      textView = (TextView)this.findViewById(R.id.crop);
      textView.setOnClickListener(it -> onCreate$lambda$7(this, it));
      ((TextView)this.findViewById(R.id.tv_selected_type)).setText((CharSequence)PrefsHelper.get(this, StringDecoder.decode(new byte[]{}, new byte[]{}), "").toString());
      final AgreementConfig popup = new AgreementConfig(this);
      // The default category list has seven entries; arr2 has six.
      String[] arr1 = new String[]{StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{})};
      String[] arr2 = new String[]{StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{})};
      // A single empty entry, used when the popup trigger is hidden.
      String[] whitelist = new String[]{""};
      String[] items = arr1;
      // The stored channel value picks the list: one value selects arr2, a second keeps arr1, and
      // any other value hides the popclick row and uses whitelist.
      String channel = PrefsHelper.get(this, StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{})).toString();
      if (Intrinsics.areEqual(channel, StringDecoder.decode(new byte[]{}, new byte[]{}))) {
         items = arr2;
      } else if (!Intrinsics.areEqual(channel, StringDecoder.decode(new byte[]{}, new byte[]{}))) {
         ((LinearLayout)this._$_findCachedViewById(R.id.popclick)).setVisibility(View.GONE);
         items = whitelist;
      }

      popup.setItems(items);
      // A final copy of the chosen array, so the listener indexes the same entries that the popup
      // displays.
      final String[] selectedItems = items;
      popup.setOnItemSelectedListener((parent, view, position, id) -> onCreate$lambda$3(this, selectedItems, popup, parent, view, position, id));
      ((LinearLayout)this.findViewById(R.id.popclick)).setOnClickListener(it -> onCreate$lambda$6(popup, it));
      this.readIntent();
   }

   /**
    * Returns the view for id, caching it after the first findViewById. A lookup that finds nothing
    * is not cached, so it is retried on every call and returns null.
    */
   public View _$_findCachedViewById(int id) {
      Map<Integer, View> map = this.viewCache;
      View view = map.get(id);
      if (view == null) {
         view = this.findViewById(id);
         if (view != null) {
            map.put(id, view);
         } else {
            view = null;
         }
      }

      return view;
   }

   /**
    * Dismisses the first-run finger guide.
    */
   public static final void onCreate$lambda$0(LottieAnimationView $anim, CameraActivity2 this$0, View it) {
      $anim.setVisibility(View.GONE);
      ((Group)this$0._$_findCachedViewById(R.id.guide_group)).setVisibility(View.GONE);
   }

   public static final void onCreate$lambda$1(CameraActivity2 this$0, View view) {
      this$0.finish();
   }

   /**
    * The on-screen image is always turned 90 degrees by the crop view. The separate bitmap copy is
    * rotated only when rotatedBitmap or originalBitmap exists, and is null otherwise.
    */
   public static final void onCreate$lambda$2(CameraActivity2 this$0, View it) {
      Bitmap bitmap = this$0.rotatedBitmap;
      if (bitmap != null) {
         bitmap = ActionConstants.rotateBitmap(bitmap, 6);
      } else if (this$0.originalBitmap != null) {
         bitmap = this$0.originalBitmap;
         bitmap = ActionConstants.rotateBitmap(bitmap, 6);
      } else {
         bitmap = null;
      }

      this$0.rotatedBitmap = bitmap;
      ((CropImageView)this$0._$_findCachedViewById(R.id.cropImageView)).rotateImage(90);
   }

   /**
    * Runs when a popup entry is chosen. It shows the entry as the selected label, then matches it
    * against the category constants in order. The first five matches build the config through
    * ResultPageFactory and re-apply the type on its page. The later ones build a CameraConfig
    * directly around an activity class from launcher. An entry that matches nothing leaves
    * cameraConfig as it was, and the popup is dismissed in every case.
    */
   public static final void onCreate$lambda$3(CameraActivity2 this$0, String[] items, AgreementConfig popup, AdapterView parent, View view, int position, long id) {
      ((TextView)this$0.findViewById(R.id.tv_selected_type)).setText((CharSequence)items[position]);
      if (Intrinsics.areEqual(items[position], StringDecoder.decode(new byte[]{}, new byte[]{}))) {
         this$0.cameraConfig = ResultPageFactory.create(ResultType.TYPE_GANGGUAN);
         CameraConfig config = this$0.cameraConfig;
         ResultPage page;
         if (config != null) {
            page = config.getResultPage();
         } else {
            page = null;
         }

         // Skipped when the factory returned null or a config without a result page, so a null
         // config is tolerated here.
         if (page != null) {
            page.setType(ResultType.TYPE_GANGGUAN);
         }
      } else if (Intrinsics.areEqual(items[position], StringDecoder.decode(new byte[]{}, new byte[]{}))) {
         this$0.cameraConfig = ResultPageFactory.create(ResultType.TYEP_GANGJIN);
         CameraConfig config = this$0.cameraConfig;
         ResultPage page;
         if (config != null) {
            page = config.getResultPage();
         } else {
            page = null;
         }

         if (page != null) {
            page.setType(ResultType.TYEP_GANGJIN);
         }
      } else if (Intrinsics.areEqual(items[position], StringDecoder.decode(new byte[]{}, new byte[]{}))) {
         this$0.cameraConfig = ResultPageFactory.create(ResultType.TYEP_FANGMU);
         CameraConfig config = this$0.cameraConfig;
         ResultPage page;
         if (config != null) {
            page = config.getResultPage();
         } else {
            page = null;
         }

         if (page != null) {
            page.setType(ResultType.TYEP_FANGMU);
         }
      } else if (Intrinsics.areEqual(items[position], StringDecoder.decode(new byte[]{}, new byte[]{}))) {
         this$0.cameraConfig = ResultPageFactory.create(ResultType.TYEP_YUANMU);
         CameraConfig config = this$0.cameraConfig;
         ResultPage page;
         if (config != null) {
            page = config.getResultPage();
         } else {
            page = null;
         }

         if (page != null) {
            page.setType(ResultType.TYEP_YUANMU);
         }
      } else if (Intrinsics.areEqual(items[position], StringDecoder.decode(new byte[]{}, new byte[]{}))) {
         this$0.cameraConfig = ResultPageFactory.create(ResultType.TYEP_YAOWAN_KELI);
         CameraConfig config = this$0.cameraConfig;
         ResultPage page;
         if (config != null) {
            page = config.getResultPage();
         } else {
            page = null;
         }

         if (page != null) {
            page.setType(ResultType.TYEP_YAOWAN_KELI);
         }
      } else if (TextUtils.equals((CharSequence)items[position], StringDecoder.decode(new byte[]{}, new byte[]{}))) {
         ResultPageFactory.create(ResultType.TYPE_FLOWER);
         // The flower category opens the launcher's history activity class.
         this$0.cameraConfig = new CameraConfig(StringDecoder.decode(new byte[]{}, new byte[]{}), false, new ResultPage(this$0.launcher.getHistoryClass(), StringDecoder.decode(new byte[]{}, new byte[]{}), ResultType.TYPE_FLOWER));
      } else if (TextUtils.equals((CharSequence)items[position], StringDecoder.decode(new byte[]{}, new byte[]{}))) {
         ResultPageFactory.create(ResultType.TYPE_TRANSLATE);
         // Translation goes to the launcher's scan activity class.
         this$0.cameraConfig = new CameraConfig(StringDecoder.decode(new byte[]{}, new byte[]{}), false, new ResultPage(this$0.launcher.getScanClass(), StringDecoder.decode(new byte[]{}, new byte[]{}), ResultType.TYPE_TRANSLATE));
      } else if (Intrinsics.areEqual(items[position], StringDecoder.decode(new byte[]{}, new byte[]{}))) {
         ResultPageFactory.create(ResultType.TYPE_MULTIPLE_BODY);
         // From here on, each remaining category opens the launcher's album activity class, with
         // its own ResultType.
         this$0.cameraConfig = new CameraConfig(StringDecoder.decode(new byte[]{}, new byte[]{}), false, new ResultPage(this$0.launcher.getAlbumClass(), StringDecoder.decode(new byte[]{}, new byte[]{}), ResultType.TYPE_MULTIPLE_BODY));
      } else if (Intrinsics.areEqual(items[position], StringDecoder.decode(new byte[]{}, new byte[]{}))) {
         ResultPageFactory.create(ResultType.TYPE_CAR);
         this$0.cameraConfig = new CameraConfig(StringDecoder.decode(new byte[]{}, new byte[]{}), false, new ResultPage(this$0.launcher.getAlbumClass(), StringDecoder.decode(new byte[]{}, new byte[]{}), ResultType.TYPE_CAR));
      } else if (Intrinsics.areEqual(items[position], StringDecoder.decode(new byte[]{}, new byte[]{}))) {
         ResultPageFactory.create(ResultType.TYPE_VEGETABLES);
         this$0.cameraConfig = new CameraConfig(StringDecoder.decode(new byte[]{}, new byte[]{}), false, new ResultPage(this$0.launcher.getAlbumClass(), StringDecoder.decode(new byte[]{}, new byte[]{}), ResultType.TYPE_VEGETABLES));
      } else if (Intrinsics.areEqual(items[position], StringDecoder.decode(new byte[]{}, new byte[]{}))) {
         ResultPageFactory.create(ResultType.TYPE_ANIMAL);
         this$0.cameraConfig = new CameraConfig(StringDecoder.decode(new byte[]{}, new byte[]{}), false, new ResultPage(this$0.launcher.getAlbumClass(), StringDecoder.decode(new byte[]{}, new byte[]{}), ResultType.TYPE_ANIMAL));
      } else if (Intrinsics.areEqual(items[position], StringDecoder.decode(new byte[]{}, new byte[]{}))) {
         ResultPageFactory.create(ResultType.TYPE_RED_WINE);
         this$0.cameraConfig = new CameraConfig(StringDecoder.decode(new byte[]{}, new byte[]{}), false, new ResultPage(this$0.launcher.getAlbumClass(), StringDecoder.decode(new byte[]{}, new byte[]{}), ResultType.TYPE_RED_WINE));
      } else if (Intrinsics.areEqual(items[position], StringDecoder.decode(new byte[]{}, new byte[]{}))) {
         ResultPageFactory.create(ResultType.TYPE_LOGO);
         this$0.cameraConfig = new CameraConfig(StringDecoder.decode(new byte[]{}, new byte[]{}), false, new ResultPage(this$0.launcher.getAlbumClass(), StringDecoder.decode(new byte[]{}, new byte[]{}), ResultType.TYPE_LOGO));
      }

      popup.dismiss();
   }

   /**
    * Opens the category popup anchored at the tapped view.
    */
   public static final void onCreate$lambda$6(AgreementConfig $popup, View it) {
      $popup.show(it);
   }

   /**
    * Compression callback. The bitmap is handed to DeviceInfoCollector whatever isSuccess says.
    * The result screen is started only when cameraConfig and its result activity are both present;
    * otherwise the activity stays open.
    */
   public static final void onCreate$lambda$5(CameraActivity2 this$0, boolean isSuccess, Bitmap newBitmap, Throwable t) {
      DeviceInfoCollector.INSTANCE.setCapturedImage(newBitmap);

      Object result;
      try {
         CameraConfig config = this$0.cameraConfig;
         if (config != null) {
            if (config.getResultPage().getResultAct() != null) {
               // The intent carries the whole config and the source, so the result screen sees the
               // category chosen here or the one received in the intent.
               Intent intent = new Intent(this$0, config.getResultPage().getResultAct());
               intent.putExtra(StringDecoder.decode(new byte[]{}, new byte[]{}), config);
               intent.putExtra(StringDecoder.decode(new byte[]{}, new byte[]{}), this$0.source);
               // -1 is Activity.RESULT_OK, set before finishing so the caller gets a success
               // result.
               this$0.setResult(-1);
               this$0.startActivity(intent);
               this$0.finish();
            }
         } else {
            config = null;
         }

         result = config;
      } catch (Throwable e) {
         result = ResultKt.createFailure(e);
      }

   }

   /**
    * Crop button handler. Taps less than a second apart are dropped, and nothing happens when the
    * crop view returns no bitmap.
    */
   public static final void onCreate$lambda$7(CameraActivity2 this$0, View it) {
      if (this$0.isFastClick()) {
         return;
      }

      Bitmap croppedImage = ((CropImageView)this$0._$_findCachedViewById(R.id.cropImageView)).getCroppedImage();
      if (croppedImage != null) {
         // Default compression options; Tiny was initialised in onCreate, before this can run.
         Tiny.BitmapCompressOptions options = new Tiny.BitmapCompressOptions();

         BitmapCompressEngine compressor = Tiny.getInstance().source(croppedImage).asBitmap();
         compressor.withOptions(options);
         // Compression finishes later, so cameraConfig is read when the callback runs, not when
         // the button is tapped.
         compressor.compress((success, bitmap, t) -> onCreate$lambda$5(this$0, success, bitmap, t));
      }
   }

   public static final class Companion {
      public Companion() {
      }

      /**
       * Delegates to the no-argument constructor; the marker argument is unused.
       */
      public Companion(DefaultConstructorMarker marker) {
         this();
      }
   }
}
