package epic.mychart.android.library.utilities;

import epic.mychart.android.library.customobjects.ServerError;

/** Receives the raw answer of a {@link CustomAsyncTask} on the main thread. */
public interface AsyncTaskListener {
    void onResult(Object result);

    void onError(ServerError error);
}
