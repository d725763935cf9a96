package app.net.callback;

import com.weldeza.stepcount.home.data.AiResult;

import java.util.ArrayList;

public interface AiResultCallback {
    public void onStart();
    public void onResult(ArrayList<AiResult> results);
}
