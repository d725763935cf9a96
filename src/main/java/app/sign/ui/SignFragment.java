/*
 * Shows the sign-in page as a paging list of twenty card drawables with titles, plus a sign
 * button. Pressing the button stores a preference value and then launches the camera flow
 * configured for the common sign result type. All view lookups go through findView, which caches
 * found views in viewCache. That cache is emptied in onDestroyView, so cached views never outlive
 * their layout.
 */
package app.sign.ui;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.PagerSnapHelper;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.weldeza.bridge.home.ResultType;
import com.weldeza.stepcount.sign.R;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.Map;

import common.collections.CollectionUtils;

import ads.core.model.ActivityRouter;
import ads.core.model.CameraLauncher;
import ads.core.registry.ServiceRegistry;
import app.feature.sign.base.fragment.BaseFragment;
import app.plugin.prefs.PrefsWriter;
import app.main.module.codec.StringDecoder;

/**
 * 签到页面
 */
public final class SignFragment extends BaseFragment {

    /**
     * Maps view id to the view found for it; only successful lookups are stored here.
     */
    public Map<Integer, View> viewCache = new LinkedHashMap<>();

    /**
     * Card images, one per list item; their order sets the order of the cards.
     */
    public ArrayList<Integer> icons = CollectionUtils.toArrayList(new Integer[]{
            R.drawable.sign_card_01,
            R.drawable.sign_card_02,
            R.drawable.sign_card_03,
            R.drawable.sign_card_04,
            R.drawable.sign_card_05,
            R.drawable.sign_card_06,
            R.drawable.sign_card_07,
            R.drawable.sign_card_08,
            R.drawable.sign_card_09,
            R.drawable.sign_card_10,
            R.drawable.sign_card_11,
            R.drawable.sign_card_12,
            R.drawable.sign_card_13,
            R.drawable.sign_card_14,
            R.drawable.sign_card_15,
            R.drawable.sign_card_16,
            R.drawable.sign_card_17,
            R.drawable.sign_card_18,
            R.drawable.sign_card_19,
            R.drawable.sign_card_20
    });

    /**
     * Titles paired with icons by index, twenty entries for the twenty icons.
     */
    public ArrayList<String> names = CollectionUtils.toArrayList(new String[]{StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{})});

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The adapter reads titles from names by position, while setList supplies the icons as the
        // items.
        BaseQuickAdapter adapter = new SignAdapter(names);
        adapter.setList(icons);
        ((RecyclerView) findView(R.id.recyclerView)).setAdapter(adapter);
        // PagerSnapHelper makes the list settle on a single card after a drag or fling. The
        // interceptor set next keeps drags inside the list instead of the parent.
        new PagerSnapHelper().attachToRecyclerView((RecyclerView) findView(R.id.recyclerView));
        ((RecyclerView) findView(R.id.recyclerView)).setOnTouchListener(new ParentTouchInterceptor());
        ((ImageView) findView(R.id.ivSign)).setOnClickListener(v -> {
            // The preference is written first, using requireContext; the null check below guards
            // only the launch.
            PrefsWriter.put(requireContext(), StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
            Context context = getContext();
            if (context == null) {
                return;
            }
            // Fetches the CameraLauncher service from the registry and starts it with the route
            // config for the common sign result type.
            ServiceRegistry.INSTANCE.get(CameraLauncher.class).launch(context, ActivityRouter.INSTANCE.configFor(ResultType.TYPE_COMMON_SIGN), StringDecoder.decode(new byte[]{}, new byte[]{}));
        });
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_sign;
    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        // 为空
    }

    @Override
    public void clearViewCache() {
        viewCache.clear();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Cached views belong to the destroyed hierarchy, so the cache is emptied after the view
        // is torn down.
        clearViewCache();
    }

    /**
     * Returns the view with this id from the cache or from the fragment's root view. It returns
     * null when there is no root view yet or no such id. Misses are not cached, so they are
     * searched again on the next call.
     */
    public View findView(int viewId) {
        // 先去缓存取
        View view = viewCache.get(viewId);
        if (view == null) {   // 缓存没有
            // 再从根视图里找
            View v = getView();
            if (v != null) {
                view = v.findViewById(viewId);
                if (view != null) {
                    viewCache.put(viewId, view);
                }
            }
        }
        return view;
    }
}
