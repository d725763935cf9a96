/*
 * Shows a static protractor information screen inside the shared BaseActivity layout flow, with a
 * title bar whose left icon closes the screen; it has no data loading or events of its own.
 */
package app.result;

import android.view.View;

import org.brilaria.template.tools.R;

import app.measure.BaseActivity;

public final class ProtractorInfoActivity extends BaseActivity {

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void initView() {
        // The title bar is looked up by its own id on this layout, and its left icon simply
        // finishes the activity.
        TitleBar titleBar = findViewById(R.id.info_title_bar);
        titleBar.setLeftIconOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    @Override
    public boolean hasTitleBar() {
        return true;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_protractor_info;
    }

    @Override
    public void initData() {

    }

    @Override
    public void initEvent() {

    }
}
