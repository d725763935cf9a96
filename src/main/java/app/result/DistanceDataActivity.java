/*
 * Shows the results of one measurement passed in from DistanceActivity. onCreate binds the views
 * and click handlers first, then takes the Bundle extra from the launching Intent, copies five
 * strings out of it and writes them into text views. The close and back buttons both just finish
 * the activity.
 */
package app.result;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.weldeza.stepcount.home.R;

import app.core.lib.base.activity.AdEventRecorder;
import app.main.module.codec.StringDecoder;

public class DistanceDataActivity extends AdEventRecorder {
    /**
     * Keys for the strings read from the incoming Bundle; each must equal the key the sender used
     * for that value.
     */
    public static final String KEY_DISTANCE = StringDecoder.decode(new byte[]{}, new byte[]{});
    public static final String KEY_ANGLE = StringDecoder.decode(new byte[]{}, new byte[]{});
    public static final String KEY_VERTICAL = StringDecoder.decode(new byte[]{}, new byte[]{});
    public static final String KEY_HORIZONTAL = StringDecoder.decode(new byte[]{}, new byte[]{});
    public static final String KEY_LAST_ANGLE = StringDecoder.decode(new byte[]{}, new byte[]{});

    public TextView closeButton;
    public ImageView backButton;
    public TextView heightView; // 手机高度
    public TextView lastAngleView; // 上一角度
    public TextView distanceView; // 本次测量平距
    public TextView sensorView;
    public TextView verticalView; // 仰角

    public String heightText;
    public String lastAngleText;
    public String verticalResult;
    public String distanceText;
    public String horizontalResult;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_distance_data);

        // initView has to run before readBundle, because readBundle ends by writing into the bound
        // views.
        initView();
        initEvent();

        // readBundle needs this extra to be present; getBundleExtra yields null when it is
        // missing.
        Bundle bundle = getIntent().getBundleExtra(StringDecoder.decode(new byte[]{}, new byte[]{}));
        readBundle(bundle);
    }

    /**
     * Shared by both buttons, so any work on exit belongs here.
     */
    public void close() {
        finish();
    }

    /**
     * getString returns null for an absent key; the three views that add a suffix then show the
     * text null before it, while the other two show an empty label.
     */
    public void readBundle(Bundle bundle) {
        verticalResult = bundle.getString(KEY_VERTICAL);
        distanceText = bundle.getString(KEY_DISTANCE);
        lastAngleText = bundle.getString(KEY_LAST_ANGLE);
        heightText = bundle.getString(KEY_ANGLE);
        horizontalResult = bundle.getString(KEY_HORIZONTAL);

        showResults();
    }

    public void initEvent() {
        closeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                close();
            }
        });

        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                close();
            }
        });
    }

    public void initView() {
        verticalView = findViewById(R.id.vertical);
        lastAngleView = findViewById(R.id.last_angle);
        heightView = findViewById(R.id.height);
        sensorView = findViewById(R.id.horizontal_result);
        distanceView = findViewById(R.id.distance);
        closeButton = findViewById(R.id.close);
        backButton = findViewById(R.id.back);
    }

    public void showResults() {
        verticalView.setText(verticalResult + StringDecoder.decode(new byte[]{}, new byte[]{}));
        lastAngleView.setText(lastAngleText + StringDecoder.decode(new byte[]{}, new byte[]{}));
        heightView.setText(heightText + StringDecoder.decode(new byte[]{}, new byte[]{}));
        distanceView.setText(distanceText);
        sensorView.setText(horizontalResult);
    }
}
