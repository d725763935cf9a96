/*
 * Shows a layout with a title bar and closes the activity when the bar's left icon is tapped.
 */
package app.result;

import android.view.View;

import org.brilaria.template.tools.R;

import app.measure.BaseActivity;

public class BackActivity extends BaseActivity {
    public TitleBar titleBar;
    @Override
    public int getLayoutId() {
        return R.layout.layoutBack;
    }

    @Override
    public void initView() {
        // titleBar stays null until this runs, and initData dereferences it to attach the close
        // listener.
        titleBar = findViewById(R.id.idBackTitleBar);
    }

    @Override
    public boolean hasTitleBar() {
        return true;
    }

    @Override
    public void initData() {
        titleBar.setLeftIconOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
    }

    @Override
    public void initEvent() {

    }
}
