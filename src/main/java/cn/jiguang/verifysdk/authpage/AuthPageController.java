/*
 * Watches activity lifecycles and lays an AuthPage over each target activity when it first starts,
 * binding that activity's own views so that clicks, privacy-box changes and rotations on the page
 * are passed back to it. Static fields (pageRef, holder, activityStates, pageState, loginPending)
 * hold the state that the instance callbacks and static helpers share. onActivityStarted calls
 * setActivityFlag to tell a first start, which binds views, shows the page and notifies the
 * channel, from a repeat start, which only forwards to the existing page. onClick either cancels
 * through cancelLogin or replays a click on the activity's action view through PageHolder,
 * allowing at most three replays. finishPage runs when a target activity pauses or is destroyed
 * while finishing, and tears down only if the activity was still marked.
 */
package cn.jiguang.verifysdk.authpage;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.res.Configuration;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.SparseArray;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.TextView;

import cn.jiguang.verifysdk.CtLoginActivity;
import cn.jiguang.verifysdk.api.JVerifyUIClickCallback;
import cn.jiguang.verifysdk.api.JVerifyUIConfig;
import cn.jiguang.verifysdk.api.RequestCallback;
import cn.jiguang.verifysdk.config.UiClickEvent;
import cn.jiguang.verifysdk.config.UiEventListener;
import cn.jiguang.verifysdk.device.Logger2;
import cn.jiguang.verifysdk.impl.DefaultVerifier;
import cn.jiguang.verifysdk.login.core.VerifyManager;

import java.lang.ref.SoftReference;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicInteger;

import app.main.module.codec.StringDecoder;

/**
 * 授权页生命周期控制器
 */
@TargetApi(14)
public class AuthPageController implements Application.ActivityLifecycleCallbacks, View.OnClickListener, CompoundButton.OnCheckedChangeListener, UiEventListener, OrientationCallback {

    // ==================== 页面与生命周期 ====================
    public static SoftReference<AuthPage> pageRef;
    /**
     * Views of the currently bound activity. It is created in bindViews and set to null in
     * releasePage, so every reader checks it for null first.
     */
    @SuppressLint("StaticFieldLeak")
    public static PageHolder holder;
    /**
     * Set to true when a target activity or a CtLoginActivity starts, and set back to false only
     * when finishPage tears down a page it owns.
     */
    public static AtomicBoolean loginPending = new AtomicBoolean(false);
    /**
     * Refreshed from the UI config on each showPage; finishPage uses it when its needCloseAnim
     * argument is null.
     */
    public static boolean closeAnimEnabled = true;
    /**
     * Keyed by Activity.hashCode(). An entry means this controller has already handled the
     * activity; setActivityFlag reads and writes it under its own lock.
     */
    public static final SparseArray<AtomicBoolean> activityStates = new SparseArray<>();

    // ==================== 显示与交互 ====================
    public static Handler mainHandler = new Handler(Looper.getMainLooper());
    /**
     * Holds one of the PAGE_STATE_* constants; resumePage reads it to decide whether to hide or
     * refresh the rebuilt page.
     */
    public static int pageState = 0;
    /**
     * Configuration orientation used to look up the UI config; a first showPage reads it from the
     * activity and onOrientationChanged overwrites it.
     */
    public int orientation;

    public AuthPageController(int orientation) {
        this.orientation = orientation;
    }

    // ==================== 页面状态与显示入口 ====================

    public static boolean setActivityFlag(int hashCode, boolean isExist) {
        // Returns the previous flag. For example, (h,true) with no entry stores true and returns
        // false; a second (h,true) returns true; (h,false) returns true and removes the entry;
        // (h,false) with no entry returns false and stores nothing.
        synchronized (activityStates) {
            AtomicBoolean flag = activityStates.get(hashCode);
            boolean belongToUs = false;
            if (flag == null) {
                if (isExist) activityStates.put(hashCode, new AtomicBoolean(true));
            } else {
                // getAndSet runs before the removal so the caller still learns the old value when
                // the entry is dropped.
                belongToUs = flag.getAndSet(isExist);
                if (!isExist) activityStates.remove(hashCode);
            }
            return belongToUs;
        }
    }

    private boolean isTargetActivity(Activity activity) {
        // With no BaseVerifier instance this returns false, so every lifecycle callback ignores
        // the activity.
        BaseVerifier authHelper = BaseVerifier.obtainInstance(activity.getApplicationContext());
        if (authHelper != null) {
            return authHelper.isActivityReady(activity);
        } else {
            Logger2.warn(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
            return false;
        }
    }

    private boolean showPage(Activity activity, boolean privacyState, boolean isCallback) {
        if (!isCallback) {
            // On a rotation callback onOrientationChanged has already stored the new value, so
            // only a first show reads the activity's configuration.
            orientation = activity.getResources().getConfiguration().orientation;
        }
        Logger2.debug2(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{})
                + (orientation == Configuration.ORIENTATION_PORTRAIT
                ? StringDecoder.decode(new byte[]{}, new byte[]{})
                : StringDecoder.decode(new byte[]{}, new byte[]{})));

        // The fifth argument becomes true once the click counter reaches 3: counts 0 to 2 give
        // false, and 3 or more give true.
        AuthPage page = new AuthPage(AuthPage.PageMode.DEFAULT,
                holder.agreementText,
                privacyState,
                orientation,
                holder.getClickCount().get() >= 3,
                this,
                this);

        // The local page keeps a strong reference, so reading the soft reference straight back
        // cannot return null here.
        pageRef = new SoftReference<>(page);
        AuthPage targetPage = pageRef.get();
        targetPage.setListener(this);

        // A missing UI config counts as animations enabled, for closing as well as opening.
        closeAnimEnabled = targetPage.getUIConfig() == null || targetPage.getUIConfig().isNeedCloseAnim();
        boolean animationEnabled = targetPage.getUIConfig() == null || targetPage.getUIConfig().isNeedStartAnim();
        if (!animationEnabled) {
            // Passing 0,0 suppresses the window transition entirely.
            activity.overridePendingTransition(0, 0);
        } else if (targetPage.getUIConfig() != null) {
            int enterAnim = targetPage.getUIConfig().getEnterAnimResId();
            // Negative ids are clamped to 0, and the override happens only if at least one id is
            // nonzero. For example, enter -1 and exit 0 apply no override and keep the system
            // default.
            if (enterAnim < 0) enterAnim = 0;
            int exitAnim = targetPage.getUIConfig().getExitAnimResId();
            if (exitAnim < 0) exitAnim = 0;
            if (enterAnim != 0 || exitAnim != 0) {
                activity.overridePendingTransition(enterAnim, exitAnim);
            }
        }
        // onActivityStarted uses this result to decide whether to report the page as shown.
        return targetPage.show(activity);
    }

    // ==================== 页面操作（重试/登录/关闭） ====================

    private void cancelLogin(Context context) {
        // Reports code 6002 to the channel, then sends back to the bound activity and finishes it
        // through finishCurrentPage.
        ChannelCallback channel = HostCache.forType(context, StringDecoder.decode(new byte[]{}, new byte[]{}));
        if (channel != null) channel.notifyCode(6002);
        if (holder != null && holder.activity != null) {
            holder.activity.onBackPressed();
        }
        finishCurrentPage(closeAnimEnabled, null);
    }

    public static void finishCurrentPage(Boolean needCloseAnim, RequestCallback<String> callback) {
        // Passes only when the holder's runtime class is exactly PageHolder.
        if (holder != null && holder.getClass().toString().equals(PageHolder.class.toString())) {
            Activity act = holder.activity;
            if (act != null) {
                // The activity is finished first, and finishPage then applies the transition and
                // runs teardown for that same activity.
                act.finish();
                finishPage(holder.activity, needCloseAnim, callback);
            }
        }
    }

    public static void finishPage(Activity activity, Boolean needCloseAnim, RequestCallback<String> callback) {
        // A null argument falls back to closeAnimEnabled, and this is resolved before the activity
        // null check.
        if (needCloseAnim == null) {
            needCloseAnim = closeAnimEnabled;
        }
        if (activity == null) return;

        if (!needCloseAnim) {
            activity.overridePendingTransition(0, 0);
        } else {
            if (pageRef != null) {
                AuthPage page = pageRef.get();
                if (page != null) {
                    // Applies the same clamping rule as showPage: negative ids become 0, and the
                    // override needs at least one nonzero id.
                    int enterAnim = page.getUIConfig().getEnterAnimResId();
                    if (enterAnim < 0) enterAnim = 0;
                    int exitAnim = page.getUIConfig().getExitAnimResId();
                    if (exitAnim < 0) exitAnim = 0;
                    if (enterAnim != 0 || exitAnim != 0) {
                        activity.overridePendingTransition(enterAnim, exitAnim);
                    }
                }
            }
        }

        // Teardown runs only if the activity was still marked. When onActivityPaused and then
        // onActivityDestroyed both reach here, the second call only overrides the transition.
        boolean belongToUs = setActivityFlag(activity.hashCode(), false);
        if (belongToUs) {
            if (pageRef != null) {
                AuthPage page = pageRef.get();
                if (page != null) {
                    page.onActivityFinished(activity);
                    page.release();
                }
            }
            // The channel is told the page closed before the holder and listeners are released.
            ChannelCallback channel = HostCache.forType(activity.getApplicationContext(), StringDecoder.decode(new byte[]{}, new byte[]{}));
            if (channel != null) channel.onPageClosed();
            releasePage();
            // Listeners receive event 1 before the listener set is cleared, so they still see the
            // close.
            ListenerHolder.dispatchEvent(1, StringDecoder.decode(new byte[]{}, new byte[]{}));
            ListenerHolder.clearListenerIf(true);
            // Both pending flags are reset only on this teardown path.
            loginPending.set(false);
            DefaultVerifier.getInstance().authPageActive.set(false);
            // The callback fires only when this call actually tore the page down, with code 0.
            if (callback != null) callback.onResult(0, StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    // ==================== 资源释放与状态管理 ====================

    public static SoftReference getPageRef() {
        return pageRef;
    }

    /**
     * A plain alias for setPageState.
     */
    public static void updatePageState(int state) {
        setPageState(state);
    }

    /**
     * Synchronized on the class, which is the same monitor resumePage holds.
     */
    public static synchronized void setPageState(int state) {
        pageState = state;
    }

    public static synchronized void resumePage() {
        // DISMISS hides the page again; UPDATE posts a refresh to the main thread and enables
        // retry while the count is below 3 (count 2 enables it, count 3 disables it); SHOW does
        // nothing.
        if (PAGE_STATE_DISMISS == pageState) {
            if (pageRef.get() != null) pageRef.get().hide();
        } else if (PAGE_STATE_UPDATE == pageState) {
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    // pageRef is re-read inside the runnable because the page can be released
                    // between the post and the run.
                    if (getPageRef() != null && getPageRef().get() != null) {
                        ((AuthPage) getPageRef().get()).refresh();
                        if (getPageHolder() != null && getPageHolder().getClickCount() != null) {
                            ((AuthPage) getPageRef().get()).setRetryEnabled(getPageHolder().getClickCount().get() < 3);
                        }
                    }
                }
            });
        }
    }

    public static void releasePage() {
        // Passes the config's creation time, or 0 with no config, to clearIfExpired before
        // dropping the references. pageRef stays non-null but becomes empty.
        if (pageRef != null && pageRef.get() != null) {
            JVerifyUIConfig uiConfig = pageRef.get().getUIConfig();
            long createTime = (uiConfig == null) ? 0L : uiConfig.getCreateTime();
            DefaultVerifier.getInstance().clearIfExpired(createTime);
        }
        holder = null;
        if (pageRef != null) pageRef.clear();
    }

    public static void dismissPage() {
        // Sets the DISMISS state only while the page is still referenced, so that a later
        // resumePage hides a rebuilt page.
        if (pageRef.get() != null) {
            pageRef.get().hide();
            setPageState(PAGE_STATE_DISMISS);
        }
    }

    // ==================== 旋转（OrientationCallback） ====================

    @Override
    public void onOrientationChanged(int orientation) {
        // The orientation is stored before the guard, so a later showPage call with isCallback
        // true uses it.
        Logger2.debug2(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + orientation);
        this.orientation = orientation;
        // Returns early if no activity is bound or it is not a target; the page is then built anew
        // with the checkbox's current state, and resumePage reapplies the hidden or updated state.
        if (holder == null || !isTargetActivity(holder.activity)) return;
        try {
            showPage(holder.activity, PageHolder.isPrivacyChecked(holder), true);
            resumePage();
        } catch (Throwable t) {
            Logger2.warn2(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + t.getMessage());
        }
    }

    /**
     * References to the bound activity's own views, found by id in bindViews, plus a replay
     * counter that lives as long as this holder.
     */
    public static class PageHolder {
        public Activity activity;
        public View actionView;
        public CheckBox privacyBox;
        public String agreementText;
        /**
         * bindViews creates a fresh holder on each first start, so the count restarts at 0 for
         * each new activity.
         */
        public AtomicInteger clickCount = new AtomicInteger(0);

        /**
         * The static wrappers forward to private instance methods.
         */
        public static boolean isPrivacyChecked(PageHolder holder) {
            return holder.isPrivacyBoxChecked();
        }

        public static void setPrivacyChecked(PageHolder holder, boolean p) {
            holder.applyPrivacyState(p);
        }

        public static boolean canHandleClick(PageHolder holder) {
            return holder.handleClickWithRetry();
        }

        public static boolean handleRetry(PageHolder holder) {
            return holder.retryWithinLimit();
        }

        private boolean retryWithinLimit() {
            // The counter is incremented before the check, so counts 1, 2 and 3 replay the click
            // and count 4 shows the prompt. Short-circuiting means nothing is counted when
            // actionView is null.
            if (actionView != null && clickCount.addAndGet(1) <= 3) {
                clickThrough();
                return true;
            }
            if (getPageRef() != null && getPageRef().get() != null) {
                ((AuthPage) getPageRef().get()).showPrompt((Context) activity);
            }
            return false;
        }

        private boolean handleClickWithRetry() {
            // Also requires the box to be checked or absent. The counter grows only once both
            // earlier tests pass, so clicks with the box unchecked do not use up tries.
            if (actionView != null && isPrivacyBoxChecked() && clickCount.addAndGet(1) <= 3) {
                clickThrough();
                return true;
            }
            // The prompt appears only for an unchecked box; a checked box past the limit returns
            // false without a prompt.
            if (!isPrivacyBoxChecked() && getPageRef() != null && getPageRef().get() != null) {
                ((AuthPage) getPageRef().get()).showPrompt((Context) activity);
            }
            return false;
        }

        private boolean isPrivacyBoxChecked() {
            // With no checkbox found, the privacy agreement counts as accepted.
            if (privacyBox != null) return privacyBox.isChecked();
            return true;
        }

        private void applyPrivacyState(boolean p) {
            if (privacyBox != null) {
                // Any exception from setChecked is swallowed.
                try {
                    privacyBox.setChecked(p);
                } catch (Throwable ignored) {
                }
            }
        }

        private void clickThrough() {
            try {
                // 通过反射将 Activity 上的一个字段置空，再模拟点击
                Field field = activity.getClass().getDeclaredField(StringDecoder.decode(new byte[]{}, new byte[]{}));
                field.setAccessible(true);
                field.set(activity, null);
            } catch (Throwable ignored) {
            }
            // The click is performed even if the reflective step failed. Callers have already
            // ensured that actionView is non-null.
            actionView.performClick();
        }

        public AtomicInteger getClickCount() {
            return clickCount;
        }

        @Override
        public String toString() {
            // Reports only whether each field is set, never its value.
            return StringDecoder.decode(new byte[]{}, new byte[]{}) + (activity != null)
                    + StringDecoder.decode(new byte[]{}, new byte[]{}) + (actionView != null)
                    + StringDecoder.decode(new byte[]{}, new byte[]{}) + (privacyBox != null)
                    + StringDecoder.decode(new byte[]{}, new byte[]{}) + (agreementText != null)
                    + '\'' + '}';
        }
    }

    // ==================== UiCallbacks ====================

    @Override
    public void onUiClick(UiClickEvent event) {
        try {
            // The custom callback runs first, then cancelLogin runs if the event asks to close and
            // a page is bound. Errors are logged and not rethrown.
            JVerifyUIClickCallback uiClickCallback = event.callback;
            Context serviceContext = event.view.getContext();
            boolean cancelLogin = event.closePage;
            if (uiClickCallback != null) {
                uiClickCallback.onClicked(serviceContext, event.view);
            }
            if (cancelLogin && holder != null) {
                cancelLogin(serviceContext);
            }
        } catch (Throwable t) {
            Logger2.warn2(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + t.getMessage());
        }
    }

    // ==================== Lifecycle ====================

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        Logger2.debug2(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + activity
                + StringDecoder.decode(new byte[]{}, new byte[]{}) + savedInstanceState);
        try {
            // An activity recreated with saved state is marked here, so onActivityStarted treats
            // it as a repeat start and does not bind or show a new page.
            if (isTargetActivity(activity) && savedInstanceState != null) {
                setActivityFlag(activity.hashCode(), true);
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onActivityStarted(Activity activity) {
        Logger2.debug2(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + activity);
        try {
            if (isTargetActivity(activity)) {
                try {
                    // A false result means a first start (bind and show); true means a repeat
                    // start (forward to the existing page).
                    boolean belongToUs = setActivityFlag(activity.hashCode(), true);
                    if (!belongToUs) {
                        bindViews(activity);
                        // Written directly, without setPageState's lock.
                        pageState = PAGE_STATE_SHOW;
                        boolean shown = showPage(activity, VerifyManager.getInstance().getUIConfig(orientation).privacyState(), false);
                        if (shown) {
                            ChannelCallback channel = HostCache.forType(activity.getApplicationContext(), StringDecoder.decode(new byte[]{}, new byte[]{}));
                            if (channel != null) channel.onPageShown();
                        }
                    } else {
                        if (pageRef != null) {
                            AuthPage page = pageRef.get();
                            if (page != null) {
                                page.onActivityRestarted(activity);
                            }
                        }
                    }
                } catch (Throwable t) {
                    // On failure the mark is dropped so the next start tries again.
                    activityStates.remove(activity.hashCode());
                }
            }
            // This runs on first and repeat starts alike, and also for a CtLoginActivity that is
            // not a target.
            if (isTargetActivity(activity) || activity instanceof CtLoginActivity) {
                loginPending.set(true);
                ListenerHolder.markReady();
                ListenerHolder.dispatchEvent(2, StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onActivityResumed(Activity activity) {
        Logger2.debug2(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + activity);
    }

    @Override
    public void onActivityPaused(Activity activity) {
        Logger2.debug2(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + activity
                + StringDecoder.decode(new byte[]{}, new byte[]{}) + activity.isFinishing());
        try {
            // Only a finishing target activity is torn down; finishPage's flag check makes a
            // repeat call from onActivityDestroyed harmless.
            if (activity.isFinishing() && isTargetActivity(activity)) {
                finishPage(activity, closeAnimEnabled, null);
            }
        } catch (NoClassDefFoundError e) {
            e.printStackTrace();
        } catch (Throwable t) {
            Logger2.warn2(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + t.getMessage());
        }
    }

    @Override
    public void onActivityStopped(Activity activity) {
        Logger2.debug2(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + activity);
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
        Logger2.debug2(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + activity
                + StringDecoder.decode(new byte[]{}, new byte[]{}) + outState);
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
        Logger2.debug2(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + activity
                + StringDecoder.decode(new byte[]{}, new byte[]{}) + activity.isFinishing());
        try {
            if (activity.isFinishing() && isTargetActivity(activity)) {
                finishPage(activity, closeAnimEnabled, null);
            }
            if (mainHandler != null) {
                // Runs for every destroyed activity, not just targets, and drops any refresh
                // runnables still pending.
                mainHandler.removeCallbacksAndMessages(null);
            }
        } catch (NoClassDefFoundError e) {
            e.printStackTrace();
        } catch (Throwable t) {
            Logger2.warn2(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + t.getMessage());
        }
    }

    // 勾选隐私变更
    @Override
    public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
        if (holder != null) {
            // Mirrors the page's checkbox onto the bound activity's own checkbox.
            PageHolder.setPrivacyChecked(holder, isChecked);
        }
    }

    // ==================== Page Actions（view click） ====================

    @Override
    public void onClick(View v) {
        // Id 1001 cancels, 1012 retries within the limit, and 1007 retries only if the privacy box
        // allows it.
        switch (v.getId()) {
            case 1001: {
                cancelLogin(v.getContext());
            }
            break;
            case 1012: {
                Context c = v.getContext();
                ChannelCallback channel = HostCache.forType(c, StringDecoder.decode(new byte[]{}, new byte[]{}));
                // On a successful replay the page is hidden, so the activity underneath handles
                // the click.
                if (holder != null && PageHolder.handleRetry(holder)) {
                    dismissPage();
                    if (channel != null) channel.onActionClicked();
                    ListenerHolder.dispatchEvent(8, StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }
            break;
            case 1007: {
                Context context = v.getContext();
                ChannelCallback channel = HostCache.forType(context, StringDecoder.decode(new byte[]{}, new byte[]{}));
                // Same path as 1012 but through canHandleClick, which also checks the privacy box.
                if (holder != null && PageHolder.canHandleClick(holder)) {
                    dismissPage();
                    if (channel != null) channel.onActionClicked();
                    ListenerHolder.dispatchEvent(8, StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }
            default:
                break;
        }
    }

    // ==================== Views 绑定与状态ID ====================

    private static final int PAGE_STATE_SHOW = 0;
    private static final int PAGE_STATE_DISMISS = 1;
    private static final int PAGE_STATE_UPDATE = 2;

    // ==================== View 绑定 ====================

    private void bindViews(Activity activity) {
        // 组织数据
        holder = new PageHolder();
        holder.activity = activity;
        // Walks every descendant of the decor view and matches by view id.
        for (View view : collectViews(activity.getWindow().getDecorView())) {
            switch (view.getId()) {
                // The view with this id becomes the action view that clickThrough replays.
                case 17476: {
                    holder.actionView = view;
                }
                break;
                case 30583: {
                    // The text of this view is kept as agreementText and passed to releaseToken.
                    holder.agreementText = ((TextView)view).getText().toString();
                    BaseVerifier authHelper = BaseVerifier.obtainInstance(activity);
                    authHelper.releaseToken(holder.agreementText);
                }
                break;
                default: {
                        // Any CheckBox becomes the privacy box, so the last one in traversal order
                        // wins; it is set to the configured privacy state.
                        if (view instanceof CheckBox) {
                            holder.privacyBox = (CheckBox) view;
                            VerifyManager config = VerifyManager.getInstance();
                            holder.privacyBox.setChecked(config.getUIConfig(orientation).privacyState());
                        }
                }
                break;
            }
        }
        Logger2.debug2(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + holder);
    }

    // ==================== 根View遍历 ====================

    private List<View> collectViews(View view) {
        // Collects descendants depth-first in pre-order and excludes the root. For example, a root
        // with children A (containing B) and C yields [A, B, C].
        List<View> list = new ArrayList<>();
        if (view instanceof ViewGroup) {
            ViewGroup vg = (ViewGroup) view;
            for (int i = 0; i < vg.getChildCount(); i++) {
                View child = vg.getChildAt(i);
                list.add(child);
                list.addAll(collectViews(child));
            }
        }
        return list;
    }

    // ==================== 二次引用 ====================

    public static PageHolder getPageHolder() {
        return holder;
    }

    /**
     * 确保在主线程执行页面更新
     */
    public static void updatePageOnMainThread() {
        // The UPDATE state is recorded only if a page exists when the runnable runs, so a later
        // resumePage refreshes a rebuilt page.
        mainHandler.post(new Runnable() {
            public void run() {
                if (getPageRef() != null && getPageRef().get() != null) {
                    ((AuthPage) getPageRef().get()).refresh();
                    if (getPageHolder() != null && getPageHolder().getClickCount() != null) {
                        ((AuthPage) getPageRef().get()).setRetryEnabled(getPageHolder().getClickCount().get() < 3);
                    }
                    updatePageState(PAGE_STATE_UPDATE);
                }
            }
        });
    }

}
