package app.net.http2;

import androidx.lifecycle.MutableLiveData;

/**
 * A boolean the screens observe; {@link #expired} turns true when the server answers that the
 * signed-in session has expired.
 */
public class BooleanLiveData extends MutableLiveData<Boolean> {

    public static final BooleanLiveData expired = new BooleanLiveData();
}
