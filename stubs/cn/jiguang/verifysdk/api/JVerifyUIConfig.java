// Stand-in for the verify SDK's JVerifyUIConfig (not in the first commit): the look of the auth page,
// made by its Builder; holds the values the program sets and the auth page reads.
package cn.jiguang.verifysdk.api;

import android.view.View;
import android.view.animation.Animation;
import android.widget.Toast;

import java.util.ArrayList;
import java.util.List;

public class JVerifyUIConfig {

    public static class CustomViewEntry {
        public final View view;
        public final boolean finishFlag;
        public final JVerifyUIClickCallback callback;

        CustomViewEntry(View view, boolean finishFlag, JVerifyUIClickCallback callback) {
            this.view = view;
            this.finishFlag = finishFlag;
            this.callback = callback;
        }
    }

    private long createTime = System.currentTimeMillis();
    private boolean privacyState;
    private boolean needStartAnim;
    private boolean needCloseAnim;
    private int enterAnimResId;
    private int exitAnimResId;
    private boolean dialogMode;
    private int dialogWidth;
    private int dialogHeight;
    private int dialogOffsetX;
    private int dialogOffsetY;
    private boolean dialogBottom;
    private String authBGImgPath;
    private int navColor = 0xff3973ff;
    private boolean navTransparent;
    private boolean navBarDarkMode;
    private View customLoadingView;
    private Animation loadingAnimation;
    private boolean logoHidden;
    private int numberColor = 0xff333333;
    private boolean numberTextBold;
    private int numberSize = 18;
    private int numFieldOffsetY = -1;
    private int sloganTextColor = 0xffa8a8a8;
    private int sloganTextSize = 10;
    private int sloganOffsetY = -1;
    private String logBtnImgPath;
    private int logBtnWidth = -1;
    private int logBtnHeight = 36;
    private boolean logBtnTextBold;
    private int logBtnTextSize = 16;
    private int logBtnTextColor = 0xffffffff;
    private int logBtnOffsetY = -1;
    private int privacyCheckboxSize = 9;
    private String checkedImgPath;
    private String uncheckedImgPath;
    private boolean privacyWithBookTitleMark;
    private int privacyTopOffsetY = -1;
    private int privacyOffsetX = -1;
    private int privacyTextSize = 10;
    private boolean hintToastEnabled;
    private Toast hintToast;
    private boolean privacyTextCenterGravity;
    private String privacyTextBefore;
    private String privacyTextAfter;
    private String appPrivacyOneName;
    private String appPrivacyOneUrl;
    private String appPrivacyTwoName;
    private String appPrivacyTwoUrl;
    private int appPrivacyBaseColor = 0xff555555;
    private int appPrivacyLinkColor = 0xff3973ff;
    private final List<CustomViewEntry> customViews = new ArrayList<>();
    private int privacyNavColor = 0xff3973ff;
    private int privacyNavTitleTextColor = 0xffffffff;
    private int privacyNavTitleTextSize = 16;
    private boolean privacyNavTitleTextBold;
    private View privacyNavReturnBtn;
    private String privacyNavReturnBtnPath;
    private boolean privacyStatusBarColorWithNav;
    private boolean privacyStatusBarDarkMode;
    private boolean privacyStatusBarTransparent;
    private boolean privacyStatusBarHidden;
    private boolean privacyVirtualButtonTransparent;
    private int privacyVirtualButtonColor;
    private boolean privacyViewDarkMode;
    private boolean virtualButtonHidden;

    public long getCreateTime() { return createTime; }
    public boolean privacyState() { return privacyState; }
    public boolean isNeedStartAnim() { return needStartAnim; }
    public boolean isNeedCloseAnim() { return needCloseAnim; }
    public int getEnterAnimResId() { return enterAnimResId; }
    public int getExitAnimResId() { return exitAnimResId; }
    public boolean isHintToastEnabled() { return hintToastEnabled; }
    public Toast getHintToast() { return hintToast; }
    public String getAppPrivacyOneName() { return appPrivacyOneName; }
    public String getAppPrivacyOneUrl() { return appPrivacyOneUrl; }
    public void setCreateTime(long createTime) { this.createTime = createTime; }
    public boolean isNavTransparent() { return navTransparent; }
    public boolean isNavBarDarkMode() { return navBarDarkMode; }
    public View getCustomLoadingView() { return customLoadingView; }
    public int getNumberColor() { return numberColor; }
    public int getNumberSize() { return numberSize; }
    public String getLogBtnBackgroundPath() { return logBtnImgPath; }
    public int getLogBtnWidth() { return logBtnWidth; }
    public int getLogBtnHeight() { return logBtnHeight; }
    public boolean isLogBtnTextBold() { return logBtnTextBold; }
    public int getLogBtnTextSize() { return logBtnTextSize; }
    public int getLogBtnTextColor() { return logBtnTextColor; }
    public int getPrivacyNavColor() { return privacyNavColor; }
    public int getPrivacyNavTitleTextColor() { return privacyNavTitleTextColor; }
    public int getPrivacyNavTitleTextSize() { return privacyNavTitleTextSize; }
    public boolean isPrivacyNavTitleTextBold() { return privacyNavTitleTextBold; }
    public View getPrivacyNavReturnBtn() { return privacyNavReturnBtn; }
    public String getPrivacyNavReturnBtnPath() { return privacyNavReturnBtnPath; }
    public boolean isPrivacyStatusBarColorWithNav() { return privacyStatusBarColorWithNav; }
    public boolean isPrivacyStatusBarDarkMode() { return privacyStatusBarDarkMode; }
    public boolean isPrivacyStatusBarTransparent() { return privacyStatusBarTransparent; }
    public boolean isPrivacyStatusBarHidden() { return privacyStatusBarHidden; }
    public boolean isPrivacyVirtualButtonTransparent() { return privacyVirtualButtonTransparent; }
    public int getPrivacyVirtualButtonColor() { return privacyVirtualButtonColor; }
    public boolean isPrivacyViewDarkMode() { return privacyViewDarkMode; }
    public boolean isVirtualButtonHidden() { return virtualButtonHidden; }

    public static class Builder {
        private final JVerifyUIConfig c = new JVerifyUIConfig();

        public Builder setDialogTheme(int width, int height, int offsetX, int offsetY, boolean isBottom) {
            c.dialogMode = true;
            c.dialogWidth = width;
            c.dialogHeight = height;
            c.dialogOffsetX = offsetX;
            c.dialogOffsetY = offsetY;
            c.dialogBottom = isBottom;
            return this;
        }
        public Builder setAuthBGImgPath(String path) { c.authBGImgPath = path; return this; }
        public Builder setNavColor(int color) { c.navColor = color; return this; }
        public Builder setLoadingView(View view, Animation animation) { c.customLoadingView = view; c.loadingAnimation = animation; return this; }
        public Builder setLogoHidden(boolean hidden) { c.logoHidden = hidden; return this; }
        public Builder setNumberColor(int color) { c.numberColor = color; return this; }
        public Builder setNumberTextBold(boolean bold) { c.numberTextBold = bold; return this; }
        public Builder setNumberSize(int size) { c.numberSize = size; return this; }
        public Builder setNumFieldOffsetY(int y) { c.numFieldOffsetY = y; return this; }
        public Builder setSloganTextColor(int color) { c.sloganTextColor = color; return this; }
        public Builder setSloganTextSize(int size) { c.sloganTextSize = size; return this; }
        public Builder setSloganOffsetY(int y) { c.sloganOffsetY = y; return this; }
        public Builder setLogBtnImgPath(String path) { c.logBtnImgPath = path; return this; }
        public Builder setLogBtnHeight(int height) { c.logBtnHeight = height; return this; }
        public Builder setLogBtnTextBold(boolean bold) { c.logBtnTextBold = bold; return this; }
        public Builder setLogBtnTextSize(int size) { c.logBtnTextSize = size; return this; }
        public Builder setLogBtnTextColor(int color) { c.logBtnTextColor = color; return this; }
        public Builder setLogBtnOffsetY(int y) { c.logBtnOffsetY = y; return this; }
        public Builder setPrivacyCheckboxSize(int size) { c.privacyCheckboxSize = size; return this; }
        public Builder setCheckedImgPath(String path) { c.checkedImgPath = path; return this; }
        public Builder setUncheckedImgPath(String path) { c.uncheckedImgPath = path; return this; }
        public Builder setPrivacyWithBookTitleMark(boolean mark) { c.privacyWithBookTitleMark = mark; return this; }
        public Builder setPrivacyTopOffsetY(int y) { c.privacyTopOffsetY = y; return this; }
        public Builder setPrivacyOffsetX(int x) { c.privacyOffsetX = x; return this; }
        public Builder setPrivacyTextSize(int size) { c.privacyTextSize = size; return this; }
        public Builder enableHintToast(boolean enable, Toast toast) { c.hintToastEnabled = enable; c.hintToast = toast; return this; }
        public Builder setPrivacyTextCenterGravity(boolean center) { c.privacyTextCenterGravity = center; return this; }
        public Builder setPrivacyText(String before, String after) { c.privacyTextBefore = before; c.privacyTextAfter = after; return this; }
        public Builder setAppPrivacyOne(String name, String url) { c.appPrivacyOneName = name; c.appPrivacyOneUrl = url; return this; }
        public Builder setAppPrivacyTwo(String name, String url) { c.appPrivacyTwoName = name; c.appPrivacyTwoUrl = url; return this; }
        public Builder setAppPrivacyColor(int baseColor, int linkColor) { c.appPrivacyBaseColor = baseColor; c.appPrivacyLinkColor = linkColor; return this; }
        public Builder addCustomView(View view, boolean finishFlag, JVerifyUIClickCallback callback) {
            c.customViews.add(new CustomViewEntry(view, finishFlag, callback));
            return this;
        }

        public JVerifyUIConfig build() {
            return c;
        }
    }
}
