package epic.mychart.android.library.utilities;

import epic.mychart.android.library.customobjects.ServerError;

/** Receives the answer of a {@link CustomAsyncTask} on the main thread. */
public interface WebServiceListener<T> {
    void onResponse(T response);

    void onFailure(ServerError error);
}
